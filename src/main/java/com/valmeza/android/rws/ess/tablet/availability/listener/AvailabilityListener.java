/*
 * Four no-argument callbacks for cancel, save, retry and delete actions.
 */
package com.valmeza.android.rws.ess.tablet.availability.listener;

public interface AvailabilityListener {
    void onCancelClick();
    void onSaveClick();

    void onRetry();

    void onDeleteClick();
}
