/*
 * Relays a debounced click to ESSShiftNotesFragment.onCancelClick, so a rapid double tap on cancel
 * reaches the fragment only once; the binder and target are set at construction.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShiftNotesCancelClickListener extends DebouncingOnClickListener {
  final ESSShiftNotesFragment$$ViewBinder binder;
  final ESSShiftNotesFragment target;

  ShiftNotesCancelClickListener(ESSShiftNotesFragment$$ViewBinder binder, ESSShiftNotesFragment target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onCancelClick();
  }
}
