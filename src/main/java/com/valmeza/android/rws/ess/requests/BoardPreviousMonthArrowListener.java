/*
 * Calls previousMonth on the owning board fragment for any click, ignoring which view was clicked,
 * so views may share one instance.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class BoardPreviousMonthArrowListener implements View.OnClickListener {
    final AccrualRequestBoardFragment owner;

    BoardPreviousMonthArrowListener(AccrualRequestBoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.previousMonth();
    }
}
