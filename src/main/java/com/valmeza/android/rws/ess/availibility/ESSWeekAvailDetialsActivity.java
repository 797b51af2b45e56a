/*
 * Shows one week of an employee's availability fetched from the server, and lets the user edit and
 * resubmit it or delete the request. loadAvailability asks for the week around weekDate, and the
 * load path reaches applyResponse. applyResponse picks week models from availWeeks into
 * rotationModels, copies their non-working flags into nonWorkingMap and draws the chosen rotation
 * with showWeek. rotationModels, rotationJsonMap and nonWorkingMap share 1-based rotation keys,
 * which syncRotationMaps keeps in step with rotationCount. Edits come back from ESSAddAvailActions
 * through onActivityResult, and buildPostList turns the maps into the rows that submitRequest
 * posts.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import app.collections.CollectionUtil;
import app.ui.ids.data.avail.entity.DayAvailRow;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelPostDao;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESSWeekAvailDetialsActivity extends BaseActivity {

	/**
	 * Log tag passed to every AppLog call in this class: the simple class name wrapped in dollar
	 * signs.
	 */
	private static final String TAG = "$" + ESSWeekAvailDetialsActivity.class.getSimpleName() + "$";

	/**
	 * Any date inside the week to show. onCreate takes it from the shared request response, from
	 * the "dateskey" extra, or from the current time, and start and end of week are derived from
	 * it through DateTimeUtils for loading, posting and the header.
	 */
	private Date weekDate;

	/**
	 * Rows holding the all-days toggles; showWeek makes them visible only while editing is true.
	 */
	private LinearLayout allAvailLayout, allUnavailLayout;

	/**
	 * Global authorization lookup; only the value "Y" under the ALLOW_ESSAVAIL_EDIT or
	 * ALLOW_ESSAVAIL_DELETE resource keys shows the edit or delete button.
	 */
	Map<String, String> authorizationMap;
	/**
	 * Global feature flags. ESS_REQUEST_WEEKLY_HRS_CHANGE set to exactly "Y" shows the max hours
	 * inputs, fills them on load and sends their text when posting.
	 */
	private Map<String, String> productFeatures;

	private TextView statusText, typeText;
	TextView titleText, rotationsText;
	private TextView weekStartText;
	private TextView weekEndText;
	private LinearLayout availTable;
	private TextView reasonText;
	Button deleteButton, submitButton, cancelButton, editButton;

	private ESSApplication app;

	/**
	 * Week models read by applyResponse, one per requestedOn and rotation pair in the shape
	 * parseWeekModels builds; null or empty makes applyResponse show a blocking alert instead of
	 * drawing.
	 */
	List<ESSAvailWeekModel> availWeeks;
	ToggleButton allAvailToggle, allUnavailToggle;

	/**
	 * Base, preferred and on-call arrays rebuilt by buildDefaultAvailability; each holds the
	 * single row appended by one of the addDefault or addEmpty helpers.
	 */
	private JSONArray baseAvailJson;
	private JSONArray prefAvailJson;
	private JSONArray onCallAvailJson;

	/**
	 * Display text of the reason chosen in the reason picker; shown in reasonText when that picker
	 * returns.
	 */
	private String selectedItem;
	private EditText maxDailyHrsInput;
	private EditText maxWeeklyHrsInput;
	private LinearLayout maxHoursLayout;
	/**
	 * Value of the "RequestedOn" extra, or "" when absent. Blank makes applyResponse pick the
	 * approved week; otherwise it keeps only rows whose requestedOn equals this text.
	 */
	String requestedOn;
	/**
	 * Start-of-week key in yyyyMMdd form, set each time loadAvailability runs.
	 */
	private String effDateKey = null;
	/**
	 * Edit mode flag read by showWeek to unlock inputs and show submit and cancel; set to true
	 * when the add screen returns RESULT_OK.
	 */
	Boolean editing = false;
	/**
	 * True when the screen was opened with the "isRequest" extra; goBack uses it to choose how to
	 * leave.
	 */
	private boolean fromRequest = false;
	/**
	 * Rotation number (1-based) to week model. A value can be null for a rotation added by
	 * syncRotationMaps and not yet filled; such rotations are drawn by rebuildRows.
	 */
	Map<Integer, ESSAvailWeekModel> rotationModels = new HashMap<Integer, ESSAvailWeekModel>();
	/**
	 * Rotation number to the JSON array text of that rotation's availability, as built by
	 * buildDefaultAvailability or returned by the add screen.
	 */
	Map<Integer, String> rotationJsonMap = new HashMap<Integer, String>();
	/**
	 * Rotation number to a map of display column (1 to 7, first column being the configured week
	 * start) to a non-working flag. Row toggles write through applyRowState.
	 */
	Map<Integer, Map<Integer, Boolean>> nonWorkingMap = new HashMap<Integer, Map<Integer, Boolean>>();
	/**
	 * Reason code chosen in the picker; buildPostList prefers it over the loaded reasonCode.
	 */
	private String selectedItemCode = "";
	/**
	 * Number of rotations. applyResponse sets it to the size of rotationModels, and the
	 * rotation-count picker can raise it in onActivityResult.
	 */
	int rotationCount = 1;
	/**
	 * 1-based rotation shown in the table and highlighted among the rotation buttons.
	 */
	int selectedRotation = 1;
	/**
	 * Set from the EMP_AVL_ROTATION feature; together with staffRotationEnabled it loads rotation
	 * names and shows the rotation count row.
	 */
	boolean empRotationEnabled = false;
	boolean staffRotationEnabled = false;
	/**
	 * Rotation names sorted by key. onCreate fills it only when both rotation flags are on;
	 * buildRotationButtons reads names by button number and tags by position.
	 */
	TreeMap<Integer, String> rotationNames = new TreeMap<Integer, String>();
	LinearLayout rotationsLayout, rotationButtonsLayout, buttonsRow;
	View rotationDivider;
	/**
	 * Reason, status, type and request number copied from rotation 1 in applyResponse; typeCode
	 * goes into each posted row and requestNo into deleteRequest.
	 */
	private String reasonCode="";
	String statusCode="";
	String typeCode="";
	private String requestNo ="";

	/**
	 * Request codes that let onActivityResult tell which child screen returned: the add or edit
	 * screen, the reason picker, or the rotation-count picker.
	 */
	private final int addRequestCode = 2;
	private final int itemRequestCode = 11;

	private final int rotationRequestCode = 12;
	/**
	 * Rotation button that currently has the highlight; selectButton restores its outline before
	 * highlighting another.
	 */
	private Button selectedButton;

	/**
	 * Handles results from the three child screens; all other request codes and non-OK results
	 * leave the screen untouched. Any exception is logged and swallowed, so a malformed result
	 * leaves the earlier state in place.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			switch(requestCode) {
			case itemRequestCode:
				if(resultCode == RESULT_OK) {
					// The reason picker returns a display text and a code. A missing key keeps the
					// earlier value, but reasonText is still refreshed.
					Bundle extras = data.getExtras();
					if ( extras != null && extras.containsKey("SEL_ITEM") ) {
						selectedItem = extras.getString("SEL_ITEM");
					}
					if ( extras != null && extras.containsKey("SEL_ITEM_CODE") ) {
						selectedItemCode = extras.getString("SEL_ITEM_CODE");
					}
					reasonText.setText(selectedItem);

				}
				break;
			case addRequestCode:
				if(resultCode == RESULT_OK) {
					// The add screen returning OK switches to edit mode, so showWeek below unlocks
					// the inputs.
					editing = true;
					// The returned rows replace whatever an all-days toggle produced, so both
					// toggles are cleared to match.
					if (allUnavailToggle.isChecked()) {
						allUnavailToggle.setChecked(false);
					}
					if (allAvailToggle.isChecked()) {
						allAvailToggle.setChecked(false);
					}
					selectedRotation = 1;
					// Both maps are replaced wholesale by the add screen's maps. nonWorkingMap is
					// not read back here, and the current per-rotation flags are used for drawing.
					rotationModels = (Map<Integer, ESSAvailWeekModel>)data.getExtras().getSerializable("availDataMap");
					rotationJsonMap = (Map<Integer, String>)data.getExtras().getSerializable("availDataJSONArrayMap");
					// Without a "selectedRotation" extra the view falls back to rotation 1.
					if ( data.getExtras().containsKey("selectedRotation") ) {
						selectedRotation = data.getExtras().getInt("selectedRotation");
					}
					ESSAvailWeekModel model = rotationModels.get(selectedRotation);
					// Rotation buttons are needed only with more than one rotation; otherwise the
					// strip and its divider are removed from view.
					if(rotationCount > 1) {
						buildRotationButtons();
					} else {
						rotationButtonsLayout.removeAllViews();
						rotationButtonsLayout.setVisibility(View.GONE);
						rotationDivider.setVisibility(View.GONE);
					}
					// A rotation without a model has no times, so rebuildRows draws its rows with
					// only the non-working state.
					if(model !=null) {
						HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<Integer, Boolean>();
						showWeek(model, (HashMap<Integer, Boolean>) nonWorkingMap.get(selectedRotation));
					} else{
						rebuildRows(selectedRotation);
					}

					submitButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);

				}
				break;
			case rotationRequestCode :
				if(resultCode == RESULT_OK) {
					// The rotation picker returns the new count as an int under "SEL_ITEM_CODE";
					// when the key is missing, count stays 0 and falls into the shrink branch
					// below.
					int count = 0;
					Bundle extras = data.getExtras();
					if ( extras != null && extras.containsKey("SEL_ITEM_CODE") ) {
						count = extras.getInt("SEL_ITEM_CODE");
					}
					if(rotationCount != count) {
						// Growing the count resets the view to rotation 1 and has syncRotationMaps
						// add working-day maps and null models for the new rotations. For example,
						// going from 2 to 4 adds keys 3 and 4.
						if(count > rotationCount) {
							rotationCount = count;
							rotationsText.setText(String.valueOf(rotationCount));
							selectedRotation = 1;
							if(rotationCount > 1) {
								buildRotationButtons();
							} else {
								rotationButtonsLayout.removeAllViews();
								rotationButtonsLayout.setVisibility(View.GONE);
								rotationDivider.setVisibility(View.GONE);
							}
							// Must follow the rotationCount update, because syncRotationMaps adds
							// and trims keys against the new count.
							syncRotationMaps();
							ESSAvailWeekModel model = rotationModels.get(selectedRotation);
							if(model !=null) {
								HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<Integer, Boolean>();
								showWeek(model, (HashMap<Integer, Boolean>) nonWorkingMap.get(selectedRotation));
							} else{
								rebuildRows(selectedRotation);
							}
						} else {
							// Skips the dialog when the activity is finishing, since showing a
							// dialog for a finishing activity can fail.
							if(!isFinishing()){
								AlertDialog alertDialog = new AlertDialog.Builder(this).create();
								alertDialog.setTitle(getString(R.string.R_1000000000436));
								alertDialog.setMessage(getString(R.string.R_1000000000437));
								alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new WeekCountDialogClick(this, count));
								alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000127), new DetailsDialogDismissClick(this));
								alertDialog.show();
							}
						}
					}
				}
				break;
			}
		} catch(Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Binds the views, reads feature and authorization lookups, works out which week to show from
	 * the intent, sets up the buttons and then starts the load. All failures are logged, and the
	 * screen stays as far as it got.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen holds EditText hour inputs, so the keyboard is kept hidden when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.ess_weekly_availability_details);
		try {
			authorizationMap = (Map<String,String>)ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
			productFeatures = (Map<String,String>)ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			TextView monthText = this.findViewById(R.id.tv_month);
			TextView effDate = this.findViewById(R.id.tv_effdate_hdr);

			weekStartText = this.findViewById(R.id.tv_week_start);
			weekEndText = this.findViewById(R.id.tv_week_end);

			availTable = this.findViewById(R.id.tl_avail);

			ImageButton closeButton = this.findViewById(R.id.btn_home);


			typeText = (TextView) this.findViewById(R.id.tv_type);


			deleteButton = this.findViewById(R.id.btn_del);
			cancelButton = (Button) this.findViewById(R.id.btn_cancel);
			submitButton = (Button) this.findViewById(R.id.btn_submit);
			editButton = (Button) this.findViewById(R.id.btn_edit);
			statusText = this.findViewById(R.id.tv_status);

			titleText = this.findViewById(R.id.tv_title);
			reasonText = this.findViewById(R.id.tv_reason);
			allAvailToggle = findViewById(R.id.all_days_available_toggle);
			allUnavailToggle = (ToggleButton) findViewById(R.id.all_days_unavailable_toggle);

			allAvailLayout = findViewById(R.id.ll_all_avail_week);
			allUnavailLayout = (LinearLayout) findViewById(R.id.ll_all_unavail_week);

			rotationsLayout = findViewById(R.id.ll_no_of_rotations);
			rotationButtonsLayout = (LinearLayout)findViewById(R.id.ll_rotation_buttons);
			rotationDivider = findViewById(R.id.view_rotation);
			rotationsText = (TextView)findViewById(R.id.tv_rotations);
			buttonsRow = (LinearLayout) findViewById(R.id.rl_btn);
			maxDailyHrsInput = findViewById(R.id.maxDailyHrsTv);
			maxWeeklyHrsInput = findViewById(R.id.maxWeeklyHrsTv);
			maxHoursLayout = findViewById(R.id.maxHoursLayout);

			app = (ESSApplication) getApplicationContext();
			// This local map shadows the field of the same name. Here a flag counts as on when its
			// value upper-cases to "Y", so "y" also enables rotation.
			Map productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			empRotationEnabled = productFeatures.containsKey("EMP_AVL_ROTATION") && ((String)productFeatures.get("EMP_AVL_ROTATION")).toUpperCase(Locale.getDefault()).equals("Y");
			staffRotationEnabled= productFeatures.containsKey("STAFF_ROTATION") && ((String)productFeatures.get("STAFF_ROTATION")).toUpperCase(Locale.getDefault()).equals("Y");
			// Rotation names come from the staff rotation lookup only when both rotation features
			// are on; otherwise rotationNames stays empty.
			if(empRotationEnabled && staffRotationEnabled){
				Map<Integer,String> staffRotationMap=ESSDataLookups.getStaffRotaMap();
				rotationNames.putAll(staffRotationMap);
			}

			// Unlike the rotation flags, this check is case-sensitive and needs exactly "Y".
			if(productFeatures.containsKey("ESS_REQUEST_WEEKLY_HRS_CHANGE") && "Y".equals(productFeatures.get("ESS_REQUEST_WEEKLY_HRS_CHANGE"))){
				maxHoursLayout.setVisibility(View.VISIBLE);
			} else {
				maxHoursLayout.setVisibility(View.GONE);
			}
			// Default week is the current one; the branches below may replace it.
			weekDate = new Date();

			Bundle extras = getIntent().getExtras();
			// Opened from a request: the week comes from the shared request response's effective
			// date in yyyyMMdd form. A parse failure or a null response keeps the current date.
			if ( extras != null && extras.containsKey("isRequest") ) {
				fromRequest = true;
				final SimpleDateFormat effDateSkeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
				try {
					if (AppGlobals.requestResponse != null) {
						weekDate = effDateSkeyFormat.parse(AppGlobals.requestResponse.getEffDate());
					}
				} catch (ParseException e) {
					AppLog.error(TAG,e);
				}
			} else if ( extras != null && extras.containsKey("dateskey") ) {
				final SimpleDateFormat effDateSkeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
				try {
					weekDate = effDateSkeyFormat.parse(extras.getString("dateskey"));
				} catch (ParseException e) {
					AppLog.error(TAG, e);
					weekDate = new Date();
				}

			}
			if ( extras != null && extras.containsKey("RequestedOn") ) {
				requestedOn = extras.getString("RequestedOn");
			} else {
				requestedOn = "";
			}
			// update month year control
			SimpleDateFormat avsdf = new SimpleDateFormat("dd, MMM", Locale.getDefault());
			// Header text: day of month and short month name of the first day of the week, in the
			// device locale.
			String weekFromUI = avsdf.format(DateTimeUtils.startOfWeek(weekDate));

			effDate.setText(getString(R.string.R_1000000000374));

			// Submit and cancel stay hidden until edit mode. The buttons row is shown only when
			// one of submit, cancel or delete is visible; at this point delete still has its
			// layout default, and showWeek sets it again after loading.
			submitButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			if(submitButton.getVisibility() == View.VISIBLE || cancelButton.getVisibility() == View.VISIBLE || deleteButton.getVisibility() == View.VISIBLE ){
				buttonsRow.setVisibility(View.VISIBLE);
			} else {
				buttonsRow.setVisibility(View.GONE);
			}
			// set the 'delete' button functionality
			deleteButton.setOnClickListener(new WeekDetailsDeleteClickListener(this));
			cancelButton.setOnClickListener(new WeekAvailResetClickListener(this));
			submitButton.setOnClickListener(new DetailsSubmitClickListener(this));
			// set the 'close' button functionality
			closeButton.setOnClickListener(new CloseClickListener(this));
			rotationsText.setOnClickListener(new RotationClickListener(this));
			// Edit and delete are offered only when the authorization map holds "Y" for the
			// matching resource key.
			if("Y".equals(authorizationMap.get(getString(R.string.ALLOW_ESSAVAIL_EDIT)))) {
				editButton.setVisibility(View.VISIBLE);
				editButton.setOnClickListener(new EditClickListener(this));
			} else {
				editButton.setVisibility(View.GONE);
			}
			if("Y".equals(authorizationMap.get(getString(R.string.ALLOW_ESSAVAIL_DELETE)))) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.GONE);
			}
			monthText.setText(weekFromUI);
			// go get data from server
			loadAvailability();

		} catch(Exception n) {
			AppLog.error(TAG,n);
		}

	}

	/**
	 * Clears the shared request response that onCreate reads, so it does not outlive this screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppGlobals.requestResponse = null;
	}

	/**
	 * Groups server rows into week models keyed by requestedOn plus "_" plus rotationValue, in
	 * first-seen order. For example, base, preferred and on-call rows sharing requestedOn and
	 * rotation 1 become one model. The first row of a group sets the header fields, seven empty
	 * days and the non-working flags, and each row then merges its own times through
	 * applyJsonAvail. Models are copied out only after the whole array is read, so any parse error
	 * returns an empty list.
	 */
	final List<ESSAvailWeekModel> parseWeekModels(String availJSON) {
		Map<String, ESSAvailWeekModel> weekModelMap = new LinkedHashMap<String, ESSAvailWeekModel>();
		List<ESSAvailWeekModel> availWeekModels = new ArrayList<ESSAvailWeekModel>(7);
		try {

			JSONArray jsonArray = new JSONArray(availJSON);
			for (int objCount = 0; objCount < jsonArray.length(); objCount++) {
				JSONObject obj = jsonArray.getJSONObject(objCount);

				String reqOn = obj.getString("requestedOn");
				int rotationValue = obj.getInt("rotationValue");
				// Rows of one request and rotation share this key, so their times land in one
				// model.
				String mapKey = reqOn + "_" + rotationValue;
				ESSAvailWeekModel availWeek;
				if (weekModelMap.get(mapKey) != null) {
					availWeek = weekModelMap.get(mapKey);
				} else {
					availWeek = new ESSAvailWeekModel();
					availWeek.setStatus(obj.getString("reqStatusCd"));
					availWeek.setType(obj.getString("permTempInd"));
					availWeek.setRotationValue(rotationValue);
					availWeek.setRequestedOn(reqOn);
					availWeek.setRequestNo(obj.getInt("requestNo"));
					availWeek.setEffDateSkey(obj.getInt("effDateSkey"));
					availWeek.setEndDateSkey(obj.getInt("endDateSkey"));
					availWeek.setReasonCd(obj.getString("reasonCd"));
					// The hour limits arrive as strings and are parsed as floats; a non-numeric
					// value throws and empties the result.
					availWeek.setMaxDailyHrs(Float.valueOf(obj.getString("maxDailyHrs")));
					availWeek.setMaxWeeklyHrs(Float.valueOf(obj.getString("maxWeeklyHrs")));
					List<ESSAvailDayModel> availDayModels = new ArrayList<ESSAvailDayModel>();
					HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<Integer, Boolean>();
					for (int colCount = 1; colCount <= 7; colCount++) {
						availDayModels.add(new ESSAvailDayModel());
						int nonworkday = 0;
						// Maps display column to week day number starting at WEEK_START and
						// wrapping past 7. With WEEK_START 2, column 1 reads nonWorkDay02, column
						// 6 reads nonWorkDay07 and column 7 wraps to nonWorkDay01. A missing key
						// counts as a working day.
						if (colCount - 1 + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
							nonworkday = colCount - 1 + ESSGlobalData.getInstance().getInt("WEEK_START") - 8 + 1;
						} else {
							nonworkday = colCount + ESSGlobalData.getInstance().getInt("WEEK_START") - 1;
						}
						Boolean nonWorking = false;
						if (obj.has("nonWorkDay0" + nonworkday)) {
							nonWorking = obj.getBoolean("nonWorkDay0" + nonworkday);
						}
						// Stored by display column, not by day number, matching nonWorkingMap
						// keys.
						nonWorkDayMap.put(colCount, nonWorking);
					}
					availWeek.setAvailList(availDayModels);
					availWeek.setNonWorkDayMap(nonWorkDayMap);
				}
				availWeek.setAvailList(applyJsonAvail(availWeek.getAvailList(), obj));
				weekModelMap.put(mapKey, availWeek);
			}
			for(Map.Entry<String, ESSAvailWeekModel> week : weekModelMap.entrySet()){
				availWeekModels.add(week.getValue());
			}
		} catch (Exception jsex) {
			AppLog.error(TAG, jsex);
		}
		return availWeekModels;
	}

	/**
	 * Turns a three-element array [base, preferred, on-call] into one week of seven day models.
	 * The element's position, not its "selAvail" field, picks the type: 0 is base, 1 preferred,
	 * any other on-call. Each inner row flags days with "Y" under keys[i] and carries stTime and
	 * enTime. Returns null on a JSON error.
	 */
	private ESSAvailWeekModel parseWeekModel(String availJSON) {
		ESSAvailWeekModel availWeeks = new ESSAvailWeekModel();
		try {
			ArrayList<ESSAvailDayModel> schedule = new ArrayList<>();

			// Column i of the schedule reads keys[i], so column order follows this array.
			String[] keys = {"tsu", "tmo", "ttu", "twe", "tth", "tfr", "tsa"};
			JSONArray jsonArray = new JSONArray(availJSON);
			for (int objCount = 0; objCount < jsonArray.length(); objCount++) {
				JSONArray arr = jsonArray.getJSONArray(objCount);
				String selAvail = "";
				if (objCount == 0) {
					selAvail = "AV";
				} else {
					if (objCount == 1) {
						selAvail = "PF";
					} else {
						selAvail = "SO";
					}
				}
				for (int colCount = 0; colCount < 7; colCount++) {
					ESSAvailDayModel day = null;
					// The first element creates the seven days; later elements find seven days in
					// place and add to them.
					if (schedule.size() == 7) {
						day = schedule.get(colCount);
					} else {
						day = new ESSAvailDayModel();
					}

					for (int colObjCount = 0; colObjCount < arr.length(); colObjCount++) {
						JSONObject obj = arr.getJSONObject(colObjCount);
						// Example: a base row with every key "Y", stTime "0" and enTime "1440"
						// gives every day a base slot 1 of 0 to 1440 minutes.
						if ("Y".equals(obj.getString(keys[colCount]))) {
							if ("AV".equals(selAvail)) {
								// Slot 1 counts as free when both ends are blank or both null.
								// Otherwise slot 2 is tried, and a third matching row for the same
								// day is dropped.
								if ((CommonUtils.isBlank(day.getBaseAvl1Strt()) && CommonUtils.isBlank(day.getBaseAvl1End()))
										|| (day.getBaseAvl1Strt() == null && day.getBaseAvl1End() == null)) {
									day.setBaseAvl1Strt(obj.getString("stTime"));
									day.setBaseAvl1End(obj.getString("enTime"));
								} else if ((CommonUtils.isBlank(day.getBaseAvl2Strt()) && CommonUtils.isBlank(day.getBaseAvl2End()))
										|| (day.getBaseAvl2Strt() == null && day.getBaseAvl2End() == null)) {
									day.setBaseAvl2Strt(obj.getString("stTime"));
									day.setBaseAvl2End(obj.getString("enTime"));
								}

							} else if ("PF".equals(selAvail)) {
								if ((CommonUtils.isBlank(day.getPrefAvl1Strt()) && CommonUtils.isBlank(day.getPrefAvl1End()))
										|| (day.getPrefAvl1Strt() == null && day.getPrefAvl1End() == null)) {
									day.setPrefAvl1Strt(obj.getString("stTime"));
									day.setPrefAvl1End(obj.getString("enTime"));
								} else if ((CommonUtils.isBlank(day.getPrefAvl2Strt()) && CommonUtils.isBlank(day.getPrefAvl2End()))
										|| (day.getPrefAvl2Strt() == null && day.getPrefAvl2End() == null)) {
									day.setPrefAvl2Strt(obj.getString("stTime"));
									day.setPrefAvl2End(obj.getString("enTime"));
								}

							} else {

								if ((CommonUtils.isBlank(day.getOnCallAvl1Strt()) && CommonUtils.isBlank(day.getOnCallAvl1End()))
										|| (day.getOnCallAvl1Strt() == null && day.getOnCallAvl1End() == null)) {
									day.setOnCallAvl1Strt(obj.getString("stTime"));
									day.setOnCallAvl1End(obj.getString("enTime"));
								} else if ((CommonUtils.isBlank(day.getOnCallAvl2Strt()) && CommonUtils.isBlank(day.getOnCallAvl2End()))
										|| (day.getOnCallAvl2Strt() == null && day.getOnCallAvl2End() == null)) {
									day.setOnCallAvl2Strt(obj.getString("stTime"));
									day.setOnCallAvl2End(obj.getString("enTime"));
								}
							}
						}
					}
					// Puts the updated day back at the same index, keeping the column order.
					if (schedule.size() == 7) {
						schedule.remove(colCount);
						schedule.add(colCount, day);
					} else {
						schedule.add(day);
					}
				}
			}
			availWeeks.setAvailList(schedule);
			return availWeeks;
		} catch (JSONException jsex) {
			AppLog.warn(TAG, jsex);
			return null;
		}
	}

	/**
	 * Builds the posted rows: for each rotation, one row per displayed type (base "BA", preferred
	 * "PR", on-call "OC"), each a flat map converted through JSONObject and Gson into
	 * ESSAvailWeekModelPostDao. Times are minutes from the day models, sent as start plus
	 * duration. Any exception is logged and null is returned.
	 */
	private List<ESSAvailWeekModelPostDao> buildPostList(String statusCode){
		try {
			// Reason order: the code picked in this session, then the loaded reason code, then "".
			String tempReasonCd = "";
			if(!CommonUtils.isBlank(selectedItemCode)){
				tempReasonCd = selectedItemCode;
			}else{
				if (!CommonUtils.isBlank(reasonCode)) {
					tempReasonCd = reasonCode;
				}
			}

			List<ESSAvailWeekModelPostDao> postList = new ArrayList<>();

			// Rotation keys run 1 to rotationCount, and nonWorkingMap needs an entry for each; a
			// missing entry throws inside the loop and the catch returns null.
			for(int i=0; i < rotationCount; i++){
				Map<Integer, Boolean> availDayModels =  nonWorkingMap.get(i+1);
				ESSAvailWeekModel availWeeks = rotationModels.get(i+1);
				Map<String, Object> jsonMap = new HashMap<>(36);
				Map<String,Object> baseJsonMap;
				Map<String,Object> prefJsonMap;
				Map<String,Object> ocJsonMap;

				// basic pattern create week obj stamp with data for BA, PF, OC
				jsonMap.put("effDateSkey", new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.startOfWeek(weekDate)));
				jsonMap.put("endDateSkey", new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfWeek(weekDate)));
				jsonMap.put("permTempInd", typeCode);
				jsonMap.put("basePrefOcInd", "BA");
				jsonMap.put("reasonCd", tempReasonCd);
				jsonMap.put("reqStatusCd", statusCode);
				jsonMap.put("rotationValue",String.valueOf(i+1));
				// As on the add screen, the hour limits go in prefWklyHrs: "maxDailyHrs:8,maxWeeklyHrs:40".
				if(productFeatures.containsKey("ESS_REQUEST_WEEKLY_HRS_CHANGE") && "Y".equals(productFeatures.get("ESS_REQUEST_WEEKLY_HRS_CHANGE"))){
					jsonMap.put("prefWklyHrs", "maxDailyHrs:" + maxDailyHrsInput.getText().toString() + ",maxWeeklyHrs:" + maxWeeklyHrsInput.getText().toString());
				} else {
					// With the hours feature off, the field carries "0" instead of the limits.
					jsonMap.put("prefWklyHrs", "0");
				}
				// Zeroes start and duration for both slots of days 1 to 7, 28 keys in all, so a
				// day without times is still sent with zeros.
				jsonMap.put("prefWklyShifts", "0");
				jsonMap.put("start011", "0");
				jsonMap.put("duration011", "0");
				jsonMap.put("start012", "0");
				jsonMap.put("duration012", "0");

				jsonMap.put("start021", "0");
				jsonMap.put("duration021", "0");
				jsonMap.put("start022", "0");
				jsonMap.put("duration022", "0");

				jsonMap.put("start031", "0");
				jsonMap.put("duration031", "0");
				jsonMap.put("start032", "0");
				jsonMap.put("duration032", "0");

				jsonMap.put("start041", "0");
				jsonMap.put("duration041", "0");
				jsonMap.put("start042", "0");
				jsonMap.put("duration042", "0");

				jsonMap.put("start051", "0");
				jsonMap.put("duration051", "0");
				jsonMap.put("start052", "0");
				jsonMap.put("duration052", "0");

				jsonMap.put("start061", "0");
				jsonMap.put("duration061", "0");
				jsonMap.put("start062", "0");
				jsonMap.put("duration062", "0");
				jsonMap.put("start071", "0");
				jsonMap.put("duration071", "0");
				jsonMap.put("start072", "0");
				jsonMap.put("duration072", "0");

				// dayCount is 0-based here, so day number = dayCount + WEEK_START, wrapping past
				// 7. With WEEK_START 2, dayCount 0 writes nonWorkDay02 and dayCount 6 wraps to
				// nonWorkDay01; the value comes from display column dayCount + 1.
				for (int dayCount = 0; dayCount < availDayModels.size(); dayCount++) {
					int nonworkday = 0;
					if (dayCount + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
						nonworkday = dayCount + ESSGlobalData.getInstance().getInt("WEEK_START") - 8 + 1;
					} else {
						nonworkday = dayCount + ESSGlobalData.getInstance().getInt("WEEK_START");
					}
					jsonMap.put("nonWorkDay0" + nonworkday, availDayModels.get(dayCount+1));
				}
				// Three separate copies share the common fields and zeros; each then takes only
				// its own type's times and indicator.
				baseJsonMap = new HashMap<>(jsonMap);
				prefJsonMap = new HashMap<>(jsonMap);
				prefJsonMap.put("basePrefOcInd", "PR");
				ocJsonMap = new HashMap<>(jsonMap);
				ocJsonMap.put("basePrefOcInd", "OC");

			// A rotation with no model posts only the zeros and non-working flags built above.
			if (availWeeks != null ){
				int size = availWeeks.getCount();
				for (int colCount = 0; colCount < size; colCount++) {

					ESSAvailDayModel availDayModel = availWeeks.getAvailList().get(colCount);

					int day = 0;
					// Same column-to-day mapping as the nonWorkDay keys above, so a day's times
					// and flag use the same number.
					if (colCount + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
						day = colCount + ESSGlobalData.getInstance().getInt("WEEK_START") - 8 + 1;
					} else {
						day = colCount + ESSGlobalData.getInstance().getInt("WEEK_START");
					}
					// Non-working days keep their zero times even if the model still holds times
					// for them.
					if (!availDayModels.get(colCount + 1)) {


						// Each map carries one type, so all three use the same key names.
						String str1ba1 = "start0"+day+"1";
						String dur1ba1 = "duration0"+day+"1";
						String str1ba2 = "start0"+day+"2";
						String dur1ba2 = "duration0"+day+"2";

						// Example: base slot 1 of "480" to "1020" on day 3 gives start031 = 480
						// and duration031 = 540. A non-numeric time throws and ends with a null
						// list.
						if (!CommonUtils.isBlank(availDayModel.getBaseAvl1Strt())) {
							baseJsonMap.put(str1ba1, Integer.parseInt(availDayModel.getBaseAvl1Strt()));
							baseJsonMap.put(dur1ba1, Integer.parseInt(availDayModel.getBaseAvl1End()) - Integer.parseInt(availDayModel.getBaseAvl1Strt()));
						}
						if (!CommonUtils.isBlank(availDayModel.getBaseAvl2Strt())) {
							baseJsonMap.put(str1ba2,Integer.parseInt(availDayModel.getBaseAvl2Strt()));
							baseJsonMap.put(dur1ba2, Integer.parseInt(availDayModel.getBaseAvl2End()) - Integer.parseInt(availDayModel.getBaseAvl2Strt()));
						}

						String str1pf1 = "start0"+day+"1";
						String dur1pf1 = "duration0"+day+"1";
						String str1pf2 = "start0"+day+"2";
						String dur1pf2 = "duration0"+day+"2";

						if (!CommonUtils.isBlank(availDayModel.getPrefAvl1Strt())) {
							prefJsonMap.put(str1pf1,Integer.parseInt(availDayModel.getPrefAvl1Strt()));
							prefJsonMap.put(dur1pf1, Integer.parseInt(availDayModel.getPrefAvl1End()) - Integer.parseInt(availDayModel.getPrefAvl1Strt()));
						}
						if (!CommonUtils.isBlank(availDayModel.getPrefAvl2Strt())) {
							prefJsonMap.put(str1pf2,Integer.parseInt(availDayModel.getPrefAvl2Strt()));
							prefJsonMap.put(dur1pf2, Integer.parseInt(availDayModel.getPrefAvl2End()) - Integer.parseInt(availDayModel.getPrefAvl2Strt()));
						}

						String str1oc1 = "start0"+day+"1";
						String dur1oc1 = "duration0"+day+"1";
						String str1oc2 = "start0"+day+"2";
						String dur1oc2 = "duration0"+day+"2";

						if (!CommonUtils.isBlank(availDayModel.getOnCallAvl1Strt())) {
							ocJsonMap.put(str1oc1,Integer.parseInt(availDayModel.getOnCallAvl1Strt()));
							ocJsonMap.put(dur1oc1,Integer.parseInt(availDayModel.getOnCallAvl1End()) - Integer.parseInt(availDayModel.getOnCallAvl1Strt()));
						}
						if (!CommonUtils.isBlank(availDayModel.getOnCallAvl2Strt())) {
							ocJsonMap.put(str1oc2,Integer.parseInt(availDayModel.getOnCallAvl2Strt()));
							ocJsonMap.put(dur1oc2,Integer.parseInt(availDayModel.getOnCallAvl2End()) - Integer.parseInt(availDayModel.getOnCallAvl2Strt()));
						}

					}
				}
			}

				// Going through JSONObject and Gson copies the map entries into DAO fields with
				// the same names.
				JSONObject baseJson = new JSONObject(baseJsonMap);
				JSONObject prefJson = new JSONObject(prefJsonMap);
				JSONObject ocJson = new JSONObject(ocJsonMap);

				Gson gson = new Gson();
				// A type is posted only when its DISPLAY flag is set; with all three set and two
				// rotations the list holds six rows.
				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
					postList.add(gson.fromJson(baseJson.toString(), ESSAvailWeekModelPostDao.class));
				}
				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
					postList.add(gson.fromJson(prefJson.toString(), ESSAvailWeekModelPostDao.class));
				}
				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
					postList.add(gson.fromJson(ocJson.toString(), ESSAvailWeekModelPostDao.class));
				}
			}
			return postList;
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
		return null;
	}

	/**
	 * Appends one base row marking every day with 0 to 1440 minutes, the whole day. baseAvailJson
	 * must already exist, as buildDefaultAvailability makes sure.
	 */
	private void addDefaultBaseAvail() throws JSONException {
		String weekDefault = "{\"selAvail\":\"BA\",\"tsu\":\"Y\",\"tmo\":\"Y\",\"ttu\":\"Y\",\"twe\":\"Y\",\"tth\":\"Y\",\"tfr\":\"Y\",\"tsa\":\"Y\",\"stTime\":\"0\",\"enTime\":\"1440\" }";

		JSONObject obj = new JSONObject(weekDefault);
		baseAvailJson.put(obj);
	}

	/**
	 * Preferred counterpart of addDefaultBaseAvail: every day, 0 to 1440 minutes.
	 */
	private void addDefaultPrefAvail() throws JSONException {
		String weekDefault = "{\"selAvail\":\"PR\",\"tsu\":\"Y\",\"tmo\":\"Y\",\"ttu\":\"Y\",\"twe\":\"Y\",\"tth\":\"Y\",\"tfr\":\"Y\",\"tsa\":\"Y\",\"stTime\":\"0\",\"enTime\":\"1440\" }";
		JSONObject obj = new JSONObject(weekDefault);
		prefAvailJson.put(obj);
	}

	/**
	 * All days "N" with blank times, so parseWeekModel assigns nothing and the days draw as empty.
	 */
	private void addEmptyBaseAvail() throws JSONException {
		String weekDefault = "{\"selAvail\":\"BA\",\"tsu\":\"N\"," +
				"\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",\"tth\":\"N\"," +
				"\"tfr\":\"N\",\"tsa\":\"N\",\"stTime\":\"\"," +
				"\"enTime\":\"\" }";
		JSONObject obj = new JSONObject(weekDefault);
		baseAvailJson.put(obj);

	}
	/**
	 * Preferred counterpart of addEmptyBaseAvail.
	 */
	private void addEmptyPrefAvail() throws JSONException {
		String weekDefault = "{\"selAvail\":\"PR\",\"tsu\":\"N\"," +
				"\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",\"tth\":\"N\"," +
				"\"tfr\":\"N\",\"tsa\":\"N\",\"stTime\":\"\"," +
				"\"enTime\":\"\" }";
		JSONObject obj = new JSONObject(weekDefault);
		prefAvailJson.put(obj);

	}

	/**
	 * On-call is always added empty by buildDefaultAvailability, whichever toggle was used.
	 */
	private void addEmptyOnCallAvail() throws JSONException {

		String weekDefault = "{\"selAvail\":\"OC\",\"tsu\":\"N\"," +
				"\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",\"tth\":\"N\"," +
				"\"tfr\":\"N\",\"tsa\":\"N\",\"stTime\":\"\"," +
				"\"enTime\":\"\" }";
		JSONObject obj = new JSONObject(weekDefault);
		onCallAvailJson.put(obj);

	}
	/**
	 * Rebuilds the rotation selector as rows of eight weighted buttons, one per rotation. Labels
	 * are looked up in rotationNames by button number, and tags are the rotation-name keys in
	 * sorted order. rotationNames must hold at least rotationCount entries, or the key lookup
	 * throws.
	 */
	final void buildRotationButtons(){
		rotationButtonsLayout.setVisibility(View.VISIBLE);
		rotationDivider.setVisibility(View.VISIBLE);
		rotationButtonsLayout.removeAllViews();
		LinearLayout buttonRow = null;
		// Ceiling of rotationCount / 8. For example, 10 rotations give 2 rows: 8 buttons and then
		// 2.
		int rowCount = rotationCount % 8 == 0 ? (rotationCount / 8) : (rotationCount / 8) + 1;
		Button[][] rotationButtons = new Button[rowCount][8];
		int buttonCount = 1;
		for(int row=0; row<rowCount; row++){
			// buttonCount is 1, 9, 17 and so on at the start of each row, so this adds one
			// LinearLayout per row.
			if(buttonCount % 8 == 1){
				buttonRow = new LinearLayout(this);
				buttonRow.setWeightSum(8);
				rotationButtonsLayout.addView(buttonRow);
			}
			for (int col = 0; col < 8; col++) {
				rotationButtons[row][col] = new Button(this);
				LinearLayout.LayoutParams paramsTwo = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
				paramsTwo.weight = 1;
				rotationButtons[row][col].setLayoutParams(paramsTwo);
				rotationButtons[row][col].setBackground(null);
				// The last column, or the last rotation's button, gets the closed box;
				// the others get the three-sided outline.
				if (col == 7 || buttonCount == rotationCount) {
					rotationButtons[row][col].setBackgroundResource(R.drawable.ess_square_box);
				} else {
					rotationButtons[row][col].setBackgroundResource(R.drawable.ess_three_side_square_box);
				}
				rotationButtons[row][col].setText(String.valueOf(rotationNames.get(buttonCount)));
				rotationButtons[row][col].setTextColor(Color.GRAY);
				List<Integer> rotationNameKeys = new ArrayList<Integer>(rotationNames.keySet());
				// Tag is the buttonCount-th key in ascending order, which selectButton later reads
				// as the button's position.
				int key = rotationNameKeys.get(buttonCount-1);
				rotationButtons[row][col].setTag(key);
				// The highlight is applied while the button is built, so the current rotation
				// shows selected after each rebuild.
				if(buttonCount == selectedRotation){
					selectButton(rotationButtons[row][col]);
				}
				rotationButtons[row][col].setOnClickListener(new WeekAvailDayClickListener(this));
				if(buttonRow != null){
					buttonRow.addView(rotationButtons[row][col]);
				}
				buttonCount = buttonCount + 1;
				// Stops in the middle of the last row, so no empty buttons are added past
				// rotationCount.
				if(buttonCount > rotationCount) break;
			}
		}
	}

	/**
	 * Keeps rotation keys 1 to rotationCount in all three maps. A rotation missing from
	 * nonWorkingMap gets seven working-day flags and null model and JSON, and keys above the count
	 * are dropped from every map.
	 */
	final void syncRotationMaps(){
		for(int i = 1; i <= rotationCount; i++){
			Map<Integer, Boolean> nonWorkingDayMap = new HashMap<Integer, Boolean>();
			if(!nonWorkingMap.containsKey(i)) {
				for (int j = 1; j <= 7; j++) {
					nonWorkingDayMap.put(j, false);
				}
				nonWorkingMap.put(i, nonWorkingDayMap);
				rotationModels.put(i, null);
				rotationJsonMap.put(i, null);
			}
		}
		// Iterates a copy so entries can be removed from rotationModels without breaking the loop.
		Map<Integer, ESSAvailWeekModel> rotModelsTemp = new HashMap<Integer, ESSAvailWeekModel>(rotationModels);
		for (Map.Entry<Integer, ESSAvailWeekModel> entry :  rotModelsTemp.entrySet()) {
			if(entry.getKey() > rotationCount){
				rotationModels.remove(entry.getKey());
				rotationJsonMap.remove(entry.getKey());
				nonWorkingMap.remove(entry.getKey());
			}
		}
	}

	/**
	 * From a request, it goes back and finishes. Otherwise it finishes and adds a new
	 * AvailMonthFragment in the content frame.
	 */
	final void goBack() {
		if ( fromRequest ) {
			this.onBackPressed();
			this.finish();
		} else {
			AvailMonthFragment availMonthFragment = new AvailMonthFragment();
			this.finish();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content,availMonthFragment).commit();
		}
	}

	/**
	 * Blocks submission when there are no rotations, or when a rotation has a working day but no
	 * model. Otherwise it posts with status "R". An empty nonWorkingMap skips the per-rotation
	 * check.
	 */
	final void validateAndSubmit() {
		try {
			if(CollectionUtil.isEmptyMap(rotationModels)){
				showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000407));
			} else if(!CollectionUtil.isEmptyMap(nonWorkingMap) && !CollectionUtil.isEmptyMap(rotationModels)) {
				boolean isValid = true;
				// The bound is the map size, which counts the null-model entries that
				// syncRotationMaps adds.
				for(int index = 1; index <= rotationModels.size(); index++ ){
					Map<Integer, Boolean> availDayModels =  nonWorkingMap.get(index);
					ESSAvailWeekModel availWeeks = rotationModels.get(index);
					boolean isAllDaysChecked = true;
					// isAllDaysChecked stays true only if every flag is true, so a rotation marked
					// wholly non-working may be submitted without a model.
					for (Map.Entry<Integer, Boolean> entry : availDayModels.entrySet()) {
						if(entry.getValue() == false){
							isAllDaysChecked = entry.getValue();
							break;
						}
					}
					String title = getResources().getString(R.string.R_1000000000417);
					if (rotationCount > 1) {
						// With several rotations the title names the failing one, e.g. the
						// rotation label followed by " 2".
						title = new MessageFormat(getResources().getString(R.string.R_1000000000418), Locale.getDefault()).format(new Object[]{getString(R.string.R_1000000000416) + " " + index});
					}
					if (!isAllDaysChecked && availWeeks == null){
						showAlert(title, getString(R.string.R_1000000000407));
						isValid = false;
						break;
					}

				}
				if(isValid) this.submitRequest("R");
			} else {
				this.submitRequest("R");
			}
		}
		catch(Exception e){
			AppLog.error(TAG,e);
		}
	}

	/**
	 * Opens the add or edit screen with the current per-rotation maps, the rotation count and the
	 * shown rotation; its result returns under addRequestCode. The JSON map is attached only when
	 * non-empty.
	 */
	final void startAddRows() {
		final Intent iAdd = new Intent(this, ESSAddAvailActions.class);
		iAdd.putExtra("OP", "ADDROW");
		iAdd.putExtra("availDataMap", (Serializable) rotationModels);
		iAdd.putExtra("nonWorkingMap", (Serializable) nonWorkingMap);
		if(rotationJsonMap != null && rotationJsonMap.size() > 0) {
			iAdd.putExtra("availDataJSONArrayMap", (Serializable) rotationJsonMap);
		}
		iAdd.putExtra("rotationValue", rotationCount);
		iAdd.putExtra("selectedRotation", selectedRotation);
		iAdd.putExtra("isEdit", true);
		this.startActivityForResult(iAdd, addRequestCode);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Posts the rows from buildPostList with the given status, and WeekDetailsSaveCallback handles
	 * the reply. The parameter shadows the statusCode field, and a null list from buildPostList is
	 * passed on as is.
	 */
	public void submitRequest( String statusCode ) {
		try {

			ApiUtils.createRxService(RequestService.class,
							RwsNetUtil.getRwsUrl(this), this)
					.editAvailability(this.buildPostList(statusCode))
					.execute(this, new WeekDetailsSaveCallback(this));
		} catch(Exception e) {
			AppLog.error(TAG,e);
		}

	}

	/**
	 * Deletes by requestNo, which applyResponse takes from rotation 1; before a load it is "".
	 */
	public void deleteRequest() {
		try {
			ApiUtils.createRxService(RequestService.class,
							RwsNetUtil.getRwsUrl(this), this)
					.deleteAvailability(requestNo)
					.execute(this, new DetailsJsonCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG,e);
		}

	}

	/**
	 * Fetches availability between the week's start and end keys in yyyyMMdd form. The callback
	 * also gets both Date bounds, which applyResponse uses for the header dates and the rotation
	 * offset.
	 */
	public void loadAvailability() {

		try {
			Date startOfWeek = DateTimeUtils.startOfWeek(weekDate);
			Date endOfWeek = DateTimeUtils.endOfWeek(weekDate);

			effDateKey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startOfWeek);
			String endDateKey = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endOfWeek);

			ApiUtils.createRxService(RequestService.class,
							RwsNetUtil.getRwsUrl(this), this)
					.fetchAvailability(effDateKey, endDateKey)
					.execute(this, new WeekDetailsLoadCallback(this, startOfWeek, endOfWeek));
		} catch(Exception e) {
			AppLog.error(TAG,e);
		}
	}


	/**
	 * One-button alert whose OK goes to WeekDetailsDismissListener; skipped while finishing.
	 */
	final void showMessage(final String title, final String message) {
		try {
			if(!isFinishing()) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new WeekDetailsDismissListener(this));
				alertDialog.show();
			}
		} catch(Exception e) {
			AppLog.error(TAG,e);
		}
	}


	/**
	 * Draws the header and one row per week day name with no times, only the non-working
	 * backgrounds and toggle state of the given rotation. It is used when a rotation has no model.
	 * Row tags here are 0-based column indices.
	 */
	final void rebuildRows(int availRotation) {
		try{
			String[] dayOfWeekNames = DateTimeUtils.getWeekDayNames(this);
			LayoutInflater layoutInflater = this.getLayoutInflater();
			availTable.removeAllViews();
			LinearLayout hr = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row_header, null, false);
			HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<Integer, Boolean>();
			// May be null for an unknown rotation; the rows then keep their inflated backgrounds
			// and unchecked toggles.
			Map<Integer, Boolean> availDayModels =  nonWorkingMap.get(availRotation);
			if(ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY"))
				hr.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
			else
				hr.findViewById(R.id.hdr_base).setVisibility(View.GONE);

			if(ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY"))
				hr.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
			else
				hr.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);

			if(ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY"))
				hr.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
			else
				hr.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);

			availTable.addView(hr);
			for( int i = 0; i < dayOfWeekNames.length; i++) {

				LinearLayout lRow = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row, null, false);


				LinearLayout baseLayout1 = null;
				LinearLayout baseLayout2 = null;
				View baseStatus = null;

				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
					baseLayout1 = lRow.findViewById(R.id.ll_base_1);
					baseLayout2 = lRow.findViewById(R.id.ll_base_2);
					baseStatus = lRow.findViewById(R.id.ll_base);

				} else {
					lRow.findViewById(R.id.ll_base_1).setVisibility(View.GONE);
					lRow.findViewById(R.id.ll_base_2).setVisibility(View.GONE);
					lRow.findViewById(R.id.ll_base).setVisibility(View.GONE);
				}

				LinearLayout preferredLayout1 = null;
				LinearLayout preferredLayout2 = null;
				LinearLayout preferredStatus = null;

				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
					preferredLayout1 = lRow.findViewById(R.id.ll_pref_1);
					preferredLayout2 = lRow.findViewById(R.id.ll_pref_2);
					preferredStatus = lRow.findViewById(R.id.ll_pref);

				} else {
					lRow.findViewById(R.id.ll_pref_1).setVisibility(View.GONE);
					lRow.findViewById(R.id.ll_pref_2).setVisibility(View.GONE);
					lRow.findViewById(R.id.ll_pref).setVisibility(View.GONE);
				}

				LinearLayout oncallLayout1 = null;
				LinearLayout oncallLayout2 = null;
				LinearLayout onCallStatus = null;

				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
					oncallLayout1 = lRow.findViewById(R.id.ll_oncall_1);
					oncallLayout2 = lRow.findViewById(R.id.ll_oncall_2);
					onCallStatus = lRow.findViewById(R.id.ll_oncall);
				} else {
					lRow.findViewById(R.id.ll_oncall_1).setVisibility(View.GONE);
					lRow.findViewById(R.id.ll_oncall_2).setVisibility(View.GONE);
					lRow.findViewById(R.id.ll_oncall).setVisibility(View.GONE);
				}

				TextView lblDay = lRow.findViewById(R.id.tv_day);
				TextView baseStatus1 = null;
				TextView baseStatus2 = null;

				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
					baseStatus1 = lRow.findViewById(R.id.tv_base_1);
					baseStatus2 = lRow.findViewById(R.id.tv_base_2);
					if(availDayModels != null) {
						// The map is keyed by 1-based column, hence i + 1.
						if (availDayModels.get(i + 1)) {
							lRow.findViewById(R.id.ll_base_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
							lRow.findViewById(R.id.ll_base_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
						} else {
							lRow.findViewById(R.id.ll_base_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
							lRow.findViewById(R.id.ll_base_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));

						}
					}
				} else {
					lRow.findViewById(R.id.tv_base_1).setVisibility(View.GONE);
					lRow.findViewById(R.id.tv_base_2).setVisibility(View.GONE);
				}

				TextView preferredStatus1 = null;
				TextView preferredStatus2 = null;

				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
					preferredStatus1 = lRow.findViewById(R.id.tv_pref_1);
					preferredStatus2 = lRow.findViewById(R.id.tv_pref_2);
					if(availDayModels != null) {
						if (availDayModels.get(i + 1)) {

							lRow.findViewById(R.id.ll_pref_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
							lRow.findViewById(R.id.ll_pref_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
						} else {

							lRow.findViewById(R.id.ll_pref_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
							lRow.findViewById(R.id.ll_pref_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));

						}
					}
				} else {
					lRow.findViewById(R.id.tv_pref_1).setVisibility(View.GONE);
					lRow.findViewById(R.id.tv_pref_2).setVisibility(View.GONE);
				}

				TextView oncallStatus1 = null;
				TextView oncallStatus2 = null;

				if(ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
					oncallStatus1 = lRow.findViewById(R.id.tv_oncall_1);
					oncallStatus2 = lRow.findViewById(R.id.tv_oncall_2);
					if(availDayModels != null) {
						if (availDayModels.get(i + 1)) {
							lRow.findViewById(R.id.ll_oncall_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
							lRow.findViewById(R.id.ll_oncall_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
						} else {
							lRow.findViewById(R.id.ll_oncall_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
							lRow.findViewById(R.id.ll_oncall_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));

						}
					}
				} else {
					lRow.findViewById(R.id.tv_oncall_1).setVisibility(View.GONE);
					lRow.findViewById(R.id.tv_oncall_2).setVisibility(View.GONE);
				}

				lblDay.setText(dayOfWeekNames[i]);
				lRow.setTag(i);


				ToggleButton nonWorkingDay = lRow.findViewById(R.id.non_working_toggle);
				if(availDayModels != null) {
					nonWorkingDay.setChecked(availDayModels.get(i + 1));
				}
				// The listener gets this same map object, so its changes show up in nonWorkingMap.
				nonWorkingDay.setOnClickListener(new WeekDetailsToggleClick(this, availDayModels, lRow));

				final ToggleButton nonWorkButton = nonWorkingDay;
				lRow.setOnClickListener(new WeekDetailsUncheckedClick(this, nonWorkButton));
				availTable.addView(lRow);

				// One-pixel light gray divider under each day row.
				View divider = new View(this);
				ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				divider.setLayoutParams(dividerParams);
				divider.setBackgroundColor(Color.LTGRAY);
				availTable.addView(divider);
			}

		}
		catch(Exception e){
			AppLog.error(TAG,e);
		}
	}

	// Entry points used by the load callback and the all-days toggles
	static void onAvailabilityLoaded(ESSWeekAvailDetialsActivity activity, Date startDate, Date endDate) {
		// Passes the week bounds computed in loadAvailability to the private applyResponse.
		activity.applyResponse(startDate, endDate);
	}

	static void applyAllDaysToggle(ESSWeekAvailDetialsActivity activity, boolean available) {
		// true fills base and preferred with whole-day slots for the shown rotation; false clears
		// them.
		activity.buildDefaultAvailability(available);
	}

	/**
	 * Chooses which loaded weeks become the rotations, fills header text, status, reason, type and
	 * hours, and draws the rotation matching the shown week. Each empty outcome shows an alert and
	 * stops.
	 */
	private void applyResponse( Date startDate, Date endDate ) {
		try {
			// No weeks at all: a non-cancelable alert, so only its button, DetailsLeaveDialogYes,
			// closes it.
			if(availWeeks == null || availWeeks.size() <= 0){
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(getString(R.string.R_1000000000417));
				alertDialog.setMessage(getString(R.string.R_1000000000430));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DetailsLeaveDialogYes(this));
				alertDialog.show();
				alertDialog.setCancelable(false);
				return;
			}
			// Without requestedOn, the first approved permanent week seeds rotationModels. A later
			// approved permanent row with a newer effDateSkey replaces the stored rotations; others
			// add their rotation only when their effDateSkey equals the stored first model's. An
			// approved temporary week is stored and ends the scan.
			if(CommonUtils.isBlank(requestedOn)) {
				ESSAvailWeekModel pAvailWeek = null;

				for (int i = 0; i < availWeeks.size(); i++) {
					ESSAvailWeekModel availWeek = availWeeks.get(i);
					if (availWeek.getType().equals("P") && availWeek.getStatus().equals("A")) {
						if (pAvailWeek != null) {
							if (pAvailWeek.getEffDateSkey() < availWeek.getEffDateSkey()) {
								pAvailWeek = availWeek;
								rotationModels.clear();
								rotationModels.put(availWeek.getRotationValue(), availWeek);
							} else if (rotationModels != null && rotationModels.size() > 0) {
								// Every stored model shares one effDateSkey at this point, so any
								// element serves for the comparison.
								if (((ESSAvailWeekModel) rotationModels.values().toArray()[0]).getEffDateSkey() == availWeek.getEffDateSkey())
									rotationModels.put(availWeek.getRotationValue(), availWeek);
							}
						} else {
							pAvailWeek = availWeek;
							rotationModels.put(availWeek.getRotationValue(), availWeek);
						}
					} else if (availWeek.getType().equals("T") && availWeek.getStatus().equals("A")) {
						// An approved temporary week overrides the same rotation key and ends the
						// scan.
						rotationModels.put(availWeek.getRotationValue(), availWeek);
						break;
					}
				}
				if (CollectionUtil.isEmptyMap(rotationModels)) {
					if (!isFinishing()) {
						AlertDialog alertDialog = new AlertDialog.Builder(this).create();
						alertDialog.setTitle(getString(R.string.R_1000000000417));
						alertDialog.setMessage(getString(R.string.R_1000000000430));
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DetailsLeaveDialogOk(this));
						alertDialog.show();
					}
				}
			} else {
				// Request path: every row from the matching request is kept by rotation, and later
				// rows replace earlier ones with the same rotation.
				for (int i = 0; i < availWeeks.size(); i++) {
					ESSAvailWeekModel availWeek = availWeeks.get(i);
					if (availWeek.getRequestedOn().equals(requestedOn)) {
						rotationModels.put(availWeek.getRotationValue(), availWeek);
					}
				}
			}
			// No rotation selected: a blocking alert and no drawing.
			if(rotationModels == null || rotationModels.size() <= 0){
				if(!isFinishing()) {
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setTitle(getString(R.string.R_1000000000417));
					alertDialog.setMessage(getString(R.string.R_1000000000430));
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DetailsLeaveDialogConfirm(this));
					alertDialog.show();
					alertDialog.setCancelable(false);
				}
				return;
			}
			// The count is the number of stored rotations, and the view starts from rotation 1.
			rotationCount = rotationModels.size();
			ESSAvailWeekModel availWeek = rotationModels.get(1);

			for (Map.Entry<Integer, ESSAvailWeekModel> entry :  rotationModels.entrySet()) {
				ESSAvailWeekModel week = entry.getValue();
				// The flags are copied, so toggling days edits nonWorkingMap and leaves the loaded
				// models unchanged.
				HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<Integer, Boolean>(week.getNonWorkDayMap());
				nonWorkingMap.put(week.getRotationValue(), nonWorkDayMap);
			}

			HashMap<Integer, Boolean> nonWorkDayMap = (HashMap<Integer, Boolean>)nonWorkingMap.get(1);

			// Without a rotation 1 the maps are filled but nothing is drawn.
			if(availWeek == null){
				return;
			}
			String effDateStr = ""+availWeek.getEffDateSkey();
			String endateStr = ""+availWeek.getEndDateSkey();
			this.reasonCode = availWeek.getReasonCd();
			this.statusCode = availWeek.getStatus();
			this.typeCode = availWeek.getType();
			this.requestNo = String.valueOf(availWeek.getRequestNo());
			if (startDate != null) {
				try {
					// For a request, the header shows the request's own effective and end dates;
					// otherwise it shows the fetched week's bounds.
					if(!CommonUtils.isBlank(requestedOn)) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
						Date requestStart = sdf.parse(effDateStr);
						Date requestEnd = sdf.parse(endateStr);
						weekStartText.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(requestStart));
						weekEndText.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(requestEnd));
					} else {
						weekStartText.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(startDate));
						weekEndText.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(endDate));
					}
				} catch(Exception e) {
					AppLog.error(TAG,e);
				}
			}

			try {
				// Each known status code maps to a label; any other code leaves the status text
				// unchanged.
				if ( "A".equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000258));
				else if ( "P"
						.equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000425));
				else if ( "R".equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000429));
				else if ( "O".equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000428));
				else if ( "C".equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000426));
				else if ( "E".equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000427));
				else if ( "D".equals(statusCode) ) statusText.setText(getString(R.string.R_1000000000257));


				if (!CommonUtils.isBlank(reasonCode)) {
					reasonText.setText(ESSDataLookups.getAvailabilityDenialReason(reasonCode));
				}

				if(productFeatures.containsKey("ESS_REQUEST_WEEKLY_HRS_CHANGE") && "Y".equals(productFeatures.get("ESS_REQUEST_WEEKLY_HRS_CHANGE"))){
					maxDailyHrsInput.setText(String.valueOf(availWeek.getMaxDailyHrs()));
					maxWeeklyHrsInput.setText(String.valueOf(availWeek.getMaxWeeklyHrs()));
				}

				// When typeCode equals the string in R.string.R_1000000000204, the rotation count
				// row may show, read-only here, without the picker arrow.
				if (getString(R.string.R_1000000000204).equals(typeCode) ) {
					typeText.setText(getString(R.string.R_1000000000372));
					if(empRotationEnabled && staffRotationEnabled && rotationNames!=null) {
						rotationsLayout.setVisibility(View.VISIBLE);
						rotationsText.setClickable(false);
						rotationsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						rotationsText.setText(String.valueOf(rotationCount));
						if(rotationCount > 1) {
							// Picks the rotation for the shown week from whole weeks since the
							// model's effective date. Example: 21 days and 2 rotations give 21/7 +
							// 1 = 4, and 4 % 2 = 0, so rotation 2. Rounding absorbs a daylight
							// saving hour in the millisecond difference.
							Date resDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(availWeek.getEffDateSkey()));
							long diffInMillies = startDate.getTime() - resDate.getTime();
							long diffInDays = Math.round(diffInMillies / (double) TimeUnit.DAYS.toMillis(1));
							diffInDays = (diffInDays/7)+1;
							if(diffInDays%rotationCount == 0){
								selectedRotation = rotationCount;
							} else{
								selectedRotation = (int)diffInDays%rotationCount;
							}
							// Switches the drawn model and flags to the computed rotation before
							// the buttons are rebuilt.
							availWeek = rotationModels.get(selectedRotation);
							nonWorkDayMap = new HashMap<Integer, Boolean>();
							nonWorkDayMap = (HashMap<Integer, Boolean>)nonWorkingMap.get(selectedRotation);
							buildRotationButtons();
						} else {
							rotationButtonsLayout.removeAllViews();
							rotationButtonsLayout.setVisibility(View.GONE);
							rotationDivider.setVisibility(View.GONE);
						}
					} else {
						rotationsLayout.setVisibility(View.GONE);
					}
				} else if ( getString(R.string.R_1000000000205).equals(typeCode) ) {
					typeText.setText(getString(R.string.R_1000000000373));
					rotationsLayout.setVisibility(View.GONE);
				} else {
					// An unknown type is only logged; the week is still drawn.
					AppLog.error(TAG,"Un-implemented type :"+availWeek.getType());
				}

				this.showWeek(availWeek, nonWorkDayMap);

			}
			catch(Exception e){
				AppLog.error(TAG,e);
			}
		} catch(Exception n) {
			AppLog.error(TAG,n);
		}
	}

	/**
	 * Turns a day number 1 to 7 into its localized name string; any other number gives "".
	 */
	private String dayName(int day){
		switch(day){
			case 1:
				return getString(R.string.R_1000000000079);
			case 2:
				return getString(R.string.R_1000000000080);
			case 3:
				return getString(R.string.R_1000000000081);
			case 4:
				return getString(R.string.R_1000000000082);
			case 5:
				return getString(R.string.R_1000000000083);
			case 6:
				return getString(R.string.R_1000000000084);
			case 7:
				return getString(R.string.R_1000000000085);
		}
		return "";
	}

	/**
	 * Builds the three-element [base, preferred, on-call] array that parseWeekModel expects,
	 * stores the parsed model and the JSON text under selectedRotation, and redraws with that
	 * rotation's flags. The order of the three puts matters, because parseWeekModel takes each
	 * type from its position.
	 */
	private void buildDefaultAvailability(boolean available) {
		try {
			JSONArray jsonArray = new JSONArray();
			baseAvailJson = new JSONArray();
			if (available) {
				addDefaultBaseAvail();
			} else {
				addEmptyBaseAvail();
			}
			jsonArray.put(baseAvailJson);
			prefAvailJson = new JSONArray();
			if (available) {
				addDefaultPrefAvail();
			} else {
				addEmptyPrefAvail();
			}
			jsonArray.put(prefAvailJson);
			onCallAvailJson = new JSONArray();
			addEmptyOnCallAvail();
			jsonArray.put(onCallAvailJson);
			if (jsonArray.length() > 0) {
				ESSAvailWeekModel week = parseWeekModel(jsonArray.toString());
				rotationModels.put(selectedRotation, week);
				rotationJsonMap.put(selectedRotation, jsonArray.toString());
				HashMap<Integer, Boolean> nonWorkDayMap = (HashMap<Integer, Boolean>) nonWorkingMap.get(selectedRotation);
				showWeek(week, nonWorkDayMap);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Merges one server row's times into the seven day models, picking the slot type from
	 * basePrefOcInd. A slot is set only when its duration is positive, with end = start +
	 * duration; e.g. start 540 and duration 480 give "540" to "1020". A missing key is logged and
	 * the partly updated list is returned.
	 */
	public List<ESSAvailDayModel> applyJsonAvail(List<ESSAvailDayModel> schedule, JSONObject obj) {
		try {
			String ocInd = obj.getString("basePrefOcInd");
			for (int colCount = 1; colCount <= 7; colCount++) {
				int day = 0;
				ESSAvailDayModel availDayModel = schedule.get(colCount - 1);
				// Same column-to-day mapping as parseWeekModels: with WEEK_START 2, column 1 reads
				// day 2 and column 7 wraps to day 1.
				if (colCount - 1 + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
					day = colCount + ESSGlobalData.getInstance().getInt("WEEK_START") - 8;
				} else {
					day = colCount + ESSGlobalData.getInstance().getInt("WEEK_START") - 1;
				}
				if ("BA".equals(ocInd)) {
					int start1 = obj.getInt("start0"+day+"1");
					int start2 = obj.getInt("start0"+day+"2");
					int dur1 = obj.getInt("duration0"+day+"1");
					int dur2 = obj.getInt("duration0"+day+"2");
					if (dur1 > 0) {
						availDayModel.setBaseAvl1Strt(String.valueOf(start1));
						availDayModel.setBaseAvl1End(String.valueOf(start1 + dur1));
					}
					if (dur2 > 0) {
						availDayModel.setBaseAvl2Strt(String.valueOf(start2));
						availDayModel.setBaseAvl2End(String.valueOf(start2 + dur2));
					}
				} else if ("PR".equals(ocInd)) {
					int start1 = obj.getInt("start0"+day+"1");
					int start2 = obj.getInt("start0"+day+"2");
					int dur1 = obj.getInt("duration0"+day+"1");
					int dur2 = obj.getInt("duration0"+day+"2");
					if (dur1 > 0) {
						availDayModel.setPrefAvl1Strt(String.valueOf(start1));
						availDayModel.setPrefAvl1End(String.valueOf(start1 + dur1));
					}
					if (dur2 > 0) {
						availDayModel.setPrefAvl2Strt(String.valueOf(start2));
						availDayModel.setPrefAvl2End(String.valueOf(start2 + dur2));
					}
				} else if ("OC".equals(ocInd)) {
					int start1 = obj.getInt("start0"+day+"1");
					int start2 = obj.getInt("start0"+day+"2");
					int dur1 = obj.getInt("duration0"+day+"1");
					int dur2 = obj.getInt("duration0"+day+"2");

					if (dur1 > 0) {
						availDayModel.setOnCallAvl1Strt(String.valueOf(start1));
						availDayModel.setOnCallAvl1End(String.valueOf(start1 + dur1));
					}
					if (dur2 > 0) {
						availDayModel.setOnCallAvl2Strt(String.valueOf(start2));
						availDayModel.setOnCallAvl2End(String.valueOf(start2 + dur2));
					}
				}
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
		return schedule;
	}


	/**
	 * Redraws the table from a week model: a header and one row per day, with cells from
	 * buildDayCells and each type shown only if its DISPLAY flag is set. It then sets the row
	 * listeners and edit controls for the current mode, and the action buttons from status and
	 * authorization. The nonWorkingMap parameter shadows the field and holds one rotation's flags.
	 */
	public void showWeek(ESSAvailWeekModel availWeeks, HashMap<Integer, Boolean> nonWorkingMap) {
		String[] dayOfWeekNames = DateTimeUtils.getWeekDayNames(this);
		List<ESSAvailDayModel> schedule = availWeeks.getAvailList();
		LayoutInflater layoutInflater = this.getLayoutInflater();
		availTable.removeAllViews();
		LinearLayout header = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row_header, null, false);
		if(ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY"))
			header.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
		else
			header.findViewById(R.id.hdr_base).setVisibility(View.GONE);

		if(ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY"))
			header.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
		else
			header.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);

		if(ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY"))
			header.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
		else
			header.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);

		availTable.addView(header);
		// build rows for week... no dao objects.. just UI
		HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<Integer, Boolean>();
		for (int dayCount = 0; dayCount < schedule.size(); dayCount++) {

			// fill in defaults and build cells
			DayAvailRow dayAvailRow = new DayAvailRow();
			try {
				// If building the cells fails, the row falls back to an empty DayAvailRow.
				dayAvailRow = buildDayCells(schedule.get(dayCount), dayCount + 1, nonWorkingMap);
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
			LinearLayout lRow = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row, null, false);
			((TextView) lRow.findViewById(R.id.tv_day)).setText(dayOfWeekNames[dayCount]);

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
				LinearLayout baseLayout1 = lRow.findViewById(R.id.ll_base_1);
				LinearLayout baseLayout2 = lRow.findViewById(R.id.ll_base_2);
				TextView baseStatus1 = lRow.findViewById(R.id.tv_base_1);
				TextView baseStatus2 = lRow.findViewById(R.id.tv_base_2);
				baseStatus1.setTextColor(Color.WHITE);
				baseStatus2.setTextColor(Color.WHITE);
				baseLayout1.setVisibility(dayAvailRow.getBase1Visibility());
				baseLayout2.setVisibility(dayAvailRow.getBase2Visibility());
				// With a null map, the texts and backgrounds stay as inflated and no times are
				// shown.
				if (nonWorkingMap != null) {
					if (nonWorkingMap.get(dayCount + 1)) {
						baseLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
						baseLayout2.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
						// Only slot 1 is cleared; slot 2 is already hidden by buildDayCells for
						// non-working days.
						baseStatus1.setText("");
					} else {
						baseLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
						baseLayout2.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
						baseStatus1.setText(dayAvailRow.getBase1Text());
						baseStatus2.setText(dayAvailRow.getBase2Text());
					}
				}
			} else {
				LinearLayout baseLayout1 = lRow.findViewById(R.id.ll_base_1);
				LinearLayout baseLayout2 = lRow.findViewById(R.id.ll_base_2);
				baseLayout1.setVisibility(View.GONE);
				baseLayout2.setVisibility(View.GONE);
			}

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
				LinearLayout preferredLayout1 = lRow.findViewById(R.id.ll_pref_1);
				LinearLayout preferredLayout2 = lRow.findViewById(R.id.ll_pref_2);
				TextView preferredStatus1 = lRow.findViewById(R.id.tv_pref_1);
				TextView preferredStatus2 = lRow.findViewById(R.id.tv_pref_2);
				preferredStatus1.setTextColor(Color.WHITE);
				preferredStatus2.setTextColor(Color.WHITE);
				preferredLayout1.setVisibility(dayAvailRow.getPref1Visibility());
				preferredLayout2.setVisibility(dayAvailRow.getPref2Visibility());
				if (nonWorkingMap != null) {
					if (nonWorkingMap.get(dayCount + 1)) {
						preferredLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
						preferredLayout2.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
						preferredStatus1.setText("");
					} else {
						preferredLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
						preferredLayout2.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
						preferredStatus1.setText(dayAvailRow.getPref1Text());
						preferredStatus2.setText(dayAvailRow.getPref2Text());
					}
				}
			} else {

				LinearLayout preferredLayout1 = lRow.findViewById(R.id.ll_pref_1);
				LinearLayout preferredLayout2 = lRow.findViewById(R.id.ll_pref_2);
				LinearLayout preferredStatus = lRow.findViewById(R.id.ll_pref);
				preferredStatus.setVisibility(View.GONE);
				preferredLayout1.setVisibility(View.GONE);
				preferredLayout2.setVisibility(View.GONE);

			}

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
				LinearLayout oncallLayout1 = lRow.findViewById(R.id.ll_oncall_1);
				LinearLayout oncallLayout2 = lRow.findViewById(R.id.ll_oncall_2);
				TextView oncallStatus1 = lRow.findViewById(R.id.tv_oncall_1);
				TextView oncallStatus2 = lRow.findViewById(R.id.tv_oncall_2);
				oncallStatus1.setTextColor(Color.WHITE);
				oncallStatus2.setTextColor(Color.WHITE);
				oncallLayout1.setVisibility(dayAvailRow.getOnCall1Visibility());
				oncallLayout2.setVisibility(dayAvailRow.getOnCall2Visibility());
				if (nonWorkingMap != null) {
					if (nonWorkingMap.get(dayCount + 1)) {
						oncallLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
						oncallLayout2.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
						oncallStatus1.setText("");

					} else {
						oncallLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
						oncallLayout2.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
						oncallStatus1.setText(dayAvailRow.getOnCall1Text());
						oncallStatus2.setText(dayAvailRow.getOnCall2Text());
					}
				}
			} else {
				LinearLayout oncallLayout1 = lRow.findViewById(R.id.ll_oncall_1);
				LinearLayout oncallLayout2 = lRow.findViewById(R.id.ll_oncall_2);
				LinearLayout onCallStatus = lRow.findViewById(R.id.ll_oncall);
				oncallLayout1.setVisibility(View.GONE);
				oncallLayout2.setVisibility(View.GONE);
				onCallStatus.setVisibility(View.GONE);
			}


			// Row tags are 1-based here, matching nonWorkingMap keys, which applyRowState reads.
			lRow.setTag(dayCount + 1);
			ToggleButton nonWorkingDay = lRow.findViewById(R.id.non_working_toggle);
			if (nonWorkingMap != null) {
				nonWorkingDay.setChecked(nonWorkingMap.get(dayCount + 1));
			}
			// The shared controls are updated on every row pass; the outcome is the same for each
			// row.
			if (editing) {
				reasonText.setClickable(true);
				reasonText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null);
				maxDailyHrsInput.setEnabled(true);
				maxDailyHrsInput.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null);
				maxWeeklyHrsInput.setEnabled(true);
				maxWeeklyHrsInput.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null);
				nonWorkingDay.setClickable(true);
				allAvailLayout.setVisibility(View.VISIBLE);
				allUnavailLayout.setVisibility(View.VISIBLE);
				allAvailToggle.setClickable(true);
				allUnavailToggle.setClickable(true);
				// The toggle listener gets the row, its computed cells and the rotation's map, so
				// it can redraw the row through applyRowState.
				nonWorkingDay.setOnClickListener(new WeekDetailsToggleWithRowClick(this, lRow, dayAvailRow, nonWorkingMap));
				final ToggleButton nonWorkButton = nonWorkingDay;
				lRow.setOnClickListener(new WeekDetailsStatusClick(this, lRow, nonWorkButton));
				allAvailToggle.setOnClickListener(new WeekAvailAllAvailableToggleListener(this));
				allUnavailToggle.setOnClickListener(new WeekAvailAllUnavailableToggleListener(this));
				reasonText.setOnClickListener(new WeekAvailReasonClickListener(this));
			} else {
				nonWorkingDay.setClickable(false);
				reasonText.setClickable(false);
				reasonText.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
				maxDailyHrsInput.setEnabled(false);
				maxDailyHrsInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				maxWeeklyHrsInput.setEnabled(false);
				maxWeeklyHrsInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				allAvailToggle.setClickable(false);
				allUnavailToggle.setClickable(false);
				allAvailLayout.setVisibility(View.GONE);
				allUnavailLayout.setVisibility(View.GONE);
			}
			availTable.addView(lRow);

			View divider = new View(this);
			ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			divider.setLayoutParams(dividerParams);
			divider.setBackgroundColor(Color.LTGRAY);
			availTable.addView(divider);
		}

		// Edit mode shows submit and cancel in place of edit and delete.
		if(editing){
			submitButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
		} else{
			submitButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			// Statuses containing "A", and "D", "C" and "E", hide edit and delete; for the rest,
			// authorization decides.
			if (availWeeks.getStatus().contains("A") || "D".equals(availWeeks.getStatus()) || "C".equals(availWeeks.getStatus()) || "E".equals(availWeeks.getStatus())) {
				deleteButton.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
			} else{
				if("Y".equals(authorizationMap.get(getString(R.string.ALLOW_ESSAVAIL_DELETE)))) {
					deleteButton.setVisibility(View.VISIBLE);
				} else {
					deleteButton.setVisibility(View.GONE);
				}
				if("Y".equals(authorizationMap.get(getString(R.string.ALLOW_ESSAVAIL_EDIT)))) {
					editButton.setVisibility(View.VISIBLE);
				} else {
					editButton.setVisibility(View.GONE);
				}
			}
		}
		// The row stays visible only when submit, cancel or delete is visible; edit alone does not
		// count.
		if(submitButton.getVisibility() == View.VISIBLE || cancelButton.getVisibility() == View.VISIBLE || deleteButton.getVisibility() == View.VISIBLE ){
			buttonsRow.setVisibility(View.VISIBLE);
		} else {
			buttonsRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Records the row's non-working flag under its tag, stores the map as the shown rotation's,
	 * then redraws the row. true gives slot 1 the non-working background and empty text and hides
	 * slot 2; false restores the normal look from dayAvailRow. Only types whose slot 1 is visible
	 * are touched.
	 */
	final void applyRowState(final boolean silent, final LinearLayout row, final DayAvailRow dayAvailRow,
							 final Map<Integer, Boolean> nonWorkingDay) {

		LinearLayout baseLayout1 = row.findViewById(R.id.ll_base_1);
		LinearLayout baseLayout2 = row.findViewById(R.id.ll_base_2);
		LinearLayout preferredLayout1 = row.findViewById(R.id.ll_pref_1);
		LinearLayout preferredLayout2 = row.findViewById(R.id.ll_pref_2);
		LinearLayout oncallLayout1 = row.findViewById(R.id.ll_oncall_1);
		LinearLayout oncallLayout2 = row.findViewById(R.id.ll_oncall_2);

		// The row tag must be an Integer, the 1-based column set by showWeek.
		nonWorkingDay.put((Integer) row.getTag(), silent);
		// The shown rotation takes this map, so later redraws and buildPostList see the change.
		nonWorkingMap.put(selectedRotation, nonWorkingDay);
		if (silent) {
			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
				if (baseLayout1.getVisibility() == View.VISIBLE) {
					baseLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
					TextView baseStatus1 = row.findViewById(R.id.tv_base_1);
					baseStatus1.setText("");
				}
				if (baseLayout2.getVisibility() == View.VISIBLE) {
					baseLayout2.setVisibility(View.GONE);
				}
			}

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
				if (preferredLayout1.getVisibility() == View.VISIBLE) {
					preferredLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));

					TextView preferredStatus1 = row.findViewById(R.id.tv_pref_1);
					preferredStatus1.setText("");

				}
				if (preferredLayout2.getVisibility() == View.VISIBLE) {
					preferredLayout2.setVisibility(View.GONE);
				}
			}

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
				if (oncallLayout1.getVisibility() == View.VISIBLE) {
					oncallLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
					TextView onCallStatus1 = row.findViewById(R.id.tv_oncall_1);
					onCallStatus1.setText("");

				}
				if (oncallLayout2.getVisibility() == View.VISIBLE) {
					oncallLayout2.setVisibility(View.GONE);
				}
			}
		} else {
			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
				if (baseLayout1.getVisibility() == View.VISIBLE) {
					baseLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
					TextView baseStatus1 = row.findViewById(R.id.tv_base_1);
					if (dayAvailRow != null) {
						baseLayout1.setVisibility(dayAvailRow.getBase1Visibility());
						baseLayout2.setVisibility(dayAvailRow.getBase2Visibility());
						// Base slot 1 text is replaced only when non-blank, while preferred and
						// on-call take their texts as they are.
						if (!CommonUtils.isBlank(dayAvailRow.getBase1Text())) {
							baseStatus1.setText(dayAvailRow.getBase1Text());
						}

						TextView baseStatus2 = row.findViewById(R.id.tv_base_2);
						baseStatus2.setText(dayAvailRow.getBase2Text());
					} else {
						baseStatus1.setText("");
					}
				}
			}

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
				if (preferredLayout1.getVisibility() == View.VISIBLE) {
					preferredLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
					TextView preferredStatus1 = row.findViewById(R.id.tv_pref_1);
					if (dayAvailRow != null) {
						preferredLayout1.setVisibility(dayAvailRow.getPref1Visibility());
						preferredLayout2.setVisibility(dayAvailRow.getPref2Visibility());
						preferredStatus1.setText(dayAvailRow.getPref1Text());

						TextView preferredStatus2 = row.findViewById(R.id.tv_pref_2);
						preferredStatus2.setText(dayAvailRow.getPref2Text());
					} else {
						preferredStatus1.setText("");
					}
				}
			}

			if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
				if (oncallLayout1.getVisibility() == View.VISIBLE) {
					oncallLayout1.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
					TextView oncallStatus1 = row.findViewById(R.id.tv_oncall_1);
					if (dayAvailRow != null) {
						oncallLayout1.setVisibility(dayAvailRow.getOnCall1Visibility());
						oncallLayout2.setVisibility(dayAvailRow.getOnCall2Visibility());

						oncallStatus1.setText(dayAvailRow.getOnCall1Text());

						TextView oncallStatus2 = row.findViewById(R.id.tv_oncall_2);
						oncallStatus2.setText(dayAvailRow.getOnCall2Text());
					} else {
						oncallStatus1.setText("");
					}
				}
			}
		}
	}
	/**
	 * Works out the text and slot-2 visibility of each type for one day; dayCount is the 1-based
	 * key into the flags. A non-working day or a slot with both ends empty, or both null, gets the
	 * placeholder string for slot 1 and a hidden slot 2. Otherwise each slot shows its start and
	 * end minutes formatted by DateTimeUtils and joined with " - ". Slot-1 visibility is left at
	 * the DayAvailRow default.
	 */
	public DayAvailRow buildDayCells(ESSAvailDayModel availDayModel, int dayCount, HashMap<Integer, Boolean> nonWorkingMap) throws Exception  {
		DayAvailRow dayAvailRow = new DayAvailRow();
// BASE DAY
		if(nonWorkingMap != null && nonWorkingMap.get(dayCount)) {
			dayAvailRow.setBase1Text(getString(R.string.R_1000000000382));
		} else if (("".equals(availDayModel.getBaseAvl1Strt()) && "".equals(availDayModel.getBaseAvl1End())) || (availDayModel.getBaseAvl1Strt() == null && availDayModel.getBaseAvl1End() == null )) {
			dayAvailRow.setBase1Text(getString(R.string.R_1000000000382));
		} else {
			dayAvailRow.setBase1Text(DateTimeUtils.formatMinuteOfDayText(availDayModel.getBaseAvl1Strt(), this) + " - " + DateTimeUtils
				.formatMinuteOfDayText(availDayModel.getBaseAvl1End(), this));
		}
		if(nonWorkingMap != null && nonWorkingMap.get(dayCount)) {
			dayAvailRow.setBase2Text("");
			dayAvailRow.setBase2Visibility(View.GONE);
		} else if (("".equals(availDayModel.getBaseAvl2Strt()) && "".equals(availDayModel.getBaseAvl2End())) || (availDayModel.getBaseAvl2Strt() == null && availDayModel.getBaseAvl2End() == null )) {
			dayAvailRow.setBase2Visibility(View.GONE);
		} else {
			dayAvailRow.setBase2Text(DateTimeUtils.formatMinuteOfDayText(availDayModel.getBaseAvl2Strt(), this) + " - " + DateTimeUtils
				.formatMinuteOfDayText(availDayModel.getBaseAvl2End(), this));
		}


// PREFFERED DAY
		if(nonWorkingMap != null && nonWorkingMap.get(dayCount)) {
			dayAvailRow.setPref1Text(getString(R.string.R_1000000000382));
		} else
		if (("".equals(availDayModel.getPrefAvl1Strt()) && "".equals(availDayModel.getPrefAvl1End())) || (availDayModel.getPrefAvl1Strt() == null && availDayModel.getPrefAvl1End() == null )) {
			dayAvailRow.setPref1Text(getString(R.string.R_1000000000382));
		} else {
			dayAvailRow.setPref1Text(DateTimeUtils.formatMinuteOfDayText(availDayModel.getPrefAvl1Strt(), this) + " - " + DateTimeUtils
				.formatMinuteOfDayText(availDayModel.getPrefAvl1End(), this));
		}if(nonWorkingMap != null && nonWorkingMap.get(dayCount)) {
			dayAvailRow.setPref2Text("");
			dayAvailRow.setPref2Visibility(View.GONE);
		} else if (("".equals(availDayModel.getPrefAvl2Strt()) && "".equals(availDayModel.getPrefAvl2End())) || (availDayModel.getPrefAvl2Strt() == null && availDayModel.getPrefAvl2End() == null )) {
			dayAvailRow.setPref2Visibility(View.GONE);
		}
		else {
			dayAvailRow.setPref2Text(DateTimeUtils.formatMinuteOfDayText(availDayModel.getPrefAvl2Strt(), this) + " - " + DateTimeUtils
				.formatMinuteOfDayText(availDayModel.getPrefAvl2End(), this));
		}

// ONCALL DAY
		if(nonWorkingMap != null && nonWorkingMap.get(dayCount)) {
			dayAvailRow.setOnCall1Text(getString(R.string.R_1000000000382));
		} else if (("".equals(availDayModel.getOnCallAvl1Strt()) && "".equals(availDayModel.getOnCallAvl1End())) || (availDayModel.getOnCallAvl1Strt() == null && availDayModel.getOnCallAvl1End() == null )) {
			dayAvailRow.setOnCall1Text(getString(R.string.R_1000000000382));
		} else {
			dayAvailRow.setOnCall1Text(DateTimeUtils.formatMinuteOfDayText(availDayModel.getOnCallAvl1Strt(), this) + " - " + DateTimeUtils
				.formatMinuteOfDayText(availDayModel.getOnCallAvl1End(), this));
		}
		if(nonWorkingMap != null && nonWorkingMap.get(dayCount)) {

			dayAvailRow.setOnCall2Text("");
			dayAvailRow.setOnCall2Visibility(View.GONE);
		} else if (("".equals(availDayModel.getOnCallAvl2Strt()) && "".equals(availDayModel.getOnCallAvl2End())) || (availDayModel.getOnCallAvl2Strt() == null && availDayModel.getOnCallAvl2End() == null )) {
			dayAvailRow.setOnCall2Visibility(View.GONE);
		} else {
			dayAvailRow.setOnCall2Text(DateTimeUtils.formatMinuteOfDayText(availDayModel.getOnCallAvl2Strt(), this) + " - " + DateTimeUtils
				.formatMinuteOfDayText(availDayModel.getOnCallAvl2End(), this));
		}

		// Names the day from the model's own day number through dayName, which gives "" outside 1
		// to 7.
		dayAvailRow.setDayName(dayName(availDayModel.getDayOfWeek()));
		return dayAvailRow;
	}

	/**
	 * Restores the previous button's outline, a closed box when its tag is 8 or equals
	 * rotationCount and a three-sided box otherwise, then gives the new button the blue box and
	 * white text. On the first call there is no previous button to restore.
	 */
	public void selectButton(Button button){
		if(selectedButton != null){
			int position = (int)selectedButton.getTag();
			selectedButton.setBackground(null);
			if(position == 8 || position == rotationCount){
				selectedButton.setBackgroundResource(R.drawable.ess_square_box);
			} else{
				selectedButton.setBackgroundResource(R.drawable.ess_three_side_square_box);
			}
			selectedButton.setTextColor(Color.GRAY);
		}
		button.setBackground(null);
		button.setBackgroundResource(R.drawable.ess_blue_square_box);
		button.setTextColor(Color.WHITE);
		selectedButton = button;
	}
}
