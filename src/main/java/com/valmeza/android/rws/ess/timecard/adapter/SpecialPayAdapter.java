/*
 * Shows a list of special pay entries, where each row is a map that is either a day header or a
 * pay line. getItemViewType reads the "isHeader" flag, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Header rows show the "schDayText" string. Pay rows read a
 * SpecialPay from "specialPayData", show its earn code description or the raw pay code, and show
 * its amount as an hh:mm style string followed by the unit.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.timecard.model.SpecialPay;
import com.reflexisinc.reflexisess42.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpecialPayAdapter extends RecyclerView.Adapter<SpecialPayAdapter.SpecialPayViewHolder>{
	private static final String logTag = "$"+SpecialPayAdapter.class.getSimpleName()+"$";

	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private Map<String, String> descriptions;

	public SpecialPayAdapter(Context context, List<Map<String, Object>> items) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		// Loaded once, when the adapter is built. If the lookup is null, every pay row fails
		// inside the inner try and is logged as a warning.
		descriptions = 
			(Map<String, String>)ESSDataLookups.getGlobalMap("EARN_CODE_DESC_MAP");		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(@NonNull SpecialPayViewHolder holder, int position) {
		try {
			int viewType = getItemViewType(position);
			Map<String, Object> item = items.get(position);
			// Header rows may have no "specialPayData" entry; specialPay is then null but is only
			// used in the pay-row branch.
			SpecialPay specialPay = (SpecialPay)item.get("specialPayData");

			switch (viewType) {
			case 0:
				holder.scheduleDay.setText((String) item.get("schDayText"));
				break;
			case 1:
				// A blank pay code leaves both the description and the duration as the layout
				// inflated them.
				if(!CommonUtils.isBlank(specialPay.getPayCode())){
					try{						
						String description = descriptions.containsKey(specialPay.getPayCode())?
								descriptions.get(specialPay.getPayCode()):specialPay.getPayCode();
								
						holder.description.setText(description);
						// The duration is shown only when a unit is present and the amount is
						// non-zero, so a zero-hour entry shows just its description.
						if(!CommonUtils.isBlank(specialPay.getUnitUsage()) && 
								specialPay.getAmount()!=0){
							Double d = specialPay.getAmount();
							// Amounts get two decimals. For example, 7.0 becomes "07:00"
							// with the unit lowercased after it, and 12.25 becomes "12:25".
							String amountstr =  String.format(Locale.US, "%.2f", d);

							// Formatting with Locale.US makes the decimal separator a '.', so the
							// replace below turns it into ':' whatever the device locale is.
							if(!CommonUtils.isBlank(amountstr)){
								amountstr = (specialPay.getAmount()<10)?"0"+amountstr:amountstr;
								amountstr = amountstr.replace('.', ':');
								holder.duration.setText(amountstr +" "+
										specialPay.getUnitUsage().toLowerCase());
							}
						}					
					}catch(Exception e){
						// A failure here leaves the row partly filled but does not stop the outer
						// bind.
						AppLog.warn(logTag, e);						
					}
				}
				break;				
			}
			// Views are set only in some branches and are never reset, so holders are kept out of
			// reuse to avoid showing another row's text.
			holder.setIsRecyclable(false);
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every item must hold a non-null Boolean under "isHeader"; otherwise unboxing throws.
		int viewType = 1; // Item
		if (((Boolean)items.get(position).get("isHeader")) || 
			((Boolean)items.get(position).get("isHeader"))) {
			viewType = 0; // Header
		}
		return viewType;
	}

	@Override
	@NonNull
	public SpecialPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = null;
		// getItemViewType returns only 0 or 1, so view is always set before the holder is built.
		switch (viewType) {
		case 0: // Header
			view = inflater.inflate(R.layout.ess_pay_result_hdr, null);
			break;
		case 1: // Item		
			view = inflater.inflate(R.layout.ess_special_pay_list_item, null);
			break;
		}

		SpecialPayViewHolder viewHolder = new SpecialPayViewHolder(view);

		return viewHolder;
	}

	public class SpecialPayViewHolder extends RecyclerView.ViewHolder {
		TextView duration;
		TextView description;
		TextView scheduleDay;

		/**
		 * Ids are looked up in whichever layout was inflated; those absent from it stay null, so
		 * header holders only use scheduleDay and pay holders only use duration and description.
		 */
		public SpecialPayViewHolder(View view) {
			super(view);			
			duration = view.findViewById(R.id.TV_Special_Pay_Duration);
			description = (TextView) view.findViewById(R.id.TV_Special_Pay_Description);
			scheduleDay = itemView.findViewById(R.id.TV_sch_day);
		}
	}
}
