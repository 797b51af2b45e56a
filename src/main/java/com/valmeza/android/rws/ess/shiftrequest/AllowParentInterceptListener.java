/*
 * Touch listener that lets the parent of the notes text field intercept touch events again;
 * returning false leaves the event to the touched view's normal handling.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.MotionEvent;
import android.view.View;

class AllowParentInterceptListener implements View.OnTouchListener
{
    final ShiftRespondFragment owner;

    AllowParentInterceptListener(ShiftRespondFragment s)
    {
        owner = s;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        owner.notesEditText.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
};
