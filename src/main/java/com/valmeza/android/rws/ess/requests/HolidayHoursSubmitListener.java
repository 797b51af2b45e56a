/*
 * Validates the entries with activity.validateEntries() when submit is clicked. If they pass, it
 * gathers every week row's entries into a JSON array of leaveDateSkey and hours objects, returns
 * the array under "employeeAvailableHoursDetail" with result code 1234, and finishes. Failed
 * validation leaves the screen open. These key names match the ones the details screen sends in.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HolidayHoursSubmitListener implements View.OnClickListener{
    final ESSSelectHolidayHoursActivity activity;

    HolidayHoursSubmitListener(ESSSelectHolidayHoursActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(View v) {
        if (activity.validateEntries()) {
            List<ESSSelectHolidayHoursActivity.HoursEntry> allEntries = new ArrayList<ESSSelectHolidayHoursActivity.HoursEntry>();
            // The rows are joined in weekRows order, so the array follows the screen's week order.
            for (ESSSelectHolidayHoursActivity.WeekRow aRow : activity.weekRows) {
                allEntries.addAll(aRow.getEntries());
            }
            JSONArray hoursArray = new JSONArray();
            for (ESSSelectHolidayHoursActivity.HoursEntry entry : allEntries){
                JSONObject oneEntry = new JSONObject();
                try {
                    oneEntry.put("leaveDateSkey", entry.getDate());
                    oneEntry.put("hours", entry.getHours2());
                    hoursArray.put(oneEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent i = new Intent();
            i.putExtra("employeeAvailableHoursDetail", hoursArray.toString());
            // The result is set before finish so that it goes back to the caller.
            activity.setResult(1234,i);
            activity.finish();
        }
    }
}
