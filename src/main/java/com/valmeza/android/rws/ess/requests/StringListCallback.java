/*
 * Continues the add-request activity once a string list loads by setting up its view; the list
 * contents are not used here.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;

class StringListCallback extends ApiCallback<ArrayList<String>> {
	final ESSAddRequestActivity activity;

	StringListCallback(ESSAddRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ArrayList<String> list) {
		activity.setupView();
	}
}
