/*
 * Back button listener for the store selection screen. It runs the activity's onBackPressed
 * handling and then calls finish, whichever view was clicked.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

/**
 * Listener for back button to store selection screen
 *
 */
class SelectStoreBackListener implements View.OnClickListener {
	
	final ESSSelectAlternateStoreActivity activity;
	
	SelectStoreBackListener(ESSSelectAlternateStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
		activity.finish();
	}

}
