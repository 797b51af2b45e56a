/*
 * Lets the user add one of five timecard actions to the loaded week: a meal start/end pair, a
 * single clock punch, a shift start/end pair, a special pay entry, or a note. onCreate binds the
 * views and then loadIntentData reads the action type and week start from the extras. It derives
 * the date picker bounds, copies the week's punches out of AdvanceTimecardFragment.timecardData
 * and shows the one matching layout. Every list choice goes through
 * ESSTimeCardActionsCommonListActivity with request code 9999 and an ACTION_CODE, and
 * onActivityResult maps the chosen text back to a code field. On save, saveAction runs the
 * matching validator and then the submit method, which builds a TimecardData. The submit method
 * checks the data against the loaded punches and posts it through TimecardApi, with a callback
 * that handles the reply.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.LoginContextReader;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardCache;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardFragment;
import com.valmeza.android.rws.ess.advancetimecard.model.AccrualType;
import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;
import com.valmeza.android.rws.ess.advancetimecard.model.Department;
import com.valmeza.android.rws.ess.advancetimecard.model.PayCode;
import com.valmeza.android.rws.ess.advancetimecard.model.SpecialPay;
import com.valmeza.android.rws.ess.advancetimecard.model.TimecardActual;
import com.valmeza.android.rws.ess.advancetimecard.model.TimecardData;
import com.valmeza.android.rws.ess.advancetimecard.model.TimecardNotes;
import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.valmeza.android.rws.ess.advancetimecard.model.ValidationResult;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSDeletePunchPostDao;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSPunchDao;
import com.valmeza.android.rws.ess.model.ESSSpecialPayDao;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyButton;
import com.valmeza.android.rws.ess.views.MyRadioButton;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class ESSAddActionActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Tag passed to every AppLog call in this class; the dollar signs on each side are part of the
     * string.
     */
    static final String TAG = "$" + ESSAddActionActivity.class.getSimpleName()
            + "$";

    ESSApplication app;
    /**
     * Taken from AdvanceTimecardCache in loadIntentData. It supplies the person id for every
     * request, and the home unit and department that fill the lunch and clock punches and are the
     * defaults for the shift and special pay location fields.
     */
    private ESSProfileData profileData;
    MyTextView headerView;
    ImageButton closeButton;

    // Layouts
    LinearLayout lunchLayout;
    /**
     * loadIntentData makes exactly one of these five containers visible, chosen by comparing
     * actionType with string resources, and sets the other four to GONE.
     */
    LinearLayout clockLayout;
    LinearLayout shiftLayout;
    LinearLayout specialPayLayout;
    LinearLayout notesLayout;

    // Views for Lunch action
    MyTextView lunchDateView;
    MyTextView lunchEndDateView;
    MyTextView lunchStartTimeView;
    MyTextView lunchEndTimeView;
    MyTextView lunchReasonView;
    /**
     * These strings hold the last text chosen in each list screen and are sent back as
     * SELECTED_ITEM when that list opens again. selectedReason is shared by the shift, clock and
     * lunch reason pickers; the special pay reason picker overwrites it from its own field before
     * opening.
     */
    private String selectedActivity = "";
    private String selectedReason = "";
    private String selectedTransactionType = "";
    private String selectedPayCode = "";
    /**
     * -1 marks a time not yet picked. Each time picker fills both values of its pair with the
     * current hour and minute only when both are still -1, so the dialog first opens at the
     * current time. The validators and submit methods then read the hour and minute from these
     * fields rather than from the view text.
     */
    int mealStartHour = -1;
    int mealStartMinute = -1;
    int mealEndHour = -1;
    int mealEndMinute = -1;
    int clockHour = -1;
    int clockMinute = -1;
    int shiftStartHour = -1;
    int shiftStartMinute = -1;
    int shiftEndHour = -1;
    int shiftEndMinute = -1;
    /**
     * Codes found by reverse lookup of the chosen description in the matching map. Each stays
     * empty until a description matches, and a later pick that matches nothing leaves the previous
     * code in place.
     */
    private String lunchReasonCode = "";
    private String transactionTypeCode = "";
    private String clockReasonCode = "";
    /**
     * Unit and department written into both shift punches. They start at the home values, return
     * to them when the associate location radio is chosen, and change through the location and
     * department pickers. A location pick empties shiftDeptId until a department is chosen again.
     */
    private String shiftUnitId = "";
    private String shiftDeptId = "";
    private String activityCode = "";
    private String shiftReasonCode = "";
    /**
     * unitName comes from the UNIT_BASIC_DETAILS lookup and deptName from the home department id;
     * both feed the home location and department texts. With no unit found, unitName stays empty
     * and the location text ends with the dash.
     */
    private String unitName = "";
    private String deptName = "";
    /**
     * Unit and department sent with the special pay entry. They follow the same rules as the shift
     * pair, through selectSpecialPayLocation, setSpecialPayLocation and setSpecialPayDepartment.
     */
    private String specialPayUnitId = "";
    private String specialPayDeptId = "";
    /**
     * payCode is the key of the PayCode whose description was chosen in setPayCode. payReasonCode
     * is the key from payCodeMap chosen in setSpecialPayReason. Both go unchanged into the
     * SpecialPay built by submitSpecialPay.
     */
    private String payCode = "";
    private String payReasonCode = "";

    // Views for Clock Punch action
    MyTextView clockDateView;
    MyTextView clockTimeView;
    MyTextView clockTransactionView;
    MyTextView clockReasonView;

    // Views for add shift action
    MyTextView shiftStartDateView;
    MyTextView shiftEndDateView;
    MyTextView shiftStartTimeView;
    MyTextView shiftEndTimeView;
    MyTextView shiftLocationView;
    MyTextView shiftDepartmentView;
    MyTextView shiftActivityView;
    MyTextView shiftReasonView;
    MyRadioButton shiftAssociateRadio;
    MyRadioButton shiftAlternateRadio;

    // Views for add special pay action
    MyTextView specialPayDateView;
    MyTextView specialPayCodeView;
    MyTextView specialPayUsageView;
    MyTextView specialPayUnitsView;
    MyTextView specialPayLocationView;
    MyTextView specialPayDepartmentView;
    MyTextView specialPayReasonView;
    MyRadioButton specialPayAssociateRadio;
    MyRadioButton specialPayAlternateRadio;

    // Views for add notes action
    MyTextView noteTypeView;
    MyTextView noteDateView;
    MyTextView noteTextView;
    MyButton cancelButton;
    MyButton saveButton;
    LinearLayout noteDateLayout;
    MyRadioButton dailyNotesRadio;
    MyRadioButton weeklyNotesRadio;
    View noteDateDivider;

    ImageView lunchReasonIcon;
    ImageView punchReasonIcon;
    ImageView shiftReasonIcon;
    LinearLayout shiftActivityLayout;
    View shiftActivityDivider;
    LinearLayout shiftLocationLayout;
    LinearLayout specialPayLocationLayout;

    /**
     * Units searched by setShiftLocation and setSpecialPayLocation to confirm the unit id typed at
     * the front of a chosen location. The list is static, so every instance of this activity
     * shares the same contents.
     */
    public static List<Unit> timeCodes = new ArrayList<Unit>();

    /**
     * "D" or "W", switched by selectNoteFrequency and passed as the frequency argument of
     * saveTimecardNotes in postNote.
     */
    String noteFrequency = "D";
    /**
     * Label from the intent extras. It is compared by equals against string resources to choose
     * the layout, the validator and the submit path. It is also sent as ACTION_TYPE to every list
     * screen and comes back in onActivityResult.
     */
    String actionType = "";
    /**
     * Both bounds are yyyyMMdd integers given to every TimecardDatePickerPopup. minDate is the day
     * before the week start and maxDate the day after the week end, so a punch can fall one day
     * outside the week on each side.
     */
    public int minDate = 0;
    public int maxDate = 0;
    /**
     * Week start as yyyyMMdd from the extras. It is parsed once for the date bounds and then
     * passed as the week argument of every TimecardApi call.
     */
    String weekStartDate;
    /**
     * Text of the last department and location picked. The location value is echoed to the
     * location list as its selected item.
     */
    private String selectedDepartment = "";
    private String selectedLocation = "";
    /**
     * Set to true by validateClockPunch and validatePunchSequence when they have already shown a
     * specific alert. submitClock clears it before validating and shows its generic message only
     * while it is still false, so the user never gets two alerts for one rejection.
     */
    private boolean warningShown = false;
    /**
     * Read once in onCreate from the USE_24HR_FMT property; "Y" makes every time picker open in
     * 24-hour mode with its own listener class.
     */
    private boolean use24HourFormat = false;
    /**
     * Display lists built from the description maps and sent as ITEM_LIST. reasonNames is sorted
     * once in loadIntentData. The activity and pay code lists are sorted in place each time their
     * picker opens. transactionTypeNames is never sorted, so it keeps the key order of
     * transactionTypeMap.
     */
    private ArrayList<String> reasonNames = new ArrayList<String>();
    private ArrayList<String> payCodeNames = new ArrayList<String>();
    private ArrayList<String> transactionTypeNames = new ArrayList<String>();
    private ArrayList<String> activityNames = new ArrayList<String>();
    /**
     * Departments matched by exact name in setShiftDepartment and setSpecialPayDepartment to get
     * the department id. departmentNames is what the department pickers show.
     */
    List<Department> departments = new ArrayList<Department>();
    private ArrayList<String> locationNames = new ArrayList<String>();
    ArrayList<String> departmentNames = new ArrayList<String>();
    ArrayList<String> unitNames = new ArrayList<String>();
    /**
     * buildItemList sorts each list and turns them into two groups, each under its own header row,
     * for the pay code picker.
     */
    ArrayList<String> primaryItems = new ArrayList<String>();
    ArrayList<String> secondaryItems = new ArrayList<String>();
    /**
     * Code-to-description maps, replaced from LoginContextReader in loadIntentData. The setters
     * search them by value, so the description shown in the list is the only link back to the
     * code. With two equal descriptions, the first one met in the map's order wins.
     */
    private Map<String, String> reasonMap = new HashMap<String, String>();
    private Map<String, String> payCodeMap = new HashMap<String, String>();
    /**
     * A TreeMap keyed by the numeric transaction type, so transactionTypeNames is filled in
     * ascending code order. validatePunchSequence and validateClockPunch also look up names here
     * by code to build their alert texts.
     */
    private TreeMap<Integer, String> transactionTypeMap = new TreeMap<Integer, String>();
    private Map<String, ActivityCode> activityMap = new HashMap<String, ActivityCode>();
    /**
     * PayCode details keyed by pay code. setPayCode searches them by description to find the code
     * and its unit of usage.
     */
    Map<String, PayCode> payCodeInfoMap = new HashMap<String, PayCode>();
    /**
     * Both maps are set only when the special pay layout is chosen. setPayCode uses them to label
     * the units field: accrual types by pay code, and unit descriptions by unit code.
     */
    private Map<String, AccrualType> payCodeUnitMap;
    private Map<String, String> unitLabels;
    /**
     * Flat copy of every punch of every shift in the loaded week, in shift order and then punch
     * order. loadIntentData fills each punch date from its shift date and replaces a null actual
     * time with 0. submitClock filters it by day and checkDuplicateTimes scans all of it.
     */
    private List<Punch> punches = new ArrayList<Punch>();
    /**
     * Mirrors the TIMECARD_EDIT_REASON feature flag; when true, the lunch, clock and shift
     * validators also require a reason.
     */
    private boolean editReasonRequired = false;
    /**
     * Holds the week end date formatted as yyyyMMdd, computed from DateTimeUtils.endOfWeek in
     * loadIntentData. It is sent as the third argument of getPayCodes.
     */
    private String weekStartKey = "";

    /**
     * Stays null until buildItemList runs. showSpecialPayCodePicker sends it as a Serializable
     * ITEM_LIST in place of a plain name list, so that the list screen gets the header rows.
     */
    private ArrayList<ValidationResult> listItems;

    /**
     * Posts the special pay built from the given data
     */
    private void sendAddRequest(TimecardData dao) {
        // Reached only through submitSpecialPayRequest and sendSpecialPay. buildPunchPostDao turns
        // the special pay list into the post body, and ResponseErrorCallback handles the reply. A
        // failure while building or sending the call is only logged, so no callback runs.
        try {
            ApiUtils
                    .createRxService(TimecardApi.class,
                            RwsNetUtil.getRwsUrl(this), this)
                    .addSpecialPay(String.valueOf(profileData.getPersonId()),
                            weekStartDate, buildPunchPostDao(dao))
                    .execute(this, new ResponseErrorCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Builds list of {@link ValidationResult} items to be used as source for
     * the pay code list
     */
    final void buildItemList() {
        // The valid flag marks header rows here, not validity. Example: primaryItems ["B","A"] and
        // secondaryItems ["C"] give header(primary), A, B, header(secondary), C, with valid set
        // only on the two headers. A group whose list is empty adds no header at all. Both source
        // lists are sorted in place, so they stay sorted afterwards.
        listItems = new ArrayList<ValidationResult>();
        ValidationResult item;

        Collections.sort(primaryItems);
        Collections.sort(secondaryItems);

        if (!primaryItems.isEmpty()) {
            item = new ValidationResult();
            item.setValid(true);
            item.setMessage(getString(R.string.R_1000000001030));
            listItems.add(item);

            for (String txt : primaryItems) {
                item = new ValidationResult();
                item.setMessage(txt);
                item.setValid(false);
                listItems.add(item);
            }
        }
        if (!secondaryItems.isEmpty()) {
            item = new ValidationResult();
            item.setValid(true);
            item.setMessage(getString(R.string.R_1000000001031));
            listItems.add(item);
            for (String txt : secondaryItems) {
                item = new ValidationResult();
                item.setMessage(txt);
                item.setValid(false);
                listItems.add(item);
            }
        }

    }

    /**
     * Posts the adjusted punches built from the given data
     */
    private void sendUpdateRequest(TimecardData dao) {
        // Shared by the lunch, clock and shift submissions. Each posts its TimecardActual list as
        // adjusted punches for the person and week and leaves the reply to
        // ResponseMessageCallback. As with sendAddRequest, an exception here is only logged.
        try {
            TimecardApi timecardApi = ApiUtils.createRxService(
                    TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            timecardApi
                    .addAdjustedPunch(String.valueOf(profileData.getPersonId()),
                            weekStartDate, buildPunchPostDao(dao))
                    .execute(this, new ResponseMessageCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Queries shiftUnitId when it is set, otherwise the other field, or an empty id when both are
     * blank. The result goes to DepartmentListCallback.
     */
    private void loadDepartments() {
        // loadIntentData calls this once, and onActivityResult calls it again after every location
        // pick, so the department data follows the chosen unit. DepartmentListCallback receives
        // the reply.
        try {
            String currentUnitId = "";
            if (!CommonUtils.isBlank(shiftUnitId))
                currentUnitId = shiftUnitId;

            else if (!CommonUtils.isBlank(specialPayDeptId))
                currentUnitId = specialPayDeptId;

            TimecardApi timecardApi = ApiUtils.createRxService(
                    TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            timecardApi.getShiftDetails(currentUnitId).execute(this,
                    new DepartmentListCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    private void loadSpecialPayCodes() {
        // Called only for the special pay action, after the accrual maps are loaded. It asks for
        // the pay codes valid between weekStartDate and weekStartKey, which holds the week end,
        // and PayCodeCallback handles the reply.
        try {
            TimecardApi timecardApi = ApiUtils.createRxService(
                    TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            timecardApi
                    .getPayCodes(String.valueOf(profileData.getPersonId()),
                            weekStartDate, weekStartKey)
                    .execute(this, new PayCodeCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    private void loadIntentData() throws Exception {
        // With no extras, nothing below runs: actionType stays empty, no layout or header is set,
        // and every branch of saveAction is skipped.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            profileData = AdvanceTimecardCache.getProfile();
            actionType = data.getString("actionType");
            weekStartDate = data.getString("weekStartDate");

            // A null or unparseable week start throws here. The exception propagates through init
            // to the catch in onCreate, so setClickListeners and applyFeatureFlags never run.
            Date weekStartDateFormatted = new SimpleDateFormat("yyyyMMdd",
                    Locale.US).parse(weekStartDate);

            // minDate is the week start moved back one calendar day. The Calendar carries month
            // and year changes, so the integer stays a valid yyyyMMdd value.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(weekStartDateFormatted);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            Date dayBefore = calendar.getTime();
            minDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd",
                    Locale.US).format(dayBefore));

            // The same calendar is reused for the upper bound: the week end moved forward one day
            // becomes maxDate, while the week end itself, unshifted, becomes weekStartKey.
            Date formattedWeekEndDate = DateTimeUtils
                    .endOfWeek(weekStartDateFormatted);

            weekStartKey = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .format(formattedWeekEndDate);
            calendar.setTime(formattedWeekEndDate);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            Date dayAfter = calendar.getTime();

            maxDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd",
                    Locale.US).format(dayAfter));

            // Rewrites the shared fragment data in place before copying each punch. Giving each
            // punch its shift date lets submitClock group punches by day. Replacing a null actual
            // time with 0 lets the later code treat a missing time as the value 0, as the
            // validators do.
            if (AdvanceTimecardFragment.timecardData != null
                    && !DateTimeUtils.isEmptyCollection(AdvanceTimecardFragment.timecardData
                            .getShifts())) {
                for (int i = 0; i < AdvanceTimecardFragment.timecardData
                        .getShifts().size(); i++) {
                    for (int j = 0; j < AdvanceTimecardFragment.timecardData
                            .getShifts().get(i).getPunches().size(); j++) {
                        AdvanceTimecardFragment.timecardData.getShifts().get(i)
                                .getPunches().get(j)
                                .setPunchDate(AdvanceTimecardFragment.timecardData
                                        .getShifts().get(i).getShiftDate());
                        if (AdvanceTimecardFragment.timecardData.getShifts()
                                .get(i).getPunches().get(j).getActualTime() == null)
                            AdvanceTimecardFragment.timecardData.getShifts()
                                    .get(i).getPunches().get(j)
                                    .setActualTime(0L);

                        punches.add(AdvanceTimecardFragment.timecardData
                                .getShifts().get(i).getPunches().get(j));
                    }
                }
            }

            // Each branch shows one layout and sets that action's defaults. An actionType that
            // matches none of the five resources leaves every layout as inflated. A null
            // actionType throws here and ends up in the onCreate catch.
            if (actionType.equals(getString(R.string.R_1000000000994))) {
                lunchLayout.setVisibility(View.VISIBLE);
                clockLayout.setVisibility(View.GONE);
                shiftLayout.setVisibility(View.GONE);
                specialPayLayout.setVisibility(View.GONE);
                notesLayout.setVisibility(View.GONE);
            } else if (actionType.equals(getString(R.string.R_1000000000993))) {
                lunchLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.VISIBLE);
                shiftLayout.setVisibility(View.GONE);
                specialPayLayout.setVisibility(View.GONE);
                notesLayout.setVisibility(View.GONE);
            } else if (actionType.equals(getString(R.string.R_1000000000992))) {
                lunchLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                shiftLayout.setVisibility(View.VISIBLE);
                specialPayLayout.setVisibility(View.GONE);
                notesLayout.setVisibility(View.GONE);

                // The shift form starts on the associate (home) location, so both punches default
                // to the home unit and department.
                shiftAssociateRadio.setChecked(true);
                shiftUnitId = profileData.getHomeUnitId();
                shiftDeptId = profileData.getHomeDeptId();
            } else if (actionType.equals(getString(R.string.R_1000000000995))) {
                lunchLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                shiftLayout.setVisibility(View.GONE);
                specialPayLayout.setVisibility(View.VISIBLE);
                notesLayout.setVisibility(View.GONE);
                // The usage field starts unfocusable, and enableSpecialPayUsage makes it editable
                // on its first tap. The accrual maps must be loaded before the pay code reply
                // arrives, because setPayCode reads them to label the units.
                specialPayAssociateRadio.setChecked(true);

                specialPayUnitId = profileData.getHomeUnitId();
                specialPayDeptId = profileData.getHomeDeptId();
                specialPayUsageView.setFocusable(false);
                specialPayUsageView.setFocusableInTouchMode(false);
                payCodeUnitMap = LoginContextReader.getAccrualTypes();
                unitLabels = LoginContextReader.getAccrualUnitsDescriptions();
                loadSpecialPayCodes();
            } else if (actionType.equals(getString(R.string.R_1000000000808))) {
                lunchLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                shiftLayout.setVisibility(View.GONE);
                specialPayLayout.setVisibility(View.GONE);
                notesLayout.setVisibility(View.VISIBLE);
                // Notes start as daily with the daily radio checked. The note text is not editable
                // until enableNoteEditing runs on the first tap.
                noteTypeView.setText("Daily Notes");
                noteFrequency = "D";
                weeklyNotesRadio.setChecked(false);
                dailyNotesRadio.setChecked(true);
                noteTextView.setFocusable(false);
                noteTextView.setFocusableInTouchMode(false);
            }

            // Failures in this lookup block are caught here, so an exception skips the rest of the
            // block, including loadDepartments and the name lists. The header text below is still
            // set.
            try {
                ESSUnitContactInfoDetailsDAO unit = (ESSUnitContactInfoDetailsDAO) ESSDataLookups
                        .getGlobalValue(new ContactInfoTypeToken(this).getType(),
                                "UNIT_BASIC_DETAILS");

                reasonMap = LoginContextReader.getPunchReasonCodeDescriptions();
                payCodeMap = LoginContextReader
                        .getSpecialPayReasonCodeDescriptions();
                transactionTypeMap = LoginContextReader
                        .getTransactionTypeDescriptions(this);
                activityMap = LoginContextReader.getActivityCodes();

                if (unit != null) {
                    unitName = unit.getUnitName();
                }

                // The home location text has the form "unit id - unit name". It is written for
                // both the shift and special pay forms whatever the action type, because both
                // default to the home location.
                deptName = ESSDataLookups.getDepartmentNameOrId(profileData
                        .getHomeDeptId());
                shiftLocationView.setText(String.format("%s - %s",
                        profileData.getHomeUnitId(), unitName));
                shiftUnitId = profileData.getHomeUnitId();
                shiftDeptId = profileData.getHomeDeptId();

                specialPayLocationView.setText(String.format("%s - %s",
                        profileData.getHomeUnitId(), unitName));
                specialPayUnitId = profileData.getHomeUnitId();
                specialPayLocationView.setText(String.format("%s - %s",
                        profileData.getHomeUnitId(), unitName));
                specialPayDepartmentView.setText(deptName);
                specialPayDeptId = profileData.getHomeDeptId();

                // Runs for every action type, so the department data is requested even when the
                // form does not show departments.
                loadDepartments();

                // The display lists take only the map values. Each code is found again later by
                // searching for its description, so the lists must be built from the same maps the
                // setters search.
                for (Map.Entry<String, String> entry : reasonMap.entrySet()) {
                    reasonNames.add(entry.getValue());
                }

                for (Map.Entry<Integer, String> entry : transactionTypeMap
                        .entrySet()) {
                    transactionTypeNames.add(entry.getValue());
                }

                for (Map.Entry<String, ActivityCode> entry : activityMap
                        .entrySet()) {
                    activityNames.add(entry.getValue().getDescription());
                }

                for (Map.Entry<String, String> entry : payCodeMap.entrySet()) {
                    payCodeNames.add(entry.getValue());
                }

                Collections.sort(reasonNames);

            } catch (Exception e) {
                AppLog.error(TAG, e);
            }

            headerView.setText(actionType);

        }
    }

    private void applyFeatureFlags() {
        // Each flag is on only when its PRODUCT_FEATURES value equals "Y"; a missing key turns it
        // off. If the lookup throws, the error is logged and the views keep their layout defaults.
        try {
            Map<?, ?> featureFlags = ESSDataLookups.getGlobalMap(
                    "PRODUCT_FEATURES");
            if ("Y".equals(featureFlags.get("TIMECARD_EDIT_REASON"))) {
                editReasonRequired = true;
                // The reason icons use INVISIBLE rather than GONE, so the rows keep the same
                // layout whether or not a reason is required. The activity row and its divider use
                // GONE and disappear entirely.
                lunchReasonIcon.setVisibility(View.VISIBLE);
                punchReasonIcon.setVisibility(View.VISIBLE);
                shiftReasonIcon.setVisibility(View.VISIBLE);
            } else {
                editReasonRequired = false;
                lunchReasonIcon.setVisibility(View.INVISIBLE);
                punchReasonIcon.setVisibility(View.INVISIBLE);
                shiftReasonIcon.setVisibility(View.INVISIBLE);
            }

            if ("Y".equals(featureFlags.get("DISPLAY_ACTIVITY_CODE"))) {
                shiftActivityLayout.setVisibility(View.VISIBLE);
                shiftActivityDivider.setVisibility(View.VISIBLE);
            } else {
                shiftActivityLayout.setVisibility(View.GONE);
                shiftActivityDivider.setVisibility(View.GONE);
            }

            // Both location fields start without the dropdown arrow. The arrow is added only when
            // the alternate location radio is chosen.
            specialPayLocationView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
            shiftLocationView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);

            if ("Y".equals(featureFlags.get("ALT_CHARGE_LOC"))) {
                shiftLocationLayout.setVisibility(View.VISIBLE);
                specialPayLocationLayout.setVisibility(View.VISIBLE);
            } else {
                shiftLocationLayout.setVisibility(View.GONE);
                specialPayLocationLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    private void setClickListeners() {
        // Every listener is this activity, so onClick sends each tap by view id. The five
        // containers, the note date row and its divider also register, but onClick has no case for
        // their ids, so taps on them reach the default branch and do nothing.
        closeButton.setOnClickListener(this);
        lunchDateView.setOnClickListener(this);
        lunchEndDateView.setOnClickListener(this);
        lunchStartTimeView.setOnClickListener(this);
        lunchEndTimeView.setOnClickListener(this);
        lunchReasonView.setOnClickListener(this);

        lunchLayout.setOnClickListener(this);
        clockLayout.setOnClickListener(this);
        shiftLayout.setOnClickListener(this);
        specialPayLayout.setOnClickListener(this);
        notesLayout.setOnClickListener(this);

        clockDateView.setOnClickListener(this);
        clockTimeView.setOnClickListener(this);
        clockTransactionView.setOnClickListener(this);
        clockReasonView.setOnClickListener(this);

        shiftStartDateView.setOnClickListener(this);
        shiftEndDateView.setOnClickListener(this);
        shiftStartTimeView.setOnClickListener(this);
        shiftEndTimeView.setOnClickListener(this);
        shiftLocationView.setOnClickListener(this);
        shiftDepartmentView.setOnClickListener(this);
        shiftActivityView.setOnClickListener(this);
        shiftReasonView.setOnClickListener(this);
        shiftAssociateRadio.setOnClickListener(this);
        shiftAlternateRadio.setOnClickListener(this);

        specialPayDateView.setOnClickListener(this);
        specialPayCodeView.setOnClickListener(this);
        specialPayUsageView.setOnClickListener(this);
        specialPayUnitsView.setOnClickListener(this);
        specialPayLocationView.setOnClickListener(this);
        specialPayDepartmentView.setOnClickListener(this);
        specialPayReasonView.setOnClickListener(this);
        specialPayAssociateRadio.setOnClickListener(this);
        specialPayAlternateRadio.setOnClickListener(this);

        noteTypeView.setOnClickListener(this);
        noteDateView.setOnClickListener(this);
        noteTextView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        noteDateLayout.setOnClickListener(this);
        dailyNotesRadio.setOnClickListener(this);
        weeklyNotesRadio.setOnClickListener(this);
        noteDateDivider.setOnClickListener(this);

    }

    private void bindViews() {
        // Must run first in init, because loadIntentData and applyFeatureFlags write to these
        // views straight away.
        headerView = findViewById(R.id.tv_action_header);
        closeButton = findViewById(R.id.btn_close);
        lunchDateView = findViewById(R.id.tv_add_lunch_date);
        lunchEndDateView = findViewById(R.id.tv_add_lunch_endDate);
        lunchStartTimeView = findViewById(R.id.tv_add_lunch_meal_start_time);
        lunchEndTimeView = findViewById(R.id.tv_add_lunch_meal_end_time);
        lunchReasonView = findViewById(R.id.tv_add_lunch_reason);

        lunchLayout = findViewById(R.id.add_lunch_LL);
        clockLayout = findViewById(R.id.add_clock_LL);
        shiftLayout = findViewById(R.id.add_shift_LL);
        specialPayLayout = findViewById(R.id.add_special_pay_LL);
        notesLayout = findViewById(R.id.add_notes_LL);

        clockDateView = findViewById(R.id.tv_add_clock_date);
        clockTimeView = findViewById(R.id.tv_add_clock_time);
        clockTransactionView = findViewById(R.id.tv_add_clock_transaction_type);
        clockReasonView = findViewById(R.id.tv_add_clock_reason);

        shiftStartDateView = findViewById(R.id.tv_add_shift_start_date);
        shiftEndDateView = findViewById(R.id.tv_add_shift_end_date);
        shiftStartTimeView = findViewById(R.id.tv_add_shift_start_time);
        shiftEndTimeView = findViewById(R.id.tv_add_shift_end_time);
        shiftLocationView = findViewById(R.id.tv_add_shift_location);
        shiftDepartmentView = findViewById(R.id.tv_add_shift_department);
        shiftActivityView = findViewById(R.id.tv_add_shift_activity);
        shiftReasonView = findViewById(R.id.tv_add_shift_reason);
        shiftAssociateRadio = findViewById(R.id.radioAddShiftAssociateLocation);
        shiftAlternateRadio = findViewById(R.id.radioAddShiftAlternateLocation);

        specialPayDateView = findViewById(R.id.tv_add_special_pay_date);
        specialPayCodeView = findViewById(R.id.tv_add_special_pay_pay_code);
        specialPayUsageView = findViewById(R.id.tv_add_special_pay_usage_code);
        specialPayUnitsView = findViewById(R.id.tv_add_special_pay_units);
        specialPayLocationView = findViewById(R.id.tv_add_special_pay_location);
        specialPayDepartmentView = findViewById(R.id.tv_add_special_pay_department);
        specialPayReasonView = findViewById(R.id.tv_add_special_pay_reason);
        specialPayAssociateRadio = findViewById(R.id.radioAddSpecialPayAssociateLocation);
        specialPayAlternateRadio = findViewById(R.id.radioAddSpecialPayAlternateLocation);

        noteTypeView = findViewById(R.id.tv_add_note_type);
        noteDateView = findViewById(R.id.tv_add_note_date);
        noteTextView = findViewById(R.id.tv_add_note_text);
        cancelButton = findViewById(R.id.btn_add_action_cancel);
        saveButton = findViewById(R.id.btn_add_action_save);
        noteDateLayout = findViewById(R.id.addNoteDateLL);
        dailyNotesRadio = findViewById(R.id.rbDailyNotes);
        weeklyNotesRadio = findViewById(R.id.rbWeeklyNotes);
        noteDateDivider = findViewById(R.id.viewAboveNoteDateLL);

        lunchReasonIcon = findViewById(R.id.addLunchReasonIV);
        punchReasonIcon = findViewById(R.id.addPunchReasonIV);
        shiftReasonIcon = findViewById(R.id.addShiftReasonIV);
        shiftActivityLayout = findViewById(R.id.addShiftActivityCodeLL);
        shiftActivityDivider = findViewById(R.id.addShiftView);
        shiftLocationLayout = findViewById(R.id.addShiftLocationLL);
        specialPayLocationLayout = findViewById(R.id.addSpecialPayLocationLL);

    }

    /**
     * Validation for Clock Punch Action
     */
    private boolean validateClock() {
        // Checks stop at the first empty field and alert with the shared action title, so the user
        // sees one missing item at a time. The reason is checked only when editReasonRequired is
        // set.
        if (CommonUtils.isBlank(String.valueOf(clockTransactionView.getText()))) {
            showAlert(getString(R.string.R_1000000000993),
                    getString(R.string.R_1000000000663));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(clockDateView.getText()))) {
            showAlert(getString(R.string.R_1000000000993),
                    getString(R.string.R_1000000001006));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(clockTimeView.getText()))) {
            showAlert(getString(R.string.R_1000000000993),
                    getString(R.string.R_1000000000660));
            return false;
        }
        if (editReasonRequired
                && CommonUtils.isBlank(String.valueOf(clockReasonView.getText()))) {
            showAlert(getString(R.string.R_1000000000993),
                    getString(R.string.R_1000000000662));
            return false;
        }

        return true;
    }

    /**
     * Validation for Lunch Action
     */
    private boolean validateLunch() {

        // The field checks run first, in the order date, start time, end date, end time, reason,
        // and the first failure stops the method.
        if (CommonUtils.isBlank(String.valueOf(lunchDateView.getText()))) {
            showAlert(getString(R.string.R_1000000000994),
                    getString(R.string.R_1000000001006));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(lunchStartTimeView.getText()))) {
            showAlert(getString(R.string.R_1000000000994),
                    getString(R.string.R_1000000000660));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(lunchEndDateView.getText()))) {
            showAlert(getString(R.string.R_1000000000994),
                    getString(R.string.R_1000000000665));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(lunchEndTimeView.getText()))) {
            showAlert(getString(R.string.R_1000000000994),
                    getString(R.string.R_1000000000661));
            return false;
        }
        if (editReasonRequired
                && CommonUtils.isBlank(String.valueOf(lunchReasonView.getText()))) {
            showAlert(getString(R.string.R_1000000000994),
                    getString(R.string.R_1000000000662));
            return false;
        }

        // If a date fails to parse, the current date is used instead, so the span check below
        // still runs.
        Date dt = new Date();
        Date dt2 = new Date();
        try {
            dt = new SimpleDateFormat(AppGlobals.datePattern,
                    Locale.getDefault()).parse(lunchDateView.getText()
                    .toString());
            dt2 = new SimpleDateFormat(AppGlobals.datePattern,
                    Locale.getDefault()).parse(lunchEndDateView.getText()
                    .toString());
        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.HOUR_OF_DAY, 0);
        calendar.add(Calendar.MINUTE, 0);
        // Each bound is its parsed date moved forward by the picked hour and minute. The span uses
        // the absolute difference, so order is not checked here; submitLunch rejects an end that
        // is not after the start. Example: start 22:00 on one day and end 01:00 the next gives 3
        // hours and passes. An end at 23:00 the next day gives 25 hours and is rejected. toHours
        // truncates, so 23 h 59 min still passes.
        calendar.add(Calendar.HOUR_OF_DAY, mealStartHour);
        calendar.add(Calendar.MINUTE, mealStartMinute);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(dt2);
        calendar2.add(Calendar.HOUR_OF_DAY, 0);
        calendar2.add(Calendar.MINUTE, 0);
        calendar2.add(Calendar.HOUR_OF_DAY, mealEndHour);
        calendar2.add(Calendar.MINUTE, mealEndMinute);

        if (TimeUnit.MILLISECONDS.toHours(Math.abs((calendar2
                .getTimeInMillis() - calendar.getTimeInMillis()))) >= 24) {
            showAlert(getString(R.string.R_1000000000994),
                    getString(R.string.R_1000000001033));
            return false;
        }

        return true;

    }

    /**
     * Validation for Note Action
     */
    private boolean validateNote() {

        // Only the note text is required; neither the frequency nor the note date is checked.
        if (CommonUtils.isBlank(String.valueOf(noteTextView.getText()))) {
            showAlert(getString(R.string.R_1000000000808),
                    getString(R.string.R_1000000001008));
            return false;
        }
        return true;

    }

    /**
     * Validation for Shift Action
     */
    private boolean validateShift() {
        // Same pattern as validateLunch, with location and department also required. The order of
        // the checks fixes which missing field the user is told about first.
        if (CommonUtils.isBlank(String.valueOf(shiftStartDateView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000664));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(shiftEndDateView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000665));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(shiftStartTimeView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000660));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(shiftEndTimeView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000661));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(shiftLocationView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000666));
            return false;
        }
        if (CommonUtils
                .isBlank(String.valueOf(shiftDepartmentView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000667));
            return false;
        }
        if (editReasonRequired
                && CommonUtils.isBlank(String.valueOf(shiftReasonView.getText()))) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000000662));
            return false;
        }

        Date dt = new Date();
        Date dt2 = new Date();
        try {
            dt = new SimpleDateFormat(AppGlobals.datePattern,
                    Locale.getDefault()).parse(shiftStartDateView.getText()
                    .toString());
            dt2 = new SimpleDateFormat(AppGlobals.datePattern,
                    Locale.getDefault()).parse(shiftEndDateView.getText()
                    .toString());
        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.HOUR_OF_DAY, 0);
        calendar.add(Calendar.MINUTE, 0);
        // Same 24-hour rule as the meal: start and end, each built from its own date plus picked
        // time, must be less than 24 whole hours apart in either direction.
        calendar.add(Calendar.HOUR_OF_DAY, shiftStartHour);
        calendar.add(Calendar.MINUTE, shiftStartMinute);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(dt2);
        calendar2.add(Calendar.HOUR_OF_DAY, 0);
        calendar2.add(Calendar.MINUTE, 0);
        calendar2.add(Calendar.HOUR_OF_DAY, shiftEndHour);
        calendar2.add(Calendar.MINUTE, shiftEndMinute);

        if (TimeUnit.MILLISECONDS.toHours(Math.abs((calendar2
                .getTimeInMillis() - calendar.getTimeInMillis()))) >= 24) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000001034));
            return false;
        }

        return true;

    }

    /**
     * Validation for Special Pay Action
     */
    private boolean validateSpecialPay() {
        // Checks date, pay code, usage, location and department in that order. The units field and
        // the reason are not required here.
        if (CommonUtils.isBlank(String.valueOf(specialPayDateView.getText()))) {
            showAlert(getString(R.string.R_1000000000995),
                    getString(R.string.R_1000000000664));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(specialPayCodeView.getText()))) {
            showAlert(getString(R.string.R_1000000000995),
                    getString(R.string.R_1000000000669));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(specialPayUsageView.getText()))) {
            showAlert(getString(R.string.R_1000000000995),
                    getString(R.string.R_1000000001007));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(specialPayLocationView
                .getText()))) {
            showAlert(getString(R.string.R_1000000000995),
                    getString(R.string.R_1000000000666));
            return false;
        }
        if (CommonUtils.isBlank(String.valueOf(specialPayDepartmentView
                .getText()))) {
            showAlert(getString(R.string.R_1000000000995),
                    getString(R.string.R_1000000000667));
            return false;
        }

        return true;

    }

    /**
     * Submits Clock Action
     */
    private void submitClock() throws Exception {

        // Builds a single punch from the clock form. A missing transaction code or an exception
        // from the punch filter below propagates to the catch in saveAction.
        TimecardData dao = new TimecardData();
        List<TimecardActual> timeCodes = new ArrayList<TimecardActual>();
        TimecardActual timecardActual = new TimecardActual();
        Date date = new Date();
        try {
            date = new SimpleDateFormat(AppGlobals.datePattern,
                    Locale.getDefault()).parse(clockDateView.getText()
                    .toString());
        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }
        timecardActual.setTransactionType(Integer.parseInt(transactionTypeCode));
        // Punch dates travel as yyyyMMdd integers and actual times as yyyyMMddHHmmss longs. In
        // that form numeric order matches time order, which is why the validators compare times
        // with plain < and >. Example: 14:05 on a day D encodes as D followed by 140500.
        timecardActual.setPunchDate(Integer.parseInt((new SimpleDateFormat(
                "yyyyMMdd", Locale.US).format(date))));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, 0);
        calendar.add(Calendar.MINUTE, 0);
        // set, not add, replaces the parsed date's hour and minute with the picked clock time.
        calendar.set(Calendar.HOUR_OF_DAY, clockHour);
        calendar.set(Calendar.MINUTE, clockMinute);

        timecardActual
                .setActualTime(Long.parseLong(new SimpleDateFormat(
                        "yyyyMMddHHmmss", Locale.US)
                        .format(calendar.getTime())));
        timecardActual.setUnitId(profileData.getHomeUnitId());
        timecardActual.setDeptId(profileData.getHomeDeptId());
        timecardActual.setReasonCode(clockReasonCode);
        timecardActual.setActivityCode("");
        timecardActual.setAdjPunchId(0);
        timeCodes.add(timecardActual);
        dao.setActuals(timeCodes);
        dao.setLastUpdateTimeLoaded(AdvanceTimecardFragment.timecardData
                .getLastUpdateTime());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        calendar2.add(Calendar.DAY_OF_YEAR, -1);
        calendar2.setTime(date);
        calendar2.add(Calendar.DAY_OF_YEAR, 1);

        // punches recorded on the same day as the new punch
        List<Punch> punches = new ArrayList<Punch>();
        // Date.compareTo returns -1, 0 or 1, and the two comparisons are negatives of each other.
        // Their product is 0 only when the dates are equal and -1 otherwise, so the >= 0 test
        // keeps only punches whose yyyyMMdd date equals the new punch's day. Punches with date 0
        // are skipped before parsing.
        for (Punch punch : this.punches) {
            if (punch.getPunchDate() != 0) {
                Date itemDate = new SimpleDateFormat("yyyyMMdd",
                        Locale.US).parse(String.valueOf(punch
                        .getPunchDate()));
                int compareResultMax = date.compareTo(itemDate);
                int compareResultBack = itemDate.compareTo(date);

                if ((compareResultMax * compareResultBack) >= 0) {
                    punches.add(punch);
                }
            }
        }

        warningShown = false;
        // checkDuplicateTimes gets the same time twice because there is only one punch; it shows
        // its own alert when it finds a match. When validateClockPunch rejects without a specific
        // alert, the generic message names the chosen transaction type from transactionTypeMap.
        if (checkDuplicateTimes(timeCodes.get(0).getActualTime(), timeCodes.get(0)
                .getActualTime())) {
            if (validateClockPunch(timeCodes.get(0).getTransactionType(), punches,
                    timeCodes.get(0).getActualTime())) {
                sendUpdateRequest(dao);
            } else {
                if (!warningShown) {
                    showAlert(
                            getString(R.string.R_1000000000993),
                            transactionTypeMap.get(Integer
                                    .valueOf(transactionTypeCode))
                                    + " " + getString(R.string.R_1000000000998));
                }
                app.dismissProgressDialog();
            }
        } else {
            app.dismissProgressDialog();
        }

    }

    /**
     * Submits Lunch Action
     */
    private void submitLunch() {

        // Builds two punches: type 3 at the start date and start time, then type 4 at the end date
        // and end time. Both use the home unit and department and lunchReasonCode. saveAction has
        // already shown progress, so every failure branch and the catch dismiss it.
        try {
            TimecardData dao = new TimecardData();
            List<TimecardActual> timeCodes = new ArrayList<TimecardActual>();
            Date dt = new Date();
            Date dt2 = new Date();
            try {
                dt = new SimpleDateFormat(AppGlobals.datePattern,
                        Locale.getDefault()).parse(lunchDateView.getText()
                        .toString());
                dt2 = new SimpleDateFormat(AppGlobals.datePattern,
                        Locale.getDefault()).parse(lunchEndDateView.getText()
                        .toString());
            } catch (ParseException e) {
                AppLog.error(TAG, e);
            }

            for (int i = 0; i < 2; i++) {
                TimecardActual timecardActual = new TimecardActual();
                if (i == 0) {
                    timecardActual.setTransactionType(3);
                    timecardActual.setPunchDate(Integer
                            .parseInt((new SimpleDateFormat("yyyyMMdd",
                                    Locale.US).format(dt))));

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dt);
                    calendar.add(Calendar.HOUR_OF_DAY, 0);
                    calendar.add(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, mealStartHour);
                    calendar.set(Calendar.MINUTE, mealStartMinute);

                    timecardActual.setActualTime(Long.parseLong(new SimpleDateFormat(
                            "yyyyMMddHHmmss", Locale.US)
                            .format(calendar.getTime())));

                } else {
                    timecardActual.setTransactionType(4);
                    timecardActual.setPunchDate(Integer
                            .parseInt((new SimpleDateFormat("yyyyMMdd",
                                    Locale.US).format(dt2))));

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dt2);
                    calendar.add(Calendar.HOUR_OF_DAY, 0);
                    calendar.add(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, mealEndHour);
                    calendar.set(Calendar.MINUTE, mealEndMinute);

                    timecardActual.setActualTime(Long.parseLong(new SimpleDateFormat(
                            "yyyyMMddHHmmss", Locale.US)
                            .format(calendar.getTime())));
                }
                timecardActual.setUnitId(profileData.getHomeUnitId());
                timecardActual.setDeptId(profileData.getHomeDeptId());
                timecardActual.setReasonCode(lunchReasonCode);
                timecardActual.setActivityCode("");
                timecardActual.setAdjPunchId(0);
                timeCodes.add(timecardActual);
            }

            dao.setActuals(timeCodes);
            dao.setLastUpdateTimeLoaded(AdvanceTimecardFragment.timecardData
                    .getLastUpdateTime());

            // meal length in minutes, wrapping past midnight
            int totalTime1, totalTime2, totalTime3;
            // Uses clock minutes only, ignoring the dates. Example: start 23:30 (1410) and end
            // 00:15 (15) give a negative difference, so the length is 1440 - 1410 = 30 plus (15 +
            // 1440) % 1440 = 15, a total of 45 minutes.
            totalTime1 = (mealStartHour * 60 + mealStartMinute);
            totalTime2 = (mealEndHour * 60 + mealEndMinute);
            if ((totalTime2 - totalTime1) < 0) {
                totalTime3 = 24 * 60 - totalTime1;
                totalTime3 = totalTime3
                        + ((totalTime2 + (24 * 60)) % (24 * 60));
            } else {
                totalTime3 = (mealEndHour * 60 + mealEndMinute)
                        - (mealStartHour * 60 + mealStartMinute);
            }

            // The start and end are parsed back from their encoded times, so pcaStartDate is the
            // calendar day of the meal start punch as actually built.
            Date ds = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    .parse(String
                            .valueOf(timeCodes.get(0).getActualTime()));

            Date ds2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                    .parse(String
                            .valueOf(timeCodes.get(1).getActualTime()));

            int pcaStartDate = Integer.parseInt((new SimpleDateFormat(
                    "yyyyMMdd", Locale.US).format(ds)));

            // pcaEndDate is the calendar day after the date of the meal start punch, as yyyyMMdd.
            // checkShiftOverlap uses it only when the meal crosses midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(ds);
            calendar.add(Calendar.DATE, 1);
            Date dateMinus4Hours = calendar.getTime();

            int pcaEndDate = Integer.parseInt((new SimpleDateFormat(
                    "yyyyMMdd", Locale.US).format(dateMinus4Hours)));

            // The encoded end must be strictly later than the start; equal times are rejected with
            // the same alert as an end before the start.
            if (dao.getActuals().get(0).getActualTime() >= dao
                    .getActuals().get(1).getActualTime()) {
                showAlert(getString(R.string.R_1000000000994),
                        getString(R.string.R_1000000001027));
                app.dismissProgressDialog();
            } else if (checkDuplicateTimes(timeCodes.get(0).getActualTime(), timeCodes
                    .get(1).getActualTime())) {
                // Only the meal start is checked for overlap. checkShiftOverlap returns true when
                // that start lies inside a recorded shift and outside any recorded break, and only
                // then is the request sent.
                if (checkShiftOverlap(pcaStartDate, pcaEndDate, timeCodes.get(0)
                        .getActualTime(), totalTime3)) {
                    sendUpdateRequest(dao);
                } else {
                    showAlert(getString(R.string.R_1000000000994),
                            getString(R.string.R_1000000000996));
                    app.dismissProgressDialog();
                }

            } else {
                app.dismissProgressDialog();
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
            app.dismissProgressDialog();
        }
    }

    /**
     * Submits Note Action
     */
    private void submitNote() {

        try {
            // Only the text goes into the request; postNote adds the frequency from noteFrequency.
            TimecardNotes dao = new TimecardNotes();
            dao.setNotes(noteTextView.getText().toString());
            saveNote(dao);

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Submits Shift Action
     */
    private void submitShift() {

        // Builds the shift pair: type 1 at the start date and time and type 2 at the end date and
        // time, each with the chosen unit, department, reason and activity codes. Both dates are
        // parsed again on each pass of the loop, and a failed parse falls back to the current
        // date.
        TimecardData dao = new TimecardData();
        List<TimecardActual> timeCodes = new ArrayList<TimecardActual>();

        for (int i = 0; i < 2; i++) {
            TimecardActual timecardActual = new TimecardActual();
            Date dt = new Date();
            Date dt2 = new Date();
            try {
                dt = new SimpleDateFormat(AppGlobals.datePattern,
                        Locale.getDefault()).parse(shiftStartDateView.getText()
                        .toString());
                dt2 = new SimpleDateFormat(AppGlobals.datePattern,
                        Locale.getDefault()).parse(shiftEndDateView.getText()
                        .toString());
            } catch (ParseException e) {
                AppLog.error(TAG, e);
            }

            if (i == 0) {
                timecardActual.setTransactionType(1);
                timecardActual.setPunchDate(Integer
                        .parseInt((new SimpleDateFormat("yyyyMMdd",
                                Locale.US).format(dt))));

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dt);
                calendar.add(Calendar.HOUR_OF_DAY, 0);
                calendar.add(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, shiftStartHour);
                calendar.set(Calendar.MINUTE, shiftStartMinute);

                timecardActual.setActualTime(Long.parseLong(new SimpleDateFormat(
                        "yyyyMMddHHmmss", Locale.US)
                        .format(calendar.getTime())));

            } else {
                timecardActual.setTransactionType(2);
                timecardActual.setPunchDate(Integer
                        .parseInt((new SimpleDateFormat("yyyyMMdd",
                                Locale.US).format(dt2))));

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dt2);
                calendar.add(Calendar.HOUR_OF_DAY, 0);
                calendar.add(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, shiftEndHour);
                calendar.set(Calendar.MINUTE, shiftEndMinute);

                timecardActual.setActualTime(Long.parseLong(new SimpleDateFormat(
                        "yyyyMMddHHmmss", Locale.US)
                        .format(calendar.getTime())));
            }
            timecardActual.setUnitId(shiftUnitId);
            timecardActual.setDeptId(shiftDeptId);
            timecardActual.setReasonCode(shiftReasonCode);
            timecardActual.setActivityCode(activityCode);
            timecardActual.setAdjPunchId(0);
            timeCodes.add(timecardActual);
        }

        dao.setActuals(timeCodes);
        dao.setLastUpdateTimeLoaded(AdvanceTimecardFragment.timecardData
                .getLastUpdateTime());

        // Checks run in this order: end after start, no duplicate time, start day valid, end day
        // valid. Each validator shows its own alert when it rejects, so these branches only
        // dismiss the progress shown by saveAction.
        if (dao.getActuals().get(0).getActualTime() >= dao.getActuals().get(1)
                .getActualTime()) {
            showAlert(getString(R.string.R_1000000000992),
                    getString(R.string.R_1000000001027));
            app.dismissProgressDialog();
        } else if (checkDuplicateTimes(timeCodes.get(0).getActualTime(), timeCodes
                .get(1).getActualTime())) {
            if (validateStartPunchDay(timeCodes.get(0))) {
                if (validateEndPunchDay(timeCodes.get(1))) {
                    sendUpdateRequest(dao);
                } else {
                    app.dismissProgressDialog();
                }
            } else {
                app.dismissProgressDialog();
            }
        } else {
            app.dismissProgressDialog();
        }

    }

    /**
     * Function that effectively submits Special pay Action
     */
    private void submitSpecialPay() {

        // A parse failure of the date is caught here without dismissing progress. A non-numeric
        // usage text throws NumberFormatException from Double.valueOf, which is not a
        // ParseException and so reaches saveAction, which dismisses the progress and logs it.
        try {
            TimecardData dao = new TimecardData();
            List<SpecialPay> specialPayList = new ArrayList<SpecialPay>();
            SpecialPay specialPay = new SpecialPay();
            Date dt = new SimpleDateFormat(AppGlobals.datePattern,
                    Locale.getDefault()).parse(specialPayDateView.getText()
                    .toString());
            // A segment id of 0 is sent with every new special pay segment. The amount is the
            // usage text as typed, parsed as a double.
            specialPay.setTimeSegmentId(0);
            specialPay.setSegmentDate(Integer.parseInt((new SimpleDateFormat(
                    "yyyyMMdd", Locale.US).format(dt))));

            specialPay.setUnitId(specialPayUnitId);
            specialPay.setDeptId(specialPayDeptId);
            specialPay.setPayCode(payCode);
            specialPay.setAmount(Double.valueOf(Double
                    .valueOf(specialPayUsageView.getText().toString()).doubleValue()));
            specialPay.setReasonCode(payReasonCode);
            specialPayList.add(specialPay);
            dao.setSpecialPays(specialPayList);
            dao.setLastUpdateTimeLoaded(AdvanceTimecardFragment.timecardData
                    .getLastUpdateTime());

            submitSpecialPayRequest(dao);

        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }

    }

    private void selectLunchDate() {
        try {
            // The popup writes the chosen date into the view and is limited to minDate through
            // maxDate. The listener passed in is told of the change.
            new TimecardDatePickerPopup(this, lunchDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new EndDateChangeListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    private void init() throws Exception {
        // The order matters: views must exist before loadIntentData writes to them. If
        // loadIntentData throws, no click listeners are set and the feature flags are not applied.
        bindViews();
        loadIntentData();
        setClickListeners();
        applyFeatureFlags();
    }

    void showShiftStartTimePicker() {
        try {
            // A first open starts at the current time. Later opens start at the last picked value,
            // because the listener writes back into the shift start fields.
            Calendar calendar = Calendar.getInstance();
            if (shiftStartHour == -1 && shiftStartMinute == -1) {
                shiftStartHour = calendar.get(Calendar.HOUR_OF_DAY);
                shiftStartMinute = calendar.get(Calendar.MINUTE);
            }
            if(use24HourFormat) {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new TimeSetFormatListener(this), shiftStartHour,
                        shiftStartMinute, true).show();
            } else {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new TimeSetCommonsListener(this), shiftStartHour,
                        shiftStartMinute, false).show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showSpecialPayDepartmentPicker() {

        // ACTION_CODE 13 marks a department pick; onActivityResult uses the echoed ACTION_TYPE to
        // send it to setSpecialPayDepartment. The current field text is sent as the selected item,
        // and departmentNames is sorted in place first.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 13);
        bundle.putString("ACTION_TYPE", actionType);
        selectedDepartment = specialPayDepartmentView.getText().toString();
        bundle.putString("SELECTED_ITEM", selectedDepartment);
        Collections.sort(departmentNames);
        bundle.putStringArrayList("ITEM_LIST", departmentNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showSpecialPayCodePicker() {
        // ACTION_CODE 16 marks a pay code pick. The list sent is listItems, the grouped
        // ValidationResult rows from buildItemList, not a plain name list, and the reply goes to
        // setPayCode.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 16);
        bundle.putString("ACTION_TYPE", actionType);
        bundle.putString("SELECTED_ITEM", selectedPayCode);
        Collections.sort(payCodeNames);
        bundle.putSerializable("ITEM_LIST", listItems);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showSpecialPayReasonPicker() {
        // The reason list for special pay comes from payCodeNames, which holds special pay reason
        // descriptions, not reasonMap. The reply goes to setSpecialPayReason, which searches
        // payCodeMap.
        try {
            Collections.sort(payCodeNames);
            Intent intent = new Intent(this,
                    ESSTimeCardActionsCommonListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_CODE", 12);
            bundle.putString("ACTION_TYPE", actionType);
            selectedReason = specialPayReasonView.getText().toString();
            bundle.putString("SELECTED_ITEM", selectedReason);
            bundle.putStringArrayList("ITEM_LIST", payCodeNames);
            intent.putExtras(bundle);
            startActivityForResult(intent, 9999);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    void showLunchEndDatePicker() {

        try {
            // Same bounds as the start date picker, so a meal can start and end on different days,
            // each within one day of the week.
            new TimecardDatePickerPopup(this, lunchEndDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new StartDateChangeListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showClockDatePicker() {
        try {
            // The clock date is limited to the same window; submitClock later compares it with
            // loaded punches of that exact day.
            new TimecardDatePickerPopup(this, clockDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new DateFieldListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    void showSpecialPayDatePicker() {
        try {
            new TimecardDatePickerPopup(this, specialPayDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new StartDateParseListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showSpecialPayLocationPicker() {
        // Taps on the location field are ignored until the alternate radio is checked, because the
        // home location is fixed.
        if (specialPayAlternateRadio.isChecked()) {
            Intent intent = new Intent(this,
                    ESSTimeCardActionsCommonListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_CODE", 14);
            bundle.putString("ACTION_TYPE", actionType);
            bundle.putString("SELECTED_ITEM", selectedLocation);
            bundle.putStringArrayList("ITEM_LIST", locationNames);
            intent.putExtras(bundle);
            startActivityForResult(intent, 9999);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 9999 that carry data are handled. A list screen closed
        // without a result returns null data and changes nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null)
            return;

        Bundle bundle;

        if (requestCode == 9999) {
            bundle = data.getExtras();
        } else {
            return;
        }

        if (bundle != null) {
            // This local echoed value shadows the field. It tells the shift, clock, lunch and
            // special pay screens apart when they share a code.
            String actionType = bundle.getString("ACTION_TYPE");
            int actionCode = bundle.getInt("ACTION_CODE");
            String selectedItem = bundle.getString("SELECTED_ITEM");

            // ACTION_CODE says which kind of list the choice came from (11 activity, 12 reason, 13
            // department, 14 location, 15 transaction type, 16 pay code). For codes 12 to 14 the
            // echoed actionType then picks the form that receives it.
            switch (actionCode) {
                case 11:
                    selectedActivity = selectedItem;
                    setActivity(selectedItem);
                    break;

                case 12:
                    selectedReason = selectedItem;
                    if (!CommonUtils.isBlank(actionType)) {
                        if (actionType.equals(getString(R.string.R_1000000000992))) {
                            setShiftReason(selectedItem);
                        } else if (actionType.equals(getString(R.string.R_1000000000993))) {
                            setClockReason(selectedItem);
                        } else if (actionType.equals(getString(R.string.R_1000000000994))) {
                            setLunchReason(selectedItem);
                        } else if (actionType.equals(getString(R.string.R_1000000000995))) {
                            setSpecialPayReason(selectedItem);
                        }
                    }
                    break;

                case 13:
                    selectedDepartment = selectedItem;

                    if (!CommonUtils.isBlank(actionType)) {
                        if (actionType.equals(getString(R.string.R_1000000000992))) {
                            setShiftDepartment(selectedItem);
                        } else if (actionType
                                .equals(getString(R.string.R_1000000000995))) {
                            setSpecialPayDepartment(selectedItem);
                        }
                    }

                    break;

                case 14:
                    selectedLocation = selectedItem;

                    if (!CommonUtils.isBlank(actionType)) {
                        if (actionType.equals(getString(R.string.R_1000000000992))) {
                            setShiftLocation(selectedItem);
                            // A new location empties the department text and id, because the old
                            // department may not belong to the new unit, and loadDepartments then
                            // asks for the departments of the current unit.
                            shiftDepartmentView.setText("");
                            shiftDeptId = "";
                        } else if (actionType
                                .equals(getString(R.string.R_1000000000995))) {
                            setSpecialPayLocation(selectedItem);
                            specialPayDepartmentView.setText("");
                            specialPayDeptId = "";
                        }
                    }
                    loadDepartments();

                    break;

                case 15:
                    selectedTransactionType = selectedItem;
                    setClockTransaction(selectedItem);
                    break;

                case 16:
                    selectedPayCode = selectedItem;
                    setPayCode(selectedItem);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every registered view ends up here. Ids with no case, such as the layout containers, and
        // the note type id, whose case is empty, do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.tv_add_special_pay_reason:
                showSpecialPayReasonPicker();
                break;
            case R.id.tv_add_special_pay_department:
                showSpecialPayDepartmentPicker();
                break;
            case R.id.btn_add_action_save:
                saveAction();
                break;
            case R.id.btn_add_action_cancel:
                finish();
                break;
            case R.id.radioAddShiftAlternateLocation:
                selectShiftLocation(2);
                break;
            case R.id.radioAddShiftAssociateLocation:
                selectShiftLocation(1);
                break;
            case R.id.radioAddSpecialPayAssociateLocation:
                selectSpecialPayLocation(1);
                break;
            case R.id.radioAddSpecialPayAlternateLocation:
                selectSpecialPayLocation(2);
                break;
            case R.id.tv_add_shift_reason:
                showShiftReasonPicker();
                break;
            case R.id.tv_add_shift_department:
                showShiftDepartmentPicker();
                break;
            case R.id.tv_add_shift_location:
                showShiftLocationPicker();
                break;
            case R.id.tv_add_shift_activity:
                showActivityPicker();
                break;
            case R.id.tv_add_clock_reason:
                showClockReasonPicker();
                break;
            case R.id.tv_add_clock_transaction_type:
                showClockTransactionPicker();
                break;
            case R.id.tv_add_clock_time:
                showClockTimePicker();
                break;
            case R.id.tv_add_clock_date:
                showClockDatePicker();
                break;
            case R.id.rbDailyNotes:
                selectNoteFrequency(1);
                break;
            case R.id.rbWeeklyNotes:
                selectNoteFrequency(2);
                break;
            case R.id.tv_add_special_pay_usage_code:
                enableSpecialPayUsage();
                break;
            case R.id.tv_add_special_pay_pay_code:
                showSpecialPayCodePicker();
                break;
            case R.id.tv_add_special_pay_location:
                showSpecialPayLocationPicker();
                break;
            case R.id.tv_add_note_text:
                enableNoteEditing();
                break;
            case R.id.tv_add_note_date:
                showNoteDatePicker();
                break;
            case R.id.tv_add_note_type:
                break;
            case R.id.tv_add_special_pay_date:
                showSpecialPayDatePicker();
                break;
            case R.id.tv_add_lunch_meal_start_time:
                showLunchStartTimePicker();
                break;

            case R.id.tv_add_lunch_reason:
                showLunchReasonPicker();
                break;
            case R.id.tv_add_lunch_date:
                selectLunchDate();
                break;
            case R.id.tv_add_lunch_endDate:
                showLunchEndDatePicker();
                break;
            case R.id.tv_add_lunch_meal_end_time:
                showLunchEndTimePicker();
                break;
            case R.id.tv_add_shift_start_time:
                showShiftStartTimePicker();
                break;
            case R.id.tv_add_shift_end_time:
                showShiftEndTimePicker();
                break;
            case R.id.tv_add_shift_start_date:
                showShiftStartDatePicker();
                break;
            case R.id.tv_add_shift_end_date:
                showShiftEndDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The 24-hour property is read before init, so the first time picker already uses it. The
        // application context is cast to ESSApplication for the progress dialog calls. Any
        // exception during setup is only logged, and the screen stays in whatever state it had
        // reached.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.timecard_add_actions_activity);
            app = (ESSApplication) getApplicationContext();
            use24HourFormat = "Y".equals(AppGlobals.properties.getProperty(
                    getString(R.string.USE_24HR_FMT)));
            init();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    void showShiftDepartmentPicker() {

        // Same as the special pay department picker; with the shift actionType echoed back,
        // onActivityResult routes the choice to setShiftDepartment.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 13);
        bundle.putString("ACTION_TYPE", actionType);
        selectedDepartment = shiftDepartmentView.getText().toString();
        bundle.putString("SELECTED_ITEM", selectedDepartment);
        Collections.sort(departmentNames);
        bundle.putStringArrayList("ITEM_LIST", departmentNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showShiftEndDatePicker() {
        try {
            // The shift end date uses the same window as the start date; validateShift then limits
            // the span to under 24 hours.
            new TimecardDatePickerPopup(this, shiftEndDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new EndDateSelectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void showShiftEndTimePicker() {
        try {
            // Same seeding as the start picker, using the shift end fields; the listener class
            // depends on the 24-hour flag.
            Calendar calendar = Calendar.getInstance();
            if (shiftEndHour == -1 && shiftEndMinute == -1) {
                shiftEndHour = calendar.get(Calendar.HOUR_OF_DAY);
                shiftEndMinute = calendar.get(Calendar.MINUTE);
            }
            if(use24HourFormat) {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new EndTimePickerListener(this), shiftEndHour,
                        shiftEndMinute, true).show();
            } else {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new EndTimeFormatListener(this), shiftEndHour,
                        shiftEndMinute, false).show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showShiftLocationPicker() {
        // As with special pay, only the alternate location can be chosen from the list; otherwise
        // the tap does nothing.
        if (shiftAlternateRadio.isChecked()) {
            Intent intent = new Intent(this,
                    ESSTimeCardActionsCommonListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_CODE", 14);
            bundle.putString("ACTION_TYPE", actionType);
            bundle.putString("SELECTED_ITEM", selectedLocation);
            bundle.putStringArrayList("ITEM_LIST", locationNames);
            intent.putExtras(bundle);
            startActivityForResult(intent, 9999);
        }
    }

    void showShiftReasonPicker() {
        // The shift, clock and lunch reason pickers all send reasonNames and selectedReason, so
        // the last reason chosen on any of them is echoed as the selected item.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 12);
        bundle.putString("ACTION_TYPE", actionType);
        bundle.putString("SELECTED_ITEM", selectedReason);
        Collections.sort(reasonNames);
        bundle.putStringArrayList("ITEM_LIST", reasonNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showShiftStartDatePicker() {
        try {
            // Same window as every other date picker in this class.
            new TimecardDatePickerPopup(this, shiftStartDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new StartDateSelectListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void enableNoteEditing() {
        try {
            // Making the field focusable in touch mode on the first tap is what lets the user type
            // a note; until then it only receives clicks.
            noteTextView.setFocusable(true);
            noteTextView.setFocusableInTouchMode(true);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Invoked when the user presses the save button
     */
    void saveAction() {
        // Each action runs its validator first and does nothing further if it fails. Lunch, shift,
        // special pay and note show progress before submitting. Clock does not, so its failure
        // branches only dismiss. Any exception dismisses the progress and is logged.
        try {
            if (actionType.equals(getString(R.string.R_1000000000994))) {
                if (validateLunch()) {
                    app.showProgress(this);
                    submitLunch();
                }
            } else if (actionType.equals(getString(R.string.R_1000000000993))) {
                if (validateClock()) {
                    submitClock();
                }
            } else if (actionType.equals(getString(R.string.R_1000000000992))) {
                if (validateShift()) {
                    app.showProgress(this);
                    submitShift();
                }
            } else if (actionType.equals(getString(R.string.R_1000000000995))) {
                if (validateSpecialPay()) {
                    app.showProgress(this);
                    submitSpecialPay();
                }
            } else if (actionType.equals(getString(R.string.R_1000000000808))) {
                if (validateNote()) {
                    app.showProgress(this);
                    submitNote();
                }
            }
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }

    }

    void showClockReasonPicker() {
        // Code 12 with the clock actionType sends the reply to setClockReason, which searches
        // reasonMap.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 12);
        bundle.putString("ACTION_TYPE", actionType);
        bundle.putString("SELECTED_ITEM", selectedReason);
        Collections.sort(reasonNames);
        bundle.putStringArrayList("ITEM_LIST", reasonNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showClockTimePicker() {
        try {
            // Seeds the clock time from the current time only while it has never been picked.
            Calendar calendar = Calendar.getInstance();
            if (clockHour == -1 && clockMinute == -1) {
                clockHour = calendar.get(Calendar.HOUR_OF_DAY);
                clockMinute = calendar.get(Calendar.MINUTE);
            }
            if(use24HourFormat) {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new EndTimeFormatListenerAlt(this), clockHour,
                        clockMinute, true).show();
            } else {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new StartTimeSetListener(this), clockHour,
                        clockMinute, false).show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    void showClockTransactionPicker() {
        // Transaction names are sent unsorted, in ascending order of their numeric codes from the
        // TreeMap.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 15);
        bundle.putString("ACTION_TYPE", actionType);
        bundle.putString("SELECTED_ITEM", selectedTransactionType);
        bundle.putStringArrayList("ITEM_LIST", transactionTypeNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showLunchEndTimePicker() {
        try {
            // Seeds the meal end with the current time when unset, so opening the end picker first
            // starts at now, not at the meal start.
            Calendar calendar = Calendar.getInstance();
            if (mealEndHour == -1 && mealEndMinute == -1) {
                mealEndHour = calendar.get(Calendar.HOUR_OF_DAY);
                mealEndMinute = calendar.get(Calendar.MINUTE);
            }
            if(use24HourFormat) {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new MealEndTimeListener(this), mealEndHour,
                        mealEndMinute, true).show();
            } else {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new EndTimeCommonsListener(this), mealEndHour,
                        mealEndMinute, false).show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showLunchStartTimePicker() {
        try {
            // Same seeding for the meal start; submitLunch and checkShiftOverlap read the hour and
            // minute from these fields.
            Calendar calendar = Calendar.getInstance();
            if (mealStartHour == -1 && mealStartMinute == -1) {
                mealStartHour = calendar.get(Calendar.HOUR_OF_DAY);
                mealStartMinute = calendar.get(Calendar.MINUTE);
            }
            if(use24HourFormat) {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new StartTimeFormatListener(this), mealStartHour,
                        mealStartMinute, true).show();
            } else {
                new TimePickerDialog(this, R.style.ESSTimePickerStyle,
                        new StartTimeCommonsListener(this), mealStartHour,
                        mealStartMinute, false).show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showLunchReasonPicker() {
        // Same list and selected item as the shift and clock reason pickers; the echoed lunch
        // actionType sends the reply to setLunchReason.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 12);
        bundle.putString("ACTION_TYPE", actionType);
        bundle.putString("SELECTED_ITEM", selectedReason);
        Collections.sort(reasonNames);
        bundle.putStringArrayList("ITEM_LIST", reasonNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    void showNoteDatePicker() {
        try {
            // The chosen note date stays in the view; the date bounds match the other pickers.
            new TimecardDatePickerPopup(this, noteDateView,
                    AppGlobals.datePattern, true, minDate, maxDate,
                    new DateParseChainListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    void showActivityPicker() {
        // Activity descriptions are sorted in place before sending; setActivity finds the code by
        // matching the description it gets back.
        Intent intent = new Intent(this,
                ESSTimeCardActionsCommonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_CODE", 11);
        bundle.putString("ACTION_TYPE", actionType);
        bundle.putString("SELECTED_ITEM", selectedActivity);
        Collections.sort(activityNames);
        bundle.putStringArrayList("ITEM_LIST", activityNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9999);
    }

    private void setClockTransaction(String selectedTransactionType) {
        // The view shows the name even if no code matches; transactionTypeCode then keeps its
        // previous value, and submitClock parses that value as an integer.
        clockTransactionView.setText(selectedTransactionType);
        for (Map.Entry<Integer, String> entry : transactionTypeMap.entrySet()) {
            if (selectedTransactionType.equals(entry.getValue())) {
                transactionTypeCode = String.valueOf(entry.getKey());
                break;
            }
        }
    }

    private void setSpecialPayReason(String selectedReason) {
        // Searches payCodeMap, the special pay reason map, not reasonMap; with no match,
        // payReasonCode is left unchanged.
        specialPayReasonView.setText(selectedReason);
        for (Map.Entry<String, String> entry : payCodeMap.entrySet()) {
            if (selectedReason.equals(entry.getValue())) {
                payReasonCode = entry.getKey();
                break;
            }
        }
    }

    private void setLunchReason(String selectedReason) {
        // Writes only lunchReasonCode, so each form keeps its own reason code even though the
        // pickers share the selected text.
        lunchReasonView.setText(selectedReason);
        for (Map.Entry<String, String> entry : reasonMap.entrySet()) {
            if (selectedReason.equals(entry.getValue())) {
                lunchReasonCode = entry.getKey();
                break;
            }
        }
    }

    private void setActivity(String selectedActivity) {
        // Matches against ActivityCode descriptions and stores the map key, which submitShift
        // writes into both punches.
        shiftActivityView.setText(selectedActivity);
        for (Map.Entry<String, ActivityCode> entry : activityMap.entrySet()) {
            if (selectedActivity.equals(entry.getValue().getDescription())) {
                activityCode = entry.getKey();
                break;
            }
        }
    }

    /**
     * The selected text must equal a department name, as the picker lists them. If nothing
     * matches, shiftDeptId keeps its previous value, which is empty after a location change.
     */
    private void setShiftDepartment(String selectedDepartment) {

        shiftDepartmentView.setText(selectedDepartment);
        for (Department department : departments) {
            if (department.getDeptName().equals(selectedDepartment)) {
                shiftDeptId = department.getDeptId();
                break;
            }
        }

    }

    void selectShiftLocation(int mode) {
        // Mode 1 comes from the associate radio. It restores the home unit and department, makes
        // the field unfocusable and removes the arrow.
        if (mode == 1) {
            shiftAlternateRadio.setChecked(false);
            shiftLocationView.setFocusable(false);
            shiftLocationView.setFocusableInTouchMode(false);
            shiftLocationView.setText(profileData.getHomeUnitId() + " - " + unitName);
            shiftUnitId = profileData.getHomeUnitId();
            shiftDepartmentView.setText(deptName);
            shiftDeptId = profileData.getHomeDeptId();
            shiftLocationView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
        } else {
            // Mode 2 comes from the alternate radio. It clears the text, shows the dropdown arrow
            // and opens the location list at once. shiftUnitId keeps its old value until
            // setShiftLocation finds a match.
            shiftAssociateRadio.setChecked(false);
            shiftLocationView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(
                            R.drawable.ess_arrow_down), null);
            shiftLocationView.setText("");

            Intent intent = new Intent(this,
                    ESSTimeCardActionsCommonListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_CODE", 14);
            bundle.putString("ACTION_TYPE", actionType);
            bundle.putString("SELECTED_ITEM", selectedLocation);
            bundle.putStringArrayList("ITEM_LIST", locationNames);
            intent.putExtras(bundle);
            startActivityForResult(intent, 9999);
        }
    }

    void selectNoteFrequency(int mode) {
        // Daily notes show the date row and divider; weekly notes hide them. Only noteFrequency
        // changes what postNote sends.
        if (mode == 1) {
            weeklyNotesRadio.setChecked(false);
            noteFrequency = "D";
            noteDateLayout.setVisibility(View.VISIBLE);
            noteDateDivider.setVisibility(View.VISIBLE);
        } else {
            dailyNotesRadio.setChecked(false);
            noteFrequency = "W";
            noteDateLayout.setVisibility(View.GONE);
            noteDateDivider.setVisibility(View.GONE);
        }
    }

    void selectSpecialPayLocation(int mode) {
        // Mode 1 resets the special pay location and department to the home values and ids.
        if (mode == 1) {
            specialPayAlternateRadio.setChecked(false);
            specialPayLocationView.setFocusable(false);
            specialPayLocationView.setFocusableInTouchMode(false);
            specialPayLocationView.setText(profileData.getHomeUnitId() + " - "
                    + unitName);
            specialPayUnitId = profileData.getHomeUnitId();
            specialPayDepartmentView.setText(profileData.getHomeDeptId() + " - " + deptName);
            specialPayDeptId = profileData.getHomeDeptId();
            specialPayLocationView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);
        } else {
            // Mode 2 clears the text and shows the arrow but, unlike selectShiftLocation, does not
            // open the list; the next tap on the field does, because the alternate radio is now
            // checked.
            specialPayAssociateRadio.setChecked(false);
            specialPayLocationView.setText("");
            specialPayLocationView.setFocusableInTouchMode(true);
            specialPayLocationView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(
                            R.drawable.ess_arrow_down), null);
        }

    }

    void enableSpecialPayUsage() {
        try {
            // The usage field becomes editable only after this first tap; validateSpecialPay then
            // requires it and submitSpecialPay parses it as a number.
            specialPayUsageView.setFocusable(true);
            specialPayUsageView.setFocusableInTouchMode(true);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void setShiftLocation(String selectedLocation) {
        // The unit id is the text before the first space of the chosen location; for example "12 -
        // Main" gives "12". If no Unit in timeCodes has that id, the text changes but shiftUnitId
        // keeps its old value.
        shiftLocationView.setText(selectedLocation);
        for (Unit timeCode : timeCodes) {
            String[] putExtraStrings = selectedLocation.split(" ");
            if (timeCode.getUnitId().equals(putExtraStrings[0])) {
                shiftUnitId = timeCode.getUnitId();
                break;
            }
        }
    }

    private void setPayCode(String selectedPayCode) {
        // Finds the PayCode whose description was chosen and stores its key. The units label comes
        // from the pay code's own unit usage if set, else from the accrual type's unit code for
        // that pay code, else from the label for "H". With no matching description, nothing but
        // the code text changes.
        specialPayCodeView.setText(selectedPayCode);
        for (Map.Entry<String, PayCode> entry : payCodeInfoMap.entrySet()) {
            PayCode payCodeData = entry.getValue();
            if (!selectedPayCode.equals(payCodeData.getDescription())) {
                continue;
            }
            payCode = entry.getKey();
            String usage = payCodeData.getUnitUsage();
            if (!CommonUtils.isBlank(usage) && !usage.isEmpty()) {
                specialPayUnitsView.setText(unitLabels.get(usage));
            } else if (payCodeUnitMap.containsKey(payCode)) {
                specialPayUnitsView.setText(unitLabels.get(payCodeUnitMap.get(payCode).getUnitCode()));
            } else {
                specialPayUnitsView.setText(unitLabels.get("H"));
            }
            break;
        }

    }

    private void setShiftReason(String selectedReason) {
        // Writes only shiftReasonCode, which submitShift copies into both punches.
        shiftReasonView.setText(selectedReason);
        for (Map.Entry<String, String> entry : reasonMap.entrySet()) {
            if (selectedReason.equals(entry.getValue())) {
                shiftReasonCode = entry.getKey();
                break;
            }
        }
    }

    /**
     * Checks a non clock-in/out punch against the existing punch sequence
     * of the day
     */
    private boolean validatePunchSequence(List<Long> times, List<Integer> types,
                                          long punchTime, int transactionType,
                                          long clockInTime, long clockOutTime) {
        // Walks neighbouring pairs of the day's punches in order; fewer than two punches return
        // true at once. A pair with a missing or zero time gets the detailed rules below and
        // always ends the walk. A pair with both times set only matters when the new punch falls
        // inside it.
        for (int i = 0; i < times.size() - 1; i++) {
            long start = times.get(i);
            long end = times.get(i + 1);
            int type = types.get(i);
            int nextType = types.get(i + 1);
            if (start <= 0L || end <= 0L) {
                // A punch before the day's clock-in is rejected with the message that follows the
                // type name.
                if (punchTime >= clockInTime) {
                    if (start == 0L) {
                        // When the missing-time pair starts with the same break start type (3 or
                        // 5) as the new punch, the new punch is accepted unless it is at or after
                        // the pair's end. In that case the alert names the matching end type: 3
                        // pairs with 4 and 5 with 6.
                        if (type == 3 && transactionType == 3 || type == 5 && transactionType == 5) {
                            if (end != 0L && punchTime >= end) {
                                int endType = transactionType == 3 ? 4 : 6;
                                warningShown = true;
                                showAlert(getString(R.string.R_1000000000993),
                                        transactionTypeMap.get(transactionType) + " "
                                                + getString(R.string.R_1000000001002) + " "
                                                + transactionTypeMap.get(endType));
                                return false;
                            }
                            return true;
                        }
                        // A new break punch next to a clock in or out with a missing time is
                        // rejected without a specific alert, so submitClock shows the generic
                        // message.
                        if ((nextType == 1 || nextType == 2 || type == 1 || type == 2)
                                && transactionType != 2 && transactionType != 1) {
                            return false;
                        }
                    }
                    if (end != 0L) {
                        continue;
                    }
                    // With the pair's end missing, only a new end punch matching it (4 after 4, or
                    // 6 after 6) is checked further. Example: a type 3 at 12:00 followed by a type
                    // 4 with time 0, and a new type 4 at 11:00. The new punch is not after 12:00,
                    // so the alert names type 3 and the result is false.
                    if (!(nextType == 4 && transactionType == 4)
                            && !(nextType == 6 && transactionType == 6)) {
                        return true;
                    }
                    if (start == 0L || punchTime > start) {
                        return true;
                    }
                    int startType = transactionType == 4 ? 3 : 5;
                    warningShown = true;
                    showAlert(getString(R.string.R_1000000000993),
                            transactionTypeMap.get(transactionType) + " "
                                    + getString(R.string.R_1000000001003) + " "
                                    + transactionTypeMap.get(startType));
                } else {
                    warningShown = true;
                    showAlert(getString(R.string.R_1000000000993),
                            transactionTypeMap.get(transactionType) + " "
                                    + getString(R.string.R_1000000001004));
                }
                return false;
            }
            // A punch inside a fully timed pair is accepted. warningShown is set even though no
            // alert is shown here.
            if (punchTime >= start && punchTime <= end) {
                warningShown = true;
                return true;
            }
        }
        return true;
    }

    private void sendSpecialPay(TimecardData dao) {
        // sendSpecialPay and submitSpecialPayRequest only forward, so the special pay post is
        // sendAddRequest with a ResponseErrorCallback.
        sendAddRequest(dao);
    }

    private void setSpecialPayLocation(String selectedLocation) {
        // Same first-token unit id rule as setShiftLocation, writing specialPayUnitId.
        specialPayLocationView.setText(selectedLocation);
        for (Unit timeCode : timeCodes) {
            String[] putExtraStrings = selectedLocation.split(" ");
            if (timeCode.getUnitId().equals(putExtraStrings[0])) {
                specialPayUnitId = timeCode.getUnitId();
                break;
            }
        }
    }

    private void submitSpecialPayRequest(TimecardData dao) {
        sendSpecialPay(dao);
    }

    private void setClockReason(String selectedReason) {
        // Writes only clockReasonCode, which submitClock puts on the single punch.
        clockReasonView.setText(selectedReason);
        for (Map.Entry<String, String> entry : reasonMap.entrySet()) {
            if (selectedReason.equals(entry.getValue())) {
                clockReasonCode = entry.getKey();
                break;
            }
        }
    }

    /**
     * Checks the shift end punch against the punches of the previous,
     * same and next day
     */
    private boolean validateEndPunchDay(TimecardActual actual) {
        // Collects the punches of every shift dated the day before the end punch. A previous day
        // that ends with a type 2 sets outTime to that clock-out. Any other case counts as outside
        // that shift.
        boolean valid = false;
        try {
            Date punchDate = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .parse(String.valueOf(actual.getPunchDate()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(punchDate);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String previousDay = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .format(calendar.getTime());
            List<Punch> previousDayPunches = new ArrayList<Punch>();
            for (int i = 0; i < AdvanceTimecardFragment.timecardData.getShifts().size(); i++) {
                if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                        .getShiftDate() == Integer.parseInt(previousDay)) {
                    previousDayPunches.addAll(AdvanceTimecardFragment.timecardData
                            .getShifts().get(i).getPunches());
                }
            }
            Punch lastPunch;
            boolean outsideShift;
            long outTime;
            // If the previous day ends with a clock-out and the new end is at or before it,
            // outsideShift stays false. inTime is then 0 and outTime non-zero, so the result is
            // false with the alert.
            if (previousDayPunches.size() > 0
                    && (lastPunch = previousDayPunches.get(previousDayPunches.size() - 1)) != null
                    && lastPunch.getTransactionType() == 2) {
                outTime = lastPunch.getActualTime();
                outsideShift = actual.getActualTime() > outTime;
            } else {
                outTime = 0L;
                outsideShift = false;
            }
            if (outTime == 0L) {
                outsideShift = true;
            }
            // Looks for a next-day shift whose last punch is type 1 and takes its time.
            // outsideShift is then forced back to true.
            if (outsideShift) {
                outTime = -1L;
                Calendar nextCalendar = Calendar.getInstance();
                nextCalendar.setTime(punchDate);
                nextCalendar.add(Calendar.DAY_OF_MONTH, 1);
                String nextDay = new SimpleDateFormat("yyyyMMdd", Locale.US)
                        .format(nextCalendar.getTime());
                for (int i = 0; i < AdvanceTimecardFragment.timecardData.getShifts().size(); i++) {
                    if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                            .getShiftDate() == Integer.parseInt(nextDay)
                            && AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches()
                            .get(AdvanceTimecardFragment.timecardData.getShifts().get(i)
                                    .getPunches().size() - 1).getTransactionType() == 1) {
                        outTime = AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches()
                                .get(AdvanceTimecardFragment.timecardData.getShifts().get(i)
                                        .getPunches().size() - 1).getActualTime();
                        if (actual.getActualTime() < 0L) {
                            break;
                        }
                    }
                }
                outsideShift = true;
            }
            long inTime;
            // For the end punch's own day, each matching shift gives its last type 1 and last type
            // 2 times. The end is valid only when it lies outside that range. Example: a same-day
            // shift from 08:00 to 16:00 rejects an end at 12:00 and accepts one at 18:00.
            if (outsideShift) {
                if (!DateTimeUtils.isEmptyCollection(AdvanceTimecardFragment.timecardData.getShifts())) {
                    outTime = 0L;
                    inTime = 0L;
                    outsideShift = false;
                    for (int i = 0; ; i++) {
                        try {
                            if (i >= AdvanceTimecardFragment.timecardData.getShifts().size()) {
                                break;
                            }
                            if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                                    .getShiftDate() != actual.getPunchDate()) {
                                continue;
                            }
                            for (int j = 0; j < AdvanceTimecardFragment.timecardData.getShifts()
                                    .get(i).getPunches().size(); j++) {
                                Punch punch = AdvanceTimecardFragment.timecardData.getShifts()
                                        .get(i).getPunches().get(j);
                                if (punch.getTransactionType() == 1) {
                                    inTime = punch.getActualTime();
                                } else if (punch.getTransactionType() == 2) {
                                    outTime = punch.getActualTime();
                                }
                            }
                        } catch (Exception e) {
                            AppLog.error(TAG, e);
                            return outsideShift;
                        }
                        if (inTime >= 0L && outTime >= 0L) {
                            outsideShift = !(actual.getActualTime() >= inTime
                                    && actual.getActualTime() <= outTime);
                            if (!outsideShift) {
                                break;
                            }
                        }
                    }
                } else {
                    outTime = 0L;
                    inTime = 0L;
                    outsideShift = false;
                }
            } else {
                inTime = 0L;
            }
            // When no same-day clock in or out time was found, both stay 0 and the punch is
            // accepted; otherwise the result is whether it fell outside.
            if (inTime == 0L && outTime == 0L) {
                valid = true;
            } else {
                valid = outsideShift;
            }
            if (!valid) {
                showAlert(getString(R.string.R_1000000000160),
                        getString(R.string.R_1000000000999));
            }
            return valid;
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return valid;
    }

    /**
     * Checks a clock punch against the clock in/out punches of its day
     */
    private boolean validateClockPunch(int transactionType, List<Punch> punches,
                                       long punchTime) {
        // Records the times and types in order. clockInTime ends as the last type 1. clockOutTime
        // is reset to -1 at each clock-in, so it keeps a type 2 only if one comes after the last
        // clock-in.
        List<Long> times = new ArrayList<Long>();
        List<Integer> types = new ArrayList<Integer>();
        long clockInTime = -1L;
        long clockOutTime = -1L;
        for (Punch punch : punches) {
            if (punch.getTransactionType() == 1) {
                clockInTime = punch.getActualTime();
                clockOutTime = -1L;
            } else if (punch.getTransactionType() == 2) {
                clockOutTime = punch.getActualTime();
            }
            times.add(punch.getActualTime());
            types.add(Integer.valueOf(punch.getTransactionType()));
        }
        if (clockOutTime > -1L) {
            if (clockInTime != 0L && clockOutTime != 0L) {
                // Inside a finished shift, a new clock in or out is rejected with its own message,
                // and other types go through validatePunchSequence. Example: with 08:00 in and
                // 16:00 out, a type 1 at 12:00 is rejected, a type 1 at 17:00 is accepted, and a
                // type 3 at 17:00 is rejected with the generic message.
                if (punchTime > clockInTime && punchTime < clockOutTime) {
                    if (transactionType != 1 && transactionType != 2) {
                        return validatePunchSequence(times, types, punchTime,
                                transactionType, clockInTime, clockOutTime);
                    }
                    if (transactionType == 1) {
                        warningShown = true;
                        showAlert(getString(R.string.R_1000000000993),
                                getString(R.string.R_1000000001000));
                    }
                    if (transactionType == 2) {
                        warningShown = true;
                        showAlert(getString(R.string.R_1000000000993),
                                getString(R.string.R_1000000001001));
                    }
                    return false;
                }
                // Exactly on the in or out time is not strictly inside, so this branch handles it.
                // It is rejected without a specific alert, as is any other type outside the shift.
                if (punchTime >= clockInTime && punchTime <= clockOutTime) {
                    warningShown = false;
                    return false;
                }
                if (transactionType != 1 && transactionType != 2) {
                    warningShown = false;
                    return false;
                }
                return true;
            }
            // A clock-in recorded with time 0 before a clock-out. A new type 1 must come before
            // the day's first punch; otherwise the alert names that first punch's type.
            if (clockInTime == 0L && clockOutTime != 0L) {
                if (transactionType == 1) {
                    long firstTime = times.get(0);
                    if (firstTime != 0L && punchTime >= firstTime) {
                        warningShown = true;
                        showAlert(getString(R.string.R_1000000000993),
                                transactionTypeMap.get(transactionType) + " "
                                        + getString(R.string.R_1000000001002) + " "
                                        + transactionTypeMap.get(types.get(0)));
                        return false;
                    }
                    return true;
                }
                return validatePunchSequence(times, types, punchTime,
                        transactionType, clockInTime, clockOutTime);
            }
            // Here the day has a timed clock-in and a clock-out with time 0. A new clock-out is
            // accepted and other types are checked against the sequence.
            if (clockInTime != 0L) {
                if (transactionType == 2) {
                    return true;
                }
                return validatePunchSequence(times, types, punchTime,
                        transactionType, clockInTime, clockOutTime);
            }
            if (transactionType != 1 && transactionType != 2) {
                warningShown = false;
                return false;
            }
            warningShown = false;
            return true;
        }
        // If the day has no clock in or out at all, only a clock in or out can be added; any other
        // type gets an alert. With a clock-in but no later clock-out, every punch passes.
        if (clockInTime == -1L && clockOutTime == -1L && transactionType != 1
                && transactionType != 2) {
            warningShown = true;
            showAlert(getString(R.string.R_1000000000993),
                    transactionTypeMap.get(transactionType) + " "
                            + getString(R.string.R_1000000001004));
            return false;
        }
        return true;
    }

    private void setSpecialPayDepartment(String selectedDepartment) {

        // Same name match as setShiftDepartment, writing specialPayDeptId instead.
        specialPayDepartmentView.setText(selectedDepartment);
        for (Department department : departments) {
            if (department.getDeptName().equals(selectedDepartment)) {
                specialPayDeptId = department.getDeptId();
                break;
            }
        }

    }

    /**
     * Checks the shift start punch against the punches of the previous and
     * same day
     */
    private boolean validateStartPunchDay(TimecardActual actual) {
        // Takes the time of the last punch of the first shift dated the day before. A new start at
        // or before it is rejected. Example: a previous-day shift whose last punch is at 01:00 on
        // the new start's day rejects a start at 00:30.
        boolean valid = false;
        try {
            Date punchDate = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .parse(String.valueOf(actual.getPunchDate()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(punchDate);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String previousDay = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .format(calendar.getTime());
            long outTime = 0L;
            if (!DateTimeUtils.isEmptyCollection(AdvanceTimecardFragment.timecardData.getShifts())) {
                for (int i = 0; i < AdvanceTimecardFragment.timecardData.getShifts().size(); i++) {
                    if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                            .getShiftDate() == Integer.parseInt(previousDay)) {
                        outTime = AdvanceTimecardFragment.timecardData.getShifts().get(i).getPunches()
                                .get(AdvanceTimecardFragment.timecardData.getShifts().get(i)
                                        .getPunches().size() - 1).getActualTime();
                        break;
                    }
                }
            }
            boolean outsideShift = outTime == 0L || actual.getActualTime() > outTime;
            long inTime;
            // Past that check, the start is compared with the same-day clock in and clock out
            // ranges, exactly as in validateEndPunchDay. It is accepted if no such times exist or
            // if it falls outside the range.
            if (outsideShift) {
                boolean noShifts;
                try {
                    noShifts = DateTimeUtils.isEmptyCollection(AdvanceTimecardFragment.timecardData.getShifts());
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                    return outsideShift;
                }
                if (!noShifts) {
                    inTime = 0L;
                    outTime = 0L;
                    for (int i = 0; ; i++) {
                        try {
                            if (i >= AdvanceTimecardFragment.timecardData.getShifts().size()) {
                                break;
                            }
                            if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                                    .getShiftDate() != actual.getPunchDate()) {
                                continue;
                            }
                            for (int j = 0; j < AdvanceTimecardFragment.timecardData.getShifts()
                                    .get(i).getPunches().size(); j++) {
                                Punch punch = AdvanceTimecardFragment.timecardData.getShifts()
                                        .get(i).getPunches().get(j);
                                if (punch.getTransactionType() == 1) {
                                    inTime = punch.getActualTime();
                                } else if (punch.getTransactionType() == 2) {
                                    outTime = punch.getActualTime();
                                }
                            }
                        } catch (Exception e) {
                            AppLog.error(TAG, e);
                            return outsideShift;
                        }
                        if (inTime >= 0L && outTime >= 0L) {
                            outsideShift = actual.getActualTime() < inTime
                                    || actual.getActualTime() > outTime;
                            if (!outsideShift) {
                                break;
                            }
                        }
                    }
                } else {
                    inTime = 0L;
                    outTime = 0L;
                }
            } else {
                inTime = 0L;
            }
            if (inTime == 0L && outTime == 0L) {
                valid = true;
            } else {
                valid = outsideShift;
            }
            if (!valid) {
                showAlert(getString(R.string.R_1000000000160),
                        getString(R.string.R_1000000000999));
            }
            return valid;
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return valid;
    }

    /**
     * Collects the punches of the meal days and checks the meal start
     * against them
     */
    private boolean checkShiftOverlap(int startDate, int endDate, long mealStartTime,
                                      int mealMinutes) {

        // Gathers the punches of the meal start day. It adds the next day's punches only when the
        // start minute plus the meal length reaches midnight. Example: 23:30 is 1410 minutes, plus
        // 45 gives 1455, which is at least 1440, so the end day's punches are included. With no
        // punches at all, the result is false and submitLunch shows its overlap alert.
        boolean overlaps = false;
        try {
            List<Punch> dayPunches = new ArrayList<Punch>();
            for (int i = 0; i < AdvanceTimecardFragment.timecardData
                    .getShifts().size(); i++) {

                if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                        .getShiftDate() == startDate) {
                    dayPunches.addAll(AdvanceTimecardFragment.timecardData
                            .getShifts().get(i).getPunches());
                }
            }
            if ((mealStartHour * 60 + mealStartMinute + mealMinutes) >= 1440) {
                for (int i = 0; i < AdvanceTimecardFragment.timecardData
                        .getShifts().size(); i++) {

                    if (AdvanceTimecardFragment.timecardData.getShifts().get(i)
                            .getShiftDate() == endDate) {
                        dayPunches.addAll(AdvanceTimecardFragment.timecardData
                                .getShifts().get(i).getPunches());
                    }
                }
            }
            if (dayPunches.size() == 0)
                return false;
            overlaps = isInsideShiftOutsideBreak(3, dayPunches, mealStartTime);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return overlaps;
    }

    /**
     * True when the time lies inside the clock in/out range and not inside
     * an existing break
     */
    private boolean isInsideShiftOutsideBreak(int transactionType, List<Punch> dayPunches,
                                              long punchTime) {
        // Each value is the last one of its kind in the list: in (1), out (2), break start (3 or
        // 5) and break end (4 or 6), with -1 meaning none seen.
        boolean result = false;
        long inTime = -1L;
        long outTime = -1L;
        long breakStart = -1L;
        long breakEnd = -1L;

        try {
            boolean insideShift = true;
            for (int i = 0; i < dayPunches.size(); i++) {
                if (dayPunches.get(i).getTransactionType() == 1) {
                    inTime = dayPunches.get(i).getActualTime();
                }
                if (dayPunches.get(i).getTransactionType() == 2) {
                    outTime = dayPunches.get(i).getActualTime();
                }
                if (dayPunches.get(i).getTransactionType() == 3
                        || dayPunches.get(i).getTransactionType() == 5) {
                    breakStart = dayPunches.get(i).getActualTime();
                }
                if (dayPunches.get(i).getTransactionType() == 4
                        || dayPunches.get(i).getTransactionType() == 6) {
                    breakEnd = dayPunches.get(i).getActualTime();
                }
            }

            if ((inTime > 0L || outTime > 0L) && punchTime > inTime) {
                int outComparison = punchTime < outTime ? -1 : punchTime == outTime ? 0 : 1;
            }

            // The time must be strictly between the in and out times. A day with a clock-in but no
            // clock-out keeps outTime at -1, so any time counts as outside.
            if (inTime <= 0L && outTime <= 0L || punchTime <= inTime || punchTime >= outTime) {
                insideShift = false;
            }
            // Inside the shift but strictly inside the last break gives false. Example: a shift
            // from 08:00 to 17:00 with a break from 12:00 to 12:30 rejects a start at 12:15 and
            // accepts one at 13:00.
            if (insideShift && breakStart > 0L && breakEnd > 0L
                    && punchTime > breakStart && punchTime < breakEnd) {
                return result;
            }
            return insideShift;
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return result;
    }

    private void saveNote(TimecardNotes dao) {
        // Notes are posted by postNote; no duplicate or date checks apply to them.
        postNote(dao);
    }

    final void showAlertDialog(String title, String msg) {
        // One positive button whose listener is given the same message text; the dialog is built
        // and shown on each call.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(R.string.R_1000000000117),
                new ConfirmCloseClickListener(this, msg));

        alertDialog.show();
    }

    /**
     * Returns false and alerts when a punch already exists at one of the
     * given times
     */
    private boolean checkDuplicateTimes(long startTime, long endTime) {

        // Compares with every loaded punch of the week, not just the same day, by exact encoded
        // time. The first match shows the alert and returns false; null times are skipped.
        if (!DateTimeUtils.isEmptyCollection(punches)) {

            for (int i = 0; i < punches.size(); i++) {

                if (punches.get(i).getActualTime() != null
                        && (punches.get(i).getActualTime().longValue() == startTime
                        || punches.get(i).getActualTime().longValue() == endTime)) {
                    showAlert(getString(R.string.R_1000000000160),
                            getString(R.string.R_1000000000999));
                    return false;
                }
            }
        }
        return true;
    }

    private void postNote(TimecardNotes dao) {
        // Copies only the text into ESSNotesDao. The person id, week start and frequency go as
        // separate arguments, and ResponseErrorCallbackAlt handles the reply.
        try {
            ESSNotesDao notes = new ESSNotesDao();
            notes.setNotes(dao.getNotes());

            TimecardApi timecardApi = ApiUtils.createRxService(
                    TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            timecardApi
                    .saveTimecardNotes(String.valueOf(profileData.getPersonId()),
                            weekStartDate, noteFrequency, notes)
                    .execute(this, new ResponseErrorCallbackAlt(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Converts timecard data into the post body for the timecard service
     */
    public static ESSDeletePunchPostDao buildPunchPostDao(TimecardData data) {
        // Copies each actual and each special pay field by field into the post body types and
        // carries lastUpdateTimeLoaded across. An empty source list gives an empty list in the
        // body. Any exception is logged and the partly filled object is still returned.
        ESSDeletePunchPostDao dao = new ESSDeletePunchPostDao();
        try {
            List<ESSPunchDao> punchList = new ArrayList<ESSPunchDao>();
            List<ESSSpecialPayDao> specialPayList = new ArrayList<ESSSpecialPayDao>();
            boolean noActuals = DateTimeUtils.isEmptyCollection(data.getActuals());
            int i = 0;
            if (!noActuals) {
                for (int j = 0; j < data.getActuals().size(); j++) {
                    ESSPunchDao punchDao = new ESSPunchDao();
                    punchDao.setTransactionType(data.getActuals().get(j).getTransactionType());
                    punchDao.setPunchDate(data.getActuals().get(j).getPunchDate());
                    punchDao.setActualTime(data.getActuals().get(j).getActualTime());
                    punchDao.setUnitId(data.getActuals().get(j).getUnitId());
                    punchDao.setDeptId(data.getActuals().get(j).getDeptId());
                    punchDao.setReasonCode(data.getActuals().get(j).getReasonCode());
                    punchDao.setActivityCode(data.getActuals().get(j).getActivityCode());
                    punchDao.setAdjPunchId(data.getActuals().get(j).getAdjPunchId());
                    punchList.add(punchDao);
                }
            }
            dao.setActuals(punchList);
            if (!DateTimeUtils.isEmptyCollection(data.getSpecialPays())) {
                for (; i < data.getSpecialPays().size(); i++) {
                    ESSSpecialPayDao specialPayDao = new ESSSpecialPayDao();
                    specialPayDao.setAmount(data.getSpecialPays().get(i).getAmount());
                    specialPayDao.setDeptId(data.getSpecialPays().get(i).getDeptId());
                    specialPayDao.setPayCode(data.getSpecialPays().get(i).getPayCode());
                    specialPayDao.setReasonCode(data.getSpecialPays().get(i).getReasonCode());
                    specialPayDao.setSegmentDate(data.getSpecialPays().get(i).getSegmentDate());
                    specialPayDao.setTimeSegmentId(data.getSpecialPays().get(i).getTimeSegmentId());
                    specialPayDao.setUnitId(data.getSpecialPays().get(i).getUnitId());
                    specialPayList.add(specialPayDao);
                }
            }
            dao.setSpecialPays(specialPayList);
            dao.setLastUpdateTimeLoaded(data.getLastUpdateTimeLoaded());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return dao;
    }

}
