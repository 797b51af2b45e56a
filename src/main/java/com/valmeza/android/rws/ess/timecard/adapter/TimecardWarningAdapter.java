/*
 * Shows a timecard's warnings as a RecyclerView list that mixes day header rows with warning rows,
 * built from a flat list of row maps. getItemViewType reads each map's isHeader flag to choose
 * type 0 (header) or 1 (warning). onCreateViewHolder then inflates the layout for that type, and
 * onBindViewHolder fills it: a header from its schDayText string, a warning from the
 * TimecardWarning stored under warningData. Error and transaction descriptions come from two
 * global lookup maps that the constructor reads once, so rows show whatever those maps held when
 * the adapter was created.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;
import com.reflexisinc.reflexisess42.R;

import java.util.List;
import java.util.Map;

public class TimecardWarningAdapter extends RecyclerView.Adapter<TimecardWarningAdapter.WarningViewHolder> {

    /**
     * Used only to resolve string resources during binding.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each map is one row: isHeader (Boolean) picks the type, warningData holds the
     * TimecardWarning of a warning row, and schDayText holds the String of a header row. The list
     * is stored, not copied, so changes the caller makes to it show after a notify call.
     */
    private List<Map<String,Object>> warnings;
    /**
     * Keyed by the warning's String error code, for example "1015".
     */
    private Map<String,String> errorDescMap;
    /**
     * Keyed by the transaction type id written as a decimal string, so a txnTypeId of 3 is looked
     * up under "3".
     */
    private Map<String,String> txnTypeDescMap;

    /**
     * Evaluates to "$TimecardWarningAdapter$".
     */
    private final static String LOG_TAG = "$" + TimecardWarningAdapter.class.getSimpleName() +
            "$";

    public TimecardWarningAdapter(Context context, List<Map<String,Object>> warnings) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.warnings = warnings;
        // The casts are unchecked, so a map holding values of another type fails only later, when
        // a value is read as a String during binding.
        errorDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("ERROR_CODE_DESC_MAP");
        txnTypeDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap(
                "TRANSACTION_TYPE_DESC_MAP");
    }

    @Override
    public void onBindViewHolder(@NonNull WarningViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            Map<String,Object> warningDataMap = warnings.get(position);
            // This runs before the switch, so header rows, which need no warningData, simply get
            // null here and never use it.
            TimecardWarning warning = (TimecardWarning)warningDataMap.get("warningData");
            // 1: warning row, 0: day header
            switch (viewType){
                case 1:
                    try {
                        // When the code has no entry, get returns null and the TextView shows
                        // empty text.
                        holder.errorDescription.setText(errorDescMap.get(warning.getErrorCode()));
                        // A type id of 0 means no transaction type. In that case only error code
                        // 1015 still gets the Clock In icon and label.
                        if(warning.getTxnTypeId() != 0) {
                            // txnDesc is null when the id is not in the map. The equals call below
                            // then throws, the inner catch logs a warning, and the review icon is
                            // not set for this row.
                            String txnDesc = txnTypeDescMap.get(String.valueOf(warning.getTxnTypeId

                                    ()));
                            // The icon is chosen by exact description text. A description that
                            // matches none of these leaves the layout's own icon in place.
                            if (txnDesc.equals("Break Start"))
                                holder.statusIcon.setImageResource(R.drawable.ess_break_start);
                            else if (txnDesc.equals("Break End"))
                                holder.statusIcon.setImageResource(R.drawable.ess_break_end);
                            else if (txnDesc.equals("Clock In"))
                                holder.statusIcon.setImageResource(R.drawable.ess_start_white);
                            else if (txnDesc.equals("Clock Out"))
                                holder.statusIcon.setImageResource(R.drawable.ess_stop_white);
                            else if (txnDesc.equals("Meal Start"))
                                holder.statusIcon.setImageResource(R.drawable.ess_meal_start);
                            else if (txnDesc.equals("Meal End"))
                                holder.statusIcon.setImageResource(R.drawable.ess_meal_end);
                            else if (txnDesc.equals("Labor Transfer"))
                                holder.statusIcon.setImageResource(R.drawable.ess_borrowed_employee);
                            else if (txnDesc.equals("On Schedule"))
                                holder.statusIcon.setImageResource(R.drawable.ess_meal_end);

                            // Clock In and Clock Out take their label from app string resources.
                            // Every other type shows the map description itself.
                            if (txnDesc.equals("Clock In")) {
                                holder.txnDescription.setText(context.getString(R.string.R_1000000000627));
                            } else if (txnDesc.equals("Clock Out")) {
                                holder.txnDescription.setText(context.getString(R.string.R_1000000000628));
                            } else {
                                holder.txnDescription.setText(txnTypeDescMap.get(String.valueOf(warning.getTxnTypeId())));
                            }
                            //No transaction type, but error code 1015
                        } else if ( "1015".equals(warning.getErrorCode()) )  {
                            holder.statusIcon.setImageResource(R.drawable.ess_start_white);
                            holder.txnDescription.setText(context.getString(R.string.R_1000000000627));
                        }

                        // Only an exact "N" shows the red alert icon. Any other status, null
                        // included, shows the awaiting-approval icon.
                        if ( "N".equals(warning.getReviewStatus()) )  {
                            holder.reviewIcon.setImageResource(R.drawable.ess_alert_red);
                        } else {
                            holder.reviewIcon.setImageResource(R.drawable.ess_awaiting_approval);
                        }
                    }catch(Exception e)
                    {
                        // A failure in one warning row is logged as a warning only. Execution then
                        // continues to setIsRecyclable below.
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case 0:
                    // Header rows carry only this day text. A missing key gives null, which shows
                    // as empty text.
                    String schDayText = (String)warningDataMap.get("schDayText");
                    holder.schDay.setText(schDayText);
                    break;
            }
            // Keeps this holder out of the recycle pool. Views that a branch above leaves unset
            // can therefore never show values from another row.
            holder.setIsRecyclable(false);
        }catch(Exception e){
            // Covers the type lookup, the list access and the casts. A failure is logged as an
            // error and the row stays unbound.
            AppLog.error(LOG_TAG,e);
        }
    }

    @Override
    public int getItemCount() {
        return warnings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 when isHeader is false and 0 when it is true. Both comparisons read the same
        // key, and the Boolean is unboxed, so every row map needs a non-null isHeader.
        return (((Boolean)warnings.get(position).get("isHeader") == false &&
                ((Boolean)warnings.get(position).get("isHeader") == false)) ? 1 :
                0);
    }

    @NonNull
    @Override
    public WarningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;

        // getItemViewType returns only 0 or 1, so one of these cases always inflates a view.
        switch (viewType)
        {
            case 1:
                v = inflater.inflate(R.layout.ess_warning_list_item, null);
                break;
            case 0:
                v = inflater.inflate(R.layout.ess_timecard_hdr, null);
                break;
        }
        WarningViewHolder holder = new WarningViewHolder(v);
        return holder;
    }

    /**
     * Holds the views of both layouts. findViewById returns null for ids the inflated layout
     * lacks, and each bind branch touches only the views of its own row type.
     */
    public class WarningViewHolder extends RecyclerView.ViewHolder {

        ImageView statusIcon;
        TextView errorDescription;
        TextView txnDescription;
        TextView schDay;
        ImageView reviewIcon;

        public WarningViewHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.IV_tc_warning_txnstatus);
            errorDescription = itemView.findViewById(R.id.TV_warning_error_description);
            txnDescription = itemView.findViewById(R.id.TV_warning_txnDescription);
            schDay = itemView.findViewById(R.id.TV_sch_day);
            reviewIcon = itemView.findViewById(R.id.IV_warning_review_status);
        }
    }
}
