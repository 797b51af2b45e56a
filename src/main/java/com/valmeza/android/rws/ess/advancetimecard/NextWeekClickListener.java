/*
 * Advances the AdvanceTimecardFragment by one week. It rewrites the start and end dates and moves
 * the highlight to the all-dates entry. It then updates the static currentDate, showAllDates and
 * isActive state, relabels the week header and refreshes the timecard last.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class NextWeekClickListener implements View.OnClickListener{
    final AdvanceTimecardFragment owner;

    NextWeekClickListener(AdvanceTimecardFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        c.setTime(owner.startDate);
        c.add(Calendar.DAY_OF_MONTH, 7);
        owner.startDate = c.getTime();
        // Snapping to the week start keeps startDate on a week boundary even if it was mid-week
        // before.
        owner.startDate = DateTimeUtils.startOfWeek(owner.startDate);
        owner.endDate = DateTimeUtils.endOfWeek(owner.startDate);
        // Clears the highlight of the old currentDate before that value is overwritten below.
        owner.highlightDate(AdvanceTimecardFragment.currentDate, false);


        owner.setWeekDayHeaders();

        AdvanceTimecardFragment.currentDate = new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(owner.startDate);
        owner.highlightDate("DATE_ALL", true);
        AdvanceTimecardFragment.showAllDates = true;

        SimpleDateFormat simpleWeek= new SimpleDateFormat(AppGlobals.monthDayYearShortPattern);

        owner.weekNumberText.setText(owner.getString(R.string.R_1000000000076) + " " + simpleWeek.format(owner.startDate));


        // yyyyMMdd strings parse to integers in calendar order, so actions show only when the new
        // week starts on or after priorEditStartDate.
        if (owner.priorEditStartDate <= Integer.valueOf(AdvanceTimecardFragment.currentDate)) {
            AdvanceTimecardFragment.isActive = true;
            owner.actionsText.setVisibility(View.VISIBLE);
        } else {
            AdvanceTimecardFragment.isActive = false;
            owner.actionsText.setVisibility(View.GONE);
        }

        owner.refreshTimecard();
    }
}
