/*
 * Forwards a click on a meeting or task entry to WeekScheduleFragment.openShiftRequest. It passes
 * the day summary and entry captured at construction. Both branches make the same call and differ
 * only in the last argument, which is always the negation of inEditableWeek.
 */
package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class MeetingTasksEditClickListener implements View.OnClickListener {
    final WeekScheduleFragment fragment;
    /**
     * Final and set once, so this listener keeps the week state it was built with.
     */
    final boolean inEditableWeek;
    final ESSAdvancedDaySummary daySummary;
    final ESSMeetingAndTasksBO meetingTasks;

    MeetingTasksEditClickListener(WeekScheduleFragment fragment, boolean inEditableWeek, ESSAdvancedDaySummary daySummary, ESSMeetingAndTasksBO meetingTasks) {
        this.fragment = fragment;
        this.inEditableWeek = inEditableWeek;
        this.daySummary = daySummary;
        this.meetingTasks = meetingTasks;
    }

    @Override
    public void onClick(View v) {
        if (inEditableWeek) {
            fragment.openShiftRequest(daySummary, meetingTasks, false);
        } else {
            fragment.openShiftRequest(daySummary, meetingTasks, true);
        }
    }
}
