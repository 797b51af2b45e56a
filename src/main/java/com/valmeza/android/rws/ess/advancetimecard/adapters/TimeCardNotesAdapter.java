/*
 * Binds a list of timecard notes into RecyclerView rows, each showing a date label, the note text,
 * the profile display name and a last-edit timestamp. The constructor keeps the context, the list
 * and the listener, and reads a 24-hour display flag once from the global properties.
 * onCreateViewHolder inflates a row and NoteViewHolder looks up its five views once.
 * onBindViewHolder fills those views for each position and attaches a TimecardClickListener built
 * from this adapter and the note. The list is held by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.valmeza.android.rws.ess.advancetimecard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardCache;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeCardNotesAdapter extends RecyclerView.Adapter<TimeCardNotesAdapter.NoteViewHolder> {

    private static final String TAG = "$" + TimeCardNotesAdapter.class.getSimpleName() + "$";
    private List<TimecardNote> notes;
    private Context context;
    /**
     * Left package-visible, unlike the other fields.
     */
    OnNoteClickListener listener;
    private boolean use24Hour;

    public TimeCardNotesAdapter(Context context, List<TimecardNote> notes, OnNoteClickListener listener) {
        try {
            this.context = context;
            this.notes = notes;
            this.listener = listener;
            // use24Hour is true only when the property named by the USE_24HR_FMT string resource
            // is exactly "Y"; a missing property compares as not equal and gives false. If this
            // lookup throws, the error is logged, the three fields set above keep their values and
            // use24Hour stays false.
            use24Hour = "Y".equals(AppGlobals.properties.getProperty(context.getResources().getString(R.string.USE_24HR_FMT)));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ess_timecard_notes_list_item, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        // A failure here is logged and the row is cleared, so a recycled row shows no text or
        // click action from an earlier note.
        try {
            // A position outside the list throws here and goes to the catch below, which blanks
            // the row.
            TimecardNote note = notes.get(position);

            // Only note type "D" has its own day: dateSkey is read as an eight-digit yyyyMMdd
            // value and shown with the weekday-month-day pattern in the device locale. Every other
            // type shows one fixed string resource.
            if ("D".equals(note.getNoteType())) {
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(note.getDateSkey()));
                String formattedDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date);
                holder.dateText.setText(formattedDate);
            } else holder.dateText.setText(context.getResources().getString(R.string.R_1000000000675));
            holder.notesText.setText(note.getNoteValue());
            // Every note shows the cached profile's display name, not an author stored on the
            // note.
            holder.byText.setText(AdvanceTimecardCache.getProfile().getDisplayName());
            String formattedDate;
            // lastEditTime is read as a yyyyMMddHHmmss stamp and reshown with the 24-hour or the
            // AM/PM pattern, then lowercased.
            if (use24Hour) {
                formattedDate = DateTimeUtils.reformatDate(String.valueOf(note.getLastEditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePattern, context).toLowerCase();
                holder.updatedText.setText(formattedDate);
            } else {
                formattedDate = DateTimeUtils.reformatDate(String.valueOf(note.getLastEditTime()), "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, context).toLowerCase();
                holder.updatedText.setText(formattedDate);
            }
            // findViewById returns null when the layout has no such id, so the click binding is
            // skipped in that case.
            if (holder.container != null) {
                holder.container.setOnClickListener(new TimecardClickListener(this, note));
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
            holder.dateText.setText("");
            holder.notesText.setText("");
            holder.byText.setText("");
            holder.updatedText.setText("");
            if (holder.container != null) {
                holder.container.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list.
        return notes.size();
    }

    /**
     * Caches the row's views so that rebinding a recycled row does not search the view tree again.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;
        private TextView notesText;
        private TextView byText;
        private TextView updatedText;
        private LinearLayout container;

        NoteViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dailyNotesLL);
            dateText = view.findViewById(R.id.dailyNotesDateTV);
            notesText = view.findViewById(R.id.dailyNotesTV);
            byText = view.findViewById(R.id.dailyNotesByTV);
            updatedText = view.findViewById(R.id.dailyNotesLastUpdatedTV);
        }
    }

    /**
     * Implemented by the caller to react when the user picks a note.
     */
    public interface OnNoteClickListener {
        void onNoteSelected(TimecardNote note);
    }
}
