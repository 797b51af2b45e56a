/*
 * Shows one day-off ("D") or time-off ("T") request taken from AppGlobals.requestResponse, and
 * lets the user edit, delete or cancel it when permissions and dates allow. onCreate binds the
 * views, reads the permission, feature and request-type maps and the UIC settings, then calls
 * populateDetailsModel to build formatted strings and showRequestDetails to render them and set
 * which buttons are visible. showRequestDetails ends by calling fetchRequestContext, whose request
 * body buildContextDao reads dates back from the text views just filled, so rendering must finish
 * before the context is fetched. Edit opens ESSAddRequestActivity for a result; delete and cancel
 * open confirmation dialogs whose listeners receive this activity. loadRequestInfo sends a delete
 * call and loadRequestBalance sends an update with status "C"; both read
 * AppGlobals.requestResponse directly, while the rendering methods use the requestResponse field
 * copied from it in onCreate.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.collections.CollectionUtil;
import app.ui.ids.requests.display.model.RequestDisplayModel;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAccrualReasonList;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.requests.dao.ESSAddRequestPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSAccrualRequestDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every AppLog call here uses this tag, which is the simple class name wrapped in dollar
     * signs.
     */
    static final String TAG = "$" + ESSAccrualRequestDetailsActivity.class.getSimpleName() + "$";

    private LinearLayout dueDateLayout;
    private LinearLayout timeOffSelLayout;
    private LinearLayout dayOffSelLayout;
    private LinearLayout buttonsLayout;

    /**
     * Formatted display strings are built by populateDetailsModel. The field stays null until
     * then, so showRequestDetails depends on that call having run first; if it is null, the
     * resulting exception is caught and logged, and nothing is rendered.
     */
    RequestDisplayModel detailsModel;
    /**
     * Permission flags are keyed by string resource values. Only the value "Y" grants a
     * permission; a missing key or any other value counts as denied.
     */
    private Map<String, String> authControlList;
    Map<String, String> productFeatures;
    Map<String, Map<String, String>> requestTypeMap;
    /**
     * This is set once in onCreate from AppGlobals.requestResponse. Later calls such as onClick,
     * loadRequestBalance and loadRequestInfo read the global again rather than this field.
     */
    ESSRequestResponse requestResponse;

    private TextView titleText;
    private TextView reqOnText;
    TextView appOnText;
    TextView appByText;
    TextView reqByText;
    TextView reasonText;
    private TextView startTimeText;
    TextView startDateText;
    TextView endDateText;
    TextView effDurationText;
    private TextView fromText;
    private TextView toText;
    private TextView durationText;
    private TextView dueDateText;
    private TextView notesText;
    private TextView apprNotesText;
    private TextView statusText;

    private TextView appByTitleText;
    private TextView apprNotesTitleText;

    private RelativeLayout approveOnLayout;
    private LinearLayout appTitleLayout;
    private LinearLayout appByLayout;
    private LinearLayout apprNotesLayout;
    private LinearLayout notesLayout;
    private Button editButton;
    private Button deleteButton;
    private Button cancelButton;
    private ImageView statusIcon;
    private TextView statusHdrText;
    TextView entitlementHrsText;
    TextView usedHrsText;
    TextView balanceText;
    LinearLayout entitlementLayout;
    LinearLayout usedHrsLayout;
    LinearLayout balanceLayout;
    TextView balanceMsgText;

    private ESSAccrualReasonList reasonList;
    /**
     * The default is false. It becomes true only when the UIC available-hours map holds a true
     * ENABLE_EMPLOYEE_AVAILABLE_HRS entry, and for day-off requests it decides whether the holiday
     * hours view stays visible.
     */
    private boolean availableHrsEnabled;
    /**
     * It starts empty and is forwarded unchanged as the HALF_DAY_FLAG extra when the edit screen
     * is opened.
     */
    String halfDayFlag;

    /**
     * Sets the defaults before onCreate runs, so the flag and the reason list are never null when
     * first read.
     */
    public ESSAccrualRequestDetailsActivity() {
        reasonList = new ESSAccrualReasonList();
        availableHrsEnabled = false;
        halfDayFlag = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // The isFinishing check keeps a screen that is already closing from setting a result
            // and finishing a second time.
            if (!isFinishing() && requestCode == 0 && resultCode == 1) {
                setResult(10);
                finish();
            }
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btn_home) {
                setResult(101);
                onBackPressed();
            } else {
                Intent intent;
                if (view.getId() == R.id.btn_delete) {
                    // Dialogs are built only while the activity is not finishing, because a dialog
                    // cannot be attached to a window that is being torn down.
                    if (!isFinishing()) {
                        AlertDialog deleteDialog = (new android.app.AlertDialog.Builder(this)).create();
                        deleteDialog.setTitle(getString(R.string.R_1000000000123));
                        deleteDialog.setMessage(getString(R.string.R_1000000000422));
                        // Each button gets a listener that is given this activity; what happens on
                        // confirm or dismiss is decided by those listeners, not here.
                        deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118),
                                new AccrualDetailsRefreshDialogListener(this));
                        deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119),
                                new AccrualDetailsCancelDismissListener(this));
                        deleteDialog.show();
                    }
                } else if (view.getId() == R.id.btn_cancel) {
                    if (!isFinishing()) {
                        // The cancel confirmation follows the same pattern as delete but uses its
                        // own title, message and listeners.
                        AlertDialog cancelDialog = (new android.app.AlertDialog.Builder(this)).create();
                        cancelDialog.setTitle(getString(R.string.R_1000000000127));
                        cancelDialog.setMessage(getString(R.string.R_1000000000423));
                        cancelDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118),
                                new AccrualDetailsLoadDialogListener(this));
                        cancelDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119),
                                new AccrualDetailsDismissListener(this));
                        cancelDialog.show();
                    }
                } else if (view.getId() == R.id.btn_edit) {
                    if (!isFinishing()) {
                        // IS_EDIT_TIMEOFF is true only for type "T". Request code 0 must stay in
                        // step with the check in onActivityResult. If the global response is null,
                        // the exception is caught and logged and nothing opens.
                        intent = new Intent(this, ESSAddRequestActivity.class);
                        intent.putExtra("FROM_EDIT", true);
                        intent.putExtra("IS_EDIT_TIMEOFF", AppGlobals.requestResponse.getReqType().equals("T"));
                        intent.putExtra("HALF_DAY_FLAG", halfDayFlag);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ess_accrual_request_details);
        CommonUtils.applyTheme(this);
        try {
            titleText = findViewById(R.id.tv_add_req_title);
            appByLayout = findViewById(R.id.ll_app_by);
            approveOnLayout = findViewById(R.id.rl_approve_on);
            appTitleLayout = findViewById(R.id.ll_app_title);
            apprNotesLayout = findViewById(R.id.ll_appr_notes);
            ImageButton homeButton = findViewById(R.id.btn_home);
            statusIcon = findViewById(R.id.iv_status);
            statusHdrText = findViewById(R.id.tv_status_hdr);
            startTimeText = findViewById(R.id.tv_time_start_dt);
            reasonText = findViewById(R.id.tv_reason);
            dueDateText = findViewById(R.id.tv_due_dt);
            startDateText = findViewById(R.id.tv_start_dt);
            endDateText = findViewById(R.id.tv_end);
            effDurationText = findViewById(R.id.tv_eff_duration);
            fromText = findViewById(R.id.tv_from);
            toText = findViewById(R.id.tv_to);
            durationText = findViewById(R.id.tv_duration);
            appByTitleText = findViewById(R.id.tv_app_by_title);
            apprNotesTitleText = findViewById(R.id.tv_appr_notes_title);
            appByText = findViewById(R.id.tv_app_by);
            reqByText = findViewById(R.id.tv_req_by);
            appOnText = findViewById(R.id.tv_app_on);
            reqOnText = findViewById(R.id.tv_req_on);
            notesText = findViewById(R.id.tv_notes);
            apprNotesText = findViewById(R.id.tv_appr_notes);
            editButton = findViewById(R.id.btn_edit);
            deleteButton = findViewById(R.id.btn_delete);
            cancelButton = findViewById(R.id.btn_cancel);
            notesLayout = findViewById(R.id.ll_notes);
            dueDateLayout = findViewById(R.id.main_rl_due_dt);
            balanceText = findViewById(R.id.tv_balance);
            balanceMsgText = findViewById(R.id.tv_balance_msg);
            balanceLayout = findViewById(R.id.ll_balance);
            statusText = findViewById(R.id.tv_status);
            dayOffSelLayout = findViewById(R.id.ll_day_off_sel);
            timeOffSelLayout = findViewById(R.id.ll_time_off_sel);
            buttonsLayout = findViewById(R.id.buttons);
            entitlementLayout = findViewById(R.id.entitlementLayout);
            entitlementHrsText = findViewById(R.id.tv_entitlement_hrs);
            usedHrsLayout = findViewById(R.id.usedHrsLayout);
            usedHrsText = findViewById(R.id.tv_used_hrs);
            // These casts are unchecked. A stored map of a different shape fails only later, when
            // a value is read.
            authControlList = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
            productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            requestTypeMap = (Map<String, Map<String, String>>) ESSDataLookups.getGlobalMap("REQUEST_TYPE_MAP");
            // The UIC settings must be present here. If this lookup yields null, the outer catch
            // skips everything below, including attaching the click listeners.
            ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance()
                    .get((new AccrualDetailsUicTypeToken(this)).getType(),
                            "UIC_MAP");
            // The flag is read only when the map is non-empty. When the key is present, its
            // Boolean value is used; when it is absent, the flag stays false.
            if (!CollectionUtil.isEmptyMap(uicDao.getEmpAvailableHrs())) {
                availableHrsEnabled = uicDao.getEmpAvailableHrs().containsKey("ENABLE_EMPLOYEE_AVAILABLE_HRS") ? (uicDao
                        .getEmpAvailableHrs()
                        .get("ENABLE_EMPLOYEE_AVAILABLE_HRS")).booleanValue()
                        : false;
            }
            // The listeners are attached before the details are rendered, so a rendering failure
            // caught by the inner try still leaves the buttons working.
            homeButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            // The holiday hours view gets its own listener instead of going through onClick.
            findViewById(R.id.holidayHoursTV)
                    .setOnClickListener(new AccrualDetailsHolidayHoursClickListener(this));
            try {
                // The global is copied into the field first; populateDetailsModel reads the field
                // and returns early when it is null.
                requestResponse = AppGlobals.requestResponse;
                populateDetailsModel();
                showRequestDetails();
            } catch (Exception detailsException) {
                AppLog.info(TAG, detailsException.getMessage());
            }
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
        // A fixed resource message is logged at the end of every onCreate, whether or not an
        // earlier step failed.
        AppLog.info(TAG, getString(R.string.R_1000000000982));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends an update for the current request built by buildAddRequestDao, which always carries
     * status "C". Day off calls updateDayOff with the effective date key and current status. Any
     * other type calls updateTimeOff, which also takes the start minute as an int. The result is
     * delivered to AccrualDetailsAltCallback, with this activity passed as the owner.
     */
    final void loadRequestBalance() {
        try {
            RequestService service = ApiUtils
                    .createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            (("D".equals(AppGlobals.requestResponse.getReqType())) ? service
                    .updateDayOff(AppGlobals.requestResponse.getEffDateSkey(),
                            AppGlobals.requestResponse.getReqStatus(),
                            buildAddRequestDao(AppGlobals.requestResponse))
                    : service
                            .updateTimeOff(AppGlobals.requestResponse.getEffDateSkey(), Integer.parseInt(AppGlobals.requestResponse.getStartTime()),
                            AppGlobals.requestResponse.getReqStatus(),
                            buildAddRequestDao(AppGlobals.requestResponse)))
                    .observe(this, new AccrualDetailsAltCallback(this));
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * Asks the server to resolve two user ids in a fixed order: the deciding user first, then the
     * requester. The first entry can be null for requests that have not been decided yet. The
     * reply goes to ApproverNamesCallback.
     */
    final void loadApproverNames() {
        try {
            List<String> list = new ArrayList<>();
            list.add(requestResponse.getAppDecBy());
            list.add(requestResponse.getReqBy());
            ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this).fetchUserNames(list)
                    .observe(this, new ApproverNamesCallback(this));
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * Builds the request-context query. The dates come from the text shown on screen, parsed with
     * AppGlobals.datePattern, rather than from the response keys, so this must run after
     * showRequestDetails has filled those views. On any exception the log records it, and the dao
     * is returned with only the fields set before the failure.
     */
    private ESSRequestContextPostDao buildContextDao() {
        ESSRequestContextPostDao contextDao = new ESSRequestContextPostDao();
        try {
            ESSAssociateDetailsDAO associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups
                    .getGlobalValue(
                            (new AccrualRequestAssociateTypeToken(this)).getType(),
                            "ASSOCIATE_DATA");
            if ("D".equals(requestResponse.getReqType())) {
                // This parse uses the same pattern and the default locale as the display format in
                // showRequestDetails, so text written there parses back here.
                Date startDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(startDateText.getText().toString());
                // The server key is written with Locale.US so its digits stay ASCII whatever the
                // device locale is.
                String effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
                Date endDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(endDateText.getText().toString());
                String endDateValue = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate);
                List<String> list = new ArrayList<>();
                // Day off asks for the "DO" category over the start-to-end range. It sends -1 for
                // both times and requests the duration, but not half-day hours.
                list.add("DO");
                contextDao.setRequestTypeCategories(list);
                contextDao.setEffDate(effDate);
                contextDao.setEndDate(endDateValue);
                contextDao.setRequestNo(requestResponse.getRequestNo());
                contextDao.setFetchDuration(true);
                contextDao.setStartTime(-1);
                contextDao.setEndTime(-1);
                contextDao.setFetchHalfDayHours(false);
            } else {
                Date date = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(startTimeText.getText().toString());
                String effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                List<String> list = new ArrayList<>();
                // Time off asks for "TO" on a single day, so the end date equals the effective
                // date. It sends the stored start and end minute values and requests half-day
                // hours instead of the duration.
                list.add("TO");
                contextDao.setRequestTypeCategories(list);
                contextDao.setEffDate(effDate);
                contextDao.setEndDate(effDate);
                contextDao.setRequestNo(requestResponse.getRequestNo());
                contextDao.setFetchDuration(false);
                contextDao.setStartTime(
                        Integer.parseInt(requestResponse.getStartTime()));
                contextDao.setEndTime(Integer.parseInt(requestResponse.getEndTime()));
                contextDao.setFetchHalfDayHours(true);
            }
            // These flags and the reason code apply to both request types.
            contextDao.setFetchAllReasonCodes(true);
            contextDao.setFetchAllBalances(false);
            contextDao.setFetchReasonCdBalance(true);
            contextDao.setFetchConflicts(true);
            contextDao.setReasonCd(requestResponse.getReasonCd());
            // The unit id is null when no associate data is stored.
            contextDao.setUnitId((associateDetails != null) ? associateDetails.getHomeUnitId() : null);
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
        return contextDao;
    }

    /**
     * Renders detailsModel and requestResponse: first the status icon and text, then the date and
     * time rows by type, then the approval area and buttons by status and permission, then the
     * requester notes, and last the context fetch. One outer catch covers everything, so an early
     * exception also skips fetchRequestContext.
     */
    private void showRequestDetails() {
        try {
            // The skey format turns int keys such as yyyyMMdd into Dates; the display format
            // renders them with the app pattern in the default locale.
            SimpleDateFormat skeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat displayFormat = new SimpleDateFormat(AppGlobals.datePattern);
            // The model stores a theme attribute, not a drawable. It is resolved against the
            // current theme so the icon follows the applied theme.
            int[] attrs = {detailsModel.getStatusIconAttr()};
            TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);
            Drawable drawable = typedArray.getDrawable(0);
            statusIcon.setBackground(drawable);
            statusHdrText.setText(detailsModel.getStatusDesc());
            statusText.setText(detailsModel.getStatusDesc());
            // The numeric date keys are turned into strings so skeyFormat can parse them.
            String effDateSkey = (new StringBuilder("")).append(requestResponse.getEffDateSkey()).toString();
            String endDateSkey = (new StringBuilder("")).append(requestResponse.getEndDateSkey()).toString();
            if ("D".equals(requestResponse.getReqType())) {
                if (!availableHrsEnabled) {
                    // Holiday hours are shown only for day off, and only when available hours are enabled.
                    findViewById(R.id.holidayHoursTV).setVisibility(View.GONE);
                }
                dayOffSelLayout.setVisibility(View.VISIBLE);
                timeOffSelLayout.setVisibility(View.GONE);
                // The title is the "DO" type description. If it already contains the suffix
                // resource string it is used as is; otherwise a space and the suffix are appended,
                // so a description "X" with suffix "Y" shows "X Y". A blank description falls back
                // to a fixed resource title.
                String typeDesc = ESSDataLookups.getRequestTypeDescriptionByCode("DO");
                if (!CommonUtils.isBlank(typeDesc)) {
                    if (typeDesc.contains(getString(R.string.R_1000000000607))) {
                        titleText.setText(typeDesc);
                    } else {
                        titleText.setText((new StringBuilder()).append(typeDesc)
                                .append(" ")
                                .append(getString(R.string.R_1000000000607))
                                .toString());
                    }
                } else {
                    titleText.setText(getString(R.string.R_1000000000178));
                }
                try {
                    // If parsing fails, the date views keep their old text. buildContextDao then
                    // fails to parse that text, and the context query goes out with the fields set
                    // before the failure.
                    Date startDate = skeyFormat.parse(effDateSkey);
                    Date endDate = skeyFormat.parse(endDateSkey);
                    startDateText.setText(displayFormat.format(startDate));
                    endDateText.setText(displayFormat.format(endDate));
                } catch (ParseException parseException) {
                    AppLog.error(TAG, parseException);
                }
            } else if ("T".equals(requestResponse.getReqType())) {
                // Time-off requests always hide the holiday hours view, whatever the
                // available-hours setting is.
                findViewById(R.id.holidayHoursTV).setVisibility(View.GONE);
                dayOffSelLayout.setVisibility(View.GONE);
                timeOffSelLayout.setVisibility(View.VISIBLE);
                try {
                    Date startDate = skeyFormat.parse(effDateSkey);
                    startTimeText.setText(displayFormat.format(startDate));
                } catch (ParseException parseException) {
                    AppLog.error(TAG, parseException);
                }
                // The title follows the same suffix rule as day off, using the "TO" description
                // and a different fallback resource.
                String typeDesc = ESSDataLookups.getRequestTypeDescriptionByCode("TO");
                if (!CommonUtils.isBlank(typeDesc)) {
                    if (typeDesc.contains(getString(R.string.R_1000000000607))) {
                        titleText.setText(typeDesc);
                    } else {
                        titleText.setText((new StringBuilder()).append(typeDesc)
                                .append(" ")
                                .append(getString(R.string.R_1000000000607))
                                .toString());
                    }
                } else {
                    titleText.setText(getString(R.string.R_1000000000177));
                }
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.MINUTE, Integer.parseInt(requestResponse.getStartTime()));
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.MINUTE, Integer.parseInt(requestResponse.getEndTime()));
                // From, to and duration come from strings already formatted in
                // populateDetailsModel, including the end-time wrap past 1440 minutes.
                fromText.setText(detailsModel.getStartTime());
                toText.setText(detailsModel.getEndTime());
                durationText.setText(detailsModel.getDuration());
            }
            // Today becomes a yyyyMMdd integer so it can be compared directly with the int date
            // keys. Because year, month and day digits run from most to least significant, a later
            // day always gives a larger number.
            String todayText = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(new Date());
            int today = Integer.parseInt(todayText);
            // The outer test splits approved ("A") from everything else. Inside, C, D and E are
            // closed statuses, R is pending, and any other code falls through to the editable
            // branch.
            if (!"A".equals(requestResponse.getReqStatus())) {
                // Closed requests hide edit, delete and cancel, and show who closed the request
                // and when.
                if ("C".equals(requestResponse.getReqStatus()) || "D".equals(requestResponse.getReqStatus()) || "E".equals(requestResponse.getReqStatus())) {
                    appByLayout.setVisibility(View.VISIBLE);
                    appByTitleText.setVisibility(View.VISIBLE);
                    // Label for who closed the request: cancelled, declined or expired
                    String statusLabel = "";
                    // The default case cannot be reached because the enclosing test admits only C,
                    // D and E. The title is the chosen label, a space, then a fixed resource
                    // string.
                    switch (requestResponse.getReqStatus()) {
                        case "C":
                            statusLabel = getString(R.string.R_1000000000426);
                            break;
                        case "D":
                            statusLabel = getString(R.string.R_1000000000257);
                            break;
                        case "E":
                            statusLabel = getString(R.string.R_1000000000427);
                            break;
                        default:
                            break;
                    }
                    appByTitleText.setText((new StringBuilder()).append(statusLabel).append(" ").append(getString(R.string.R_1000000000613)).toString());
                    appByText.setVisibility(View.VISIBLE);
                    appOnText.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    appOnText.setText(detailsModel.getAppDecOn());
                    // && binds tighter than ||, so this reads as (day off with day-off comment
                    // read allowed) or (time off with time-off comment read allowed). Any other
                    // type never shows comments.
                    if ("D".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ))) || "T".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
                        apprNotesLayout.setVisibility(View.VISIBLE);
                        apprNotesTitleText.setText(getString(R.string.R_1000000000245));
                        String comment = detailsModel.getApprComment();
                        if (!CommonUtils.isBlank(comment)) {
                            // The first replacement collapses two literal backslash-n sequences
                            // into one. The second turns each remaining literal backslash-n into a
                            // real line separator, and the third maps real newline characters to
                            // the separator. So text with two literal backslash-n sequences
                            // between a and b ends as a, one line break, b. A blank comment leaves
                            // the view's previous text.
                            comment = comment.replaceAll("\\\\n\\\\n", "\\\\n");
                            comment = comment.replaceAll("\\\\n", System.getProperty("line.separator"));
                            comment = comment.replaceAll("\\n", System.getProperty("line.separator"));
                            apprNotesText.setText(comment);
                        }
                    } else {
                        apprNotesLayout.setVisibility(View.GONE);
                    }
                } else if ("R".equals(requestResponse.getReqStatus())) {
                    if ("D".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ))) || "T".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
                        appByLayout.setVisibility(View.VISIBLE);
                        approveOnLayout.setVisibility(View.GONE);
                        appTitleLayout.setVisibility(View.GONE);
                        apprNotesLayout.setVisibility(View.VISIBLE);
                        String comment = detailsModel.getApprComment();
                        if (!CommonUtils.isBlank(comment)) {
                            comment = comment.replaceAll("\\\\n\\\\n", "\\\\n");
                            comment = comment.replaceAll("\\\\n", System.getProperty("line.separator"));
                            comment = comment.replaceAll("\\n", System.getProperty("line.separator"));
                            apprNotesText.setText(comment);
                        }
                    }
                } else {
                    // Any other non-approved status hides the approval details and cancel. Edit
                    // and delete are then decided by permission and date below.
                    appByLayout.setVisibility(View.GONE);
                    appByTitleText.setVisibility(View.GONE);
                    appByText.setVisibility(View.GONE);
                    appOnText.setVisibility(View.GONE);
                    apprNotesLayout.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    if ("T".equals(requestResponse.getReqType())) {
                        if ("Y".equals(authControlList.get(getString(R.string.ALLOW_ESSTMOFF_EDIT)))) {
                            // Edit is hidden from the effective day onward, but delete uses a
                            // strict > and stays available through the effective day itself. For a
                            // request effective today, edit is hidden and delete is shown.
                            if (today >= requestResponse.getEffDateSkey()) {
                                editButton.setVisibility(View.GONE);
                            } else {
                                editButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            editButton.setVisibility(View.GONE);
                        }
                        if ("Y".equals(authControlList.get(getString(R.string.ALLOW_ESSTMOFF_DELETE)))) {
                            if (today > requestResponse.getEffDateSkey()) {
                                deleteButton.setVisibility(View.GONE);
                            } else {
                                deleteButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            deleteButton.setVisibility(View.GONE);
                        }
                    } else if ("D".equals(requestResponse.getReqType())) {
                        if ("Y".equals(authControlList.get(getString(R.string.ALLOW_ESSDAYSOFF_EDIT)))) {
                            if (today >= requestResponse.getEffDateSkey()) {
                                editButton.setVisibility(View.GONE);
                            } else {
                                editButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            editButton.setVisibility(View.GONE);
                        }
                        if ("Y".equals(authControlList.get(getString(R.string.ALLOW_ESSDAYSOFF_DELETE)))) {
                            if (today > requestResponse.getEffDateSkey()) {
                                deleteButton.setVisibility(View.GONE);
                            } else {
                                deleteButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            deleteButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // For approved requests, edit is hidden, and delete is INVISIBLE so it keeps its
                // space. Cancel reuses the edit permission for the type and is shown only before
                // the effective day.
                appByLayout.setVisibility(View.VISIBLE);
                appByTitleText.setVisibility(View.VISIBLE);
                appByText.setVisibility(View.VISIBLE);
                appOnText.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.INVISIBLE);
                if ("D".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_ESSDAYSOFF_EDIT))) || "T".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_ESSTMOFF_EDIT)))) {
                    if (today >= requestResponse.getEffDateSkey()) {
                        cancelButton.setVisibility(View.INVISIBLE);
                    } else {
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancelButton.setVisibility(View.INVISIBLE);
                }
                // This shows the raw deciding-user id that populateDetailsModel copied from the
                // response, not a resolved name.
                appByText.setText(detailsModel.getApprovedBy());
                appOnText.setText(detailsModel.getAppDecOn());
                if ("D".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ))) || "T".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
                    apprNotesLayout.setVisibility(View.VISIBLE);
                    String comment = detailsModel.getApprComment();
                    if (!CommonUtils.isBlank(comment)) {
                        comment = comment.replaceAll("\\\\n\\\\n", "\\\\n");
                        comment = comment.replaceAll("\\\\n", System.getProperty("line.separator"));
                        comment = comment.replaceAll("\\n", System.getProperty("line.separator"));
                        apprNotesText.setText(comment);
                    }
                } else {
                    apprNotesLayout.setVisibility(View.GONE);
                }
            }
            reqOnText.setText(detailsModel.getReqOn());
            // A blank due date leaves whatever text the view already had.
            if (!CommonUtils.isBlank(detailsModel.getDueDate())) {
                dueDateText.setText(detailsModel.getDueDate());
            }
            // The requester's notes follow the same read-permission rule and the same line-break
            // handling as the approver notes.
            if ("D".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ))) || "T".equals(requestResponse.getReqType()) && "Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
                notesLayout.setVisibility(View.VISIBLE);
                String comment = detailsModel.getReqComment();
                if (!CommonUtils.isBlank(comment)) {
                    comment = comment.replaceAll("\\\\n\\\\n", "\\\\n");
                    comment = comment.replaceAll("\\\\n", System.getProperty("line.separator"));
                    comment = comment.replaceAll("\\n", System.getProperty("line.separator"));
                    notesText.setText(comment);
                }
            } else {
                notesLayout.setVisibility(View.GONE);
            }
            // The button row shows only when delete or cancel is VISIBLE. INVISIBLE counts as
            // hidden here, and edit's visibility is not considered.
            if (deleteButton.getVisibility() == View.VISIBLE || cancelButton.getVisibility() == View.VISIBLE) {
                buttonsLayout.setVisibility(View.VISIBLE);
            } else {
                buttonsLayout.setVisibility(View.GONE);
            }
            // This runs last because buildContextDao parses the date text set earlier in this
            // method.
            fetchRequestContext();
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * Turns raw response fields into display strings. Nothing is built while finishing or when the
     * response is null, and detailsModel then stays null. Any exception is caught and logged,
     * leaving the model partly filled.
     */
    private void populateDetailsModel() {
        try {
            if (!isFinishing() && requestResponse != null) {
                Map<?, ?> map = ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
                detailsModel = new RequestDisplayModel();
                // Each known status maps to a theme attribute for its icon. Any other status
                // leaves the attribute unset.
                if ("A".equals(requestResponse.getReqStatus())) {
                    detailsModel.setStatusIconAttr(R.attr.ess_approved_white);
                } else if ("D".equals(requestResponse.getReqStatus())) {
                    detailsModel.setStatusIconAttr(R.attr.ess_declined_white);
                } else if ("R".equals(requestResponse.getReqStatus())) {
                    detailsModel.setStatusIconAttr(R.attr.ess_pending_white);
                } else if ("C".equals(requestResponse.getReqStatus())) {
                    detailsModel.setStatusIconAttr(R.attr.ess_img_cancelled);
                } else if ("E".equals(requestResponse.getReqStatus())) {
                    detailsModel.setStatusIconAttr(R.attr.ess_img_expired);
                }
                try {
                    // The description is looked up in a nested code-set map: outer key
                    // ESS_REQ_STATUS, inner key the status code. This has its own catch, so a
                    // missing map only loses the description and the rest of the model is still
                    // built.
                    String statusDesc = (String) ((Map) map.get("ESS_REQ_STATUS")).get(requestResponse.getReqStatus());
                    detailsModel.setStatusDesc(statusDesc);
                } catch (Exception exception) {
                    AppLog.error(TAG, exception);
                }
                if ("D".equals(requestResponse.getReqType())) {
                    String effDateText;
                    // A multi-day day off shows "start - end", and a single day shows only the
                    // effective date.
                    if (!requestResponse.getEndDate().equals(requestResponse.getEffDate())) {
                        effDateText = (new StringBuilder()).append(requestResponse.getEffDate())
                                .append(" - ")
                                .append(requestResponse.getEndDate())
                                .toString();
                    } else {
                        effDateText = requestResponse.getEffDate();
                    }
                    detailsModel.setEffDate(effDateText);
                    // The due-date row is hidden unless the matching due-by edit permission is
                    // "Y"; the time-off branch checks its own permission the same way.
                    if (!"Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT)))) {
                        dueDateLayout.setVisibility(View.GONE);
                    }
                } else if ("T".equals(requestResponse.getReqType())) {
                    Calendar startCalendar = Calendar.getInstance();
                    // Minute values above 59 roll over
                    // into hours because Calendar is lenient.
                    startCalendar.set(Calendar.HOUR, 0);
                    startCalendar.set(Calendar.MINUTE, Integer.parseInt(requestResponse.getStartTime()));
                    // The start time is stored as minutes from midnight and formatted by
                    // DateTimeUtils.
                    String startTime = DateTimeUtils.formatTimeOfDay(
                            Integer.parseInt(requestResponse.getStartTime()), this);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.set(Calendar.HOUR, 0);
                    int endMinutes = Integer.parseInt(requestResponse.getEndTime());
                    // End times past midnight are stored beyond 1440 minutes
                    if (endMinutes > 1440) {
                        // Only values strictly above 1440 are reduced, so 1500 becomes 60 while
                        // exactly 1440 is passed on unchanged.
                        endMinutes -= 1440;
                    }
                    endCalendar.set(Calendar.MINUTE, endMinutes);
                    String endTime = DateTimeUtils.formatTimeOfDay(endMinutes, this);
                    detailsModel.setEffDate(requestResponse.getEffDate());
                    detailsModel.setStartTime(startTime);
                    detailsModel.setEndTime(endTime);
                    // The duration string is minutes. It is parsed as a long and made non-negative
                    // before formatting, so "-90" and "90" both display as 90 minutes in hours
                    // form.
                    detailsModel.setDuration(
                            DateTimeUtils.formatMinutesAsHours(Math.abs(Long.parseLong(requestResponse.getDuration())))
                    );
                    if (!"Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT)))) {
                        dueDateLayout.setVisibility(View.GONE);
                    }
                }
                detailsModel.setReasonCd(requestResponse.getReasonCd());
                // The date key is turned into a string and reformatted from yyyyMMdd to the app
                // date pattern; the two timestamps below are reformatted from yyyyMMddHHmmss to
                // the alternate date-time pattern.
                detailsModel.setDueDate(DateTimeUtils.reformatDate(
                        (new StringBuilder("")).append(requestResponse.getDueDate()).toString(),
                        "yyyyMMdd", AppGlobals.datePattern, this));
                detailsModel.setReqComment(requestResponse.getReqComment());
                detailsModel.setAppDecOn(
                        DateTimeUtils.reformatDate(
                                (new StringBuilder("")).append(requestResponse.getAppDecOn()).toString(),
                                "yyyyMMddHHmmss",
                                AppGlobals.dateTimePatternAlt, this));
                detailsModel.setAppDecBy(requestResponse.getAppDecBy());
                detailsModel.setAvailableHoursList(requestResponse.getAvailableHoursList());
                // The approver field and the decided-by field both hold the same raw id from the
                // response.
                detailsModel.setApprovedBy(requestResponse.getAppDecBy());
                detailsModel.setReqBy(requestResponse.getReqBy());
                detailsModel.setReqOn(DateTimeUtils.reformatDate((new StringBuilder(
                        ""))
                        .append(requestResponse.getReqOn()).toString(), "yyyyMMddHHmmss",
                        AppGlobals.dateTimePatternAlt, this));
                detailsModel.setApprComment(requestResponse.getApprComment());
            }
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * Shows a one-button message dialog whose button gets a listener that receives this activity.
     * It does nothing while the activity is finishing.
     */
    public void showMessageDialog(String title, String message) {
        try {
            if (!isFinishing()) {
                AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).create();
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                        new AccrualDetailsBackDismissListener(this));
                dialog.show();
            }
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * Sends a delete for the current request: day off by effective date key and status, time off
     * also with the start time passed as the stored string. The reply goes to
     * AccrualDetailsCallback.
     */
    public void loadRequestInfo() {
        try {
            RequestService service = ApiUtils
                    .createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            (("D".equals(AppGlobals.requestResponse.getReqType())) ? service
                    .deleteDayOff(AppGlobals.requestResponse.getEffDateSkey(),
                            AppGlobals.requestResponse.getReqStatus())
                    : service
                            .deleteTimeOff(AppGlobals.requestResponse.getEffDateSkey(),
                            AppGlobals.requestResponse.getStartTime(),
                            AppGlobals.requestResponse.getReqStatus()))
                    .observe(this, new AccrualDetailsCallback(this));
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * The context body is built before the call is made, from the text views on screen. The reply
     * goes to AccrualDetailsContextCallback, with this activity passed as the owner.
     */
    public void fetchRequestContext() {
        try {
            ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this)
                    .fetchRequestContext(buildContextDao())
                    .observe(this, new AccrualDetailsContextCallback(this));
        } catch (Exception exception) {
            AppLog.error(TAG, exception);
        }
    }

    /**
     * Copies the response into an add-request body with status "C", whatever the request's current
     * status. The numeric keys are turned into strings.
     */
    private ESSAddRequestPostDao buildAddRequestDao(ESSRequestResponse response) {
        ESSAddRequestPostDao addRequestDao = new ESSAddRequestPostDao();
        addRequestDao.setReqStatusCd("C");
        addRequestDao.setAvailCd(response.getReqType());
        addRequestDao.setEffDateSkey((new StringBuilder()).append(response.getEffDateSkey())
                .toString());
        addRequestDao.setEndDateSkey((new StringBuilder()).append(response.getEndDateSkey())
                .toString());
        addRequestDao.setReasonCd(response.getReasonCd());
        // Day off sends 0 for both times. Time off parses its stored minute strings, and a
        // non-numeric value throws to the caller. Any other type leaves both times unset.
        if ("D".equals(response.getReqType())) {
            addRequestDao.setStartTime(0);
            addRequestDao.setEndTime(0);
        } else if ("T".equals(response.getReqType())) {
            addRequestDao.setStartTime(Integer.parseInt(response.getStartTime()));
            addRequestDao.setEndTime(Integer.parseInt(response.getEndTime()));
        }
        addRequestDao.setDueByDateSkey((new StringBuilder()).append(response.getDueDate()).toString());
        addRequestDao.setEmpComment(response.getReqComment());
        return addRequestDao;
    }
}
