/*
 * Filters the store picker by name, with the matching on a worker thread and publishing on the UI
 * thread. An empty query restores every store. Otherwise a store matches by a case-insensitive
 * substring test on its name, with the ALL and NONE entries left out. publishResults then sorts
 * the new list with the adapter's name comparator and redraws.
 */
package com.valmeza.android.rws.ess.alternateworklocation.storeselect;

import android.widget.Filter;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStoreData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StoreFilter extends Filter
{	
	final StoreSelectAdapter adapter;
	
	StoreFilter(StoreSelectAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		final FilterResults results = new FilterResults();
		try
		{
			final List<ESSStoreData> FilteredStoreList = new ArrayList<>(0);
			if (constraint == null || constraint.length() == 0)
			{		
				results.count = adapter.allStores.size();
				// This passes a copy of allStores, so publishResults sorts the copy and leaves
				// allStores untouched.
				results.values = new ArrayList<>(adapter.allStores);
			}
			else 
			{
				for (final ESSStoreData store : adapter.allStores )
				{
					// Example: the query "ma" keeps "Main St" and "Plaza Mall" but never the ALL
					// or NONE rows.
					if(!"ALL".equals(store.getStoreId()) && !"NONE".equals(store.getStoreId()))
						if(store.getStoreName().toLowerCase().contains(constraint.toString().toLowerCase()))
							FilteredStoreList.add(store);
				}
				
				results.count = FilteredStoreList.size();
				results.values = FilteredStoreList;
			}
		}catch (Exception e){ AppLog.error(StoreSelectAdapter.logTag, e); }
		
		return results;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		try
		{
			adapter.stores = (ArrayList<ESSStoreData>) results.values;
			// An empty or missing result becomes a fresh empty list, so the sort and the item
			// count below still work.
			if(CommonUtils.isListEmpty(adapter.stores))
				adapter.stores = new ArrayList<>(0);
			
			Collections.sort(adapter.stores, adapter.new StoreNameComparator());
			adapter.notifyDataSetChanged();
			
		}catch (Exception e){ AppLog.error(StoreSelectAdapter.logTag, e); }	
	}	
}
