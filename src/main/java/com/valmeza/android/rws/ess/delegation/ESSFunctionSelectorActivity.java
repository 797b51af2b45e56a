/*
 * Shows the delegation functions cached in ESSGlobalData under "DELEGATION_MAP" as a searchable
 * pick list; FunctionMapCallback fills that cache after DelegationFragment.loadFunctions. Each map
 * entry becomes an ESSReasonData whose code is the map key, the functionId the callback indexed
 * by, and whose text is the function's description. ReasonAdapter shows the rows and
 * FunctionSelectedListener handles a pick. When the map is null or empty, an empty message
 * replaces the list and search stays hidden.
 */
package com.valmeza.android.rws.ess.delegation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.model.ESSReasonData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Map;

public class ESSFunctionSelectorActivity extends BaseActivity {
    private static final String TAG = "$" + ESSFunctionSelectorActivity.class.getSimpleName() + "$";

    EditText searchEdit;
    ReasonAdapter adapter;
    String filterText = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_reason_selector);

        try {

            TextView titleView = this.findViewById(R.id.tv_title);
            TextView emptyView = this.findViewById(R.id.tv_empty);
            searchEdit = this.findViewById(R.id.et_search);
            ImageButton homeButton = this.findViewById(R.id.btn_home);

            RecyclerView recyclerView = this.findViewById(R.id.reasons_recycler_view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
            searchEdit.setVisibility(View.GONE);

            titleView.setText(getString(R.string.R_1000000000826));
            homeButton.setOnClickListener(new FunctionSelectorBackListener(this) );

            searchEdit.addTextChangedListener(new FunctionSearchWatcher(this));
            // Nothing is fetched here, so the list stays empty until FunctionMapCallback has
            // stored a non-empty reply under this key.
            Object wrapped = ESSGlobalData.getInstance().get(new FunctionDelegationMapType(this).getType(), "DELEGATION_MAP");
            Map<String, ESSDelegationFunctionData> map = (Map<String, ESSDelegationFunctionData>) wrapped;

            if (!CollectionUtil.isEmptyMap(map)) {
                emptyView.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                ArrayList<ESSReasonData> dataList = new ArrayList<>();

                // Rows follow the map's iteration order; unlike the unit selector, this list is
                // not sorted.
                for (Map.Entry<String, ESSDelegationFunctionData> entry : map.entrySet()) {
                    ESSReasonData e = new ESSReasonData();
                    e.setReasonCode(entry.getKey());
                    e.setReasonDesc(entry.getValue().getDescription());
                    dataList.add(e);
                }
                recyclerView.setVisibility(View.VISIBLE);
                // filterText is empty at this point, so the adapter starts with every row shown.
                adapter = new ReasonAdapter(dataList, filterText, this, new FunctionSelectedListener(this));
                recyclerView.setAdapter(adapter);
            } else {
                searchEdit.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setText(getString(R.string.R_1000000000837));
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
