/*
 * Backs a filterable store picker. stores is the list shown, allStores is a copy of the full list
 * taken once at construction, and selectedStores maps chosen store ids to names. Rows show a check
 * for ids found in the map. Taps go to StoreItemClickListener and queries go to StoreFilter, and
 * both write these package-visible fields directly.
 */
package com.valmeza.android.rws.ess.alternateworklocation.storeselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSStoreData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class StoreSelectAdapter extends RecyclerView.Adapter<StoreSelectAdapter.StoreViewHolder> implements Filterable
{
	static final String logTag = "$"+StoreSelectAdapter.class.getSimpleName()+"$";
	
	List<ESSStoreData> stores;
	List<ESSStoreData> allStores;
	
	HashMap<String, String> selectedStores;
	
	final SelectionListener listener;
	
	public StoreSelectAdapter(List<ESSStoreData> stores, HashMap<String, String> selectedStores, SelectionListener listener)
	{
		this.stores = stores;
		// Sorts the caller's list in place before copying it, so allStores starts in the same
		// order.
		Collections.sort(this.stores, new StoreNameComparator());
		allStores = new ArrayList<>(stores);
		this.selectedStores = selectedStores;
		this.listener = listener;
	}
	
	/************ Filter START ******************/
	@Override
	public Filter getFilter()
	{
		// Each call returns a new filter bound to this adapter.
		return new StoreFilter(this);
	}
	
	class StoreNameComparator implements Comparator<ESSStoreData>
	{
		@Override
		public int compare(ESSStoreData obj1, ESSStoreData obj2)
		{
			// "ALL" and "NONE" sort ahead of named stores and compare as equal to each other, so
			// those entries are not placed by name.
			boolean special1 = "NONE".equals(obj1.getStoreId()) || "ALL".equals(obj1.getStoreId());
			boolean special2 = "NONE".equals(obj2.getStoreId()) || "ALL".equals(obj2.getStoreId());
			if (special1 || special2)
			{
				// Example: ALL against Main St gives -1, Main St against NONE gives 1, and ALL
				// against NONE gives 0.
				return special1 == special2 ? 0 : (special1 ? -1 : 1);
			}
			// String.compareTo is case-sensitive, so names starting with uppercase letters sort
			// before those starting with lowercase.
			return obj1.getStoreName().compareTo(obj2.getStoreName());
		}
	}	
	/************ Filter END ******************/
	
	/**
	 * Required Overrides
	 */
	@Override
	public int getItemCount()
	{
		return stores.size();
	}
	@NonNull
	@Override
	public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_select_alternate_store_item, parent, false));
	}
	@Override
	public void onBindViewHolder(@NonNull StoreSelectAdapter.StoreViewHolder holder, int position)
	{
		try
		{
			final ESSStoreData store = stores.get(position);

			holder.nameView.setText(store.getStoreName());
			
			if (selectedStores != null)
			{
				if (selectedStores.containsKey(store.getStoreId()))
					holder.checkView.setVisibility(View.VISIBLE);
				else
					holder.checkView.setVisibility(View.INVISIBLE);
			}
		}
		catch (Exception e){ AppLog.error(logTag, e); }
	}
	class StoreViewHolder extends RecyclerView.ViewHolder
	{
		TextView nameView;
		ImageView checkView;
		
		public StoreViewHolder(View itemView)
		{
			super(itemView);
			
			nameView = itemView.findViewById(R.id.tv_alternate_store);
			checkView = itemView.findViewById(R.id.im_check);
			
			// Attached once per holder. The listener works out which row was tapped only when the
			// tap happens.
			itemView.setOnClickListener(new StoreItemClickListener(this, StoreSelectAdapter.this));
		}
	}
	
	/**
	 * Called after every tap with the updated selection map.
	 */
	public interface SelectionListener
	{
		void onSelectionChanged(HashMap<String, String> selectedStores);
	}
}
