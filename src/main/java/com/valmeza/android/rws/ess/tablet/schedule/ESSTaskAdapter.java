/*
 * Supplies a RecyclerView with one row per meeting task, showing the start time, a description and
 * an icon for meal or break activities. The constructor reads the schedule context from
 * ESSGlobalData, and onBindViewHolder uses its meetings map to resolve descriptions. Each holder
 * binds its views when created, and onBindViewHolder fills them for each position from the task
 * list.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class ESSTaskAdapter extends RecyclerView.Adapter<ESSTaskAdapter.MyViewHolder> {

    /**
     * The list is kept by reference, so the adapter sees later changes to it once it is notified.
     */
    private List<ESSMeetingTaskDao> tasks ;
    private Context context;
    private ESSApplication app;
    private ESSScheduleContextDao scheduleContext;
    private boolean compactMode;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind( R.id.tv_task_time)
        TextView mTaskTimeTv;
        @Bind( R.id.tv_task_desc)
        TextView mTaskDescTv;
        @Bind( R.id.IV_meal_break)
        ImageView mMealBreakImg;

        public MyViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public ESSTaskAdapter(Context context, List<ESSMeetingTaskDao> tasks, boolean compactMode)
    {
        this.tasks = tasks;
        this.context = context;
        this.compactMode = compactMode;
        app = (ESSApplication) this.context.getApplicationContext();
        // Read once here. If the store yields null, onBindViewHolder throws when it asks for the
        // meetings map.
        scheduleContext = (ESSScheduleContextDao) ESSGlobalData.getInstance().get(new TaskAdapterContextToken(this).getType(), "SCHEDULE_CONTEXT_DATA");

    }
    @Override
    @NonNull
    public ESSTaskAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Both branches inflate the same layout, so compactMode has no effect on the row.
        if (compactMode) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_task_list_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_task_list_item,parent, false);
        }
        ESSTaskAdapter.MyViewHolder holder = new ESSTaskAdapter.MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ESSTaskAdapter.MyViewHolder holder, final int position) {
        ESSMeetingTaskDao task = tasks.get(position);
        holder.mTaskTimeTv.setText(DateTimeUtils.formatTimeOfDay(task.getStartTime(), context));
        // The looked-up description is computed for every row, including the last one, where it is
        // not displayed.
        String taskCode = ESSDataLookups.getTaskDescription(task.getActivityType(), task.getTaskId(), scheduleContext.getMeetingsDetailsMap());
        // The last row shows the raw activity type as HTML instead of the description; with 5
        // tasks, this applies to position 4.
        if(position == tasks.size()-1) {
            holder.mTaskDescTv.setText(Html.fromHtml(task.getActivityType()));
        } else {
            holder.mTaskDescTv.setText(Html.fromHtml(taskCode));
        }
        // M, L and B get the meal-break icon and R gets the break icon. Any other type, including
        // null, gets INVISIBLE, which keeps the icon's space, unlike GONE. Every branch sets
        // visibility explicitly, so a recycled row never keeps a stale icon.
        if("M".equals(task.getActivityType()) || "L".equals(task.getActivityType()) || "B".equals(task.getActivityType() )) {
            holder.mMealBreakImg.setVisibility(View.VISIBLE);
            holder.mMealBreakImg.setBackground(context.getResources().getDrawable(R.drawable.ess_ess_meal_break_grey));
        } else if("R".equals(task.getActivityType())) {
            holder.mMealBreakImg.setVisibility(View.VISIBLE);
            holder.mMealBreakImg.setBackground(context.getResources().getDrawable(R.drawable.ess_break_grey));
        } else {
            holder.mMealBreakImg.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Using the position as the view type gives each row its own type, so a holder is only ever
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
