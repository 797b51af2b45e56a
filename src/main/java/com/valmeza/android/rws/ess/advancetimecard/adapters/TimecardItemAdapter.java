/*
 * Shows ActivityCode descriptions and checks the row whose description equals the given selection
 * text. Each bind attaches a TimecardItemClickListener holding that row's ActivityCode. The
 * listener passes the code to the OnItemSelectedListener supplied to the constructor.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class TimecardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActivityCode> items;

    /**
     * This field is package-visible so that TimecardItemClickListener can read it; when it is
     * null, clicks are ignored.
     */
    OnItemSelectedListener listener;
    /**
     * Matched against the rendered description, so several codes with the same description would
     * all be checked.
     */
    private String selectedText;

    public TimecardItemAdapter(OnItemSelectedListener listener, List<ActivityCode> items, String selectedText) {
        this.listener = listener;
        this.items = items;
        this.selectedText = selectedText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TimecardItemHolder itemHolder = (TimecardItemHolder)holder;
        ActivityCode item = items.get(position);

        itemHolder.label.setText(item.getDescription());

        // An empty or null selection leaves the icon visibility unchanged on every row.
        if (selectedText != null && !selectedText.isEmpty()) {

            if (selectedText.equals(itemHolder.label.getText().toString())) {

                itemHolder.checkIcon.setVisibility(View.VISIBLE);

            } else {

                itemHolder.checkIcon.setVisibility(View.INVISIBLE);

            }
        }

        // A fresh listener per bind keeps the click tied to the ActivityCode that this recycled
        // row currently shows.
        itemHolder.container.setOnClickListener(new TimecardItemClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_selector_adapter_list_item,
                parent, false);

        return new TimecardItemHolder(view);
    }

    class TimecardItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView label;
        private ImageView checkIcon;

        TimecardItemHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_list_item);
            label = itemView.findViewById(R.id.tv_list_item);
            checkIcon = itemView.findViewById(R.id.img_source_selected);
        }
    }

    public interface OnItemSelectedListener {

        void onItemSelected(ActivityCode item);

    }
}
