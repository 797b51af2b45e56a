/*
 * RecyclerView adapter that lists mobile carriers, can be filtered by name, and shows a check mark
 * beside the currently selected carrier. It keeps two lists. allCarriers is a fixed copy of the
 * constructor's list and is what the filter searches. filteredCarriers is what is shown, and
 * CarrierFilter replaces it on each publish. Each row's view holder attaches a
 * CarrierItemClickListener, which reads filteredCarriers at the row's position and reports that
 * carrier through CarrierSelectionListener.
 */
package com.valmeza.android.rws.ess.profile;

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
import com.valmeza.android.rws.ess.model.ESSMobile_Carrier;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

public class CarrierAdapter  extends RecyclerView.Adapter<CarrierAdapter.CarrierViewHolder> implements Filterable {

    /**
     * Log tag shared with CarrierFilter and CarrierItemClickListener, wrapped in '$' characters.
     */
    static final String TAG = '$' + CarrierAdapter.class.getSimpleName() + '$';
    List<ESSMobile_Carrier> filteredCarriers;
    List<ESSMobile_Carrier> allCarriers;
    private String selectedCarrier;
    final CarrierSelectionListener listener;

    CarrierAdapter(List<ESSMobile_Carrier> carriers, String selectedOption, Context c,
                   CarrierSelectionListener listener) {
        // filteredCarriers starts as the caller's own list, while allCarriers is a separate copy,
        // so later swaps of filteredCarriers never change the full set the filter searches.
        this.filteredCarriers = carriers;
        this.allCarriers = new ArrayList<>(carriers);
        this.selectedCarrier = selectedOption;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call; all the state it reads and writes lives on this
        // adapter.
        return new CarrierFilter(this);
    }

    @Override
    public int getItemCount() {
        return filteredCarriers.size();
    }

    @NonNull
    @Override
    public CarrierViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CarrierViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.ess_select_mobile_carrier_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarrierViewHolder holder, int position) {
        try {
            // Rows index the filtered list, so positions always refer to what is currently shown,
            // not to allCarriers.
            ESSMobile_Carrier carrier = filteredCarriers.get(position);
            holder.carrierName.setText(carrier.getMobileCarrier());
            // Show check mark next to selected option.
            if (selectedCarrier.equals(carrier.getMobileCarrier())) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any binding error is logged and the row keeps whatever it showed before.
            AppLog.error(TAG, e);
        }
    }

    class CarrierViewHolder extends RecyclerView.ViewHolder {

        TextView carrierName;
        ImageView checkMark;

        public CarrierViewHolder(View v) {
            super(v);
            carrierName = v.findViewById(R.id.TV_associate);
            checkMark = v.findViewById(R.id.im_check);
            // CarrierAdapter.this hands the enclosing adapter to the listener, so a click resolves
            // against the list shown at click time.
            v.setOnClickListener(new CarrierItemClickListener(this, CarrierAdapter.this));
        }
    }

    /**
     * Callback that receives the carrier a user taps; the adapter only reports the tap and leaves
     * the selection and check mark unchanged.
     */
    public interface CarrierSelectionListener {
        void onCarrierSelected(ESSMobile_Carrier carrier);
    }

}
