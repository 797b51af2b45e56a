/*
 * Opens the week availability details screen for a tapped calendar cell. The grid position is
 * mapped to a yyyyMMdd key from WeekCalendarAdapter's shared key list, and that key is passed as
 * the "dateskey" extra.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;

class DayItemClickListener implements AdapterView.OnItemClickListener {
    final AvailMonthFragment fragment;

    DayItemClickListener(AvailMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        try {
            // Skip the week label cells that precede each row of days
            int week = position == 0 ? 0 : position / 8;
            // Each row holds one label cell and seven days, so the key index is the position minus
            // the label cells at or before it: position 9 gives week 2 and index 7, and position
            // 8, a label cell, also gives index 7, the first day of its row.
            if (position % 8 != 0) {
                week++;
            }
            String dateKey = WeekCalendarAdapter.getDateKeys().get(position - week);
            AppLog.info(AvailMonthFragment.logTag, "Details for :" + dateKey);
            if (!CommonUtils.isBlank(dateKey)) {
                Intent weekDetails = new Intent(fragment.activity, ESSWeekAvailDetialsActivity.class);
                weekDetails.putExtra("dateskey", dateKey);
                fragment.startActivity(weekDetails);
            }
        } catch (Exception e) {
            AppLog.error(AvailMonthFragment.logTag, e);
        }
    }
}
