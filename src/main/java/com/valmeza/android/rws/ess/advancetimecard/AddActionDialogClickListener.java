/*
 * Click handler that opens the time card actions dialog for the owning fragment's static current
 * date. It shows the dialog through a transaction begun on the host activity's support fragment
 * manager.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.valmeza.android.rws.ess.advancetimecard.add_actions.TimeCardActionsDialog;
import com.valmeza.android.rws.ess.commons.AppLog;

class AddActionDialogClickListener implements View.OnClickListener {
    final AdvanceTimecardFragment owner;

    AddActionDialogClickListener(AdvanceTimecardFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // getActivity() returns null once the fragment is detached; the exception that follows
            // is caught below and only logged, so a click never crashes the screen.
            FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
            TimeCardActionsDialog dialog = new TimeCardActionsDialog();
            dialog.newInstance(AdvanceTimecardFragment.currentDate).show(ft, "dialog");
        } catch (Exception ex) {
            AppLog.error(AdvanceTimecardFragment.LOG_TAG, ex);
        }
    }
}
