/*
 * Opens the fragment's dialog through showDialog whenever the view this listener is attached to is
 * clicked.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class StatusPopupClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    StatusPopupClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDialog();
    }
}
