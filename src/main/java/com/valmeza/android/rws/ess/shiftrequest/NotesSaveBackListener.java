/*
 * On click, hides the keyboard first and then runs the notes activity's back-press handling.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class NotesSaveBackListener implements View.OnClickListener {

	final ESSAddMyNotes notes;

	NotesSaveBackListener(ESSAddMyNotes notes) {
		this.notes = notes;
	}

	@Override
	public void onClick(View view) {
		notes.hideKeyboard();
		notes.onBackPressed();
	}
}
