package com.valmeza.android.rws.ess.timecard;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.valmeza.android.commons.CommonUtils;

/**
 * Moves the notes cursor depending on whether the soft keyboard covers the screen.
 */
class KeypadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ESSAddMyNotes activity;

    KeypadLayoutListener(ESSAddMyNotes activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.activity.rootView.getWindowVisibleDisplayFrame(r);
        // the height of the root view
        int heightDiff = this.activity.rootView.getRootView().getHeight()
                // the visible frame size
                - r.bottom;
        Log.d(ESSAddMyNotes.TAG, "keypadHeight = " + heightDiff);
        // Example: a root height of 2000 px and a visible bottom of 1200 px give 800 px, which is
        // more than 300 px (15%), so the keyboard counts as shown.
        if (heightDiff > this.activity.rootView.getRootView().getHeight()
                * 0.15) {
            // more than 15% of the screen is covered at the bottom, so the keyboard is shown:
            // move the cursor to the end of the text
            String notesContent = this.activity.notesEdit.getText().toString();
            // Blank notes leave the cursor where it is.
            if (!CommonUtils.isBlank(notesContent)) {
                this.activity.notesEdit.setSelection(notesContent.length());
            }
        } else {
            // no keyboard is shown: move the cursor back to the start
            this.activity.notesEdit.setSelection(0);

        }

    }
}
