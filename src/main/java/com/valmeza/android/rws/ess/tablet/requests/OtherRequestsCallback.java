/*
 * Retrofit callback that loads staff profiles for ESSOtherRequestFragment and then shows the
 * other-requests RecyclerView. Profiles are indexed by person id into the fragment's requestsById
 * map. A RequestListAdapter is then built from that map and the request items given to the
 * constructor. On a network failure or an error response the list is left as it was, and the
 * progress dialog is dismissed in every case.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.tablet.requests.adapters.RequestListAdapter;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtherRequestsCallback implements Callback<List<StaffProfile>> {

    final ESSOtherRequestFragment fragment;
    /**
     * Raw list handed unchanged to RequestListAdapter; this class never reads or changes it.
     */
    final ArrayList items;

    OtherRequestsCallback(ESSOtherRequestFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onFailure(Call<List<StaffProfile>> call, Throwable t) {
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSOtherRequestFragment.LOG_TAG,t.getMessage());
    }

    @Override
    public void onResponse(Call<List<StaffProfile>> call, Response<List<StaffProfile>> response) {
        // Only a response that ApiUtils.handleResponseError does not flag sets up the list.
        if(!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSOtherRequestFragment.LOG_TAG,String.valueOf(response.body()));
            try {
                List<StaffProfile> staffProfileList = response.body();
                if ((CollectionUtil.isNotEmpty(staffProfileList))) {
                    for (int i = 0; i < staffProfileList.size(); i++) {
                        StaffProfile sp = staffProfileList.get(i);
                        // Keyed by the person id as a string. A repeated id keeps the later
                        // profile, and entries are added to whatever the map already holds.
                        fragment.requestsById.put(String.valueOf(sp.getPersonId()), sp);
                    }
                }else{
                    // A null or empty body replaces the map with an empty one, so the adapter
                    // still gets a non-null map.
                    fragment.requestsById = new HashMap<>();
                }
            }catch(Exception e){
                AppLog.error(ESSOtherRequestFragment.LOG_TAG,e);
                // Any failure while indexing also resets the map, so the list is still shown, just
                // without profile data.
                fragment.requestsById = new HashMap<>();
            }
            fragment.otherRequestsRV.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
            // set up the RecyclerView
            fragment.otherRequestsRV.setLayoutManager(linearLayoutManager);
            fragment.otherRequestsRV.addItemDecoration(new ListDividerDecoration(fragment.getActivity(), DividerItemDecoration.VERTICAL));

            // The adapter is stored on the fragment so other fragment code can reach the current
            // instance.
            fragment.adapter = new RequestListAdapter(fragment.getActivity(), items, fragment.requestsById);

            fragment.otherRequestsRV.setAdapter(fragment.adapter);
        }
        fragment.app.dismissProgressDialog();
    }
}
