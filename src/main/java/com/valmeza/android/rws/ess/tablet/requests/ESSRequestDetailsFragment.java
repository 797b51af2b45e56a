/*
 * Shows one availability request, either a day off or a time off, and offers edit, delete and, for
 * approved requests, cancel, depending on status, permission flags and date. The request arrives
 * in the arguments bundle and is read in onCreate. onCreateView binds the views, loads the
 * permission map, turns the request into a RequestDisplayModel in buildDisplayModel, and fills the
 * screen in populateViews. populateViews ends by calling submitRequest, which reads dates back
 * from the filled TextViews through buildRequestBody and asks the server for the request context.
 * Deletes and name lookups go through the same LeaveRequestApi service, and each shows the
 * application's progress dialog before enqueueing a callback.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.ids.requests.display.model.RequestDisplayModel;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.LeaveRequestApi;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestFilter;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Displays details for a specific Availability Request.
 */
public class ESSRequestDetailsFragment extends BaseFragment {
    /**
     * Log tag passed to AppLog.error by every catch block in this class.
     */
    public static final String TAG = "$" + ESSRequestDetailsFragment.class.getSimpleName() + "$";
    /**
     * The host that shows this screen, the parent fragment or else the activity; taken again at
     * each attach, so a retained or restored instance reports to the live host.
     */
    ShiftRequestView listener;
    /**
     * Set once from the arguments in onCreate. Because the instance is retained, it survives
     * rotation, so onCreateView can rebuild the screen from it. When the bundle lacks the key it
     * stays null, and onCreateView skips building and populating.
     */
    AvailabilityRequest requestData;
    @Bind(R.id.btn_home)
    ImageButton backBtn;
    @Bind(R.id.rl_tab_hdr)
    RelativeLayout actionBarHdrLayout;
    @Bind(R.id.iv_status)
    ImageView statusImg;
    @Bind(R.id.tv_status_hdr)
    TextView statusHdrTV;
    @Bind(R.id.tv_reason)
    TextView requestTypeTV;
    @Bind(R.id.tv_due_dt)
    TextView dueByTV;
    @Bind(R.id.tv_start_dt)
    TextView startDateTV;
    @Bind(R.id.tv_end)
    TextView endDateTV;
    @Bind(R.id.tv_eff_duration)
    TextView dayDurationTV;
    @Bind(R.id.tv_time_start_dt)
    TextView dateTV;
    @Bind(R.id.tv_from)
    TextView startTimeTV;
    @Bind(R.id.tv_to)
    TextView endTimeTV;
    @Bind(R.id.tv_duration)
    TextView durationTV;
    @Bind(R.id.tv_app_by_title)
    TextView approvedByTitleTV;
    @Bind(R.id.tv_appr_notes_title)
    TextView approverNotesTitleTV;
    @Bind(R.id.tv_app_by)
    TextView approvedByTV;
    @Bind(R.id.tv_app_on)
    TextView approvedOnTV;
    @Bind(R.id.tv_req_by)
    TextView requestedByTV;
    @Bind(R.id.tv_req_on)
    TextView requestedOnTV;
    @Bind(R.id.tv_notes)
    TextView myNotesTV;
    @Bind(R.id.tv_appr_notes)
    TextView apprNotesTV;
    @Bind(R.id.tv_status)
    TextView statusTV;

    @Bind(R.id.tv_balance)
    TextView balanceTV;
    @Bind(R.id.tv_balance_msg)
    TextView balanceMsgTV;

    @Bind(R.id.ll_balance)
    LinearLayout balanceLayout;
    @Bind(R.id.ll_app_by)
    LinearLayout approveLayout;
    @Bind(R.id.ll_appr_notes)
    LinearLayout approveNotesLayout;
    @Bind(R.id.main_rl_due_dt)
    LinearLayout dueByRLayout;
    @Bind(R.id.ll_time_off_sel)
    LinearLayout timeOffRl;
    @Bind(R.id.ll_day_off_sel)
    LinearLayout dayOffRl;
    @Bind(R.id.buttons)
    LinearLayout buttonLayout;
    @Bind(R.id.ll_notes)
    LinearLayout notesRowLayout;

    @Bind(R.id.btn_edit)
    Button editBtn;
    @Bind(R.id.btn_delete)
    Button deleteBtn;
    @Bind(R.id.btn_cancel)
    Button cancelBtn;

    /**
     * Cast from the activity's application context in onCreateView; used only to show and dismiss
     * the progress dialog around API calls.
     */
    ESSApplication app;
    /**
     * Built by buildDisplayModel from requestData and read by populateViews for status, times,
     * duration, dates and notes; it must exist before populateViews runs.
     */
    RequestDisplayModel displayModel;
    /**
     * Global authorization flags keyed by the text of string resources such as
     * ALLOW_ESSTMOFF_EDIT. An action is enabled only when the value is exactly "Y", so a missing
     * key counts as off.
     */
    private Map<String, String> resourceControls;

    /**
     * Back is handed to the host.
     */
    @OnClick(R.id.btn_home)
    public void onBackPressClick() {
        // Needs listener, which onAttach sets; the debounced handler in the binder is what calls
        // this.
        listener.onCancelClick();
    }

    /**
     * The bundle must carry the request under "AVAILABILITY_REQUEST_DATA"; loadRequestData reads
     * it in onCreate. The view is the host that adds the fragment, which reports to it through
     * listener once attached.
     */
    public static ESSRequestDetailsFragment newInstance(Bundle bundle, ShiftRequestView view) {
        ESSRequestDetailsFragment fragment = new ESSRequestDetailsFragment();
        // Storing the bundle as arguments rather than in a field lets the framework restore it
        // when the fragment is re-created, and loadRequestData then reads it again.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment implementing ShiftRequestView takes precedence. Otherwise the
        // attaching context is cast, which throws ClassCastException when that activity does not
        // implement the interface.
        listener = getParentFragment() instanceof ShiftRequestView ? (ShiftRequestView) getParentFragment() : (ShiftRequestView) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the instance is retained this runs only on first creation, so requestData is read
        // from the arguments once and reused for later views.
        loadRequestData();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ess_fragment_request_details, container, false);
        // Binding must come first, because buildDisplayModel and populateViews both write to the
        // bound views.
        ButterKnife.bind(this, rootView);

        // Keeps this instance across configuration changes. On rotation, onCreate and
        // loadRequestData are skipped, while onCreateView runs again and repopulates from the kept
        // requestData.
        setRetainInstance(true);
        app = (ESSApplication) getActivity().getApplicationContext();
        // Loaded before buildDisplayModel, which already reads the due-by edit flags from this
        // map.
        resourceControls = ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");

        // The header bar is shown only in portrait orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBarHdrLayout.setVisibility(View.GONE);
        } else {
            actionBarHdrLayout.setVisibility(View.VISIBLE);
        }

        // The model is built first because populateViews reads displayModel throughout.
        if (requestData != null) {
            buildDisplayModel();
            populateViews();
        }

        return rootView;
    }

    @OnClick(R.id.btn_delete)
    public void onDeleteClick() {
        // Builds a two-button confirmation dialog; what each button does is decided by
        // ConfirmActionListener and DismissDialogListener, both given this fragment.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.R_1000000000123));
        alertDialog.setMessage(getString(R.string.R_1000000000422));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ConfirmActionListener(this));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DismissDialogListener(this));

        alertDialog.show();
    }

    @OnClick(R.id.btn_edit)
    public void onEditClick() {
        listener.showDetails(requestData);
    }


    /**
     * Builds the application-layer display model for this object.
     */
    private void buildDisplayModel() {
        try {
            if (requestData != null) {
                // Map from code set to a map of code value to description; its ESS_REQ_STATUS
                // entry supplies the status text below.
                Map<?, ?> codeSetMap = (Map<?, ?>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");

                // Status codes pick the header icon attribute: A picks ess_approved_white, D or E
                // picks ess_declined_white, R picks ess_pending_white and C picks
                // ess_img_cancelled. Any other code sets no attribute here.
                displayModel = new RequestDisplayModel();

                // status icons & images
                if ("A".equals(requestData.getReqStatusCd())) {
                    displayModel.setStatusIconAttr(R.attr.ess_approved_white);
                } else if (("D".equals(requestData.getReqStatusCd()) || "E".equals(requestData.getReqStatusCd()))) {
                    displayModel.setStatusIconAttr(R.attr.ess_declined_white);
                } else if ("R".equals(requestData.getReqStatusCd())) {
                    displayModel.setStatusIconAttr(R.attr.ess_pending_white);
                } else if ("C".equals(requestData.getReqStatusCd())) {
                    displayModel.setStatusIconAttr(R.attr.ess_img_cancelled);
                }

                // status text
                Map<?, ?> statusMap = (Map<?, ?>) codeSetMap.get("ESS_REQ_STATUS");
                // A status code missing from the map yields null text, which is stored as is.
                String statusText = (String) statusMap.get(requestData.getReqStatusCd());
                displayModel.setStatusDesc(statusText);

                // eff date
                SimpleDateFormat newDateFmt = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                // Skeys are yyyyMMdd numbers, so they are turned into strings and parsed with a
                // fixed US locale; the result is then formatted with weekdayMonthDayPattern in the
                // user's locale.
                SimpleDateFormat tmpDateFmt = new SimpleDateFormat("yyyyMMdd", Locale.US);

                Date tmpDate = tmpDateFmt.parse(String.valueOf(requestData.getEffDateSkey()));
                String effDate = newDateFmt.format(tmpDate);

                // date text
                String dateText = "";
                // For a day off, a single day shows just the effective date. When the end skey
                // differs from the effective skey, the end date is appended after " - " to form a
                // range.
                if ("D".equals(requestData.getAvailCd())) {
                    // day(s), e.g. Aug 11 - Aug 13
                    dateText = effDate;
                    if (!requestData.getEndDateSkey().equals(requestData.getEffDateSkey())) {
                        tmpDate = tmpDateFmt.parse(String.valueOf(requestData.getEndDateSkey()));
                        String endDate = newDateFmt.format(tmpDate);
                        dateText += " - " + endDate;
                    }

                    displayModel.setEffDate(dateText);

                    // Unless the day-off due-by edit flag is "Y", the due-by row is hidden. This
                    // relies on the views already being bound.
                    if (!("Y".equals(resourceControls.get(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT))))) {
                        dueByRLayout.setVisibility(View.GONE);
                    }

                } else if ("T".equals(requestData.getAvailCd())) {
                    // time-off: start and end time (minutes after midnight)
                    Calendar tmpCal = Calendar.getInstance();
                    tmpCal.set(Calendar.HOUR, 0);
                    tmpCal.set(Calendar.MINUTE, requestData.getStartTime());
                    String startTime = DateTimeUtils.formatTimeOfDay(requestData.getStartTime(), getActivity());

                    tmpCal = Calendar.getInstance();
                    tmpCal.set(Calendar.HOUR, 0);
                    int endTimeAdjusted = requestData.getEndTime();

                    // An end time above 1440 minutes is wrapped into the same day for display, so
                    // an end of 1530 is shown as the time 90 minutes after midnight. An end of
                    // exactly 1440 is not wrapped, because the test is strict.
                    if (endTimeAdjusted > 24 * 60) {
                        endTimeAdjusted -= 24 * 60;
                    }

                    tmpCal.set(Calendar.MINUTE, endTimeAdjusted);

                    String endTime = DateTimeUtils.formatTimeOfDay(endTimeAdjusted, getActivity());

                    displayModel.setEffDate(effDate);
                    displayModel.setStartTime(startTime);
                    displayModel.setEndTime(endTime);
                    // Duration uses the raw, unwrapped times. For example, start 1320 and end 1530
                    // give 210 minutes, whereas the wrapped end of 90 would give a gap of 1230.
                    displayModel.setDuration(DateTimeUtils.formatMinutesAsHours(Math.abs(requestData.getEndTime() - requestData.getStartTime())));

                    if (!("Y".equals(resourceControls.get(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT))))) {
                        dueByRLayout.setVisibility(View.GONE);
                    }

                }

                displayModel.setReasonCd(requestData.getReasonCd());
                // The due date is reformatted from yyyyMMdd to datePattern; populateViews shows it
                // only when it is not blank.
                displayModel.setDueDate(DateTimeUtils.reformatDate(String.valueOf(requestData.getDueByDateSkey()),
                        "yyyyMMdd", AppGlobals.datePattern, getActivity()));
                displayModel.setReqComment(requestData.getEmpComment());

                // The decision time is converted only when present, while the requested-on time is
                // converted unconditionally.
                if (requestData.getApprDecOn() != null) {
                    displayModel.setAppDecOn(DateTimeUtils.reformatDate(String.valueOf(requestData.getApprDecOn()),
                            "yyyyMMddHHmmss", AppGlobals.dateTimePatternAlt, getActivity()));
                }
                displayModel.setAppDecBy(requestData.getApprDecBy());
                displayModel.setAvailableHoursList((ArrayList) null);
                displayModel.setApprovedBy(requestData.getApprDecBy());
                displayModel.setReqBy(requestData.getRequestedBy());
                displayModel.setReqOn(DateTimeUtils.reformatDate(String.valueOf(requestData.getRequestedOn()),
                        "yyyyMMddHHmmss", AppGlobals.dateTimePatternAlt, getActivity()));
                displayModel.setApprComment(requestData.getMgrComment());
            }
        } catch (Exception e) {
            // Any failure, such as a parse error or a missing map entry, is logged and ends
            // building early; fields set before the failure are kept.
            AppLog.error(TAG, e);
        }
    }

    /**
     * Read the request data for this screen from the arguments list
     */
    private void loadRequestData() {
        Bundle args = getArguments();

        // Requires arguments: a fragment created without newInstance's bundle fails here with a
        // NullPointerException.
        requestData = (AvailabilityRequest) args.getSerializable("AVAILABILITY_REQUEST_DATA");
    }

    /**
     * Populates the UI fields on the screen
     */
    private void populateViews() {
        // The yyyyMMdd key is read in ASCII digits, the shown date in the default locale.
        // buildRequestBody later parses the displayed text back with the same datePattern.
        SimpleDateFormat fmtIn = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat fmtOut = new SimpleDateFormat(AppGlobals.datePattern);

        // Resolves the status icon attribute against the current theme to get its drawable; the
        // TypedArray is recycled right after use, as the platform requires.
        TypedArray statusAttrs = getActivity().getTheme().obtainStyledAttributes(new int[]{displayModel.getStatusIconAttr()});
        statusImg.setBackground(statusAttrs.getDrawable(0));
        statusAttrs.recycle();
        statusHdrTV.setText(displayModel.getStatusDesc());
        statusTV.setText(displayModel.getStatusDesc());

        // Skeys are turned into strings by concatenation before parsing.
        String sStartDt = requestData.getEffDateSkey() + "";
        String sEndDt = requestData.getEndDateSkey() + "";

        // Date text
        if ("D".equals(requestData.getAvailCd())) {
            // Only one of the two date sections is shown, matching the availability code; any
            // other code leaves both as the layout has them.
            dayOffRl.setVisibility(View.VISIBLE);
            timeOffRl.setVisibility(View.GONE);

            try {
                Date startDt = fmtIn.parse(sStartDt);
                Date endDt = fmtIn.parse(sEndDt);
                startDateTV.setText(fmtOut.format(startDt));
                endDateTV.setText(fmtOut.format(endDt));

            } catch (ParseException pe) {
                AppLog.error(TAG, pe);
            }

        } else if ("T".equals(requestData.getAvailCd())) {
            dayOffRl.setVisibility(View.GONE);
            timeOffRl.setVisibility(View.VISIBLE);

            try {
                Date startDt = fmtIn.parse(sStartDt);
                dateTV.setText(fmtOut.format(startDt));

            } catch (ParseException pe) {
                AppLog.error(TAG, pe);
            }

            // Start and end time (minutes after midnight)
            Calendar tmpCal = Calendar.getInstance();
            tmpCal.set(Calendar.HOUR, 0);
            tmpCal.set(Calendar.MINUTE, requestData.getStartTime());

            tmpCal.set(Calendar.HOUR, 0);
            tmpCal.set(Calendar.MINUTE, requestData.getEndTime());

            // Times and duration come from displayModel, where the end time is already wrapped
            // past midnight and all values are already formatted.
            startTimeTV.setText(displayModel.getStartTime());
            endTimeTV.setText(displayModel.getEndTime());
            durationTV.setText(displayModel.getDuration());
        }

        // Button/status information and logic
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())); // today's date as yyyyMMdd

        // For an approved request, approver details are shown, edit is removed, and delete is set
        // INVISIBLE so it still takes up space.
        if ("A".equals(requestData.getReqStatusCd())) {
            approveLayout.setVisibility(View.VISIBLE);
            approvedByTitleTV.setVisibility(View.VISIBLE);
            approvedByTV.setVisibility(View.VISIBLE);
            approvedOnTV.setVisibility(View.VISIBLE);

            editBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.INVISIBLE);
            // Cancel reuses the edit flag of the matching availability type rather than a separate
            // cancel flag.
            if (("D".equals(requestData.getAvailCd()) && "Y".equals(resourceControls.get(getString(R.string.ALLOW_ESSDAYSOFF_EDIT)))) ||
                    ("T".equals(requestData.getAvailCd()) && "Y".equals(resourceControls.get(getString(R.string.ALLOW_ESSTMOFF_EDIT))))) {
                // today and the effective skey are both yyyyMMdd integers, and their digit order
                // makes a later date a larger number. Cancel therefore disappears once the
                // effective date has passed, but it stays visible on that date itself.
                if (today > Integer.parseInt(requestData.getEffDateSkey())) {
                    cancelBtn.setVisibility(View.INVISIBLE);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            } else {
                cancelBtn.setVisibility(View.INVISIBLE);
            }

            approvedByTV.setText(displayModel.getApprovedBy());
            approvedOnTV.setText(displayModel.getAppDecOn());

            if (!CommonUtils.isBlank(displayModel.getApprComment())) {
                String displayText = displayModel.getApprComment();
                // Three passes run in order. First, two escaped newline sequences become one.
                // Second, escaped newlines become the platform line separator. Third, real
                // newlines become the separator too. For text with a backslash-n pair twice
                // between a and b, the result is a, one separator, b.
                displayText = displayText.replaceAll("\\\\n\\\\n", "\\\\n");
                displayText = displayText.replaceAll("\\\\n", System.getProperty("line.separator"));
                displayText = displayText.replaceAll("\\n", System.getProperty("line.separator"));

                approveNotesLayout.setVisibility(View.VISIBLE);
                apprNotesTV.setText(displayText);
            }

        } else if ("C".equals(requestData.getReqStatusCd()) ||
                "D".equals(requestData.getReqStatusCd()) || "E".equals(requestData.getReqStatusCd())) {
            approveLayout.setVisibility(View.VISIBLE);
            approvedByTitleTV.setVisibility(View.VISIBLE);
            // Only C, D and E reach this branch, so idx is always set to 0, 1 or 2. Each index
            // then selects a prefix string for the decision title.
            int idx = -1;
            switch(requestData.getReqStatusCd()) {
                case "C":
                    idx = 0;
                    break;
                case "D":
                    idx = 1;
                    break;
                case "E":
                    idx = 2;

            }
            String statusPrefix = "";
            switch (idx) {
                case 0:
                    statusPrefix = getString(R.string.R_1000000000426);
                    break;
                case 1:
                    statusPrefix = getString(R.string.R_1000000000257);
                    break;
                case 2:
                    statusPrefix = getString(R.string.R_1000000000427);

            }

            // The title is the prefix, a space, and then a second resource string.
            approvedByTitleTV.setText(statusPrefix + " " + getString(R.string.R_1000000000613));
            approvedByTV.setVisibility(View.VISIBLE);
            approvedOnTV.setVisibility(View.VISIBLE);

            editBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);

            approvedOnTV.setText(displayModel.getAppDecOn());

            if (!CommonUtils.isBlank(displayModel.getApprComment())) {
                String displayText = displayModel.getApprComment();
                displayText = displayText.replaceAll("\\\\n\\\\n", "\\\\n");
                displayText = displayText.replaceAll("\\\\n", System.getProperty("line.separator"));
                displayText = displayText.replaceAll("\\n", System.getProperty("line.separator"));
                approveNotesLayout.setVisibility(View.VISIBLE);
                apprNotesTV.setText(displayText);

                // The notes title is changed only when there is an approver comment to show.
                approverNotesTitleTV.setText(getString(R.string.R_1000000000245));
            }

        } else {
            // Any other status, including R, lands here. Approval rows are hidden and cancel never
            // shows. Edit and delete each depend on their own flag and on the effective date not
            // having passed.
            approveLayout.setVisibility(View.GONE);
            approvedByTitleTV.setVisibility(View.GONE);
            approvedByTV.setVisibility(View.GONE);
            approvedOnTV.setVisibility(View.GONE);
            approveNotesLayout.setVisibility(View.GONE);

            cancelBtn.setVisibility(View.GONE);

            if ("T".equals(requestData.getAvailCd())) {
                if ("Y".equals(resourceControls.get(getString(R.string.ALLOW_ESSTMOFF_EDIT)))) {
                    if (today > Integer.parseInt(requestData.getEffDateSkey())) {
                        editBtn.setVisibility(View.GONE);
                    } else {
                        editBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    editBtn.setVisibility(View.GONE);
                }

                if ("Y".equals(resourceControls.get(getString(R.string.ALLOW_ESSTMOFF_DELETE)))) {
                    if (today > Integer.parseInt(requestData.getEffDateSkey())) {
                        deleteBtn.setVisibility(View.GONE);
                    } else {
                        deleteBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }

            } else if ("D".equals(requestData.getAvailCd())) {
                if ("Y".equals(resourceControls.get(getString(R.string.ALLOW_ESSDAYSOFF_EDIT)))) {
                    if (today > Integer.parseInt(requestData.getEffDateSkey())) {
                        editBtn.setVisibility(View.GONE);
                    } else {
                        editBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    editBtn.setVisibility(View.GONE);
                }

                if ("Y".equals(resourceControls.get(getString(R.string.ALLOW_ESSDAYSOFF_DELETE)))) {
                    if (today > Integer.parseInt(requestData.getEffDateSkey())) {
                        deleteBtn.setVisibility(View.GONE);
                    } else {
                        deleteBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }
        }

        requestedOnTV.setText(displayModel.getReqOn());

        if (!CommonUtils.isBlank(displayModel.getDueDate())) {
            dueByTV.setText(displayModel.getDueDate());
        }

        String myNotesText;

        // Because && binds tighter than ||, this reads as (day off and its read flag) or (time off
        // and its read flag).
        if ("D".equals(requestData.getAvailCd()) && "Y".equals(resourceControls.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ))) ||
                "T".equals(requestData.getAvailCd()) && "Y".equals(resourceControls.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
            myNotesText = displayModel.getReqComment();

            // Null becomes empty so the replaceAll passes cannot fail. The blank check below then
            // leaves the row as the layout has it.
            if (myNotesText == null) myNotesText = "";

            myNotesText = myNotesText.replaceAll("\\\\n\\\\n", "\\\\n");
            myNotesText = myNotesText.replaceAll("\\\\n", System.getProperty("line.separator"));
            myNotesText = myNotesText.replaceAll("\\n", System.getProperty("line.separator"));

            if (!CommonUtils.isBlank(myNotesText)) {
                notesRowLayout.setVisibility(View.VISIBLE);
                myNotesTV.setText(myNotesText);
            }
        } else {
            notesRowLayout.setVisibility(View.GONE);
        }

        // The button bar is shown only when delete or cancel is visible; an edit button alone does
        // not count.
        if (deleteBtn.getVisibility() == View.VISIBLE || cancelBtn.getVisibility() == View.VISIBLE) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        // Must run last, because buildRequestBody parses the dates just written to startDateTV,
        // endDateTV and dateTV.
        submitRequest();
    }

    /**
     * Deletes this day-off or time-off request through the RWS API.
     */
    final void fetchRequestDetails() {
        try {
            // Deletes the request on the server. The progress dialog is dismissed here only when
            // setting up the call throws; after enqueue, StatusMessageCallback receives the
            // result.
            app.showProgress(getActivity());
            LeaveRequestApi taService = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            // A day off is identified by effective date and status. Any other availability code is
            // sent as a time off, with the start minute added.
            if ("D".equals(requestData.getAvailCd())) {
                taService.deleteDayOff(String.valueOf(requestData.getEffDateSkey()), requestData.getReqStatusCd())
                        .enqueue(new StatusMessageCallback(this));
            } else { // TimeOff
                taService.deleteTimeOff(String.valueOf(requestData.getEffDateSkey()), String.valueOf(requestData.getStartTime()), requestData.getReqStatusCd())
                        .enqueue(new StatusMessageCallback(this));
            }

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Requests the requester and approver details from the RWS API.
     */
    final void fetchRequestNotes() {
        try {
            app.showProgress(getActivity());
            LeaveRequestApi taService = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            // The id list may be empty if neither id is set; the call is still made.
            taService.getUserIdToName(buildIdList()).enqueue(new ApproverNamesCallback(this));

        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }


    /**
     * Collects the requester and the approver of this request, where set
     */
    private ArrayList<String> buildIdList() {
        // The requester comes before the approver and blank ids are skipped. The list therefore
        // holds zero, one or two entries, and the same id twice when one person both requested and
        // decided.
        ArrayList<String> idList = new ArrayList<String>();

        if (requestData != null) {
            if (!CommonUtils.isBlank(requestData.getRequestedBy())) {
                idList.add(requestData.getRequestedBy());
            }

            if (!CommonUtils.isBlank(requestData.getApprDecBy())) {
                idList.add(requestData.getApprDecBy());
            }
        }

        return idList;
    }

    /**
     * Build a request object suitable for submitting to the RWS API
     *
     * @return the configured object
     */
    private RequestFilter buildRequestBody() {
        RequestFilter body = new RequestFilter();

        try {
            AssociateDetailsTypeToken assocType = new AssociateDetailsTypeToken(this);
            // Associate data is read from the global lookup using the type from
            // AssociateDetailsTypeToken; it supplies the home unit id at the end.
            ESSAssociateDetailsDAO associate = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(assocType.getType(), "ASSOCIATE_DATA");

            if ("D".equals(requestData.getAvailCd())) {
                SimpleDateFormat fmtInput = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                // Dates are read back from the TextViews that populateViews filled, using the
                // datePattern they were written in, and then rewritten as yyyyMMdd in the US
                // locale.
                Date startDt = fmtInput.parse(startDateTV.getText().toString());

                SimpleDateFormat fmtOutput = new SimpleDateFormat("yyyyMMdd", Locale.US);
                String sStartDate = fmtOutput.format(startDt);

                fmtInput = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                Date endDt = fmtInput.parse(endDateTV.getText().toString());

                fmtOutput = new SimpleDateFormat("yyyyMMdd", Locale.US);
                String sEndDate = fmtOutput.format(endDt);

                ArrayList<String> typeCodes = new ArrayList<String>();
                typeCodes.add("DO");
                body.setRequestTypeCategories(typeCodes);
                body.setEffDate(sStartDate);
                body.setEndDate(sEndDate);
                body.setFetchDuration(true);
                // set start time code and end time codes to default value (-1)
                body.setEndTime(-1);
                body.setStartTime(-1);

            } else {
                SimpleDateFormat fmtInput = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                Date startDt = fmtInput.parse(dateTV.getText().toString());

                SimpleDateFormat fmtOutput = new SimpleDateFormat("yyyyMMdd", Locale.US);
                String sEffDate = fmtOutput.format(startDt);

                ArrayList<String> typeCodes = new ArrayList<String>();
                typeCodes.add("TO");
                body.setRequestTypeCategories(typeCodes);

                // A time off spans one day, so the effective and end dates are equal.
                body.setEffDate(sEffDate);
                body.setEndDate(sEffDate);
                body.setFetchDuration(false);
                // The raw minute values are sent, not the wrapped end time used for display.
                body.setEndTime(requestData.getEndTime());
                body.setStartTime(requestData.getStartTime());

            }

            body.setFetchAllBalances(true);
            body.setFetchAllReasonCodes(false);
            body.setFetchReasonCdBalance(true);
            body.setFetchConflicts(true);
            body.setFetchOtherRequests(true);
            body.setReasonCd(requestData.getReasonCd());
            // A null associate makes this line throw, and the catch then leaves unitId unset.
            body.setUnitId(associate.getHomeUnitId());

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        // On any exception the body is still returned, holding only the fields set before the
        // failure.
        return body;
    }

    public void showMessageDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The single acknowledge button is handled by a ConfirmDialogListener given this fragment.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ConfirmDialogListener(this));

        alertDialog.show();
    }


    /**
     * Requests the leave request context for this request from the RWS API.
     */
    private void submitRequest() {
        try {
            app.showProgress(getActivity());
            // buildRequestBody catches its own failures, so the catch below covers URL lookup,
            // service creation and enqueue.
            RequestFilter filterBody = buildRequestBody();
            LeaveRequestApi taService = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());

            taService.getLeaveRequestContext(filterBody).enqueue(new RequestDetailsPaneCallback(this));

        } catch (Exception pe) {
            // The progress dialog is dismissed only on this failure path; on success,
            // RequestDetailsPaneCallback receives the response.
            app.dismissProgressDialog();
            AppLog.error(TAG, pe);
        }
    }

}
