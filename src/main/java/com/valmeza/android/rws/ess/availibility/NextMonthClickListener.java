/*
 * Steps the availability month forward by delegating a button tap to
 * AvailMonthFragment.showNextMonth.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
    final AvailMonthFragment fragment;

    NextMonthClickListener(AvailMonthFragment avail_months) {
        fragment = avail_months;
    }

    @Override
    public void onClick(View v) {
        fragment.showNextMonth();
    }
}
