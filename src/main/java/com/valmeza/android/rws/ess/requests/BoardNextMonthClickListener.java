/*
 * Click listener that forwards every click to the board fragment's nextMonth, doing the same work
 * as the arrow listener.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class BoardNextMonthClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment owner;

    BoardNextMonthClickListener(AccrualRequestBoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.nextMonth();
    }
}
