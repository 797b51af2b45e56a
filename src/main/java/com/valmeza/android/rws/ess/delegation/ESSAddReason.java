/*
 * Shows a list of delegation reasons, and a search field, on a single screen. init reads the
 * DELEGATION_REASONS entry of the CODE_SET_ID_VALUE_VS_DESC_MAP lookup, turns each
 * code-to-description pair into an ESSReasonData, and hands the list to a ReasonAdapter in a
 * RecyclerView. The search field and the list are shown only when at least one reason exists;
 * otherwise an empty-state message appears instead.
 */
package com.valmeza.android.rws.ess.delegation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSReasonData;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Map;

public class ESSAddReason extends BaseActivity {
    private static final String TAG = '$' + ESSAddReason.class.getSimpleName() + '$';

    ReasonAdapter reasonAdapter;

    EditText searchField;

    /**
     * The starting filter text handed to ReasonAdapter; an empty string means no filtering at
     * first.
     */
    String searchText = "";

    private void init() {
        try {

            TextView headerText = this.findViewById(R.id.tv_title);
            TextView emptyTxt = this.findViewById(R.id.tv_empty);
            searchField = this.findViewById(R.id.et_search);
            ImageButton close = this.findViewById(R.id.btn_home);
            RecyclerView recyclerView = findViewById(R.id.reasons_recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new ListDividerDecoration(this,LinearLayoutManager.VERTICAL));

            // Hidden until reasons are found, so an empty screen never offers a search box.
            searchField.setVisibility(View.GONE);

            headerText.setText(getString(R.string.R_1000000000213));

            close.setOnClickListener(new CloseClickListener(this));

            searchField.addTextChangedListener(new ReasonSearchWatcher(this));

            ESSApplication app = (ESSApplication)getApplicationContext();
            // A null outer map makes this call throw, and the catch below logs it; in that case
            // the empty message is never set.
            Map<String, String> appSubTypeMap = (Map<String, String>) ESSDataLookups
                    .getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP")
                    .get("DELEGATION_REASONS");
            if (appSubTypeMap != null && appSubTypeMap.size() > 0) {

                emptyTxt.setVisibility(View.GONE);
                searchField.setVisibility(View.VISIBLE);
                ArrayList<ESSReasonData> reasons = new ArrayList<ESSReasonData>();
                // Each key becomes a reason code and each value its description; the list order
                // follows the map's iteration order.
                for (Map.Entry<String, String> subType : appSubTypeMap
                        .entrySet()) {
                    ESSReasonData reason = new ESSReasonData();
                    reason.setReasonCode(subType.getKey());
                    reason.setReasonDesc(subType.getValue());
                    reasons.add(reason);

                }

                recyclerView.setVisibility(View.VISIBLE);
                // The adapter gets the full list, the current search text and a pick listener; the
                // text watcher on searchField holds the same activity.
                reasonAdapter = new ReasonAdapter(reasons,searchText,ESSAddReason.this, new ReasonPickListener(this));
                recyclerView.setAdapter(reasonAdapter);
            } else {
                searchField.setVisibility(View.GONE);
                emptyTxt.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // An empty or missing reason map reaches this branch, which shows only the
                // empty-state message.
                emptyTxt.setText(getString(R.string.R_1000000000837));

            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sets the content to the corresponding layout file
        setContentView(R.layout.ess_add_reason);
        this.init();
    }
}
