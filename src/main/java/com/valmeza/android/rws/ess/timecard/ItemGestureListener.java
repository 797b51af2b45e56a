/*
 * Turns gestures on timecard list rows into callbacks. A long press finds the child view under the
 * touch point and reports it, with its position, to the item listener, while a single tap is only
 * reported as handled.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TimecardFragment.ItemTouchListener touchListener;
    final RecyclerView recyclerView;
    final TimecardFragment.OnItemClickListener itemListener;

    ItemGestureListener(TimecardFragment.ItemTouchListener touchListener, RecyclerView recyclerView, TimecardFragment.OnItemClickListener itemListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the GestureDetector report the tap, and
        // ItemTouchListener.onInterceptTouchEvent relies on that to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View childView = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && this.itemListener != null) {
            this.itemListener.onItemLongClick(childView, this.recyclerView.getChildPosition(childView));
        }

    }
}
