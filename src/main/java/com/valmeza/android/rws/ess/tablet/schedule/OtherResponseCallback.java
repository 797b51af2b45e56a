/*
 * Receives the list of other people's responses for a schedule details fragment. A response that
 * passes error handling is stored in ESSGlobalData both as a list and as a map indexed by
 * personId; the person ids become the fragment's assignees, and the fragment then builds tabs,
 * sets up its pager and loads those assignees. A failed call still builds the pager with zero
 * tabs.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.util.Log;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtherResponseCallback implements Callback<List<ESSOtherResponseDao>> {
    final ESSScheduleDetailsFragment fragment;

    OtherResponseCallback(final ESSScheduleDetailsFragment essScheduleDetailsFragment) {
        this.fragment = essScheduleDetailsFragment;
    }

    public void onFailure(final Call<List<ESSOtherResponseDao>> call, final Throwable t) {
        // Tabs are created before setupViewPager on both paths; only this failure path hides
        // progress, as onResponse makes no hideProgress call.
        this.fragment.createTabs(0);
        this.fragment.setupViewPager();
        this.fragment.hideProgress();
        AppLog.error(ESSScheduleDetailsFragment.TAG, t.getMessage());
    }

    public void onResponse(final Call<List<ESSOtherResponseDao>> call, final Response<List<ESSOtherResponseDao>> response) {
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response, new boolean[]{true})) {
            Log.e("Response Count", "Response Count : " + response.body().size());
            ESSGlobalData.getInstance().put(new OtherResponseListTypeToken(this).getType(), "OTHER_RESPONSE_LIST", response.body());
            ESSGlobalData.getInstance().put(new OtherResponseMapTypeToken(this).getType(), "OTHER_RESPONSE_MAP", CollectionUtil.indexBy(response.body(), "personId"));
            // The map is built again instead of read back from the store. Its key set holds each
            // personId once, so ids 5, 5 and 7 give two assignees while the tab count below still
            // uses the full size of three.
            final Map indexBy = CollectionUtil.indexBy(response.body(), "personId");
            this.fragment.assigneeIds = new ArrayList(indexBy.keySet());
            this.fragment.createTabs(response.body().size());
            this.fragment.setupViewPager();
            // Runs last, with the assignee ids just stored on the fragment and after the pager
            // exists.
            this.fragment.loadAssignees(this.fragment.assigneeIds);
        }
    }
}
