/*
 * Shows the audit history of notes on the selected timecard, read from the static
 * AppGlobals.selectedTimecard. newInstance stores the metadata map both in a field and in the
 * argument bundle, so onCreate can restore it after recreation. onCreateView binds the views, sets
 * up the RecyclerView and calls refreshContent. refreshContent fills the note type and date
 * header, sorts the audit entries newest first, and gives them with the metadata to
 * NotesAuditAdapter. When there is no timecard or no entries, it shows the error view instead.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.advancetimecard.model.NoteAudit;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.adapter.NotesAuditAdapter;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class NotesAuditFragment extends EssValueFragment {

    private TextView notesTypeView;
    private TextView notesDateView;
    private TextView errorView;
    private LinearLayout auditContainer;
    private RecyclerView notesList;
    /**
     * Passed to the adapter as received, which may be null if newInstance was given null.
     */
    private HashMap<String, String> notesMetadata;
    private static final String logTag = "$" + NotesAuditFragment.class.getSimpleName() + "$";
    private static final String ARG_NOTES_METADATA = "notes_audit_metadata";
    public static NotesAuditFragment newInstance(String value, HashMap<String, String> notesMetaData) {
        NotesAuditFragment notesAuditFragment = new NotesAuditFragment();
        notesAuditFragment.setValue(value);
        notesAuditFragment.notesMetadata = notesMetaData;
        // A new fragment normally has no arguments, so a bundle is created; an existing one is
        // reused.
        Bundle args = notesAuditFragment.getArguments();
        if (args == null) args = new Bundle();
        // Storing the map in the arguments lets onCreate recover it when the system recreates the
        // fragment and the field starts null.
        args.putSerializable(ARG_NOTES_METADATA, notesMetaData);
        notesAuditFragment.setArguments(args);

        return notesAuditFragment;
    }

    private void refreshContent() {
        try {
            // getString and getActivity need an attached fragment, so a detached call returns and
            // leaves the views unchanged.
            if (!this.isAdded() || this.getActivity() == null) return;
            if (AppGlobals.selectedTimecard != null) {
                // Note type "W" shows the week label before the date. Any other value, including
                // null, shows the day label and the bare date.
                if ("W".equals(AppGlobals.selectedTimecard.getNoteType())) {
                    notesTypeView.setText(getString(R.string.R_1000000000675));
                    // The numeric date key is read as yyyyMMdd digits and reformatted to
                    // AppGlobals.datePattern.
                    final String weekDate = getString(R.string.R_1000000000076) + " " + DateTimeUtils.reformatDate(String.valueOf(AppGlobals.selectedTimecard.getDateSkey()), "yyyyMMdd", AppGlobals.datePattern, getActivity());
                    notesDateView.setText(weekDate);
                } else {
                    notesTypeView.setText(getString(R.string.R_1000000000677));
                    final String day = DateTimeUtils.reformatDate(String.valueOf(AppGlobals.selectedTimecard.getDateSkey()), "yyyyMMdd", AppGlobals.datePattern, getActivity());
                    notesDateView.setText(day);
                }
                // The cast requires getAuditDetails to return an ArrayList, and Collections.sort
                // below reorders that list in place.
                final ArrayList<NoteAudit> auditNotes = (ArrayList<NoteAudit>) AppGlobals.selectedTimecard.getAuditDetails();
                if (!CollectionUtil.isEmpty(auditNotes)) {
                    Collections.sort(auditNotes, new DescendingComparator());
                    NotesAuditAdapter notesAuditAdapter = new NotesAuditAdapter(auditNotes, notesMetadata, getActivity(), new NotesExpandListener(this));
                    notesList.addItemDecoration(new ListDividerDecoration(this.getActivity(), LinearLayoutManager.VERTICAL));
                    notesList.setAdapter(notesAuditAdapter);
                    errorView.setVisibility(View.GONE);
                    auditContainer.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null list shows the error view, the same as a missing timecard.
                    auditContainer.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            } else {
                auditContainer.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    private class DescendingComparator implements Comparator<NoteAudit> {
        // Used for sorting in descending order of notes auditTime
        @Override
        public int compare(NoteAudit a, NoteAudit b)
        {
            // Swapping the arguments reverses auditTime's natural order, so later entries come
            // first. A null auditTime on the receiving side throws, and refreshContent's catch
            // logs it.
            return b.getAuditTime().compareTo(a.getAuditTime());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills the field when it is null, which is the case after recreation; a fresh
        // newInstance has already set it.
        if (notesMetadata == null && getArguments() != null) {
            notesMetadata = (HashMap<String, String>) getArguments().getSerializable(ARG_NOTES_METADATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view ;
        view = inflater.inflate(R.layout.ess_fragment_notes_audit, container, false);

        try {
            // When not attached, returns the bare inflated layout with the view fields unset.
            if (!this.isAdded() || this.getActivity() == null) return view;

            auditContainer = view.findViewById(R.id.ll_audit_data);
            notesList = view.findViewById(R.id.rv_notes_audit);
            notesTypeView = view.findViewById(R.id.tv_notes_type);
            notesDateView = view.findViewById(R.id.tv_notes_date);
            errorView = view.findViewById(R.id.tv_error_msg);
            // The vertical layout manager and item animator are set before refreshContent attaches
            // the adapter.
            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
            notesList.setLayoutManager(recyclerLayoutManager);
            notesList.setItemAnimator(new DefaultItemAnimator());
            refreshContent();

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return view;
    }
}
