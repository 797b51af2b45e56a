/*
 * Shows a dialog of selectable weeks next to an anchor TextView, with up to three year tabs above
 * one week list. onCreateView places the window according to where the anchor sits on screen, then
 * binds the views and fills them. When the WEEK_CALENDAR lookup map has entries, each year key
 * gets a tab; otherwise the list gets dates generated for the current year. Weeks earlier than the
 * current week are filtered out or muted by comparing them with formattedToday, a field that the
 * date generators and both adapters overwrite and that StringWeekAdapter reads when drawing. The
 * three-argument constructor supplies the anchor, and a dialog created without one dismisses
 * itself.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.views.ESSRelativeLayout;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class AvailabilityWeekSelectionFragment extends ThemedDialogFragment{

	/**
	 * Tag passed to AppLog by this class and by both inner adapters; the dollar signs wrap the
	 * simple class name.
	 */
	static final String logTag = "$" + AvailabilityWeekSelectionFragment.class.getSimpleName() + "$";
	private View rootView;
	private TextView currentYearText;
	private TextView nextYearText;
	private TextView nextToNextYearText;
	ESSRelativeLayout currentYearLayout;
	ESSRelativeLayout nextYearLayout;
	ESSRelativeLayout nextToNextYearLayout;
	private LinearLayout currentYearContainer;
	private LinearLayout nextYearContainer;
	private LinearLayout nextToNextYearContainer;
	ListView weekList;
	/**
	 * Maps each year key to that year's weeks. Because this is a TreeMap, its keys sort as
	 * strings, so four-digit years come out oldest first and keys[0] is the earliest year.
	 */
	TreeMap<String, ArrayList<ESSWeekCalendarData>> weekCalendarData;
	StringWeekAdapter yearAdapter;
	WeekCalendarAdapter weekAdapter;
	private ESSApplication app;
	/**
	 * Reference date string in AppGlobals.datePattern. populateYearViews and the two date
	 * generators set it to the start of this week, and WeekCalendarAdapter sets it to the start or
	 * end of this week depending on useStartDates, so its value depends on which of these ran
	 * last.
	 */
	String formattedToday = null;
	/**
	 * Fallback list of formatted dates, used only when the lookup map is null or empty.
	 */
	List<String> yearWeeks = new ArrayList<>();
	ArrayList<ESSWeekCalendarData> weekItems = new ArrayList<>();
	/**
	 * View the dialog is positioned against; null when the no-argument constructor was used.
	 */
	private TextView anchorView;
	/**
	 * Formatted date whose row gets the check mark; rows are matched to it by exact string
	 * equality.
	 */
	private String selectedDate;
	/**
	 * When true, rows show and compare each week's start date; when false, its end date.
	 */
	boolean useStartDates;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		super.onCreateView(inflater, parent, savedInstanceState);
		rootView = inflater.inflate(R.layout.ess_fragment_availability_week_selection, parent, false);
		app = (ESSApplication) getActivity().getApplicationContext();
		// Recreated through the no-argument constructor, the dialog has no anchor to open by or to
		// pick for, so it closes.
		if (anchorView == null) {
			dismiss();
			// Returning the inflated view keeps the result non-null even though the dialog is
			// closing.
			return rootView;
		}
		// Set Position
		Window window = getDialog().getWindow();
		// A transparent window background leaves only the layout's own drawing visible around the
		// popup.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		int location[] = new int[2];
		// location[0] is the anchor's x and location[1] its y in window coordinates;
		// startTopMarging takes the x and startRightMargin takes the y.
		anchorView.getLocationInWindow(location);
		int screenHeight = CommonUtils.getScreenHeight();
		int screenWidth = CommonUtils.getScreenWidth();
		int startTopMarging = location[0];
		int startRightMargin = location[1];
		// Once a gravity edge is set, wlp.x and wlp.y are offsets from that edge (RIGHT measures x
		// from the right, BOTTOM measures y from the bottom), so each branch pairs its offsets
		// with its gravity.
		WindowManager.LayoutParams wlp = window.getAttributes();
		// True when the anchor's y is at least about 56.5% of the screen height. For example, a
		// height of 2000 px gives 0.87*2000/2 = 870, so any y of 1130 or more counts as the lower
		// part and the dialog is raised by 400 dp.
		if (((screenHeight - startRightMargin) <= (0.87 * screenHeight / 2))) {
			// Anchor in the left half of the screen, meaning its x is at most half the width; the
			// else branch handles the right half.
			if (startTopMarging <= screenWidth / 2) {
				wlp.x = startTopMarging;
				wlp.y = startRightMargin - CommonUtils.dpToPixelsWithContext(400, getActivity());
				window.setAttributes(wlp);
				window.setGravity(Gravity.TOP | Gravity.RIGHT);
			} else {
				wlp.x = startTopMarging + CommonUtils.dpToPixelsWithContext(50, getActivity());
				wlp.y = startRightMargin - CommonUtils.dpToPixelsWithContext(400, getActivity());
				window.setAttributes(wlp);
				window.setGravity(Gravity.TOP | Gravity.LEFT);
			}
		} else {
			if (startTopMarging <= screenWidth / 2) {
				// A width of 0 means the anchor has not been measured yet, so a fixed 100 dp shift
				// is used instead of its width plus a 20 dp gap.
				if(anchorView != null && (anchorView.getWidth() != -1 &&
						anchorView.getWidth() != 0)){
					wlp.x = startTopMarging + anchorView.getWidth() + CommonUtils.dpToPixelsWithContext(20,
							getActivity());
				}else {
					wlp.x = startTopMarging + CommonUtils.dpToPixelsWithContext(100, getActivity());
				}
				wlp.y = startRightMargin + CommonUtils.dpToPixelsWithContext(100, getActivity());
				window.setAttributes(wlp);
				window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
			} else {
				// For anchors in the right half, the window is shifted 410 dp back from the
				// anchor's x.
				wlp.x = startTopMarging - CommonUtils.dpToPixelsWithContext(410, getActivity());
				wlp.y = startRightMargin + CommonUtils.dpToPixelsWithContext(100, getActivity());
				window.setAttributes(wlp);
				window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			}
		}
		// bindViews must run first, because populateYearViews writes to the text views and list
		// that bindViews looks up.
		bindViews();
		populateYearViews();
		return rootView;
	}
	@SuppressLint("ValidFragment")
	public AvailabilityWeekSelectionFragment(TextView anchorView, String selectedDate, boolean useStartDates) {
		this.anchorView = anchorView;
		this.selectedDate = selectedDate;
		this.useStartDates = useStartDates;
	}
	public AvailabilityWeekSelectionFragment(){
		super();
	}
	/**
	 * Fills the tabs and list from WEEK_CALENDAR when it has entries, and from generated dates
	 * otherwise.
	 */
	private void populateYearViews(){
		// reference date that earlier weeks are compared against
		formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
				.format(DateTimeUtils.startOfWeek(new Date()));
		// The TypeToken passes the full generic map type to the lookup, and the result is cast to
		// a raw TreeMap.
		weekCalendarData = (TreeMap) ESSDataLookups.getGlobalMapTyped(new TypeToken<TreeMap<String, ArrayList<ESSWeekCalendarData>>>() {}.getType(), "WEEK_CALENDAR");
		if (weekCalendarData != null && weekCalendarData.size() > 0) {
			// Keys come out in ascending order and indexes 0 to 2 feed the three tabs. With one
			// key only the first tab shows, with two the third is hidden, and keys past the third
			// get no tab.
			Object[] keys = weekCalendarData.keySet().toArray();
			currentYearText.setVisibility(View.VISIBLE);
			currentYearText.setText((String)keys[0]);
			// The list opens on the earliest year's weeks.
			weekItems = getWeeksOfYear(weekCalendarData, 0);
			if (weekCalendarData.size() > 1) {
				nextYearText.setVisibility(View.VISIBLE);
				nextYearText.setText((String)keys[1]);
				if(weekCalendarData.size() > 2) {
					nextToNextYearText.setVisibility(View.VISIBLE);
					nextToNextYearText.setText((String)keys[2]);
				} else {
					nextToNextYearText.setVisibility(View.GONE);
				}
			} else {
				nextYearText.setVisibility(View.GONE);
				nextToNextYearText.setVisibility(View.GONE);
			}
			weekList.setVisibility(View.VISIBLE);
			weekAdapter = new WeekCalendarAdapter(getActivity(), R.layout.ess_avail_selwk_item, weekItems, useStartDates);
			weekList.setAdapter(weekAdapter);
		} else {
			// fallback
			if(useStartDates) {
				yearWeeks = getStartDatesOfYear(0);
			} else {
				yearWeeks = getEndDatesOfYear(0);
			}
			yearAdapter = new StringWeekAdapter(getActivity(), R.layout.ess_avail_selwk_item, yearWeeks);
			weekList.setAdapter(yearAdapter);
			int thisYear = Calendar.getInstance().get(Calendar.YEAR);
			currentYearText.setText(thisYear+"");
			nextYearText.setText((thisYear+1)+"");
			nextToNextYearText.setText((thisYear+2)+"");
		}
	}
	/**
	 * Looks up every view in rootView and attaches the listeners; each tab listener receives this
	 * fragment.
	 */
	private void bindViews() {
		weekList = rootView.findViewById(R.id.lv_week_list);
		currentYearText = rootView.findViewById(R.id.tv_current_year);
		nextYearText = rootView.findViewById(R.id.tv_next_year);
		nextToNextYearText = rootView.findViewById(R.id.tv_next_to_next_year);
		currentYearLayout = rootView.findViewById(R.id.view_current_year);
		nextYearLayout = rootView.findViewById(R.id.view_next_year);
		nextToNextYearLayout = rootView.findViewById(R.id.view_next_to_next_year);
		currentYearContainer = rootView.findViewById(R.id.ll_current_year);
		nextYearContainer = rootView.findViewById(R.id.ll_next_year);
		nextToNextYearContainer = rootView.findViewById(R.id.ll_next_to_next_year);
		currentYearText.setOnClickListener(new FirstTabClickListener(this));
		nextYearText.setOnClickListener(new SecondTabClickListener(this));
		nextToNextYearText.setOnClickListener(new ThirdTabClickListener(this));
		// handling week item selection
		weekList.setOnItemClickListener(new AvailabilityItemClickListener(this));
	}
	/**
	 * Builds up to 52 formatted week-end dates for the year yearDiffFromCurrent years from now,
	 * keeping only those not before the start of the current week. Returns null if anything
	 * throws.
	 */
	final List<String> getEndDatesOfYear(int yearDiffFromCurrent) {
		try {
			List<String> dates = new ArrayList<String>(52);
			GregorianCalendar gc = (GregorianCalendar) GregorianCalendar.getInstance();
			gc.add(Calendar.YEAR, yearDiffFromCurrent);
			gc.set(Calendar.DATE, 1); // Jan 1st of the target year
			gc.set(Calendar.MONTH, Calendar.JANUARY);
			gc.set(Calendar.WEEK_OF_YEAR, 0);
			gc.set(Calendar.WEEK_OF_MONTH, 0);
			// WEEK_START values 1 to 7 pick Sunday through Saturday as the week's first day; any
			// other value falls back to Sunday.
			switch(ESSGlobalData.getInstance().getInt("WEEK_START")) {
				case 1:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					break;
				case 2:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					break;
				case 3:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
					break;
				case 4:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
					break;
				case 5:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
					break;
				case 6:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
					break;
				case 7:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
					break;
				default:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					break;
			}
			// Moving six days past the first day lands on the last day of that week, which is why
			// these are end dates.
			gc.add(Calendar.DAY_OF_WEEK,6);
			// reference date that earlier weeks are compared against
			formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
					.format(DateTimeUtils.startOfWeek(new Date()));
			// Parsing the formatted string back gives today the same precision as the pattern,
			// which is the precision the loop's dates are compared at.
			Date today = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(formattedToday);
			// fill up the weeks of the target year
			gc.set(Calendar.HOUR, 0);
			gc.set(Calendar.MINUTE, 0);
			gc.set(Calendar.SECOND, 0);
			gc.set(Calendar.MILLISECOND, 0);
			// The 7-day step comes before each read, so the first candidate is one week after the
			// anchor day. If that day is D, the candidates run D+7, D+14, ..., D+364.
			for (int i=0;i<52;i++) {
				gc.add(Calendar.DATE, 7);
				Date d = gc.getTime();
				// A date equal to the reference is kept, as is any later one.
				if(d.after(today) || d.equals(today)) {
					dates.add(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(gc.getTime()));
				}
			}
			return dates;
		} catch (Exception ex) {
			AppLog.error(logTag, ex);
			return null;
		}
	}
	/**
	 * Same steps as getEndDatesOfYear but without the six-day shift, so each date is the first day
	 * of a week.
	 */
	final List<String> getStartDatesOfYear(int yearDiffFromCurrent) {
		try {
			List<String> dates = new ArrayList<String>(52);
			GregorianCalendar gc = (GregorianCalendar) GregorianCalendar.getInstance();
			gc.add(Calendar.YEAR, yearDiffFromCurrent);
			gc.set(Calendar.DATE, 1); // Jan 1st of the target year
			gc.set(Calendar.MONTH, Calendar.JANUARY);
			gc.set(Calendar.WEEK_OF_YEAR, 0);
			gc.set(Calendar.WEEK_OF_MONTH, 0);
			switch(ESSGlobalData.getInstance().getInt("WEEK_START")) {
				case 1:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					break;
				case 2:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					break;
				case 3:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
					break;
				case 4:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
					break;
				case 5:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
					break;
				case 6:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
					break;
				case 7:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
					break;
				default:
					gc.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					break;
			}
			// reference date that earlier weeks are compared against
			formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
					.format(DateTimeUtils.startOfWeek(new Date()));
			Date today = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(formattedToday);
			// fill up the weeks of the target year
			gc.set(Calendar.HOUR, 0);
			gc.set(Calendar.MINUTE, 0);
			gc.set(Calendar.SECOND, 0);
			gc.set(Calendar.MILLISECOND, 0);
			for (int i=0;i<52;i++) {
				gc.add(Calendar.DATE, 7);
				Date d = gc.getTime();
				if(d.after(today) || d.equals(today)) {
					dates.add(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(gc.getTime()));
				}
			}
			return dates;
		} catch (Exception ex) {
			AppLog.error(logTag, ex);
			return null;
		}
	}
	/**
	 * Returns the week list for the key at position index in ascending order; an index at or past
	 * the key count throws ArrayIndexOutOfBoundsException.
	 */
	final ArrayList<ESSWeekCalendarData> getWeeksOfYear(TreeMap<String, ArrayList<ESSWeekCalendarData>> weeks, int index) {
		Object[] dataKeys = weeks.keySet().toArray();
		return weeks.get(dataKeys[index]);
	}
	class StringWeekAdapter extends ArrayAdapter<String> {
		/**
		 * Position-to-date map copied from the list at construction; a null list leaves it empty.
		 */
		private final HashMap<Integer, String> weeksStrings = new HashMap<>();

		StringWeekAdapter(Context context, int resource, List<String> weeks) {
			super(context, resource, weeks);
			for(int i = 0;weeks != null && i < weeks.size(); i++) {
				weeksStrings.put(i, weeks.get(i));
			}
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ess_avail_selwk_item, parent, false);
			ImageView checkImg = view.findViewById(R.id.im_check);
			TextView textView = view.findViewById(R.id.TV_text);
			String weekItem = weeksStrings.get(position);
			// Row text is that string resource, a space, then the date.
			textView.setText(getString(R.string.R_1000000000076)+" "+weekItem);
			if(weekItem.equals(selectedDate)){
				checkImg.setVisibility(View.VISIBLE);
			}
			else{
				checkImg.setVisibility(View.INVISIBLE);
			}
			try {
				// Indexes 0 and 1 of the styled array are read as colors, falling back to gray and
				// black when they don't resolve.
				int[] attrs = new int[] { R.color.ess_light_text, R.attr.ess_default_text_color };
				TypedArray ta = getActivity().obtainStyledAttributes(attrs);
				Date itemWeek = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(weekItem);
				Date today = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(formattedToday);
				// Dates strictly before formattedToday get the muted color, and equal or later
				// dates get the default text color. If formattedToday parses to day T, a row for
				// T-7 is gray and a row for T keeps the default color.
				if(!itemWeek.after(today) && !itemWeek.equals(today)) {
					textView.setTextColor(ta.getColor(0, Color.GRAY));
				} else {
					textView.setTextColor(ta.getColor(1, Color.BLACK));
				}
				ta.recycle();
			} catch (ParseException e) {
				// If the row date or the reference fails to parse, the row keeps the layout's
				// color.
				AppLog.error(logTag, e);
			}
			return view;
		}
	}
	/**
	 * Shows the weeks of one year. A week is kept only if its start date (or end date when
	 * useStartDates is false) is on or after the start (or end) of the current week.
	 */
	class WeekCalendarAdapter extends ArrayAdapter<ESSWeekCalendarData> {
		private Context context;
		private boolean useStartDates;
		/**
		 * Filtered weeks keyed by contiguous display position; getCount and getView read this map,
		 * while the list passed to super stays unfiltered.
		 */
		private final HashMap<Integer, ESSWeekCalendarData> weeks = new HashMap<>();
		public WeekCalendarAdapter(Context context, int resource, List<ESSWeekCalendarData> weeksTemp, boolean useStartDates) {
			super(context, resource, weeksTemp);
			this.useStartDates = useStartDates;
			weeks.clear();
			try {
				int count = 0;
				// For example, ten input weeks whose first three fall before the reference give
				// display positions 0 to 6, mapped to inputs 3 to 9.
				for (int i = 0; weeksTemp != null && i < weeksTemp.size(); i++) {
					if (useStartDates) {
						// The reference is recomputed for each week, using the same end of the
						// week (start or end) as the date it is compared with.
						formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
								.format(DateTimeUtils.startOfWeek(new Date()));
					} else {
						formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
								.format(DateTimeUtils.endOfWeek(new Date()));
					}
					String dt = useStartDates ? weeksTemp.get(i).getFormattedStartDate()
							: weeksTemp.get(i).getFormattedEndDate();
					Date date = null;
					try {
						date = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(dt);
						Date today = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
								.parse(formattedToday);
						if (date.after(today) || date.equals(today)) {
							weeks.put(count++, weeksTemp.get(i));
						}
					} catch (ParseException e) {
						AppLog.error(logTag, e);
					}
				}
				// context is set only after the loop finishes; getView inflates rows through it.
				this.context = context;
			} catch (Exception ex) {
				AppLog.error(logTag, ex);
			}
		}
		@Override
		public int getCount() {
			// Counts only the filtered weeks, not the list passed to super.
			return weeks.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ess_avail_selwk_item, parent, false);

			ImageView image = view.findViewById(R.id.im_check);
			TextView textView = view.findViewById(R.id.TV_text);
			try {
				if (useStartDates) {
					// Refreshes the shared formattedToday before the comparison below.
					formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
							.format(DateTimeUtils.startOfWeek(new Date()));
				} else {
					formattedToday = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
							.format(DateTimeUtils.endOfWeek(new Date()));
				}
				ESSWeekCalendarData weekItem = weeks.get(position);
				// A position with no entry yields a row with empty text and the layout's default
				// check visibility.
				if (weekItem != null) {
					String weekText = useStartDates ? weekItem.getFormattedStartDate()
							: weekItem.getFormattedEndDate();
					textView.setText(getContext().getString(R.string.R_1000000000076) + " " + weekText);
					if (weekText.equals(selectedDate)) {
						image.setVisibility(View.VISIBLE);
					} else {
						image.setVisibility(View.INVISIBLE);
					}
					Date itemWeek = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
							.parse(weekText);
					Date today = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
							.parse(formattedToday);
					// Earlier weeks get ess_white_color text, and the current and later weeks get
					// ess_black_color.
					if (!itemWeek.after(today) && !itemWeek.equals(today)) {
						textView.setTextColor(
								ContextCompat.getColor(getContext(), R.color.ess_white_color));
					} else {
						textView.setTextColor(
								ContextCompat.getColor(getContext(), R.color.ess_black_color));
					}
				}
			} catch (Exception ex) {
				// Any failure here is logged, and the row is returned as far as it was filled.
				AppLog.error(logTag, ex);
			}
			return view;
		}
	}
}
