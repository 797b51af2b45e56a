/*
 * Lists the timecard notes handed to newInstance. onCreateView collects the ids of other users who
 * last edited a note. Unless AdvanceTimecardFragment.showAllDates is set, it narrows the list.
 * showNotesList then either attaches a NotesAdapter at once or first requests names through
 * getUserNames, leaving NotesLoadCallback to fill employeeNames and attach the adapter. Tapping a
 * note passes its fields in a bundle to ESSAddTimecardNotesActivity and stores it in
 * AppGlobals.selectedTimecard.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardFragment;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.timecard.adapter.NotesAdapter;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimecardNotesFragment extends EssValueFragment implements NotesAdapter.OnNoteSelectedListener {
  static final String TAG = "$" + TimecardNotesFragment.class.getSimpleName() + "$";
  private ESSApplication app;
  RecyclerView notesRecyclerView;
  private TextView errorText;
  List<TimecardNote> notes;
  /**
   * Holds one entry per note last edited by someone other than the current employee, so the same
   * id can appear more than once.
   */
  private ArrayList<String> employeeIds = new ArrayList<>();
  /**
   * Package-visible so NotesLoadCallback can merge fetched names into it before building the
   * adapter.
   */
  Map<String, String> employeeNames = new HashMap<>();

  private void loadNotes() {
    try {
      final Context ctx = getActivity();
      ApiUtils.<TimecardApi>createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this.getActivity()), ctx)
          .getUserNames(employeeIds)
          .execute(this.getContext(), new NotesLoadCallback(this));
    } catch (final Exception e) {
      // app is assigned in onCreateView, which must run before this method.
      this.app.dismissProgressDialog();
      AppLog.error(TAG, e);
    }
  }

  private void showNotesList() {
    try {
      // Names of other editors are fetched before the list is shown
      if (!CollectionUtil.isEmpty(this.employeeIds)) {
        loadNotes();
      } else {
        final NotesAdapter adapter = new NotesAdapter(this.getActivity(), this.notes, this, this.employeeNames);
        this.notesRecyclerView.setAdapter(adapter);
      }
    } catch (final Exception e) {
      AppLog.error(TAG, e);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup inContainer, final Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.ess_fragment_timecard_notes, inContainer, false);
    try {
      if (isAdded() && getActivity() != null) {
        this.app = ((ESSApplication) this.getActivity().getApplicationContext());

        final TypeToken<ESSAssociateDetailsDAO> token = new AssociateDetailsTypeToken4(this);
        final ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(token.getType(), "ASSOCIATE_DATA");

        bindViews(rootView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        notesRecyclerView.setLayoutManager(layoutManager);
        // A null or empty list shows the "no notes" message and hides the list.
        if (CommonUtils.isListEmpty(this.notes)) {
          errorText.setText(getResources().getString(R.string.R_1000000000674));
          errorText.setVisibility(View.VISIBLE);
          notesRecyclerView.setVisibility(View.GONE);
        } else {
          final String employeeId = associateDetailsDAO.getEmployeeId();
          for (final TimecardNote note : notes) {
            // Notes without a last editor, or edited by the current employee, need no name lookup.
            if (!CommonUtils.isBlank(note.getLastEditUserId()) && !note.getLastEditUserId().equals(employeeId)) {
              employeeIds.add(note.getLastEditUserId());
            }
          }
          if (AdvanceTimecardFragment.showAllDates) {
            showNotesList();
          } else {
            // When not showing all dates, weekly notes always count. Daily notes count only if
            // their dateSkey string equals TimecardTabsFragment.selectedAssociate. If none count, the
            // empty message stays and the method returns early.
            final List<TimecardNote> notesList = new ArrayList<>();
            for (final TimecardNote note : this.notes) {
              if ("W".equals(note.getNoteType()) || String.valueOf(note.getDateSkey()).equals(TimecardTabsFragment.selectedAssociate)) {
                notesList.add(note);
              }
            }
            if (CommonUtils.isListEmpty(notesList)) {
              errorText.setText(getResources().getString(R.string.R_1000000000674));
              errorText.setVisibility(View.VISIBLE);
              notesRecyclerView.setVisibility(View.GONE);
              return rootView;
            } else {
              // The field itself is replaced by the filtered list, so the adapter and later
              // callbacks see only those notes.
              this.notes = notesList;
              showNotesList();
            }
          }
          // These are set right after showNotesList returns. When names are being fetched, the
          // adapter is attached later by NotesLoadCallback.
          errorText.setVisibility(View.GONE);
          notesRecyclerView.setVisibility(View.VISIBLE);
        }
      }
    } catch (final Exception e) {
      AppLog.error(TAG, e);
    }
    return rootView;
  }

  public static TimecardNotesFragment newInstance(final String tabTitle, final List<TimecardNote> notes) {
    final TimecardNotesFragment notesFragment = new TimecardNotesFragment();
    notesFragment.setValue(tabTitle);
    // Notes are passed by field, not through the arguments bundle.
    notesFragment.notes = notes;
    return notesFragment;
  }

  private void bindViews(final View rootView) {
    try {
      notesRecyclerView = rootView.findViewById(R.id.notesRecyclerView);
      errorText = rootView.findViewById(R.id.errorMsgTV);
    } catch (final Exception e) {
      AppLog.error(TAG, e);
    }
  }

  @Override
  public void onNoteSelected(final TimecardNote note) {
    try {
      if (isAdded() && getActivity() != null) {
        final Intent addNotes = new Intent(getActivity(), ESSAddTimecardNotesActivity.class);
        final Bundle arguments = new Bundle();
        arguments.putString("noteValue", note.getNoteValue());
        arguments.putString("noteType", note.getNoteType());
        arguments.putInt("dateSkey", note.getDateSkey());
        arguments.putInt("personId", note.getPersonId());
        // editNote is "N" for a note with no text and "Y" otherwise. AddTimecardNotesFragment uses
        // it to choose between an add and an edit title and to decide whether to offer delete.
        if (CommonUtils.isBlank(note.getNoteValue())) {
          arguments.putString("editNote", "N");
        } else {
          arguments.putString("editNote", "Y");
        }
        AppGlobals.selectedTimecard = note;
        addNotes.putExtras(arguments);
        startActivity(addNotes);
      }
    } catch (final Exception e) {
      AppLog.error(TAG, e);
    }
  }
}
