/*
 * Holds three boolean switches and a default week offset, each read by Gson from the upper-case
 * JSON key in its annotation. ESSUicDao nests an instance of it under temporaryAvailUIOptions.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSTempAvailUicDao implements Serializable {

    /**
     * Despite their constant-style names, these are ordinary per-instance fields that Gson fills.
     * A missing key leaves a switch false.
     */
    @SerializedName("SHOW_END_DATE_FOR_ADD")
    private boolean SHOW_END_DATE_FOR_ADD;
    @SerializedName("SHOW_WEEK_UNAVAILABLE")
    private boolean SHOW_WEEK_UNAVAILABLE;
    @SerializedName("SHOW_SUMMARY_TABLE")
    private boolean SHOW_SUMMARY_TABLE;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller. It stays null when the
     * key is absent.
     */
    @SerializedName("DEF_WEEK_OFFSET")
    private String DEF_WEEK_OFFSET;

    public String getDEF_WEEK_OFFSET() {
        return DEF_WEEK_OFFSET;
    }

    public boolean isSHOW_END_DATE_FOR_ADD() {
        return SHOW_END_DATE_FOR_ADD;
    }

    public boolean isSHOW_SUMMARY_TABLE() {
        return SHOW_SUMMARY_TABLE;
    }

    public boolean isSHOW_WEEK_UNAVAILABLE() {
        return SHOW_WEEK_UNAVAILABLE;
    }

    public void setDEF_WEEK_OFFSET(String DEF_WEEK_OFFSET) {
        this.DEF_WEEK_OFFSET = DEF_WEEK_OFFSET;
    }

    public void setSHOW_END_DATE_FOR_ADD(boolean SHOW_END_DATE_FOR_ADD) {
        this.SHOW_END_DATE_FOR_ADD = SHOW_END_DATE_FOR_ADD;
    }

    public void setSHOW_SUMMARY_TABLE(boolean SHOW_SUMMARY_TABLE) {
        this.SHOW_SUMMARY_TABLE = SHOW_SUMMARY_TABLE;
    }

    public void setSHOW_WEEK_UNAVAILABLE(boolean SHOW_WEEK_UNAVAILABLE) {
        this.SHOW_WEEK_UNAVAILABLE = SHOW_WEEK_UNAVAILABLE;
    }
}
