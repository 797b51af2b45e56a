/*
 * Saves the rows being edited for the current rotation, then switches the editor to the rotation
 * whose button was tapped.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.Button;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import org.json.JSONArray;

class SaveClickListener implements View.OnClickListener {
    final ESSAddAvailActions actions;

    SaveClickListener(ESSAddAvailActions addAvailActions) {
        actions = addAvailActions;
    }

    @Override
    public void onClick(View v) {
        try {
            // The array holds the base, preferred and on-call lists at positions 0, 1 and 2, the
            // order convertJsonToModel receives.
            actions.availArray = new JSONArray();
            actions.availArray.put(actions.baseAvail);
            actions.availArray.put(actions.prefAvail);
            actions.availArray.put(actions.onCallAvail);
            ESSAvailWeekModel model = actions.convertJsonToModel(actions.availArray);
            actions.availWeekModels.put(actions.selectedRotation, model);
            actions.availJsonMap.put(actions.selectedRotation, actions.availArray.toString());
            // Saving must happen before selectedRotation is replaced, or the rows would be stored
            // under the newly tapped rotation; the button's tag must hold an Integer.
            actions.selectedRotation = (int) v.getTag();
            actions.highlightRotation((Button) v);
            actions.loadAvailData();
        } catch (Exception e) {
            AppLog.error(ESSAddAvailActions.TAG, e);
        }
    }
}
