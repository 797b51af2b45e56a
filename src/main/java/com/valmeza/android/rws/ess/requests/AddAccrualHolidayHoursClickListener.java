/*
 * Opens the holiday-hours selection screen from the add-accrual screen. It passes the current
 * start and end date text, the request context and the edit flag, and adds the available-hours
 * data only once it has been loaded. The selection returns to the add-accrual screen under request
 * code 1234.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

class AddAccrualHolidayHoursClickListener implements View.OnClickListener {
    final ESSAddAccrualRequestActivity activity;

    AddAccrualHolidayHoursClickListener(ESSAddAccrualRequestActivity addAccrualRequestActivity) {
        this.activity = addAccrualRequestActivity;
    }

    @Override
    public void onClick(View v) {
        Intent hoursIntent = new Intent(activity, ESSSelectHolidayHoursActivity.class);
        hoursIntent.putExtra("startDate", activity.startDate.getText().toString());
        hoursIntent.putExtra("endDate", activity.endDate.getText().toString());
        hoursIntent.putExtra("requestContext", activity.requestContextDao);
        hoursIntent.putExtra("isEditReq", activity.fromEdit);
        if (activity.availableHoursJson != null)
            hoursIntent.putExtra("employeeAvailableHoursDetail", activity.availableHoursJson);
        activity.startActivityForResult(hoursIntent, 1234);
    }
}
