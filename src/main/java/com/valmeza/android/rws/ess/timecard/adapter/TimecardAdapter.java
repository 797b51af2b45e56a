/*
 * Shows a timecard as day header rows followed by punch rows, each given as a map in the list.
 * Header rows show the day text and the scheduled and actual totals, which the maps hold in
 * minutes. Punch rows read a Punch from "timecardData" and format its schedule and actual
 * timestamps as 12- or 24-hour times, chosen by an app property. The punch's transaction type is
 * looked up in a global description map; the match picks the status icon and label. The same rows
 * then show missed-punch borders, warning icons and audit flags. The view type comes from the
 * "isHeader" flag, and it selects both the inflated layout and the binding branch.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimecardAdapter extends RecyclerView.Adapter<TimecardAdapter.TimecardViewHolder>{
	
	private static final String logTag = "$"+TimecardAdapter.class.getSimpleName()+"$";

	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private Map<String, String> descriptions;
	/**
	 * Used for string resources, the 24-hour property key and date reformatting during binding.
	 */
	private Context context;
		
	public TimecardAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;	
		// Keys are transaction types converted to strings, and values are English descriptions
		// that the binding code compares against fixed text.
		descriptions = (Map<String, String>)ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP");
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public void onBindViewHolder(@NonNull TimecardViewHolder holder, int position) {
		try {
			int viewType = getItemViewType(position);
			Map<String, Object> item = items.get(position);

			// Rows without "timecardData" get an empty Punch; a key mapped to null leaves
			// timecardData null, which the item branch checks for.
			Punch timecardData = new Punch();
			List<Punch> timeData = new ArrayList<Punch>();
			if (item.containsKey("timecardData")) {
				timecardData = (Punch) item.get("timecardData");
			}
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).containsKey("timecardData")) {
					timeData.add((Punch) items.get(i).get("timecardData"));
				}
			}
			// 24-hour format applies only when the property value is exactly "Y"; a missing
			// property gives 12-hour times.
			boolean uses24hr = "Y".equals(
					AppGlobals.properties.getProperty(
							context.getString(R.string.USE_24HR_FMT)));

			switch (viewType) {
			case 0: 
				// Header maps must hold Long values for both totals; a missing value throws on
				// unboxing and is logged by the outer catch.
				long actualDuration = (Long) item.get("actualDuration");
				long scheduleDuration = (Long) item.get("scheduleDuration");
				// Totals of zero or less leave the header's time views as inflated.
				if (scheduleDuration > 0) {
					holder.startTime.setText(DateTimeUtils.formatMinutesAsHours(scheduleDuration));;
				}
				if (actualDuration > 0) {
					holder.actualStartTime.setText(DateTimeUtils.formatMinutesAsHours(actualDuration));
				}
				// Set Day Of Week Label
				holder.scheduleDay.setText((String)item.get("schDayText"));
				break;

			case 1:
				if (timecardData != null) {
					try{
						String schTime = "";
						String actualTime = "";
						// Timestamps are numbers whose digits read as yyyyMMddHHmmss; a null or 0
						// value leaves the time text empty. Lowercasing only changes the AM/PM
						// marker of the 12-hour form to am/pm.
						if(timecardData.getScheduleTime()!=null && 
								timecardData.getScheduleTime() != 0){
							schTime = uses24hr?							
								String.valueOf(DateTimeUtils.reformatDate(String.valueOf(timecardData.getScheduleTime()),
										"yyyyMMddHHmmss", "HH:mm", context).toLowerCase()):
								String.valueOf(DateTimeUtils.reformatDate(String.valueOf(timecardData.getScheduleTime()),
										"yyyyMMddHHmmss", "hh:mm a", context).toLowerCase());
						}

						if(timecardData.getActualTime()!=null && 
								timecardData.getActualTime() != 0){
							actualTime = uses24hr?
									String.valueOf(DateTimeUtils.reformatDate(String.valueOf(timecardData.getActualTime()),
									"yyyyMMddHHmmss", "HH:mm", context).toLowerCase()):
									String.valueOf(DateTimeUtils.reformatDate(String.valueOf(timecardData.getActualTime()),
									"yyyyMMddHHmmss", "hh:mm a", context).toLowerCase());
						}
						// A transaction type missing from the map leaves the whole punch row,
						// times included, as inflated.
						if (descriptions.containsKey(String.valueOf(timecardData.getTransactionType()))) {
							String transactionDes = descriptions.get(String.valueOf(timecardData.getTransactionType()));
							holder.timecardStartTime.setText(schTime);
							holder.timecardActualStartTime.setText(actualTime);
							// Icons are picked by exact English description; any other description
							// keeps the layout's default icon.
							if (transactionDes.equals("Break Start")) {
								holder.statusIcon.setImageResource(R.drawable.ess_break_start);
							} else if (transactionDes.equals("Break End")) {
								holder.statusIcon.setImageResource(R.drawable.ess_break_end);
							} else if (transactionDes.equals("Clock In")) {
								holder.statusIcon.setImageResource(R.drawable.ess_start_white);
							} else if (transactionDes.equals("Clock Out")) {
								holder.statusIcon.setImageResource(R.drawable.ess_stop_white);
							} else if (transactionDes.equals("Meal Start")) {
								holder.statusIcon.setImageResource(R.drawable.ess_meal_start);
							} else if (transactionDes.equals("Meal End")) {
								holder.statusIcon.setImageResource(R.drawable.ess_meal_end);
							} else if (transactionDes.equals("Labor Transfer")) {
								holder.statusIcon.setImageResource(R.drawable.ess_borrowed_employee);
							} else if (transactionDes.equals("On Schedule")) {
								holder.statusIcon.setImageResource(R.drawable.ess_meal_end);
							}

							// Only Clock In and Clock Out get labels from string resources; every
							// other description is shown as it appears in the map.
							if (transactionDes.equals("Clock In")) {
								transactionDes = context.getResources().getString(R.string.R_1000000000627);
							} else if (transactionDes.equals("Clock Out")) {
								transactionDes = context.getResources().getString(R.string.R_1000000000628);
							}
							holder.transactionDescription.setText(transactionDes);

							// If there are audits/warnings, decipher and display colors or status icons.
							if (timecardData.isMissedPunch()) {
								holder.borderLayout.setBackgroundResource(R.drawable.ess_red_border);
							}
							
							// A warning icon appears only when there are warnings and the review
							// status is neither blank nor the text "null". Status "R" shows
							// awaiting approval, "N" shows a red alert, and any other status shows
							// no icon.
							if(timecardData.getWarnings()!=null && timecardData.getWarnings().size()>0){
								if(!CommonUtils.isBlank(timecardData.getWarningReviewStatus()) && 
										                       !"null".equals(timecardData.getWarningReviewStatus())){
									if ("R".equals(timecardData.getWarningReviewStatus())) { 
										holder.warningIcon.setImageResource(R.drawable.ess_awaiting_approval);
									} else if ("N".equals(timecardData.getWarningReviewStatus())) {
										holder.warningIcon.setImageResource(R.drawable.ess_alert_red);
									}
								}
							}
							
							// Any non-empty audit list sets the audit flag text; the flag is never
							// cleared.
							if (timecardData.getAudits() != null && timecardData.getAudits().size() > 0) {
								holder.auditFlag.setText(context.getString(R.string.R_1000000000603));
							} 
						}
					} catch (Exception e) {
						// A failure while filling a punch row is logged as a warning, and the
						// views set before it stay as they are.
						AppLog.warn(logTag, e);
					}
				}
				break;
			}
			// Views are only set, never reset, so holders are kept out of reuse to stop icons,
			// borders or times from one row showing on another.
			holder.setIsRecyclable(false);
		} catch (Exception e) {
			// Errors such as a wrong type in a row map end up here, leaving that row unfilled.
			AppLog.error(logTag, e);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each item must carry a non-null Boolean under "isHeader", or unboxing throws.
		int viewType = 1; // Item
		if (((Boolean)items.get(position).get("isHeader")) || 
				((Boolean)items.get(position).get("isHeader"))) {
			viewType = 0; // Header
		}
		return viewType;
	}

	@Override
	@NonNull
	public TimecardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View view = null;
		// Only types 0 and 1 come from getItemViewType, so view is set before the holder is built.
		switch (viewType) {
		case 0:
			// Header
			view = inflater.inflate(R.layout.ess_timecard_hdr, null);
			break;
		case 1:			
			view = inflater.inflate(R.layout.ess_timecard_list_item, null);
			break;
		}

		TimecardViewHolder viewHolder = new TimecardViewHolder(view);
		
		return viewHolder;
	}

	public class TimecardViewHolder extends RecyclerView.ViewHolder {
		TextView scheduleDay;
		TextView startTime;
		TextView actualStartTime;
		ImageView statusIcon;

		TextView transactionDescription;
		TextView timecardStartTime;
		TextView timecardActualStartTime;
		TextView auditFlag;
		ImageView warningIcon;
		RelativeLayout borderLayout;
		public boolean highlighted = false;

		/**
		 * Every id from both layouts is looked up; those absent from the inflated layout are null,
		 * so header holders use only the first group and punch holders only the second.
		 */
		public TimecardViewHolder(View view) {
			super(view);			
			scheduleDay = view.findViewById(R.id.TV_sch_day);
			startTime = view.findViewById(R.id.TV_start_time);
			actualStartTime = view.findViewById(R.id.TV_act_start_time);
			statusIcon = view.findViewById(R.id.IV_tc_weekly_status);

			transactionDescription = view.findViewById(R.id.TV_timecard_txnDescription);
			timecardStartTime = view.findViewById(R.id.TV_timecard_startTime);
			timecardActualStartTime = view.findViewById(R.id.TV_timecard_act_startTime);
			auditFlag = view.findViewById(R.id.TV_timecard_hasAudit);
			warningIcon = view.findViewById(R.id.IV_tc_weekly_warning);
			borderLayout = view.findViewById(R.id.rl_timecard_border);

		}		
	}
}
