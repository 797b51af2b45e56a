/*
 * Forwards a tap on a reason row to the adapter's selection listener, taking the item from the
 * filtered list at the holder's current position.
 */
package com.valmeza.android.rws.ess.availibility.a;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSReasonData;

class ReasonClickListener implements View.OnClickListener {

    final ReasonAdapter.ReasonViewHolder holder;
    final ReasonAdapter adapter;

    ReasonClickListener(ReasonAdapter.ReasonViewHolder holder, ReasonAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        try {
            // When the holder has no position, for example -1 while its item is being removed, the
            // lookup throws and the tap is only logged.
            int position = holder.getAdapterPosition();
            ESSReasonData currentItem = adapter.filteredItems.get(position);
            adapter.reasonSelectListener.onReasonSelected(currentItem);
        }catch (Exception e){
            AppLog.error(ReasonAdapter.logTag, e);
        }
    }
}
