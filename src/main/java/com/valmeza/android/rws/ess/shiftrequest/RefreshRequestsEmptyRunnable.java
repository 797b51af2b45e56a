/*
 * Runs on the UI thread after a load that found no person IDs, asking the activity to redraw its
 * shift view.
 */
package com.valmeza.android.rws.ess.shiftrequest;

class RefreshRequestsEmptyRunnable implements Runnable {

    final LoadRequestsRunnable parent;

    RefreshRequestsEmptyRunnable(final LoadRequestsRunnable pRef) {
        parent = pRef;
    }

    @Override
    public void run() {
        parent.requestActivity.refreshShiftView(true);
    }
}
