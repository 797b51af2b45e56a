/*
 * Forwards a debounced click to ESSAddExtraWorkRequestFragment.onStartTimeClick and hands over the
 * tapped view. DebouncingOnClickListener filters rapid repeat taps before doClick is reached.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraWorkStartTimeClickListener extends DebouncingOnClickListener {
  final ESSAddExtraWorkRequestFragment fragment;
  
  final ESSAddExtraWorkRequestFragment$$ViewBinder binder;
  
  ExtraWorkStartTimeClickListener(ESSAddExtraWorkRequestFragment$$ViewBinder binder, ESSAddExtraWorkRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onStartTimeClick(view);
  }
}
