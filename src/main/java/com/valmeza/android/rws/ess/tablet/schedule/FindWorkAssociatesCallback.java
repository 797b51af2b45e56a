/*
 * Retrofit callback for the associate list request on the find work screen. On success it indexes
 * the returned associates by person id and stores that map in the global data store under
 * "RESPONSE_ASSOCIATE_LIST". On both success and failure it resets the activity's fragment list,
 * rebuilds the tabs for the current home store flag and stops the progress bar, so the screen is
 * rebuilt even when no associates arrive.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.collections.CollectionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FindWorkAssociatesCallback implements Callback<List<ESSAssociateDetailsDAO>> {
    final ESSFindWorkActivity activity;

    FindWorkAssociatesCallback(ESSFindWorkActivity ess_find_work_activity) {
        this.activity = ess_find_work_activity;
    }

    @Override
    public void onFailure(Call<List<ESSAssociateDetailsDAO>> call, Throwable t) {
        // Failure still rebuilds the tabs from an empty fragment list, so the screen leaves its
        // loading state instead of waiting.
        this.activity.stopProgressBar();
        this.activity.fragments = new ArrayList();
        this.activity.buildTabs(this.activity.isHomeStore);
        AppLog.error(ESSFindWorkActivity.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<List<ESSAssociateDetailsDAO>> call, Response<List<ESSAssociateDetailsDAO>> response) {
        try {
            if (!ApiUtils.handleResponseError(this.activity, response, false)) {
                // Associates keyed by their person id
                Map daos = CollectionUtil.indexBy(response.body(), "personId");
                // The type from AssociateMapTypeToken is passed with the map so the store records
                // it as Map<Integer, ESSAssociateDetailsDAO>; the map is stored before buildTabs
                // runs below.
                ESSGlobalData.getInstance().put(new AssociateMapTypeToken(this).getType(), "RESPONSE_ASSOCIATE_LIST", daos);
            }
            // These three steps run whether or not handleResponseError reported an error; any
            // exception thrown from here on is only logged.
            this.activity.fragments = new ArrayList<>();
            this.activity.buildTabs(this.activity.isHomeStore);
            this.activity.stopProgressBar();
        } catch (Exception ex) {
            AppLog.error(ESSFindWorkActivity.TAG, ex);
        }
    }
}
