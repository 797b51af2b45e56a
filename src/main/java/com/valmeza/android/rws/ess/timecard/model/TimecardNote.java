/*
 * Gson model for one note on a timecard day, identified by personId and dateSkey and carrying a
 * type, text, last editor, edit time and a NoteAudit history. personId, dateSkey, noteType and
 * noteValue have setters, so a note can be put together in code. lastEditUserId, lastEditTime and
 * auditDetails are only read after parsing.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.advancetimecard.model.NoteAudit;

import java.io.Serializable;
import java.util.List;

public class TimecardNote implements Serializable {

    @SerializedName("personId")
    private int personId;
    @SerializedName("dateSkey")
    private int dateSkey;
    @SerializedName("noteType")
    private String noteType;
    @SerializedName("noteValue")
    private String noteValue;
    @SerializedName("lastEditUserId")
    private String lastEditUserId;
    @SerializedName("lastEditTime")
    private long lastEditTime;
    @SerializedName("auditDetails")
    private List<NoteAudit> auditDetails;

    /**
     * The parameter dateInt is stored as dateSkey.
     */
    public void setDateSkey(int dateInt) {
        this.dateSkey = dateInt;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public String getLastEditUserId() {
        return lastEditUserId;
    }

    public String getNoteType() {
        return noteType;
    }

    public String getNoteValue() {
        return noteValue;
    }

    public int getPersonId() {
        return personId;
    }

    @Override
    public String toString() {

        // Quotes the string fields in single quotes, and null fields print as null. auditDetails
        // is printed through the list's own toString.
        return "{personId=" + personId +
                ", dateSkey=" + dateSkey +
                ", noteType='" + noteType + '\'' +
                ", noteValue='" + noteValue + '\'' +
                ", lastEditUserId='" + lastEditUserId + '\'' +
                ", lastEditTime=" + lastEditTime +
                ", auditDetails=" + auditDetails +
                '}';
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public int getDateSkey() {
        return dateSkey;
    }

    public List<NoteAudit> getAuditDetails() {
        return auditDetails;
    }

    public void setNoteValue(String noteValue) {
        this.noteValue = noteValue;
    }
}
