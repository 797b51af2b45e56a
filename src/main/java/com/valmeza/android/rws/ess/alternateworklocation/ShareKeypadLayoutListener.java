package com.valmeza.android.rws.ess.alternateworklocation;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.valmeza.android.commons.CommonUtils;

/**
 * Class to listen on to the layout changes that occur on showing/hiding of the the keypad
 *
 */
class ShareKeypadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final ESSAddShareRequestContents contents;
	
	ShareKeypadLayoutListener(ESSAddShareRequestContents contents) {
		this.contents = contents;
	}

	@Override
	public void onGlobalLayout() { 
        // Called on every layout pass, not only on keypad changes, so the selection may be reset
        // often.
        Rect r = new Rect(); 

        contents.contentView.getWindowVisibleDisplayFrame(r); 
        // The root view height stands for the full screen height.
        int screenHeight = contents.contentView.getRootView().getHeight(); 

        // r.bottom is the position above soft keypad or device button. 
        // if keypad is shown, the r.bottom is smaller than that before. 
        int keypadHeight = screenHeight - r.bottom;

        Log.d(ESSAddShareRequestContents.TAG, "keypadHeight = " + keypadHeight); 

        // E.g. a 2000 pixel screen with frame bottom 1200 gives 800, above 300, so the keypad
        // counts as open.
        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height. 
            // keyboard is opened
			String currentNotes = contents.notesField.getText().toString();
			// The cursor moves to the end of non-blank notes when the keypad opens; on close it
			// returns to the start.
			if (!CommonUtils.isBlank(currentNotes)) {
				contents.notesField.setSelection(currentNotes.length());
			}
        } 
        else { 
            // keyboard is closed 
			contents.notesField.setSelection(0);
        } 
	}
}
