/*
 * Binds the open-shift recycler view and its error text view from the inflated layout by id, and
 * unbind sets both fields back to null. Each lookup fails with the quoted field description if its
 * id is missing or the view has the wrong type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSOpenShiftMyStoreFragment$$ViewBinder<T extends ESSOpenShiftMyStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shiftRecyclerView, "field 'mOpenShiftRecyclerView'");
    target.mOpenShiftRecyclerView = finder.castView(view, R.id.shiftRecyclerView, "field 'mOpenShiftRecyclerView'");
    view = finder.findRequiredView(source, R.id.shiftErrTv, "field 'mOpenShiftErrTv'");
    target.mOpenShiftErrTv = finder.castView(view, R.id.shiftErrTv, "field 'mOpenShiftErrTv'");
  }

  @Override public void unbind(T target) {
    target.mOpenShiftRecyclerView = null;
    target.mOpenShiftErrTv = null;
  }
}
