/*
 * Applies a date picked in the popup to the owning TimecardTabsFragment. It parses the text, moves
 * it back to the start of its week, shows the week label, hides the actions button and reloads the
 * associate's timecard.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class DateSelectionHandler implements DatePickerPopup.DateSelectionListener {
    final DateFieldClickListener owner;

    DateSelectionHandler(DateFieldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String selectedDateText) {
        try {
            // The text must match AppGlobals.datePattern, the same pattern DateFieldClickListener
            // writes. If it does not, ParseException is thrown before any assignment, so the
            // fragment keeps its previous date and view.
            this.owner.owner.selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(selectedDateText);
            this.owner.owner.selectedDate = DateTimeUtils.startOfWeek(this.owner.owner.selectedDate);
            String dateText = this.owner.owner.getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(this.owner.owner.selectedDate);
            this.owner.owner.weekNumberText.setText(dateText);
            this.owner.owner.addActionsButton.setVisibility(View.INVISIBLE);

            this.owner.owner.loadAssociateTimecard();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
