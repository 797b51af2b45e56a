/*
 * Tells the SwipeRefreshLayout whether the list of the selected tab can still scroll up. A pull
 * then refreshes only when that list is at its top.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ChildScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {

    final AccrualRequestBoardFragment fragment;

    ChildScrollUpCallback(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // canScrollVertically(-1) is true while content lies above. With neither case matching, or
        // a null list, false lets the pull start a refresh.
        if (fragment.myRequestsRadio.isChecked() && fragment.requestDetailsList != null)
            return fragment.requestDetailsList.canScrollVertically(-1);
        else if (fragment.accrualRadio.isChecked() && fragment.accrualDetailsList != null)
            return fragment.accrualDetailsList.canScrollVertically(-1);

        return false;
    }
}
