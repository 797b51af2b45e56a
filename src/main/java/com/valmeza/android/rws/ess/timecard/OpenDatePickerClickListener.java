/*
 * On click, shows a new LegendsPopupFragment through a fresh transaction from the host activity's
 * support fragment manager, under the tag "dialog"; getActivity() must be non-null here.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class OpenDatePickerClickListener implements View.OnClickListener {
    final TimecardTabsFragment fragment;

    OpenDatePickerClickListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        LegendsPopupFragment newFragment = new LegendsPopupFragment();
        newFragment.show(ft, "dialog");
    }
}
