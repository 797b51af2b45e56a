package com.valmeza.android.rws.ess.alternateworklocation;

/**
 * A plain class rather than an interface; callers subclass it and override onSwipeAction.
 */
public class SwipeActionListener {
	
	/**
	 * Callback when the swipe action is complete; subclasses must override it
	 * @param position The position of the list item that is swiped
	 */
	public void onSwipeAction(int position) {
		throw null;
	}
}
