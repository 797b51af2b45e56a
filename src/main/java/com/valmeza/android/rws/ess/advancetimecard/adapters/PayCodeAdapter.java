/*
 * Shows ValidationResult messages in a list. The view type depends on isValid(): valid results use
 * the header layout and show their message in headerLabel. Invalid results use the selectable row
 * layout, with a check icon and a PayCodePositionClickListener. A click records the position in
 * selectedPosition, reports the message as the pay code, and then redraws the list. selectedCode,
 * when non-blank, decides the check mark instead of selectedPosition.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.model.ValidationResult;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class PayCodeAdapter extends RecyclerView.Adapter<PayCodeAdapter.PayCodeHolder>{

    /**
     * This list is package-visible because PayCodePositionClickListener reads each message from it
     * by position.
     */
    List<ValidationResult> items;
    OnPayCodeSelectedListener listener;

    /**
     * When this is non-blank, a row is checked only if its message equals it, and selectedPosition
     * has no effect on the marks.
     */
    private String selectedCode = "";

    /**
     * -1 means nothing has been clicked yet; PayCodePositionClickListener sets it to the clicked
     * position.
     */
    int selectedPosition = -1;

    public PayCodeAdapter(List<ValidationResult> items, String selectedCode, OnPayCodeSelectedListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedCode = selectedCode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        if(items.get(position).isValid()) { // Here 0 means Valid and 1 means Invalid

            return 0;
        }
        else {

            return 1;
        }
    }

    @Override
    public PayCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // View type 0 uses the header layout and view type 1 uses the selectable row layout;
        // PayCodeHolder looks up the views of both, and only those in the inflated layout are
        // found.
        switch (viewType) {

            case 0:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_pay_code_list_header,
                        parent, false);
                break;

            case 1:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_select_list_item,
                        parent, false);
                break;

            default:
        }

        return new PayCodeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayCodeHolder holder, @SuppressLint("RecyclerView") int position) {

        // The view type is recomputed from the same item, so the switch matches the layout that
        // onCreateViewHolder inflated for this row.
        int viewType = getItemViewType(position);

        ValidationResult item = items.get(position);

        switch(viewType) {

            case 0:

                holder.headerLabel.setText(item.getMessage());

                break;

            case 1:

                holder.label.setText(item.getMessage());

                if (!CommonUtils.isBlank(selectedCode)) {

                    if (selectedCode.equals(items.get(position).getMessage())) {

                        holder.checkIcon.setVisibility(View.VISIBLE);

                    } else {

                        holder.checkIcon.setVisibility(View.INVISIBLE);

                    }

                } else if (selectedPosition == position) {

                    holder.checkIcon.setVisibility(View.VISIBLE);

                } else {

                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }

                // The position captured here is the one at bind time; the listener's full redraw
                // rebinds every row, which refreshes these captured positions.
                holder.container.setOnClickListener(new PayCodePositionClickListener(this, position));

                break;

            default:
        }

    }

    /**
     * Holds the views of both layouts; the ones not present in the inflated layout stay null, and
     * the bind step uses only the views for its view type.
     */
    public class PayCodeHolder extends RecyclerView.ViewHolder {

        TextView headerLabel;
        MyTextView label;
        ImageView checkIcon;
        RelativeLayout container;

        public PayCodeHolder(View itemView) {
            super(itemView);

            headerLabel = itemView.findViewById(R.id.textViewHeader);
            label = itemView.findViewById(R.id.tv_selector);
            checkIcon = itemView.findViewById(R.id.iv_check);
            container = itemView.findViewById(R.id.mainContainerLayout);
        }
    }

    public interface OnPayCodeSelectedListener{

        void onPayCodeSelected(String payCode);
    }
}
