/*
 * Receives a yyyyMMdd key from TimecardDatePickerPopup, reshows it with the app's date pattern in
 * the device locale, and sets it as the shift end date on ESSAddActionActivity. If the start date
 * field is still blank it gets the same date, so picking only an end date fills both fields. If
 * parsing fails, the app's progress dialog is dismissed and the error is logged.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class EndDateSelectListener implements TimecardDatePickerPopup.OnDateSelectedListener {
    EndDateSelectListener(ESSAddActionActivity activity) {
        this.activity = activity;
    }

    final ESSAddActionActivity activity;

    @Override
    public void onDateSelected(String dateKey) {
        try {
            // Locale.US makes parsing the numeric key independent of the device language; only the
            // displayed form follows the device locale.
            Date newDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey);
            String formattedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(newDate);
            activity.shiftEndDateView.setText(formattedDate);
            // isBlank guards an existing start date, so a later end pick never overwrites it.
            if (com.valmeza.android.commons.CommonUtils.isBlank(activity.shiftStartDateView.getText().toString()))
                activity.shiftStartDateView.setText(formattedDate);
        } catch (Exception e) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, e);
        }
    }
}
