/*
 * Shows one timecard's change audits as a list grouped by day. newInstance stores the audit
 * groups, filter id and unit map, and onCreateView clears rows and calls buildRows. buildRows
 * flattens each group's entries, keeps those whose timecard start date matches filterId, buckets
 * them by a date key and emits header and entry rows. The rows list is shared state: the adapter
 * renders it and AuditsItemClickListener reads it by position. RecyclerItemTouchListener detects
 * taps with a GestureDetector driven by RecyclerGestureListener.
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

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.adapter.AuditListAdapter;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.TimecardAudit;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the change audits of a timecard, grouped by day.
 */
public class AuditsFragment extends EssValueFragment {
    private static final String LOG_TAG = "$"
            + AuditsFragment.class.getSimpleName() + "$";
    /**
     * Audit groups as given to newInstance; buildRows copies each group's user, time, source and
     * profile id onto that group's detail entries.
     */
    public List<TimecardAudit> auditGroups = new ArrayList<>();
    /**
     * Display rows built by buildRows. Each row is a map with isHeader and isAudit flags plus
     * either schDayText for a header or auditsData holding a ChangeAudit for an entry.
     */
    List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * Timecard start date, as a string, that an entry must match to be listed; when it is null no
     * rows are built.
     */
    public String filterId;
    /**
     * Unit id to name map that is handed to the details screen with each tapped audit.
     */
    Map<String, String> unitIdNameMap= new HashMap<>();

    /**
     * Row tap callback, given the tapped child view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Feeds touches that land on a row to a GestureDetector and reports a click to the listener
     * when the detector returns true, which a single tap-up makes it do.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        private AuditsFragment.OnItemClickListener listener;
        private GestureDetector gestureDetector;

        public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, AuditsFragment.OnItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView, listener));
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // Touches between rows or below the last row find no child and are ignored.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // Because && short-circuits, the detector only sees events that land on a row while a
            // listener is set.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, view.getChildPosition(childView));
            }
            // Returns false so the RecyclerView does not take over the gesture and keeps scrolling
            // and handling touches itself.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
            //Do nothing
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
            //Do nothing
        }
    }

    /**
     * Fields are assigned directly, apart from value, which goes through setValue. The list and
     * map are stored as the same objects the caller passed, so buildRows later writes group data
     * into that list's ChangeAudit entries.
     */
    public static AuditsFragment newInstance(String value, String filterId,
                                             ArrayList<TimecardAudit> auditGroups, Map<String,String> unitIdNameMap) {
        AuditsFragment fragment = new AuditsFragment();
        fragment.setValue(value);
        fragment.filterId=filterId;
        fragment.auditGroups = auditGroups;
        fragment.unitIdNameMap = unitIdNameMap;
        return fragment;
    }

    /**
     * Groups the audit entries of the filtered timecard by day and adds a header row
     * followed by one row per entry for each day.
     */
    public void buildRows() {
        // Any exception is logged, and rows keeps whatever was added before the failure.
        try {
            // With no filter or no audit groups, rows stays empty and onCreateView shows the empty
            // message.
            if(filterId!=null&&auditGroups!=null&&auditGroups.size()>0) {

                // Maps a date key to the entries for that day.
                Map<String, ArrayList<ChangeAudit>> map = new HashMap<>();
                for(int i=0;i<auditGroups.size();i++) {
                    for (int j = 0; j < auditGroups.get(i).getAuditDetails().size(); j++) {
                        String key = "";
                        ChangeAudit changeAudit = auditGroups.get(i).getAuditDetails().get(j);
                        // Copies the group's user, time, source and profile id onto each entry, so
                        // every row object carries its own audit metadata.
                        changeAudit.setAuditUserName(auditGroups.get(i).getAuditUserName());
                        changeAudit.setAuditTime(auditGroups.get(i).getAuditTime());
                        changeAudit.setAuditSource(auditGroups.get(i).getAuditSource());
                        changeAudit.setAuditUserProfileId(auditGroups.get(i).getAuditUserProfileId());

                        // Only entries whose timecard start date, converted to a string, equals
                        // filterId are grouped; all others are skipped.
                        if(filterId.equals(String.valueOf(changeAudit.getTcStartDate()))) {
                            // The key is taken in priority order: segment date N, then segment
                            // date P, then the timecard start date, with zero treated as unset.
                            if (changeAudit.getSegmentDateN() != 0) {
                                key = String.valueOf(changeAudit.getSegmentDateN());
                            } else if (changeAudit.getSegmentDateP() != 0) {
                                key = String.valueOf(changeAudit.getSegmentDateP());
                            } else if (changeAudit.getTcStartDate() != 0) {
                                key = String.valueOf(changeAudit.getTcStartDate());
                            }
                            // Each branch ends with the entry appended to the list under its key,
                            // and a new list is created the first time a key is seen.
                            if (!CommonUtils.isMapEmpty(map)) {
                                if (map.containsKey(key)) {
                                    ArrayList<ChangeAudit> entryList = map.get(key);
                                    if (!CommonUtils.isListEmpty(entryList)) {
                                        entryList.add(changeAudit);
                                    } else {
                                        entryList = new ArrayList<>();
                                        entryList.add(changeAudit);
                                    }
                                    map.put(key, entryList);
                                } else {
                                    ArrayList<ChangeAudit> entryList = new ArrayList<>();
                                    entryList.add(changeAudit);
                                    map.put(key, entryList);
                                }
                            } else {
                                map = new HashMap<>();
                                ArrayList<ChangeAudit> entryList = new ArrayList<>();
                                entryList.add(changeAudit);
                                map.put(key, entryList);
                            }
                        }
                    }
                }
                if (!CommonUtils.isMapEmpty(map)) {

                    // A TreeMap orders the keys as strings; for equal-length yyyyMMdd keys that is
                    // chronological, so days are listed oldest first.
                    TreeMap<String, ArrayList<ChangeAudit>> sortedMap = new TreeMap<>(map);
                    for (Map.Entry<String, ArrayList<ChangeAudit>> value : sortedMap.entrySet()) {
                        String dateKey = value.getKey();
                        ArrayList<ChangeAudit> entryList = value.getValue();
                        if (!CommonUtils.isListEmpty(entryList)) {
                            for (int i = 0; i < entryList.size(); i++) {
                                ChangeAudit entry = entryList.get(i);
                                // The first entry of each day is preceded by a header row. For
                                // example, days with 2 and 1 entries give 5 rows: header, entry,
                                // entry, header, entry.
                                if(i == 0) {
                                    Map<String, Object> head = new HashMap<>(3);
                                    head.put("isHeader", true);
                                    head.put("isAudit", false);
                                    // Parses the key as yyyyMMdd and formats it with the app-wide
                                    // weekday/month/day pattern for the header text.
                                    String dayText = DateTimeUtils.reformatDate(dateKey,
                                            "yyyyMMdd",
                                            AppGlobals.weekdayMonthDayPattern, getActivity());
                                    head.put("schDayText", dayText);
                                    rows.add(head);
                                }
                                // The entry row holds the ChangeAudit itself under auditsData,
                                // which AuditsItemClickListener sends to the details screen.
                                Map<String, Object> newMap = new HashMap<>(3);
                                newMap.put("isHeader", false);
                                newMap.put("isAudit", true);
                                newMap.put("auditsData", entry);
                                rows.add(newMap);

                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
                AppLog.error(LOG_TAG, ex);
        }
    }


    /**
     * The framework needs this empty public constructor to recreate the fragment.
     */
    public AuditsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View auditsView = inflater.inflate(com.reflexisinc.reflexisess42.R.layout.ess_timecard_audits,
                container, false);
        try {
            RecyclerView recyclerView = auditsView.findViewById(R.id.audits_recycler_view);
            TextView emptyMessage = auditsView.findViewById(R.id.emptyMessage_audit);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // rows is cleared first because buildRows only appends, and onCreateView can run again
            // for the same fragment instance.
            rows.clear();
            buildRows();
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // The adapter is given the same rows list that AuditsItemClickListener indexes, so
            // tapped positions line up with the row data.
            AuditListAdapter adapter = new AuditListAdapter(getActivity(), rows);
            recyclerView.setAdapter(adapter);
            // The click listener reads this fragment's rows by the position that the touch
            // listener reports.
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView,
                    new AuditsItemClickListener(this)));
            // When there are no rows, the list is hidden and the empty-state text is shown
            // instead.
            if (rows.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
        return auditsView;
    }

}
