/*
 * Updates the store selection when a picker row is tapped, writing into the adapter's
 * selectedStores map, then redrawing and telling the listener. Tapping ALL adds every listed store
 * except NONE. Tapping NONE replaces the whole selection with NONE alone. Tapping a named store
 * drops ALL and NONE and toggles that store in or out.
 */
package com.valmeza.android.rws.ess.alternateworklocation.storeselect;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStoreData;

import java.util.HashMap;

class StoreItemClickListener implements View.OnClickListener
{
	
	final StoreSelectAdapter.StoreViewHolder holder;
	final StoreSelectAdapter adapter;
	
	StoreItemClickListener(StoreSelectAdapter.StoreViewHolder holder, StoreSelectAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view)
	{
		try
		{
			// The position is read at tap time, so it matches the current list after filtering or
			// a redraw.
			final int position = holder.getAdapterPosition();
			final ESSStoreData store = adapter.stores.get(position);
				
			final String storeId = store.getStoreId();
			final String storeName = store.getStoreName();
			
			if ("ALL".equals(storeId))
			{
				// Walks the shown list, which holds ALL only when no query is active. ALL adds
				// itself too, so its own row shows checked.
				for (int i = 0; i < adapter.stores.size(); i++)
				{
					final ESSStoreData mStore = adapter.stores.get(i);
					final String mStoreId = mStore.getStoreId();
					final String mStoreName = mStore.getStoreName();
					
					if(!"NONE".equals(mStoreId))
					{
						if (adapter.selectedStores != null && adapter.selectedStores.size() > 0)
						{
							if (!adapter.selectedStores.containsKey(mStoreId))
								adapter.selectedStores.put(mStoreId, mStoreName);
						}
						else
						{
							adapter.selectedStores = new HashMap<>();
							adapter.selectedStores.put(mStoreId, mStoreName);
						}
					}
				}
				if (adapter.selectedStores.containsKey("NONE"))
					adapter.selectedStores.remove("NONE");
				
			}
			else if ("NONE".equals(storeId))
			{
				adapter.selectedStores = new HashMap<>();
				adapter.selectedStores.put(storeId, storeName);
			}
			else 
			{
				if (adapter.selectedStores.containsKey("ALL"))
					adapter.selectedStores.remove("ALL");
				
				if (adapter.selectedStores.containsKey("NONE"))
					adapter.selectedStores.remove("NONE");
				
				if (adapter.selectedStores != null && adapter.selectedStores.size() > 0)
				{
					// Example: with {A, B} selected, tapping B leaves {A}, and tapping C gives {A,
					// B, C}.
					if (adapter.selectedStores.containsKey(storeId))
						adapter.selectedStores.remove(storeId);
					else
						adapter.selectedStores.put(storeId, storeName);
				}
				else
				{
					adapter.selectedStores = new HashMap<>();
					adapter.selectedStores.put(storeId, storeName);
				}
			}
			
			adapter.notifyDataSetChanged();
			// The listener receives the live map, not a copy.
			adapter.listener.onSelectionChanged(adapter.selectedStores);
		}
		catch (Exception e){ AppLog.error(StoreSelectAdapter.logTag, e); }
	}
}
