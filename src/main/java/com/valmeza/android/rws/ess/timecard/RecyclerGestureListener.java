package com.valmeza.android.rws.ess.timecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gesture callbacks for the audits list. It detects taps and reports long presses.
 */
class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AuditsFragment.RecyclerItemTouchListener listener;
    final RecyclerView recyclerView;
    final AuditsFragment.OnItemClickListener listener1;

    RecyclerGestureListener(AuditsFragment.RecyclerItemTouchListener recyclerItemTouchListener, RecyclerView recyclerView1, AuditsFragment.OnItemClickListener onItemClickListener) {
        listener = recyclerItemTouchListener;
        recyclerView = recyclerView1;
        listener1 = onItemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report the tap, which
        // RecyclerItemTouchListener treats as a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press outside every child view is ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener1 != null) {
            listener1.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
