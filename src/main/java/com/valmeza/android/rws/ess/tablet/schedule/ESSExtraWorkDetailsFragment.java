/*
 * Displays an extra work request and lets its notes be edited and saved, or the whole request
 * withdrawn. onAttach keeps the context that dialogs, services and formatting use. onCreate
 * registers on the default EventBus and loads the summary. onCreateView binds views, decides
 * whether notes and update are shown, then fills in the details. Edited notes come back as
 * ShiftNoteRequest events to updateNotes; update and withdraw each build a ShiftTradeApi service
 * and queue a call whose result goes to a callback object. onDestroy unregisters from the bus, and
 * onDetach drops the context.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvShiftRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ShiftNoteRequest;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the first extra work request of the weekly advertised summary, lets its notes be edited,
 * and offers withdrawal. Views are valid only between bind and unbind, and attachedContext only between
 * onAttach and onDetach.
 */
public class ESSExtraWorkDetailsFragment extends TextValueHolder
{

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// onAttach runs before onCreateView, so attachedContext is set whenever the view is built.
		// After onDetach it is null, and any use of it throws into the surrounding catch.
		attachedContext = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// EventBus throws if a subscriber registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
		advSummary = (ESSAdvSummaryDao)ESSGlobalData.getInstance().get((new ExtraWorkAdvSummaryTypeToken(this)).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
	}

	private void populateDetails()
	{
		ESSExtraWorkRequestDao additionalWorkRequestObj;
		try
		{
			// The summary is read again here, so the view shows the current global value rather
			// than the one loaded in onCreate.
			advSummary = (ESSAdvSummaryDao)ESSGlobalData.getInstance().get((new ExtraWorkAdvSummaryTypeTokenAlt(this)).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
			// A null or empty request list throws here; the catch logs it, and every view keeps
			// its layout default.
			additionalWorkRequestObj = advSummary.getExtraWorkRequests().get(0);
			if (additionalWorkRequestObj != null)
			{
				// End times past midnight are shifted back into the same day
				int endMinutes = additionalWorkRequestObj.getEndTime();
				// 1440 itself is left alone, because only values strictly greater are shifted.
				// Example: 1500 becomes 60.
				if (endMinutes > 1440)
				{
					endMinutes -= 1440;
				}
				DateTimeUtils.formatTimeOfDay(endMinutes, attachedContext);
				mExtraWorkShiftLengthTv.setText(DateTimeUtils.formatMinutesAsHours(additionalWorkRequestObj.getDuration()));
				// requestedOn is a millisecond timestamp given to Date.setTime. A null or zero
				// value clears the text.
				if (additionalWorkRequestObj.getRequestedOn() != null && additionalWorkRequestObj.getRequestedOn() != 0L)
				{
					Date date = new Date();
					date.setTime(additionalWorkRequestObj.getRequestedOn());
					String weekdayAndMonthDay = (new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault())).format(date);
					String formattedTime;
					// When USE_24HR_FMT is "Y", the 24-hour pattern is used: 14:05 prints as
					// "14:05". Otherwise the 12-hour pattern with lower-case markers gives "02:05
					// pm".
					if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT))))
					{
						formattedTime = (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(date);
					}
					else
					{
						SimpleDateFormat amPmFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
						DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
						String ampmStrings[] = new String[2];
						ampmStrings[0] = "am";
						ampmStrings[1] = "pm";
						// Replacing the locale's AM/PM strings forces lower-case "am"/"pm" in
						// every locale.
						symbols.setAmPmStrings(ampmStrings);
						amPmFormatter.setDateFormatSymbols(symbols);
						formattedTime = amPmFormatter.format(date);
					}
					// The result joins the weekday and date, a localized connector string and the
					// time, separated by single spaces.
					mExtraWorkReqOnTv.setText(String.format("%s %s %s", new Object[] {
						weekdayAndMonthDay, getString(R.string.R_1000000000522), formattedTime
					}));
				} else
				{
					mExtraWorkReqOnTv.setText("");
				}
				if (!CommonUtils.isBlank(additionalWorkRequestObj.getRequestorNotes()))
				{
					// The first pattern matches real newline characters. The second matches a
					// literal backslash followed by n, so escaped line breaks in stored notes
					// display as real ones.
					String notesText = additionalWorkRequestObj.getRequestorNotes().replaceAll("\\n", System.getProperty("line.separator")).replaceAll("\\\\n", System.getProperty("line.separator"));
					mExtraWorkNotesTv.setText(notesText);
				}
			}
		}
		catch (Exception e)
		{
			AppLog.error(LOG_TAG, e);
		}
	}

	private void updateRequest()
	{
		try
		{
			showProgress();
			ESSNotesDao notesDao = new ESSNotesDao();
			// Whatever text the notes view shows is sent, and that may be an empty string.
			notesDao.setNotes(mExtraWorkNotesTv.getText().toString());
			ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(attachedContext), attachedContext);
			// The request number comes from the first extra work request. An empty list throws,
			// and the progress is hidden in the catch.
			ESSExtraWorkRequestDao extraWorkRequestDao = advSummary.getExtraWorkRequests().get(0);
			shiftTradeApi.updateTradeNotes(extraWorkRequestDao.getRequestNo(), String.valueOf(0), notesDao).enqueue(new ExtraWorkDetailsResultCallback(this));
		}
		catch (Exception e)
		{
			hideProgress();
			AppLog.error(LOG_TAG, e);
		}
	}

	private void showWithdrawDialog()
	{
		try
		{
			// The builder is only used to create the dialog, and the title, message and buttons
			// are set on the dialog afterwards.
			AlertDialog.Builder builder = new AlertDialog.Builder(attachedContext);
			AlertDialog alert = builder.create();
			alert.setTitle(getString(R.string.R_1000000000138));
			alert.setMessage(getString(R.string.R_1000000000424));
			// Only the positive button leads to ExtraWorkConfirmListener.
			alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ExtraWorkConfirmListener(this));
			alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new ExtraWorkDismissListener(this));
			alert.show();
		}
		catch (Exception e)
		{
			AppLog.warn(LOG_TAG, e);
		}
	}

	// Sends the withdrawal of the first extra work request
	final void withdrawRequest()
	{
		try
		{
			showProgress();
			ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(attachedContext), attachedContext);
			// Like updateRequest, this uses the first request's number. The catch hides progress
			// only for failures before the call is queued.
			ESSExtraWorkRequestDao extraWorkRequestDao = advSummary.getExtraWorkRequests().get(0);
			shiftTradeApi.deleteExtraWork(extraWorkRequestDao.getRequestNo()).enqueue(new ExtraWorkDetailsCallback(this));
		}
		catch (Exception e)
		{
			hideProgress();
			AppLog.error(LOG_TAG, e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
	{
		View globalView = inflator.inflate(R.layout.ess_extra_work_details_fragment, container, false);
		try
		{
			ButterKnife.bind(this, globalView);
			((Activity)attachedContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			ESSApplication application = (ESSApplication)attachedContext.getApplicationContext();

			// Show notes and the update button only if reading extra shift comments is allowed
			if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ)))
			{
				mNotesLayout.setVisibility(View.VISIBLE);
				mUpdateBtn.setVisibility(View.VISIBLE);
			} else
			{
				mNotesLayout.setVisibility(View.GONE);
				mUpdateBtn.setVisibility(View.GONE);
			}

			// Details are filled in only after the views are bound and the visibility is set.
			populateDetails();
		}
		catch (Exception e)
		{
			AppLog.error(LOG_TAG, e);
		}
		return globalView;
	}

	/**
	 * Delivered on the main thread because it writes to a view. Blank text or a cancelled edit
	 * leaves the notes unchanged.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void updateNotes(ShiftNoteRequest shiftNoteRequest)
	{
		if (!CommonUtils.isBlank(shiftNoteRequest.getNotesText()) && !shiftNoteRequest.isCancel())
		{
			mExtraWorkNotesTv.setText(shiftNoteRequest.getNoteDao().getNoteText());
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The registration lasts from onCreate to onDestroy, so it spans the whole fragment rather
		// than just its view.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		attachedContext = null;
	}

	@OnClick(R.id.extraWorkNotesTv)
	public void onNotesClick()
	{
		try
		{
			// Blank notes send null, so the notes editor opens empty.
			ESSShiftNotesDao shiftNotesDao = null;
			if (!CommonUtils.isBlank(mExtraWorkNotesTv.getText().toString()))
			{
				shiftNotesDao = new ESSShiftNotesDao();
				shiftNotesDao.setNoteText(mExtraWorkNotesTv.getText().toString());
			}
			listener.openNotes("Additional Work Notes", false, shiftNotesDao);
		}
		catch (Exception e)
		{
			AppLog.error(LOG_TAG, e);
		}
	}

	@OnClick(R.id.BTN_update)
	public void onUpdateClick()
	{
		updateRequest();
	}

	@OnClick(R.id.BTN_withdraw)
	public void onWithdrawClick()
	{
		showWithdrawDialog();
	}

	static final String LOG_TAG = "$" + ESSExtraWorkDetailsFragment.class.getSimpleName() + "$";
	@Bind(R.id.extraWorkNotesTv)
	TextView mExtraWorkNotesTv;
	@Bind(R.id.extraWorkReqOnTv)
	TextView mExtraWorkReqOnTv;
	@Bind(R.id.extraWorkShiftLength)
	TextView mExtraWorkShiftLengthTv;
	@Bind(R.id.linearLayout4)
	LinearLayout mNotesLayout;
	@Bind(R.id.BTN_update)
	Button mUpdateBtn;
	@Bind(R.id.BTN_withdraw)
	Button mWithdrawBtn;
	private ESSAdvSummaryDao advSummary;
	/**
	 * Package-private and not cleared in unbind; its lifetime follows attach and detach.
	 */
	Context attachedContext;
	/**
	 * Set only in newInstance. If it is null, onNotesClick throws and its catch logs the
	 * exception.
	 */
	private ESSShiftDetailsFragment.ShiftNotesListener listener;

	public static ESSExtraWorkDetailsFragment newInstance(String myArgs, ESSShiftDetailsFragment.ShiftNotesListener chooseTeamListener)
	{
		ESSExtraWorkDetailsFragment fragment = new ESSExtraWorkDetailsFragment();
		Bundle args = new Bundle();
		// The value is kept through setValue, and the listener is stored on the instance; neither
		// goes into the arguments bundle, which stays empty.
		fragment.setValue(myArgs);
		fragment.listener = chooseTeamListener;
		fragment.setArguments(args);
		return fragment;
	}
}
