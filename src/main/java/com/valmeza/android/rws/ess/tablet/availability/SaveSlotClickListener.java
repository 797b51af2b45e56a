/*
 * Handles clicks on a rotation button for the select-hours fragment. It first files the current
 * arrays under the rotation that is still selected, then switches selectedRotation and reloads.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.Button;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import org.json.JSONArray;

class SaveSlotClickListener implements View.OnClickListener {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    SaveSlotClickListener(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            //Save the data in the arrays to the maps for the current rotation
            fragment.weekArrays = new JSONArray();
            // Base, preferred and on-call days become indexes 0, 1 and 2 of the array handed to
            // buildModelFromArrays and stored as a string.
            fragment.weekArrays.put(fragment.baseDays).put(fragment.preferredDays).put(fragment.onCallDays);
            ESSAvailWeekModel myAvailWeekModel = fragment.buildModelFromArrays(fragment.weekArrays);
            // Both maps must be written before selectedRotation changes, or the edits would be
            // filed under the new rotation.
            fragment.requestDataList.put(fragment.selectedRotation, myAvailWeekModel);
            fragment.jsonArrayMap.put(fragment.selectedRotation, fragment.weekArrays.toString());

            //Cause the new rotation's info to be loaded
            fragment.selectedRotation = (Integer) v.getTag();
            fragment.selectRotationButton((Button) v);
            fragment.loadWeekAvailability();
        } catch (Exception ex) {
            AppLog.error(ESSAddAvailabilitySelectHoursFragment.logTag, ex);
        }
    }
}
