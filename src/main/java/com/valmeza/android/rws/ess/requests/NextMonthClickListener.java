/*
 * A click listener with the same behaviour as NextMonthArrowListener: each click calls the
 * fragment's goToNextMonth.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {

    final RequestListFragment fragment;

    NextMonthClickListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicking loads the next month of requests.
        fragment.goToNextMonth();
    }
}
