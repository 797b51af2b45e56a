/*
 * Relays a debounced click to ESSAddNotesActivity.onSaveClick, so a rapid double tap on save
 * reaches the activity once instead of saving twice.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNotesSaveClickListener extends DebouncingOnClickListener {
  final ESSAddNotesActivity$$ViewBinder binder;
  final ESSAddNotesActivity target;

  AddNotesSaveClickListener(ESSAddNotesActivity$$ViewBinder binder, ESSAddNotesActivity target)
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
