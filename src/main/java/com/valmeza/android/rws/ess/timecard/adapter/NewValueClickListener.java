/*
 * On click, reads the new-value view's text at that moment and sends it to the adapter's
 * NoteClickListener, reached through the ellipsis listener that created this one.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.view.View;

class NewValueClickListener implements View.OnClickListener {
    final NewValueEllipsisListener layoutListener;

    NewValueClickListener(NewValueEllipsisListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View v) {
        layoutListener.adapter.listener.onNoteSelected(layoutListener.holder.newValueText.getText().toString());
    }
}
