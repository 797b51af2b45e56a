/*
 * Handles the button of a message dialog tied to a FindWorkResponse. The activity stops its
 * progress bar, clears its fragment and reloads shifts, and then the dialog is dismissed.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Dialog;
import android.view.View;

import app.res.MessageDialog;

import com.valmeza.android.rws.ess.tablet.schedule.payload.FindWorkResponse;

class FindWorkDialogButtonListener implements MessageDialog.ButtonListener {
    final ESSFindWorkActivity activity;
    final FindWorkResponse response;

    FindWorkDialogButtonListener(ESSFindWorkActivity activity, FindWorkResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        if (response.isUpdateFindWork()) {
            activity.stopProgressBar();
            activity.clearFragment();
            activity.loadShifts();
        } else {
            activity.stopProgressBar();
            if (!response.isUpdateFindWork()) {
                activity.clearFragment();
                activity.loadShifts();
            }
        }
        // Dismissal comes after loadShifts has been started, whichever branch ran.
        dialog.dismiss();
    }
}
