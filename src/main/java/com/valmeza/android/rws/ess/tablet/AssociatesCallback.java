/*
 * Receives the associate details requested by ESSOtherShiftDetailsFragment.fetchAssociates. It
 * indexes them by person id and stores the map in ESSGlobalData under RESPONSE_ASSOCIATE_LIST. A
 * failed call only hides the progress indicator and logs the message.
 */
package com.valmeza.android.rws.ess.tablet;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.ApiUtils;

import app.collections.CollectionUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AssociatesCallback implements Callback<List<ESSAssociateDetailsDAO>> {
    final ESSOtherShiftDetailsFragment fragment;

    AssociatesCallback(ESSOtherShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<ESSAssociateDetailsDAO>> call, Throwable t) {
        fragment.hideProgress();
        AppLog.error(ESSOtherShiftDetailsFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<List<ESSAssociateDetailsDAO>> call, Response<List<ESSAssociateDetailsDAO>> response) {
        try {
            boolean isError = ApiUtils.handleResponseError(fragment.context, response, false);
            if (!isError) {
                // indexBy keys each associate by its personId field, so when two entries share an
                // id only one of them stays in the map.
                Map<Integer, ESSAssociateDetailsDAO> associates = CollectionUtil.indexBy(response.body(), "personId");
                ESSGlobalData.getInstance().put(new AssociateMapType(this).getType(), "RESPONSE_ASSOCIATE_LIST", associates);
            }
        } catch (Exception e) {
            // Any exception while checking or indexing the body is logged, and nothing is stored.
            AppLog.error(ESSOtherShiftDetailsFragment.TAG, e);
        }
    }
}
