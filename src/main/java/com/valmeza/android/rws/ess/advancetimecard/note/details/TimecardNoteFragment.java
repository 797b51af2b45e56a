/*
 * Shows a timecard note read-only: its type as one of two radio buttons, its date and its text.
 * newInstance stores the title with setValue and the note in the arguments. onCreateView reads the
 * note back, disables both buttons, checks the one that matches the type, formats the date and
 * fills the text field.
 */
package com.valmeza.android.rws.ess.advancetimecard.note.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valmeza.android.rws.ess.advancetimecard.punch.details.EditPunchFragment;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

public class TimecardNoteFragment extends EssValueFragment {
    /**
     * The tag names EditPunchFragment, so log lines from this fragment appear under that class's
     * name.
     */
    private static final String LOG_TAG = "$" + EditPunchFragment.class.getSimpleName() + "$";

    private RadioGroup noteTypeGroup;
    private RadioButton weeklyRadio;
    private RadioButton dailyRadio;
    private TextView dateView;
    private EditText noteEdit;
    private TimecardNote noteData;

    public static TimecardNoteFragment newInstance(String title, TimecardNote note) {
        TimecardNoteFragment fragment = new TimecardNoteFragment();
        fragment.setValue(title);
        // The note goes in the fragment arguments, so a fragment the framework recreates has it too.
        Bundle args = new Bundle();
        args.putSerializable("SELECTED_NOTE_DATA", note);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        noteTypeGroup = view.findViewById(R.id.rgNoteType);
        weeklyRadio = view.findViewById(R.id.rbWeeklyNote);
        dailyRadio = view.findViewById(R.id.rbDailyNote);
        dateView = view.findViewById(R.id.tvDate);
        noteEdit = view.findViewById(R.id.etNote);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.ess_fragment_note_detail, container, false);
        try {
            bindViews(fragmentView);
            noteData = (TimecardNote) getArguments().getSerializable("SELECTED_NOTE_DATA");
            // Both buttons are made unfocusable, unclickable and disabled so the user cannot
            // change the note type. Only the setChecked calls below change them.
            dailyRadio.setFocusable(false);
            dailyRadio.setClickable(false);
            dailyRadio.setEnabled(false);

            weeklyRadio.setFocusable(false);
            weeklyRadio.setClickable(false);
            weeklyRadio.setEnabled(false);

            // Only "D" and "W" check a button, and any other type leaves both unchecked. A null
            // note or note type throws here, inside the try, and the error is logged.
            switch (noteData.getNoteType()) {
                case "D":
                    dailyRadio.setChecked(true);
                    weeklyRadio.setChecked(false);
                    break;
                case "W":
                    weeklyRadio.setChecked(true);
                    dailyRadio.setChecked(false);
                    break;
            }

            // The numeric dateSkey is turned into its decimal string and parsed as yyyyMMdd, so it
            // must be eight digits with the year first. It is then reformatted with the app's
            // month-day-comma-year pattern.
            dateView.setText(DateTimeUtils.reformatDate(String.valueOf(noteData.getDateSkey()), "yyyyMMdd", AppGlobals.monthDayCommaYearPattern, getActivity()));
            noteEdit.setText(noteData.getNoteValue());
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        // The inflated view is returned even if filling it failed, so the screen still opens,
        // possibly with empty fields.
        return fragmentView;
    }
}
