/*
 * Date picker dialog that opens beside a TextView and takes the field's current text as its
 * starting date. The user can step by month or year, switch to a 12-cell month or year grid, or
 * pick a day from a week calendar list. The four-argument constructor sets the field, mode and
 * listener. onCreateView then places the window relative to the field and calls setDayNames, which
 * builds the views through initViews and fills the day headers. One GregorianCalendar drives
 * navigation, both grids and the titles, and refreshCalendar redraws from it after each move.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.views.RecyclerItemClickListener;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ESSDatePickerFragment2 extends ThemedDialogFragment
    implements View.OnClickListener, View.OnTouchListener {

  /**
   * Log tag, also used by DateCellClickListener.
   */
  static final String TAG = "$" + ESSDatePickerFragment2.class.getSimpleName() + "$";

  /**
   * Stays null unless the four-argument constructor ran; onCreateView checks it to detect a
   * recreated dialog.
   */
  TextView inputView = null;
  /**
   * Start date for the calendar in initViews; DateCellClickListener overwrites it with the tapped
   * day.
   */
  Date selectedDate = null;

  LinearLayout gridLayout, dayHeader;
  /**
   * The twelve grid cells are reused: they show month names in month mode and years in year mode.
   * selectedIndex points at the highlighted cell, or is -1 when none is highlighted.
   */
  TextView[] monthViews;
  private String[] monthNames;
  private TextView monthTitle;
  private TextView yearTitle;
  /**
   * Parses the day-cell tags in DateCellClickListener; the text shown in the field uses
   * AppGlobals.datePattern instead.
   */
  SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

  private View rootView;
  GregorianCalendar calendar;
  RecyclerView recyclerView;
  private WeekCalendarAdapter adapter;

  private GestureDetector gestureDetector;

  /**
   * Set when weekPicker is 1 and adds an eighth column; monthPickerOnly is set when weekPicker is
   * 3. Any other value gives a plain 7-column day picker.
   */
  private boolean withWeekFiller;
  boolean monthPickerOnly;

  Context context;
  OnDateSelectedListener listener;

  /**
   * This leaves context, inputView and listener null, so only the four-argument constructor gives
   * a working dialog; recreated through this one, the dialog closes in onCreateView.
   */
  @SuppressLint("ValidFragment") public ESSDatePickerFragment2() {
  }

  /**
   * At the calendar's minimum month it jumps to the last month of the previous year on day 1.
   * Otherwise add keeps the day, clamped to the month's length. Example: January 31, 2024 becomes
   * December 1, 2023, while March 31, 2024 becomes February 29, 2024.
   */
  private void previousMonth() {
    if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
      calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
    } else {
      calendar.add(Calendar.MONTH, -1);
    }
  }

  /**
   * add clamps an invalid day, so February 29, 2024 becomes February 28, 2023.
   */
  private void previousYear() {
    calendar.add(Calendar.YEAR, -1);
  }

  /**
   * The month arrows go through showDays, which always returns to the day list. The year arrows go
   * through refreshDays, which keeps the month grid in month-only mode. The two titles open the
   * grids.
   */
  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.left_month_btn:
        previousMonth();
        showDays();
        break;
      case R.id.left_year_btn:
        previousYear();
        refreshDays();
        break;
      case R.id.right_month_btn:
        nextMonth();
        showDays();
        break;
      case R.id.right_year_btn:
        nextYear();
        refreshDays();
        break;
      case R.id.title_month:
        showMonthGrid();
        break;
      case R.id.title_year:
        showYearGrid();
        break;
      default:
        break;
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Recreated through the no-argument constructor, the dialog has no date field to open by or
    // to pick for, so it closes.
    if (inputView == null) {
      dismiss();
      return null;
    }
    // Inflates with the stored context rather than the supplied inflater, and with no parent.
    LayoutInflater i = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootView = i.inflate(R.layout.ess_date_picker_dialog_fragment, null);

    SwipeGestureListener gl = new SwipeGestureListener(ESSDatePickerFragment2.this);
    gestureDetector = new GestureDetector(getActivity(), gl);

    // The transparent background leaves only the layout's own shape visible around the picker.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    Window window = getDialog().getWindow();
    int[] location = new int[2];
    // The field's position in window coordinates decides which corner the dialog is anchored to.
    inputView.getLocationInWindow(location);
    int inputX = location[0];  // X
    int inputY = location[1]; // Y
    int screenHeight = CommonUtils.getScreenHeight();
    int screenWidth = CommonUtils.getScreenWidth();

    WindowManager.LayoutParams params = window.getAttributes();

    // Checks whether the space below the field is at most 43.5% of the screen height (0.87 / 2).
    // If so, the dialog is raised 430 dp above the field; otherwise it sits 125 dp below. Example:
    // with screenHeight 2000 and inputY 1200, 800 <= 870, so the upper placement applies.
    if ((screenHeight - inputY) <= ((screenHeight * 0.87) / 2)) {
      //Area Below the textView is less than half of Whole Screen

      if (inputX <= (screenWidth / 2)) {
        //Area Left of the textView is Less than Half of screen
        params.x = inputX;
        params.y = inputY - CommonUtils.dpToPixelsWithContext(430, getActivity());
        window.setAttributes(params);
        // With RIGHT gravity the window manager measures params.x from the right screen edge, and
        // with TOP gravity it measures params.y from the top.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
      } else {
        //Area Left of the textView is more than half of screen
        params.x = inputX + CommonUtils.dpToPixelsWithContext(20, getActivity());
        params.y = inputY - CommonUtils.dpToPixelsWithContext(430, getActivity());
        window.setAttributes(params);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
      }
    } else {
      //Area Below the textView is greater than half of Whole Screen

      if (inputX <= (screenWidth / 2)) {
        //Area Left of the textView is Less than Half of screen
        if (inputView != null
            && (inputView.getWidth() != -1 && inputView.getWidth() != 0)) {
          // A width of 0, as before layout, falls back to a fixed 100 dp offset instead of the
          // field's own width.
          params.x = inputX + inputView.getWidth() + CommonUtils.dpToPixelsWithContext(20,
              getActivity());
        } else {
          params.x = inputX + CommonUtils.dpToPixelsWithContext(100, getActivity());
        }
        params.y = inputY + CommonUtils.dpToPixelsWithContext(125, getActivity());

        window.setAttributes(params);
        // With BOTTOM gravity, params.y is measured upward from the bottom screen edge.
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
      } else {
        //Area Left of the textView is more than half of screen
        params.x = inputX - CommonUtils.dpToPixelsWithContext(300, getActivity());
        params.y = inputY + CommonUtils.dpToPixelsWithContext(125, getActivity());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
      }
    }
    // setDayNames also runs initViews, so every view reference and listener is set up from this
    // call.
    setDayNames(context);

    return rootView;
  }

  /**
   * Receives the chosen date already formatted with AppGlobals.datePattern.
   */
  public interface OnDateSelectedListener {

    void onDateSelected(String date);
  }

  @SuppressLint("ClickableViewAccessibility") @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Turns a cell tag "1" to "12" into index 0 to 11; a view with a blank tag leaves -1. The
    // event itself is passed to the gesture detector, whose result becomes the return value.
    touchedIndex = -1;
    if (!CommonUtils.isBlank((String) v.getTag())) {
      touchedIndex = (Integer.parseInt((String) v.getTag()) - 1);
    }
    return gestureDetector.onTouchEvent(event);
  }

  /**
   * Coming back from a grid, it shows the day list and header again and resets the highlighted
   * cell to black on white. It then redraws from the calendar in every case.
   */
  private void showDays() {
    try {
      if (recyclerView.getVisibility() == View.GONE) {

        recyclerView.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);
        dayHeader.setVisibility(View.VISIBLE);

        if (selectedIndex != -1) {
          monthViews[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
          monthViews[selectedIndex].setBackgroundColor(
              ContextCompat.getColor(context, R.color.white));
          selectedIndex = -1;
        }
      }
      refreshCalendar();
    } catch (Exception e) {
      AppLog.error(TAG, e);
    }
  }

  /**
   * Does the same as showDays, except in month-only mode. There the day list stays hidden and the
   * month grid is redrawn so the highlight follows the calendar.
   */
  private void refreshDays() {
    try {
      if (recyclerView.getVisibility() == View.GONE) {

        if (!monthPickerOnly) {
          recyclerView.setVisibility(View.VISIBLE);
          gridLayout.setVisibility(View.GONE);
          dayHeader.setVisibility(View.VISIBLE);
        }

        if (selectedIndex != -1) {
          monthViews[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
          monthViews[selectedIndex].setBackgroundColor(
              ContextCompat.getColor(context, R.color.white));
          selectedIndex = -1;
        }

        if (monthPickerOnly) {
          showMonthGrid();
        }
      }

      refreshCalendar();
    } catch (Exception e) {
      AppLog.error(TAG, e);
    }
  }

  @SuppressLint("ClickableViewAccessibility") private void initViews() {
    // Must run after rootView is inflated; the calendar starts at selectedDate, which is today
    // unless the field text parsed.
    calendar = (GregorianCalendar) GregorianCalendar.getInstance();
    calendar.setTime(selectedDate);

    recyclerView = rootView.findViewById(R.id.cal_recycler_view);

    if (!monthPickerOnly) {
      RecyclerView.LayoutManager mLayoutManager;
      // Eight columns leave room for the week filler column; seven hold only the days.
      if (withWeekFiller) {
        mLayoutManager = new GridLayoutManager(this.context, 8);
      } else {
        mLayoutManager = new GridLayoutManager(this.context, 7);
      }
      ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new SingleSpanLookup(this));
      recyclerView.setLayoutManager(mLayoutManager);

      // The adapter is given this same calendar object, and refreshCalendar asks it to repopulate
      // after each move.
      adapter = new WeekCalendarAdapter(this.context, calendar, "", "", withWeekFiller);
      recyclerView.setAdapter(adapter);

      recyclerView.addOnItemTouchListener(
          new RecyclerItemClickListener(this.context, new DateCellClickListener(this)));
    }

    // The filler header cell exists in the layout and is hidden unless weekPicker was 1.
    if (!withWeekFiller) {
      rootView.findViewById(R.id.tvWeekFiller).setVisibility(View.GONE);
    }

    dayHeader = rootView.findViewById(R.id.day_header);
    monthTitle = rootView.findViewById(R.id.title_month);
    yearTitle = rootView.findViewById(R.id.title_year);

    monthTitle.setText(DateFormat.format("MMMM", calendar));
    yearTitle.setText(DateFormat.format("yyyy", calendar));

    gridLayout = rootView.findViewById(R.id.grid);
    // The root and each grid cell route touches to onTouch, so gestures over the grid reach the
    // gesture detector.
    rootView.setOnTouchListener(this);
    monthViews = new TextView[] {
        rootView.findViewById(R.id.grid_1), rootView.findViewById(R.id.grid_2),
        rootView.findViewById(R.id.grid_3), rootView.findViewById(R.id.grid_4),
        rootView.findViewById(R.id.grid_5), rootView.findViewById(R.id.grid_6),
        rootView.findViewById(R.id.grid_7), rootView.findViewById(R.id.grid_8),
        rootView.findViewById(R.id.grid_9), rootView.findViewById(R.id.grid_10),
        rootView.findViewById(R.id.grid_11), rootView.findViewById(R.id.grid_12)
    };

    for (TextView tv : monthViews) {
      tv.setOnTouchListener(this);
    }
    // Twelve labels indexed like Calendar.MONTH (0 to 11), which showMonthGrid compares against.
    monthNames = new String[] {
        context.getString(R.string.R_1000000000882), context.getString(R.string.R_1000000000883),
        context.getString(R.string.R_1000000000884), context.getString(R.string.R_1000000000885),
        context.getString(R.string.R_1000000000886), context.getString(R.string.R_1000000000887),
        context.getString(R.string.R_1000000000888), context.getString(R.string.R_1000000000889),
        context.getString(R.string.R_1000000000890), context.getString(R.string.R_1000000000891),
        context.getString(R.string.R_1000000000892), context.getString(R.string.R_1000000000893)
    };

    monthTitle.setOnClickListener(this);
    yearTitle.setOnClickListener(this);

    Button leftMonthBtn = rootView.findViewById(R.id.left_month_btn);
    leftMonthBtn.setOnClickListener(this);
    Button rightMonthBtn = rootView.findViewById(R.id.right_month_btn);
    rightMonthBtn.setOnClickListener(this);

    Button leftYearBtn = rootView.findViewById(R.id.left_year_btn);
    leftYearBtn.setOnClickListener(this);
    Button rightYearBtn = rootView.findViewById(R.id.right_year_btn);
    rightYearBtn.setOnClickListener(this);

    // Month-only mode hides the day list and the month arrows, leaving only the year arrows and
    // the month grid.
    if (monthPickerOnly) {
      recyclerView.setVisibility(View.GONE);
      leftMonthBtn.setVisibility(View.GONE);
      rightMonthBtn.setVisibility(View.GONE);
      showMonthGrid();
    }
  }

  /**
   * Both start at 0 by Java default, not -1, so the first grid shown resets cell 0's colors before
   * highlighting.
   */
  int selectedIndex, touchedIndex;
  // Keeps track if the grid display is month or year
  boolean yearMode;

  /**
   * Clears the old highlight and relabels all twelve cells with month names. It then highlights
   * the calendar's current month and records its index. The day header becomes INVISIBLE rather
   * than GONE, so it keeps its space in the layout.
   */
  final void showMonthGrid() {

    if (selectedIndex != -1) {
      monthViews[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
      monthViews[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }
    gridLayout.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    dayHeader.setVisibility(View.INVISIBLE);
    yearMode = false;
    for (int i = 0; i < 12; i++) {
      monthViews[i].setText(monthNames[i]);
      if (i == calendar.get(Calendar.MONTH)) {
        monthViews[i].setTextColor(ContextCompat.getColor(context, R.color.white));
        monthViews[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
        selectedIndex = i;
      }
    }
  }

  private void showYearGrid() {
    if (selectedIndex != -1) {
      monthViews[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
      monthViews[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }
    gridLayout.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    dayHeader.setVisibility(View.INVISIBLE);
    yearMode = true;
    // Pages start at a multiple of 12. For 2025, 2025 % 12 = 9, so the grid shows 2016 to 2027
    // with 2025 at index 9.
    int baseYear = calendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) % 12;
    for (int i = 0; i < 12; i++) {
      monthViews[i].setText("" + (baseYear + i));
      if ((baseYear + i) == calendar.get(Calendar.YEAR)) {
        monthViews[i].setTextColor(ContextCompat.getColor(context, R.color.white));
        monthViews[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
        selectedIndex = i;
      }
    }
  }

  final void refreshCalendar() {
    // In month-only mode no adapter is ever created, so only the titles are refreshed.
    if (!monthPickerOnly) {
      adapter.populateDates();
      adapter.notifyDataSetChanged();
    }

    monthTitle.setText(DateFormat.format("MMMM", calendar));
    yearTitle.setText(DateFormat.format("yyyy", calendar));
  }

  private void nextMonth() {
    // From the last month it moves to the first month of the next year on day 1, so December 31,
    // 2024 becomes January 1, 2025. Otherwise add clamps the day, so January 31, 2024 becomes
    // February 29, 2024.
    if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
      calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.getActualMinimum(Calendar.MONTH), 1);
    } else {
      calendar.add(Calendar.MONTH, 1);
    }
  }

  private void nextYear() {
    calendar.add(Calendar.YEAR, 1);
  }

  /**
   * Looks up the seven header views, builds the rest through initViews, and fills the headers from
   * DateTimeUtils.getWeekDayNames, which must return at least seven names.
   */
  private void setDayNames(Context mContext) {
    TextView dayName1, dayName2, dayName3, dayName4, dayName5, dayName6, dayName7;
    dayName1 = rootView.findViewById(R.id.tvDayFirst);
    dayName2 = rootView.findViewById(R.id.tvDaySecond);
    dayName3 = rootView.findViewById(R.id.tvDayThird);
    dayName4 = rootView.findViewById(R.id.tvDayFourth);
    dayName5 = rootView.findViewById(R.id.tvDayFifth);
    dayName6 = rootView.findViewById(R.id.tvDaySixth);
    dayName7 = rootView.findViewById(R.id.tvDaySeven);
    initViews();

    String[] dayNames = DateTimeUtils.getWeekDayNames(mContext);
    dayName1.setText(dayNames[0]);
    dayName2.setText(dayNames[1]);
    dayName3.setText(dayNames[2]);
    dayName4.setText(dayNames[3]);
    dayName5.setText(dayNames[4]);
    dayName6.setText(dayNames[5]);
    dayName7.setText(dayNames[6]);
  }

  /**
   * @param context - context used for views and resources
   * @param view - The TextView that the selected date will be displayed in
   * @param weekPicker - 1 to include the week number column, 3 for a month grid picker
   * @param listener - Callback interface
   */
  @SuppressLint("ValidFragment") public ESSDatePickerFragment2(Context context, TextView view,
      int weekPicker, OnDateSelectedListener listener) {

    this.inputView = view;
    this.withWeekFiller = weekPicker == 1;
    this.monthPickerOnly = weekPicker == 3;

    this.context = context;
    this.listener = listener;

    //default date to open picker
    selectedDate = new Date();

    // The field text is parsed by mode: AppGlobals.datePattern for day pickers and "MMMM yyyy" for
    // month-only. A blank field or a failed parse keeps today. Only a successful parse also stores
    // the date as yyyyMMdd in AppGlobals.syncDate, for example "20240305".
    try {
      if (!CommonUtils.isBlank(inputView.getText().toString())) {
        String textInTxt = String.valueOf(inputView.getText());
        if (!this.monthPickerOnly) {
          this.selectedDate =
              (new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())).parse(textInTxt);
        } else {
          this.selectedDate =
              (new SimpleDateFormat("MMMM yyyy", Locale.getDefault())).parse(textInTxt);
        }

        AppGlobals.syncDate =
            new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);
      }
    } catch (Exception e) {
      AppLog.error(TAG, e);
    }
  }

  /**
   * Has an effect only in year mode. It moves the page by shift times 12 years, starting from the
   * year in cell 0; for example, 2016 with shift -1 gives 2004 to 2015. The calendar year is
   * highlighted only if it falls on the new page; otherwise selectedIndex stays -1.
   */
  void shiftYearGrid(int shift) {
    if (yearMode) {
      if (selectedIndex != -1) {
        monthViews[selectedIndex].setTextColor(ContextCompat.getColor(context, R.color.black));
        monthViews[selectedIndex].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
      }
      selectedIndex = -1;
      int baseYear = Integer.parseInt(monthViews[0].getText().toString()) + (12 * shift);
      for (int i = 0; i < 12; i++) {
        monthViews[i].setText("" + (baseYear + i));
        if ((baseYear + i) == calendar.get(Calendar.YEAR)) {
          monthViews[i].setTextColor(ContextCompat.getColor(context, R.color.white));
          monthViews[i].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
          selectedIndex = i;
        }
      }
    }
  }
}
