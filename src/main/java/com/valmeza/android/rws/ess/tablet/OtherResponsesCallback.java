/*
 * Handles the responses to the request being shown. On success it stores the list in ESSGlobalData
 * under OTHER_RESPONSE_LIST, builds the tabs with the response count, sets up the pager and hides
 * progress. It then fetches associate details for the distinct responders. On a failed call or an
 * error response it builds the tabs with no badge, so the screen still appears.
 */
package com.valmeza.android.rws.ess.tablet;

import android.util.Log;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.ApiUtils;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtherResponsesCallback implements Callback<List<ESSOtherResponseDao>> {
    final ESSOtherShiftDetailsFragment fragment;

    OtherResponsesCallback(ESSOtherShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<List<ESSOtherResponseDao>> call, Throwable t) {
        // Tabs are built before the pager, the order setupViewPager needs.
        fragment.buildTabs(0);
        fragment.setupViewPager();
        fragment.hideProgress();
        AppLog.error(ESSOtherShiftDetailsFragment.TAG, t.getMessage());
    }

    @Override
    public void onResponse(Call<List<ESSOtherResponseDao>> call, Response<List<ESSOtherResponseDao>> response) {
        // On an error response, the tabs are built without a badge, as on a failure.
        boolean isError = ApiUtils.handleResponseError(fragment.context, response, true);
        if (!isError) {
            Log.e("Response Count", "Response Count : " + response.body().size());
            List<Integer> pids = new ArrayList<>();

            // Stored even when the list is empty; the key then holds an empty list.
            ESSGlobalData.getInstance().put(new ResponseListType(this).getType(), "OTHER_RESPONSE_LIST", response.body());

            // Collect the distinct person ids of the responders
            if (!CollectionUtil.isEmpty(response.body())) {
                Map<Integer, ESSOtherResponseDao> otherResponses = CollectionUtil.indexBy(response.body(), "personId");
                // indexBy collapses repeated ids, so three responses from persons 7, 7 and 9 give
                // pids 7 and 9.
                pids.addAll(new ArrayList<>(otherResponses.keySet()));
            }
            // The badge count is the full list size, not the number of distinct persons; the
            // example above gives 3.
            fragment.buildTabs(response.body().size());
            fragment.setupViewPager();
            fragment.hideProgress();
            if (!CollectionUtil.isEmpty(pids)) {
                // Associates are fetched only after the tabs are shown, and only when at least one
                // person has responded.
                fragment.fetchAssociates(pids);
            }
        } else {
            fragment.buildTabs(0);
            fragment.setupViewPager();
            fragment.hideProgress();
        }
    }
}
