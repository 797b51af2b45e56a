/*
 * Opens the details of a tapped request row in the request list fragment. Sub-header rows do
 * nothing. Other rows store their position in the fragment, publish the item to
 * AppGlobals.requestResponse and call openRequestDetails.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.util.AppGlobals;

class RequestListItemClickListener implements AdapterView.OnItemClickListener {

    final RequestListFragment fragment;

    RequestListItemClickListener(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Any exception from the row lookup or the navigation is logged under the fragment's log
        // tag instead of reaching the list view.
        try {
            if (fragment.isAdded() && fragment.getActivity() != null) {
                fragment.listPosition = position;

                ESSRequestResponse clickedObj = fragment.displayList.get(position);
                if (!clickedObj.isSubHdr()) {
                    AppGlobals.requestResponse = fragment.displayList.get(position);
                    // The third argument is 0 when requestKeys is empty and its size plus one
                    // otherwise, so three keys pass 4.
                    if (fragment.requestKeys.size() == 0) {
                        fragment.openRequestDetails(clickedObj, fragment.listPosition, 0);
                    } else {
                        fragment.openRequestDetails(clickedObj, fragment.listPosition, fragment.requestKeys.size() + 1);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(RequestListFragment.logTag, e);
        }

    }
}
