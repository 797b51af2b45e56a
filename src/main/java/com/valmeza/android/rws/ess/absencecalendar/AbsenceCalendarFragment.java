/*
 * Shows one month of absences for the home unit of the associate stored as ASSOCIATE_DATA, and
 * lets the user page between months, open a legend dialog or open the filter popup. onCreateView
 * reads department and code-set lookups from global data, builds a weekday header and wires click
 * and touch listeners, each given this fragment. onResume reads the saved filter and calls
 * loadAbsences, which queues a month request whose reply goes to AbsenceCalendarCallback. Month
 * paging keeps three pieces of state in step: calendar for the grid, monthOffset for the request
 * range and currentDate for the title.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.EssAbsenceCalendar;
import com.valmeza.android.rws.ess.model.EssProfileDetails;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AbsenceCalendarFragment extends EssBaseFragment {
    final static String LOG_TAG = "$" + AbsenceCalendarFragment.class.getSimpleName() + "$";

    /**
     * First day of the displayed month; only the title text is formatted from it.
     */
    private Date currentDate;
    private TextView monthTitle;
    /**
     * Months away from the current month, where 0 is this month; loadAbsences adds it to today's
     * date to pick the request range.
     */
    private int monthOffset = 0;
    private Button nextMonthButton;
    private Button prevMonthButton;

    String rangeStart;
    String rangeEnd;
    String requestDate;
    ArrayList<String> selectedAbsenceTypes;
    ArrayList<String> selectedReasonCodes;
    /**
     * Raw saved filter text, for example "[Sick, Vacation]", or "" when nothing has been saved.
     */
    String filterValue, savedFilter;
    TextView emptyView;
    GridView calendarGrid;
    View headerRow;
    CalendarGridAdapter calendarAdapter;
    /**
     * Grid month state, moved separately from currentDate by shiftCalendarForward and
     * shiftCalendarBack.
     */
    GregorianCalendar calendar;
    ArrayList<EssProfileDetails> associates = new ArrayList<>();
    ArrayList<EssAbsenceCalendar> absences = new ArrayList<>();
    ListView absenceListView;
    ArrayList<String> pendingTypes = new ArrayList<>();
    ArrayList<String> pendingStatuses = new ArrayList<>();
    ArrayList<String> pendingFilters = new ArrayList<>();
    ArrayList<Integer> selectedDayIndexes = new ArrayList<>();
    ArrayList<Integer> selectedRowIndexes = new ArrayList<>();
    String pendingDate;
    Map<String, Map<String, String>> requestTypeMap;
    Map<String, String> statusMap;
    Map<String, String> typeMap;
    ESSApplication app;
    SharedPreferences filterPrefs;
    SharedPreferences.Editor filterPrefsEditor;
    List<ESSDepartmentDAO> departments = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        app = (ESSApplication)getContext().getApplicationContext();
        View view = inflater.inflate(R.layout.ess_absencecalendar_fragment, container, false);
        // Same preferences file the filter adapter writes to, so choices made in the popup are
        // visible here in onResume.
        filterPrefs = (getContext()).getSharedPreferences("Absence filter", Context.MODE_PRIVATE);
        filterPrefsEditor = filterPrefs.edit();
        // departMap is dereferenced without a null check, so the DEPARTMENTS entry has to be
        // present when the view is created.
        Map<String, ESSDepartmentDAO> departMap = (Map) ESSGlobalData.getInstance().get(
                new TypeToken<Map<String, ESSDepartmentDAO>>() {
                }.getType(), "DEPARTMENTS");
        departments = new ArrayList<>(departMap.values());
        Map<String, Map<String, String>> lookupMap = (Map) ESSGlobalData.getInstance().get(
                new TypeToken<Map<String, Map<String, String>>>() {
                }.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
        requestTypeMap = (Map<String, Map<String, String>>) ESSDataLookups.getGlobalMap("REQUEST_TYPE_MAP");
        // Both are inner maps of the code-set lookup, taken by the keys ESS_REQ_STATUS and
        // ESS_REQ_TYPE.
        statusMap = lookupMap.get("ESS_REQ_STATUS");
        typeMap = lookupMap.get("ESS_REQ_TYPE");
        selectedAbsenceTypes = new ArrayList<>();
        selectedReasonCodes = new ArrayList<>();
        calendarGrid = view.findViewById(R.id.gridview);
        ImageButton legendsBTN = view.findViewById(R.id.ib_nav_lines);
        Button monthRight = view.findViewById(R.id.IB_month_right);
        nextMonthButton = monthRight;
        Button monthLeft = view.findViewById(R.id.IB_month_left);
        prevMonthButton = monthLeft;
        LinearLayout nextMonthLayout = view.findViewById(R.id.next);
        LinearLayout previousMonthLayout = view.findViewById(R.id.previous);
        monthTitle = view.findViewById(R.id.title);
        emptyView = view.findViewById(R.id.empty);
        ImageButton legendButton = view.findViewById(R.id.BTN_legend);
        absenceListView = view.findViewById(R.id.userdetails);
        ImageButton filterButton = view.findViewById(R.id.BTN_filter);
        View headerRowView = view.findViewById(R.id.header2);
        headerRow = headerRowView;
        // Starts at today's date; paging moves it one month at a time.
        calendar = (GregorianCalendar)GregorianCalendar.getInstance();
        String[] dayNames = DateTimeUtils.getWeekDayNames(getActivity());
        // A null name array adds no labels. Each label has width 0 and weight 1, so the row is
        // split evenly, for example seven names each take a seventh.
        for (int index = 0; dayNames != null && index < dayNames.length; index++) {
            TextView dayLabel = new TextView(activity);
            dayLabel.setText(dayNames[index]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            dayLabel.setLayoutParams(layoutParams);
            dayLabel.setTextColor(getResources().getColor(R.color.ess_text_grey));
            dayLabel.setGravity(Gravity.CENTER);
            dayLabel.setPadding(0, 4, 0, 4);
            ((ViewGroup) headerRow).addView(dayLabel);
        }
        // Starting on day 1 stops paging from drifting: from the 31st of January, one month
        // forward clamps to the end of February and a further month gives the 28th or 29th of
        // March, while day 1 stays day 1.
        currentDate = DateTimeUtils.startOfMonth(new Date());
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate));
        view.setOnTouchListener(new WeekSwipeTouchListener(this, activity));
        calendarGrid.setOnTouchListener(new WeekSwipeGestureListener(this, activity));
        legendButton.setOnClickListener(new LegendClickListener(this));
        filterButton.setOnClickListener(new FilterClickListener(this));
        calendarGrid.setOnItemClickListener(new DateItemClickListener(this));
        legendsBTN.setOnClickListener(new DrawerToggleClickListener(this));
        previousMonthLayout.setOnClickListener(new PreviousMonthClickListener(this));
        nextMonthLayout.setOnClickListener(new NextMonthClickListener(this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to "" when no key exists, so the equalsIgnoreCase call below never sees null.
        if (filterPrefs.contains("filtered")) {
            filterValue = filterPrefs.getString("filtered", null);
        } else {
            filterValue = "";
        }
        // A saved filter clears the list so rows loaded without it are not left on screen.
        if (!filterValue.equalsIgnoreCase("")) {
            absenceListView.setAdapter(null);
        }
        Log.e("filteredlist", "" + filterValue);
        // Runs on every resume, including the return from the filter popup, which is a separate
        // activity and hands its choices back only through preferences.
        loadAbsences();
    }

    private void loadAbsences() {
        try {
            // Any exception in this block, including a missing associate record, is only logged,
            // and the month buttons stay disabled.
            ESSAssociateDetailsDAO assoc = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                    new TypeToken<ESSAssociateDetailsDAO>() {
                    }.getType(), "ASSOCIATE_DATA");
            // The month buttons are disabled before the request is queued, so they cannot start
            // another month change from here.
            if (nextMonthButton != null) {
                nextMonthButton.setClickable(false);
                nextMonthButton.setEnabled(false);
            }
            if (prevMonthButton != null) {
                prevMonthButton.setClickable(false);
                prevMonthButton.setEnabled(false);
            }
            Date today = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            // Example: with offset 2 and today in March the month is May, so startDate and endDate
            // are the first and last days of May in yyyyMMdd form.
            calendar.add(Calendar.MONTH, monthOffset);
            Date displayedMonth = calendar.getTime();
            // Locale.US keeps the digits of the date string the same whatever the device locale.
            String startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfMonth(displayedMonth));
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfMonth(displayedMonth));
            ApiUtils.createRxService(RequestService.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .fetchAbsenceCalendar(assoc.getHomeUnitId(), startDate, endDate)
                    .enqueue(getContext(), new AbsenceCalendarCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Posts the context built from requestDate; the reply goes to ReasonCodeCallback.
     */
    final void fetchRequestContext() {
        try {
            ApiUtils.createRxService(RequestService.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .fetchRequestContext(buildRequestContext())
                    .enqueue(getContext(), new ReasonCodeCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Reads rangeStart, rangeEnd and selectedAbsenceTypes as they stand at call time; the reply
     * goes to AbsenceDetailsCallback.
     */
    final void fetchAbsences() {
        try {
            ApiUtils.createRxService(
                    RequestService.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .fetchCoreBasicAssociates(rangeStart, rangeEnd, selectedAbsenceTypes)
                    .enqueue(getContext(), new AbsenceDetailsCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Builds a one-day context: effective and end date are both requestDate, times are -1, all
     * reason codes and balances are requested, and durations and conflicts are not. If a step
     * throws, the partly filled object is still returned.
     */
    private ESSRequestContextPostDao buildRequestContext() {
        ESSRequestContextPostDao context = new ESSRequestContextPostDao();
        try {
            ESSAssociateDetailsDAO assoc = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                    new TypeToken<ESSAssociateDetailsDAO>() {
                    }.getType(), "ASSOCIATE_DATA");
            context.setEffDate(requestDate);
            context.setEndDate(requestDate);
            context.setStartTime(-1);
            context.setEndTime(-1);
            context.setFetchAllReasonCodes(true);
            context.setFetchAllBalances(true);
            context.setFetchReasonCdBalance(false);
            context.setFetchDuration(false);
            context.setFetchConflicts(false);
            context.setReasonCd("");
            context.setUnitId(assoc != null ? assoc.getHomeUnitId() : null);
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return context;
    }

    /**
     * Does nothing until calendarAdapter is set; otherwise the day cells are rebuilt and the grid
     * is told to redraw.
     */
    private void refreshAdapter() {
        if (calendarAdapter != null) {
            calendarAdapter.buildDays();
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * At the last month it moves to the first month of the next year on day 1, so December (11)
     * becomes January (0). Otherwise the month moves by one, with the day kept within it.
     */
    private void shiftCalendarForward() {
        if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
            calendar.set(calendar.get(Calendar.YEAR) + 1,
                    calendar.getActualMinimum(Calendar.MONTH), 1);
        } else {
            calendar.add(Calendar.MONTH, 1);
        }
        // Reattaching the adapter and clearing the absence list keeps details from the previous
        // month off screen.
        calendarGrid.setAdapter(calendarAdapter);
        absenceListView.setAdapter(null);
    }

    /**
     * The grid calendar is shifted before refreshAdapter runs; then monthOffset and currentDate
     * move by one, so the title and the request range name the same month.
     */
    final void goToNextMonth() {
        shiftCalendarForward();
        refreshAdapter();
        monthOffset++;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, 1);
        currentDate = calendar.getTime();
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate));
        loadAbsences();
        calendarGrid.setAdapter(calendarAdapter);
    }

    /**
     * Mirror of shiftCalendarForward: January (0) becomes December (11) of the previous year on
     * day 1; any other month goes back by one.
     */
    private void shiftCalendarBack() {
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
            calendar.set(calendar.get(Calendar.YEAR) - 1,
                    calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            calendar.add(Calendar.MONTH, -1);
        }
        calendarGrid.setAdapter(calendarAdapter);
        absenceListView.setAdapter(null);
    }

    /**
     * Same order of steps as goToNextMonth, each moved back by one month.
     */
    final void goToPreviousMonth() {
        shiftCalendarBack();
        refreshAdapter();
        monthOffset--;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -1);
        currentDate = calendar.getTime();
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate));
        loadAbsences();
        calendarGrid.setAdapter(calendarAdapter);
    }

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction, so only one legend
     * is shown under that tag.
     */
    final void showLegendPopup() {
        FragmentTransaction fragmentTransaction = (this.activity).getSupportFragmentManager().beginTransaction();
        Fragment previousFragment = this.activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (previousFragment != null) {
            fragmentTransaction.remove(previousFragment);
        }
        LegendPopup legendPopup = new LegendPopup();
        legendPopup.show(fragmentTransaction, "dialog");
    }

    /**
     * Starts the filter popup as its own activity; its choices come back through the preferences
     * read in onResume.
     */
    final void openFilterPopup() {
        Intent intent = new Intent(getContext(), ESSAbsenceCalenderPOPUP.class);
        startActivity(intent);
    }

    /**
     * Uses the same yyyyMMdd pattern as the request range and throws ParseException on text that
     * does not match; a new formatter is made on each call because SimpleDateFormat is not
     * thread-safe.
     */
    final Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date);
    }
}
