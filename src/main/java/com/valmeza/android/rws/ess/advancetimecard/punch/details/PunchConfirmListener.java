/*
 * Confirm button for a punch change: it closes the dialog and posts an ActionEvent carrying the
 * punch data on the default EventBus. It then returns RESULT_OK to the caller and finishes the
 * activity hosting EditPunchFragment.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.rws.ess.advancetimecard.model.ActionEvent;

import org.greenrobot.eventbus.EventBus;

class PunchConfirmListener implements DialogInterface.OnClickListener {
    final EditPunchFragment owner;
    final String punchData;

    PunchConfirmListener(EditPunchFragment owner, String punchData) {
        this.owner=owner;
        this.punchData=punchData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        EventBus.getDefault().post(new ActionEvent(true, punchData, false));

        // The result intent carries no extras; the punch data travels only through the event.
        Intent anotherIntent = new Intent();
        owner.getActivity().setResult(Activity.RESULT_OK, anotherIntent);
        owner.getActivity().finish();
    }
}
