/*
 * Click handler that calls ShiftRequestFragment.openShiftRequest for a captured day summary and
 * meeting; all four fields are final and set in the constructor.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class TaskToggleClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Whatever mode was captured, the call gets its opposite: enabled true sends false and
            // enabled false sends true as the third argument.
            if(enabled)
                fragment.openShiftRequest(summary, meeting, false);
            else
                fragment.openShiftRequest(summary, meeting, true);
        }

        final ShiftRequestFragment fragment;
        final boolean enabled;
        final ESSAdvancedDaySummary summary;
        final ESSMeetingAndTasksBO meeting;

        TaskToggleClickListener(ShiftRequestFragment shiftRequestFragment, boolean shiftRequestMode,
                ESSAdvancedDaySummary advancedDaySummary, ESSMeetingAndTasksBO essMeetingAndTasksBO) {
            fragment = shiftRequestFragment;
            enabled = shiftRequestMode;
            summary = advancedDaySummary;
            meeting = essMeetingAndTasksBO;
        }
    }
