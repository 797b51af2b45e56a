/*
 * Dialog button handler for ProfileTabsFragment that dismisses the clicked dialog and does nothing
 * more.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final ProfileTabsFragment fragment;

    DismissListener(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
