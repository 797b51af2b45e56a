/*
 * Filter for CarrierAdapter that matches carrier names against the typed text without regard to
 * case, then swaps the adapter's shown list and redraws it. performFiltering builds its results
 * from allCarriers, and publishResults writes them into filteredCarriers and notifies the adapter.
 */
package com.valmeza.android.rws.ess.profile;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSMobile_Carrier;

import java.util.ArrayList;
import java.util.List;

class CarrierFilter extends Filter {

    final CarrierAdapter adapter;

    CarrierFilter(CarrierAdapter ca) {
        super();
        adapter = ca;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        final Filter.FilterResults results = new Filter.FilterResults();
        try {
            final List<ESSMobile_Carrier> FilteredList = new ArrayList<>(0);
            // Null or empty text restores every carrier. Otherwise a name is kept when it contains
            // the text in lower case, e.g. "NET" becomes "net" and matches "Alpha Net".
            if (constraint == null || constraint.length() == 0) {
                results.count = adapter.allCarriers.size();
                // allCarriers itself is handed over, not a copy, so after publishing
                // filteredCarriers and allCarriers are the same list.
                results.values = adapter.allCarriers;
            } else {
                String filterPattern = constraint.toString().toLowerCase();
                for (ESSMobile_Carrier carrier : adapter.allCarriers) {
                    if (carrier.getMobileCarrier().toLowerCase().contains(filterPattern)) {
                        FilteredList.add(carrier);
                    }
                }
                results.count = FilteredList.size();
                results.values = FilteredList;
            }
        } catch (Exception e) {
            AppLog.error(CarrierAdapter.TAG, e);
        }
        // If an exception was logged, results keeps its default fields and publishResults has to
        // cope with them.
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        try {
            adapter.filteredCarriers = (ArrayList<ESSMobile_Carrier>)results.values;
            // Lists that CommonUtils.isListEmpty reports as empty are swapped for a new empty
            // list, so the adapter always has a list of its own to size.
            if (CommonUtils.isListEmpty(adapter.filteredCarriers)) {
                adapter.filteredCarriers = new ArrayList<>(0);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(CarrierAdapter.TAG, e);
        }
    }

}
