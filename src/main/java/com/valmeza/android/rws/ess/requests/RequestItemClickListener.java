/*
 * Handles a tap on a request row. It stores the position on the fragment and ignores sub-header
 * rows. For other rows, it shares the tapped response through AppGlobals.requestResponse and hands
 * the view to the host activity's onItemBound.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.util.AppGlobals;

class RequestItemClickListener implements AdapterView.OnItemClickListener {
    final AccrualRequestBoardFragment fragment;

    RequestItemClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {

            if (!(fragment.isAdded()))
                return;

            if (fragment.getActivity() == null)
                return;

            // The position is saved before the sub-header check, so even sub-header taps update
            // listPosition.
            fragment.listPosition = position;
            if (!(fragment.requestList.get(position).isSubHdr())) {
                DrawerController c = (DrawerController) fragment.getActivity();
                AppGlobals.requestResponse = fragment.requestList.get(position);

                // The third argument is 0 with no requestedOn dates, or their count plus one, so 3
                // dates give 4. The host activity must implement DrawerController, or the cast
                // fails and is logged.
                if (fragment.requestedOnDates.size() == 0) {
                    c.onItemBound(view, fragment.listPosition, 0);
                } else {
                    c.onItemBound(view, fragment.listPosition, fragment.requestedOnDates.size() + 1);
                }
            }
        } catch (Exception e) {
            AppLog.error(AccrualRequestBoardFragment.LOG_TAG, e);
        }
    }
}
