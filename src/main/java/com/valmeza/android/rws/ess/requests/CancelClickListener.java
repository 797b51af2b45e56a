package com.valmeza.android.rws.ess.requests;

import android.view.View;

/**
 * A click calls the board fragment's nextMonth; the view is ignored.
 */
class CancelClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment owner;

    CancelClickListener(AccrualRequestBoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.nextMonth();
    }
}
