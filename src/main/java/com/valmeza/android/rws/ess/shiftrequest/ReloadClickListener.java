/*
 * On a click, asks the details fragment to save its request, but only while the fragment is added
 * and has an activity, so clicks after detachment are ignored.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final OtherShiftRequestDetailsFragment fragment;

    ReloadClickListener(OtherShiftRequestDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded() && fragment.getActivity() != null)
            fragment.saveRequest();
    }
}
