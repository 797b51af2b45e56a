/*
 * Filter for the state list in ESSSelectStateActivity. It matches state descriptions against the
 * typed text without regard to case, then swaps the adapter's shown list and redraws it.
 * performFiltering reads allStates, and publishResults writes the outcome into filteredStates and
 * notifies the adapter.
 */
package com.valmeza.android.rws.ess.profile;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;

import java.util.ArrayList;

class StateFilter extends Filter {

    final ESSSelectStateActivity.StateAdapter adapter;

    StateFilter(ESSSelectStateActivity.StateAdapter sa) {
        super();
        adapter = sa;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        final Filter.FilterResults results = new Filter.FilterResults();
        try {
            final ArrayList<ESSCodeValueData> FilteredList = new ArrayList<>(0);
            // Non-empty text keeps descriptions that contain it in lower case, e.g. "new" matches
            // "New York" and "New Jersey". Null or empty text restores every state.
            if (constraint != null && constraint.length() != 0) {
                String filterPattern = constraint.toString().toLowerCase();
                for (ESSCodeValueData option : adapter.allStates) {
                    if (option.getValue().toString().toLowerCase().contains(filterPattern)) {
                        FilteredList.add(option);
                    }
                }
                results.count = FilteredList.size();
                results.values = FilteredList;
            } else {
                results.count = adapter.allStates.size();
                // The full list is handed over by reference, so after publishing filteredStates
                // and allStates are the same list.
                results.values = adapter.allStates;
            }
        } catch (Exception e) {
            // After a logged error, results keeps its default fields, which publishResults then
            // receives.
            AppLog.error(ESSSelectStateActivity.TAG, e);
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        try {
            adapter.filteredStates = (ArrayList<ESSCodeValueData>)results.values;
            // Lists that CommonUtils.isListEmpty reports as empty are replaced with a new empty
            // list, so the adapter always has a list of its own to size.
            if (CommonUtils.isListEmpty(adapter.filteredStates)) {
                adapter.filteredStates = new ArrayList<>(0);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(ESSSelectStateActivity.TAG, e);
        }
    }
}
