package com.valmeza.android.rws.ess.alternateworklocation;

/**
 * Whether a swiped row's action tab is hidden or held open at the right.
 */
enum SwipeState {
	GONE,
	RIGHT_VISIBLE
}
