package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

/**
 * Listener for clearing the text in the store search field
 *
 */
class SelectStoreClearListener implements View.OnClickListener {
	
	final ESSSelectAlternateStoreActivity activity;
	
	SelectStoreClearListener(ESSSelectAlternateStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Setting empty text triggers any attached text watchers, the same as user editing.
		activity.searchEdit.setText("");
	}

}
