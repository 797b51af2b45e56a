/*
 * Returns true from onSingleTapUp, so GestureDetector.onTouchEvent reports a tap's up event as
 * handled; RecyclerItemClickListener checks exactly that result.
 */
package com.valmeza.android.rws.ess.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener owner;

    SingleTapListener(RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
