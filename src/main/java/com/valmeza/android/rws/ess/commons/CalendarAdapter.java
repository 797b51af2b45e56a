/*
 * Feeds a month grid of date cells to an Android adapter view. The constructor moves the given
 * calendar to day 1 of its month and keeps the original date as todayDate. buildCalendarGrid then
 * fills the static dates list with "yyyy-MM-dd" strings for whole weeks, from the last days of the
 * previous month into the next. getView and isEnabled read each day number back and, using
 * leadingBlanks and the position, treat outside days as white, unclickable cells. Summaries keyed
 * by a yyyyMMdd integer and events keyed by a yyyyMMdd string colour and mark in-month cells.
 */
package com.valmeza.android.rws.ess.commons;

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

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSSimpleDaySummary;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {

	private static final String TAG = "$"+CalendarAdapter.class.getSimpleName() + "$";
	private Calendar calendar;
	private Context context;
	/**
	 * Static, so every instance shares it and each rebuild replaces whatever grid another adapter
	 * built.
	 */
	private static List<String> dates = new ArrayList<String>();
	/**
	 * Keyed by the cell date as an integer, e.g. "2024-03-15" becomes 20240315.
	 */
	private HashMap<Integer, ESSSimpleDaySummary> summaries;
	/**
	 * Keyed by the cell date without dashes, e.g. "20240315".
	 */
	private Map<String,ArrayList<ESSDisplayEventsData>> events;
	private View selectedView;
	/**
	 * Taken from the date passed to the constructor, not the clock; the matching cell is drawn
	 * bold.
	 */
	public String todayDate;
	private ArrayList<String> pendingDates;
	private GregorianCalendar gridCalendar;
	/**
	 * One more than the number of previous-month cells at the start of the grid.
	 */
	private int leadingBlanks;
	/**
	 * Instantiates a new calendar adapter.
	 *
	 * @param context
	 *            the context
	 * @param monthDate
	 *            the month date
	 */
	public CalendarAdapter(Context context, GregorianCalendar monthDate) {
		Locale.setDefault(Locale.getDefault());
		// A cast, not a copy: setting day 1 below also changes the caller's calendar.
		calendar = (Calendar) monthDate;
		// Cloned before day 1 is set, so todayDate keeps the original day.
		GregorianCalendar todayCal = (GregorianCalendar) monthDate.clone();
		this.context = context;
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		pendingDates = new ArrayList<String>();
		todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(todayCal.getTime());
		buildCalendarGrid();
	}

	/**
	 * Gets the number of days in the previous month.
	 *
	 * @return the number of days in the previous month
	 */
	private int daysInPreviousMonth() {
		// In January the previous month is December of the prior year; otherwise one month back.
		// gridCalendar is left on day 1 of that month for the grid builder.
		if (calendar.get(GregorianCalendar.MONTH) == calendar
				.getActualMinimum(GregorianCalendar.MONTH)) {
			gridCalendar
					.set(calendar.get(GregorianCalendar.YEAR) - 1,
							calendar.getActualMaximum(GregorianCalendar.MONTH),
							1);
		} else {
			gridCalendar.set(GregorianCalendar.MONTH,
					calendar.get(GregorianCalendar.MONTH) - 1);
		}
		return gridCalendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
	}

	public void setEvents(Map<String,ArrayList<ESSDisplayEventsData>> events) {
		this.events = events;
	}

	/**
	 * Builds the calendar grid.
	 */
	public void buildCalendarGrid(){

		// Cleared so a rebuild starts from an empty grid.
		pendingDates.clear();
		CalendarAdapter.getDates().clear();
		Locale.setDefault(Locale.getDefault());

		// A stored value other than Calendar's day constants (SUNDAY 1 to SATURDAY 7) falls back
		// to Sunday.
		int weekStart = ESSGlobalData.getInstance().getInt("WEEK_START");
		switch(weekStart){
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

			case Calendar.SATURDAY:
				calendar.setFirstDayOfWeek(Calendar.SATURDAY);
				break;

			case Calendar.SUNDAY:
				calendar.setFirstDayOfWeek(Calendar.SUNDAY);
				break;

			default:
				calendar.setFirstDayOfWeek(Calendar.SUNDAY);
				break;
		}

		// create clone to work on and add extra days to end
		gridCalendar = (GregorianCalendar) calendar.clone();

		// determine the leading blank spaces
		leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK);
		leadingBlanks -= calendar.getFirstDayOfWeek();
		// Example: Monday weeks (2) and a month starting Sunday (1) give 1 - 2 = -1, then -1 + 7 +
		// 1 = 7, so six previous-month cells; Sunday weeks and a Wednesday start (4) give 4 - 1 +
		// 1 = 4, so three.
		if (leadingBlanks < 0) {
			leadingBlanks += 7;
			leadingBlanks += 1;
		} else {
			leadingBlanks += 1;
		}

		// determine the trailing blank spaces
		Double numbersOfDaysOfMonth = calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) / 7.0;


		// add any extra days
		int i;
		double count;
		// Row count is ceil((leadingBlanks - 1 + days) / 7), covering the borrowed leading cells
		// and the month's days. For example, 31 days with leadingBlanks 6 gives ceil(36 / 7) = 6.
		count = Math.ceil((calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + leadingBlanks - 1) / 7.0);

		// Whole rows only, e.g. 6 rows give 42 cells; cells past the month's end hold next-month
		// days.
		int totalNumbersOfDays = ((int) count * 7);

		// finally prepare the calendar dates
		String date;
		// Also moves gridCalendar to the previous month, which the clone below relies on, so this
		// call must come first.
		int day = daysInPreviousMonth();
		day -=  (leadingBlanks - 1);
		GregorianCalendar dateCal = (GregorianCalendar) gridCalendar.clone();
		// Starts at the first borrowed day, e.g. a 30-day previous month and leadingBlanks 4 give
		// 30 - 3 = 27, so cells run 28, 29, 30, then 1.
		dateCal.set(Calendar.DAY_OF_MONTH,day + 1);
		for(i=0;i<totalNumbersOfDays;i++)
		{
			date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateCal.getTime());
			// add rolls over month and year ends, so the run continues into the next month.
			dateCal.add(Calendar.DAY_OF_MONTH,1);
			getDates().add(date);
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

	/**
	 * Highlights the given view and resets the previously highlighted one.
	 *
	 * @param selectedView
	 *            the view to highlight
	 * @return the highlighted view
	 */
	public View highlightView(View selectedView) {
		// Puts the previously highlighted cell back to normal weight before bolding the new one.
		if(this.selectedView != null) {
			TextView dateTV =   this.selectedView.findViewById(R.id.date);
			dateTV.setTypeface(null, Typeface.NORMAL);
		}

		this.selectedView = selectedView;
		TextView dateTV = selectedView.findViewById(R.id.date);
		dateTV.setTypeface(null, Typeface.BOLD);

		return  selectedView;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		try {
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.ess_thm2_111_cal_item, null);
			}
			TextView dateTV = row.findViewById(R.id.date);
			ImageView calIV = row.findViewById(R.id.date_icon);
			ImageView shiftIV = row.findViewById(R.id.shift_icon);
			ImageView blackoutIV = row.findViewById(R.id.blackout_icon);
			ImageView specialDayIV = row.findViewById(R.id.special_day_icon);
			ImageView storeEventIV = row.findViewById(R.id.store_event_icon);

			// A recycled row keeps styling from its old position, so the background and both icons
			// are reset first.
			dateTV.setBackground(null);

			calIV.setVisibility(View.GONE);
			shiftIV.setVisibility(View.GONE);

			// Takes the day part and strips leading zeros, e.g. "2024-03-05" gives "5".
			String[] day_color = getDates().get(position).split("-");
			String theDay = day_color[2];
			theDay = theDay.replaceFirst("^0*", ""); //day w/ no leading 0
			boolean background = false;

			// Previous-month cells have a day above 1 in the first leadingBlanks positions.
			// Next-month cells have a day below 7 past index 28, where in-month days are at least
			// 24. Both get white text, no clicks and no summary styling.
			if ((Integer.parseInt(theDay) > 1) && position < leadingBlanks) {
				dateTV.setTextColor(Color.WHITE);
				row.setClickable(false);
				row.setFocusable(false);
				background = true;
			} else if ((Integer.parseInt(theDay) < 7) && position > 28) {
				dateTV.setTextColor(Color.WHITE);
				row.setClickable(false);
				row.setFocusable(false);
				background = true;
			}
			else {
				// In-month cells use the theme's default text colour, or white if the attribute is
				// unset.
				int[] arr = new int[] {R.attr.ess_default_text_color};
				TypedArray dayXML = context.obtainStyledAttributes(arr);
				dateTV.setTextColor(dayXML.getColor(0, Color.WHITE));
				dayXML.recycle();
			}

			if ((getDates().get(position)).equals(todayDate)){
				selectedView = highlightView(row);
			}
			dateTV.setText(theDay);
			// E.g. "20240315", used directly as the event key and parsed to the summary key; a
			// failed parse leaves the key 0.
			String currentDate = getDates().get(position).replaceAll("-","");
			int iCurrentDate = 0;
			try
			{
				iCurrentDate = Integer.parseInt(currentDate);
			}
			catch (NumberFormatException e){
				AppLog.error(TAG,e);
			}

			if(summaries != null&&summaries.get(iCurrentDate) != null && !background) {
				// Five theme drawables, indexed 0 to 4 in the order the shift checks below use
				// them.
				int[] arr = new int[] {R.attr.ess_avail_shift_dot_icon,R.attr.ess_extra_work_shift_dot_icon,R.attr.ess_advertised_shift_dot_icon,R.attr.ess_swapshift_shift_dot_icon,R.attr.ess_offered_shift_dot_icon};
				TypedArray shiftFlagXML = context.obtainStyledAttributes(arr);

				boolean blackout = false;

				if(events != null && events.containsKey(currentDate)) {
					ArrayList<ESSDisplayEventsData> dayEvents = events.get(currentDate);
					for (int i = 0; i < dayEvents.size(); i++) {
						ESSDisplayEventsData showEvent = dayEvents.get(i);
						// A day counts as blacked out when any of its events is a holiday with
						// category "B".
						if(showEvent.isHoliday() && showEvent.getCategory().equals("B"))
								blackout = true;
					}

				}
				// Later checks win: schedule green, then day-off red, then the blackout colour.
				if(summaries.get(iCurrentDate).isSchedule()){
					dateTV.setBackgroundColor(context.getResources().getColor(R.color.ess_schedule_green));
					dateTV.setTextColor(Color.BLACK);
				}
				if(summaries.get(iCurrentDate).isDayOff()){
					dateTV.setBackgroundColor(context.getResources().getColor(R.color.ess_day_off_red));
					dateTV.setTextColor(Color.WHITE);

				}
				if(blackout) {
					dateTV.setBackgroundColor(context.getResources().getColor(R.color.ess_blackout_day));
					dateTV.setTextColor(Color.WHITE);
				}

				if(summaries.get(iCurrentDate).isTimeOff()){
					calIV.setVisibility(View.VISIBLE);
				}

				// Only one shift icon shows; the first flag that matches in this order picks it.
				if(summaries.get(iCurrentDate).isResponsesToAvailableShifts()){
					shiftIV.setVisibility(View.VISIBLE);
					shiftIV.setImageDrawable(shiftFlagXML.getDrawable(0));
				}
				else if(summaries.get(iCurrentDate).isExtraWorkRequests()){
					shiftIV.setVisibility(View.VISIBLE);
					shiftIV.setImageDrawable(shiftFlagXML.getDrawable(1));
				}
				else if(summaries.get(iCurrentDate).isAdvertisedShiftRequests()){
					shiftIV.setVisibility(View.VISIBLE);
					shiftIV.setImageDrawable(shiftFlagXML.getDrawable(2));
				}
				else if(summaries.get(iCurrentDate).isSwapShiftRequests()){
					shiftIV.setVisibility(View.VISIBLE);
					shiftIV.setImageDrawable(shiftFlagXML.getDrawable(3));
				}
				else if(summaries.get(iCurrentDate).isResponsesToExtraWorkRequests()){
					shiftIV.setVisibility(View.VISIBLE);
					shiftIV.setImageDrawable(shiftFlagXML.getDrawable(4));
				}
				shiftFlagXML.recycle();
			}
		}
		catch (NumberFormatException e)
		{
			AppLog.error(TAG,e);
		}
		return row;
	}

	@Override
	public boolean areAllItemsEnabled () {
		// Returning false makes the list ask isEnabled for each position.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {

		// Same outside-day rule as getView, so borrowed days can't be selected.
		String[] day_color = getDates().get(position).split("-");
		String theDay = day_color[2];
		theDay = theDay.replaceFirst("^0*", ""); //day w/ no leading 0

		if ((Integer.parseInt(theDay) > 1) && position < leadingBlanks) {
			return false;
		} else if ((Integer.parseInt(theDay) < 7) && position > 28) {
			return false;
		}
		return true;
	}

	public void setSummaries(HashMap<Integer, ESSSimpleDaySummary> summaries){
		this.summaries = summaries;
	}

	/**
	 * Gets the dates.
	 *
	 * @return current dateList
	 */
	public static List<String> getDates() {
		// Returns the live shared list, not a copy.
		return dates;
	}

}
