/*
 * Handles the meeting-and-task list loaded for the shift request fragment. On start it swaps the
 * details and other-requests areas for an empty-state message. On success it stores a copy of the
 * list on the fragment and collects the unit ids that differ from the home unit. It then either
 * loads basic details for those units through UnitLoadCallback, which calls applyFloaterFilter
 * when done, or calls applyFloaterFilter at once.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

class MeetingTasksListCallback extends ApiCallback<List<ESSMeetingAndTasksBO>> {
    final ShiftRequestFragment fragment;
    final ScheduleApi service;

    MeetingTasksListCallback(ShiftRequestFragment fragment, ScheduleApi service) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void onSuccess(List<ESSMeetingAndTasksBO> res) {
        fragment.meetingAndTasks = new ESSMeetingAndTaskArray();
        fragment.meetingAndTasks.setMeetingAndTaskList(new ArrayList<>(res));
        List<String> unitIds = new ArrayList<>();
        if (fragment.meetingAndTasks != null && !CommonUtils.isListEmpty(fragment.meetingAndTasks.getMeetingAndTaskList())) {
            for (int i = 0; i < fragment.meetingAndTasks.getMeetingAndTaskList().size(); i++) {
                ESSMeetingAndTasksBO bo = fragment.meetingAndTasks.getMeetingAndTaskList().get(i);
                // Blank unit ids and ids equal to homeUnitId are skipped, but duplicates are kept;
                // for example, tasks in units A, A and the home unit give the list [A, A].
                if (!CommonUtils.isBlank(bo.getUnitId()) && !fragment.homeUnitId.equals(bo.getUnitId()))
                    unitIds.add(bo.getUnitId());
            }
        }
        if (unitIds.size() > 0)
            service.getUnitBasicDetails(unitIds).execute(fragment.getContext(), new UnitLoadCallback(this));
        else
            fragment.applyFloaterFilter();
    }

    @Override
    public void onStart() {
        fragment.detailsScroll.setVisibility(View.GONE);
        fragment.otherRequestsContainer.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.VISIBLE);
        fragment.emptyText.setText(fragment.getString(R.string.R_1000000000444));
    }
}
