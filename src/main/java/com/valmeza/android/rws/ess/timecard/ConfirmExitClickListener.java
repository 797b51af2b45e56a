/*
 * On confirmation, dismisses the dialog and posts an ActionEvent carrying the stored payload on
 * the default EventBus. It then gives the fragment's activity a RESULT_OK result with an empty
 * intent and finishes it.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import com.valmeza.android.rws.ess.advancetimecard.model.ActionEvent;

class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final AddTimecardNotesFragment fragment;
    final String payload;

    ConfirmExitClickListener(AddTimecardNotesFragment fragment, String payload) {

        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        EventBus.getDefault().post(new ActionEvent(true, payload, false));
        Intent returnIntent = new Intent();
        // setResult has to come before finish() for the caller to receive RESULT_OK.
        fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        fragment.getActivity().finish();
    }
}
