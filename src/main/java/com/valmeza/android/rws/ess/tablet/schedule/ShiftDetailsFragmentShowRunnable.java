/*
 * When run, puts a new schedule details fragment built from the stored arguments into the shift
 * details content container, tagged with the activity's tag.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

/**
 * Shows the schedule details fragment, built from the given arguments, in the
 * shift details activity.
 */
class ShiftDetailsFragmentShowRunnable implements Runnable {
  final ESSShiftDetailsActivity activity;
  final Bundle bundle;

  ShiftDetailsFragmentShowRunnable(final ESSShiftDetailsActivity activity, final Bundle bundle) {
    this.activity = activity;
    this.bundle = bundle;
  }

  @Override
  public void run() {
    // Any exception thrown while building or committing the fragment is logged under the
    // activity's tag and swallowed, so the code that runs this never sees it.
    try {
        FragmentManager _supportFragmentManager = activity.getSupportFragmentManager();
        ESSScheduleDetailsFragment fragment = ESSScheduleDetailsFragment.newInstance(bundle);
        // replace removes whatever fragment the container held; commitAllowingStateLoss lets the
        // commit go through even after the activity has saved its state, at the cost of the change
        // not being restored.
        _supportFragmentManager.beginTransaction()
        .replace(R.id.content_shift_details, 
          fragment, 
          ESSShiftDetailsActivity.TAG)
        .commitAllowingStateLoss();
    } catch (Exception ex) {
        AppLog.error(ESSShiftDetailsActivity.TAG, ex);
    }
  }
}
