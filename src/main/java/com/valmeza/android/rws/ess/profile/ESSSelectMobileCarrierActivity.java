/*
 * Shows a searchable list of mobile carriers handed over in the launching intent and marks the one
 * already chosen. onCreate reads a name-to-email map and the current carrier from the extras. It
 * wires back, clear-search and text-watch listeners, each given this activity, and builds a
 * CarrierAdapter with a CarrierSelectListener. When the map is missing or empty, the search box
 * and list are hidden and an empty-state message is shown instead. Any exception during setup is
 * logged through AppLog, which can leave the screen partly initialised.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSMobile_Carrier;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ESSSelectMobileCarrierActivity extends BaseActivity {
    private static final String TAG = "$" + ESSSelectMobileCarrierActivity.class.getSimpleName()
            + "$";

    EditText searchEditText;
    /**
     * Keys are carrier names and values become each carrier's email address. The map stays empty
     * unless the intent supplies one.
     */
    private HashMap<String, String> carrierOptions = new HashMap<String, String>();
    /**
     * Stays "" when the intent carries no current carrier; the adapter receives it to mark the
     * selected row.
     */
    String selectedCarrier = "";
    CarrierAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_select_mobile_carrier);
        try {
            TextView tv_title = findViewById(R.id.tv_title);
            TextView tv_empty = findViewById(R.id.tv_empty);
            searchEditText = findViewById(R.id.et_search);
            ImageButton btn_home = findViewById(R.id.btn_home);
            ImageButton btn_cancel = findViewById(R.id.btn_cancel_search);
            RecyclerView recyclerView = findViewById(R.id.mobilecarrier_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new ListDividerDecoration(this,DividerItemDecoration.VERTICAL));
            // The search box stays hidden until the carrier map is known to be non-empty.
            searchEditText.setVisibility(View.GONE);

            tv_title.setText(getString(R.string.R_1000000000740));
            Intent i = getIntent();
            Bundle extras = i.getExtras();
            if (extras != null) {
                if (extras.containsKey("MOBILE_CARRIER_OPTION")) {
                    // The cast is unchecked, so a wrong extra type throws ClassCastException,
                    // which the outer catch logs.
                    carrierOptions = (HashMap<String, String>) i
                            .getSerializableExtra("MOBILE_CARRIER_OPTION");
                }
                if (extras.containsKey("MOBILE_CARRIER_VALUE")) {
                    selectedCarrier = extras.getString("MOBILE_CARRIER_VALUE");
                }
            }
            // searchEditText and adapter are package-visible, so these listener classes can reach
            // them through the activity they receive.
            btn_home.setOnClickListener(new BackClickListener(this));

            btn_cancel.setOnClickListener(new ClearTextClickListener(this));

            searchEditText.addTextChangedListener(new CarrierSearchWatcher(this));

            // A null check is needed because getSerializableExtra returns null when the key holds
            // no value.
            if (carrierOptions != null && carrierOptions.size() > 0) {
                tv_empty.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                ArrayList<ESSMobile_Carrier>mobileCarrierList = new ArrayList<>();
                // HashMap iteration order is unspecified, so carriers appear in no guaranteed
                // order.
                for (Map.Entry<String, String> entry : carrierOptions.entrySet()) {
                    ESSMobile_Carrier mobile_Carrier = new ESSMobile_Carrier();
                    mobile_Carrier.setMobileCarrier(entry.getKey());
                    mobile_Carrier.setMobileCarrierEmail(entry.getValue());
                    mobileCarrierList.add(mobile_Carrier);
                }
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CarrierAdapter(mobileCarrierList,selectedCarrier,this,new CarrierSelectListener(this));
                recyclerView.setAdapter(adapter);
            } else {
                searchEditText.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_empty.setText(getString(R.string.R_1000000000738));
            }

        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }

    }
}
