package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Dialog;
import android.view.View;

import app.res.MessageDialog;

import com.valmeza.android.rws.ess.tablet.schedule.payload.FindWorkResponse;

/**
 * Button handler for the find-work result dialog. It resets the shift list and then closes the
 * dialog.
 */
class FindWorkDialogButtonListener implements MessageDialog.ButtonListener {
    final ESSFindWorkActivity activity;
    final FindWorkResponse response;

    FindWorkDialogButtonListener(ESSFindWorkActivity eSSFindWorkActivity, FindWorkResponse findWorkResponse) {
        this.activity = eSSFindWorkActivity;
        this.response = findWorkResponse;
    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        ESSFindWorkActivity eSSFindWorkActivity = this.activity;
        FindWorkResponse findWorkResponse = this.response;
        // Both branches stop the progress bar, clear the fragment and reload shifts, whatever
        // isUpdateFindWork returns.
        if (findWorkResponse.isUpdateFindWork()) {
            eSSFindWorkActivity.stopProgressBar();
            eSSFindWorkActivity.clearFragment();
            eSSFindWorkActivity.loadShifts();
        } else {
            eSSFindWorkActivity.stopProgressBar();
            if (!findWorkResponse.isUpdateFindWork()) {
                eSSFindWorkActivity.clearFragment();
                eSSFindWorkActivity.loadShifts();
            }
        }
        // The dialog is dismissed last, after the reload has started.
        dialog.dismiss();
    }
}
