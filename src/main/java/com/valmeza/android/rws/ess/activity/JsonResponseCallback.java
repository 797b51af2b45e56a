/*
 * ApiCallback for a JSON search response that forwards the result to the owner's context, cast to
 * LocationResultListener, through onUnitSearchResult.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

/**
 * Simple callback class for a JSON response.
 */
class JsonResponseCallback extends ApiCallback<JsonObject> {
    final LocationRequestHandler owner;

    JsonResponseCallback(LocationRequestHandler owner) {
        this.owner = owner;
    }

    /**
     * onStart sends null to the same listener method, so the listener receives null as well as the
     * real result and must handle both.
     */
    @Override
    public void onStart() {
        ((LocationResultListener) owner.context).onUnitSearchResult(null);
    }

    @Override
    public void onSuccess(JsonObject response) {
        ((LocationResultListener) owner.context).onUnitSearchResult(response);
    }
}
