/*
 * Uses the selectedTab codes BA, PR and SO to choose which of the three day arrays loses its last
 * row. The field is replaced with removeDayRow's result before the rows are redrawn.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

import org.json.JSONException;

/**
 * Handles clicking on the backspace image to remove
 * the most recently added day row from the arrays.
 */
class SelectHoursBackspaceListener implements View.OnClickListener {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    SelectHoursBackspaceListener(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any other tab value changes no array, yet the rows are still redrawn.
            if ("BA".equals(fragment.selectedTab)){
                fragment.baseDays = fragment.removeDayRow(fragment.baseDays,(fragment.baseDays).length()-1);
            } else if ("PR".equals(fragment.selectedTab)){
                fragment.preferredDays = fragment.removeDayRow(fragment.preferredDays,(fragment.preferredDays).length()-1);
            } else if ("SO".equals(fragment.selectedTab)){
                fragment.onCallDays = fragment.removeDayRow(fragment.onCallDays,(fragment.onCallDays).length()-1);
            }
            fragment.populateDayRows();
        } catch (JSONException ex) {
            // A JSONException from removal or redraw is only logged as a warning, and the rows are
            // not refreshed.
            AppLog.warn(ESSAddAvailabilitySelectHoursFragment.logTag, ex);
        }
    }
}
