/*
 * Handles the reply that lists associates available for a shift swap in
 * ESSSwapShiftRequestFragment. The employees are stored as received and also as a copy sorted by
 * display name. The sorted copy is shown in a popup anchored on the selector in landscape, or in
 * an inline list backed by SwapAssociateAdapter in portrait. An empty result clears the open flag
 * and, in portrait, shows an error message in place of the list.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.animation.ListViewHelper;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListForSwapDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SwapAssociateListCallback implements Callback<ESSAssociateListForSwapDao> {

    final ESSSwapShiftRequestFragment fragment;

    SwapAssociateListCallback(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ESSAssociateListForSwapDao> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSSwapShiftRequestFragment.logTag, t.getMessage());
    }

    @Override
    public void onResponse(Call<ESSAssociateListForSwapDao> call, Response<ESSAssociateListForSwapDao> response) {
        // When handleResponseError reports an error, nothing in this block runs, including
        // hideProgress.
        if(!ApiUtils.handleResponseError(fragment.context, response, true)){
            fragment.associates = response.body().getEMPLOYEES();
            // Sorting a separate copy keeps associates in server order, while the sorted copy is
            // what both views display.
            fragment.filteredAssociates = new ArrayList<>(fragment.associates);
            CollectionUtil.sortBy(fragment.filteredAssociates, "dispName");
            if (!CollectionUtil.isEmpty(fragment.associates)) {
                if (!DateTimeUtils.isPortrait(fragment.context)) {
                    ShiftAssociatePopup shiftAssociatePopup = new ShiftAssociatePopup(this);
                    shiftAssociatePopup.showAssociatePopup(fragment.context, fragment.mSelectOptionTv,
                            fragment.filteredAssociates, null, false);
                } else {
                    fragment.mAssociateListLayout.setVisibility(View.VISIBLE);
                    fragment.mAssociateListView.setVisibility(View.VISIBLE);
                    fragment.mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_up_small, 0);
                    fragment.mAssociateErrTv.setVisibility(View.GONE);
                    fragment.mAssociateLayout.setVisibility(View.VISIBLE);
                    fragment.associateAdapter = new SwapAssociateAdapter(this, fragment.context, fragment.filteredAssociates);
                    fragment.mAssociateListView.setAdapter(fragment.associateAdapter);
                    // The animation plays once per open because the flag is cleared before
                    // animating; SwapAssociateAdapter sets it again when an associate is chosen.
                    if (fragment.associateListOpen) {
                        fragment.associateListOpen = false;
                        ListViewHelper.applyFallDownAnimation(fragment.mAssociateListView);
                    }
                }
            } else {
                // In landscape, an empty list changes nothing visible apart from clearing the
                // flag.
                fragment.associateListOpen = false;
                if (DateTimeUtils.isPortrait(fragment.context)) {
                    fragment.mAssociateListLayout.setVisibility(View.VISIBLE);
                    fragment.mAssociateErrTv.setVisibility(View.VISIBLE);
                    fragment.mAssociateListView.setVisibility(View.GONE);
                    fragment.mAssociateErrTv.setText(fragment.getString(R.string.R_1000000000542));
                    fragment.mAssociateLayout.setVisibility(View.GONE);
                }
            }
            // Progress is hidden after both empty and non-empty results on the non-error path.
            fragment.hideProgress();
        }
    }

}
