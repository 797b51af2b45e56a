/*
 * Binds a list of timecard notes to RecyclerView rows, each showing the note's date, its text, who
 * last edited it and when. The constructor reads the 24-hour setting and the associate details
 * stored under ASSOCIATE_DATA once, and onBindViewHolder reuses them for every row. Each bind
 * attaches a NoteClickListener that reads the package-private listener field and calls
 * OnNoteSelectedListener when a note with text is tapped.
 */
package com.valmeza.android.rws.ess.timecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {

    private static final String TAG = "$" + NotesAdapter.class.getSimpleName() + "$";

    private Context context;
    private boolean use24HrFormat;
    private List<TimecardNote> notes;
    private String employeeId;
    private String displayName;
    /**
     * Package-private so that NoteClickListener can reach it; a null listener only fails when a
     * non-blank note is tapped.
     */
    OnNoteSelectedListener listener;
    /**
     * Maps last-edit user ids to the label shown in the "by" field; when null or empty, rows fall
     * back to matching the id against employeeId.
     */
    private Map<String, String>  reasonDescMap;


    public NotesAdapter(Context context, List<TimecardNote> notes, OnNoteSelectedListener listener, Map<String, String> reasonDescMap) {
        try {
            this.context = context;
            this.notes = notes;
            this.listener = listener;
            this.reasonDescMap = reasonDescMap;
            // Only the exact value "Y" turns on the 24-hour pattern; a missing property gives
            // false and the AM/PM pattern.
            use24HrFormat = "Y".equals(AppGlobals.properties.getProperty(context.getResources().getString(R.string.USE_24HR_FMT)));
            // If the lookup yields null, the getters below throw inside the inner try, which logs
            // it and leaves employeeId and displayName null, so no row ever matches the
            // associate's own id.
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken2(this).getType(), "ASSOCIATE_DATA");
            try {
                employeeId = associateDetailsDAO.getEmployeeId();
                displayName = associateDetailsDAO.getDisplayName();
            } catch(Exception ex) {
                AppLog.error(TAG, ex);
            }
        }catch(Exception ex){
            AppLog.error(TAG, ex);
        }
    }

    @Override
    public int getItemCount() {
        // The constructor does not check notes, so a null list throws here.
        return notes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotesViewHolder holder, int position) {

        try {

            TimecardNote dailyNotes = notes.get(position);

            // Daily ("D") notes carry dateSkey as a yyyyMMdd number, parsed with a fixed US locale
            // and shown in the app's weekday pattern in the device locale; every other note type
            // shows a fixed string. A value that does not parse throws, and the outer catch leaves
            // the rest of the row unbound.
            if("D".equals(dailyNotes.getNoteType())){
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(dailyNotes.getDateSkey()));
                holder.dateText.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date));
            } else {
                holder.dateText.setText(context.getResources().getString(R.string.R_1000000000675));
            }

            // Blank notes get placeholder text in a lighter color; NoteClickListener ignores taps
            // on them, so the placeholder can never be selected.
            if (!CommonUtils.isBlank(dailyNotes.getNoteValue())) {
                holder.noteText.setText(dailyNotes.getNoteValue());
                holder.noteText.setTextColor(context.getResources().getColor(R.color.ess_black_color));
            } else {
                holder.noteText.setText(context.getString(R.string.R_1000000000689));
                holder.noteText.setTextColor(context.getResources().getColor(R.color.ess_light_text));
            }

            // The editor label is chosen in this order: a map entry for the user id, then
            // displayName if the id equals employeeId, else the raw id. A null lastEditUserId
            // throws on equals, and the catch skips the time and click binding for that row.
            if(!CollectionUtil.isEmptyMap(reasonDescMap)){
                if(reasonDescMap.containsKey(dailyNotes.getLastEditUserId())){
                    holder.byText.setText(reasonDescMap.get(dailyNotes.getLastEditUserId()));
                } else if (dailyNotes.getLastEditUserId().equals(employeeId)){
                    holder.byText.setText(displayName);
                } else {
                    holder.byText.setText(dailyNotes.getLastEditUserId());
                }
            } else {
                if (dailyNotes.getLastEditUserId().equals(employeeId)){
                    holder.byText.setText(displayName);
                } else {
                    holder.byText.setText(dailyNotes.getLastEditUserId());
                }
            }

            // lastEditTime is turned into its digit string and read as yyyyMMddHHmmss; the result
            // is lowercased so an AM/PM marker comes out as "am" or "pm".
            if (use24HrFormat) {
                holder.lastUpdatedText.setText(DateTimeUtils.reformatDate(String.valueOf(dailyNotes.getLastEditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, context).toLowerCase());
            } else {
                holder.lastUpdatedText.setText(DateTimeUtils.reformatDate(String.valueOf(dailyNotes.getLastEditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, context).toLowerCase());
            }

            // Checked for null because the row can bind without that layout; a new listener on
            // each bind ties a recycled row to the note now at this position.
            if (holder.dailyNotesLayout != null) {
                holder.dailyNotesLayout.setOnClickListener(new NoteClickListener(this, dailyNotes));
            }

        }catch(Exception ex){
            AppLog.error(TAG, ex);
        }
    }

    @NonNull
    @Override
    public NotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach=false applies the parent's layout params and leaves
        // attaching the row to RecyclerView.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_timecard_notes_list_item, parent, false);
        return new NotesViewHolder(row);
    }

    class NotesViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout dailyNotesLayout;
        private TextView dateText;
        private TextView noteText;
        private TextView byText;
        private TextView lastUpdatedText;

        NotesViewHolder(View itemView) {
            super(itemView);

            dailyNotesLayout = itemView.findViewById(R.id.dailyNotesLL);
            dateText =itemView.findViewById(R.id.dailyNotesDateTV);
            noteText =itemView.findViewById(R.id.dailyNotesTV);
            byText =itemView.findViewById(R.id.dailyNotesByTV);
            lastUpdatedText =itemView.findViewById(R.id.dailyNotesLastUpdatedTV);
        }
    }

    public interface OnNoteSelectedListener {
        void onNoteSelected(TimecardNote note);
    }
}
