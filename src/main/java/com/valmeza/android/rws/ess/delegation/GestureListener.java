/*
 * Feeds the detector behind DelegationFragment.RecyclerItemClickListener. Every single tap up is
 * reported as handled, which lets that class fire onItemClick. On a long press it finds the row
 * under the finger and calls onItemLongClick with that row's position.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final DelegationFragment.RecyclerItemClickListener owner;
    final RecyclerView recyclerView;
    final DelegationFragment.ItemClickListener listener;

    GestureListener(DelegationFragment.RecyclerItemClickListener owner, RecyclerView recyclerView, DelegationFragment.ItemClickListener listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Presses between rows, or made while no listener is set, are ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }

}
