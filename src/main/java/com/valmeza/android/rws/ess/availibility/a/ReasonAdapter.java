/*
 * Lists reason descriptions in a RecyclerView, with a check mark beside the reason whose code
 * equals the preselected code, and filters them by text through ReasonFilter. The adapter keeps
 * two lists: allItems is a fixed copy that every search reads, and filteredItems is the list that
 * is shown, which the filter replaces after each search. A tap on a row goes through
 * ReasonClickListener, which takes the item from filteredItems at the holder's position and passes
 * it to the ReasonSelectListener.
 */
package com.valmeza.android.rws.ess.availibility.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSReasonData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> implements Filterable {
    /**
     * Starts as the caller's own list rather than a copy, and ReasonFilter later replaces it with
     * each filter result.
     */
    List<ESSReasonData> filteredItems;
    /**
     * A copy made at construction that every filter pass searches, so narrowing the display never
     * loses items.
     */
    List<ESSReasonData> allItems;
    private final Context context;
    /**
     * Set once at construction, and each bound row compares its reason code against it to place
     * the check mark.
     */
    private String selectedCode;
    final ReasonSelectListener reasonSelectListener;
    static final String logTag = "$"+ReasonAdapter.class.getSimpleName()+"$";

    public ReasonAdapter(List<ESSReasonData> items, String reasonCode, Context context,ReasonSelectListener listener) {
        filteredItems = items;
        allItems = new ArrayList<>(items);
        selectedCode = reasonCode;
        this.context = context;
        this.reasonSelectListener=listener;
    }

    @Override
    public Filter getFilter() {
        return new ReasonFilter(this);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        try {
            ESSReasonData item = filteredItems.get(position);
            holder.reasonText.setText(item.getReasonDesc());
            // INVISIBLE keeps the icon's space in the row. Any exception here, such as from a null
            // selected code, is only logged.
            if (selectedCode.equals(item.getReasonCode())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            AppLog.error(logTag, e);
        }
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView reasonText;
        ImageView checkIcon;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.TV_associate);
            checkIcon = itemView.findViewById(R.id.im_check);
            // Each holder gets one listener, which reads the position at tap time, so a recycled
            // holder reports the row it currently shows.
            itemView.setOnClickListener(new ReasonClickListener(this, ReasonAdapter.this));
        }
    }

    public interface ReasonSelectListener {
        void onReasonSelected(ESSReasonData reason);
    }
}
