/*
 * Hands a loaded list of other shift requests to the fragment's updateOtherRequests, together with
 * the employee id and shift date that were captured when this callback was created. onStart does
 * nothing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSOtherShiftRequestList;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class OtherShiftRequestsCallback extends ApiCallback<ESSOtherShiftRequestList> {
    final ShiftRequestFragment fragment;
    /**
     * These are fixed at construction and name the employee and shift date that the response
     * belongs to.
     */
    final String employeeId;
    final String shiftDate;

    OtherShiftRequestsCallback(ShiftRequestFragment fragment, String employeeId, String shiftDate) {
        this.fragment = fragment;
        this.employeeId = employeeId;
        this.shiftDate = shiftDate;
    }

    @Override
    public void onSuccess(ESSOtherShiftRequestList essOtherShiftRequestListResponse) {
        fragment.updateOtherRequests(employeeId, shiftDate, essOtherShiftRequestListResponse);
    }

    @Override
    public void onStart() {
    }
}
