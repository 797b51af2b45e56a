package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

/**
 * Forwards the clicked view to AdvanceTimecardFragment.onDayClicked, which works out the day from
 * it.
 */
class ThirdClickListener implements View.OnClickListener {
    final AdvanceTimecardFragment owner;

    ThirdClickListener(AdvanceTimecardFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onDayClicked(v);
    }
}
