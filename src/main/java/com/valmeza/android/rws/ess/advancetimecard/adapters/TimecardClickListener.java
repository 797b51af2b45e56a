/*
 * Sends the TimecardNote bound to a row to the listener of the given TimeCardNotesAdapter when the
 * row is clicked.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.View;

import com.valmeza.android.rws.ess.timecard.model.TimecardNote;

class TimecardClickListener implements View.OnClickListener {

    final TimecardNote item;
    final TimeCardNotesAdapter holder;

    TimecardClickListener(TimeCardNotesAdapter holder, TimecardNote item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // The adapter's listener is called without a null check, so it must be set before any row
        // is clicked.
        holder.listener.onNoteSelected(item);
    }
}
