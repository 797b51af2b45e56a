/*
 * Shows plain strings and checks the row whose text equals the given selection text. Unlike the
 * other selector adapters here, it attaches the click listener once per holder, in the holder's
 * constructor. StringListClickListener then reads the holder's current adapter position at click
 * time and sends the string at that position to the OnStringListItemClickListener.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringListHolder> {

    /**
     * This list is package-visible so that StringListClickListener can look up the clicked string
     * by position.
     */
    ArrayList<String> items;
    private String selectedText;
    /**
     * The listener is called without a null check, so a non-null one must be passed in.
     */
    final OnStringListItemClickListener listener;

    public StringListAdapter(ArrayList<String> list, String selectedText, OnStringListItemClickListener listener) {

        this.items = list;
        this.listener = listener;
        this.selectedText = selectedText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StringListHolder holder, int position) {

        holder.label.setText(items.get(position));

        // A null or empty selection skips the icon update, leaving each row's icon as it was.
        if (selectedText != null && ! selectedText.isEmpty()) {

            if (selectedText.equals(items.get(position))) {

                holder.checkIcon.setVisibility(View.VISIBLE);

            } else {

                holder.checkIcon.setVisibility(View.INVISIBLE);

            }
        }
    }

    @NonNull
    @Override
    public StringListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_timecard_common_list_item_,
                                                                    parent,false);
        return new StringListHolder(view);
    }

    public class StringListHolder extends RecyclerView.ViewHolder{

        MyTextView label;
        ImageView checkIcon;
        RelativeLayout container;

        public StringListHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.tv_list_item);
            checkIcon = itemView.findViewById(R.id.img_source_selected);
            container = itemView.findViewById(R.id.ll_list_item);

            // Attached once per holder, not on each bind, because the listener looks up the
            // position when the click happens instead of storing an item.
            container.setOnClickListener(new StringListClickListener(this,StringListAdapter.this));
        }
    }

    public interface OnStringListItemClickListener{

        void onItemClicked(String item);
    }
}
