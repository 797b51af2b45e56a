/*
 * Shows a period's change audits as a dated list with one header row per day. newInstance stores
 * the audit groups, the period id and the unit map; onCreateView then clears listItems, calls
 * buildAuditItems to flatten the groups into row maps, and hands that same list to
 * AuditListAdapter. A touch listener feeds gestures to AuditGestureListener and forwards taps to
 * AuditItemClickHandler, which reads listItems by position. When no row is built, the list is
 * hidden and a message chosen by AdvanceTimecardFragment.showAllDates is shown instead.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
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

public class AuditsFragment extends EssValueFragment {

    private AuditListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Flat rows for the adapter: each map has isHeader and isAudit, plus schDayText for headers or
     * auditsData for audits, and the click handler reads it by adapter position.
     */
    List<Map<String, Object>> listItems = new ArrayList<>();
    /**
     * Stays null unless newInstance got a non-empty map, and is passed on to the details screen as
     * it is.
     */
    Map<String, String> unitIdNameMap;

    public List<TimecardAudit> auditGroups = new ArrayList<>();
    /**
     * Only audits whose tcStartDate, turned into text, equals this id are listed; when it is null,
     * nothing is built.
     */
    public String filterId;
    private TextView emptyMessageView;

    /**
     * Appends rows to listItems without clearing it, so callers clear it first, as onCreateView
     * does. Matching audits are grouped by date key and the keys are sorted. Each group becomes
     * one header row followed by its audit rows, either for every date or only for
     * AdvanceTimecardFragment.currentDate.
     */
    public void buildAuditItems() {

        if( (filterId !=null) &&(auditGroups != null && auditGroups.size() > 0) )
        {
            Map<String, ArrayList<ChangeAudit>> dateChangeAuditGroupsMap = new HashMap<>();

            for (int i = 0; i < auditGroups.size(); i++)
            {
                for (int j = 0; j < auditGroups.get(i).getAuditDetails().size(); j++)
                {
                    // Audits are changed in place, so the audit fields stay set on the shared
                    // ChangeAudit objects, even on ones the period filter below skips.
                    ChangeAudit auditData = auditGroups.get(i).getAuditDetails().get(j);

                    // copy the group's details onto each of its audits
                    auditData.setAuditUserName(auditGroups.get(i).getAuditUserName());
                    auditData.setAuditTime(Long.valueOf(auditGroups.get(i).getAuditTime()));
                    auditData.setAuditSource(auditGroups.get(i).getAuditSource());
                    auditData.setAuditUserProfileId(auditGroups.get(i).getAuditUserProfileId());

                    // Keeps only audits whose tcStartDate, as text, equals filterId, so filterId
                    // must be in the same digit form.
                    if (filterId.equals(String.valueOf(auditData.getTcStartDate())))
                    {
                        // group by the first non-zero date of the audit
                        String changeAuditKey = "";

                        // The key is the first non-zero of segmentDateN, segmentDateP and tcStartDate. If
                        // all are zero, those audits share one group under an empty key.
                        if (auditData.getSegmentDateN()!= 0)
                            changeAuditKey = String.valueOf(auditData.getSegmentDateN());
                        else if (auditData.getSegmentDateP()!= 0)
                            changeAuditKey = String.valueOf(auditData.getSegmentDateP());
                        else if (auditData.getTcStartDate()!= 0)
                            changeAuditKey = String.valueOf(auditData.getTcStartDate());

                        // Both branches end with the audit in the list for its key: an existing
                        // list is appended to, and a missing key gets a new one-item list.
                        if (!CommonUtils.isMapEmpty(dateChangeAuditGroupsMap)) {
                            if (dateChangeAuditGroupsMap.containsKey(changeAuditKey))
                            {
                                ArrayList<ChangeAudit> changeAudits = dateChangeAuditGroupsMap.get(changeAuditKey);

                                if (!CommonUtils.isListEmpty(changeAudits)) {
                                    changeAudits.add(auditData);
                                } else {
                                    changeAudits = new ArrayList<ChangeAudit>();
                                    changeAudits.add(auditData);
                                }
                                dateChangeAuditGroupsMap.put(changeAuditKey, changeAudits);
                            }
                            else
                            {
                                ArrayList<ChangeAudit> changeAudits = new ArrayList<>();
                                changeAudits.add(auditData);
                                dateChangeAuditGroupsMap.put(changeAuditKey, changeAudits);
                            }

                        } else {

                            dateChangeAuditGroupsMap = new HashMap<>();
                            ArrayList<ChangeAudit> changeAudits = new ArrayList<>();
                            changeAudits.add(auditData);
                            dateChangeAuditGroupsMap.put(changeAuditKey, changeAudits);
                        }
                    }
                }
            }

            if (!CommonUtils.isMapEmpty(dateChangeAuditGroupsMap)) {

                // Copying into a TreeMap orders the groups by key text; yyyyMMdd keys of equal
                // length compare digit by digit, so days come out in calendar order.
                TreeMap<String, ArrayList<ChangeAudit>> newList = new TreeMap<>(dateChangeAuditGroupsMap);

                for (Map.Entry<String, ArrayList<ChangeAudit>> changeAuditEntry : newList.entrySet())
                {
                    String key = changeAuditEntry.getKey();
                    ArrayList<ChangeAudit> value = changeAuditEntry.getValue();

                    // showAllDates is a static flag on AdvanceTimecardFragment read at build time,
                    // so it must be set before this view is created; changing it later has no
                    // effect until buildAuditItems runs again.
                    if(AdvanceTimecardFragment.showAllDates)
                    {
                        if (!CommonUtils.isListEmpty(value)) {
                            for (int k = 0; k < value.size(); k++) {

                                ChangeAudit auditsData = value.get(k);

                                // The header is added just before the group's first audit, so each
                                // date yields one header followed by its audits in the order they
                                // were met.
                                if (k == 0) {
                                    Map<String, Object> headerItem = new HashMap<>(3);
                                    headerItem.put("isHeader", true);
                                    headerItem.put("isAudit", false);
                                    headerItem.put("schDayText", DateTimeUtils.reformatDate(key, "yyyyMMdd", AppGlobals.weekdayMonthDayPattern, getActivity()));
                                    listItems.add(headerItem);
                                }
                                Map<String, Object> item = new HashMap<>(3);
                                item.put("isHeader", false);
                                item.put("isAudit", true);
                                item.put("auditsData", auditsData);
                                listItems.add(item);
                            }
                        }
                    }
                    else
                    {
                        if (!CommonUtils.isListEmpty(value)) {
                        // Outside all-dates mode, only the group whose key equals currentDate is
                        // shown; since the key prefers segment dates, an audit whose segmentDateN
                        // is set is matched on that date rather than on its tcStartDate.
                        if (key.equals(AdvanceTimecardFragment.currentDate))
                        {
                            for (int k = 0; k < value.size(); k++)
                            {

                                ChangeAudit auditsData = value.get(k);

                                if (k == 0) {
                                    Map<String, Object> headerItem = new HashMap<>(3);
                                    headerItem.put("isHeader", true);
                                    headerItem.put("isAudit", false);
                                    headerItem.put("schDayText", DateTimeUtils.reformatDate(key, "yyyyMMdd", AppGlobals.weekdayMonthDayPattern, getActivity()));
                                    listItems.add(headerItem);
                                }
                                Map<String, Object> item = new HashMap<>(3);
                                item.put("isHeader", false);
                                item.put("isAudit", true);
                                item.put("auditsData", auditsData);
                                listItems.add(item);
                            }
                        }
                      }
                    }
                }
            }
        }
    }

    public AuditsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_timecard_audits, container, false);

        recyclerView = view.findViewById(R.id.audits_recycler_view);
        emptyMessageView = view.findViewById(R.id.emptyMessage_audit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Clearing first keeps rows from doubling when the view is recreated, because
        // buildAuditItems only appends.
        listItems.clear();
        buildAuditItems();

        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new AuditListAdapter(getActivity(), listItems);
        recyclerView.setAdapter(adapter);

        // Taps reach AuditItemClickHandler through this listener, while long presses reach the
        // same handler's empty onItemLongClick through AuditGestureListener.
        recyclerView.addOnItemTouchListener(new AuditsFragment.AuditItemTouchListener(getContext(), recyclerView, new AuditItemClickHandler(this)));

        // The empty check runs after the adapter is set, so an empty build swaps the list for a
        // message whose text depends on showAllDates.
        if (listItems.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyMessageView.setVisibility(View.VISIBLE);
            if (AdvanceTimecardFragment.showAllDates)
                emptyMessageView.setText(getResources().getText(R.string.R_1000000000597));
            else
                emptyMessageView.setText(getResources().getText(R.string.R_1000000000598));
        }
        return view;
    }

    /**
     * Intercepts touches only to watch them: each event over a row goes to a GestureDetector, and
     * a completed tap becomes onItemClick with that row's position.
     */
    public static class AuditItemTouchListener implements RecyclerView.OnItemTouchListener {

        private AuditItemClickCallback listener;
        private GestureDetector gestureDetector;

        public AuditItemTouchListener(Context context, final RecyclerView recyclerView, AuditItemClickCallback listener)
        {
            this.listener = listener;
            // The detector's listener shares this callback, so long presses reach it from
            // AuditGestureListener while taps reach it from onInterceptTouchEvent.
            this.gestureDetector = new GestureDetector(context, new AuditGestureListener(this, recyclerView, listener));
        }

        /**
         * Not reached, because onInterceptTouchEvent always returns false and RecyclerView only
         * sends later events to a listener that intercepted.
         */
        @Override
        public void onTouchEvent (RecyclerView recyclerView, MotionEvent event)
        {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept)
        {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {

            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());

            // Events reach the detector only when they land on a row and a callback exists; the
            // detector returns true for a tap's up event, so the click fires once per tap.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(event)) {
                listener.onItemClick(childView, recyclerView.getChildPosition(childView));
            }
            // Returning false leaves scrolling and child touch handling to RecyclerView.
            return false;
        }
    }

    /**
     * Row callbacks for the audit list; position is the row's index in the adapter, which is also
     * its index in listItems.
     */
    public interface AuditItemClickCallback
    {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Sets the display value, filter id and audit groups straight on fields. The groups list is
     * kept by reference, so buildAuditItems writes its audit fields onto the caller's objects.
     */
    public static AuditsFragment newInstance(String value, String selectedId, ArrayList<TimecardAudit> auditGroups, Map<String, String> unitIdMap)
    {
        AuditsFragment auditsFragment = new AuditsFragment();
        auditsFragment.setValue(value);
        auditsFragment.filterId = selectedId;
        auditsFragment.auditGroups = auditGroups;

        if(!CollectionUtil.isEmptyMap(unitIdMap))
            auditsFragment.unitIdNameMap = unitIdMap;
        return auditsFragment;
    }
}
