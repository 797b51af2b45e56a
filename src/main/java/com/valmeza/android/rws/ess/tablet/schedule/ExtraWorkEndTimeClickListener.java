/*
 * Forwards a debounced click to ESSAddExtraWorkRequestFragment.onEndTimeClick and passes along the
 * tapped view. DebouncingOnClickListener filters rapid repeat taps before doClick is reached.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtraWorkEndTimeClickListener extends DebouncingOnClickListener {
  final ESSAddExtraWorkRequestFragment fragment;
  
  final ESSAddExtraWorkRequestFragment$$ViewBinder binder;
  
  ExtraWorkEndTimeClickListener(ESSAddExtraWorkRequestFragment$$ViewBinder binder, ESSAddExtraWorkRequestFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onEndTimeClick(view);
  }
}
