/*
 * Back button listener for the share-request contents screen. It hides the keyboard first and then
 * runs the screen's onBackPressed.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

/**
 * Listener for back button
 *
 */
class ShareBackClickListener implements View.OnClickListener {
	
	final ESSAddShareRequestContents contents;
	
	ShareBackClickListener(ESSAddShareRequestContents contents) {
		this.contents = contents;
	}

	@Override
	public void onClick(View v) {
		contents.hideKeyboard();
		contents.onBackPressed();
	}
}
