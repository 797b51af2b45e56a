/*
 * Middle stage of the swipe-tab touch chain, which SwipeReleaseTouchListener sets on the
 * RecyclerView once the action tab is left open. It holds the canvas, the view holder and the draw
 * arguments of that swipe. On the next ACTION_DOWN it asks the owner, through
 * attachReleaseListener, to replace it with a SwipeUpTouchListener.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;

class SwipeDownTouchListener implements View.OnTouchListener {

	final SwipeActionCallback owner;
	final Canvas canvas;
	final RecyclerView recyclerView;
	final RecyclerView.ViewHolder viewHolder;
	final float dX;
	final float dY;
	final int actionState;
	final boolean isCurrentlyActive;

	SwipeDownTouchListener(SwipeActionCallback owner, Canvas canvas, RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
			boolean isCurrentlyActive) {
		this.owner = owner;
		this.canvas = canvas;
		this.recyclerView = recyclerView;
		this.viewHolder = viewHolder;
		this.dX = dX;
		this.dY = dY;
		this.actionState = actionState;
		this.isCurrentlyActive = isCurrentlyActive;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			if (event.getAction() ==  MotionEvent.ACTION_DOWN) {
				owner.attachReleaseListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			}
		} catch (Exception ex) {
			AppLog.error(SwipeActionCallback.LOG_TAG, ex);
		}
		// Returning false leaves every event to the RecyclerView's own handling, so scrolling and
		// ItemTouchHelper still see the touch.
		return false;
	}
}
