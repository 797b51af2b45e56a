/*
 * Shows a list of change-audit entries, one row per ChangeAudit, with who made the change, when,
 * the transaction description, the status label, and the old and new values. The constructor takes
 * the description and label maps and the employee profile from AdvanceTimecardCache.
 * onBindViewHolder then turns each entry's numeric timestamps into day and time text, in 24-hour
 * or 12-hour form according to an app property. Rows whose two amounts are both zero show adjusted
 * start times as their old and new values; all other rows show the amounts.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardCache;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "$" + AuditAdapter.class.getSimpleName() + "$";

    /**
     * Audit and adjusted times are numbers whose decimal digits follow yyyyMMddHHmmss, so
     * String.valueOf of the number can be parsed directly; Locale.US keeps that parse independent
     * of the device locale.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * The three display formats read Locale.getDefault() once, when the class loads, so a later
     * locale change does not reach them; every AuditAdapter instance shares these static objects.
     */
    private static final SimpleDateFormat TIME_FORMAT_24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final SimpleDateFormat TIME_FORMAT_12 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("EEE dd", Locale.getDefault());

    /**
     * Maps a change type to the description shown in each row.
     */
    private Map<String, String> txnDescriptions;
    /**
     * Maps an action type to the status label; an action type with no entry leaves the status
     * empty.
     */
    private Map<String, String> valueLabels;

    private List<ChangeAudit> entries;
    private Context context;
    private ESSProfileData profile;

    public AuditAdapter(Context context, List<ChangeAudit> entries) {

        this.context = context;
        this.entries = entries;

        // The adapter keeps whatever the cache returns at construction, so the cache must hold the
        // maps and profile before the adapter is created.
        txnDescriptions = AdvanceTimecardCache.getTypeMap();
        valueLabels = AdvanceTimecardCache.getCodeMap();

        // profile must be non-null whenever an entry has a blank audit user name, because the
        // employee-id comparison in onBindViewHolder calls it.
        this.profile = AdvanceTimecardCache.profile;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {

            AuditHolder auditHolder = (AuditHolder) holder;

            ChangeAudit item = entries.get(position);

            // Only the exact property value "Y" selects 24-hour output; a missing or any other
            // value falls back to the 12-hour format.
            boolean use24Hr = "Y".equals(AppGlobals.properties.getProperty(context.getResources().getString(R.string.USE_24HR_FMT)));

            // A stored user name takes priority. Otherwise the profile's display name is used only
            // when the audit user is the profile's employee. If neither applies, the user text is
            // cleared.
            if (!CommonUtils.isBlank(item.getAuditUserName())) {

                auditHolder.user.setText(item.getAuditUserName());

            } else if (profile.getEmployeeId().equals(item.getAuditUser())) {

                auditHolder.user.setText(profile.getDisplayName());

            } else {

                auditHolder.user.setText("");
            }

            String auditTime = String.valueOf(item.getAuditTime());

            Date date = DATE_TIME_FORMAT.parse(auditTime);

            String oldValueTime = "";
            String newValueTime = "";

            // Both amounts being zero marks a time change, so the row shows times; a non-zero
            // amount on either side shows the amounts instead.
            boolean timeField = item.getAmountN() == 0d && item.getAmountP() == 0d;

            if (timeField) {

                // An adjusted time of 0 means no time was recorded, and the text stays empty
                // rather than parsing 0.
                if (!CommonUtils.isBlank((String.valueOf(item.getAdjStartTimeP()))) && item.getAdjStartTimeP() != 0) {

                    Date oldValueDate = DATE_TIME_FORMAT.parse(String.valueOf(item.getAdjStartTimeP()).toLowerCase());

                    if (use24Hr) {

                        oldValueTime = TIME_FORMAT_24.format(oldValueDate).toLowerCase();

                    } else {

                        // The 12-hour output is lowercased, so 13:05 shows as "01:05 pm" in an
                        // English locale, while the 24-hour format gives "13:05".
                        oldValueTime = TIME_FORMAT_12.format(oldValueDate).toLowerCase();
                    }
                }

                if (!CommonUtils.isBlank((String.valueOf(item.getAdjStartTimeN()))) && item.getAdjStartTimeN() != 0) {

                    Date newValueDate = DATE_TIME_FORMAT.parse(String.valueOf(item.getAdjStartTimeN()).toLowerCase());

                    if (use24Hr) {

                        newValueTime = TIME_FORMAT_24.format(newValueDate);

                    } else {

                        newValueTime = TIME_FORMAT_12.format(newValueDate);
                    }
                }

                auditHolder.newValue.setText(CommonUtils.isBlank(newValueTime) ? "" : newValueTime.toLowerCase());

                auditHolder.oldValue.setText(CommonUtils.isBlank(oldValueTime) ? "" : oldValueTime.toLowerCase());

            } else {

                // A zero amount shows as empty text, and any other amount shows through
                // String.valueOf, so 7.5 shows as "7.5".
                auditHolder.newValue.setText(item.getAmountN() == 0.0 ? "" : String.valueOf(item.getAmountN()));

                auditHolder.oldValue.setText(item.getAmountP() == 0.0 ? "" : String.valueOf(item.getAmountP()));
            }

            String day = DAY_FORMAT.format(date);
            String time = "";

            if (use24Hr) {

                time = TIME_FORMAT_24.format(date);

            } else {

                time = TIME_FORMAT_12.format(date);
            }

            // The day and time are joined with " ," and only the time is lowercased, which gives
            // text such as "Mon 05 ,01:05 pm".
            auditHolder.time.setText(CommonUtils.isBlank(day.concat(" ,").concat(time)) ? "" : day.concat(" ,").concat(time.toLowerCase()));

            auditHolder.description.setText(txnDescriptions.get(item.getChangeType()));

            String status = null;

            // The status label is looked up only for a non-blank action type; a blank one or a
            // missing map entry gives empty text.
            if (!CommonUtils.isBlank(item.getActionType())) {

                status = valueLabels.get(item.getActionType());
            }

            auditHolder.status.setText(CommonUtils.isBlank(status) ? "" : status);

        } catch (ParseException e) {

            // A timestamp that does not parse is only logged; binding stops at that point, so the
            // views after the failing step keep what they held before.
            AppLog.error(TAG, e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ess_advance_timecard_audit_list_item,
                        parent, false);

        return new AuditHolder(view);
    }

    /**
     * Caches the six TextViews of one audit row so that binding does not repeat findViewById.
     */
    class AuditHolder extends RecyclerView.ViewHolder {

        private TextView description;
        private TextView status;
        private TextView newValue;
        private TextView oldValue;
        private TextView user;
        private TextView time;

        AuditHolder(View itemView) {
            super(itemView);

            this.description = itemView.findViewById(R.id.tvAuditTxnDescription);
            this.status = (TextView)itemView.findViewById(R.id.tvAuditStatus);
            this.newValue = itemView.findViewById(R.id.tvAuditNewValue);
            this.oldValue = itemView.findViewById(R.id.tvAuditOldValue);
            this.user = itemView.findViewById(R.id.tvAuditUser);
            this.time = (TextView)itemView.findViewById(R.id.tvAuditTime);
        }
    }
}
