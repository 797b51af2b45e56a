/*
 * Appends a default row to whichever availability list (BA, PR or SO) is selected in
 * ESSAddAvailActions, then redraws the rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

import org.json.JSONException;

class AddRowClickListener implements View.OnClickListener {
    final ESSAddAvailActions actions;

    AddRowClickListener(ESSAddAvailActions addAvailActions) {
        actions = addAvailActions;
    }

    @Override
    public void onClick(View v) {
        try {
            if ("BA".equals(actions.selectedType)) {
                actions.addBaseDefaultRow();
            } else if ("PR".equals(actions.selectedType)) {
                actions.addPrefDefaultRow();
            } else if ("SO".equals(actions.selectedType)) {
                actions.addOnCallDefaultRow();
            }
            // Runs even when the selected type matches none of the three codes, so the rows are
            // redrawn unchanged; JSON errors are only logged as warnings.
            actions.populateRows();
        } catch (JSONException e) {
            AppLog.warn(ESSAddAvailActions.TAG, e);
        }
    }
}
