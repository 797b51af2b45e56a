/*
 * Puts a picked yyyyMMdd date into the note date field in display form, then derives the
 * activity's weekStartDate from it as a yyyyMMdd string. The stored value is computed by parsing
 * the displayed text back with the same display pattern, so the display and the stored value come
 * from one date.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateParseChainListener implements TimecardDatePickerPopup.OnDateSelectedListener {
    DateParseChainListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    @Override
    public void onDateSelected(String date) {
        try {
            Date parsedDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).parse(date);
            String formattedDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(parsedDate);
            activity.noteDateView.setText(formattedDate);
            try {
                // When noteFrequency is "D", the picked day itself is stored; any other value
                // stores the start of the week that contains it, taken from
                // DateTimeUtils.startOfWeek.
                if(activity.noteFrequency.equals("D")) {
                    activity.weekStartDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format((new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(formattedDate));
                } else {
                    activity.weekStartDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(DateTimeUtils.startOfWeek((new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(formattedDate)));
                }
            } catch (Exception exception) {
                AppLog.error(ESSAddActionActivity.TAG, exception);
            }
        } catch (Exception exception) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, exception);
        }
    }

    final ESSAddActionActivity activity;
}
