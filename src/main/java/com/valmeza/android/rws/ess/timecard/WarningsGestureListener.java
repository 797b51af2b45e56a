/*
 * Gesture callbacks for the GestureDetector inside WarningsFragment.RecyclerItemClickListener.
 * onSingleTapUp marks every tap as handled, which is what lets the touch listener fire
 * onItemClick. onLongPress finds the row under the press and passes it and its position to
 * onItemLongClick.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class WarningsGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WarningsFragment.RecyclerItemClickListener touchListener;
    final RecyclerView recyclerView;
    final WarningsFragment.ItemClickCallback itemListener;

    WarningsGestureListener(WarningsFragment.RecyclerItemClickListener touchListener, final RecyclerView recyclerView, final WarningsFragment.ItemClickCallback listener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.itemListener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The true result becomes the detector's onTouchEvent result for taps.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A press outside every row finds no child and reports nothing.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && itemListener != null) {
            itemListener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
        }
    }
}
