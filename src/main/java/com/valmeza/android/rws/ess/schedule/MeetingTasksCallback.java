package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the meetings-and-tasks list for the week schedule. It stores a copy in the fragment's
 * meetingAndTasks and reports to onLoadResponse, passing false when the call starts and true when
 * it succeeds.
 */
class MeetingTasksCallback extends ApiCallback<List<ESSMeetingAndTasksBO>>
{

    final WeekScheduleFragment fragment;

    MeetingTasksCallback(final WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }


    @Override
    public void onStart()
    {
        fragment.onLoadResponse(false);
    }

    @Override
    public void onSuccess(final List<ESSMeetingAndTasksBO> list)
    {
        fragment.meetingAndTasks = new ESSMeetingAndTaskArray();
        // Copying into a new ArrayList stops later changes to the callback's list from reaching
        // the stored array, and the reverse.
        fragment.meetingAndTasks.setMeetingAndTaskList(new ArrayList(list));
        fragment.onLoadResponse(true);
    }
}
