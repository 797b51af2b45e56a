/*
 * Positive button of a reset confirmation reached through AddAvailTemporaryClickListener. It sets
 * permTempInd to another string resource, hides the rotation-count row and clears both all-days
 * toggles. It then collapses to a single rotation, resyncs the rotation maps and redraws rotation
 * 1.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.DialogInterface;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;

class AddAvailResetConfirmClick implements DialogInterface.OnClickListener {

    /**
     * Every change goes through owner.activity, so the owner must already hold the
     * add-availability activity.
     */
    final AddAvailTemporaryClickListener owner;

    AddAvailResetConfirmClick(AddAvailTemporaryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.permTempInd = owner.activity.getString(R.string.R_1000000000205);
        owner.activity.rotationCountLayout.setVisibility(View.GONE);
        owner.activity.allDaysAvailableToggle.setChecked(false);
        owner.activity.allDaysUnavailableToggle.setChecked(false);
        owner.activity.rotationCount = 1;
        owner.activity.selectedRotation = 1;
        // Runs after the count is set to 1, so the maps are resynced for a single rotation before
        // key 1 is read.
        owner.activity.syncRotationMaps();
        // A null or empty weekModels, or a null model at key 1, renders blank rows for rotation 1
        // instead.
        if (owner.activity.weekModels != null && owner.activity.weekModels.size() > 0) {
            ESSAvailWeekModel model = owner.activity.weekModels.get(1);
            if (model != null) {
                Object nonWorkingMap = owner.activity.nonWorkingMaps.get(1);
                owner.activity.renderAvailability(model, (HashMap) nonWorkingMap);
            } else {
                owner.activity.renderRows(1);
            }
        } else {
            owner.activity.renderRows(1);
        }
    }
}
