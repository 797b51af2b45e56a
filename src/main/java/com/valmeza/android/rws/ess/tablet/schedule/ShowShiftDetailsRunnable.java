/*
 * Runnable that shows an ESSOtherShiftDetailsFragment, built from the given bundle, in the details
 * activity's content area. Any exception during the transaction is logged rather than thrown to
 * the caller.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.ESSOtherShiftDetailsFragment;
import com.reflexisinc.reflexisess42.R;

class ShowShiftDetailsRunnable implements Runnable {
    final ESSFindWorkDetailsActivity activity;
    final Bundle bundle;

    ShowShiftDetailsRunnable(ESSFindWorkDetailsActivity ess_find_work_details_activity, Bundle bundle) {
        this.activity = ess_find_work_details_activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            ESSOtherShiftDetailsFragment fragment = ESSOtherShiftDetailsFragment.newInstance(this.bundle);
            // The replace is not added to the back stack, so Back does not undo it, and
            // commitAllowingStateLoss lets it commit after state is saved.
            supportFragmentManager.beginTransaction().replace(R.id.content_shift_details,
                    fragment, ESSFindWorkDetailsActivity.TAG).commitAllowingStateLoss();
        } catch (Exception e) {
            AppLog.error(ESSFindWorkDetailsActivity.TAG, e);
        }
    }
}
