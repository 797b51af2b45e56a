/*
 * Shows a list of other responses read from shared global data, or an empty-list message when
 * there are none. newInstance keeps the page title through setValue. onCreateView binds the views,
 * loads the list by key and decides which of the two views is visible.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSOtherResponseAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class ESSOtherResponsesFragment extends TextValueHolder {

    private static final String TAG = "$" + ESSOtherResponsesFragment.class.getSimpleName() + "$";

    @Bind(R.id.otherResponseListView)
    RecyclerView mOtherResponseRecyclerView;

    @Bind(R.id.otherListEmptyTv)
    TextView mResponseEmptyTv;

    /**
     * Responses List
     */
    private List<ESSOtherResponseDao> responses;

    /**
     * The title goes through setValue, while the arguments bundle stays empty.
     */
    public static ESSOtherResponsesFragment newInstance(String pageTitle) {

        ESSOtherResponsesFragment fragment = new ESSOtherResponsesFragment();
        Bundle args = new Bundle();
        fragment.setValue(pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_other_response_fragment, container, false);
        try {
            ButterKnife.bind(this, view);
            // Reads by key with a type token, so the stored value comes back as a typed list of
            // response objects.
            responses = ESSGlobalData.getInstance().get(new OtherResponsesTypeToken(this).getType(), "OTHER_RESPONSE_LIST");
            // Vertical, non-reversed list with a divider drawn between rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mOtherResponseRecyclerView.setLayoutManager(layoutManager);
            mOtherResponseRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // Exactly one of the two views ends up visible: the list with its adapter when there
            // are entries, otherwise the empty message.
            if (!CollectionUtil.isEmpty(responses)) {
                mResponseEmptyTv.setVisibility(View.GONE);
                mOtherResponseRecyclerView.setVisibility(View.VISIBLE);
                ESSOtherResponseAdapter responseAdapter = new ESSOtherResponseAdapter(getActivity(), responses);
                mOtherResponseRecyclerView.setAdapter(responseAdapter);
            } else {
                mOtherResponseRecyclerView.setVisibility(View.GONE);
                mResponseEmptyTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure is only logged and the inflated view is still returned, possibly with
            // neither visibility set and no adapter.
            AppLog.error(TAG, e);
        }
        return view;
    }
}
