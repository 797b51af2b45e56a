/*
 * Shows the audit change details that belong to a set of audit references as a list grouped under
 * sticky date headers. newInstance puts the timecard audit groups, the references and a unit
 * id-to-name map into the fragment's arguments. onCreateView reads them back and flattens the
 * matching groups into the audits list. That one list feeds the adapter, the sticky header adapter
 * and, through AuditClickListener, tap handling. The list is shown only when both input lists are
 * non-empty; otherwise the error view is shown.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.StickyHeaderDecoration;
import com.valmeza.android.rws.ess.advancetimecard.AuditsFragment;
import com.valmeza.android.rws.ess.advancetimecard.adapters.AuditAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.model.AuditRef;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.TimecardAudit;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuditListFragment extends EssValueFragment {
    static final String logTag = "$" + AuditListFragment.class.getSimpleName() + "$";

    /**
     * Static, so every instance shares it; each onCreateView reloads it from the dimension
     * resource before the decoration is built with it.
     */
    public static int stickyHeaderHeight = 0;
    private RecyclerView recyclerView;
    private TextView errorView;
    @Nullable
    private List<TimecardAudit> timecardGroups;
    @Nullable
    private List<AuditRef> unitFilters;
    /**
     * Package-private so AuditClickListener can look up the tapped row and pass the unit map on;
     * both are filled in onCreateView.
     */
    List<ChangeAudit> audits;
    Map<String, String> unitIdNameMap;

    /**
     * Arguments are kept in a Bundle, so a fragment the system recreates has them too.
     */
    public static AuditListFragment newInstance(@Nullable List<TimecardAudit> timecardGroups, List<AuditRef> unitRefs, Map<String, String> unitIdNameMap, String value) {
        AuditListFragment fragment = new AuditListFragment();
        fragment.setValue(value);
        Bundle args = new Bundle();
        args.putSerializable("timecardGroups", (Serializable) timecardGroups);
        args.putSerializable("unitRefs", (Serializable) unitRefs);
        args.putSerializable("unitIdNameMap", (Serializable) unitIdNameMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_timecard_punch_audit_fragment, container, false);
        try {
            stickyHeaderHeight = (int) getResources().getDimension(R.dimen.ess_sticky_header_height);
            bindViews(view);
            // A fragment built without newInstance has no arguments; the exception that follows is
            // caught below and the view is returned unfilled.
            timecardGroups = (List<TimecardAudit>) getArguments().getSerializable("timecardGroups");
            unitFilters = (List<AuditRef>) getArguments().getSerializable("unitRefs");
            unitIdNameMap = (Map<String, String>) getArguments().getSerializable("unitIdNameMap");
            audits = new ArrayList<>();
            if (!CommonUtils.isListEmpty(timecardGroups) && !CommonUtils.isListEmpty(unitFilters)) {
                // Flattens in reference order: each group whose audit id equals the reference's
                // adds all its details. A reference listed twice therefore adds its details twice,
                // and a reference with no matching group adds nothing.
                for (AuditRef ref : unitFilters) {
                    for (TimecardAudit audit : timecardGroups) {
                        if (ref.getAuditId() == audit.getAuditId()) {
                            for (ChangeAudit auditDetail : audit.getAuditDetails()) {
                                // Copies the group's user, user name, time and source onto each
                                // detail so every flat row carries them; the detail objects
                                // themselves are changed.
                                auditDetail.setAuditUserName(audit.getAuditUserName());
                                auditDetail.setAuditTime(audit.getAuditTime());
                                auditDetail.setAuditSource(audit.getAuditSource());
                                auditDetail.setAuditUser(audit.getAuditUser());
                                audits.add(auditDetail);
                            }
                        }
                    }
                }
                LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                // The sticky header adapter gets the same audits list as the AuditAdapter, so
                // header positions match row positions.
                StickyHeaderDecoration decoration = new StickyHeaderDecoration(stickyHeaderHeight, true, createStickyAdapter(audits));
                recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                // Added after the divider, so it is drawn on top of it.
                recyclerView.addItemDecoration(decoration);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(new AuditAdapter(getActivity(), audits));
                // If both inputs are non-empty but no reference matches, the list is shown with no
                // rows and the error view stays hidden.
                recyclerView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                recyclerView.addOnItemTouchListener(new AuditsFragment.AuditItemTouchListener(getContext(), recyclerView, new AuditClickListener(this)));
            } else {
                recyclerView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure is only logged; the inflated view is still returned, possibly with
            // neither view's visibility set.
            AppLog.error(logTag, e);
        }
        return view;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.auditListRecyclerView);
        errorView = view.findViewById(R.id.tvError);
    }

    private StickyHeaderDecoration.StickyHeaderAdapter createStickyAdapter(List<ChangeAudit> items) {
        return new StickyHeaderAdapter(this, items);
    }
}
