/*
 * An editor listener that saves when the keyboard's Done action fires, returning true to consume
 * it; any other action returns false, so the framework's default handling continues.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener {
    final ShiftRespondFragment owner;

    DoneActionListener(ShiftRespondFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.onSaveRequested();
            return true;
        }
        return false;
    }
}
