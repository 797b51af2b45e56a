/*
 * Closes its cell with an animated transition by zeroing the offset and calling moveTo(0).
 * RUISlidingCell posts it after an expanded release, and any exception is printed.
 */
package com.valmeza.android.reflexisui.SlidingCell;

import androidx.transition.TransitionManager;

class ResetSlideRunnable implements Runnable {
    final RUISlidingCell cell;

    ResetSlideRunnable(RUISlidingCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        try {
            TransitionManager.beginDelayedTransition(cell);
            cell.offset = 0;
            cell.moveTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
