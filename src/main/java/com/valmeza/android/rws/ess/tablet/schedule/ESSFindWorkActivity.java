/*
 * Screen that lists shifts for one week, held as `yyyyMMdd` strings taken from the intent extras.
 * `loadShifts` sends the week range to `ShiftTradeApi`, and its callback gets a reference to this
 * activity. `buildTabs` then creates two fragments that back both the custom tabs and the pager,
 * in the same order. The week arrows and the date picker change the range, clear the fragment
 * tagged `TAG` and reload. The option text toggles `isHomeStore`, which is mirrored into
 * `ESSGlobalData`. EventBus, registered in `onResume`, delivers `FindWorkResponse` events that are
 * shown in a dialog. A selected shift is opened through a runnable posted on the main looper.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ESSViewPager;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ScheduleFragmentPagerAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.payload.FindWorkResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.res.MessageDialog;
import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESSFindWorkActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener, ESSOpenShiftMyStoreFragment.ShiftSelectionListener {
    /**
     * Serves as the log tag and also as the fragment tag that `clearFragment` looks up.
     */
    static final String TAG = "$" + ESSFindWorkActivity.class.getSimpleName() + "$";

    /**
     * Static, so every instance shares one handler bound to the main looper; posts from it run
     * after the current UI callback returns.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Bind(R.id.findWorkCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.ib_back_btn)
    ImageButton mBackBtn;
    @Bind(R.id.BTN_findWorkLegend)
    ImageButton mFindWorkLegendBtn;
    @Bind(R.id.IB_findWork_week_left)
    ImageButton mWeekLeftBtn;
    @Bind(R.id.IB_findWork_week_right)
    ImageButton mWeekRightBtn;
    @Bind(R.id.TV_findWork_week_hdr)
    TextView mFindWorkWeekHdrTv;
    @Bind(R.id.TV_findWork_opt)
    TextView mFindWorkOptTv;
    @Bind(R.id.findWorkTabLayout)
    TabLayout mFindWorkTabLayout;
    @Bind(R.id.view3)
    View mTabLayoutView;
    @Bind(R.id.viewPager)
    ESSViewPager mViewPager;
    @Bind(R.id.shift_container)
    FrameLayout mShiftContainer;

    /**
     * Defaults to the home store and is forced back to true whenever the cross-site option is
     * unavailable.
     */
    boolean isHomeStore = true;
    /**
     * Null until `buildTabs` fills it; `buildTabs` rebuilds only when this list is empty, so
     * clearing it is what triggers a rebuild.
     */
    ArrayList<TextValueHolder> fragments;
    /**
     * Both week bounds use the `yyyyMMdd` format, as parsed and formatted by the week handlers
     * below.
     */
    String weekEndDate;
    String weekStartDate;

    /**
     * Feature flags read from the global lookup in `onCreate`; `updateOptionView` checks
     * `ENABLE_CROSS_SITE` here.
     */
    private Map<String, String> productFeatures;

    /**
     * Shows the progress bar, then enqueues the request for the current week range;
     * `updateFindWork` stops the bar later. If building or enqueueing the call throws, the bar is
     * stopped at once.
     */
    final void loadShifts() {
        try {
            showProgressBar("");
            ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(this), this)
                    .getShiftTradeBoardFilterResults("H", weekStartDate, weekEndDate)
                    .enqueue(new FindWorkResponseCallback(ESSFindWorkActivity.this));
        } catch (Exception e) {
            stopProgressBar();
            AppLog.error(TAG, e);
        }
    }

    /**
     * commitAllowingStateLoss lets the removal run even after state has been saved, where a plain
     * commit would throw.
     */
    final void clearFragment() {
        try {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment != null) {
                this.getSupportFragmentManager().beginTransaction().remove(fragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Clears the tabs and builds one custom tab per `fragments` entry, using each entry's value as
     * the title.
     */
    private void setupTabs() {
        try {
            this.mFindWorkTabLayout.removeAllTabs();
            this.mTabLayoutView.setVisibility(View.VISIBLE);
            for (int i = 0; i < fragments.size(); i++) {
                TabLayout.Tab tab = this.mFindWorkTabLayout.newTab();

                View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_phone, null);
                TextView tabTitle = view.findViewById(R.id.tv_title);
                View tabIndicator = view.findViewById(R.id.tabIndicatorView);
                TableRow badgeCountLayout = view.findViewById(R.id.badgeCount);
                View seperateLine = view.findViewById(R.id.view1);
                tab.setCustomView(view);
                tabTitle.setText(fragments.get(i).getValue());
                badgeCountLayout.setVisibility(View.GONE);
                // Measuring with 0, 0 (unspecified in both directions) gives the title's natural
                // width before layout, which then sets the indicator width so it matches the text.
                tabTitle.measure(0, 0);
                // With two entries, index 1 is the last tab, so only that tab hides its separator
                // line.
                if (i == 1) {
                    seperateLine.setVisibility(View.GONE);
                } else {
                    seperateLine.setVisibility(View.VISIBLE);
                }
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                tabIndicator.getLayoutParams().width = tabTitle.getMeasuredWidth();
                this.mFindWorkTabLayout.addTab(tab);
            }
            this.mFindWorkTabLayout.addOnTabSelectedListener(this);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void setupViewPager() {
        try {
            ScheduleFragmentPagerAdapter pagerAdapter = new ScheduleFragmentPagerAdapter(getSupportFragmentManager(), fragments);

            mViewPager.setOffscreenPageLimit(0);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new FindWorkPageChangeListener(this));
            // The first tab is already selected when the listener is added, so it gets no
            // callback; calling `onTabSelected` here shows its indicator and moves the pager to
            // page 0.
            this.onTabSelected(this.mFindWorkTabLayout.getTabAt(0));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * The store toggle appears only when `ENABLE_CROSS_SITE` is "Y" and the global `IS_SHARED`
     * flag is true. Comparing as `"Y".equals(...)` treats a missing flag as off.
     */
    void updateOptionView() {
        try {
            if ("Y".equals(productFeatures.get("ENABLE_CROSS_SITE"))
                    && ESSGlobalData.getInstance().getBoolean("IS_SHARED")) {
                mFindWorkOptTv.setVisibility(View.VISIBLE);

                if (isHomeStore) {
                    mFindWorkOptTv.setText(getString(R.string.R_1000000000329));
                } else {
                    mFindWorkOptTv.setText(getString(R.string.R_1000000000326));
                }
            } else {
                isHomeStore = true;
                mFindWorkOptTv.setVisibility(View.GONE);
            }

            // Publishes the flag in either branch, so other screens reading `IS_HOME_STORE` see
            // the forced true as well.
            ESSGlobalData.getInstance().setBoolean("IS_HOME_STORE", isHomeStore);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @OnClick(R.id.ib_back_btn)
    public void onBackBtnClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Hides the shift container in portrait and shows it in landscape, then reloads the current
     * week.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (DateTimeUtils.isPortrait(this)) {
            mShiftContainer.setVisibility(View.GONE);
        } else {
            mShiftContainer.setVisibility(View.VISIBLE);
        }
        loadShifts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_find_work_activity);

        try {
            ButterKnife.bind(this);
            // Reads the week range from the extras. If the extras are absent, `weekStartDate`
            // stays null, the parse below throws and is logged, and the header, option view and
            // first load are all skipped.
            ESSApplication application = (ESSApplication) getApplicationContext();
            productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            Bundle intentData = getIntent().getExtras();
            if (intentData != null) {
                weekStartDate = intentData.getString("WEEK_START_DATE");
                weekEndDate = intentData.getString("WEEK_END_DATE");
            }

            mFindWorkWeekHdrTv.setText(String.format("%s %s", getString(R.string.R_1000000000076),
                    new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern,
                            Locale.getDefault()).format(new SimpleDateFormat("yyyyMMdd",
                            Locale.US).parse(weekStartDate))));
            this.updateOptionView();
            // Only a fresh start triggers the first load; a start from saved state makes no
            // request here.
            if (savedInstanceState == null) {
                loadShifts();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Pairs with the registration in `onResume`; because nothing unregisters in `onPause`, events
     * still arrive while the activity is paused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Parses the start date, adds seven days and snaps the result to its week's start, so even a
     * mid-week stored value lands on a week boundary. The end date is then derived from that
     * start. Both are stored, the header is updated, and the old fragment is removed before
     * reloading.
     */
    @OnClick(R.id.IB_findWork_week_right)
    public void onNextWeekClick() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(
                    weekStartDate));
            cal.add(Calendar.DAY_OF_MONTH, 7);
            Date startDate = DateTimeUtils.startOfWeek(cal.getTime());
            Date endDate = DateTimeUtils.endOfWeek(startDate);
            weekStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                    startDate);
            weekEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate);

            mFindWorkWeekHdrTv.setText(String.format("%s %s", getString(R.string.R_1000000000076),
                    new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern,
                            Locale.getDefault()).format(startDate)));

            this.clearFragment();
            this.loadShifts();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Flips between the two store modes, updating the label and reloading the week in each case.
     */
    @OnClick(R.id.TV_findWork_opt)
    public void onOptionClick() {
        try {
            if (isHomeStore) {
                isHomeStore = false;
                mFindWorkOptTv.setText(getString(R.string.R_1000000000326));

                this.clearFragment();
                this.loadShifts();

            } else {
                isHomeStore = true;
                mFindWorkOptTv.setText(getString(R.string.R_1000000000329));
                this.clearFragment();
                this.loadShifts();
            }

            ESSGlobalData.getInstance().setBoolean("IS_HOME_STORE", isHomeStore);
            // Emptying the list makes the next `buildTabs` call create new fragments with the
            // titles for the new mode.
            fragments.clear();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Mirror of `onNextWeekClick`: it steps back seven days, then applies the same snapping,
     * header update and reload.
     */
    @OnClick(R.id.IB_findWork_week_left)
    public void onPrevWeekClick() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(
                    weekStartDate));
            cal.add(Calendar.DAY_OF_MONTH, -7);
            Date startDate = DateTimeUtils.startOfWeek(cal.getTime());
            Date endDate = DateTimeUtils.endOfWeek(startDate);
            weekStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                    startDate);
            weekEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                    endDate);

            mFindWorkWeekHdrTv.setText(String.format("%s %s", getString(R.string.R_1000000000076),
                    new SimpleDateFormat(AppGlobals.monthDayCommaYearPattern,
                            Locale.getDefault()).format(startDate)));

            this.clearFragment();
            this.loadShifts();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Registers only once, so returning to the activity repeatedly does not add duplicate
     * subscriptions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The picker is anchored to the week header; `FindWorkDateSelectionListener` receives the
     * chosen date.
     */
    @OnClick(R.id.TV_findWork_week_hdr)
    public void onWeekClick() {
        new DatePickerPopup(
                this, this.mFindWorkWeekHdrTv, 1, new FindWorkDateSelectionListener(this));
    }

    /**
     * Runs on the main thread; it stops the progress bar started by `loadShifts` and shows the
     * response message in a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFindWork(FindWorkResponse findWorkResponse) {
        this.stopProgressBar();
        if (findWorkResponse.isUpdateFindWork()) {
            this.showErrorDialog(findWorkResponse, 0);
            return;
        }
        if (findWorkResponse.isUpdateFindWork()) {
            this.showErrorDialog(findWorkResponse, 1);
            return;
        } else {
            this.showErrorDialog(findWorkResponse, 0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            view.findViewById(R.id.tabIndicatorView).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when `fragments` already has entries. Both modes create the same two fragment
     * classes and differ only in their title strings. The parameter shadows the field of the same
     * name.
     */
    void buildTabs(boolean isHomeStore) {
        try {
            if (CollectionUtil.isEmpty(fragments)) {
                fragments = new ArrayList<>();

                if (isHomeStore) {
                    fragments.add(ESSOpenShiftMyStoreFragment.newInstance(
                            getString(R.string.R_1000000001057), this));
                    fragments.add(ESSAdvShiftMyStoreFragment.newInstance(
                            getString(R.string.R_1000000001058), this));
                } else {
                    fragments.add(ESSOpenShiftMyStoreFragment.newInstance(
                            getString(R.string.R_1000000001059), this));
                    fragments.add(ESSAdvShiftMyStoreFragment.newInstance(
                            getString(R.string.R_1000000001060), this));
                }
                setupTabs();
                setupViewPager();
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * The dialog's single right button hands the response to `FindWorkDialogButtonListener`;
     * `type` is passed straight to `setType`.
     */
    private void showErrorDialog(FindWorkResponse findWorkResponse, int type) {
        try {
            MessageDialog msg = new MessageDialog(this);
            msg.setMessage(findWorkResponse.getRespMessage());
            msg.setRightButton(getString(R.string.R_1000000000117), new FindWorkDialogButtonListener(this, findWorkResponse));
            msg.setType(type);
            msg.show();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Posts the id list together with the current week range. If the call cannot be built, the
     * fresh empty list makes `buildTabs` rebuild the tabs, so the screen still gets its pager.
     */
    void loadShiftsByIds(List<Integer> ids) {
        try {
            ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(this), this)
                    .postCoreBasicAssociates(weekStartDate, weekEndDate, ids)
                    .enqueue(new FindWorkAssociatesCallback(ESSFindWorkActivity.this));
        } catch (Exception e) {
            stopProgressBar();
            fragments = new ArrayList<>();
            buildTabs(isHomeStore);
            AppLog.error(TAG, e);
        }
    }

    /**
     * Tab and page indexes match because both are built from `fragments` in the same order.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            View view = tab.getCustomView();
            if (view != null) {
                view.findViewById(R.id.tabIndicatorView).setVisibility(View.VISIBLE);
            }
            mViewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Start and end times are minutes from midnight. If formatting throws, the bundle is returned
     * with whatever keys were already set, possibly none.
     */
    Bundle buildShiftBundle(ESSOtherShiftRequestDao shiftTradeItem) {
        Bundle bundle = new Bundle();
        try {
            String startTime =
                    DateTimeUtils.formatTimeOfDay(shiftTradeItem.getStartTime(), this);
            String endTime;
            // End times past midnight wrap around to the next day
            if (shiftTradeItem.getEndTime() > 1440) {
                endTime =
                        DateTimeUtils.formatTimeOfDay(shiftTradeItem.getEndTime() - 1440, this);
            } else {
                endTime =
                        DateTimeUtils.formatTimeOfDay(shiftTradeItem.getEndTime(), this);
            }
            bundle.putString("SHIFT_DATE", String.valueOf(shiftTradeItem.getShiftDate()));
            bundle.putString("SHIFT_TIME",
                    startTime + " - " + endTime);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return bundle;
    }

    /**
     * Posting the runnable delays opening the details until the fragment's selection callback has
     * returned.
     */
    @Override
    public void onShiftSelected(ESSOtherShiftRequestDao dao) {
        try {
            OpenFindWorkDetailRunnable runnable = new OpenFindWorkDetailRunnable(this, dao);
            mainHandler.post(runnable);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
