/*
 * Shows an associate's schedule for one week or one month and opens shift details, tracking the
 * mode in two places that must agree: the monthView flag and the label text of mScheduleOptTv.
 * Week mode keeps weekStartDate, weekEndDate and dateKeys in step; loadWeekSchedule,
 * loadAdvSummaries and loadWeekSummaries format that range as yyyyMMdd and enqueue ShiftTradeApi
 * calls whose callback objects receive this fragment. Month mode moves monthCalendar and fetches
 * day summaries for that month. A grid tap reads MONTHLY_SCHEDULE_MAP from ESSGlobalData and jumps
 * to that day's week. Shared state also flows through ESSGlobalData flags and an EventBus
 * subscription held from onCreate to onDestroy. Landscape shows details in a child fragment tagged
 * TAG, and portrait starts a separate activity.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSScheduleAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSTimeOffDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.tablet.schedule.payload.ScheduleUpdateResponse;
import com.valmeza.android.rws.ess.tablet.utils.MonthCalendarAdapter;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;
import app.res.MessageDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESSScheduleFragment  extends EssBaseFragment {

    /**
     * Serves both as the log tag and as the tag of the detail child fragment, which
     * removeDetailFragment and showShiftDetails use to find and replace it.
     */
    static final String TAG = "$" + ESSScheduleFragment.class.getSimpleName() + "$";
    /**
     * Static handler on the main looper, shared by every instance; postScheduleUpdate uses it so
     * the posted work runs on the UI thread whatever thread calls it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    @Bind(R.id.IB_week_left)
    ImageButton mNavLeft;

    @Bind(R.id.IB_week_right)
    ImageButton mNavRight;

    @Bind(R.id.TV_week_hdr)
    TextView mWeekHeader;

    @Bind(R.id.BTN_legend)
    ImageButton mLegendBtn;

    @Bind(R.id.BTN_schedule_share)
    ImageButton mSchShareBtn;

    /**
     * Bounds of the displayed week; every change sets both, then recomputes dateKeys and the
     * header. They survive a rotation because onCreateView calls setRetainInstance(true), and they
     * are formatted as yyyyMMdd for each API call and extra.
     */
    Date weekStartDate,weekEndDate;

    @Bind(R.id.weekly_sch_list_view)
    RecyclerView mWeeklySchListView;

    @Bind(R.id.BTN_findWork)
    Button mFindWorkBtn;

    @Bind(R.id.monthlyShcView)
    GridView mMonthlySchGridView;

    @Bind(R.id.schMonthLL)
    LinearLayout mScheduleMonthLL;

    @Bind(R.id.scheduleCoordinatorLayout)
    CoordinatorLayout mSchCoordinatorLayout;

    @Bind(R.id.schedule_container)
    RelativeLayout mScheduleContainer;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.publishSchTv)
    TextView mPublishSchTv;

    @Bind(R.id.publishSchLL)
    LinearLayout mPublishSchLL;

    @Bind(R.id.scheduleHoursTv)
    TextView mScheduleHoursTv;

    @Bind(R.id.noOfRequestCountTv)
    TextView mNoOfRequestCountTv;

    @Bind(R.id.noOfResponseCountTv)
    TextView mNoOfResponseCountTv;

    @Bind(R.id.requestCountTv)
    TextView mRequestCountTv;

    @Bind(R.id.eventsCountTv)
    TextView mEventsCountTv;

    @Bind(R.id.schedulePaneLayout)
    LinearLayout mSchedulePaneLayout;

    @Bind(R.id.schNotGeneratedErrMonthTv)
    TextView mSchErrMonthTv;

    @Bind(R.id.shiftHeaderDetailsTv)
    TextView mShiftHeaderDetailsTv;

    @Bind(R.id.shiftHeaderDetailsLayout)
    LinearLayout mShiftHeaderDetailsLayout;

    @Bind(R.id.TV_detailed_view)
    TextView mDetailsView;

    @Bind(R.id.TV_schedule_opt)
    TextView mScheduleOptTv;

    @Bind(R.id.schNotGeneratedErrTv)
    TextView mSchErrTv;

    @Bind(R.id.shiftTradeBoardLayout)
    LinearLayout mTradeBoardLayout;

    /**
     * Stays null until the user switches to month mode; previousMonth and nextMonth move it and
     * refreshMonth reloads from it.
     */
    GregorianCalendar monthCalendar;
    MonthCalendarAdapter monthAdapter;

    /**
     * Day strings of the current week from listDaysBetween; updateCounters parses each with
     * Integer.parseInt to key weeklySummaries, so they must be purely numeric.
     */
    List<String> dateKeys;

    /**
     * Keyed by the yyyyMMdd date as an int; onGridItemClick loads it from ESSGlobalData before
     * each lookup.
     */
    Map<Integer, ESSSimpleDaySummaryDao> monthlySummaries;
    Map<Integer, ESSMeetingTaskBODao> meetingTaskMap;
    /**
     * Keyed the same way as monthlySummaries; updateCounters expects an entry for each day in
     * dateKeys.
     */
    Map<Integer, ESSAdvSummaryDao> weeklySummaries;
    List<ESSMeetingTaskBODao> meetingTasks;
    /**
     * True only between the switch to month mode and the switch back; the left and right arrows
     * check it to choose between month and week stepping.
     */
    private boolean monthView = false;
    private ESSApplication app;
    /**
     * Set true when a grid tap opens a week and false when the month arrows move.
     */
    boolean monthNavigated;
    String selectedDate = "";
    /**
     * Blocks a second ESSShiftDetailsActivity launch from repeated taps in portrait; onResume
     * clears it.
     */
    private boolean shiftDetailsOpened = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("onConfigChange", "Config change called");
        // Only landscape and portrait trigger a rebuild; other orientation values leave the view
        // as it is.
        int orientation = newConfig.orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            try {
                // Detaching and attaching the retained fragment destroys and re-inflates its view,
                // so the layout for the new orientation is used. onCreateView then runs again and
                // reopens week mode. A commit after the state is saved throws; here it is only
                // printed.
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if a subscriber registers twice, so the check keeps a repeated onCreate
        // harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.schedule_fragment, container, false);
        try {
            // Binding must come before any view field is touched below; if it throws, the catch
            // logs and the unbound view is still returned.
            ButterKnife.bind(this, v);
            setRetainInstance(true);
            app =  (ESSApplication)getContext().getApplicationContext();
            mWeeklySchListView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
            // A new screen opens on the week containing today; a rebuilt view reopens in week
            // mode on the week it last held.
            monthView = false;
            if (weekStartDate == null) {
                weekStartDate = DateTimeUtils.startOfWeek(new Date());
            }
            // The end is always derived from the start, so the pair cannot drift apart.
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            // The header is string resource R_1000000000076 followed by the week start in the
            // device locale's month-day-year pattern.
            mWeekHeader.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault()).format(weekStartDate)));
            dateKeys = DateTimeUtils.listDaysBetween(weekStartDate,weekEndDate);

            // The share button is hidden only when isShareAvailable returns false, which requires
            // every share option to be off.
            if(isShareAvailable()) {
                mSchShareBtn.setVisibility(View.VISIBLE);
            }else{
                mSchShareBtn.setVisibility(View.GONE);
            }

            // No request is sent when the fragment is re-created with saved state.
            if(savedInstanceState==null){
                loadWeekSchedule("");
            }
            mSwipeRefreshLayout.setColorSchemeResources(R.color.ess_dark_blue);
            mSwipeRefreshLayout.setOnRefreshListener(new ScheduleRefreshListener(ESSScheduleFragment.this));

        }catch(Exception e){
            AppLog.error(TAG,e);
        }
        return v;
    }

    @OnClick(R.id.TV_week_hdr)
    public void onDateHeaderClick() {
        try {
            // Month mode leaves the header inert; the date picker opens only while the option
            // label shows R_1000000001050, the week-mode label.
            if (getString(R.string.R_1000000001050).equals(mScheduleOptTv.getText().toString())) {
                new DatePickerPopup(getContext(), mWeekHeader, 1,
                        new ScheduleDateSelectionListener(ESSScheduleFragment.this));
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. A retained fragment is not destroyed on rotation,
        // so the subscription lasts across rotations.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.TV_detailed_view)
    public void onDetailedViewClick() {
        try {
            // The label itself is the list mode: it flips between R_1000000000324 and
            // R_1000000000322, and updateListView reads it to pick the adapter. Any other text
            // leaves the label as it is, but the list is still rebuilt.
            if (mDetailsView.getText().toString().equals(getString(R.string.R_1000000000324))) {
                mDetailsView.setText(getString(R.string.R_1000000000322));
            } else if (mDetailsView.getText().toString().equals(getString(R.string.R_1000000000322))) {
                mDetailsView.setText(getString(R.string.R_1000000000324));
            }
            showProgress();
            updateListView();
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.BTN_findWork)
    public void onFindWorkClick() {
        try {
            Intent i = new Intent(context, ESSFindWorkActivity.class);
            Bundle extras = new Bundle();
            // The find-work screen receives the current week bounds as yyyyMMdd strings.
            extras.putString("WEEK_START_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate));
            extras.putString("WEEK_END_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate));
            i.putExtras(extras);
            startActivity(i);
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @SuppressWarnings("unused")
    @OnItemClick(R.id.monthlyShcView)
    public void onGridItemClick(int position, View view) {
        try {
            if (monthAdapter != null) {
                monthAdapter.highlightSelected(view);
            }
            // The grid's yyyy-MM-dd date is turned into yyyyMMdd so it can be parsed both as a
            // Date and as an int key.
            String todaysDate = DateTimeUtils.reformatDate(monthAdapter.getDates().get(position), "yyyy-MM-dd", "yyyyMMdd", context);
            Date selectedMonDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(todaysDate);
            int todaysDateInt = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
            // Comparing yyyyMMdd values as ints orders them like dates, because year, month and
            // day sit in fixed positions from most to least significant. Today therefore counts as
            // not past, and only earlier days set PAST_DATED_SHIFT to true.
            if (todaysDateInt <= Integer.parseInt(todaysDate)){
                ESSGlobalData.getInstance().setBoolean("PAST_DATED_SHIFT",false);
            } else {
                ESSGlobalData.getInstance().setBoolean("PAST_DATED_SHIFT",true);
            }
            Type scheduleDaySummaryType = new DaySummaryMapTypeToken(this).getType();
            monthlySummaries = (Map<Integer, ESSSimpleDaySummaryDao>) ESSGlobalData.getInstance().get(scheduleDaySummaryType, "MONTHLY_SCHEDULE_MAP");
            // A day absent from the map throws here and ends in the catch, so the tap only gets
            // logged. An unpublished day shows the month error text in landscape and hides it in
            // portrait.
            if (!monthlySummaries.get(Integer.parseInt(todaysDate)).isSchedulePublished()) {
                if (DateTimeUtils.isPortrait(context)) {
                    mSchErrMonthTv.setVisibility(View.GONE);
                } else {
                    removeDetailFragment();
                    mSchErrMonthTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (monthlySummaries.get(Integer.parseInt(todaysDate)).isDayOff()) {
                    showAlertDialogWithIcon(getString(R.string.R_1000000000417), getString(R.string.R_1000000000442), 1);
                } else {
                    // The week containing the tapped day becomes current, and the tapped date goes
                    // to loadWeekSchedule so its callback receives it.
                    weekStartDate = DateTimeUtils.startOfWeek(selectedMonDate);
                    weekEndDate = DateTimeUtils.endOfWeek(selectedMonDate);
                    dateKeys = DateTimeUtils.listDaysBetween(weekStartDate,weekEndDate);
                    monthNavigated = true;
                    loadWeekSchedule(todaysDate);
                }
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.IB_week_left)
    public void onLeftNavClick() {
        try {
            // Month mode moves the calendar and refetches the month; week mode steps seven days
            // and reloads.
            if (monthView) {
                monthNavigated = false;
                previousMonth();
                refreshMonth();
            } else {
                previousWeek();
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.BTN_legend)
    public void onLegendBtnClick() {
        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            LegendsDialogFragment newFragment = new LegendsDialogFragment(mLegendBtn);
            newFragment.show(ft, "dialog");
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.ib_nav_lines)
    public void onNavClick(View v){
        try {
            ((DrawerController) context).toggleDrawer(v);
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.IB_week_right)
    public void onRightNavClick() {
        try {
            if (monthView) {
                monthNavigated = false;
                nextMonth();
                refreshMonth();
            } else {
                nextWeek();
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from ESSShiftDetailsActivity resumes this fragment, so clearing the guard here
        // lets the next tap open details again.
        shiftDetailsOpened = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("onSaved", "State Saved");
    }

    @OnClick(R.id.BTN_schedule_share)
    public void onSchShareClick() {
        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // The share dialog receives the week bounds as yyyyMMdd strings.
            ESSScheduleShareFragment shareFragment = new ESSScheduleShareFragment(
                    new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate),
                    new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate)
            );
            shareFragment.show(ft, "dialog");
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.TV_schedule_opt)
    public void onScheduleOptClick() {
        try {
            // The label text decides the branch; a label matching neither resource does nothing.
            if (getString(R.string.R_1000000001050).equals(mScheduleOptTv.getText().toString())) {
                monthView = true;
                mScheduleOptTv.setText(getString(R.string.R_1000000001040));
                mWeeklySchListView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mSchErrTv.setVisibility(View.GONE);
                mPublishSchLL.setVisibility(View.GONE);
                // Month mode always starts on the current month, not on the month of the week
                // being viewed.
                monthCalendar = new GregorianCalendar();
                monthCalendar.setTime(new Date());
                mWeekHeader.setText(DateFormat.format("MMMM yyyy", monthCalendar));
                removeDetailFragment();
                loadMonthly();
            } else if (getString(R.string.R_1000000001040).equals(mScheduleOptTv.getText().toString())) {
                monthView = false;
                // Going back to week mode resets to the week containing today rather than the last
                // week viewed.
                weekStartDate = DateTimeUtils.startOfWeek(new Date());
                weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
                mWeekHeader.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault()).format(weekStartDate)));
                dateKeys = DateTimeUtils.listDaysBetween(weekStartDate,weekEndDate);
                mScheduleOptTv.setText(getString(R.string.R_1000000001050));
                mScheduleMonthLL.setVisibility(View.GONE);
                // The month error text is hidden only in landscape here; in portrait it keeps its
                // current visibility.
                if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                    mSchErrMonthTv.setVisibility(View.GONE);
                }
                mSchErrTv.setVisibility(View.GONE);
                mWeeklySchListView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                removeDetailFragment();
                loadWeekSchedule("");
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    @OnClick(R.id.shiftTradeBoardLayout)
    public void onTradeBoardClick() {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("onRestored", "State Restored ");
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void updateSchedule(ScheduleUpdateResponse response){

        // Runs on the main thread. Only a failure that is not also an update gets icon type 1;
        // every other response uses 0.
        if(response.isUpdateSchedule() ){
            showConfirmDialog(response,0);
        }else if(response.isFailure()) {
            showConfirmDialog(response,1);
        }else {
            showConfirmDialog(response,0);
        }

    }

    final void loadMonthly() {
        try {
            showProgress();
            // The range runs from the first to the last day of monthCalendar's month. The fromDate
            // also goes to the callback so it can tell which month the answer belongs to.
            Date startOfMonth = DateTimeUtils.startOfMonth(monthCalendar.getTime());
            String fromDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfMonth(startOfMonth));
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfMonth(startOfMonth));
            ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context);
            shiftTradeApi.getDaySummaries(fromDate, endDate).enqueue(new MonthlyScheduleCallback(ESSScheduleFragment.this, fromDate));
        }catch(Exception e){
            // The progress indicator is hidden here only when building or enqueuing the request
            // throws.
            hideProgress();
            AppLog.error(TAG,e);
        }
    }

    private void refreshMonth() {
        try {
            // Callers move monthCalendar first; the adapter's dates are then rebuilt before the
            // header and data reload.
            monthAdapter.populateDates();
            mWeekHeader.setText(DateFormat.format("MMMM yyyy", monthCalendar));
            loadMonthly();
        }catch(Exception e){
            AppLog.warn(TAG,e);
        }
    }

    final void removeDetailFragment(){
        try {
            Fragment existing = getChildFragmentManager().findFragmentByTag(TAG);
            if (existing != null) {
                // commitAllowingStateLoss lets the removal run even after the state is saved,
                // where a plain commit would throw.
                getChildFragmentManager().beginTransaction().remove(existing).commitAllowingStateLoss();
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    final void updateListView() {
        try {
            // The label set by onDetailedViewClick picks the adapter; a label matching neither
            // leaves the list as it was but still hides progress.
            if (mDetailsView.getText().toString().equals(getString(R.string.R_1000000000322))) {
                ScheduleDetailedItemAdapter mDetailedAdapter = new ScheduleDetailedItemAdapter(ESSScheduleFragment.this, context, meetingTasks);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                if (DateTimeUtils.isPortrait(context)) {
                    layoutManager.scrollToPosition(0);
                } else {
                    // Scroll to the last task that starts today
                    int todaysDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
                    int index = 0;
                    for (int i = 0; i < meetingTasks.size(); i++) {
                        ESSMeetingTaskBODao task = meetingTasks.get(i);
                        if (todaysDate == task.getStartDate()) {
                            index = i;
                        }
                    }
                    layoutManager.scrollToPosition(index);
                }
                // A new layout manager is set on each rebuild, so the scroll position chosen above
                // takes effect.
                mWeeklySchListView.setLayoutManager(layoutManager);
                mWeeklySchListView.setAdapter(mDetailedAdapter);
            } else if (mDetailsView.getText().toString().equals(getString(R.string.R_1000000000324))) {

                ESSScheduleAdapter mWeeklySchAdapter = new ESSScheduleAdapter(context, meetingTasks, new ScheduleTaskChangeListener(ESSScheduleFragment.this));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mWeeklySchListView.setLayoutManager(layoutManager);
                mWeeklySchListView.setAdapter(mWeeklySchAdapter);
            }
            // Pairs with the showProgress call in onDetailedViewClick.
            hideProgress();
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    private void nextMonth() {
        try {
            // In December the calendar is set to January 1 of the next year. Other months add one
            // month and keep the day, clamped to the month's length.
            if (monthCalendar.get(Calendar.MONTH) == monthCalendar.getActualMaximum(Calendar.MONTH)) {
                monthCalendar.set((monthCalendar.get(Calendar.YEAR) + 1), monthCalendar.getActualMinimum(Calendar.MONTH), 1);
            } else {
                monthCalendar.add(Calendar.MONTH, 1);
            }
        }catch(Exception e){
            AppLog.warn(TAG,e);
        }
    }

    private void nextWeek() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(weekStartDate);
            // Adding seven days and snapping back to startOfWeek keeps the start on a week
            // boundary even if the old value was not on one.
            cal.add(Calendar.DAY_OF_MONTH, 7);
            weekStartDate = cal.getTime();
            weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            dateKeys = DateTimeUtils.listDaysBetween(weekStartDate,weekEndDate);
            mWeekHeader.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault()).format(weekStartDate)));
            loadWeekSchedule("");
        }catch(Exception e){
            AppLog.warn(TAG,e);
        }
    }

    private void previousMonth() {
        try {
            // In January the calendar is set to December 1 of the previous year; other months step
            // back one month.
            if (monthCalendar.get(Calendar.MONTH) == monthCalendar.getActualMinimum(Calendar.MONTH)) {
                monthCalendar.set((monthCalendar.get(Calendar.YEAR)-1),monthCalendar.getActualMaximum(Calendar.MONTH),1 );
            } else {
                monthCalendar.add(Calendar.MONTH, -1);
            }
        }catch(Exception e){
            AppLog.warn(TAG,e);
        }
    }

    private void previousWeek() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(weekStartDate);
            cal.add(Calendar.DAY_OF_MONTH, -7);
            weekStartDate = cal.getTime();
            weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            dateKeys = DateTimeUtils.listDaysBetween(weekStartDate,weekEndDate);
            mWeekHeader.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault()).format(weekStartDate)));
            loadWeekSchedule("");
        }catch(Exception e){
            AppLog.warn(TAG,e);
        }
    }

    final void updateEmptyState() {
        try {
            hideProgress();
            removeDetailFragment();
            mPublishSchLL.setVisibility(View.GONE);
            mWeeklySchListView.setVisibility(View.GONE);
            // With the week label, the pane is hidden and the week error is shown. With the month
            // label, the pane and month layout are shown, and the month error appears in every
            // orientation except portrait. Both branches zero the hours, request, trade and event
            // counters.
            if (getString(R.string.R_1000000001050).equals(mScheduleOptTv.getText().toString())) {
                mSchedulePaneLayout.setVisibility(View.GONE);
                mSchErrTv.setVisibility(View.VISIBLE);
                mScheduleHoursTv.setText("0");
                mRequestCountTv.setText("0");
                mNoOfRequestCountTv.setText("0");
                mEventsCountTv.setText("0");
            } else {
                mSchedulePaneLayout.setVisibility(View.VISIBLE);
                mShiftHeaderDetailsLayout.setVisibility(View.GONE);
                mScheduleMonthLL.setVisibility(View.VISIBLE);
                if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) {
                    mSchErrMonthTv.setVisibility(View.GONE);
                } else {
                    mSchErrMonthTv.setVisibility(View.VISIBLE);
                }
                mSchErrTv.setVisibility(View.GONE);
                mScheduleHoursTv.setText("0");
                mRequestCountTv.setText("0");
                mNoOfRequestCountTv.setText("0");
                mEventsCountTv.setText("0");
            }
        }catch(Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private boolean isShareAvailable() {
        // Defaults to true. It stays true when UIC_MAP is absent or any lookup throws, such as
        // when PDF_REPORTS has no entry. It becomes false only when all five options are false.
        boolean isShareAvailable = true;

        try {
            Type uicType = new UicTypeToken(this).getType();
            ESSUicDao uic = (ESSUicDao) ESSGlobalData.getInstance().get(uicType, "UIC_MAP");

            if (uic == null) {
                return isShareAvailable;
            }
            boolean emailAvailable = ESSDataLookups.getBooleanFromMap(uic.getEmailTextScheduleOptions(), "showEmailOption");

            boolean smsAvailable = ESSDataLookups.getBooleanFromMap(uic.getEmailTextScheduleOptions(), "showTextOption");

            boolean showSyncCalOption = ESSDataLookups.getBooleanFromMap(uic.getSyncCalOption(), "showSyncCalOption");

            // Printing the weekPlan PDF is available when the appropriate Print Options are turned ON.
            boolean showsummaryPdf = (boolean) uic.getPrintOptions().get("PDF_REPORTS").get("weekplanScheduleSummaryPdfReport");
            boolean showDetailPdf = (boolean) uic.getPrintOptions().get("PDF_REPORTS").get("weekplanScheduleDetailPdfReport");

            // Example: email, text and calendar sync off with both PDFs off hides sharing; turning
            // on the summary PDF alone keeps it.
            if (!emailAvailable && !smsAvailable && !showSyncCalOption && !showDetailPdf && !showsummaryPdf) {
                isShareAvailable = false;
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return isShareAvailable;
    }

    /**
     * The date is empty for arrow or mode navigation and a yyyyMMdd string after a grid tap; it is
     * passed through to the callback unchanged.
     */
    final void loadWeekSchedule(String date) {
        try {
            showProgress();
            String fromDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate);
            ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context);
            shiftTradeApi.getAdvancedDaySummaries(fromDate, endDate).enqueue(new AdvSummaryResponseCallback(this, date));
        }catch(Exception e){
            hideProgress();
            AppLog.error(TAG,e);
        }
    }

    final void loadAdvSummaries(String clickedDate){
        try {
            ESSAssociateDetailsDAO associateDetailsDAO = null;
            Type type = new ScheduleAssociateDetailsTypeToken(ESSScheduleFragment.this).getType();
            // ASSOCIATE_DATA supplies the home unit and person id for the request; if it is
            // absent, the call below throws and progress is hidden in the catch.
            associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
            String fromDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate);
            ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context);
            shiftTradeApi.getScheduleContext(associateDetailsDAO.getHomeUnitId(), String.valueOf(associateDetailsDAO.getPersonId()), fromDate, endDate)
                    .enqueue(new ScheduleContextCallback(ESSScheduleFragment.this, clickedDate));
        }catch(Exception e){
            hideProgress();
            AppLog.error(TAG,e);
        }
    }

    private Bundle buildDetailArgs(ESSAdvSummaryDao dao, ESSMeetingTaskBODao meeting, String requestType) {
        Bundle extras = new Bundle();
        try {
            // The shift date is the meeting's start date as a string, whichever branch runs.
            extras.putString("SHIFT_DATE", String.valueOf(meeting.getStartDate()));
            // Only the first extra work request is checked. When its type is EW, its times are
            // used instead of the meeting's, and no REQUEST_TYPE extra is added.
            if (!CollectionUtil.isEmpty(dao.getExtraWorkRequests()) && "EW".equals(dao.getExtraWorkRequests().get(0).getRequestType())) {
                String startTime = DateTimeUtils.formatTimeOfDay(dao.getExtraWorkRequests().get(0).getStartTime(), context);
                String endTime = "";
                // The test is strictly greater than 1440, so an end of exactly 1440 is formatted
                // unchanged.
                if (dao.getExtraWorkRequests().get(0).getEndTime() > 1440) {
                    endTime = DateTimeUtils.formatTimeOfDay(dao.getExtraWorkRequests().get(0).getEndTime() - 1440, context);
                } else {
                    endTime = DateTimeUtils.formatTimeOfDay(dao.getExtraWorkRequests().get(0).getEndTime(), context);
                }
                String shiftTime = getString(R.string.R_1000000000520) + " " + startTime + " " + getString(R.string.R_1000000000521) + " " + endTime;
                extras.putString("SHIFT_TIME", shiftTime);
                extras.putString("WEEK_START_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate));
                extras.putString("WEEK_END_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate));
            } else {
                extras.putString("WEEK_START_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate));
                extras.putString("WEEK_END_DATE", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate));
                extras.putString("REQUEST_TYPE", requestType);

                // Example: start 1320 with duration 240 gives 1560, reduced to 120 before
                // formatting the range.
                int endTime = meeting.getStartTime() + meeting.getDuration();
                if (endTime > 1440) {
                    endTime = endTime - 1440;
                }
                String shiftTime = DateTimeUtils.formatTimeRange(meeting.getStartTime(), endTime, context);
                extras.putString("SHIFT_TIME", shiftTime);
            }
            // Writes the global IS_RELEASED flag before the detail screen opens. It is true only
            // when release-to-store entries exist and the employee status is exactly X.
            if (!CollectionUtil.isEmpty(dao.getReleaseToStore()) && !CommonUtils.isBlank(dao.getEmployeeStatus()) && "X".equals(dao.getEmployeeStatus())) {
                ESSGlobalData.getInstance().setBoolean("IS_RELEASED", true);
            } else {
                ESSGlobalData.getInstance().setBoolean("IS_RELEASED", false);
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
        return extras;
    }

    void showShiftDetails(ESSAdvSummaryDao advSummary, ESSMeetingTaskBODao vMeetTask, String requestType) {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The replace runs only while the fragment is attached, because the child manager
                // is unusable otherwise. Using TAG lets removeDetailFragment find the fragment
                // later.
                if (isAdded()) {
                    ESSScheduleDetailsFragment fragment = ESSScheduleDetailsFragment.newInstance(buildDetailArgs(advSummary, vMeetTask, requestType));
                    getChildFragmentManager().beginTransaction().replace(R.id.schedule_container, fragment, TAG).commitAllowingStateLoss();
                }
            } else {
                // The flag is set before the activity starts, so a second tap before onResume is
                // ignored.
                if (!shiftDetailsOpened) {
                    shiftDetailsOpened = true;
                    Intent intent = new Intent(context, ESSShiftDetailsActivity.class);
                    intent.putExtras(buildDetailArgs(advSummary, vMeetTask, requestType));
                    startActivity(intent);
                }
            }
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    private void showConfirmDialog(ScheduleUpdateResponse response, int icon) {
        try {
            MessageDialog alertDialog = new MessageDialog(context);
            alertDialog.setTitle(response.getTitle());
            alertDialog.setMessage(response.getRespMessage());
            // The right button, labelled with R_1000000000117, gets a listener holding the
            // response; the icon parameter becomes the dialog type.
            alertDialog.setRightButton(getString(R.string.R_1000000000117), new ScheduleDialogConfirmListener(ESSScheduleFragment.this, response));
            alertDialog.setType(icon);
            alertDialog.show();
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    final void loadWeekSummaries(String date) {
        try {
            ESSAssociateDetailsDAO associateDetailsDAO = null;
            // The person id comes from ASSOCIATE_DATA; the date is passed to the callback
            // unchanged.
            Type type = new ScheduleAssociateDetailsToken(ESSScheduleFragment.this).getType();
            associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
            String fromDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate);
            ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context);
            shiftTradeApi.getAssociateShiftList(String.valueOf(associateDetailsDAO.getPersonId()), fromDate, endDate)
                    .enqueue(new ScheduleMeetingTaskCallback(ESSScheduleFragment.this, date));
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }
    final void updateCounters(ESSScheduleContextDao scheduleContextDao) {
        try {
            int hrs = 0;
            // The total is in the unit formatMinutesAsHours expects, and it is written even when
            // the other counters later fail.
            for (ESSMeetingTaskBODao meeting : meetingTasks) {
                hrs += meeting.getEffectiveDuration();
            }
            mScheduleHoursTv.setText(String.valueOf(DateTimeUtils.formatMinutesAsHours(hrs)));

            int noOfRequests = 0;
            if (getString(R.string.R_1000000001040).equals(mScheduleOptTv.getText().toString())) {
                // Month view leaves the request count as it is
                if (!CollectionUtil.isEmptyMap(monthlySummaries)) {
                    for (Integer date : monthlySummaries.keySet()) {
                        ESSSimpleDaySummaryDao daySummary = monthlySummaries.get(date);

                        if (!daySummary.isDayOff()) {
                            daySummary.isTimeOff();
                        }
                    }
                }
            } else {
                for (Integer date : weeklySummaries.keySet()) {
                    ESSAdvSummaryDao daySummary = weeklySummaries.get(date);

                    if (daySummary.isDayOff()) {
                        noOfRequests++;
                    }
                    if (daySummary.getTimeOff() != null) {
                        ESSTimeOffDao tempDao = daySummary.getTimeOff();
                        // Example: a time off starting at 540 with duration 480 counts; one with
                        // start 0 or duration 0 does not.
                        if (tempDao.getStartTime() != 0 && tempDao.getDuration() != 0) {
                            noOfRequests++;
                        }

                    }
                }
                mRequestCountTv.setText(String.valueOf(noOfRequests));
            }
            int noOfEvents = 0;
            if (scheduleContextDao != null) {
                // The event count is the number of entries in the store events map, or 0 when
                // there is no context or the map is empty.
                if (!CollectionUtil.isEmptyMap(scheduleContextDao.getStoreEvents())) {
                    noOfEvents = scheduleContextDao.getStoreEvents().size();
                }
            }
            mEventsCountTv.setText(String.valueOf(noOfEvents));
            int noOfRequestTrade = 0;
            // Each day with at least one advertised, extra work or swap request counts once,
            // however many it has.
            if (getString(R.string.R_1000000001040).equals(mScheduleOptTv.getText().toString())) {

                if (!CollectionUtil.isEmptyMap(monthlySummaries)) {
                    for (Integer date : monthlySummaries.keySet()) {
                        ESSSimpleDaySummaryDao daySummary = monthlySummaries.get(date);
                        if (daySummary.isAdvertisedShiftRequests() || daySummary.isExtraWorkRequests() || daySummary.isSwapShiftRequests()) {
                            noOfRequestTrade++;
                        }
                    }
                }
            } else {
                if (!CollectionUtil.isEmptyMap(weeklySummaries)) {
                    // Week mode walks dateKeys, so each of the week's days must have an entry in
                    // weeklySummaries and non-null request lists.
                    for (String weekDate: dateKeys) {
                        ESSAdvSummaryDao daySummary = weeklySummaries.get(Integer.parseInt(weekDate));
                        if (daySummary.getAdvertisedShiftRequests().size() > 0 || daySummary.getExtraWorkRequests().size() > 0 || daySummary.getSwapShiftRequests().size() > 0) {
                            noOfRequestTrade++;
                        }
                    }
                }
            }
            int noOfResponses = 0;
            if (!CollectionUtil.isEmptyMap(meetingTaskMap)) {
                for (Integer key : meetingTaskMap.keySet()) {
                    ESSMeetingTaskBODao meeting = meetingTaskMap.get(key);
                    // Counts meetings with at least one response, not the total responses. The
                    // value is shown with a trailing slash, e.g. 3 becomes "3/".
                    if (meeting.getNumOfResponses() >= 1) {
                        noOfResponses++;
                    }
                }
            }
            mNoOfRequestCountTv.setText(String.valueOf(noOfRequestTrade));
            mNoOfResponseCountTv.setText(String.format("%s/",String.valueOf(noOfResponses)));
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }

    void postScheduleUpdate(ESSMeetingTaskBODao meetingTaskBO, boolean updateCounter) {
        try {
            // Posting defers the WeeklySummaryLoader to a later main-loop pass, even when called
            // on the main thread, rather than running it inline.
            mainHandler.post(new WeeklySummaryLoader(ESSScheduleFragment.this, meetingTaskBO, updateCounter));
        }catch(Exception e){
            AppLog.error(TAG,e);
        }
    }
}
