/*
 * Menu button handler: once associate details are loaded, it toggles the hosting activity's
 * navigation drawer; before that, it sends an explicit IS_LOGOUT broadcast to UtilsLogoutReceiver.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.DrawerController;

class MenuClickListener implements View.OnClickListener {
    final TimeClockFragment fragment;

    MenuClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the hosting activity to implement DrawerController; any other host throws
        // ClassCastException.
        if (fragment.associateDetails != null) {
            ((DrawerController) fragment
                    .getActivity()).toggleDrawer(v);

        } else {
            Intent intent = new Intent(fragment.getContext(),
                    com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver.class);
            intent.setAction("IS_LOGOUT");
            fragment.getContext().sendBroadcast(intent);
        }
    }
}
