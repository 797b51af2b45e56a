/*
 * Immutable pair of a find-work update flag and a response message, set once in the constructor
 * and read through getters; Gson maps both under JSON keys equal to their field names.
 */
package com.valmeza.android.rws.ess.tablet.schedule.payload;

import com.google.gson.annotations.SerializedName;

public class FindWorkResponse {

    @SerializedName("isUpdateFindWork")
    private boolean isUpdateFindWork;

    @SerializedName("respMessage")
    private String respMessage;

    public FindWorkResponse(boolean isUpdateFindWork, String respMessage)
    {
        this.isUpdateFindWork = isUpdateFindWork;
        this.respMessage = respMessage;
    }

    public String getRespMessage() { return respMessage; }

    public boolean isUpdateFindWork() { return isUpdateFindWork; }
}
