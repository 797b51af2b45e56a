/*
 * Stores the meetings and tasks from a request on the owning calendar fragment: onStart calls
 * onWeekDataLoaded(false), and onSuccess replaces meetingAndTasks with the results before calling
 * onWeekDataLoaded(true).
 */
package com.valmeza.android.rws.ess.schedule;

import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

class MeetingsCallback extends ApiCallback<List<ESSMeetingAndTasksBO>> {

	final ScheduleCalendarFragment fragment;

	MeetingsCallback(ScheduleCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<ESSMeetingAndTasksBO> meetingAndTaskList) {
		fragment.meetingAndTasks = new ESSMeetingAndTaskArray();
		// The ArrayList copy throws on a null list, so a null result never reaches
		// onWeekDataLoaded(true).
		fragment.meetingAndTasks.setMeetingAndTaskList(new ArrayList<>(meetingAndTaskList));
		fragment.onWeekDataLoaded(true);
	}

	@Override
	public void onStart() {
		fragment.onWeekDataLoaded(false);
	}
}
