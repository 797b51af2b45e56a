/*
 * Keeps only meetings starting today or later, stores them on SwapShiftRequestFragment.meetings,
 * sorts them with the fragment's MeetingStartComparator and shows them. When
 * CommonUtils.isListEmpty reports the response empty, fragment.meetings is left as it was.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class UpcomingMeetingsCallback
        extends ApiCallback<List<ESSMeetingAndTasksBO>> {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<ESSMeetingAndTasksBO> meetingResponse) {
        if (!CommonUtils.isListEmpty(meetingResponse)) {
            // A fresh list replaces the old one, so if every meeting is past, the fragment ends up
            // with an empty list and nothing new is shown.
            fragment.meetings = new ArrayList<>();
            for (int index = 0; index < meetingResponse.size(); index++) {
                Date today = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd",
                        Locale.US);
                String currentDate = simpleDateFormat.format(today);
                // Start dates are compared as yyyyMMdd integers, which order the same way as
                // calendar days, so a meeting dated today is kept.
                if (meetingResponse.get(index).getStartDate() >= Integer.parseInt(currentDate)) {
                    ESSMeetingAndTasksBO upcomingBo = meetingResponse.get(index);
                    fragment.meetings.add(upcomingBo);
                }
            }

            if (fragment.meetings != null && !fragment.meetings.isEmpty()) {
                Collections.sort(fragment.meetings, fragment.new MeetingStartComparator());
                fragment.showMeetingList(fragment.meetings);
            }
        }
    }

    UpcomingMeetingsCallback(SwapShiftRequestFragment shiftRequestFragment) {
        fragment = shiftRequestFragment;
    }

    final SwapShiftRequestFragment fragment;
}
