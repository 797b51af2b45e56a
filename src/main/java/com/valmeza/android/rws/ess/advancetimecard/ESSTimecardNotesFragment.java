/*
 * Lists timecard notes in a RecyclerView and opens a note's details screen when one is tapped.
 * newInstance stores the tab name and the note list. onCreateView shows either the whole list,
 * when AdvanceTimecardFragment.showAllDates is set, or only the week notes and the notes for
 * AdvanceTimecardFragment.currentDate. It shows a message instead when nothing is left to display.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.adapters.TimeCardNotesAdapter;
import com.valmeza.android.rws.ess.advancetimecard.note.details.ESSTimecardNoteDetailsActivity;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ESSTimecardNotesFragment extends EssValueFragment implements TimeCardNotesAdapter.OnNoteClickListener {
    private static final String TAG = "$" + ESSTimecardNotesFragment.class.getSimpleName() + "$";

    private RecyclerView notesRecyclerView;
    private TextView errorMessageView;
    private List<TimecardNote> notes;

    /**
     * Stores the caller's list reference, which is read only when the view is created.
     */
    public static ESSTimecardNotesFragment newInstance(String name, List<TimecardNote> notes){
        ESSTimecardNotesFragment fragment = new ESSTimecardNotesFragment();
        fragment.setValue(name);
        fragment.notes = notes;
        return fragment;
    }

    private void initViews(View view){
        notesRecyclerView = view.findViewById(R.id.notesRecyclerView);
        errorMessageView = view.findViewById(R.id.errorMsgTV);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_timecard_notes,container,false);
        try {
            initViews(view);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            notesRecyclerView.setLayoutManager(mLayoutManager);
            // A null or empty list shows message R_1000000000674 and hides the RecyclerView.
            if (CommonUtils.isListEmpty(notes)) {
                errorMessageView.setText(getResources().getString(R.string.R_1000000000674));
                errorMessageView.setVisibility(View.VISIBLE);
                notesRecyclerView.setVisibility(View.GONE);
            } else {
                if(AdvanceTimecardFragment.showAllDates) {
                    notesRecyclerView.setAdapter(new TimeCardNotesAdapter(getActivity(), notes, this));
                } else {
                    // Only week notes and notes of the current day are shown
                    List<TimecardNote> filteredList = new ArrayList<>();
                    for (TimecardNote note: notes) {
                        // A note is kept when its type is "W" or when its dateSkey in string form
                        // equals currentDate exactly, so both must be written in the same digit
                        // form to match.
                        if ("W".equals(note.getNoteType())
                                || String.valueOf(note.getDateSkey()).equals(AdvanceTimecardFragment.currentDate)) {
                            filteredList.add(note);
                        }
                    }
                    if (CommonUtils.isListEmpty(filteredList)) {
                        errorMessageView.setText(getResources().getString(R.string.R_1000000000674));
                        errorMessageView.setVisibility(View.VISIBLE);
                        notesRecyclerView.setVisibility(View.GONE);
                        // Returns early so the visibility settings below, which would show an
                        // empty list, are skipped.
                        return view;
                    } else {
                        notesRecyclerView.setAdapter(new TimeCardNotesAdapter(getActivity(), filteredList, this));
                    }
                }
                // Reached only after an adapter was set, so the list is shown and the message
                // hidden.
                errorMessageView.setVisibility(View.GONE);
                notesRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            // The inflated view is still returned after an exception, possibly with no adapter
            // set.
            AppLog.error(TAG,e);
        }
        return view;
    }

    @Override
    public void onNoteSelected(TimecardNote note) {
        // Opens the details screen with request code 9494. onActivityResult only passes the result
        // on to the superclass.
        ESSTimecardNoteDetailsActivity.start(this,note,9494);
    }
}
