/*
 * Receives a yyyyMMdd key from TimecardDatePickerPopup, reshows it with the app's date pattern in
 * the device locale, and sets it as the shift start date on ESSAddActionActivity. If the end date
 * field is still blank it gets the same date, so a one-day shift needs only one pick. If parsing
 * fails, the app's progress dialog is dismissed and the error is logged.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartDateSelectListener implements TimecardDatePickerPopup.OnDateSelectedListener {
    StartDateSelectListener(ESSAddActionActivity activity) {
        this.activity = activity;
    }

    final ESSAddActionActivity activity;

    @Override
    public void onDateSelected(String dateKey) {
        try {
            // The key is parsed with Locale.US so its digits are read the same on every device.
            Date newDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey);
            String formattedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(newDate);
            activity.shiftStartDateView.setText(formattedDate);
            // An end date that is already filled is kept; only a blank one is copied from the
            // start date.
            if (com.valmeza.android.commons.CommonUtils.isBlank(activity.shiftEndDateView.getText().toString()))
                activity.shiftEndDateView.setText(formattedDate);
        } catch (Exception e) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, e);
        }
    }
}
