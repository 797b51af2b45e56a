/*
 * Binds and clears the single note TextView of a shift-notes row holder, using the row's item view
 * as the source.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.reflexisinc.reflexisess42.R;

public class ESSShiftDetailsFragment$ShiftNotesAdapter$MyViewHolder$$ViewBinder<T extends com.valmeza.android.rws.ess.tablet.schedule.ESSShiftDetailsFragment.ShiftNotesAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws through the Finder if the row layout lacks shiftNotesTv or that view is not a TextView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shiftNotesTv, "field 'mShiftNotesTv'");
    target.mShiftNotesTv = finder.castView(view, R.id.shiftNotesTv, "field 'mShiftNotesTv'");
  }

  @Override
  public void unbind(T target) {
    target.mShiftNotesTv = null;
  }
}
