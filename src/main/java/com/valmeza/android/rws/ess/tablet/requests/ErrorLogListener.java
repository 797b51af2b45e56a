/*
 * Date-selection listener for ESSDatePickerFragment2 that ignores the selected date and only
 * writes a fixed message to the error log.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.util.Log;

import com.valmeza.android.rws.ess.tablet.utils.ESSDatePickerFragment2;

class ErrorLogListener implements ESSDatePickerFragment2.OnDateSelectedListener {
    final ESSAddEditRequestFragment fragment;

    ErrorLogListener(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDateSelected(String date) {
        Log.e("DEV_TAG", "DEV_TAG");
    }
}
