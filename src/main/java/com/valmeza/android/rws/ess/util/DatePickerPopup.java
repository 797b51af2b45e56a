/*
 * Shows a date picker in a bottom sheet. It reads the starting date from a TextView and returns
 * the chosen date to that view and to a DateSelectionListener. One GregorianCalendar holds the
 * position on screen: the day-grid adapter, the nav buttons and the gesture listener all change
 * it, and refreshDisplay redraws from it. A twelve-cell grid is reused for month names or a page
 * of years, and its highlighted cell is tracked in selectedIndex. The constructor inflates and
 * shows the sheet, and then initViews wires everything up, so rootView exists before any lookup.
 */
package com.valmeza.android.rws.ess.util;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date picker shown in a bottom sheet. Mode 1 adds an eighth column to the day grid;
 * mode 3 picks only a month and year from a grid of months.
 */
public class DatePickerPopup extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    static final String logTag = "$" + DatePickerPopup.class.getSimpleName() + "$";
    /**
     * These are the only mode values tested; any other value gives the plain seven-column day
     * grid.
     */
    private static final int MODE_WEEK = 1;
    private static final int MODE_YEAR = 3;

    /** Calendar shared with month/week grid adapter. */
    public GregorianCalendar calendar;

    /** Callback notified when the user picks a date. */
    DateSelectionListener callback;
    Context context;

    RecyclerView recyclerView;
    private MonthCalendarAdapter adapter;
    private GridLayoutManager layoutManager;
    LinearLayout gridLayout; // month/year selector grid (toggled with the day grid)
    LinearLayout dayHeaderLayout;
    TextView[] cells; // 12 cells reused for month names OR year numbers

    /**
     * Set on each touch from the touched view's tag ("1" to "12" becomes 0 to 11); the gesture
     * listener reads it on tap.
     */
    int touchedIndex; // cell index where the user pressed; -1 if none
    /**
     * Index of the cell currently drawn white on blue; set to -1 once that colouring is cleared.
     */
    int selectedIndex; // cell index highlighted
    /**
     * Decides how a tap is read: as a year number taken from the cell text, or as a month index.
     * It also decides whether a fling pages the grid.
     */
    boolean yearMode; // true when the grid is showing years (titleYear clicked)
    private int weekStart = Calendar.SUNDAY;
    private TextView monthTitle;
    private TextView yearTitle;
    private TextView dayHeaderFirst;
    private TextView dayHeaderSecond;
    private TextView dayHeaderThird;
    private TextView dayHeaderFourth;
    private TextView dayHeaderFifth;
    private TextView dayHeaderSixth;
    private TextView dayHeaderSeventh;
    private String[] monthArray;

    TextView targetView = null;
    Date selectedDate = null;
    SimpleDateFormat formatter = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private boolean weekMode;
    /**
     * Compact mode has no day grid or adapter, and a month tap completes the selection.
     */
    boolean compactMode;
    private GestureDetector gestureDetector;
    /**
     * Gets this popup so it can read and change the calendar, cells and view fields directly.
     */
    private GestureDetector.OnGestureListener onGestureListener = new CalendarGestureListener(this);
    BottomSheetDialog bottomSheetDialog;

    /**
     * Creates no views and shows nothing; only the four-argument constructor builds and shows the
     * sheet.
     */
    @SuppressLint("ValidFragment")
    public DatePickerPopup() {
    }

    /**
     * Constructs a new date picker.
     */
    @SuppressLint("ValidFragment")
    public DatePickerPopup(final Context context, TextView tview, int mode, DateSelectionListener listener) {
        this.targetView = tview;
        weekMode = mode == MODE_WEEK;
        compactMode = mode == MODE_YEAR;
        this.context = context;
        this.callback = listener;
        gestureDetector = new GestureDetector(context, onGestureListener);
        // Defaults to today, which stays in place when the field is blank or its text fails to
        // parse.
        selectedDate = new Date();
        try {
            if (!CommonUtils.isBlank(targetView.getText().toString())) {
                String curPeriod = String.valueOf(targetView.getText());
                // The text is parsed with the same pattern the picker later writes back:
                // AppGlobals.datePattern for day picking, or "MMMM yyyy" in compact mode.
                if (!compactMode) {
                    selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(curPeriod);
                } else {
                    SimpleDateFormat cDFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                    selectedDate = cDFormat.parse(curPeriod);
                }
                // Also records the parsed starting date globally as a "yyyyMMdd" string; this only
                // happens when the field had text.
                AppGlobals.syncDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        // Builds and shows the sheet at once, so creating the object is enough to display it.
        showPicker(this.context);
    }

    /**
     * Dispatches clicks on the month/year nav arrows and the title toggles.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_month_btn) {
            previousMonth();
            // A hidden day grid means the month/year grid was showing, so arrow navigation
            // switches back to days and clears the grid highlight.
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                dayHeaderLayout.setVisibility(View.VISIBLE);
                if (selectedIndex != -1) {
                    cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
                    cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    selectedIndex = -1;
                }
            }
            refreshDisplay();
        } else if (v.getId() == R.id.right_month_btn) {
            nextMonth();
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                dayHeaderLayout.setVisibility(View.VISIBLE);
                if (selectedIndex != -1) {
                    cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
                    cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    selectedIndex = -1;
                }
            }
            refreshDisplay();
        } else if (v.getId() == R.id.left_year_btn) {
            previousYear();
            // In compact mode the day grid is always hidden, so this branch always runs; the month
            // grid is rebuilt so the current month is highlighted again.
            if (recyclerView.getVisibility() == View.GONE) {
                if (!compactMode) {
                    recyclerView.setVisibility(View.VISIBLE);
                    gridLayout.setVisibility(View.GONE);
                    dayHeaderLayout.setVisibility(View.VISIBLE);
                }
                if (selectedIndex != -1) {
                    cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
                    cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    selectedIndex = -1;
                }
                if (compactMode) showMonthGrid();
            }
            refreshDisplay();
        } else if (v.getId() == R.id.right_year_btn) {
            nextYear();
            if (recyclerView.getVisibility() == View.GONE) {
                if (!compactMode) {
                    recyclerView.setVisibility(View.VISIBLE);
                    gridLayout.setVisibility(View.GONE);
                    dayHeaderLayout.setVisibility(View.VISIBLE);
                }
                if (selectedIndex != -1) {
                    cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
                    cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    selectedIndex = -1;
                }
                if (compactMode) showMonthGrid();
            }
            refreshDisplay();
        } else if (v.getId() == R.id.title_month) {
            showMonthGrid();
        } else if (v.getId() == R.id.title_year) {
            showYearGrid();
        }
    }

    /**
     * Serves both the root view and every grid cell; a view whose tag is blank leaves touchedIndex
     * at -1, so a tap there changes no date.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchedIndex = -1;
        if (!CommonUtils.isBlank((String) v.getTag()))
            touchedIndex = Integer.parseInt((String) v.getTag()) - 1;
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Pages the year grid by twelve years in direction dir, but only while years are shown. The
     * first cell's text is the base; e.g. 2016 with dir 1 gives 2028 to 2039. Only a year equal to
     * the calendar's is highlighted, so pages without it end with nothing selected.
     */
    void shiftYearRange(int dir) {
        if (yearMode) {
            if (selectedIndex != -1) {
                cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
                cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            selectedIndex = -1;
            int afirstyear = Integer.parseInt(cells[0].getText().toString());
            afirstyear = afirstyear + 12 * dir;
            for (int i = 0; i < 12; i++) {
                cells[i].setText(afirstyear + i + "");
                if (afirstyear + i == calendar.get(Calendar.YEAR)) {
                    cells[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                    cells[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
                    selectedIndex = i;
                }
            }
        }
    }

    /**
     * Wires up the recycler view, headers and month/year nav buttons.
     */
    private void initViews() {
        // The calendar starts at selectedDate, and the adapter is built around this same object,
        // so navigation here shows up in the day grid.
        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        calendar.setTime(selectedDate);
        recyclerView = rootView.findViewById(R.id.cal_recycler_view);
        if (!compactMode) {
            // Week mode adds an eighth column to the day grid.
            if (weekMode) layoutManager = new GridLayoutManager(this.context, 8);
            else layoutManager = new GridLayoutManager(this.context, 7);
            layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MonthCalendarAdapter(this.context, calendar, "", "", weekMode);
            recyclerView.setAdapter(adapter);
            // Day taps go to DayClickListener through the RecyclerView item touch listener.
            recyclerView.addOnItemTouchListener(new
                    RecyclerItemClickListener(this.context, new DayClickListener(this)));
        }
        // The week filler column header is shown only when the day grid has eight columns.
        if (!weekMode) rootView.findViewById(R.id.tvWeekFiller).setVisibility(View.GONE);
        dayHeaderLayout = rootView.findViewById(R.id.day_header);
        monthTitle = rootView.findViewById(R.id.title_month);
        yearTitle = rootView.findViewById(R.id.title_year);
        monthTitle.setText(android.text.format.DateFormat.format("MMMM", calendar));
        yearTitle.setText(android.text.format.DateFormat.format("yyyy", calendar));
        gridLayout = rootView.findViewById(R.id.grid);
        rootView.setOnTouchListener(this);
        // Cell order matches month indices 0 to 11, which onTouch derives from each cell's tag.
        cells = new TextView[]{rootView.findViewById(R.id.grid_1),
                rootView.findViewById(R.id.grid_2), rootView.findViewById(R.id.grid_3),
                rootView.findViewById(R.id.grid_4), rootView.findViewById(R.id.grid_5),
                rootView.findViewById(R.id.grid_6), rootView.findViewById(R.id.grid_7),
                rootView.findViewById(R.id.grid_8), rootView.findViewById(R.id.grid_9),
                rootView.findViewById(R.id.grid_10), rootView.findViewById(R.id.grid_11),
                rootView.findViewById(R.id.grid_12)
        };
        for (TextView tv : cells) {
            tv.setOnTouchListener(this);
        }
        // Month labels for cells 0 to 11; showMonthGrid matches them against Calendar.MONTH by
        // index.
        monthArray = new String[]{
                context.getString(R.string.R_1000000000882),
                context.getString(R.string.R_1000000000883),
                context.getString(R.string.R_1000000000884),
                context.getString(R.string.R_1000000000885),
                context.getString(R.string.R_1000000000886),
                context.getString(R.string.R_1000000000887),
                context.getString(R.string.R_1000000000888),
                context.getString(R.string.R_1000000000889),
                context.getString(R.string.R_1000000000890),
                context.getString(R.string.R_1000000000891),
                context.getString(R.string.R_1000000000892),
                context.getString(R.string.R_1000000000893)};

        monthTitle.setOnClickListener(this);
        yearTitle.setOnClickListener(this);
        Button leftBtn = rootView.findViewById(R.id.left_month_btn);
        leftBtn.setOnClickListener(this);
        Button rightBtn = rootView.findViewById(R.id.right_month_btn);
        rightBtn.setOnClickListener(this);

        Button leftBtnyear = rootView.findViewById(R.id.left_year_btn);
        leftBtnyear.setOnClickListener(this);
        Button rightbtnyear = rootView.findViewById(R.id.right_year_btn);
        rightbtnyear.setOnClickListener(this);

        // Compact mode hides the day grid and the month arrows, leaving only year navigation and
        // the month grid.
        if (compactMode) {
            recyclerView.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
            showMonthGrid();
        }
    }

    /**
     * Clears the old highlight before relabelling the cells, then highlights the calendar's
     * current month. The day header is made INVISIBLE instead of GONE, so it keeps its space.
     */
    final void showMonthGrid() {
        if (selectedIndex != -1) {
            cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
            cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        gridLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        dayHeaderLayout.setVisibility(View.INVISIBLE);
        yearMode = false;
        for (int i = 0; i < 12; i++) {
            cells[i].setText(monthArray[i]);
            if (i == calendar.get(Calendar.MONTH)) {
                cells[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                cells[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
                selectedIndex = i;
            }
        }
    }

    private void showYearGrid() {
        if (selectedIndex != -1) {
            cells[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
            cells[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        gridLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        dayHeaderLayout.setVisibility(View.INVISIBLE);
        yearMode = true;
        int currentyear = calendar.get(Calendar.YEAR);
        // Years are paged in blocks of twelve that start at a multiple of 12; e.g. 2025 % 12 = 9,
        // so the page runs from 2016 to 2027 with cell 9 highlighted.
        int firstyear = currentyear - currentyear % 12;
        for (int i = 0; i < 12; i++) {
            cells[i].setText(firstyear + i + "");
            if (firstyear + i == calendar.get(Calendar.YEAR)) {
                cells[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                cells[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
                selectedIndex = i;
            }
        }
    }

    /**
     * Advances the calendar to the next month.
     */
    protected void nextMonth() {
        // From the last month, jumps to the first month of the next year on day 1. Other months
        // use add, which keeps the day but pins it to the new month's length.
        if (this.calendar.get(Calendar.MONTH) == this.calendar
                .getActualMaximum(Calendar.MONTH)) {
            this.calendar.set((this.calendar.get(Calendar.YEAR) + 1),
                    this.calendar.getActualMinimum(Calendar.MONTH), 1);
        } else {
            this.calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * add keeps the month and pins the day, so 29 Feb 2024 becomes 28 Feb 2025.
     */
    protected void nextYear() {
        this.calendar.add(Calendar.YEAR, 1);
    }

    /**
     * Moves the calendar back one month.
     */
    protected void previousMonth() {
        // From the first month, jumps to the last month of the previous year, reset to day 1.
        if (this.calendar.get(Calendar.MONTH) == this.calendar
                .getActualMinimum(Calendar.MONTH)) {
            this.calendar.set((this.calendar.get(Calendar.YEAR) - 1),
                    this.calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            this.calendar.add(Calendar.MONTH, -1);
        }
    }

    protected void previousYear() {
        this.calendar.add(Calendar.YEAR, -1);
    }

    /**
     * Refreshes the month/year title and re-renders the grid body.
     */
    public void refreshDisplay() {
        // The adapter exists only outside compact mode, so compact mode updates just the titles.
        if (!compactMode) {
            adapter.populateDates();
            adapter.notifyDataSetChanged();
        }
        monthTitle.setText(android.text.format.DateFormat.format("MMMM", calendar));
        yearTitle.setText(android.text.format.DateFormat.format("yyyy", calendar));
    }

    /**
     * Inflates the layout and caches the seven weekday header labels. It shows the bottom sheet
     * before initViews runs, then fills the headers with DateTimeUtils.getWeekDayNames, whose
     * first seven entries are used in order.
     */
    private void showPicker(final Context context) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.datepicker_fragment, null);

        dayHeaderFirst = rootView.findViewById(R.id.tvDayFirst);
        dayHeaderSecond = rootView.findViewById(R.id.tvDaySecond);
        dayHeaderThird = rootView.findViewById(R.id.tvDayThird);
        dayHeaderFourth = rootView.findViewById(R.id.tvDayFourth);
        dayHeaderFifth = rootView.findViewById(R.id.tvDayFifth);
        dayHeaderSixth = rootView.findViewById(R.id.tvDaySixth);
        dayHeaderSeventh = rootView.findViewById(R.id.tvDaySeven);

        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.show();
        initViews();

        String[] dayArray = DateTimeUtils.getWeekDayNames(context);
        dayHeaderFirst.setText(dayArray[0]);
        dayHeaderSecond.setText(dayArray[1]);
        dayHeaderThird.setText(dayArray[2]);
        dayHeaderFourth.setText(dayArray[3]);
        dayHeaderFifth.setText(dayArray[4]);
        dayHeaderSixth.setText(dayArray[5]);
        dayHeaderSeventh.setText(dayArray[6]);
    }

    /**
     * Callback contract for date selections.
     */
    public interface DateSelectionListener {
        /**
         * Receives the selected date as the exact text just written into the target view.
         */
        void onDateSelected(String selectedDate);
    }

    /**
     * Set once by showPicker; initViews and every grid method look up views through it.
     */
    private View rootView;
}
