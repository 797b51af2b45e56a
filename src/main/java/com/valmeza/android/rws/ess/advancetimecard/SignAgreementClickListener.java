/*
 * Handles a sign-timecard click using AdvanceTimecardFragment.timecardData. A signed ("S")
 * timecard shows an alert. A "U" or "ES" timecard opens the sign-agreement screen with the week
 * start and end as yyyyMMdd and the selected day index under timeCardId, using request code 0. Any
 * other status, or no timecard data, does nothing.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.timecard.ESSTimecardSignAgreementActivity;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SignAgreementClickListener implements View.OnClickListener {
    final AdvanceTimecardFragment fragment;

    SignAgreementClickListener(AdvanceTimecardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AdvanceTimecardFragment.timecardData != null) {
            if ("S".equals(AdvanceTimecardFragment.timecardData.getSigned())) {
                fragment.showAlertDialog(fragment.getString(R.string.R_1000000000160), fragment.getString(R.string.R_1000000000644));
            } else if ("U".equals(AdvanceTimecardFragment.timecardData.getSigned())
                    || "ES".equals(AdvanceTimecardFragment.timecardData.getSigned())) {
                // Locale.US keeps the formatted digits ASCII on any device locale. The end date is
                // taken from DateTimeUtils.endOfWeek of the same start date.
                String weekStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(fragment.startDate);
                Date weekEnd = DateTimeUtils.endOfWeek(fragment.startDate);
                String weekEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEnd);
                Intent intent = new Intent(fragment.getActivity(), ESSTimecardSignAgreementActivity.class);
                intent.putExtra("weekStartDate", weekStartDate);
                intent.putExtra("weekEndDate", weekEndDate);
                intent.putExtra("timeCardId", fragment.selectedDayIndex);
                fragment.startActivityForResult(intent, 0);
            }
        }
    }
}
