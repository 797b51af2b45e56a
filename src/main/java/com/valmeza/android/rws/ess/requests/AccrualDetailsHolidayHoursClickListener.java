/*
 * Opens ESSSelectHolidayHoursActivity read-only (isEditEnabled false) for the request's date
 * range. It passes the displayed start and end date text and the available hours from the shared
 * AppGlobals.requestResponse, encoded as a JSON array string. Request code 1234 identifies this
 * launch when its result returns to the details activity.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.model.ESSAvailableHoursDetails;
import com.valmeza.android.rws.ess.util.AppGlobals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccrualDetailsHolidayHoursClickListener implements View.OnClickListener{
    final ESSAccrualRequestDetailsActivity activity;

    AccrualDetailsHolidayHoursClickListener(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ESSSelectHolidayHoursActivity.class);
        i.putExtra("startDate", activity.startDateText.getText().toString());
        i.putExtra("endDate", activity.endDateText.getText().toString());
        i.putExtra("isEditEnabled", false);
        JSONArray hoursArray = new JSONArray();
        // A null hours list still sends an empty JSON array, and an entry that fails to encode is
        // printed and skipped.
        if (AppGlobals.requestResponse.getAvailableHoursList() != null) {
            for (ESSAvailableHoursDetails aHours : AppGlobals.requestResponse.getAvailableHoursList()) {
                try {
                    JSONObject oneEntry = new JSONObject();
                    oneEntry.put("leaveDateSkey", aHours.getLeaveDateSkey());
                    oneEntry.put("hours", aHours.getHours());
                    hoursArray.put(oneEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String hoursString = hoursArray.toString();
        if (hoursString != null) {
            i.putExtra("employeeAvailableHoursDetail", hoursString);
        }
        activity.startActivityForResult(i, 1234);
    }
}
