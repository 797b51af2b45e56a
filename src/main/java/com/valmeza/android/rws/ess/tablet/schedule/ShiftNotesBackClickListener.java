/*
 * Relays a debounced click to ESSShiftNotesFragment.onBackBtnClick; repeat taps that arrive before
 * the debounce resets are dropped, so the fragment sees one back action per burst.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShiftNotesBackClickListener extends DebouncingOnClickListener {
  final ESSShiftNotesFragment$$ViewBinder binder;
  final ESSShiftNotesFragment target;

  ShiftNotesBackClickListener(ESSShiftNotesFragment$$ViewBinder binder, ESSShiftNotesFragment target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onBackBtnClick();
  }
}
