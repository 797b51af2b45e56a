/*
 * Clears the target field and its background color filter, reports the now empty text to the
 * listener, then closes the 24-hour popup.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class Time24CancelListener implements View.OnClickListener {

    final TimePicker24Popup owner;

    Time24CancelListener(TimePicker24Popup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.timeField.setText("");
        owner.timeField.getBackground().clearColorFilter();
        owner.listener.onTimeSelected(owner.timeField.getText().toString(), owner.timeField);
        owner.popup.dismiss();
    }
}
