package com.valmeza.android.rws.ess.requests;

import android.view.View;

/**
 * The My Requests segment: switches the board to the month's requests.
 */
class MyRequestsClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    MyRequestsClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMyRequests();
    }
}
