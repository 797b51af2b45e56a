/*
 * Closes the 12-hour popup on a cancel tap, without touching the target field or notifying the
 * listener.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class Time12CancelListener implements View.OnClickListener {

    final TimePicker12Popup owner;

    Time12CancelListener(TimePicker12Popup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popup.dismiss();
    }
}
