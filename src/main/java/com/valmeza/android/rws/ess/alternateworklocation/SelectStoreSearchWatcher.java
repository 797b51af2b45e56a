/*
 * After each edit, passes the search field's full current text to the store adapter's filter, so
 * the store list narrows as the user types.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the store list of ESSSelectAlternateStoreActivity by the typed text.
 */
class SelectStoreSearchWatcher implements TextWatcher {
	final ESSSelectAlternateStoreActivity activity;

	SelectStoreSearchWatcher(ESSSelectAlternateStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Android's Filter does the filtering off the calling thread and publishes the result
		// later.
		activity.storeAdapter.getFilter().filter(s.toString());
	}
}
