/*
 * Opens AvailMonthFragment's legend dialog by calling showDialog when the bound view is clicked.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class LegendClickListener implements View.OnClickListener {
    final AvailMonthFragment fragment;

    LegendClickListener(AvailMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDialog();
    }
}
