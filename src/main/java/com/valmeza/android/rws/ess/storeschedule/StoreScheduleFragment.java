/*
 * Shows one store unit's schedule for a single selected day as a scrollable list of associates,
 * grouped under staff-group sub-headers. On creation it reads the associate's home unit and the
 * cached departments, sets up the views, and requests the publish status for the week containing
 * the selected day. The load methods each pass this fragment to a callback object. refreshList
 * builds rows from the shared fields profileDataList and scheduleData, using the department,
 * status and name-search filters. Day arrows, the date picker and the filter popup change that
 * state. Crossing into another week triggers a reload; a move within the same week only rebuilds
 * the list.
 */
package com.valmeza.android.rws.ess.storeschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSProfileDataList;
import com.valmeza.android.rws.ess.model.ESSProfileDayInfoData;
import com.valmeza.android.rws.ess.model.ESSScheduleCoreDAO;
import com.valmeza.android.rws.ess.model.ESSScheduleCoreData;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.storeschedule.adapter.ScheduleAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StoreScheduleFragment extends EssBaseFragment implements View.OnClickListener {
    /**
     * Log tag built from the simple class name wrapped in dollar signs, so each log line from this
     * screen carries the same marker.
     */
    static final String TAG = "$" + StoreScheduleFragment.class.getSimpleName() + "$";

    private View rootView;
    TextView weekHeader;
    private TextView weekHeaderInvis;
    private RelativeLayout mainHeader;
    private LinearLayout searchLayout;
    RecyclerView recyclerView;
    EditText searchEditText;
    TextView emptyView;
    private ListDividerDecoration itemDecoration;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Home unit of the signed-in associate, filled in onCreateView; it stays empty when no
     * associate data is cached, and that empty value is then sent to every request.
     */
    String unitId = "";
    private String homeDeptId = "";
    /**
     * First day of the week that holds selectedDate; the publish-status and gen-shift requests
     * format it as their yyyyMMdd start date.
     */
    Date scheduleDate = null;
    /**
     * Starts empty and is sent as-is to the schedule core and weekly schedule requests until
     * something assigns it.
     */
    String genShiftId = "";
    Date now = new Date();
    /**
     * Last day of the week starting at scheduleDate; previousDay compares against it to detect
     * stepping back into the prior week.
     */
    Date weekEnd;
    /**
     * The single day being displayed; shifts and day info are matched to its yyyyMMdd form in
     * refreshList.
     */
    Date selectedDate;
    /**
     * Cleared at the start of loadDailySchedule; while false, refreshList shows the loading
     * message instead of building rows.
     */
    boolean dataLoaded = false;
    ESSScheduleCoreData scheduleData;
    ESSProfileDataList profileDataList;
    String searchText = "";
    private boolean showScheduled = false;
    private boolean showNotScheduled = false;
    /**
     * Home department ids whose associates pass the department filter; the filter popup may also
     * put the marker "ALL" in it.
     */
    private HashSet<String> selectedDepartments = new HashSet<>();
    /**
     * Every home department id met while building rows, whether or not it passed the filter;
     * openFilterPopup offers only departments found here. Nothing in this class removes entries.
     */
    HashSet<String> allDeptIds = new HashSet<>();
    /**
     * Rows for the adapter: each is a TreeMap with IS_HEADER and IS_SUB_HEADER flags plus either
     * STAFF_GROUP_ID (sub-header) or the profile, day info and shift list (associate row).
     */
    private List<Map<String, Object>> rows = new ArrayList<>();
    private ArrayList<ESSDepartmentDAO> departments;
    /**
     * When true, the department filter is skipped and every associate passes it, whatever
     * selectedDepartments holds.
     */
    private boolean allSelected = false;

    /**
     * Builds DAO object for the Schedule Core endpoint
     *
     * @return {@link ESSScheduleCoreDAO} schedule core DAO object
     */
    private ESSScheduleCoreDAO buildScheduleCoreDao() {
        // The request asks for shift and task info only. It includes cross-day and non-store
        // shifts but excludes next-day shifts, and it keys on the current genShiftId and unitId,
        // so those must be set before building.
        ESSScheduleCoreDAO measuresDAO = new ESSScheduleCoreDAO();
        try {
            measuresDAO.setDayIntervalDuration(1440);
            measuresDAO.setDayIntervalStart(0);
            measuresDAO.setFillDeclineShiftInfo(false);
            measuresDAO.setFillDeclineShiftTaskInfo(false);
            measuresDAO.setFillOpenShiftInfo(false);
            measuresDAO.setFillOpenShiftTaskInfo(false);
            measuresDAO.setFillScheduleStatusInfoMap(false);
            measuresDAO.setFillShiftAlertNoteCountInfo(false);
            measuresDAO.setFillShiftInfo(true);
            measuresDAO.setFillTaskInfo(true);
            measuresDAO.setGenShiftId(genShiftId);
            measuresDAO.setIncludeCrossDayShifts(true);
            measuresDAO.setIncludeNextDayShifts(false);
            measuresDAO.setIncludeNonStoreShifts(true);
            measuresDAO.setUnitId(unitId);
        } catch (Exception ex) {
            AppLog.warn(TAG, ex);
        }
        return measuresDAO;
    }

    /**
     * Start performing asynchronous API calls to Schedule Core
     * endpoint to get schedule data for the unit
     */
    final void loadScheduleData(){
        try{
            // Builds the service against the RWS base URL on each call. The request is keyed by
            // unitId in the path and by the DAO body. Failures while building or starting the call
            // are only logged, so the list keeps its previous state.
            ScheduleApi api = ApiUtils.createRxService(
                    ScheduleApi.class, RwsNetUtil.getRwsUrl(context), getContext());
            ESSScheduleCoreDAO dao = buildScheduleCoreDao();
            api.queryScheduleCore(unitId, dao).execute(getActivity(), new ScheduleCallback(this));
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }
    /**
     * Requests the publish status for the start date of the week and the unit
     */
    final void loadDailySchedule(){
        try{
            // Marks data stale before the request starts, so any refreshList that runs before the
            // data is marked loaded shows the loading message rather than old rows.
            dataLoaded = false;
            SimpleDateFormat shortFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // The publish status is asked for the week start, not selectedDate. Every day of that
            // week shares one response, which is why day steps within a week skip this call.
            String startDate = shortFormatter.format(scheduleDate);
            ApiUtils.createRxService(ScheduleApi.class,
                    RwsNetUtil.getRwsUrl(context), getContext()).getPublishStatus(startDate,
                    buildUnitList()).execute(getContext(), new StoreScheduleMapCallback(this));
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    private void loadFilterDefaults(){
        try{
            // The UIC map is read from the global data cache. A missing map, a missing
            // store-schedule section, or any exception all fall back to the same defaults:
            // scheduled only, with the home department as the sole selected department.
            ESSUicDao uic_map = (ESSUicDao)ESSGlobalData.getInstance()
                    .get(new ScheduleUicTypeToken(this).getType(),
                            "UIC_MAP");
            if (uic_map != null && uic_map.getEssStoreSchedule() != null){
                if (!CommonUtils.isBlank(uic_map.getEssStoreSchedule().getDefaultDepartmentFilter())){
                    // Only the exact lowercase value "all" selects every department. Any other
                    // non-blank value narrows the selection to the home department, and a blank
                    // value leaves the department fields untouched.
                    if ("all".equals(uic_map.getEssStoreSchedule().getDefaultDepartmentFilter())){
                        allSelected = true;
                    } else {
                        // Home department may be blank (no associate data); then the set stays
                        // empty and, unless "all" is chosen, no associate passes the department
                        // filter.
                        selectedDepartments = new HashSet<>();
                        if (!CommonUtils.isBlank(homeDeptId)){
                            selectedDepartments.add(homeDeptId);
                        }
                        allSelected = false;
                    }
                }
                // With no status filter configured, only scheduled associates are shown by
                // default.
                if (CollectionUtil.isEmpty(uic_map.getEssStoreSchedule().getDefaultStatusFilter())){
                    showScheduled = true;
                } else {
                    List<String> statusFilters = uic_map.getEssStoreSchedule().getDefaultStatusFilter();
                    if (!CollectionUtil.isEmpty(statusFilters)){
                        for (String status : statusFilters){
                            // Matching is by substring on the lowercased value, so each entry
                            // turns on exactly one flag. For example, the list ["Scheduled",
                            // "Non-Scheduled"] sets both flags, while ["NonScheduled"] sets only
                            // showNotScheduled.
                            if (status.toLowerCase().contains("non")){
                                showNotScheduled = true;
                            }
                            if (!status.toLowerCase().contains("non")){
                                showScheduled = true;
                            }
                        }
                    } else {
                        showScheduled = true;
                    }
                }
            } else {
                // Fallback when no store-schedule configuration is cached; it repeats the defaults
                // used in the catch block below.
                showScheduled = true;
                selectedDepartments = new HashSet<>();
                if (!CommonUtils.isBlank(homeDeptId)){
                    selectedDepartments.add(homeDeptId);
                }
                allSelected = false;
            }
        } catch (Exception ex){
            AppLog.warn(TAG, ex);
            showScheduled = true;
            selectedDepartments = new HashSet<>();
            if (!CommonUtils.isBlank(homeDeptId)){
                selectedDepartments.add(homeDeptId);
            }
            allSelected = false;
        }
    }

    private void nextDay(){
        try{
            // Steps forward one calendar day, then recomputes the week bounds from the new day, so
            // scheduleDate and weekEnd always describe the week holding selectedDate.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            calendar.add(Calendar.DATE, 1);
            selectedDate = calendar.getTime();
            scheduleDate = DateTimeUtils.startOfWeek(selectedDate);
            weekEnd = DateTimeUtils.endOfWeek(scheduleDate);
            weekHeader.setText(new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault())
                    .format(selectedDate));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String selectedDateStr = sdf.format(selectedDate);
            String weekStartValue = sdf.format(scheduleDate);
            // Landing on the week's first day means the step crossed into a new week, so that
            // week's data is requested again; otherwise the loaded week already covers the day and
            // only the list is rebuilt for it.
            if (weekStartValue.equals(selectedDateStr)){
                loadDailySchedule();
            } else {
                refreshList();
            }
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    private void previousDay(){
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            calendar.add(Calendar.DATE, -1);
            selectedDate = calendar.getTime();
            // Mirror of nextDay: one day back, with the week bounds recomputed from the new day.
            scheduleDate = DateTimeUtils.startOfWeek(selectedDate);
            weekEnd = DateTimeUtils.endOfWeek(scheduleDate);
            weekHeader.setText(new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault())
                    .format(selectedDate));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String selectedDateStr = sdf.format(selectedDate);
            String weekEndValue = sdf.format(weekEnd);
            // Landing on the week's last day after a backward step means the previous week was
            // entered, so its data is loaded; any other day is served from the data already held.
            if (weekEndValue.equals(selectedDateStr)){
                loadDailySchedule();
            } else {
                refreshList();
            }
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    private void openFilterPopup() {
        try{
            if (isAdded() && getActivity() != null){
                // Keyed by department id, so a department listed more than once in departments is
                // offered only once in the popup.
                HashMap<String, ESSDepartmentDAO> uniqueDepts = new HashMap<>();
                ArrayList<ESSDepartmentDAO> filteredDeptsAll = new ArrayList<>();
                try{
                    if (departments != null && departments.size() > 0){
                        for (int i = 0; i < departments.size(); i++){
                            ESSDepartmentDAO dept = departments.get(i);
                            // When no department ids have been collected yet (no rows built), the
                            // loop stops at once and the popup receives an empty department list.
                            if (allDeptIds != null && allDeptIds.size() > 0){
                                for (String deptId : allDeptIds){
                                    if (dept.getDeptId().equals(deptId)){
                                        if (!uniqueDepts.containsKey(deptId)){
                                            uniqueDepts.put(deptId, dept);
                                        }
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // Built from HashMap values, so the order of departments in the popup does not
                    // follow the cached list order.
                    filteredDeptsAll = new ArrayList<>(uniqueDepts.values());
                } catch (Exception ex){
                    AppLog.warn(TAG, ex);
                }
                // When everything is selected, the popup receives "ALL" plus every offered
                // department id, so each checkbox starts ticked. This replaces the earlier
                // selection set.
                if (allSelected){
                    selectedDepartments = new HashSet<>();
                    selectedDepartments.add("ALL");
                    for (int x = 0; x < filteredDeptsAll.size(); x++){
                        ESSDepartmentDAO dept = filteredDeptsAll.get(x);
                        selectedDepartments.add(dept.getDeptId());
                    }
                }
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Launched as an activity rather than a dialog fragment. The department list, the
                // current selection and both status flags go in as extras and come back in
                // onActivityResult.
                Intent intent = new Intent(getActivity(), ESSStoreScheduleFilterPopup.class);
                intent.putExtra("DEPARTMENT_LIST", filteredDeptsAll);
                intent.putExtra("SELECTED_DEPARTMENTS", selectedDepartments);
                intent.putExtra("SCHEDULED", showScheduled);
                intent.putExtra("NOT_SCHEDULED", showNotScheduled);
                // Request code 11 is the only code onActivityResult acts on; change both together.
                startActivityForResult(intent, 11);
            }
        } catch (Exception ex){
            AppLog.warn(TAG, ex);
        }
    }

    private void openLegendDialog() {
        try{
            if (isAdded() && getActivity() != null) {
                // Any fragment already tagged "dialog" is removed in the same transaction that
                // shows the legend, so only one such popup is attached.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                LegendPopupFragment publishedFragment = new LegendPopupFragment();
                // DialogFragment.show(transaction, tag) adds the fragment and commits the
                // transaction.
                publishedFragment.show(ft, "dialog");
            }
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter popup is applied; a cancelled popup leaves all
        // filter state as it was.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The selection, both status flags and the all-selected flag are replaced
                    // together from the popup's extras, so they stay consistent with what the user
                    // confirmed.
                    selectedDepartments = (HashSet<String>) bundle.getSerializable("SELECTED_DEPARTMENTS");
                    showScheduled = bundle.getBoolean("SCHEDULED");
                    showNotScheduled = bundle.getBoolean("NOT_SCHEDULED");
                    allSelected = bundle.getBoolean("IS_ALL_SELECTED");
                    // Filters act on data already loaded, so the list is rebuilt without a new
                    // request.
                    refreshList();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (isAdded() && getActivity() != null) { //on any screen state change such as leaving the app, this might be null
                // The arrow buttons and their surrounding layouts share handlers, giving a larger
                // touch target for the same day step.
                if (v.getId() == R.id.IB_week_left) {
                    previousDay();
                } else if (v.getId() == R.id.IB_week_right) {
                    nextDay();
                } else if (v.getId() == R.id.ll_arrow_left) {
                    previousDay();
                } else if (v.getId() == R.id.ll_arrow_right) {
                    nextDay();
                } else if (v.getId() == R.id.BTN_filter) {
                    openFilterPopup();
                } else if (v.getId() == R.id.ib_nav_lines) {
                    if (isAdded() && getActivity() != null) { //on any screen state change such as leaving the app, this might be null
                        DrawerController controller = (DrawerController) getActivity();
                        controller.toggleDrawer(v);
                    }
                } else if (v.getId() == R.id.BTN_legend) {
                    openLegendDialog();
                } else if (v.getId() == R.id.BTN_search) {
                    // Swaps the header for the search bar and focuses the field before asking for
                    // the keyboard, since showKeyboard targets the view that currently has focus.
                    mainHeader.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEditText.requestFocus();
                    //open keyboard
                    showKeyboard();
                } else if (v.getId() == R.id.BTN_cancel) {
                    // Clearing the text first lets the text watcher reset the search before the
                    // search bar is hidden.
                    searchEditText.setText("");
                    hideKeyboard();
                    mainHeader.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                } else if (v.getId() == R.id.BTN_clear) {
                    searchEditText.setText("");
                } else if (v.getId() == R.id.TV_week_hdr) {
                    // The hidden TextView carries the current day in datePattern form for the date
                    // picker to start from; the choice is reported to DateSelectListener.
                    weekHeaderInvis.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                            .format(selectedDate));
                    new DatePickerPopup(getContext(), weekHeaderInvis, 2,
                            new DateSelectListener(this));
                }
            }
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.info("Response Time", "Store Schedule Page Start" + RwsNetUtil.formatDate(new Date()));
        rootView = inflater.inflate(R.layout.ess_fragment_store_schedule, container, false);
        // Views are only set up while attached to an activity; otherwise the inflated but
        // uninitialised root view is returned and no data is requested.
        if (isAdded() && getActivity() != null) { //on any screen state change such as leaving the app, this might be null
            ESSApplication app = (ESSApplication) getContext().getApplicationContext();
            // Associate details come from a global cache; its home unit becomes unitId, and the
            // same object is handed to initViews for the home department.
            ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO)ESSDataLookups.getGlobalValue(new ScheduleAssociateTypeToken(this).getType(),
                    "ASSOCIATE_DATA");
            if (dao != null){
                try{
                    unitId = dao.getHomeUnitId();
                } catch (Exception ex){
                    AppLog.warn(TAG, ex);
                }
            }
            // Cached departments are copied into a list for the filter popup; when the map is
            // empty, departments stays null and the popup offers none.
            Map<String, ESSDepartmentDAO> uniqueDepts = ESSDataLookups.getGlobalMapTyped(new DepartmentMapTypeToken(this).getType(),
                    "DEPARTMENTS");
            if (!CollectionUtil.isEmptyMap(uniqueDepts)){
                departments = new ArrayList<>(uniqueDepts.values());
            }
            //initialize views and start loading data
            initViews(dao);
        }
        return rootView;
    }

    final void refreshList() {
        // Does nothing while detached, apart from the timing log at the end, which always runs.
        if (isAdded() && getActivity() != null){ //on any screen state change such as leaving the app, this might be null
            try{
                // The loaded check is needed because profileDataList and scheduleData are
                // dereferenced directly below; any exception they throw falls into the catch and
                // shows the empty message.
                if (dataLoaded){
                    ArrayList<ESSProfileData> profileDataList = this.profileDataList.getProfileDataList();
                    ArrayList<ESSMeetingAndTasksBO> shiftDataList = scheduleData.getMeetingAndTaskList();
                    String scheduleDateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);
                    if (rows != null && rows.size() > 0){
                        rows.clear();
                    }
                    // The divider is removed before rebuilding and added back only when rows
                    // exist, so repeated refreshes never stack more than one decoration.
                    recyclerView.removeItemDecoration(itemDecoration);
                    rows = new ArrayList<>();
                    if (profileDataList != null) {
                        // Tracks the staff group of the last emitted associate so a sub-header is
                        // added only when the group changes. For groups A, A, B, A the rows become
                        // header A, two associates, header B, one associate, header A, one
                        // associate; the profile list's order decides the grouping.
                        String lastStaffGroupId = "";
                        for(Object object: profileDataList){
                            ESSProfileData profileData = (ESSProfileData) object;
                            // Collected before any filtering so the filter popup can offer
                            // departments that are currently hidden.
                            allDeptIds.add(profileData.getHomeDeptId());
                            // Department filter: all-selected passes everyone; otherwise the
                            // associate's home department must be in a non-empty selection.
                            if (allSelected || (!CommonUtils.isSetEmpty(selectedDepartments) && selectedDepartments.contains(profileData.getHomeDeptId()))) {
                                // Name search is a case-insensitive substring match on the display
                                // name; an empty search text passes everyone.
                                if (CommonUtils.isBlank(searchText) ||
                                        (!CommonUtils.isBlank(searchText) && profileData.getDisplayName().toLowerCase()
                                        .contains(searchText.toLowerCase()))){
                                    ArrayList<ESSMeetingAndTasksBO> shiftDataListProfile = new ArrayList<>();
                                    if (shiftDataList != null){
                                        for (ESSMeetingAndTasksBO data : shiftDataList){
                                            // Keeps only this associate's shifts that start on the
                                            // selected day, comparing the numeric start date as a
                                            // string against the yyyyMMdd form.
                                            if (profileData.getPersonId() == data.getAssignedTo() &&
                                                    scheduleDateStr.equals(String.valueOf(data.getStartDate())))
                                                shiftDataListProfile.add(data);
                                        }
                                    }
                                    // Day info is looked up by the same yyyyMMdd key; it stays
                                    // null when the associate has no entry for the day.
                                    ESSProfileDayInfoData dayInfoData = null;
                                    if (profileData.getProfileContextInfo() != null &&
                                            profileData.getProfileContextInfo().getDayInfoDataMap() != null){
                                        HashMap<String, ESSProfileDayInfoData> map = profileData.getProfileContextInfo().getDayInfoDataMap();
                                        if (map != null && map.size() > 0){
                                            if (profileData.getProfileContextInfo().getDayInfoDataMap().containsKey(scheduleDateStr)){
                                                dayInfoData = profileData.getProfileContextInfo().getDayInfoDataMap()
                                                        .get(scheduleDateStr);
                                            }
                                        }
                                    }
                                    // With both status flags on, every associate that passed the
                                    // earlier filters is listed, whatever their shifts.
                                    if (showScheduled && showNotScheduled){
                                        "".equals(profileData.getHomeDeptId());
                                        if (!lastStaffGroupId.equals(profileData.getPrimaryStaffGroupId())){
                                            final Map<String, Object> row = new TreeMap<>();
                                            row.put("IS_HEADER", false);
                                            row.put("IS_SUB_HEADER", true);
                                            row.put("STAFF_GROUP_ID", profileData.getPrimaryStaffGroupId());
                                            lastStaffGroupId = profileData.getPrimaryStaffGroupId();
                                            rows.add(row);
                                        }
                                        final Map<String, Object> row = new TreeMap<>();
                                        row.put("IS_HEADER", false);
                                        row.put("IS_SUB_HEADER", false);
                                        row.put("PROFILE_DATA", profileData);
                                        row.put("SCHEDULED", showScheduled);
                                        row.put("NOT_SCHEDULED", showNotScheduled);
                                        row.put("DAY_INFO_DATA", dayInfoData);
                                        row.put("SHIFT_DATA", shiftDataListProfile);
                                        rows.add(row);
                                    } else if (!shiftDataListProfile.isEmpty() && shiftDataListProfile.get(0).getShiftSeqNo() != 0 && showScheduled) {
                                        "".equals(profileData.getHomeDeptId());
                                        // Reached only with showScheduled alone in effect (both
                                        // flags on is handled above). The associate is listed when
                                        // they have a shift that day and the first one has a
                                        // sequence number other than zero.
                                        if (!lastStaffGroupId.equals(profileData.getPrimaryStaffGroupId())){
                                            final Map<String, Object> row = new TreeMap<>();
                                            row.put("IS_HEADER", false);
                                            row.put("IS_SUB_HEADER", true);
                                            row.put("STAFF_GROUP_ID", profileData.getPrimaryStaffGroupId());
                                            lastStaffGroupId = profileData.getPrimaryStaffGroupId();
                                            rows.add(row);
                                        }
                                        final Map<String, Object> row = new TreeMap<>();
                                        row.put("IS_HEADER", false);
                                        row.put("IS_SUB_HEADER", false);
                                        row.put("PROFILE_DATA", profileData);
                                        row.put("SCHEDULED", showScheduled);
                                        row.put("NOT_SCHEDULED", showNotScheduled);
                                        row.put("DAY_INFO_DATA", dayInfoData);
                                        row.put("SHIFT_DATA", shiftDataListProfile);
                                        rows.add(row);
                                    } else if (showNotScheduled && shiftDataListProfile.isEmpty()) {
                                        "".equals(profileData.getHomeDeptId());
                                        // Reached when not-scheduled associates are wanted and
                                        // this associate has no shift that day; an associate whose
                                        // only shifts have sequence zero matches neither
                                        // single-flag branch.
                                        if (!lastStaffGroupId.equals(profileData.getPrimaryStaffGroupId())){
                                            final Map<String, Object> row = new TreeMap<>();
                                            row.put("IS_HEADER", false);
                                            row.put("IS_SUB_HEADER", true);
                                            row.put("STAFF_GROUP_ID", profileData.getPrimaryStaffGroupId());
                                            lastStaffGroupId = profileData.getPrimaryStaffGroupId();
                                            rows.add(row);
                                        }
                                        final Map<String, Object> row = new TreeMap<>();
                                        row.put("IS_HEADER", false);
                                        row.put("IS_SUB_HEADER", false);
                                        row.put("PROFILE_DATA", profileData);
                                        row.put("SCHEDULED", showScheduled);
                                        row.put("NOT_SCHEDULED", showNotScheduled);
                                        row.put("DAY_INFO_DATA", dayInfoData);
                                        row.put("SHIFT_DATA", shiftDataListProfile);
                                        rows.add(row);
                                    }
                                }
                            }
                        }
                        // A fresh adapter is created on every rebuild rather than updating the
                        // existing one.
                        if (rows != null && rows.size() > 0){ //finally populate list
                            recyclerView.addItemDecoration(itemDecoration);
                            ScheduleAdapter adapter = new ScheduleAdapter(getActivity(), rows);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // Loaded data with nothing passing the filters gets the same message
                            // as an error during the rebuild.
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setText(getString(R.string.R_1000000000465));
                        }
                    } else {
                        // Loaded data without a profile list shows the same no-data message as an
                        // empty filter result.
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(getString(R.string.R_1000000000465));
                    }
                } else {
                    // Data not yet loaded shows a separate message string from the no-data cases.
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(getString(R.string.R_1000000000464));
                }
            } catch (Exception ex){
                // Any failure while building rows hides the list and shows the no-data message
                // rather than leaving a half-built list on screen.
                AppLog.warn(TAG, ex);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getString(R.string.R_1000000000465));
            }
        }
        AppLog.info("Response Time", "Store Schedule Page Data Displayed" + RwsNetUtil.formatDate(new Date()));
    }

    /**
     * Requests the weekly schedule for the unit and gen shift id
     */
    final void loadShifts(){
        try{
            ScheduleApi scheduleApi = ApiUtils.createRxService(ScheduleApi.class,
                    RwsNetUtil.getRwsUrl(context), getContext());
            // The weekly schedule is requested by unit and current genShiftId; the response goes
            // to ProfileListCallback.
            scheduleApi.getWeeklyScheduleMap(unitId, genShiftId).execute(getActivity(), new ProfileListCallback(this));
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    /**
     * Loads gen shift id for Weekly Schedule call
     */
    final void loadScheduleStatus() {
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // The gen shift is requested for the week start, matching the key used by
            // loadDailySchedule.
            String startDate = format.format(scheduleDate);
            ScheduleApi scheduleApi = ApiUtils.createRxService(ScheduleApi.class,
                    RwsNetUtil.getRwsUrl(context), getContext());
            // The response goes to StoreScheduleStringCallback; loadScheduleData and loadShifts
            // send genShiftId as it stands when they run.
            scheduleApi.getLatestGenShift(unitId, startDate).execute(getActivity(), new StoreScheduleStringCallback(this));
        } catch (Exception e){
            AppLog.error(TAG, e);
        }
    }

    private List<String> buildUnitList(){
        List<String> unitIds = new ArrayList<>();
        try{
            // The request takes a list of units; this screen always sends exactly one, the home
            // unit.
            unitIds.add(unitId);
        } catch (Exception ex){
            AppLog.error(TAG, ex);
        }
        return unitIds;
    }

    @Override
    public void hideKeyboard() {
        if (getActivity() != null) {  //on any screen state change such as leaving the app, this might be null
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the keyboard through the window of whichever view has focus, then sets the
            // window's soft input state to hidden.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void showKeyboard() {
        if (getActivity() != null) { //on any screen state change such as leaving the app, this might be null
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Requests the keyboard for the focused view with SHOW_FORCED and marks the window's
            // soft input state visible.
            imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void initViews(ESSAssociateDetailsDAO dao){
        try{
            if (isAdded() && getActivity() != null) { //on any screen state change such as leaving the app, this might be null
                Bundle bundle = getArguments();
                // A caller can open the screen on a given day by passing SELECTED_DATE as
                // yyyy-MM-dd; a missing or unparsable value falls back to today.
                if (bundle != null && bundle.containsKey("SELECTED_DATE")){
                    String dateStr = bundle.getString("SELECTED_DATE");
                    try {
                        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr);
                    } catch (ParseException e) {
                        selectedDate = new Date();
                        AppLog.error(TAG, e);
                    }
                } else {
                    selectedDate = new Date();
                }
                // Set before loadFilterDefaults, which adds the home department to the default
                // selection.
                homeDeptId = dao != null ? dao.getHomeDeptId() : "";
                loadFilterDefaults();
                // The week bounds must be set before loadDailySchedule below, which formats
                // scheduleDate.
                scheduleDate = DateTimeUtils.startOfWeek(selectedDate); //set start of week
                weekEnd = DateTimeUtils.endOfWeek(scheduleDate); //set end of week
                weekHeader = rootView.findViewById(R.id.TV_week_hdr);
                weekHeaderInvis = rootView.findViewById(R.id.TV_week_hdr_invis);
                mainHeader = rootView.findViewById(R.id.RL_main_header);
                searchLayout = rootView.findViewById(R.id.LL_search);
                //date control section
                LinearLayout arrowLeftLayout = rootView.findViewById(R.id.ll_arrow_left);
                LinearLayout arrowRightLayout = rootView.findViewById(R.id.ll_arrow_right);
                Button IBWeekLeft = rootView.findViewById(R.id.IB_week_left);
                Button IBWeekRight = rootView.findViewById(R.id.IB_week_right);

                recyclerView = rootView.findViewById(R.id.store_schedule_recycler_view);

                ImageButton ibNavLines = rootView.findViewById(R.id.ib_nav_lines);
                ImageButton ibLegend = rootView.findViewById(R.id.BTN_legend);
                ImageButton BTNSearch = rootView.findViewById(R.id.BTN_search);
                ImageView BTNFilter = rootView.findViewById(R.id.BTN_filter);
                Button BTNCancel = rootView.findViewById(R.id.BTN_cancel);
                ImageView BTNClear = rootView.findViewById(R.id.BTN_clear);

                searchEditText = rootView.findViewById(R.id.search_et);
                emptyView = rootView.findViewById(R.id.tv_empty);
                swipeRefresh = rootView.findViewById(R.id.swipe);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                itemDecoration = new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                //init list
                rows.clear();
                //set listeners
                weekHeader.setOnClickListener(this);
                arrowLeftLayout.setOnClickListener(this);
                arrowRightLayout.setOnClickListener(this);
                IBWeekLeft.setOnClickListener(this);
                IBWeekRight.setOnClickListener(this);
                ibNavLines.setOnClickListener(this);
                ibLegend.setOnClickListener(this);
                BTNSearch.setOnClickListener(this);
                BTNFilter.setOnClickListener(this);
                BTNCancel.setOnClickListener(this);
                BTNClear.setOnClickListener(this);
                // Typing updates the search through SearchTextWatcher, and a pull-to-refresh goes
                // to ScheduleRefreshListener; both hold this fragment.
                searchEditText.addTextChangedListener(new SearchTextWatcher(this));
                swipeRefresh.setOnRefreshListener(new ScheduleRefreshListener(this));
                swipeRefresh.setOnChildScrollUpCallback(new ChildScrollUpCallback(this));
                weekHeader.setText(new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(selectedDate));
                // Starts the first load only after every view and listener exists, because the
                // callbacks may call refreshList, which uses these views.
                loadDailySchedule();
            }
        } catch (Exception ex){
            AppLog.warn(TAG, ex);
        }
    }

    /**
     * Orders profiles by home department, then primary staff group, then display name, using
     * natural string order. A list sorted this way keeps each staff group together within a
     * department, and any null id makes compare throw.
     */
    class ProfileDataComparator implements Comparator<ESSProfileData> {
        @Override
        public int compare(ESSProfileData a, ESSProfileData b) {
            int c = a.getHomeDeptId().compareTo(b.getHomeDeptId());
            if (c != 0) return c;

            c = a.getPrimaryStaffGroupId().compareTo(b.getPrimaryStaffGroupId());
            if (c != 0) return c;

            return a.getDisplayName().compareTo(b.getDisplayName());
        }
    }
}
