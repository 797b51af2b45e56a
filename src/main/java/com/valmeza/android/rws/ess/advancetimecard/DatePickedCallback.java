/*
 * Moves the owning timecard fragment to the week that contains a date chosen in the picker popup,
 * then reloads it. The chosen string is parsed, snapped to the start and end of that week, and the
 * week start becomes the fragment's static current date in yyyyMMdd form, with all days of the
 * week shown.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class DatePickedCallback implements DatePickerPopup.DateSelectionListener {
    final DatePickerClickListener listener;

    DatePickedCallback(DatePickerClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onDateSelected(String savedDate) {
        try {
            // Parsing happens before any field is written, so a string that does not match
            // AppGlobals.datePattern throws ParseException and leaves the fragment unchanged.
            listener.owner.startDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(savedDate);
            listener.owner.startDate = DateTimeUtils.startOfWeek(listener.owner.startDate);
            listener.owner.endDate = DateTimeUtils.endOfWeek(listener.owner.startDate);
            // The old day's highlight is cleared while currentDate still holds the old day; doing
            // this after the reassignment below would clear the wrong cell.
            listener.owner.highlightDate(AdvanceTimecardFragment.currentDate, false);
            listener.owner.setWeekDayHeaders();
            AdvanceTimecardFragment.currentDate = new SimpleDateFormat("yyyyMMdd",Locale.US).format(listener.owner.startDate);;
            listener.owner.highlightDate("DATE_ALL", true);
            AdvanceTimecardFragment.showAllDates = true;
            listener.owner.weekNumberText.setText(listener.owner.getString(R.string.R_1000000000076)+ " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern).format(listener.owner.startDate));

            // The refresh comes last so the reload sees the new start date, end date and
            // showAllDates value.
            listener.owner.refreshTimecard();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
