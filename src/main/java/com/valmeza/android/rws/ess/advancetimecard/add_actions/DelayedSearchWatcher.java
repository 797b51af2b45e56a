package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

/**
 * Debounces the server search: each edit cancels the pending search and schedules a new one
 * 500 ms later.
 */
class DelayedSearchWatcher implements TextWatcher {
    final ESSTimeCardActionsCommonListActivity activity;
    private Timer timer = new Timer();

    DelayedSearchWatcher(ESSTimeCardActionsCommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new DelayedSearchTask(this), 500L);
    }
}
