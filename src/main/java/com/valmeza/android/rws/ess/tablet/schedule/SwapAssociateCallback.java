/*
 * Retrofit callback for the swap-shift associate list request. It writes the employees into the
 * fragment's associates and a separate filteredAssociates copy. When DateTimeUtils.isPortrait is
 * false it shows them in a popup, and otherwise in an inline list sorted by display name.
 * Selection then runs through SwapShiftAssociateSelectionPopup or AssociateSelectAdapter, which
 * write back into the same fragment. The fragment's associateListOpen flag links the two: a
 * selection sets it, and the next non-empty portrait load clears it and plays the fall-down
 * animation.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.animation.ListViewHelper;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListForSwapDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SwapAssociateCallback implements Callback<ESSAssociateListForSwapDao> {

    final ESSSwapShiftRequestFragment fragment;


    SwapAssociateCallback(ESSSwapShiftRequestFragment fragment){

        this.fragment = fragment;
    }


    @Override
    public void onFailure(Call<ESSAssociateListForSwapDao> call, Throwable throwable) {

        // On a transport failure the progress indicator is hidden and only the message is logged.
        // The associate list views are left unchanged.
        fragment.hideProgress();
        AppLog.error(ESSSwapShiftRequestFragment.logTag, throwable.getMessage());
    }


    @Override
    public void onResponse(Call<ESSAssociateListForSwapDao> call, Response<ESSAssociateListForSwapDao> response) {

        // handleResponseError returning true skips all handling below, including hideProgress.
        if (!ApiUtils.handleResponseError(fragment.context, response, new boolean[]{true})) {
            fragment.associates = response.body().getEMPLOYEES();
            // The copy is what later filtering and the adapter use, so associates keeps the full
            // list.
            fragment.filteredAssociates = new ArrayList<>(fragment.associates);
            if (!CollectionUtil.isEmpty(fragment.associates)) {
                // Show the associates in a popup, or inline in the list layout
                if (!DateTimeUtils.isPortrait(fragment.context)) {
                    // The popup path shows the unsorted filteredAssociates anchored to the
                    // selector text view, and leaves associateListOpen unchanged.
                    ESSSelectionPopup selectionPopup = new SwapShiftAssociateSelectionPopup(this);
                    selectionPopup.showAssociatePopup(fragment.context, fragment.mSelectOptionTv, fragment.filteredAssociates,
                            null, false);
                } else {
                    fragment.mAssociateListLayout.setVisibility(View.VISIBLE);
                    fragment.mAssociateListView.setVisibility(View.VISIBLE);
                    fragment.mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_up_small, 0);
                    fragment.mAssociateErrTv.setVisibility(View.GONE);
                    fragment.mAssociateLayout.setVisibility(View.VISIBLE);
                    // Sorts associates and filteredAssociates by "dispName"; the adapter below is
                    // given filteredAssociates.
                    CollectionUtil.sortBy(fragment.associates, "dispName");
                    // Both lists are sorted because the adapter shows the copy while associates
                    // stays the reference list.
                    CollectionUtil.sortBy(fragment.filteredAssociates, "dispName");
                    fragment.associateAdapter = new AssociateSelectAdapter(this, fragment.context, fragment.filteredAssociates);
                    fragment.mAssociateListView.setAdapter(fragment.associateAdapter);
                    // The animation plays only when a prior selection set associateListOpen, and
                    // the flag is cleared so the next load does not repeat it.
                    if (fragment.associateListOpen) {
                        fragment.associateListOpen = false;
                        ListViewHelper.applyFallDownAnimation(fragment.mAssociateListView);
                    }
                }
            } else {
                // With no associates the flag is cleared in both orientations. Only portrait shows
                // the error text; landscape shows nothing besides hiding the progress indicator.
                fragment.associateListOpen = false;
                if (DateTimeUtils.isPortrait(fragment.context)) {
                    fragment.mAssociateListLayout.setVisibility(View.VISIBLE);
                    fragment.mAssociateErrTv.setVisibility(View.VISIBLE);
                    fragment.mAssociateListView.setVisibility(View.GONE);
                    fragment.mAssociateErrTv.setText(fragment.getString(R.string.R_1000000000542));
                    fragment.mAssociateLayout.setVisibility(View.GONE);
                }
            }
            fragment.hideProgress();
        }
    }

}
