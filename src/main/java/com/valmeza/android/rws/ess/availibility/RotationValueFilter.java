/*
 * Filters the rotation value list of ESSSelectRotationValueActivity by the search text. Matching
 * runs in performFiltering, which Filter calls on a worker thread, and publishResults then swaps
 * the adapter's items and refreshes it on the main thread. The full list in filteredItems is never
 * modified here, so each search starts from all values.
 */
package com.valmeza.android.rws.ess.availibility;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;

import java.util.ArrayList;
import java.util.List;

class RotationValueFilter extends Filter {
    final ESSSelectRotationValueActivity.RotationValueAdapter adapter;

    RotationValueFilter(ESSSelectRotationValueActivity.RotationValueAdapter rotationValueAdapter) {
        adapter = rotationValueAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        try {
            List<ESSSelectRotationValueActivity.RotationValueItem> finalList = new ArrayList<ESSSelectRotationValueActivity.RotationValueItem>(0);
            // Empty or null text returns filteredItems itself, so items then refers to that same
            // list object.
            if (constraint == null || constraint.length() == 0) {
                results.count = adapter.filteredItems.size();
                results.values = adapter.filteredItems;
            } else {
                for (ESSSelectRotationValueActivity.RotationValueItem row : adapter.filteredItems) {
                    // Case-insensitive substring test on the description, so "nig" matches "Night
                    // Shift"; both sides are lowercased with the default locale.
                    if (row.getDescription().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        finalList.add(row);
                    }
                }
                results.count = finalList.size();
                results.values = finalList;
            }
        } catch (Exception e) {
            AppLog.error(ESSSelectRotationValueActivity.TAG, e);
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        try {
            adapter.items = (ArrayList<ESSSelectRotationValueActivity.RotationValueItem>) results.values;
            // When CommonUtils.isListEmpty reports the result empty, a fresh empty list replaces
            // it, so the adapter holds an empty list rather than the result object.
            if (CommonUtils.isListEmpty(adapter.items)) {
                adapter.items = new ArrayList<ESSSelectRotationValueActivity.RotationValueItem>(0);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(ESSSelectRotationValueActivity.TAG, e);
        }
    }
}
