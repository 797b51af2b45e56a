/*
 * Filters the rows of a ScheduleAdapter by a case-insensitive match on the associate display name.
 * performFiltering always searches adapter.filteredItems, the adapter's unfiltered copy, so a new
 * query never narrows an earlier result. publishResults then swaps the result into adapter.items
 * and redraws the list. Rows without PROFILE_DATA, such as headers and sub-headers, are always
 * kept, even when none of their associates match.
 */
package com.valmeza.android.rws.ess.storeschedule.adapter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSProfileData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AssociateFilter extends android.widget.Filter {

    final ScheduleAdapter adapter;

    AssociateFilter(ScheduleAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        final FilterResults results = new FilterResults();

        try {
            List<Map<String, Object>> fList = new ArrayList<>(0);

            // An empty or null query hands back the unfiltered list itself, which restores every
            // row.
            if (charSequence == null || charSequence.length() == 0) {
                results.count = adapter.filteredItems.size();
                results.values = adapter.filteredItems;
            } else {
                // Both sides are lowercased, so the query "Ann" becomes "ann" and matches a
                // display name such as "Joanna".
                String str = charSequence.toString().toLowerCase();

                for (Map<String, Object> map : adapter.filteredItems) {
                    if (map.containsKey("PROFILE_DATA")) {
                        ESSProfileData data =
                                (ESSProfileData) map.get("PROFILE_DATA");

                        // A row with no display name does not match the query and is
                        // left out of the results.
                        if (data.getDisplayName() != null
                                && (data.getDisplayName()).toLowerCase().contains(str)) {
                            fList.add(map);
                        }
                    } else {
                        // Rows with no profile are kept whatever the query, so group titles stay
                        // in the list.
                        fList.add(map);
                    }
                }

                results.count = fList.size();
                results.values = fList;
            }

            return results;
        } catch (Exception e) {
            AppLog.error(ScheduleAdapter.logTag, e);
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        try {
            // This runs on the UI thread after performFiltering and replaces the list that
            // getItemCount and onBindViewHolder read.
            adapter.items = (ArrayList<Map<String, Object>>) filterResults.values;

            if (CommonUtils.isListEmpty(adapter.items)) {
                adapter.items = new ArrayList<>(0);
            }

            // The whole list is redrawn because the filtered list can differ from the old one at
            // any position.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            AppLog.error(ScheduleAdapter.logTag, e);
        }
    }

}
