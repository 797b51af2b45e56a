/*
 * Click handler that passes a captured day summary and meeting to
 * ShiftRequestFragment.openShiftRequest; the fields are set once in the constructor, so every
 * click makes the same call.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class MeetingToggleClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // openShiftRequest receives !enabled: a listener built with shiftRequestMode true
            // passes false, and one built with false passes true.
            if(enabled)
                fragment.openShiftRequest(summary, meeting, false);
            else
                fragment.openShiftRequest(summary, meeting, true);
        }

        final ShiftRequestFragment fragment;
        final boolean enabled;
        final ESSAdvancedDaySummary summary;
        final ESSMeetingAndTasksBO meeting;

        MeetingToggleClickListener(ShiftRequestFragment shiftRequestFragment, boolean shiftRequestMode,
                ESSAdvancedDaySummary advancedDaySummary, ESSMeetingAndTasksBO essMeetingAndTasksBO) {
            fragment = shiftRequestFragment;
            enabled = shiftRequestMode;
            summary = advancedDaySummary;
            meeting = essMeetingAndTasksBO;
        }
    }
