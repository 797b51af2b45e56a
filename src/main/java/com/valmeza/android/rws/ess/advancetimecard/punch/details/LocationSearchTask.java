/*
 * Timer task that runs a location search only once the search text has at least three characters;
 * shorter text means no search.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import com.valmeza.android.rws.ess.commons.AppLog;

import java.util.TimerTask;

class LocationSearchTask extends TimerTask {
    final LocationSearchWatcher watcher;

    LocationSearchTask(LocationSearchWatcher watcher) {
        this.watcher=watcher;
    }

    @Override
    public void run() {
        if (watcher.activity.searchEdit.length() >= 3) {
            try {
                watcher.activity.searchLocations();
            } catch (Exception e) {
                AppLog.error(ESSTimecardLocationSelectionActivity.TAG, e);
            }
        }
    }
}
