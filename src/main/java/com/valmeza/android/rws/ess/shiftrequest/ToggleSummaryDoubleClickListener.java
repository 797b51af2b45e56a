/*
 * Click handler built from a shift request fragment, a flag, a day summary and a meeting-and-tasks
 * object. Each single click calls the fragment's openShiftRequest with the stored summary and
 * meeting object.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class ToggleSummaryDoubleClickListener implements View.OnClickListener {
    final ShiftRequestFragment owner;
    /**
     * flag is fixed at construction, so one listener always makes the same call, and a different
     * choice needs a new listener.
     */
    final boolean flag;
    final ESSAdvancedDaySummary summary;
    final ESSMeetingAndTasksBO meetingBo;

    ToggleSummaryDoubleClickListener(ShiftRequestFragment shiftrequestfragment, boolean flag, ESSAdvancedDaySummary advanceddaysummary, ESSMeetingAndTasksBO essmeetingandtasksbo)
    {
        owner = shiftrequestfragment;
        this.flag = flag;
        summary = advanceddaysummary;
        meetingBo = essmeetingandtasksbo;      }

    @Override
    public void onClick(View view)
    {
        // Passes the inverse of flag, so true asks openShiftRequest for false and false asks for
        // true.
        if(flag)
        {
            owner.openShiftRequest(summary, meetingBo, false);
            return;
        } else
        {
            owner.openShiftRequest(summary, meetingBo, true);
            return;
        }
    }

}
