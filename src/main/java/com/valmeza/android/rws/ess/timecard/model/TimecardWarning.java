/*
 * Gson model for one timecard warning: the error code, date and time, the related punch, the
 * transaction type, and the review status, reviewer and reason. TimecardWarningAdapter reads
 * errorCode, txnTypeId and reviewStatus from it to choose a row's description and icons.
 */
package com.valmeza.android.rws.ess.timecard.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimecardWarning implements Serializable {

    @SerializedName("adjPunchId")
    private int adjPunchId;
    @SerializedName("errorDate")
    private int errorDate;
    /**
     * A String, used as the key into the error description map and compared as text against
     * "1015".
     */
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("reviewTime")
    private long reviewTime;
    @SerializedName("errorTime")
    private long errorTime;
    /**
     * The adapter shows the red alert icon only when this is exactly "N" and the awaiting-approval
     * icon otherwise.
     */
    @SerializedName("reviewStatus")
    private String reviewStatus;
    @SerializedName("reviewerName")
    private String reviewerName;
    @SerializedName("reviewReason")
    private String reviewReason;
    /**
     * 0 when the key is absent. The adapter treats 0 as having no transaction type and then falls
     * back to the error code.
     */
    @SerializedName("txnTypeId")
    private int txnTypeId;

    public int getAdjPunchId() {
        return adjPunchId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getErrorDate() {
        return errorDate;
    }

    public long getErrorTime() {
        return errorTime;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public int getTxnTypeId() {
        return txnTypeId;
    }
}
