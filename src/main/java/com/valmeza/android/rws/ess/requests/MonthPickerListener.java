/*
 * Turns a month picked in the date picker popup into a month offset on the owner's fragment, then
 * empties its request lists and reloads the title and requests.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.DatePickerPopup;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class MonthPickerListener implements DatePickerPopup.DateSelectionListener {
    final ShowDialogClickListener owner;

    MonthPickerListener(ShowDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String date) {
        if ((owner.fragment.isAdded()) && (owner.fragment.getActivity() != null)) {
            // Without a locale, the parser uses the default one, so the month name from the picker
            // must match it.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");

            try {
                Date selectedMonth = sdf.parse(date);
                Calendar selectedDate = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                // Example: February next year while today is November gives (1 - 10) + 1*12 = 3
                // months ahead.
                selectedDate.setTime(selectedMonth);
                // Number of months between the current month and the selected one
                owner.fragment.monthOffset = ((selectedDate.get(Calendar.MONTH) - (today.get(Calendar.MONTH))) + ((selectedDate.get(Calendar.YEAR) - today.get(Calendar.YEAR))*12));
            }
            catch (ParseException e) {
                // If parsing fails, monthOffset keeps its old value, but the lists are still reset
                // and reloaded below.
                e.printStackTrace();
            }

            owner.fragment.requests = new ArrayList<>();
            owner.fragment.requestKeys = new ArrayList<>();
            owner.fragment.updateMonthTitle();
            owner.fragment.loadRequests();
        }
    }
}
