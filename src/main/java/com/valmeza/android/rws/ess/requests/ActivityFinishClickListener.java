package com.valmeza.android.rws.ess.requests;

import android.view.View;

/**
 * Back button of the board when it was opened from My Work: closes the hosting screen.
 */
class ActivityFinishClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    ActivityFinishClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
