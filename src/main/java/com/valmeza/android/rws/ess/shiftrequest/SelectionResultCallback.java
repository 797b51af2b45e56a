/*
 * Finishes the selector activity once a meeting-and-task lookup succeeds with at least one entry,
 * returning the chosen value, the requested sequence number and the selected option to the caller
 * with RESULT_OK. A null or empty list keeps the selector open and shows an alert instead. In
 * every case the response is first stored on the activity as a new ESSMeetingAndTaskArray.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;

class SelectionResultCallback extends ApiCallback<List<ESSMeetingAndTasksBO>> {
    final ESSSelectorActivity activity;

    SelectionResultCallback(ESSSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ESSMeetingAndTasksBO> res) {
        try {
            activity.meetingAndTaskArray = new ESSMeetingAndTaskArray();
            // A null response is stored as a null list rather than copied, because new ArrayList
            // would throw a NullPointerException on null.
            activity.meetingAndTaskArray.setMeetingAndTaskList(res == null ? null : new ArrayList<>(res));
            if (res == null) {
                activity.showAlert(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000543));
            } else {
                // An empty list gets the same alert as a null response, so the user stays on the
                // selector.
                if (activity.meetingAndTaskArray.getMeetingAndTaskList() == null || activity.meetingAndTaskArray.getMeetingAndTaskList().size() <= 0)
                    activity.showAlert(activity.getString(R.string.R_1000000000417), activity.getString(R.string.R_1000000000543));
                else {
                    // Skipped when the activity is already finishing, so no result is set on an
                    // activity that is being closed.
                    if (!activity.isFinishing()) {
                        Intent resultIntent = new Intent();
                        // The caller reads selectionValue, requestedSeqNo and selectedOption under these
                        // three keys, so the key names must match there.
                        resultIntent.putExtra("SEL_ITEM", activity.selectionValue);
                        resultIntent.putExtra("SEL_ITEM_CODE", activity.requestedSeqNo);
                        resultIntent.putExtra("SEL_ITEM_EMP_CODE", activity.selectedOption);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown in this method is logged under the selector's TAG, and the
            // activity is left as it is.
            AppLog.error(ESSSelectorActivity.TAG, e);
        }
    }

    @Override
    public void onStart() {

    }
}
