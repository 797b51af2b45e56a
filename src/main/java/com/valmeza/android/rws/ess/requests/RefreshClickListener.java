package com.valmeza.android.rws.ess.requests;

import android.view.View;

/**
 * The My Requests segment: switches the board to the month's requests.
 */
class RefreshClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    RefreshClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMyRequests();
    }
}
