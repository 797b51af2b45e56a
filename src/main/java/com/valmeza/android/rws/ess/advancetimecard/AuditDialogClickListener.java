/*
 * Click handler that shows a LegendsPopupFragment as a dialog, tagged "dialog". It does so through
 * a transaction on the support fragment manager of the activity hosting the
 * AdvanceTimecardFragment.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.valmeza.android.rws.ess.timecard.LegendsPopupFragment;

class AuditDialogClickListener implements View.OnClickListener {
    final AdvanceTimecardFragment owner;

    AuditDialogClickListener(AdvanceTimecardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached when clicked, or getActivity() returns null.
        FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
        // Create and show the dialog.
        LegendsPopupFragment newFragment = new LegendsPopupFragment();
        newFragment.show(ft, "dialog");
    }
}
