/*
 * Receives the Retrofit reply for the accrual reason list and fills the fragment's accrual list
 * view. It shows the empty message instead when the call fails, when the response is an error, or
 * when no RTA reason codes come back. Reason items are grouped by pay code. The RTA codes are then
 * turned into (description, code) pairs and sorted by description. The sorted codes, the balances
 * and the grouped items go to a ReasonListAdapter, and row taps go to
 * DisplayListAccrualItemClickListener, which reaches the fragment through this callback.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import androidx.core.util.Pair;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.adapters.ReasonListAdapter;
import com.valmeza.android.rws.ess.tablet.requests.models.AccrualItem;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestListResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayListAccrualResponseCallback
        implements Callback<RequestListResponse> {
    final ESSRequestDisplayListFragment fragment;

    DisplayListAccrualResponseCallback(ESSRequestDisplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<RequestListResponse> call, Throwable throwable) {
        // The progress dialog is dismissed first here; the view changes that follow are the same
        // empty state used by onResponse.
        this.fragment.app.dismissProgressDialog();
        AppLog.error(ESSRequestDisplayListFragment.TAG, throwable.getMessage());
        this.fragment.emptyTV.setVisibility(View.VISIBLE);
        this.fragment.accrualListView.setVisibility(View.GONE);
        this.fragment.emptyTV.setText(this.fragment.getString(R.string.R_1000000000837));
        this.fragment.accrualLayout.setVisibility(View.GONE);
        this.fragment.accrualViewLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<RequestListResponse> call, Response<RequestListResponse> response) {
        // Only a false result from handleResponseError lets the body be read; a true result falls
        // through to the empty state at the end.
        if (!ApiUtils.handleResponseError(this.fragment.getActivity(), response)) {
            AppLog.info(ESSRequestDisplayListFragment.TAG, String.valueOf(response.body()));
            RequestListResponse result = response.body();
            // The list is shown only when RTA reason codes exist; getReasonCodes().size() is then
            // read with no null check.
            if ((result != null) && (CollectionUtil.isNotEmpty(result.getRtaReasonCodes()))) {
                this.fragment.emptyTV.setVisibility(View.GONE);
                this.fragment.accrualListView.setVisibility(View.VISIBLE);
                this.fragment.accrualLayout.setVisibility(View.VISIBLE);
                this.fragment.accrualViewLayout.setVisibility(View.VISIBLE);
                // Items sharing a code are merged, their reasons joined with commas
                HashMap reasonMap = new HashMap();
                for (int i = 0; i < result.getReasonCodes().size(); i++) {
                    AccrualItem item = result.getReasonCodes().get(i);
                    String code = item.getPayCode();
                    // The size-zero branch and the final else do the same put; only a pay code
                    // that is already present changes what is stored.
                    int size = reasonMap.size();
                    if (size == 0) {
                        reasonMap.put(code, item);
                    } else if (reasonMap.containsKey(code)) {
                        String existingReasons = ((AccrualItem) reasonMap.get(code)).getRequestNos();
                        // If items for code "V" arrive with request numbers "12" and then "34",
                        // the stored item becomes the second one with "34,12": newest first, and
                        // the later item's other fields replace the earlier item's.
                        item.setRequestNos(item.getRequestNos() + "," + existingReasons);
                        reasonMap.remove(code);
                        reasonMap.put(code, item);
                    } else {
                        reasonMap.put(code, item);
                    }
                }
                // Pairs of (label, code), sorted by label
                ArrayList pairs = new ArrayList();
                // Each RTA code becomes a pair. When reasonMap has entries, codes without a
                // matching item are left out and so get no row.
                for (int i = 0; i < result.getRtaReasonCodes().size(); i++) {
                    if (!CollectionUtil.isEmptyMap(reasonMap)) {
                        if (reasonMap.containsKey(result.getRtaReasonCodes().get(i)))
                            pairs.add(new Pair(((AccrualItem) reasonMap.get(result.getRtaReasonCodes().get(i))).getPayCodeDesc(), result.getRtaReasonCodes().get(i)));
                    } else {
                        // With no reason items at all, each code serves as both label and key, so
                        // the list sorts by code.
                        pairs.add(new Pair(result.getRtaReasonCodes().get(i), result.getRtaReasonCodes().get(i)));
                    }
                }
                // The comparator orders by label only; a null pay-code description would throw
                // NullPointerException during the sort.
                Collections.sort(pairs, new DisplayListPairFirstComparator(this));
                // Only the codes are kept, now in label order; for example, pairs (Sick, S) and
                // (Holiday, H) give [H, S].
                ArrayList codes = new ArrayList();
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    Pair pair = (Pair) iterator.next();
                    codes.add(pair.second);
                }
                // The merged reasonMap is handed to the adapter, not the raw reason list.
                ReasonListAdapter adapter = new ReasonListAdapter(this.fragment.getActivity(), R.layout.ess_accrual_list_item, codes, result.getBalances(), reasonMap);
                this.fragment.accrualListView.setAdapter(adapter);
                // The listener is given this callback rather than the fragment, and reaches the
                // fragment through its field.
                this.fragment.accrualListView.setOnItemClickListener(new DisplayListAccrualItemClickListener(this));
            } else {
                this.fragment.emptyTV.setVisibility(View.VISIBLE);
                this.fragment.accrualListView.setVisibility(View.GONE);
                this.fragment.emptyTV.setText(this.fragment.getString(R.string.R_1000000000837));
                this.fragment.accrualLayout.setVisibility(View.GONE);
                this.fragment.accrualViewLayout.setVisibility(View.GONE);
            }
        } else {
            this.fragment.emptyTV.setVisibility(View.VISIBLE);
            this.fragment.accrualListView.setVisibility(View.GONE);
            this.fragment.emptyTV.setText(this.fragment.getString(R.string.R_1000000000837));
            this.fragment.accrualLayout.setVisibility(View.GONE);
            this.fragment.accrualViewLayout.setVisibility(View.GONE);
        }
        // Reached on every onResponse path, after the views have been updated.
        this.fragment.app.dismissProgressDialog();
    }
}
