/*
 * Click handler for one notes row that forwards the bound note to the adapter's listener, but only
 * when the note has non-blank text; a tap on a placeholder row does nothing.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;

class NoteClickListener implements View.OnClickListener {
    final NotesAdapter adapter;
    final TimecardNote note;

    NoteClickListener(NotesAdapter adapter, TimecardNote note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isBlank(note.getNoteValue())) {
            this.adapter.listener.onNoteSelected(note);
        }
    }
}
