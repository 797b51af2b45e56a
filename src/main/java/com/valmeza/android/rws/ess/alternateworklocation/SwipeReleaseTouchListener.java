/*
 * First stage of the swipe-tab touch chain. attachCancelListener sets it on each frame drawn
 * mid-swipe while the tab is hidden, so it holds the latest frame's dX and draw arguments. When
 * the finger lifts or the gesture is cancelled, it decides whether the tab stays open.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;

class SwipeReleaseTouchListener implements View.OnTouchListener {
	
	final SwipeActionCallback owner;
	
	final float dX;
	final Canvas canvas;
	final RecyclerView recyclerView;
	final RecyclerView.ViewHolder viewHolder;
	final float dY;
	final int actionState;
	final boolean isCurrentlyActive;

	SwipeReleaseTouchListener(SwipeActionCallback owner, float dX, Canvas canvas,
			RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY,
			int actionState, boolean isCurrentlyActive) {
		this.owner = owner;
		this.dX = dX;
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
			// Setting swipeBack on release or cancel makes convertToAbsoluteDirection return 0, so
			// the row is not swiped away.
			owner.swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
			if (owner.swipeBack) {
				// For example, a release at dX -300 opens the tab. At dX -200 the state is left as
				// it was, and no down listener is attached.
				if (dX < -250) {
					owner.swipeState = SwipeState.RIGHT_VISIBLE;
				}

				if (owner.swipeState != SwipeState.GONE) {
					owner.attachDownListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
					owner.setChildrenClickable(recyclerView, false);
				}
			}
		} catch (Exception ex) {
			AppLog.error(SwipeActionCallback.LOG_TAG, ex);
		}
		return false;
	}
}
