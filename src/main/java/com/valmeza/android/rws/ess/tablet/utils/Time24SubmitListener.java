/*
 * Writes the chosen hour and minute labels into the target field, so "14" and ":30" become
 * "14:30", reports that text, then closes the popup.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class Time24SubmitListener implements View.OnClickListener {

    final TimePicker24Popup owner;

    Time24SubmitListener(TimePicker24Popup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.timeField.setText(owner.hourLabel + owner.minuteLabel);
        owner.listener.onTimeSelected(owner.timeField.getText().toString(), owner.timeField);
        owner.popup.dismiss();
    }
}
