/*
 * Builds a 42-day month grid for a RecyclerView in which every position is a day cell:
 * populateDates fills the instance list, also exposed through the static getDates, with yyyyMMdd
 * strings starting on the configured first weekday. onBindViewHolder shows each day's two-digit
 * number, marks today and the initially selected date, and greys out and disables days outside the
 * optional minDate and maxDate bounds. markSelected applies the blue selection style, clearing the
 * previous one only in multi-select mode.
 */
package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class PhoneCalendarAdapter extends RecyclerView.Adapter<PhoneCalendarAdapter.PhoneDayViewHolder> {

    private static final String TAG = "$" + PhoneCalendarAdapter.class.getSimpleName() + "$";
    private Calendar currentMonth;
    private GregorianCalendar previousMonth, gridStart, selectedCalendar;
    private Context context;
    private ArrayList<String> cellDates;
    private String todayString;
    private View nonDateView, selectedView;
    /**
     * minDate and maxDate are yyyyMMdd numbers, with 0 meaning no bound; headerCount is only used
     * by header binding.
     */
    private int headerCount = 0, minDate = 0, maxDate = 0;
    /**
     * Static alias of adapterDates set by the constructor, so getDates returns the list of the
     * most recently constructed instance unless setDates replaces it.
     */
    protected static List<String> dates;
    private List<String> adapterDates = new ArrayList<String>();
    private String selectedDateString, rangeStart, rangeEnd;
    /**
     * Decides whether markSelected clears the previous selection and whether the selected day
     * keeps its bold weight.
     */
    private boolean singleSelect;
    private DateFormat dateFormat;
    private int daysInMonth, weekdayIndex, gridOffset;
    /**
     * Scratch fields overwritten on every bind or fill; selectedDate holds the bound cell's date,
     * not the chosen one.
     */
    private String dayText, cellDate, selectedDate;

    /**
     * Any exception while building is logged and the constructor returns normally, possibly with
     * an empty grid.
     */
    public PhoneCalendarAdapter(Context context, GregorianCalendar monthCalendar, String start, String end, boolean isSingleSelect, int measurementMinDate, int measurementMaxDate) {
        try {
            setDates(adapterDates);
            currentMonth = monthCalendar;
            singleSelect = isSingleSelect;
            // Cloned before day 1 is set, so the selected date keeps the day passed in while
            // currentMonth, the caller's own calendar, moves to the 1st.
            selectedCalendar = (GregorianCalendar) monthCalendar.clone();
            this.context = context;
            this.rangeStart = start;
            this.rangeEnd = end;
            currentMonth.set(Calendar.DAY_OF_MONTH, 1);
            cellDates = new ArrayList<String>();
            // yyyyMMdd in Locale.US keeps the digits ASCII, so cell strings compare directly with
            // todayString and selectedDateString and, as numbers, with the bounds.
            dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            GregorianCalendar today = (GregorianCalendar) GregorianCalendar.getInstance();
            todayString = dateFormat.format(today.getTime());
            selectedDateString = dateFormat.format(selectedCalendar.getTime());

            minDate = measurementMinDate;
            maxDate = measurementMaxDate;

            populateDates();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Moves the previousMonth clone to the prior month, wrapping January to December of the year
     * before, and returns its length, e.g. 31 for December.
     */
    private int daysInPreviousMonth() {
        if (currentMonth.get(GregorianCalendar.MONTH) == currentMonth.getActualMinimum(GregorianCalendar.MONTH)) {
            previousMonth.set((currentMonth.get(GregorianCalendar.YEAR) - 1), currentMonth.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            previousMonth.set(GregorianCalendar.MONTH, currentMonth.get(GregorianCalendar.MONTH) - 1);
        }
        return previousMonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
    }

    @Override
    public void onBindViewHolder(PhoneDayViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                try {
                    // Example: 20240305 gives dayText 05, and the dd format below also keeps the
                    // leading zero.
                    dayText = String.valueOf(adapterDates.get(position));
                    selectedDate = dayText;

                    dayText = dayText.substring(dayText.length() - 2);

                    String formattedDayText = (String) android.text.format.DateFormat.format("dd", dateFormat.parse(selectedDate));

                    holder.dateText.setVisibility(View.VISIBLE);

                    // Color the day number black
                    int[] dayNumberTextColor = new int[]{R.color.black};
                    TypedArray ta = context.obtainStyledAttributes(dayNumberTextColor);
                    holder.dateText.setTextColor(ta.getColor(0, Color.BLACK));
                    ta.recycle();

                    holder.dateText.setText(formattedDayText);
                    holder.dateText.setTag(selectedDate);

                    // Cleared first because holders are reused; the today drawable is added back
                    // below when it applies.
                    holder.dateText.setBackground(null);
                    // Clickability is set on the whole item view; this local shadows the field of
                    // the same name.
                    View nonDateView = holder.itemView;

                    // Highlight today's date
                    if (selectedDate.equals(todayString)) {
                        holder.dateText.setBackground(ContextCompat.getDrawable(context, R.drawable.date_selector));
                    }

                    // if we have a min and max in this popup
                    if (minDate != 0 && maxDate != 0) {
                        // The parse and format round trip yields the cell's yyyyMMdd digits, whose
                        // numeric order matches date order. Example with minDate 20240301 and
                        // maxDate 20240315: 20240310 stays black and clickable, 20240320 gets the
                        // light text color and is disabled; both bounds are inclusive.
                        if (Long.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(selectedDate))) >= minDate && Long.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(selectedDate))) <= maxDate) {

                            holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
                            nonDateView.setClickable(true);
                            nonDateView.setFocusable(true);

                        } else {

                            holder.dateText.setTextColor(context.getResources().getColor(R.color.ess_light_text));
                            nonDateView.setClickable(false);
                            nonDateView.setFocusable(false);

                        }

                        // If we only have a min date in this popup
                    } else if (minDate != 0) {

                        // Only a lower bound: days before minDate are greyed and disabled, and
                        // minDate itself stays enabled.
                        if (Long.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(selectedDate))) < minDate) {

                            holder.dateText.setTextColor(context.getResources().getColor(R.color.ess_text_grey));
                            nonDateView.setClickable(false);
                            nonDateView.setFocusable(false);

                        } else {

                            holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
                            nonDateView.setClickable(true);
                            nonDateView.setFocusable(true);

                        }


                    // If we only have a max date in this popup
                    } else if (maxDate != 0) {

                        // Only an upper bound: days after maxDate are greyed and disabled.
                        if (Long.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(selectedDate))) > maxDate) {

                            holder.dateText.setTextColor(context.getResources().getColor(R.color.ess_text_grey));
                            nonDateView.setClickable(false);
                            nonDateView.setFocusable(false);

                        } else {

                            holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
                            nonDateView.setClickable(true);
                            nonDateView.setFocusable(true);

                        }


                    // Give all dates neutral color
                    } else {

                        // No bounds: every day is enabled and black.
                        holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
                        nonDateView.setClickable(true);
                        nonDateView.setFocusable(true);

                    }

                    if (selectedDate.equals(todayString)) {
                        holder.dateText.setBackground(ContextCompat.getDrawable(context, R.drawable.date_selector));
                    }

                    // Select the initially chosen date.
                    if (selectedDate.equals(selectedDateString)) {
                        markSelected(holder.dateText);
                        // The whole item view is remembered; markSelected later finds its tv child
                        // to clear it.
                        selectedView = nonDateView;

                        // markSelected applied white on blue; in multi-select mode the bold is
                        // then replaced by normal weight.
                        if (!singleSelect) {
                            holder.dateText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                        }

                    } else {
                        // Resets the weight a reused holder may carry from a selected date.
                        holder.dateText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    }

                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }

                break;

            // Styles for header row
            case 2:

                try {

                    headerCount = (position == 0) ? (headerCount = 0) : headerCount + 1;
                    holder.nonDateText.setVisibility(View.VISIBLE);
                    getDates().size();
                    String header = "";

                    // The header reads the seven dates following it, from position - headerCount
                    // to six further on.
                    String localStart = getDates().get(position - headerCount);
                    String localEnd = getDates().get(position - headerCount + 6);

                    localStart = CommonUtils.convertDateFormat(localStart, "yyyyMMdd", "yyyyMMdd", context);
                    localEnd = CommonUtils.convertDateFormat(localEnd, "yyyyMMdd", "yyyyMMdd", context);

                    header = context.getString(R.string.R_1000000000075);
                    holder.nonDateText.setText(header);

                    Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localStart);
                    Date start = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localStart);
                    Date end = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localEnd);

                    // Style the week header
                    if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                        holder.nonDateText.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
                        holder.nonDateText.setTextColor(ContextCompat.getColor(context, R.color.ess_text_grey));
                    } else {
                        styleUnselected(holder.nonDateText);
                    }

                    break;

                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
        }
    }

    /**
     * Fills adapterDates with 42 consecutive yyyyMMdd strings starting on the configured first
     * weekday on or before the 1st; weekdayIndex ends as the 1-based column of the 1st.
     */
    public void populateDates() {

        cellDates.clear();
        adapterDates.clear();

        previousMonth = (GregorianCalendar) currentMonth.clone();

        weekdayIndex = currentMonth.get(GregorianCalendar.DAY_OF_WEEK);
        weekdayIndex = currentMonth.get(GregorianCalendar.DAY_OF_WEEK);
        weekdayIndex = weekdayIndex - ESSGlobalData.getInstance().getInt("WEEK_START");

        if (weekdayIndex < 0) {
            // Wraps into 1..7. Example: September 2024 starts on Sunday (1); with WEEK_START 2
            // that is -1, then 7, so the grid opens six days earlier on Monday 2024-08-26.
            weekdayIndex = weekdayIndex + 7 + 1;
        } else {
            weekdayIndex = weekdayIndex + 1;
        }

        // Length of the previous month, e.g. 31 for August.
        daysInMonth = daysInPreviousMonth();
        gridOffset = daysInMonth - (weekdayIndex - 1);
        gridStart = (GregorianCalendar) previousMonth.clone();
        // Example: March 2024 starts Friday (6); with WEEK_START 1, weekdayIndex is 6 and
        // gridOffset 29 - 5 = 24, so the grid starts on 2024-02-25. A zero-day lead lands one past
        // the month's end, which the lenient calendar rolls to the 1st.
        gridStart.set(GregorianCalendar.DAY_OF_MONTH, gridOffset + 1);

        // Fill the grid with the next 42 days from the start
        for (int i = 0; i < 42; i++) {
            // At most six leading days plus 31 month days fit in the 42 cells, six rows of seven.
            cellDate = dateFormat.format(gridStart.getTime());
            gridStart.add(GregorianCalendar.DAY_OF_MONTH, 1);
            adapterDates.add(cellDate);
        }
    }

    @Override
    public int getItemCount() {
        // The 42 filled dates once populateDates has run.
        return adapterDates.size();
    }

    @Override
    public PhoneDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each type inflates a layout and tags it with a holder; getItemViewType only returns 1,
        // so the phone day layout is the one inflated.
        switch (viewType) {

        case 1:

            nonDateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_date_phone_item, parent, false);
            nonDateView.setTag(new PhoneDayViewHolder(nonDateView));

            break;

        case 2:
            nonDateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_nondate_phone_item, parent, false);
            nonDateView.setTag(new PhoneDayViewHolder(nonDateView));

            break;
        }
        return new PhoneDayViewHolder(nonDateView);

    }

    /**
     * dateText and nonDateText come from the tv and nondate ids of whichever layout was inflated.
     */
    public static class PhoneDayViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, nonDateText;

        public PhoneDayViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv);
            nonDateText = itemView.findViewById(R.id.nondate);
        }
    }

    public void styleUnselected(TextView holder) {
        holder.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        holder.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * Both modes mark this view bold white on blue and remember it; only multi-select mode first
     * clears the bold and background of the previously remembered view.
     */
    public View markSelected(View dayView) {

        if (!singleSelect) {
            // Remove selected styling
            if (selectedView != null) {
                TextView prevTextView = selectedView.findViewById(R.id.tv);
                prevTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                prevTextView.setBackground(null);
            }

            // New selection
            selectedView = dayView;

            TextView todayTextView =  dayView.findViewById(R.id.tv);
            todayTextView.setTypeface(null, Typeface.BOLD);
            todayTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            todayTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.ess_text_blue));

        } else {

            selectedView = dayView;

            TextView todayTextView =  dayView.findViewById(R.id.tv);
            todayTextView.setTypeface(null, Typeface.BOLD);
            todayTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            todayTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.ess_text_blue));
        }

        return dayView;
    }

    public static List<String> getDates() {
        return dates;
    }

    public static void setDates(List<String> dates) {
        PhoneCalendarAdapter.dates = dates;
    }

    /**
     * Every position is a day cell, so this grid has no week header rows.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
