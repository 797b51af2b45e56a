/*
 * Shows one extra-work shift request, with its date, start, end, duration, notes, time off and
 * release targets, lets the user change the times and notes, and submits it to the shift-request
 * service. onCreate calls init, which reads the launching extras and feature flags, wires the
 * listeners and then calls populateViews to fill the screen. Times are held as minute counts and
 * shown as text. The user edits them through picker dialogs on those views, and validateAndSubmit
 * parses the text back before sendRequest or sendRequestWithoutViolations builds the post body.
 * The static AppGlobals.releaseCacheMap decides both the units named on screen and the unit ids
 * sent, and onDestroy clears it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkPostDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DurationPickerDialog;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.TimePicker24hDialog;
import com.valmeza.android.rws.ess.util.TimePickerFragment;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.commons.CommonUtils;

import app.collections.CollectionUtil;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ESSAddExtraWorkRequest extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "$" + ESSAddExtraWorkRequest.class.getSimpleName() + "$";

	private ESSApplication app;
	private String requestType;
	TextView notesView;
	private TextView titleView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView durationView;
	private TextView scheduleDayView;
	private LinearLayout timeOffLayout;
	private LinearLayout releasedToLayout;
	private TextView timeOffView;
	private TextView releasedToView;
	private TextView releasedToLabelView;
	private String genShiftId;
	private String shiftDate;
	/**
	 * Start, end and duration are minute counts; both the sender and the duration check read an
	 * end at or below the start as crossing midnight.
	 */
	private int startTime;
	private int endTime;
	private int duration;
	private String timeOff;
	private LinearLayout notesLayout;
	/**
	 * Stays null until sendRequest fills it. Once set, a later call without release entries reuses
	 * it instead of reading the associate data again, because that fallback only runs while the id
	 * is blank.
	 */
	private String homeUnitId = null;
    private boolean use24HourFormat = false;
    /**
     * Set in init from the PRODUCT_FEATURES flag; it decides which request path validateAndSubmit
     * takes.
     */
    private boolean checkViolations = false;

	private SimpleDateFormat amPmFormat;
    private SimpleDateFormat twentyFourHourFormat;
    private SimpleDateFormat durationFormat;

	/**
	 * These formats parse picker text back into times; validateAndSubmit replaces amPmFormat's
	 * symbols before each 12-hour parse.
	 */
	public ESSAddExtraWorkRequest() {
        amPmFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        twentyFourHourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        durationFormat = new SimpleDateFormat("HH:mm' h'", Locale.getDefault());
	}

    /**
     * Builds the extra-work post from the current fields and posts it for the resolved unit id.
     * The result is observed with this activity as owner and handed to ExtraWorkResponseCallback.
     */
    final void sendRequest(){
        ESSAssociateDetailsDAO associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSAssociateDetailsDAO>() {
        }.getType(), "ASSOCIATE_DATA");
        ShiftRequestApi client = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this);
        ESSExtraWorkPostDao postDao = new ESSExtraWorkPostDao();
        // Example: start 1320 with end 120 sends an end of 1560, while start 480 with end 960
        // sends 960 unchanged.
        postDao.setStartTime(startTime);
        // an end time at or before the start time falls on the next day
        postDao.setEndTime(endTime > startTime ? endTime : endTime+1440);
        postDao.setDuration(duration);
        postDao.setRequestorNotes(notesView.getText().toString());
        postDao.setShiftDate(shiftDate);

		// With release entries present, every key is sent comma-joined: keys A and B build ",A,B"
		// and the substring drops the leading comma to give "A,B". A single key is sent as it is.
		if (AppGlobals.releaseCacheMap != null && AppGlobals.releaseCacheMap.size() > 0) {
            Set<String> stringSet = AppGlobals.releaseCacheMap.keySet();
            ArrayList<String> arrayList = new ArrayList<>(stringSet);
            if (arrayList.size() == 1) {
                homeUnitId = arrayList.get(0);
            }else{
                homeUnitId = "";
                for (String unit : arrayList) {
                    homeUnitId += "," + unit;
                }
                homeUnitId = homeUnitId.substring(1);
            }
        } else {
            // Without release entries the associate's home unit is used, and only when no unit id
            // is held yet. A missing associate record throws inside the try and is logged, which
            // leaves homeUnitId as it was.
            if (CommonUtils.isBlank(homeUnitId)) {
                try {
                    homeUnitId = associateDetails.getHomeUnitId();
                } catch (Exception e) {
                    AppLog.warn(TAG, e);
                }
            }
        }
        client.postExtraWorkForUnit(homeUnitId, genShiftId, postDao).observe(this, new ExtraWorkResponseCallback(this));
    }

	/**
	 * Runs once from onCreate. Every step sits in one try, so an exception part way through leaves
	 * the later listeners and populateViews unrun.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		try {
			titleView = findViewById(R.id.tv_title);
			ScrollView scrollView = findViewById(R.id.extra_work_req_details);
			ImageButton btnHome = findViewById(R.id.btn_home);
			Button submitBtn = findViewById(R.id.BTN_save);
			notesView = findViewById(R.id.et_notes);
			startTimeView = findViewById(R.id.tv_start_time);
			endTimeView = findViewById(R.id.tv_end_time);
			durationView = findViewById(R.id.tv_duration);
			scheduleDayView = findViewById(R.id.TV_sch_day);
			timeOffLayout = findViewById(R.id.ll_time_off);
			timeOffView = findViewById(R.id.tv_time_off);
			releasedToLayout = findViewById(R.id.ll_released_to);
			releasedToView = findViewById(R.id.tv_released_to);
            releasedToLabelView = findViewById(R.id.tv_released_to_label);
			notesLayout = findViewById(R.id.ll_notes);

			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				requestType = bundle.getString("requestType");
				genShiftId=bundle.getString("genShiftID");
				// The literal text "null" is treated as no notes.
				if(bundle.containsKey("notes")&& bundle.getString("notes")!=null && !"null".equals(bundle.getString("notes")))
					notesView.setText(bundle.getString("notes"));
				shiftDate= bundle.getString("date");
				// A missing start or end extra falls back to the global DAY_START_TIME, so both
				// times can begin equal. A missing duration reads as 0, because Bundle.getInt
				// defaults to 0.
				if(bundle.containsKey("startTime"))
					startTime=((Integer)bundle.getInt("startTime"));
				else
					startTime= ESSGlobalData.getInstance().getInt("DAY_START_TIME");
				if(bundle.containsKey("endTime"))
				    endTime=((Integer)bundle.getInt("endTime"));
				else
					endTime= ESSGlobalData.getInstance().getInt("DAY_START_TIME");
				duration=((Integer)bundle.getInt("duration"));
				if(bundle.containsKey("timeOff"))
					timeOff = bundle.getString("timeOff");
			}

			Map<String,String> featuresMap = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			// Violation checks turn on only when the feature value upper-cases to "Y"; an empty
			// map or an absent key leaves the flag false.
			if(!CollectionUtil.isEmptyMap(featuresMap))
                if(featuresMap.containsKey("CHK_VIOLATIONS_WHILE_ADD_REQUEST"))
                	checkViolations = ("Y".equals(featuresMap.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST").toUpperCase(Locale.getDefault())));

			btnHome.setOnClickListener(this);
			submitBtn.setOnClickListener(this);
			notesView.setOnClickListener(this);
			scrollView.setOnTouchListener(new ExtraWorkTouchListener(this));
			notesView.setOnTouchListener(new ParentScrollTouchListener(this));

			// A scrolling movement method lets long notes scroll inside the field.
			notesView.setMovementMethod(new ScrollingMovementMethod());
			// This 24-hour setting decides which format validateAndSubmit uses to parse the times
			// back.
			use24HourFormat = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
			populateViews();
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

    /**
     * Builds the same post body as sendRequest, with the same end-time wrap. It sends the body to
     * the alerts endpoint for the associate's home unit only, ignoring release entries, and hands
     * the response to ExtraWorkAlertsCallback. A null associate record throws here, and
     * validateAndSubmit catches and logs it.
     */
    private void sendRequestWithoutViolations() {
        ESSAssociateDetailsDAO associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSAssociateDetailsDAO>() {
        }.getType(), "ASSOCIATE_DATA");
        ShiftRequestApi client = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this);
        ESSExtraWorkPostDao postDao = new ESSExtraWorkPostDao();
        postDao.setStartTime(startTime);
        postDao.setEndTime(endTime > startTime ? endTime : endTime+1440);
        postDao.setDuration(duration);
        postDao.setRequestorNotes(notesView.getText().toString());
        postDao.setShiftDate(shiftDate);
        client.getExtraWorkAlerts(associateDetails.getHomeUnitId(), genShiftId, postDao).observe(this, new ExtraWorkAlertsCallback(this));
    }

	/**
	 * Opens ESSAddMyNotes with the current notes, request type and title under request code 1,
	 * which onActivityResult matches to copy the edited text back. Nothing opens while the
	 * activity is finishing.
	 */
	private void openNotesEditor() {
		try {
			if (!this.isFinishing()) {
				Intent intent = new Intent(this, ESSAddMyNotes.class);
				intent.putExtra("MY_NOTES", notesView.getText().toString());
				intent.putExtra("REQUEST_TYPE", requestType);
				intent.putExtra("TITLE",  titleView.getText().toString());
				startActivityForResult(intent, 1);
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * Fills the notes, time-off, release, date and time views from the fields set in init, then
	 * makes the three time views clickable.
	 */
	private void populateViews(){
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null)
				shiftDate = bundle.getString("date");
			// The notes section is shown only when the version allows the comments resource.
			if(ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))) {
				notesLayout.setVisibility(View.VISIBLE);
			}else{
				notesLayout.setVisibility(View.GONE);
			}

			if(!CommonUtils.isBlank(timeOff)) {
				timeOffView.setText(timeOff);
				timeOffLayout.setVisibility(View.VISIBLE);
			}else{
				timeOffLayout.setVisibility(View.GONE);
			}

			// Release entries take priority: their keys, joined with ", ", become the released-to
			// text. Otherwise the last global message is shown under a different label, and with
			// neither the section is hidden.
			if(AppGlobals.releaseCacheMap!=null && AppGlobals.releaseCacheMap.size()>0) {
				Iterator<Map.Entry<String, ESSReleaseToStore>> iterator = AppGlobals.releaseCacheMap.entrySet().iterator();
				String teamStores = "";
				while(iterator.hasNext()){
					Map.Entry<String, ESSReleaseToStore> entrySet = iterator.next();
					if(CommonUtils.isBlank(teamStores))
						teamStores = entrySet.getKey();
					else
						teamStores += ", "+entrySet.getKey();
				}

				if(!CommonUtils.isBlank(teamStores)) {
					releasedToLayout.setVisibility(View.VISIBLE);
					releasedToView.setText(teamStores);
				}else{
					releasedToLayout.setVisibility(View.GONE);
				}
			}else if(!CommonUtils.isBlank(AppGlobals.lastMessage)){
			    releasedToLayout.setVisibility(View.VISIBLE);
			    releasedToView.setText(AppGlobals.lastMessage);
			    releasedToLabelView.setText(getString(R.string.R_1000000000897));
            } else {
			    releasedToLayout.setVisibility(View.GONE);
            }

			// The date extra is parsed as yyyyMMdd with a US locale and shown in the app's weekday
			// pattern. A null date becomes the text "null", fails to parse and is only logged,
			// which leaves the day text unset.
			try {
				SimpleDateFormat dateTimeFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,Locale.getDefault());
				SimpleDateFormat serverSdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				Date serverDate = serverSdf.parse(""+shiftDate);
				String dateText = dateTimeFormat.format(serverDate);
				scheduleDayView.setText(dateText);
			} catch (ParseException e) {
				AppLog.error(TAG, e);
			}
			startTimeView.setText(DateTimeUtils.formatTimeOfDay(startTime,this));
			endTimeView.setText(DateTimeUtils.formatTimeOfDay(endTime,this));
			// A zero duration leaves the field as laid out. If that field is blank, a MyEW submit
			// stops at the missing-duration alert.
			if(duration != 0)
				durationView.setText(DateTimeUtils.formatMinutesAsHours(duration));

			startTimeView.setOnClickListener(this);
			endTimeView.setOnClickListener(this);
			durationView.setOnClickListener(this);
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * For MyEW requests, checks that the three time fields are filled, parses start, end and
	 * duration from their text, and rejects a duration longer than the span; other request types
	 * go straight to sending. Each failed check shows one alert and returns without sending.
	 */
	private void validateAndSubmit()
	{
		try {
			if ("MyEW".equals(requestType)) {
				if (CommonUtils.isBlank("" + startTimeView.getText())) {
					showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000469));
					return;
				}
				if (CommonUtils.isBlank("" + endTimeView.getText())) {
					showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000470));
					return;
				}
				if (CommonUtils.isBlank("" + durationView.getText())) {
					showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000473));
					return;
				}
                try {
                    if (CommonUtils.isBlank("" + durationView.getText())) {
                        duration = 0;
                    } else {
                        // Duration text is parsed with the "HH:mm' h'" pattern, so it must end
                        // with " h". A parse failure is logged and keeps the old duration.
                        duration = DateTimeUtils.getMinuteOfDay(durationFormat.parse(durationView.getText().toString()));
                    }
                } catch (ParseException e) {
                    AppLog.error(TAG, e);
                }
                // Parse failures here also keep the previous start or end value, so the request
                // can go out with the times from init.
                if (use24HourFormat) {
                    try {
                        startTime = DateTimeUtils.getMinuteOfDay(twentyFourHourFormat.parse(""+startTimeView.getText()));
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }
                    try {
                        endTime = DateTimeUtils.getMinuteOfDay(twentyFourHourFormat.parse(""+endTimeView.getText()));
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }
                } else {
                    // The 12-hour parser gets lowercase am and pm symbols on every call, so text
                    // with those markers parses under any default locale.
                    DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
                    String[] amPm = new String[] { "am", "pm" };
                    dfs.setAmPmStrings(amPm);
                    amPmFormat.setDateFormatSymbols(dfs);
                    try {
                        startTime = DateTimeUtils.getMinuteOfDay(amPmFormat.parse(startTimeView.getText().toString()));
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }
                    try {
                        endTime = DateTimeUtils.getMinuteOfDay(amPmFormat.parse(""+endTimeView.getText()));
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }
                }

				// The span wraps past midnight when start is not before end. For example, start
				// 1320 and end 120 give -1200 + 1440 = 240, so a duration of 300 is rejected.
				// Equal times give a full 1440.
				int actualDuration = endTime - startTime;
                actualDuration = startTime >= endTime ? actualDuration+1440 : actualDuration;
				if (duration > actualDuration) {
					showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000475));
					return;
				}
			}
			// With the violation flag on, the alerts call is made instead of the direct post.
			if(checkViolations)
			    sendRequestWithoutViolations();
			else
			    sendRequest();
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

	/**
	 * Hands the tapped duration view to a DurationPickerDialog flagged as opened from an activity,
	 * and reads the 24-hour setting into use24HourFormat again. Nothing is shown while the
	 * activity is finishing.
	 */
	private void showDurationPickerDialog(View view) {
		try {
			if (!this.isFinishing()) {
                use24HourFormat = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
                DurationPickerDialog newFragment = new DurationPickerDialog((TextView) view);
                Bundle extras = new Bundle();
                extras.putBoolean("isActivity", true);
                newFragment.setArguments(extras);
                newFragment.show(getSupportFragmentManager(), "Select Duration");
			}
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

	/**
	 * Reads the 24-hour setting again and opens the matching picker for the tapped start or end
	 * view; validateAndSubmit chooses its parse format from the same flag.
	 */
	private void showTimePickerDialog(View view) {
		try {
			if (!this.isFinishing()) {
                use24HourFormat = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
                ThemedDialogFragment newFragment;
                if(use24HourFormat)
                    newFragment = new TimePicker24hDialog((TextView) view);
                else
                    newFragment = new TimePickerFragment((TextView) view);
				Bundle extras = new Bundle();
	            extras.putBoolean("isActivity", true);
	            newFragment.setArguments(extras);
				newFragment.show(getSupportFragmentManager(), getString(R.string.R_1000000000294));
			}
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

	/**
	 * Request code 1 is the notes editor: on RESULT_OK its MY_NOTES text, or an empty string if
	 * that extra is absent, replaces the notes. Request code 12 with RESULT_OK posts through
	 * sendRequest. Other codes and results are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 1:
				try {
					if (resultCode == RESULT_OK) {
						String myNotes = "";
						Bundle bundle = intent.getExtras();
						if (bundle != null && bundle.containsKey("MY_NOTES"))
							myNotes = bundle.getString("MY_NOTES");
						notesView.setText(myNotes);
					}
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}
				break;
			case 12:
				try {
					if (resultCode == RESULT_OK)
						sendRequest();
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
				break;
		}
	}

	/**
	 * Routes clicks by view id. Both time views share one picker path, and the home button runs
	 * back handling and then finishes.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.BTN_save:
			validateAndSubmit();
			break;

		case R.id.et_notes:
			openNotesEditor();
			break;
		case R.id.tv_duration:
			showDurationPickerDialog(view);
			break;
		case R.id.tv_start_time:
			showTimePickerDialog(view);
			break;
		case R.id.tv_end_time:
			showTimePickerDialog(view);
			break;
		case R.id.btn_home:
			onBackPressed();
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_show_extra_work);
		try {
			app = (ESSApplication)getApplicationContext();
			init();
		} catch (Exception ex) {
			AppLog.warn(TAG, ex);
		}
	}

	/**
	 * Clears the shared release map so its units do not carry into the next request screen's
	 * display or unit ids.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			AppGlobals.releaseCacheMap = null;
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}
}
