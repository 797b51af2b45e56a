/*
 * Forwards a debounced click to ESSScheduleFragment.onDetailedViewClick. DebouncingOnClickListener
 * drops rapid repeat taps, and the binder is stored beside the fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleDetailedViewClickListener extends DebouncingOnClickListener {
  final ESSScheduleFragment fragment;
  
  final ESSScheduleFragment$$ViewBinder binder;
  
  ScheduleDetailedViewClickListener(ESSScheduleFragment$$ViewBinder binder, ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onDetailedViewClick();
  }
}
