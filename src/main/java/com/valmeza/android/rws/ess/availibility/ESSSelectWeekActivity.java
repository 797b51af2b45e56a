/*
 * Lets the user pick a start or end week for availability from a list of week dates grouped under
 * clickable labels. init reads the selected week, the mode, the menu code and the end week from
 * the intent. If a WEEK_CALENDAR map is stored in ESSGlobalData, it shows the weeks under that
 * map's first key through WeekCalendarAdapter; otherwise it generates weekly dates for the current
 * year with buildStartWeeks or buildEndWeeks and shows them through WeekStringAdapter. Both
 * adapters judge past weeks by comparing formatted dates against todayText, a field that the
 * activity, the builders and the calendar adapter all rewrite. Taps on labels, rows and the back
 * button go to separate listener classes that hold this activity.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.views.ESSRelativeLayout;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class ESSSelectWeekActivity extends BaseActivity {
	
	/**
	 * Log tag passed to every AppLog.error call in this class: the simple class name wrapped in
	 * dollar signs.
	 */
	final static String TAG = "$" + ESSSelectWeekActivity.class.getSimpleName() + "$";

	/**
	 * Weeks grouped under string keys. Because a TreeMap keeps its keys sorted, keys[0], keys[1]
	 * and keys[2] in init are the first three in sorted order, and key 0 supplies the weeks that
	 * are listed.
	 */
	TreeMap<String, ArrayList<ESSWeekCalendarData>> weekCalendar;
	ListView weekListView;
	ESSRelativeLayout currYearLayout, nextYearLayout, nextToNextYearLayout;
    /**
     * True when choosing a start week and false for an end week. It comes from the isStartWeek
     * extra and decides which builder, title, check-mark rule and colour rule apply.
     */
    Boolean isStartWeek;
    /**
     * Only one of these two adapters is built by init: the string adapter when no week calendar is
     * stored, and the calendar adapter otherwise.
     */
    WeekStringAdapter weekStringAdapter;
    WeekCalendarAdapter weekCalendarAdapter;
    private TextView titleView;
    /**
     * Always formatted with AppGlobals.datePattern. Holds the start of the current week after init
     * and after either builder, but the end of the current week whenever the calendar adapter runs
     * in end mode. Its value therefore depends on which of these ran last.
     */
    String todayText = null; 
    /**
     * Compared with each row's date string to decide where the check mark goes, so it must use the
     * AppGlobals.datePattern pattern.
     */
    private String selectedWeek = "";
    List<String> weekStrings = new ArrayList<>();
    ArrayList<ESSWeekCalendarData> calendarWeeks = new ArrayList<>();
    /**
     * Filled only on the end-week path with menu "T" and a stored calendar, from the default week
     * offset in the temporary availability UI options. When it is not blank, the calendar adapter
     * parses it as an int.
     */
    String weekOffset = "";
    /**
     * Menu code taken from the AVAILABILITY_MENU extra. The value "T" together with end-week mode
     * switches init to the offset-driven label layout.
     */
    private String availabilityMenu = "";
    /**
     * WEEK_END extra. In end-week mode, the calendar adapter shows the check mark on the row whose
     * formatted end date equals this string.
     */
    private String weekEndDate = "";
    /**
     * Used only in end-week mode with a week offset: a row is drawn dark only if its position is
     * below this value.
     */
    int selectedPosition = 0;
    
    
	/**
	 * Looks up the views, reads the extras, fills the labels and the week list, then attaches the
	 * listeners. An exception anywhere in the try is logged and ends setup at that point, so the
	 * listeners further down may never be attached.
	 */
	private void init() {
        final ImageButton imBackBtn = findViewById(R.id.btn_home);
        weekListView = findViewById(R.id.week_list);
        final TextView weekLbl1 = findViewById(R.id.tv_curr_year);
        final TextView weekLbl2 = findViewById(R.id.tv_next_year);
        final TextView weekLbl3 = findViewById(R.id.tv_next_to_next_year);
        currYearLayout = findViewById(R.id.view_curr_year);
        nextYearLayout = findViewById(R.id.view_next_year);
        nextToNextYearLayout = findViewById(R.id.view_next_to_next_year);

        final LinearLayout llNextToNextYear = findViewById(R.id.LL_next_to_next_year);
        titleView = findViewById(R.id.tv_title);

        ESSApplication app = ((ESSApplication) getApplicationContext());
        // Read before the try block, but used only on the end-week, menu-"T" path to fetch the
        // default week offset.
        final ESSUicDao uicUtilsMapDao = ESSGlobalData.getInstance().get(new UicDaoTypeToken2(this).getType(), "UIC_MAP");

        try {
            Bundle bundle = getIntent().getExtras();
            // Without extras, selectedWeek, availabilityMenu and weekEndDate keep their field
            // defaults.
            if (bundle != null) {
                selectedWeek = bundle.getString("SEL_WEEK");
                isStartWeek = bundle.getBoolean("isStartWeek");
                availabilityMenu = bundle.getString("AVAILABILITY_MENU");
                weekEndDate = bundle.getString("WEEK_END");
            }
            
            if (isStartWeek) {
                titleView.setText(getString(R.string.R_1000000000377));
            } else {
                titleView.setText(getString(R.string.R_1000000000378));
            }

            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
            // Formatting to the pattern and keeping the string means later comparisons work at the
            // pattern's precision, not at millisecond precision.
            todayText = sdf.format(DateTimeUtils.startOfWeek(new Date()));

            weekCalendar =  ESSGlobalData.getInstance().get(new WeekCalendarMapTypeToken(this).getType(), "WEEK_CALENDAR");

            // A stored calendar drives the list; otherwise week dates are generated locally and
            // the labels become plain years.
            if (!CollectionUtil.isEmptyMap(weekCalendar)) {
                final Object[] keys = weekCalendar.keySet().toArray();
                weekLbl1.setVisibility(View.VISIBLE);
                // The cast relies on the map's keys being Strings. The first label always shows
                // the first key, whose weeks are listed.
                weekLbl1.setText((String)keys[0]);
                calendarWeeks = getWeeksAt(weekCalendar, 0);
                // Start-week mode, or any menu other than "T", shows as many labels as there are
                // keys, up to three. For example, a map with two keys shows labels 1 and 2 and
                // hides label 3.
                if (isStartWeek || !"T".equals(availabilityMenu)) {
                    if (weekCalendar.size() > 1) {
                        weekLbl2.setVisibility(View.VISIBLE);
                        weekLbl2.setText((String)keys[1]);
                        if (weekCalendar.size() > 2) {
                            weekLbl3.setVisibility(View.VISIBLE);
                            weekLbl3.setText((String)keys[2]);
                        } else {
                            weekLbl3.setVisibility(View.GONE);
                        }
                    } else {
                        weekLbl2.setVisibility(View.GONE);
                        weekLbl3.setVisibility(View.GONE);
                    }
                } else {
                    // End-week mode with menu "T": an empty offset uses the same label rules and
                    // shows the third label's row. A set offset hides that row with INVISIBLE, so
                    // it keeps its space, and leaves labels 2 and 3 untouched.
                    weekOffset = uicUtilsMapDao.getTemporaryAvailUIOptions().getDEF_WEEK_OFFSET();
                    if (weekOffset.isEmpty()) {
                        if (weekCalendar.size() > 1) {
                            weekLbl2.setVisibility(View.VISIBLE);
                            weekLbl2.setText((String)keys[1]);
                            if (weekCalendar.size() > 2) {
                                weekLbl3.setVisibility(View.VISIBLE);
                                weekLbl3.setText((String)keys[2]);
                            } else {
                                weekLbl3.setVisibility(View.GONE);
                            }
                            llNextToNextYear.setVisibility(View.VISIBLE);
                        } else {
                            weekLbl2.setVisibility(View.GONE);
                            weekLbl3.setVisibility(View.GONE);
                        }
                    } else {
                        llNextToNextYear.setVisibility(View.INVISIBLE);
                    }
                }

                this.weekListView.setVisibility(View.VISIBLE);
                // The adapter filters calendarWeeks against the current week and, in offset mode,
                // sets selectedPosition while it is being constructed.
                weekCalendarAdapter = new WeekCalendarAdapter(this, R.layout.ess_avail_selwk_item, calendarWeeks, isStartWeek);
                weekListView.setAdapter(weekCalendarAdapter);
            } else {
                if (isStartWeek) {
                    // Year offset 0 means the current year. Only dates on or after this week's
                    // start are kept.
                    weekStrings = buildStartWeeks(0);
                } else {
                    weekStrings = buildEndWeeks(0);
                }
                weekStringAdapter = new WeekStringAdapter(this, R.layout.ess_avail_selwk_item, weekStrings);
                weekListView.setAdapter(weekStringAdapter);
                // Here the labels are consecutive years: the current year Y, then Y+1 and Y+2.
                int year = java.util.Calendar.getInstance().get(Calendar.YEAR);
                weekLbl1.setText(String.valueOf(year));
                weekLbl2.setText(String.valueOf(year + 1));
                weekLbl3.setText(String.valueOf(year + 2));
            }

            // Each handler is a separate class that holds this activity; the third label gets the
            // refresh listener.
            weekLbl1.setOnClickListener(new ShowLeftWeekClickListener(this));
            weekLbl2.setOnClickListener(new ShowRightWeekClickListener(this));
            weekLbl3.setOnClickListener(new SelectWeekRefreshClick(this));
	  	  	weekListView.setOnItemClickListener(new SelectWeekItemClick(this));
            imBackBtn.setOnClickListener(new SelectWeekBackClick(this));
	  	  	
		} catch (Exception ex) {
            AppLog.error(TAG, ex);
		}

	}

	/**
	 * Finishes explicitly after the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * The layout must be set before init, because init finds every view by id in it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_availability_sel_week);
		try {
			init();
		} catch (Exception ex) {
            AppLog.error(TAG, ex);
		}
	}

	/**
	 * Builds weekly date strings in AppGlobals.datePattern for the year moved by yearOffset. It
	 * starts from the configured first weekday of the year's first week, moves 6 days to the
	 * week's last day, then takes 52 steps of 7 days and keeps dates on or after the start of the
	 * current week. It also rewrites todayText and returns null after logging any exception.
	 */
	final List<String> buildEndWeeks(int yearOffset) {
        final String PATTERN = AppGlobals.datePattern;
        try {
            List<String> listOfWeekStartDates = new ArrayList<String>(52);
            final GregorianCalendar currentWeekStartDateCal = (GregorianCalendar) GregorianCalendar.getInstance();
            currentWeekStartDateCal.add(Calendar.YEAR, yearOffset);
            currentWeekStartDateCal.set(Calendar.DATE, 1);
            currentWeekStartDateCal.set(Calendar.MONTH, Calendar.JANUARY);
            currentWeekStartDateCal.set(Calendar.WEEK_OF_YEAR, 0);
            currentWeekStartDateCal.set(Calendar.WEEK_OF_MONTH, 0);
            // 1 based index, values 1-7 (1=Sunday)
            switch (ESSGlobalData.getInstance().getInt("WEEK_START")) {
                case 1:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    break;
                case 2:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    break;
                case 3:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    break;
                case 4:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    break;
                case 5:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    break;
                case 6:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    break;
                case 7:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    break;
                default:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    break;
            }
            // Move to the last day of the week
            currentWeekStartDateCal.add(Calendar.DAY_OF_WEEK, Calendar.SATURDAY - 1);

            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
            // This overwrites the shared todayText, which WeekStringAdapter later compares every
            // row against.
            todayText = sdf.format(DateTimeUtils.startOfWeek(new Date()));
            // Parsing back the formatted text gives a Date cut to the pattern's precision, so the
            // loop compares like with like.
            Date today = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(todayText);

            // Truncating the time in order to compare the dates
            currentWeekStartDateCal.set(Calendar.HOUR, 0);
            currentWeekStartDateCal.set(Calendar.MINUTE, 0);
            currentWeekStartDateCal.set(Calendar.SECOND, 0);
            currentWeekStartDateCal.set(Calendar.MILLISECOND, 0);
            // Always 52 steps, so the list can be shorter than 52. For example, if the 10th
            // generated date is the first on or after today, 43 entries remain (steps 9 through
            // 51).
            for (int i = 0; i < 52; i++) {
                final Date dt = currentWeekStartDateCal.getTime();
                currentWeekStartDateCal.add(Calendar.DATE, 7);
                // The test and the entry written both use the date taken before the 7-day step.
                if (dt.after(today) || dt.equals(today)) {
                    // A new formatter for each entry; the same pattern is used for parsing in the
                    // adapters.
                    listOfWeekStartDates.add(new SimpleDateFormat(PATTERN, Locale.getDefault()).format(dt));
                }
            }
            return listOfWeekStartDates;
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
        // Reached only after an exception has been logged.
        return null;
    }

    /**
     * Same walk as buildEndWeeks without the 6-day shift, so each entry is the configured first
     * weekday of a week. Dates before the current week's start are dropped, todayText is
     * rewritten, and null is returned after a logged exception.
     */
    final List<String> buildStartWeeks(int yearOffset) {
        final String PATTERN = AppGlobals.datePattern;
        try {
            List<String> listOfWeekStartDates = new ArrayList<String>(52);
            final GregorianCalendar currentWeekStartDateCal = (GregorianCalendar) GregorianCalendar.getInstance();
            currentWeekStartDateCal.add(Calendar.YEAR, yearOffset);
            currentWeekStartDateCal.set(Calendar.DATE, 1);
            currentWeekStartDateCal.set(Calendar.MONTH, Calendar.JANUARY);
            currentWeekStartDateCal.set(Calendar.WEEK_OF_YEAR, 0);
            currentWeekStartDateCal.set(Calendar.WEEK_OF_MONTH, 0);
            // 1 based index, values 1-7 (1=Sunday)
            switch (ESSGlobalData.getInstance().getInt("WEEK_START")) {
                case 1:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    break;
                case 2:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    break;
                case 3:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    break;
                case 4:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    break;
                case 5:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    break;
                case 6:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    break;
                case 7:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    break;
                default:
                    currentWeekStartDateCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    break;
            }

            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
            todayText = sdf.format(DateTimeUtils.startOfWeek(new Date()));
            // Round-tripping through the pattern keeps today at the same precision as the
            // generated dates it is compared with.
            Date today = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(todayText);

            // Truncating the time in order to compare the dates
            currentWeekStartDateCal.set(Calendar.HOUR, 0);
            currentWeekStartDateCal.set(Calendar.MINUTE, 0);
            currentWeekStartDateCal.set(Calendar.SECOND, 0);
            currentWeekStartDateCal.set(Calendar.MILLISECOND, 0);
            // Each entry written is the date that passed the filter, taken before the 7-day step.
            for (int i = 0; i < 52; i++) {
                final Date dt = currentWeekStartDateCal.getTime();
                currentWeekStartDateCal.add(Calendar.DATE, 7);
                if (dt.after(today) || dt.equals(today)) {
                    listOfWeekStartDates.add(new SimpleDateFormat(PATTERN, Locale.getDefault()).format(dt));
                }
            }
            return listOfWeekStartDates;
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
        return null;
    }

	/**
	 * Returns the week list under the key at position index in sorted key order. For example, with
	 * keys K1 and K2, index 1 returns K2's list. An index at or above the map size throws
	 * ArrayIndexOutOfBoundsException.
	 */
	ArrayList<ESSWeekCalendarData> getWeeksAt(TreeMap<String, ArrayList<ESSWeekCalendarData>> weekByMonths, int index) {
		final Object[] objArray = weekByMonths.keySet().toArray();
		return weekByMonths.get(objArray[index]);
	}

	/**
	 * Shows plain date strings. The row text comes from a SparseArray copy of the list, keyed by
	 * position, while the row count still comes from the list handed to ArrayAdapter. reload
	 * replaces only the copy.
	 */
	class WeekStringAdapter extends ArrayAdapter<String> {
        private final SparseArray<String> weeks;
        WeekStringAdapter(Context context, int resourceId, List<String> weekList) {
            super(context, resourceId, weekList);
            weeks = new SparseArray<String>();
            // A null or empty list leaves the copy empty.
            if (CollectionUtil.isEmpty(weekList)) {
                return;
            }
            for (int i = 0; i < weekList.size(); i++) {
                weeks.put(i, weekList.get(i));
            }
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.ess_avail_selwk_item, parent, false);
            final ImageView checkImage = view.findViewById(R.id.im_check);
            final TextView title = view.findViewById(R.id.TV_text);
            final String weekStartDate = this.weeks.get(position);
            title.setText(getString(R.string.R_1000000000076) + " " + weekStartDate);
            if (weekStartDate.equals(selectedWeek)) {
                checkImage.setVisibility(View.VISIBLE);
            } else {
                checkImage.setVisibility(View.INVISIBLE);
            }

            // Rows dated on or after todayText get dark text and earlier rows get light text. A
            // parse failure is logged and leaves the layout's default colour.
            try {
                Date wkStartDate = new SimpleDateFormat(AppGlobals.datePattern,
                        Locale.getDefault()).parse(weekStartDate);
                Date curDate = new SimpleDateFormat(AppGlobals.datePattern,
                        Locale.getDefault()).parse(todayText);
                if (wkStartDate.after(curDate) || wkStartDate.equals(curDate)) {
                    title.setTextColor(getResources().getColor(R.color.ess_black_color));
                } else {
                    title.setTextColor(getResources().getColor(R.color.ess_light_text));
                }
            } catch (ParseException e) {
                AppLog.error(TAG, e);
            }

            return view;
        }

	    /**
	     * Rebuilds the position map from weekList; a null list just empties it. Nothing here
	     * notifies the ListView, so visible rows do not refresh on their own.
	     */
	    final void reload(final List<String> weekList) {
            weeks.clear();
            for (int i = 0; ((weekList) != null && i < weekList.size()); i++) {
                weeks.put(i, weekList.get(i));
            }
        }
    }

    /**
     * Lists calendar weeks, but only those whose start date (start mode) or end date (end mode)
     * falls on or after the current week's start or end. Survivors are renumbered 0, 1, 2 and so
     * on in filteredWeeks, which drives both getCount and getView. For example, of five weeks
     * where the first two are past, entries 2 to 4 become positions 0 to 2.
     */
    class WeekCalendarAdapter extends ArrayAdapter<ESSWeekCalendarData> {
	    /**
	     * getView picks the date field by this flag, but picks the check-mark and colour rules by
	     * the activity's isStartWeek.
	     */
	    private boolean startMode;
	    private final HashMap<Integer, ESSWeekCalendarData> filteredWeeks = new HashMap<>();
	    private Context context;

	    WeekCalendarAdapter(Context context, int resourceId, List<ESSWeekCalendarData> weekList, boolean isStartWeek) {
	        super(context, resourceId, weekList);
	        startMode = isStartWeek;
	        this.context = context;
            filteredWeeks.clear();
	        try {
                if (!CollectionUtil.isEmpty(weekList)) {
                    int index = 0;
                    for (int i = 0; i < weekList.size(); i++) {
                        if (isStartWeek) {
                            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                            // Recomputed for every item, and it writes the activity's todayText.
                            // In end mode it holds the end of the current week, so a week ending
                            // exactly then still passes as equal.
                            todayText = sdf.format(DateTimeUtils.startOfWeek(new Date()));
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                            todayText = sdf.format(DateTimeUtils.endOfWeek(new Date()));
                        }
                        String date;
                        if (isStartWeek) {
                            date = weekList.get(i).getFormattedStartDate();
                        } else {
                            date = weekList.get(i).getFormattedEndDate();
                        }
                        try {
                            Date wkStartDate = new SimpleDateFormat(AppGlobals.datePattern,
                                    Locale.getDefault()).parse(date);
                            Date curDate = new SimpleDateFormat(AppGlobals.datePattern,
                                    Locale.getDefault()).parse(todayText);
                            // Weeks whose date fails to parse are logged and left out of
                            // filteredWeeks.
                            if (wkStartDate.after(curDate) || wkStartDate.equals(curDate)) {
                                filteredWeeks.put(index, weekList.get(i));
                                index++;
                            }
                        } catch (ParseException e) {
                            AppLog.error(TAG, e);
                        }
                    }
                }
                // End-week mode with an offset: the filtered position whose start date equals
                // selectedWeek, plus the offset, becomes selectedPosition. For example, a match at
                // position 3 with offset "4" gives 7, so positions 0 to 6 can be dark. With no
                // match, selectedPosition keeps its current value. A non-numeric offset throws
                // NumberFormatException, which the outer catch logs.
                if (!ESSSelectWeekActivity.this.isStartWeek && !CommonUtils.isBlank(weekOffset)) {
                    Iterator<Integer> filteredIterator = filteredWeeks.keySet().iterator();
                    while (filteredIterator.hasNext()) {
                        Integer position = filteredIterator.next();
                        ESSWeekCalendarData model = filteredWeeks.get(position);
                        if (model.getFormattedStartDate().equals(selectedWeek)) {
                            selectedPosition = position + Integer.parseInt(weekOffset);
                        }
                    }
                }

            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
	    }

	    /**
	     * Counts filtered weeks rather than the list given to super, so past weeks never get a
	     * row.
	     */
	    @Override
	    public int getCount() {
	        return this.filteredWeeks.size();
	    }

	    @Override
	    @NonNull
	    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
	        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        final View view = inflater.inflate(R.layout.ess_avail_selwk_item, parent, false);
	        final ImageView checkImage = view.findViewById(R.id.im_check);
	        final TextView title = view.findViewById(R.id.TV_text);
	        try {
	            // todayText is refreshed for this row using startMode: the current week's start in
	            // start mode, its end in end mode.
	            if (startMode) {
                    SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    todayText = sdf.format(DateTimeUtils.startOfWeek(new Date()));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    todayText = sdf.format(DateTimeUtils.endOfWeek(new Date()));
                }
                // Looked up by renumbered position; a missing entry leaves the row with only the
                // layout's defaults.
                ESSWeekCalendarData weekCalendar = this.filteredWeeks.get(position);
                if (weekCalendar != null) {
                    String weekStartDate;
	                if (startMode) {
                        weekStartDate = weekCalendar.getFormattedStartDate();
                    } else {
                        weekStartDate = weekCalendar.getFormattedEndDate();
                    }
                    title.setText(getString(R.string.R_1000000000076) + " " + weekStartDate);
                    // Start mode marks the row equal to selectedWeek. End mode marks the row whose
                    // end date equals weekEndDate.
                    if (isStartWeek) {
                        if (weekStartDate.equals(selectedWeek)) {
                            checkImage.setVisibility(View.VISIBLE);
                        } else {
                            checkImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (weekStartDate.equals(weekEndDate)) {
                            checkImage.setVisibility(View.VISIBLE);
                        } else {
                            checkImage.setVisibility(View.INVISIBLE);
                        }
                    }
                    try {
                        Date wkStartDate = new SimpleDateFormat(AppGlobals.datePattern,
                                Locale.getDefault()).parse(weekStartDate);
                        Date curDate = new SimpleDateFormat(AppGlobals.datePattern,
                                Locale.getDefault()).parse(todayText);
                        // In start mode, dark text needs only a date on or after todayText.
                        if (isStartWeek) {
                            if (wkStartDate.after(curDate) || wkStartDate.equals(curDate)) {
                                title.setTextColor(ContextCompat.getColor(getContext(), R.color.ess_black_color));
                            } else {
                                title.setTextColor(ContextCompat.getColor(getContext(), R.color.ess_light_text));
                            }
                        } else {
                            // End-week rows need a date on or after the end of this week and, when
                            // an offset is set, a position below selectedPosition to be dark.
                            if ((wkStartDate.after(curDate) || wkStartDate.equals(curDate)) && (CommonUtils.isBlank(weekOffset) || position < selectedPosition)) {
                                title.setTextColor(ContextCompat.getColor(getContext(), R.color.ess_black_color));
                            } else {
                                title.setTextColor(ContextCompat.getColor(getContext(), R.color.ess_light_text));
                            }
                        }
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }
                }
	        } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }

	        return view;
	    }

	    /**
	     * Repeats the constructor's filtering for a new list, using the isStartWeek argument both
	     * for todayText and for the date field. startMode and selectedPosition keep their values,
	     * and the view is not notified.
	     */
	    final void reload(final List<ESSWeekCalendarData> weekList, boolean isStartWeek) {
            filteredWeeks.clear();
	        try {
                int index = 0;
                for (int i = 0; ((weekList) != null && i < weekList.size()); i++) {
                    if (isStartWeek) {
                        SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        todayText = sdf.format(DateTimeUtils.startOfWeek(new Date()));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        todayText = sdf.format(DateTimeUtils.endOfWeek(new Date()));
                    }
                    String date;
                    if (isStartWeek) {
                        date = weekList.get(i).getFormattedStartDate();
                    } else {
                        date = weekList.get(i).getFormattedEndDate();
                    }
                    try {
                        Date wkStartDate = new SimpleDateFormat(AppGlobals.datePattern,
                                Locale.getDefault()).parse(date);
                        Date curDate = new SimpleDateFormat(AppGlobals.datePattern,
                                Locale.getDefault()).parse(todayText);
                        if (wkStartDate.after(curDate) || wkStartDate.equals(curDate)) {
                            filteredWeeks.put(index, weekList.get(i));
                            index++;
                        }
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }
                }
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
        }
	}

}
