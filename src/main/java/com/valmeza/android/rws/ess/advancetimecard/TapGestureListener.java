/*
 * Gesture callbacks that back the time card list's touch listener. A completed single tap reports
 * true so the touch listener fires its item click. A long press finds the row under the finger and
 * reports it directly to the click listener.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TimeCardListFragment.RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final TimeCardListFragment.OnRecyclerItemClickListener clickListener;


    TapGestureListener(TimeCardListFragment.RecyclerTouchListener touchListener, RecyclerView recyclerView, TimeCardListFragment.OnRecyclerItemClickListener clickListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;

    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true on the up event, and that
        // is the signal RecyclerTouchListener uses to call onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A long press over empty space, or when no listener is set, is ignored.
        if (child != null && clickListener != null) {
            clickListener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
