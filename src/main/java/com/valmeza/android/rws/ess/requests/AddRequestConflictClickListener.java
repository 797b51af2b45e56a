/*
 * Puts the two conflict lists given at construction and the activity's current request type into
 * an Intent, then starts ESSRequestConflictActivity on click.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.List;

/**
 * Opens the conflict screen of the add-request form in view-only mode for the current request
 * type.
 */
class AddRequestConflictClickListener implements View.OnClickListener {

    final ESSAddRequestActivity activity;
    final List shiftConflicts;
    final List avpConflicts;

    AddRequestConflictClickListener(ESSAddRequestActivity activity, List shiftConflicts, List avpConflicts) {
        this.activity = activity;
        this.shiftConflicts = shiftConflicts;
        this.avpConflicts = avpConflicts;
    }

    @Override
    public void onClick(View v) {
        Intent viewConflicts = new Intent(activity, ESSRequestConflictActivity.class);
        // The casts need the lists to be Serializable, such as ArrayList; any other List type
        // throws ClassCastException at click time.
        viewConflicts.putExtra("SHIFT_CONFLICT_DATA", (Serializable) shiftConflicts);
        viewConflicts.putExtra("AVP_CONFLICT_DATA", (Serializable) avpConflicts);
        // False tells the conflict screen it was opened only to view, not from a submit.
        viewConflicts.putExtra("IS_SUBMIT_CLICKED", false);
        viewConflicts.putExtra("REQUEST_TYPE", activity.requestType);
        activity.startActivity(viewConflicts);
    }
}
