/*
 * Click handler that casts the fragment's hosting activity to DrawerController and toggles its
 * drawer with the clicked view; the cast throws if the activity is not a DrawerController.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

import com.valmeza.android.commons.DrawerController;

class DrawerToggleClickListener implements View.OnClickListener {
    final AdvanceTimecardFragment owner;

    DrawerToggleClickListener(AdvanceTimecardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DrawerController drawerController = (DrawerController) owner.getActivity();
        drawerController.toggleDrawer(v);
    }

}
