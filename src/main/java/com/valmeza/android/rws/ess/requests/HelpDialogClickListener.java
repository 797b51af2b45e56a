/*
 * Forwards a click on the view this listener is attached to into the fragment's showHelpDialog
 * call.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class HelpDialogClickListener implements View.OnClickListener {
    final RequestListFragment fragment;

    HelpDialogClickListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showHelpDialog();
    }
}
