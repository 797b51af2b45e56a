/*
 * Relays a debounced click to ESSAddNotesActivity.onBackBtnClick; ButterKnife's
 * DebouncingOnClickListener drops repeat clicks that arrive before its reset, so a quick double
 * tap triggers one back action.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNotesBackClickListener extends DebouncingOnClickListener {
  final ESSAddNotesActivity$$ViewBinder binder;
  final ESSAddNotesActivity target;

  AddNotesBackClickListener(ESSAddNotesActivity$$ViewBinder binder, ESSAddNotesActivity target)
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
