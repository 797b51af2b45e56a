/*
 * Lists shared-store details in a RecyclerView, one row per item with the store name and status
 * codes mapped to display strings. Each bind reads the item at its position from the items list
 * and maps the source status. Only when the global flag HAS_TWO_STEP_APPROVAL is set does it also
 * map and show the destination status; otherwise that section is hidden. removeItem edits the same
 * list and notifies the view, so the list and the adapter's positions stay in step.
 */
package com.valmeza.android.rws.ess.alternateworklocation.storeselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class SharedStoreAdapter extends RecyclerView.Adapter<SharedStoreAdapter.SharedStoreViewHolder>
{
	private static final String logTag = "$"+SharedStoreAdapter.class.getSimpleName()+"$";

	/**
	 * The caller's list is held as is, not copied, and is public, so outside changes appear only
	 * after a notify call.
	 */
	public List<ESSShareRequestDetailsData> items;

	private Context context;

	public SharedStoreAdapter(List<ESSShareRequestDetailsData> items,Context context)
	{
		this.items = items;
		this.context = context;
	}

	public class SharedStoreViewHolder extends RecyclerView.ViewHolder
	{

		/**
		 * The row bound to this holder, replaced on every bind.
		 */
		private ESSShareRequestDetailsData details;

		private TextView storeNameView;
		private TextView homeStatusView;
		private TextView sharedStatusView;

		private LinearLayout sharedStatusLayout;

		public SharedStoreViewHolder(View itemView)
		{
			super(itemView);
			this.storeNameView =  itemView.findViewById(R.id.tv_store_name);
			this.homeStatusView = itemView.findViewById(R.id.tv_home_store_status);
			this.sharedStatusView = itemView.findViewById(R.id.tv_shared_store_status);
			this.sharedStatusLayout =itemView.findViewById(R.id.ll_shared_store_status);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull SharedStoreViewHolder holder, int position)
	{
		try
		{
			holder.details = items.get(position);

			holder.storeNameView.setText(holder.details.getUnitName());
			// Default label for a null or unknown code, the same one "N" gets.
			String sourceStatus = context.getString(R.string.R_1000000000931);

			if ("N".equals(holder.details.getSourceStoreStatus()))
				sourceStatus = context.getString(R.string.R_1000000000931);
			else if ("W".equals(holder.details.getSourceStoreStatus()))
				sourceStatus = context.getString(R.string.R_1000000000932);
			else if ("A".equals(holder.details.getSourceStoreStatus()))
				sourceStatus = context.getString(R.string.R_1000000000258);
			else if ("D".equals(holder.details.getSourceStoreStatus()))
				sourceStatus = context.getString(R.string.R_1000000000255);

			holder.homeStatusView.setText(sourceStatus);

			// The flag is read on every bind, so a change takes effect as rows are rebound.
			if(ESSGlobalData.getInstance().getBoolean("HAS_TWO_STEP_APPROVAL")){
				holder.sharedStatusLayout.setVisibility(View.VISIBLE);
				String destStatus = context.getString(R.string.R_1000000000931);

				if ("N".equals(holder.details.getDestStoreStatus()))
					destStatus = context.getString(R.string.R_1000000000931);
				else if ("W".equals(holder.details.getDestStoreStatus()))
					destStatus = context.getString(R.string.R_1000000000932);
				else if ("A".equals(holder.details.getDestStoreStatus()))
					destStatus = context.getString(R.string.R_1000000000258);
				else if ("D".equals(holder.details.getDestStoreStatus()))
					destStatus = context.getString(R.string.R_1000000000255);

				holder.sharedStatusView.setText(destStatus);
			}else{
				// Both branches set visibility because holders are recycled. GONE also frees the
				// space the section would take.
				holder.sharedStatusLayout.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			// A failure during binding is logged, and the row may keep text from its previous
			// item.
			AppLog.error(logTag, e);
		}
	}

	@Override
	public int getItemCount()
	{
		try
		{
			return items.size();
		}
		catch (Exception e)
		{
			AppLog.error(logTag, e);
		}
		return -1;
	}

	/**
	 * Expects a valid position. The range-changed call rebinds the rows after it so they pick up
	 * their shifted positions.
	 */
	public void removeItem(int position)
	{
		items.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, getItemCount());
	}

	@NonNull
	@Override
	public SharedStoreAdapter.SharedStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// Inflated against the parent without attaching it, so the RecyclerView adds and sizes the
		// row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_alternate_work_location_store_item, parent, false);
		return new SharedStoreViewHolder(view);
	}
}
