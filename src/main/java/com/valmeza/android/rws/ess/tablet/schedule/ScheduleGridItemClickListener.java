/*
 * Passes grid item taps to ESSScheduleFragment.onGridItemClick with the position and the cell
 * view, ignoring the parent and the row id. Unlike the button listeners, these taps are not
 * debounced.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;
import android.widget.AdapterView;

class ScheduleGridItemClickListener implements AdapterView.OnItemClickListener {
  final ESSScheduleFragment fragment;
  
  final ESSScheduleFragment$$ViewBinder binder;
  
  ScheduleGridItemClickListener(ESSScheduleFragment$$ViewBinder binder, ESSScheduleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.fragment.onGridItemClick(position, view);
  }
}
