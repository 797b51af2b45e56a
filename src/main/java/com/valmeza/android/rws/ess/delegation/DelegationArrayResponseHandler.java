/*
 * Handles the delegation list API reply and fills the fragment's rows. Gson parses each element of
 * the array: a nested array becomes the delegation list, and an object becomes a string map. The
 * list is sorted with the fragment's date comparator and filtered by the selected function when a
 * filter is on. Each kept item is wrapped as a non-header row map and given to a new adapter. A
 * null reply, an empty list or a filter that keeps nothing shows the empty view instead of the
 * recycler.
 */
package com.valmeza.android.rws.ess.delegation;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.delegation.adapter.DelegationListAdapter;
import com.valmeza.android.rws.ess.model.ESSAssociateDelegation;
import com.valmeza.android.rws.ess.model.ESSAssociateDelegationData;
import com.valmeza.android.rws.ess.model.ESSDelegateeDetailsData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DelegationArrayResponseHandler extends ApiCallback<JsonArray> {
     final DelegationFragment fragment;

    DelegationArrayResponseHandler(DelegationFragment delegationFragment) {
        fragment = delegationFragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JsonArray jsonArray) {
        if (jsonArray != null) {
            ESSAssociateDelegation essAssociateDelegation = new ESSAssociateDelegation();
            List list = null;
            // Later elements of the same kind overwrite earlier ones, so if the reply holds two
            // nested arrays only the last list survives.
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonElement = jsonArray.get(i);
                if (jsonElement instanceof JsonArray) {
                    list = (List) new Gson().fromJson(jsonElement.toString(), new DelegationListTypeToken(this).getType());
                    Log.d("Response", "Array Response : " + list);
                    essAssociateDelegation.setAssociateDelegationDataList(list);
                } else if (jsonElement instanceof JsonObject) {
                    essAssociateDelegation.setAssociateDataMap((Map) new Gson().fromJson(jsonElement.toString(), new StringMapTypeToken(this).getType()));
                }
            }
            // Rows are cleared on every non-null reply, so a repeat call rebuilds the list rather
            // than appending to it.
            fragment.rows.clear();
            if (!CollectionUtil.isEmpty(essAssociateDelegation.getAssociateDelegationDataList())) {
                // The empty view comes back below when the filter leaves no rows.
                fragment.emptyView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                // Sorting is done in place on the parsed list before filtering, so the kept rows
                // stay in comparator order.
                Collections.sort(essAssociateDelegation.getAssociateDelegationDataList(), fragment.new DelegationDateComparator());
                for (int i = 0; i < essAssociateDelegation.getAssociateDelegationDataList().size(); i++) {
                    ESSAssociateDelegationData delegationData = essAssociateDelegation.getAssociateDelegationDataList().get(i);
                    // With a function filter set, keep only delegations that include that function
                    boolean keep = !fragment.filterApplied || CommonUtils.isBlank(fragment.function);
                    if (!keep) {
                        ArrayList delegateeDetails = delegationData.getDelegateeDetails();
                        keep = false;
                        // One matching delegatee is enough: with function F2, delegatees [F1, F2]
                        // keep the row and [F1] drops it. The loop keeps scanning after a match.
                        for (int j = 0; j < delegateeDetails.size(); j++) {
                            if (((ESSDelegateeDetailsData) delegateeDetails.get(j)).getFunctionId().equals(fragment.function)) {
                                keep = true;
                            }
                        }
                    }
                    if (keep) {
                        HashMap row = new HashMap();
                        // Rows are maps keyed IS_HEADER and DELEGATION_DATA; this handler adds
                        // only non-header rows.
                        row.put("IS_HEADER", false);
                        row.put("DELEGATION_DATA", delegationData);
                        fragment.rows.add(row);
                    }
                }
                // A fresh adapter is built on every reply, even when filtering left no rows, so
                // the recycler never holds stale rows.
                fragment.adapter = new DelegationListAdapter(fragment.getActivity(), fragment.rows);
                fragment.recyclerView.setAdapter(fragment.adapter);
                if (fragment.rows.isEmpty()) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                }
                return;
            }
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
    }
}
