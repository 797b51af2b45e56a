/*
 * Applies a date picked in the timecard date picker to the notes fragment. The picker delivers
 * yyyyMMdd text. The callback shows that date in the display pattern, stores it as the note's
 * integer date key, and makes the note the global selected timecard. For notes of type "D",
 * formattedDate keeps the day itself, and existing "D" notes on that day trigger a confirm-edit
 * dialog. For any other type, formattedDate becomes the start of that day's week.
 */
package com.valmeza.android.rws.ess.timecard;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimecardDatePickerPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DateSelectionCallback implements TimecardDatePickerPopup.OnDateSelectedListener {
    final AddTimecardNotesFragment fragment;

    DateSelectionCallback(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String selectedDate) {
        try {
            // A picker result can arrive after the fragment is detached; skipping then avoids
            // getString and getActivity failing on a missing host.
            if (fragment.isAdded() && fragment.getActivity() != null) {
                Date parsedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(selectedDate);
                String displayDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(parsedDate);
                fragment.dateText.setText(displayDate);
                // The key is the eight-digit yyyyMMdd text parsed as an int, so it fits easily and
                // orders the same way as the dates.
                fragment.currentNote.setDateSkey(Integer.parseInt(selectedDate));
                AppGlobals.selectedTimecard = fragment.currentNote;

                try {
                    if (fragment.noteType.equals("D")) {
                        // Parsing the display text back and reformatting it turns it into yyyyMMdd
                        // again for formattedDate.
                        fragment.formattedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(displayDate));

                        if (!CommonUtils.isListEmpty(fragment.existingNotes) && fragment.existingNotes.size() > 0) {
                            Calendar cal2 = Calendar.getInstance();
                            cal2.set(Calendar.HOUR_OF_DAY, 0);
                            cal2.set(Calendar.MINUTE, 0);
                            cal2.set(Calendar.SECOND, 0);
                            cal2.set(Calendar.MILLISECOND, 0);

                            for (int i = 0; i < fragment.existingNotes.size(); i++) {
                                try {
                                    fragment.date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(fragment.existingNotes.get(i).getDateSkey()));

                                    // A note matches only when its own type is "D" and its key
                                    // parses to the same instant as the displayed date.
                                    if ("D".equals(fragment.existingNotes.get(i).getNoteType()) && fragment.date.equals(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(displayDate))) {
                                        fragment.selectedNoteIndex = i;
                                        // Each match opens a confirm dialog and records its index
                                        // for ConfirmDateClickListener; with several matches the
                                        // index ends on the last one.
                                        fragment.showConfirmDialog(fragment.getString(R.string.R_1000000000810), fragment.getString(R.string.R_1000000000811) + DateTimeUtils.reformatDate(String.valueOf(fragment.existingNotes.get(i).getDateSkey()), "yyyyMMdd", AppGlobals.datePattern, fragment.getActivity()));
                                    }
                                } catch (ParseException e) {
                                    // A malformed key in one note is printed and skipped, and the
                                    // scan goes on with the next note.
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Snapping to the week start means every day of one week yields the same
                        // formattedDate for non-"D" notes.
                        fragment.formattedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfWeek(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(displayDate)));
                    }
                } catch (Exception exception) {
                    // On failure here, the displayed date, the date key and the global selected
                    // timecard have already been updated.
                    AppLog.error(AddTimecardNotesFragment.TAG, exception);
                }
            }
        } catch (Exception exception) {
            AppLog.error(AddTimecardNotesFragment.TAG, exception);
        }
    }
}
