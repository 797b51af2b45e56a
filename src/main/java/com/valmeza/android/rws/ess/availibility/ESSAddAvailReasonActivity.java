/*
 * Shows a selectable list of availability reasons built from a global code-set lookup, marking as
 * selected the reason passed in under "AVAIL_REASON". onCreate wires back, clear-search and
 * search-text listeners, each built with this activity, and then turns every code and description
 * pair into a reason item for the adapter. When the lookup has no entries, the search box and list
 * are hidden and an empty message is shown instead. Any exception during setup is logged, and the
 * screen stays as far as it got.
 */
package com.valmeza.android.rws.ess.availibility;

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
import java.util.Set;

public class ESSAddAvailReasonActivity extends BaseActivity {
    private static final String TAG = "$" + ESSAddAvailReasonActivity.class.getSimpleName() + "$";
    EditText searchEdit;
    ReasonAdapter adapter;
    /**
     * Starts as an empty string so the adapter receives a non-null value when no reason was passed
     * in.
     */
    String selectedReason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_reason_selector);

        try {
            // Setup is skipped entirely when the activity is already finishing.
            if (!isFinishing()) {
                TextView labelTv = findViewById(R.id.tv_title);
                TextView emptyTv = findViewById(R.id.tv_empty);
                searchEdit = findViewById(R.id.et_search);
                ImageButton backBtn = findViewById(R.id.btn_home);
                ImageButton cancelSearchBtn = findViewById(R.id.btn_cancel_search);
                RecyclerView recyclerView = findViewById(R.id.reasons_recycler_view);


                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

                // The search box stays hidden until the lookup shows there are reasons to search.
                searchEdit.setVisibility(View.GONE);
                labelTv.setText(getString(R.string.R_1000000000213));

                Bundle extras = getIntent().getExtras();
                if (extras != null && extras.containsKey("AVAIL_REASON")) {
                    selectedReason = extras.getString("AVAIL_REASON");
                }


                backBtn.setOnClickListener(new BackClickListener(this));
                cancelSearchBtn.setOnClickListener(new ClearClickListener(this));
                searchEdit.addTextChangedListener(new ReasonSearchWatcher(this));

                ESSApplication app = (ESSApplication) getApplicationContext();


                // Takes the "AVL_DEN_RSN_CD" entry of the global code-set map, which maps each
                // reason code to its description.
                Map<String, String> reasonMap = (Map<String, String>) ESSDataLookups
                        .getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP").get("AVL_DEN_RSN_CD");

                if (reasonMap != null && reasonMap.size() > 0) {
                    emptyTv.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.VISIBLE);
                    ArrayList<ESSReasonData> itemList = new ArrayList<>();

                    Set<Map.Entry<String, String>> entry_set = reasonMap.entrySet();
                    // Items are listed in the map's own iteration order; this code does not sort
                    // them.
                    for (Map.Entry<String, String> entry : entry_set) {
                        ESSReasonData data = new ESSReasonData();
                        data.setReasonCode(entry.getKey());
                        data.setReasonDesc(entry.getValue());
                        itemList.add(data);

                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter receives the preselected code and a selection listener bound to
                    // this activity, which handles the pick.
                    adapter = new ReasonAdapter(itemList, selectedReason, this, new ReasonSelectListener(this));
                    recyclerView.setAdapter(adapter);
                } else {
                    searchEdit.setVisibility(View.GONE);
                    emptyTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyTv.setText(getString(R.string.R_1000000000837));
                }

            }
        } catch (Exception e) {
            // Errors are only logged, so a failure part-way leaves a partly built screen with no
            // message to the user.
            AppLog.error(TAG, e);
        }


    }


}
