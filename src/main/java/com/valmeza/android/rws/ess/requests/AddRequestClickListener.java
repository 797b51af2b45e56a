/*
 * Opens ESSAddRequestActivity when the add button on the request list fragment is tapped.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.view.View;

class AddRequestClickListener implements View.OnClickListener {

    final RequestListFragment fragment;

    AddRequestClickListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the fragment is detached, since it then has no activity to start
        // from. Starting from the fragment sends the result for request code 1233 back to the
        // fragment.
        if (fragment.isAdded()) {
            Intent navToAddRequest = new Intent(fragment.getActivity(), ESSAddRequestActivity.class);
            fragment.startActivityForResult(navToAddRequest, 1233);
            fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
