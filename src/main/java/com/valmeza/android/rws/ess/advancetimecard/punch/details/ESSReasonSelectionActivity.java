/*
 * Shows reason codes from AdvanceTimecardCache as a searchable list and returns a chosen code, in
 * one of two modes set by the caller. In normal mode a selection returns the code at once. When
 * started with forDelete, a selection only marks the code in the adapter, and the extra delete
 * button submits it. If nothing is marked, that button shows an alert instead. ReasonSearchWatcher
 * filters through showReasons, and ReasonAlertDismissListener closes the alert. Both modes finish
 * with RESULT_OK and the code under "REASON_DATA"; back finishes with RESULT_CANCELED.
 */
package com.valmeza.android.rws.ess.advancetimecard.punch.details;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardCache;
import com.valmeza.android.rws.ess.advancetimecard.adapters.MappedStringAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ESSReasonSelectionActivity extends BaseActivity implements View.OnClickListener,
		MappedStringAdapter.OnValueSelectedListener {

	private static final String TAG = "$"+ESSReasonSelectionActivity.class.getSimpleName()+"$";	
	private ImageButton backButton;
	private TextView titleView;
	private TextView deleteButton;
	EditText searchEdit;
	private RecyclerView listView;
	private TextView errorView;
	ImageView clearButton;
	/**
	 * Maps each reason code to its display name; the watcher searches the names but collects the
	 * codes.
	 */
	Map<String, String> reasonNames;
	/**
	 * The codes, sorted case-insensitively; this is the unfiltered list shown when the search is
	 * empty.
	 */
	List<String> reasonCodes;
	private String selectedReason;
	private MappedStringAdapter adapter;
	/**
	 * Read from the "IS_F0R_DELETE" extra; decides whether a selection returns at once or only
	 * marks the code.
	 */
	private boolean forDelete = false;
	
	private void addSearchListener() {
		searchEdit.addTextChangedListener(new ReasonSearchWatcher(this));
	}

	private void initViews() {
		backButton = findViewById(R.id.btn_back);								
		titleView = findViewById(R.id.tvTitleRequest);
		searchEdit = findViewById(R.id.searchValueEdt);	
		listView = findViewById(R.id.rvCommonList);
		errorView = findViewById(R.id.tvError);		
		clearButton = findViewById(R.id.ivClear);
		deleteButton = findViewById(R.id.btn_delete);
		
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);		
		addSearchListener();
	}
	
	private void submitSelection () {
		// In delete mode a code is set only if the caller passed one or the user picked one; a
		// blank selection shows an alert instead of returning.
		if (CommonUtils.isBlank(selectedReason)) {
			showAlert(getString(R.string.R_1000000000659), getString(R.string.R_1000000000662));
		}
		else {
			Intent data = new Intent();
			Bundle b = new Bundle();
	        b.putString("REASON_DATA", selectedReason);
	       	data.putExtras(b);			    
	        setResult(RESULT_OK, data);
	        finish();
		}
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
			// btn_delete falls through into the ivClear case, and the id check inside tells them
			// apart: the clear icon empties the search, and the delete button submits.
			case R.id.btn_delete :				
			case R.id.ivClear :				
				if (id == R.id.ivClear) {
					searchEdit.setText("");
					clearButton.setVisibility(View.GONE);					
				}
				else submitSelection();
		}			
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ess_timecard_list_selection_activity);		
			reasonNames = AdvanceTimecardCache.getNameMap();
			// Copying the keys into a list gives a sortable order; for example, codes "b", "A",
			// "c" become "A", "b", "c".
			reasonCodes= new ArrayList<>(reasonNames.keySet());
			Collections.sort(reasonCodes, String.CASE_INSENSITIVE_ORDER);
			if (getIntent() != null && getIntent().getExtras() != null) {
				selectedReason = getIntent().getExtras().getString("SELECTED_REASON_CODE");
				// The key must match the one written in start, character for character.
				forDelete = getIntent().getExtras().getBoolean("IS_F0R_DELETE", false);
			}			
			else selectedReason = "";
			
			initViews();
			// The delete button appears only in delete mode; in normal mode a selection returns at
			// once, so no submit button is shown.
			if (forDelete) deleteButton.setVisibility(View.VISIBLE);
			else deleteButton.setVisibility(View.GONE);
			titleView.setText(getString(R.string.R_1000000000297));
			searchEdit.setHint(getString(R.string.R_1000000000672));
			
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			listView.setLayoutManager(linearLayoutManager);
			listView.setItemAnimator(new DefaultItemAnimator());
			listView.addItemDecoration(
					new ListDividerDecoration(this,
							LinearLayoutManager.VERTICAL));
			// The adapter receives the sorted codes, the code-to-name map and the selected code.
			adapter = new MappedStringAdapter(this, reasonCodes, reasonNames, selectedReason);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}		
	}
	
	/**
	 * forDelete switches the screen to mark-then-submit mode; the result comes back to the
	 * fragment with requestCode.
	 */
	public static void start (Fragment fragment, String selectedReason, boolean forDelete, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ESSReasonSelectionActivity.class);		
		Bundle b = new Bundle();
		b.putString("SELECTED_REASON_CODE", selectedReason);
		b.putBoolean("IS_F0R_DELETE", forDelete);
		intent.putExtras(b);
		fragment.startActivityForResult(intent, requestCode); 
	}

	@Override
	public void onValueSelected(String reason) {
		// In delete mode the selection only records the code and redraws the list; submitSelection
		// returns it later from the delete button.
		if (forDelete) {
			this.selectedReason = reason;
			adapter.setSelectedValue(selectedReason);
			adapter.notifyDataSetChanged();
		}
		else {
			Intent data = new Intent();
			Bundle b = new Bundle();
	        b.putString("REASON_DATA", reason);
	       	data.putExtras(b);			    
	        setResult(RESULT_OK, data);
	        finish();	
		}
	}

	/**
	 * Replaces the adapter over the given codes, keeping reasonNames and selectedReason; called by
	 * the watcher after each edit.
	 */
	public void showReasons(List<String> reasonCodes) {
		adapter = new MappedStringAdapter(this, reasonCodes, reasonNames, selectedReason);
		listView.setAdapter(adapter);
	}	
	
	@Override
	public void showAlert(String title, String message)	{		
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(title);        
		alert.setMessage(message);
		alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ReasonAlertDismissListener(this, alert));
		alert.show();		
	}
	
}
