/*
 * Binds NoteAudit entries into rows showing the action, the new and previous note text, who made
 * the change and when. The constructor reads the 24-hour setting, the action description map and
 * the associate details stored under ASSOCIATE_DATA from global lookups. Each bind attaches fresh
 * NewValueEllipsisListener and OldValueEllipsisListener instances. After layout, these add an
 * arrow and a click handler to truncated text, and a click passes that text to the
 * NoteClickListener held in listener.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.model.NoteAudit;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotesAuditAdapter extends RecyclerView.Adapter<NotesAuditAdapter.NotesAuditViewHolder> {
    /**
     * Receives the text of a truncated value when it is tapped; the click listeners reach it
     * through the adapter.
     */
    final NoteClickListener listener;
    // log tag used
    private static final String logTag = "$" + NotesAuditAdapter.class.getSimpleName() + "$";
    private Context context;
    private boolean use24Hr;
    private ArrayList<NoteAudit> items;
    /**
     * 12-hour formatter with lower-case am/pm symbols, used only when use24Hr is false.
     */
    private SimpleDateFormat timeFormat;
    /**
     * Maps audit user ids to names; it is checked before the fallback to the associate's own id.
     */
    private HashMap<String, String> employeeNames;
    private Map<String, String> actionDescMap;
    /**
     * The associate's own id and display name from ASSOCIATE_DATA. Both stay null if reading them
     * fails.
     */
    private String employeeId;
    private String displayName;

    public NotesAuditAdapter(List<NoteAudit> data, HashMap<String, String> employeeNames, Context context, NoteClickListener listener) {
        this.context = context;
        // The list must be an ArrayList or this cast throws. The adapter keeps the caller's list
        // rather than copying it.
        this.items = (ArrayList<NoteAudit>) data;
        this.employeeNames = employeeNames;
        this.listener = listener;
        this.use24Hr = "Y".equals(AppGlobals.properties.getProperty(this.context.getString(R.string.USE_24HR_FMT)));
        this.timeFormat = new SimpleDateFormat(AppGlobals.dateTimePatternAmPm, Locale.getDefault());
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());

        // The type token supplies ESSAssociateDetailsDAO's Type to the lookup.
        ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
        actionDescMap = (Map<String, String>) ESSDataLookups.getGlobalMap("TC_AUDIT_ACTION_DESC_MAP");

        // Any am/pm marker in the 12-hour pattern then prints as am or pm.
        symbols.setAmPmStrings(new String[]{"am", "pm"});
        timeFormat.setDateFormatSymbols(symbols);

        try{
            // A null DAO throws here and is logged. employeeId then stays null, so the own-id
            // fallback in onBindViewHolder never matches.
            this.employeeId = associateDetailsDAO.getEmployeeId();
            this.displayName = associateDetailsDAO.getDisplayName();
        }catch(Exception e){
            AppLog.error(logTag, e);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotesAuditViewHolder holder, int position) {
        try{
            NoteAudit item = this.items.get(position);
            holder.actionText.setText(translateAction(item.getActionType()));
            // A blank value hides the view; the "-" text is only set on the hidden view.
            if(!CommonUtils.isBlank(item.getNoteNewValue())){
                holder.newValueText.setText(item.getNoteNewValue());
                holder.newValueText.setVisibility(View.VISIBLE);
            }else{
                holder.newValueText.setText("-");
                holder.newValueText.setVisibility(View.GONE);
            }
            // The same arrow drawable is shared by both listeners of this row.
            Drawable arrow = context.getResources().getDrawable(R.drawable.ess_cal_arrow_right1);
            // Holders are reused across positions, so the listener from the previous bind is
            // removed first. Otherwise each bind would add one more listener to the same view.
            if(holder.newValueLayoutListener != null){
                holder.newValueText.getViewTreeObserver().removeOnGlobalLayoutListener(holder.newValueLayoutListener);
            }
            holder.newValueLayoutListener = new NewValueEllipsisListener(this, holder, arrow);
            // The listener stays registered and runs on every layout pass, so the arrow follows
            // the truncation of the current text.
            holder.newValueText.getViewTreeObserver().addOnGlobalLayoutListener(holder.newValueLayoutListener);
            if(!CommonUtils.isBlank(item.getNotePrevValue())){
                holder.oldValueText.setText(item.getNotePrevValue());
                holder.oldValueText.setVisibility(View.VISIBLE);
            }else{
                holder.oldValueText.setText("-");
                holder.oldValueText.setVisibility(View.GONE);
            }
            if(holder.oldValueLayoutListener != null){
                holder.oldValueText.getViewTreeObserver().removeOnGlobalLayoutListener(holder.oldValueLayoutListener);
            }
            holder.oldValueLayoutListener = new OldValueEllipsisListener(this, holder, arrow);
            holder.oldValueText.getViewTreeObserver().addOnGlobalLayoutListener(holder.oldValueLayoutListener);
            // Names come first from employeeNames, then from the associate's own display name when
            // the id is theirs, and otherwise the raw id shows. A null user id missing from the
            // map throws on equals; the catch logs it and the audit time is not set for this bind.
            if(!CollectionUtil.isEmptyMap(employeeNames) && employeeNames.containsKey(item.getAuditUserId())){
               holder.auditedByText.setText(employeeNames.get(item.getAuditUserId()));
            }else{
                if(item.getAuditUserId().equals(this.employeeId)){
                    holder.auditedByText.setText(this.displayName);
                }else{
                    holder.auditedByText.setText(item.getAuditUserId());
                }
            }
            if(item.getAuditTime() != null){
                // The audit time is treated as epoch milliseconds. With no time set, this field is
                // cleared.
                Date date = new Date(item.getAuditTime());
                // 24-hour form builds a new formatter on each bind, while 12-hour form reuses the
                // one from the constructor.
                SimpleDateFormat formatter = null;
                String txnDate = "";
                if(use24Hr){
                    formatter = new SimpleDateFormat(AppGlobals.dateTimePattern, Locale.getDefault());
                    txnDate = formatter.format(date);
                }else{
                    txnDate = timeFormat.format(date);
                }

                // If the formatted string is blank, the raw millisecond value is shown instead.
                if(!CommonUtils.isBlank(txnDate)){
                    holder.auditedOnText.setText(txnDate);
                }else{
                    holder.auditedOnText.setText(String.valueOf(item.getAuditTime()));
                }
            }else{
                holder.auditedOnText.setText("");
            }
        }catch(Exception e){
            // Failures are logged, and the row keeps whatever was set before the error.
            AppLog.error(logTag, e);
        }
    }

    @NonNull
    @Override
    public NotesAuditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_notes_audit_list_item, parent, false);
        return new NotesAuditViewHolder(view);
    }

    /**
     * Returns the mapped description when the code has an entry and the code itself otherwise. A
     * null map throws on containsKey, which is caught, so the raw code is returned then too.
     */
    private String translateAction(String actionType){
        try{
            if(this.actionDescMap.containsKey(actionType)){
                return this.actionDescMap.get(actionType);
            }
        }catch(Exception e){
            AppLog.error(logTag, e);
        }
        return actionType;
    }

    /**
     * Also holds the two layout listeners currently attached, so the next bind can remove them
     * before adding new ones.
     */
    class NotesAuditViewHolder extends RecyclerView.ViewHolder{
        TextView actionText;
        TextView newValueText;
        TextView oldValueText;
        TextView auditedByText;
        TextView auditedOnText;
        ViewTreeObserver.OnGlobalLayoutListener newValueLayoutListener;
        ViewTreeObserver.OnGlobalLayoutListener oldValueLayoutListener;

        public NotesAuditViewHolder(View view) {
            super(view);
            this.actionText = view.findViewById(R.id.tv_action);
            this.newValueText = view.findViewById(R.id.tv_new_value);
            this.oldValueText = view.findViewById(R.id.tv_old_value);
            this.auditedByText = view.findViewById(R.id.tv_audited_by);
            this.auditedOnText = view.findViewById(R.id.tv_audited_on);
        }
    }

    /**
     * Receives the text of a truncated new or old value when that text is tapped.
     */
    public interface NoteClickListener{
        public void onNoteSelected(String value);
    }
}
