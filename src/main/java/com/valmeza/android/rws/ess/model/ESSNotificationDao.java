/*
 * Serializable holder for one string mapped by Gson to the JSON key REGISTRATION_ID; the field
 * keeps that upper-case name, and its accessors only store and return it.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSNotificationDao implements Serializable {

    @SerializedName("REGISTRATION_ID")
    private String REGISTRATION_ID;

    public String getREGISTRATION_ID() {
		return REGISTRATION_ID;
	}

	public void setREGISTRATION_ID(String REGISTRATION_ID) {
		this.REGISTRATION_ID = REGISTRATION_ID;
	}

}
