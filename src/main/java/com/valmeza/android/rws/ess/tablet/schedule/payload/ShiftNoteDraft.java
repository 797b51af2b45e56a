/*
 * Holds a shift note's text, its note object and a cancel flag, set once in the constructor; with
 * no getters, the values are reachable only through Gson or reflection.
 */
package com.valmeza.android.rws.ess.tablet.schedule.payload;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;

public class ShiftNoteDraft {
    @SerializedName("notesText")
    private String notesText;

    @SerializedName("noteDao")
    private ESSShiftNotesDao noteDao;

    @SerializedName("isCancel")
    private boolean isCancel;

    public ShiftNoteDraft(String srcText, ESSShiftNotesDao noteDao, boolean isCancel)
    {
        this.notesText = srcText;
        this.noteDao = noteDao;
        this.isCancel = isCancel;

    }
}
