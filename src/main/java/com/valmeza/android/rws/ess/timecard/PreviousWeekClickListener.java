/*
 * Moves the timecard screen one week back. It subtracts seven days from the fragment's selected
 * date and snaps the result to the start of its week. It then shows that date in the week label,
 * hides the add-actions button and asks the fragment to load that week's timecard.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Starts loading timecard details for the previous week
 */
class PreviousWeekClickListener implements View.OnClickListener {
    final TimecardTabsFragment fragment;

    PreviousWeekClickListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.needsReload = false;
        final Calendar c = Calendar.getInstance();
        c.setTime(fragment.selectedDate);
        // Stepping back seven days and then snapping means any day of a week, such as a Wednesday,
        // lands on the first day of the previous week.
        c.add(Calendar.DATE, -7);
        fragment.selectedDate = c.getTime();
        fragment.selectedDate = DateTimeUtils.startOfWeek(fragment.selectedDate);

        String weekRange = fragment.getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(fragment.selectedDate);
        fragment.weekNumberText.setText(weekRange);
        fragment.addActionsButton.setVisibility(View.INVISIBLE);
        fragment.loadAssociateTimecard();
    }
}
