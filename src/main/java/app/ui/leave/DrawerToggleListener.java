package app.ui.leave;

import android.view.View;

import com.valmeza.android.commons.DrawerController;

/**
 * Opens or closes the navigation drawer by casting the host activity to DrawerController. A host
 * activity that does not implement that interface makes the click throw a ClassCastException.
 */
class DrawerToggleListener implements View.OnClickListener {
    final LeaveBalanceFragment fragment;

    DrawerToggleListener(LeaveBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((DrawerController) this.fragment.getActivity()).toggleDrawer(view);
    }
}
