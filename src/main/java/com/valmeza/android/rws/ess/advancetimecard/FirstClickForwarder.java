/*
 * Passes every click, with the clicked view, to the fragment's onDayClicked.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

class FirstClickForwarder implements View.OnClickListener {
    final AdvanceTimecardFragment fragment;

    FirstClickForwarder(AdvanceTimecardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onDayClicked(view);
    }
}
