/*
 * Toggles the navigation drawer of the fragment's host activity. The host must implement
 * DrawerController, or the cast throws ClassCastException.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import com.valmeza.android.commons.DrawerController;

class DrawerToggleClickListener implements View.OnClickListener {

    final RequestListFragment fragment;

    DrawerToggleClickListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerController) fragment.getActivity()).toggleDrawer(v);
    }
}
