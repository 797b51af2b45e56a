/*
 * Binds a list of awarded vacation bid entries into rows of a draggable list. Each row shows the
 * entry's rank, its week start key reformatted for display, and one of two localized strings
 * chosen by the entry's weekend flag. The constructor keeps the caller's list as the backing data,
 * so getItemCount and onBindViewHolder both read that same list by position. Rows are inflated
 * from one layout, and each holder looks up its text views once when it is created.
 */
package com.valmeza.android.rws.ess.annualvacation.awardedrank;

import ui.drag.BaseItemAdapter;
import ui.drag.DragViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.model.ESSBidDetailsData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class BidDetailsAdapter extends BaseItemAdapter<BidDetailsAdapter.BidViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so changes made to it appear once the adapter is
     * notified.
     */
    private ArrayList<ESSBidDetailsData> items;
    private Context context;
    private LayoutInflater inflater;

    public BidDetailsAdapter(@NonNull final Context context, @NonNull final List<ESSBidDetailsData> items) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = (ArrayList<ESSBidDetailsData>) items;

    }

    @Override
    public void onBindViewHolder(@NonNull BidViewHolder holder, int position) {
        ESSBidDetailsData item = items.get(position);
        String rank = String.valueOf(item.getVacationRank());
        holder.rankView.setText(rank);
        String skey = String.valueOf(item.getWeekStartDateSkey());
        // The week start key is turned into a string and parsed with the yyyyMMdd pattern, then
        // written out with the app-wide month-day-comma-year pattern.
        String dispDate = DateTimeUtils.reformatDate(skey, "yyyyMMdd", AppGlobals.monthDayCommaYearPattern, context);
        holder.weekStartView.setText(dispDate);
        // Only the exact flag "Y" selects the first string; null, "N" or any other value falls
        // through to the second.
        if ("Y".equals(item.getIncludeWeekendInd())) {
            holder.weekendsView.setText(context.getString(R.string.R_1000000000118));
        } else {
            holder.weekendsView.setText(context.getString(R.string.R_1000000000119));
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ess_awarded_rank_list_item, null);
        return new BidViewHolder(view);
    }

    class BidViewHolder extends DragViewHolder {
        TextView rankView;
        TextView weekStartView;
        TextView weekendsView;
        TextView statusView;
        public BidViewHolder(View view) {
            super(view);
            rankView = view.findViewById(R.id.tv_rank_item);
            weekStartView = view.findViewById(R.id.tv_week_start_item);
            weekendsView = view.findViewById(R.id.tv_weekends_item);
            statusView = view.findViewById(R.id.tv_status_item);
        }

        /**
         * Drag state changes are ignored, so rows look the same while being dragged.
         */
        @Override
        public void setDragState(int dragState) {

        }
    }
}
