/*
 * Closes the soft keyboard when the user presses the Done action in the advertise fragment's
 * search field.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AdvertiseShiftRequestFragment fragment;

    SearchEditorActionListener(AdvertiseShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard();
            handled = true;
        }
        // True is returned only for Done, which marks that action as consumed; other actions
        // return false, so their default handling still runs.
        return handled;
    }
}
