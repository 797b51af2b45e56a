/*
 * Shows one month of availability as a calendar grid with a weekday header, and lets the user step
 * months with buttons, swipes or a month picker. Navigation moves three things in step: the
 * GregorianCalendar the grid adapter draws from, selectedDate, which feeds the title and the add
 * screen, and monthOffset, which loadAvailability adds to today to pick the month it requests.
 * Each load sends the month's start and end dates to fetchDayWiseAvailability and hands the reply
 * to AvailabilityLoadCallback. Setup and navigation methods log any exception instead of throwing
 * it.
 */
package com.valmeza.android.rws.ess.availibility;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

public class AvailMonthFragment extends EssBaseFragment {
    static final String logTag = "$" + AvailMonthFragment.class.getSimpleName() + "$";
    TextView titleView;
    /**
     * Month the grid draws; the same instance is handed to WeekCalendarAdapter, so moving it and
     * setting the adapter again changes what the grid shows.
     */
    GregorianCalendar calendar;
    WeekCalendarAdapter gridAdapter;
    GridView calendarGrid;
    TextView emptyView;
    /**
     * First day of the displayed month; it drives the title and is passed in yyyyMMdd form to the
     * add screen.
     */
    Date selectedDate;
    View headerRow;
    private Button nextButton;
    private Button prevButton;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Months away from the current month; loadAvailability relies on it rather than on
     * selectedDate, so both must change together, as showNextMonth and showPreviousMonth do.
     */
    int monthOffset = 0;
    /**
     * Authorization flags read from the global lookup; only an exact "Y" under the
     * add-availability key shows the add button.
     */
    private Map<String, String> authorizationControls;

    /**
     * Moves calendar forward one month: from the last month of a year it jumps to the first month
     * of the next year, day 1; otherwise Calendar.add keeps the day and clamps it when the new
     * month is shorter, so the 31st becomes the 30th of a 30-day month.
     */
    private void advanceCalendarMonth() {
        try {
            int currentMonth = calendar.get(Calendar.MONTH);
            // Roll over into January of the next year after the last month
            if (currentMonth == calendar.getActualMaximum(Calendar.MONTH)) {
                calendar.set((calendar.get(GregorianCalendar.YEAR) + 1),
                        calendar.getActualMinimum(GregorianCalendar.MONTH), 1);
            } else {
                calendar.add(GregorianCalendar.MONTH, 1);
            }
            // Setting the adapter again makes the grid rebind its cells to the moved calendar.
            calendarGrid.setAdapter(gridAdapter);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Handles a step forward: the grid calendar, monthOffset and selectedDate each advance by one,
     * the title is re-rendered in the device locale, and the new month is requested.
     */
    final void showNextMonth() {
        try {
            advanceCalendarMonth();
            monthOffset += 1;
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDate);
            cal.add(Calendar.MONTH, 1);
            selectedDate = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
            titleView.setText(sdf.format(selectedDate));
            loadAvailability();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Mirror of advanceCalendarMonth: from the first month it jumps to the last month of the
     * previous year, day 1; otherwise it subtracts one month.
     */
    private void rewindCalendarMonth() {
        try {
            final int currentMonth = calendar.get(GregorianCalendar.MONTH);
            // Roll back into December of the previous year before the first month
            if (currentMonth == calendar.getActualMinimum(GregorianCalendar.MONTH)) {
                calendar.set((calendar.get(GregorianCalendar.YEAR) - 1),
                        calendar.getActualMaximum(GregorianCalendar.MONTH), 1);
            } else {
                calendar.add(GregorianCalendar.MONTH, -1);
            }
            calendarGrid.setAdapter(gridAdapter);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Steps back one month, undoing showNextMonth in the same order; for example an offset of 1
     * returns to 0, the current month.
     */
    final void showPreviousMonth() {
        try {
            rewindCalendarMonth();
            monthOffset -= 1;
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDate);
            cal.add(Calendar.MONTH, -1);
            selectedDate = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
            titleView.setText(sdf.format(selectedDate));
            loadAvailability();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Shows the legend dialog under the tag "dialog"; an earlier dialog with that tag is removed
     * in the same transaction, so repeated taps do not stack copies.
     */
    final void showDialog() {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            DialogFragment newFragment = new AvailabilityLegendFragment();
            newFragment.show(ft, "dialog");
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ess_avail_month, container, false);
        try {
            // Wiring only happens while the fragment is attached; otherwise, or after any
            // exception, the inflated layout is returned without its listeners.
            if (isAdded() && getActivity() != null) {
                authorizationControls = (Map<String, String>) ESSDataLookups
                        .getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
                calendarGrid = v.findViewById(R.id.gridview);
                ImageButton navDrawerToggle = v.findViewById(R.id.ib_nav_lines);
                ImageButton addAvailButton = v.findViewById(R.id.BTN_add_avail);
                nextButton = v.findViewById(R.id.IB_month_right);
                prevButton = v.findViewById(R.id.IB_month_left);
                titleView = v.findViewById(R.id.title);
                emptyView = v.findViewById(R.id.empty);
                ImageButton showDialogButton = v.findViewById(R.id.BTN_legend);
                refreshLayout = v.findViewById(R.id.swipe);
                calendar = (GregorianCalendar)GregorianCalendar.getInstance();
                String[] headers = DateTimeUtils.getWeekDayNames(getActivity());
                headerRow = v.findViewById(R.id.header2);
                // A blank cell leads the header row, so the row holds one more column than there
                // are weekday names.
                TextView firstHeader = new TextView(activity);
                // Zero width with weight 1 makes every header cell share the row width equally.
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                headerParams.weight = 1;
                firstHeader.setLayoutParams(headerParams);
                firstHeader.setPadding(0, 4, 0, 4);
                ((ViewGroup) headerRow).addView(firstHeader);
                // A null names array skips the loop, leaving only the blank leading cell.
                for (int i = 0; headers != null && i < headers.length; i++) {
                    TextView headerCell = new TextView(activity);
                    headerCell.setText(headers[i]);
                    LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    cellParams.weight = 1;
                    headerCell.setLayoutParams(cellParams);
                    headerCell.setTextColor(Color.GRAY);
                    headerCell.setGravity(Gravity.CENTER);
                    headerCell.setSingleLine(true);
                    headerCell.setPadding(0, 4, 0, 4);
                    ((ViewGroup) headerRow).addView(headerCell);
                }
                // The screen opens on the current month, matching monthOffset 0.
                selectedDate = DateTimeUtils.startOfMonth(new Date());
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                titleView.setText(sdf.format(selectedDate));
                titleView.setOnClickListener(new MonthPickerClickListener(this));
                gridAdapter = new WeekCalendarAdapter(activity, calendar);
                v.setOnTouchListener(new SwipeWeekNavListener(this, activity));
                calendarGrid.setOnTouchListener(new SwipeWeekNavGestureListener(this, activity));
                showDialogButton.setOnClickListener(new LegendClickListener(this));
                calendarGrid.setOnItemClickListener(new DayItemClickListener(this));
                navDrawerToggle.setOnClickListener(new DrawerToggleClickListener(this));
                // Any value other than "Y", or a missing key, hides the add button.
                if ("Y".equals(authorizationControls.get(getString(R.string.ALLOW_ESSAVAIL_ADD)))) {
                    addAvailButton.setVisibility(View.VISIBLE);
                    addAvailButton.setOnClickListener(new AddAvailClickListener(this));
                } else {
                    addAvailButton.setVisibility(View.GONE);
                }
                prevButton.setOnClickListener(new PrevMonthClickListener(this));
                nextButton.setOnClickListener(new NextMonthClickListener(this));
                refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAvailability();
    }

    /**
     * The adapter must rebuild its cell data before the grid is told that the data changed.
     */
    final void refreshGrid() {
        gridAdapter.rebuildCalendar();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Derives the month from today plus monthOffset rather than from selectedDate or calendar, so
     * an offset of -1 requests the previous month; both bounds are formatted as yyyyMMdd in
     * Locale.US.
     */
    public void loadAvailability() {
        try {
            Date today = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            cal.add(Calendar.MONTH, monthOffset);
            Date target = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String from = sdf.format(DateTimeUtils.startOfMonth(target));
            String to = sdf.format(DateTimeUtils.endOfMonth(target));
            // Request the availability of the whole displayed month
            ApiUtils.createRxService(
                    RequestService.class, RwsNetUtil.getRwsUrl(getContext()), getContext())
                    .fetchDayWiseAvailability(from, to)
                    .enqueue(getContext(), new AvailabilityLoadCallback(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
}
