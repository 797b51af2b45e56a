/*
 * Runs on the UI thread once person details are stored, asking the activity to redraw its shift
 * view.
 */
package com.valmeza.android.rws.ess.shiftrequest;

class RefreshRequestsRunnable implements Runnable {

    final LoadRequestsRunnable parent;

    RefreshRequestsRunnable(final LoadRequestsRunnable pRef) {
        parent = pRef;
    }


    @Override
    public void run() {
        parent.requestActivity.refreshShiftView(true);
    }
}
