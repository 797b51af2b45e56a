/*
 * A click listener that holds the request list fragment; each click calls goToPreviousMonth and
 * does no other work.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class PreviousMonthArrowListener implements View.OnClickListener {

    final RequestListFragment fragment;

    PreviousMonthArrowListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicking loads the previous month of requests.
        fragment.goToPreviousMonth();
    }
}
