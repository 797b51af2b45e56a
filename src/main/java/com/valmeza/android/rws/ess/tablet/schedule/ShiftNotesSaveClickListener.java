/*
 * Relays a debounced click to ESSShiftNotesFragment.onSaveClick, which keeps a rapid double tap on
 * save from calling the fragment twice; the view argument is not read.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShiftNotesSaveClickListener extends DebouncingOnClickListener {
  final ESSShiftNotesFragment$$ViewBinder binder;
  final ESSShiftNotesFragment target;

  ShiftNotesSaveClickListener(ESSShiftNotesFragment$$ViewBinder binder, ESSShiftNotesFragment target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onSaveClick();
  }
}
