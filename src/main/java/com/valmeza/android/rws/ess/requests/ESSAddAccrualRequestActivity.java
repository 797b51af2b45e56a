/*
 * Runs the screen that creates or edits a day-off ("D") or time-off ("T") accrual request.
 * onCreate reads the launch extras, the global access-control and product-feature maps and the
 * available-hours flag, then init binds the views and, in edit mode, fills the form from
 * AppGlobals.requestResponse. Text watchers on the date, start-time and duration fields derive the
 * end time and call fetchConflicts, which posts buildContextPostDao through RequestService and
 * hands the reply to ContextDataCallback. Save runs validateInput, then opens the conflict screen,
 * runs the server limit check in validateRequest, or calls submitRequest; the server calls send
 * the body from buildAddRequestDao. Every step reads shared fields such as requestType, payCode
 * and availableHoursJson, so the mode must be set before the views are rebuilt and the payload is
 * built.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSAvailableHoursDetails;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.requests.dao.ESSAddRequestPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSAvpConflictsDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSShiftConflictsDao;
import com.valmeza.android.rws.ess.shiftrequest.ESSAddMyNotes;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.DurationPickerDialog;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.TimePicker24hDialog;
import com.valmeza.android.rws.ess.util.TimePickerFragment;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick handles every tap registered in init
 * and updateViewsForRequestType, choosing the action by view id.
 */
public class ESSAddAccrualRequestActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = "$" + ESSAddAccrualRequestActivity.class.getSimpleName() + "$";

	TextView startDate, endDate, effDuration, timeStartDate, balanceText, conflictsText;
	private TextView dueDate;
	private Spinner reasonSpinner;
	private TextView fromTime, toTime, notes, durationText, holidayHoursText;
	private LinearLayout dayOffLayout, timeOffLayout, notesLayout, dueDateLayout;
	private LinearLayout durationLayout, balanceLayout;
	/**
	 * True when an edit opens an existing time-off request. It is read only when fromEdit is set,
	 * and it picks which fill method init runs.
	 */
	private boolean isEditTimeOff = false;

	/**
	 * payCode is the reason code sent with every context query and submit body. It starts from the
	 * PAY_CODE extra and is replaced by the stored reason in edit mode. halfDayFlag "Y" fixes the
	 * time-off duration.
	 */
	private String payCode = "", payCodeDesc = "", halfDayFlag = "";
	/**
	 * effDateSkey holds the edited request's effective date as a yyyyMMdd integer copied from the
	 * response, and the update calls address the request by it. halfDayDuration is passed to
	 * formatMinutesAsHours when halfDayFlag is Y.
	 */
	private int effDateSkey = 0, halfDayDuration = 0;
	/**
	 * Holds the edited time-off request's start time as text. submitRequest parses it into the
	 * integer key for updateTimeOff, so it must be numeric for a time-off edit.
	 */
	private String requestId = null;
	/**
	 * Mode flag: "D" is day off and "T" is time off, as the two radio-button branches set it.
	 * Every builder, validator and submit branch reads it. It defaults to day off and can be
	 * overwritten by the ADD_TYPE extra.
	 */
	String requestType = "D";
	Map<String, String> productFeatures;

	/**
	 * fromEdit switches init to the edit layout and switches submitRequest to the update
	 * endpoints. useNativeCalendar chooses the platform date and time dialogs over the app's own
	 * pickers.
	 */
	boolean fromEdit = false, useNativeCalendar;
	/**
	 * Compared with zero in validateInput: when balance validation is on and the balance row is
	 * visible, a value of 0 or less blocks the save.
	 */
	double balance = 0D;
	String timeFormat, dateFormat;
	/**
	 * Set from the HAS_BALANCE extra; it only decides whether init shows the balance row.
	 */
	private boolean hasBalance = false;
	/**
	 * startDateArg and endDateArg both come from the BALANCE_DATE extra. They refill the date
	 * fields each time updateViewsForRequestType rebuilds a mode.
	 */
	String startDateArg, endDateArg, dueDateArg;
	TextView balanceMsg;
	private TextView reasonText;
	LinearLayout conflictDetailsLayout, conflictMsgLayout, entitlementLayout, usedHrsLayout;
	TextView entitlementHrs;
	TextView usedHrs;

	/**
	 * Parses durations written like "02:30 h". Locale.US makes parsing independent of the device
	 * locale.
	 */
	private SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm' h'", Locale.US);
	/**
	 * Result of a context fetch. On save, its AVP conflict list decides whether the conflict
	 * screen opens instead of a submit. While it is null, save treats the request as free of
	 * conflicts.
	 */
	ESSRequestContextDao requestContextDao;
	/**
	 * Authorization map of "Y" flags keyed by resource strings. A key that is missing or holds
	 * anything other than "Y" counts as denied in every check below.
	 */
	private Map<String, String> accessControlList;

	/**
	 * Read from the UIC map in onCreate. It gates the available-hours heading, the
	 * leave-configuration fetch and the hours list in the day-off body.
	 */
	private boolean hasEmpAvailableHrs = false;
	/**
	 * JSON array text received with result code 1234 and sent with a day-off submit. Both watchers
	 * clear it, so changing the dates or times after choosing hours drops that selection.
	 */
	String availableHoursJson = null;

	/**
	 * Attached to fromTime, and in time-off mode without a fixed half day also to durationText.
	 * When either field changes, it writes start plus duration, in minutes, into toTime.
	 */
	private class EndTimeWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				// Any edit discards the chosen available hours, so a new range is never submitted
				// with hours picked for the old one.
				availableHoursJson = null;
				String startTime = fromTime.getText().toString();
				String duration = durationText.getText().toString();
				if (!CommonUtils.isBlank(startTime) && !CommonUtils.isBlank(duration)) {
					// Example: a start of 22:00 is 1320 minutes; adding a 3 h duration (180) gives
					// 1500, which the wrap reduces to 60 before formatTimeOfDay formats it. A sum
					// of exactly 1440 is not reduced.
					int endTime = getStartTimeMinutes() + getDurationMinutes();
					// End time wraps past 24:00
					long nextDayEndtime = endTime > 1440 ? endTime - 1440 : endTime;
					try {
						String convertedEndTime = DateTimeUtils.formatTimeOfDay(nextDayEndtime, ESSAddAccrualRequestActivity.this);
						// Conflicts are refetched only once a time-off date exists, because
						// buildContextPostDao parses that date.
						toTime.setText(convertedEndTime);
						// Fetch conflicts again
						if (!CommonUtils.isBlank(timeStartDate.getText().toString()))
							fetchConflicts();
					} catch (Exception e) {
						AppLog.error(TAG, e);
					}
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}

	}

	/**
	 * Shared by startDate, endDate and timeStartDate. It runs after the text settles and refetches
	 * conflicts once every field the current mode needs is filled.
	 */
	private class DateRangeWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			try {
				availableHoursJson = null;
				String startDate1 = startDate.getText().toString();
				String endDate1 = endDate.getText().toString();
				try {
					String startDate2 = timeStartDate.getText().toString();
					// Day-off mode needs both dates. Time-off mode needs the date, the start time
					// and the duration; otherwise nothing is fetched.
					if (requestType.equals("D")) {
						if (!CommonUtils.isBlank(startDate1) && !CommonUtils.isBlank(endDate1)) {
							SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
							// A start later than the end pulls the end up to the start. That
							// setText re-enters this watcher through endDate, so fetchConflicts
							// runs for the corrected range from both calls.
							if (sdf.parse(startDate1).after(sdf.parse(endDate1)))
								endDate.setText(startDate1);
							// Fetch conflicts again
							fetchConflicts();
						}
					} else {
						if (!CommonUtils.isBlank(startDate2) && !CommonUtils.isBlank(fromTime.getText().toString())
								&& !CommonUtils.isBlank(durationText.getText().toString())) {
							// Fetch conflicts again
							fetchConflicts();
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
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}

	/**
	 * Binds every view, wires the click and text listeners, labels the radio buttons, then lays
	 * the form out for edit or add. It must run after onCreate has read the extras and maps,
	 * because its branches read fromEdit, isEditTimeOff, requestType, hasBalance, payCodeDesc and
	 * accessControlList.
	 */
	private void init() {
		TextView title = findViewById(R.id.tv_add_req_title);

		Button saveBtn = findViewById(R.id.btn_save);
		Button cancelBtn = findViewById(R.id.btn_cancel);
		Button deleteBtn = findViewById(R.id.btn_delete);

		reasonSpinner = findViewById(R.id.tv_reason);
		startDate = findViewById(R.id.tv_start_dt);
		endDate = (TextView) findViewById(R.id.tv_end);
		dueDate = findViewById(R.id.tv_due_dt);
		effDuration = (TextView) findViewById(R.id.tv_eff_duration);
		holidayHoursText = (TextView) findViewById(R.id.holidayHoursTV);
		timeStartDate = (TextView) findViewById(R.id.tv_time_start_dt);
		fromTime = findViewById(R.id.tv_from);
		durationText = (TextView) findViewById(R.id.tv_duration);
		toTime = (TextView) findViewById(R.id.tv_to);
		reasonText = findViewById(R.id.tv_reason1);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		balanceMsg = findViewById(R.id.tv_balance_msg);
		conflictsText = (TextView) findViewById(R.id.tv_conflicts);
		notes = (TextView) findViewById(R.id.et_notes);

		dayOffLayout = findViewById(R.id.ll_day_off_sel);
		timeOffLayout = (LinearLayout) findViewById(R.id.ll_time_off_sel);
		LinearLayout dayBtnLayout = findViewById(R.id.ll_day_btn);
		dueDateLayout = (LinearLayout) findViewById(R.id.main_rl_due_dt);
		notesLayout = (LinearLayout) findViewById(R.id.ll_notes);

		RadioButton dayOffBtn = findViewById(R.id.btn_day_off);
		RadioButton timeOffBtn = findViewById(R.id.btn_time_off);
		LinearLayout startLayout = findViewById(R.id.ll_start_dt);
		LinearLayout endLayout = findViewById(R.id.ll_end_dt);
		LinearLayout timeStartLayout = findViewById(R.id.ll_time_start_dt);
		LinearLayout fromTimeLayout = findViewById(R.id.ll_from);
		durationLayout = findViewById(R.id.ll_duration);

		LinearLayout reasonLayout = findViewById(R.id.ll_reason);
		RelativeLayout bottomLayout = findViewById(R.id.rl_btn);

		conflictDetailsLayout = findViewById(R.id.ll_conflict_details);
		conflictMsgLayout = (LinearLayout) findViewById(R.id.ll_conflict_msg);
		balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
		entitlementLayout = (LinearLayout) findViewById(R.id.entitlementLayout);
		entitlementHrs = findViewById(R.id.tv_entitlement_hrs);
		usedHrsLayout = (LinearLayout) findViewById(R.id.usedHrsLayout);
		usedHrs = findViewById(R.id.tv_used_hrs);

		// Extra left padding for the radio buttons on API 19 and below
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			dayOffBtn.setPadding(dayOffBtn.getPaddingLeft() + (int) (getResources().getDimension(R.dimen.ess_activity_vertical_margin)),
					dayOffBtn.getPaddingTop(), dayOffBtn.getPaddingRight(), dayOffBtn.getPaddingBottom());
			timeOffBtn.setPadding(timeOffBtn.getPaddingLeft() + (int) (getResources().getDimension(R.dimen.ess_activity_vertical_margin)),
					timeOffBtn.getPaddingTop(), timeOffBtn.getPaddingRight(), timeOffBtn.getPaddingBottom());
		}

		dayOffBtn.setOnClickListener(this);
		timeOffBtn.setOnClickListener(this);
		startLayout.setOnClickListener(this);
		endLayout.setOnClickListener(this);
		dueDateLayout.setOnClickListener(this);
		timeStartLayout.setOnClickListener(this);
		fromTimeLayout.setOnClickListener(this);
		reasonLayout.setOnClickListener(this);
		notes.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		findViewById(R.id.holidayHoursTV).setOnClickListener(new AddAccrualHolidayHoursClickListener(this));

		// The watchers are registered before any field is filled, so the edit-mode fill and
		// updateViewsForRequestType already trigger end-time derivation and conflict fetches.
		fromTime.addTextChangedListener(new EndTimeWatcher());
		startDate.addTextChangedListener(new DateRangeWatcher());
		endDate.addTextChangedListener(new DateRangeWatcher());
		timeStartDate.addTextChangedListener(new DateRangeWatcher());

		// Each radio label comes from the request-type lookup by code. A string resource is the
		// fallback when the lookup is blank.
		String timeOffLabel = ESSDataLookups.getRequestTypeDescriptionByCode("TO");
		if (!CommonUtils.isBlank(timeOffLabel)) {
			timeOffBtn.setText(timeOffLabel);
		} else {
			timeOffBtn.setText(getString(R.string.R_1000000000212));
		}
		String dayOffLabel = ESSDataLookups.getRequestTypeDescriptionByCode("DO");
		if (!CommonUtils.isBlank(dayOffLabel)) {
			dayOffBtn.setText(dayOffLabel);
		} else {
			dayOffBtn.setText(getString(R.string.R_1000000000211));
		}

		try {
			if (hasBalance) {
				balanceLayout.setVisibility(View.VISIBLE);
			} else {
				balanceLayout.setVisibility(View.GONE);
			}

			// Edit mode hides the type chooser. performClick routes through onClick, which
			// rebuilds and clears the views only when the type actually changes. The fill method
			// then writes the stored request over the cleared fields; reversing these two steps
			// would let the rebuild wipe the filled values.
			if (fromEdit) {
				bottomLayout.setVisibility(View.VISIBLE);
				title.setText(getString(R.string.R_1000000000174));

				dayBtnLayout.setVisibility(View.GONE);

				if (!isEditTimeOff) {
					dayOffBtn.performClick();
					dayOffBtn.setVisibility(View.GONE);
					timeOffBtn.setVisibility(View.GONE);
					fillDayOffFromResponse();
				} else {
					timeOffBtn.performClick();
					timeOffBtn.setVisibility(View.GONE);
					dayOffBtn.setVisibility(View.GONE);
					fillTimeOffFromResponse();
				}

			} else {
				// Add mode: without day-off add permission, the form is forced into time-off. The
				// chain below then shows only the chosen type's button. An ADD_TYPE other than D
				// or T reaches the last branch, which resets to day off and shows the time-off
				// button only with time-off add permission.
				bottomLayout.setVisibility(View.GONE);
				dayBtnLayout.setVisibility(View.VISIBLE);
				if (!CommonUtils.isBlank(payCodeDesc))
					reasonText.setText(payCodeDesc);
				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_ESSDAYSOFF_ADD)))) {
					dayOffBtn.setVisibility(View.VISIBLE);
					dayOffBtn.setChecked(true);
				} else {
					timeOffBtn.setChecked(true);
					requestType = "T";
					holidayHoursText.setVisibility(View.GONE);
				}
				if ("D".equals(requestType)) {
					holidayHoursText.setVisibility(View.VISIBLE);
					timeOffBtn.setVisibility(View.GONE);
					dayOffBtn.setVisibility(View.VISIBLE);
					dayOffBtn.setChecked(true);
					updateViewsForRequestType();
				} else if ("T".equals(requestType)) {
					findViewById(R.id.holidayHoursTV).setVisibility(View.GONE);
					dayOffBtn.setVisibility(View.GONE);
					timeOffBtn.setVisibility(View.VISIBLE);
					timeOffBtn.setChecked(true);
					updateViewsForRequestType();
				} else {
					requestType = "D";
					holidayHoursText.setVisibility(View.VISIBLE);
					if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_ESSTMOFF_ADD)))) {
						timeOffBtn.setVisibility(View.VISIBLE);
					} else {
						timeOffBtn.setVisibility(View.GONE);
					}
					dayOffBtn.setVisibility(View.VISIBLE);
					dayOffBtn.setChecked(true);
					updateViewsForRequestType();
				}
			}

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 10 is the request code openNotesEditor uses. A missing bundle or key clears the notes to
		// empty instead of keeping the old text.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				String myNotes = "";
				if (bundle != null) {
					if (bundle.containsKey("MY_NOTES"))
						myNotes = bundle.getString("MY_NOTES");
				}
				notes.setText(myNotes);
			}
		}
		// Both the request code and the result code must be 1234. The stored JSON is parsed later
		// by buildAddRequestDao, and only for day-off submits.
		if (requestCode == 1234) {
			if (resultCode == 1234) {
				Bundle bundle = data.getExtras();
				if(bundle != null) {
					if(bundle.containsKey("employeeAvailableHoursDetail")) {
						availableHoursJson = bundle.getString("employeeAvailableHoursDetail");
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The cancel button also reaches here through onClick. finish runs after the default back
		// handling.
		super.onBackPressed();
		finish();
	}

	/**
	 * Dispatches taps by view id, one branch per id. An exception in any branch is logged instead
	 * of propagating.
	 */
	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.btn_cancel) {
				onBackPressed();
			} else if (v.getId() == R.id.btn_day_off) {
				// Tapping the type that is already selected returns early, so the form is not
				// cleared and rebuilt.
				if ("D".equals(requestType))
					return;
				holidayHoursText.setVisibility(View.VISIBLE);
				requestType = "D";
				updateViewsForRequestType();
			} else if (v.getId() == R.id.btn_time_off) {
				if ("T".equals(requestType))
					return;
				holidayHoursText.setVisibility(View.GONE);
				requestType = "T";
				updateViewsForRequestType();
			} else if (v.getId() == R.id.btn_save) {
				// Only a non-empty AVP conflict list sends the user to the conflict screen, which
				// receives both lists and the type. Shift conflicts alone do not stop the save.
				if (validateInput()) {
					if (requestContextDao != null && !CommonUtils.isListEmpty(requestContextDao.getAvpConflicts())) {
						Intent intent = new Intent(ESSAddAccrualRequestActivity.this, ESSRequestConflictActivity.class);
						intent.putExtra("SHIFT_CONFLICT_DATA", (Serializable) requestContextDao.getShiftConflicts());
						intent.putExtra("AVP_CONFLICT_DATA", (Serializable) requestContextDao.getAvpConflicts());
						intent.putExtra("IS_SUBMIT_CLICKED", true);
						intent.putExtra("REQUEST_TYPE", requestType);
						startActivity(intent);
					} else {
						// Check day/time off limits
						long limit = ESSDataLookups.getUnitAttribute(
								"D".equals(requestType) ? "MAX_NO_OF_DAYOFFS_IN_STORE" : "MAX_NO_OF_TIMEOFFS_IN_STORE");
						// A store limit of 0 skips the server check and submits directly. Any
						// other value goes through validateRequest first, and its callback decides
						// what follows.
						if (limit != 0)
							validateRequest();
						else
							submitRequest();
					}
				}
			} else if (v.getId() == R.id.ll_start_dt) {
				if (useNativeCalendar) {
					showNativeDatePicker(startDate);
				} else {
					openDatePicker(startDate, true);
				}
			} else if (v.getId() == R.id.ll_end_dt) {
				// With a start date set, the app's picker opens in its limited variant with that
				// date. The native picker opens the same way in both cases.
				String startDate1 = startDate.getText().toString();
				if (!CommonUtils.isBlank(startDate1)) {
					if (useNativeCalendar) {
						showNativeDatePicker(endDate);
					} else {
						openDatePickerLimited(endDate, false, startDate1);
					}
				} else {
					if (useNativeCalendar) {
						showNativeDatePicker(endDate);
					} else {
						openDatePicker(endDate, false);
					}
				}
			} else if (v.getId() == R.id.main_rl_due_dt) {
				if (useNativeCalendar) {
					showNativeDatePicker(dueDate);
				} else {
					openDatePicker(dueDate, false);
				}
			} else if (v.getId() == R.id.ll_time_start_dt) {
				if (useNativeCalendar) {
					showNativeDatePicker(timeStartDate);
				} else {
					openDatePicker(timeStartDate, false);
				}
			} else if (v.getId() == R.id.ll_from) {
				if (useNativeCalendar) {
					showNativeTimePicker(fromTime);
				} else {
					showTimePickerDialog(fromTime);
				}
			} else if (v.getId() == R.id.ll_duration) {
				// This id is given a listener only in time-off mode without a fixed half-day
				// duration, in updateViewsForRequestType.
				showDurationPickerDialog(durationText);
			} else if (v.getId() == R.id.et_notes) {
				openNotesEditor();
			} else if (v.getId() == R.id.btn_delete) {
				// Delete asks for confirmation first, and the two buttons hand off to the listener
				// classes. isFinishing keeps the dialog from being shown on a closing activity.
				if (!isFinishing()) {
					AlertDialog deleteDialog = new AlertDialog.Builder(ESSAddAccrualRequestActivity.this).create();
					deleteDialog.setTitle(getString(R.string.R_1000000000123));
					deleteDialog.setMessage(getString(R.string.R_1000000000422));

					deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118),
							new AddAccrualDialogClickListener(ESSAddAccrualRequestActivity.this));

					deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119),
							new AddAccrualDismissListener(ESSAddAccrualRequestActivity.this));
					deleteDialog.show();
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Order matters here. The layout is set first so findViewById works, the global maps and
	 * preferences are read, then the extras, and init runs last on the collected state. An
	 * exception before init skips it, which leaves the views unbound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_add_accrual_request);
		try {
			CommonUtils.applyTheme(this);
			accessControlList = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
			productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			SharedPreferences sp1 = ESSApplication.getInstance().getSharedPreferences("NativeCalender", Context.MODE_PRIVATE);
			useNativeCalendar = sp1.getBoolean("nativecalenderstatus", false);
			// TIME_FORMAT later selects the native time-picker variant. A missing entry leaves
			// timeFormat null.
			timeFormat = productFeatures.get("TIME_FORMAT");
			dateFormat = productFeatures.get("dateFormat");

			// The UIC map decides whether the employee available-hours feature is on.
			Type uicType = new AddAccrualUicTypeToken(this).getType();
			ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(uicType, "UIC_MAP");
			hasEmpAvailableHrs = ESSDataLookups.getBooleanFromMap(uicDao.getEmpAvailableHrs(), "ENABLE_EMPLOYEE_AVAILABLE_HRS");

			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				if (extras.containsKey("FROM_EDIT")) {
					fromEdit = extras.getBoolean("FROM_EDIT");
					// IS_EDIT_TIMEOFF is read only together with FROM_EDIT. Without it, an edit
					// opens as a day off.
					isEditTimeOff = extras.containsKey("IS_EDIT_TIMEOFF") && extras.getBoolean("IS_EDIT_TIMEOFF");
				}
				if (extras.containsKey("ADD_TYPE"))
					requestType = extras.getString("ADD_TYPE");
				if (extras.containsKey("PAY_CODE"))
					payCode = extras.getString("PAY_CODE");
				if (extras.containsKey("PAY_CODE_DESC")) {
					payCodeDesc = extras.getString("PAY_CODE_DESC");
				}
				if (extras.containsKey("HAS_BALANCE"))
					hasBalance = extras.getBoolean("HAS_BALANCE");
				if (extras.containsKey("BALANCE_DATE")) {
					// BALANCE_DATE seeds both the start and end prefills, so the day-off form
					// opens as a single-day range.
					startDateArg = extras.getString("BALANCE_DATE");
					endDateArg = extras.getString("BALANCE_DATE");
				}
				if (extras.containsKey("HALF_DAY_FLAG")) {
					halfDayFlag = extras.getString("HALF_DAY_FLAG");
				}
				if (extras.containsKey("HALF_DAY_DURATION")) {
					halfDayDuration = extras.getInt("HALF_DAY_DURATION");
				}
			}

			// Hide the employee available hours heading when the feature is off
			if(!hasEmpAvailableHrs)
				findViewById(R.id.hhHolderRL).setVisibility(View.GONE);

			init();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	public void showDurationPickerDialog(View v) {
		new DurationPickerDialog((TextView) v).show(getSupportFragmentManager(), "Select Time");
	}

	/**
	 * USE_24HR_FMT "Y" selects the 24-hour picker. Any other value, including a missing property,
	 * selects the 12-hour fragment. getStartTimeMinutes parses fromTime by the same property, so
	 * the picker and the parser agree.
	 */
	public void showTimePickerDialog(View v) {
		try {
			if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT))))
				new TimePicker24hDialog((TextView) v).show(getSupportFragmentManager(), "Select Time");
			else
				new TimePickerFragment((TextView) v).show(getSupportFragmentManager(), "Select Time");
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Reads durationText as a minute count. Text with a colon uses durationFormat, so "02:30 h"
	 * gives 150 through getMinuteOfDay. Other text is parsed as whole hours such as "08h". A blank
	 * or unparseable value is logged and yields 0.
	 */
	private int getDurationMinutes() {
		long duration = 0;
		try {
			if (durationText.getText().toString().contains(":")) {
				duration = DateTimeUtils.getMinuteOfDay(durationFormat.parse(durationText.getText().toString()));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("HH'h'", Locale.US);
				duration = DateTimeUtils.getMinuteOfDay(sdf.parse(durationText.getText().toString()));
			}
		} catch (ParseException e) {
			AppLog.error(TAG, e);
		}
		return (int) duration;
	}

	/**
	 * Builds the request-context query that fetchConflicts posts, with dates as yyyyMMdd. Day off
	 * sends a date range with start and end times of -1 and asks for durations. Time off sends one
	 * date with start and end minutes and asks for half-day hours. A parse error is logged and the
	 * object is returned filled only up to that point.
	 */
	private ESSRequestContextPostDao buildContextPostDao() {
		ESSRequestContextPostDao postDao = new ESSRequestContextPostDao();
		try {
			Type type = new AssociateDetailsTypeToken(this).getType();
			ESSAssociateDetailsDAO associateDao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");
			if ("D".equals(requestType)) {
				SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
				Date startDate1 = sdf.parse(startDate.getText().toString());
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.US);
				String effDate = sdf2.format(startDate1);
				Date endDate1 = sdf.parse(endDate.getText().toString());
				String endDate = sdf2.format(endDate1);
				List<String> requestTypeCategories = new ArrayList<>();
				requestTypeCategories.add("DO");
				postDao.setRequestTypeCategories(requestTypeCategories);
				postDao.setEffDate(effDate);
				postDao.setEndDate(endDate);
				postDao.setFetchDuration(true);
				postDao.setFetchHalfDayHours(false);
				postDao.setStartTime(-1);
				postDao.setEndTime(-1);
				// With available hours enabled, the leave configuration is requested as well.
				if(hasEmpAvailableHrs) {
					postDao.setFetchLeaveConfig(true);
					postDao.setReasonCd(payCode);
				}
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
				Date startDate2 = sdf.parse(timeStartDate.getText().toString());
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.US);
				String effDate = sdf2.format(startDate2);
				List<String> requestTypeCategories = new ArrayList<>();
				requestTypeCategories.add("TO");
				postDao.setRequestTypeCategories(requestTypeCategories);
				postDao.setEffDate(effDate);
				postDao.setEndDate(effDate);
				postDao.setFetchDuration(false);
				postDao.setFetchHalfDayHours(true);
				// The end is not wrapped here: 22:00 plus 3 h sends 1320 and 1500, while toTime
				// shows the wrapped 60.
				int startTime = getStartTimeMinutes();
				int endTime = startTime + getDurationMinutes();
				postDao.setStartTime(startTime);
				postDao.setEndTime(endTime);
			}
			postDao.setFetchAllReasonCodes(false);
			postDao.setFetchAllBalances(false);
			postDao.setFetchReasonCdBalance(true);
			// Conflicts are requested only when a reason code is known.
			if (!CommonUtils.isBlank(payCode))
				postDao.setFetchConflicts(true);
			postDao.setReasonCd(payCode);
			// A missing associate record sends a null unit id.
			postDao.setUnitId(associateDao != null ? associateDao.getHomeUnitId() : null);

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return postDao;
	}

	/**
	 * Parses fromTime into minutes after midnight, using the same 24-hour property as the pickers.
	 * In 12-hour mode the am/pm symbols are replaced with "am" and "pm", so text like "09:15 pm"
	 * parses to 21:15, which is 1275. A parse failure is logged and 0 flows into the payloads as
	 * the start time.
	 */
	private int getStartTimeMinutes() {
		String strFormat = "hh:mm a";
		boolean use24HrsFormat = false;
		if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
			use24HrsFormat = true;
			strFormat = "KK:mm";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(strFormat, Locale.getDefault());
		if (!use24HrsFormat) {
			DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
			String[] amPmStrs = new String[2];
			amPmStrs[0] = "am";
			amPmStrs[1] = "pm";
			symbols.setAmPmStrings(amPmStrs);
			formatter.setDateFormatSymbols(symbols);
		}
		java.util.Date date = null;
		long startTime = 0;
		try {
			date = formatter.parse(fromTime.getText().toString());
			startTime = DateTimeUtils.getMinuteOfDay(date);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

		return (int) startTime;
	}

	/**
	 * Copies the stored day-off request from AppGlobals.requestResponse into the form. Each date
	 * skey is a yyyyMMdd integer that is parsed as text and reformatted to the display pattern;
	 * setting startDate and endDate fires DateRangeWatcher. A parse failure skips the remaining
	 * dates, the explicit conflict fetch and the due-date visibility, but the notes and
	 * effDateSkey are still applied.
	 */
	private void fillDayOffFromResponse() {
		ESSRequestResponse response = AppGlobals.requestResponse;
		try {
			// payCode is replaced so that later payloads carry the stored reason code.
			payCode = response.getReasonCd();
			reasonText.setText(ESSDataLookups.getTimeOffReasonAny(response.getReasonCd()));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			Date offDate = sdf.parse(response.getEffDateSkey() + "");
			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			String offDateStr = sdf.format(offDate);
			startDate.setText(offDateStr);

			sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			offDate = sdf.parse(response.getEndDateSkey() + "");
			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			offDateStr = sdf.format(offDate);
			endDate.setText(offDateStr);

			sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			offDate = sdf.parse(response.getDueDate() + "");
			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			offDateStr = sdf.format(offDate);
			dueDate.setText(offDateStr);

			// Get conflicts for the request
			if (!CommonUtils.isBlank(startDate.getText().toString()) && !CommonUtils.isBlank(response.getReasonCd())) {
				fetchConflicts();
			}
			if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT)))) {
				dueDateLayout.setVisibility(View.VISIBLE);
			} else {
				dueDateLayout.setVisibility(View.GONE);
			}

		} catch (ParseException e) {
			AppLog.error(TAG, e);
		}

		if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
			notesLayout.setVisibility(View.VISIBLE);
			String comment = response.getReqComment();
			if (!CommonUtils.isBlank(comment)) {
				// Stored comments may hold escaped line breaks. A literal doubled \n\n collapses
				// to a single literal \n, every literal \n then becomes the platform line
				// separator, and real newline characters are normalized the same way. Example: the
				// text a\n\nb with literal backslashes displays as a, one line break, b.
				String commentReplaced = comment.replaceAll("\\\\n\\\\n", "\\\\n");
				commentReplaced = commentReplaced.replaceAll("\\\\n", System.getProperty("line.separator"));
				commentReplaced = commentReplaced.replaceAll("\\n", System.getProperty("line.separator"));
				notes.setText(commentReplaced);
			}
		} else {
			notesLayout.setVisibility(View.GONE);
		}
		// Kept for the update call, which addresses this request by its effective date.
		effDateSkey = response.getEffDateSkey();
	}

	/**
	 * Time-off counterpart of fillDayOffFromResponse: it fills the date, due date and reason, then
	 * the duration and start time, from which EndTimeWatcher derives toTime and refetches
	 * conflicts. getDuration must hold whole minutes. A non-numeric value throws out of this
	 * method into init's catch, leaving the notes, requestId and due-date visibility unset.
	 */
	private void fillTimeOffFromResponse() {
		ESSRequestResponse response = AppGlobals.requestResponse;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			Date toDate = sdf.parse(response.getEffDateSkey() + "");
			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			String toDateStr = sdf.format(toDate);
			timeStartDate.setText(toDateStr);

			sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			toDate = sdf.parse(response.getDueDate() + "");
			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			toDateStr = sdf.format(toDate);
			dueDate.setText(toDateStr);

			payCode = response.getReasonCd();
			reasonText.setText(ESSDataLookups.getTimeOffReasonAny(response.getReasonCd()));

			if (!CommonUtils.isBlank(timeStartDate.getText().toString()) && !CommonUtils.isBlank(response.getReasonCd())) {
				fetchConflicts();
			}

		} catch (ParseException e) {
			AppLog.error(TAG, e);
		}
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.set(Calendar.HOUR, 0);

		String startTimeString = response.getDuration();
		durationText.setText(DateTimeUtils.formatMinutesAsHours(Integer.parseInt(startTimeString)));
		try {
			// Set after the duration so EndTimeWatcher can derive the end time.
			fromTime.setText(DateTimeUtils.formatTimeOfDay(Long.parseLong(String.valueOf(response.getStartTime())), this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
			notesLayout.setVisibility(View.VISIBLE);
			String comment = response.getReqComment();
			if (!CommonUtils.isBlank(comment)) {
				String commentReplaced = comment.replaceAll("\\\\n\\\\n", "\\\\n");
				commentReplaced = commentReplaced.replaceAll("\\\\n", System.getProperty("line.separator"));
				commentReplaced = commentReplaced.replaceAll("\\n", System.getProperty("line.separator"));
				notes.setText(commentReplaced);
			}
		} else {
			notesLayout.setVisibility(View.GONE);
		}
		effDateSkey = response.getEffDateSkey();
		// The stored start time serves as the request key. submitRequest converts it with
		// Integer.parseInt for updateTimeOff.
		requestId = response.getStartTime();
		if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT)))) {
			dueDateLayout.setVisibility(View.VISIBLE);
		} else {
			dueDateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the notes editor with the current text. The result returns to onActivityResult under
	 * request code 10, which replaces the notes.
	 */
	private void openNotesEditor() {
		Intent intent = new Intent(this, ESSAddMyNotes.class);
		intent.putExtra("MY_NOTES", notes.getText().toString());
		startActivityForResult(intent, 10);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Shows the section for the current requestType and resets its fields. Dates return to the
	 * BALANCE_DATE prefill, and the due date, balance text, notes and time fields are cleared.
	 * These setText calls fire the watchers, so a prefilled range triggers a fresh conflict fetch.
	 * The notes and due-date rows follow the current mode's own permissions.
	 */
	private void updateViewsForRequestType() {
		try {
			conflictMsgLayout.setVisibility(View.GONE);

			if ("D".equals(requestType)) {
				dayOffLayout.setVisibility(View.VISIBLE);
				timeOffLayout.setVisibility(View.GONE);

				startDate.setText(startDateArg);
				endDate.setText(endDateArg);

				dueDate.setText("");
				balanceText.setText("");
				balanceMsg.setVisibility(View.GONE);
				notes.setText("");
				effDuration.setText("");

				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
					notesLayout.setVisibility(View.VISIBLE);
				} else {
					notesLayout.setVisibility(View.GONE);
				}
				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT)))) {
					dueDateLayout.setVisibility(View.VISIBLE);
				} else {
					dueDateLayout.setVisibility(View.GONE);
				}

			} else if ("T".equals(requestType)) {
				dayOffLayout.setVisibility(View.GONE);
				timeOffLayout.setVisibility(View.VISIBLE);

				timeStartDate.setText(startDateArg);

				dueDate.setText("");
				fromTime.setText("");
				toTime.setText("");
				durationText.setText("");
				balanceText.setText("");
				balanceMsg.setVisibility(View.GONE);
				notes.setText("");

				// A half-day request fixes the duration to halfDayDuration and removes the field's
				// drawables. This branch attaches no click listener or watcher to the duration, so
				// only edits to fromTime recompute the end time.
				if ("Y".equals(halfDayFlag)) {
					durationText.setText(DateTimeUtils.formatMinutesAsHours(halfDayDuration));
					durationText.setCompoundDrawables(null, null, null, null);
				} else {
					durationLayout.setOnClickListener(this);
					durationText.addTextChangedListener(new EndTimeWatcher());
				}

				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
					notesLayout.setVisibility(View.VISIBLE);
				} else {
					notesLayout.setVisibility(View.GONE);
				}
				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT)))) {
					dueDateLayout.setVisibility(View.VISIBLE);
				} else {
					dueDateLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Checks the form for the current mode before any network call, showing an alert with that
	 * mode's title and stopping at the first failure. Dates are compared as yyyyMMdd integers,
	 * which sort in calendar order because year, month and day run from most to least significant.
	 * It returns true when every check passes, and also when requestType is neither D nor T.
	 */
	private boolean validateInput() {
		SimpleDateFormat sdf;
		Date startDate1, endDate1, dueDate1;
		String startDate2, endDate2, todaysDate, dueDate2;
		if ("D".equals(requestType)) {
			// Position 0 of the reason spinner counts as no reason chosen.
			if (reasonSpinner.getSelectedItemPosition() == 0) {
				showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000213));
				return false;
			}

			if ("".equals(startDate.getText().toString())) {
				showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000215));
				return false;
			}

			if ("".equals(endDate.getText().toString())) {
				showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000216));
				return false;
			}
			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			startDate1 = new java.util.Date();
			try {
				// A date that fails to parse leaves its yyyyMMdd string empty. The later
				// Integer.parseInt then throws, onClick's catch logs it, and nothing is submitted.
				startDate1 = sdf.parse(startDate.getText().toString());
				startDate2 = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate1);
			} catch (ParseException e) {
				AppLog.error(TAG, e);
				startDate2 = "";
			}

			endDate1 = new java.util.Date();
			try {
				endDate1 = sdf.parse(endDate.getText().toString());
				endDate2 = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate1);
			} catch (ParseException e) {
				AppLog.error(TAG, e);
				endDate2 = "";
			}

			java.util.Calendar calendar = java.util.Calendar.getInstance();
			java.util.Date currentDate = calendar.getTime();
			sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			todaysDate = sdf.format(currentDate);

			// A start date before today is rejected; today itself passes.
			if (Integer.parseInt(todaysDate) > Integer.parseInt(startDate2)) {
				showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000217));
				return false;
			}

			// dueDate validation
			if (dueDateLayout.getVisibility() == View.VISIBLE && !CommonUtils.isBlank(dueDate.getText().toString())) {
				// The due date is checked only when its row is visible and filled. It must not
				// fall after the start date or before today.
				sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
				dueDate1 = new java.util.Date();
				try {
					dueDate1 = sdf.parse(dueDate.getText().toString());
					sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
					dueDate2 = sdf.format(dueDate1);
				} catch (ParseException e) {
					AppLog.error(TAG, e);
					dueDate2 = "";
				}
				if (dueDate1.after(startDate1)) {
					showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000218));
					return false;
				}
				if (Integer.parseInt(todaysDate) > Integer.parseInt(dueDate2)) {
					showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000219));
					return false;
				}
			}

			// The end date must not be in the past and must not come before the start date.
			if (Integer.parseInt(todaysDate) > Integer.parseInt(endDate2)) {
				showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000220));
				return false;
			}

			if (startDate1.after(endDate1)) {
				showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000221));
				return false;
			}

			try {
				// The balance blocks the save only when the feature is Y, the balance row is
				// visible and the balance is 0 or less.
				if ("Y".equals(productFeatures.get("BALANCE_VALIDATION")) && balanceLayout.getVisibility() == View.VISIBLE && balance <= 0) {
					showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000346));
					return false;
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
				return false;
			}
		} else if ("T".equals(requestType)) {
			// Time off needs a reason, a date, a start time and a non-zero duration, and it has no
			// end date to check.
			if (reasonSpinner.getSelectedItemPosition() == 0) {
				showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000213));
				return false;
			}

			if ("".equals(timeStartDate.getText().toString())) {
				showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000215));
				return false;
			}

			if ("".equals(fromTime.getText().toString())) {
				showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000222));
				return false;
			}

			if (CommonUtils.isBlank(durationText.getText().toString())) {
				showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000223));
				return false;
			}

			// "00:00 h" is a zero duration written in durationFormat's shape, so it is rejected
			// even though the field is not blank.
			if (!CommonUtils.isBlank(durationText.getText().toString()) && durationText.getText().toString().equals("00:00 h")) {
				showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000224));
				return false;
			}

			sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			startDate1 = new java.util.Date();
			try {
				startDate1 = sdf.parse(timeStartDate.getText().toString());
				sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				startDate2 = sdf.format(startDate1);
			} catch (ParseException e) {
				AppLog.error(TAG, e);
				startDate2 = "";
			}

			java.util.Calendar calendar = java.util.Calendar.getInstance();
			java.util.Date currentDate = calendar.getTime();
			sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			todaysDate = sdf.format(currentDate);

			// Same due-date rules as day off: not after the start date and not before today.
			if (dueDateLayout.getVisibility() == View.VISIBLE && !CommonUtils.isBlank(dueDate.getText().toString())) {
				sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
				dueDate1 = new java.util.Date();
				try {
					dueDate1 = sdf.parse(dueDate.getText().toString());
					sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
					dueDate2 = sdf.format(dueDate1);
				} catch (ParseException e) {
					AppLog.error(TAG, e);
					dueDate2 = "";
				}
				if (dueDate1.after(startDate1)) {
					showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000225));
					return false;
				}
				if (Integer.parseInt(todaysDate) > Integer.parseInt(dueDate2)) {
					showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000219));
					return false;
				}
			}

			if (Integer.parseInt(todaysDate) > Integer.parseInt(startDate2)) {
				showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000217));
				return false;
			}

			try {
				if ("Y".equals(productFeatures.get("BALANCE_VALIDATION")) && balanceLayout.getVisibility() == View.VISIBLE && balance <= 0) {
					showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000346));
					return false;
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Opens the platform time picker at the current time. TIME_FORMAT "(A/P)" and any other
	 * non-empty value both use 12-hour mode but with different set listeners. An empty value uses
	 * 24-hour mode with SimpleTimeSetListener. A null TIME_FORMAT throws, and the exception is
	 * logged.
	 */
	public void showNativeTimePicker(TextView v) {
		try {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			if (timeFormat.equalsIgnoreCase("(A/P)")) {
				TimePickerDialog timePicker = new TimePickerDialog(this, new AddAccrualStartTimeSetListener(this, v), hour, minute, false);
				timePicker.show();
			} else if (timeFormat.equalsIgnoreCase("")) {
				TimePickerDialog timePicker = new TimePickerDialog(this, new SimpleTimeSetListener(this, v), hour, minute, true);
				timePicker.show();
			} else {
				TimePickerDialog timePicker = new TimePickerDialog(this, new AddAccrualEndTimeSetListener(this, v), hour, minute, false);

				timePicker.show();
			}

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Opens the platform date picker on today and sets its first weekday from WEEK_START. Values 1
	 * to 7 pass straight through and match the java.util.Calendar day constants, 1 for Sunday
	 * through 7 for Saturday; any other value falls back to Sunday. setFirstDayOfWeek exists only
	 * from API 21, so older devices keep the picker's default.
	 */
	public void showNativeDatePicker(TextView v) {
		Calendar calendar = Calendar.getInstance();
		int yy = calendar.get(Calendar.YEAR);
		int mm = calendar.get(Calendar.MONTH);
		int dd = calendar.get(Calendar.DATE);

		DatePickerDialog datePicker = new DatePickerDialog(ESSAddAccrualRequestActivity.this, new AccrualDateSetListener(this, v), yy, mm, dd);
		if (ESSGlobalData.getInstance().getInt("WEEK_START") == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(1);
			}
        }
		else if (ESSGlobalData.getInstance().getInt("WEEK_START") == 2) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(2);
			}
		}
        else if (ESSGlobalData.getInstance().getInt("WEEK_START") == 3) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(3);
			}
		}
        else if (ESSGlobalData.getInstance().getInt("WEEK_START") == 4) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(4);
			}
		}
        else if (ESSGlobalData.getInstance().getInt("WEEK_START") == 5) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(5);
			}
		}
        else if (ESSGlobalData.getInstance().getInt("WEEK_START") == 6) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(6);
			}
		}
        else if (ESSGlobalData.getInstance().getInt("WEEK_START") == 7) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(7);
			}
		}       // week day starts from Sunday
        else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				datePicker.getDatePicker().setFirstDayOfWeek(1);
			}
		}
		datePicker.show();

	}

	/**
	 * Sends the body from buildAddRequestDao. Edit mode calls the update endpoints, addressing the
	 * stored request by effDateSkey and, for time off, by requestId as well. Add mode calls the
	 * add endpoints. ResponseMessageCallback handles the reply. A requestType other than D or T
	 * leaves call null, and the resulting exception is logged.
	 */
	public void submitRequest() {
		try {
			String baseUrl = RwsNetUtil.getRwsUrl(ESSAddAccrualRequestActivity.this);
			RequestService service = ApiUtils.createRxService(RequestService.class, baseUrl, this);

			ApiCall<JsonObject> call = null;
			if (fromEdit) {
				if ("D".equals(requestType)) {
					call = service.updateDayOff(effDateSkey, "R", buildAddRequestDao());
				} else if ("T".equals(requestType)) {
					call = service.updateTimeOff(effDateSkey, Integer.parseInt(requestId), "R", buildAddRequestDao());
				}
			} else {
				if ("D".equals(requestType)) {
					call = service.addDayOff(buildAddRequestDao());
				} else if ("T".equals(requestType)) {
					call = service.addTimeOff(buildAddRequestDao());
				}
			}
			call.execute(this, new ResponseMessageCallback(this));

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Server check ahead of submit. It sends the effective date as yyyyMMdd and the start minutes
	 * as text, 0 for day off, with the full request body. AccrualMaxAssociatesCallback handles the
	 * outcome.
	 */
	public void validateRequest() {
		try {
			String baseUrl = RwsNetUtil.getRwsUrl(ESSAddAccrualRequestActivity.this);
			String effDate = "";
			int startTime = 0;
			if ("D".equals(requestType)) {
				effDate = DateTimeUtils.reformatDate(startDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
			} else {
				effDate = DateTimeUtils.reformatDate(timeStartDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
				startTime = getStartTimeMinutes();
			}
			RequestService service = ApiUtils.createRxService(RequestService.class, baseUrl, this);

			service.checkMaxAssociatesExceeded(effDate, startTime + "", "R", buildAddRequestDao())
					.execute(this, new AccrualMaxAssociatesCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Sends a delete for the request held in AppGlobals.requestResponse. It picks day or time off
	 * from that response's own type, not from this screen's requestType, and for time off it also
	 * passes the stored start time. ErrorMessageCallback handles the reply.
	 */
	public void refreshRequestStatus() {
		try {
			String baseUrl = RwsNetUtil.getRwsUrl(ESSAddAccrualRequestActivity.this);
			RequestService service = ApiUtils.createRxService(RequestService.class, baseUrl, this);

			ApiCall<JsonObject> call = null;
			if ("D".equals(AppGlobals.requestResponse.getReqType())) {
				call = service.deleteDayOff(AppGlobals.requestResponse.getEffDateSkey(), AppGlobals.requestResponse.getReqStatus());
			} else {
				call = service.deleteTimeOff(AppGlobals.requestResponse.getEffDateSkey(), AppGlobals.requestResponse.getStartTime(), AppGlobals.requestResponse.getReqStatus());
			}
			call.execute(this, new ErrorMessageCallback(this));

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Posts the context query built from the current fields. The watchers and fill methods call it
	 * whenever a relevant field changes, and ContextDataCallback handles each reply.
	 */
	public void fetchConflicts() {
		try {
			String baseUrl = RwsNetUtil.getRwsUrl(ESSAddAccrualRequestActivity.this);
			RequestService service = ApiUtils.createRxService(RequestService.class, baseUrl, this);
			service.fetchRequestContext(buildContextPostDao()).execute(this, new ContextDataCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Builds the body shared by the add and update calls and by checkMaxAssociatesExceeded. The
	 * status goes out as "R", and availCd carries requestType. Dates are reformatted to yyyyMMdd,
	 * and a blank due date defaults to the start date. The comment is sent only when the mode's
	 * comment-read permission is Y; otherwise it is empty. An exception is logged and the body is
	 * returned filled up to that point.
	 */
	public ESSAddRequestPostDao buildAddRequestDao() {
		ESSAddRequestPostDao postDao = new ESSAddRequestPostDao();
		try {
			postDao.setReqStatusCd("R");
			postDao.setAvailCd(requestType);
			if ("D".equals(requestType)) {
				String effDate = DateTimeUtils.reformatDate(startDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
				String endDate = DateTimeUtils.reformatDate(this.endDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
				postDao.setEffDateSkey(effDate);
				postDao.setEndDateSkey(endDate);
				postDao.setReasonCd(payCode);
				postDao.setStartTime(0);
				postDao.setEndTime(0);
				// Available hours are parsed only for day off, with the feature on and a stored
				// selection. Each array element must carry hours and leaveDateSkey strings; a
				// malformed element throws, and the due date and comment are then left unset.
				if (hasEmpAvailableHrs && availableHoursJson != null) {
					JSONArray jsonArray = new JSONArray(availableHoursJson);
					List<ESSAvailableHoursDetails> availableHoursList = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						ESSAvailableHoursDetails availableHours = new ESSAvailableHoursDetails();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						availableHours.setHours(jsonObject.getString("hours"));
						availableHours.setLeaveDateSkey(jsonObject.getString("leaveDateSkey"));
						availableHoursList.add(availableHours);

					}
					postDao.setmAvailableHoursList(availableHoursList);
				}

				String dueDate1 = this.dueDate.getText().toString();
				if (!CommonUtils.isBlank(dueDate1)) {
					String dueDate2 = DateTimeUtils.reformatDate(dueDate1, AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
					postDao.setDueByDateSkey(dueDate2);
				} else {
					postDao.setDueByDateSkey(DateTimeUtils.reformatDate(startDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this));
				}
				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
					postDao.setEmpComment(notes.getText().toString());
				} else {
					postDao.setEmpComment("");
				}

			} else {
				String effDate = DateTimeUtils.reformatDate(timeStartDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
				postDao.setEffDateSkey(effDate);
				postDao.setEndDateSkey(DateTimeUtils.reformatDate(timeStartDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this));
				postDao.setReasonCd(payCode);
				int startTime = getStartTimeMinutes();
				// As in buildContextPostDao, the end minute is start plus duration, not wrapped at
				// 1440.
				int endTime = startTime + getDurationMinutes();
				postDao.setStartTime(startTime);
				postDao.setEndTime(endTime);
				String dueDate1 = this.dueDate.getText().toString();
				if (!CommonUtils.isBlank(dueDate1)) {
					String dueDate2 = DateTimeUtils.reformatDate(dueDate1, AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this);
					postDao.setDueByDateSkey(dueDate2);
				} else {
					postDao.setDueByDateSkey(DateTimeUtils.reformatDate(timeStartDate.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", ESSAddAccrualRequestActivity.this));
				}
				if ("Y".equals(accessControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
					postDao.setEmpComment(notes.getText().toString());
				} else {
					postDao.setEmpComment("");
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

		return postDao;
	}

	public void openDatePicker(View v, boolean futureDateSelection) {

		new DatePickerPopup(this, (TextView) v, 2, new AccrualDatePickedListener(this));
	}

	public void openDatePickerLimited(View v, boolean futureDateSelection, String maxDate) {

		new DatePickerPopup(this, (TextView) v, 2, new AccrualLimitedDatePickedListener(this));
	}

	/**
	 * Renders the conflict summary line. With no conflicts it shows the plain message and the
	 * no-conflict icon in black, non-clickable text. Otherwise the count picks a singular or
	 * plural pattern for combined, shift-only or AVP-only conflicts; for example, 2 shift and 1
	 * AVP conflicts format 3 into the combined plural text. The line then becomes clickable and
	 * opens ConflictClickListener with both lists.
	 */
	void showConflicts(List<ESSShiftConflictsDao> shiftConflicts, List<ESSAvpConflictsDao> avpConflicts) {
		if (CommonUtils.isListEmpty(shiftConflicts) && CommonUtils.isListEmpty(avpConflicts)) {
			conflictsText.setText(getString(R.string.R_1000000000345));
			conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_no_conflict, 0, 0, 0);
			conflictsText.setTextColor(getResources().getColor(R.color.black));
			conflictsText.setClickable(false);
		} else {
			conflictDetailsLayout.setVisibility(View.VISIBLE);
			int count = 0;
			String conflictsFormat = "";

			if (!CommonUtils.isListEmpty(shiftConflicts) && !CommonUtils.isListEmpty(avpConflicts)) {
				count = shiftConflicts.size() + avpConflicts.size();
				MessageFormat msgFormat;
				Object[] objects = { count };
				if (count == 1) {
					msgFormat = new MessageFormat(getResources().getString(R.string.R_1000000000340), Locale.getDefault());
					conflictsFormat = msgFormat.format(objects);
				} else {
					msgFormat = new MessageFormat(getResources().getString(R.string.R_1000000000339), Locale.getDefault());
					conflictsFormat = msgFormat.format(objects);
				}
			} else if (!CommonUtils.isListEmpty(shiftConflicts)) {
				count = shiftConflicts.size();
				MessageFormat msgFormat;
				Object[] objects = { count };
				if (count == 1) {
					msgFormat = new MessageFormat(getResources().getString(R.string.R_1000000000344), Locale.getDefault());
					conflictsFormat = msgFormat.format(objects);
				} else {
					msgFormat = new MessageFormat(getResources().getString(R.string.R_1000000000343), Locale.getDefault());
					conflictsFormat = msgFormat.format(objects);
				}
			} else if (!CommonUtils.isListEmpty(avpConflicts)) {
				count = avpConflicts.size();
				MessageFormat msgFormat;
				Object[] objects = { count };
				if (count == 1) {
					msgFormat = new MessageFormat(getResources().getString(R.string.R_1000000000342), Locale.getDefault());
					conflictsFormat = msgFormat.format(objects);
				} else {
					msgFormat = new MessageFormat(getResources().getString(R.string.R_1000000000341), Locale.getDefault());
					conflictsFormat = msgFormat.format(objects);
				}
			}
			if (count > 0) {
				conflictsText.setText(conflictsFormat);
				conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_conflict_alert, 0, R.drawable.ess_cal_arrow_right1, 0);
				conflictsText.setTextColor(getResources().getColor(R.color.ess_dark_blue));
				conflictsText.setOnClickListener(new ConflictClickListener(ESSAddAccrualRequestActivity.this, shiftConflicts, avpConflicts));
				conflictsText.setClickable(true);
			} else {
				conflictsText.setText(getString(R.string.R_1000000000345));
				conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_no_conflict, 0, 0, 0);
				conflictsText.setTextColor(getResources().getColor(R.color.black));
				conflictsText.setClickable(false);
			}

		}
	}

	/**
	 * Shows a one-button alert whose button hands off to FinishDialogClickListener. Nothing is
	 * shown while the activity is finishing.
	 */
	public void showErrorDialog(String title, String msg) {
		try {
			if (!isFinishing()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(msg);
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new FinishDialogClickListener(this));
				alertDialog.show();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Same guarded one-button alert as showErrorDialog, but the button hands off to
	 * DateResultClickListener.
	 */
	final void showInfoDialog(String title, String msg) {
		try {
			if (!isFinishing()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(msg);
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DateResultClickListener(this));
				alertDialog.show();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

}
