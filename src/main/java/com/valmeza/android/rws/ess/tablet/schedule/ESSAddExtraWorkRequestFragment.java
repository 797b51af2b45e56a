/*
 * Builds and posts an extra-work request for the shift date held in a meeting-task object taken
 * from global data. onCreate registers with EventBus and loads that object, an advertised-summary
 * object and associate details; onCreateView binds the views, shows the date and reads feature
 * flags. Picker popups fill the time and duration fields, and an external notes screen reached
 * through notesCallback fills the notes field, with its result arriving as a ShiftNoteRequest
 * event. On save, validateInputs parses the fields into startMinutes, endMinutes and
 * durationMinutes, and only then does submitRequest build the payload from them, so the two must
 * run in that order.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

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
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.tablet.utils.DurationPickerPopup;
import com.valmeza.android.rws.ess.tablet.utils.TimePicker12Popup;
import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Popup;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ShiftNoteRequest;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESSAddExtraWorkRequestFragment extends TextValueHolder {
    static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";
    @Bind(R.id.extraWorkDate)
    TextView mExtraWorkDateTv;
    @Bind(R.id.extraWorkShiftLengthTv)
    TextView mExtraWorkDurationTv;
    @Bind(R.id.extraWorkStartTime)
    TextView mExtraWorkStartTimeTv;
    @Bind(R.id.extraWorkEndTime)
    TextView mExtraWorkEndTimeTv;
    @Bind(R.id.et_my_notes)
    TextView mNotesEdt;
    @Bind(R.id.ll_notes)
    LinearLayout mNotesLayout;
    @Bind(R.id.extraWorkParentLayout)
    LinearLayout mParentLayout;
    @Bind(R.id.BTN_save)
    Button mSubmitRequestBtn;
    private ESSApplication app;
    private ESSMeetingTaskBODao meetingTaskBo;
    private ESSAdvSummaryDao advSummary;
    private ESSAssociateDetailsDAO associateDetails;
    private boolean violationsCheckEnabled;
    private ESSShiftDetailsFragment.ShiftNotesListener notesCallback;
    /**
     * Parses 12-hour start and end text; validateInputs replaces its AM/PM symbols with lower-case
     * ones before each use.
     */
    private SimpleDateFormat amPmFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    private SimpleDateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Parses duration text of two-digit hours, a colon, minutes and a literal ' h' suffix, for
     * example '01:30 h'.
     */
    private SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm' h'", Locale.getDefault());
    /**
     * validateInputs fills these and buildPostDao reads them; they keep their last parsed values
     * until the next save attempt.
     */
    private int startMinutes, endMinutes, durationMinutes;

    public ESSAddExtraWorkRequestFragment() {
    }

    /**
     * The listener is stored only in a field, not in the arguments Bundle, which stays empty.
     * setValue comes from TextValueHolder.
     */
    public static ESSAddExtraWorkRequestFragment newInstance(String value,
                                                             ESSShiftDetailsFragment.ShiftNotesListener notesListener) {
        ESSAddExtraWorkRequestFragment fragment = new ESSAddExtraWorkRequestFragment();

        Bundle args = new Bundle();
        fragment.notesCallback = notesListener;
        fragment.setValue(value);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the minute values from the last successful validateInputs, plus the notes text and
     * the shift date, into a new post object. Any exception is logged and the partly filled object
     * is still returned.
     */
    private ESSExtraWorkPostDao buildPostDao() {
        ESSExtraWorkPostDao dao = new ESSExtraWorkPostDao();
        try {
            dao.setStartTime(startMinutes);
            // An end at or before the start is treated as the next day. Start 1320 (22:00) and end
            // 120 (02:00) send 120 + 1440 = 1560, and equal start and end send an end a full 1440
            // minutes later.
            dao.setEndTime(endMinutes > startMinutes ? endMinutes : endMinutes + (24 * 60));
            dao.setDuration(durationMinutes);
            dao.setRequestorNotes(mNotesEdt.getText().toString());
            // The shift date is the meeting-task start date as a string, the same value
            // onCreateView parses as yyyyMMdd.
            dao.setShiftDate(String.valueOf(meetingTaskBo.getStartDate()));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return dao;
    }

    /**
     * Shows progress, then queues postExtraWork with the associate's home unit id, the advertised
     * summary's shift id and the built payload. ExtraWorkResponseCallback handles the response
     * asynchronously.
     */
    private void submitRequest() {
        try {
            showProgress();
            // Associate details are looked up again here instead of using the associateDetails
            // field loaded in onCreate.
            ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new ExtraWorkAssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
            ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .postExtraWork(dao.getHomeUnitId(),
                            advSummary.getGenShiftId(), buildPostDao())
                    .enqueue(new ExtraWorkResponseCallback(this));
        } catch (Exception e) {
            // Progress is hidden here only when building or queuing the call throws, for example
            // when a looked-up object is null.
            hideProgress();
            AppLog.error(logTag, e);
        }
    }

    private boolean validateInputs() {
        try {
            // Only the exact string Y selects 24-hour parsing. The time-click handlers read the
            // same property to choose their picker, so the text format matches the parser.
            boolean use24HrFormat = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));

            // Each blank required field shows an alert with a shared title and its own message,
            // then stops validation. Start is checked first, then end, then duration.
            if (CommonUtils.isBlank(mExtraWorkStartTimeTv.getText().toString())) {
                showAlertDialog(getString(R.string.R_1000000000417), getString(R.string.R_1000000000469));
                return false;
            }
            if (CommonUtils.isBlank(mExtraWorkEndTimeTv.getText().toString())) {
                showAlertDialog(getString(R.string.R_1000000000417), getString(R.string.R_1000000000470));
                return false;
            }
            if (CommonUtils.isBlank(mExtraWorkDurationTv.getText().toString())) {
                showAlertDialog(getString(R.string.R_1000000000417), getString(R.string.R_1000000000473));
                return false;
            }
            if (CommonUtils.isBlank(mExtraWorkDurationTv.getText().toString())) {
                durationMinutes = 0;
            } else {
                // The duration is turned into minutes with the same DateTimeUtils helper used for
                // the times, so it can be compared with the shift span below.
                Date durDate = durationFormat.parse(mExtraWorkDurationTv.getText().toString());
                durationMinutes = DateTimeUtils.getMinuteOfDay(durDate);
            }
            if (use24HrFormat) {
                startMinutes = DateTimeUtils.getMinuteOfDay(twentyFourHourFormat.parse(mExtraWorkStartTimeTv.getText().toString()));
                endMinutes = DateTimeUtils.getMinuteOfDay(twentyFourHourFormat.parse(mExtraWorkEndTimeTv.getText().toString()));
            } else {
                // The time pickers show lower-case "am" / "pm" markers
                DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
                // The lower-case symbols are set on the shared amPmFormat on every call, before
                // either time is parsed.
                dfs.setAmPmStrings(new String[]{"am", "pm"});
                amPmFormat.setDateFormatSymbols(dfs);
                startMinutes = DateTimeUtils.getMinuteOfDay(amPmFormat.parse(mExtraWorkStartTimeTv.getText().toString()));
                endMinutes = DateTimeUtils.getMinuteOfDay(amPmFormat.parse(mExtraWorkEndTimeTv.getText().toString()));
            }
            // Span from start to end in minutes, wrapping past midnight the same way as
            // buildPostDao. Start 1320 and end 120 give 120 - 1320 + 1440 = 240, and equal times
            // give 1440.
            int shiftLengthInMinutes = endMinutes - startMinutes;
            if (startMinutes >= endMinutes) {
                shiftLengthInMinutes += (24 * 60);
            }
            // A duration longer than the span is rejected. With the 240-minute span above, a
            // duration of 300 shows an alert while 240 passes.
            if (durationMinutes > shiftLengthInMinutes) {
                showAlertDialog(getString(R.string.R_1000000000417), getString(R.string.R_1000000000475));
                return false;
            }
        } catch (Exception e) {
            // Parse errors and missing resources end here: the error is logged and false is
            // returned without any alert, so nothing is submitted.
            AppLog.error(logTag, e);
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registering event bus
            if (!EventBus.getDefault().isRegistered(this)) {
                // The isRegistered check avoids the exception EventBus throws when the same
                // subscriber is registered twice.
                EventBus.getDefault().register(this);
            }
            // The three objects come from global stores keyed by these strings, with type tokens
            // giving the stored type. A failed lookup leaves the fields null, and later uses then
            // fail inside their own try blocks.
            meetingTaskBo = (ESSMeetingTaskBODao) ESSGlobalData.getInstance().get(new ExtraWorkMeetingTaskType(this).getType(), "SCH_MEETING_TASK_BO_OBJ");
            advSummary = (ESSAdvSummaryDao) ESSGlobalData.getInstance().get(new ExtraWorkAdvSummaryTypeToken2(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");
            associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new ExtraWorkAssociateDetailsToken(this).getType(), "ASSOCIATE_DATA");

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_extra_work_add_fragment, container, false);
        try {
            ButterKnife.bind(this, view);
            app = (ESSApplication) getActivity().getApplicationContext();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The meeting-task start date is read as yyyyMMdd in Locale.US and shown again with
            // the app's weekday-month-day pattern in the default locale.
            mExtraWorkDateTv.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(meetingTaskBo.getStartDate()))));
            // The notes row is shown only when the resource named by ALLOW_XTRASHIFT_COMMENTS_READ
            // is allowed for this version.
            if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))) {
                mNotesLayout.setVisibility(View.VISIBLE);
            } else {
                mNotesLayout.setVisibility(View.GONE);
            }
            Map<String, String> productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            // The violations flag is set only when the feature map has this key. Its value is
            // compared to Y without regard to case; otherwise the field keeps its default of
            // false.
            if (!CollectionUtil.isEmptyMap(productFeatures)
                    && productFeatures.containsKey("CHK_VIOLATIONS_WHILE_ADD_REQUEST")) {
                violationsCheckEnabled = productFeatures.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST")
                        .toUpperCase(Locale.getDefault()).equals("Y");
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering event bus
        if (EventBus.getDefault().isRegistered(this)) {
            // Paired with the registration in onCreate, so events stop reaching this fragment once
            // it is destroyed.
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.extraWorkShiftLengthTv)
    public void onDurationClick() {
        try {
            // The popup is only constructed here, with the duration view and a listener built from
            // this fragment.
            new DurationPickerPopup(getActivity(), mExtraWorkDurationTv, new ExtraWorkDurationListener(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.extraWorkEndTime)
    public void onEndTimeClick(View view) {
        try {
            // Chooses the 24-hour or 12-hour picker by the same property validateInputs uses to
            // choose its parser. Failures here are logged as warnings, not errors.
            if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
                new TimePicker24Popup(getActivity(), mExtraWorkEndTimeTv, new ExtraWorkEndTime24Listener(this));
            } else {
                new TimePicker12Popup(getActivity(), mExtraWorkEndTimeTv, new ExtraWorkEndTimeListener(this));
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    @OnClick(R.id.et_my_notes)
    public void onNotesClick() {
        try {
            // The parent layout is emptied before the notes screen is opened through
            // notesCallback. If notesCallback is null, the exception is caught and logged after
            // the views are already gone.
            mParentLayout.removeAllViews();
            ESSShiftNotesDao shiftNotesDao = null;
            // Existing notes are passed as a new ESSShiftNotesDao; blank notes are passed as null.
            if (!CommonUtils.isBlank(mNotesEdt.getText().toString())) {
                shiftNotesDao = new ESSShiftNotesDao();
                shiftNotesDao.setNoteText(mNotesEdt.getText().toString());
            }
            notesCallback.openNotes("Additional Work Notes", false, shiftNotesDao);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.extraWorkStartTime)
    public void onStartTimeClick(View view) {
        try {
            // Same choice of picker as onEndTimeClick, but with start-time listeners.
            if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
                new TimePicker24Popup(getActivity(), mExtraWorkStartTimeTv, new ExtraWorkStartTimeListener(this));
            } else {
                new TimePicker12Popup(getActivity(), mExtraWorkStartTimeTv, new ExtraWorkStartTimeCallback(this));
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    @OnClick(R.id.BTN_save)
    public void onSubmitRequestClick() {
        try {
            // The request is submitted only when every check passes; validateInputs also fills the
            // minute fields that submitRequest reads.
            if (validateInputs()) {
                submitRequest();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    // On Event bus new notes got accepted in notes screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotes(ShiftNoteRequest event) {
        // The blank check uses getNotesText, while the displayed text comes from the event's note
        // object. Cancelled or blank events leave the field unchanged, and MAIN thread mode lets
        // the view be set directly.
        if (!CommonUtils.isBlank(event.getNotesText()) && !event.isCancel()) {
            mNotesEdt.setText(event.getNoteDao().getNoteText());
        }
    }

}
