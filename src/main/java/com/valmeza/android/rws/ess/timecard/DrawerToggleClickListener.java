/*
 * Toggles the navigation drawer from a click by casting the host activity to DrawerController and
 * passing it the clicked view; clicks while the fragment is detached are ignored.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

import com.valmeza.android.commons.DrawerController;

class DrawerToggleClickListener implements View.OnClickListener {
    final TimecardTabsFragment fragment;

    DrawerToggleClickListener(TimecardTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded() && fragment.getActivity() != null)
            ((DrawerController) fragment.getActivity()).toggleDrawer(v);
    }
}
