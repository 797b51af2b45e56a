/*
 * Shows the details of one scheduled shift: a header with the reformatted shift date and time,
 * then up to three tabs backed by a pager. Which pages appear depends on whether the shift is
 * assigned, whether it is past-dated, and on the request type. onCreate pulls the meeting task and
 * weekly summary from ESSGlobalData and reads the arguments, and onCreateView fills the header.
 * onActivityCreated then picks a request number and the tab fragments, and either fetches
 * responses for that request or builds the tabs and pager. Notes open in a container that replaces
 * the tab area, and closing them reruns onActivityCreated; static flags on ESSShiftNotesFragment
 * decide whether the pager opens on its third page.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.collections.CollectionUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSViewPager;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ScheduleFragmentPagerAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvShiftRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ESSScheduleDetailsFragment extends EssBaseFragment implements  TabLayout.OnTabSelectedListener,
        ESSShiftDetailsFragment.ShiftNotesListener, ESSShiftNotesFragment.ShiftNotesCloseListener {

    static final String TAG = "$" + ESSScheduleDetailsFragment.class.getSimpleName() + "$";
    @Bind(R.id.shiftDetailsTv)
    TextView mShiftDetailsTv;
    @Bind(R.id.shiftDetailsTimeTv)
    TextView mShiftDetailsTimeTv;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ESSViewPager mViewPager;
    @Bind(R.id.tabParentLayout)
    LinearLayout mTabParentLayout;
    @Bind(R.id.notes_container)
    FrameLayout mNotesContainer;
    @Bind(R.id.btn_close)
    ImageButton mCloseBtn;
    @Bind(R.id.fragmentTitle)
    TextView mFragmentTitleTv;
    List<Integer> assigneeIds;
    // Shift date and time
    private String shiftDate;
    private String shiftTime;
    // Tab fragments
    private ArrayList<TextValueHolder> tabFragments;
    // Meeting task
    private ESSMeetingTaskBODao meetingTask;
    /**
     * Weekly summary whose request lists decide the request number in onActivityCreated and, for
     * an unassigned shift, whether a request tab is added.
     */
    private ESSAdvSummaryDao advSummary;
    /**
     * Starts empty, then may be replaced by the REQUEST_TYPE argument and, when that is blank, by
     * the meeting task's own type; the values tested are AD, SW, EW, MySWO and MyEWO.
     */
    private String requestType = "";
    /**
     * Week bounds sent along with the associates lookup in loadAssignees.
     */
    private String weekStartDate;
    private String weekEndDate;
    /**
     * When true, the pager is sent to page index 2 instead of the selected tab's position; set
     * from the shared notes flag or by onClosed, and cleared on any tab unselect.
     */
    private boolean notesShown;
    /**
     * Kept so setupViewPager can detach the previous listener before adding a new one when the
     * tabs are rebuilt.
     */
    private TabPageChangeListener pageChangeListener;
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With no arguments bundle every field keeps its current value; a bundle lacking a key yields
     * null for that field, including requestType.
     */
    private void readArguments() {

        Bundle arguments = getArguments();

        if (arguments != null) {

            shiftDate = arguments.getString("SHIFT_DATE");
            shiftTime = arguments.getString("SHIFT_TIME");
            requestType = arguments.getString("REQUEST_TYPE");
            weekStartDate = arguments.getString("WEEK_START_DATE");
            weekEndDate = arguments.getString("WEEK_END_DATE");
        }
    }

    final void setupViewPager() {

        try {

            // Uses the child fragment manager, so the page fragments are nested inside this
            // fragment.
            ScheduleFragmentPagerAdapter viewPagerAdapter = new ScheduleFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
            mViewPager.setOffscreenPageLimit(0);
            mViewPager.setAdapter(viewPagerAdapter);

            // If page is changed
            if (pageChangeListener != null) {
                // Without this, each rebuild triggered from onClosed would leave one more page
                // change listener attached.
                mViewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new TabPageChangeListener(this);
            mViewPager.addOnPageChangeListener(pageChangeListener);

            // Select the initial tab
            if(notesShown) {
                // Calls the listener method directly, so the indicator shows and the pager moves
                // without TabLayout itself being asked to select the tab; index 2 is the third
                // tab.
                onTabSelected(mTabLayout.getTabAt(2));
                // Clears the shared flag so the next details screen created does not also start on
                // the notes page.
                ESSShiftNotesFragment.isAdvertiseNotes = false;
            } else {
                onTabSelected(mTabLayout.getTabAt(0));
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Hides the indicator of the tab being left and clears notesShown. After the first tab change,
     * onTabSelected follows the chosen tab's own position.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                View indicatorView = tabView.findViewById(R.id.tabIndicatorView);
                indicatorView.setVisibility(View.INVISIBLE);
            }
            notesShown = false;
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Also rerun by onClosed with a null state. A non-zero request number sends the flow to
     * loadRequest; otherwise the header title, tabs and pager are built here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        try {

            // Zero means no request was found, and it is the test that later chooses between
            // fetching responses and building tabs.
            int requestNo = 0;

            if("AD".equals(requestType) || "SW".equals(requestType)
                    || "EW".equals(requestType)) {
                // The swap list is searched only when the advertised list is empty, so a non-empty
                // advertised list with no matching shift sequence number leaves requestNo at 0.
                if(!CollectionUtil.isEmpty(advSummary.getAdvertisedShiftRequests())) {
                    for (ESSAdvShiftRequestDao advShiftRequestDao: advSummary.getAdvertisedShiftRequests()) {
                        if(advShiftRequestDao.getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
                            requestNo = advShiftRequestDao.getRequestNo();
                            break;
                        }
                    }
                } else if(!CollectionUtil.isEmpty(advSummary.getSwapShiftRequests())) {
                    for (ESSAdvShiftRequestDao advShiftRequestDao: advSummary.getSwapShiftRequests()) {
                        if(advShiftRequestDao.getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
                            requestNo = advShiftRequestDao.getRequestNo();
                            break;
                        }
                    }
                }
            } else if(!CollectionUtil.isEmpty(advSummary.getResponsesToExtraWorkRequests())) {
                requestNo = advSummary.getResponsesToExtraWorkRequests().get(0).getRequestNo();
            } else if(!CollectionUtil.isEmpty(advSummary.getResponsesToSwapShiftRequests())) {
                requestNo = advSummary.getResponsesToSwapShiftRequests().get(0).getRequestNo();
            }

            // onClosed passes null, so the list is always rebuilt then; it is kept only when it
            // already exists and a saved state is given.
            if (tabFragments == null || savedInstanceState == null) {

                tabFragments = new ArrayList<>();

                // Shift not assigned to anyone
                if (meetingTask.getAssignedTo() == 0) {

                    // A past-dated unassigned shift gets only the details tab.
                    if (ESSGlobalData.getInstance().getBoolean("PAST_DATED_SHIFT")) {

                        tabFragments.add(ESSExtraWorkDetailsFragment.newInstance(
                                this.getString(R.string.R_1000000000515), this));
                    } else {

                        if(!CollectionUtil.isEmpty(advSummary.getExtraWorkRequests())) {

                            tabFragments.add(ESSExtraWorkDetailsFragment.newInstance(
                                    this.getString(R.string.R_1000000000515), this));

                            // Overrides any number found above, so this case goes to loadRequest
                            // with the first extra-work request's number.
                            requestNo = advSummary.getExtraWorkRequests().get(0).getRequestNo();

                            tabFragments.add(ESSShiftRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000001054)));

                        } else {

                            // With no extra-work request yet there is a single tab, so createTabs
                            // hides its divider and the header shows its title.
                            tabFragments.add(ESSAddExtraWorkRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000000505), this));
                        }
                    }

                } else {
                    // Shift assigned, so add ESSShiftDetailsFragment and the request tabs
                    if (ESSGlobalData.getInstance().getBoolean("PAST_DATED_SHIFT")) {

                        // A past-dated assigned shift gets the details tab plus at most one more:
                        // a request tab for SW or AD, or the offered-shift tab for MySWO or MyEWO;
                        // any other type leaves a single tab.
                        tabFragments.add(ESSShiftDetailsFragment.newInstance
                                (this.getString(R.string.R_1000000000515), requestType, this));

                        if ("SW".equals(requestType)) {
                            tabFragments.add(ESSShiftRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000001053)));
                        } else if ("AD".equals(requestType)) {
                            tabFragments.add(ESSShiftRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000001052)));
                        }

                        if ("MySWO".equals(requestType)
                                || "MyEWO".equals(requestType)) {
                            tabFragments.add(ESSOfferedShiftFragment.newInstance(
                                    this.getString(R.string.R_1000000000199), requestType));
                        }
                    } else {
                        tabFragments.add(ESSShiftDetailsFragment.newInstance(
                                this.getString(R.string.R_1000000000515), requestType, this));

                        if ("SW".equals(requestType)) {
                            tabFragments.add(ESSShiftRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000001053)));
                        } else if ("AD".equals(requestType)) {
                            tabFragments.add(ESSShiftRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000001052)));
                        } else if ("MySWO".equals(requestType)
                                || "MyEWO".equals(requestType)) {
                            tabFragments.add(ESSOfferedShiftFragment.newInstance(this.getString(R.string
                                    .R_1000000000199), requestType));
                        } else {

                            // Any other type, an empty one included, gets three tabs: details,
                            // swap request and advertise, which puts the advertise tab at index 2,
                            // the page notesShown jumps to.
                            tabFragments.add(ESSSwapShiftRequestFragment.newInstance(
                                    this.getString(R.string.R_1000000000483)));
                            tabFragments.add(ESSAdvertiseShiftFragment.newInstance(
                                    this.getString(R.string.R_1000000000508), this));
                        }
                    }
                }
            }

            // Tabs and pager are not built on this path; only the response call is started.
            if(requestNo != 0) {
                loadRequest(requestNo);
            } else {

                // With exactly one tab its title is repeated in the header view; with two or three
                // tabs the header is hidden.
                if (tabFragments.size() == 1) {
                    mFragmentTitleTv.setVisibility(View.VISIBLE);
                    mFragmentTitleTv.setText(tabFragments.get(0).getValue());
                } else {
                    mFragmentTitleTv.setVisibility(View.GONE);
                }
                // Zero hides every response badge.
                createTabs(0);
                setupViewPager();
            }


        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseClick() {
        // Finishes the hosting activity rather than removing only this fragment.
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before onCreateView and onActivityCreated, which use the shift date,
        // meetingTask and advSummary set here; a failure is only logged, leaving them unset.
        super.onCreate(savedInstanceState);

        try {

            // Get meeting task object from global data
            meetingTask = ESSGlobalData.getInstance().get(new MeetingTaskBODaoTypeToken(this).getType(), "SCH_MEETING_TASK_BO_OBJ");
            advSummary = ESSGlobalData.getInstance().get(new AdvSummaryTypeToken(this).getType(), "SCH_WEEKLY_ADV_SUMMARY_OBJ");

            readArguments();
            // Notes typed for another shift's advertise tab are not this shift's
            ESSShiftNotesFragment.advertiseNotesText = "";

            // The argument wins, and the meeting task's type is used only when the argument was
            // blank or absent.
            if (CommonUtils.isBlank(requestType)) {
                requestType = meetingTask.getEssRequestType();
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.ess_sch_details_fragment, container, false);
        try {

            ButterKnife.bind(this, view);

            // Turns an eight-digit year-month-day shiftDate into the weekday-month-day display
            // pattern with US locale names. A null or malformed date throws, is logged, and skips
            // both the time text and the notes flag below.
            SimpleDateFormat parsedDateFormat = new SimpleDateFormat("yyyyMMdd",Locale.US);
            SimpleDateFormat reqDateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,Locale.US);
            String shiftDates = reqDateFormat.format(parsedDateFormat.parse(shiftDate));
            mShiftDetailsTv.setText(shiftDates);
            mShiftDetailsTimeTv.setText(shiftTime);

            // Open on the notes tab when requested
            if(ESSShiftNotesFragment.isAdvertiseNotes){
                notesShown = true;
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs on each view restore, so the close button follows the current orientation: shown in
        // portrait, hidden otherwise.
        if(Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
            mCloseBtn.setVisibility(View.VISIBLE);
        } else {
            mCloseBtn.setVisibility(View.GONE);
        }
    }

    /**
     * otherResponseSize is the count shown as a badge on the second tab; zero shows no badge
     * anywhere.
     */
    void createTabs(int otherResponseSize) {

        try {

            mTabLayout.removeAllTabs();

            // At most three tab views are made, although the pager adapter still receives the
            // whole fragment list.
            for (int i = 0; i < tabFragments.size() && i < 3; i++) {

                TabLayout.Tab tab = mTabLayout.newTab();

                // Inflated without a parent, so the root's layout parameters are dropped; they are
                // set explicitly further down.
                View tabLayout = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_phone, null);

                TextView tvTabTitle = tabLayout.findViewById(R.id.tv_title);
                TextView tvCount = tabLayout.findViewById(R.id.tv_responses_count);
                View tabIndicatorView = tabLayout.findViewById(R.id.tabIndicatorView);
                TableRow tableRow = tabLayout.findViewById(R.id.badgeCount);
                View tabDividerView = tabLayout.findViewById(R.id.view1);

                tab.setCustomView(tabLayout);

                tvTabTitle.setText(tabFragments.get(i).getValue());

                if (tabFragments.size() == 1) {
                    tabDividerView.setVisibility(View.GONE);
                } else {
                    tabDividerView.setVisibility(View.VISIBLE);
                }

                // Measuring with zero specs, which means unspecified, gives the title's natural
                // width, and that width sizes the indicator.
                tvTabTitle.measure(0, 0);

                tabLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The badge appears only on index 1, and only when that tab's title differs from
                // the string the offered-shift tab uses. Example: a 120 px title plus a 40 px
                // badge gives a 160 px indicator.
                if (otherResponseSize != 0 && i == 1 && !getString(R.string.R_1000000000199).equals(tabFragments.get(i).getValue())) {
                    tableRow.setVisibility(View.VISIBLE);
                    tvCount.setText(String.valueOf(otherResponseSize));
                    tableRow.measure(0, 0);
                    tabIndicatorView.getLayoutParams().width = tvTabTitle.getMeasuredWidth() + tableRow.getMeasuredWidth();
                } else {
                    tableRow.setVisibility(View.GONE);
                    tabIndicatorView.getLayoutParams().width = tvTabTitle.getMeasuredWidth();
                }

                mTabLayout.addTab(tab);
            }

            mTabLayout.addOnTabSelectedListener(this);

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    public static ESSScheduleDetailsFragment newInstance(Bundle args) {

        ESSScheduleDetailsFragment fragment = new ESSScheduleDetailsFragment();
        // The bundle is stored as given; readArguments looks for SHIFT_DATE, SHIFT_TIME,
        // REQUEST_TYPE, WEEK_START_DATE and WEEK_END_DATE in it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Method call for getting received responses list
     */
    private void loadRequest(int requestNo) {
        try {
            // Progress is hidden here only when building or starting the call throws; the
            // asynchronous result goes to OtherResponseCallback.
            showProgress();
            ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            shiftTradeApi.getResponses(requestNo).enqueue(new OtherResponseCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(TAG, e);
        }
    }

    void loadAssignees(List<Integer> assigneeIds) {
        try {
            // Appends the shift's assignee to the caller's list, so that list must accept
            // additions, or the failure is only logged. The parameter hides the assigneeIds field.
            assigneeIds.add(meetingTask.getAssignedTo());
            ShiftTradeApi shiftTradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            // Sends the week bounds with the ids, and the reply goes to AssociateListCallback.
            shiftTradeApi.postCoreBasicAssociates(weekStartDate, weekEndDate, assigneeIds).enqueue(new AssociateListCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(TAG, e);
        }
    }

    /**
     * This function is used to show advertise shift notes value
     *
     * @param title         title of notes
     */
    @Override
    public void openNotes(String title, boolean isShiftNotes, ESSShiftNotesDao essShiftNotesDao) {
        try {

            // The tab area is hidden while the notes container is shown; the two branches below
            // differ only in the IS_SHIFT_NOTES value.
            mTabParentLayout.setVisibility(View.GONE);
            mNotesContainer.setVisibility(View.VISIBLE);
            if(isShiftNotes) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("NOTES_DATA", essShiftNotesDao);
                bundle.putBoolean("IS_SHIFT_NOTES", true);
                bundle.putString("TITLE", title);
                ESSShiftNotesFragment notesFragment = ESSShiftNotesFragment.newInstance(bundle, this);
                // Uses the manager this fragment belongs to, not the child manager the pager uses,
                // and adds a back stack entry. commitAllowingStateLoss lets the commit go through
                // after state is saved, at the risk of the change being lost on restore.
                getFragmentManager().beginTransaction()
                        .replace(R.id.notes_container, notesFragment).addToBackStack(null).commitAllowingStateLoss();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_SHIFT_NOTES", false);
                bundle.putSerializable("NOTES_DATA", essShiftNotesDao);
                bundle.putString("TITLE", title);
                ESSShiftNotesFragment notesFragment = ESSShiftNotesFragment.newInstance(bundle, this);
                getFragmentManager().beginTransaction()
                        .replace(R.id.notes_container, notesFragment).addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                View indicatorView = tabView.findViewById(R.id.tabIndicatorView);
                indicatorView.setVisibility(View.VISIBLE);
            }
            // While notesShown is set, every selection lands on page index 2 whatever the tab's
            // position.
            if(notesShown) {
                mViewPager.setCurrentItem(2);
                ESSShiftNotesFragment.isAdvertiseNotes = false;
            } else {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClosed(boolean isAdvertiseNotes) {
        try {
            mNotesContainer.setVisibility(View.GONE);
            mTabParentLayout.setVisibility(View.VISIBLE);
            // The form that opened the notes was emptied: rebuild it, back on the advertise tab
            notesShown = isAdvertiseNotes;
            // Calling it with null rebuilds tabFragments and then either restarts the response
            // call or recreates the tabs and pager. With isAdvertiseNotes true, the rebuilt pager
            // opens on page index 2.
            onActivityCreated(null);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
