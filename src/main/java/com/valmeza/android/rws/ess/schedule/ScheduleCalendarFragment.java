/*
 * Shows a month calendar grid and, below it, a detailed list of rows for one day, built from
 * schedule data fetched from the server in two stages. onCreateView reads the associate and unit
 * lookups and calls initViews, which wires the grid, month navigation, header buttons and the
 * weekday header. onResume calls loadMonthData, which sends two parallel requests; onEventsLoaded
 * acts only on the second of its calls, merges unit, blackout and special-day events into
 * eventsByDay and rebuilds the grid adapter. When weekAnchorDate is set it then goes on through
 * clearViews to loadWeekData, whose two requests meet in onWeekDataLoaded before renderSchedule
 * inflates the detail rows. Taps on a day's rows open shift-request or extra-work screens through
 * intents and a few shared static globals.
 */
package com.valmeza.android.rws.ess.schedule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.collections.CollectionUtil;
import app.ess.calendar.CalendarEventMerger;

import com.google.android.material.snackbar.Snackbar;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.CalendarAdapter;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvancedMonthSummaryArray;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSBlackoutDayList;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingTask;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.model.ESSShiftNotes;
import com.valmeza.android.rws.ess.model.ESSSimpleDaySummary;
import com.valmeza.android.rws.ess.model.ESSSimpleMonthSummaryArray;
import com.valmeza.android.rws.ess.model.ESSSpecialEventData;
import com.valmeza.android.rws.ess.shiftrequest.ESSAddExtraWorkRequest;
import com.valmeza.android.rws.ess.shiftrequest.ESSMainMyShiftRequest;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The type Schedule calendar fragment.
 */
public class ScheduleCalendarFragment extends EssBaseFragment implements View.OnClickListener, View.OnTouchListener{
	
	/* START MEMBER VARIABLES */
	static final String TAG = "$" + ScheduleCalendarFragment.class.getSimpleName() + "$";

	/**
	 * One vertical row container per summary index, sized in renderSchedule. Only slots for a day
	 * whose start date equals todayKey are filled; the rest stay null.
	 */
	private LinearLayout[] dayLayouts = null;

	/**
	 * First day of the shown month. initViews sets it from the current date, and loadMonthData
	 * sets it again from calendar before each month request.
	 */
	private Date monthStart = null;
	/**
	 * Start of the week around weekAnchorDate, set by loadWeekData. It is null until the first
	 * week load, and it feeds the empty-state messages, the display-preferences dialog and the
	 * request intents.
	 */
	private Date weekStart = null;

	/**
	 * Week summaries read by renderSchedule through getMonthSummaryList. A null or empty list
	 * shows the no-schedule message instead of rows.
	 */
	ESSAdvancedMonthSummaryArray monthSummary;
	/**
	 * Meetings and tasks for the same week. When it or its list is null, renderSchedule renders no
	 * shift blocks for a scheduled day.
	 */
	ESSMeetingAndTaskArray meetingAndTasks;

	/**
	 * Starts false and is overwritten by every inflateTaskCell call from the USE_24HR_FMT
	 * property. inflateTimeSpanCell reads whatever value the last task cell left, so task rows
	 * must be inflated before the end-time row, as renderSchedule does.
	 */
	private boolean use24Hour = false;

	/**
	 * Display events keyed by a yyyyMMdd date string such as "20240305". It is rebuilt from
	 * scratch in onEventsLoaded and emptied by refreshCalendar, so events from another month never
	 * linger.
	 */
	Map<String,ArrayList<ESSDisplayEventsData>> eventsByDay = new HashMap<>();
	/**
	 * yyyyMMdd bounds of the loaded month. They are passed to CalendarEventMerger so that merged
	 * events stay inside the same range the month request asked for.
	 */
	private String startKey = "";
	private String endKey = "";
	/**
	 * Defaults to true and is overridden only by a STORE_HOURS argument. It gates the merge of
	 * unit events in onEventsLoaded.
	 */
	private boolean showStoreHours = true;
	/**
	 * Defaults to true and is overridden only by a SPECIAL_EVENTS argument. It gates the merge of
	 * both the blackout ("B") and special-day ("A") lists.
	 */
	private boolean showSpecialEvents = true;
	/**
	 * Context for the loaded month: unit events, blackout and special days, non-home unit details
	 * and meeting details. Several inflate methods read it without a null check.
	 */
	ESSScheduleContextData scheduleContext;

	/**
	 * Nested lookup of code-set descriptions. inflateTaskCell reads the "RWS_TASK_GROUP_SEC" group
	 * keyed by activity type.
	 */
	private Map<String, Map<String,String>> codeSetMap = null;
	/**
	 * When true, openExtraWorkRequest returns without opening any screen.
	 */
	private boolean hideExtraWorkTab = false;
	/**
	 * The associate's home unit, read in onCreateView. It stays "" if that read fails, and then
	 * every unit differs from home in inflateMeetingCell.
	 */
	private String homeUnitId = "";
	/**
	 * Global associate data. Its home unit id and person id are parameters of the month and week
	 * requests, so when it is null both loads throw and only log.
	 */
	private ESSAssociateDetailsDAO associateDetails;
	/**
	 * Application object, used only to dismiss the progress dialog once month data is merged.
	 */
	private ESSApplication app;
	/**
	 * Inflated layout. It is null before onCreateView and again after onDestroy, and every
	 * findViewById on it depends on that window.
	 */
	private View rootView;

	private GridView calendarGrid;
	TextView emptyView;
	private ScrollView detailsScroll;
	LinearLayout container;
	/**
	 * Compared with each summary's int start date through Integer.parseInt, so it must hold a
	 * yyyyMMdd digit string. Only the summary that matches it gets detail rows.
	 */
	String todayKey;

	/**
	 * The month being shown. It starts at the selected date and is then moved by moveToNextMonth
	 * and moveToPreviousMonth; loadMonthData derives the request range from it.
	 */
	GregorianCalendar calendar;
	public CalendarAdapter adapter;
	/**
	 * Simple day summaries keyed by int yyyyMMdd start date. cacheDaySummaries fills it and
	 * onEventsLoaded hands it to the adapter.
	 */
	private HashMap<Integer, ESSSimpleDaySummary> daySummaryMap;
	private Date selectedDate;
	/**
	 * Date that selects the week for the detail list. Month navigation sets it to null, so a month
	 * reload after navigation skips the week load.
	 */
	Date weekAnchorDate;

	/**
	 * Counts calls to onEventsLoaded since the last loadMonthData. The first call only increments
	 * it, and the second does the merge.
	 */
	int loadCount;
	/**
	 * Set true before the month requests and cleared by any failed response reported to
	 * onEventsLoaded.
	 */
	boolean monthLoaded;
	/**
	 * Same two-call gate as loadCount, for onWeekDataLoaded after loadWeekData.
	 */
	int weekLoadCount;
	/**
	 * Set true before the week requests and cleared by any failed response. It decides between
	 * rendering rows and showing the failure message.
	 */
	boolean weekLoaded;
	
	/* END MEMBER VARIABLES */
	

	
	final void clearViews() {
		// Empties the detail list and hides both the scroll view and the empty message before the
		// week requests go out, so old rows don't show while they are pending. Exceptions from
		// loadWeekData, which has no catch of its own, are logged here.
		try{
			container.removeAllViews();
			detailsScroll.setVisibility( View.GONE );
			emptyView.setVisibility( View.GONE );
			loadWeekData();
		} catch ( Exception e ) {
			AppLog.warn(TAG, e );
		}

	}

	private void loadMonthData() {
		// Runs on every resume and after each month change. It derives the range from calendar,
		// starts two requests and resets the gate that onEventsLoaded uses to wait for both.
		try{
			String startDate;
			String endDate;
			// The range comes from calendar, not from selectedDate, so month navigation changes
			// what is fetched.
			monthStart = calendar.getTime();
			monthStart = DateTimeUtils.startOfMonth( monthStart );
			// Locale.US keeps the digits ASCII whatever the device locale, so 5 March 2024 always
			// formats as "20240305" and the keys match the server and the eventsByDay keys.
			startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format( DateTimeUtils.startOfMonth( monthStart ) );
			endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format( DateTimeUtils.endOfMonth( monthStart ) );
			// Stored before the requests go out so that onEventsLoaded merges events with the same
			// bounds that were fetched.
			startKey = startDate;
			endKey = endDate;
			ScheduleApi api = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl( getContext()), getContext() );
			ApiCall<List<ESSSimpleDaySummary>> monthCall = api.getSimpleDaySummaries( startDate, endDate );
			// A null associateDetails throws here and is caught below, which means neither request
			// is sent.
			ApiCall<ESSScheduleContextData> contextCall = api.getScheduleContextBySKey( associateDetails.getHomeUnitId(), String.valueOf(associateDetails.getPersonId()), startDate, endDate );
			// Both flags are reset before anything is enqueued, so a response that arrives quickly
			// still counts from zero. monthLoaded starts true and only a failure clears it.
			monthLoaded = true;
			loadCount = 0;
			// The two requests run in parallel and may finish in either order; the counter in
			// onEventsLoaded does not rely on their order.
			monthCall.enqueue( getContext(), new MonthSummaryCallback(this ) );
			contextCall.enqueue( getContext(), new ScheduleContextCallback( this ) );
		} catch ( Exception e ) {
			AppLog.error(TAG, e );
		}
	}

	/**
	 * Has no try/catch, so callers must handle its exceptions; clearViews does. weekAnchorDate
	 * must be non-null, which onEventsLoaded checks before it starts this chain.
	 */
	private void loadWeekData() {
		String startStr;
		String endStr;
		// Start and end are both derived from the same anchor, so the two week requests cover one
		// identical range.
		weekStart = DateTimeUtils.startOfWeek( weekAnchorDate);
		Date weekEnd = DateTimeUtils.endOfWeek( weekAnchorDate);
		startStr  = new SimpleDateFormat("yyyyMMdd", Locale.US).format( weekStart );
		endStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format( weekEnd );
		ScheduleApi api = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl( getContext()), getContext() );
		ApiCall<List<ESSAdvancedDaySummary>> dayCall = api.getAdvancedDaySummaries( startStr, endStr );
		ApiCall<List<ESSMeetingAndTasksBO>> meetingCall = api.getMeetingsAndTasks(  associateDetails.getPersonId(), startStr, endStr );
		// Resets the week gate before enqueueing, in the same way loadMonthData does for the month
		// gate.
		weekLoaded = true;
		weekLoadCount = 0;
		dayCall.enqueue( getContext(), new AdvancedSummaryCallback(this ) );
		meetingCall.enqueue( getContext(), new MeetingsCallback( this ) );
	}

	/**
	 * initializes different views
	 * register event handlers for views
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initViews()
	{
		// Returns quietly when the fragment is not attached, leaving every view field null. Later
		// handlers then throw and only log.
		try{
			if ( !isAdded() || getActivity() == null ) {
				return;
			}
			// This value is provisional, because loadMonthData recomputes monthStart from calendar
			// before each request.
			monthStart = new Date();
			monthStart = DateTimeUtils.startOfMonth( monthStart );

			ImageButton displayOption = rootView.findViewById( R.id.ib_nav_lines );

			// Starts at the current time and is moved to the selected date below.
			calendar =  ( GregorianCalendar ) GregorianCalendar.getInstance();

			ImageView rflxImgView = rootView.findViewById( R.id.IV_rflx_logo);
			ImageButton legendView = rootView.findViewById( R.id.BTN_legend );
			ImageButton displayPref = rootView.findViewById( R.id.BTN_display_pref );

			container = rootView.findViewById( R.id.LL_sch_main );

			emptyView = rootView.findViewById( R.id.tv_empty );
			detailsScroll = rootView.findViewById( R.id.SV_req_details );

			rflxImgView.setOnClickListener( this );
			displayOption.setOnClickListener( this );
			legendView.setOnClickListener(this);
			displayPref.setOnClickListener(this);

			final Bundle bundle = getArguments();

			// SELECTED_DATE must use the yyyy-MM-dd form, for example "2024-03-05". A value that
			// does not parse falls back to today and is logged, and a missing key also means
			// today.
			if(bundle != null && bundle.containsKey("SELECTED_DATE")){
				String selectedDateStr = bundle.getString("SELECTED_DATE");
				try{
					this.selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDateStr);
				}catch (ParseException e){
					this.selectedDate = new Date();
					AppLog.error(TAG, e);
				}
			}
			else {
				this.selectedDate = new Date();
			}

			// The calendar opens on the month of the selected date, not always the current month.
			calendar.setTime( this.selectedDate );

			// Each preference changes only when its key is present; otherwise it keeps its default
			// of true.
			if(bundle != null){
				if(bundle.containsKey("STORE_HOURS")){
					this.showStoreHours = bundle.getBoolean("STORE_HOURS");
				}
				if(bundle.containsKey("SPECIAL_EVENTS")){
					this.showSpecialEvents = bundle.getBoolean("SPECIAL_EVENTS");
				}
			}

			// The adapter gets the same calendar instance, so moving calendar and rebuilding the
			// grid shows the new month.
			adapter = new CalendarAdapter( activity, calendar );
			// The adapter's highlighted day follows the selected date. onEventsLoaded later
			// replaces the adapter with one whose todayDate is "".
			adapter.todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.selectedDate);

			calendarGrid = rootView.findViewById( R.id.gridview );
			calendarGrid.setAdapter( adapter );

			TextView title = rootView.findViewById( R.id.title );
			// Title in the "MMMM yyyy" pattern, for example "March 2024", refreshed by
			// refreshCalendar after each move.
			title.setText( DateFormat.format( "MMMM yyyy", calendar) );
			title.setOnClickListener(new MonthPickerClickListener(this, title));

			// These buttons move by whole months in onClick despite their ids.
			Button back = rootView.findViewById( R.id.IB_week_left );
			Button forward = rootView.findViewById( R.id.IB_week_right );

			back.setOnClickListener( this );
			forward.setOnClickListener( this );

			// Swipes on the grid go to a separate listener that is given this fragment.
			calendarGrid.setOnTouchListener( new SwipeMonthNavTouchListener(this, activity));
			View header = rootView.findViewById( R.id.header2 );
			// Builds one equal-width header cell per weekday name, with width 0 and weight 1. A
			// null array adds no cells.
			String[] days = new DateTimeUtils().getWeekDayNames(getActivity());

			for ( int i = 0; days != null && i < days.length; i++ ) {
				TextView tv = new TextView( activity );
				tv.setText( days[ i ] );
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT );
				lp.weight = 1;
				tv.setLayoutParams( lp );
				tv.setTextColor( getResources().getColor( R.color.ess_text_grey ) );
				tv.setGravity( Gravity.CENTER );
				tv.setPadding(0, 4, 0, 4);
				( (ViewGroup) header ).addView( tv );
			}

			// A tap on a grid cell goes to a separate listener that is given this fragment.
			calendarGrid.setOnItemClickListener(new DateItemClickListener(this));
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	final void showSnackbar(){
		// Uses the activity's content view as the anchor. When the fragment is detached,
		// getActivity() is null, and the exception is logged with no snackbar shown.
		try{
			Snackbar task_notif = Snackbar
					.make(getActivity().findViewById(android.R.id.content), getString(R.string.R_1000000000441), Snackbar.LENGTH_SHORT);
			View sbView = task_notif.getView();
			sbView.setBackgroundColor(this.getResources().getColor(R.color.ess_white_color));
			task_notif.show();
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	final void refreshCalendar() {
		// Rebuilds the grid and title for the month now in calendar, drops the old events and
		// reloads. It must run after calendar has moved, as onClick does.
		try{
			adapter.buildCalendarGrid();
			adapter.notifyDataSetChanged();
			TextView title = rootView.findViewById( R.id.title );
			title.setText( DateFormat.format( "MMMM yyyy", calendar) );
			eventsByDay = new HashMap<>();
			loadMonthData();
		} catch ( Exception e ) {
			AppLog.warn(TAG, e );
		}
	}

	final void moveToNextMonth() {
		// In the last month, which is December for a Gregorian calendar, it jumps to January 1 of
		// the next year. For example, 15 December 2023 becomes 1 January 2024, so the day is reset
		// to 1 only at a year change.
		try{
			if ( calendar.get( Calendar.MONTH ) == calendar.getActualMaximum( Calendar.MONTH ) ) {
				calendar.set( ( calendar.get( Calendar.YEAR ) + 1 ), calendar.getActualMinimum( Calendar.MONTH ), 1 );
			} else {
				// Other months just advance MONTH and keep the day of month, limited to the new
				// month's length.
				calendar.add( Calendar.MONTH, 1 );
			}
		} catch (Exception e ) {
			AppLog.warn(TAG, e );
		}
	}

	final void moveToPreviousMonth() {
		// In the first month it jumps to 1 December of the previous year. Otherwise Calendar.add
		// goes back one month and clamps the day, so 31 March 2024 becomes 29 February 2024.
		try{
			if ( calendar.get( Calendar.MONTH ) == calendar.getActualMinimum( Calendar.MONTH ) ) {
				calendar.set( ( calendar.get( Calendar.YEAR ) - 1 ), calendar.getActualMaximum( Calendar.MONTH ), 1 );
			} else {
				calendar.add( Calendar.MONTH, -1 );
			}
		} catch ( Exception e ) {
			AppLog.warn(TAG, e );
		}
	}
	private void showDisplayPreferences(){
		// Removes any fragment already tagged "dialog" in the same transaction so only one dialog
		// shows. It passes the month view code "M", the loaded week start if there is one, and the
		// current toggles.
		try {
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
			if (prev != null) {
				ft.remove(prev);
			}

			ScheduleDisplayPreferencesDialog dialog = new ScheduleDisplayPreferencesDialog();
			Bundle args = new Bundle();
			args.putString("SCHEDULE_VIEW", "M");
			// weekStart is null until a week has loaded, and then the dialog gets no
			// SELECTED_DATE.
			if(weekStart != null){
				args.putString("SELECTED_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(weekStart));
			}
			args.putBoolean("STORE_HOURS", this.showStoreHours);
			args.putBoolean("SPECIAL_EVENTS", this.showSpecialEvents);
			dialog.setArguments(args);

			dialog.show(ft, "dialog");
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	private void showLegend(){
		// Uses the same shared "dialog" tag as the other dialogs, so opening the legend replaces
		// any of them.
		try {
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
			if (prev != null) {
				ft.remove(prev);
			}
			LegendPopupFragment dialog = new LegendPopupFragment(true);
			dialog.show(ft, "dialog");
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	private void showScheduleOptions(){
		// Passes the selected date as yyyyMMdd with Locale.US, for example "20240305", together
		// with the layout code "M" and email turned off.
		try {
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
			if (prev != null) {
				ft.remove(prev);
			}

			ScheduleDialog dialog = new ScheduleDialog();
			Bundle args = new Bundle();
			args.putString("schdLayout", "M");
			args.putBoolean("show_email", false);
			args.putString("ess_sel_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate));
			dialog.setArguments(args);
			dialog.show(ft, "dialog");
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	
	/**
	 * Method renders the actual Schedule view
	 */
	public void renderSchedule(){

		// Rebuilds the detail list for the loaded week, but only the summary whose date equals
		// todayKey gets rows. It dispatches on three cases: inactive status "I", an unscheduled
		// day, and a scheduled day with shifts.
		try {
			// The scroll view is shown first, and each empty case below hides it again and shows
			// the message.
			container.removeAllViews();
			detailsScroll.setVisibility( View.VISIBLE );
			emptyView.setVisibility( View.GONE );

			// The message appends weekStart in the short month-day-year pattern. A null
			// monthSummary throws and is logged, leaving the list cleared.
			if ( monthSummary.getMonthSummaryList() == null || monthSummary.getMonthSummaryList().isEmpty() ) {
				detailsScroll.setVisibility( View.GONE );
				emptyView.setVisibility( View.VISIBLE );
				String msg = getString(R.string.R_1000000000459) + " " + new SimpleDateFormat( AppGlobals.monthDayYearShortPattern ,Locale.getDefault() ).format( weekStart );
				emptyView.setText( msg );
				return;
			}

			final ArrayList<ESSMeetingAndTasksBO> meetingAndTaskList;
			// With no meeting data, the scheduled-day branch below adds nothing for that day.
			if ( meetingAndTasks != null && meetingAndTasks.getMeetingAndTaskList() != null ) {
				meetingAndTaskList = meetingAndTasks.getMeetingAndTaskList();
			} else {
				meetingAndTaskList = null;
			}


			final ArrayList<ESSAdvancedDaySummary> summaryList = monthSummary.getMonthSummaryList();
			// Sized by the summary count, while the loop below always reads indexes 0 to 6.
			dayLayouts = new LinearLayout[ summaryList.size() ];

			// Pairs summary j with the date j days after weekStart. With weekStart 3 March 2024
			// and j = 2, dateKey is "20240305", which is the key eventsByDay uses.
			for ( int j = 0; j < 7; j++ ) {

				final ESSAdvancedDaySummary summary = summaryList.get( j );

				Calendar cal = Calendar.getInstance();
				cal.setTime(weekStart);
				cal.add(Calendar.DAY_OF_YEAR, j);

				Date dt = cal.getTime();
				String dateKey = new SimpleDateFormat( "yyyyMMdd", Locale.US ).format( dt );

				boolean pastDate = false;
				// Both dates are compared as yyyyMMdd integers, which keeps calendar order.
				// pastDate ends up true only when the summary date is later than today: today
				// 20240305 and start 20240306 give true, and start 20240305 gives false.
				int intToday = Integer.parseInt( new SimpleDateFormat( "yyyyMMdd" ,Locale.US ).format( new Date() ) );

				int startDate = summary.getStartDate();
				if ( intToday >= startDate ) {
					pastDate = false;
				} else{
					pastDate = true;
				}

				View view;

				if(summary.isSchedulePublished()){
					// The status is upper-cased first, so "i" also matches. A null status throws
					// and ends rendering for the whole week through the catch.
					if ( "I".equals(summary.getEmployeeStatus().toUpperCase())) {
						// For inactive status, a header, an empty row and then either a time-off
						// row or a day-off row are shown.
						if (summary.getStartDate() == Integer.parseInt(this.todayKey)) {
							view = inflateDayHeader(R.layout.ess_thm2_111_sch_hdr, summary);
							container.addView(view);

							dayLayouts[j] = new LinearLayout(this.activity);
							dayLayouts[j].setOrientation(LinearLayout.VERTICAL);
							dayLayouts[j].setPadding(0, 0, 0, 25);

							container.addView(dayLayouts[j]);

							view = inflateEmptyCell(R.layout.ess_thm2_111_sch_task_notif_item);
							view.setClickable(false);
							dayLayouts[j].addView(view);

							// Time off counts only with an end above 0 and a start of 0 or more;
							// otherwise the day-off label is shown when the summary is marked as a
							// day off.
							if (summary.getTimeOff() != null && summary.getTimeOff().getEndTime() > 0 && summary.getTimeOff().getStartTime() >= 0) {
								view = inflateLabelCell(R.layout.ess_thm2_111_sch_task_notif_item, summary, this.getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()), false, true);
								view.setClickable(false);
								dayLayouts[j].addView(view);
							} else {
								if (summary.isDayOff()) {
									view = inflateLabelCell(R.layout.ess_thm2_111_sch_task_notif_item, summary, this.getString(R.string.R_1000000000211), false, true);
									view.setClickable(false);
									dayLayouts[j].addView(view);
								}
							}
						}
					}else if (!summary.isSchedule()) {

						// An unscheduled day shows an optional time-off row and then one label
						// row, with either the day-off text or the other text, colored as day off
						// or extra work.
						if (summary.getStartDate() == Integer.parseInt(todayKey)) {
							view = inflateDayCell(R.layout.ess_thm2_111_sch_hdr_2, summary);
							container.addView(view);

							dayLayouts[j] = new LinearLayout(activity);
							dayLayouts[j].setOrientation(LinearLayout.VERTICAL);
							dayLayouts[j].setPadding(0, 0, 0, 25);

							container.addView(dayLayouts[j]);

							if (summary.getTimeOff() != null && summary.getTimeOff().getEndTime() > 0 && summary.getTimeOff().getStartTime() >= 0) {
								view = inflateLabelCell(R.layout.ess_thm2_111_sch_task_notif_item, summary, this.getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()), false, true);
								dayLayouts[j].addView(view);
							}

							String label;
							boolean isDayOff;
							if (summary.isDayOff()) {
								label = this.getString(R.string.R_1000000000211);
								isDayOff = true;
							} else {
								label = this.getString(R.string.R_1000000000298);
								isDayOff = false;
							}
							view = inflateLabelCell(R.layout.ess_thm2_111_sch_task_notif_item, summary, label, pastDate, isDayOff);
							dayLayouts[j].addView(view);
							// Setting a listener on the whole container replaces any earlier one,
							// so a tap anywhere in the list acts on this day's extra-work request.
							container.setOnClickListener(new ExtraWorkClickListener(this, pastDate, summary));
						}
					}else {

						// Each meeting entry with the same start date as the day gets its own
						// header and block, so a day with two shifts shows two blocks.
						if (summary.getStartDate() == Integer.parseInt(todayKey)) {
							if (meetingAndTaskList != null) {
								for (int i = 0; i < meetingAndTaskList.size(); i++) {
									if (summary.getStartDate() == meetingAndTaskList.get(i).getStartDate()) {
										final ESSMeetingAndTasksBO meetingAndTasks = meetingAndTaskList.get(i);
										final ArrayList<ESSMeetingTask> tasks;
										tasks = meetingAndTasks.getwTasks();

										view = inflateMeetingCell(R.layout.ess_thm2_111_sch_hdr_2, meetingAndTasks, summary);
										container.addView(view);

										// Reassigned for each matching shift; earlier blocks stay
										// in container even though the slot now points to the
										// latest one.
										dayLayouts[j] = new LinearLayout(activity);
										dayLayouts[j].setOrientation(LinearLayout.VERTICAL);
										dayLayouts[j].setPadding(0, 0, 0, 25);


										container.addView(dayLayouts[j]);

										if (summary.getTimeOff() != null && summary.getTimeOff().getEndTime() > 0 && summary.getTimeOff().getStartTime() >= 0) {
											view = inflateLabelCell(R.layout.ess_thm2_111_sch_task_notif_item, summary, this.getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()), false, true);
											dayLayouts[j].addView(view);
										}

										// Collects meal and break tasks when their duration is to
										// be shown, so they are added after the end-of-shift row
										// instead of among the tasks.
										ArrayList<ESSMeetingTask> mealDurationList = new ArrayList<>();
										if (tasks != null) {
											for (int k = 0; k < tasks.size(); k++) {
												final ESSMeetingTask meetingTask = tasks.get(k);

												// The lowered type must be contained in "mlbr", so
												// the single-letter types M, L, B and R take this
												// branch.
												if ("mlbr".contains(meetingTask.getActivityType().toLowerCase())) {
													// Whether a meal or break row appears depends on
													// notice-board flags. With SHOWMEALDURATION on, a
													// shown row is postponed into mealDurationList.
													if ((ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") &&
															(meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L")))
															|| (ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") && meetingTask.getActivityType().equalsIgnoreCase("R") || meetingTask.getActivityType().equalsIgnoreCase("B"))) {
														if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
															mealDurationList.add(meetingTask);
														} else {
															view = inflateTaskCell(R.layout.ess_thm2_111_sch_cal_item, summary, meetingTask, pastDate, meetingAndTasks);
															dayLayouts[j].addView(view);
														}
													}
												} else if (meetingTask.getActivityType().equalsIgnoreCase("U")) {
													view = inflateTaskCell(R.layout.ess_thm2_111_sch_cal_item, summary, meetingTask, pastDate, meetingAndTasks);
													dayLayouts[j].addView(view);
												} else {
													view = inflateTaskCell(R.layout.ess_thm2_111_sch_cal_item, summary, meetingTask, pastDate, meetingAndTasks);
													dayLayouts[j].addView(view);
												}
											}
										}
										// End-of-shift row. It comes after the task rows, so it
										// uses the use24Hour value they set.
										view = inflateTimeSpanCell(R.layout.ess_thm2_111_sch_cal_item, summary, meetingAndTasks);
										dayLayouts[j].addView(view);
										if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION") && mealDurationList.size() > 0) {
											for (int i1 = 0; i1 < mealDurationList.size(); i1++) {
												view = inflateTaskCell(R.layout.ess_thm2_111_sch_cal_item, summary, mealDurationList.get(i1), pastDate, meetingAndTasks);
												dayLayouts[j].addView(view);
											}
										}

										//Check if UnitId is not blank in meetingtask object and the shift is not released to store
										if (!CommonUtils.isBlank(meetingAndTasks.getUnitId()) && summary.getReleaseToStore() == null && scheduleContext != null &&
												scheduleContext.getNonHomeStoreDetailsMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null) {
											// A location row appears only when the shift's unit is
											// a key of the non-home unit map and the shift has no
											// release-to-store map.
											HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitMap = scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap();

											if (nonHomeUnitMap.containsKey(meetingAndTasks.getUnitId())) {
												view = inflateLocationCell(R.layout.ess_sch_location_item, nonHomeUnitMap.get(meetingAndTasks.getUnitId()));
												dayLayouts[j].addView(view);
											}
										}
										if (this.eventsByDay != null) {
											// Events for this day are looked up by the yyyyMMdd
											// key built from weekStart, so they show only if the
											// merge covered that date.
											if (this.eventsByDay.containsKey(dateKey)) {
												if (dayLayouts[j] == null) {
													dayLayouts[j] = new LinearLayout(this.activity);
												}
												ArrayList<ESSDisplayEventsData> events = this.eventsByDay.get(dateKey);
												ESSDisplayEventsData storeEventData = null;
												ESSDisplayEventsData otherEventData = null;
												// Category "E" events are held back, with "ST01" as
												// the store event and any other as the second event;
												// when several qualify, the last one wins. Every
												// other category gets its own row at once.
												for (int k = 0; k < events.size(); k++) {
													if ("E".equals(events.get(k).getCategory())) {
														if ("ST01".equals(events.get(k).getStoreEventCategory())) {
															storeEventData = events.get(k);
														} else {
															otherEventData = events.get(k);
														}

													} else {
														view = inflateEventCell(R.layout.ess_thm2_111_sch_event_item, events.get(k));
														dayLayouts[j].addView(view);
													}
												}
												// The combined row can come back null when neither
												// event has a range worth showing, and then nothing
												// is added.
												if (storeEventData != null || otherEventData != null) {
													view = inflateEventPairCell(R.layout.ess_thm2_111_sch_event_item, storeEventData, otherEventData);
													if (view != null) {
														dayLayouts[j].addView(view);
													}

												}
											}
										}

										//Show shift Notes
										if (ESSDataLookups.isResourceAuthorized(this.getString(R.string.ALLOW_NOTES_READ)) && !CommonUtils.isListEmpty(summary.getShiftNotesList())) {
											// One note row is added per shift note, and only when
											// the notes-read resource is authorized.
											for (int count = 0; count < summary.getShiftNotesList().size(); count++) {
												view = inflateNoteCell(R.layout.ess_sch_note_item, summary.getShiftNotesList().get(count));
												dayLayouts[j].addView(view);
											}

										}
										// Like the unscheduled case, this replaces the container
										// listener, so with several shifts the last shift's data
										// is what a tap opens.
										container.setOnClickListener(new MeetingClickListener(this, pastDate, summary, meetingAndTasks));
									}
								}
							}
						}
					}
				}else{
					// An unpublished summary ends the whole render, so days already added stay in
					// the hidden scroll view and only the message shows.
					detailsScroll.setVisibility( View.GONE );
					emptyView.setVisibility( View.VISIBLE );
					String msg = this.getString(R.string.R_1000000000459) + " " + new SimpleDateFormat( AppGlobals.monthDayYearShortPattern, Locale.getDefault() ).format( weekStart );
					emptyView.setText( msg );
					return;
				}
			}

		} catch ( Exception e ) {
			AppLog.error(TAG, e );
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates, so results from launched screens do not trigger a reload here; onResume
		// reloads instead.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The same attachment guard as initViews. Each action below also has its own catch, so one
		// failure only logs.
		try {
			if (!isAdded() || getActivity() == null) {
				return;
			}
			int id = v.getId();
			if (id == R.id.IV_rflx_logo) {
				showScheduleOptions();
			} else if (id == R.id.IB_week_left) {
				try {
					// Clearing the anchor means the month reload that follows does not start a
					// week load, so the detail list stays empty after navigation.
					weekAnchorDate = null;
					container.removeAllViews();
					moveToPreviousMonth();
					refreshCalendar();
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}

			} else if (id == R.id.IB_week_right) {
				try {
					weekAnchorDate = null;
					container.removeAllViews();
					moveToNextMonth();
					refreshCalendar();
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}

			} else if (id == R.id.ib_nav_lines) {
				try {
					// The host activity must implement DrawerController; otherwise the cast throws
					// and is logged.
					if (isAdded() && getActivity() != null) {
						((DrawerController) getActivity()).toggleDrawer(v);
					}
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}
			} else if(id == R.id.BTN_legend){
				showLegend();
			} else if(id == R.id.BTN_display_pref){
				showDisplayPreferences();
			}
		}catch (Exception e){
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Method sets the context and return root view
	 * We don't Start task here
	 * We make service calls in onResume() only
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return root view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Data is not requested here; onResume starts the loads.
		super.onCreateView(inflater, container, savedInstanceState);
		try {
			// When not attached, it returns the current rootView, which is null on first creation.
			if ( !isAdded() || getActivity() == null ) {
				return rootView;
			}
			// attachToRoot is false, so the system adds the view itself.
			rootView  = inflater.inflate( R.layout.ess_thm2_111_calendar, container, false );

			Locale locale = Locale.getDefault();
			Locale.setDefault(locale);
			app = (ESSApplication) getActivity().getApplicationContext();
			// Type tokens supply the generic type that the global lookups need to deserialize
			// their stored values.
			Type type = new AssociateDetailsTypeToken2(this).getType();
			associateDetails =  (ESSAssociateDetailsDAO)ESSDataLookups.getGlobalValue(type,"ASSOCIATE_DATA");
			Type uicDaoType = new UicDaoTypeToken2(this).getType();
			ESSUicDao uicDao = (ESSUicDao)ESSGlobalData.getInstance().get(uicDaoType, "UIC_MAP");
			// Unchecked cast of the global code-set map; inflateTaskCell treats a wrong shape as a
			// logged exception.
			codeSetMap = (Map<String, Map<String, String>>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");

			// Separate catch, so missing associate or unit data still lets initViews wire the
			// screen. hideExtraWorkTab then stays false.
			try{
				this.homeUnitId = associateDetails.getHomeUnitId();
				this.hideExtraWorkTab = ESSDataLookups.getBooleanFromMap(uicDao.getHideAdditionalWorkRequests(), "HIDE_ADDITIONAL_WORK_TAB");
			}catch (Exception e){
				AppLog.error(TAG, e);
			}
			initViews();
		} catch ( Exception e ) {
			AppLog.error(TAG, e );
		}
		return rootView ;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the view reference. Any later handler that reaches rootView throws and only logs.
		rootView = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		try {

			// Reloads on every resume, so coming back from a request screen fetches fresh month
			// data.
			loadMonthData();
		} catch ( Exception e ) {
			AppLog.warn(TAG, e );
		}
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN performs a click and returns false so other handling continues; ACTION_UP
		// performs a click and consumes the event, as do all other actions.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.performClick();
				return false;
			case MotionEvent.ACTION_UP:
				v.performClick();
				return true;
			default:
				return true;
		}
	}

	final void onWeekDataLoaded( boolean result ) {
		// Any failed response marks the week as failed, whichever of the two arrives first.
		if ( !result ) {
			weekLoaded = false;
		}
		// The first call only counts. For example, a failed day call followed by a good meeting
		// call makes the second call show the failure message with weekStart.
		if ( weekLoadCount < 1 ) {
			weekLoadCount++;
			return;
		}
		if ( weekLoaded ) {
			renderSchedule();
		} else {
			detailsScroll.setVisibility( View.GONE );
			emptyView.setVisibility( View.VISIBLE );
			String msg = getString(R.string.R_1000000000460) + " " + new SimpleDateFormat( AppGlobals.monthDayYearShortPattern, Locale.getDefault() ).format( weekStart );
			emptyView.setText( msg );
		}
	}

	final void onEventsLoaded(boolean result){
		// Same gate as the week load: a failure clears monthLoaded, and the work runs only on the
		// second call after loadMonthData.
		if ( !result ) {
			monthLoaded = false;
		}
		if ( loadCount < 1 ) {
			loadCount++;
			return;
		}
		try{
			// Starts from an empty map, so events from the previous response do not stay.
			eventsByDay = new HashMap<>();
			// Unit events are merged only when store hours are on and the context holds a
			// unit-events map.
			if(this.showStoreHours && this.scheduleContext != null && this.scheduleContext.getUnitEventsMap() != null){
				Map<String, Map<String, ESSSpecialEventData>> unitEventsMap = this.scheduleContext.getUnitEventsMap();

				CalendarEventMerger.mergeSpecialEvents(unitEventsMap, eventsByDay, this.startKey, this.endKey);
			}

			// Blackout days are merged under category "B" and special days under "A". Both use the
			// same month bounds and day-type map, and each needs its inner list to be non-null.
			if(this.showSpecialEvents){
				if(this.scheduleContext != null && this.scheduleContext.getBlackoutDayList() != null && this.scheduleContext.getBlackoutDayList().getBlackoutDayList() != null){
					ESSBlackoutDayList blackoutDayList = this.scheduleContext.getBlackoutDayList();

					CalendarEventMerger.mergeBlackoutDays(blackoutDayList, "B", eventsByDay, this.startKey, this.endKey, this.scheduleContext.getDayTypeByCategoryMap());
				}
				if(this.scheduleContext != null && this.scheduleContext.getSpecialDayList() != null && this.scheduleContext.getSpecialDayList().getBlackoutDayList() != null){
					ESSBlackoutDayList specialEventList = this.scheduleContext.getSpecialDayList();

					CalendarEventMerger.mergeBlackoutDays(specialEventList, "A", eventsByDay, this.startKey, this.endKey, this.scheduleContext.getDayTypeByCategoryMap());
				}
			}
			// A new adapter replaces the one from initViews. Its empty todayDate removes the
			// selected-date highlight, and it receives the cached summaries and merged events.
			adapter = new CalendarAdapter( activity, calendar );
			adapter.todayDate = "";

			adapter.setSummaries(daySummaryMap);
			adapter.setEvents(eventsByDay);
			calendarGrid.setAdapter( adapter );

			// The progress dialog is dismissed only here, after both month responses have been
			// handled.
			app.dismissProgressDialog();
			// The week chain starts only when an anchor is set; month navigation clears the
			// anchor.
			if(weekAnchorDate != null){
				clearViews();
			}
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
		AppLog.info(TAG, this.getString(R.string.R_1000000000981));
	}

	void cacheDaySummaries( ESSSimpleMonthSummaryArray summary ){
		// Indexes summaries by int start date; a duplicate date keeps the last entry. A null or
		// empty summary leaves the previous map in place, and a null inner list throws and is
		// logged.
		try {
			if(summary != null && summary.getMonthSummaryList().size() != 0) {
				daySummaryMap = new HashMap<>();
				for (int i = 0; i < summary.getMonthSummaryList().size(); i++) {
					daySummaryMap.put(summary.getMonthSummaryList().get(i).getStartDate(), summary.getMonthSummaryList().get(i));
				}
			}
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	void openShiftRequest(ESSAdvancedDaySummary summaryObj, ESSMeetingAndTasksBO meetingAndTasks, boolean pastDate){
		// Builds the intent for the shift request screen from the day's request lists. The request
		// type follows a fixed order: swap, then advertised, then a response to a swap, then a
		// response to extra work.
		try{
			String requestType = "";
			String requestNo = "";
			boolean loggedInUserRequested = false;
			boolean isShiftAdv = false;

			// The user counts as the requester unless the first swap or advertised request has
			// this shift's sequence number; in that case isShiftAdv is true and
			// loggedInUserRequested is false.
			if ((summaryObj.getSwapShiftRequest() != null && summaryObj.getSwapShiftRequest().size() > 0 &&
					summaryObj.getSwapShiftRequest().get(0).getShiftSequenceNo() == meetingAndTasks.getShiftSeqNo())
					|| (summaryObj.getAdvertisedShiftRequests() != null && summaryObj.getAdvertisedShiftRequests().size() > 0 &&
					summaryObj.getAdvertisedShiftRequests().get(0).getShiftSequenceNo() == meetingAndTasks.getShiftSeqNo())) {
				loggedInUserRequested = false;
				isShiftAdv = true;
			} else {
				loggedInUserRequested = true;
			}

			// The request number is taken from the entry whose sequence number matches this shift.
			// With no match it stays "", while the type still becomes "MySW" or "MyAD".
			if (summaryObj.getSwapShiftRequest() != null && summaryObj.getSwapShiftRequest().size() > 0) {
				for (int k = 0; k < summaryObj.getSwapShiftRequest().size(); k++) {
					if (meetingAndTasks.getShiftSeqNo() == summaryObj.getSwapShiftRequest().get(k).getShiftSequenceNo()) {
						requestNo = "" + summaryObj.getSwapShiftRequest().get(k).getRequestNo();
						break;
					}
				}
				requestType = "MySW";
			} else if (summaryObj.getAdvertisedShiftRequests() != null && summaryObj.getAdvertisedShiftRequests().size() > 0) {
				for (int k = 0; k < summaryObj.getAdvertisedShiftRequests().size(); k++) {
					if (meetingAndTasks.getShiftSeqNo() == summaryObj.getAdvertisedShiftRequests().get(k).getShiftSequenceNo()) {
						requestNo = "" + summaryObj.getAdvertisedShiftRequests().get(k).getRequestNo();
						break;
					}
				}
				requestType = "MyAD";
			} else if (summaryObj.getResponsesToSwapShiftRequests() != null && summaryObj.getResponsesToSwapShiftRequests().size() > 0) {
				requestType = "MySWO";
				requestNo = "" + summaryObj.getResponsesToSwapShiftRequests().get(0).getRequestNo();
				isShiftAdv = true;
			} else if (summaryObj.getResponsesToExtraWorkRequests() != null && summaryObj.getResponsesToExtraWorkRequests().size() > 0) {
				requestType = "MyEWO";
				requestNo = "" + summaryObj.getResponsesToExtraWorkRequests().get(0).getRequestNo();
				isShiftAdv = true;
			}

			boolean isReleasedTo = false;
			// Released-to needs a non-empty release map together with employee status "X".
			if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0 && !CommonUtils.isBlank(summaryObj.getEmployeeStatus()) && summaryObj.getEmployeeStatus().equals("X"))
				isReleasedTo = true;

			boolean isSharable = false;
			//if Share shift tab has to be enabled check for non home stored data
			if (scheduleContext != null && scheduleContext.getNonHomeStoreDetailsMap() != null
					&& scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0) {
				isSharable = true;
			}
			Intent intent = new Intent(getActivity(), ESSMainMyShiftRequest.class);

			intent.putExtra("requestType", requestType);
			intent.putExtra("shiftUnitId", meetingAndTasks.getUnitId());
			intent.putExtra("genShiftID", ""+summaryObj.getGenShiftId());
			intent.putExtra("shiftSeqNo", ""+meetingAndTasks.getShiftSeqNo());
			intent.putExtra("loggedInUserRequested", loggedInUserRequested);
			intent.putExtra("isShiftAdv", isShiftAdv);
			intent.putExtra("requestNo", requestNo);
			intent.putExtra("withdraw", false);
			intent.putExtra("startTime", meetingAndTasks.getStartTime());
			intent.putExtra("duration", meetingAndTasks.getDuration() );
			intent.putExtra("personId", meetingAndTasks.getAssignedTo());
			intent.putExtra("date", "" + summaryObj.getStartDate());
			// weekStart goes in as a Serializable Date and may be null if no week has loaded.
			intent.putExtra("weekStartDate", weekStart);

			intent.putExtra("meetingTask", meetingAndTasks);
			if(scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap()))
				intent.putExtra("meetingsDetailsMap", (Serializable) scheduleContext.getMeetingsDetailsMap());

			intent.putExtra("isPastDateShift", pastDate);

			// Only one request object is attached, chosen in the same order as requestType.
			if (summaryObj.getSwapShiftRequest() != null && summaryObj.getSwapShiftRequest().size() > 0)
				intent.putExtra("swapShiftRequests", (Serializable)summaryObj.getSwapShiftRequest().get(0));
			else if (summaryObj.getAdvertisedShiftRequests() != null && summaryObj.getAdvertisedShiftRequests().size() > 0)
				intent.putExtra("advertisedShiftRequests", (Serializable)summaryObj.getAdvertisedShiftRequests().get(0));
			else if (summaryObj.getResponsesToSwapShiftRequests() != null && summaryObj.getResponsesToSwapShiftRequests().size() > 0)
				intent.putExtra("swapShiftRequestsResponse", (Serializable)summaryObj.getResponsesToSwapShiftRequests().get(0));
			else if (summaryObj.getResponsesToExtraWorkRequests() != null && summaryObj.getResponsesToExtraWorkRequests().size() > 0)
				intent.putExtra("extraWorkRequests", (Serializable)summaryObj.getResponsesToExtraWorkRequests().get(0));

			intent.putExtra("isReleasedTo", isReleasedTo);
			intent.putExtra("isSharable", isSharable);

			if (summaryObj.getTimeOff() != null && summaryObj.getTimeOff().getEndTime() > 0 && summaryObj.getTimeOff().getStartTime() >= 0) {
				intent.putExtra("timeOff", this.getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summaryObj.getTimeOff().getStartTime(), summaryObj.getTimeOff().getEndTime(), getActivity()));
			}

			// The release map and the transfer unit are passed through static globals instead of
			// the intent, set just before the screen starts.
			if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0) {
				AppGlobals.releaseCacheMap = summaryObj.getReleaseToStore();
			}

			if (summaryObj.getShiftNotesList() != null && summaryObj.getShiftNotesList().size() > 0) {
				intent.putExtra("shiftNotes", summaryObj.getShiftNotesList());
			}

			AppGlobals.lastMessage = summaryObj.getTransferUnit();

			getActivity().startActivity(intent);
			// Starts the screen with the platform slide animations.
			getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	private View inflateDayHeader(int layoutId, ESSAdvancedDaySummary summaryObj) {

		// The parent is used only for layout parameters and the view is not attached; the caller
		// adds it.
		RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutId, container, false);
		try {
			final TextView day = item.findViewById(R.id.TV_sch_day);
			final TextView timing = item.findViewById(R.id.TV_shift_time);
			final Button legendColor = item.findViewById(R.id.legend_color);
			final TextView tvStore = item.findViewById(R.id.TV_store);
			TextView tvResponseCount = item.findViewById(R.id.tv_response_count);
			final TextView request = item.findViewById(R.id.TV_shift_request);
			final LinearLayout llShiftRequest = item.findViewById(R.id.ll_shift_request);

			if(legendColor != null){
				setDayOffColor(legendColor, summaryObj);
			}

			// The inactive header always shows the same fixed text in place of a time.
			timing.setText(this.getString(R.string.R_1000000000299));

			// The int start date is parsed as yyyyMMdd and then formatted with the
			// weekday-month-day pattern, for example 20240305 becomes that pattern's form of 5
			// March 2024.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			try {
				Date dayDate = dateFormat.parse("" + summaryObj.getStartDate());
				dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US);
				day.setText(dateFormat.format(dayDate));
			} catch (ParseException e) {
				e.printStackTrace();
				AppLog.error(TAG, e );
			}

			// The inactive header never shows a response count.
			tvResponseCount.setVisibility(View.GONE);

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}
		return (View) item;
	}

	private void setDayOffColor(final Button legendColor, final ESSAdvancedDaySummary summaryObj){
		try {

			// Any non-null time off counts as a day off here, even with zero duration.
			if (summaryObj.isDayOff() || summaryObj.getTimeOff() != null) {
				// set color for day off
				legendColor.setBackgroundColor(this.getResources()
						.getColor(R.color.ess_avail_day_off));
			} else {
				legendColor.setBackgroundColor(this.getResources()
						.getColor(android.R.color.transparent));
			}
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	void openExtraWorkRequest(ESSAdvancedDaySummary summaryObj, boolean pastDate) {
		try {
			// Opens the extra-work detail screen when a request exists, otherwise the screen to
			// add one. Nothing opens when the tab is hidden.
			if(!hideExtraWorkTab) {
				String requestNo = "";
				String requestorNotes = "";
				boolean isShiftAdv = false;
				boolean loggedInUserRequested = true;

				// An existing request takes the first entry's number and notes, and marks the
				// request as not made by the user.
				if (summaryObj.getExtraWorkRequests() != null && summaryObj.getExtraWorkRequests().size() > 0) {
					loggedInUserRequested = false;
					isShiftAdv = true;

					if (summaryObj.getExtraWorkRequests() != null) {
						requestNo = "" + summaryObj.getExtraWorkRequests().get(0).getRequestNo();
						requestorNotes = summaryObj.getExtraWorkRequests().get(0).getRequestorNotes();
					}
				}

				// Only the detail screen gets weekStart and the past-day flag; the add screen does
				// not.
				if (summaryObj.getExtraWorkRequests() != null && summaryObj.getExtraWorkRequests().size() > 0) {
					Intent intent = new Intent(getActivity(), ESSMainMyShiftRequest.class);
					intent.putExtra("requestType", "MyEW");
					intent.putExtra("genShiftID", "" + summaryObj.getGenShiftId());
					intent.putExtra("loggedInUserRequested", loggedInUserRequested);
					intent.putExtra("isShiftAdv", isShiftAdv);
					intent.putExtra("notes", requestorNotes);
					intent.putExtra("requestNo", requestNo);
					intent.putExtra("weekStartDate", weekStart);
					intent.putExtra("withdraw", false);
					intent.putExtra("date", "" + summaryObj.getStartDate());
					intent.putExtra("isPastDateShift", pastDate);
					if(scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap()))
						intent.putExtra("meetingsDetailsMap", (Serializable)scheduleContext.getMeetingsDetailsMap());

					if (summaryObj.getExtraWorkRequests() != null)
						intent.putExtra("extraWorkRequests", (Serializable)summaryObj.getExtraWorkRequests().get(0));

					if (summaryObj.getTimeOff() != null && summaryObj.getTimeOff().getEndTime() > 0 && summaryObj.getTimeOff().getStartTime() >= 0) {
						intent.putExtra("timeOff", this.getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summaryObj.getTimeOff().getStartTime(), summaryObj.getTimeOff().getEndTime(), getActivity()));
					}

					if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0) {
						AppGlobals.releaseCacheMap = summaryObj.getReleaseToStore();
					}

					AppGlobals.lastMessage = summaryObj.getTransferUnit();

					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				} else {
					Intent intent = new Intent(getActivity(), ESSAddExtraWorkRequest.class);
					intent.putExtra("requestType", "MyEW");
					intent.putExtra("genShiftID", "" + summaryObj.getGenShiftId());
					intent.putExtra("loggedInUserRequested", loggedInUserRequested);
					intent.putExtra("isShiftAdv", isShiftAdv);
					intent.putExtra("notes", requestorNotes);
					intent.putExtra("requestNo", requestNo);
					intent.putExtra("withdraw", false);
					intent.putExtra("date", "" + summaryObj.getStartDate());
					if(scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap()))
						intent.putExtra("meetingsDetailsMap", (Serializable)scheduleContext.getMeetingsDetailsMap());

					if (summaryObj.getTimeOff() != null && summaryObj.getTimeOff().getEndTime() > 0 && summaryObj.getTimeOff().getStartTime() >= 0) {
						intent.putExtra("timeOff", this.getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summaryObj.getTimeOff().getStartTime(), summaryObj.getTimeOff().getEndTime(), getActivity()));
					}

					if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0) {
						AppGlobals.releaseCacheMap = summaryObj.getReleaseToStore();
					}

					AppGlobals.lastMessage = summaryObj.getTransferUnit();

					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			}
		} catch (Exception e){
			AppLog.warn(TAG, e );
		}
	}
	private View inflateDayCell(int layoutId, ESSAdvancedDaySummary summaryObj) {

		RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutId, container, false);
		// Header for an unscheduled day. The store line and timing text depend on the day-off
		// flag, then the release map, then the released unit, then the transfer unit.
		try {
			final TextView day = item.findViewById(R.id.TV_sch_day);
			final TextView timing = item.findViewById(R.id.TV_shift_time);
			final Button legendColor = item.findViewById(R.id.legend_color);
			final TextView tvStore = item.findViewById(R.id.TV_store);
			TextView tvResponseCount = item.findViewById(R.id.tv_response_count);
			final TextView request = item.findViewById(R.id.TV_shift_request);

			final LinearLayout llShiftRequest = item.findViewById(R.id.ll_shift_request);

			tvStore.setEllipsize(TextUtils.TruncateAt.END);
			timing.setEllipsize(TextUtils.TruncateAt.END);

			tvStore.setVisibility(View.GONE);

			// On a day off, the timing shows the day-off text and the store line carries the
			// release or transfer detail.
			if (summaryObj.isDayOff()) {
				timing.setText(this.getString(R.string.R_1000000000211));
				if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0) {
					// A single release entry names its store by unit name, or by map key when the
					// name is blank. With several entries a generic text is shown.
					if (summaryObj.getReleaseToStore().size() == 1) {

						final HashMap<String, ESSReleaseToStore> releaseToStoreMap = summaryObj.getReleaseToStore();
						final Object[] unitIds = releaseToStoreMap.keySet().toArray();
						final ESSReleaseToStore releaseToStore = releaseToStoreMap.get(unitIds[0]);

						if (!CommonUtils.isBlank(releaseToStore.getUnitName())) {
							tvStore.setText(this.getString(R.string.R_1000000000305) + " " + releaseToStore.getUnitName());
						} else {
							tvStore.setText(this.getString(R.string.R_1000000000305) + " " + unitIds[0]);
						}
						tvStore.setVisibility(View.VISIBLE);
					} else {
						tvStore.setText(this.getString(R.string.R_1000000000303));
						tvStore.setVisibility(View.VISIBLE);
					}
				} else if (summaryObj.isReleased() && !CommonUtils.isBlank(summaryObj.getUnitId())) {
					tvStore.setText(summaryObj.getUnitId());
					tvStore.setVisibility(View.VISIBLE);
				} else if (!CommonUtils.isBlank(summaryObj.getTransferUnit())) {
					tvStore.setText(this.getString(R.string.R_1000000000896) + " " + summaryObj.getTransferUnit());
					tvStore.setVisibility(View.VISIBLE);
				} else {
					tvStore.setVisibility(View.GONE);
				}

			} else if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0) {
				if (summaryObj.getReleaseToStore().size() == 1) {

					final HashMap<String, ESSReleaseToStore> releaseToStoreMap = summaryObj.getReleaseToStore();
					final Object[] unitIds = releaseToStoreMap.keySet().toArray();
					final ESSReleaseToStore releaseToStore = releaseToStoreMap.get(unitIds[0]);
					if (!CommonUtils.isBlank(releaseToStore.getUnitName())) {
						timing.setText(this.getString(R.string.R_1000000000305) + " " + releaseToStore.getUnitName());
					} else {
						timing.setText(this.getString(R.string.R_1000000000305) + " " + unitIds[0]);
					}

					tvStore.setVisibility(View.GONE);
				} else {
					timing.setText(this.getString(R.string.R_1000000000303));
					tvStore.setVisibility(View.GONE);
				}
			} else if (summaryObj.isReleased() && !CommonUtils.isBlank(summaryObj.getUnitId())) {
				timing.setText(this.getString(R.string.R_1000000000305) + " " + summaryObj.getUnitId());
				tvStore.setVisibility(View.GONE);
			} else if (!CommonUtils.isBlank(summaryObj.getTransferUnit())) {
				timing.setText(this.getString(R.string.R_1000000000896) + " " + summaryObj.getTransferUnit());
				tvStore.setVisibility(View.GONE);
			} else {
				timing.setText(this.getString(R.string.R_1000000000298));
				tvStore.setVisibility(View.GONE);
			}

			if(legendColor != null){
				// The day-off color needs a positive time-off duration here, while setDayOffColor
				// itself accepts any time off.
				if(summaryObj.isDayOff() || (summaryObj.getTimeOff() != null && summaryObj.getTimeOff().getDuration() > 0)) {
					setDayOffColor(legendColor, summaryObj);
				}else{
					setExtraWorkColor(legendColor, summaryObj);
				}
			}

			setExtraWorkLabel(request, summaryObj);

			// A response count shows only when the first extra-work request has a nonzero number
			// of responses.
			if(!CommonUtils.isListEmpty(summaryObj.getExtraWorkRequests())) {
				if (summaryObj.getExtraWorkRequests().get(0).getNumResponses() != 0) {
					tvResponseCount.setText("" + summaryObj.getExtraWorkRequests().get(0).getNumResponses());
					tvResponseCount.setVisibility(View.VISIBLE);
				} else {
					tvResponseCount.setVisibility(View.GONE);
				}
			}else{
				tvResponseCount.setVisibility(View.GONE);
			}


			// The request row's visibility is decided here, before the count view is hidden below,
			// so a nonzero count still keeps the row visible.
			if(request.getVisibility() == View.VISIBLE || tvStore.getVisibility() == View.VISIBLE || tvResponseCount.getVisibility() == View.VISIBLE){
				llShiftRequest.setVisibility(View.VISIBLE);
			}else{
				llShiftRequest.setVisibility(View.GONE);
			}

			SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
			try {
				// The date is parsed with Locale.US but displayed in the device locale.
				Date dayDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + summaryObj.getStartDate());
				day.setText(dateFormat.format(dayDate));
			} catch (ParseException e) {
				e.printStackTrace();
				AppLog.error(TAG, e );
			}

			tvResponseCount.setVisibility(View.GONE);

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}
		return (View) item;
	}

	private View inflateMeetingCell(int layoutId, ESSMeetingAndTasksBO meetingTask, ESSAdvancedDaySummary summaryObj) {

		RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutId, container, false);
		// Header for one shift. The store line, request label, response count, legend color, date
		// and time range are all derived from the meeting entry and the day summary.
		try {
			final TextView day = item.findViewById(R.id.TV_sch_day);
			final TextView timing = item.findViewById(R.id.TV_shift_time);
			final Button legendColor = item.findViewById(R.id.legend_color);
			final TextView tvStore = item.findViewById(R.id.TV_store);
			TextView tvResponseCount = item.findViewById(R.id.tv_response_count);
			final TextView request = item.findViewById(R.id.TV_shift_request);
			final LinearLayout llShiftRequest = item.findViewById(R.id.ll_shift_request);

			tvStore.setEllipsize(TextUtils.TruncateAt.END);


			// Store label priority: a released shift with a unit, then a transfer unit, then a
			// non-home unit, then the summary's released unit.
			if (summaryObj.isReleased() && !CommonUtils.isBlank(meetingTask.getUnitId())) {
				tvStore.setVisibility(View.VISIBLE);
				if (summaryObj.getReleaseToStore() != null && summaryObj.getReleaseToStore().size() > 0) {
					// The release entry is looked up by the shift's unit id; a missing entry makes
					// getUnitName throw, and the exception is logged.
					final ESSReleaseToStore releaseToStore = summaryObj.getReleaseToStore().get(meetingTask.getUnitId());
					if (!CommonUtils.isBlank(releaseToStore.getUnitName())) {
						tvStore.setText(this.getString(R.string.R_1000000000305) + " " + releaseToStore.getUnitName());
					} else {
						tvStore.setText(this.getString(R.string.R_1000000000305) + " " + meetingTask.getUnitId());
					}
				} else {
					tvStore.setText(this.getString(R.string.R_1000000000305) + " " + meetingTask.getUnitId());
				}

			} else if (!CommonUtils.isBlank(summaryObj.getTransferUnit())) {
				tvStore.setText(this.getString(R.string.R_1000000000896) + " " + summaryObj.getTransferUnit());
				tvStore.setVisibility(View.VISIBLE);
			} else if (!CommonUtils.isBlank(meetingTask.getUnitId())) {
				// A shift in the home unit shows no store line.
				if(!this.homeUnitId.equals(meetingTask.getUnitId())){
					tvStore.setVisibility(View.VISIBLE);
					// Reads scheduleContext without a null check, and a unit missing from the
					// non-home map throws on getUnitName. Either way the rest of the header setup
					// is skipped and logged.
					if (scheduleContext.getNonHomeStoreDetailsMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null
							&& scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0) {
						HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitMap = scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap();
						ESSNonHomeUnitDetailsData nonHomeDetails = nonHomeUnitMap.get(meetingTask.getUnitId());

						if (!CommonUtils.isBlank(nonHomeDetails.getUnitName())) {
							tvStore.setText(nonHomeDetails.getUnitName());
						} else {
							tvStore.setText(meetingTask.getUnitId());
						}
					} else {
						tvStore.setText(meetingTask.getUnitId());
					}
				}else{
					tvStore.setVisibility(View.GONE);
				}
			} else if (summaryObj.isReleased() && !CommonUtils.isBlank(summaryObj.getUnitId())) {
				if(!this.homeUnitId.equals(summaryObj.getUnitId())){
					tvStore.setVisibility(View.VISIBLE);
					tvStore.setText(summaryObj.getUnitId());
				} else {
					tvStore.setVisibility(View.GONE);
				}
			} else {
				tvStore.setVisibility(View.GONE);
			}

			// The count comes from the first advertised request, or when there is none from the
			// first swap request.
			if (!CommonUtils.isListEmpty(summaryObj.getAdvertisedShiftRequests())) {
				if (summaryObj.getAdvertisedShiftRequests().get(0).getNumResponses() != 0) {
					tvResponseCount.setText("" + summaryObj.getAdvertisedShiftRequests().get(0).getNumResponses());
					tvResponseCount.setVisibility(View.VISIBLE);
				} else {
					tvResponseCount.setVisibility(View.GONE);
				}
			} else if (!CommonUtils.isListEmpty(summaryObj.getSwapShiftRequest())) {
				if (summaryObj.getSwapShiftRequest().get(0).getNumResponses() != 0) {
					tvResponseCount.setText("" + summaryObj.getSwapShiftRequest().get(0).getNumResponses());
					tvResponseCount.setVisibility(View.VISIBLE);
				} else {
					tvResponseCount.setVisibility(View.GONE);
				}
			} else {
				tvResponseCount.setVisibility(View.GONE);
			}

			setRequestLabel(request, summaryObj, meetingTask);

			if(legendColor != null){
				if(summaryObj.isDayOff() || (summaryObj.getTimeOff() != null && summaryObj.getTimeOff().getDuration() > 0)) {
					setDayOffColor(legendColor, summaryObj);
					legendColor.setVisibility(View.VISIBLE);
				}else{
					// The legend color follows the shift's first task, so a shift with no tasks
					// throws here and is logged.
					setTaskColor(legendColor, summaryObj, meetingTask.getwTasks().get(0));
				}
			}

			if(request.getVisibility() == View.VISIBLE || tvStore.getVisibility() == View.VISIBLE || tvResponseCount.getVisibility() == View.VISIBLE){
				llShiftRequest.setVisibility(View.VISIBLE);
			}else{
				llShiftRequest.setVisibility(View.GONE);
			}

			SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
			try {
				Date dayDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + summaryObj.getStartDate());
				day.setText(dateFormat.format(dayDate));
			} catch (ParseException e) {
				e.printStackTrace();
				AppLog.error(TAG, e );
			}

			// Times are minutes from midnight and the end wraps past midnight: a start of 1380
			// (23:00) plus 120 minutes gives 1500, shown as 60 (01:00).
			int endTime = meetingTask.getStartTime() + meetingTask.getDuration();

			if ( endTime > 1440 ) {
				endTime = endTime - 1440;
			}

			// A start before the configured day start, after folding by 1440, shows the day-flip
			// icon. For example, 1500 folds to 60.
			int startTime = (meetingTask.getStartTime() % 1440);
			int dayStartTime = ESSGlobalData.getInstance().getInt("DAY_START_TIME");

			if (startTime < dayStartTime) {
				item.findViewById(R.id.dayFlipIV).setVisibility(View.VISIBLE);
			}

			// The unwrapped start is passed with the wrapped end.
			String timeRange = DateTimeUtils.formatTimeRange(meetingTask.getStartTime(), endTime, getActivity());
			timing.setText(timeRange);

			tvResponseCount.setVisibility(View.GONE);

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}
		return (View) item;
	}

	public void setExtraWorkLabel(final TextView tvRequest, final ESSAdvancedDaySummary summaryObj){
		try {

			// Hidden as INVISIBLE so the slot keeps its space. The row check treats it as not
			// visible.
			tvRequest.setVisibility(View.VISIBLE);
			String text = "";
			if (summaryObj.getExtraWorkRequests() != null && summaryObj.getExtraWorkRequests().size() > 0) {
				text = this.getResources().getString(R.string.R_1000000000504);
				tvRequest.setText(text);
			} else {
				tvRequest.setVisibility(View.INVISIBLE);
			}

		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	public void setRequestLabel(final TextView tvRequest, final ESSAdvancedDaySummary summaryObj, final ESSMeetingAndTasksBO meetingTask){
		try {

			// Order: an advertised request for this shift, any extra-work request, a swap request
			// for this shift, then either kind of response. Both response kinds show the same
			// text.
			tvRequest.setVisibility(View.VISIBLE);
			String text = "";
			if (summaryObj.getAdvertisedShiftRequests() != null && summaryObj.getAdvertisedShiftRequests().size() > 0 &&
					summaryObj.getAdvertisedShiftRequests().get(0).getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
				text = this.getResources().getString(R.string.R_1000000000514);
				tvRequest.setText(text);

			} else if (summaryObj.getExtraWorkRequests() != null && summaryObj.getExtraWorkRequests().size() > 0) {
				text = this.getResources().getString(R.string.R_1000000000504);
				tvRequest.setText(text);
			} else if (summaryObj.getSwapShiftRequest() != null && summaryObj.getSwapShiftRequest().size() > 0 &&
					summaryObj.getSwapShiftRequest().get(0).getShiftSequenceNo() == meetingTask.getShiftSeqNo()) {
				text = this.getResources().getString(R.string.R_1000000000512);
				tvRequest.setText(text);
			} else if (summaryObj.getResponsesToExtraWorkRequests() != null && summaryObj.getResponsesToExtraWorkRequests().size() > 0) {
				text = this.getResources().getString(R.string.R_1000000000509);
				tvRequest.setText(text);
			} else if (summaryObj.getResponsesToSwapShiftRequests() != null && summaryObj.getResponsesToSwapShiftRequests().size() > 0) {
				text = this.getResources().getString(R.string.R_1000000000509);
				tvRequest.setText(text);
			} else {
				tvRequest.setVisibility(View.INVISIBLE);
			}

		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	@SuppressLint("InflateParams")
	private View inflateLocationCell(int layoutId, final ESSNonHomeUnitDetailsData data) {

		// Shows the unit id and name joined by " - ". The map link appears only when the
		// platform's play services and the maps app are both present.
		LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(layoutId, null, false);
		try {
			final TextView tvLocation = item.findViewById(R.id.TV_location);
			final TextView tvMapIt = item.findViewById(R.id.TV_map_it);

			if (data != null && !CommonUtils.isBlank(data.getUnitId())) {
				tvLocation.setText(data.getUnitId() + " - " + data.getUnitName());
			}
			if(CommonUtils.isGooglePlayServicesAvailable(getActivity())){
				if(CommonUtils.isGoogleMapsInstalled(getActivity())){
					tvMapIt.setVisibility(View.VISIBLE);
					tvMapIt.setOnClickListener(new MapClickListener(this));
				}else{
					tvMapIt.setVisibility(View.GONE);
				}
			}else{
				tvMapIt.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}

		return (View) item;
	}

	@SuppressLint("InflateParams")
	private View inflateNoteCell(int layoutId, final ESSShiftNotes shiftNote) {

		LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(layoutId, null, false);
		try {
			final TextView tvNote = item.findViewById(R.id.TV_note);

			if (shiftNote != null && !CommonUtils.isBlank(shiftNote.getNoteText())) {
				// The first pattern matches real newline characters and the second matches a
				// literal backslash followed by n. Both become the system line separator, so
				// escaped notes break lines too.
				String noteText = shiftNote.getNoteText().replaceAll("\\n", System.getProperty("line.separator")).replaceAll("\\\\n", System.getProperty("line.separator"));
				tvNote.setText(noteText);
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}

		return (View) item;
	}

	private View inflateTimeSpanCell(int layoutId, ESSAdvancedDaySummary summaryObj, ESSMeetingAndTasksBO meetingAndTasks) {

		LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(layoutId, null, false);
		try {

			final TextView hrs = item.findViewById(R.id.TV_hrs);
			final TextView mins = item.findViewById(R.id.TV_mins);
			final TextView ampm = item.findViewById(R.id.TV_ampm);
			final TextView activity = item.findViewById(R.id.TV_activity);
			final TextView department = item.findViewById(R.id.TV_dept);
			final ImageView imgView = item.findViewById(R.id.IV_meal_break);
			final Button legendColor = item.findViewById(R.id.legend_color);

			// The end row uses the first task's color, so a shift with no tasks throws and the row
			// keeps its layout defaults.
			setTaskColor(legendColor, summaryObj, meetingAndTasks.getwTasks().get(0));

			// The end time wraps as in inflateMeetingCell. For example, a start of 540 plus 510
			// minutes gives 1050, which is 17 hours 30 minutes.
			int endTime = meetingAndTasks.getStartTime() + meetingAndTasks.getDuration();
			if (endTime > 1440) {
				endTime = endTime - 1440;
			}
			int endHours = endTime / 60;
			int endMins = endTime % 60;

			// In 24-hour form hours and minutes below 10 get the zero prefix and the period label
			// is hidden, so 1050 shows 17:30.
			if (use24Hour) {
				if (endHours >= 0 && endHours < 10) {
					hrs.setText(getString(R.string.ZERO) + endHours
					);
				} else {
					hrs.setText(endHours + "");
				}
				if (endMins < 10) {
					mins.setText(getString(R.string.ZERO) + endMins);
				} else {
					mins.setText(endMins + "");
				}

				ampm.setVisibility(View.INVISIBLE);

			} else {
				// Only an end of exactly 1440 gets here, since 24 hours becomes 0 and is shown as
				// "12" with the label used for small hours. For 12-hour form, 1050 becomes "05"
				// with the label used above 12.
				if (endHours >= 24) {
					endHours = endHours - 24;
					if (endHours == 0) {
						hrs.setText("12");
					} else if (endHours < 10) {
						hrs.setText(getString(R.string.ZERO) + endHours);
					} else {
						hrs.setText(endHours + "");
					}
					ampm.setText(this.getString(R.string.R_1000000000115));
				} else if (endHours > 12) {
					endHours = endHours - 12;
					if (endHours < 10) {
						hrs.setText(getString(R.string.ZERO) + endHours);
					} else {
						hrs.setText(endHours + "");
					}
					ampm.setText(this.getString(R.string.R_1000000000116));
				} else if (endHours == 12) {
					hrs.setText(endHours + "");
					ampm.setText(this.getString(R.string.R_1000000000116));
				} else {
					if (endHours == 0) {
						hrs.setText("12");
					} else if (endHours < 10) {
						hrs.setText(getString(R.string.ZERO) + endHours);
					} else {
						hrs.setText(endHours + "");
					}
					ampm.setText(this.getString(R.string.R_1000000000115));
				}
				if (endMins < 10) {
					mins.setText(getString(R.string.ZERO) + endMins);
				} else {
					mins.setText(endMins + "");
				}

			}

			// The row shows a fixed activity text, with no department or meal icon.
			activity.setText(this.getString(R.string.R_1000000000629));
			department.setVisibility(View.GONE);
			imgView.setVisibility(View.GONE);

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}

		return (View) item;
	}

	/**
	 * Method inflates a view for task cell
	 * @param layoutID layoutid
	 * @param meetingTask the meeting
	 * @param pastday whether the day is flagged as past
	 * @return view for task
	 */
	private View inflateTaskCell(int layoutID, ESSAdvancedDaySummary summaryObj, ESSMeetingTask meetingTask, Boolean pastday, ESSMeetingAndTasksBO meetingAndTasks) {

		// Shows either the start time or, for meal and break tasks with SHOWMEALDURATION on, their
		// duration. The description comes from the meeting details or the code-set map.
		LinearLayout item = (LinearLayout) LayoutInflater.from(this.activity).inflate(layoutID, null, false);
		try {
			final TextView hrs = item.findViewById(R.id.TV_hrs);
			final TextView mins = item.findViewById(R.id.TV_mins);
			final TextView ampm = item.findViewById(R.id.TV_ampm);
			final TextView activityT = item.findViewById(R.id.TV_activity);
			final TextView department = item.findViewById(R.id.TV_dept);
			final ImageView imgView = item.findViewById(R.id.IV_meal_break);
			final Button legendColor = item.findViewById(R.id.legend_color);

			setTaskColor(legendColor, summaryObj, meetingTask);

			// Re-read on every call and stored in the field, which inflateTimeSpanCell also uses.
			use24Hour = "Y".equals(properties.getProperty(getString(R.string.USE_24HR_FMT)));

			// Start minutes split into hours and minutes, so 545 becomes 9 and 5, shown as 09:05
			// in 24-hour form.
			int hours = meetingTask.getStartTime() / 60;
			int minutes = meetingTask.getStartTime() % 60;
			boolean showMealDuration = ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION");
			// For meal and break types the duration replaces the time. For example, 75 minutes
			// shows "1h", "15" and "m".
			if(showMealDuration && (meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L") ||  meetingTask.getActivityType().equalsIgnoreCase("B") || meetingTask.getActivityType().equalsIgnoreCase("R"))){
				int durationHours = meetingTask.getDuration()/60;
				int durationMinutes = meetingTask.getDuration() % 60;
				if(durationHours != 0){
					hrs.setText(""+durationHours+"h");
					mins.setVisibility(View.VISIBLE);
					ampm.setVisibility(View.VISIBLE);
					mins.setText(durationMinutes < 10 ? "0" + durationMinutes : "" + durationMinutes);
					ampm.setText("m");
				}else{
					if(durationMinutes < 10){
						hrs.setText("0"+durationMinutes);
					}else{
						hrs.setText(""+durationHours+"h");
					}
					mins.setText("" + durationMinutes);
					ampm.setVisibility(View.VISIBLE);
					ampm.setText("m");
				}
			}else{
				if (use24Hour) {
					if (hours >= 0 && hours < 10) {
						hrs.setText(getString(R.string.ZERO) + hours + "");
					} else {
						hrs.setText(hours + "");
					}
					if (minutes < 10) {
						mins.setText(getString(R.string.ZERO) + minutes);
					} else {
						mins.setText(minutes + "");
					}

					ampm.setVisibility(View.INVISIBLE);

				} else {
					// A start of 1440 or later is on the next day; 1500 gives 25 hours, which
					// becomes "01" with the label used for small hours.
					if (hours >= 24) {
						hours = hours - 24;
						if (hours == 0) {
							hrs.setText("12");
						} else if (hours < 10) {
							hrs.setText(getString(R.string.ZERO) + hours);
						} else {
							hrs.setText(hours + "");
						}
						ampm.setText(this.getString(R.string.R_1000000000115));
					} else if (hours > 12) {
						hours = hours - 12;
						if (hours < 10) {
							hrs.setText(getString(R.string.ZERO) + hours);
						} else {
							hrs.setText(hours + "");
						}
						ampm.setText(this.getString(R.string.R_1000000000116));
					} else if (hours == 12) {
						hrs.setText(hours + "");
						ampm.setText(this.getString(R.string.R_1000000000116));
					} else {
						if (hours == 0) {
							hrs.setText("12");
						} else if (hours < 10) {
							hrs.setText(getString(R.string.ZERO) + hours);
						} else {
							hrs.setText(hours + "");
						}
						ampm.setText(this.getString(R.string.R_1000000000115));
					}

					if (minutes < 10) {
						mins.setText(getString(R.string.ZERO) + minutes);
					} else {
						mins.setText(minutes + "");
					}

				}
			}

			// Reads the meeting details without a null check on scheduleContext; a null context
			// ends the setup through the catch.
			String text = ESSDataLookups.getTaskDescription( meetingTask.getActivityType() ,meetingTask.getTaskId(), scheduleContext.getMeetingsDetailsMap());
			activityT.setText(Html.fromHtml(text));
			department.setVisibility(View.GONE);

			// U and the meal and break types replace the description with their code-set text. A
			// missing group or entry is logged and the description stays.
			if(meetingTask.getActivityType().equalsIgnoreCase("U")) {
				try{
					activityT.setText(Html.fromHtml(codeSetMap.get("RWS_TASK_GROUP_SEC").get(meetingTask.getActivityType()) ));
				} catch (Exception e) {
					AppLog.error(TAG, e );
				}
			} else if (meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L") ||  meetingTask.getActivityType().equalsIgnoreCase("B") || meetingTask.getActivityType().equalsIgnoreCase("R")) {
				try{
					activityT.setText(Html.fromHtml(codeSetMap.get("RWS_TASK_GROUP_SEC").get(meetingTask.getActivityType()) ));
				} catch (Exception e) {
					AppLog.error(TAG, e );
				}
				imgView.setVisibility(View.VISIBLE);
				// M, L and B get the meal icon and R the break icon.
				if(meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L") || meetingTask.getActivityType().equalsIgnoreCase("B")){
					imgView.setBackground(getResources().getDrawable(R.drawable.ess_ess_meal_break_grey));
				}else{
					imgView.setBackground(getResources().getDrawable(R.drawable.ess_break_grey));
				}

			} else {
				imgView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}
		return (View) item;
	}

	/**
	 * Method inflates a view for empty row
	 * @param layoutID layoutid
	 * @return view for empty cell
	 */
	@SuppressLint("InflateParams")
	private View inflateEmptyCell(int layoutID) {
		// Used as a placeholder row: fixed text, the header row hidden and a transparent legend.
		LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(layoutID, null, false);
		try {

			final TextView activity = item.findViewById(R.id.TV_activity);
			final Button legendColor = item.findViewById(R.id.legend_color);

			final TableRow tblRow = item.findViewById(R.id.tableRowHeader);

			activity.setText(this.getString(R.string.R_1000000000299));

			tblRow.setVisibility(View.GONE);
			legendColor.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}
		return (View) item;
	}

	/**
	 * Method inflates a view for a label cell
	 * @param layoutID layoutid
	 * @return view for label cell
	 */

	private View inflateLabelCell(int layoutID, ESSAdvancedDaySummary summaryObj, String label, Boolean pastday, Boolean isDayOff) {

		// The flag only picks the legend color: the day-off color, or the extra-work color.
		LinearLayout item = (LinearLayout) LayoutInflater.from(this.activity).inflate(layoutID, null, false);
		try {
			final TextView activity = item.findViewById(R.id.TV_activity);
			final Button legendColor = item.findViewById(R.id.legend_color);
			final TableRow tblRow = item.findViewById(R.id.tableRowHeader);

			activity.setText(label);

			if(isDayOff){
				setDayOffColor(legendColor, summaryObj);
			}else{
				setExtraWorkColor(legendColor, summaryObj);
			}

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}

		return (View) item;
	}

	private View inflateEventCell(int layoutID, ESSDisplayEventsData eventData) {

		RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutID, null, false);

		try {
			final TextView descView = item.findViewById(R.id.TV_event_desc);
			final TextView timeRangeView = item.findViewById(R.id.TV_event_duration);
			final Button legendColor = item.findViewById(R.id.legend_color);

			// A category name takes priority. Otherwise "B" and "A" show fixed texts with no time,
			// while "M" and "E" show a time range from start plus duration.
			if(!CommonUtils.isBlank(eventData.getCategoryName())){
				descView.setText(eventData.getCategoryName());
				timeRangeView.setVisibility(View.GONE);
			}else if(eventData.getCategory().equals("B")){
				descView.setText(this.getString(R.string.R_1000000000763));
				timeRangeView.setVisibility(View.GONE);

			}else if(eventData.getCategory().equals("A")){
				descView.setText(this.getString(R.string.R_1000000000765));
				timeRangeView.setVisibility(View.GONE);
			}else if(eventData.getCategory().equals("M")){
				descView.setText(eventData.getPreAsgnName());
				timeRangeView.setVisibility(View.VISIBLE);
				timeRangeView.setText(DateTimeUtils.formatTimeRange(eventData.getStartTime(), eventData.getStartTime() + eventData.getDuration(), getActivity()));
			}else if(eventData.getCategory().equals("E")){
				descView.setText(this.getString(R.string.R_1000000000768));
				timeRangeView.setVisibility(View.VISIBLE);
				timeRangeView.setText(DateTimeUtils.formatTimeRange(eventData.getStartTime(), eventData.getStartTime() + eventData.getDuration(), getActivity()));

			}

			// Event rows never show a legend color.
			legendColor.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}

		return (View) item;
	}

	private View inflateEventPairCell(int layoutID, ESSDisplayEventsData storeEvent, ESSDisplayEventsData otherEvent) {

		RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutID, null, false);

		try {
			final TextView descView = item.findViewById(R.id.TV_event_desc);
			final TextView timeRangeView = item.findViewById(R.id.TV_event_duration);
			final Button legendColor = item.findViewById(R.id.legend_color);

			// Merges the store event and one other event into a single row. A store event that
			// spans 0 to 1440 shows the all-day text.
			timeRangeView.setVisibility(View.VISIBLE);

			legendColor.setVisibility(View.INVISIBLE);

			if(storeEvent != null){
				if(storeEvent.getStartTime() == 0 && storeEvent.getStartTime() + storeEvent.getDuration() == 1440){
					timeRangeView.setText(this.getString(R.string.R_1000000000381));
					descView.setText(this.getString(R.string.R_1000000000768));
				}else if(storeEvent.getStartTime() == 0 || storeEvent.getStartTime() + storeEvent.getDuration() == 1440){
					if(otherEvent != null) {
						if (otherEvent.getStartTime() == 0 && otherEvent.getStartTime() + otherEvent.getDuration() == 1440) {
							timeRangeView.setText(this.getString(R.string.R_1000000000381));
							descView.setText(this.getString(R.string.R_1000000000769));
						} else if(otherEvent.getStartTime() == 0 || otherEvent.getStartTime() + otherEvent.getDuration() == 1440){
							return null;

						} else {
							int endTime = otherEvent.getStartTime() + otherEvent.getDuration();
							if (endTime > 1440) {
								endTime = endTime - 1440;
							}
							timeRangeView.setText(DateTimeUtils.formatTimeRange(otherEvent.getStartTime(), endTime, getActivity()));
							descView.setText(this.getString(R.string.R_1000000000769));
						}
					}
				}else{
					// A store event inside the day shows its own range, with the end wrapped past
					// 1440.
					int endTime = storeEvent.getStartTime() + storeEvent.getDuration();
					if (endTime > 1440) {
						endTime = endTime - 1440;
					}
					timeRangeView.setText(DateTimeUtils.formatTimeRange(storeEvent.getStartTime(), endTime, getActivity()));
					descView.setText(this.getString(R.string.R_1000000000768));

				}
			}else {
				// Without a store event the other event decides. Null comes back when there is no
				// other event either.
				if(otherEvent != null) {
					if (otherEvent.getStartTime() == 0 && otherEvent.getStartTime() + otherEvent.getDuration() == 1440) {
						timeRangeView.setText("All Day");
						descView.setText(this.getString(R.string.R_1000000000769));
					} else if(otherEvent.getStartTime() == 0 || otherEvent.getStartTime() + otherEvent.getDuration() == 1440){
						// do nothing

					} else {
						int endTime = otherEvent.getStartTime() + otherEvent.getDuration();
						if (endTime > 1440) {
							endTime = endTime - 1440;
						}
						timeRangeView.setText(DateTimeUtils.formatTimeRange(otherEvent.getStartTime(), endTime, getActivity()));
						descView.setText(this.getString(R.string.R_1000000000769));
					}
				}else{
					return null;
				}
			}

		} catch (Exception e) {
			AppLog.warn(TAG, e );
		}

		return (View) item;
	}

	private void setExtraWorkColor(final Button legendColor, final ESSAdvancedDaySummary summaryObj){
		try {
			// Any extra-work request colors the legend, without checking sequence numbers.
			if (summaryObj.getExtraWorkRequests() != null && summaryObj.getExtraWorkRequests().size() > 0) {
				legendColor.setBackgroundColor(this.getResources()
						.getColor(R.color.ess_extra_work_color));
			} else {
				legendColor.setBackgroundColor(this.getResources()
						.getColor(android.R.color.transparent));
			}

		}catch (Exception e){
			AppLog.warn(TAG, e);
		}
	}

	private void setTaskColor(final Button taskColor, final ESSAdvancedDaySummary summaryObj,final ESSMeetingTask meetingTask){
		try {
			// Starts visible and transparent. Only the first non-empty list among advertised,
			// extra work and swap is checked, and only an entry with this task's sequence number
			// sets the color.
			taskColor.setVisibility(View.VISIBLE);
			taskColor.setBackgroundColor(this.getResources()
					.getColor(android.R.color.transparent));
			// The first three lists are read without null checks; a null list throws and leaves
			// the transparent color.
			if (summaryObj.getAdvertisedShiftRequests().size() > 0) {
				for (int count = 0; count < summaryObj.getAdvertisedShiftRequests().size(); count++) {
					if (meetingTask.getShiftSeqNo() == summaryObj.getAdvertisedShiftRequests().get(count).getShiftSequenceNo()) {
						taskColor
								.setBackgroundColor(this.getResources()
										.getColor(R.color.ess_advertised_color));
					}
				}
			} else if (summaryObj.getExtraWorkRequests().size() > 0) {
				for (int count = 0; count < summaryObj.getExtraWorkRequests().size(); count++) {
					if (meetingTask.getShiftSeqNo() == summaryObj.getExtraWorkRequests().get(count).getShiftSequenceNo()) {
						taskColor
								.setBackgroundColor(this.getResources()
										.getColor(R.color.ess_extra_work_color));
					}
				}
			} else if (summaryObj.getSwapShiftRequest().size() > 0) {
				for (int count = 0; count < summaryObj.getSwapShiftRequest().size(); count++) {
					if (meetingTask.getShiftSeqNo() == summaryObj.getSwapShiftRequest().get(count).getShiftSequenceNo()) {
						taskColor
								.setBackgroundColor(this.getResources()
										.getColor(R.color.ess_swap_shift_color));
					}
				}
			} else if (summaryObj.getResponsesToExtraWorkRequests() != null && summaryObj.getResponsesToExtraWorkRequests().size() > 0) {
				// Either response kind gives the offered color without a sequence check.
				taskColor.setBackgroundColor(this.getResources().getColor(R.color.ess_offered_color));
			} else if (summaryObj.getResponsesToSwapShiftRequests() != null && summaryObj.getResponsesToSwapShiftRequests().size() > 0) {
				taskColor.setBackgroundColor(this.getResources().getColor(R.color.ess_offered_color));
			} else {
				// With no request data at all, the legend is hidden but keeps its space.
				taskColor.setBackgroundColor(this.getResources()
						.getColor(android.R.color.transparent));
				taskColor.setVisibility(View.INVISIBLE);
			}
		}catch (Exception e){
			AppLog.warn(TAG, e);
		}

	}
}
