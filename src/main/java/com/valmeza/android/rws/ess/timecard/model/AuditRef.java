/*
 * Gson model that carries only the auditId of one audit; Punch keeps a list of these.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuditRef implements Serializable {

    @SerializedName("auditId")
    private int auditId;

    public int getAuditId() {
        return auditId;
    }
}
