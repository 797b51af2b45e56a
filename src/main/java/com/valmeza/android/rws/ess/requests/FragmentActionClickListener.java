package com.valmeza.android.rws.ess.requests;

import android.view.View;

/**
 * The Accrual segment: switches the board to the balances.
 */
class FragmentActionClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    FragmentActionClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAccrualView();
    }
}
