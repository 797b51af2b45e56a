/*
 * Filters the alternate store list by unit name: performFiltering matches the query against the
 * adapter's full allUnits list, and publishResults puts the result into displayedUnits and
 * refreshes the list.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;

import java.util.ArrayList;
import java.util.List;

class UnitNameFilter extends Filter {
    final AlternateStoreAdapter adapter;

    UnitNameFilter(AlternateStoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        try {
            List arrayList = new ArrayList(0);
            // A null or empty query returns allUnits itself, not a copy, so every unit shows
            // again.
            if (charSequence == null || charSequence.length() == 0) {
                filterResults.count = adapter.allUnits.size();
                filterResults.values = adapter.allUnits;
            } else {
                for (ESSUnitBasicDetailsData essUnitBasicDetailsData : adapter.allUnits) {
                    // Case-insensitive substring match; the query st keeps units named West Side
                    // and Store 5.
                    if (essUnitBasicDetailsData.getUnitName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        arrayList.add(essUnitBasicDetailsData);
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            }
        } catch (Exception e) {
            // On failure the results keep null values, which publishResults turns into an empty
            // list.
            AppLog.error(AlternateStoreAdapter.LOG_TAG, e);
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

        try {
            adapter.displayedUnits = (ArrayList<ESSUnitBasicDetailsData>) filterResults.values;
            // Null or empty results become a fresh empty list, so getItemCount does not read a
            // null list.
            if (CommonUtils.isListEmpty(adapter.displayedUnits)) {
                adapter.displayedUnits = new ArrayList(0);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(AlternateStoreAdapter.LOG_TAG, e);
        }
    }
}
