/*
 * Collects a new alternate work location request (description, start and end dates, notes and
 * chosen stores) and posts it through AlternateWorkLocationApi.addShareRequest. Notes come back
 * from ESSAddShareRequestContents under request code 10 and stores from
 * ESSSelectAlternateStoreActivity under request code 12. onActivityResult copies those extras into
 * notesField and into the selectedStores map that buildShareRequest later reads. DateRangeWatcher
 * keeps the end date in step with the start date as either field changes. On submit, validateInput
 * must pass before submitRequest builds the body and enqueues it with AddActivityResponseHandler.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAltWorkLocationPostDao;
import com.valmeza.android.rws.ess.model.ESSAltWorkLocationPostDao.ESSShareRequestDetails;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DateFieldPicker;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSAddAlternateWorkLocationRequestActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "$" + ESSAddAlternateWorkLocationRequestActivity.class.getSimpleName() + "$";
	
	private TextView storeSelectionField, startDateField, endDateField, notesField;
	private EditText descriptionField;
	
	/**
	 * Maps store key to display name, as passed to and returned from the store picker. It may also
	 * hold the "ALL" and "NONE" marker keys, which are skipped wherever stores are read; keys
	 * become unitId values and values are shown in storeSelectionField.
	 */
	private HashMap<String, String> selectedStores = new HashMap<String, String>();
	private ESSApplication application;
	
	/**
	 * Runs after any edit of either date field. With both dates set and the start after the end,
	 * or with only a start date, it sets the end date to DateTimeUtils.endOfWeek of the start,
	 * formatted in AppGlobals.datePattern. That setText fires this watcher again on the end field.
	 */
	private class DateRangeWatcher implements TextWatcher { 
		@Override
		public void afterTextChanged(Editable s) { 
			try {
				String startDate = startDateField.getText().toString();
				String endDate = endDateField.getText().toString();
				
				try {
					if (!CommonUtils.isBlank(startDate) && !CommonUtils.isBlank(endDate)) {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
						Date fromDate = simpleDateFormat.parse(startDate);
						Date toDate = simpleDateFormat.parse(endDate);
						
						if (fromDate.after(toDate)) {
							String newEndDate = simpleDateFormat.format(DateTimeUtils.endOfWeek(fromDate));
							endDateField.setText(newEndDate);
						}
					} else if (!CommonUtils.isBlank(startDate)) {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
						Date fromDate = simpleDateFormat.parse(startDate);
						
						String newEndDate = simpleDateFormat.format(DateTimeUtils.endOfWeek(fromDate));
						endDateField.setText(newEndDate);
					}
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		} 

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) { }
	}
	
	/**
	 * Binds the views of ess_add_alternate_work_location_request and routes clicks to onClick. For
	 * dates and stores the click targets are the surrounding LinearLayout rows, while for notes
	 * the TextView itself is the target.
	 */
	private void init() {
		Button cancelButton = findViewById(R.id.btn_cancel);
		Button submitButton = findViewById(R.id.btn_submit);
		descriptionField = findViewById(R.id.et_description);
		startDateField = (TextView) findViewById(R.id.tv_start_dt);
		LinearLayout startDate = findViewById(R.id.ll_start_dt);
		endDateField = (TextView) findViewById(R.id.tv_end_dt);
		LinearLayout endDate = findViewById(R.id.ll_end_dt);
		storeSelectionField = findViewById(R.id.tv_store_selection);
		LinearLayout storeSelection = findViewById(R.id.ll_store_selection);
		notesField = (TextView) findViewById(R.id.tv_my_notes);
		
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		storeSelection.setOnClickListener(this);
		notesField.setOnClickListener(this);
		
		// Keeps the end date from falling before the start date
		startDateField.addTextChangedListener(new DateRangeWatcher());
		// Watching the end field too means an end date set before the start is replaced right away
		// with the end of the start's week.
		endDateField.addTextChangedListener(new DateRangeWatcher());
	}
	
	/**
	 * Builds the service against the RWS base URL from RwsNetUtil and enqueues the add call with
	 * this activity and AddActivityResponseHandler. An exception while creating the service or
	 * body is logged and no request is sent.
	 */
	private void submitRequest() {
		try {
			AlternateWorkLocationApi api = ApiUtils.createRxService(AlternateWorkLocationApi.class, 
					RwsNetUtil.getRwsUrl(ESSAddAlternateWorkLocationRequestActivity.this), ESSAddAlternateWorkLocationRequestActivity.this);
			api.addShareRequest(buildShareRequest()).enqueue(this, new AddActivityResponseHandler(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * Builds the post body with request number 0, the person id of the ASSOCIATE_DATA global (0
	 * when absent), the description, and one ESSShareRequestDetails per real store in
	 * selectedStores. Every detail carries the same notes and the same dates, converted from
	 * AppGlobals.datePattern to yyyyMMdd, with the store key as unitId. If an exception occurs,
	 * the partly filled body is still returned.
	 */
	private ESSAltWorkLocationPostDao buildShareRequest() {
		ESSAltWorkLocationPostDao essAltWorkLocationPostDao = new ESSAltWorkLocationPostDao();
		
		try {
			// The global is fetched with the type supplied by AddActivityDaoToken and cast to
			// ESSAssociateDetailsDAO.
			ESSAssociateDetailsDAO associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
					new AddActivityDaoToken(this).getType(), "ASSOCIATE_DATA");
			
			essAltWorkLocationPostDao.setRequestNo(0);
			essAltWorkLocationPostDao.setPersonId(associateDetails != null ? associateDetails.getPersonId() : 0);
			essAltWorkLocationPostDao.setShareGroupDesc(descriptionField.getText().toString());
			
			List<ESSShareRequestDetails> detailsList = new ArrayList<ESSShareRequestDetails>();
			
			if (!CollectionUtil.isEmptyMap(selectedStores)) {
				for (Map.Entry<String, String> entry : selectedStores.entrySet()) {
					// The "ALL" and "NONE" keys are picker markers, not stores.
					if ("ALL".equals(entry.getKey()) || "NONE".equals(entry.getKey())) {
						continue;
					}
					ESSShareRequestDetails details = new ESSShareRequestDetails();
					// Source status is always "N". Destination status is "N" when the
					// HAS_TWO_STEP_APPROVAL global is true and "A" otherwise.
					details.setSourceStoreStatus("N");
					if (ESSGlobalData.getInstance().getBoolean("HAS_TWO_STEP_APPROVAL")) {
						details.setDestStoreStatus("N");
					} else {
						details.setDestStoreStatus("A");
					}
					details.setEmpComment(notesField.getText().toString());
					details.setUnitId(entry.getKey());
					details.setEffDateSkey(DateTimeUtils.reformatDate(startDateField.getText().toString(), 
							AppGlobals.datePattern, "yyyyMMdd", ESSAddAlternateWorkLocationRequestActivity.this));
					details.setEndDateSkey(DateTimeUtils.reformatDate(endDateField.getText().toString(), 
							AppGlobals.datePattern, "yyyyMMdd", ESSAddAlternateWorkLocationRequestActivity.this));
					
					detailsList.add(details);
				}
			}
			essAltWorkLocationPostDao.setShareRequestDetails(detailsList);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		
		return essAltWorkLocationPostDao;
	}
	
	/**
	 * Sends the current selection so the picker can show it, then waits for request code 12, which
	 * onActivityResult handles.
	 */
	private void openStoreSelection() {
		Intent intent = new Intent(ESSAddAlternateWorkLocationRequestActivity.this, ESSSelectAlternateStoreActivity.class);
		intent.putExtra("SELECTED_STORE", selectedStores);
		startActivityForResult(intent, 12);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	/**
	 * Checks description, start date, end date and store list in that order, and shows one alert
	 * under the same title for the first blank field before stopping. It then parses both dates
	 * and rejects a start that falls after the end.
	 */
	private boolean validateInput() {
		if (CommonUtils.isBlank(descriptionField.getText().toString())) {
			showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000940));
			return false;
		}
		
		if (CommonUtils.isBlank(startDateField.getText().toString())) {
			showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000215));
			return false;
		}
		
		if (CommonUtils.isBlank(endDateField.getText().toString())) {
			showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000216));
			return false;
		}
		
		if (CommonUtils.isBlank(storeSelectionField.getText().toString())) {
			showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000447));
			return false;
		}
		
		// Validating the date range
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
		// Both dates default to the current time, so a field that fails to parse is compared as
		// now. For example, an unparsable start against an end of yesterday makes fromDate after
		// toDate, and the range alert is shown.
		Date fromDate = new Date();
		Date toDate = new Date();
		
		try {
			fromDate = simpleDateFormat.parse(startDateField.getText().toString());
		} catch (ParseException e) {
			AppLog.error(TAG, e);
		}
		
		try {
			toDate = simpleDateFormat.parse(endDateField.getText().toString());
		} catch (ParseException e) {
			AppLog.error(TAG, e);
		}
		
		if (fromDate.after(toDate)) {
			showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000941));
			return false;
		}
		
		return true;
	}
	
	protected void setResultAndFinish(){
		// RESULT_FIRST_USER lets the caller tell a submitted request from a cancel.
		setResult(Activity.RESULT_FIRST_USER);
		finish();
	}
	
	/**
	 * Request code 10 is the notes screen and 12 is the store picker. Other codes, and any result
	 * other than RESULT_OK, change nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				// A result without a MY_CONTENTS extra clears the notes rather than keeping the
				// old text.
				String myNotes = "";
				Bundle extras = data.getExtras();
				if (extras != null && extras.containsKey("MY_CONTENTS")) {
					myNotes = extras.getString("MY_CONTENTS");
				}
				notesField.setText(myNotes);
			}
			break;
			
		case 12:
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.containsKey("SELECTED_STORE")) {
					// The returned map replaces the old selection outright; if the extra is
					// absent, the previous map stays.
					selectedStores = (HashMap<String, String>) extras.getSerializable("SELECTED_STORE");
				}
				
				// Joins the display names of real stores with ", ". deleteCharAt(length - 2) then
				// drops the last comma, and each remaining separator becomes a line break. For
				// stores A and B, "A, B, " becomes "A, B " and then "A,\nB ". The order follows
				// HashMap iteration.
				StringBuilder sb = new StringBuilder("");
				
				if (!CollectionUtil.isEmptyMap(selectedStores)) {
					for (Map.Entry<String, String> entry : selectedStores.entrySet()) {
						if (!"ALL".equals(entry.getKey()) && !"NONE".equals(entry.getKey())) {
							sb.append(entry.getValue());
							sb.append(", ");
						}
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 2);
						storeSelectionField.setText(String.valueOf(sb).replace(", ", ",\n"));
					} else {
						// A selection holding only marker keys leaves the field blank, which
						// validateInput treats as no store chosen.
						storeSelectionField.setText("");
					}
				} else {
					storeSelectionField.setText("");
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// Each branch matches a view id registered in init; submit sends nothing unless
		// validateInput passes.
		if (v.getId() == R.id.btn_cancel) {
			onBackPressed();
		} else if (v.getId() == R.id.ll_start_dt) {
			openDatePicker(startDateField, true);
		} else if (v.getId() == R.id.ll_end_dt) {
			openDatePicker(endDateField, false);
		} else if (v.getId() == R.id.tv_my_notes) {
			openNotes(true);
		}  else if (v.getId() == R.id.tv_description) {
			openNotes(false);
		} else if (v.getId() == R.id.ll_store_selection) {
			openStoreSelection();
		} else if (v.getId() == R.id.btn_submit) {
			if (validateInput()) {
				submitRequest();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_add_alternate_work_location_request);

		application = (ESSApplication) getApplicationContext();
		init();
		showKeyboard();
	}
	
	/**
	 * Only the my-notes case starts ESSAddShareRequestContents, seeding it with the current notes
	 * under MY_CONTENTS and waiting for request code 10; with false only the transition is
	 * applied.
	 */
	private void openNotes(boolean isMyNotes) {
		Intent intent = new Intent(ESSAddAlternateWorkLocationRequestActivity.this, ESSAddShareRequestContents.class);
		intent.putExtra("IS_MY_NOTES", isMyNotes);
		if (isMyNotes) {
			intent.putExtra("MY_CONTENTS", notesField.getText().toString());
			startActivityForResult(intent, 10);
		}
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	/**
	 * Hands DateFieldPicker the target field, whether it is the start date, the value 2, and an
	 * AddActivityCallback bound to this activity.
	 */
	public void openDatePicker(View view, boolean isStartDate) {
		new DateFieldPicker(ESSAddAlternateWorkLocationRequestActivity.this, (TextView) view, isStartDate, 2, new AddActivityCallback(ESSAddAlternateWorkLocationRequestActivity.this));
	}
	
	/**
	 * Shows a one-button dialog whose positive button runs AddDialogConfirmListener. No dialog is
	 * built once the activity is finishing, and an exception from building or showing it is only
	 * logged.
	 */
	public void showAlertAndFinish(String title, String msg) {
		try {
	        if (!isFinishing()) {
	            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	            alertDialog.setTitle(title);

	            alertDialog.setMessage(msg);
	            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new AddDialogConfirmListener(ESSAddAlternateWorkLocationRequestActivity.this));
	            alertDialog.show();
	        }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
	}
}
