/*
 * Reports the popup's hour, minute and AM/PM labels to its listener as one string, such as "02:30
 * PM", then closes the popup.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class Time12SubmitListener implements View.OnClickListener {

    final TimePicker12Popup owner;

    Time12SubmitListener(TimePicker12Popup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onTimeSelected(owner.hourLabel + owner.minuteLabel + " " + owner.amPmLabel, owner.timeField);
        owner.popup.dismiss();
    }
}
