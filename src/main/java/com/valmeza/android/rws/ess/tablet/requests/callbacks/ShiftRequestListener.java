/*
 * Callbacks a shift request screen receives: show request summaries with a title and subtitle,
 * show shift conflicts as options, show an error message, hide progress, and handle cancel.
 */
package com.valmeza.android.rws.ess.tablet.requests.callbacks;

import com.valmeza.android.rws.ess.tablet.requests.models.RequestSummary;
import com.valmeza.android.rws.ess.tablet.requests.models.ShiftConflict;

import java.util.ArrayList;

public interface ShiftRequestListener {
    void showSchedule(int action, ArrayList<RequestSummary> tasks, String title, String subtitle);

    void showOptions(int action, ArrayList<ShiftConflict> conflicts);

    void showError(String msg);

    void hideProgress();

    void onCancelClick();
}
