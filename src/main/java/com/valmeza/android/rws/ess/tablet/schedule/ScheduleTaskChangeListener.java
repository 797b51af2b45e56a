package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.tablet.schedule.listener.TaskToggleListener;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

/**
 * Task Toggle Listener class definition
 */
class ScheduleTaskChangeListener implements TaskToggleListener {
    /**
     * Fragment
     */
    final ESSScheduleFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    ScheduleTaskChangeListener(ESSScheduleFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * On Task Toggled
     *
     * @param task     Task
     * @param selected Selected
     */
    @Override
    public void onTaskToggled(ESSMeetingTaskBODao task, boolean selected) {

        fragment.postScheduleUpdate(task, selected);
    }
}
