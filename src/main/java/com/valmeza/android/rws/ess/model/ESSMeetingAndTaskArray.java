/*
 * Wraps a list of meeting-and-task records as a response payload. The getter returns the stored
 * list itself, which is null until set.
 */
package com.valmeza.android.rws.ess.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ESSMeetingAndTaskArray extends ESSResponseData implements Serializable {
	private ArrayList<ESSMeetingAndTasksBO> meetingAndTaskList;

	public ArrayList<ESSMeetingAndTasksBO> getMeetingAndTaskList() {
		return meetingAndTaskList;
	}

	public void setMeetingAndTaskList(ArrayList<ESSMeetingAndTasksBO> meetingAndTaskList) {
		this.meetingAndTaskList = meetingAndTaskList;
	}
	
}
