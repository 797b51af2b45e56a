/*
 * Handles a click in a close-confirmation dialog by dismissing the dialog, posting an ActionEvent
 * for the stored action id, and finishing the activity with an OK result.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.rws.ess.advancetimecard.model.ActionEvent;

import org.greenrobot.eventbus.EventBus;

class ConfirmCloseClickListener implements DialogInterface.OnClickListener {
    ConfirmCloseClickListener(ESSAddActionActivity essAddActionActivity, String s) {
        this.activity = essAddActionActivity;
        this.actionId = s;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The event goes to the default EventBus before the activity finishes, so subscribers on
        // that bus receive the action id first.
        EventBus.getDefault().post(new ActionEvent(true, actionId, false));
        Intent intent = new Intent();
        // The intent is empty, so the caller receives only the RESULT_OK code.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final ESSAddActionActivity activity;
    final String actionId;
}
