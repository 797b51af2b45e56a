/*
 * Receives the meetings-and-tasks list for SwapShiftRespondFragment and stores it on that
 * fragment. It keeps only entries starting today or later, sorts them with the fragment's
 * StartTimeComparator and passes them to selectShiftFromList. Results are written straight into
 * the fragment's fields, and any exception, including one caused by a null list, is logged instead
 * of thrown.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MeetingsLoadCallback extends ApiCallback<List<ESSMeetingAndTasksBO>> {
    final SwapShiftRespondFragment owner;

    MeetingsLoadCallback(SwapShiftRespondFragment owner) {
        this.owner = owner;
    }

    /**
     * Nothing happens when the call starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<ESSMeetingAndTasksBO> essMeetingAndTasksBOS) {
        try {
            owner.meetingAndTaskArray = new ESSMeetingAndTaskArray();
            owner.meetingAndTaskArray.setMeetingAndTaskList(new ArrayList<>(essMeetingAndTasksBOS));
            // An empty response skips everything below, so shiftOptions keeps whatever an earlier
            // load left there.
            if (owner.meetingAndTaskArray != null && !CommonUtils.isListEmpty(owner.meetingAndTaskArray.getMeetingAndTaskList())) {
                owner.shiftOptions = new ArrayList<>();
                ArrayList<ESSMeetingAndTasksBO> meetingList = owner.meetingAndTaskArray.getMeetingAndTaskList();
                for (int index = 0; index < owner.meetingAndTaskArray.getMeetingAndTaskList().size(); index++) {
                    ESSMeetingAndTasksBO shiftDetails;
                    Date date = new Date();
                    // Today is formatted as yyyyMMdd and parsed to an int, so it orders like the
                    // integer start date; entries from earlier days are dropped and today's
                    // entries are kept.
                    String curentDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                    if (meetingList.get(index).getStartDate() >= Integer.parseInt(curentDate)) {
                        shiftDetails = meetingList.get(index);
                        owner.shiftOptions.add(shiftDetails);
                    }
                }
                // When no entry qualifies, selectShiftFromList is not called, but shiftOptions has
                // already been replaced with an empty list.
                if (owner.shiftOptions != null && !owner.shiftOptions.isEmpty()) {
                    Collections.sort(owner.shiftOptions,owner.new StartTimeComparator());
                    owner.selectShiftFromList(owner.shiftOptions);
                }
            }

        } catch (Exception e) {
            AppLog.error(SwapShiftRespondFragment.TAG, e);
        }
    }
}
