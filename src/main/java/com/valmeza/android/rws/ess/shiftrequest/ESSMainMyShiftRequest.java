/*
 * Shows the details of one shift request on a screen with one to three swipeable tabs: the request
 * details, a responses or swap page, and an advertise page. onCreate fetches the authorization
 * map, then init copies the launch extras into fields (many of them static), works out the week
 * bounds and the tab count from read permissions, and calls loadData. loadData starts a schedule
 * context call and a responses load on a background thread. refreshShiftView fills in the title,
 * date and time, merges the calendar events for the shift's day and builds the tabs through
 * ShiftPagerAdapter, but only on the call where loadCount is 1. onDestroy clears most of the
 * shared state.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ess.calendar.CalendarEventMerger;
import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAdvertisedShiftRequest;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSBlackoutDayList;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSExtraWorkRequests;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSPersonDetailsList;
import com.valmeza.android.rws.ess.model.ESSResponsesList;
import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.model.ESSShiftNotes;
import com.valmeza.android.rws.ess.model.ESSSpecialEventData;
import com.valmeza.android.rws.ess.model.ESSSwapShiftRequestsResponse;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity that hosts the shift request tabs; it is the ShiftRequestListener for its pages and
 * also handles its own home button clicks.
 */
public class ESSMainMyShiftRequest extends BaseActivity implements View.OnClickListener, ShiftRequestListener {

    private static final String TAG = "$" + ESSMainMyShiftRequest.class.getSimpleName() + "$";
    /**
     * These fields are static, so they outlive any single instance and can be reached from other
     * classes in the package without being passed as fragment arguments; onDestroy nulls most of
     * them.
     */
    protected static Map<String, ESSMeetingsDetailsData> meetingsDetailsMap;
    protected static Date weekStartDate;
    protected static ESSMeetingAndTasksBO meetingAndTasks;
    protected static ESSResponsesList responsesList;
    protected static ESSPersonDetailsList personDetailsList;
    protected static ESSExtraWorkRequests extraWorkRequests;
    protected static ESSAdvertisedShiftRequest advertisedShiftRequest;
    protected static ESSSwapShiftRequestsResponse swapShiftRequestsResponse;
    protected static ESSScheduleContextData scheduleContextData;
    /**
     * Rebuilt as a new map on every rendering pass of refreshShiftView and then filled by the
     * CalendarEventMerger calls for the shift's single day.
     */
    protected static Map<String, ArrayList<ESSDisplayEventsData>> displayEventsMap = new HashMap<>();
    protected static ArrayList<ESSShiftNotes> shiftNotes = new ArrayList<>();
    /**
     * Static and read by ShiftPagerAdapter.getCount; every branch of the permission check in init
     * assigns it, so the starting value of 3 is always replaced before any tabs are built.
     */
    private static int tabCount = 3;
    private String timeOffMessage;
    private String date;
    private boolean loggedInUserRequested;
    /**
     * Start and end are compared against 1440 when displayed, and an end past 1440 is shown
     * wrapped into the next day; for extra work they are overwritten from extraWorkRequests before
     * the tabs are built.
     */
    private int startTime;
    private int endTime;
    private int duration;
    int personId;
    ESSMeetingAndTasksBO meetingTask;
    String startDateString, endDateString;
    private Map<String, String> authorizationControlList;
    /**
     * Counts calls to refreshShiftView since loadData reset it to 0; only the call that finds it
     * at 1 renders the screen.
     */
    int loadCount;
    /**
     * Set to true by loadData and cleared by any refreshShiftView call that is not made from a
     * timer; rendering requires it to still be true.
     */
    boolean dataLoaded;
    //views
    private MyTextView titleView, shiftDateView, shiftTimeView;
    private ViewPager viewPager;
    private boolean isPastDateShift;

    String requestType, requestNo;
    private String genShiftID;
    private String shiftSeqNo;
    private String shiftUnitId;
    /**
     * Picks the advertised-shift layout: request-type titles, a responses page on tab 1, and the
     * response count badge.
     */
    private boolean isShiftAdv = false;
    private boolean isReleased = false, isShared = false;

    /**
     * Completion reported by a page is handled exactly like pressing back, so the screen closes.
     */
    @Override
    public void onComplete() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // finish runs after the default back handling, so the activity ends in either case.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ess_main_swap_shift);
        try {
            // init and the pager adapter both read this map. If the lookup throws, the exception
            // is logged and init never runs, so only the bare layout is shown. A null map makes
            // init fail at its first permission check, so loadData is not called.
            authorizationControlList = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");

            init();
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    private void init() {

        try {
            // Skips view binding and network loading when the activity is already closing.
            if (!isFinishing()) {
                titleView = findViewById(R.id.tv_title);
                ImageView imageProfilePic = findViewById(R.id.profile_pic);
                ImageButton btnHome = findViewById(R.id.btn_home);
                viewPager = findViewById(R.id.swap_viewpager);
                shiftDateView = (MyTextView) findViewById(R.id.tv_shift_date);
                shiftTimeView = (MyTextView) findViewById(R.id.tv_shift_time);

                Intent intent = getIntent();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("meetingTask")) {
                        // meetingTask is replaced only when the extra is present; the swap page
                        // for non-advertised shifts later reads its iteration type and week
                        // indicator.
                        meetingTask = (ESSMeetingAndTasksBO) getIntent().getSerializableExtra("meetingTask");
                    }
                    if (intent.hasExtra("meetingsDetailsMap")) {
                        meetingsDetailsMap = (Map) intent.getSerializableExtra("meetingsDetailsMap");
                    }
                    requestType = bundle.getString("requestType");
                    requestNo = bundle.getString("requestNo");
                    genShiftID = bundle.getString("genShiftID");
                    shiftSeqNo = bundle.getString("shiftSeqNo");
                    shiftUnitId = bundle.getString("shiftUnitId");
                    // Bundle getters return false or 0 for absent keys, so a missing personId or
                    // time arrives as 0 rather than failing.
                    loggedInUserRequested = bundle.getBoolean("loggedInUserRequested");
                    startTime = bundle.getInt("startTime");
                    endTime = bundle.getInt("endTime");
                    duration = bundle.getInt("duration");
                    personId = bundle.getInt("personId");
                    isShiftAdv = bundle.getBoolean("isShiftAdv");
                    date = bundle.getString("date");
                    // With no weekStartDate extra, the current date is used, so the schedule
                    // context covers the current week.
                    if (bundle.containsKey("weekStartDate")) {
                        weekStartDate = (Date) bundle.getSerializable("weekStartDate");
                    } else
                        weekStartDate = new Date();
                    if (bundle.containsKey("swapShiftRequestsResponse")) {
                        swapShiftRequestsResponse = (ESSSwapShiftRequestsResponse) bundle.getSerializable("swapShiftRequestsResponse");
                    }
                    if (bundle.containsKey("extraWorkRequests")) {
                        extraWorkRequests = (ESSExtraWorkRequests) bundle.getSerializable("extraWorkRequests");
                    }
                    // When both keys are present, the swap request key wins and the advertised
                    // request key is ignored.
                    if (bundle.containsKey("swapShiftRequests")) {
                        advertisedShiftRequest = (ESSAdvertisedShiftRequest) bundle.getSerializable("swapShiftRequests");
                    } else if (bundle.containsKey("advertisedShiftRequests")) {
                        advertisedShiftRequest = (ESSAdvertisedShiftRequest) bundle.getSerializable("advertisedShiftRequests");
                    }
                    if (bundle.containsKey("timeOff")) {
                        timeOffMessage = bundle.getString("timeOff");
                    }
                    // A past-date shift collapses a non-advertised shift with advertise read
                    // access to the single details tab.
                    isPastDateShift = bundle.getBoolean("isPastDateShift");
                    if (bundle.containsKey("isReleasedTo")) {
                        isReleased = bundle.getBoolean("isReleasedTo");
                    }
                    if (bundle.containsKey("isSharable")) {
                        isShared = bundle.getBoolean("isSharable");
                    }
                    if (bundle.containsKey("shiftNotes")) {
                        shiftNotes = (ArrayList) bundle.getSerializable("shiftNotes");
                    }
                }
                // The week containing weekStartDate is turned into yyyyMMdd bounds in the US
                // locale; loadData sends these to the schedule context request.
                Date begin = DateTimeUtils.startOfWeek(weekStartDate);
                Date end = DateTimeUtils.endOfWeek(weekStartDate);
                startDateString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(begin);
                endDateString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(end);
                // True when the unit's org level number is below the global MAX_ORG_LEVEL. In that
                // case a non-advertised shift that has advertise read access gets only the details
                // tab.
                boolean allowedForOnlyOrgLevel4 = ESSDataLookups.getUnitBasicDetails().getUnitOrgLevel() < ESSGlobalData.getInstance().getInt("MAX_ORG_LEVEL");
                btnHome.setOnClickListener(this);
                imageProfilePic.setVisibility(View.GONE);
                // number of tabs depends on the advertise/swap read permissions
                if (!isShiftAdv && "Y".equals(authorizationControlList.get(getString(R.string.ALLOW_ADVERTISE_READ)))) {
                    // Worked cases for a non-advertised shift with advertise read: future shift
                    // with swap read gives 3 tabs, without swap read gives 2 (details plus
                    // advertise), and a past shift or a lower org level gives 1.
                    if (!isPastDateShift && !allowedForOnlyOrgLevel4) {
                        if ("Y".equals(authorizationControlList.get(getString(R.string.ALLOW_ADVERTISE_READ))) && "Y".equals(authorizationControlList.get(getString(R.string.ALLOW_SWAP_READ)))) {
                            tabCount = 3;
                        } else if ("Y".equals(authorizationControlList.get(getString(R.string.ALLOW_ADVERTISE_READ))) || "Y".equals(authorizationControlList.get(getString(R.string.ALLOW_SWAP_READ)))) {
                            tabCount = 2;
                        }
                    } else {
                        tabCount = 1;
                    }
                } else {
                    // Reached for advertised shifts or when advertise read is not Y; swap read
                    // alone decides between 2 tabs (details plus the second page) and 1.
                    if ("Y".equals(authorizationControlList.get(getString(R.string.ALLOW_SWAP_READ)))) {
                        tabCount = 2;
                    } else {
                        tabCount = 1;
                    }
                }
                // Loading starts only after tabCount is set, because the later rendering builds
                // the pager from it.
                loadData();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Only the home button is handled; it closes the screen without going through
            // onBackPressed.
            int id = v.getId();
            if (id == R.id.btn_home)
                finish();
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The static fields would otherwise carry this request's data into the next launch of the
        // screen. The release cache in AppGlobals is also replaced with an empty map.
        try {
            requestType = "";
            requestNo = "";
            genShiftID = "";
            shiftSeqNo = "";
            shiftUnitId = "";
            loggedInUserRequested = false;
            isShiftAdv = false;
            startTime = 0;
            endTime = 0;
            duration = 0;
            personId = 0;
            date = "";
            meetingTask = null;
            meetingsDetailsMap = null;
            weekStartDate = null;
            meetingAndTasks = null;
            responsesList = null;
            personDetailsList = null;
            extraWorkRequests = null;
            advertisedShiftRequest = null;
            scheduleContextData = null;
            AppGlobals.releaseCacheMap = new HashMap<>();
            isShared = false;
            isReleased = false;
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Rendering gate: a call with calledFromTimer false clears dataLoaded, and the screen is drawn
     * only when loadCount is 1 and dataLoaded is still true. For example, after loadData the first
     * call moves loadCount from 0 to 1 without drawing, and a second call from a timer draws.
     * loadCount is incremented on every call, so later calls never redraw.
     */
    final void refreshShiftView(boolean calledFromTimer) {
        if (!calledFromTimer)
            dataLoaded = false;
        if (loadCount == 1 && dataLoaded) {
            byte requestTypeId = 0;
            // Extra work requests have their own title. requestType must be non-null here because
            // equals is called on it directly.
            if (requestType.equals("MyEW")) {
                titleView.setText(getString(R.string.R_1000000000503));
            } else if (isShiftAdv) {
                // Request codes map to ids that the next switch groups into titles: SW keeps 0,
                // MySW is 1, AD is 2, MyAD is 3, MyEWO is 4, MySWO is 5. Any other code gets -1.
                switch (requestType) {
                    case "AD":
                        requestTypeId = 2;
                        break;
                    case "SW":
                        break;
                    case "MyAD":
                        requestTypeId = 3;
                        break;
                    case "MySW":
                        requestTypeId = 1;
                        break;
                    case "MyEWO":
                        requestTypeId = 4;
                        break;
                    case "MySWO":
                        requestTypeId = 5;
                        break;
                    default:
                        requestTypeId = -1;
                        break;
                }
                // Ids 0 and 1 share the swap title, 2 and 3 share the advertise title, and 4 and 5
                // share the offered title. -1 matches no case, so the title text is left
                // unchanged.
                switch (requestTypeId) {
                    case 0:
                    case 1:
                        titleView.setText(getString(R.string.R_1000000000511));
                        break;
                    case 2:
                    case 3:
                        titleView.setText(getString(R.string.R_1000000000513));
                        break;
                    case 4:
                    case 5:
                        titleView.setText(getString(R.string.R_1000000000518));
                        break;
                }
            } else {
                titleView.setText(getString(R.string.R_1000000000515));
            }
            try {
                // Extra work takes its times from extraWorkRequests and its day from the date
                // extra. Every other type reads the day and times from the static meetingAndTasks.
                if ("MyEW".equals(requestType)) {
                    if (extraWorkRequests != null) {
                        startTime = extraWorkRequests.getStartTime();
                        endTime = extraWorkRequests.getEndTime();
                        duration = extraWorkRequests.getDuration();

                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.US);

                        // this.date is expected in yyyyMMdd form and is re-rendered in the app's
                        // weekday-month-day pattern for the default locale. A parse failure is
                        // caught below and logged, and event merging still continues.
                        String date = simpleDateFormat1.format(simpleDateFormat2.parse(String.valueOf(this.date)));
                        String startTimeString = DateTimeUtils.formatTimeOfDay((long) startTime, this);
                        String from;
                        // Ends past 1440 wrap into the next day for display: an endTime of 1500 is
                        // shown as 60.
                        if (endTime > 1440) {
                            // This local shadows the field, so the field keeps the raw value (1500
                            // in the example) that the details page later receives.
                            int endTime = this.endTime - 1440;
                            from = DateTimeUtils.formatTimeOfDay((long) endTime, this);
                        } else
                            from = DateTimeUtils.formatTimeOfDay((long) endTime, this);

                        shiftDateView.setText(date);
                        String time = getString(R.string.R_1000000000520) + " " + startTimeString + " "
                                + getString(R.string.R_1000000000521) + " " + from;
                        shiftTimeView.setText(time);
                    }
                } else {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    String meetingDay = simpleDateFormat1.format(simpleDateFormat2.parse(String.valueOf(meetingAndTasks.getStartDate())));
                    shiftDateView.setText(meetingDay);
                    // The end is derived as start plus duration and wrapped the same way: a start
                    // of 1320 with a duration of 180 gives 1500, shown as 60.
                    int endTime = meetingAndTasks.getStartTime() + meetingAndTasks.getDuration();

                    if (endTime > 1440) {
                        endTime = endTime - 1440;
                    }

                    String startTime = DateTimeUtils.formatTimeRange(meetingAndTasks.getStartTime(), endTime, this);
                    shiftTimeView.setText(startTime);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
            // A fresh map ensures events from an earlier pass are not kept.
            displayEventsMap = new HashMap<>();
            //map events
            if (scheduleContextData != null && scheduleContextData.getUnitEventsMap() != null) {
                Map<String, Map<String, ESSSpecialEventData>> map = scheduleContextData.getUnitEventsMap();
                Map<String, ArrayList<ESSDisplayEventsData>> hashMap = displayEventsMap;
                // Both range bounds are the shift's date, so only that single day's special events
                // are merged.
                CalendarEventMerger.mergeSpecialEvents(map, hashMap, date, date);
                displayEventsMap = hashMap;
            }
            //map blackout days
            if (scheduleContextData != null && scheduleContextData.getBlackoutDayList() != null && scheduleContextData.getBlackoutDayList().getBlackoutDayList() != null) {
                ESSBlackoutDayList blackoutDayList = scheduleContextData.getBlackoutDayList();
                Map<String, ArrayList<ESSDisplayEventsData>> hashMap = displayEventsMap;
                // Blackout days are merged with tag B and special days with tag A, both limited to
                // the shift's day and classified through the day-type-by-category map.
                CalendarEventMerger.mergeBlackoutDays(blackoutDayList, "B", hashMap, date, date, scheduleContextData.getDayTypeByCategoryMap());
                displayEventsMap = hashMap;
            }
            if (scheduleContextData != null && scheduleContextData.getSpecialDayList() != null && scheduleContextData.getSpecialDayList().getBlackoutDayList() != null) {
                ESSBlackoutDayList blackoutDayList = scheduleContextData.getSpecialDayList();
                Map<String, ArrayList<ESSDisplayEventsData>> hashMap = displayEventsMap;
                CalendarEventMerger.mergeBlackoutDays(blackoutDayList, "A", hashMap, date, date, scheduleContextData.getDayTypeByCategoryMap());
                displayEventsMap = hashMap;
            }
            // Tabs are built last, so the fragments and the response badge see the merged events
            // and the loaded data.
            setupTabs();
        }
        loadCount++;
    }

    private void loadData() {
        // The logged-in associate's home unit and person id select the schedule context. The
        // lookup is cast without a check, so a wrong stored type throws here.
        ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new MyShiftAssociateDetailsTypeToken(ESSMainMyShiftRequest.this).getType(), "ASSOCIATE_DATA");
        ShiftRequestApi api = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this);
        ScheduleApi scheduleApi = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(this), ESSMainMyShiftRequest.this);
        // Both services target the same RWS base URL. The responses call is only prepared here,
        // for requestNo, and runs on the thread started below.
        ApiCall responsesListCall = api.getShiftResponses(requestNo);
        //schedule context data
        ApiCall<ESSScheduleContextData> contextCall = scheduleApi.getScheduleContextBySKey(associateData.getHomeUnitId(), String.valueOf(associateData.getPersonId()), startDateString, endDateString);
        // The counters are reset before either request starts, so whatever refresh the requests
        // trigger is counted from zero.
        loadCount = 0;
        dataLoaded = true;
        // The schedule context call runs through its callback while the responses load runs in
        // parallel on a new thread; the two are not ordered with respect to each other.
        contextCall.execute(this, new MyShiftScheduleContextCallback(this));
        Thread thread = new Thread(new LoadRequestsRunnable(this, responsesListCall, api));
        thread.start();
    }

    /**
     * Replaces the pager adapter and re-links the TabLayout on each call. Each tab gets a custom
     * view whose label is the adapter's page title.
     */
    private void setupTabs() {
        int tabIconPros;
        try {
            if (!isFinishing()) {
                setupViewPager(viewPager);
                TabLayout tabs = findViewById(R.id.tabs);
                tabs.setTabMode(TabLayout.MODE_FIXED);
                tabs.setupWithViewPager(viewPager);
                // A single page needs no tab strip, so it is hidden and the details page fills the
                // screen.
                if (tabCount == 1) {
                    tabs.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < tabs.getTabCount(); i++) {
                        TabLayout.Tab tab = tabs.getTabAt(i);
                        View customTabView = getLayoutInflater().inflate(R.layout.ess_shift_tradeboard_tab_layout, tabs, false);
                        MyTextView tabLabel = customTabView.findViewById(R.id.tab_title);
                        MyTextView tabIconPro = customTabView.findViewById(R.id.tv_responses_count);
                        if (null != tab) {
                            tabLabel.setText(tab.getText());
                            if (isShiftAdv) {
                                // The count badge appears only on tab 1 of an advertised shift
                                // whose type is not MyEWO or MySWO, and only for a non-empty
                                // response list; four responses show 4.
                                if (i == 1 && !"MyEWO".equals(requestType) && !"MySWO".equals(requestType)) {
                                    if ((responsesList != null && responsesList.getResponseList() != null) && responsesList.getResponseList().size() > 0) {
                                        tabIconPros = responsesList.getResponseList().size();
                                        tabIconPro.setVisibility(View.VISIBLE);
                                        tabIconPro.setText(String.valueOf(tabIconPros));
                                    } else {
                                        tabIconPro.setVisibility(View.GONE);
                                    }
                                } else {
                                    tabIconPro.setVisibility(View.GONE);
                                }
                            } else {
                                tabIconPro.setVisibility(View.GONE);
                            }
                            // The custom view is set only for non-null tabs; a null tab keeps its
                            // default view.
                            tab.setCustomView(customTabView);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    private void setupViewPager(final ViewPager viewPager) {
        try {
            // A new state adapter is created each time, so the fragments are recreated from the
            // current fields.
            ShiftPagerAdapter pagerAdapter = new ShiftPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Pages are chosen by position. Page 2, the advertise page, shows at position 2 when tabCount
     * is 3, and at position 1 when a non-advertised shift has 2 tabs without swap read access.
     */
    public class ShiftPagerAdapter extends FragmentStatePagerAdapter {

        ShiftPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * getItem and getPageTitle both map positions through this method, so each tab's fragment
         * and title always come from the same page.
         */
        private int pageFor(int position) {
            if (position == 1 && !isShiftAdv && tabCount == 2 && !"Y".equals(authorizationControlList.get(getString(R.string.ALLOW_SWAP_READ))))
                return 2;
            return position;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle;
            // a failing page falls through to the next one
            switch (pageFor(position)) {
                case 0:
                    try {
                        if ("MyEW".equals(requestType)) {
                            fragment = new ExtraWorkShiftDetailFragment();
                            bundle = new Bundle();
                            bundle.putBoolean("isPastDateShift", isPastDateShift);
                            bundle.putString("requestType", requestType);
                            bundle.putString("requestNo", requestNo);
                            bundle.putString("timeOffMessage", timeOffMessage);
                            bundle.putString("date", date);
                            bundle.putInt("duration", duration);
                            bundle.putInt("startTime", startTime);
                            bundle.putInt("endTime", endTime);
                            fragment.setArguments(bundle);
                            return fragment;
                        } else {
                            fragment = new MyShiftDetailsFragment();
                            bundle = new Bundle();
                            bundle.putBoolean("isPastDateShift", isPastDateShift);
                            bundle.putString("requestType", requestType);
                            bundle.putString("requestNo", requestNo);
                            bundle.putString("shiftUnitId", shiftUnitId);
                            bundle.putString("timeOffMessage", timeOffMessage);
                            bundle.putString("date", date);
                            bundle.putBoolean("isShiftAdv", isShiftAdv);
                            fragment.setArguments(bundle);
                            return fragment;
                        }
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                // Also reached by falling through from case 0 when building the details page
                // throws.
                case 1:
                    try {
                        if (isShiftAdv) {
                            if ("MySWO".equals(requestType)) {
                                //swap shift response list
                                return new OfferedSwapShiftFragment();
                            } else if ("MyEWO".equals(requestType)) {
                                return new MultipleOfferedShiftFragment();
                            } else {
                                //advertise shift response list
                                fragment = new ShiftResponseListFragment();
                                bundle = new Bundle();
                                bundle.putString("requestType", requestType);
                                bundle.putBoolean("isReleased", isReleased);
                                bundle.putBoolean("isShared", isShared);
                                fragment.setArguments(bundle);
                                return fragment;
                            }
                        } else {
                            fragment = new SwapShiftRequestFragment();
                            bundle = new Bundle();
                            bundle.putString("requestType", requestType);
                            bundle.putString("genShiftID", genShiftID);
                            bundle.putString("shiftSeqNo", shiftSeqNo);
                            bundle.putString("shiftUnitId", shiftUnitId);
                            bundle.putBoolean("loggedInUserRequested", loggedInUserRequested);
                            bundle.putBoolean("isReleased", isReleased);
                            bundle.putBoolean("isShared", isShared);
                            // For non-advertised shifts, a missing meetingTask makes this line
                            // throw; the catch then lets control fall into case 2 and the
                            // advertise page is returned instead.
                            bundle.putInt("iterationType", meetingTask.getIterationType());
                            bundle.putInt("weekInd", meetingTask.getWeekInd());
                            fragment.setArguments(bundle);
                            return fragment;
                        }
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                // Also reached by falling through from a failing case 1. The result is null only
                // if this page itself fails to build.
                case 2:
                    try {
                        fragment = new AdvertiseShiftRequestFragment();
                        bundle = new Bundle();
                        bundle.putString("genShiftID", genShiftID);
                        bundle.putString("shiftSeqNo", shiftSeqNo);
                        bundle.putString("shiftUnitId", shiftUnitId);
                        fragment.setArguments(bundle);
                        return fragment;
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                        return null;
                    }
                // Positions outside 0 to 2 produce no fragment.
                default:
                    return null;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {

            try {
                switch (pageFor(position)) {
                    case 0:
                        return getResources().getString(R.string.R_1000000000607);
                    case 1:
                        if (isShiftAdv) {
                            if ("MyEWO".equals(requestType) || "MySWO".equals(requestType))
                                return getResources().getString(R.string.R_1000000000199);
                            else
                                return getResources().getString(R.string.R_1000000000194);
                        } else {
                            return getResources().getString(R.string.R_1000000000483);
                        }
                    case 2:
                        return getResources().getString(R.string.R_1000000000508);
                }
            } catch (Exception e) {
                AppLog.warn(TAG, e);
            }
            // An unmapped position or a resource failure gives an empty title rather than null.
            return "";
        }

    }

}
