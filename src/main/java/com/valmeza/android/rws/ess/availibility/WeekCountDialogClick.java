/*
 * Applies a rotation count chosen in a dialog on the week details screen. A click stores and shows
 * the count and resets to rotation 1. It then rebuilds or hides the rotation buttons, resyncs the
 * rotation maps, and redraws rotation 1 from rotationModels, or rebuilds its rows when no model is
 * stored.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.HashMap;

class WeekCountDialogClick implements DialogInterface.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;
    final int weekCount;

    WeekCountDialogClick(ESSWeekAvailDetialsActivity activity, int weekCount) {
        this.activity = activity;
        this.weekCount = weekCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.rotationCount = weekCount;
        activity.rotationsText.setText(String.valueOf(weekCount));
        activity.selectedRotation = 1;
        // Counts above 1 get a rotation button bar; a count of 1 removes and hides the bar and its
        // divider.
        if (weekCount > 1) {
            activity.buildRotationButtons();
        } else {
            activity.rotationButtonsLayout.removeAllViews();
            activity.rotationButtonsLayout.setVisibility(View.GONE);
            activity.rotationDivider.setVisibility(View.GONE);
        }
        // Runs before rotationModels is read, so the lookup sees the maps after the count changed.
        activity.syncRotationMaps();
        ESSAvailWeekModel model = activity.rotationModels.get(activity.selectedRotation);
        if (model != null) {
            new HashMap<>();
            // The rotation's non-working codes are passed as a raw HashMap; a missing entry passes
            // null to showWeek.
            Object nonWorkingCodesMap = activity.nonWorkingMap.get(activity.selectedRotation);
            activity.showWeek(model, (HashMap) nonWorkingCodesMap);
        } else {
            activity.rebuildRows(activity.selectedRotation);
        }
    }
}
