/*
 * Applies a month chosen in the picker to AvailMonthFragment. It stores the parsed date,
 * recomputes the month offset from today, moves the fragment calendar, rebuilds the grid, retitles
 * it and reloads availability, in that order.
 */
package com.valmeza.android.rws.ess.availibility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

class MonthPickedCallback implements DatePickerPopup.DateSelectionListener {
    final MonthPickerClickListener picker;

    MonthPickedCallback(MonthPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSelected(String date) {
        try {
            // The text is parsed as "MMMM yyyy" in the default locale; if parsing fails, the error
            // is logged and the steps below run with the previous selectedDate.
            picker.fragment.selectedDate = new SimpleDateFormat("MMMM yyyy").parse(date);
            Calendar pickedM = Calendar.getInstance();
            Calendar currM = Calendar.getInstance();
            pickedM.setTime(picker.fragment.selectedDate);
            // Months from the current month: with March current and January of the next year
            // picked, the offset is -2 + 0 + 12 * 1 = 10.
            picker.fragment.monthOffset = -currM.get(Calendar.MONTH) + pickedM.get(Calendar.MONTH)
                    + 12 * (-currM.get(Calendar.YEAR) + pickedM.get(Calendar.YEAR));
        } catch (ParseException e) {
            AppLog.error(AvailMonthFragment.logTag, e);
        }
        picker.fragment.calendar.setTime(picker.fragment.selectedDate);
        picker.fragment.refreshGrid();

        picker.fragment.titleView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(picker.fragment.selectedDate));
        picker.fragment.loadAvailability();
    }
}
