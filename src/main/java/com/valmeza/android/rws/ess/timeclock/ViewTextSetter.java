/*
 * Date callback that writes the string from the DatePickerPopup into the held view as it is. The
 * view must be a TextView, or the cast throws ClassCastException.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class ViewTextSetter implements DatePickerPopup.DateSelectionListener{
    final OverrideFragment dialog;
    final View view;
    ViewTextSetter(OverrideFragment dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onDateSelected(String date) {
        ((TextView) view).setText(date);
    }
}
