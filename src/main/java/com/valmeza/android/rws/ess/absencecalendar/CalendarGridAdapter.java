/*
 * Builds the cells of one month's calendar grid as "yyyyMMdd" date keys. It starts with the last
 * days of the previous month, so the 1st falls in the column of the configured week start, and
 * fills whole weeks. getView draws each cell: days outside the month are white and cannot be
 * clicked, the selected date gets a box, and dates with an absence entry show an icon. The date
 * list is static, so every instance shares it, and building one adapter replaces the list that any
 * other instance reads.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.Strings;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.EssAbsenceCalendar;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarGridAdapter extends BaseAdapter {
    private ArrayList<String> dayKeys;
    private Context context;
    private GregorianCalendar workingCalendar;
    /**
     * Static and shared; it starts as null, so setDates must run before any getDates call.
     */
    private static List<String> dates;
    /**
     * Constant Used for AppLog
     */
    private static final String TAG = "$" + AbsenceCalendarFragment.class.getSimpleName() + "$";
    private Calendar monthCalendar;
    /**
     * Keyed by each entry's start date key; if two entries share a start date the later one wins,
     * and only cells matching a start date get the icon.
     */
    private HashMap<String, EssAbsenceCalendar> absenceByDate;
    /**
     * The 1-based column where the 1st of the month falls, always 1 to 7.
     */
    private int firstDayOffset;
    public String selectedDate;
    public static List<String> getDates() {
        return dates;
    }

    @SuppressLint("SimpleDateFormat")
    CalendarGridAdapter(Context context, GregorianCalendar monthCalendar, List<EssAbsenceCalendar> data, String SelectedDate) {


        if(data == null) {
            absenceByDate = new HashMap<>();
        }
        else {
            absenceByDate = new HashMap<>(data.size());
            for (int i = 0, len = data.size(); i < len; i++) {
                absenceByDate.put(data.get(i).getStartDateSkey(), data.get(i));
            }
        }
        // Gives the static list a value before buildDays calls getDates().clear(), which would
        // fail on the first null list.
        setDates(new ArrayList<String>());
        Locale.setDefault(Locale.getDefault());
        this.monthCalendar = monthCalendar;
        this.context = context;
        // The calendar is stored, not copied, so the caller's calendar is moved to the 1st as
        // well; buildDays reads the weekday of that day.
        this.monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        dayKeys = new ArrayList<String>();
        this.selectedDate = SelectedDate;

        buildDays();
    }

    
    /**
     * Must run after buildDays clones workingCalendar. It leaves workingCalendar on day 1 of the
     * previous month, which buildDays then uses as the grid's start month. For January it goes to
     * December of the previous year; from March 2024 it gives February 2024 and returns 29.
     */
    private int getPreviousMonthLength() {
        if (monthCalendar.get(Calendar.MONTH) == monthCalendar.getActualMinimum(Calendar.MONTH)) {
            workingCalendar.set(monthCalendar.get(Calendar.YEAR) - 1, monthCalendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            workingCalendar.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH) - 1);
        }
        return workingCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    
    @SuppressLint({"SimpleDateFormat"})
    public void buildDays() {
        dayKeys.clear();

        CalendarGridAdapter.getDates().clear();
        Locale.setDefault(Locale.getDefault());

        // Values 1 to 7 select Sunday to Saturday as the first column; any other value falls back
        // to Sunday.
        int startDay = ESSGlobalData.getInstance().getInt("WEEK_START");
        switch (startDay) {
            case 1: {
                monthCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                break;
            }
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
            }
        }

        // Fit to begin at the first day
        workingCalendar = (GregorianCalendar) monthCalendar.clone();
        // The weekday of the 1st minus the week start, wrapped into 0 to 6, then made 1-based.
        // With a Monday start and the 1st on a Sunday, 1 - 2 = -1, plus 7 is 6, plus 1 gives
        // column 7 with six leading cells.
        firstDayOffset = monthCalendar.get(Calendar.DAY_OF_WEEK);
        firstDayOffset -= monthCalendar.getFirstDayOfWeek();

        if (firstDayOffset < 0) {
            firstDayOffset += 7;
            firstDayOffset += 1;

        } else {
            firstDayOffset += 1;
        }

        // Rows are the days divided by 7, rounded up, plus one row when the 1st falls in column 6
        // or 7, and never fewer than the leading cells plus the days need. For example, 31 days
        // gives 4.43, rounded to 5 rows, which is 35 cells.
        Double weeksInMonth = new Double(monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                / new Double(7);


        if (firstDayOffset >= 6) weeksInMonth += 1;

        weeksInMonth = Math.ceil(weeksInMonth);
        // With 30 days and offset 7, 30/7 = 4.29, plus 1 is 5.29, rounded up to 6 rows; ceil((30 +
        // 6) / 7) is also 6, so the grid has 42 cells.
        weeksInMonth = Math.max(weeksInMonth,
                Math.ceil((monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + firstDayOffset - 1) / 7.0));

        Double cellCounts = weeksInMonth * 7;

        // With a 31-day previous month and offset 4, this gives 28, and the next step sets day 29,
        // so the cells run 29, 30, 31 and then the 1st. With offset 1 it sets day 32, which the
        // lenient calendar rolls over to the 1st of the current month.
        int PreviousMonthStartDay = (getPreviousMonthLength() - (firstDayOffset - 1));

        GregorianCalendar NextMonthCalendar = (GregorianCalendar) workingCalendar.clone();
        NextMonthCalendar.set(Calendar.DAY_OF_MONTH, PreviousMonthStartDay + 1);

        getDates().clear();
        setDates(new ArrayList<String>(cellCounts.intValue()));
        for (int i = 0; i < cellCounts.intValue(); i++) {
            // Locale.US keeps the digits ASCII, so the keys match the absence map whatever the
            // device locale.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            final String dateByKey = dateFormat.format(NextMonthCalendar.getTime());
            // Adding one day per cell lets the dates run on across month and year ends into the
            // following month.
            NextMonthCalendar.add(Calendar.DAY_OF_MONTH, 1);

            getDates().add(dateByKey);
        }
    }

    public int getCount() {
        return getDates().size();
    }

    public Object getItem(int position) {
        return getDates().get(position);
    }


    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ess_absence_calendar_model, parent, false);

        }
        try {
            TextView dayView = view.findViewById(R.id.date);
            ImageView specialDayIcon = view.findViewById(R.id.special_day_icon);
            LinearLayout mainDay = view.findViewById(R.id.llMainDay);

            dayView.setBackground(null);
            specialDayIcon.setVisibility(View.GONE);

            String currDate = getDates().get(position);

            // A null selectedDate throws here, and the catch at the end logs it, leaving the rest
            // of the cell unset.
            if (selectedDate.equals(currDate)) {
                mainDay.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_blue_selector_box));
            } else {
                mainDay.setBackground(null);
            }

            // The day is taken from the last two characters, without leading zeros: "20240305"
            // gives "05" and then "5".
            String cal_date = currDate.substring(currDate.length() - 2);
            String modifiedDate = cal_date.replaceFirst("^0*", "");
            // Position is 0-based while firstDayOffset is 1-based, so the leading cells are
            // positions 0 to offset minus 2; the 1st has day 1 and is never caught here.
            if (Integer.parseInt(modifiedDate) > 1 && position < firstDayOffset) {
                dayView.setTextColor(Color.WHITE);
                view.setClickable(false);
                view.setFocusable(false);
            } else if (Integer.parseInt(modifiedDate) < 7 && position > 28) {
                dayView.setTextColor(Color.WHITE);
                view.setClickable(false);
                view.setFocusable(false);
            } else {

                // Days of the current month use the theme's text colour, falling back to white if
                // the attribute is missing.
                int[] attrs = { R.attr.ess_default_text_color};
                TypedArray ta = context.obtainStyledAttributes(attrs);

                dayView.setTextColor(ta.getColor(0, Color.WHITE));
                ta.recycle();

            }
            dayView.setText(modifiedDate);

            String currentDate = getDates().get(position);

            final String dateByKey = currentDate.replaceAll("-", "");
            if (absenceByDate != null&& absenceByDate.containsKey(dateByKey)) {
                specialDayIcon.setVisibility(View.VISIBLE);
            }
            if (absenceByDate != null&& absenceByDate.get(dateByKey)!=null && !Strings.isEmptyOrWhitespace(absenceByDate.get(dateByKey).getPublicHoliday()) ){
                specialDayIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return view;
    }

    /**
     * static method to set the dates shown in the grid
     *
     * @param dates - dates of a given month
     */
    public static void setDates(List<String> dates) {
        CalendarGridAdapter.dates = dates;
    }


}
