/*
 * Shows a week's timecard warnings grouped under day headers. The warnings, weekStartDate and
 * meeting data are set by newInstance or directly by the caller. onCreateView rebuilds
 * displayItems from them for TimecardWarningAdapter, and WarningItemClickListener reads the same
 * list to resolve a tapped position. Touches go through RecyclerClickListener, which uses a
 * GestureDetector with WarningGestureListener to tell taps from long presses.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.timecard.adapter.TimecardWarningAdapter;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WarningsFragment extends EssValueFragment {
    private static final String TAG = "$" + WarningsFragment.class.getSimpleName() + "$";

    private RecyclerView warningsRecyclerView;
    private TimecardWarningAdapter warningsAdapter;
    /**
     * First day of the week as yyyyMMdd. When it is null, no rows are built.
     */
    String weekStartDate;
    public List<TimecardWarning> warnings = new ArrayList<>();
    private TextView emptyMessageView;
    /**
     * Rows in adapter order. Header rows hold isHeader true and schDayText, while warning rows
     * hold isHeader false and warningData. WarningItemClickListener indexes this list by the
     * adapter position.
     */
    List<Map<String,Object>> displayItems = new ArrayList<>();

    public ESSMeetingAndTaskArray meetingAndTaskArray;


    public static WarningsFragment newInstance(String name, String weekStartDate,
                                               ArrayList<TimecardWarning> warnings,
                                               ESSMeetingAndTaskArray meetingAndTaskArray){
        WarningsFragment fragment = new WarningsFragment();
        fragment.setValue(name);
        fragment.weekStartDate = weekStartDate;
        fragment.warnings = warnings;
        fragment.meetingAndTaskArray = meetingAndTaskArray;
        return fragment;
    }

    // Groups the warnings by day over the seven days from weekStartDate, each day's group led by a header row
    public void buildDisplayItems() {
        Calendar cal = Calendar.getInstance();
        if (weekStartDate != null) {
            // Splits the string by position into year (chars 0-3), month (4-5) and day (6-7). A
            // shorter or non-numeric value throws here, and nothing in this method catches it.
            int year = Integer.parseInt(weekStartDate.substring(0, 4));
            int month = Integer.parseInt(weekStartDate.substring(4, 6));
            int day = Integer.parseInt(weekStartDate.substring(6, 8));
            for (int i = 0; i < 7; i++) {
                // Moves from -1 to 1 at the first matching warning of day i, so each day gets at
                // most one header and a day without warnings gets none.
                int createHeader = -1;
                // The calendar is reset to the start date on every pass before i days are added,
                // so Calendar handles month and year rollover. The month is lowered by one because
                // Calendar months start at 0.
                cal.set(year, month - 1, day);
                cal.add(Calendar.DATE, i);
                Date currentDate = cal.getTime();
                if (warnings != null && warnings.size() > 0) {
                    // The whole list is scanned once per day, seven times in all, so rows within a
                    // day keep the list's order.
                    for (int j = 0, size = warnings.size(); j < size; j++) {
                        TimecardWarning warningData = warnings.get(j);
                        // A warning matches only when the string form of errorDate equals the day
                        // formatted as yyyyMMdd.
                        String warningsDate = String.valueOf(warningData.getErrorDate());
                        if (AdvanceTimecardFragment.showAllDates) {
                            if(new SimpleDateFormat("yyyyMMdd", Locale.US).format(currentDate).equals(warningsDate)){
                                if (createHeader == -1) {
                                    createHeader = 1;
                                    Map<String, Object> schMap = new HashMap<>(3);
                                    schMap.put("isHeader", true);
                                    schMap.put("isWarning", false);
                                    schMap.put("schDayText", new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(currentDate));
                                    displayItems.add(schMap);
                                }
                                Map<String, Object> schMap = new HashMap<>(3);
                                schMap.put("isHeader", false);
                                schMap.put("isWarning", true);
                                schMap.put("warningData", warningData);
                                displayItems.add(schMap);
                            }
                        } else {
                            // Without showAllDates, a warning must also fall on
                            // AdvanceTimecardFragment.currentDate, so at most one day's group is
                            // built.
                            if(new SimpleDateFormat("yyyyMMdd", Locale.US).format(currentDate).equals(warningsDate)){
                                if(warningsDate.equals(AdvanceTimecardFragment.currentDate)) {
                                    if (createHeader == -1) {
                                        createHeader = 1;
                                        Map<String, Object> schMap = new HashMap<>(3);
                                        schMap.put("isHeader", true);
                                        schMap.put("isWarning", false);
                                        schMap.put("schDayText", new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(currentDate));
                                        displayItems.add(schMap);
                                    }
                                    Map<String, Object> schMap = new HashMap<>(3);
                                    schMap.put("isHeader", false);
                                    schMap.put("isWarning", true);
                                    schMap.put("warningData", warningData);
                                    displayItems.add(schMap);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_warnings, container, false);

        warningsRecyclerView = view.findViewById(R.id.warnings_recycler_view);
        emptyMessageView = view.findViewById(R.id.emptyMessage);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        warningsRecyclerView.setLayoutManager(mLayoutManager);
        warningsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // displayItems outlives the view, so clearing it first keeps a re-created view from
        // appending a second copy of the rows.
        displayItems.clear();
        buildDisplayItems();
        warningsRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        warningsAdapter = new TimecardWarningAdapter(getActivity(), displayItems);
        warningsRecyclerView.setAdapter(warningsAdapter);

        warningsRecyclerView.addOnItemTouchListener(new RecyclerClickListener(getContext(), warningsRecyclerView, new WarningItemClickListener(this)));

        // Which message resource is shown depends on showAllDates.
        if (displayItems.size() == 0) {
            warningsRecyclerView.setVisibility(View.GONE);
            emptyMessageView.setVisibility(View.VISIBLE);
            if (AdvanceTimecardFragment.showAllDates) {
                emptyMessageView.setText(getResources().getText(R.string.R_1000000000593));
            } else {
                emptyMessageView.setText(getResources().getText(R.string.R_1000000000594));
            }
        }
        return view;
    }

    /**
     * Passes intercepted touches to a GestureDetector and reports a click when the detector
     * returns true, which WarningGestureListener does on single-tap-up. Returning false always
     * leaves scrolling and touch handling to the RecyclerView.
     */
    public static class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private OnWarningClickListener clickListener;


        public RecyclerClickListener(Context context, final RecyclerView recyclerView, final OnWarningClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new WarningGestureListener(this, recyclerView, clickListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector sees only events that land on a row while a listener is set, because
            // the && chain stops early otherwise.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildPosition(child));
            }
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
     * Callbacks for taps and long presses on a warning row, given the row view and its position.
     */
    public interface OnWarningClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
