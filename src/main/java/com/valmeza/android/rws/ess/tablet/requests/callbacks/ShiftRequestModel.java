/*
 * Supplies the request summaries, title and subtitle shown on a shift request screen.
 */
package com.valmeza.android.rws.ess.tablet.requests.callbacks;

import com.valmeza.android.rws.ess.tablet.requests.models.RequestSummary;

import java.util.ArrayList;

public interface ShiftRequestModel {
    ArrayList<RequestSummary> getTasks();
    String getTitle();
    String getSubtitle();
}
