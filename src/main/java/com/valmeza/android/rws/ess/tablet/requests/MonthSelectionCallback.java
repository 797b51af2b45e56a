/*
 * Reacts to a month picked in the date picker popup. It parses the "MMMM yyyy" text, moves the
 * fragment's calendar and request range to that month, rewrites the month header, and reloads the
 * requests. The one-element date array comes from the constructor, so whoever created it can read
 * the parsed date afterward.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.DatePickerPopup.DateSelectionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class MonthSelectionCallback
        implements DateSelectionListener
{
    final ESSRequestDisplayListFragment fragment;

    final Date[] dates;

    MonthSelectionCallback(ESSRequestDisplayListFragment fragment, Date[] dates)
    {
        this.fragment = fragment;
        this.dates = dates;
    }

    @Override
    public void onDateSelected(String text)
    {
        try
        {
            // Parsing uses the device's default locale, so the month name must be spelled in that
            // locale's language.
            this.dates[0] = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).parse(text);
            Calendar calendar = Calendar.getInstance();
            Calendar.getInstance();
            calendar.setTime(this.dates[0]);
        }
        catch (ParseException e)
        {
            // On a parse failure the slot keeps its earlier value and the steps below use it; if
            // that value is null, Calendar.setTime throws.
            AppLog.error(ESSRequestDisplayListFragment.TAG, e);
        }
        this.fragment.calendar.setTime(this.dates[0]);
        // The range bounds and the header are updated before loadRequestRange runs, which is the
        // last step.
        this.fragment.rangeStart = DateTimeUtils.startOfMonth(this.dates[0]);
        this.fragment.rangeEnd = DateTimeUtils.endOfMonth(this.dates[0]);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        this.fragment.monthHdr.setText(monthFormat.format(this.dates[0]));
        this.fragment.loadRequestRange();
    }
}
