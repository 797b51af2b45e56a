/*
 * Click handler that opens a DatePickerPopup for the AdvanceTimecardFragment, with a
 * DatePickedCallback that receives the picked date.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DatePickerClickListener implements View.OnClickListener {
	final AdvanceTimecardFragment owner;

    DatePickerClickListener(AdvanceTimecardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat simpleWeek = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
        // The hidden week text view gets the current start date in the app date pattern before the
        // popup is built on that view.
        owner.weekNumberInvisText.setText(simpleWeek.format(owner.startDate));

        DatePickerPopup datePickerPopup= new DatePickerPopup(owner.getContext(), owner.weekNumberInvisText,
                1, new DatePickedCallback(this));
    }
}
