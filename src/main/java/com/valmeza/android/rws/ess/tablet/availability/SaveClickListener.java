/*
 * Adds a default row for the fragment's selected tab, a base row for "BA", a preferred row for
 * "PR" and an on-call row for "SO", then redraws the day rows. Any other tab value adds nothing
 * but still redraws.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

import org.json.JSONException;

class SaveClickListener implements View.OnClickListener {
  final ESSAddAvailabilitySelectHoursFragment fragment;

  SaveClickListener(ESSAddAvailabilitySelectHoursFragment f) {fragment = f;}

  @Override
  public void onClick(View view) {
    try {
      if ("BA".equals(fragment.selectedTab))
        fragment.addDefaultBaseRow();
      else if ("PR".equals(fragment.selectedTab))
        fragment.addDefaultPreferredRow();
      else if ("SO".equals(fragment.selectedTab))
        fragment.addDefaultOnCallRow();
      fragment.populateDayRows();
    } catch(JSONException e) {
      // A JSONException from adding or redrawing is logged as a warning; if the add throws, the
      // redraw is skipped.
      AppLog.warn(ESSAddAvailabilitySelectHoursFragment.logTag, e);
    }
  }
}
