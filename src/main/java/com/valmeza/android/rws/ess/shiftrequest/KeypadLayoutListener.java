package com.valmeza.android.rws.ess.shiftrequest;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.valmeza.android.commons.CommonUtils;

/**
 * Moves the notes cursor to the end when the soft keyboard appears, and to the start when it goes
 * away.
 */
class KeypadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ESSAddMyNotes notes;

	KeypadLayoutListener(ESSAddMyNotes notes) {
		this.notes = notes;
	}

	@Override
	public void onGlobalLayout() {

		final Rect r = new Rect();
		//r will be populated with the coordinates of your view that area still visible.
		notes.rootView.getWindowVisibleDisplayFrame(r);

		// Height below the visible frame. For example, a 2000 px root with visible bottom 1200
		// gives 800, which is over the 300 px (15%) threshold.
		int heightDiff = notes.rootView.getRootView().getHeight() - r.bottom;
		Log.d(ESSAddMyNotes.TAG, "keypadHeight = " + heightDiff);

		if (heightDiff > notes.rootView.getRootView().getHeight() * 0.15) { // if more than 15%, assume soft key pad is visible
			// adjust notesEdit cursor to end
			final String noteStr = notes.notesEdit.getText().toString();
			// Blank text leaves the cursor where it is.
			if (!CommonUtils.isBlank(noteStr)) {
				notes.notesEdit.setSelection(noteStr.length());
			}
		} else {
			notes.notesEdit.setSelection(0);
		}
	}
}
