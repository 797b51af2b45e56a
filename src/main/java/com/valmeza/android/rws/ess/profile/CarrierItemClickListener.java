/*
 * Row click handler for CarrierAdapter that finds the carrier at the holder's current position in
 * the filtered list and passes it to the adapter's selection listener.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSMobile_Carrier;

class CarrierItemClickListener implements View.OnClickListener {

    final CarrierAdapter.CarrierViewHolder holder;
    final CarrierAdapter adapter;

    CarrierItemClickListener(CarrierAdapter.CarrierViewHolder h, CarrierAdapter a) {
        holder = h;
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        try {
            // The position is read at click time, so it matches the filtered list as shown. A row
            // that is no longer bound gives -1, the get throws, and the error is only logged.
            final int position = holder.getAdapterPosition();
            ESSMobile_Carrier carrier = adapter.filteredCarriers.get(position);
            adapter.listener.onCarrierSelected(carrier);
        } catch (Exception e) {
            AppLog.error(CarrierAdapter.TAG, e);
        }
    }
}
