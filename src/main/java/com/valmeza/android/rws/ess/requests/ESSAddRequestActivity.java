/*
 * Drives the form for adding or editing an associate's day-off ("D") or time-off ("T") request.
 * onCreate reads global configuration and launch extras. init then wires the views, and setupView
 * and resetFormForType fill the form for the chosen type and mode. Edits to dates, times, duration
 * or reason call refreshConflicts, which posts the context built by buildContextPostDao and hands
 * the answer to RequestContextCallback. Save runs validateInputs, then opens the conflict screen,
 * checks the store maximum, or submits the DAO from buildRequestDao. requestType, reasonCode,
 * effDateSkey, startTimeValue and availableHoursJson are shared state that these steps read and
 * update, so they must be set before the builders run.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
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
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.requests.dao.ESSShiftConflictsDao;
import com.valmeza.android.rws.ess.shiftrequest.ESSAddMyNotes;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.DurationPickerDialog;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.TimePicker24hDialog;
import com.valmeza.android.rws.ess.util.TimePickerFragment;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every tappable row and button, and onClick dispatches on
 * the view id. Fields declared without private, such as balance, requestType and the balance and
 * conflict views, are visible to the other classes of this package.
 */
public class ESSAddRequestActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The tag is wrapped in "$" on both sides and passed to every AppLog.error call in this class.
	 */
	static final String TAG = "$" + ESSAddRequestActivity.class.getSimpleName() + "$";

	private Button saveButton;
	TextView balanceText;
	/**
	 * JSON array of objects with leaveDateSkey and hours keys, built in init from the stored
	 * request or replaced by the holiday hours result. null means no per-date hours:
	 * HoursResetWatcher sets it to null on any date change, and buildRequestDao then sends no
	 * hours list.
	 */
	String availableHoursJson; //JSON as String
    /**
     * The request date as a yyyyMMdd int, where 0 means not yet fixed. Edit mode loads it from the
     * stored request. Only the edit paths of submitRequest and submitWithConflictCheck read it.
     */
    private int effDateSkey = 0;
	private boolean useNativeCalendar;
	/**
	 * Parses duration text that contains a colon, such as "02:30 h". Locale.US keeps the digits
	 * and pattern independent of the device locale.
	 */
	private SimpleDateFormat hoursFormat = new SimpleDateFormat("HH:mm' h'", Locale.US);
	private int weekStartDay;
    /**
     * Set from the FROM_EDIT extra. It switches the title, the buttons and the submit endpoints,
     * and it skips loading request types in init.
     */
    boolean fromEdit = false;
    private boolean editTimeOff = false;
    private Map<String, String> authControlList;
	TextView startDateText, endDateText;
    private TextView titleText;
	private TextView dueDateText;
	TextView startTimeText;
	private TextView fromText;
    private TextView toText;
	TextView balanceMsgText;
	private TextView reasonText;
	TextView conflictsText;
	private TextView notesText;
	private LinearLayout timeOffSelLayout;
	private LinearLayout dayOffSelLayout;
	private LinearLayout buttonLayout;
	private LinearLayout dueDateLayout;
	private LinearLayout durationLayout;
	private LinearLayout dayButtonsLayout;
	private RadioButton dayOffButton;
	private RadioButton timeOffButton;
	private TextView durationText;
	LinearLayout balanceLayout;
	LinearLayout conflictDetailsLayout;
	LinearLayout conflictMsgLayout;
	private LinearLayout notesLayout;
	TextView effDurationText;
	LinearLayout entitlementLayout;
	TextView entitlementHoursText;
	LinearLayout usedHoursLayout;
	TextView usedHoursText;
	
	private String timeFormat;
	String dateFormat;
	Map<String, String> productFeatures;
	
	/**
	 * Time in minutes calculated from the text data (start time) 
	 */
	private String startTimeValue = "0";
	/**
	 * "D" for day off or "T" for time off; it starts as D. setupView forces T when adding days off
	 * isn't authorized, and the radio buttons in onClick change it and reset the form.
	 */
	String requestType = "D";
	/**
	 * validateInputs checks this only when BALANCE_VALIDATION is Y and the balance row is visible;
	 * then zero or a negative value blocks saving.
	 */
	double balance = 0;
	private String reasonCode = "";
	private String reasonDesc = "";
	private String requestComment = "";
	
	private ESSAssociateDetailsDAO associateDetails;
	private ESSRequestResponse requestResponse;
	private ESSApplication essApplication;
	private boolean hoursEnabled = false;

	String cachedSummary;

	/**
	 * When "Y", the duration of an edited time off can't be changed.
	 */
	private String halfDayFlag = "";

	/**
	 * Request context whose conflicts are checked on save.
	 */
	ESSRequestContextDao requestContextDao;

	/**
	 * Attached to the day-off start and end dates and to the time-off date. Any change to them
	 * discards the per-date hours, because those hours were built for the previous dates.
	 */
	private class HoursResetWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			availableHoursJson = null;
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
		
	}

	// init the activity
	private void init() {
		// Order matters here: views are looked up first, then listeners are attached, then
		// setupView fills the form. The date watchers are added before setupView, so the text it
		// writes clears availableHoursJson. The hours array is therefore rebuilt at the end, after
		// setupView.
		try {
			titleText = findViewById(R.id.tv_add_req_title);
			saveButton = findViewById(R.id.btn_save);
			Button cancelButton = findViewById(R.id.btn_cancel);
			Button deleteButton = findViewById(R.id.btn_delete);
			reasonText = findViewById(R.id.tv_reason);
            startDateText = findViewById(R.id.tv_start_dt);
            endDateText = (TextView) findViewById(R.id.tv_end);
            dueDateText = findViewById(R.id.tv_due_dt);
            effDurationText = findViewById(R.id.tv_eff_duration);
            startTimeText = findViewById(R.id.tv_time_start_dt);
            fromText = findViewById(R.id.tv_from);
			durationText = findViewById(R.id.tv_duration);
            toText = findViewById(R.id.tv_to);
			balanceText = findViewById(R.id.tv_balance);
			balanceMsgText = findViewById(R.id.tv_balance_msg);
			conflictsText = findViewById(R.id.tv_conflicts);
			notesText = findViewById(R.id.et_notes);
			dayOffSelLayout = findViewById(R.id.ll_day_off_sel);
			timeOffSelLayout = findViewById(R.id.ll_time_off_sel);
			dayButtonsLayout = findViewById(R.id.ll_day_btn);
			dueDateLayout = findViewById(R.id.main_rl_due_dt);
			dayOffButton = findViewById(R.id.btn_day_off);
			timeOffButton = findViewById(R.id.btn_time_off);
			LinearLayout startDateLayout = findViewById(R.id.ll_start_dt);
			LinearLayout endDateLayout = findViewById(R.id.ll_end_dt);
			LinearLayout timeStartLayout = findViewById(R.id.ll_time_start_dt);
            LinearLayout fromLayout = findViewById(R.id.ll_from);

			durationLayout = findViewById(R.id.ll_duration);
			buttonLayout = findViewById(R.id.rl_btn);
			conflictDetailsLayout = findViewById(R.id.ll_conflict_details);
			conflictMsgLayout = findViewById(R.id.ll_conflict_msg);

			balanceLayout = findViewById(R.id.ll_balance);
			notesLayout = findViewById(R.id.ll_notes);
			entitlementLayout = findViewById(R.id.entitlementLayout);
			entitlementHoursText = findViewById(R.id.tv_entitlement_hrs);
			usedHoursLayout = findViewById(R.id.usedHrsLayout);
			usedHoursText = findViewById(R.id.tv_used_hrs);
			// extra left padding for the radio buttons up to Android 4.4
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				// getDimension already returns px, so the display density is not applied again
				dayOffButton.setPadding(dayOffButton.getPaddingLeft()
						+ (int) (getResources().getDimension(
								R.dimen.ess_activity_vertical_margin)),
						dayOffButton.getPaddingTop(),
						dayOffButton.getPaddingRight(),
						dayOffButton.getPaddingBottom());

				timeOffButton.setPadding(timeOffButton.getPaddingLeft()
						+ (int) (getResources().getDimension(
								R.dimen.ess_activity_vertical_margin)),
						timeOffButton.getPaddingTop(),
						timeOffButton.getPaddingRight(),
						timeOffButton.getPaddingBottom());
			}
			dayOffButton.setOnClickListener(this);
			timeOffButton.setOnClickListener(this);
			startDateLayout.setOnClickListener(this);
			endDateLayout.setOnClickListener(this);
			dueDateLayout.setOnClickListener(this);
			timeStartLayout.setOnClickListener(this);
            fromLayout.setOnClickListener(this);
			reasonText.setOnClickListener(this);
			notesText.setOnClickListener(this);
			saveButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
			// The EndTimeWatcher on the start time recomputes the end time and refreshes conflicts
			// once start time and duration are both present. The duration field gets the same
			// watcher in setupView, and only for an editable edited time off.
			fromText.addTextChangedListener(new EndTimeWatcher());
			startDateText.addTextChangedListener(new HoursResetWatcher());
            endDateText.addTextChangedListener(new HoursResetWatcher());
			startTimeText.addTextChangedListener(new HoursResetWatcher());
            // The radio labels come from the request type descriptions for codes TO and DO. When a
            // lookup is blank, a fixed string resource is used instead.
            String typeText = com.valmeza.android.rws.ess.commons.ESSDataLookups
                    .getRequestTypeDescriptionByCode("TO");
			if (!CommonUtils.isBlank(typeText)) {
				timeOffButton.setText(typeText);
			} else {
				timeOffButton.setText(getString(R.string.R_1000000000212));
			}
			typeText = com.valmeza.android.rws.ess.commons.ESSDataLookups
                    .getRequestTypeDescriptionByCode("DO");
			if (!CommonUtils.isBlank(typeText)) {
				dayOffButton.setText(typeText);
			} else {
				dayOffButton.setText(getString(R.string.R_1000000000211));
			}
			
			// requestResponse keeps the stored request from AppGlobals and stays null when
			// AppGlobals holds none. The populate methods, openReasonPicker, loadRequestTypes and
			// loadPersonRecord read it.
			if (AppGlobals.requestResponse != null) {
				requestResponse = AppGlobals.requestResponse;
			}
			setupView();

			// Reason codes for both types are loaded only when adding; an edit keeps the stored
			// reasonCode.
			if (!fromEdit) {
				loadRequestTypes();
			}

			availableHoursJson = null;
			// onActivityResult takes the replacement hours JSON from the holiday hours result
			// under request code 1234.
			findViewById(R.id.holidayHoursTV).setOnClickListener(new HolidayHoursClickListener(this));

            // Each stored hours entry becomes one JSON object with leaveDateSkey and hours. An
            // entry that fails to serialise is skipped and the others are still added.
            JSONArray availableHoursArray = new JSONArray();
			// This needs AppGlobals.requestResponse to be set even when adding a request. A null
			// one throws here, and the catch below then skips the rest of init.
			if (AppGlobals.requestResponse.getAvailableHoursList() != null) {
				for (ESSAvailableHoursDetails essAvailableHoursDetail : AppGlobals.requestResponse.getAvailableHoursList()) {
					try {
						JSONObject record = new JSONObject();
						record.put("leaveDateSkey", essAvailableHoursDetail.getLeaveDateSkey());
						record.put("hours", essAvailableHoursDetail.getHours());
						availableHoursArray.put(record);
					} catch (JSONException je) {
						je.printStackTrace();
					}
				}
			}
			// Even an empty or missing stored list yields "[]" here, not null. buildRequestDao
			// therefore still sends an empty hours list when hours are enabled.
			availableHoursJson = availableHoursArray.toString();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Simple message dialog with a single button.
	 */
	public void showMessageDialog (String title, String message) {
		try {
			// Nothing is shown once the activity is finishing. The single positive button gets
			// DismissAndFinishListener.
			if (!isFinishing()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), 
						new DismissAndFinishListener(this));
				alertDialog.show();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	// handles the results of the notes, reason and holiday hours screens
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Request code 11 comes from openReasonPicker and 10 from openNotesEditor. 1234 carries
		// the holiday hours JSON.
		super.onActivityResult(requestCode, resultCode, data);
		try {
            Bundle extras;
			switch (requestCode) {
    			case 11:
                    if (resultCode == RESULT_OK) {
                        // data is read only after RESULT_OK. A missing extra leaves the previous
                        // reasonCode or reasonDesc in place, and reasonText is still set to
                        // reasonDesc.
                        extras = data.getExtras();
                        if (extras != null) {
                            if (extras.containsKey("REASON_CODE")) {
                                reasonCode = extras.getString("REASON_CODE");
                            }
                            if (extras.containsKey("REASON_DESC")) {
                                reasonDesc = extras.getString("REASON_DESC");
                            }
                            reasonText.setText(reasonDesc);
                            // Conflicts and balance are fetched again because buildContextPostDao
                            // asks for reason-code data only when reasonCode is set.
                            refreshConflicts();
                        }
                    }
                    break;
                case 1234: //Holiday Hours
                    // The holiday hours result reports success with its own result code 1234, not
                    // RESULT_OK.
                    if (resultCode == 1234) {
                        extras = data.getExtras();
                        if (extras != null) {
                            if (extras.containsKey("employeeAvailableHoursDetail")) {
                                availableHoursJson = extras.getString("employeeAvailableHoursDetail");
                            }
                        }
                        break;
                    }
                    // any other result is handled like the notes result
                case 10:
                    if (resultCode == RESULT_OK) {
                        extras = data.getExtras();
                        String myNotes = "";
                        if (extras != null) {
                            if (extras.containsKey("MY_NOTES")) {
                                myNotes = extras.getString("MY_NOTES");
                            }
                        }
                        // When the MY_NOTES extra is missing, the notes field is cleared to an
                        // empty string.
                        notesText.setText(myNotes);
                    }
    			break;
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	// finish the activity on back pressed
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	// handle clicks
	@Override
	public void onClick(View paramView) {
		try {
			// Cancel sets result 101 for the caller, then leaves through onBackPressed.
			if (paramView.getId() == R.id.btn_cancel) {
				setResult(101);
				onBackPressed();
			} else if (paramView.getId() == R.id.btn_day_off) {
				// Tapping the type that is already selected returns without a reset, so the data
				// already entered stays. Switching type clears the form through resetFormForType.
				if (!"D".equals(requestType)) {
					requestType = "D";
					resetFormForType();
				} else {
					return;
				}
			} else if (paramView.getId() == R.id.btn_time_off) {
				if (!"T".equals(requestType)) {
					requestType = "T";
					resetFormForType();
				} else {
					return;
				}
			} 
			else if (paramView.getId() == R.id.btn_save) {
				// save button for add new day/time off
				if(validateInputs()){
					// Availability conflicts divert the save: the conflict screen opens with both
					// lists and IS_SUBMIT_CLICKED set, and this activity is not finished. Shift
					// conflicts alone do not stop the submit.
					if (requestContextDao != null && !CommonUtils.isListEmpty(requestContextDao.getAvpConflicts())) {
						Intent intent = new Intent(ESSAddRequestActivity.this, ESSRequestConflictActivity.class);
						intent.putExtra("SHIFT_CONFLICT_DATA", (Serializable) requestContextDao.getShiftConflicts());
						intent.putExtra("AVP_CONFLICT_DATA", (Serializable) requestContextDao.getAvpConflicts());
						intent.putExtra("IS_SUBMIT_CLICKED", true);
						intent.putExtra("REQUEST_TYPE", requestType);
						startActivity(intent);
					} else {
						//With a maximum number of requests in the store configured, check it first, otherwise submit directly
						if(com.valmeza.android.rws.ess.commons.ESSDataLookups
                                .getUnitAttribute("D".equals(requestType) ? "MAX_NO_OF_DAYOFFS_IN_STORE" : "MAX_NO_OF_TIMEOFFS_IN_STORE") != 0){
							submitWithConflictCheck();
						}else{
							submitRequest();	
						}
					}
				}
			} else if (paramView.getId() == R.id.ll_start_dt) {
				// useNativeCalendar, read from the NativeCalender preferences, selects the
				// platform dialog; otherwise the custom popup is used.
				if (useNativeCalendar)
					showDatePicker(startDateText);
				else
					pickDate(startDateText, true);
			} else if (paramView.getId() == R.id.ll_end_dt) {
                // With a start date entered, the custom picker goes through pickEndDate, whose
                // listener differs from the one for the start date. The native picker behaves the
                // same in both branches.
                String strStartDate = startDateText.getText().toString(); 
				if (!CommonUtils.isBlank(strStartDate)) {
					if (useNativeCalendar)
						showDatePicker(endDateText);
					else
						pickEndDate(endDateText, false, strStartDate);
				} else {
					if (useNativeCalendar)
						showDatePicker(endDateText);
					else
						pickDate(endDateText, false);
				}
			} else if (paramView.getId() == R.id.main_rl_due_dt) {
				if (useNativeCalendar)
					showDatePicker(dueDateText);	
				else
					pickDate(dueDateText, false);
			} else if (paramView.getId() == R.id.ll_time_start_dt) {
				// The time-off date row uses the same pickers as the day-off dates.
				if (useNativeCalendar)
					showDatePicker(startTimeText);
				else
					pickDate(startTimeText, false);
            } else if (paramView.getId() == R.id.ll_from) {
                // In native mode the start time uses the platform time dialog. Otherwise
                // showTimePickerDialog picks the app's 12-hour or 24-hour picker.
                if (useNativeCalendar) {
                    showNativeTimePicker(fromText);
                } else {
                    showTimePickerDialog(fromText);
                }
            } else if (paramView.getId() == R.id.ll_duration) {
                // This id reaches onClick only for an edited time off whose duration is editable,
                // because setupView registers the listener only in that case.
                showDurationPickerDialog(durationText);
			} else if (paramView.getId() == R.id.et_notes) {
                // Notes open for editing only when the comment edit permission for the current
                // type is Y. Otherwise the tap does nothing, even when the notes are shown
                // read-only.
                boolean isDayOffAndEditable = requestType.equals("D") && "Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_EDIT)));
                boolean isTimeOffAndEditable = requestType.equals("T") && "Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_EDIT)));
                if (isDayOffAndEditable || isTimeOffAndEditable) {
					openNotesEditor();
				}
			} else if (paramView.getId() == R.id.btn_delete) {
				// Delete first asks for confirmation. The positive button carries
				// CancelConfirmListener and the negative one DismissClickListener.
				if (!isFinishing()) {
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setTitle(getString(R.string.R_1000000000123));
					alertDialog.setMessage(getString(R.string.R_1000000000422));
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118),
							new CancelConfirmListener(this));
					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119),
							new DismissClickListener(this));
					alertDialog.show();
				}
			} else if (paramView.getId() == R.id.tv_reason) {
                openReasonPicker();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	// initialize the views at startup
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView runs before the try so that findViewById in init finds the views. The
		// globals read below (associate data, product features, authorization map) are used by
		// init, setupView and resetFormForType, so init must be the last call.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ess_add_request);
		try {
            CommonUtils.applyTheme(this);
			essApplication = (ESSApplication) getApplicationContext();
			associateDetails = (ESSAssociateDetailsDAO) com.valmeza.android.rws.ess.commons.ESSDataLookups
					.getGlobalValue(new AddRequestAssociateType(this).getType(),
							"ASSOCIATE_DATA");
			productFeatures = (Map<String, String>) com.valmeza.android.rws.ess.commons.ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			
			authControlList = (Map<String, String>) com.valmeza.android.rws.ess.commons.ESSDataLookups
					.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
			
			SharedPreferences settings = ESSApplication.getInstance().getSharedPreferences(
					"NativeCalender", 0);
			// The stored flag defaults to false, so the custom pickers are used unless the
			// preference holds true.
			useNativeCalendar = settings.getBoolean("nativecalenderstatus", false);
			// timeFormat selects the listener and clock mode in showNativeTimePicker. A null value
			// there throws and is only logged.
			timeFormat = productFeatures.get("TIME_FORMAT");
			dateFormat = productFeatures.get("dateFormat");
			
			final ESSUicDao dao = (ESSUicDao) ESSGlobalData.getInstance().get(new AddRequestUicType(this).getType(), "UIC_MAP");
			// hoursEnabled comes from the ENABLE_EMPLOYEE_AVAILABLE_HRS entry of the UIC map. It
			// decides whether per-date hours and leave configuration are sent.
			hoursEnabled = dao.getEmpAvailableHrs().get("ENABLE_EMPLOYEE_AVAILABLE_HRS");
			
			// weekStartDay is used only by showDatePicker to choose the first day of the week.
			weekStartDay = ESSGlobalData.getInstance().getInt("WEEK_START");
			Bundle add_req_passed_values = getIntent().getExtras();
			if (add_req_passed_values != null) {
				if (add_req_passed_values.containsKey("FROM_EDIT")) {
					fromEdit = add_req_passed_values
							.getBoolean("FROM_EDIT") ? true : false;
					// editTimeOff is true only when IS_EDIT_TIMEOFF is present and true. Whenever
					// FROM_EDIT is present, requestType is set from it to T or D.
					editTimeOff = add_req_passed_values
                        .containsKey("IS_EDIT_TIMEOFF") && add_req_passed_values
							.getBoolean("IS_EDIT_TIMEOFF") ? true : false;
                    if (editTimeOff) {
						requestType = "T";
						// The holiday hours row is hidden for a time-off edit, and for a day-off
						// edit only when hours are disabled.
						findViewById(R.id.holidayHoursTV).setVisibility(View.GONE);
                        if (add_req_passed_values.containsKey("HALF_DAY_FLAG"))
                            halfDayFlag = add_req_passed_values.getString("HALF_DAY_FLAG");
                    } else {
                        requestType = "D";

						if(!hoursEnabled){
							findViewById(R.id.holidayHoursTV).setVisibility(View.GONE);
						}
					}
				}
			}
			init();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * Show a duration picker dialog
	 */
	public void showDurationPickerDialog(View view) {
		try {
            if (!isFinishing()) {
                new DurationPickerDialog((TextView) view).show(getSupportFragmentManager(), "Select Time");
            }
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * Show a time picker dialog 
	 */
	public void showTimePickerDialog(View view) {
        try {
            // A USE_24HR_FMT property equal to Y selects the 24-hour picker. Any other value,
            // including a missing one, selects TimePickerFragment.
            if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))) {
                new TimePicker24hDialog((TextView) view).show(getSupportFragmentManager(), "Select Time");
            } else {
                new TimePickerFragment((TextView) view).show(getSupportFragmentManager(), "Select Time");
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
	
	/**
	 * Validate all the controls in the form and display messages if needed. 
	 * @return <code>boolean</code> true if success validation 
	 */
	private boolean validateInputs() {
        try {
            // Checks run in a fixed order and stop at the first failure, each showing one alert
            // titled for the request type. Dates become yyyyMMdd strings compared as integers.
            // This keeps calendar order because year, month and day digits run from most to least
            // significant.
            if ("D".equals(requestType)) {
                if ("".equals(reasonText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000213));
                    return false;
                }
                if ("".equals(startDateText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000215));
                    return false;
                }
                if ("".equals(endDateText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000216));
                    return false;
                }
                // If a date fails to parse, its yyyyMMdd string stays empty and Integer.parseInt
                // throws below. The outer catch logs the exception and returns false without
                // showing an alert.
                String effDate = "";
                String endDate = "";
                String dueByDate = "";
                SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                Date startDate = new Date();
                try {
                    startDate = dateFormat.parse(startDateText.getText().toString());
                    effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
                } catch (ParseException ex) {
                    AppLog.error(TAG, ex);
                }
                Date endingDate = new Date();
                try {
                    endingDate = dateFormat.parse(endDateText.getText().toString());
                    endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endingDate);
                } catch (ParseException ex) {
                    AppLog.error(TAG, ex);
                }
                Date curentDate = Calendar.getInstance().getTime();
                String currDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(curentDate);
                // A start date before today is rejected, because today's integer is then greater
                // than the start's.
                if (Integer.parseInt(currDate) > Integer.parseInt(effDate)) {
                    showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000217));
                    return false;
                }
                if (!CommonUtils.isBlank(dueDateText.getText().toString())) {
                    Date dueDateL = new Date();
                    try {
                        dueDateL = dateFormat.parse(dueDateText.getText().toString());
                        dueByDate =  new SimpleDateFormat("yyyyMMdd", Locale.US).format(dueDateL);
                    } catch (ParseException ex) {
                        AppLog.error(TAG, ex);
                    }
                    // The due date must not fall after the start date and not before today. Both
                    // dates are parsed with the same pattern before Date.after compares them.
                    if (dueDateL.after(startDate)) {
                        showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000218));
                        return false;
                    } else if (Integer.parseInt(currDate) > Integer.parseInt(dueByDate)) {
                        showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000219));
                        return false;
                    }
                }
                //end date should be today/future and not before the start date
                if (Integer.parseInt(currDate) > Integer.parseInt(endDate)) {
                    showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000220));
                    return false;
                } else if (startDate.after(endingDate)) {
                    showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000221));
                    return false;
                }
                //Balance Validation Check
                try {
                    // The balance check applies only when BALANCE_VALIDATION is Y and the balance
                    // row is visible. A failure inside the check is logged and does not block
                    // saving.
                    if ("Y".equals(productFeatures.get("BALANCE_VALIDATION")) && balanceLayout.getVisibility() == View.VISIBLE) {
                        if (balance <= 0) {
                            showAlert(getString(R.string.R_1000000000184), getString(R.string.R_1000000000346));
                            return false;
                        }
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                // Validation for DO ends
            } else if ("T".equals(requestType)) {
                if ("".equals(reasonText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000213));
                    return false;
                }
                if ("".equals(startTimeText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000215));
                    return false;
                }
                if ("".equals(fromText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000222));
                    return false;
                }
                if (CommonUtils.isBlank(durationText.getText().toString())) {
                    showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000223));
                    return false;
                }
                if (!CommonUtils.isBlank(durationText.getText().toString())) {
                    // Only the exact text "00:00 h" counts as a zero duration here.
                    if (durationText.getText().toString().equals("00:00 h")) {
                        showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000224));
                        return false;
                    }
                }
                String startDate = "";
                String dueByDate = "";
                SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                Date startingDate = new Date();
                try {
                    startingDate = dateFormat.parse(startTimeText.getText().toString());
                    startDate =  new SimpleDateFormat("yyyyMMdd", Locale.US).format(startingDate);
                } catch (ParseException ex) {
                    AppLog.error(TAG, ex);
                }
                Date curentDate = Calendar.getInstance().getTime();
                String currDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(curentDate);
                if (!CommonUtils.isBlank(dueDateText.getText().toString())) {
                    Date dueDateL = new Date();
                    try {
                        dueDateL = dateFormat.parse(dueDateText.getText().toString());
                        dueByDate =  new SimpleDateFormat("yyyyMMdd", Locale.US).format(dueDateL);
                    } catch (ParseException ex) {
                        AppLog.error(TAG, ex);
                    }
                    // The time-off due date follows the same rules as the day-off one: not after
                    // the request date and not before today.
                    if (dueDateL.after(startingDate)) {
                        showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000225));
                        return false;
                    }
                    //dueDate should be today/future
                    else if (Integer.parseInt(currDate) > Integer.parseInt(dueByDate)) {
                        showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000219));
                        return false;
                    }
                }
                //effDate should be today/future
                if (Integer.parseInt(currDate) > Integer.parseInt(startDate)) {
                    showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000217));
                    return false;
                }
                //Balance Validation Check
                try {
                    if ("Y".equals(productFeatures.get("BALANCE_VALIDATION")) && balanceLayout.getVisibility() == View.VISIBLE) {
                        if (balance <= 0) {
                            showAlert(getString(R.string.R_1000000000185), getString(R.string.R_1000000000346));
                            return false;
                        }
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                // Validation for TO ends
            }
            return true;
        } catch (Exception e) {
            AppLog.error(TAG, e);
			return false;
        }
	}

	/**
	 * Submits the new or edited request to the server.
	 */
	final void submitRequest() {
		try {
            // There are four endpoints, chosen by mode and by type. An update also passes
            // effDateSkey and, for time off, the loaded startTimeValue. Arguments are evaluated
            // left to right, so startTimeValue is read before buildRequestDao runs.
            // JsonSubmitResultCallback handles the result.
            RequestService request = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
			(fromEdit
					? "D".equals(requestType)
							? request.updateDayOff(effDateSkey, "R", buildRequestDao())
							: request.updateTimeOff(effDateSkey, Integer.parseInt(startTimeValue), "R", buildRequestDao())
					: "D".equals(requestType)
							? request.addDayOff(buildRequestDao())
							: request.addTimeOff(buildRequestDao()))
					.observe(this, new JsonSubmitResultCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * User changed one of the dates (begin or end of the durant of the absence request).
	 * If Daily and end date is before begin date move the end date.
	 * Refresh the conflict info for these new dates.
	 */
	final void onDateChanged() {
		try {
            // For a day off, once both dates are set, an end before the start is moved to the
            // start, and moving it also clears availableHoursJson through its watcher. For a time
            // off, conflicts refresh only when date, start time and duration are all filled,
            // because buildContextPostDao computes minutes from them.
            String startDate = startDateText.getText().toString();
            String endDate = endDateText.getText().toString();
            try {
                String timeStart = startTimeText.getText().toString();
                if (requestType.equals("D")) {
                    if (!CommonUtils.isBlank(startDate) && !CommonUtils.isBlank(endDate)) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        Date start = dateFormat.parse(startDate);
                        Date end = dateFormat.parse(endDate);
                        if (start.after(end)) {
                            endDateText.setText(startDate);
                        }
						refreshConflicts();
                    }
                } else if(!CommonUtils.isBlank(timeStart) && !CommonUtils.isBlank(fromText.getText().toString())
                        && !CommonUtils.isBlank(durationText.getText().toString())) {
					//Refresh for conflict on date change
					refreshConflicts();
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * Deletes the stored request on the server, depending on its type.
	 */
	final void refreshRequestStatus() {
        try {
            // The request to delete is identified by the stored effDateSkey and status from
            // AppGlobals.requestResponse, plus the stored start time for a time off. No form field
            // is read, and JsonErrorCallback handles the response.
            RequestService request = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            ("D".equals(AppGlobals.requestResponse.getReqType())
                    ? request.deleteDayOff(AppGlobals.requestResponse.getEffDateSkey(),
                            AppGlobals.requestResponse.getReqStatus())
                    : request.deleteTimeOff(AppGlobals.requestResponse.getEffDateSkey(),
                            AppGlobals.requestResponse.getStartTime(), AppGlobals.requestResponse.getReqStatus()))
                    .observe(this, new JsonErrorCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
	}

	/**
	 * Convert the displayed time into minutes
	 * @return int minute
	 */
	private int computeDurationMinutes() {
		// Text with a colon, such as "02:30 h", is parsed with hoursFormat, and text without one,
		// such as "08h", with "HH'h'". Either parsed time is converted by
		// DateTimeUtils.getMinuteOfDay. A parse failure is logged and gives 0.
		long minutes = 0;
        try {
            if (durationText.getText().toString().contains(":")) {
                minutes = DateTimeUtils.getMinuteOfDay(hoursFormat.parse(durationText.getText().toString()));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("HH'h'", Locale.US);
                minutes = DateTimeUtils.getMinuteOfDay(format.parse(durationText.getText().toString()));
            }
        } catch (ParseException e) {
            AppLog.error(TAG, e);
        }
        return (int) minutes;
    }

	/**
	 * Build a result DAO object which is used to send POST request to ESS.
	 * Information about the reason code and dates is used by ESS to do a calculation of conflicts.
	 * @return ESSRequestContextPostDao
	 */
	private ESSRequestContextPostDao buildContextPostDao() {
        // A day off sends category DO with start and end dates, start and end times of -1, and a
        // request for duration. A time off sends TO with the same date as start and end and minute
        // values from the form. For example, start 540 and duration 150 give end 690.
        ESSRequestContextPostDao dao = new ESSRequestContextPostDao();
        try {
            Date date = null;
            // This local String shadows the int field effDateSkey, which stays unchanged here.
            String effDateSkey = null;
            ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO) com.valmeza.android.rws.ess.commons.ESSDataLookups
                    .getGlobalValue(new AddRequestAssociateType(this).getType(), "ASSOCIATE_DATA");
            if ("D".equals(requestType)) {
                date = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(startDateText.getText().toString());
                effDateSkey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                Date enddate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(endDateText.getText().toString());
                String enddateString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(enddate);
                List<String> categories = new ArrayList<String>();
                categories.add("DO");

                dao.setRequestTypeCategories(categories);
                dao.setEffDate(effDateSkey);
                dao.setEndDate(enddateString);
                dao.setFetchDuration(true);
                dao.setStartTime(-1);
                dao.setEndTime(-1);
                // With hours enabled, a day off also asks for leave configuration for the reason
                // code.
                if (hoursEnabled) {
                    dao.setFetchLeaveConfig(true);
                    dao.setReasonCd(reasonCode);
                }
            } else {
                date = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(startTimeText.getText().toString());
                effDateSkey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                List<String> categories = new ArrayList<String>();
				categories.add("TO");

                dao.setRequestTypeCategories(categories);
                dao.setEffDate(effDateSkey);
                dao.setEndDate(effDateSkey);
                dao.setFetchDuration(false);

                int startTime = computeStartMinutes();
                int duration = computeDurationMinutes();
                dao.setStartTime(startTime);
                dao.setEndTime(startTime + duration);
            }
            // Without a reason code, no reason code list or balance is requested and
            // fetchConflicts is not set here. With a reason code, all three are requested.
            if (CommonUtils.isBlank(reasonCode)) {
                dao.setFetchAllReasonCodes(false);
				dao.setFetchReasonCdBalance(false);
			} else {
				dao.setFetchAllReasonCodes(true);
				dao.setFetchReasonCdBalance(true);
				dao.setFetchConflicts(true);
			}
			dao.setFetchAllBalances(false);
			dao.setReasonCd(reasonCode);
			// The unit id is the associate's home unit, or null when no associate data is stored.
			// An exception part way through returns the DAO as filled so far.
			dao.setUnitId(associateData != null ? associateData.getHomeUnitId() : null);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return dao;
	}

	/**
	 * Convert the displayed time for start time into minutes
	 * @return int minute
	 */
	private int computeStartMinutes() {
        // fromText is parsed with a pattern chosen by the same USE_24HR_FMT property as
        // showTimePickerDialog. In 12-hour mode the am/pm markers are set to lowercase "am" and
        // "pm" instead of the default locale's own strings. A failure is logged and gives 0.
        boolean is24Hr = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
        int startTime = 0;
        SimpleDateFormat sdf;
        if (is24Hr) {
			sdf = new SimpleDateFormat("KK:mm", Locale.getDefault());
		} else {
			sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
			DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
			symbols.setAmPmStrings(new String[] { "am", "pm" });
			sdf.setDateFormatSymbols(symbols);
		}
        try {
            startTime = DateTimeUtils.getMinuteOfDay(sdf.parse(fromText.getText().toString()));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return startTime;
	}

	/**
	 * Initialize the fields of the DO edit form from the request held in memory.
	 */
	private void populateDayOffEdit() {
        try {
            // Copies the reason code and effDateSkey, then shows the stored dates converted from
            // yyyyMMdd ints to the display pattern. A due date of 0 means none, and the field is
            // left as it was.
            if (requestResponse != null) {
                reasonCode = requestResponse.getReasonCd();
                effDateSkey = requestResponse.getEffDateSkey();
                String reqComment = requestResponse.getReqComment();
                if (!CommonUtils.isBlank(reqComment)) {
                    // Comment cleanup runs in three steps. First a doubled literal backslash-n
                    // pair becomes a single one. Then each literal backslash-n, and afterwards
                    // each real newline, becomes the platform line separator.
                    reqComment = reqComment.replaceAll("\\\\n\\\\n", "\\\\n");
                    reqComment = reqComment.replaceAll("\\\\n", System.getProperty("line.separator"));
                    reqComment = reqComment.replaceAll("\\n", System.getProperty("line.separator"));
                    requestComment = reqComment;
                }
                // Notes are shown only with the read permission Y, and the due date row only with
                // the due-by edit permission Y.
                if ("Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
                    notesLayout.setVisibility(View.VISIBLE);
                    notesText.setText(reqComment);
                } else {
                    notesLayout.setVisibility(View.GONE);
                }
                if ("Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT)))) {
                    dueDateLayout.setVisibility(View.VISIBLE);
                } else {
                    dueDateLayout.setVisibility(View.GONE);
                }

                SimpleDateFormat dfStart = new SimpleDateFormat("yyyyMMdd", Locale.US);
                // The int keys are made into strings for parsing. A ParseException stops the rest
                // of the population.
                Date start = dfStart.parse("" + requestResponse.getEffDateSkey());
                SimpleDateFormat dfStart2 = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                startDateText.setText(dfStart2.format(start));
                SimpleDateFormat dfEnd = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date end = dfEnd.parse("" + requestResponse.getEndDateSkey());
                SimpleDateFormat dfEnd2 = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                endDateText.setText(dfEnd2.format(end));
                if (requestResponse.getDueDate() != 0) {
                    SimpleDateFormat dfDue = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    Date dueDate = dfDue.parse("" + requestResponse.getDueDate());
                    SimpleDateFormat dfDue2 = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    dueDateText.setText(dfDue2.format(dueDate));
                }
                // Conflicts are fetched once the start date text is present.
                if (!CommonUtils.isBlank(startDateText.getText().toString()) && !CommonUtils.isBlank(startDateText.getText().toString())) {
                    refreshConflicts();
                }
            }
        } catch (ParseException dfe) {
            AppLog.error(TAG, dfe);
        }
	}

    /**
     * Initialize the fields of the TO edit form from the request held in memory.
     */
    private void populateTimeOffEdit() {
        try {
            if (requestResponse != null) {
                reasonCode = requestResponse.getReasonCd();
                effDateSkey = requestResponse.getEffDateSkey();
                // startTimeValue keeps the stored start minutes, which submitRequest later passes
                // to the update call.
                startTimeValue = requestResponse.getStartTime();
                String reqComment = requestResponse.getReqComment();
                if (!CommonUtils.isBlank(reqComment)) {
                    reqComment = reqComment.replaceAll("\\\\n\\\\n", "\\\\n");
                    reqComment = reqComment.replaceAll("\\\\n", System.getProperty("line.separator"));
                    reqComment = reqComment.replaceAll("\\n", System.getProperty("line.separator"));
                    requestComment = reqComment;
                }
                if ("Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
                    notesLayout.setVisibility(View.VISIBLE);
                    notesText.setText(reqComment);
                } else {
                    notesLayout.setVisibility(View.GONE);
                }
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse("" + requestResponse.getEffDateSkey());
                String effDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(date);
                startTimeText.setText(effDate);
                if (requestResponse.getDueDate() != 0) {
                    SimpleDateFormat dfDue = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    Date dueDate = dfDue.parse("" + requestResponse.getDueDate());
                    SimpleDateFormat dfDue2 = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    dueDateText.setText(dfDue2.format(dueDate));
                }
                Calendar c = Calendar.getInstance();
				c.set(Calendar.HOUR, 0);
                c.set(Calendar.MINUTE, Integer.parseInt(requestResponse.getStartTime()));
                String timeFRX = com.valmeza.android.rws.ess.commons.DateTimeUtils.formatTimeOfDay(Integer.parseInt(requestResponse.getStartTime()), this);
                fromText.setText(timeFRX);
                String duration = requestResponse.getDuration();
                String durationFRX = com.valmeza.android.rws.ess.commons.DateTimeUtils.formatMinutesAsHours(Integer.parseInt(duration));
                durationText.setText(durationFRX);

				// The end shown is start plus duration, wrapped past midnight: start 1380 and
				// duration 120 give 1500, minus 1440 gives 60.
				int time = Integer.parseInt(requestResponse.getStartTime()) + Integer.parseInt(duration);
				int temp = time > 1440 ? time - 1440 : time;

				timeFRX = com.valmeza.android.rws.ess.commons.DateTimeUtils.formatTimeOfDay(temp, this);
				toText.setText(timeFRX);
			}
			// The due date row visibility is set even when requestResponse is null, unlike the
			// fields above.
			if ("Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT)))) {
				dueDateLayout.setVisibility(View.VISIBLE);
			} else {
				dueDateLayout.setVisibility(View.GONE);
			}
		} catch (Exception dfe) {
			AppLog.error(TAG, dfe);
		}
	}

    private void openNotesEditor() {
        try {
            // The current notes go out as MY_NOTES. The editor's result comes back under request
            // code 10 and replaces notesText.
            Intent intent = new Intent(ESSAddRequestActivity.this, ESSAddMyNotes.class);
            intent.putExtra("MY_NOTES", (notesText.getText().toString()));
            startActivityForResult(intent, 10);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
	
    /**
     * When editing a stored request, the stored request's type decides DO or TO. When adding,
     * the radio selection decides it, even though init copies requestResponse from AppGlobals.
     */
    private void openReasonPicker() {
        try {
            Intent intent = new Intent(ESSAddRequestActivity.this, ESSSelectAccrualReasonActivity.class);
            String effDateStr = "";
            if (fromEdit && requestResponse != null) {
                if ("D".equals(requestResponse.getReqType())) {
                    effDateStr = startDateText.getText().toString();
                    intent.putExtra("ACCRUAL_ADD_TYPE", "DO");
                } else {
                    effDateStr = startTimeText.getText().toString();
                    intent.putExtra("ACCRUAL_ADD_TYPE", "TO");
                }
                intent.putExtra("ACCRUAL_REASON_CD", reasonCode);
                // In edit mode REQUEST_TYPE carries the stored request's getReqBy value.
                // ACCRUAL_REASON_CD is put again below whenever reasonCode is not blank.
                intent.putExtra("REQUEST_TYPE", requestResponse.getReqBy());
            } else {
                if ("D".equals(requestType)) {
                    effDateStr = startDateText.getText().toString();
                    intent.putExtra("ACCRUAL_ADD_TYPE", "DO");
                } else {
                    effDateStr = startTimeText.getText().toString();
                    intent.putExtra("ACCRUAL_ADD_TYPE", "TO");
                }
            }
            // EFF_DATE_STR is the displayed date of the relevant type, still in the display
            // pattern.
            intent.putExtra("EFF_DATE_STR", effDateStr);
            if (!CommonUtils.isBlank(reasonCode)) {
                intent.putExtra("ACCRUAL_REASON_CD", reasonCode);
            }
            startActivityForResult(intent, 11);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
	}
	
	/**
	 * Initialize the view depending on permission settings.
	 * Make important fields editable.
	 */
	final void setupView() {
        try {
            // Without ALLOW_ESSDAYSOFF_ADD, the day-off button is hidden and the type is forced to
            // T before the first reset, so the form opens in the time-off layout.
            if (!com.valmeza.android.rws.ess.commons.ESSDataLookups
                    .isResourceAuthorized(getString(R.string.ALLOW_ESSDAYSOFF_ADD))) {
				dayOffButton.setVisibility(View.GONE);
				requestType = "T";	
			}
			resetFormForType();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		try {
			// Edit mode hides the type selection and shows the delete row, then fills the form
			// from the stored request. populate runs after resetFormForType, so the stored values
			// overwrite the reset defaults.
			if (fromEdit) {
				buttonLayout.setVisibility(View.VISIBLE);
				titleText.setText(getString(R.string.R_1000000000174));
				dayButtonsLayout.setVisibility(View.GONE);
				saveButton.setText(getString(R.string.R_1000000000120));
				if (!editTimeOff) {
					dayOffButton.setVisibility(View.GONE);
					timeOffButton.setVisibility(View.GONE);
					populateDayOffEdit();
				} else {
					timeOffButton.setVisibility(View.GONE);
					dayOffButton.setVisibility(View.GONE);

                    if (!"Y".equals(halfDayFlag)) {
						// Only an editable duration gets the click listener and the
						// EndTimeWatcher. Its compound drawables are removed as well.
						durationLayout.setOnClickListener(this);
						durationText.addTextChangedListener(new EndTimeWatcher());
						durationText.setCompoundDrawables(null, null, null, null);
					}
					populateTimeOffEdit();
				}
			} else {
				buttonLayout.setVisibility(View.GONE);
				dayButtonsLayout.setVisibility(View.VISIBLE);
				saveButton.setText(getString(R.string.R_1000000000387));
				// Add mode checks the authorization map, while the check at the top uses
				// isResourceAuthorized. Both affect the day-off button. The form is reset again so
				// it matches the final type.
				if ("Y".equals(authControlList.get(getString(R.string.ALLOW_ESSTMOFF_ADD)))) {
					timeOffButton.setVisibility(View.VISIBLE);
				} else{
					timeOffButton.setVisibility(View.GONE);
				}
				if ("Y".equals(authControlList.get(getString(R.string.ALLOW_ESSDAYSOFF_ADD)))) {
					dayOffButton.setVisibility(View.VISIBLE);
					dayOffButton.setChecked(true);
				} else {
					timeOffButton.setChecked(true);
				}
				resetFormForType();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Regardless if new or edit, time off or day off, general fields are set.
	 * Depending on the current request type certain group of fields are highlighted.  
	 */
	private void resetFormForType() {
		try {
			// Each branch puts today's date, in the display pattern, into the date field of the
			// chosen type, clears the other type's date, and clears the due date, balance and
			// notes. Writing these texts fires the watchers: date changes clear
			// availableHoursJson, and the EndTimeWatcher on fromText sees a blank start and does
			// nothing.
			conflictMsgLayout.setVisibility(View.GONE);

			Date curdate = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
			String date = formatter.format(curdate);
			if ("D".equals(requestType)) {
				dayOffSelLayout.setVisibility(View.VISIBLE);
                timeOffSelLayout.setVisibility(View.GONE);
				startTimeText.setText("");
				startDateText.setText(date);
				endDateText.setText(date);
				dueDateText.setText("");
				balanceText.setText("");
				balanceMsgText.setVisibility(View.GONE);
				notesText.setText("");
				effDurationText.setText("");
				if ("Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_READ)))) {
					notesLayout.setVisibility(View.VISIBLE);
				} else {
					notesLayout.setVisibility(View.GONE);
				}
                if ("Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT)))) {
					dueDateLayout.setVisibility(View.VISIBLE);
				} else {
					dueDateLayout.setVisibility(View.GONE);
				}
			} else if ("T".equals(requestType)) {
                dayOffSelLayout.setVisibility(View.GONE);
                timeOffSelLayout.setVisibility(View.VISIBLE);
				startDateText.setText("");
				startTimeText.setText(date);
				dueDateText.setText("");

                fromText.setText("");
                toText.setText("");
                durationText.setText("");
				balanceText.setText("");
				balanceMsgText.setVisibility(View.GONE);
				notesText.setText("");
				if ("Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_READ)))) {
					notesLayout.setVisibility(View.VISIBLE);
				} else {
					notesLayout.setVisibility(View.GONE);
				}
				if ("Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT)))) {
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
	 * Date picker dialog separate from the picker for date and time.
	 * @param view the control which is targeted to get the date printed in
	 */
	public void showDatePicker(TextView view) {
		try {
            if (!isFinishing()) {
                DatePicker datePicker;
                // The dialog opens on today. weekStartDay values 1 to 7 map to Sunday through
                // Saturday, the same values as Calendar's own constants, and any other value uses
                // Sunday. setFirstDayOfWeek needs Lollipop, so older devices keep their default.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener listener =
                        new AddRequestDateSetListener(ESSAddRequestActivity.this, view);
                DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month, day);
                if (weekStartDay == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.SUNDAY);
                    }
                } else if (weekStartDay == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.MONDAY);
                    }
                } else if (weekStartDay == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.TUESDAY);
                    }
                } else if (weekStartDay == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.WEDNESDAY);
                    }
                } else if (weekStartDay == 5) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.THURSDAY);
                    }
                } else if (weekStartDay == 6) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.FRIDAY);
                    }
                } else if (weekStartDay == 7) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.SATURDAY);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        datePicker = dialog.getDatePicker();
                        datePicker.setFirstDayOfWeek(Calendar.SUNDAY);
                    }
                }
                dialog.show();
            }
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * Checks the request against the store's configured maximum before submitting it.
	 */
    public void submitWithConflictCheck() {
        try {
            String effDateStr = "";
            // Edit mode uses the stored key. Add mode converts the start date field of the
            // current type to yyyyMMdd.
            if (fromEdit) {
                effDateStr = String.valueOf(effDateSkey);
            } else {
                effDateStr = com.valmeza.android.rws.ess.commons.DateTimeUtils.reformatDate(
                        ("D".equals(requestType) ? startDateText : startTimeText).getText().toString(),
                        AppGlobals.datePattern, "yyyyMMdd", this);
            }
            RequestService request = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            // buildRequestDao runs before startTimeValue is read on the next line. For a new time
            // off, the start minutes it fills in are sent instead of the initial "0".
            // MaxAssociatesCallback handles the answer.
            ESSAddRequestPostDao postDao = buildRequestDao();
            request.checkMaxAssociatesExceeded(effDateStr, String.valueOf(startTimeValue), "R", postDao)
                    .observe(this, new MaxAssociatesCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }			

	/**
	 * Loads the reason codes the associate may use on the effective date of the request.
	 */
	public void loadPersonRecord() {
        try {
            // Uses the stored request's effDateSkey and the associate's person id. A null
            // requestResponse or null associate data throws into the catch, which also dismisses
            // the progress dialog.
            String effDateSkey = String.valueOf(requestResponse.getEffDateSkey());
            ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO) com.valmeza.android.rws.ess.commons.ESSDataLookups
                    .getGlobalValue(new AddRequestAssociateType(this).getType(), "ASSOCIATE_DATA");
            RequestService request = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            request.fetchPersonReasonCodes(associateData.getPersonId(), effDateSkey)
                    .observe(this, new StringListCallback(this));
        } catch (Exception e) {
            essApplication.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

	/**
	 *  Loads the reason codes of day off and time off requests for the effective date.
	 */
	public void loadRequestTypes() {
        try {
            // Called from init only when adding. It asks for DO and TO reason codes at the stored
            // request's effective date, and ReasonCodeCallback handles the result.
            String effDate = String.valueOf(requestResponse.getEffDateSkey());
            if (CommonUtils.isBlank(effDate)) {
                Date date = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(startDateText.getText().toString());
                effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
            }
            List<String> requestTypes = new ArrayList<>(); //categories
            requestTypes.add("DO");
            requestTypes.add("TO");
            RequestService request = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            request.fetchReasonCodes(effDate, requestTypes).observe(this, new ReasonCodeCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
	/**
	 * Refresh the displayed list of rquest conflict for the request based on the effective dates.
	 */
	public void refreshConflicts() {
        try {
            // A fresh context DAO is built from the current form on each call, so it reflects the
            // reason and dates entered at that moment.
            RequestService request = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            request.fetchRequestContext(buildContextPostDao()).observe(this, new RequestContextCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

	/**
	 * Initialize an instance of a DAO for sending an ADD or UPDATE request to ESS.
	 * Use current state of form contents.
	 * @return Dao filled with contents of the request, currently in process of creation or editing.
	 */
    public ESSAddRequestPostDao buildRequestDao() {
        // The status is always R, and the type code is requestType. Dates go from the display
        // pattern to yyyyMMdd strings, and a blank due date defaults to the start date. The
        // comment is sent only with the comment edit permission for the type; otherwise it is
        // empty.
        ESSAddRequestPostDao dao = new ESSAddRequestPostDao();
        try {
            String empComment = "";
            dao.setReqStatusCd("R");
            dao.setAvailCd(requestType);
            String effDateStr = "";
            if ("D".equals(requestType)) {
                // effDateSkey is set on the first day-off build and not recomputed if the start
                // date changes later. effDateStr below always uses the current text.
                if (effDateSkey == 0) {
                    effDateSkey = Integer.parseInt(com.valmeza.android.rws.ess.commons.DateTimeUtils
                            .reformatDate(startDateText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this));
                }
                effDateStr = com.valmeza.android.rws.ess.commons.DateTimeUtils
                        .reformatDate(startDateText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this);
                dao.setEffDateSkey(effDateStr);
                dao.setEndDateSkey(com.valmeza.android.rws.ess.commons.DateTimeUtils
                        .reformatDate(endDateText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this));
                dao.setReasonCd(reasonCode);
                dao.setStartTime(0);
                dao.setEndTime(0);
                // available hours per leave date
                if (hoursEnabled && availableHoursJson != null) {
                    JSONArray arr = new JSONArray(availableHoursJson);
                    List<ESSAvailableHoursDetails> itemsList = new ArrayList<ESSAvailableHoursDetails>();
                    for (int i = 0; i < arr.length(); i++) {
                        ESSAvailableHoursDetails item = new ESSAvailableHoursDetails();
                        JSONObject entry1 = arr.getJSONObject(i);
                        item.setHours(entry1.getString("hours"));
                        item.setLeaveDateSkey(entry1.getString("leaveDateSkey"));
                        itemsList.add(item);
                    }
                    dao.setmAvailableHoursList(itemsList);
                }
                String dueDate = dueDateText.getText().toString();
                if (!CommonUtils.isBlank(dueDate)) {
                    dao.setDueByDateSkey(com.valmeza.android.rws.ess.commons.DateTimeUtils
                            .reformatDate(dueDate, AppGlobals.datePattern, "yyyyMMdd", this));
                } else {
                    dao.setDueByDateSkey(com.valmeza.android.rws.ess.commons.DateTimeUtils
                            .reformatDate(startDateText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this));
                }
                if ("Y".equals(authControlList.get(getString(R.string.ALLOW_DOFF_COMMENTS_EDIT)))) {
                    empComment = notesText.getText().toString();
                } else {
                    empComment = "";
                }
                dao.setEmpComment(empComment);
            } else {
                effDateStr = com.valmeza.android.rws.ess.commons.DateTimeUtils
                        .reformatDate(startTimeText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this);
                dao.setEffDateSkey(effDateStr);
                dao.setEndDateSkey(com.valmeza.android.rws.ess.commons.DateTimeUtils
                        .reformatDate(startTimeText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this));
                dao.setReasonCd(reasonCode);
                int startTimeInt = computeStartMinutes();
                int duration = computeDurationMinutes();
                dao.setStartTime(startTimeInt);
                if ("0".equals(startTimeValue)) { //New entry where start time not selected
                    startTimeValue = String.valueOf(startTimeInt);
                }
                // The end sent is start plus duration with no midnight wrap, unlike the end shown
                // on screen: start 1380 and duration 120 send 1500.
                dao.setEndTime(startTimeInt + duration); //End time = start_time + duration
                String dueDate = dueDateText.getText().toString();
                if (!CommonUtils.isBlank(dueDate)) {
                    dao.setDueByDateSkey(com.valmeza.android.rws.ess.commons.DateTimeUtils
                            .reformatDate(dueDate, AppGlobals.datePattern, "yyyyMMdd", this));
                } else {
                    dao.setDueByDateSkey(com.valmeza.android.rws.ess.commons.DateTimeUtils
                            .reformatDate(startTimeText.getText().toString(), AppGlobals.datePattern, "yyyyMMdd", this));
                }
                if ("Y".equals(authControlList.get(getString(R.string.ALLOW_TOFF_COMMENTS_EDIT)))) {
                    empComment = notesText.getText().toString();
                } else {
                    empComment = "";
                }
                dao.setEmpComment(empComment);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
		return dao;
	}

	/**
	 * A dialog for selecting time of day, temporarily shown to the user.
	 * @param view the control which is targeted to get the time printed in
	 */
	public void showNativeTimePicker(TextView view) {
		try {
			if (!isFinishing()) {
				// The dialog opens at the current hour and minute. timeFormat "(A/P)" and any
				// other non-empty value get 12-hour dialogs with different listeners, and an empty
				// value gets a 24-hour dialog.
				Calendar c = Calendar.getInstance();
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				TimePickerDialog timePickerDialog;
				if (timeFormat.equalsIgnoreCase("(A/P)")) {
					timePickerDialog = new TimePickerDialog(this, new AmPmTimePickerListener(this, view), hour, minute, false);
					
				} else if (timeFormat.equalsIgnoreCase("")) {
					timePickerDialog = new TimePickerDialog(this, new TimeSetListener(this, view), hour, minute, true);
				} else {
					timePickerDialog = new TimePickerDialog(this, new AmPmTimeSetListener(this, view), hour, minute, false);
				}
				timePickerDialog.show();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Sets the description of the reason code.
	 */
	void showReasonDescription(Map<String,ESSRequestReasonCodeDao> reasonCodeMap) {
		try {
            // Shows the description stored for the current reasonCode. An empty map or an unknown
            // code clears the reason text, which validateInputs then treats as missing.
            if (!CollectionUtil.isEmptyMap(reasonCodeMap)) {
                if (reasonCodeMap.containsKey(reasonCode)) {
                    ESSRequestReasonCodeDao reasonCodeDao = reasonCodeMap.get(reasonCode);
                    reasonText.setText(reasonCodeDao.getRequestTypeDescription());
                } else {
                    reasonText.setText("");
                }
            } else {
                reasonText.setText("");
            }
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Show a custom dateTimePicker dialog that serves the easy selection of date only or date plus time.
	 * @param view the control which is targeted to get the time printed in
	 * @param forStartDate unused
	 */
	public void pickDate(View view, boolean forStartDate) {
		try {
			// Both date pickers open DatePickerPopup on the target view; only the listener
			// differs, and here it is StartDatePickedListener.
			new DatePickerPopup (this, (TextView) view, 2, new StartDatePickedListener(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Show a custom dateTimePicker dialog that serves the easy selection of date only or date plus time.
	 * @param view the control which is targeted to get the time printed in
	 * @param forStartDate unused
	 * @param strStartDate unused
	 */
	public void pickEndDate(View view, boolean forStartDate, String strStartDate) {
        try {
            // Same popup as pickDate, but EndDatePickedListener receives the chosen end date.
            new DatePickerPopup (this, (TextView) view, 2, new EndDatePickedListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
	
	/**
	 * Shows the number of shift and availability conflicts.
	 */
	void updateConflictSummary(List<ESSShiftConflictsDao> shiftConflicts, List<ESSAvpConflictsDao> avpConflicts) {
        try {
            // Six message resources cover three cases (shift plus availability, shift only,
            // availability only). Each case has one form for a single conflict and one for more,
            // filled with the count. For example, 2 shift and 1 availability conflicts give 3 and
            // the combined plural text.
            String alertMessage = "";
            int totalCount = 0;

            if (CommonUtils.isListEmpty(shiftConflicts) && CommonUtils.isListEmpty(avpConflicts)) {
                conflictsText.setText(getString(R.string.R_1000000000345));
                conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_no_conflict, 0, 0, 0);
                conflictsText.setTextColor(getResources().getColor(R.color.black));
                conflictsText.setClickable(false);
            } else {
                conflictDetailsLayout.setVisibility(View.VISIBLE);
                // SHIFT & AVP Conflict count
                if (!CommonUtils.isListEmpty(shiftConflicts) && !CommonUtils.isListEmpty(avpConflicts)) {
                    totalCount = shiftConflicts.size() + avpConflicts.size();
                    Object[] messageArguments = {totalCount};
                    if (totalCount == 1) {
                        MessageFormat formatter = new MessageFormat(getResources().getString(R.string.R_1000000000340), Locale.getDefault());
                        alertMessage = formatter.format(messageArguments);
                    } else {
                        MessageFormat formatter = new MessageFormat(getResources().getString(R.string.R_1000000000339), Locale.getDefault());
                        alertMessage = formatter.format(messageArguments);
                    }
                } else if (!CommonUtils.isListEmpty(shiftConflicts)) { //Only SHIFT Conflict Count
                    totalCount = shiftConflicts.size();
                    Object[] messageArguments = { totalCount };
                    if (totalCount == 1) {
                        MessageFormat formatter = new MessageFormat(getResources().getString(R.string.R_1000000000344), Locale.getDefault());
                        alertMessage = formatter.format(messageArguments);

                    } else {
                        MessageFormat formatter = new MessageFormat(getResources().getString(R.string.R_1000000000343), Locale.getDefault());
                        alertMessage = formatter.format(messageArguments);

                    }
                } else if (!CommonUtils.isListEmpty(avpConflicts)) { //Only AVP Conflict Count	
                    totalCount = avpConflicts.size();
                    Object[] messageArguments = { totalCount };
                    if (totalCount == 1) {
                        MessageFormat formatter = new MessageFormat(getResources().getString(R.string.R_1000000000342), Locale.getDefault());
                        alertMessage = formatter.format(messageArguments);

                    } else {
                        MessageFormat formatter = new MessageFormat(getResources().getString(R.string.R_1000000000341), Locale.getDefault());
                        alertMessage = formatter.format(messageArguments);

                    }
                }
                // With a positive count, the text becomes tappable and its listener receives both
                // lists. The details layout made visible above is not hidden again in this method.
                if (totalCount > 0) {
                    conflictsText.setText(alertMessage);
                    conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_conflict_alert, 0, R.drawable.ess_cal_arrow_right1, 0);
                    conflictsText.setTextColor(getResources().getColor(R.color.ess_dark_blue));
                    conflictsText.setOnClickListener(new AddRequestConflictClickListener(this, shiftConflicts, avpConflicts));
                    conflictsText.setClickable(true);
                } else {
                    conflictsText.setText(getString(R.string.R_1000000000345));
                    conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_no_conflict, 0, 0, 0);
                    conflictsText.setTextColor(getResources().getColor(R.color.black));
                    conflictsText.setClickable(false);
                }
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Shows an alert dialog with a single button.
	 */
	final void showErrorDialog(String title, String message) {
		// Works like showMessageDialog, but its single button uses DateSelectDialogListener.
		try {
			if (!isFinishing()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
						new DateSelectDialogListener(this));
				alertDialog.show();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	/**
	 * Recomputes the end time when the start time or the duration changes.
	 */
	private class EndTimeWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            try {
                // Reads the field values, not the changed text passed in, so the same watcher
                // serves both start time and duration. For example, start 1380 and duration 120
                // give 1500, shown as 60 after the wrap.
                String startTimeStr = fromText.getText().toString();
                String durationString = durationText.getText().toString();
                if (!CommonUtils.isBlank(startTimeStr) && !CommonUtils.isBlank(durationString)) {
                    int startTime = computeStartMinutes();
                    int duration = computeDurationMinutes();
                    int temp = startTime + duration;

                    // wrap past midnight
                    if (temp > 1440)
                        temp = temp - 1440;

                    if (temp > 1440)
                        temp = temp - 1440;

                    try {
                        String timeFRX = DateTimeUtils.formatTimeOfDay(temp, ESSAddRequestActivity.this);
                        toText.setText(timeFRX);
                        // Conflicts are refreshed only when the time-off date is also set.
                        if (!CommonUtils.isBlank(startTimeText.getText().toString())) {
                            refreshConflicts();
                        }
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                    }
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}
	}
}
