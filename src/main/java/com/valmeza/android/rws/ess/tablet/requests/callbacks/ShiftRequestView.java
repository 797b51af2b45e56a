/*
 * View contract for an availability request screen: toggle a loading indicator, show an
 * availability record or request details, show a message, refresh its data and handle cancel.
 */
package com.valmeza.android.rws.ess.tablet.requests.callbacks;

import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;

public interface ShiftRequestView {
    void showLoading();
    void showAvailability(AvailabilityRecord availabilityRecord);
    void showDetails(AvailabilityRequest availabilityRequest);
    void showMessage(final String msg);
    void hideLoading();
    void refreshData();
    void onCancelClick();


}
