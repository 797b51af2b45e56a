/*
 * Receives the Retrofit result of an associate list request made for a schedule details fragment:
 * a response that passes ApiUtils error handling is stored in ESSGlobalData, and the fragment's
 * progress indicator is hidden on both the response and the failure path.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AssociateListCallback implements Callback<List<ESSAssociateDetailsDAO>> {
    final ESSScheduleDetailsFragment fragment;

    AssociateListCallback(final ESSScheduleDetailsFragment essScheduleDetailsFragment) {
        this.fragment = essScheduleDetailsFragment;
    }

    public void onFailure(final Call<List<ESSAssociateDetailsDAO>> call, final Throwable t) {
        this.fragment.hideProgress();
        AppLog.error(ESSScheduleDetailsFragment.TAG, t.getMessage());
    }

    public void onResponse(final Call<List<ESSAssociateDetailsDAO>> call, final Response<List<ESSAssociateDetailsDAO>> response) {
        // A true result from handleResponseError marks the response as an error, so only other
        // responses reach the store step.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response, new boolean[]{true})) {
            // The list is keyed by its reified type together with the name
            // RESPONSE_ASSOCIATE_LIST, so readers must ask with the same pair.
            ESSGlobalData.getInstance().put(new AssociateListTypeToken(this).getType(), "RESPONSE_ASSOCIATE_LIST", response.body());
        }
        this.fragment.hideProgress();
    }
}
