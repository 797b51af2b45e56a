/*
 * Click handler bound to a day summary and meeting, set once in the constructor, that forwards
 * both to ShiftRequestFragment.openShiftRequest on every click.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class SummaryToggleClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The flag is inverted before the call: shiftRequestMode true yields
            // openShiftRequest(summary, meeting, false), and false yields
            // openShiftRequest(summary, meeting, true).
            if(enabled)
                fragment.openShiftRequest(summary, meeting, false);
            else
                fragment.openShiftRequest(summary, meeting, true);
        }

        final ShiftRequestFragment fragment;
        final boolean enabled;
        final ESSAdvancedDaySummary summary;
        final ESSMeetingAndTasksBO meeting;

        SummaryToggleClickListener(ShiftRequestFragment shiftRequestFragment,
                boolean shiftRequestMode, ESSAdvancedDaySummary advancedDaySummary,
                ESSMeetingAndTasksBO essMeetingAndTasksBO) {
            fragment = shiftRequestFragment;
            enabled = shiftRequestMode;
            summary = advancedDaySummary;
            meeting = essMeetingAndTasksBO;
        }
    }
