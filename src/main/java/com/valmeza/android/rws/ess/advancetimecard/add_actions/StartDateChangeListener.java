/*
 * Puts a picked yyyyMMdd date into the lunch end date field using the display pattern. If the
 * lunch date field is blank, it gets the same date, so one pick fills both fields. This mirrors
 * EndDateChangeListener with the two fields swapped.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartDateChangeListener implements TimecardDatePickerPopup.OnDateSelectedListener {

    @Override
    public void onDateSelected(String dateString) {
        try {
            Date parsedDate = (new SimpleDateFormat("yyyyMMdd", Locale.US)).parse(dateString);
            dateString = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).format(parsedDate);
            activity.lunchEndDateView.setText(dateString);
            // Only a blank lunch date is defaulted; a lunch date the user already entered stays as
            // it is.
            if(CommonUtils.isBlank(activity.lunchDateView.getText().toString()))
                activity.lunchDateView.setText(dateString);
        } catch(Exception exception) {
            activity.app.dismissProgressDialog();
            AppLog.error(ESSAddActionActivity.TAG, exception);
        }
    }

    StartDateChangeListener(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;
}
