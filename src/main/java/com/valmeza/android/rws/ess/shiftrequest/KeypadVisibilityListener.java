package com.valmeza.android.rws.ess.shiftrequest;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The save button is hidden while the soft keyboard takes up screen space.
 */
class KeypadVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ShiftRespondFragment owner;

    KeypadVisibilityListener(ShiftRespondFragment s)
    {
        owner = s;
    }

    @Override
    public void onGlobalLayout()
    {
        Rect r = new Rect();

        owner.contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = owner.contentView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;

        Log.d(ShiftRespondFragment.TAG, "keypadHeight = " + keypadHeight);

        // The threshold is 15% of the height, which is 288 of 1920, so a small navigation bar
        // alone keeps the button visible.
        if (keypadHeight > screenHeight * 0.15)
        {
            // keyboard opened
            owner.saveButton.setVisibility(View.GONE);
        }
        else
        {
            // keyboard closed
            owner.saveButton.setVisibility(View.VISIBLE);
        }
    }
}
