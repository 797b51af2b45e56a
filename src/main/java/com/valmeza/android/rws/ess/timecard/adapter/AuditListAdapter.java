/*
 * Binds a list of row maps as day headers and change-audit rows for a RecyclerView. The Boolean
 * under isHeader picks the view type: headers show schDayText, and audit rows read a ChangeAudit
 * from auditsData. Audit rows translate change and action codes through a global description map
 * and fill in a profile name for action X. They format the audit time and the previous and new
 * start times in 24-hour or 12-hour form, following the USE_24HR_FMT property. For change type S,
 * nonzero special-pay amounts replace those start times. Labels and times sit in separate try
 * blocks, so a failure in the labels does not stop the time section.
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
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.timecard.TimecardTabsFragment;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.SpecialPay;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AuditListAdapter extends RecyclerView.Adapter<AuditListAdapter.AuditViewHolder> {

    // log tag used
    private static final String logTag = "$" + AuditListAdapter.class.getSimpleName() + "$";

    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> items;
    /**
     * Maps change and action codes to display text. It is read once, when the adapter is built,
     * from the global lookup TC_AUDIT_ACTION_DESC_MAP.
     */
    private Map<String, String> actionDescMap;
    /**
     * Maps audit user profile ids to names, used to fill the {profileName} placeholder.
     */
    private Map<String, String> profileNameMap;

    public AuditListAdapter(Context context, List<Map<String, Object>> dataSet) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = dataSet;
        this.actionDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("TC_AUDIT_ACTION_DESC_MAP");
        this.profileNameMap = (Map<String, String>) ESSDataLookups.getGlobalMap("PROFILE_ID_NAME_MAP");
    }



    @Override
    public void onBindViewHolder(@NonNull AuditViewHolder holder, int position) {
        try{
            // Type 0 is a header and type 1 an audit row. audit is only read in case 1, so header
            // maps need no auditsData, but any value stored there must be a ChangeAudit or the
            // cast throws.
            int viewType = getItemViewType(position);
            Map<String, Object> dataMap = items.get(position);
            ChangeAudit audit = (ChangeAudit) dataMap.get("auditsData");
            switch(viewType){
                case 0:
                    holder.txtSchDay.setText((String) dataMap.get("schDayText"));
                    break;
                case 1:
                    // Read on every bind. Only the exact value "Y" gives 24-hour form; a missing
                    // property gives 12-hour form.
                    boolean is24hrsFormat = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));
                    try{
                        // A code with no entry in the map passes null to setText.
                        String changeType = actionDescMap.get(audit.getChangeType());
                        holder.txtDescription.setText(changeType);
                        String status = actionDescMap.get(audit.getActionType());
                        // For action "X", the {profileName} placeholder is replaced with the name
                        // mapped from the audit user's profile id, or with nothing when that mapping
                        // is missing.
                        if ("X".equals(audit.getActionType())) {
                            if(status != null && !CommonUtils.isBlank(audit.getAuditUserProfileId())){
                                String name = profileNameMap.get(audit.getAuditUserProfileId());
                                holder.txtStatus.setText(status.replace("{profileName}", name != null ? name : ""));
                            }else{
                                holder.txtStatus.setText(status);
                            }
                        } else {
                            holder.txtStatus.setText(status);
                        }
                        holder.txtUser.setText(audit.getAuditUserName());
                    }catch(Exception e){
                        AppLog.warn(logTag, e);
                    }
                    try {
                        // Each value is turned into a string and read with the source pattern
                        // yyyyMMddHHmmss. Lower-casing the result turns any AM/PM marker into
                        // lower case. The old and new values show only the time, as HH:mm or hh:mm
                        // a.
                        if(is24hrsFormat){
                            // AuditTime, old and new value formatting
                            holder.txtTime.setText(DateTimeUtils.reformatDate(String.valueOf(audit.getAuditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, context).toLowerCase());
                            holder.txtOldValue.setText(DateTimeUtils.reformatDate(String.valueOf(audit.getAdjStartTimeP()), "yyyyMMddHHmmss", "HH:mm", context).toLowerCase());
                            holder.txtNewValue.setText(DateTimeUtils.reformatDate(String.valueOf(audit.getAdjStartTimeN()), "yyyyMMddHHmmss", "HH:mm", context).toLowerCase());

                        }else {
                            // AuditTime, old and new value formatting
                            holder.txtTime.setText(DateTimeUtils.reformatDate(String.valueOf(audit.getAuditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, context).toLowerCase());
                            holder.txtOldValue.setText(DateTimeUtils.reformatDate(String.valueOf(audit.getAdjStartTimeP()), "yyyyMMddHHmmss", "hh:mm a", context).toLowerCase());
                            holder.txtNewValue.setText(DateTimeUtils.reformatDate(String.valueOf(audit.getAdjStartTimeN()), "yyyyMMddHHmmss", "hh:mm a", context).toLowerCase());
                        }
                        // For change type "S", nonzero amounts overwrite the time text. The unit
                        // comes from the first special pay whose time segment id matches, read
                        // from TimecardTabsFragment's static timecard data. An amount of 0 leaves the
                        // time text showing.
                        if(audit.getChangeType().equals("S")){
                            // If TimecardTabsFragment.timecardData is null, this call throws and
                            // the catch below logs it, leaving the formatted times in place.
                            ArrayList<SpecialPay> specialPays = TimecardTabsFragment.timecardData.getSpecialPays();
                            // Stays empty when no segment matches, so the amounts then show
                            // without a unit.
                            String payCode = "";
                            if(!CommonUtils.isListEmpty(specialPays)){
                                for(int i=0; i<specialPays.size(); i++){
                                    SpecialPay pay = specialPays.get(i);
                                    if(audit.getTimeSegmentId() == pay.getTimeSegmentId()){
                                        payCode = pay.getUnitUsage();
                                        break;
                                    }
                                }
                            }
                            // When the unit text is not blank, the amount and unit are joined by
                            // one space; otherwise the amount shows alone.
                            if(audit.getAmountN() != 0){
                                if(!CommonUtils.isBlank(payCode)){
                                    holder.txtNewValue.setText(String.valueOf(audit.getAmountN()) + " " + payCode);
                                }else{
                                    holder.txtNewValue.setText(String.valueOf(audit.getAmountN()));
                                }
                            }
                            // The old value follows the same rule on its own, so one side can show
                            // an amount while the other keeps its time.
                            if(audit.getAmountP() != 0){
                                if(!CommonUtils.isBlank(payCode)){
                                    holder.txtOldValue.setText(String.valueOf(audit.getAmountP())+" "+payCode);
                                }else{
                                    holder.txtOldValue.setText(String.valueOf(audit.getAmountP()));
                                }
                            }

                        }
                    }catch(Exception e){
                        AppLog.warn(logTag, e);
                    }
                    break;
            }
            // Marks the holder not recyclable, so RecyclerView does not reuse it for another
            // position.
            holder.setIsRecyclable(false);

        }catch(Exception exp){
            // Failures outside the two inner blocks, such as a non-ChangeAudit value in
            // auditsData, are logged and leave the row partly bound.
            AppLog.error(logTag, exp);
        }
    }

    @Override
    public int getItemCount() {
        // Headers and audit rows both count. The adapter holds the caller's list, so later changes
        // to it need a notify call before they show.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row must carry a non-null Boolean under isHeader; true gives type 0 and false
        // gives type 1.
        return ((Boolean)items.get(position).get("isHeader")) ? 0 : ((Boolean)items.get(position).get("isHeader")) ? 0 : 1;
    }

    @NonNull
    @Override
    public AuditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType produces only types 0 and 1, which the two cases below handle.
        View view = null;
        switch(viewType){
            case 0:
                view = inflater.inflate(R.layout.ess_pay_result_hdr, null);
                break;
            case 1:
                view = inflater.inflate(R.layout.ess_timecard_audit_list_item, null);
                break;
        }
        return new AuditViewHolder(view);
    }

    /**
     * One holder class serves both layouts. Fields whose id is absent from the inflated layout
     * stay null, and onBindViewHolder touches only the fields for its view type.
     */
    public class AuditViewHolder extends RecyclerView.ViewHolder{
        TextView txtDescription;
        TextView txtStatus;
        TextView txtOldValue;
        TextView txtNewValue;
        TextView txtUser;
        TextView txtTime;
        TextView txtSchDay;

        public AuditViewHolder(View parent){
            super(parent);
            txtDescription = parent.findViewById(R.id.TV_audit_txnDescription);
            txtStatus = parent.findViewById(R.id.TV_audit_status);
            txtOldValue = parent.findViewById(R.id.TV_audit_old_Value);
            txtNewValue = parent.findViewById(R.id.TV_audit_New_Value);
            txtUser = parent.findViewById(R.id.TV_audit_User);
            txtTime = parent.findViewById(R.id.TV_audit_time);
            txtSchDay = itemView.findViewById(R.id.TV_sch_day);
        }
    }


}
