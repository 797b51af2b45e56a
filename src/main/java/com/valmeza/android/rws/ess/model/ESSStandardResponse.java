package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's plain answer to a write: statusCode "1" for success, "-1" for a refusal, and the
 * message to show. Both are null when the JSON lacks the key.
 */
public class ESSStandardResponse implements Serializable {

    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("message")
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
