/*
 * Holds a shift note's text, its note object and a cancel flag, set once in the constructor and
 * read through getters. It uses the same three JSON keys and types as ShiftNoteDraft, so both
 * serialize to the same JSON shape.
 */
package com.valmeza.android.rws.ess.tablet.schedule.payload;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSShiftNotesDao;

public class ShiftNoteRequest {

    @SerializedName("notesText")
    private String notesText;

    @SerializedName("noteDao")
    private ESSShiftNotesDao noteDao;

    @SerializedName("isCancel")
    private boolean isCancel;

    public ShiftNoteRequest(String srcText, ESSShiftNotesDao noteDao, boolean isCancel)
    {
        this.notesText = srcText;
        this.noteDao = noteDao;
        this.isCancel = isCancel;

    }

    public String getNotesText() { return notesText; }

    public ESSShiftNotesDao getNoteDao() { return noteDao; }

    public boolean isCancel() { return isCancel; }

}
