package com.valmeza.android.rws.ess.requests;

import android.view.View;

class SyncClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    SyncClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click only opens the fragment's dialog; nothing else runs here.
        fragment.showDialog();
    }
}
