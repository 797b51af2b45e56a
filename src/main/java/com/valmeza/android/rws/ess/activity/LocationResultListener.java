package com.valmeza.android.rws.ess.activity;

import com.google.gson.JsonObject;

/**
 * Callbacks for a JSON response: one each for success, failure and completion.
 */
public interface LocationResultListener {
	public void onSuccess(JsonObject successResponse);
	public void onFailure(JsonObject failureResponse);
	public void onComplete(JsonObject response);
}
