/*
 * Builds a month grid for an Android AdapterView as a list of yyyy-MM-dd strings. The grid covers
 * whole weeks, starting with the tail of the previous month and ending with the head of the next,
 * and lines up with the WEEK_START setting. The constructor pins the passed calendar to day 1,
 * keeps the original day as the selection, and calls populateDates, which fills the list that
 * getCount, getItem, getView and isEnabled all read. getView greys out cells outside the month and
 * bolds the selected date through highlightSelected. For in-month cells it also colours the day
 * and shows icons from the summaries map and from blackout events.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MonthCalendarAdapter extends BaseAdapter {

    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    /**
     * Selected day as yyyy-MM-dd, compared verbatim with each cell's string in getView; being
     * public, assigning it changes which cell is bolded on the next bind.
     */
    public String selectedDate;
    private Context context;

	/**
	 * 1-based grid position of day 1 of the month, from 1 to 7; the firstDayOffset - 1 cells
	 * before it hold previous-month days, and getView and isEnabled use it to grey those out.
	 */
	private int firstDayOffset;

    private ArrayList<String> dayList;
    /**
     * Events per day keyed by the date with dashes removed, e.g. "20240305"; a null map means no
     * day is treated as a blackout.
     */
    private Map<String, List<ESSDisplayEventsData>> eventsByDate;
    /**
     * Day summaries keyed by the yyyyMMdd integer, e.g. 20240305; getView consults them only for
     * enabled cells and only when the map is non-empty.
     */
    private Map<Integer, ESSSimpleDaySummaryDao> summaries;

    /**
     * The view currently showing the bold selected date, kept so highlightSelected can un-bold it
     * when the selection moves.
     */
    private View selectedView;
    /**
     * The caller's calendar itself, not a copy, so moving it to day 1 also moves the caller's
     * instance.
     */
    private Calendar calendar;
    /**
     * Clone of calendar made in populateDates, then moved to the previous month by
     * getPreviousMonthLength; null until the first populateDates call.
     */
    private GregorianCalendar gridCalendar;
    /**
     * This adapter's cells. populateDates replaces them.
     */
    private List<String> dates = new ArrayList<>();

    public MonthCalendarAdapter(Context context, GregorianCalendar gridCalendar) {
        Locale.setDefault(Locale.getDefault());
        this.calendar = gridCalendar;
        // Cloned before calendar is moved to day 1, so the selection keeps the original day of
        // month.
        GregorianCalendar selectedCalendar = (GregorianCalendar) gridCalendar.clone();
        this.context = context;

        // start from the first day of the month
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        
        dayList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        selectedDate = sdf.format(selectedCalendar.getTime());
        populateDates();
	}

    /**
     * Moves gridCalendar to the previous month and returns its length
     *
     * @return - Number of days in the previous month
     */
    private int getPreviousMonthLength() {
        // In January, the actual minimum month, the previous month is December of the prior year:
        // January 2024 gives December 2023 and 31. Otherwise only the month is lowered: March 2024
        // gives February 2024 and 29. gridCalendar sits on day 1 here, so lowering the month
        // cannot spill into another month.
        if (this.calendar.get(Calendar.MONTH) == this.calendar
                .getActualMinimum(Calendar.MONTH)) {
            gridCalendar.set(this.calendar.get(Calendar.YEAR) - 1,
                    this.calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            gridCalendar.set(Calendar.MONTH,this.calendar.get(Calendar.MONTH) - 1);
        }
        return gridCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Summary of days from given month startDate to end startDate
     *
     */
    public void setSummaries(Map<Integer, ESSSimpleDaySummaryDao> summaries) {
        // Keys are yyyyMMdd integers as built in getView; no data-set change is signalled here, so
        // visible cells change only when they are next bound.
        this.summaries = summaries;
    }


    /**
     * Create days in the month
     */
    public void populateDates() {
        dayList.clear();
        getDates().clear();
        Locale.setDefault(Locale.getDefault());
        // WEEK_START is read as a Calendar day constant from SUNDAY = 1 to SATURDAY = 7; any other
        // value falls back to Sunday.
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
        	// Example: a month starting on Wednesday (4) with weeks starting Saturday (7) gives 4
        	// - 7 = -3, then -3 + 8 = 5, so 4 leading cells (Sat, Sun, Mon, Tue); with weeks
        	// starting Monday (2) it gives 4 - 2 + 1 = 3, so 2 leading cells.
        	firstDayOffset += 7 + 1;
        } else {
        	firstDayOffset += 1;
        }

        // The row count covers the leading cells plus every day of the month, at 7 cells per row.
        int maxWeeks = (firstDayOffset - 1 + this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
		// E.g. 2 leading cells and a 31-day month: (2 + 31 + 6) / 7 = 5 rows, so 35 cells.
		int maxDays = maxWeeks * 7;

        // Day of the previous month just before the first cell: with a 30-day previous month and 2
        // leading cells this is 28, so the grid opens on the 29th.
        int prevDaysOffset = (getPreviousMonthLength() - (firstDayOffset - 1));

        GregorianCalendar dateCal = (GregorianCalendar) gridCalendar.clone();
        // gridCalendar was left on day 1 of the previous month, so setting DATE lands on the first
        // cell; with no leading cells the date is month length + 1, which the lenient
        // GregorianCalendar default rolls to the 1st of the shown month.
        dateCal.set(Calendar.DATE,prevDaysOffset+1);

        for (int position=0; position < maxDays; position++) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Formatted before advancing so each cell gets its own day; adding to DAY_OF_MONTH
            // rolls across month and year ends.
            String date = sdf.format(dateCal.getTime());
            dateCal.add(Calendar.DAY_OF_MONTH, 1);
            getDates().add(date);
        }
    }

    @Override
    public int getCount() {
        return getDates().size();
    }

    @Override
    public Object getItem(int position) {
        return getDates().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        try {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    // Inflated without a parent, which is what the InflateParams lint suppression
                    // covers.
                    v  = inflater.inflate(R.layout.ess_thm2_111_cal_item, null);
                }
            }

            TextView gridDate = v.findViewById(R.id.date);
            ImageView dateIcon = v.findViewById(R.id.date_icon);
            ImageView shiftIcon = v.findViewById(R.id.shift_icon);
            // Recycled cells keep the previous date's background and icons, so both icons are
            // hidden and the background cleared before this date's styling is applied.
            gridDate.setBackground(null);
            dateIcon.setVisibility(View.GONE);
            shiftIcon.setVisibility(View.GONE);

            String[] day_color = getDates().get(position).split("-");
            // Third dash-separated field with leading zeros dropped, e.g. "2024-03-05" gives "5".
            String day = day_color[2].replaceFirst("^0*", "");

            boolean isEnabled = true;
            // A day above 1 before firstDayOffset is a previous-month day, and a day below 7 past
            // position 28 is a next-month day. E.g. with 2 leading cells, positions 0 and 1 (the
            // 29th and 30th) are greyed, while position 2 holds the 1st and stays enabled.
            if (Integer.parseInt(day) > 1 && position < firstDayOffset) {
                isEnabled = false;
                gridDate.setTextColor(ContextCompat.getColor(context,R.color.ess_light_grey));
                v.setClickable(false);
                v.setFocusable(false);
                v.setBackgroundColor(ContextCompat.getColor(context,R.color.ess_light_grey));
            } else if (Integer.parseInt(day) < 7 && position > 28) {
                isEnabled = false;
                gridDate.setTextColor(ContextCompat.getColor(context,R.color.ess_light_grey));
                v.setClickable(false);
                v.setFocusable(false);
                v.setBackgroundColor(ContextCompat.getColor(context,R.color.ess_light_grey));
            }else{
                // In-month cells take the theme's default text colour, white if the attribute is
                // missing, and drop any grey background a recycled view carried.
                int[] attrs = new int[]{R.attr.ess_default_text_color};
                TypedArray ca = context.obtainStyledAttributes(attrs);
                gridDate.setTextColor(ca.getColor(0,Color.WHITE));
                ca.recycle();
                v.setBackground(null);
            }

            // A match bolds this view and records it. Otherwise the typeface is reset, and if this
            // recycled view was the recorded selection, the record is dropped so a later
            // highlightSelected does not touch a view now showing another date.
            if (getDates().get(position).equals(selectedDate)) {
                selectedView = highlightSelected(v);
            } else {
                gridDate.setTypeface(null, Typeface.NORMAL);
                if (v == selectedView) {
                    selectedView = null;
                }
            }

            gridDate.setText(day);

            // Turns "2024-03-05" into "20240305" for eventsByDate and 20240305 for summaries; if
            // parsing fails the integer key stays 0.
            String dateKey = getDates().get(position).replaceAll("-", "");
            int dateEntryKey = 0;
            try {
                dateEntryKey = Integer.parseInt(dateKey);
            } catch (NumberFormatException e) {
                AppLog.error(TAG,e);
            }

            if (!CollectionUtil.isEmptyMap(summaries) && isEnabled) {
                // Theme drawables addressed by index below: 0 available-shift responses, 1 extra
                // work, 2 advertised, 3 swap, 4 offered or extra-work and swap responses.
                int[] attrs = new int[] {R.attr.ess_avail_shift_dot_icon,
                        R.attr.ess_extra_work_shift_dot_icon,
                        R.attr.ess_advertised_shift_dot_icon,
                        R.attr.ess_swapshift_shift_dot_icon,
                        R.attr.ess_offered_shift_dot_icon};
                TypedArray ca = context.obtainStyledAttributes(attrs);
                boolean displayBlackout = false;

                // A day counts as blackout when any of its events is a holiday with category "B".
                if (eventsByDate != null && eventsByDate.containsKey(dateKey)) {
                    List<ESSDisplayEventsData> events = eventsByDate.get(dateKey);
                    for (int i = 0; i < events.size(); i++) {
                        ESSDisplayEventsData event = events.get(i);
                        if (event.isHoliday() && event.getCategory().equals("B")) {
                            displayBlackout = true;
                        }
                    }
                }

                // The background steps run in order, so the last true one wins: schedule green,
                // then day-off red, then blackout. E.g. a scheduled day off shows red with white
                // text.
                if (summaries.get(dateEntryKey).isSchedule()) {
                    gridDate.setBackgroundColor(context.getResources().getColor(R.color.ess_schedule_green));
                    gridDate.setTextColor(Color.BLACK);
                }

                if (summaries.get(dateEntryKey).isDayOff()) {
                    gridDate.setBackgroundColor(context.getResources().getColor(R.color.ess_day_off_red));
                    gridDate.setTextColor(Color.WHITE);
                }

                if (displayBlackout) {
                    gridDate.setBackgroundColor(context.getResources().getColor(R.color.ess_blackout_day));
                    gridDate.setTextColor(Color.WHITE);
                }

                if (summaries.get(dateEntryKey).isTimeOff()) {
                    dateIcon.setVisibility(View.VISIBLE);
                } else {
                    dateIcon.setVisibility(View.GONE);
                }

                // Only the first matching flag in this chain picks the shift icon; with none set
                // the icon stays hidden from the reset above.
                if (summaries.get(dateEntryKey).isResponsesToAvailableShifts()) {
                    shiftIcon.setVisibility(View.VISIBLE);
                    shiftIcon.setImageDrawable(ca.getDrawable(0));
                } else if (summaries.get(dateEntryKey).isExtraWorkRequests()) {
                    shiftIcon.setVisibility(View.VISIBLE);
                    shiftIcon.setImageDrawable(ca.getDrawable(1));
                } else if (summaries.get(dateEntryKey).isAdvertisedShiftRequests()) {
                    shiftIcon.setVisibility(View.VISIBLE);
                    shiftIcon.setImageDrawable(ca.getDrawable(2));
                } else if (summaries.get(dateEntryKey).isSwapShiftRequests()) {
                    shiftIcon.setVisibility(View.VISIBLE);
                    shiftIcon.setImageDrawable(ca.getDrawable(3));
                } else if (summaries.get(dateEntryKey).isResponsesToExtraWorkRequests()
                        || summaries.get(dateEntryKey).isResponsesToSwapShiftRequests()) {
                    shiftIcon.setVisibility(View.VISIBLE);
                    shiftIcon.setImageDrawable(ca.getDrawable(4));
                }
                ca.recycle();
            }
            return v;
        } catch (NumberFormatException e) {
            AppLog.error(TAG,e);
            return v;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Applies the same rule as getView's grey-out test, e.g. a day of 3 at position 30 is a
        // next-month day and returns false.
        String[] day_color = getDates().get(position).split("-");
        String day = day_color[2].replaceFirst("^0*", "");
        if (Integer.parseInt(day) > 1 && position < firstDayOffset) {
            return false;
        } else return Integer.parseInt(day) >= 7 || position <= 28;
    }


    /**
     * Un-bolds the previous selection's date text, bolds this view's, records it as selectedView
     * and returns the same view; getView also calls it while binding the selected date.
     */
    public View highlightSelected(View view) {
        if (selectedView != null) {
            TextView tv = selectedView.findViewById(R.id.date);
            tv.setTypeface(null, Typeface.NORMAL);
        }
        selectedView = view;
        TextView tv = view.findViewById(R.id.date);
        tv.setTypeface(null,Typeface.BOLD);
        return view;
    }

    /**
     * Returns this adapter's list, not a copy.
     */
    public List<String> getDates() {
        return dates;
    }
}
