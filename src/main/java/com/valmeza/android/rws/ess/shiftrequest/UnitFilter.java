/*
 * Filters the unit selector's list by name. Android's Filter runs performFiltering off the UI
 * thread, where it builds a case-insensitive substring match over adapter.units. publishResults
 * then runs on the UI thread, swaps in the result as filteredUnits and tells the adapter to
 * refresh.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;

import java.util.ArrayList;
import java.util.Iterator;

class UnitFilter extends Filter {

    final ESSSelectorActivity.UnitSelectorAdapter adapter;

    UnitFilter(ESSSelectorActivity.UnitSelectorAdapter unitSelectorAdapter) {
        super();
        adapter = unitSelectorAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResult = new Filter.FilterResults();
        try {
            ArrayList<ESSUnitBasicDetailsData> filterList = new ArrayList<>(0);
            // A null or empty constraint returns a copy of the whole list, so later changes to
            // filteredUnits do not touch units.
            if (constraint == null || constraint.length() == 0) {
                filterResult.count = this.adapter.units.size();
                filterResult.values = new ArrayList<>(this.adapter.units);
            } else {
                Iterator<ESSUnitBasicDetailsData> contactIterator = this.adapter.units.iterator();
                while (contactIterator.hasNext()) {
                    ESSUnitBasicDetailsData contact = contactIterator.next();
                    // Both sides are lowercased, so "nor" matches "North Store"; a unit with a
                    // null name throws, and the exception is logged.
                    if (contact.getUnitName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterList.add(contact);
                    }
                }
                filterResult.count = filterList.size();
                filterResult.values = filterList;
            }
        } catch (Exception e) {
            AppLog.error(ESSSelectorActivity.TAG, e);
        }
        return filterResult;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        try {
            this.adapter.filteredUnits = (ArrayList) filterResults.values;
            // A null or empty result becomes a fresh empty list, so the adapter never holds null.
            if (CommonUtils.isListEmpty(this.adapter.filteredUnits)) {
                this.adapter.filteredUnits = new ArrayList<>(0);
            }
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(ESSSelectorActivity.TAG, e);
        }
    }
}
