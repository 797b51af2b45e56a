/*
 * Displays a list of ShiftConflict entries as rows that each show a formatted date and a time
 * range. onCreateViewHolder inflates one row layout, and OtherRequestHolder looks up the two text
 * views once per row. onBindViewHolder reads the conflict at that position and writes both
 * strings. If formatting throws, the error is logged and that row's text stays as the layout left
 * it.
 */
package com.valmeza.android.rws.ess.tablet.requests.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.requests.models.ShiftConflict;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class OtherRequestsAdapter extends RecyclerView.Adapter<OtherRequestsAdapter.OtherRequestHolder> {

    private final LayoutInflater inflater;
    /**
     * Passed to DateTimeUtils on every bind so that the formatters can read resources and
     * settings.
     */
    private Context context;
    /**
     * Held by reference rather than copied, so the caller's list decides the row count and each
     * row's content.
     */
    private List<ShiftConflict> items;

    private static final String TAG = "$" + OtherRequestsAdapter.class.getSimpleName() + "$";

    public OtherRequestsAdapter(Context context, List<ShiftConflict> items) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @NonNull
    @Override
    public OtherRequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ess_request_conflict_list_item, null);
        return new OtherRequestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherRequestHolder holder, int position) {
        ShiftConflict shiftConflict = items.get(position);
        try {
            // The start date is stored as a number whose digits are read as yyyyMMdd, so it is
            // turned back into a string before being reparsed into AppGlobals.datePattern.
            String date = DateTimeUtils.reformatDate(String.valueOf(shiftConflict.getStartDate()), "yyyyMMdd", AppGlobals.datePattern, context);
            // The end of the range is the start plus the duration, in the same unit: a start of
            // 540 with a duration of 480 formats the range 540 to 1020.
            String shift = DateTimeUtils.formatTimeRange(shiftConflict.getStartTime(), shiftConflict.getStartTime() + shiftConflict.getDuration(), context);
            holder.dateView.setText(date);
            holder.shiftView.setText(shift);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        // Keeps this holder out of RecyclerView's reuse pool, so it is never rebound to another
        // position.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder created for one position is never
        // handed to a different one.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OtherRequestHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView shiftView;

        OtherRequestHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            shiftView = itemView.findViewById(R.id.tv_shift);
        }
    }
}
