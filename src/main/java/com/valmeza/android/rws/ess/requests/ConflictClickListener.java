/*
 * Opens ESSRequestConflictActivity to show the shift and AVP conflict lists captured when the
 * listener was built. It passes the activity's current request type and marks submit as not
 * clicked.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.List;

class ConflictClickListener implements View.OnClickListener {

    final ESSAddAccrualRequestActivity activity;
    final List shiftConflicts;
    final List avpConflicts;

    ConflictClickListener(ESSAddAccrualRequestActivity activity, List shiftConflicts, List avpConflicts) {
        this.activity = activity;
        this.shiftConflicts = shiftConflicts;
        this.avpConflicts = avpConflicts;
    }

    @Override
    public void onClick(View v) {
        Intent viewConflicts = new Intent(activity, ESSRequestConflictActivity.class);
        // The raw lists are cast to Serializable to pick that putExtra overload, so the list
        // objects passed in must be serializable at runtime.
        viewConflicts.putExtra("SHIFT_CONFLICT_DATA", (Serializable) shiftConflicts);
        viewConflicts.putExtra("AVP_CONFLICT_DATA", (Serializable) avpConflicts);
        viewConflicts.putExtra("IS_SUBMIT_CLICKED", false);
        viewConflicts.putExtra("REQUEST_TYPE", activity.requestType);
        activity.startActivity(viewConflicts);
    }
}
