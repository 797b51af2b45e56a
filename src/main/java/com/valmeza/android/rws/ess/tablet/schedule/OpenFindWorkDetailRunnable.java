/*
 * Runnable that opens the details of a shift offered on the find work screen. In landscape it puts
 * an ESSOtherShiftDetailsFragment, built from the activity's shift bundle, into the shift
 * container beside the list; in portrait it starts ESSFindWorkDetailsActivity with the same bundle
 * as extras.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Intent;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.ESSOtherShiftDetailsFragment;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.reflexisinc.reflexisess42.R;

class OpenFindWorkDetailRunnable implements Runnable {
    final ESSFindWorkActivity activity;
    final ESSOtherShiftRequestDao dao;

    OpenFindWorkDetailRunnable(ESSFindWorkActivity ess_find_work_activity, ESSOtherShiftRequestDao ess_other_shift_request_dao) {
        this.activity = ess_find_work_activity;
        this.dao = ess_other_shift_request_dao;
    }

    @Override
    public void run() {
        ESSOtherShiftDetailsFragment fragment;
        // Show the details beside the list, or open them in their own activity
        if (!DateTimeUtils.isPortrait(this.activity)) {
            fragment = ESSOtherShiftDetailsFragment.newInstance(this.activity.buildShiftBundle(this.dao));
            // The replace is added to the back stack so Back returns to the previous pane, and
            // commitAllowingStateLoss lets it commit even after the activity's state has been
            // saved.
            this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.shift_container, fragment, ESSFindWorkActivity.TAG).addToBackStack(null).commitAllowingStateLoss();
            return;
        }
        // Portrait path: the details get a separate activity, which receives the bundle built from
        // the same dao.
        Intent intent = new Intent(this.activity, ESSFindWorkDetailsActivity.class);
        intent.putExtras(this.activity.buildShiftBundle(this.dao));
        this.activity.startActivity(intent);
    }
}
