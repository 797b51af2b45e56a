/*
 * Connects the schedule fragment's fields and click handlers to the views of its inflated layout.
 * The bind method looks up each required view by id in the source and casts it to the field's
 * type. It stores the result on the target and, for interactive views, attaches a listener object
 * that holds both this binder and the target. The unbind method later clears every field that bind
 * set. That lets the fragment drop its references to a destroyed view hierarchy, while the
 * listeners stay attached to the views themselves.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

/**
 * The type parameter accepts ESSScheduleFragment or any subclass, so one binder serves both; it
 * writes straight to the package-visible fields of the target.
 */
public class ESSScheduleFragment$$ViewBinder<T extends ESSScheduleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in a fixed order and stop at the first failure. findRequiredView throws when an id
   * is absent from the layout, and castView throws when the view is not the expected class. A
   * layout missing, say, BTN_legend leaves the four fields bound before it set and every later
   * field null. The single view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when the view cannot be found or
    // cast; it names both the field and the handler method so the failure points at the right
    // member.
    view = finder.findRequiredView(source, R.id.IB_week_left, "field 'mNavLeft' and method 'onLeftNavClick'");
    target.mNavLeft = (ImageButton) finder.castView(view, R.id.IB_week_left, "field 'mNavLeft'");
    // The listener receives the binder as well as the target; the handler it reaches is the one
    // named in the description above.
    view.setOnClickListener(new ScheduleLeftNavClickListener(this, target));
    view = finder.findRequiredView(source, R.id.IB_week_right, "field 'mNavRight' and method 'onRightNavClick'");
    target.mNavRight = (ImageButton) finder.castView(view, R.id.IB_week_right, "field 'mNavRight'");
    view.setOnClickListener(new ScheduleRightNavClickListener(this, target));
    view = finder.findRequiredView(source, R.id.TV_week_hdr, "field 'mWeekHeader' and method 'onDateHeaderClick'");
    target.mWeekHeader = (TextView) finder.castView(view, R.id.TV_week_hdr, "field 'mWeekHeader'");
    view.setOnClickListener(new ScheduleDateHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.BTN_legend, "field 'mLegendBtn' and method 'onLegendBtnClick'");
    target.mLegendBtn = (ImageButton) finder.castView(view, R.id.BTN_legend, "field 'mLegendBtn'");
    view.setOnClickListener(new ScheduleLegendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.BTN_schedule_share, "field 'mSchShareBtn' and method 'onSchShareClick'");
    target.mSchShareBtn = (ImageButton) finder.castView(view, R.id.BTN_schedule_share, "field 'mSchShareBtn'");
    view.setOnClickListener(new ScheduleShareClickListener(this, target));
    // Views with no click handler are found and cast in one expression and get no listener.
    target.mWeeklySchListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.weekly_sch_list_view, "field 'mWeeklySchListView'"), R.id.weekly_sch_list_view, "field 'mWeeklySchListView'");
    view = finder.findRequiredView(source, R.id.TV_schedule_opt, "field 'mScheduleOptTv' and method 'onScheduleOptClick'");
    target.mScheduleOptTv = (TextView) finder.castView(view, R.id.TV_schedule_opt, "field 'mScheduleOptTv'");
    view.setOnClickListener(new ScheduleOptionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.BTN_findWork, "field 'mFindWorkBtn' and method 'onFindWorkClick'");
    target.mFindWorkBtn = (Button) finder.castView(view, R.id.BTN_findWork, "field 'mFindWorkBtn'");
    view.setOnClickListener(new ScheduleFindWorkClickListener(this, target));
    // The monthly grid is the only view that gets an item-click listener rather than a view click
    // listener.
    view = finder.findRequiredView(source, R.id.monthlyShcView, "field 'mMonthlySchGridView' and method 'onGridItemClick'");
    target.mMonthlySchGridView = (GridView) finder.castView(view, R.id.monthlyShcView, "field 'mMonthlySchGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new ScheduleGridItemClickListener(this, target));
    // From here to mShiftHeaderDetailsLayout, the fields are display-only views with no listeners.
    target.mScheduleMonthLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.schMonthLL, "field 'mScheduleMonthLL'"), R.id.schMonthLL, "field 'mScheduleMonthLL'");
    target.mSchErrTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.schNotGeneratedErrTv, "field 'mSchErrTv'"), R.id.schNotGeneratedErrTv, "field 'mSchErrTv'");
    target.mSchCoordinatorLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.scheduleCoordinatorLayout, "field 'mSchCoordinatorLayout'"), R.id.scheduleCoordinatorLayout, "field 'mSchCoordinatorLayout'");
    target.mScheduleContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.schedule_container, "field 'mScheduleContainer'"), R.id.schedule_container, "field 'mScheduleContainer'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mPublishSchTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.publishSchTv, "field 'mPublishSchTv'"), R.id.publishSchTv, "field 'mPublishSchTv'");
    target.mPublishSchLL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.publishSchLL, "field 'mPublishSchLL'"), R.id.publishSchLL, "field 'mPublishSchLL'");
    target.mSchedulePaneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.schedulePaneLayout, "field 'mSchedulePaneLayout'"), R.id.schedulePaneLayout, "field 'mSchedulePaneLayout'");
    target.mScheduleHoursTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scheduleHoursTv, "field 'mScheduleHoursTv'"), R.id.scheduleHoursTv, "field 'mScheduleHoursTv'");
    target.mNoOfRequestCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noOfRequestCountTv, "field 'mNoOfRequestCountTv'"), R.id.noOfRequestCountTv, "field 'mNoOfRequestCountTv'");
    target.mNoOfResponseCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noOfResponseCountTv, "field 'mNoOfResponseCountTv'"), R.id.noOfResponseCountTv, "field 'mNoOfResponseCountTv'");
    target.mRequestCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.requestCountTv, "field 'mRequestCountTv'"), R.id.requestCountTv, "field 'mRequestCountTv'");
    target.mEventsCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.eventsCountTv, "field 'mEventsCountTv'"), R.id.eventsCountTv, "field 'mEventsCountTv'");
    target.mSchErrMonthTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.schNotGeneratedErrMonthTv, "field 'mSchErrMonthTv'"), R.id.schNotGeneratedErrMonthTv, "field 'mSchErrMonthTv'");
    target.mShiftHeaderDetailsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shiftHeaderDetailsTv, "field 'mShiftHeaderDetailsTv'"), R.id.shiftHeaderDetailsTv, "field 'mShiftHeaderDetailsTv'");
    target.mShiftHeaderDetailsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiftHeaderDetailsLayout, "field 'mShiftHeaderDetailsLayout'"), R.id.shiftHeaderDetailsLayout, "field 'mShiftHeaderDetailsLayout'");
    // The detailed-view toggle, trade board layout and nav button below are bound after all
    // display-only fields, so a missing display view stops binding before these listeners are
    // attached.
    view = finder.findRequiredView(source, R.id.TV_detailed_view, "field 'mDetailsView' and method 'onDetailedViewClick'");
    target.mDetailsView = (TextView) finder.castView(view, R.id.TV_detailed_view, "field 'mDetailsView'");
    view.setOnClickListener(new ScheduleDetailedViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shiftTradeBoardLayout, "field 'mTradeBoardLayout' and method 'onTradeBoardClick'");
    target.mTradeBoardLayout = (LinearLayout) finder.castView(view, R.id.shiftTradeBoardLayout, "field 'mTradeBoardLayout'");
    view.setOnClickListener(new ScheduleTradeBoardClickListener(this, target));
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_nav_lines, "method 'onNavClick'");
    view.setOnClickListener(new ScheduleNavClickListener(this, target));
  }

  /**
   * Nulls each of the 27 fields that bind assigned. Listeners are not removed; they stay on the
   * views and go away with them.
   */
  @Override public void unbind(T target) {
    target.mNavLeft = null;
    target.mNavRight = null;
    target.mWeekHeader = null;
    target.mLegendBtn = null;
    target.mSchShareBtn = null;
    target.mWeeklySchListView = null;
    target.mScheduleOptTv = null;
    target.mFindWorkBtn = null;
    target.mMonthlySchGridView = null;
    target.mScheduleMonthLL = null;
    target.mSchErrTv = null;
    target.mSchCoordinatorLayout = null;
    target.mScheduleContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mPublishSchTv = null;
    target.mPublishSchLL = null;
    target.mSchedulePaneLayout = null;
    target.mScheduleHoursTv = null;
    target.mNoOfRequestCountTv = null;
    target.mNoOfResponseCountTv = null;
    target.mRequestCountTv = null;
    target.mEventsCountTv = null;
    target.mSchErrMonthTv = null;
    target.mShiftHeaderDetailsTv = null;
    target.mShiftHeaderDetailsLayout = null;
    target.mDetailsView = null;
    target.mTradeBoardLayout = null;
  }
}
