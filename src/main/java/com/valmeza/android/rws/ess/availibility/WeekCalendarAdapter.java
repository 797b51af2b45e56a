/*
 * Supplies the cells of a month calendar grid laid out in rows of eight: a week label cell
 * followed by seven day cells. rebuildCalendar fills a static list of yyyyMMdd keys starting at
 * the first grid day, which may lie in the previous month. getView maps each position to a key,
 * hides days outside the month, colors days from the availability map and labels each week. The
 * key list is shared by all instances and read by DayItemClickListener, so the adapter built last
 * owns it.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSDayAvl;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Grid cell adapter for the monthly availability calendar.
 */
public class WeekCalendarAdapter extends BaseAdapter {

    private static final String logTag = "$" + WeekCalendarAdapter.class.getSimpleName() + "$";
    /**
     * The context.
     */
    private Context context;

    /**
     * The month calendar.
     */
    private Calendar monthCalendar;

    /**
     * The grid calendar.
     */
    private GregorianCalendar gridCalendar;

    /**
     * The first day of month offset.
     */
    private int firstDayOffset;

    /**
     * The date key list.
     */
    private static List<String> dateKeys;

    /**
     * The pending key list.
     */
    private ArrayList<String> pendingKeys;

    /**
     * Row of the last week label cell bound, taken from its position.
     */
    private int weekRowCount = 0;

    /**
     * Availability keyed by yyyyMMdd, holding only days of the shown month; it stays null with the
     * two-argument constructor.
     */
    private HashMap<String, ESSDayAvl> availByKey;

    private ESSApplication app;

    /**
     * Instantiates a new grid cell adapter.
     *
     * @param context            the context
     * @param monthCalendar      the month calendar
     * @param availibilityModels the availibility models
     */
    public WeekCalendarAdapter(Context context,
                               GregorianCalendar monthCalendar, List<ESSDayAvl> availibilityModels) {
        try {
            app = (ESSApplication) context.getApplicationContext();
            // The shared key list is replaced first, so if anything below throws, the grid shows
            // no cells instead of an older adapter's keys.
            setDateKeys(new ArrayList<String>());

            Locale.setDefault(Locale.getDefault());

            this.monthCalendar = monthCalendar;
            this.context = context;
            // This is the caller's calendar object, so the caller also sees it moved to the 1st.
            this.monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
            this.pendingKeys = new ArrayList<String>();
            Date currMonthFirstDate = this.monthCalendar.getTime();

            // Fixed-width yyyyMMdd keys compare in date order as integers, which bounds the filter
            // below to the month's first and last day.
            String key1 = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfMonth(currMonthFirstDate));
            String key2 = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfMonth(currMonthFirstDate));

            if (availibilityModels == null) {
                this.availByKey = new HashMap<>();
            } else {

                //Here we are filtering out only the valid dates of the current month.
                this.availByKey = new HashMap<>(availibilityModels.size());
                // Keys outside the month are dropped, and a repeated key keeps the last entry; a
                // non-numeric dateskey throws to the catch, which logs it and skips
                // rebuildCalendar.
                for (int index = 0, n = availibilityModels.size(); index < n; index++) {
                    if ((Integer.parseInt(key1) <= Integer.parseInt(availibilityModels.get(index).getDateskey()))
                            && (Integer.parseInt(key2) >= Integer.parseInt(availibilityModels.get(index).getDateskey())))
                        this.availByKey.put(availibilityModels.get(index).getDateskey(), availibilityModels.get(index));
                }
            }
            rebuildCalendar();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Instantiates a new grid cell adapter.
     *
     * @param context       the context
     * @param monthCalendar the month calendar
     */
    public WeekCalendarAdapter(Context context, GregorianCalendar monthCalendar) {
        // Without availability data, every week label shows statusLabel("X").
        try {
            setDateKeys(new ArrayList<String>());

            Locale.setDefault(Locale.getDefault());

            this.monthCalendar = monthCalendar;
            this.context = context;
            this.monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
            this.pendingKeys = new ArrayList<String>();
            rebuildCalendar();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    /**
     * Turns a status code, such as the one getTempOrPerm returns, into label text: the
     * R_1000000000205 text returns itself, "X" gives R_1000000000386, and the R_1000000000204 text
     * or codes 1 to 4 give R_1000000000204. Anything else, null included, gives an empty string.
     */
    private String statusLabel(String statusCode) {

        if (context.getString(R.string.R_1000000000205).equals(statusCode)) {
            return context.getString(R.string.R_1000000000205);
        }

        if ("X".equals(statusCode)) {
            return context.getString(R.string.R_1000000000386);
        }

        if (context.getString(R.string.R_1000000000204).equals(statusCode) || "1".equals(statusCode) || "2".equals(statusCode) || "3".equals(statusCode) || "4".equals(statusCode)) {
            return context.getString(R.string.R_1000000000204);
        }

        return "";
    }

    /**
     * Gets the previous month last day.
     *
     * @return the date of last day of previous month
     */
    private int previousMonthLastDay() {

        // Moves gridCalendar back one month and returns that month's length, or -1 if this throws;
        // rebuildCalendar must already have cloned gridCalendar from monthCalendar, which sits on
        // the 1st.
        int dstoredDate = -1;
        try {
            // January wraps to December of the year before; other months step back with the day
            // still at 1, so no day overflow shifts the month.
            if (monthCalendar.get(Calendar.MONTH) == monthCalendar.getActualMinimum(Calendar.MONTH)) {
                gridCalendar.set(monthCalendar.get(Calendar.YEAR) - 1,
                        monthCalendar.getActualMaximum(Calendar.MONTH), 1);

            } else {
                gridCalendar.set(Calendar.MONTH,
                        monthCalendar.get(Calendar.MONTH) - 1);

            }
            dstoredDate = (gridCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return dstoredDate;
    }

    /**
     * Rebuild calendar.
     */
    public void rebuildCalendar() {

        int daysInMonth;
        try {


            // Clear pending items in list
            pendingKeys.clear();

            // Clear key items in list
            getDateKeys().clear();

            Locale.setDefault(Locale.getDefault());

            //Here we need to use the first day of week set in the global data.
            switch (ESSGlobalData.getInstance().getInt("WEEK_START")) {
                case 2: {
                    monthCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                    break;
                }
                case 3: {
                    monthCalendar.setFirstDayOfWeek(Calendar.TUESDAY);
                    break;
                }
                case 4: {
                    monthCalendar.setFirstDayOfWeek(Calendar.WEDNESDAY);
                    break;
                }
                case 5: {
                    monthCalendar.setFirstDayOfWeek(Calendar.THURSDAY);
                    break;
                }
                case 6: {
                    monthCalendar.setFirstDayOfWeek(Calendar.FRIDAY);
                    break;
                }
                case 7: {
                    monthCalendar.setFirstDayOfWeek(Calendar.SATURDAY);
                    break;
                }
                default: {
                    monthCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                    break;
                }
            }

            gridCalendar = (GregorianCalendar) monthCalendar.clone();
            // firstDayOffset becomes the 1-based column of the 1st, from 1 to 7: a Wednesday 1st
            // with a Sunday week start gives 4 - 1 + 1 = 4, and a Sunday 1st with a Monday start
            // gives 7 + (1 - 2) + 1 = 7.
            firstDayOffset = monthCalendar.get(Calendar.DAY_OF_WEEK);
            firstDayOffset = firstDayOffset - monthCalendar.getFirstDayOfWeek();
            if (firstDayOffset < 0) {
                firstDayOffset = 7 + firstDayOffset + 1;
            } else {
                firstDayOffset = firstDayOffset + 1;
            }

            daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            AppLog.error(logTag, e);
            return;
        }
        // The row count is the ceiling of the days plus leading blanks, divided by seven: 31 days
        // with offset 4 gives 34 / 7, rounded up to 5 rows and 40 cells.
        double cwnwe = (daysInMonth + firstDayOffset - 1) / 7.0;
        try {
            // Each grid row holds a week label cell followed by seven day cells
            Double cw = Math.ceil(cwnwe);
            int totalGridCells = (int) cw.doubleValue() * 8;
            // The first grid day is firstDayOffset - 1 days before the 1st: a 30-day previous
            // month with offset 4 starts at day 28. With offset 1 the day is set one past the end,
            // and the lenient calendar rolls it to the 1st of the shown month.
            int previousOffset = previousMonthLastDay() - (firstDayOffset - 1);
            GregorianCalendar cal = (GregorianCalendar) gridCalendar.clone();
            cal.set(Calendar.DAY_OF_MONTH, previousOffset + 1);
            getDateKeys().clear();
            setDateKeys(new ArrayList<String>(totalGridCells));
            // Keys run over consecutive days, but day cells read only seven per row, so the list
            // ends with one unread key per row.
            for (int index = 0; index < totalGridCells; index++) {
                String keyPart = new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
                getDateKeys().add(keyPart);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Counts the shared list, whose size matches the grid positions, so it follows whichever
     * adapter last rebuilt it.
     */
    public int getCount() {
        return getDateKeys().size();
    }

    public Object getItem(int position) {
        return getDateKeys().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * @param position    the position
     * @param convertView the convert view
     * @param parent      the parent
     * @return the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View cell = convertView;
        if (cell == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cell = inflater.inflate(R.layout.ess_thm2_111_cal_item, parent, false);


        }


        try {
            TextView date = cell.findViewById(R.id.date);

            TextView nondate = cell.findViewById(R.id.nondate);


            // For a label cell, the date text is hidden, nondate is shown, and the cell takes no
            // clicks or focus.
            if (position % 8 == 0) {
                weekRowCount = position / 8;

                boolean availblFound = false;
                date.setVisibility(View.INVISIBLE);
                cell.setClickable(false);
                cell.setFocusable(false);
                nondate.setVisibility(View.VISIBLE);
                int n = getDateKeys().size();
                // The row's days sit at key indexes from position - row through six later:
                // position 8, in row 1, reads keys 7 and 13, its first and last day.
                int ind1 = position - weekRowCount;
                int ind2 = position - weekRowCount + 6;
                String keyDate1 = null, keyDate2 = null;
                if (n > ind1)
                    keyDate1 = getDateKeys().get(ind1);

                if (n > ind2)
                    keyDate2 = getDateKeys().get(ind2);

                // The week label comes from the first day's availability, else the last day's,
                // else statusLabel("X").
                if (availByKey != null) {
                    ESSDayAvl availibility = availByKey.get(keyDate1);

                    if (availibility == null) {
                        availibility = availByKey.get(keyDate2);

                    }

                    //Here if we get availability we are showing temporary or permanent
                    if (availibility != null) {
                        nondate.setText(statusLabel(availibility.getTempOrPerm()));
                        availblFound = true;

                    }

                }


                if (!availblFound) {
                    nondate.setText(statusLabel("X"));
                }
            } else {
                // A day cell's key index subtracts the label cells up to and including its own
                // row's: position 9 gives 9 - 2 = 7. The two trailing digits, without leading
                // zeros, are the day shown.
                String keyDate = getDateKeys().get(position - (position / 8 + 1));
                String theday = keyDate.substring(keyDate.length() - 2);
                theday = theday.replaceFirst("^0+(?!$)", "");
                // Leading previous-month days sit before firstDayOffset with a day above 1, and
                // they are hidden as white on white.
                if (Integer.parseInt(theday) > 1 && position < firstDayOffset) {
                    date.setTextColor(context.getResources()
                            .getColor(R.color.ess_white_color));
                    date.setBackgroundColor(context.getResources().getColor(R.color.ess_white_color));
                }

                // trailing month offset
                else if (Integer.parseInt(theday) < 7
                        && position > 28) {
                    // Next-month days past position 28 with a day below 7 are hidden the same way.
                    date.setTextColor(context.getResources()
                            .getColor(R.color.ess_white_color));
                    date.setBackgroundColor(context.getResources().getColor(R.color.ess_white_color));
                } else {
                    // In-month days get white text, on dark grey when the map is missing or lacks
                    // the string theday; the block below may recolor them.
                    date.setTextColor(Color.WHITE);
                    if (availByKey == null || !availByKey.containsKey(theday)) {
                        date.setBackgroundColor(context.getResources().getColor(R.color.ess_darker_grey));
                    }
                }
                date.setClickable(false);
                date.setFocusable(false);
                date.setTextSize(15);


                // ALL CELL
                date.setText(theday);
                // prevKeyDate's index, position - 1 - position / 8, equals this cell's own key
                // index, so position 9 reads key 7 again and the color follows this cell's day.
                if (position != 0) {
                    //Compare with previous value for color coding
                    String prevKeyDate = getDateKeys().get(position - 1 - position / 8);
                    if (availByKey != null) {
                        ESSDayAvl availibility = availByKey.get(prevKeyDate);
                        if (availibility != null) {
                            // The first match wins: vacation, then non-working day, then base,
                            // on-call and preferred, each of the last three only when its
                            // DISPLAY_* flag is on; otherwise the cell is dark grey.
                            int colorId = R.color.ess_darker_grey;

                            if (availibility.isVacation()) {
                                colorId = R.color.ess_avail_day_off;

                            } else if (availibility.isNonWorkingDay()) {
                                colorId = R.color.ess_light_text;

                            } else if (availibility.isAvailable() && ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                                colorId = R.color.ess_avail_base;

                            } else if (availibility.isSubonly() && ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                                colorId = R.color.ess_avail_oncall;

                            } else if (availibility.isPreferred() && ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                                colorId = R.color.ess_avail_pref;

                            }

                            date.setBackgroundColor(context.getResources().getColor(colorId));
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return cell;
    }

    /**
     * One list for all instances; it is null until an adapter is constructed.
     */
    public static List<String> getDateKeys() {
        return dateKeys;
    }

    private static void setDateKeys(List<String> dateKeys) {
        WeekCalendarAdapter.dateKeys = dateKeys;
    }
}
