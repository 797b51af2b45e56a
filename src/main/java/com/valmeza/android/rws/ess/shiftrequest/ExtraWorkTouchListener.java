/*
 * On every touch, lets the notes view's parent intercept touch events again, then returns false so
 * the touch is not consumed and normal handling goes on.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.MotionEvent;
import android.view.View;

class ExtraWorkTouchListener implements View.OnTouchListener {
    final ESSAddExtraWorkRequest request;

    ExtraWorkTouchListener(ESSAddExtraWorkRequest essaddextraworkrequest)
    {
        request = essaddextraworkrequest;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        request.notesView.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
