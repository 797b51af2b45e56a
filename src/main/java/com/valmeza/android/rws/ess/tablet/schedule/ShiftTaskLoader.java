/*
 * Fills the fragment's task RecyclerView for the shown shift. It reads the task list from the
 * fragment's request and lets the ShiftTaskBuilder singleton turn it into a display list. It then
 * picks the adapter from the builder's isTaskDetailsHidden setting: TaskListAdapter when hidden,
 * ESSTaskAdapter otherwise. An empty display list hides the view instead. Because it changes
 * views, it must run on the main thread.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.TaskListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;

import app.collections.CollectionUtil;

import java.util.List;

/**
 * ShiftTaskLoader is a runnable that fills the task list view of the shift.
 */
class ShiftTaskLoader implements Runnable {
    /**
     * Fragment
     */
    final ESSOtherRequestDetailsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    ShiftTaskLoader(ESSOtherRequestDetailsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any exception, such as a null request or view, is logged and ends the run.
        try {
            List<ESSMeetingTaskDao> tasks = fragment.request.getTaskList();

            // Emptiness is judged on the built list, so a request with tasks still hides the view
            // if the builder returns none.
            List<ESSMeetingTaskDao> displayList = ShiftTaskBuilder.getInstance().buildTaskList(tasks);
            // Both branches set a fresh LinearLayoutManager and make the list visible; only the
            // adapter type differs.
            if (ShiftTaskBuilder.getInstance().isTaskDetailsHidden()) {

                if (!CollectionUtil.isEmpty(displayList)) {
                    // Set LayoutManager
                    RecyclerView.LayoutManager mLayoutManager = new
                            LinearLayoutManager(fragment.getActivity());
                    fragment.mShiftTaskList.setLayoutManager(mLayoutManager);
                    fragment.mShiftTaskList.setVisibility(View.VISIBLE);
                    // Set Adapter
                    TaskListAdapter adapter = new TaskListAdapter(fragment.getActivity(),
                                                                  displayList);
                    fragment.mShiftTaskList.setAdapter(adapter);
                } else {
                    // GONE rather than INVISIBLE, so an empty list takes no space in the layout.
                    fragment.mShiftTaskList.setVisibility(View.GONE);
                }
            } else {
                if (!CollectionUtil.isEmpty(displayList)) {
                    RecyclerView.LayoutManager mLayoutManager =
                            new LinearLayoutManager(fragment.getActivity());
                    fragment.mShiftTaskList.setLayoutManager(mLayoutManager);
                    fragment.mShiftTaskList.setVisibility(View.VISIBLE);
                    ESSTaskAdapter taskAdapter =
                            new ESSTaskAdapter(fragment.getActivity(), displayList, false);
                    fragment.mShiftTaskList.setAdapter(taskAdapter);

                } else {
                    fragment.mShiftTaskList.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            AppLog.error(ESSOtherRequestDetailsFragment.LOG_TAG, e);
        }
    }

}
