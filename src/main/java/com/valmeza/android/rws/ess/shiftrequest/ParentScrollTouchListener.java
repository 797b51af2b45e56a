/*
 * Stops the parent of the request's notes view from intercepting touch events on each touch;
 * returning false lets the view still handle the event itself.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.MotionEvent;
import android.view.View;

class ParentScrollTouchListener
        implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent event) {
        request.notesView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    final ESSAddExtraWorkRequest request;

    ParentScrollTouchListener(ESSAddExtraWorkRequest addExtraWorkRequest) {
        request = addExtraWorkRequest;
    }
}
