/*
 * Opens the sign-agreement screen for the selected week when the static timecard data's signed
 * status is "U" or "ES". It passes the week's start and end as yyyyMMdd plus the current tab. A
 * status of "S" shows an alert instead, and any other status or missing data does nothing. The
 * result returns to the fragment with request code 0.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.Intent;
import android.view.View;

import com.reflexisinc.reflexisess42.R;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SignAgreementClickListener implements View.OnClickListener {
    final TimecardTabsFragment fragment;

    SignAgreementClickListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TimecardTabsFragment.timecardData != null) {
            if ("S".equals(TimecardTabsFragment.timecardData.getSigned())) {
                fragment.showAlertDialog(fragment.getString(R.string.R_1000000000160), fragment.getString(R.string.R_1000000000644));
            } else if ("U".equals(TimecardTabsFragment.timecardData.getSigned()) || "ES".equals(TimecardTabsFragment.timecardData.getSigned())) {
                String weekStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(fragment.selectedDate);
                // endOfWeek is applied to selectedDate, which week navigation keeps on a week
                // start, so both extras bound the same week.
                Date beforeSevenDays = DateTimeUtils.endOfWeek(fragment.selectedDate);
                String weekEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(beforeSevenDays);
                Intent intent = new Intent(fragment.getActivity(), ESSTimecardSignAgreementActivity.class);
                intent.putExtra("weekStartDate", weekStartDate);
                intent.putExtra("weekEndDate", weekEndDate);
                intent.putExtra("timeCardId", fragment.currentTab);
                fragment.startActivityForResult(intent, 0);
            }
        }
    }
}
