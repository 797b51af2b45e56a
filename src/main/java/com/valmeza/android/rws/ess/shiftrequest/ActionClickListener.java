/*
 * Forwards a click on the view it is attached to into the held details fragment, which opens its
 * notes through openMyNotes.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final OtherShiftRequestDetailsFragment fragment;

    ActionClickListener(OtherShiftRequestDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMyNotes();
    }
}
