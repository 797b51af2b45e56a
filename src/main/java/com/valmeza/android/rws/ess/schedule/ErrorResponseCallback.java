/*
 * API callback for a ScheduleDialog request. On success it shows an alert with the server's
 * message and a single positive button, and that button dismisses the owning ScheduleDialog
 * through DismissScheduleDialogListener.
 */
package com.valmeza.android.rws.ess.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ErrorResponseCallback extends ApiCallback<ESSStandardResponse> {

    final ScheduleDialog owner;

    ErrorResponseCallback(ScheduleDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }



    @Override
    public void onSuccess(ESSStandardResponse response) {
        // The builder needs the owner's activity, so this must run while the dialog is still
        // attached.
        AlertDialog alert = new AlertDialog.Builder(owner.getActivity()).create();
        alert.setMessage(response.getMessage());
        alert.setButton(DialogInterface.BUTTON_POSITIVE, owner.getString(R.string.R_1000000000117),
                new DismissScheduleDialogListener(this));
        alert.show();
    }


}
