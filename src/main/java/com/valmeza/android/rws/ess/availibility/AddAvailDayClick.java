/*
 * Handles a tap on one rotation button. The tapped button is highlighted and its tag becomes the
 * selected rotation. Both all-days toggles are cleared, and the rotation is redrawn from its
 * stored week model or, when none exists, from fresh rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.Button;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.HashMap;

class AddAvailDayClick implements View.OnClickListener {

    final ESSAddAvailActivity activity;

    AddAvailDayClick(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectRotationButton((Button) v);
        // Each rotation button must carry its rotation index as an Integer tag, or this cast
        // fails.
        Integer rotationIndex = (Integer) v.getTag();
        activity.selectedRotation = rotationIndex;
        activity.allDaysAvailableToggle.setChecked(false);
        activity.allDaysUnavailableToggle.setChecked(false);
        // A null weekModels, a missing key and a null model at that key all fall back to
        // renderRows.
        if (activity.weekModels != null && activity.weekModels.containsKey(activity.selectedRotation)) {
            ESSAvailWeekModel model = activity.weekModels.get(activity.selectedRotation);
            Object maps = activity.nonWorkingMaps.get(activity.selectedRotation);
            if (model != null) {
                activity.renderAvailability(model, (HashMap) maps);
            } else {
                activity.renderRows(activity.selectedRotation);
            }
        } else {
            activity.renderRows(activity.selectedRotation);
        }
    }
}
