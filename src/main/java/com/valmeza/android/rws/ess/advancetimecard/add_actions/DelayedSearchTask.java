/*
 * Timer task that starts a server search through the watcher's activity, but only once the search
 * field holds at least three characters; shorter text does nothing. An exception thrown while
 * starting the call is logged under the activity's tag.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.valmeza.android.rws.ess.commons.AppLog;

import java.util.TimerTask;

class DelayedSearchTask extends TimerTask {

    final DelayedSearchWatcher watcher;

    DelayedSearchTask(DelayedSearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (watcher.activity.searchEdit.length() >= 3) {
            try {
                watcher.activity.loadActionItems();
            } catch (Exception e) {
                AppLog.error(ESSTimeCardActionsCommonListActivity.TAG, e);
            }
        }
    }
}
