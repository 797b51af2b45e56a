/*
 * Fragment that shows a list of ShiftConflict items or an empty message. showConflicts stores the
 * data and switches between the RecyclerView and the empty text. Because the instance is retained,
 * onCreateView shows the stored conflicts again on each new view.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.tablet.requests.adapters.OtherRequestsAdapter;
import com.valmeza.android.rws.ess.tablet.requests.models.ShiftConflict;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;

public class ESSRequestConflictsFragment extends TextValueHolder {

    public static final String LOG_TAG = "$" + ESSRequestConflictsFragment.class.getSimpleName() + "$";
    @Bind(R.id.request_conflicts_list_view)
    RecyclerView requestConflictsRV;
    @Bind(R.id.tv_empty)
    TextView emptyTV;

    private OtherRequestsAdapter adapter;
    /**
     * The last list passed to showConflicts; null until the first call, and kept across view
     * recreation.
     */
    private ArrayList<ShiftConflict> conflicts;

    public static ESSRequestConflictsFragment newInstance(Bundle bundle) {
        ESSRequestConflictsFragment fragment = new ESSRequestConflictsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_fragment_request_conflicts, container, false);
        ButterKnife.bind(this, rootView);
        // Keeps the instance, and with it conflicts, through configuration changes.
        setRetainInstance(true);

        // Shows any retained conflicts; otherwise starts with an empty list, so the empty
        // message shows until showConflicts is called again with data.
        showConflicts(conflicts != null ? conflicts : new ArrayList<>());

        return rootView;
    }

    /**
     * The view must be bound first, since this touches emptyTV and requestConflictsRV directly.
     */
    public void showConflicts(ArrayList<ShiftConflict> data) {
        // Stored even when empty, so a later onCreateView also shows the empty message.
        this.conflicts = data;
        if (CollectionUtil.isNotEmpty(conflicts)) {
            emptyTV.setVisibility(View.GONE);
            requestConflictsRV.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every call, so each call rebuilds the
            // list from scratch.
            LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity());
            requestConflictsRV.setLayoutManager(linearLayoutManager);
            // Adds the divider only once; without this check, each call would stack another
            // divider decoration.
            if (requestConflictsRV.getItemDecorationCount() == 0) {
                requestConflictsRV.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            }
            adapter = new OtherRequestsAdapter(getActivity(), conflicts);
            requestConflictsRV.setAdapter(adapter);
        } else {
            emptyTV.setVisibility(View.VISIBLE);
            requestConflictsRV.setVisibility(View.GONE);
        }
    }
}
