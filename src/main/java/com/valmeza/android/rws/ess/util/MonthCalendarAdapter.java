/*
 * Builds a six-week calendar grid for a RecyclerView: populateDates fills a static list with
 * consecutive yyyy-MM-dd strings starting on the configured first weekday, and onBindViewHolder
 * renders each position as a day cell or, in week mode, as a header before every seven days. Day
 * cells are shaded by month and marked for today and the initial selection; headers are labelled
 * from the MOBILE_WEEK_CALENDAR fiscal weeks. DayClickListener reads the date tags written here
 * and calls markSelected.
 */
package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthCalendarAdapter extends RecyclerView.Adapter<MonthCalendarAdapter.CalendarViewHolder> {

    private static final String TAG = "$" + MonthCalendarAdapter.class.getSimpleName() + "$";
    /**
     * The caller's calendar itself, moved to day 1 by the constructor; populateDates and the month
     * shading both read it.
     */
    private Calendar currentMonth;
    /**
     * Scratch calendars set by populateDates: previousMonth becomes the month before, and
     * gridStart advances one day per generated cell.
     */
    private GregorianCalendar previousMonth, gridStart;
    private Context context;
    private ArrayList<String> cellDates;
    private String todayString;
    private View nonDateView, selectedView;
    private int headerCount = 0;
    /**
     * Static, so every instance shares one list through getDates; each constructor replaces it
     * with a fresh one.
     */
    public static List<String> dates;
    /**
     * selectedDateString uses yyyy-MM-dd, while rangeStart and rangeEnd are compared with yyyyMMdd
     * week bounds; an empty pair means no range.
     */
    private String selectedDateString, rangeStart, rangeEnd;

    /**
     * Fiscal weeks whose yyyyMMdd start and end dates label the matching header rows.
     */
    private List<ESSMobileWeekCalendarDAO> fiscalWeeks;
    private boolean weekMode, shadeToggle;

    private DateFormat dateFormat;

    public MonthCalendarAdapter(Context context, GregorianCalendar monthCalendar, String start, String end, boolean weekOption) {
        setDates(new ArrayList<String>());
        Locale.setDefault(Locale.getDefault());
        currentMonth = monthCalendar;
        shadeToggle = false;
        weekMode = weekOption;
        // Cloned before day 1 is set, so the selection keeps the day passed in: a calendar on
        // 2024-03-15 selects 2024-03-15 while the grid shows March.
        GregorianCalendar calStored = (GregorianCalendar) monthCalendar.clone();
        this.context = context;
        this.rangeStart = start;
        this.rangeEnd = end;
        // currentMonth is the caller's object, so this also moves the caller's calendar to the
        // first of the month.
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        this.cellDates = new ArrayList<String>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        GregorianCalendar today = (GregorianCalendar) GregorianCalendar.getInstance();
        this.todayString = dateFormat.format(today.getTime());
        this.selectedDateString = dateFormat.format(calStored.getTime());
        populateDates();

        TypeToken<List<ESSMobileWeekCalendarDAO>> removedTodoListType = new TypeToken<List<ESSMobileWeekCalendarDAO>>() {};
        fiscalWeeks = ESSDataLookups.getGlobalList(removedTodoListType.getType(), "MOBILE_WEEK_CALENDAR");
    }

    /**
     * Moves previousMonth, the clone of currentMonth made in populateDates, to the month before
     * and returns its length. January wraps to December of the prior year; because the clone sits
     * on day 1, decrementing the month cannot roll into another month. Example: March 2024 gives
     * February and 29.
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
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                String cellDate = "";
                try {
                    // In week mode every eighth cell is a header, so skip those when indexing the dates
                    if (weekMode) {
                        // Example: position 9 reads index 9 - (1 + 1) = 7, the first day of the
                        // second week.
                        cellDate = String.valueOf(getDates().get(position - (position/ 8 + 1)));
                    } else {
                        cellDate = String.valueOf(getDates().get(position));
                    }
                    // Takes the day digits and drops a leading zero: 2024-03-05 gives 5, while
                    // 2024-03-10 stays 10.
                    String day = cellDate.substring((cellDate.length() - 2)).replaceFirst("^0+(?!$)", "");
                    holder.dateText.setVisibility(View.VISIBLE);

                    int textColor = R.color.black;
                    int[] attrs2 = new int[]{textColor};
                    TypedArray ta = context.obtainStyledAttributes(attrs2);
                    holder.dateText.setText(day);

                    // Shade the days of the displayed month apart from those of the neighbouring
                    // months. The shade depends only on the cell's date and the month shown.
                    shadeToggle = cellDate.startsWith(dateFormat.format(currentMonth.getTime()).substring(0, 8));
                    if (shadeToggle) {
                        holder.dateText.setTextColor(ta.getColor(0, Color.BLACK));
                    } else {
                        holder.dateText.setTextColor(ta.getColor(0, Color.GRAY));
                    }

                    ta.recycle();

                    // DayClickListener reads this tag back and parses it as the tapped date.
                    holder.dateText.setTag(cellDate);

                    if (cellDate.equals(todayString)) {
                        holder.dateText.setBackground(ContextCompat.getDrawable(context, R.drawable.date_selector));
                    } else {
                        // Holders are reused, so the today drawable has to be cleared for other
                        // dates.
                        holder.dateText.setBackground(null);
                    }

                    if (cellDate.equals(selectedDateString)) {
                        // In month mode markSelected highlights this cell and clears the previous
                        // one; in week mode it changes nothing and only the typeface is set.
                        markSelected(holder.dateText);
                        selectedView = holder.dateText;

                        if (weekMode) {
                            holder.dateText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                        }
                    } else {
                        holder.dateText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    }

                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }

                break;

            case 2:

                try {

                    // Counts the headers up to this position, so position - headerCount is the
                    // index of the week's first date. Example: the header at 8 sets headerCount to
                    // 1 and gives index 7. It depends only on the position, not on bind order.
                    headerCount = position / 8;
                    holder.nonDateText.setVisibility(View.VISIBLE);
                    getDates().size();
                    String header = "";

                    // A header reads the seven dates that follow it; the header at 0 reads indices
                    // 0 to 6.
                    String localStart = getDates().get(position - headerCount);
                    String localEnd = getDates().get(position - headerCount + 6);

                    // Converted to yyyyMMdd so they compare with rangeStart, rangeEnd and the
                    // fiscal week dates.
                    localStart = DateTimeUtils.reformatDate(localStart, "yyyy-MM-dd", "yyyyMMdd", context);
                    localEnd = DateTimeUtils.reformatDate(localEnd, "yyyy-MM-dd", "yyyyMMdd", context);

                    header = context.getString(R.string.R_1000000000075);
                    holder.nonDateText.setText(header);

                    if (AppGlobals.isDebug) {

                        if (rangeStart.equals(localStart) && rangeEnd.equals(localEnd)) {
                            styleSelected(holder.nonDateText);
                        }

                        // With no range, the header is highlighted when the selected date falls
                        // within the week, both ends included.
                        if ("".equals(rangeStart) && "".equals(rangeEnd)) {

                            String selectedDateFormatted = DateTimeUtils.reformatDate(selectedDateString, "yyyy-MM-dd", "yyyyMMdd", context);

                            Date selected = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(selectedDateFormatted);
                            Date start = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localStart);
                            Date end = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localEnd);

                            if (selected.compareTo(start) >= 0 && selected.compareTo(end) <= 0) {
                                styleSelected(holder.nonDateText);
                            }
                        }
                    } else {
                        // syncDate must be yyyyMMdd; a null or malformed value throws, the catch
                        // logs it, and the fiscal week label below is skipped for this header.
                        Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(AppGlobals.syncDate);
                        Date start = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localStart);
                        Date end = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localEnd);

                        if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                            holder.nonDateText.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
                            holder.nonDateText.setTextColor(ContextCompat.getColor(context, R.color.ess_calendar_grid_selector));
                        } else {
                            styleUnselected(holder.nonDateText);
                        }
                    }


                    holder.nonDateText.setTag(null);
                    // Cleared tag above suits reused holders; every fiscal week is scanned, and if
                    // several match, the last one sets the label and the tag, which is the week's
                    // first date in yyyy-MM-dd.
                    for (int i = 0; i < fiscalWeeks.size(); i++) {
                        if (String.valueOf(fiscalWeeks.get(i).getWeekStartDate()).equals(localStart) && String.valueOf(fiscalWeeks.get(i).getWeekEndDate()).equals(localEnd)) {
                            header = String.format("%s %s", context.getString(R.string.R_1000000000894), String.valueOf(fiscalWeeks.get(i).getFiscalWeek()));
                            holder.nonDateText.setText(header);
                            holder.nonDateText.setTag(getDates().get(position - headerCount));
                        }
                    }

                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }

                break;
        }
    }

    public void styleUnselected(TextView holder) {
        holder.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        holder.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    @Override
    public int getItemCount() {

        // Week mode counts all 48 positions as six rows of one header plus seven days; month mode
        // shows 48 - 6 = 42 day cells.
        if (weekMode) {
            return getDates().size();
        } else {
            return (getDates().size() - 6);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if(position % 8 == 0 && weekMode) {
            return 2;
        }
        return 1;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder stored in the view tag is what DayClickListener reads; the returned holder is
        // a separate instance over the same views.
        switch (viewType) {
            case 1:
                nonDateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_item_date, parent, false);
                nonDateView.setTag(new CalendarViewHolder(nonDateView));

                break;

            case 2:
                nonDateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_item_nondate, parent, false);
                nonDateView.setTag(new CalendarViewHolder(nonDateView));

                break;
        }


        return new CalendarViewHolder(nonDateView);

    }

    /**
     * Looks up both the day and header child ids; DayClickListener tells a day cell from a header
     * by whether dateText was found.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout dateLayout;
        public TextView dateText;
        public RelativeLayout nonDateLayout;
        public TextView nonDateText;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            dateLayout = itemView.findViewById(R.id.ll);
            dateText = itemView.findViewById(R.id.tv);
            nonDateLayout = itemView.findViewById(R.id.ll_nondate);
            nonDateText = itemView.findViewById(R.id.nondate);
        }
    }


    public void styleSelected(TextView holder) {
        holder.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        holder.setTextColor(ContextCompat.getColor(context, R.color.ess_calendar_grid_selector));
    }

    /**
     * Fills the shared list with 48 consecutive dates starting on the configured first weekday on
     * or before the 1st. Example: March 2024 starts on a Friday (DAY_OF_WEEK 6); with WEEK_START
     * 1, weekday is 5, February has 29 days, so the grid starts on day 29 - 5 + 1 = 25, Sunday
     * 2024-02-25.
     */
    public void populateDates() {
        cellDates.clear();
        getDates().clear();
        Locale.setDefault(Locale.getDefault());
        previousMonth = (GregorianCalendar) currentMonth.clone();
        currentMonth.get(GregorianCalendar.DAY_OF_WEEK);
        int weekday = currentMonth.get(GregorianCalendar.DAY_OF_WEEK) - ESSGlobalData.getInstance().getInt("WEEK_START");
        // Wraps the difference into 0..6 for WEEK_START values in Calendar's 1..7 range, e.g.
        // Sunday 1 minus Monday 2 gives -1, then 6.
        weekday = (weekday<0) ? weekday+7 : weekday;
        int columnIndex = weekday + 1;

        currentMonth.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
        int daysInPrevMonth = daysInPreviousMonth() - (columnIndex - 1);
        gridStart = (GregorianCalendar) previousMonth.clone();
        // When the month starts on the first weekday, the day is one past the prior month's end;
        // the lenient calendar rolls it to the 1st of the shown month.
        gridStart.set(GregorianCalendar.DAY_OF_MONTH, daysInPrevMonth + 1);

        // 48 matches the positions week mode shows; at most six leading days plus 31 month days
        // fit in the 42 dates that get displayed.
        for (int cell = 0; cell < 48; cell++) {
            String date = dateFormat.format(gridStart.getTime());
            gridStart.add(GregorianCalendar.DAY_OF_MONTH,1);
            getDates().add(date);
        }
    }

    /**
     * Month mode only: clears the bold and background of the previously selected view's tv, then
     * marks this view with bold white text on the selector color and remembers it; in week mode
     * the view is returned untouched.
     */
    public View markSelected(View dayView) {

        if (!weekMode) {
            if (selectedView != null) {
                TextView prevTextView = selectedView.findViewById(R.id.tv);
                prevTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                prevTextView.setBackground(null);
            }
            selectedView = dayView;
            TextView todayTextView =  dayView.findViewById(R.id.tv);
            todayTextView.setTypeface(null, Typeface.BOLD);
            todayTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            todayTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.ess_calendar_grid_selector));
        }

        return dayView;
    }

    public static List<String> getDates() {
        return dates;
    }

    public static void setDates(List<String> dates) {
        MonthCalendarAdapter.dates = dates;
    }

}
