/*
 * RecyclerView adapter that shows one row per time-off entry. onCreateViewHolder inflates
 * time_off_list_item, and the holder looks up its views once. onBindViewHolder then fills a row
 * from the entry at that position.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSTimeOffDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class TimeOffAdapter extends RecyclerView.Adapter<TimeOffAdapter.TimeOffViewHolder> {
    /**
     * Held by reference, not copied; after changing it the owner must call a notify method so the
     * rows update.
     */
    private List<ESSTimeOffDao> timeOffList;
    private Context context;

    public class TimeOffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView timeView, descriptionView;
        private ImageView iconView;


        public TimeOffViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.timeOffTimeTv);
            descriptionView = (TextView) v.findViewById(R.id.timeOffText);
            iconView = v.findViewById(R.id.timeOffReqImg);

            // The whole row is clickable, but a click only writes a debug log line.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.d("Time Off","Time Off List Click");
        }
    }


    public TimeOffAdapter(Context context,List<ESSTimeOffDao> timeOffList) {
        this.timeOffList = timeOffList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TimeOffViewHolder holder, int position) {
        ESSTimeOffDao sm = timeOffList.get(position);
        // Only the time range varies per row; the label text and dot icon are the same for every
        // entry.
        String timeRange = DateTimeUtils.formatTimeRange(sm.getStartTime(), sm.getEndTime(), context);
        holder.timeView.setText(timeRange);
        holder.descriptionView.setText((context.getString(R.string.R_1000000000308)) );
        holder.iconView.setBackgroundResource(R.drawable.ess_dot_time_off);
    }

    @Override
    public int getItemCount() {
        return timeOffList.size();
    }

    @Override
    @NonNull
    public TimeOffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_off_list_item, parent, false);
        return new TimeOffViewHolder(itemView);

    }
}
