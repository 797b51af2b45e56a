/*
 * Shows the task list of the current meeting task in ESSShiftDetailsFragment. ShiftTaskBuilder
 * turns the task's wTasks into ESSMeetingTaskDao items. An empty list hides the RecyclerView;
 * otherwise the view gets a new LinearLayoutManager and is made visible. TaskListAdapter binds the
 * items when the builder hides task details, and ESSTaskAdapter binds them otherwise. Errors are
 * only logged.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.TaskListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;

import java.util.List;

class ShiftTasksRunnable implements Runnable {
  final ESSShiftDetailsFragment fragment;
  
  ShiftTasksRunnable(ESSShiftDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    try {
      // The same builder singleton supplies both the list and, below, the display mode, so both
      // come from its state at this moment.
      List<ESSMeetingTaskDao> list = ShiftTaskBuilder.getInstance().buildTaskList(this.fragment.meetingTask.getwTasks());
      ESSTaskAdapter taskAdapter;
      TaskListAdapter taskListAdapter;
      // The adapter used depends on how the task builder is configured
      if (ShiftTaskBuilder.getInstance().isTaskDetailsHidden()) {
        if (!CollectionUtil.isEmpty(list)) {
          // Each visible branch sets a new layout manager before the adapter, so the view can lay
          // out the items as soon as they are bound.
          LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
          this.fragment.mShiftTaskList.setLayoutManager(layoutManager);
          this.fragment.mShiftTaskList.setVisibility(View.VISIBLE);
          taskListAdapter = new TaskListAdapter(this.fragment.getActivity(), list);
          this.fragment.mShiftTaskList.setAdapter(taskListAdapter);
        } else {
          this.fragment.mShiftTaskList.setVisibility(View.GONE);
        } 
      } else if (!CollectionUtil.isEmpty(list)) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
        this.fragment.mShiftTaskList.setLayoutManager(layoutManager);
        this.fragment.mShiftTaskList.setVisibility(View.VISIBLE);
        // ESSTaskAdapter receives the literal false as its third argument.
        taskAdapter = new ESSTaskAdapter(this.fragment.getActivity(), list, false);
        this.fragment.mShiftTaskList.setAdapter(taskAdapter);
      } else {
        this.fragment.mShiftTaskList.setVisibility(View.GONE);
      } 
    } catch (Exception exception) {
      AppLog.error(ESSShiftDetailsFragment.TAG, exception);
    } 
  }
}
