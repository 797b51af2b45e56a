/*
 * Reacts to a date picked in a DatePickerPopup by moving the week schedule to the week that holds
 * that date. It parses the string and snaps the start and end of the week. It then rewrites the
 * header and clears the old rows. Last, it calls loadScheduleData.
 */
package com.valmeza.android.rws.ess.schedule;

import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class DateSelectCallback implements DatePickerPopup.DateSelectionListener
{
    final WeekScheduleFragment fragment;

    DateSelectCallback(WeekScheduleFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String dateString)
    {
        try
        {
            // The work is skipped when the fragment has no activity or the activity is finishing.
            // In that case getString and the view updates are not reached for a fragment whose
            // activity is gone.
            if(fragment.getActivity() != null && !fragment.getActivity().isFinishing())
            {
                // dateString must match AppGlobals.datePattern. On a mismatch, ParseException is
                // caught below and the week and header stay unchanged.
                fragment.weekStartDate = (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(dateString);
                // Any day inside a week gives the same start. The end is computed from the snapped
                // start, so these two lines must stay in this order.
                fragment.weekStartDate = DateTimeUtils.startOfWeek(fragment.weekStartDate);
                fragment.weekEndDate = DateTimeUtils.endOfWeek(fragment.weekStartDate);
                TextView textview = fragment.weekHeader;
                // The header reads the localized week label, a space, then the week start in
                // monthDayYearShortPattern.
                String weekLabel = fragment.getString(R.string.R_1000000000076);
                SimpleDateFormat simpledateformat = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault());
                StringBuilder stringbuilder = new StringBuilder();
                stringbuilder.append(weekLabel);
                stringbuilder.append(" ");
                stringbuilder.append(simpledateformat.format(fragment.weekStartDate));
                textview.setText(stringbuilder.toString());
                // The previous week's rows are removed before the reload, so they do not sit next
                // to the rows that loadScheduleData builds.
                fragment.scheduleContainer.removeAllViews();
                fragment.loadScheduleData();
            }
        }
        catch(ParseException parseexception)
        {
            parseexception.printStackTrace();
        }
    }
}
