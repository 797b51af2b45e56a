/*
 * Toggles the 24-hour popup between its 0-11 and 12-23 hour rows, showing one and hiding the
 * other, and keeps the owner's isPm flag matching the visible row.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class Time24DropDownListener implements View.OnClickListener {

    final TimePicker24Popup owner;

    Time24DropDownListener(TimePicker24Popup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isPm) {
            owner.hours0To11Layout.setVisibility(View.GONE);
            owner.hours12To23Layout.setVisibility(View.VISIBLE);
            owner.isPm = true;
        } else {
            owner.hours0To11Layout.setVisibility(View.VISIBLE);
            owner.hours12To23Layout.setVisibility(View.GONE);
            owner.isPm = false;
        }
    }
}
