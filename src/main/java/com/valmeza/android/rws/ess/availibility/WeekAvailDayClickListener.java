/*
 * Switches the week availability details screen to the rotation whose number is stored as the
 * clicked button's tag. It highlights the button and clears both all-days toggles. It then shows
 * the stored week together with that rotation's non-working-day map if a model exists, or rebuilds
 * default rows when the key is absent or maps to null.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.Button;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.HashMap;

class WeekAvailDayClickListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;

    WeekAvailDayClickListener(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.selectButton((Button) v);
        // The button's tag is read as an Integer rotation number and becomes the current rotation.
        activity.selectedRotation = (Integer) v.getTag();
        // Both toggles are cleared so the previous rotation's all-days state does not carry over
        // to the new one.
        activity.allAvailToggle.setChecked(false);
        activity.allUnavailToggle.setChecked(false);

        if (activity.rotationModels != null && activity.rotationModels.containsKey(activity.selectedRotation)) {
            ESSAvailWeekModel week = activity.rotationModels.get(activity.selectedRotation);
            HashMap<Integer, Boolean> dayMap = new HashMap<Integer, Boolean>();
            Object obj = activity.nonWorkingMap.get(activity.selectedRotation);
            // A null value is what the toggle-off listeners store, so it means the rotation's data
            // was cleared and default rows are needed.
            if (week != null) {
                activity.showWeek(week, (HashMap<Integer, Boolean>) obj);
            } else {
                //week data not present yet, build default table
                activity.rebuildRows(activity.selectedRotation);
            }
        } else {
            activity.rebuildRows(activity.selectedRotation);
        }

    }
}
