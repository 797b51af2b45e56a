/*
 * Shows the units held in AppGlobals.profileCache as a searchable pick list. UnitSelectedListener
 * handles a pick and UnitSearchWatcher gets the search input. Each cache key becomes a row code,
 * and the row text joins key and value, so key 101 with value North reads "101 - North". A null or
 * empty cache shows the empty message and hides both the list and the search box.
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
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSReasonData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ESSFunctionUnitSelectorActivity extends BaseActivity {
    private static final String TAG = "$" + ESSFunctionUnitSelectorActivity.class.getSimpleName() + "$";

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
            // Search stays hidden until there is data to filter.
            searchEdit.setVisibility(View.GONE);

            titleView.setText(getString(R.string.R_1000000000446));
            homeButton.setOnClickListener(new UnitSelectorBackListener(this));

            searchEdit.addTextChangedListener(new UnitSearchWatcher(this));

            // The cache is read once at creation, so later changes to it are not shown until the
            // activity is created again.
            HashMap<String, String> profileCache = AppGlobals.profileCache;
            if (profileCache != null && profileCache.size() > 0) {
                emptyView.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                ArrayList<ESSReasonData> dataList = new ArrayList<>();

                for (String key : profileCache.keySet()) {
                    ESSReasonData e = new ESSReasonData();
                    e.setReasonCode(key);
                    e.setReasonDesc(key + " - " + profileCache.get(key));
                    dataList.add(e);
                }
                // Rows are ordered by reasonCode through CollectionUtil.sortBy, because the
                // HashMap's key order is arbitrary.
                CollectionUtil.sortBy(dataList, "reasonCode");
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new ReasonAdapter(dataList, filterText, this, new UnitSelectedListener(this));
                recyclerView.setAdapter(adapter);
            } else {
                searchEdit.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setText(getString(R.string.R_1000000000836));
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
