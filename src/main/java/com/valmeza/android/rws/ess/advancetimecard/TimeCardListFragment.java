/*
 * Fragment that lists one week's timecard punches in a RecyclerView, grouped under per-day
 * headers. When its view is created, it reads the shifts from the static timecard data on
 * AdvanceTimecardFragment and takes the first shift's date as the selected date. groupTimeCards
 * then totals the durations, merges shifts that share a date and sorts them, and it calls
 * addDayItems to append header and punch rows to itemList, which TimecardAdapter renders. When
 * showAllDates is off, only the day equal to currentDate is listed.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.adapter.TimecardAdapter;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.timecard.model.TimecardShift;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimeCardListFragment extends EssValueFragment {

    /**
     * Log tag made from the class's simple name wrapped in dollar signs.
     */
    private static final String TAG = "$" + TimeCardListFragment.class.getSimpleName() + "$";
    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyTextView;
    private TimecardAdapter adapter;
    private LinearLayout footerLayout;
    /**
     * Row models shared with the adapter. Header maps carry schDayText, defaultDate and the two
     * durations; punch maps carry the Punch object under timecardData. Both kinds are flagged by
     * isHeader and isTimeCard.
     */
    List<Map<String, Object>> itemList = new ArrayList<>();
    /**
     * yyyyMMdd date of the last header added. It tells addDayItems that a day already has its
     * header.
     */
    String lastHeaderDate = "";
    private TextView scheduleHoursView;
    private TextView actualHoursView;
    private Map<String, Object> headerData;
    private List<TimecardShift> timecardList = new ArrayList<>();
    private List<TimecardShift> sortedTimecards = new ArrayList<>();
    /**
     * yyyyMMdd text of the first shift's date. It stays null when there are no shifts, and
     * groupTimeCards then builds nothing.
     */
    String selectedDate;
    /**
     * Dates passed in through newInstance; this stays an empty map when none are given.
     */
    Map<String, String> extraParams = new HashMap<>();



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.ess_fragment_timecard, container, false);
        scheduleHoursView = rootView.findViewById(R.id.totalWeeklyScheduleHours);
        actualHoursView = rootView.findViewById(R.id.totalWeeklyActualHours);
        recyclerView = rootView.findViewById(R.id.timecard_recycler_view);
        emptyTextView = rootView.findViewById(R.id.empty_text);
        footerLayout = rootView.findViewById(R.id.footer);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // These fields outlive the view, so they are reset here; otherwise rebuilding the view
        // would append a second copy of every row and skip headers already recorded.
        lastHeaderDate="";
        itemList.clear();

        // AdvanceTimecardFragment.timecardData must be set before this view is created; the list
        // is read from it directly.
        timecardList = AdvanceTimecardFragment.timecardData.getShifts();
        if (!CommonUtils.isListEmpty(timecardList)) {
            // Shifts are still unsorted at this point, so this is the first shift in response
            // order, not necessarily the earliest.
            TimecardShift timecard = timecardList.get(0);
            selectedDate = String.valueOf(timecard.getShiftDate());
        }
        groupTimeCards();

        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        adapter = new TimecardAdapter(getActivity(), itemList);
        recyclerView.setAdapter(adapter);

        // Taps and long presses on rows reach TimecardItemClickHandler through the gesture-based
        // touch listener below.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(),recyclerView, new TimecardItemClickHandler(this)));


        // With no rows, the list and footer are hidden. One empty message is used when all dates
        // are shown and another when a single day is shown.
        if(itemList.size()==0){
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
            if(AdvanceTimecardFragment.showAllDates) {
                emptyTextView.setText(getResources().getText(R.string.R_1000000000591));
            } else
                emptyTextView.setText(getResources().getText(R.string.R_1000000000592));
            footerLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * dataType is stored through setValue. A null selectedDates leaves extraParams as its empty
     * default.
     */
    public static TimeCardListFragment newInstance(String dataType, Map<String, String> selectedDates) {
        TimeCardListFragment fragment = new TimeCardListFragment();
            fragment.setValue(dataType);
        if (selectedDates != null) {
            fragment.extraParams = selectedDates;
        }
        return fragment;
    }


    /**
     * Appends rows for the merged shift at index i of sortedTimecards: a header for its day unless
     * one exists, then one row per punch. In all-dates mode the shift's date must equal date; in
     * single-day mode date must equal currentDate, or nothing is added.
     */
    public void addDayItems(boolean isHeaderAvailable, Date date, String title, int i) {
        boolean headerAdded= isHeaderAvailable;
        // The loop runs once per punch, so a shift with no punches adds no header either.
        for (int j=0;j<sortedTimecards.get(i).getPunches().size();j++) {
            String shiftDate = String.valueOf(sortedTimecards.get(i).getShiftDate());
            if(AdvanceTimecardFragment.showAllDates) {
                if (new SimpleDateFormat("yyyyMMdd", Locale.US).format(date).equals(shiftDate)) {
                    long actualDuration = sortedTimecards.get(i).getActualDuration();
                    long schDuration = sortedTimecards.get(i).getScheduleDuration();
                    // After the first punch writes the header, lastHeaderDate equals this shift's
                    // date, so later punches of the same day skip straight to their own rows.
                    if (lastHeaderDate.equals(shiftDate)) {
                        actualDuration = actualDuration + sortedTimecards.get(i).getActualDuration();
                        schDuration = schDuration + sortedTimecards.get(i).getScheduleDuration();
                        headerAdded = true;
                    }

                    // The header stores the merged shift's actual and schedule durations. For
                    // example, a day merged from 240 and 180 actual minutes shows 420.
                    if (!headerAdded) {
                        headerData = new HashMap<>(3);
                        headerData.put("isHeader", true);
                        headerData.put("isTimeCard", false);
                        headerData.put("schDayText", (new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern)).format(date));
                        headerData.put("defaultDate", (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(date));
                        headerData.put("actualDuration", actualDuration);
                        headerData.put("scheduleDuration", schDuration);
                        lastHeaderDate = shiftDate;
                        itemList.add(headerData);
                        headerAdded = true;
                    }

                    // headerData is reused as a scratch reference; each punch row is a new map
                    // holding that Punch.
                    headerData = new HashMap<>(3);
                    headerData.put("isHeader", false);
                    headerData.put("isTimeCard", true);
                    headerData.put("timecardData", sortedTimecards.get(i).getPunches().get(j));
                    itemList.add(headerData);
                }
            } else {
                // Single-day mode keys on the fragment's static currentDate, so only the punches
                // of that one day are listed.
                if (new SimpleDateFormat("yyyyMMdd", Locale.US).format(date).equals(AdvanceTimecardFragment.currentDate)) {
                    long actualDuration = sortedTimecards.get(i).getActualDuration();
                    long schDuration =sortedTimecards.get(i).getScheduleDuration();
                    if (lastHeaderDate.equals(shiftDate)) {
                        actualDuration = actualDuration + sortedTimecards.get(i).getActualDuration();
                        schDuration = schDuration+sortedTimecards.get(i).getScheduleDuration();
                        headerAdded = true;
                    }

                    if (!headerAdded) {
                        headerData = new HashMap<>(3);
                        headerData.put("isHeader", true);
                        headerData.put("isTimeCard", false);
                        headerData.put("schDayText", (new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern)).format(date));
                        headerData.put("defaultDate", (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(date));
                        headerData.put("actualDuration", actualDuration);
                        headerData.put("scheduleDuration", schDuration);
                        lastHeaderDate = shiftDate;
                        itemList.add(headerData);
                        headerAdded = true;
                    }

                    headerData = new HashMap<>(3);
                    headerData.put("isHeader", false);
                    headerData.put("isTimeCard", true);
                    headerData.put("timecardData", sortedTimecards.get(i).getPunches().get(j));
                    itemList.add(headerData);
                }
            }
        }
    }


    /**
     * Builds itemList from timecardList. It shows the week's totals, merges shifts that share a
     * date, sorts them by date and emits each day's rows. Nothing happens while selectedDate is
     * null.
     */
    public void groupTimeCards() {
        Calendar cal = Calendar.getInstance();

        if(selectedDate != null) {
            // selectedDate must hold at least eight digits laid out year, month, day; characters
            // 0–3, 4–5 and 6–7 are parsed, and a shorter or non-numeric value throws.
            int year = Integer.parseInt(selectedDate.substring(0,4));
            int month = Integer.parseInt(selectedDate.substring(4,6));
            int dayOfMonth = Integer.parseInt(selectedDate.substring(6,8));

            // Totals are summed in minutes over the raw, unmerged shifts. A zero total leaves the
            // view's existing text unchanged.
            int totalActualDuration=0;
            int totalScheduleDuration=0;
            for (int i=0;i<timecardList.size();i++){
                totalActualDuration =totalActualDuration+timecardList.get(i).getActualDuration();
                totalScheduleDuration =totalScheduleDuration+ timecardList.get(i).getScheduleDuration();
            }
            if(totalScheduleDuration!=0){
                // For example, schedule durations of 240 and 210 total 450 minutes, which
                // formatMinutesAsHours turns into hours text.
                scheduleHoursView.setText(DateTimeUtils.formatMinutesAsHours(totalScheduleDuration));
            }
            if(totalActualDuration!=0)
                { actualHoursView.setText(DateTimeUtils.formatMinutesAsHours(totalActualDuration)); }

            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd",Locale.US);
            // Merge shifts that fall on the same date
            Map<Integer, TimecardShift> mapwithDates = new HashMap<Integer, TimecardShift>();
            for (int i=0;i<timecardList.size();i++){
                TimecardShift timecard = timecardList.get(i);

                // A second shift on a date produces a new TimecardShift with summed durations and
                // both punch lists, the earlier one first. For example, 240 plus 180 actual
                // minutes gives 420; the input shifts are not modified.
                if(mapwithDates.containsKey(timecard.getShiftDate())){
                    TimecardShift oldTimecard = mapwithDates.get(timecard.getShiftDate());
                    TimecardShift newData = new TimecardShift();
                    newData.setShiftDate(oldTimecard.getShiftDate());
                    newData.setActualDuration(oldTimecard.getActualDuration()+timecard.getActualDuration());
                    newData.setScheduleDuration(oldTimecard.getScheduleDuration()+timecard.getScheduleDuration());
                    ArrayList<Punch> punchList = new ArrayList<>();
                    punchList.addAll(oldTimecard.getPunches());
                    punchList.addAll(timecard.getPunches());
                    newData.setPunches(punchList);
                    mapwithDates.put(timecard.getShiftDate(),newData);
                } else {
                    mapwithDates.put(timecard.getShiftDate(),timecard);
                }
            }

            // HashMap iteration order is arbitrary, so the list is sorted next.
            sortedTimecards = new ArrayList<>();
            for (Map.Entry<Integer, TimecardShift> entry : mapwithDates.entrySet()) {
                sortedTimecards.add(entry.getValue());
            }
            // The comparator sorts ascending by the integer yyyyMMdd value, which is chronological
            // because the digits run year, month, day.
            Collections.sort(sortedTimecards, new DateComparator());

            for (int i=0;i<sortedTimecards.size();i++) {
                cal.set(year, month - 1, dayOfMonth);
                cal.add(Calendar.DATE, i);
                try{
                    String dateInString = String.valueOf(sortedTimecards.get(i).getShiftDate());
                    // The shift's integer date is parsed back to a Date. An unparseable value is
                    // logged as a warning and that day is skipped.
                    Date date = inputDateFormat.parse(dateInString);
                    String title = "";
                    // Days without punches get neither a header nor rows.
                    if(sortedTimecards != null && sortedTimecards.get(i).getPunches().size()>0){
                        addDayItems(false, date, title, i);
                    }
                } catch (ParseException  e) {
                    AppLog.warn(TAG,e);
                }

            }
        }
    }

    /**
     * Orders shifts by their integer shift date; equal dates compare as zero.
     */
    private class DateComparator implements Comparator<TimecardShift> {
        @Override
        public int compare(TimecardShift s1, TimecardShift s2) {
            int result = Integer.valueOf(s1.getShiftDate()).compareTo(Integer.valueOf(s2.getShiftDate()));
            if (result == 0) {
                result = Integer.valueOf(s1.getShiftDate()).compareTo(Integer.valueOf(s2.getShiftDate()));
            }
            return result;
        }
    }

    /**
     * Touch listener that feeds row events to a GestureDetector and reports each completed single
     * tap as an item click. Long presses are reported by TapGestureListener itself. It never
     * consumes events.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private TimeCardListFragment.OnRecyclerItemClickListener clickListener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, TimeCardListFragment.OnRecyclerItemClickListener listener) {
            clickListener = listener;
            gestureDetector = new GestureDetector(context, new TapGestureListener(this, recyclerView, listener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // A click fires only when a row lies under the event and the detector returns true,
            // which happens on the up event of a single tap.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
               clickListener.onItemClick(childView, rv.getChildPosition(childView));
            }
            // Returning false leaves scrolling and the rows' own touch handling working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callbacks for row clicks and long presses. Each receives the row view and its position in
     * the adapter.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(View childView, int childPosition);
        void onItemLongClick(View childView, int childPosition);
    }

}
