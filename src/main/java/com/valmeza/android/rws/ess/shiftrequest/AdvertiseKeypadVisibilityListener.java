/*
 * Hides the advertise fragment's save button while the soft keyboard is judged open and shows it
 * otherwise, checking again on every global layout pass of the view tree.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class AdvertiseKeypadVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdvertiseShiftRequestFragment fragment;

    AdvertiseKeypadVisibilityListener(AdvertiseShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        fragment.contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = fragment.contentView.getRootView().getHeight();
        // The visible frame ends where the keyboard starts, so the root height minus r.bottom
        // gives the keyboard height; for example, a root of 2000 and a bottom of 1400 give 600,
        // which is above the 300 threshold, so the button is hidden.
        int keypadHeight = screenHeight - r.bottom;
        Log.d(AdvertiseShiftRequestFragment.logTag, "keypadHeight = " + keypadHeight);
        // The keyboard counts as shown once it covers more than 15% of the root view.
        if (keypadHeight > screenHeight * 0.15)
            fragment.saveButton.setVisibility(View.GONE);
        else
            fragment.saveButton.setVisibility(View.VISIBLE);
    }
}
