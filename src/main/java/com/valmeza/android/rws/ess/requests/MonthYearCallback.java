/*
 * Turns a "MMMM yyyy" pick into a month offset from today, empties the board's request lists,
 * refreshes the month label and loads that month's requests. Nothing runs once the fragment is
 * detached or has no activity.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.DatePickerPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the month picked on the board: the month is counted from the current one, and the
 * requests of that month are loaded.
 */
class MonthYearCallback implements DatePickerPopup.DateSelectionListener {
    final PickerClickListener owner;

    MonthYearCallback(PickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String date) {
        AccrualRequestBoardFragment fragment = owner.fragment;
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                Calendar picked = Calendar.getInstance();
                picked.setTime(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).parse(date));
                Calendar today = Calendar.getInstance();
                fragment.requestDate = "";
                // The offset counts whole months with zero-based Calendar months: picking March of
                // next year in November gives 2 - 10 + 12 * 1 = 4; a past month gives a negative
                // value.
                fragment.monthOffset = picked.get(Calendar.MONTH) - today.get(Calendar.MONTH)
                        + 12 * (picked.get(Calendar.YEAR) - today.get(Calendar.YEAR));
            } catch (ParseException e) {
                // On a parse failure the offset and requestDate stay as they were, but the lists
                // are still emptied and requests reloaded.
                AppLog.error(AccrualRequestBoardFragment.LOG_TAG, e);
            }
            fragment.requests = new ArrayList<>();
            fragment.requestedOnDates = new ArrayList<>();
            fragment.updateMonthLabel();
            fragment.loadMyRequests();
        }
    }
}
