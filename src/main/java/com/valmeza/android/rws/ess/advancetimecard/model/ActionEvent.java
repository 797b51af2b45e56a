package com.valmeza.android.rws.ess.advancetimecard.model;

/**
 * Posted on the default EventBus when a timecard change is saved, so the open timecard screen
 * reloads the week.
 */
public class ActionEvent {
    private final boolean refreshNeeded;

    public ActionEvent(boolean refreshNeeded, String message, boolean failure) {
        this.refreshNeeded = refreshNeeded;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }
}
