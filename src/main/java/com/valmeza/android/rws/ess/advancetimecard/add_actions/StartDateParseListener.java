/*
 * Receives a yyyyMMdd date from the timecard date picker, reformats it with AppGlobals.datePattern
 * in the device locale, and writes it into the special pay date field.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartDateParseListener implements TimecardDatePickerPopup.OnDateSelectedListener {

    @Override
    public void onDateSelected(String s) {
        try {
            // Parsing always uses the US-locale yyyyMMdd pattern, so the picker's string format is
            // the precondition here.
            Date parsedDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).parse(s);
            String formattedDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(parsedDate);
            activity.specialPayDateView.setText(formattedDate);
        } catch (Exception exception) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, exception);
        }
    }

    StartDateParseListener(ESSAddActionActivity essAddActionActivity){
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;

}
