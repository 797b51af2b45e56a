package com.valmeza.android.rws.ess.requests;

import android.view.View;

class RefreshActionListener implements View.OnClickListener {
    final RequestListFragment fragment;

    RefreshActionListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click opens the help dialog; nothing is reloaded here.
        fragment.showHelpDialog();
    }
}
