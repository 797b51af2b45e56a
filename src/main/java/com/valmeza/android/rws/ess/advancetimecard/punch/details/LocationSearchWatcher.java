/*
 * Debounces typing in the location search box: each edit resets a 500 ms timer, and
 * LocationSearchTask runs only when no edit follows for that long. Typing four characters quickly
 * thus starts one search. It also shows the clear button only while there is text.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

class LocationSearchWatcher implements TextWatcher {
    final ESSTimecardLocationSelectionActivity activity;
    private final long delayMillis;
    private Timer timer;

    LocationSearchWatcher(ESSTimecardLocationSelectionActivity activity) {
        this.activity=activity;
        timer = new Timer();
        delayMillis = 500L;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only activate Clear icon if text is entered
        if (activity.searchEdit.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }

        // A cancelled Timer cannot schedule again, so a fresh one replaces it each time.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new LocationSearchTask(this), delayMillis);
    }
}
