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
		// updateContents runs first so back handling sees the current field values.
		contents.updateContents();
		contents.onBackPressed();
	}
}
