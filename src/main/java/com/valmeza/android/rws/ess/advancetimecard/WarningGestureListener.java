/*
 * Gesture callbacks for a warnings RecyclerView. Returning true on single-tap-up is what makes
 * RecyclerClickListener report a click. A long press finds the row under the touch point and
 * reports its position to onItemLongClick.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class WarningGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WarningsFragment.RecyclerClickListener touchListener;
    final RecyclerView recyclerView;
    final WarningsFragment.OnWarningClickListener clickListener;

    WarningGestureListener(WarningsFragment.RecyclerClickListener touchListener, RecyclerView recyclerView, WarningsFragment.OnWarningClickListener clickListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // findChildViewUnder returns null when the press misses every row, and nothing is reported
        // then.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null) {
            clickListener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
