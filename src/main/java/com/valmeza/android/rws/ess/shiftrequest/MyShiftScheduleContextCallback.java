/*
 * API callback for the schedule context. When the call starts it refreshes the owner's shift view
 * with false. On success it stores the data and refreshes with true.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class MyShiftScheduleContextCallback extends ApiCallback<ESSScheduleContextData> {

    final ESSMainMyShiftRequest owner;

    MyShiftScheduleContextCallback(ESSMainMyShiftRequest eSSMainMyShiftRequest) {
        owner = eSSMainMyShiftRequest;
    }

    @Override
    public void onSuccess(ESSScheduleContextData eSSScheduleContextData) {
        // The field is static, so the data is shared by every ESSMainMyShiftRequest; it is stored
        // before the refresh so the refresh can read it.
        ESSMainMyShiftRequest.scheduleContextData = eSSScheduleContextData;
        owner.refreshShiftView(true);
    }

    @Override
    public void onStart() {
        owner.refreshShiftView(false);
    }
}
