/*
 * Immutable result of a schedule update: an update flag, a title, a message and a failure flag,
 * set once and serialized by Gson under their field names.
 */
package com.valmeza.android.rws.ess.tablet.schedule.payload;

import com.google.gson.annotations.SerializedName;

public class ScheduleUpdateResponse {

    @SerializedName("title")
    private String title;

    @SerializedName("isUpdateSchedule")
    private boolean isUpdateSchedule;

    @SerializedName("respMessage")
    private String respMessage;

    @SerializedName("isFailure")
    private boolean isFailure;

    /**
     * Argument order differs from field order: the update flag comes first, then title and
     * message, then isFailure.
     */
    public ScheduleUpdateResponse(boolean isUpdateSchedule, String strTitle, String strMessage, boolean isFailure)
    {
        this.title = strTitle;
        this.isUpdateSchedule = isUpdateSchedule;
        this.respMessage = strMessage;
        this.isFailure = isFailure;
    }

    public String getRespMessage() { return respMessage; }

    public String getTitle() { return title; }

    public boolean isFailure() { return isFailure; }

    public boolean isUpdateSchedule() { return isUpdateSchedule; }

}
