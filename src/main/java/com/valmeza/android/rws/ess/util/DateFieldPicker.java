/*
 * Builds a date picker inside a BottomSheetDialog. The constructor parses the anchor TextView's
 * text into selectedDate; then inflateView inflates the layout, shows the dialog and calls
 * initViews, which wires the day RecyclerView, a twelve-cell month/year grid and the arrow
 * buttons. All navigation changes the shared GregorianCalendar `calendar`, and refresh redraws the
 * day adapter and the titles from it. selectedCell holds the highlighted grid cell, or -1 when
 * none is highlighted, and it is cleared before the grid is repainted. In headerOnly mode no day
 * adapter is ever created.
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
 * Date picker shown in a bottom sheet, with a day view and month/year grids.
 */
public class DateFieldPicker extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

	static final String TAG = "$" + DateFieldPicker.class.getSimpleName() + "$";

	private String[] monthNames;
	private TextView monthTitle;
	private TextView yearTitle;
	private TextView dayFirst, daySecond, dayThird, dayFourth, dayFifth, daySixth, daySeventh;
	public GregorianCalendar calendar;
	private MonthCalendarAdapter adapter;
	LinearLayout gridLayout, dayHeader;
	OnDateSelectedListener listener;
	private boolean hasWeekFiller;
	boolean headerOnly;
	boolean showingYears;
	/**
	 * selectedCell is -1 when no grid cell is highlighted. touchedCell is the zero-based index of
	 * the grid cell that onTouch saw last.
	 */
	int selectedCell, touchedCell;
	RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	TextView[] gridCells;
	boolean autoDismiss;
	private GestureDetector gestureDetector;
	BottomSheetDialog dialog;
	Context context;
	private View contentView;
	TextView anchorView = null;
	Date selectedDate = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * This listener is created when the field is initialised, before the constructor body builds
	 * gestureDetector from it.
	 */
	private GestureDetector.OnGestureListener gestureListener = new DatePickerGestureListener(this);

	/**
	 * This constructor inflates nothing and shows no dialog.
	 */
	@SuppressLint("ValidFragment")
	public DateFieldPicker() {}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.left_month_btn) {
			previousMonth();
			// If the month/year grid was showing (the recycler is gone), the arrow returns to the
			// day view and drops the grid highlight.
			if (recyclerView.getVisibility() == View.GONE) {
				recyclerView.setVisibility(View.VISIBLE);
				gridLayout.setVisibility(View.GONE);
				dayHeader.setVisibility(View.VISIBLE);

				if (selectedCell != -1) {
					gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
					gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
					selectedCell = -1;
				}
			}
			refresh();
		} else if (view.getId() == R.id.right_month_btn) {
			nextMonth();
			if (recyclerView.getVisibility() == View.GONE) {
				recyclerView.setVisibility(View.VISIBLE);
				gridLayout.setVisibility(View.GONE);
				dayHeader.setVisibility(View.VISIBLE);

				if (selectedCell != -1) {
					gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
					gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
					selectedCell = -1;
				}
			}
			refresh();
		} else if (view.getId() == R.id.left_year_btn) {
			previousYear();
			if (recyclerView.getVisibility() == View.GONE) {
				// In headerOnly mode the grid stays on screen, and showMonthGrid repaints it for
				// the new year instead of switching to the day view.
				if (!headerOnly) {
					recyclerView.setVisibility(View.VISIBLE);
					gridLayout.setVisibility(View.GONE);
					dayHeader.setVisibility(View.VISIBLE);
				}

				if (selectedCell != -1) {
					gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
					gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
					selectedCell = -1;
				}

				if (headerOnly)
					showMonthGrid();
			}
			refresh();
		} else if (view.getId() == R.id.right_year_btn) {
			nextYear();
			if (recyclerView.getVisibility() == View.GONE) {
				if (!headerOnly) {
					recyclerView.setVisibility(View.VISIBLE);
					gridLayout.setVisibility(View.GONE);
					dayHeader.setVisibility(View.VISIBLE);
				}

				if (selectedCell != -1) {
					gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
					gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
					selectedCell = -1;
				}

				if (headerOnly)
					showMonthGrid();
			}
			refresh();
		} else if (view.getId() == R.id.title_month) {
			showMonthGrid();
		} else if (view.getId() == R.id.title_year) {
			showYearGrid();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Grid cells are tagged "1" to "12", so a tag of "5" gives index 4. Views without a tag,
		// such as the content view, leave the value at -1.
		touchedCell = -1;
		if (!CommonUtils.isBlank((String) view.getTag())) {
			touchedCell = Integer.parseInt((String) view.getTag()) - 1;
		}

		return gestureDetector.onTouchEvent(motionEvent);
	}

	public interface OnDateSelectedListener {
		void onDateSelected(String date);
	}

	private void initViews() {

		calendar = (GregorianCalendar) GregorianCalendar.getInstance();

		// selectedDate has to be set before this point; the constructor sets it before it calls
		// inflateView.
		calendar.setTime(selectedDate);

		recyclerView = contentView.findViewById(R.id.cal_recycler_view);
		if (!headerOnly) {
			// Eight columns leave room for the extra week column; otherwise there is one column
			// per weekday.
			if (hasWeekFiller) layoutManager = new GridLayoutManager(context, 8);
			else layoutManager = new GridLayoutManager(context, 7);
			layoutManager.setSpanSizeLookup(new SingleSpanLookup(this));

			recyclerView.setLayoutManager(layoutManager);

			// adapter that lays out the days of the month
			adapter = new MonthCalendarAdapter(context, calendar, "", "", hasWeekFiller);

			// set up the RecyclerView
			recyclerView.setAdapter(adapter);
			recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new DateFieldDayClickListener(this)));
		}

		if (!hasWeekFiller) {
			contentView.findViewById(R.id.tvWeekFiller).setVisibility(View.GONE);
		}

		dayHeader = contentView.findViewById(R.id.day_header);
		monthTitle = contentView.findViewById(R.id.title_month);
		yearTitle = contentView.findViewById(R.id.title_year);

		monthTitle.setText(DateFormat.format("MMMM", calendar));
		yearTitle.setText(DateFormat.format("yyyy", calendar));

		gridLayout = contentView.findViewById(R.id.grid);
		contentView.setOnTouchListener(this);

		gridCells = new TextView[]{
				contentView.findViewById(R.id.grid_1),
				contentView.findViewById(R.id.grid_2),
				contentView.findViewById(R.id.grid_3),
				contentView.findViewById(R.id.grid_4),
				contentView.findViewById(R.id.grid_5),
				contentView.findViewById(R.id.grid_6),
				contentView.findViewById(R.id.grid_7),
				contentView.findViewById(R.id.grid_8),
				contentView.findViewById(R.id.grid_9),
				contentView.findViewById(R.id.grid_10),
				contentView.findViewById(R.id.grid_11),
				contentView.findViewById(R.id.grid_12),
		};

		// Grid touches go to onTouch, which records the cell and hands the event to the gesture
		// detector for taps and flings.
		for (TextView gridCell : gridCells) gridCell.setOnTouchListener(this);

		monthNames = new String[]{
				context.getString(R.string.R_1000000000882), context.getString(R.string.R_1000000000883), context.getString(R.string.R_1000000000884),
				context.getString(R.string.R_1000000000885), context.getString(R.string.R_1000000000886), context.getString(R.string.R_1000000000887),
				context.getString(R.string.R_1000000000888), context.getString(R.string.R_1000000000889), context.getString(R.string.R_1000000000890),
				context.getString(R.string.R_1000000000891), context.getString(R.string.R_1000000000892), context.getString(R.string.R_1000000000893)
		};

		monthTitle.setOnClickListener(this);
		yearTitle.setOnClickListener(this);

		Button leftMonthButton = contentView.findViewById(R.id.left_month_btn);
		leftMonthButton.setOnClickListener(this);

		Button rightMonthButton = contentView.findViewById(R.id.right_month_btn);
		rightMonthButton.setOnClickListener(this);

		Button leftYearButton = contentView.findViewById(R.id.left_year_btn);
		leftYearButton.setOnClickListener(this);

		Button rightYearButton = contentView.findViewById(R.id.right_year_btn);
		rightYearButton.setOnClickListener(this);

		// With headerOnly, the day list and the month arrows are hidden, leaving only the year
		// arrows and the month grid.
		if (headerOnly) {
			recyclerView.setVisibility(View.GONE);
			leftMonthButton.setVisibility(View.GONE);
			rightMonthButton.setVisibility(View.GONE);
			showMonthGrid();
		}
	}

	final void showMonthGrid() {
		// The old highlight is cleared first, so only one cell shows as selected after the
		// repaint.
		if (selectedCell != -1) {
			gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
			gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}

		gridLayout.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		dayHeader.setVisibility(View.INVISIBLE);
		showingYears = false;

		for (int month = 0; month < 12; month++) {
			gridCells[month].setText(monthNames[month]);
			// Calendar.MONTH counts from 0, which lines up with the gridCells index and the
			// monthNames order.
			if (month == calendar.get(Calendar.MONTH)) {
				gridCells[month].setTextColor(ContextCompat.getColor(context, R.color.white));
				gridCells[month].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
				selectedCell = month;
			}
		}
	}

	private void showYearGrid() {

		if (selectedCell != -1) {
			gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
			gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}

		gridLayout.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		dayHeader.setVisibility(View.INVISIBLE);
		showingYears = true;

		// The page starts at the year rounded down to a multiple of twelve. For example, 2030 % 12
		// = 2, so the page shows 2028 to 2039.
		int firstYear = calendar.get(Calendar.YEAR) - (calendar.get(Calendar.YEAR) % 12);
		for (int year = 0; year < 12; year++) {
			gridCells[year].setText("" + (firstYear + year));
			if ((firstYear + year) == calendar.get(Calendar.YEAR)) {
				gridCells[year].setTextColor(ContextCompat.getColor(context, R.color.white));
				gridCells[year].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
				selectedCell = year;
			}
		}
	}

	/**
	 * At the last month it moves to the first month of the next year with day 1. Otherwise only
	 * the month changes and the day is kept, limited to the new month's length.
	 */
	protected void nextMonth() {
		if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
			calendar.set((calendar.get(Calendar.YEAR) + 1), calendar.getActualMinimum(Calendar.MONTH), 1);
		} else {
			calendar.add(Calendar.MONTH, 1);
		}
	}

	protected void nextYear() {
		calendar.add(Calendar.YEAR, 1);
	}

	protected void previousMonth() {
		// In the first month this jumps to the last month of the previous year on day 1. In other
		// months, add keeps the day but clamps it, so day 31 moving into a 30-day month becomes
		// day 30.
		if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
			calendar.set((calendar.get(Calendar.YEAR) - 1), calendar.getActualMaximum(Calendar.MONTH), 1);
		} else {
			calendar.add(Calendar.MONTH, -1);
		}
	}

	protected void previousYear() {
		// Adding or subtracting years clamps the day of month as well, so the 29th of February
		// becomes the 28th in a non-leap year.
		calendar.add(Calendar.YEAR, -1);
	}

	public void refresh() {
		// A headerOnly picker has no adapter, so only the titles are updated.
		if (!headerOnly) {
			adapter.populateDates();
			adapter.notifyDataSetChanged();
		}

		monthTitle.setText(DateFormat.format("MMMM", calendar));
		yearTitle.setText(DateFormat.format("yyyy", calendar));
	}

	private void inflateView(Context context) {

		// The layout is inflated without a parent; the dialog's setContentView attaches it.
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.datepicker_fragment, null);

		dayFirst = contentView.findViewById(R.id.tvDayFirst);
		daySecond = contentView.findViewById(R.id.tvDaySecond);
		dayThird = contentView.findViewById(R.id.tvDayThird);
		dayFourth = contentView.findViewById(R.id.tvDayFourth);
		dayFifth = contentView.findViewById(R.id.tvDayFifth);
		daySixth = contentView.findViewById(R.id.tvDaySixth);
		daySeventh = contentView.findViewById(R.id.tvDaySeven);

		dialog = new BottomSheetDialog(context);

		dialog.setContentView(contentView);

		dialog.show();


		// initViews reads headerOnly, hasWeekFiller and selectedDate, all of which the constructor
		// sets before it calls this method.
		initViews();

		// configure week-day headers
		String[] weekDay = DateTimeUtils.getWeekDayNames(context);
		// The seven header labels take indices 0 to 6 of the array returned by getWeekDayNames.
		dayFirst.setText(weekDay[0]);
		daySecond.setText(weekDay[1]);
		dayThird.setText(weekDay[2]);
		dayFourth.setText(weekDay[3]);
		dayFifth.setText(weekDay[4]);
		daySixth.setText(weekDay[5]);
		daySeventh.setText(weekDay[6]);
	}

	@SuppressLint("ValidFragment")
	public DateFieldPicker(Context context, TextView anchorView, boolean autoDismiss, int mode, OnDateSelectedListener listener) {

		this.anchorView = anchorView;

		// mode 1 shows the week column, mode 3 shows only the month/year grid
		this.hasWeekFiller = mode == 1;
		this.headerOnly = mode == 3;
		this.context = context;
		this.listener = listener;
		this.autoDismiss = autoDismiss;

		gestureDetector = new GestureDetector(context, gestureListener);

		// The picker defaults to today. If the anchor text is blank or does not parse, this value
		// stays because the assignment never happens.
		selectedDate = new Date();

		try {
			if (!CommonUtils.isBlank(this.anchorView.getText().toString())) {
				String date = String.valueOf(this.anchorView.getText());

				// Month/year pickers expect anchor text in the form "MMMM yyyy"; other pickers use
				// AppGlobals.datePattern.
				if (!headerOnly)
					selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(date);
				else
					selectedDate = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).parse(date);
				// AppGlobals.syncDate is updated only when the anchor text was parsed
				// successfully.
				AppGlobals.syncDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

		inflateView(context);
	}

	// moves the year grid by the given number of twelve-year pages
	void shiftYearPage(int by) {
		// This does nothing while the month grid is showing.
		if (showingYears) {
			if (selectedCell != -1) {
				gridCells[selectedCell].setTextColor(ContextCompat.getColor(context, R.color.black));
				gridCells[selectedCell].setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			}
			selectedCell = -1;

			// The new page is worked out from the year in the first cell. With 2028 there and by =
			// 1, the cells become 2040 to 2051. The current year is highlighted only if it falls
			// on that page.
			int firstYear = Integer.parseInt(gridCells[0].getText().toString()) + by * 12;

			for (int year = 0; year < 12; year++) {
				gridCells[year].setText("" + (firstYear + year));
				if ((firstYear + year) == calendar.get(Calendar.YEAR)) {
					gridCells[year].setTextColor(ContextCompat.getColor(context, R.color.white));
					gridCells[year].setBackgroundColor(ContextCompat.getColor(context, R.color.ess_main_blue));
					selectedCell = year;
				}
			}
		}
	}
}
