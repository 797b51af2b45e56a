/*
 * Sends each click on its view straight to the fragment's onDayClicked, with that view.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

class SecondClickForwarder implements View.OnClickListener {
    final AdvanceTimecardFragment fragment;

    SecondClickForwarder(AdvanceTimecardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onDayClicked(view);
    }
}
