/*
 * Renders a timecard's detail list as one of five row layouts: punch data, an audit entry, a
 * warning, or a "no info" message for audits or for warnings. Each item is a map holding boolean
 * flags plus one payload object. getItemViewType reads the flags to pick a layout,
 * onCreateViewHolder inflates it, and onBindViewHolder works out the type again and fills the
 * views, turning codes into text through lookup maps that the constructor loads once from global
 * data. The multipleWarnings field carries an item's flag from getItemViewType into the warning
 * binding, and holders are marked non-recyclable after they are bound.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.TextHolder;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.util.List;
import java.util.Map;

public class TimecardDetailsAdapter extends RecyclerView.Adapter<TimecardDetailsAdapter.DetailsViewHolder> {

    private static final String TAG = "$" + TimecardDetailsAdapter.class.getSimpleName() + "$";
    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> items;
    /**
     * Lookup tables from codes to display text, read once in the constructor; a later change to
     * the global maps is seen only if the same map object is returned and then mutated.
     */
    private Map<String, String> errorCodeDescMap;
    private Map<String, String> punchReasonDescMap;
    private Map<String, String> auditActionDescMap;
    private Map<String, String> auditTypeDescMap;
    private Map<String, String> reviewWarningDescMap;
    /**
     * Shared across calls: set by getItemViewType for warning items and read by the warning case
     * in onBindViewHolder, so it always reflects the last warning item whose type was computed.
     */
    private boolean multipleWarnings = false;

    public TimecardDetailsAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        // Unchecked casts: a global stored under these keys with another value type only fails
        // later, on use.
        errorCodeDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("ERROR_CODE_DESC_MAP");
        punchReasonDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("PUNCH_REASON_CODE_DESC_MAP");
        reviewWarningDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("REVIEW_WARNING_DESC_MAP");
        auditActionDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("TC_AUDIT_ACTION_DESC_MAP");
        auditTypeDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("TC_AUDIT_TYPE_DESC_MAP");
    }

    @Override
    public int getItemViewType(int position) {

        // Every item needs the isTimeCardData, isAuditData and isWarningData keys with non-null
        // Boolean values, or unboxing throws. Exactly one flag set selects that kind. Any other
        // combination, such as all false or two true, falls through to 0 and gets the punch-data
        // layout with nothing bound.
        int viewType = 0;
        if((Boolean) items.get(position).get("isTimeCardData") && !(Boolean) items.get(position).get("isAuditData") && !(Boolean) items.get(position).get("isWarningData")) {
            viewType = 0; //Data Only
        }else if( (!(Boolean) items.get(position).get("isTimeCardData")) && (Boolean) items.get(position).get("isAuditData") && !(Boolean) items.get(position).get("isWarningData")) {
            // Audit items must also carry audit_no_info: true gives the message row (3), false the
            // full audit row (1).
            if ((Boolean) items.get(position).get("audit_no_info")) {
                viewType = 3; //"No Audit Info Message"
            } else {
                viewType = 1; //"Audit"
            }
        }else if( (!(Boolean) items.get(position).get("isTimeCardData")) && (!(Boolean) items.get(position).get("isAuditData")) && (Boolean) items.get(position).get("isWarningData")) {
            // Side effect inside a type query. Because RecyclerView may call this for positions in
            // any order, onBindViewHolder calls it again for its own position just before reading
            // the flag.
            multipleWarnings = (Boolean) items.get(position).get("isMultipleWarning");
            // Warning items must also carry warning_no_info and isMultipleWarning; either key
            // missing throws on unboxing.
            if ((Boolean) items.get(position).get("warning_no_info")) {
                viewType = 4; //"No Warning Info Message"
            }else{
                viewType = 2; //"Warning"
            }
        }
        return viewType;
    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType only returns 0 to 4, so one case always assigns row.
        View row = null;

        switch (viewType) {
            case 0:
                // Inflating with a null parent means the root attributes of each layout get no
                // parent layout params, so RecyclerView gives the row its default params.
                row = inflater.inflate(R.layout.ess_timecard_details_timecard , null);
                break;

            case 1:
                row = inflater.inflate(R.layout.ess_timeard_details_audit , null);
                break;

            case 2:
                row = inflater.inflate(R.layout.ess_timecard_details_warnings_list , null);
                break;

            case 3:
                row = inflater.inflate(R.layout.ess_timecard_audit_no_info , null);
                break;

            case 4:
                row = inflater.inflate(R.layout.ess_timecard_warning_no_info , null);
                break;
        }
        return new DetailsViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder holder, int position) {

        try {

            // Called again here, and not taken from the holder, so that multipleWarnings is set
            // for this position before case 2 reads it.
            int viewType = getItemViewType(position);

            Map<String, Object> data = items.get(position);

            // Read on every bind, so a change to the property shows on rows bound afterwards.
            boolean isTwentyFour = "Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)));

            switch (viewType) {
                // Types 3 and 4 have no case: their message layouts need no data.
                case 0:

                    // Every text comes straight from the TextHolder; a missing timecardData entry
                    // leaves the inflated layout untouched.
                    TextHolder timecard = (TextHolder) data.get("timecardData");
                    if(timecard != null){

                        holder.timecardDateText.setText(timecard.getPunchDate());
                        holder.actualTimeText.setText(timecard.getActualTime());
                        holder.scheduledTimeText.setText(timecard.getScheduledTime());
                        holder.locationText.setText(timecard.getUnit());
                        holder.departmentText.setText(timecard.getDepartment());
                        holder.activityText.setText(timecard.getActivity());
                        holder.reasonText.setText(timecard.getReason());
                        holder.durationTimeText.setText(timecard.getDuration());
                        // The transaction type (txnTypeDesc) must not be null. A null throws, and the outer catch
                        // leaves the row partly bound. Types not listed keep the layout's default
                        // icon.
                        if(timecard.getTxnTypeDesc().equals("Break Start")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_break_start);
                        }else if(timecard.getTxnTypeDesc().equals("Break End")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_break_end);
                        }else if(timecard.getTxnTypeDesc().equals("Clock In")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_start_white);
                        }else if(timecard.getTxnTypeDesc().equals("Clock Out")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_stop_white);
                        }else if(timecard.getTxnTypeDesc().equals("Meal Start")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_meal_start);
                        }else if(timecard.getTxnTypeDesc().equals("Meal End")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_meal_end);
                        }else if(timecard.getTxnTypeDesc().equals("Labor Transfer")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_borrowed_employee);
                        }else if(timecard.getTxnTypeDesc().equals("On Schedule")){
                            holder.weeklyStatusIcon.setImageResource(R.drawable.ess_meal_end);
                        }

                        // Clock In and Clock Out are swapped for string resources; every other
                        // type shows the raw txnTypeDesc text.
                        if(timecard.getTxnTypeDesc().equals("Clock In")){
                            holder.timecardTxnDescriptionText.setText(context.getString(R.string.R_1000000000627));
                        }else if(timecard.getTxnTypeDesc().equals("Clock Out")){
                            holder.timecardTxnDescriptionText.setText(context.getString(R.string.R_1000000000628));
                        }else{
                            holder.timecardTxnDescriptionText.setText(timecard.getTxnTypeDesc());
                        }
                    }

                    break;

                case 1:

                    ChangeAudit changeAudit = (ChangeAudit) data.get("auditsData");
                    // Unboxed before the null check on changeAudit, so an audit item without
                    // auditHeaderVisibility throws and the outer catch leaves the whole row
                    // unbound.
                    boolean isAuditHeaderVisible = (Boolean) data.get("auditHeaderVisibility");

                    if(changeAudit != null){
                        // When the flag is true, auditLayout is hidden. The view stays hidden for
                        // good, but that is harmless because the holder is never recycled.
                        if(isAuditHeaderVisible){
                            holder.auditLayout.setVisibility(View.GONE);
                        }

                        // Local try: a failure after this point logs a warning and leaves the
                        // remaining audit fields at their layout defaults, while the rest of the
                        // bind continues.
                        try {

                            // A change type missing from the map gives null, and setText(null)
                            // shows an empty field.
                            String changeType = auditTypeDescMap.get(changeAudit.getChangeType());
                            holder.auditTypeDescriptionText.setText(changeType);
                            // The audit time uses the full date-time pattern, but the new and old
                            // adjusted start times show only the clock time: "HH:mm" is a 24-hour
                            // clock, and "hh:mm a" is a 12-hour clock with a marker that
                            // toLowerCase turns into "am" or "pm".
                            if(isTwentyFour){
                                holder.auditOnDescriptionText.setText(DateTimeUtils.reformatDate(String.valueOf(changeAudit.getAuditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, context).toLowerCase());
                                holder.auditNewValueDescriptionText.setText(DateTimeUtils.reformatDate(String.valueOf(changeAudit.getAdjStartTimeN()), "yyyyMMddHHmmss", "HH:mm", context).toLowerCase());
                                holder.auditOldValueDescriptionText.setText(DateTimeUtils.reformatDate(String.valueOf(changeAudit.getAdjStartTimeP()), "yyyyMMddHHmmss", "HH:mm", context).toLowerCase());
                            }else{
                                holder.auditOnDescriptionText.setText(DateTimeUtils.reformatDate(String.valueOf(changeAudit.getAuditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, context).toLowerCase());
                                holder.auditNewValueDescriptionText.setText(DateTimeUtils.reformatDate(String.valueOf(changeAudit.getAdjStartTimeN()), "yyyyMMddHHmmss", "hh:mm a", context).toLowerCase());
                                holder.auditOldValueDescriptionText.setText(DateTimeUtils.reformatDate(String.valueOf(changeAudit.getAdjStartTimeP()), "yyyyMMddHHmmss", "hh:mm a", context).toLowerCase());
                            }

                            // Both source and action are looked up in auditActionDescMap;
                            // auditTypeDescMap is used only for the change type.
                            String source = auditActionDescMap.get(changeAudit.getAuditSource());
                            holder.auditSourceDescriptionText.setText(source);


                            // The user name is shown as it is, with no lookup.
                            String byDescription = changeAudit.getAuditUserName();
                            holder.auditByDescriptionText.setText(byDescription);

                            String actionDescription = auditActionDescMap.get(changeAudit.getActionType());
                            holder.auditActionDescriptionText.setText(actionDescription);

                            String reasonDescription;
                            // The reason view is set only when reasonCodeN is non-empty; otherwise
                            // it keeps the layout's default text.
                            if(changeAudit.getReasonCodeN() != null && changeAudit.getReasonCodeN().length() > 0){
                                reasonDescription = punchReasonDescMap.get(changeAudit.getReasonCodeN());
                                holder.auditReasonDescriptionText.setText(reasonDescription);
                            }

                        }catch(Exception ex){
                            AppLog.warn(TAG, ex);
                        }

                    }

                    break;

                case 2:

                    TimecardWarning timecardWarning = (TimecardWarning) data.get("warningData");

                    // Hides the details block when this warning item has isMultipleWarning set,
                    // which is the value stored by the getItemViewType call at the start of this
                    // bind.
                    if(multipleWarnings){
                        holder.warningsDetailsLayout.setVisibility(View.GONE);
                    }

                    if(timecardWarning != null){
                        try {
                            // An error code missing from errorCodeDescMap shows an empty
                            // description.
                            String description = errorCodeDescMap.get(timecardWarning.getErrorCode());
                            holder.warningDescriptionText.setText(description);

                            if(isTwentyFour){
                                // Concatenating with "" turns the numeric errorTime into the
                                // yyyyMMddHHmmss digit string that reformatDate parses. Unlike the
                                // audit times, these results are not lowercased.
                                holder.warningTimeText.setText(DateTimeUtils.reformatDate("" + timecardWarning.getErrorTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, context));
                            }else{
                                holder.warningTimeText.setText(DateTimeUtils.reformatDate("" + timecardWarning.getErrorTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, context));
                            }

                            // Reason, reviewer and review time are each filled only when present
                            // (non-empty, or a review time above 0), so a warning that has not
                            // been reviewed keeps the layout's defaults.
                            if(timecardWarning.getReviewReason() != null && timecardWarning.getReviewReason().length() > 0){
                                holder.warningReasonText.setText(reviewWarningDescMap.get(timecardWarning.getReviewReason()));
                            }

                            if(timecardWarning.getReviewerName() != null && timecardWarning.getReviewerName().length() > 0){
                                holder.warningReviewedByText.setText(timecardWarning.getReviewerName());
                            }

                            if(timecardWarning.getReviewTime() > 0){
                                if(isTwentyFour){
                                    holder.warningReviewedOnText.setText(DateTimeUtils.reformatDate(""+ timecardWarning.getReviewTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, context));
                                }else{
                                    holder.warningReviewedOnText.setText(DateTimeUtils.reformatDate(""+ timecardWarning.getReviewTime(), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, context));
                                }
                            }
                        }catch(Exception ex){
                            AppLog.error(TAG, ex);
                        }
                    }

                    break;
            }

            // Marks each holder as never reused, so visibility changes and fields left unset on
            // one row cannot carry over to another; in exchange RecyclerView has to inflate a new
            // view for each row it shows.
            holder.setIsRecyclable(false);
        }catch(Exception ex){
            AppLog.error(TAG, ex);
        }

    }

    @Override
    public int getItemCount() {
        // The list is used as given; items added or removed later only show once the owner
        // notifies the adapter.
        return items.size();
    }

    /**
     * One holder class serves all five layouts. findViewById returns null for ids that the
     * inflated layout lacks, so only the fields of that layout are non-null, and the bind code
     * touches only the fields of the matching type.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        //Timecard component
        private ImageView weeklyStatusIcon;
        private MyTextView timecardDateText;
        private MyTextView timecardTxnDescriptionText;
        private MyTextView actualTimeText;
        private MyTextView scheduledTimeText;
        private MyTextView locationText;
        private MyTextView departmentText;
        private MyTextView activityText;
        private MyTextView reasonText;
        private MyTextView durationTimeText;
        private MyTextView actualTimeValueText;
        private MyTextView scheduledTimeValueText;
        private MyTextView locationValueText;
        private MyTextView departmentValueText;
        private MyTextView activityValueText;
        private MyTextView reasonValueText;
        private MyTextView durationTimeValueText;

        //Warning component
        private LinearLayout warningsDetailsLayout;
        private RelativeLayout warningDetailsLayout;
        private MyTextView warningDescriptionText;
        private MyTextView warningTimeText;
        private MyTextView warningReasonText;
        private MyTextView warningReviewedByText;
        private MyTextView warningReviewedOnText;
        private MyTextView warningDescriptionDetail;
        private MyTextView warningTimeDetail;
        private MyTextView warningReasonDetail;
        private MyTextView warningReviewedByDetail;
        private MyTextView warningReviewedOnDetail;

        //Audit component
        private RelativeLayout auditDetailsLayout;
        private MyTextView auditTypeDescriptionText;
        private MyTextView auditSourceDescriptionText;
        private MyTextView auditByDescriptionText;
        private MyTextView auditOnDescriptionText;
        private MyTextView auditActionDescriptionText;
        private MyTextView auditReasonDescriptionText;
        private MyTextView auditNewValueDescriptionText;
        private MyTextView auditOldValueDescriptionText;
        private LinearLayout auditLayout;
        private MyTextView auditTypeText;
        private MyTextView auditSourceText;
        private MyTextView auditByText;
        private MyTextView auditOnSourceText;
        private MyTextView auditActionText;
        private MyTextView auditReasonText;
        private MyTextView auditNewValueText;
        private MyTextView auditOldValueText;

        public DetailsViewHolder(View itemView) {
            super(itemView);

            //Warning
            warningsDetailsLayout = itemView.findViewById(R.id.warningsDetailsLayout);
            warningDetailsLayout = itemView.findViewById(R.id.warningDetailsLayout);
            warningDescriptionText =itemView.findViewById(R.id.TV_warning_Description);
            warningTimeText =itemView.findViewById(R.id.TV_warning_Time);
            warningReasonText =itemView.findViewById(R.id.TV_warning_Reason);
            warningReviewedByText =itemView.findViewById(R.id.TV_warning_ReviewedBy);
            warningReviewedOnText =itemView.findViewById(R.id.TV_warning_ReviewedOn);
            warningDescriptionDetail =itemView.findViewById(R.id.warningDescription);
            warningTimeDetail =itemView.findViewById(R.id.warning_Time);
            warningReasonDetail =itemView.findViewById(R.id.warning_Reason);
            warningReviewedByDetail =itemView.findViewById(R.id.warning_ReviewedBy);
            warningReviewedOnDetail =itemView.findViewById(R.id.warning_ReviewedOn);

            //Timecard
            timecardDateText =itemView.findViewById(R.id.TV_timecard_date);
            weeklyStatusIcon =itemView.findViewById(R.id.IV_tc_weekly_status);
            timecardTxnDescriptionText =itemView.findViewById(R.id.TV_timecard_txnDescription);
            actualTimeText =itemView.findViewById(R.id.TV_actualTime);
            scheduledTimeText =itemView.findViewById(R.id.TV_scheduledTime);
            locationText =itemView.findViewById(R.id.TV_location);
            departmentText =itemView.findViewById(R.id.TV_department);
            activityText =itemView.findViewById(R.id.TV_activity);
            reasonText =itemView.findViewById(R.id.TV_reason);
            durationTimeText =itemView.findViewById(R.id.TV_durationTime);
            actualTimeValueText =itemView.findViewById(R.id.actualTime);
            scheduledTimeValueText =itemView.findViewById(R.id.scheduledTime);
            locationValueText =itemView.findViewById(R.id.location);
            departmentValueText =itemView.findViewById(R.id.department);
            activityValueText =itemView.findViewById(R.id.activity);
            reasonValueText =itemView.findViewById(R.id.reason);
            durationTimeValueText =itemView.findViewById(R.id.durationTime);

            //Audit
            auditDetailsLayout = itemView.findViewById(R.id.auditDetailsLayout);
            auditTypeDescriptionText =itemView.findViewById(R.id.TV_Type_Description);
            auditSourceDescriptionText =itemView.findViewById(R.id.TV_Source_Description);
            auditByDescriptionText =itemView.findViewById(R.id.TV_By_Description);
            auditOnDescriptionText =itemView.findViewById(R.id.TV_On_Description);
            auditActionDescriptionText =itemView.findViewById(R.id.TV_Action_Description);
            auditReasonDescriptionText =itemView.findViewById(R.id.TV_Reason_Description);
            auditNewValueDescriptionText =itemView.findViewById(R.id.TV_New_value_Description);
            auditOldValueDescriptionText =itemView.findViewById(R.id.TV_Old_value_Description);
            auditLayout = itemView.findViewById(R.id.auditLayout);
            auditTypeText =itemView.findViewById(R.id.TV_Type);
            auditSourceText =itemView.findViewById(R.id.TV_Source);
            auditByText =itemView.findViewById(R.id.TV_By);
            auditOnSourceText =itemView.findViewById(R.id.On_Source);
            auditActionText =itemView.findViewById(R.id.TV_Action);
            auditReasonText =itemView.findViewById(R.id.TV_Reason);
            auditNewValueText =itemView.findViewById(R.id.TV_New_value);
            auditOldValueText =itemView.findViewById(R.id.TV_Old_value);
        }
    }
}
