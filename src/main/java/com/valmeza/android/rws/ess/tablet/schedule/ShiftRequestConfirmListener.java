/*
 * Dialog button handler for shift-request settings. It keeps the four values chosen when the
 * dialog was built, and on click dismisses the dialog and passes them to the fragment's
 * updatePreference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class ShiftRequestConfirmListener implements DialogInterface.OnClickListener {

    final ESSShiftRequestFragment fragment;
    final int _commitByPriority;
    final int _enableNotes;
    final int _maxPriorityCount;
    final int _selectedMeetingTaskId;


    /**
     * The constructor arguments follow updatePreference's order (commit, max count, notes, meeting
     * task), not the field declaration order.
     */
    ShiftRequestConfirmListener(ESSShiftRequestFragment fragment,
                                int _commitByPriority,
                                int _maxPriorityCount,
                                int _enableNotes,
                                int _selectedMeetingTaskId) {

        this.fragment = fragment;
        this._commitByPriority = _commitByPriority;
        this._maxPriorityCount = _maxPriorityCount;
        this._enableNotes = _enableNotes;
        this._selectedMeetingTaskId = _selectedMeetingTaskId;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The button index is ignored, so any button wired to this listener applies the preference
        // update.
        dialog.dismiss();
        fragment.updatePreference(_commitByPriority, _maxPriorityCount, _enableNotes, _selectedMeetingTaskId);
    }

}
