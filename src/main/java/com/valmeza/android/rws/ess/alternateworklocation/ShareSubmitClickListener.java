package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.View;

/**
 * Listener for submit button
 *
 */
class ShareSubmitClickListener implements View.OnClickListener {
	
	final ESSAddShareRequestContents contents;
	
	ShareSubmitClickListener(ESSAddShareRequestContents contents) {
		this.contents = contents;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first, then the notes are returned.
		contents.hideKeyboard();
		contents.finishWithNotes();
	}
}
