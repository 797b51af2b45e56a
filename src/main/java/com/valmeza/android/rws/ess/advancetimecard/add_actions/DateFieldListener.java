/*
 * Receives a date from the timecard date picker as a yyyyMMdd string. It reformats that date with
 * AppGlobals.datePattern in the device locale and writes the result into the activity's clock date
 * field.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateFieldListener implements TimecardDatePickerPopup.OnDateSelectedListener {

    @Override
    public void onDateSelected(String dateString) {
        try {
            // The input is always parsed with the fixed US-locale pattern, so it does not depend
            // on the device locale; only the displayed form does.
            Date parsedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateString);
            dateString = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(parsedDate);
            activity.clockDateView.setText(dateString);
        } catch(Exception exception) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, exception);
        }
    }

    DateFieldListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;
}
