/*
 * Shows the requestor's side of a swap-shift offer, read from the static
 * ESSMainMyShiftRequest.swapShiftRequestsResponse: the requestor name, shift date, time range,
 * staff group with department, department and task rows. onCreateView binds the text views and the
 * task layout to fields, then calls populateRequestDetails, so those fields exist before anything
 * is written to them. populateRequestDetails fills the views and ends by calling showRequestTasks.
 * That call builds the same end time again and passes it, with the task list and the meeting map,
 * to ShiftRequestViews. Failures in either step are logged and not thrown, so the view is still
 * returned, with only the fields filled before the error.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OfferedSwapShiftFragment  extends BaseFragment {

    private static final String logTag = "$" + OfferedSwapShiftFragment.class.getSimpleName() + "$";
    private LinearLayout tasksLayout;
    private TextView offeredToView, roleView, departmentView, shiftDateView, shiftTimeView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_offered_swap_shift, container, false);

        try {
            // Views are looked up only while the fragment is attached; otherwise the inflated
            // layout is returned with nothing bound or filled.
            if (isAdded() && getActivity() != null) {
                TextView request = view.findViewById(R.id.tv_request);
                offeredToView = view.findViewById(R.id.tv_offered_to);
                shiftDateView = view.findViewById(R.id.tv_shift_date);
                shiftTimeView = view.findViewById(R.id.tv_shift_time);
                roleView = view.findViewById(R.id.tv_role);
                departmentView = view.findViewById(R.id.tv_dept);
                tasksLayout = view.findViewById(R.id.tv_task_details);

                populateRequestDetails();
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }

        return view;
    }

    private void populateRequestDetails() {
        try {
            // A null static response skips all population and leaves the layout's default texts.
            if (isAdded() && getActivity() != null && ESSMainMyShiftRequest.swapShiftRequestsResponse != null) {
                if (!CommonUtils.isBlank(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorName())) {
                    offeredToView.setText(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorName());
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                // The start date is stored as digits in yyyyMMdd order. Appending "" turns it into
                // a string, which is parsed in the US locale and formatted with the app's
                // weekday/month/day pattern in the device locale. A value that fails to parse
                // jumps to the catch and leaves the later fields empty.
                String strDate = dateFormat.format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorShiftStartDate() + ""));
                shiftDateView.setText(strDate);

                int endTime = ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorShiftStartTime() + ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorShiftDuration();
                // The sum wraps only once. For example, start 1320 plus duration 180 gives 1500,
                // which is shown as an end of 60. A sum of exactly 1440 is kept, because the test
                // is strictly greater.
                if (endTime > 1440) {
                    endTime = endTime - 1440;
                }
                shiftTimeView.setText(DateTimeUtils.formatTimeRange(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorShiftStartTime(), endTime, getActivity()));

                String departmentName = ESSDataLookups.getDepartmentNameFromAnyMap(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorDepartment());
                // The role line reads "<staff group>, <department>" when a department name is
                // found; otherwise it holds just the staff group name or id.
                if (!CommonUtils.isBlank(departmentName)) {
                    roleView.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorStaffGroup()) + ", " + departmentName);
                } else {
                    roleView.setText(ESSDataLookups.getStaffGroupNameOrId(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorStaffGroup()));
                }

                departmentView.setText(ESSDataLookups.getDepartmentNameOrId(ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorDepartment()));

                showRequestTasks();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Called only after populateRequestDetails has checked the response for null. The end bound is
     * the requestor's start time plus duration, wrapped once at 1440 like the shown shift time.
     */
    private void showRequestTasks() {
        int endTime = ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorShiftStartTime() + ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorShiftDuration();
        if (endTime > 1440) {
            endTime = endTime - 1440;
        }
        ShiftRequestViews.addTaskViews(tasksLayout, ESSMainMyShiftRequest.swapShiftRequestsResponse.getRequestorTasks(), endTime, ESSMainMyShiftRequest.meetingsDetailsMap, getContext());
    }
}
