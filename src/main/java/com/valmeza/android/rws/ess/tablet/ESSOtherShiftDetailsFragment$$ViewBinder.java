/*
 * Wires ESSOtherShiftDetailsFragment to its inflated layout. bind looks up each required view by
 * id, casts it into the matching fragment field and attaches the close click listener; unbind
 * clears those same fields. ButterKnife.bind in the fragment's onCreateView drives bind, so the
 * fields are set only after that call.
 */
package com.valmeza.android.rws.ess.tablet;

import android.view.View;

import butterknife.ButterKnife;

public class ESSOtherShiftDetailsFragment$$ViewBinder<T extends ESSOtherShiftDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // here must exist in the view passed to ButterKnife.bind.
    View view;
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
    // The close button is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onCloseClick'");
    target.mCloseBtn = finder.castView(view, R.id.btn_close, "field 'mCloseBtn'");
    // The listener gets the fragment so it can call onCloseClick on it.
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  /**
   * Dropping these references lets the views be released once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.mShiftDetailsTv = null;
    target.mShiftDetailsTimeTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTabParentLayout = null;
    target.mNotesContainer = null;
    target.mCloseBtn = null;
  }

  /**
   * This nested R makes the unqualified R.id names above resolve to the app's resource ids.
   */
  private static final class R {
    private R() {
    }

    static final class id {
      static final int shiftDetailsTv = com.reflexisinc.reflexisess42.R.id.shiftDetailsTv;
      static final int shiftDetailsTimeTv = com.reflexisinc.reflexisess42.R.id.shiftDetailsTimeTv;
      static final int tabLayout = com.reflexisinc.reflexisess42.R.id.tabLayout;
      static final int viewPager = com.reflexisinc.reflexisess42.R.id.viewPager;
      static final int tabParentLayout = com.reflexisinc.reflexisess42.R.id.tabParentLayout;
      static final int notes_container = com.reflexisinc.reflexisess42.R.id.notes_container;
      static final int btn_close = com.reflexisinc.reflexisess42.R.id.btn_close;

      private id() {
      }
    }
  }
}
