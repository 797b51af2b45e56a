/*
 * Holds the meta block of a product URL response as three Strings, each bound to its JSON key by
 * @SerializedName.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSProductUrlMetaData implements Serializable {


	@SerializedName("logMessage")
	private String logMessage;

	@SerializedName("message")
	private String message;

	/**
	 * status is kept as text; Gson reads a numeric status in the JSON as its string form.
	 */
	@SerializedName("status")
	private String status;

	public String getLogMessage() { return logMessage; }

	public String getMessage() {
		return message;
	}

	public String getStatus() { return status; }

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public void setMessage(String message) { this.message = message; }

	public void setStatus(String status) { this.status = status; }
}
