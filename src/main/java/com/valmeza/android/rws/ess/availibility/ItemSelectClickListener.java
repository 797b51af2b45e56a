/*
 * Applies a preset day state to the tapped day of one row and redraws the rows; position and state
 * are fixed when the listener is built.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final ESSAddAvailActions actions;
    final int position;
    final String state;

    ItemSelectClickListener(ESSAddAvailActions addAvailActions, int position, String state) {
        actions = addAvailActions;
        this.position = position;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        actions.setDayState(v, position, state, true);
        actions.populateRows();
    }
}
