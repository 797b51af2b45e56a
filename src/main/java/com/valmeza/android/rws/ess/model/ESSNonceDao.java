/*
 * Serializable holder for one string that Gson reads from the JSON key jwsResult; the getter and
 * setter only return and store it.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSNonceDao implements Serializable {
	@SerializedName("jwsResult")
	private String jwsResult;

	public String getJwsResult() {
		return jwsResult;
	}

	public void setJwsResult(String jwsResult) {
		this.jwsResult = jwsResult;
	}
}
