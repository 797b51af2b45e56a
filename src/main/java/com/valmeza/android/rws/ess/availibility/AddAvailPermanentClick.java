/*
 * Switches the add-availability screen to the permanent request type. permTempInd is set from a
 * string resource and the screen is reset to a single rotation. The rotation-count row is shown
 * only when employee and staff rotation are both enabled and rotation values exist. The end-week
 * row is hidden, both all-days toggles are cleared, and rotation 1 is redrawn.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;

class AddAvailPermanentClick implements View.OnClickListener {

    final ESSAddAvailActivity activity;

    AddAvailPermanentClick(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permTempInd = activity.getString(R.string.R_1000000000204);
        activity.rotationCount = 1;
        activity.selectedRotation = 1;
        // All four conditions must hold; if any fails, the count row is hidden and the rotation
        // stays fixed at 1.
        if (activity.empRotationEnabled && activity.staffRotationEnabled
                && activity.rotationValues != null && activity.rotationValues.size() > 0) {
            activity.rotationCountLayout.setVisibility(View.VISIBLE);
            activity.rotationsText.setText(String.valueOf(activity.rotationCount));
            // The count was just reset to 1, so any rotation buttons built for a larger count are
            // removed and hidden with their divider.
            activity.rotationButtonsLayout.removeAllViews();
            activity.rotationButtonsLayout.setVisibility(View.GONE);
            activity.rotationDivider.setVisibility(View.GONE);
        } else {
            activity.rotationCountLayout.setVisibility(View.GONE);
        }
        activity.endWeekLayout.setVisibility(View.GONE);
        activity.allDaysAvailableToggle.setChecked(false);
        activity.allDaysUnavailableToggle.setChecked(false);

        // Rotation 1 is always the one shown, read from key 1 of weekModels; a null or empty map,
        // or a null model, falls back to renderRows(1).
        if (activity.weekModels != null && activity.weekModels.size() > 0) {
            ESSAvailWeekModel model = activity.weekModels.get(1);
            if (model != null) {
                Object maps = activity.nonWorkingMaps.get(1);
                activity.renderAvailability(model, (HashMap) maps);
            } else {
                activity.renderRows(1);
            }
        } else {
            activity.renderRows(1);
        }
    }
}
