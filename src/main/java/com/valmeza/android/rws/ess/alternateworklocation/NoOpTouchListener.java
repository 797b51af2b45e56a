/*
 * Returns false for every touch, so the RecyclerView keeps its normal handling. The stored owner
 * is never read here.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
	
	final SwipeUpTouchListener owner;
	
	NoOpTouchListener(SwipeUpTouchListener owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
