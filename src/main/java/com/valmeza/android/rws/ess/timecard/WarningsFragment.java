/*
 * Shows one week's timecard warnings in a RecyclerView, grouped by day. newInstance stores the
 * inputs, and onCreateView clears rows and calls populateRows. populateRows walks seven days from
 * weekStartDate and, for each day with matching warnings, adds a header row followed by one row
 * per warning. TimecardWarningAdapter renders these maps, while RecyclerItemClickListener and
 * WarningsGestureListener turn taps and long presses on rows into ItemClickCallback calls. When no
 * row is built, the list is hidden and the empty message is shown instead.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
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
import java.util.Map;
import java.util.Locale;

/**
 * A simple fragment to show timecard warnings
 */
public class WarningsFragment extends EssValueFragment {

    /**
     * The list given to newInstance is held by reference; populateRows reads it on each call.
     */
    public List<TimecardWarning> warnings = new ArrayList<>();
    /**
     * Row maps for the adapter. Header rows carry isHeader, isWarning and schDayText; warning rows
     * carry isHeader, isWarning and the TimecardWarning under warningData.
     */
    List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * Start of the week as a yyyyMMdd string; when it is null, no rows are built and the empty
     * message shows.
     */
    String weekStartDate;
    public ESSMeetingAndTaskArray meetingAndTaskArray;

    // log tag
    private static final String logTag = "$" + WarningsFragment.class.getSimpleName() + "$";

    /**
     * Factory method to generate fragment instance
     *
     * @return A new instance of WarningsFragment.
     */
    public static WarningsFragment newInstance(String value, String weekStart, ArrayList<TimecardWarning> timeCardWarnings,
                                               ESSMeetingAndTaskArray meetingAndTaskArray) {
        WarningsFragment fragment = new WarningsFragment();
        fragment.setValue(value);
        fragment.weekStartDate = weekStart;
        fragment.warnings = timeCardWarnings;
        fragment.meetingAndTaskArray = meetingAndTaskArray;
        return fragment;
    }

    /**
     * Appends rows in day order for the seven days starting at weekStartDate, and warnings keep
     * their list order within a day. It never clears rows itself, so each call must follow
     * rows.clear(), as onCreateView does, or rows repeat. Days with no warnings, and warnings
     * dated outside the week, add nothing.
     */
    public void populateRows() {
        Calendar cal = Calendar.getInstance();
        if (weekStartDate != null) {
            // Parses yyyyMMdd by fixed character offsets. A string shorter than eight characters
            // or with non-digits throws, and onCreateView catches and logs that.
            int year = Integer.parseInt(this.weekStartDate.substring(0, 4));
            int month = Integer.parseInt(this.weekStartDate.substring(4, 6));
            int day = Integer.parseInt(this.weekStartDate.substring(6, 8));
            for (int i = 0; i < 7; i++) {
                // Makes sure the day's header row is added only once, just before that day's first
                // matching warning.
                boolean firstWarning = false;
                // The calendar is reset to the start date on each pass and then moved forward i
                // days. Calendar months are 0-based, so a month field of 03 becomes 2. Adding days
                // rolls over month ends: starting on day 30 of a 30-day month, i = 2 lands on day
                // 2 of the next month.
                cal.set(year, month - 1, day);
                cal.add(Calendar.DAY_OF_MONTH, i);
                Date currentDate = cal.getTime();
                if (warnings != null && warnings.size() > 0) {
                    int warningSize = warnings.size();
                    for (int j = 0; j < warningSize; j++) {
                        TimecardWarning item = warnings.get(j);
                        String errorDt = String.valueOf(item.getErrorDate());
                        // The error date must print as the same eight yyyyMMdd digits to match.
                        // Locale.US keeps the formatted day's digits ASCII so the string
                        // comparison works.
                        if (new SimpleDateFormat("yyyyMMdd", Locale.US).format(currentDate).equals(errorDt)) {
                            if (!firstWarning) {
                                firstWarning = true;
                                // Add Header Row
                                Map<String, Object> row = new HashMap<String, Object>(3);
                                row.put("isHeader", true);
                                row.put("isWarning", false);
                                // Header text uses the app's weekday-month-day pattern in the
                                // default locale.
                                row.put("schDayText", new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern).format(currentDate));
                                rows.add(row);
                            }
                            // Add data row
                            Map<String, Object> row = new HashMap<String, Object>(3);
                            row.put("isHeader", false);
                            row.put("isWarning", true);
                            row.put("warningData", item);
                            rows.add(row);
                        }
                    }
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ess_fragment_warnings, container, false);

        try {
            // When the fragment is not attached, list setup is skipped and the bare inflated
            // layout is returned.
            if (isAdded() && (getActivity() != null)) {
                // RecyclerView
                RecyclerView recyclerView = view.findViewById(R.id.warnings_recycler_view);
                TextView emptyMessage = view.findViewById(R.id.emptyMessage);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Clearing first keeps rows from doubling when the view is created again for the
                // same fragment instance.
                rows.clear();
                populateRows();
                recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                TimecardWarningAdapter adapter = new TimecardWarningAdapter(getActivity(), rows);
                recyclerView.setAdapter(adapter);
                // Taps and long presses on rows reach WarningsItemClickListener through this touch
                // listener.
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new WarningsItemClickListener(this)));

                if (rows.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exp) {
            // Any setup failure is logged, and the inflated view is still returned.
            AppLog.error(logTag, exp);
        }
        return view;
    }

    /**
     * Turns touches on list rows into ItemClickCallback calls. A tap reports onItemClick from
     * here. A long press is reported by WarningsGestureListener.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private ItemClickCallback listener;
        private GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final ItemClickCallback listener) {
            this.listener = listener;
            // The detector's gesture listener reports long presses straight to the callback; taps
            // come back through onInterceptTouchEvent.
            gestureDetector = new GestureDetector(context, new WarningsGestureListener(this, recyclerView, listener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // Only touches landing on a row count. The detector returns true on the up event of a
            // tap because WarningsGestureListener.onSingleTapUp returns true, so onItemClick fires
            // once per tap and not after a long press.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, view.getChildPosition(childView));
            }
            // Returning false never claims the gesture, so the RecyclerView still scrolls and its
            // rows still receive the touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent rv) {
            // do nothing
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // do nothing
        }
    }

    /**
     * Both methods receive the touched row view and its position in the RecyclerView.
     */
    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
