/*
 * Backs a RecyclerView month grid of yyyy-MM-dd strings, laid out like the month adapter but with
 * an optional fiscal-week label cell opening each row. The constructor pins the caller's calendar
 * to day 1, records today and the selected day, calls populateDates, and loads the
 * MOBILE_WEEK_CALENDAR list through WeekCalendarTypeToken. With showFiscalWeeks, getItemViewType
 * marks every eighth position as a label. onBindViewHolder maps the other positions back into the
 * date list and matches each label's week against weekCalendars to show its fiscal week number.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class WeekCalendarAdapter extends RecyclerView.Adapter<WeekCalendarAdapter.CalendarViewHolder> {

    private static final String TAG = "$" + WeekCalendarAdapter.class.getSimpleName() + "$";
    /**
     * Day view holding the selection highlight, restored to normal by highlightView when another
     * day is chosen.
     */
    private View  lastSelectedView;
    private Context context;
    /**
     * Week bounds as yyyyMMdd strings, compared with each label's start and end; when both are
     * empty, the selected date decides which label is styled.
     */
    private String rangeStart;
    private String rangeEnd;
    private DateFormat dateFormat;
    /**
     * Today as yyyy-MM-dd, taken once at construction; matching cells get the date_selector
     * background.
     */
    private String todayString;
    private String selectedDate;
    private List<ESSMobileWeekCalendarDAO> weekCalendars;
    private Calendar calendar;
    private GregorianCalendar gridCalendar; // calendar instance for previous month for getting complete view
    /**
     * 1-based position of day 1, as computed in populateDates; the firstDayOffset - 1 cells before
     * it are previous-month days.
     */
    private int firstDayOffset;
    private int maxWeeks;
    private View inflatedView = null;
    private int nonDateCount = 0;
    /**
     * When true, each row is 8 cells with a label first; when false, each row is 7 day cells.
     */
    private boolean showFiscalWeeks = false;
    private boolean dayEnabled = false;
    /**
     * This adapter's cells, set to a fresh list by the constructor.
     */
    private List<String> dates;

    public WeekCalendarAdapter(Context context, GregorianCalendar gridCalendar, String rangeStart, String rangeEnd, boolean showFiscalWeeks) {
        // The list must exist before populateDates clears and fills it.
        setDates(new ArrayList<String>());
        Locale.setDefault(Locale.getDefault());
        // The caller's calendar itself, which is moved to day 1 below.
        this.calendar = gridCalendar;
        this.showFiscalWeeks = showFiscalWeeks;
        GregorianCalendar selectedCalendar = (GregorianCalendar) gridCalendar.clone();
        this.context = context;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;

        // start from the first day of the month
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        todayString = dateFormat.format(((GregorianCalendar) GregorianCalendar.getInstance()).getTime());
        selectedDate = dateFormat.format(selectedCalendar.getTime());
        populateDates();
        try {
            // Gson needs the subclassed TypeToken to know the element type; if the lookup throws,
            // the error is logged and weekCalendars stays null.
            weekCalendars = ESSDataLookups.getGlobalList(new WeekCalendarTypeToken(this).getType(), "MOBILE_WEEK_CALENDAR");
        } catch (Exception exe) {
            AppLog.error(TAG, exe);
        }
    }

    /**
     * Create highlight text color
     */
    private void applySelectedStyle(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        view.setTextColor(ContextCompat.getColor(context, R.color.ess_calendar_grid_selector));
    }

    /**
     * Create normal text color
     */
    private void applyNormalStyle(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        view.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * Moves gridCalendar to the previous month and returns its length
     *
     * @return - Number of days in the previous month
     */
    private int getPreviousMonthLength() {
        // E.g. January 2024 moves gridCalendar to December 2023 and returns 31; March 2024 moves
        // it to February 2024 and returns 29.
        if (this.calendar.get(GregorianCalendar.MONTH) == this.calendar
                .getActualMinimum(GregorianCalendar.MONTH)) {
            gridCalendar.set(this.calendar.get(GregorianCalendar.YEAR) - 1,
                    this.calendar.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            gridCalendar.set(GregorianCalendar.MONTH,this.calendar.get(GregorianCalendar.MONTH) - 1);
        }
        return gridCalendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                try {
                    String date = "";
                    if(showFiscalWeeks){
                        // Skips the label cells before and in this row: position 9 gives 9 - (1 +
                        // 1) = 7, the first date of the second row, and position 1 gives 0.
                        date = String.valueOf(getDates().get(position - (position/8 + 1)));
                    }else{
                        date =  String.valueOf(getDates().get(position));
                    }

                    // Last two characters with leading zeros dropped but one digit kept, e.g. "05"
                    // gives "5".
                    String day = date.substring(date.length()-2).replaceFirst("^0+(?!$)", "");
                    int[] attrs = new int[]{R.color.black};
                    TypedArray ca = context.obtainStyledAttributes(attrs);

                    holder.dayText.setText(day);
                    holder.dayText.setVisibility(View.VISIBLE);

                    // Out-of-month test on the adapter position, as in the month adapter: a day
                    // above 1 before firstDayOffset, or a day below 7 past position 28, is drawn
                    // grey.
                    if (Integer.parseInt(day) > 1 && position < firstDayOffset) {
                        dayEnabled = false;
                    } else if (Integer.parseInt(day) < 7 && position > 28) {
                        dayEnabled = false;
                    } else {
                        dayEnabled = true;
                    }

                    if(dayEnabled) {
                        holder.dayText.setTextColor(ca.getColor(0, Color.BLACK));
                    } else {
                        holder.dayText.setTextColor(ca.getColor(0, Color.GRAY));
                    }

                    ca.recycle();

                    // The tag carries the cell's yyyy-MM-dd string.
                    holder.dayText.setTag(date);
                    if (date.equals(todayString)) {
                        holder.dayText.setBackground(ContextCompat.getDrawable(context,R.drawable.date_selector));
                    }
                    // Holders are recycled, so the else branch resets the font and restores the
                    // today background or none. For the selected date, highlightView records this
                    // view, though it changes no styling when fiscal weeks are shown.
                    if (date.equals(selectedDate)) {
                        highlightView(holder.dayText);
                        lastSelectedView = holder.dayText;
                        if (showFiscalWeeks) {
                            holder.dayText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                        }
                    } else {
                        holder.dayText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                        holder.dayText.setBackground(date.equals(todayString) ? ContextCompat.getDrawable(context,R.drawable.date_selector) : null);
                    }

               } catch (Exception e) {
                    AppLog.error(TAG,e);
               }
            break;
            case 2:
                try {
                    // The count of label cells before this one is taken from the position, so the
                    // index below holds in any bind order.
                    nonDateCount = position / 8;
                    // Row k's label sits at position 8k, and that row's dates are list indexes 7k
                    // to 7k + 6, e.g. position 16 covers indexes 14 to 20.
                    holder.nonDateText.setVisibility(View.VISIBLE);

                    int firstWeekIndex = position - nonDateCount;
                    int lastWeekIndex = (position - nonDateCount) + 6;

                    String startDate = DateTimeUtils.reformatDate(getDates().get(firstWeekIndex), "yyyy-MM-dd", "yyyyMMdd", this.context);
                    String endDate = DateTimeUtils.reformatDate(getDates().get(lastWeekIndex), "yyyy-MM-dd", "yyyyMMdd", this.context);
                    String weekDateString = "";
                    // Default label text, replaced below when a fiscal week matches.
                    holder.nonDateText.setText(R.string.R_1000000000075);

                    // With AppGlobals.isDebug set, the label is styled when the week equals
                    // rangeStart to rangeEnd, or, with both empty, when the selected date falls
                    // inside the week. Otherwise the week containing AppGlobals.syncDate gets the
                    // selected style and every other label the normal one.
                    if (AppGlobals.isDebug) {
                        if (rangeStart.equals(startDate) && rangeEnd.equals(endDate)) {
                            applySelectedStyle(holder.nonDateText);
                        }

                        if ("".equals(rangeStart) && "".equals(rangeEnd)) {
                            String previousSelectedDateString = DateTimeUtils.reformatDate(selectedDate, "yyyy-MM-dd", "yyyyMMdd", this.context);
                            Date selection = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(previousSelectedDateString);
                            Date firstWeekDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(startDate);
                            Date lastWeekDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(endDate);

                            if (selection.compareTo(firstWeekDate) >= 0 && selection.compareTo(lastWeekDate) <= 0) {
                                applySelectedStyle(holder.nonDateText);
                            }
                        }
                    } else {
                        Date selection = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(AppGlobals.syncDate);
                        Date firstWeekDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(startDate);
                        Date lastWeekDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(endDate);

                        if (selection.compareTo(firstWeekDate) >= 0 && selection.compareTo(lastWeekDate) <= 0) {
                            applySelectedStyle(holder.nonDateText);
                        } else {
                            applyNormalStyle(holder.nonDateText);
                        }
                    }

                    // A week whose start and end match an entry shows the fiscal-week string plus
                    // its number, and takes the week's first yyyy-MM-dd date as its tag.
                    for (int i = 0; i < weekCalendars.size(); i++) {
                        ESSMobileWeekCalendarDAO dao = weekCalendars.get(i);
                        if (String.valueOf(dao.getWeekStartDate()).equals(startDate) && String.valueOf(dao.getWeekEndDate()).equals(endDate)) {
                            weekDateString = context.getString(R.string.R_1000000000894) + " " + String.valueOf(dao.getFiscalWeek());
                            holder.nonDateText.setText(weekDateString);
                            holder.nonDateText.setTag(getDates().get(firstWeekIndex));
                        }
                    }

                } catch (Exception e) {
                    // Parse or lookup failures are logged and leave the label as set so far.
                    AppLog.error(TAG,e);
                }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return getDates().size();
    }

    @Override
    public int getItemViewType(int position) {
        // When fiscal weeks are shown, positions 0, 8, 16 and so on are label cells; every other
        // position is a day.
        return ((position % 8 == 0) && showFiscalWeeks) ? 2 : 1;
    }

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Inflated with attachToRoot false, so the RecyclerView adds the view itself.
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_item_date, parent, false);
                inflatedView.setTag(new CalendarViewHolder(inflatedView));
            break;
            case 2:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_item_nondate, parent, false);
                inflatedView.setTag(new CalendarViewHolder(inflatedView));
            break;
        }
        return new CalendarViewHolder(inflatedView);
    }

    private List<String> getDates() {
        return dates;
    }

    private void setDates(List<String> datesList) {
        this.dates = datesList;
    }

    public View highlightView(View view) {
        // Acts only without fiscal weeks: it restores the previous day view to light black text
        // with no background, then shows this one bold white on the grid selector colour. The
        // bound view is the tv TextView itself, and findViewById returns the view itself when its
        // own id matches.
        if (!showFiscalWeeks) {
            if (lastSelectedView != null) {
                TextView tv = lastSelectedView.findViewById(R.id.tv);
                tv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                tv.setBackground(null);
                tv.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            lastSelectedView = view;
            TextView tv = view.findViewById(R.id.tv);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.ess_calendar_grid_selector));
        }
        return view;
    }
    /**
     * Create days in the month
     */

    public void populateDates() {
        getDates().clear();
        Locale.setDefault(Locale.getDefault());
        switch (ESSGlobalData.getInstance().getInt("WEEK_START")) {
            case Calendar.SUNDAY:
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                break;
            case Calendar.MONDAY:
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                break;
            case Calendar.TUESDAY:
            	calendar.setFirstDayOfWeek(Calendar.TUESDAY);
                break;
            case Calendar.WEDNESDAY:
            	calendar.setFirstDayOfWeek(Calendar.WEDNESDAY);
                break;
            case Calendar.THURSDAY:
            	calendar.setFirstDayOfWeek(Calendar.THURSDAY);
                break;
            case Calendar.FRIDAY:
            	calendar.setFirstDayOfWeek(Calendar.FRIDAY);
                break;
            case Calendar. SATURDAY:
            	calendar.setFirstDayOfWeek(Calendar.SATURDAY);
                break;
            default:
            	calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        }

        /**
         * gridCalendar start day of month (1)
         */
        gridCalendar = (GregorianCalendar) this.calendar.clone();
        // day of the week for the first day of the month (Sunday = 1)
        firstDayOffset = this.calendar.get(Calendar.DAY_OF_WEEK);
        // offset first day according to the first day of week
        firstDayOffset -= this.calendar.getFirstDayOfWeek();
        // normalize the first day according to the day of the week
        if (firstDayOffset < 0) {
        	firstDayOffset += 7 + 1;
        } else {
        	firstDayOffset += 1;
        }

		maxWeeks = (firstDayOffset - 1 + this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
		// E.g. 5 rows give 40 entries with fiscal weeks and 35 without, and getItemCount reports
		// that size.
		int maxDays = maxWeeks * 8; // 8 = 7 days + 1 fiscal week cell

        if (!showFiscalWeeks) {
            maxDays = maxWeeks * 7;
        }

        // Same previous-month back-fill as the month adapter: with a 30-day previous month and 2
        // leading cells, the first date is the 29th.
        int prevDaysOffset = (getPreviousMonthLength() - (firstDayOffset - 1));

        GregorianCalendar dateCal = (GregorianCalendar) gridCalendar.clone();
        // With no leading cells, the date is month length + 1, which the default lenient calendar
        // rolls over to the 1st.
        dateCal.set(Calendar.DATE,prevDaysOffset+1);

        for (int position=0; position < maxDays; position++) {

            String date = dateFormat.format(dateCal.getTime());
            dateCal.add(Calendar.DAY_OF_MONTH, 1);
            getDates().add(date);
        }
    }

    /**
     * Holds the views of either layout; fields for views a layout lacks are null, since
     * findViewById returns null when nothing matches.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView nonDateText;
        RelativeLayout dayLayout;
        RelativeLayout nonDateLayout;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv);
            nonDateText = itemView.findViewById(R.id.nondate);
            dayLayout = itemView.findViewById(R.id.ll);
            nonDateLayout = itemView.findViewById(R.id.ll_nondate);
        }
    }
}
