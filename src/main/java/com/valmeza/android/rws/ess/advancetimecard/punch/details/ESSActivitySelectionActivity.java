/*
 * Lets the user pick an activity code from a searchable list and returns it to the launching
 * fragment. A caller opens it through start, passing the current selection text. onCreate loads
 * the codes from AdvanceTimecardCache, wires the views and an ActivitySearchWatcher, and builds a
 * TimecardItemAdapter. Each search edit replaces the adapter through showActivities. An item
 * selection arrives at onItemSelected, which finishes with RESULT_OK; back finishes with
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

import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardCache;
import com.valmeza.android.rws.ess.advancetimecard.adapters.TimecardItemAdapter;
import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class ESSActivitySelectionActivity extends BaseActivity implements View.OnClickListener,
		TimecardItemAdapter.OnItemSelectedListener {

	private static final String TAG = "$"+ESSActivitySelectionActivity.class.getSimpleName()+"$";	
	private ImageButton backButton;
	private TextView titleView;
	/**
	 * Package-visible, like clearButton and activities, because ActivitySearchWatcher reads these
	 * fields directly.
	 */
	EditText searchEdit;
	private RecyclerView listView;
	private TextView errorView;
	ImageView clearButton;
	/**
	 * Full unfiltered list from the cache; the watcher filters it and falls back to it when the
	 * search text is empty.
	 */
	List<ActivityCode> activities;
	/**
	 * Passed to every adapter built here, so filtered lists get the same selection text as the
	 * first one.
	 */
	private String selectedActivity;
	private TimecardItemAdapter adapter;
	
	private void addSearchListener() {
		// Attached only after searchEdit and clearButton are looked up, since the watcher uses
		// both on every edit.
		searchEdit.addTextChangedListener(new ActivitySearchWatcher(this));
	}

	private void initViews() {
		backButton = findViewById(R.id.btn_back);								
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
				// Setting empty text triggers ActivitySearchWatcher, which puts the full list
				// back.
				searchEdit.setText("");
				clearButton.setVisibility(View.GONE);
		}			
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ess_timecard_list_selection_activity);
			
			// The activities come from the cache, not from the launching intent as the department
			// list does.
			activities = AdvanceTimecardCache.getNotes();
			// Without extras the selection falls back to an empty string.
			if (getIntent() != null && getIntent().getExtras() != null)
				selectedActivity = getIntent().getExtras().getString("SELECTED_ACTIVITY_STRING");
			else selectedActivity = "";
			
			initViews();
			titleView.setText(getString(R.string.R_1000000000610));
			searchEdit.setHint(getString(R.string.R_1000000000672));
			
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			listView.setLayoutManager(linearLayoutManager);
			listView.setItemAnimator(new DefaultItemAnimator());
			listView.addItemDecoration(
					new ListDividerDecoration(this,
							LinearLayoutManager.VERTICAL));
			// The first adapter shows the full cached list; showActivities swaps in a new one for
			// each filtered list.
			adapter = new TimecardItemAdapter(this, activities, selectedActivity);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}		
	}
	
	/**
	 * The selection travels under "SELECTED_ACTIVITY_STRING", the key onCreate reads, and the
	 * result returns to the fragment with requestCode.
	 */
	public static void start (Fragment fragment, String selectedActivity, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ESSActivitySelectionActivity.class);		
		Bundle b = new Bundle();
		b.putString("SELECTED_ACTIVITY_STRING", selectedActivity);
		intent.putExtras(b);
		fragment.startActivityForResult(intent, requestCode); 
	}

	/**
	 * Replaces the adapter with a new one over the given list and the same selected text; the
	 * watcher calls this after each edit.
	 */
	public void showActivities(List<ActivityCode> activities) {
		adapter = new TimecardItemAdapter(this, activities, selectedActivity);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemSelected(ActivityCode selectedActivity) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("ACTIVITY_DATA", selectedActivity);
       	data.putExtras(b);			    
        setResult(RESULT_OK, data);
        finish();
	}	
	
}
