/*
 * Steps the availability month back by delegating a button tap to
 * AvailMonthFragment.showPreviousMonth.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class PrevMonthClickListener implements View.OnClickListener {
    final AvailMonthFragment fragment;

    PrevMonthClickListener(AvailMonthFragment avail_months) {
        fragment = avail_months;
    }

    @Override
    public void onClick(View v) {
        fragment.showPreviousMonth();
    }
}
