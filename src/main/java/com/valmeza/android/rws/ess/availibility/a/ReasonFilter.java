/*
 * Filters the reason list by a case-insensitive substring match on the description. Android's
 * Filter runs performFiltering off the main thread and publishResults on it afterwards.
 * publishResults swaps the adapter's filteredItems and refreshes the list. allItems is only read,
 * so every search starts from the full set.
 */
package com.valmeza.android.rws.ess.availibility.a;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSReasonData;

import java.util.ArrayList;
import java.util.List;

class ReasonFilter extends Filter {

    final ReasonAdapter adapter;

    ReasonFilter(ReasonAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        try {
            List<ESSReasonData> filteredResults = new ArrayList<ESSReasonData>(0);
            // A null or empty query shows everything by handing back allItems itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.count = adapter.allItems.size();
                results.values = adapter.allItems;
                return results;
            }

            // Some search constraint has been passed so let's filter accordingly
            for (ESSReasonData it : adapter.allItems) {
                // match on the reason description
                if (it.getReasonDesc().toLowerCase().contains(constraint.toString().toLowerCase())) {
                    // Reached when the lowercased description contains the lowercased query, so
                    // "lea" matches "Sick Leave".
                    filteredResults.add(it);
                }
            }
            results.count = filteredResults.size();
            results.values = filteredResults;
        }catch (Exception e){
            AppLog.error(ReasonAdapter.logTag, e);
        }
        // After an exception, values stays null, so publishResults returns early and the displayed
        // list is unchanged.
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        try{
            if(results==null||results.values == null)
                return;
            adapter.filteredItems = (ArrayList<ESSReasonData>) results.values;
            // An empty result is swapped for a new empty list before the adapter is told to
            // redraw.
            if(CommonUtils.isListEmpty(adapter.filteredItems)){
                adapter.filteredItems = new ArrayList<ESSReasonData>(0);
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            AppLog.error(ReasonAdapter.logTag, e);
        }
    }
}
