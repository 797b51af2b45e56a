/*
 * On click, hides the keyboard and then asks the notes activity to save and close.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class NotesSaveListener implements View.OnClickListener {

	final ESSAddMyNotes notes;

	NotesSaveListener(ESSAddMyNotes notes) {
		this.notes = notes;
	}

	@Override
	public void onClick(View view) {
		notes.hideKeyboard();
		notes.saveAndClose();
	}
}
