/*
 * Forwards each click to the hosting activity's toggleDrawer with the clicked view. The cast
 * requires that activity to implement DrawerController.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

import com.valmeza.android.commons.DrawerController;

class DrawerToggleClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    DrawerToggleClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerController)this.fragment.getActivity()).toggleDrawer(v);
    }
}
