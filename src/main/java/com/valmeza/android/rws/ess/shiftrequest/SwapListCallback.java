/*
 * Fills the selector activity's associate list for a shift swap. The response is stored on the
 * activity. A null response, a null or empty EMPLOYEES list, or any exception shows the empty
 * state, with the search field and list hidden and a message shown. Otherwise the employees are
 * sorted by AssociateNameComparator and handed to a new AssociateSelectorAdapter, which
 * SearchTextWatcher filters through filterAssociates.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListForSwapDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.Collections;

class SwapListCallback extends ApiCallback<ESSAssociateListForSwapDao> {
    final ESSSelectorActivity activity;

    SwapListCallback(ESSSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ESSAssociateListForSwapDao response) {
        activity.associateListForSwapDao = response;
        try {
            // The checks run from left to right and stop at the first true one, so getEMPLOYEES is
            // called only on a non-null response, and size only on a non-null list.
            if (activity.associateListForSwapDao == null || activity.associateListForSwapDao.getEMPLOYEES() == null || activity.associateListForSwapDao.getEMPLOYEES().size() == 0) {
                activity.searchView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setText(activity.getString(R.string.R_1000000000542));
            } else {
                // Each view is set visible again here, because an earlier empty response may have
                // hidden it.
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.searchView.setVisibility(View.VISIBLE);
                // Sorted before the adapter is built, so rows appear in AssociateNameComparator order.
                Collections.sort(activity.associateListForSwapDao.getEMPLOYEES(), activity.new AssociateNameComparator());
                // AssociateSelectorAdapter is an inner class, so it is created through the
                // activity instance.
                activity.associateAdapter = activity.new AssociateSelectorAdapter(activity.baseActivity, activity.associateListForSwapDao.getEMPLOYEES());
                activity.recyclerView.setAdapter(activity.associateAdapter);
            }
        } catch (Exception e) {
            // Any exception, including one thrown while sorting, is logged and leaves the same
            // empty state as an empty response.
            AppLog.error(ESSSelectorActivity.TAG, e);
            activity.searchView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.R_1000000000542));
        }
    }

    @Override
    public void onStart() {

    }
}
