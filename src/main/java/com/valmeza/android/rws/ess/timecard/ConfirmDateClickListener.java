/*
 * Confirms editing an existing note. On click it dismisses the dialog, publishes the note at the
 * fragment's selectedNoteIndex as the global selected timecard, and calls onNoteEdit(true) on the
 * host activity.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.util.AppGlobals;

class ConfirmDateClickListener implements DialogInterface.OnClickListener   {
    final AddTimecardNotesFragment fragment;

    ConfirmDateClickListener(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // selectedNoteIndex must already point into existingNotes, as DateSelectionCallback sets
        // it before showing this dialog.
        AppGlobals.selectedTimecard = fragment.existingNotes.get(fragment.selectedNoteIndex);
        ((AddTimecardNotesFragment.OnNoteEditListener) (fragment.getActivity())).onNoteEdit(true);
    }
}
