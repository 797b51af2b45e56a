/*
 * Runnable that acts on a drawer selection in the slider activity. It first records the current
 * selection as the default. It then launches an external work app, refreshes for logout, or builds
 * and shows a fragment for the chosen index. Index 0 and reload requests stop once the default is
 * recorded, and any exception is logged and swallowed.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

class FragmentSwapRunnable implements Runnable {
    final int index;

     final ESSSliderActivity activity;

    final boolean reload;

    FragmentSwapRunnable(ESSSliderActivity essSliderActivity, int index, boolean reload) {
        activity = essSliderActivity;
        this.index = index;
        this.reload = reload;
    }

    @Override
    public void run() {
        try {
            // This runs before the early returns, so even index 0 or a reload updates the position
            // that RetryClickListener later reselects.
            activity.defaultPosition = activity.selectedPosition;
            if (index == 0) {
                return;
            }
            if (reload) {
                return;
            }
            if (index == ESSSliderActivity.myWorkPosition || index == ESSSliderActivity.qChatPosition || index == ESSSliderActivity.qNotePosition || index == ESSSliderActivity.qDocPosition) {
                activity.launchMyWorkApp(index);
            } else if (index == ESSSliderActivity.logoutPosition) {
                activity.onRefresh();
            } else {
                activity.selectedPosition = index;
                activity.currentFragment = activity.createFragment(index);
                // The fragment is committed only if one was created and the activity is not
                // finishing and its fragment manager is not destroyed; committing in those states
                // would throw.
                if (!(activity.currentFragment == null || activity.getSupportFragmentManager().isDestroyed() || activity.isFinishing())) {
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, activity.currentFragment).commit();
                }
            }
        } catch (Exception e) {
            AppLog.error(ESSSliderActivity.TAG, e);
        }
    }
}
