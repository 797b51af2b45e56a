/*
 * Opens the add-availability screen for the month shown in AvailMonthFragment, passing the
 * selected date and sliding the new screen in from the left.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

class AddAvailClickListener implements View.OnClickListener {
    final AvailMonthFragment fragment;

    AddAvailClickListener(AvailMonthFragment avail_months) {
        fragment = avail_months;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.activity, ESSAddAvailActivity.class);
        // Locale.US with yyyyMMdd keeps the extra as eight plain ASCII digits whatever the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        i.putExtra("dateskey", sdf.format(fragment.selectedDate));
        fragment.startActivityForResult(i, 0);
        fragment.activity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
