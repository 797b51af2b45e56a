package com.valmeza.android.rws.ess.activity;

import com.google.gson.JsonObject;

/**
 * Callbacks for the JSON responses of the setup data, the unit search and the resource control list.
 */
public interface LocationResultListener {
	public void onSetupData(JsonObject response);
	public void onUnitSearchResult(JsonObject response);
	public void onResourceControlList(JsonObject response);
}
