/*
 * Confirm button listener that returns the activity's current selectedStores map to the caller.
 * The map goes under the SELECTED_STORE extra with RESULT_OK, and then the activity finishes.
 * setResult runs before finish so that the result travels with the closing activity.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Listener for confirm button to store selection screen
 *
 */
class SelectStoreConfirmListener implements View.OnClickListener {

	final ESSSelectAlternateStoreActivity activity;

	SelectStoreConfirmListener(ESSSelectAlternateStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("SELECTED_STORE", activity.selectedStores);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
