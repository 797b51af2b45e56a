/*
 * On click, reads the old-value view's current text and passes it to the adapter's
 * NoteClickListener, reached through the creating OldValueEllipsisListener.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.view.View;

class OldValueClickListener implements View.OnClickListener {
    final OldValueEllipsisListener holder;

    OldValueClickListener(OldValueEllipsisListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onNoteSelected(holder.holder.oldValueText.getText().toString());
    }
}
