/*
 * Edits an existing alternate-work-location share request: init reads the request from the intent,
 * and populateFields fills in the description, date range, notes and a sorted list of per-store
 * detail rows held in selectedDetails. Adding stores goes to the store picker (request code 12)
 * and editing notes goes to a contents editor (request code 10). onActivityResult merges their
 * results back into selectedDetails and rebuilds the list through setupList. On submit,
 * validateInput must pass before submitRequest sends the result of buildPostDao as an update,
 * while the delete button raises a confirmation dialog. Most methods log and swallow their
 * exceptions rather than passing them on.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.alternateworklocation.storeselect.SharedStoreAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestsData;
import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;
import com.valmeza.android.rws.ess.model.ESSWorkLocationPostDao;
import com.valmeza.android.rws.ess.model.ESSWorkLocationPostDao.ShareRequestPOstDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DateFieldPicker;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ESSEditAlternateWorkLocationRequestActivity extends BaseActivity
		implements View.OnClickListener {

	private static final String TAG = "$"
			+ ESSEditAlternateWorkLocationRequestActivity.class.getSimpleName()
			+ "$";

	private ESSApplication application;
	private RecyclerView recyclerView;
	SharedStoreAdapter adapter;
	private ItemTouchHelper itemTouchHelper;

	private TextView startDateView;
	private TextView endDateView;
	private EditText descriptionEdit;
	private TextView notesView;

	/**
	 * Picked stores keyed by unit id, with the unit name as value; this is the map sent to and
	 * returned from the store picker, so it may also hold the picker's "ALL" or "NONE" marker
	 * keys.
	 */
	private HashMap<String, String> selectedStores = new HashMap<String, String>();
	/**
	 * Rows shown in the list and posted on submit; populateFields and the picker result replace
	 * the whole list rather than editing it in place.
	 */
	ArrayList<ESSShareRequestDetailsData> selectedDetails = new ArrayList<ESSShareRequestDetailsData>();

	/**
	 * The request being edited, read from the intent; populateFields is skipped when it is null,
	 * and buildPostDao, the picker result and the delete call all read from it.
	 */
	private ESSEmployeeShareRequestsData shareRequest;

	private void init() {
		try {
			Button cancelButton = findViewById(R.id.btn_cancel);
			Button submitButton = findViewById(R.id.btn_submit);
			Button deleteButton = findViewById(R.id.btn_delete_request);
			ImageButton addImgButton = findViewById(R.id.add_store_btn);
			descriptionEdit = findViewById(R.id.et_description);
			startDateView = findViewById(R.id.tv_start_dt);
			LinearLayout timeoffPeriodFromRow = findViewById(R.id.ll_start_dt);
			endDateView = findViewById(R.id.tv_end_dt);
			LinearLayout timeoffPeriodToRow = findViewById(R.id.ll_end_dt);
			notesView = findViewById(R.id.tv_my_notes);
			RelativeLayout addNewStoreLayout = findViewById(R.id.rl_add_new_store);
			recyclerView = findViewById(R.id.share_data_recycler_view);
			recyclerView.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.VERTICAL, false));

			cancelButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
			addImgButton.setOnClickListener(this);
			timeoffPeriodFromRow.setOnClickListener(this);
			timeoffPeriodToRow.setOnClickListener(this);
			notesView.setOnClickListener(this);
			addNewStoreLayout.setOnClickListener(this);
			// Each date view gets its own watcher instance, so an edit to either one re-checks the
			// range.
			startDateView.addTextChangedListener(new DateRangeWatcher());
			endDateView.addTextChangedListener(new DateRangeWatcher());
			Bundle extras = getIntent().getExtras();
			if (extras != null
					&& extras.containsKey("EMPLOYEE_SHARE_REQUEST_DATA")) {
				shareRequest = (ESSEmployeeShareRequestsData) extras
						.getSerializable("EMPLOYEE_SHARE_REQUEST_DATA");
			}

			// Fields are filled only after every view has been bound, since populateFields writes
			// into them.
			if (shareRequest != null) {
				populateFields();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Builds the API service and enqueues a deleteShareRequest call for the current request
	 * number; EditRequestResponseHandler receives the outcome.
	 */
	final void loadShareRequestData() {
		try {
			AlternateWorkLocationApi service = ApiUtils.createRxService(
					AlternateWorkLocationApi.class,
					RwsNetUtil.getRwsUrl(this), this);

			service.deleteShareRequest(String.valueOf(shareRequest.getRequestNo())).enqueue(
					this, new EditRequestResponseHandler(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	private void showDiscardDialog() {
		try {
			if (isFinishing()) {
				return;
			}
			AlertDialog deleteRequestAlert = new AlertDialog.Builder(this).create();
			deleteRequestAlert.setTitle(getString(R.string.R_1000000000141));
			deleteRequestAlert.setMessage(getString(R.string.R_1000000000422));

			// The positive button goes to EditRequestRetryListener and the negative to
			// EditRequestDismissListener; the dialog itself sends nothing to the server.
			deleteRequestAlert
					.setButton(DialogInterface.BUTTON_POSITIVE,
							getString(R.string.R_1000000000118), new EditRequestRetryListener(this));

			deleteRequestAlert.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.R_1000000000119), new EditRequestDismissListener(this));

			deleteRequestAlert.show();

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Copies the screen state into a post object: request number, person id from cached associate
	 * data (0 when none is cached), description, and one ShareRequestPOstDao per row in
	 * selectedDetails. If an exception is thrown partway through, the partly filled object is
	 * still returned.
	 */
	private ESSWorkLocationPostDao buildPostDao() {
		ESSWorkLocationPostDao postDao = new ESSWorkLocationPostDao();
		try {
			Type empType = new EditRequestDaoToken(
					this).getType();
			ESSAssociateDetailsDAO associateDetailsData = (ESSAssociateDetailsDAO) ESSDataLookups
					.getGlobalValue(empType, "ASSOCIATE_DATA");

			postDao.setRequestNo(shareRequest.getRequestNo());
			postDao.setPersonId(associateDetailsData != null ? associateDetailsData
					.getPersonId() : 0);
			postDao.setShareGroupDesc(descriptionEdit.getText().toString());

			List<ShareRequestPOstDao> postDaos = new ArrayList<ShareRequestPOstDao>();

			if (!CollectionUtil.isEmpty(selectedDetails)) {
				for (ESSShareRequestDetailsData detailsData : selectedDetails) {
					ShareRequestPOstDao postDetailDao = new ShareRequestPOstDao();
					postDetailDao
							.setSourceStoreStatus(detailsData.getSourceStoreStatus());
					postDetailDao.setDestStoreStatus(detailsData
							.getDestStoreStatus());
					// There is only one notes text, so every row carries the same employee
					// comment.
					postDetailDao.setEmpComment(notesView.getText().toString());
					postDetailDao.setUnitId(detailsData.getUnitId());
					// Mapping numbers 0 and -1 are both sent as 0; any other value, for example
					// 57, is passed through unchanged.
					if (detailsData.getMappingNo() == 0
							|| detailsData.getMappingNo() == -1) {
						postDetailDao.setMappingNo(0);
					} else {
						postDetailDao.setMappingNo(detailsData.getMappingNo());
					}
					// Dates are converted from the display pattern in AppGlobals.datePattern to
					// the eight-digit yyyyMMdd form, and every row gets the same start and end.
					postDetailDao.setEffDateSkey(DateTimeUtils
							.reformatDate(startDateView.getText().toString(),
									AppGlobals.datePattern, "yyyyMMdd",
									this));
					postDetailDao.setEndDateSkey(DateTimeUtils
							.reformatDate(endDateView.getText().toString(),
									AppGlobals.datePattern, "yyyyMMdd",
									this));
					postDetailDao.setUnitName(detailsData.getUnitName());
					postDaos.add(postDetailDao);
				}
			}
			postDao.setShareRequestDetailsMap(postDaos);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return postDao;
	}

	private void openStoreSelector() {
		try {
			if (isFinishing()) {
				return;
			}
			// The picker is seeded only with rows whose source status is "N", so other rows stay
			// out of its selection. When selectedDetails is empty, the previous selectedStores map
			// is reused unchanged.
			if (selectedDetails != null && selectedDetails.size() > 0) {
				selectedStores = new HashMap<String, String>();
				for (int i = 0; i < selectedDetails.size(); i++) {
					ESSShareRequestDetailsData ess = selectedDetails.get(i);
					if ("N".equals(ess.getSourceStoreStatus())) {
						selectedStores.put(ess.getUnitId(),
								ess.getUnitName());
					}
				}
			}

			Intent storeIntent = new Intent(this,
					ESSSelectAlternateStoreActivity.class);
			storeIntent
					.putExtra("SELECTED_STORE", selectedStores);
			// Request code 12 is handled by the picker branch in onActivityResult.
			startActivityForResult(storeIntent, 12);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	private void populateFields() {
		try {
			descriptionEdit.setText(shareRequest.getShareGroupDesc());

			if (shareRequest.getShareRequestDetailsMap() != null
					&& shareRequest.getShareRequestDetailsMap().size() > 0) {
				// Groups the stored details by mappingNo; each grouped value is then cast directly
				// to a single detail row.
				Map mappedData = CollectionUtil
						.groupBy(
								(Collection) shareRequest.getShareRequestDetailsMap(),
								"mappingNo");

				// Dates and notes come from whichever row sits under the first key of the grouped
				// map, because the screen shows a single range and a single note for the whole
				// request.
				ESSShareRequestDetailsData detailsData = (ESSShareRequestDetailsData) mappedData
						.get(mappedData.keySet().toArray()[0]);

				String startDate = DateTimeUtils.reformatDate(
						String.valueOf(detailsData.getEffDateSkey()),
						"yyyyMMdd", AppGlobals.datePattern, this);
				String endDate = DateTimeUtils.reformatDate(String
								.valueOf(detailsData.getEndDateSkey()), "yyyyMMdd",
						AppGlobals.datePattern, this);

				startDateView.setText(startDate);
				endDateView.setText(endDate);
				if (!CommonUtils.isBlank(detailsData.getEmpComment())) {
					// The first pattern matches actual newline characters and the second matches
					// the two-character sequence backslash-n; both are replaced with the platform
					// line separator.
					String comments = detailsData.getEmpComment()
							.replaceAll("\\n",
									System.getProperty("line.separator"))
							.replaceAll("\\\\n",
									System.getProperty("line.separator"));
					notesView.setText(comments);
				}

				// The list is rebuilt from the grouped values and sorted by unit name before the
				// adapter is created.
				selectedDetails = new ArrayList<ESSShareRequestDetailsData>();
				for (Map.Entry entry : (Set<Map.Entry>) mappedData
						.entrySet()) {
					ESSShareRequestDetailsData details = (ESSShareRequestDetailsData) entry.getValue();
					selectedDetails.add(details);
				}
				Collections.sort(selectedDetails, new UnitNameComparator());
				setupList(selectedDetails);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);

		}
	}

	private void submitRequest() {
		try {
			AlternateWorkLocationApi service = ApiUtils.createRxService(
					AlternateWorkLocationApi.class,
					RwsNetUtil.getRwsUrl(this), this);

			// buildPostDao runs at enqueue time, so it captures the fields as they are when submit
			// is tapped; StandardResponseCallback handles the reply.
			service.updateShareRequest(buildPostDao()).enqueue(this,
					new StandardResponseCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Runs its checks in order: description, start date, end date, at least one store row, then
	 * that the start is not after the end. The first failing check shows its alert and returns
	 * false, and any exception also yields false.
	 */
	private boolean validateInput() {
		try {
			if (CommonUtils.isBlank(descriptionEdit.getText().toString())) {
				showAlert(getString(R.string.R_1000000000417),
						getString(R.string.R_1000000000940));
				return false;
			} else if (CommonUtils
					.isBlank(startDateView.getText().toString())) {
				showAlert(getString(R.string.R_1000000000417),
						getString(R.string.R_1000000000215));
				return false;
			} else if (CommonUtils.isBlank(endDateView.getText().toString())) {
				showAlert(getString(R.string.R_1000000000417),
						getString(R.string.R_1000000000216));
				return false;
			} else if (selectedDetails == null || selectedDetails.size() == 0) {
				showAlert(getString(R.string.R_1000000000417),
						getString(R.string.R_1000000000447));
				return false;
			} else {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						AppGlobals.datePattern, Locale.getDefault());
				// If a date does not parse, the current time takes its place, so the range check
				// still runs against the other value.
				Date fromDate = new Date();
				try {
					fromDate = dateFormat.parse(startDateView.getText()
							.toString());
				} catch (ParseException e1) {
					AppLog.error(TAG, e1);
				}
				Date tillDate = new Date();
				try {
					tillDate = dateFormat.parse(endDateView.getText()
							.toString());
				} catch (ParseException e) {
					AppLog.error(TAG, e);
				}

				// Equal start and end dates pass; only a start strictly after the end is rejected.
				if (fromDate.after(tillDate)) {
					showAlert(getString(R.string.R_1000000000417),
							getString(R.string.R_1000000000941));
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return false;
	}

	/**
	 * Reports RESULT_FIRST_USER to the calling activity before closing.
	 */
	protected void finishWithResult() {
		setResult(RESULT_FIRST_USER);
		finish();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (isFinishing()) {
				return;
			}
			switch (requestCode) {
			// Notes result: a missing MY_CONTENTS extra leaves contents empty, which clears the
			// notes view.
			case 10: {
				if (resultCode == RESULT_OK) {
					String contents = "";
					Bundle extras = data.getExtras();
					if (extras != null
							&& extras
							.containsKey("MY_CONTENTS"))
						contents = extras
								.getString("MY_CONTENTS");
					notesView.setText(contents);
				}
			}
			break;
			case 12: {
				if (resultCode == RESULT_OK) {
					Bundle extras = data.getExtras();
					if (extras != null
							&& extras.containsKey("SELECTED_STORE")) {
						// If the result has no SELECTED_STORE extra, the map that was sent to the
						// picker is kept.
						selectedStores = (HashMap<String, String>) extras
								.getSerializable("SELECTED_STORE");
					}

					// Rows are rebuilt from the request's original details rather than from the
					// current list, so a row removed from the list earlier comes back if its store
					// is picked again.
					Map mappedData = CollectionUtil
							.groupBy(
									(Collection) shareRequest
											.getShareRequestDetailsMap(),
									"mappingNo");

					selectedDetails = new ArrayList<ESSShareRequestDetailsData>();

					// When nothing was picked, only rows whose source status is not "N" are kept.
					if (selectedStores != null) {
						if (!CollectionUtil.isEmptyMap(mappedData)) {
							for (Map.Entry entry : (Set<Map.Entry>) mappedData
									.entrySet()) {
								ESSShareRequestDetailsData details = (ESSShareRequestDetailsData) entry
										.getValue();
								// Original rows are kept when their unit id is among the picked
								// stores. Rows whose source status is not "N" are kept whatever
								// was picked, because openStoreSelector never hands them to the
								// picker.
								if ((selectedStores.containsKey(details
										.getUnitId()))) {
									selectedDetails.add(details);
								} else if (!"N".equals(details
										.getSourceStoreStatus()))
									selectedDetails.add(details);
							}
						}

						for (Map.Entry<String, String> entry : selectedStores
								.entrySet()) {
							// The "ALL" and "NONE" keys are picker markers, not stores.
							if ("ALL".equals(entry.getKey()) || "NONE".equals(entry.getKey())) {
								continue;
							}
							// A new row is made only for a picked unit id that is not already
							// present; the else branch below builds the same row while the list is
							// still empty, where no duplicate check is needed.
							if (selectedDetails != null
									&& selectedDetails.size() > 0) {
								boolean dfound = false;
								for (int k = 0; k < selectedDetails.size(); k++) {
									ESSShareRequestDetailsData details = selectedDetails
											.get(k);
									if (details.getUnitId().equals(
											entry.getKey())) {
										dfound = true;
										break;
									}
								}
								if (!dfound) {
									ESSShareRequestDetailsData details = new ESSShareRequestDetailsData();
									// New rows start with source status "N"; the destination
									// status is "N" when two-step approval is on and "A"
									// otherwise.
									details.setSourceStoreStatus("N");
									if (ESSGlobalData.getInstance()
											.getBoolean(
													"HAS_TWO_STEP_APPROVAL")) {
										details.setDestStoreStatus("N");
									} else {
										details.setDestStoreStatus("A");
									}

									details.setEmpComment(notesView
											.getText().toString());
									details.setUnitId(entry.getKey());
									details.setUnitName(entry.getValue());
									// The start and end texts are reformatted to yyyyMMdd and
									// parsed as a long, giving an eight-digit number.
									details.setEffDateSkey(Long.valueOf(DateTimeUtils
													.reformatDate(
															startDateView
																	.getText()
																	.toString(),
															AppGlobals.datePattern,
															"yyyyMMdd",
															this)));
									details.setEndDateSkey(Long.valueOf(DateTimeUtils
													.reformatDate(endDateView
																	.getText()
																	.toString(),
															AppGlobals.datePattern,
															"yyyyMMdd",
															this)));
									selectedDetails.add(details);
								}
							} else {
								ESSShareRequestDetailsData details = new ESSShareRequestDetailsData();
								details.setSourceStoreStatus("N");
								if (ESSGlobalData.getInstance()
										.getBoolean(
												"HAS_TWO_STEP_APPROVAL")) {
									details.setDestStoreStatus("N");
								} else {
									details.setDestStoreStatus("A");
								}
								details.setEmpComment(notesView
										.getText().toString());
								details.setUnitId(entry.getKey());
								details.setUnitName(entry.getValue());
								details.setEffDateSkey(Long.valueOf(DateTimeUtils
												.reformatDate(
														startDateView
																.getText()
																.toString(),
														AppGlobals.datePattern,
														"yyyyMMdd", this)));
								details.setEndDateSkey(Long.valueOf(DateTimeUtils
												.reformatDate(endDateView
																.getText()
																.toString(),
														AppGlobals.datePattern,
														"yyyyMMdd", this)));
								selectedDetails.add(details);
							}
						}
					}
					if (selectedDetails != null) {
						// The old adapter is detached first; setupList then installs a new adapter
						// over the sorted list.
						recyclerView.setAdapter(null);
						Collections.sort(selectedDetails,
								new UnitNameComparator());
						setupList(selectedDetails);
						adapter.notifyDataSetChanged();
					}
				}
			}
			break;
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View view) {
		try {
			if (isFinishing()) {
				return;
			}
			if (view.getId() == R.id.btn_cancel) {
				onBackPressed();
			} else if (view.getId() == R.id.ll_start_dt) {
				showDatePicker(startDateView,true);
			} else if (view.getId() == R.id.ll_end_dt) {
				showDatePicker(endDateView,false);
			} else if (view.getId() == R.id.tv_my_notes) {
				openNotesEditor(true);
			} else if (view.getId() == R.id.rl_add_new_store
					|| view.getId() == R.id.add_store_btn) {
				openStoreSelector();
			} else if (view.getId() == R.id.tv_description) {
				openNotesEditor(false);
			} else if (view.getId() == R.id.btn_submit) {
				// Submit reaches the server only after validateInput returns true.
				if (validateInput())
					submitRequest();
			} else if (view.getId() == R.id.btn_delete_request) {
				showDiscardDialog();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_edit_alternate_work_location_request);
		application = (ESSApplication) getApplicationContext();
		init();
	}

	/**
	 * Keeps the end date from falling before the start: when both dates are set and the start is
	 * after the end, the end is replaced with DateTimeUtils.endOfWeek of the start. That setText
	 * fires the end view's watcher again, which re-runs this check on the new value.
	 */
	private class DateRangeWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			try {
				if (isFinishing()) {
					return;
				}
				String startDate = startDateView.getText().toString();
				String endDate = endDateView.getText().toString();
				try {
					if (!CommonUtils.isBlank(startDate)
							&& !CommonUtils.isBlank(endDate)) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								AppGlobals.datePattern, Locale.getDefault());
						Date fromDate = dateFormat.parse(startDate);
						Date tillDate = dateFormat.parse(endDate);
						if (fromDate.after(tillDate)) {
							Date nearestWeek = DateTimeUtils
									.endOfWeek(fromDate);
							String formatted = dateFormat.format(nearestWeek);
							endDateView.setText(formatted);
						}
					}
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * Orders rows by unit name with String.compareTo, which is case-sensitive, so names starting
	 * with an uppercase letter sort before those starting with a lowercase one.
	 */
	private class UnitNameComparator
			implements Comparator<ESSShareRequestDetailsData> {

		@Override
		public int compare(ESSShareRequestDetailsData obj1,
						   ESSShareRequestDetailsData obj2) {
			return obj1.getUnitName().compareTo(
					obj2.getUnitName());
		}
	}

	/**
	 * Creates a fresh SharedStoreAdapter over the given list and wires up swipe handling with
	 * RemoveItemListener. The previous ItemTouchHelper is detached and all item decorations are
	 * removed first, so repeated calls do not stack swipe handlers or decoration drawers.
	 */
	private void setupList(final ArrayList<ESSShareRequestDetailsData> requests) {
		try {
			if (isFinishing()) {
				return;
			}
			adapter = new SharedStoreAdapter(
					requests,
					this);

			recyclerView.setAdapter(adapter);

			SwipeActionCallback swipeActionCallback = new SwipeActionCallback(
					getApplicationContext(), adapter, true, new RemoveItemListener(this));

			if (itemTouchHelper != null) {
				itemTouchHelper.attachToRecyclerView(null);
			}
			while (recyclerView.getItemDecorationCount() > 0) {
				recyclerView.removeItemDecorationAt(0);
			}
			itemTouchHelper = new ItemTouchHelper(
					swipeActionCallback);
			itemTouchHelper.attachToRecyclerView(recyclerView);
			recyclerView.addItemDecoration(new ItemDecorationDrawer(this,
					swipeActionCallback));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Opens the contents editor with the current notes text; the flag is sent as IS_MY_NOTES, and
	 * request code 10 brings the result back to onActivityResult.
	 */
	private void openNotesEditor(boolean myNotes) {
		try {
			if (isFinishing()) {
				return;
			}
			Intent notesIntent = new Intent(this,
					ESSAddShareRequestContents.class);
			notesIntent.putExtra("IS_MY_NOTES", myNotes);
			notesIntent.putExtra("MY_CONTENTS", notesView.getText()
					.toString());
			startActivityForResult(notesIntent, 10);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Opens a DateFieldPicker bound to the given TextView; beginning is true for the start field
	 * and false for the end field, and results go to EditRequestCallback.
	 */
	public void showDatePicker(final View view, boolean beginning) {
		try {
			new DateFieldPicker(this,
					(TextView) view,beginning,2,new EditRequestCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Shows an alert with a single button, which runs EditRequestConfirmListener.
	 */
	public void showMessage(String title, String message) {
		try {
			if (isFinishing()) {
				return;
			}
			AlertDialog builder = new AlertDialog.Builder(this)
					.create();
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setButton(AlertDialog.BUTTON_POSITIVE,
					getString(R.string.R_1000000000117), new EditRequestConfirmListener(this));
			builder.show();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
}
