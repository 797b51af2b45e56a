/*
 * Opens a date picker for the timecard week when the date field is tapped, and hands the picked
 * value to a DateSelectionHandler that updates the owning fragment.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DateFieldClickListener implements View.OnClickListener {
    final TimecardTabsFragment owner;

    DateFieldClickListener(TimecardTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The hidden text field is seeded with the current selected date in
        // AppGlobals.datePattern, so the picker opens on that date.
        owner.weekNumberInvisText.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(this.owner.selectedDate));
        new DatePickerPopup(this.owner.getContext(), this.owner.weekNumberInvisText, 1, new DateSelectionHandler(this));
    }
}
