/*
 * Forwards a click to the host activity's toggleDrawer with the clicked view; the activity must
 * implement DrawerController or the cast throws.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.commons.DrawerController;

class DrawerToggleClickListener implements View.OnClickListener {
    final AvailMonthFragment fragment;

    DrawerToggleClickListener(AvailMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DrawerController dc = (DrawerController) fragment.getActivity();
        if (dc != null)
            dc.toggleDrawer(v);
    }
}
