/*
 * Binds the eight views of the schedule details fragment. bind looks up each required id in the
 * source, casts the view and stores it in the target field. unbind sets all eight back to null.
 * The close button is the only view that also gets a click listener.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSScheduleDetailsFragment$$ViewBinder<T extends ESSScheduleDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking any of these ids makes binding fail at that lookup, and the quoted text
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.shiftDetailsTv, "field 'mShiftDetailsTv'");
    target.mShiftDetailsTv = finder.castView(view, R.id.shiftDetailsTv, "field 'mShiftDetailsTv'");
    view = finder.findRequiredView(source, R.id.shiftDetailsTimeTv, "field 'mShiftDetailsTimeTv'");
    target.mShiftDetailsTimeTv = finder.castView(view, R.id.shiftDetailsTimeTv, "field 'mShiftDetailsTimeTv'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabParentLayout, "field 'mTabParentLayout'");
    target.mTabParentLayout = finder.castView(view, R.id.tabParentLayout, "field 'mTabParentLayout'");
    view = finder.findRequiredView(source, R.id.notes_container, "field 'mNotesContainer'");
    target.mNotesContainer = finder.castView(view, R.id.notes_container, "field 'mNotesContainer'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onCloseClick'");
    target.mCloseBtn = finder.castView(view, R.id.btn_close, "field 'mCloseBtn'");
    // The description names onCloseClick as the click handler, and the listener object receives
    // both this binder and the target.
    view.setOnClickListener(new ScheduleDetailsCloseListener(this, target));
    view = finder.findRequiredView(source, R.id.fragmentTitle, "field 'mFragmentTitleTv'");
    target.mFragmentTitleTv = finder.castView(view, R.id.fragmentTitle, "field 'mFragmentTitleTv'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mShiftDetailsTv = null;
    target.mShiftDetailsTimeTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTabParentLayout = null;
    target.mNotesContainer = null;
    target.mCloseBtn = null;
    target.mFragmentTitleTv = null;
  }
}
