/*
 * Removes the last row from the availability list that matches the selected type (BA, PR or SO),
 * then redraws the rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

import org.json.JSONException;

class DeleteLastClickListener implements View.OnClickListener {
    final ESSAddAvailActions actions;

    DeleteLastClickListener(ESSAddAvailActions addAvailActions) {
        actions = addAvailActions;
    }

    @Override
    public void onClick(View v) {
        try {
            if ("BA".equals(actions.selectedType)) {
                // removeRow hands back the list to keep, so its result replaces the field; the
                // index is the current last position, length() - 1. Other type codes change
                // nothing but the rows are still redrawn.
                actions.baseAvail = actions.removeRow(actions.baseAvail,
                        actions.baseAvail.length() - 1);
            } else if ("PR".equals(actions.selectedType)) {
                actions.prefAvail = actions.removeRow(actions.prefAvail,
                        actions.prefAvail.length() - 1);
            } else if ("SO".equals(actions.selectedType)) {
                actions.onCallAvail = actions.removeRow(actions.onCallAvail,
                        actions.onCallAvail.length() - 1);
            }
            actions.populateRows();
        } catch (JSONException e) {
            AppLog.warn(ESSAddAvailActions.TAG, e);
        }
    }
}
