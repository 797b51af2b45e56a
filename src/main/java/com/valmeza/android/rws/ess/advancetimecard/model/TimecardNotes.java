/*
 * Wraps the text of timecard notes in one notes string, read from the notes JSON key and
 * replaceable through setNotes.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimecardNotes implements Serializable {

    @SerializedName("notes")
    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

}
