/*
 * Shows a read-only list of meeting tasks, each row showing a start-to-end time span and the
 * task's activity type in parentheses. Rows have no click handling, and the adapter is concrete,
 * unlike the selectable list adapters in the same package.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmeza.android.rws.ess.commons.AppLog
import com.valmeza.android.rws.ess.commons.DateTimeUtils
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao
import com.valmeza.android.rws.ess.views.MyTextView
import com.reflexisinc.reflexisess42.R

class TaskListAdapter constructor(
    mContext: Context, taskList: List<ESSMeetingTaskDao>
) : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {

    private val context: Context = mContext
    private val items: List<ESSMeetingTaskDao> = taskList

    companion object TaskListAdapterCompanion {
        private val tag = "$" + TaskListAdapter::class.java.simpleName + "$"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ess_task_list_uic, parent, false)
        return TaskViewHolder(view)
    }

    /**
     * Each position is its own view type, so holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(taskDao: ESSMeetingTaskDao) {
            try {
                val startTime =
                    DateTimeUtils.formatTimeOfDay(
                        (taskDao.startTime).toLong(),
                        context
                    )
                // The end is start plus duration, passed to formatTimeOfDay without any wrap; for
                // example, start 540 with duration 90 formats 630 as the end.
                val endTime = DateTimeUtils.formatTimeOfDay(
                    (taskDao.startTime + taskDao.duration).toLong(), context
                )
                itemView.findViewById<MyTextView>(R.id.tv_task_time).text =
                    "$startTime - $endTime"
                val activityType = taskDao.activityType
                // The leading space and parentheses mean an activity type of Meeting shows as "
                // (Meeting)".
                itemView.findViewById<MyTextView>(R.id.tv_task_desc).text =
                    " (" + activityType + ")"
            } catch (e: Exception) {
                // A formatting failure is logged, and the row keeps whatever text it already had.
                AppLog.error(tag, e)
            }

        }
    }
}
