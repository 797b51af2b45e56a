/*
 * Runnable that fills the swap-shift fragment's task RecyclerView from one meeting-task object. It
 * builds the task list from the object's wTasks through the ShiftTaskBuilder singleton. The
 * builder's hidden-details flag then chooses the adapter, and an empty list hides the view.
 * Because it touches views, it has to run on the UI thread, and any exception is only logged.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.TaskListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;

import java.util.List;

class SwapShiftTasksLoader implements Runnable {
    final ESSSwapShiftRequestFragment fragment;
    final ESSMeetingTaskBODao taskBo;

    SwapShiftTasksLoader(ESSSwapShiftRequestFragment fragment, ESSMeetingTaskBODao taskBo) {
        this.fragment = fragment;
        this.taskBo = taskBo;
    }

    @Override
    public void run() {
        try {
            // The same singleton supplies both the built list and the hidden-details flag checked
            // next, so both come from one builder state.
            List<ESSMeetingTaskDao> taskList = ShiftTaskBuilder.getInstance().buildTaskList(this.taskBo.getwTasks());
            // Hidden task details use TaskListAdapter, otherwise ESSTaskAdapter with false. Either
            // way an empty list hides the view.
            if (ShiftTaskBuilder.getInstance().isTaskDetailsHidden()) {
                if (!CollectionUtil.isEmpty(taskList)) {
                    // Each run installs a new vertical layout manager before setting the adapter,
                    // since a RecyclerView needs one to lay out items.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
                    this.fragment.mShiftTaskList.setLayoutManager(layoutManager);
                    this.fragment.mShiftTaskList.setVisibility(View.VISIBLE);
                    this.fragment.mShiftTaskList.setAdapter(new TaskListAdapter(this.fragment.getActivity(), taskList));
                    // Returning here skips the GONE below, which only runs for an empty list.
                    return;
                }
                this.fragment.mShiftTaskList.setVisibility(View.GONE);
            } else if (!CollectionUtil.isEmpty(taskList)) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
                this.fragment.mShiftTaskList.setLayoutManager(layoutManager);
                this.fragment.mShiftTaskList.setVisibility(View.VISIBLE);
                // ESSTaskAdapter gets false as its third argument; TaskListAdapter takes only the
                // context and the list.
                this.fragment.mShiftTaskList.setAdapter(new ESSTaskAdapter(this.fragment.getActivity(), taskList, false));
            } else {
                this.fragment.mShiftTaskList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors from building the list or binding views stop here and are not rethrown, so
            // the view can be left partly set up.
            AppLog.error(ESSSwapShiftRequestFragment.logTag, e);
        }
    }
}
