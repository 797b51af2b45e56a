/*
 * Handles a selected note by starting ESSNotesAuditExpandActivity from the fragment's activity,
 * passing the note text as a string extra under the key NOTES_AUDIT_EXPAND.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;

import com.valmeza.android.rws.ess.timecard.adapter.NotesAuditAdapter;

class NotesExpandListener implements NotesAuditAdapter.NoteClickListener {
    final NotesAuditFragment fragment;

    NotesExpandListener(NotesAuditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoteSelected(String note) {
        Intent intent = new Intent(fragment.getActivity(), ESSNotesAuditExpandActivity.class);
        // The started activity must read this same key to get the note text.
        intent.putExtra("NOTES_AUDIT_EXPAND", note);
        fragment.startActivity(intent);
    }
}
