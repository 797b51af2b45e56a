/*
 * Routes a tap on a meeting-and-tasks entry to the owning WeekScheduleFragment's openShiftRequest.
 * It passes along the day summary and meeting entry captured at construction.
 */
package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class MeetingTasksClickListener implements View.OnClickListener {
    final WeekScheduleFragment owner;
    final boolean expanded;
    final ESSAdvancedDaySummary daySummary;
    final ESSMeetingAndTasksBO meetingTasks;

    MeetingTasksClickListener(WeekScheduleFragment owner, boolean expanded, ESSAdvancedDaySummary daySummary, ESSMeetingAndTasksBO meetingTasks) {
        this.owner = owner;
        this.expanded = expanded;
        this.daySummary = daySummary;
        this.meetingTasks = meetingTasks;
    }

    @Override
    public void onClick(View v) {
        // The boolean passed on is always the inverse of expanded: an expanded row opens with
        // false, a collapsed one with true.
        if (expanded) {
            owner.openShiftRequest(daySummary, meetingTasks, false);
        } else {
            owner.openShiftRequest(daySummary, meetingTasks, true);
        }
    }
}
