/*
 * A fragment that fills three text views from the request held statically on
 * ESSMainMyShiftRequest: the requestor name, a labelled time range and a length. onCreateView
 * finds the views first and then binds, because binding writes into those fields. Failures in
 * either step are logged as warnings, and the inflated view is still returned.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.reflexisinc.reflexisess42.R;

/**
 * Shows the static ESSMainMyShiftRequest.extraWorkRequests. When that is null, the layout's defaults
 * stay visible.
 */
public class MultipleOfferedShiftFragment extends BaseFragment {


    private TextView offeredToView;

    private TextView preferredTimeView;

    private TextView preferredLengthView;
    private static final String TAG = "$" + MultipleOfferedShiftFragment.class.getSimpleName()+"$";


    /**
     * This reads extraWorkRequests once, so later changes to it are not shown until the view is
     * built again.
     */
    private void bindRequestDetails() {
        try {
            // Guards against a detached fragment, since getString and getActivity need an attached
            // activity.
            if (isAdded() && getActivity() != null) {
                if (ESSMainMyShiftRequest.extraWorkRequests != null) {
                    // A blank requestor name keeps whatever text the layout supplies.
                    if (!CommonUtils.isBlank(ESSMainMyShiftRequest.extraWorkRequests.getRequestorName()))
                        offeredToView.setText(ESSMainMyShiftRequest.extraWorkRequests.getRequestorName());
                    // A stored end of 1500 becomes 60, one hour past midnight, while exactly 1440
                    // stays as it is because the test is strictly greater.
                    int endTime = ESSMainMyShiftRequest.extraWorkRequests.getEndTime();
                    // end times past midnight are stored as minutes beyond 1440
                    if (endTime > 1440) endTime = endTime - 1440;
                    String timeValue = DateTimeUtils.formatTimeRange(ESSMainMyShiftRequest.extraWorkRequests.getStartTime(), endTime, getActivity());
                    // The label string and the formatted range are joined by one space.
                    timeValue = getString(R.string.R_1000000000520) + " " + timeValue;
                    preferredTimeView.setText(timeValue);
                    preferredLengthView.setText(DateTimeUtils.formatMinutesAsHours(ESSMainMyShiftRequest.extraWorkRequests.getDuration()));

                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ess_fragment_multiple_offered_shift, container, false);
        try {
            if (isAdded() && getActivity() != null) {
                TextView requestView = view.findViewById(R.id.tv_request);
                offeredToView = view.findViewById(R.id.tv_offered_to);
                preferredTimeView = view.findViewById(R.id.tv_preferred_time);
                preferredLengthView = view.findViewById(R.id.tv_preferred_length);

                bindRequestDetails();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }

        // Returned even if the lookup or binding threw, so the layout's default text shows.
        return view;
    }
}
