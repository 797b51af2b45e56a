package com.valmeza.android.rws.ess.requests;

import android.view.View;

/**
 * The Accrual segment: switches the board to the balances.
 */
class AccrualViewClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    AccrualViewClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAccrualView();
    }
}
