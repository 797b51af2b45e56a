/*
 * Gesture callbacks for the audits list's GestureDetector. A single tap-up returns true, which
 * makes RecyclerItemTouchListener report a click, and a long press on a row calls onItemLongClick
 * with that row's position.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AuditsFragment.RecyclerItemTouchListener touchListener;
    final RecyclerView recyclerView;
    final AuditsFragment.OnItemClickListener itemListener;

    RecyclerGestureListener(AuditsFragment.RecyclerItemTouchListener touchListener, RecyclerView recyclerView, AuditsFragment.OnItemClickListener itemListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the tap's up event,
        // and that return value is what triggers onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press outside any row finds no child and is ignored, as is one made with no item
        // listener set.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && itemListener != null) {
            itemListener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
