/*
 * Toggles the host activity's navigation drawer when the attached view is clicked, passing that
 * view along.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;
import com.valmeza.android.commons.DrawerController;

class MenuToggleListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    MenuToggleListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the fragment is detached; the cast requires the host activity to
        // implement DrawerController.
        if ((fragment.isAdded()) && (fragment.getActivity() != null)) {
            ((DrawerController)fragment.getActivity()).toggleDrawer(v);
        }
    }
}
