/*
 * Passes the loaded other-shift-request list to updateOtherRequests on the fragment, along with
 * the employee id and shift date stored when this callback was built. Nothing happens on start.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSOtherShiftRequestList;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class OtherShiftRequestsLoadCallback extends ApiCallback<ESSOtherShiftRequestList> {
    final ShiftRequestFragment fragment;
    final String employeeId;
    final String shiftDate;

    /**
     * The response carries no employee or date context of its own, so the caller supplies both
     * here.
     */
    OtherShiftRequestsLoadCallback(ShiftRequestFragment fragment, String employeeId, String shiftDate) {
        this.fragment = fragment;
        this.employeeId = employeeId;
        this.shiftDate = shiftDate;
    }

    @Override
    public void onSuccess(ESSOtherShiftRequestList essStandardResponse) {
        fragment.updateOtherRequests(employeeId, shiftDate, essStandardResponse);
    }

    @Override
    public void onStart() {
    }
}
