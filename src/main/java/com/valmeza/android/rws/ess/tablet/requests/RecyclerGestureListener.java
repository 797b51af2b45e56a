/*
 * Gesture callbacks for a RecyclerView item touch listener. Single tap-ups are reported as
 * handled. A long press is mapped to the child view under the finger and passed to the item
 * listener with that child's position.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ESSRequestDisplayListFragment.OnItemClickListener itemListener;
    final ESSRequestDisplayListFragment.RecyclerItemClickListener touchListener;
    final RecyclerView recyclerView;

    RecyclerGestureListener(ESSRequestDisplayListFragment.RecyclerItemClickListener recyclerItemClickListener, RecyclerView recyclerView, ESSRequestDisplayListFragment.OnItemClickListener onItemClickListener) {
        this.touchListener = recyclerItemClickListener;
        this.recyclerView = recyclerView;
        this.itemListener = onItemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true marks the tap as consumed, so the owning GestureDetector's onTouchEvent
        // reports it as handled.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A press on empty space finds no child, and a null item listener is allowed; in either
        // case nothing is reported.
        if (child != null && this.itemListener != null) {
            this.itemListener.onItemLongClick(child, this.recyclerView.getChildPosition(child));
        }
    }
}
