package com.valmeza.android.rws.ess.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

/**
 * Opens a shift request for a given day and meeting or task when its view is clicked, passing on a
 * flag fixed when the listener was created.
 */
class MeetingClickListener implements View.OnClickListener
{
    final ESSAdvancedDaySummary day;
    final ScheduleCalendarFragment fragment;
    final ESSMeetingAndTasksBO meeting;
    final boolean showDetails;

    MeetingClickListener(final ScheduleCalendarFragment schedulecalendarfragment, final boolean flag, final ESSAdvancedDaySummary summary, final ESSMeetingAndTasksBO meetingAndTask)
    {
        fragment = schedulecalendarfragment;
        showDetails = flag;
        day = summary;
        meeting = meetingAndTask;
    }

    @Override
    public void onClick(final View view) {
        // The third argument to openShiftRequest is the opposite of showDetails. When showDetails
        // is true the call passes false, and when it is false the call passes true.
        if (this.showDetails) {
            this.fragment.openShiftRequest(this.day, this.meeting, false);
            return;
        }
        this.fragment.openShiftRequest(this.day, this.meeting, true);
    }
}
