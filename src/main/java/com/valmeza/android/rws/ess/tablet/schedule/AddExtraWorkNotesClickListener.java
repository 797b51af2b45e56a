/*
 * Sends each notes tap on the extra work request screen to the fragment it was built with.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced notes click. Rapid repeat taps are dropped before onNotesClick runs.
 */
class AddExtraWorkNotesClickListener extends DebouncingOnClickListener {
  final ESSAddExtraWorkRequestFragment fragment;
  
  final ESSAddExtraWorkRequestFragment$$ViewBinder binder;
  
  AddExtraWorkNotesClickListener(ESSAddExtraWorkRequestFragment$$ViewBinder binder, ESSAddExtraWorkRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    // The tapped view is not passed on, so onNotesClick cannot tell which view was tapped.
    this.fragment.onNotesClick();
  }
}
