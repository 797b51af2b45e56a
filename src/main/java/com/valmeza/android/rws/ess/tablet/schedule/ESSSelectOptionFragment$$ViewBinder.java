/*
 * Puts the views of an ESSSelectOptionFragment layout into its fields and connects the back button
 * to its click handler. bind looks up each view by id in the source, throws if one is missing,
 * casts it to the field's type and stores it. unbind clears the same four fields, so it belongs
 * after the view hierarchy is discarded.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.reflexisinc.reflexisess42.R;

public class ESSSelectOptionFragment$$ViewBinder<T extends ESSSelectOptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.associateList, "field 'mAssociateListView'");
    target.mAssociateListView = finder.castView(view, R.id.associateList, "field 'mAssociateListView'");
    view = finder.findRequiredView(source, R.id.err_tv, "field 'mErrTv'");
    target.mErrTv = finder.castView(view, R.id.err_tv, "field 'mErrTv'");
    view = finder.findRequiredView(source, R.id.searchValueEdt, "field 'mSearchEdtText'");
    target.mSearchEdtText = finder.castView(view, R.id.searchValueEdt, "field 'mSearchEdtText'");
    // The back button is both stored in a field and given a listener, so this lookup's description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.noteBackBtn, "field 'mBackButton' and method 'onBackBtnClick'");
    target.mBackButton = finder.castView(view, R.id.noteBackBtn, "field 'mBackButton'");
    // The debouncing listener drops rapid repeat clicks before calling onBackBtnClick, so a double
    // tap cannot close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * button view.
   */
  @Override public void unbind(T target) {
    target.mAssociateListView = null;
    target.mErrTv = null;
    target.mSearchEdtText = null;
    target.mBackButton = null;
  }
}
