/*
 * Receives meeting and task data for ESSMainOtherShiftRequest and stores it in a static field on
 * success; start, success and failure all report a load step with true.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import retrofit2.Call;

class MeetingTasksCallback extends ApiCallback<ESSMeetingAndTasksBO>
{
    final ESSMainOtherShiftRequest request;

    MeetingTasksCallback(ESSMainOtherShiftRequest r)
    {
        request = r;
    }

    @Override
    public void onSuccess(ESSMeetingAndTasksBO result)
    {
        ESSMainOtherShiftRequest.meetingAndTasks = result;

        request.onLoadStep(true);
    }

    @Override
    public void onStart()
    {
        request.onLoadStep(true);
    }

    @Override
    public void onFailure(Call<ESSMeetingAndTasksBO> call, Throwable ex)
    {
        // A failure leaves any previously stored meetingAndTasks value unchanged but still reports
        // the step.
        request.onLoadStep(true);
    }
}
