/*
 * Dialog button handler that only dismisses the dialog. The fragment reference is stored but never
 * used.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class ShiftRequestDismissListener implements DialogInterface.OnClickListener {

    final ESSShiftRequestFragment fragment;


    ShiftRequestDismissListener(ESSShiftRequestFragment fragment){

        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

}
