/*
 * When run, calls moveTo(500) on its cell; RUISlidingCell posts it after a height change.
 */
package com.valmeza.android.reflexisui.SlidingCell;

class DelayedLayoutRunnable implements Runnable {
    final RUISlidingCell cell;

    DelayedLayoutRunnable(RUISlidingCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.moveTo(500);
    }
}
