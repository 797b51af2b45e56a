/*
 * Fragment that lists other requests. newInstance stores a ShiftRequestModel in a static field,
 * and onCreateView reads it to show either its tasks or an empty message. For a non-empty task
 * list, it collects the distinct person ids and posts them with the model's subtitle and title
 * through LeaveRequestApi, handing the tasks to OtherRequestsCallback. The static model is shared
 * by all instances, so the latest newInstance call decides what any instance shows.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.api.LeaveRequestApi;
import com.valmeza.android.rws.ess.tablet.requests.adapters.RequestListAdapter;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestModel;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestSummary;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ESSOtherRequestFragment extends TextValueHolder {

    public static final String LOG_TAG = "$" + ESSOtherRequestFragment.class.getSimpleName() + "$";
    /**
     * Static, so it outlives the fragment and every instance sees it; it stays set until
     * newInstance replaces it.
     */
    private static ShiftRequestModel shiftRequestModel;
    @Bind(R.id.other_requests_list_view)
    RecyclerView otherRequestsRV;
    @Bind(R.id.tv_empty)
    TextView emptyTV;
    @Bind(R.id.ll_other_request_data)
    LinearLayout otherRequestDataLayout;

    RequestListAdapter adapter;
    ESSApplication app;

    Map<String, StaffProfile> requestsById = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_fragment_other_requests, container, false);
        // When detached, returns the view unbound, leaving the @Bind fields null.
        if (!isAdded()||getActivity()==null) {
            return rootView;
        }
        ButterKnife.bind(this, rootView);
        // The instance is retained across configuration changes, so app and the bound fields are
        // set again each time the view is recreated.
        setRetainInstance(true);
        app = (ESSApplication) getActivity().getApplicationContext();
        if (shiftRequestModel != null) {
            // Subtitle and title pass through the eventDate and offDays parameters of
            // showRequests, and fetchRequests receives them as subTitle and title.
            showRequests(shiftRequestModel.getTasks(), shiftRequestModel.getSubtitle(), shiftRequestModel.getTitle());
        } else {
            emptyTV.setVisibility(View.VISIBLE);
            otherRequestsRV.setVisibility(View.GONE);
        }

        return rootView;
    }

    private void fetchRequests(ArrayList<RequestSummary> tasks, String subTitle, String title) {
        try {
            if (!isAdded()||getActivity()==null) {
                return;
            }
            // A set, so a person with several tasks is sent only once; for example, tasks for ids
            // 7, 7 and 9 post {7, 9}.
            Set<Integer> personIds = new HashSet<>();

            for (int index = 0; index < tasks.size(); index++) {
                RequestSummary request = tasks.get(index);
                personIds.add(request.getPersonId());
            }
            ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity()).postBasicAssociates(subTitle, title, personIds).enqueue(new OtherRequestsCallback(ESSOtherRequestFragment.this, tasks));
        } catch (Exception e) {
            // Any exception before the call is enqueued hides the progress dialog, so the dialog
            // is not left showing.
            app.dismissProgressDialog();
            AppLog.error(LOG_TAG, e);
        }
    }

    public static ESSOtherRequestFragment newInstance(Bundle bundle, ShiftRequestModel shiftRequestModel) {
        ESSOtherRequestFragment.shiftRequestModel = shiftRequestModel;
        ESSOtherRequestFragment fragment=new ESSOtherRequestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showRequests(ArrayList<RequestSummary> data, String eventDate, String offDays) {
        if (CollectionUtil.isNotEmpty(data)) {
            // Only the empty text is hidden here; nothing in this method makes the list visible.
            emptyTV.setVisibility(View.GONE);
            fetchRequests(data, eventDate, offDays);
        } else {
            emptyTV.setVisibility(View.VISIBLE);
            otherRequestsRV.setVisibility(View.GONE);
        }
    }
}
