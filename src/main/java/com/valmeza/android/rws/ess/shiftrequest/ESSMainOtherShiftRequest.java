/*
 * Shows one shift request (open shift, swap, extra work and similar) as a header with date and
 * time above a tabbed pager. onCreate reads the UIC settings from global data; init then copies
 * intent extras into protected static fields and picks the tab count. loadShiftData starts up to
 * four network loads. Each load, or each skipped load, reports once to onLoadStep, and the fourth
 * report fills the header and builds the tabs through setupTabs. The request state stays in static
 * fields after the activity is gone, and onDestroy resets most of them.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSLoggedInUserResponseShift;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequest;
import com.valmeza.android.rws.ess.model.ESSPersonDetailsList;
import com.valmeza.android.rws.ess.model.ESSResponsesList;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSMainOtherShiftRequest extends BaseActivity implements View.OnClickListener, ShiftRequestListener {

    private static final String TAG = "$" + ESSMainOtherShiftRequest.class.getSimpleName() + "$";
    /**
     * These static fields live for the whole process, so a second instance of this screen
     * overwrites them; onDestroy puts most of them back to empty or null.
     */
    protected static boolean requestedByLoggedInUser = false;
    protected static Map<String, ESSMeetingsDetailsData> meetingDetailsMap = null;
    protected static ESSResponsesList responsesList = null;
    protected static ESSPersonDetailsList personDetailsList = null;
    protected static ESSMeetingAndTasksBO meetingAndTasks = null;
    protected static ESSAssociateDetailsDAO associateDetails = null;
    protected static ESSOtherShiftRequest shiftRequest = null;
    protected static ESSNonHomeStoreDetailsMap nonHomeStoreDetailsMap = null;
    protected static boolean withdrawRequest = false;
    protected static boolean isSharable = false;
    /**
     * Read by TabPagerAdapter.getCount, so init must set it before setupPager attaches the
     * adapter. It is not reset in onDestroy, and init sets it again on the next open.
     */
    private static int tabCount = 3;
    ImageView profilePic;
    protected ESSUicDao uicDao;
    /**
     * loadStep counts the loads that have reported to onLoadStep. canRender turns false on the
     * first failed load and is reset only by loadShiftData.
     */
    int loadStep;
    boolean canRender;
    private TextView titleView;
    private ViewPager swapViewPager;
    private LinearLayout dateTimeLayout;
    private TextView shiftDateView;
    private TextView shiftTimeView;
    private Date weekStartDate;
    private ESSLoggedInUserResponseShift loggedInUserResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_main_other_requests);
        try {
            // Must run before init, because adjustTabCount reads uicDao. If this lookup throws,
            // init is skipped and the screen stays unfilled.
            uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new UicDaoTypeToken5(this).getType(), "UIC_MAP");
            init();
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    private void init() {
        try {
            if (!isFinishing()) {
                titleView = findViewById(R.id.tv_title);
                profilePic = findViewById(R.id.profile_pic);
                ImageButton btnHome = findViewById(R.id.btn_home);
                swapViewPager = findViewById(R.id.swap_viewpager);
                dateTimeLayout = findViewById(R.id.ll_date_time);
                shiftDateView = findViewById(R.id.tv_shift_date);
                shiftTimeView = findViewById(R.id.tv_shift_time);
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // Bundle.getBoolean returns false for a missing key, so an absent extra means
                    // the request was not made by the logged-in user or is not a withdrawal.
                    requestedByLoggedInUser = bundle.getBoolean("loggedInUserRequested");
                    withdrawRequest = bundle.getBoolean("withdraw");
                    if (bundle.containsKey("weekStartDate")) {
                        // loadShiftData derives the week bounds for every load from this date, and
                        // the current date is the fallback when the extra is missing.
                        weekStartDate = (Date) bundle.getSerializable("weekStartDate");
                    } else {
                        weekStartDate = new Date();
                    }
                    if (bundle.containsKey("shiftTask")) {
                        shiftRequest = (ESSOtherShiftRequest) bundle.getSerializable("shiftTask");
                        // Set only for non-AV requests. For open shifts it stays null, so
                        // loadShiftData falls back to the home unit and skips the meeting load.
                        if (shiftRequest != null && !shiftRequest.getRequestType().equals("AV"))
                            loggedInUserResponse = shiftRequest.getLoggedInUserResponseObj();
                    }
                    if (bundle.containsKey("isSharable"))
                        isSharable = bundle.getBoolean("isSharable");
                }
                btnHome.setOnClickListener(this);
                // Assumes shiftRequest is non-null here. If it is null, the exception is caught
                // below and no load starts.
                if (shiftRequest.getRequestType().equals("AV")) {
                    // An open shift gets two tabs when the user neither made nor is withdrawing
                    // the request and has no response with a nonzero request number; otherwise it
                    // gets three. adjustTabCount may then drop one, so an unanswered open shift
                    // with the hide flag set ends with 1 tab.
                    if (!withdrawRequest && !requestedByLoggedInUser && (shiftRequest.getLoggedInUserResponseObj() == null || shiftRequest.getLoggedInUserResponseObj().getRequestNo() == 0))
                        tabCount = adjustTabCount(2);
                    else
                        tabCount = adjustTabCount(3);
                } else
                    tabCount = 3;
                loadShiftData();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    // One tab fewer when the responses tab is hidden for open shifts
    private int adjustTabCount(int i) {
        try {
            // If the lookup throws, the warning is logged and the count passed in is returned
            // unchanged.
            if (ESSDataLookups.getBooleanFromMap(uicDao.getEssHideOtherResponsesTab(), "HIDE_FOR_OPEN_SHIFT"))
                return i - 1;
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
        return i;
    }

    private void loadShiftData() {
        try {
            ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateTypeToken(this).getType(), "ASSOCIATE_DATA");
            // Both bounds are formatted as yyyyMMdd with Locale.US, so the request parameters use
            // ASCII digits whatever the device locale.
            Date startDate = DateTimeUtils.startOfWeek(weekStartDate);
            Date endDate = DateTimeUtils.endOfWeek(weekStartDate);
            String requestNo;
            String iterationWeek;
            String shiftSeqNo;
            String futureWeekFrom = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
            String futureWeekTo = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate);
            // Uses the unit from the logged-in user's response when there is one and it is not
            // blank; otherwise it uses the associate's home unit.
            String unitId = loggedInUserResponse != null && !CommonUtils.isBlank(loggedInUserResponse.getUnitId()) ? loggedInUserResponse.getUnitId() : dao.getHomeUnitId();
            if (loggedInUserResponse != null) {
                // Concatenates the two values as text, so values 1 and 2 give "12".
                iterationWeek = String.valueOf(loggedInUserResponse.getIterationType()) + String.valueOf(loggedInUserResponse.getWeekInd());
                shiftSeqNo = String.valueOf(loggedInUserResponse.getShiftSeqNo());
            } else {
                // Empty strings are only placeholders; meetingCall is not enqueued when there is
                // no logged-in response.
                iterationWeek = "";
                shiftSeqNo = "";
            }
            ShiftRequestApi shiftApi = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this);
            ScheduleApi scheduleApi = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(this), this);
            ApiCall<ESSNonHomeStoreDetailsMap> nonHomeCall = shiftApi.getSharedUnitDetailsForWeek(dao.getPersonId(), futureWeekFrom, futureWeekTo);
            ArrayList<Integer> personIdList = new ArrayList<>();
            // The details load takes a list of person ids, but only the requestor's id is sent.
            personIdList.add(shiftRequest.getRequestorId());
            ApiCall<ESSAssociateDetailsDAO> detailsCall = shiftApi.getAdvancedShiftTradeDetailsList(futureWeekFrom, futureWeekTo, personIdList);
            requestNo = "" + shiftRequest.getRequestNo();
            ApiCall<List<ESSOtherResponseDao>> responseCall = shiftApi.getShiftResponses(requestNo);
            ApiCall<ESSMeetingAndTasksBO> meetingCall = shiftApi.getScheduleShiftBasic(unitId, iterationWeek, shiftSeqNo);
            // Reset before anything is enqueued. Exactly four reports follow: the non-home-store
            // load, the details load or an immediate success, the responses load, and the meeting
            // load or an immediate success.
            loadStep = 0;
            canRender = true;
            nonHomeCall.enqueue(this, new NonHomeStoreCallback(this));
            // Cleared so that details from an earlier request are not kept; for non-EW requests it
            // stays null.
            associateDetails = null;
            // Only extra-work requests fetch the requestor's details. Other types count this step
            // as a success at once, so the total still reaches four.
            if ("EW".equals(shiftRequest.getRequestType()))
                detailsCall.enqueue(this, new AssociateDetailsCallback(this));
            else
                onLoadStep(true);
            responseCall.enqueue(this, new ResponsesCallback(this, shiftApi, futureWeekFrom, futureWeekTo));
            if (loggedInUserResponse != null)
                meetingCall.enqueue(this, new MeetingTasksCallback(this));
            else
                onLoadStep(true);
        } catch (Exception e) {
            // An exception here stops before all four reports are made, so onLoadStep never
            // renders the header or the tabs.
            AppLog.error(TAG, e);
        }
    }

    private void setupTabs() {
        try {
            if (!isFinishing()) {
                // The adapter must be attached before setupWithViewPager, because the tabs are
                // created from the adapter's page titles.
                setupPager(swapViewPager);
                TabLayout tabLayout = findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(swapViewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    View view = getLayoutInflater().inflate(R.layout.ess_other_requests_tab_layout, tabLayout, false);
                    TextView tabName = view.findViewById(R.id.tab_title);
                    TextView responseCountView = view.findViewById(R.id.tv_responses_count);
                    View verticalView = view.findViewById(R.id.vertical_view);
                    tabName.setTextSize(16);
                    if (tab != null) {
                        tabName.setText(tab.getText());
                        // Only the last tab shows the count badge and hides its divider. Every
                        // earlier tab hides the badge and shows the divider.
                        if (i == tabLayout.getTabCount() - 1) {
                            verticalView.setVisibility(View.GONE);
                            if (responsesList != null) {
                                if (!CommonUtils.isListEmpty(responsesList.getResponseList())) {
                                    if (responsesList.getResponseList().size() > 0) {
                                        responseCountView.setVisibility(View.VISIBLE);
                                        int count = responsesList.getResponseList().size();
                                        // One entry is left out of the badge when the user made or
                                        // is withdrawing the request, or already has a response
                                        // with a nonzero request number. For example, 3 responses
                                        // become 2, and a result of 0 hides the badge.
                                        if (withdrawRequest || requestedByLoggedInUser) {
                                            count = count - 1;
                                        } else if (shiftRequest.getLoggedInUserResponseObj() != null && shiftRequest.getLoggedInUserResponseObj().getRequestNo() != 0) {
                                            count = count - 1;
                                        }
                                        if (count > 0)
                                            responseCountView.setText(String.valueOf(count));
                                        else
                                            responseCountView.setVisibility(View.GONE);
                                    } else
                                        responseCountView.setVisibility(View.GONE);
                                } else
                                    responseCountView.setVisibility(View.GONE);
                            } else
                                responseCountView.setVisibility(View.GONE);
                        } else {
                            responseCountView.setVisibility(View.GONE);
                            verticalView.setVisibility(View.VISIBLE);
                        }
                        tab.setCustomView(view);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The collections are replaced with empty objects rather than null, so code that reads
            // them after this point finds empty data instead of null.
            meetingDetailsMap = new HashMap<>();
            responsesList = new ESSResponsesList();
            personDetailsList = new ESSPersonDetailsList();
            withdrawRequest = false;
            meetingAndTasks = null;
            associateDetails = null;
            shiftRequest = null;
            isSharable = false;
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        // Called through ShiftRequestListener when an action completes; it goes back and then
        // finishes this activity.
        onBackPressed();
        finish();
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.R_1000000000607);
            } else if (position == 1) {
                // Uses the same condition as init's two-tab case for open shifts. An unanswered
                // open shift takes the same title here as position 2 does.
                if (!withdrawRequest && !requestedByLoggedInUser && (shiftRequest.getLoggedInUserResponseObj() == null || shiftRequest.getLoggedInUserResponseObj().getRequestNo() == 0)) {
                    if (shiftRequest.getRequestType().equals("AV"))
                        return getResources().getString(R.string.R_1000000000198);
                    else
                        return getResources().getString(R.string.R_1000000000196);
                } else
                    return getResources().getString(R.string.R_1000000000195);
            } else if (position == 2) {
                return getResources().getString(R.string.R_1000000000198);
            }
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // On failure a tab falls through to the next tab's fragment
            switch (position) {
                case 0:
                    try {
                        // Extra-work requests use their own details fragment; every other type
                        // shares one details fragment.
                        if (shiftRequest.getRequestType().equals("EW"))
                            return new OtherExtraWorkShiftDetailsFragment();
                        else
                            return new OtherShiftRequestDetailsFragment();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                case 1:
                    try {

                        // The first else belongs to the inner if. For SW and EW requests, the
                        // requester or a withdrawal gets the my-response fragment and anyone else
                        // gets the swap respond fragment. Other types go through the else-if chain
                        // that follows.
                        if (shiftRequest.getRequestType().equals("SW") || shiftRequest.getRequestType().equals("EW"))
                            if (requestedByLoggedInUser || withdrawRequest)
                                return new OtherShiftMyResponseFragment();
                            else return new SwapShiftRespondFragment();
                        else if (requestedByLoggedInUser || withdrawRequest)
                            return new OtherShiftResponseFragment();
                        else if (shiftRequest.getRequestType().equals("AV") && (shiftRequest.getLoggedInUserResponseObj() == null || shiftRequest.getLoggedInUserResponseObj().getRequestNo() == 0))
                            return new OtherResponseFragment();
                        return new ShiftRespondFragment();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                case 2:
                    try {
                        return new OtherResponseFragment();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                // getCount never exceeds 3, so this branch is reached only through fall-through or
                // an out-of-range position.
                default:
                    return null;
            }
        }
    }

    private void setupPager(ViewPager viewPager) {
        try {
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(tabPagerAdapter);
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    // Called once per finished load; renders the header and tabs after the fourth call if none failed
    void onLoadStep(boolean success) {
        // A single failed load blocks rendering for the rest of this load cycle.
        if (!success) canRender = false;
        // loadStep is 3 only on the fourth report. loadStep is still incremented afterwards, so a
        // later report does not render again.
        if (loadStep == 3 && canRender) {
            // Open shifts have no requestor photo, so they get a fixed title and icon.
            if ("AV".equals(shiftRequest.getRequestType())) {
                titleView.setText(getString(R.string.R_1000000000500));
                profilePic.setImageResource(R.drawable.ess_open_shifts);
            } else {
                // Placeholder used when no entry in personDetailsList matches the requestor id.
                ESSAssociateDetailsDAO dao = new ESSAssociateDetailsDAO("");
                if (personDetailsList != null) {
                    if (!CommonUtils.isListEmpty(personDetailsList.getPersonDetailsList())) {
                        for (int i = 0; i < personDetailsList.getPersonDetailsList().size(); i++)
                            if (shiftRequest.getRequestorId() == personDetailsList.getPersonDetailsList().get(i).getPersonId()) {
                                dao = personDetailsList.getPersonDetailsList().get(i);
                                break;
                            }
                        if (!CommonUtils.isBlank(dao.getProfileImageURL())) {
                            // The profile path is appended to the RWS base URL. If
                            // createConnection returns null, the circular placeholder image is
                            // shown instead.
                            String imgURL = RwsNetUtil.getRwsUrl(this) + dao.getProfileImageURL();
                            GlideUrl streamFetcher = DateTimeUtils.createConnection(imgURL);
                            if (streamFetcher != null) {
                                BitmapTypeRequest<GlideUrl> imageRequest = Glide.with(this).load(streamFetcher).asBitmap();
                                imageRequest.centerCrop();
                                imageRequest.into(new CircularImageTarget(this, profilePic));
                            } else {
                                profilePic.setImageResource(R.drawable.ess_circular_image);
                            }
                        } else {
                            profilePic.setImageResource(R.drawable.ess_circular_image);
                        }
                    } else {
                        profilePic.setImageResource(R.drawable.ess_circular_image);
                    }
                } else {
                    profilePic.setImageResource(R.drawable.ess_circular_image);
                }
                profilePic.setVisibility(View.VISIBLE);
                // Only the EW, SW and AD types set a title here; any other non-AV type keeps the
                // layout's default title.
                if (shiftRequest.getRequestType().equals("EW")) {
                    titleView.setText(getString(R.string.R_1000000000503));
                } else if (shiftRequest.getRequestType().equals("SW")) {
                    titleView.setText(getString(R.string.R_1000000000511));
                } else if (shiftRequest.getRequestType().equals("AD")) {
                    titleView.setText(getString(R.string.R_1000000000513));
                }
            }
            try {
                dateTimeLayout.setVisibility(View.VISIBLE);
                // shiftDate holds digits in yyyyMMdd form. It is parsed with Locale.US and then
                // shown with the app's weekday pattern in the device locale.
                shiftDateView.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + shiftRequest.getShiftDate())));
                int endTime;
                // Times are minutes from midnight. Extra-work requests carry an explicit end, and
                // other requests derive it from start plus duration.
                if ("EW".equals(shiftRequest.getRequestType()))
                    endTime = shiftRequest.getEndTime();
                else
                    endTime = shiftRequest.getStartTime() + shiftRequest.getDuration();
                // Wraps past midnight: a start of 1320 plus a duration of 180 gives 1500, which is
                // shown as 60. A value of exactly 1440 is kept as it is.
                if (endTime > 1440)
                    endTime = endTime - 1440;
                String startTimeString = DateTimeUtils.formatTimeOfDay((long) shiftRequest.getStartTime(), this);
                String endTimeString = DateTimeUtils.formatTimeOfDay((long) endTime, this);
                if ("EW".equals(shiftRequest.getRequestType())) {
                    StringBuilder shiftTime = new StringBuilder(getString(R.string.R_1000000000520))
                            .append(" ").append(startTimeString)
                            .append(" ").append(getString(R.string.R_1000000000521))
                            .append(" ").append(endTimeString);
                    shiftTimeView.setText(shiftTime);
                } else
                    shiftTimeView.setText(DateTimeUtils.formatTimeRange(shiftRequest.getStartTime(), endTime, this));
            } catch (Exception e) {
                // A parse or format failure leaves the date and time partly filled in, but
                // setupTabs below still runs.
                AppLog.error(TAG, e);
            }
            setupTabs();
        }
        loadStep++;
    }
}
