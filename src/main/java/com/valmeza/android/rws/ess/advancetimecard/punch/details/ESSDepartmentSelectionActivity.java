/*
 * Presents a searchable list of departments supplied by the caller and returns the one chosen.
 * start packs the list and the current selection into the intent, and onCreate unpacks them.
 * onCreate then wires the views and a DepartmentSearchWatcher and shows the full list through a
 * DepartmentAdapter. The watcher calls showDepartments with a filtered list after every edit.
 * onDepartmentSelected finishes with RESULT_OK and the department, while the back button finishes
 * with RESULT_CANCELED.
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

import com.valmeza.android.rws.ess.advancetimecard.adapters.DepartmentAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ESSDepartmentSelectionActivity extends BaseActivity implements View.OnClickListener, DepartmentAdapter.OnDepartmentSelectedListener {

	private static final String TAG = "$"+ESSDepartmentSelectionActivity.class.getSimpleName()+"$";	
	private ImageButton backButton;
	private TextView titleView;
	EditText searchEdit;
	private RecyclerView listView;
	private TextView errorView;
	ImageView clearButton;
	/**
	 * Holds the list from the launching intent; package-visible because DepartmentSearchWatcher
	 * filters it and shows it whole when the search is empty.
	 */
	List<ESSDepartmentDAO> departments;
	private String selectedDepartment;
	private DepartmentAdapter adapter;
	
	private void addSearchListener() {
		searchEdit.addTextChangedListener(new DepartmentSearchWatcher(this));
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
				// Emptying the field triggers DepartmentSearchWatcher, which restores the full
				// list.
				searchEdit.setText("");
				clearButton.setVisibility(View.GONE);
		}			
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ess_timecard_list_selection_activity);
			
			// Starts as an empty list for the case of an intent without extras. With extras it is
			// replaced by the intent's list, which is null if the caller left out
			// "DEPARTMENT_LIST".
			departments = new ArrayList<>();
			if (getIntent() != null && getIntent().getExtras() != null) {
				selectedDepartment = getIntent().getExtras().getString("SELECTED_DEPARTMENT_STRING");
				// The list arrives through Java serialization, so the cast to a department list
				// cannot check element types at runtime; start is the matching writer.
				departments = (List<ESSDepartmentDAO>) getIntent().getExtras().getSerializable("DEPARTMENT_LIST");
			}			
			else selectedDepartment = "";
			
			initViews();
			titleView.setText(getString(R.string.R_1000000000608));
			searchEdit.setHint(getString(R.string.R_1000000000672));
			
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			listView.setLayoutManager(linearLayoutManager);
			listView.setItemAnimator(new DefaultItemAnimator());
			listView.addItemDecoration(
					new ListDividerDecoration(this,
							LinearLayoutManager.VERTICAL));
			// Initial adapter over the full list; showDepartments later replaces it.
			adapter = new DepartmentAdapter(this, departments, selectedDepartment);	
			listView.setAdapter(adapter);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}		
	}
	
	/**
	 * departments must be Serializable at runtime, for example an ArrayList, or the cast throws
	 * ClassCastException before the activity starts.
	 */
	public static void start (Fragment fragment, List<ESSDepartmentDAO> departments, String selectedDepartment, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ESSDepartmentSelectionActivity.class);		
		Bundle b = new Bundle();
		b.putString("SELECTED_DEPARTMENT_STRING", selectedDepartment);
		b.putSerializable("DEPARTMENT_LIST", (Serializable) departments);
		intent.putExtras(b);
		fragment.startActivityForResult(intent, requestCode); 
	}

	@Override
	public void onDepartmentSelected(ESSDepartmentDAO selectedDepartment) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("DEPARTMENT_DATA", selectedDepartment);
       	data.putExtras(b);			    
        setResult(RESULT_OK, data);
        finish();		
	}

	/**
	 * Swaps in a new adapter over the given list and the same selectedDepartment; called by the
	 * watcher after each edit.
	 */
	public void showDepartments(List<ESSDepartmentDAO> departments) {
		adapter = new DepartmentAdapter(this, departments, selectedDepartment);
		listView.setAdapter(adapter);
	}	
	
}
