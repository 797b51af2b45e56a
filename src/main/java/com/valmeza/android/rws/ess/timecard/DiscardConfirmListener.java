/*
 * Dialog button handler that discards in-progress timecard notes. It resets the shared timecard
 * list and selected note in AppGlobals and posts an ActionEvent carrying the given text on the
 * default EventBus. It then finishes the notes activity with RESULT_OK.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.rws.ess.advancetimecard.model.ActionEvent;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class DiscardConfirmListener implements DialogInterface.OnClickListener {
    final ESSAddTimecardNotesActivity activity;
    final String text;

    DiscardConfirmListener(ESSAddTimecardNotesActivity activity, String text) {
        this.activity = activity;
        this.text = text;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The globals are replaced with fresh empty objects rather than null, before the activity
        // finishes.
        AppGlobals.timecardList = new ArrayList<>();
        AppGlobals.selectedTimecard = new TimecardNote();
        EventBus.getDefault().post(new ActionEvent(true, text, false));
        Intent mIntent = new Intent();
        // The caller receives RESULT_OK with an intent that carries no extras.
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }
}
