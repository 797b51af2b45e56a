/*
 * Shows the details of another associate's shift request: a date and time header, a close button
 * in portrait only, and up to three tabs backed by child fragments in an ESSViewPager. onCreate
 * reads the shift date and time from the arguments and the request from ESSGlobalData.
 * onActivityCreated chooses the tab fragments by request type, then either builds the tabs at once
 * or first fetches responses through OtherResponsesCallback; that callback builds them with a
 * response badge and then calls fetchAssociates. Tab clicks drive the pager through onTabSelected,
 * and swipes drive the tabs through ViewPagerTabSync, so buildTabs must run before setupViewPager.
 */
package com.valmeza.android.rws.ess.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSViewPager;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.ESSMyResponseFragment;
import com.valmeza.android.rws.ess.tablet.schedule.ESSOtherRequestDetailsFragment;
import com.valmeza.android.rws.ess.tablet.schedule.ESSOtherResponsesFragment;
import com.valmeza.android.rws.ess.tablet.schedule.ESSShiftDetailsFragment;
import com.valmeza.android.rws.ess.tablet.schedule.ESSShiftRespondFragment;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ScheduleFragmentPagerAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class ESSOtherShiftDetailsFragment extends EssBaseFragment implements TabLayout.OnTabSelectedListener, ESSShiftDetailsFragment.ShiftNotesListener {
    /**
     * Log tag that the callback classes in this package share.
     */
    static final String TAG = "$" + ESSOtherShiftDetailsFragment.class.getSimpleName() + "$";

    /**
     * shiftDate (yyyyMMdd) and shiftTime come from the arguments; startDate and endDate hold the
     * yyyyMMdd bounds of the shift's week and are set by fetchAssociates.
     */
    private String startDate, endDate, shiftDate, shiftTime;
    /**
     * Child fragments in tab order; each is a TextValueHolder whose value is used as the tab
     * title.
     */
    private ArrayList<TextValueHolder> tabFragments;
    /**
     * The request being shown, read from ESSGlobalData in onCreate; onActivityCreated, buildTabs
     * and the badge logic all dereference it.
     */
    private ESSOtherShiftRequestDao requestDao;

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

    /**
     * Without arguments, shiftDate and shiftTime stay null; the header parse in onCreateView then
     * throws, and the exception is logged.
     */
    private void readArguments() {
        Bundle mBundleArgs = getArguments();
        if (mBundleArgs != null) {
            shiftDate = mBundleArgs.getString("SHIFT_DATE");
            shiftTime = mBundleArgs.getString("SHIFT_TIME");
        }
    }

    /**
     * Must run after buildTabs, because it selects the tab at index 0 by hand. With no tabs,
     * getTabAt returns null, and onTabSelected logs the exception that follows.
     */
    final void setupViewPager() {
        try {
            final ScheduleFragmentPagerAdapter adapter = new ScheduleFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
            mViewPager.setOffscreenPageLimit(0);
            mViewPager.setAdapter(adapter);
            // Keeps the tab strip following swipes; the other direction, tab to page, goes through
            // onTabSelected.
            mViewPager.addOnPageChangeListener(new ViewPagerTabSync(this));
            // The first tab was selected automatically as tabs were added, before buildTabs
            // registered this listener, so its indicator and page are set here by hand.
            onTabSelected(mTabLayout.getTabAt(0));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is rebuilt on a fresh start or when the field is null; only a retained list
        // together with saved state skips this.
        if (tabFragments == null || savedInstanceState == null) {
            tabFragments = new ArrayList<>();
            // AV gives request details, then My Response only when the user has already responded
            // (a nonzero request number), then other responses: two or three tabs.
            if ("AV".equals(requestDao.getRequestType())) {
                ESSOtherRequestDetailsFragment requestDetailsFragment = ESSOtherRequestDetailsFragment.newInstance(getString(R.string.R_1000000000515), requestDao.getRequestType(), this);
                tabFragments.add(requestDetailsFragment);
                if (requestDao.getLoggedInUserResponseObj() != null && requestDao.getLoggedInUserResponseObj().getRequestNo() != 0) {
                    tabFragments.add(ESSMyResponseFragment.newInstance(getString(R.string.R_1000000000195)));
                }
                tabFragments.add(ESSOtherResponsesFragment.newInstance(getString(R.string.R_1000000000198)));
            } else if ("AD".equals(requestDao.getRequestType())) {
                ESSOtherRequestDetailsFragment requestDetailsFragment = ESSOtherRequestDetailsFragment.newInstance(getString(R.string.R_1000000000515), requestDao.getRequestType(), this);
                tabFragments.add(requestDetailsFragment);
                if (requestDao.getLoggedInUserResponseObj() != null && requestDao.getLoggedInUserResponseObj().getRequestNo() != 0) {
                    tabFragments.add(ESSMyResponseFragment.newInstance(getString(R.string.R_1000000000195)));
                } else {
                    tabFragments.add(ESSShiftRespondFragment.newInstance(getString(R.string.R_1000000000196)));
                }
                tabFragments.add(ESSOtherResponsesFragment.newInstance(getString(R.string.R_1000000000198)));
            }
        }

        // A nonzero request number means there are responses to load, so tab building waits for
        // OtherResponsesCallback, which adds the count. A number of 0 means nothing is fetched,
        // and the tabs appear at once with no badge.
        if (requestDao.getRequestNo() != 0) {
            fetchOtherResponses(requestDao.getRequestNo());
        } else {
            buildTabs(0);
            setupViewPager();
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseClick() {
        // getActivity() returns null once the fragment is detached.
        getActivity().finish();
    }

    /**
     * Hides the indicator of the tab passed in. onTabSelected shows it again.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            View tabIndicatorView = customView.findViewById(R.id.tabIndicatorView);
            tabIndicatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            readArguments();
            // The TypeToken subclass supplies the generic type passed along with the key; if this
            // lookup throws, requestDao stays null.
            requestDao = (ESSOtherShiftRequestDao) ESSGlobalData.getInstance().get(new RequestDaoType(this).getType(), "OTHER_SHIFT_REQUEST_OBJ");
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header can be filled here because onCreate, which runs earlier, has already read
        // shiftDate.
        View view = inflater.inflate(R.layout.ess_sch_details_fragment, container, false);
        try {
            ButterKnife.bind(this, view);

            // The date arrives as yyyyMMdd and is shown with weekdayMonthDayPattern in the US locale.
            // A parse failure is only logged and leaves the header text unset.
            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US);
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(shiftDate);
            mShiftDetailsTv.setText(sdf.format(d));
            mShiftDetailsTimeTv.setText(shiftTime);

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This is checked on each view state restore, so the button follows the orientation
        // current after a rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCloseBtn.setVisibility(View.VISIBLE);
        } else {
            mCloseBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one custom tab per fragment, at most three, and shows a badge on the other-responses
     * tab. For example, responseCount 4 with the user's own response present shows a badge of 3;
     * responseCount 1 in the same case hides the badge.
     */
    void buildTabs(int responseCount) {
        try {
            // Clearing earlier tabs keeps repeated calls from adding duplicate tabs.
            mTabLayout.removeAllTabs();
            for (int i = 0; i < tabFragments.size() && i < 3; i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                // The view is inflated without a parent, so its layout params are set explicitly
                // below.
                final View customView = LayoutInflater.from(context).inflate(R.layout.custom_tab_phone, null);
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                TextView tvBadgeCount = customView.findViewById(R.id.tv_responses_count);
                View tabIndicatorView = customView.findViewById(R.id.tabIndicatorView);
                TableRow tblRowBadgeCount = customView.findViewById(R.id.badgeCount);
                View tabSeparatorView = customView.findViewById(R.id.view1);
                tab.setCustomView(customView);
                tvTitle.setText(tabFragments.get(i).getValue());

                // A lone tab gets no separator.
                if (tabFragments.size() == 1) {
                    tabSeparatorView.setVisibility(View.GONE);
                } else {
                    tabSeparatorView.setVisibility(View.VISIBLE);
                }

                // Measuring with 0, 0 (unspecified) gives the title's natural width, which sizes
                // the indicator under it.
                tvTitle.measure(0, 0);
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                customView.setLayoutParams(titleLayoutParams);

                // The badge is considered only when the count is nonzero, and only for index 2 or
                // for the tab titled with the other-responses string. Every other tab's indicator
                // spans just its title.
                if (responseCount == 0 || !(i == 2 || getString(R.string.R_1000000000198).equals(tabFragments.get(i).getValue()))) {
                    tblRowBadgeCount.setVisibility(View.GONE);
                    tabIndicatorView.getLayoutParams().width = tvTitle.getMeasuredWidth();
                } else {
                    // The logged-in user's own response is not counted in the badge
                    if (requestDao.getLoggedInUserResponseObj() != null && requestDao.getLoggedInUserResponseObj().getRequestNo() != 0) {
                        responseCount--;
                    }
                    if (responseCount > 0) {
                        tvBadgeCount.setText(String.valueOf(responseCount));
                        tblRowBadgeCount.setVisibility(View.VISIBLE);
                        // The badge row is measured after it is made visible, so its width can be
                        // added to the title width for the indicator.
                        tblRowBadgeCount.measure(0, 0);
                        tabIndicatorView.getLayoutParams().width = tvTitle.getMeasuredWidth() + tblRowBadgeCount.getMeasuredWidth();
                    } else {
                        tblRowBadgeCount.setVisibility(View.GONE);
                        tabIndicatorView.getLayoutParams().width = tvTitle.getMeasuredWidth();
                    }
                }

                mTabLayout.addTab(tab);
            }
            // The listener is added after the tabs, so the automatic selection of the first tab is
            // not reported here; setupViewPager covers it.
            mTabLayout.addOnTabSelectedListener(this);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            View customView = tab.getCustomView();
            if (customView != null) {
                View tabIndicatorView = customView.findViewById(R.id.tabIndicatorView);
                tabIndicatorView.setVisibility(View.VISIBLE);
            }
            // Moves the pager to the tab's page; ViewPagerTabSync then finds the tab already
            // selected and leaves it alone.
            mViewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Empty: a child fragment's request to open notes does nothing on this screen.
     */
    @Override
    public void openNotes(String shiftId, boolean isAssociateChecked, ESSShiftNotesDao scheduleShiftNotesDao) {

    }

    /**
     * The arguments should carry SHIFT_DATE as yyyyMMdd and SHIFT_TIME as display text;
     * readArguments reads them in onCreate.
     */
    public static ESSOtherShiftDetailsFragment newInstance(Bundle args) {
        ESSOtherShiftDetailsFragment responsesFragment = new ESSOtherShiftDetailsFragment();
        responsesFragment.setArguments(args);
        return responsesFragment;
    }

    /**
     * Shows progress, which the callback hides later. If creating or enqueuing the call throws,
     * progress is hidden here and no tabs are built.
     */
    private void fetchOtherResponses(int requestId) {
        try {
            showProgress();
            Call<List<ESSOtherResponseDao>> listCall = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context).getResponses(requestId);
            listCall.enqueue(new OtherResponsesCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(TAG, e);
        }
    }

    void fetchAssociates(List<Integer> pids) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // A null or malformed shiftDate throws here; the exception is logged and no request is
            // sent.
            Date date = format.parse(shiftDate);

            // Associates are requested for the whole week that holds the shift, bounded by
            // DateTimeUtils.startOfWeek and endOfWeek of the parsed date.
            Date weekStartDate = DateTimeUtils.startOfWeek(date);
            Date weekEndDate = DateTimeUtils.endOfWeek(date);
            startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
            endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate);
            Call<List<ESSAssociateDetailsDAO>> associateCall = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context), context).postCoreBasicAssociates(startDate, endDate, pids);
            // No progress is shown for this call; AssociatesCallback hides progress only on
            // failure.
            associateCall.enqueue(new AssociatesCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
