/*
 * Hooks the swipe overlay into RecyclerView drawing: each onDraw pass hands the canvas to
 * SwipeActionCallback.drawSwipeOverlay. RecyclerView calls onDraw before drawing the item views,
 * so anything the callback paints lies beneath the rows.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

class ItemDecorationDrawer extends RecyclerView.ItemDecoration {
    final ESSEditAlternateWorkLocationRequestActivity activity;
    final SwipeActionCallback drawer;

    ItemDecorationDrawer(ESSEditAlternateWorkLocationRequestActivity essEditAlternateWorkLocationRequestActivity, SwipeActionCallback localSwipeCallbacksClass) {
        super();
        this.activity = essEditAlternateWorkLocationRequestActivity;
        this.drawer =localSwipeCallbacksClass;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        this.drawer.drawSwipeOverlay(canvas);
    }
}
