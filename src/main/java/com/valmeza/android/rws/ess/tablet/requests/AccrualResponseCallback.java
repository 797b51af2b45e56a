/*
 * Retrofit callback that fills the accrual list on ESSRequestPaneHolderFragment from a
 * RequestListResponse. When RTA reason codes are present, reason codes are merged by pay code and
 * the RTA codes are put in order. Both go to a ReasonListAdapter, and an AccrualItemClickListener
 * is attached that reads the same fragment back through this callback. In every other case,
 * failure included, the list and the new-request layout are hidden and the empty message is shown.
 * Each path ends by dismissing the progress dialog.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import androidx.core.util.Pair;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.adapters.ReasonListAdapter;
import com.valmeza.android.rws.ess.tablet.requests.models.AccrualItem;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestListResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccrualResponseCallback implements Callback<RequestListResponse> {
    final ESSRequestPaneHolderFragment fragment;

    AccrualResponseCallback(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<RequestListResponse> call, Throwable t) {
        // A network failure takes the same empty state as an error or empty response.
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSRequestPaneHolderFragment.logTag, t.getMessage());
        fragment.emptyTV.setVisibility(View.VISIBLE);
        fragment.accrualListView.setVisibility(View.GONE);
        fragment.emptyTV.setText(fragment.getString(R.string.R_1000000000837));
        fragment.newRequestLL.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<RequestListResponse> call, Response<RequestListResponse> response) {
        // Only a response that ApiUtils.handleResponseError does not flag as an error is parsed; a
        // flagged one falls to the empty state at the end.
        if(!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSRequestPaneHolderFragment.logTag,String.valueOf(response.body()));
            RequestListResponse result = response.body();
            // The list is shown only when the RTA reason code list is non-empty; a null body or
            // empty list takes the empty state.
            if (result != null && CollectionUtil.isNotEmpty(result.getRtaReasonCodes())) {
                fragment.emptyTV.setVisibility(View.GONE);
                fragment.accrualListView.setVisibility(View.VISIBLE);
                fragment.newRequestLL.setVisibility(View.VISIBLE);
                HashMap<String, AccrualItem> reasonMap = new HashMap<>();
                // Items sharing a pay code are merged, and the later item is kept with its
                // requestNos in front of the earlier ones. For example, two "X" items with
                // requestNos "1" then "2" leave one entry holding the second item with "2,1".
                for ( int i = 0; i < result.getReasonCodes().size(); i++) {
                    AccrualItem accItem = result.getReasonCodes().get(i);
                    String key  = accItem.getPayCode();
                    if(reasonMap.size() == 0){
                        reasonMap.put(key,accItem);
                    }else if (reasonMap.containsKey(key)) {
                        String requestNos = reasonMap.get(key).getRequestNos();
                        accItem.setRequestNos(accItem.getRequestNos()+","+requestNos);
                        reasonMap.remove(key);
                        reasonMap.put(key,accItem);
                    }else {
                        reasonMap.put(key, accItem);
                    }
                }
                List<Pair<String,String>> pairList = new ArrayList<>();
                // With a non-empty reasonMap, only RTA codes found in it are kept, labelled by
                // their payCodeDesc. With an empty map, every RTA code is kept and used as its own
                // label.
                for(int i=0;i<result.getRtaReasonCodes().size();i++) {
                    if(!CollectionUtil.isEmptyMap(reasonMap)) {
                        if (reasonMap.containsKey(result.getRtaReasonCodes().get(i))) {
                            pairList.add(new Pair<String, String>(reasonMap.get(result.getRtaReasonCodes().get(i)).getPayCodeDesc(), result.getRtaReasonCodes().get(i)));
                        }
                    }else{
                        pairList.add(new Pair<String, String>(result.getRtaReasonCodes().get(i), result.getRtaReasonCodes().get(i)));
                    }
                }
                // The pairs are ordered by PairFirstComparator, then only the codes (second) are
                // kept in that order for the adapter.
                Collections.sort(pairList,new PairFirstComparator());
                ArrayList<String> sortedRTA = new ArrayList<>();
                for(Pair<String,String> pair : pairList){
                    sortedRTA.add(pair.second);
                }

                ReasonListAdapter adapter = new ReasonListAdapter(fragment.getActivity(),
                        R.layout.ess_accrual_list_item,
                        sortedRTA, result.getBalances(), reasonMap);
                fragment.accrualListView.setAdapter(adapter);
                // The click listener gets this callback so it can reach the fragment's views, maps
                // and child fragment manager.
                fragment.accrualListView.setOnItemClickListener(new AccrualItemClickListener(this));
            } else {
                fragment.emptyTV.setVisibility(View.VISIBLE);
                fragment.accrualListView.setVisibility(View.GONE);
                fragment.emptyTV.setText(fragment.getString(R.string.R_1000000000837));
                fragment.newRequestLL.setVisibility(View.GONE);
            }
        }else{
            fragment.emptyTV.setVisibility(View.VISIBLE);
            fragment.accrualListView.setVisibility(View.GONE);
            fragment.emptyTV.setText(fragment.getString(R.string.R_1000000000837));
            fragment.newRequestLL.setVisibility(View.GONE);
        }
        // Runs on every response path, so the dialog is dismissed whether or not the list was
        // filled.
        fragment.app.dismissProgressDialog();
    }
}
