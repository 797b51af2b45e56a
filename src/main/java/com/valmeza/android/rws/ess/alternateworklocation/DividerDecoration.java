/*
 * RecyclerView decoration that draws nothing itself. It delegates each onDraw pass to the
 * SwipeActionCallback's drawSwipeOverlay, so the overlay is painted beneath the item views.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

class DividerDecoration extends RecyclerView.ItemDecoration
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;
    final SwipeActionCallback divider;

    DividerDecoration(final ESSAlternateWorkLocationRequestDetailsActivity activity, final SwipeActionCallback divider)
    {
        this.activity = activity;
        this.divider = divider;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
    {
        this.divider.drawSwipeOverlay(c);
    }
}
