/*
 * Click listener for rotation buttons: it selects the clicked button, takes the rotation number
 * from its tag, and redraws the hours table for that rotation.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.Button;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.HashMap;

class HoursClickListener implements View.OnClickListener{
    final ESSAddAvailabilityHoursFragment fragment;

    HoursClickListener(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectRotationButton((Button)v);
        // Each rotation button must carry an Integer tag, or this cast throws.
        fragment.selectedRotation = (Integer) v.getTag();
        // Saved data is rendered with that rotation's non-working-day map. A missing list, missing
        // key or null entry rebuilds the table instead.
        if(fragment.requestDataList != null
                && fragment.requestDataList.containsKey(fragment.selectedRotation)){
            ESSAvailWeekModel availWeek = fragment.requestDataList.get(fragment.selectedRotation);
            HashMap<Integer, Boolean> nonWorkingDaysRotation = new HashMap<>();
            HashMap<Integer, Boolean> map = (HashMap<Integer, Boolean>) fragment.nonWorkingDays.get(fragment.selectedRotation);
            if (availWeek != null) {
                fragment.renderAvailRows(availWeek, map);
            }else {
                fragment.buildAvailTable(fragment.selectedRotation);
            }
        }else {
            fragment.buildAvailTable(fragment.selectedRotation);
        }
    }
}
