/*
 * Lists the stores an associate can pick as alternate work locations. onCreate reads the incoming
 * SELECTED_STORE map and builds the entries: the "ALL" and "NONE" markers at positions 0 and 1,
 * followed by one entry per eligible unit except the associate's home unit. It hands these entries
 * and the incoming picks to StoreSelectAdapter. Cancel, done, clear and search are each handled by
 * a separate listener class that receives this activity. With no eligible units, only an
 * empty-state message is shown.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.alternateworklocation.storeselect.StoreSelectAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSStoreData;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ESSSelectAlternateStoreActivity extends BaseActivity {

	private static final String TAG = "$"
			+ ESSSelectAlternateStoreActivity.class.getSimpleName() + "$";

	private ESSApplication application;
	StoreSelectAdapter storeAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_activity_select_alternate_store);

		try {
			TextView tv_empty = findViewById(R.id.tv_empty);
			searchEdit = findViewById(R.id.et_search);
			Button btn_cancel = findViewById(R.id.btn_cancel);
			Button btn_done = findViewById(R.id.btn_done);
			ImageButton btn_clear = findViewById(R.id.btn_cancel_search);
			RecyclerView listView = findViewById(R.id.recycler_view_store);
			listView.setLayoutManager(new LinearLayoutManager(this));
			listView.addItemDecoration(new ListDividerDecoration(this, 1));
			application = (ESSApplication) getApplicationContext();
			// Search stays hidden unless there are units to list.
			searchEdit.setVisibility(View.GONE);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null
					&& bundle.containsKey("SELECTED_STORE")) {
				selectedStores = (HashMap<String, String>) bundle
						.getSerializable("SELECTED_STORE");
			}

			btn_cancel.setOnClickListener(new SelectStoreBackListener(this));

			btn_done.setOnClickListener(new SelectStoreConfirmListener(this));

			btn_clear.setOnClickListener(new SelectStoreClearListener(this));
			searchEdit.addTextChangedListener(new SelectStoreSearchWatcher(this));
			// This is the static map itself, so the home-unit removal below changes it for every
			// other reader of that field.
			Map<String, String> deviceUnitNameMap = AlternateWorkLocationFragment.eligibleUnits;
			Type empType = new SelectStoreDaoToken(this)
					.getType();
			ESSAssociateDetailsDAO associateDetailsData = (ESSAssociateDetailsDAO) ESSDataLookups
					.getGlobalValue(empType, "ASSOCIATE_DATA");
			if (deviceUnitNameMap != null && deviceUnitNameMap.size() > 0) {
				tv_empty.setVisibility(View.GONE);
				searchEdit.setVisibility(View.VISIBLE);
				ArrayList<ESSStoreData> storeData = new ArrayList<ESSStoreData>();

				ESSStoreData allStore = new ESSStoreData();
				allStore.setStoreId("ALL");
				allStore.setStoreName(getString(R.string.R_1000000000818));
				storeData.add(0, allStore);

				ESSStoreData noneStore = new ESSStoreData();
				noneStore.setStoreId("NONE");
				noneStore.setStoreName(getString(R.string.R_1000000000819));
				storeData.add(1, noneStore);

				// The home unit is removed only when the cached associate record has a non-blank
				// home unit id.
				if (!CommonUtils.isBlank(associateDetailsData.getHomeUnitId())) {
					deviceUnitNameMap.remove(associateDetailsData
							.getHomeUnitId());
				}
				// One store entry per remaining unit.
				for (Map.Entry<String, String> entry : deviceUnitNameMap.entrySet()) {
					ESSStoreData datas = new ESSStoreData();
					datas.setStoreId(entry.getKey());
					datas.setStoreName(entry.getValue());
					storeData.add(datas);
				}

				listView.setVisibility(View.VISIBLE);

				// The adapter receives the incoming picks alongside the entries, and
				// SelectStoreResultCallback is passed in for its results.
				storeAdapter = new StoreSelectAdapter(
						storeData, selectedStores,new SelectStoreResultCallback(this));
				listView.setAdapter(storeAdapter);
			} else {
				searchEdit.setVisibility(View.GONE);
				tv_empty.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

				tv_empty.setText(getString(R.string.R_1000000000939));
			}

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	EditText searchEdit;
	/**
	 * Stays an empty map when the caller sends no SELECTED_STORE extra.
	 */
	HashMap<String, String> selectedStores = new HashMap<String, String>();

}
