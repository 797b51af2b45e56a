/*
 * Records one change to a timecard note: the action type, the user who made it, when it happened,
 * and the note text before and after. Gson fills each field from its JSON key, and there are only
 * getters, so instances come from deserialization.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoteAudit implements Serializable {

    @SerializedName("actionType")
    private String actionType;

    public String getActionType() {
        return actionType;
    }

    /**
     * Boxed Long, so a missing auditTime stays null, and unboxing it to a long would throw a
     * NullPointerException.
     */
    @SerializedName("auditTime")
    private Long auditTime;

    public Long getAuditTime() {
        return auditTime;
    }

    @SerializedName("auditUserId")
    private String auditUserId;

    public String getAuditUserId() {
        return auditUserId;
    }

    @SerializedName("noteNewValue")
    private String noteNewValue;

    public String getNoteNewValue() {
        return noteNewValue;
    }

    @SerializedName("notePrevValue")
    private String notePrevValue;

    public String getNotePrevValue() {
        return notePrevValue;
    }

  @Override
  public String toString() {
    // The output has no class name, only braces around the five fields.
    return "{" +
        "notePrevValue='" + notePrevValue + '\'' +
        ", noteNewValue='" + noteNewValue + '\'' +
        ", actionType='" + actionType + '\'' +
        ", auditUserId='" + auditUserId + '\'' +
        ", auditTime=" + auditTime +
        '}';
  }
}
