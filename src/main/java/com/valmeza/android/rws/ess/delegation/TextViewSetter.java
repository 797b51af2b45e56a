/*
 * Date picker listener that writes the chosen date string into a given view. That view must be a
 * TextView, otherwise the cast throws when a date is selected.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class TextViewSetter implements DatePickerPopup.DateSelectionListener {
    final ESSAddEditDelegationActivity activity;
    final View view;

    TextViewSetter(ESSAddEditDelegationActivity context, View target) {
        activity = context;
        view = target;
    }

    @Override
    public void onDateSelected(String date) {
        ((TextView) view).setText(date);
    }
}
