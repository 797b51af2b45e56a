/*
 * Lets the user search units on the server and return one as the selected location. Unlike the
 * other pickers, it starts with an empty list and loads nothing locally. searchLocations sends the
 * upper-cased search text through a TimecardApi service and passes the reply to a
 * LocationListCallback. A LocationSearchWatcher is attached to the search field. A selection
 * reaches onCodeSelected, which finishes with RESULT_OK and the unit; back finishes with
 * RESULT_CANCELED.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.rws.ess.advancetimecard.adapters.CodeItemAdapter;
import com.valmeza.android.rws.ess.advancetimecard.model.Unit;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ESSTimecardLocationSelectionActivity extends BaseActivity implements View.OnClickListener,
		CodeItemAdapter.OnCodeItemSelectedListener {

	static final String TAG = "$"+ESSTimecardLocationSelectionActivity.class.getSimpleName()+"$";	
	private TextView titleView;
	EditText searchEdit;
	RecyclerView listView;
	TextView errorView;
	ImageView clearButton;
	/**
	 * Set to an empty list in onCreate; no units are loaded from a cache or the intent.
	 */
	List<Unit> locations;
	CodeItemAdapter adapter;
	
	private void addSearchListener() {
		searchEdit.addTextChangedListener(new LocationSearchWatcher(this));
	}

	private void initViews() {
		// Kept local because only its listener is needed after setup.
		ImageButton backButton = findViewById(R.id.btn_back);								
		titleView = findViewById(R.id.tvTitleRequest);
		searchEdit = findViewById(R.id.searchValueEdt);	
		listView = findViewById(R.id.rvCommonList);
		errorView = findViewById(R.id.tvError);
		clearButton = findViewById(R.id.ivClear);
		
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);		
		addSearchListener();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			setResult(RESULT_CANCELED);
			finish();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}				
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_back :
				onBackPressed();
				break;
			case R.id.ivClear :
				// Emptying the field triggers LocationSearchWatcher's afterTextChanged.
				searchEdit.setText("");
				clearButton.setVisibility(View.GONE);
		}			
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ess_timecard_list_selection_activity);
			
			// Only used to build the adapter, so it is a local rather than a field.
			String selectedLocation;
			if (getIntent() != null && getIntent().getExtras() != null)
				selectedLocation = getIntent().getExtras().getString("SELECTED_UNIT_STRING");
			else selectedLocation = "";
			
			initViews();
			locations = new ArrayList<>();
			titleView.setText(getString(R.string.R_1000000000916));
			searchEdit.setHint(getString(R.string.R_1000000000671));
			
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			listView.setLayoutManager(linearLayoutManager);
			listView.setItemAnimator(new DefaultItemAnimator());
			listView.addItemDecoration(
					new ListDividerDecoration(this,
							LinearLayoutManager.VERTICAL));
			// The adapter starts over the empty list with the caller's selected location text.
			adapter = new CodeItemAdapter(this, locations, selectedLocation);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		
	}
	
	/**
	 * Sends the current location under "SELECTED_UNIT_STRING"; the result returns to the fragment
	 * with requestCode.
	 */
	public static void start (Fragment fragment, String selectedLocation, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ESSTimecardLocationSelectionActivity.class);		
		Bundle b = new Bundle();
		b.putString("SELECTED_UNIT_STRING", selectedLocation);
		intent.putExtras(b);
		fragment.startActivityForResult(intent, requestCode); 
	}

	/**
	 * Builds the service from the configured base URL on each call, then enqueues the request.
	 * Failures in either step are only logged. The query is upper-cased with Locale.ROOT, so
	 * "store 12" is sent as "STORE 12" whatever the device language.
	 */
	final void searchLocations () {
		try {
			TimecardApi api = ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
			api.searchLocations(searchEdit.getText().toString().toUpperCase(Locale.ROOT)).enqueue(this, new LocationListCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onCodeSelected(Unit unit) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("LOCATION_DATA", unit);
       	data.putExtras(b);
        setResult(RESULT_OK, data);
        finish();
	}

}
