/*
 * Dialog button handler that returns result code 9999, with a MOCKAPP_CHECK extra set to true, to
 * the caller. It also hides the activity's progress bar and finishes the activity.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

class MockAppCheckClickListener implements DialogInterface.OnClickListener {
    MockAppCheckClickListener(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent checkMockAppIntent = new Intent();
        checkMockAppIntent.putExtra("MOCKAPP_CHECK", true);
        // setResult has to run before finish; a result set after the activity finishes is not
        // delivered to the caller.
        this.activity.setResult(9999, checkMockAppIntent);
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.finish();
    }

    final GeoLocationActivity activity;
}
