package com.valmeza.android.rws.ess.tablet.schedule.listener;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

/**
 * Listener notified when a meeting task is toggled.
 */
public interface TaskToggleListener {
    /**
     * Called when a task is toggled.
     * @param meetingTaskBODao the meeting task.
     * @param isChecked the new state of the task.
     */
    void onTaskToggled(ESSMeetingTaskBODao meetingTaskBODao, boolean isChecked);
}
