/*
 * Gathers request data off the UI thread and hands it back to the activity for redrawing. It fills
 * static fields on ESSMainMyShiftRequest (responses, meeting tasks, person details) that the view
 * code reads. It then posts a refresh runnable through runOnUiThread.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSPersonDetailsList;
import com.valmeza.android.rws.ess.model.ESSResponsesList;
import com.valmeza.android.rws.ess.util.ApiCall;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.collections.CollectionUtil;

/**
 * Class loading the requests from within a thread
 */
class LoadRequestsRunnable implements Runnable {

    final ShiftRequestApi api;
    final ApiCall callback;
    final ESSMainMyShiftRequest requestActivity;

    LoadRequestsRunnable(final ESSMainMyShiftRequest requestActivity,
                         final ApiCall callback, final ShiftRequestApi api) {
        this.requestActivity = requestActivity;
        this.callback = callback;
        this.api = api;
    }

    @Override
    public void run() {
        // Responses are refetched only when a request number is present; otherwise the
        // responsesList left in the static field by an earlier run is reused.
        if (!CommonUtils.isBlank(this.requestActivity.requestNo)) {
            ESSMainMyShiftRequest.responsesList = new ESSResponsesList();
            ESSMainMyShiftRequest.responsesList.setResponseList(new ArrayList<>(
                                                                      (Collection) this.callback.execute(this.requestActivity)));
        }
        // Collects each responder's person ID, then the activity's own; for responders 11 and 12
        // and personId 7 the list is [11, 12, 7], and duplicates are kept.
        List<Integer> personIds = new ArrayList<>();
        //Adding response list person ids to personIds list
        if (ESSMainMyShiftRequest.responsesList != null
              && !CommonUtils.isListEmpty(ESSMainMyShiftRequest.responsesList.getResponseList())) {
            for (int i = 0; i < ESSMainMyShiftRequest.responsesList.getResponseList().size();
                 i++) {
                personIds.add(ESSMainMyShiftRequest.responsesList.getResponseList().get(i)
                              .getPersonId());
            }
        }

        // Zero means no person is set, so it is left out.
        if (this.requestActivity.personId != 0) {
            personIds.add(this.requestActivity.personId);
        }

        // The activity's meeting task is copied into the shared field only for request types other
        // than "MyEW".
        if (!"MyEW".equals(this.requestActivity.requestType)) {
            ESSMainMyShiftRequest.meetingAndTasks =
                  this.requestActivity.meetingTask;
        }

        // Without any IDs the details call is skipped, and the view refreshes with the data
        // already held.
        if (!CollectionUtil.isEmpty(personIds)) {

            ApiCall<List<ESSAssociateDetailsDAO>> callback = this.api.getAssociateCoreBasicDetails(
                                                                   this.requestActivity.startDateString, this.requestActivity.endDateString, personIds);

            ESSMainMyShiftRequest.personDetailsList = new ESSPersonDetailsList();
            ESSMainMyShiftRequest.personDetailsList.setPersonDetailsList(callback.execute(this.requestActivity));

            if (ESSMainMyShiftRequest.personDetailsList != null) {
                // Views may only be touched on the UI thread, hence the post.
                this.requestActivity.runOnUiThread(new RefreshRequestsRunnable(
                                                         LoadRequestsRunnable.this));
            }
        } else {
            this.requestActivity.runOnUiThread(new RefreshRequestsEmptyRunnable(
                                                     LoadRequestsRunnable.this));
        }
    }
}
