/*
 * Tracks which filter group is open in the popup's expandedGroup field and collapses the old group
 * before recording a new one; -1 means no group is open.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.widget.ExpandableListView;

/**
 * Ensures that only one expandable filter group is open at a time.
 */
class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ESSAbsenceCalenderPOPUP popup;

    ExclusiveGroupExpandListener(ESSAbsenceCalenderPOPUP popup) {
        this.popup = popup;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Expanding the group that is already open collapses nothing.
        if (popup.expandedGroup != -1 && groupPosition != popup.expandedGroup) {
            popup.expandableList.collapseGroup(popup.expandedGroup);
        }
        popup.expandedGroup = groupPosition;
    }
}
