/*
 * Lists keys by their display labels and checks the row whose label equals the label of the
 * selected key. Each bind attaches a StringClickListener holding the raw key, so the
 * OnValueSelectedListener receives the key, not its label. setSelectedValue changes which key
 * counts as selected.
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

import com.valmeza.android.commons.CommonUtils;
import com.reflexisinc.reflexisess42.R;

import java.util.List;
import java.util.Map;

/**
 * This class is used to show a list of keys, by their labels, which will be selected by user
 */
public class MappedStringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw keys, in display order; each key is looked up in labels to get its row text.
     */
    private List<String> items;

    OnValueSelectedListener listener;
    private String selectedKey;
    /**
     * Maps each key to the label shown; both the row text and the selection match go through this
     * map.
     */
    private Map<String, String> labels;

    public MappedStringAdapter(OnValueSelectedListener listener, List<String> items,
                               Map<String, String> labels, String key) {

        this.listener = listener;
        this.items = items;
        this.labels = labels;
        this.selectedKey = key;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MappedStringHolder stringHolder = (MappedStringHolder)holder;

        String value = this.items.get(position);
        // The match below compares labels rather than keys, so if two keys share a label, both
        // rows are checked.
        stringHolder.label.setText(labels.get(value));

        // With a blank selected key the icon visibility is not touched.
        if (!CommonUtils.isBlank(selectedKey)) {

            if (stringHolder.label.getText().toString().equals(labels.get(selectedKey))) {

                stringHolder.checkIcon.setVisibility(View.VISIBLE);

            } else {

                stringHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        // The listener stores the key, so the callback gets the key even though the row shows its
        // label.
        stringHolder.container.setOnClickListener(new StringClickListener(this, value));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_selector_adapter_list_item,
                parent, false);

        return new MappedStringHolder(view);
    }

    /**
     * Rows already on screen show the new key only after they are bound again, for example once
     * the caller notifies the adapter of a change.
     */
    public void setSelectedValue(String key){

        this.selectedKey = key;
    }

    class MappedStringHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView label;
        private ImageView checkIcon;

        MappedStringHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_list_item);
            label = itemView.findViewById(R.id.tv_list_item);
            checkIcon = itemView.findViewById(R.id.img_source_selected);
        }
    }

    public interface OnValueSelectedListener {

        void onValueSelected(String value);

    }
}
