/*
 * Click handler that hands a captured day summary and meeting to
 * ShiftRequestFragment.openShiftRequest. Its four fields are fixed in the constructor, so each
 * click repeats the same call.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;

class DayToggleClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The third argument is the inverse of the captured flag: built with true it passes
            // false, built with false it passes true.
            if(enabled)
                fragment.openShiftRequest(summary, meeting, false);
            else
                fragment.openShiftRequest(summary, meeting, true);
        }

        final ShiftRequestFragment fragment;
        final boolean enabled;
        final ESSAdvancedDaySummary summary;
        final ESSMeetingAndTasksBO meeting;

        DayToggleClickListener(ShiftRequestFragment shiftRequestFragment, boolean shiftRequestMode,
                ESSAdvancedDaySummary advancedDaySummary, ESSMeetingAndTasksBO essMeetingAndTasksBO) {
            fragment = shiftRequestFragment;
            enabled = shiftRequestMode;
            summary = advancedDaySummary;
            meeting = essMeetingAndTasksBO;
        }
    }
