/*
 * Shows one week of timecard punches as a list grouped by day. onCreateView reads the shifts from
 * the shared TimecardTabsFragment.timecardData, takes the first shift's date as the base date and
 * calls buildRows. buildRows totals the scheduled and actual minutes into the footer, merges
 * shifts that share a date, sorts the days, and has addDayRows emit a header row followed by one
 * row per punch. The rows list feeds TimecardAdapter, and ItemTouchListener with
 * ItemGestureListener reports taps and long presses to a TimecardItemListener. An empty rows list
 * hides the list and footer and shows the empty text.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.collections.CollectionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class TimecardFragment extends EssValueFragment {

    private static final String logTag = "$" + TimecardFragment.class.getSimpleName() + "$";
    /**
     * Adapter data. Each map is either a header row, with isHeader true, date text and durations,
     * or a punch row, with isTimeCard true and the Punch stored under timecardData.
     */
    List<Map<String, Object>> rows = new ArrayList();
    /**
     * The first shift's date as yyyyMMdd text. buildRows does nothing while it is null.
     */
    String selectedDate;
    private TextView scheduleHoursText;
    private TextView actualHoursText;
    private List<TimecardShift> timecards = new ArrayList<>();
    /**
     * One merged shift per date, sorted ascending by shift date and rebuilt on each buildRows
     * call.
     */
    private List<TimecardShift> dailyCards = new ArrayList<>();
    /**
     * Replaced in newInstance only when a non-empty map is given; otherwise it stays an empty map.
     */
    Map<String, String> extraParams = new HashMap<>();
    /**
     * Shift date of the last header row written. It is reset to empty before each rebuild in
     * onCreateView.
     */
    String lastHeaderDate = "";

    /**
     * Fills rows from timecards. It needs onCreateView to have bound both hour text views and set
     * selectedDate first.
     */
    public void buildRows() {

        Calendar today = Calendar.getInstance();
        int totalTime = 0;
        int totalSchedule = 0;
        if (this.selectedDate != null) {
            // selectedDate must hold at least eight digits laid out as yyyy, MM and dd. Otherwise
            // substring or parseInt throws.
            int year = Integer.parseInt(this.selectedDate.substring(0, 4));
            int month = Integer.parseInt(this.selectedDate.substring(4, 6));
            int day = Integer.parseInt(selectedDate.substring(6, 8));

            for (int i = 0; i < this.timecards.size(); i++) {
                totalTime = totalTime + this.timecards.get(i).getActualDuration();
                totalSchedule = totalSchedule + this.timecards.get(i).getScheduleDuration();
            }
            // A zero total leaves that text view with its layout default instead of showing zero
            // hours.
            if (totalSchedule != 0)
                scheduleHoursText.setText(DateTimeUtils.formatMinutesAsHours(totalSchedule));
            if (totalTime != 0)
                actualHoursText.setText(DateTimeUtils.formatMinutesAsHours(totalTime));

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
            HashMap<Object, TimecardShift> shiftMap = new HashMap<>();

            // merge the shifts that fall on the same date
            for (int i = 0; i < this.timecards.size(); i++) {
                TimecardShift ts = this.timecards.get(i);
                // Example: two shifts on one date with 240 and 180 actual minutes become a new
                // TimecardShift with 420 minutes and both punch lists, in the order met. Only the
                // date, the durations and the punches are copied into the merged shift.
                if (shiftMap.containsKey(ts.getShiftDate())) {
                    TimecardShift newTs = shiftMap.get(ts.getShiftDate());
                    TimecardShift shift = new TimecardShift();
                    shift.setShiftDate(newTs.getShiftDate());

                    shift.setActualDuration(newTs.getActualDuration() + ts.getActualDuration());
                    shift.setScheduleDuration(newTs.getScheduleDuration() + ts.getScheduleDuration());
                    ArrayList<Punch> punches = new ArrayList<>();
                    punches.addAll(newTs.getPunches());
                    punches.addAll(ts.getPunches());

                    shift.setPunches(punches);

                    shiftMap.put(ts.getShiftDate(), shift);

                } else {
                    shiftMap.put(ts.getShiftDate(), ts);
                }

            }

            dailyCards = new ArrayList<>();
            for (Map.Entry<Object, TimecardShift> shift : shiftMap.entrySet()) {
                dailyCards.add(shift.getValue());
            }

            // HashMap iteration has no order, so sorting by numeric shift date puts the days back
            // in calendar order.
            Collections.sort(dailyCards, new ItemDateComparator());

            for (int i = 0; i < this.dailyCards.size(); i++) {
                Date currentDate;
                today.set(year, month - 1, day);
                today.add(Calendar.DAY_OF_MONTH, i);
                try {
                    // A shift date that fails to parse as yyyyMMdd is logged, and that day is
                    // skipped. Days with no punches produce no rows.
                    currentDate = sdf1.parse(String.valueOf(dailyCards.get(i).getShiftDate()));
                    if (dailyCards != null && dailyCards.get(i).getPunches().size() > 0) {
                        this.addDayRows(false, currentDate, "", i);
                    }
                } catch (ParseException e) {
                    AppLog.warn(logTag, e);
                }

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_fragment_timecard, container, false);
        try {
            scheduleHoursText = rootView.findViewById(R.id.totalWeeklyScheduleHours);
            actualHoursText = rootView.findViewById(R.id.totalWeeklyActualHours);
            RecyclerView rv = rootView.findViewById(R.id.timecard_recycler_view);
            TextView textView = rootView.findViewById(R.id.empty_text);
            LinearLayout footer = rootView.findViewById(R.id.footer);

            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv.setItemAnimator(new DefaultItemAnimator());

            // Clearing the header marker and the rows before buildRows makes each view creation
            // start from an empty list.
            lastHeaderDate = "";
            rows.clear();

            // TimecardTabsFragment.timecardData must already be loaded. Any failure in this block
            // is logged, and the partly set up view is still returned.
            timecards = TimecardTabsFragment.timecardData.getShifts();

            if (!CommonUtils.isListEmpty(timecards)) {
                selectedDate = String.valueOf(timecards.get(0).getShiftDate());
            }

            this.buildRows();

            rv.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
            rv.setAdapter(new TimecardAdapter(getActivity(), this.rows));

            // Taps and long presses on rows reach TimecardItemListener with the touched row's
            // position.
            rv.addOnItemTouchListener(new ItemTouchListener(this.getContext(), rv, new TimecardItemListener(this)));

            if (this.rows.size() == 0) {
                rv.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            com.valmeza.android.rws.ess.commons.AppLog.error(logTag, e);
        }
        return rootView;
    }

    /**
     * Watches touches on the list without consuming them. Each event goes to the GestureDetector,
     * and when it reports a single tap over a child view, onItemClick fires with that child's
     * position.
     */
    public static class ItemTouchListener implements RecyclerView.OnItemTouchListener {

        private OnItemClickListener itemListener;
        private GestureDetector gestureDetector;

        public ItemTouchListener(Context pcontext, RecyclerView pRecyclerView, OnItemClickListener pListener) {
            this.itemListener = pListener;
            this.gestureDetector = new GestureDetector(pcontext, new ItemGestureListener(this, pRecyclerView, pListener));
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && this.itemListener != null && this.gestureDetector.onTouchEvent(e)) {
                this.itemListener.onItemClick(childView, rv.getChildPosition(childView));
            }

            // Returning false leaves the event to the RecyclerView, so scrolling still works.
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
     * The date goes to EssValueFragment's setValue, not to selectedDate, which onCreateView takes
     * from the first shift instead.
     */
    public static TimecardFragment newInstance(String date, Map<String, String> extraParams) {
        TimecardFragment fragment = new TimecardFragment();
        fragment.setValue(date);
        if (!CollectionUtil.isEmptyMap(extraParams)) {
            fragment.extraParams = extraParams;
        }
        return fragment;
    }



    /**
     * Appends rows for dailyCards at position. A header row is added before the first punch unless
     * hasHeaderRow is true or lastHeaderDate already equals this shift date, and then one row is
     * added per punch.
     */
    public void addDayRows(boolean hasHeaderRow, Date date, String hourTypeId, int position) {
        for (int i = 0; i < this.dailyCards.get(position).getPunches().size(); i++) {

            String punchDate = String.valueOf(dailyCards.get(position).getShiftDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String convertedDate = sdf.format(date);

            // date is parsed from this same shift date, so the formatted values normally match. If
            // they differ, every punch of that day is skipped.
            if (convertedDate.equals(punchDate) == false) {
                continue;
            }

            long shiftTime = this.dailyCards.get(position).getActualDuration();
            long schedTime = this.dailyCards.get(position).getScheduleDuration();

            // Once this date has a header, the later punches of the day only add punch rows.
            if (lastHeaderDate.equals(punchDate)) {
                shiftTime = shiftTime + this.dailyCards.get(position).getActualDuration();
                schedTime = schedTime + this.dailyCards.get(position).getScheduleDuration();
                hasHeaderRow = true;
            }


            // when first transaction of the day arrives, we need to add a
            // header row with  the proper text.
            if (hasHeaderRow == false) { // header  row
                Map<String, Object> row = new HashMap(3);
                row.put("isHeader", true);
                row.put("isTimeCard", false);

                // The header holds the weekday text in AppGlobals.weekdayMonthDayPattern with the
                // default locale, the yyyyMMdd key, and the day's actual and scheduled minutes as
                // longs.
                row.put("schDayText", new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern).format(date));
                row.put("defaultDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
                row.put("actualDuration", shiftTime);
                row.put("scheduleDuration", schedTime);
                lastHeaderDate = String.valueOf(punchDate);
                rows.add(row);
                hasHeaderRow = true;

            }
            // add a row.
            Map<String, Object> row = new HashMap(3);
            row.put("isHeader", false);
            row.put("isTimeCard", true);
            row.put("timecardData", this.dailyCards.get(position).getPunches().get(i));

            rows.add(row);
        }
    }


    /**
     * Callback for row gestures, where position is the RecyclerView child position of the touched
     * row.
     */
    public interface OnItemClickListener {

        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);

    }

    private class ItemDateComparator implements Comparator<TimecardShift> {
        @Override
        public int compare(TimecardShift o1, TimecardShift o2) {
            // Shift dates compare as integers, so yyyyMMdd values sort in calendar order.
            return Integer.valueOf(o1.getShiftDate()).compareTo(Integer.valueOf(o2.getShiftDate()));
        }
    }
}
