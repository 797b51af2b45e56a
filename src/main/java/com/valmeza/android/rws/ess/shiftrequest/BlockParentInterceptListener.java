/*
 * Touch listener that stops the notes text field's parent from intercepting touch events, so
 * gestures reach the field; returning false lets normal handling continue.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.MotionEvent;
import android.view.View;

class BlockParentInterceptListener implements View.OnTouchListener
{
    final ShiftRespondFragment owner;

    BlockParentInterceptListener(ShiftRespondFragment s)
    {
        owner = s;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        owner.notesEditText.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
};
