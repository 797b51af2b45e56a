/*
 * List adapter for the swap shift fragment's candidate shifts. Picking a shift closes the list,
 * shows the details area, fills the swap-with text with the shift's date and time range and binds
 * the shift details; exceptions are logged.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.SwapListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class SwapShiftTaskAdapter extends SwapListAdapter {
    final ESSSwapShiftRequestFragment fragment;

    SwapShiftTaskAdapter(ESSSwapShiftRequestFragment fragment, Context context, List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ESSMeetingTaskBODao meetingTask) {
        try {
            // The fragment's list state is set to closed and earlier day selections are replaced
            // by an empty list.
            this.fragment.swapWithListOpen = true;
            this.fragment.selectedDays = new ArrayList();
            // The arrow drawable and the two layouts' visibility are switched as for a closed list
            // before any parsing happens.
            this.fragment.mSwapWithTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            this.fragment.mSwapWithListLayout.setVisibility(View.GONE);
            this.fragment.mSwapWithDetailsLayout.setVisibility(View.VISIBLE);
            // String.valueOf turns the start date into text for the yyyyMMdd parser; a value in
            // another form throws ParseException, which is caught below.
            String formattedDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US)
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(meetingTask.getStartDate())));
            // The shown range runs from start time to start time plus duration, formatted by
            // DateTimeUtils with the fragment's context.
            this.fragment.mSwapWithTv.setText(String.format("%s %s", new Object[]{formattedDate, DateTimeUtils.formatTimeRange(meetingTask.getStartTime(), meetingTask.getStartTime() + meetingTask.getDuration(), this.fragment.context)}));
            this.fragment.bindShiftDetails(meetingTask);
        } catch (Exception ex) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, ex);
        }
    }
}
