/*
 * Applies a rotation count picked in a dialog to the add-availability activity. A click stores the
 * count, shows it in rotationsText and selects rotation 1. It then rebuilds the rotation buttons
 * or hides them, resyncs the per-rotation maps, and redraws rotation 1 from its stored week model,
 * or from fresh rows when no model is stored.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;
import android.view.View;


import java.util.HashMap;

class AddAvailCountDialogClick implements DialogInterface.OnClickListener {

    final ESSAddAvailActivity activity;
    final int weekCount;

    AddAvailCountDialogClick(ESSAddAvailActivity activity, int weekCount) {
        this.activity = activity;
        this.weekCount = weekCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.rotationCount = weekCount;
        // Rotation indexes start at 1, so any new count always reselects the first rotation.
        activity.selectedRotation = 1;
        activity.rotationsText.setText(String.valueOf(weekCount));
        // Only counts above 1 get rotation buttons; a count of 1 clears and hides the button bar
        // and its divider.
        if (weekCount > 1) {
            activity.buildRotationButtons();
        } else {
            activity.rotationButtonsLayout.removeAllViews();
            activity.rotationButtonsLayout.setVisibility(View.GONE);
            activity.rotationDivider.setVisibility(View.GONE);
        }
        // Runs before weekModels is read below, so the lookup sees the maps as they stand after
        // the count changed.
        activity.syncRotationMaps();
        activity.currentWeekModel = activity.weekModels.get(activity.selectedRotation);
        if (activity.currentWeekModel != null) {
            Object nonWorkingCodesMap = activity.nonWorkingMaps.get(activity.selectedRotation);
            activity.renderAvailability(activity.currentWeekModel, (HashMap) nonWorkingCodesMap);
        } else {
            activity.renderRows(activity.selectedRotation);
        }
    }
}
