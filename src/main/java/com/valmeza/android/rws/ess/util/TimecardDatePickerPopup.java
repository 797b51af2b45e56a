/*
 * Shows a month calendar for picking a date in a bottom sheet, which the constructor opens itself.
 * Each constructor parses the starting date with the caller's pattern, or reads
 * AdvanceTimecardFragment.currentDate as yyyyMMdd when the text is blank. createView then inflates
 * the layout, builds the BottomSheetDialog, runs initViews and shows the dialog. The day grid is a
 * seven-column RecyclerView backed by PhoneCalendarAdapter, which is built with calendar. The
 * month and year titles swap that grid for a twelve-cell grid of months or years, and the arrow
 * buttons move calendar, return to the day grid and call refreshHeader.
 */
package com.valmeza.android.rws.ess.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardFragment;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimecardDatePickerPopup extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    static final String TAG = "$" + TimecardDatePickerPopup.class.getSimpleName() + "$";

    /**
     * The starting date; initViews copies it into calendar, and the shown code sets it only in the
     * constructors.
     */
    Date selectedDate = null;
    SimpleDateFormat displayFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
    /**
     * Fixed to yyyyMMdd in Locale.US, so the digits are ASCII whatever the device locale.
     */
    SimpleDateFormat keyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    LinearLayout gridContainer;
    LinearLayout dayHeader;
    private TextView monthLabel;
    private TextView yearLabel;
    /**
     * The twelve grid cells grid_1 to grid_12 in order. Index 0 holds the first month, or the
     * first year of the current page.
     */
    TextView[] dayCells;
    /**
     * Twelve names indexed like Calendar.MONTH, where 0 is January.
     */
    private String[] monthNames;
    /**
     * The month on display; every arrow step changes this instance in place.
     */
    GregorianCalendar calendar;
    /**
     * True while the grid lists years and false for months; shiftYearPage does nothing while it is
     * false.
     */
    boolean showingYears;
    /**
     * Zero-based index of the grid cell last touched: its tag minus one.
     */
    int selectedDayIndex;
    /**
     * Index of the grid cell marked in blue, or -1 when none is marked. The previous mark is
     * cleared before another cell is marked.
     */
    int selectedCell = -1;
    /**
     * mode and limit are passed unchanged to PhoneCalendarAdapter.
     */
    int mode = 0;
    int limit = 0;
    private boolean showWeekFiller;
    Context context;
    private View rootView;
    RecyclerView recyclerView;
    private PhoneCalendarAdapter adapter;
    OnDateSelectedListener listener;
    BottomSheetDialog dialog;

    private GestureDetector gestureDetector;

    /**
     * Throws when the field's text does not match formatter. Blank text falls back to
     * AdvanceTimecardFragment.currentDate, which must be yyyyMMdd. The gesture detector is built
     * before the view, and the dialog is already showing when the constructor returns.
     */
    @SuppressLint("ValidFragment")
    public TimecardDatePickerPopup(Context context, TextView dateView, String formatter, boolean showWeekFiller, int mode, int limit, OnDateSelectedListener listener) throws Exception {
        this.showWeekFiller = showWeekFiller;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.limit = limit;
        initGestureDetector();
        if (!CommonUtils.isBlank(dateView.getText().toString())) {
            this.selectedDate = new SimpleDateFormat(formatter, Locale.getDefault()).
                    parse(dateView.getText().toString());
        } else {
            this.selectedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(AdvanceTimecardFragment.currentDate);
        }
        createView(this.context);
    }

    /**
     * Each arrow button steps calendar. If the month or year grid was showing, it switches back to
     * the day grid and its header and clears the grid mark. refreshHeader then rebuilds the days
     * and titles. Tapping the month or year title opens the matching grid instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_month_btn) {
            previousMonth();
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.GONE);
                dayHeader.setVisibility(View.VISIBLE);
                if (selectedCell != -1) {
                    dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
                    dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                    selectedCell = -1;
                }
            }
            refreshHeader();

        } else if(v.getId()==R.id.right_month_btn) {
            nextMonth();
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.GONE);
                dayHeader.setVisibility(View.VISIBLE);
                if (selectedCell != -1) {
                    dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
                    dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                    selectedCell = -1;
                }
            }
            refreshHeader();

        }else if(v.getId()==R.id.left_year_btn) {
            previousYear();
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.GONE);
                dayHeader.setVisibility(View.VISIBLE);
                if (selectedCell != -1) {
                    dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
                    dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                    selectedCell = -1;
                }
            }
            refreshHeader();

        }else if(v.getId()==R.id.right_year_btn) {
            nextYear();
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.GONE);
                dayHeader.setVisibility(View.VISIBLE);
                if (selectedCell != -1) {
                    dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
                    dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                    selectedCell = -1;
                }
            }
            refreshHeader();

        }
        else if (v.getId() == R.id.title_month) {
           showMonthPicker();
        } else if (v.getId() == R.id.title_year) {
            showYearPicker();
        }
    }

    /**
     * Records which grid cell was touched (the tag "5" gives selectedDayIndex 4) and passes the
     * event to the gesture detector, whose result decides whether the touch is consumed. A blank
     * tag leaves the index unchanged.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!CommonUtils.isBlank((String) v.getTag()))
            selectedDayIndex = Integer.parseInt(""
                    + v.getTag()) - 1;
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The detector wraps a TimecardCalendarGestureListener that holds this popup.
     */
    private void initGestureDetector() {
        TimecardCalendarGestureListener gestureListener = new TimecardCalendarGestureListener(this);
        this.gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Swaps the day grid for the twelve-cell grid, labels the cells with monthNames and marks
     * calendar's month in blue. dayHeader goes INVISIBLE rather than GONE, so it keeps its space.
     */
    private void showMonthPicker() {

        // The previous mark may be a cell from the year grid, so it is cleared first.
        if (selectedCell != -1) {
            dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
            dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        gridContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        dayHeader.setVisibility(View.INVISIBLE);
        showingYears = false;
        for (int index = 0; index < 12; index++) {
            dayCells[index].setText(monthNames[index]);
            if (index == calendar.get(Calendar.MONTH)) {
                dayCells[index].setTextColor(ContextCompat.getColor(context, R.color.white));
                dayCells[index].setBackgroundColor(ContextCompat.getColor(context,R.color.ess_main_blue));
                selectedCell = index;
            }
        }
    }

    /**
     * Shows the page of twelve years that holds calendar's year and marks that year. Like the
     * month grid, it hides the day grid and leaves its header invisible.
     */
    private void showYearPicker() {

        if (selectedCell != -1) {
            dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
            dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        gridContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        dayHeader.setVisibility(View.INVISIBLE);
        showingYears = true;
        int year = calendar.get(Calendar.YEAR);
        // Years are shown in pages of twelve
        int startCell = year - year % 12;

        // For the year 1990, 1990 % 12 = 10, so the page runs from 1980 to 1991 and 1990 sits in
        // cell 10.
        for (int index = 0; index < 12; index++) {
            dayCells[index].setText(String.valueOf(startCell + index));
            if (startCell + index == calendar.get(Calendar.YEAR)) {
                dayCells[index].setTextColor(ContextCompat.getColor(context, R.color.white));
                dayCells[index].setBackgroundColor(ContextCompat.getColor(context,R.color.ess_main_blue));
                selectedCell = index;
            }
        }
    }
    /**
     * Must follow every change to calendar: the adapter repopulates and redraws, then the titles
     * show the full month name and the four-digit year.
     */
    final void refreshHeader() {
        adapter.populateDates();
        adapter.notifyDataSetChanged();

        monthLabel.setText(DateFormat.format("MMMM", this.calendar));
        yearLabel.setText(DateFormat.format("yyyy", this.calendar));
    }



    /**
     * At the last month, it moves to day 1 of the first month of the next year. Otherwise add
     * keeps the day of the month, clamped to the month's length, so day 31 of January becomes the
     * last day of February.
     */
    private void nextMonth() {
        if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
            calendar.set((calendar.get(Calendar.YEAR) + 1), calendar.getActualMinimum(Calendar.MONTH), 1);
        } else {
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * add keeps the month and day, clamping February 29 to the 28th in a non-leap year.
     */
    private void nextYear() {
        calendar.add(Calendar.YEAR, 1);
    }

    /**
     * Mirrors nextMonth: from the first month it moves to day 1 of the last month of the previous
     * year.
     */
    private void previousMonth() {
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
            calendar.set((calendar.get(Calendar.YEAR) - 1), calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            calendar.add(Calendar.MONTH, -1);
        }

    }
    private void previousYear() {
        calendar.add(Calendar.YEAR, -1);

    }

    /**
     * Seeds calendar from selectedDate, then builds the day grid, the header and the twelve-cell
     * grid. rootView must already be inflated, which createView ensures.
     */
    private void initViews() {
        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        calendar.setTime(this.selectedDate);
        recyclerView = rootView.findViewById(R.id.cal_recycler_view);
        // Seven spans, one per weekday. Per-item span sizes come from a CalendarSpanSizeLookup
        // that receives this popup.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(context, 1));
        adapter = new PhoneCalendarAdapter(context, calendar, "", "", showWeekFiller, mode, limit);
        recyclerView.setAdapter(adapter);
        // Item taps go through RecyclerItemClickListener to a CalendarItemClickListener that holds
        // this popup.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                context,
                new CalendarItemClickListener(this)
        ));

        // Hides the week-filler column header when the caller asked for none.
        if (!showWeekFiller)
            rootView.findViewById(R.id.tvWeekFiller).setVisibility(View.GONE);


        // Set Month Year header

        dayHeader = rootView.findViewById(R.id.day_header);
        monthLabel = rootView.findViewById(R.id.title_month);
        yearLabel = rootView.findViewById(R.id.title_year);
        monthLabel.setText(DateFormat.format("MMMM", this.calendar));
        yearLabel.setText(DateFormat.format("yyyy", this.calendar));

        gridContainer = rootView.findViewById(R.id.grid);
        this.dayCells = new TextView[]{
                (TextView) rootView.findViewById(R.id.grid_1),
                (TextView) rootView.findViewById(R.id.grid_2),
                (TextView) rootView.findViewById(R.id.grid_3),
                (TextView) rootView.findViewById(R.id.grid_4),
                (TextView) rootView.findViewById(R.id.grid_5),
                (TextView) rootView.findViewById(R.id.grid_6),
                (TextView) rootView.findViewById(R.id.grid_7),
                (TextView) rootView.findViewById(R.id.grid_8),
                (TextView) rootView.findViewById(R.id.grid_9),
                (TextView) rootView.findViewById(R.id.grid_10),
                (TextView) rootView.findViewById(R.id.grid_11),
                (TextView) rootView.findViewById(R.id.grid_12)};
        // Grid cells take touches rather than clicks, so onTouch can record the cell before the
        // gesture detector sees the event.
        for (TextView cell : this.dayCells) {
            cell.setOnTouchListener(this);
        }
        // The order must follow Calendar.MONTH, because showMonthPicker compares each index with
        // the calendar's month.
        monthNames = new String[]{
                context.getString(R.string.R_1000000000882), context.getString(R.string.R_1000000000883), context.getString(R.string.R_1000000000884), context.getString(R.string.R_1000000000885), context.getString(R.string.R_1000000000886), context.getString(R.string.R_1000000000887), context.getString(R.string.R_1000000000888), context.getString(R.string.R_1000000000889), context.getString(R.string.R_1000000000890), context.getString(R.string.R_1000000000891), context.getString(R.string.R_1000000000892), context.getString(R.string.R_1000000000893)};

        // All six header controls share onClick, which tells them apart by view id.
        monthLabel.setOnClickListener(this);
        yearLabel.setOnClickListener(this);
        Button leftMonth = rootView.findViewById(R.id.left_month_btn);
        leftMonth.setOnClickListener(this);
        Button rightMonth = rootView.findViewById(R.id.right_month_btn);
        rightMonth.setOnClickListener(this);
        Button leftYear = rootView.findViewById(R.id.left_year_btn);
        leftYear.setOnClickListener(this);
        Button rightYear = rootView.findViewById(R.id.right_year_btn);
        rightYear.setOnClickListener(this);


    }

    /**
     * Inflates the layout with no parent, sets it as the BottomSheetDialog's content, runs
     * initViews, labels the seven weekday headers and shows the dialog.
     */
    private void createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.date_picker_phone_fragment, null);
        TextView dayFirst = rootView.findViewById(R.id.tvDayFirst);
        TextView daySecond = rootView.findViewById(R.id.tvDaySecond);
        TextView dayThird = rootView.findViewById(R.id.tvDayThird);
        TextView dayFourth = rootView.findViewById(R.id.tvDayFourth);
        TextView dayFifth = rootView.findViewById(R.id.tvDayFifth);
        TextView daySixth = rootView.findViewById(R.id.tvDaySixth);
        TextView daySeven = rootView.findViewById(R.id.tvDaySeven);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(rootView);
        initViews();
        // getWeekDayNames must return at least seven names; indexes 0–6 fill the columns from left
        // to right.
        String[] weekDays = DateTimeUtils.getWeekDayNames(context);
        dayFirst.setText(weekDays[0]);
        daySecond.setText(weekDays[1]);
        dayThird.setText(weekDays[2]);
        dayFourth.setText(weekDays[3]);
        dayFifth.setText(weekDays[4]);
        daySixth.setText(weekDays[5]);
        daySeven.setText(weekDays[6]);

        dialog.show();
    }

    /**
     * Callback that receives the chosen date as text.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }

    /**
     * Same as the TextView form, but takes the date text directly; blank text falls back to
     * currentDate.
     */
    public TimecardDatePickerPopup(Context context, String dateView, String formatter, boolean showWeekFiller, int mode, int limit, OnDateSelectedListener listener) throws Exception {
        this.showWeekFiller = showWeekFiller;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.limit = limit;
        initGestureDetector();
        if (!CommonUtils.isBlank(String.valueOf(dateView))) {
            this.selectedDate = new SimpleDateFormat(formatter, Locale.getDefault()).
                    parse(String.valueOf(dateView));
        } else {
            this.selectedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(AdvanceTimecardFragment.currentDate);
        }
        createView(this.context);
    }

    // Pages the year grid by twelve years per step while years are shown
    void shiftYearPage(int direction) {
        // On the month grid the cells hold names, and parsing them as years below would fail.
        if (!showingYears) {
            return;
        }
        if (selectedCell != -1) {
            dayCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.ess_black_color));
            dayCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        // Reset before relabeling, so a page without the calendar's year has no mark.
        selectedCell = -1;
        // The page start comes from the first cell's text: with 1980 shown, direction 1 gives 1992
        // and -1 gives 1968.
        int value = Integer.parseInt(dayCells[0].getText().toString());
        int startCell = value + (direction * 12);

        for (int index = 0; index < 12; index++) {
            dayCells[index].setText(String.valueOf(startCell + index));
            // The calendar's year is marked only when it falls on the new page.
            if (startCell + index == calendar.get(Calendar.YEAR)) {
                dayCells[index].setTextColor(ContextCompat.getColor(context, R.color.white));
                dayCells[index].setBackgroundColor(ContextCompat.getColor(context,R.color.ess_main_blue));
                selectedCell = index;
            }
        }

    }
}
