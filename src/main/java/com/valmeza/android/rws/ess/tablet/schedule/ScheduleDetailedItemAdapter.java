/*
 * Detailed schedule adapter that passes each item selection straight to the owning fragment's
 * postScheduleUpdate, with the meeting task and load flag unchanged.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;

import com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSScheduleDetailedAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

import java.util.List;

class ScheduleDetailedItemAdapter extends ESSScheduleDetailedAdapter {

    final ESSScheduleFragment fragment;

    /**
     * items is a raw List handed directly to the base adapter.
     */
    ScheduleDetailedItemAdapter(ESSScheduleFragment fragment, Context context,
            List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ESSMeetingTaskBODao meetingTask, boolean fragmentToLoad) {
        fragment.postScheduleUpdate(meetingTask, fragmentToLoad);
    }
}
