/*
 * Puts a picked yyyyMMdd date into the lunch date field using the display pattern. If the lunch
 * end date field is blank, it gets the same date, so one pick fills both fields. A lunch end date
 * that is already set is left alone.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class EndDateChangeListener implements TimecardDatePickerPopup.OnDateSelectedListener {

    @Override
    public void onDateSelected(String dateString) {
        try {
            Date parsedDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).parse(dateString);
            dateString = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(parsedDate);
            activity.lunchDateView.setText(dateString);
            // Only a blank lunch end date is defaulted. A value the user already entered is kept
            // even if it is now earlier than the new lunch date.
            if(CommonUtils.isBlank(activity.lunchEndDateView.getText().toString()))
                activity.lunchEndDateView.setText(dateString);
        } catch(Exception exception) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, exception);
        }
    }

    EndDateChangeListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;
}
