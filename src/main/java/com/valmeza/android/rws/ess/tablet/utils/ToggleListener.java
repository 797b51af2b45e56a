/*
 * On each click, switches a TimePicker24Dialog between its 0–11 and 12–23 hour layouts, showing
 * one and hiding the other, and flips the dialog's isPm flag to match.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class ToggleListener implements View.OnClickListener {

    final TimePicker24Dialog owner;

    ToggleListener(TimePicker24Dialog timePicker) {
        owner = timePicker;
    }

    @Override
    public void onClick(View v) {
        if(!owner.isPm) {
            owner.hours0To11Layout.setVisibility(View.GONE);
            owner.hours12To23Layout.setVisibility(View.VISIBLE);
            owner.isPm=true;
        } else {
            owner.hours0To11Layout.setVisibility(View.VISIBLE);
            owner.hours12To23Layout.setVisibility(View.GONE);
            owner.isPm = false;
        }
    }
}
