/*
 * Final stage of the swipe-tab touch chain, installed by SwipeDownTouchListener when a new touch
 * starts while the tab is open. On ACTION_UP it draws the row back at offset 0 and replaces itself
 * with a NoOpTouchListener. It then restores child clickability and clears the owner's swipe
 * state.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;

class SwipeUpTouchListener implements View.OnTouchListener {

	final SwipeActionCallback owner;
	final Canvas canvas;
	final RecyclerView recyclerView;
	final RecyclerView.ViewHolder viewHolder;
	final float dY;
	final int actionState;
	final boolean isCurrentlyActive;

	SwipeUpTouchListener(SwipeActionCallback owner, Canvas canvas, RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, float dY, int actionState,
			boolean isCurrentlyActive) {
		this.owner = owner;
		this.canvas = canvas;
		this.recyclerView = recyclerView;
		this.viewHolder = viewHolder;
		this.dY = dY;
		this.actionState = actionState;
		this.isCurrentlyActive = isCurrentlyActive;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.drawDefaultChild(canvas, recyclerView, viewHolder, 0F, dY, actionState, isCurrentlyActive);
				// release the touch listener
				recyclerView.setOnTouchListener(new NoOpTouchListener(this));
				owner.setChildrenClickable(recyclerView, true);
				owner.swipeBack = false;
				// The action fires only when the lift point lies inside buttonRect, and
				// drawSwipeBackground keeps buttonRect non-null only while the tab is
				// RIGHT_VISIBLE.
				if (owner.actionListener != null && owner.buttonRect != null && owner.buttonRect.contains(event.getX(), event.getY())
						&& owner.swipeState == SwipeState.RIGHT_VISIBLE) {
					owner.actionListener.onSwipeAction(viewHolder.getAdapterPosition());
				}

				// After this reset, drawSwipeOverlay draws nothing until onChildDraw records a
				// view holder again.
				owner.swipeState = SwipeState.GONE;
				owner.currentViewHolder = null;
			}
		} catch (Exception ex) {
			AppLog.error(SwipeActionCallback.LOG_TAG, ex);
		}
		return false;
	}
}
