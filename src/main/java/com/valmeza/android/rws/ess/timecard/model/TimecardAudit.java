/*
 * Gson model for one audit entry of a timecard: the user, profile, source and time of the change,
 * with the individual ChangeAudit items under auditDetails. It has only getters, so it is fixed
 * once parsed.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TimecardAudit implements Serializable {

    @SerializedName("auditId")
    private int auditId;
    @SerializedName("auditSource")
    private String auditSource;
    @SerializedName("auditUser")
    private String auditUser;
    /**
     * A public field, so it can be changed directly despite the lack of a setter.
     */
    @SerializedName("auditUserProfileId")
    public String auditUserProfileId;
    @SerializedName("auditUserName")
    private String auditUserName;
    /**
     * A primitive long that reads 0 when the key is absent, whereas ChangeAudit keeps auditTime as
     * a Long that can be null.
     */
    @SerializedName("auditTime")
    private long auditTime;
    /**
     * null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("auditDetails")
    private ArrayList<ChangeAudit> auditDetails;

    public ArrayList<ChangeAudit> getAuditDetails() {
        return auditDetails;
    }

    public int getAuditId() {
        return auditId;
    }

    public String getAuditSource() {
        return auditSource;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public String getAuditUserProfileId() {
        return auditUserProfileId;
    }
}
