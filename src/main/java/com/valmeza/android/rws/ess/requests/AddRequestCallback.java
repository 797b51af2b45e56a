package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.DateSelectionHelper;

/**
 * Forwards a date pick to the activity's onDateChanged; the selected string is ignored.
 */
class AddRequestCallback implements DateSelectionHelper.DateSelectionListener {
    final ESSAddRequestActivity activity;

    AddRequestCallback(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String s) {
        this.activity.onDateChanged();
    }
}
