/*
 * Turns gestures on the audit list into row callbacks. A tap is only flagged as handled, and the
 * touch listener acts on it. A long press is resolved here to the row under the finger.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AuditGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AuditsFragment.AuditItemTouchListener owner;
    final RecyclerView recyclerView;
    final AuditsFragment.AuditItemClickCallback listener;

    AuditGestureListener(AuditsFragment.AuditItemTouchListener owner, RecyclerView recyclerView, AuditsFragment.AuditItemClickCallback listener) {
       this.owner = owner;
       this.recyclerView = recyclerView;
       this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // This true is what GestureDetector.onTouchEvent returns for the tap's up event, and that
        // is what tells the touch listener to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (childView != null && listener != null) {
            listener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
        }
    }
}
