package com.valmeza.android.commons;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;

/**
 * A class for detection of swipe gestures, create a derived class, that implements the
 * onSwipeLeft, onSwipeRight, etc methods
 * and inject onTouch listener in the view, the swipe must occur upon
 */
public class SwipeDetector implements View.OnTouchListener  {
	
	private static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";

	Context context;
	private final GestureDetector gestureDetector;

	public SwipeDetector(Context context) {
		this.context = context;
		gestureDetector = new GestureDetector(context, new SwipeGestureListener());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) throws IllegalArgumentException {
		// A clickable view takes the down itself and gets the rest; consuming it here would
		// cancel its clicks. Any other view gets the rest only by consuming the down.
		return gestureDetector.onTouchEvent(event) && !v.isClickable();
	}

	private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();
				if (Math.abs(diffX) > Math.abs(diffY)) { // horizontal gesture
					if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
						if (diffX > 0) { // right gesture detected
							onSwipeRight();
						} else {
							onSwipeLeft();
						}
					}
				} else { // vertical gesture
					if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
						if (diffY > 0) { // down gesture detected
							onSwipeDown();
						} else {
							onSwipeUp();
						}
					}
				}
			} 
			catch (Exception e) {
				AppLog.error(LOG_TAG, e);
			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {

			return true;
		}
	}

    public void onSwipeRight() {
    	throw null;
    }
    
    public void onSwipeLeft() {
    	throw null;
    }

    public void onSwipeUp() {}

    public void onSwipeDown() {}
}
