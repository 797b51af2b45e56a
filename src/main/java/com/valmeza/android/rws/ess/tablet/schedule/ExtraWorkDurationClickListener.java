/*
 * Forwards a debounced click to ESSAddExtraWorkRequestFragment.onDurationClick.
 * DebouncingOnClickListener drops rapid repeat taps before doClick runs, and the binder is stored
 * beside the fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraWorkDurationClickListener extends DebouncingOnClickListener {
  final ESSAddExtraWorkRequestFragment fragment;
  
  final ESSAddExtraWorkRequestFragment$$ViewBinder binder;
  
  ExtraWorkDurationClickListener(ESSAddExtraWorkRequestFragment$$ViewBinder binder, ESSAddExtraWorkRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onDurationClick();
  }
}
