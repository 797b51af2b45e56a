/*
 * Loads the meeting tasks for a schedule range, pads each day without a task with an empty entry,
 * sorts by startDate and then chains to loadAdvSummaries.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.util.ApiUtils;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for retrieving meeting task data.
 */
class ScheduleMeetingTaskCallback implements Callback<List<ESSMeetingTaskBODao>> {

    final ESSScheduleFragment fragment;
    /**
     * Passed unchanged to loadAdvSummaries once the tasks are loaded.
     */
    final String date;

    ScheduleMeetingTaskCallback(final ESSScheduleFragment fragment,
                                final String date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onFailure(Call<List<ESSMeetingTaskBODao>> call, Throwable e) {
        fragment.hideProgress();
        AppLog.error(ESSScheduleFragment.TAG, e.getMessage());
    }

    @Override
    public void onResponse(Call<List<ESSMeetingTaskBODao>> call, Response<List<ESSMeetingTaskBODao>> response) {
        if (!ApiUtils.handleResponseError(fragment.context, response, new boolean[]{true})) {
            AppLog.info(ESSScheduleFragment.TAG, response.body().toString());

            // Copied so the placeholder entries added below do not go into the response list,
            // which also feeds the map.
            fragment.meetingTasks = new ArrayList<>(response.body());

            fragment.meetingTaskMap = CollectionUtil.indexBy(response.body(), "startDate");
            // Published before padding, so the global map holds only the tasks the server
            // returned.
            ESSGlobalData.getInstance().put(new MeetingTaskBoMapToken(this).getType(), "SCH_MEETING_TASK_BO", fragment.meetingTaskMap);

            // Add empty entries for dates that have no meeting task
            for (String dateKey : fragment.dateKeys) {
                // Keys are looked up as Integers, so dateKey "12" is checked as 12; a non-numeric
                // key throws NumberFormatException out of onResponse.
                if (!fragment.meetingTaskMap.containsKey(Integer.parseInt(dateKey))) {
                    ESSMeetingTaskBODao meetingTaskBO = new ESSMeetingTaskBODao();
                    meetingTaskBO.setStartDate(Integer.parseInt(dateKey));
                    fragment.meetingTasks.add(meetingTaskBO);
                }
            }
            // Sorting puts the placeholders among the real tasks in startDate order.
            CollectionUtil.sortBy(fragment.meetingTasks, "startDate");

            // Reached only on a response without error; on failure the chain stops after hiding
            // progress.
            fragment.loadAdvSummaries(date);
        }
    }
}
