/*
 * Binds the two views of the other-responses fragment. bind finds each required view by id in the
 * source, casts it and stores it in the matching target field. unbind sets both fields back to
 * null. The quoted field names serve only as descriptions in error messages.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSOtherResponsesFragment$$ViewBinder<T extends ESSOtherResponsesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is absent from the layout makes binding fail, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.otherResponseListView, "field 'mOtherResponseRecyclerView'");
    target.mOtherResponseRecyclerView = finder.castView(view, R.id.otherResponseListView, "field 'mOtherResponseRecyclerView'");
    view = finder.findRequiredView(source, R.id.otherListEmptyTv, "field 'mResponseEmptyTv'");
    target.mResponseEmptyTv = finder.castView(view, R.id.otherListEmptyTv, "field 'mResponseEmptyTv'");
  }

  @Override public void unbind(T target) {
    target.mOtherResponseRecyclerView = null;
    target.mResponseEmptyTv = null;
  }
}
