/*
 * Holds one shift note read by Gson from JSON, with the note's type, text, day, owner and last
 * edit as separate fields. It extends ESSResponseData, and Gson also fills fields declared in
 * superclasses, so the JSON for a note can carry these keys together with the parent's. Each field
 * has one getter and one setter that only read or write it.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSShiftNotes extends ESSResponseData implements Serializable {
    /**
     * noteTypeId and noteType are separate fields, an int and a String. Each is bound to its own
     * JSON key, and neither is derived from the other here.
     */
    @SerializedName("noteTypeId")
    private int noteTypeId ;
    @SerializedName("noteType")
    private String noteType ;
    @SerializedName("ownerId")
    private int ownerId ;
    @SerializedName("noteId")
    private int noteId;
    @SerializedName("noteText")
    private String noteText ;
    /**
     * noteDay and lastUpdateTime are longs and default to 0 when their keys are absent. Int ids
     * such as ownerId and noteId default to 0 in the same way.
     */
    @SerializedName("noteDay")
    private long noteDay ;
    @SerializedName("lastUser")
    private String lastUser ;
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime ;
    /**
     * iterationType and weekInd are plain ints copied as received. This class does not check or
     * interpret their values.
     */
    @SerializedName("iterationType")
    private int iterationType ;
    @SerializedName("weekInd")
    private int weekInd ;
    @SerializedName("genShiftId")
    private int genShiftId ;
    @SerializedName("postedBy")
    private String postedBy ;
    @SerializedName("unitId")
    private String unitId;


    public int getNoteTypeId() {
        return noteTypeId;
    }

    public String getNoteType() {
        return noteType;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getNoteId() {
        return noteId;
    }

    public String getNoteText() {
        return noteText;
    }

    public long getNoteDay() {
        return noteDay;
    }

    public String getLastUser() {
        return lastUser;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getIterationType() {
        return iterationType;
    }

    public int getWeekInd() {
        return weekInd;
    }

    public int getGenShiftId() {
        return genShiftId;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setNoteTypeId(int noteTypeId) {
        this.noteTypeId = noteTypeId;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setNoteDay(long noteDay) {
        this.noteDay = noteDay;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setIterationType(int iterationType) {
        this.iterationType = iterationType;
    }

    public void setWeekInd(int weekInd) {
        this.weekInd = weekInd;
    }

    public void setGenShiftId(int genShiftId) {
        this.genShiftId = genShiftId;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
