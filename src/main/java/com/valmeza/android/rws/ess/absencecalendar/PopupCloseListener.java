/*
 * Click listener that ends its popup activity by calling finish, and holds no other state.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Closes the absence calendar popup.
 */
class PopupCloseListener implements View.OnClickListener {
    final ESSAbsenceCalenderPOPUP popup;

    PopupCloseListener(ESSAbsenceCalenderPOPUP popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.finish();
    }
}
