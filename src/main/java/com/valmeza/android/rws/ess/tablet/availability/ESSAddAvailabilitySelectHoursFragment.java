/*
 * Edits one rotation's weekly availability in three categories: base, preferred and on-call. Each
 * category is a JSONArray of rows whose seven day keys hold "Y" or "N" and whose stTime and enTime
 * hold minute-of-day strings. loadSettings reads feature flags and the shared rotation maps from
 * ESSGlobalData; loadWeekAvailability then takes cached JSON or rows built from the model, and
 * populateDayRows inflates one view per row. setDayToggle and saveTimeFromView write taps and
 * picked times into those arrays in place. onDoneClick converts them to a model, validates every
 * rotation and, only on success, writes the maps back and refreshes the static host.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Dialog;
import com.valmeza.android.rws.ess.tablet.utils.TimePickerFragment;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.views.ESSRelativeLayout;
import com.reflexisinc.reflexisess42.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESSAddAvailabilitySelectHoursFragment extends BaseFragment {

	static final String logTag = "$" + ESSAddAvailabilitySelectHoursFragment.class.getSimpleName() + "$";

	/**
	 * Static, so it is shared by every instance and holds whatever the latest newInstance call
	 * passed. onCancelClick and onDoneClick call refreshData on it.
	 */
	private static ShiftRequestView host;
	
	@Bind(R.id.view_AV)
	ESSRelativeLayout mAvailView;
	
	@Bind(R.id.view_PF)
	ESSRelativeLayout mPreferredView;
	
	@Bind(R.id.view_SO)
	ESSRelativeLayout mSubOnlyView;
	
	@Bind(R.id.tv_AV)
	TextView mAvailTextView;
	
	@Bind(R.id.tv_PF)
	TextView mPrefTextView;
	
	@Bind(R.id.tv_SO)
	TextView mSubOnlyTextView;
	
	@Bind(R.id.LL_AV)
	LinearLayout mAvailLL;
	 
	@Bind(R.id.LL_PF)
	LinearLayout mPreferredLL;
		 
	@Bind(R.id.LL_SO)
	LinearLayout mSubOnlyLL;
	
	@Bind(R.id.ll_body_AV)
	LinearLayout mAvailLayout;
	
	@Bind(R.id.ll_body_PF)
	LinearLayout mPrefLayout;
	
	@Bind(R.id.ll_body_SO)
	LinearLayout mSubOnlyLayout;
	
	@Bind(R.id.ll_rotation_buttons)
	LinearLayout mRotationButtonLL;
	
	@Bind(R.id.view_rotation)
	View mRotationView;

	@Bind(R.id.btn_cancel)
	Button cancelBtn;
	
	@Bind(R.id.btn_done)
	Button doneBtn;
	
	/**
	 * Tab currently shown: "BA", "PR" or "SO", set by the three tab click handlers.
	 * saveTimeFromView uses it to choose the array, and any value other than "BA" or "PR" selects
	 * onCallDays.
	 */
	String selectedTab = "BA";
	
	
	/**
	 * Row index for the time picker opened last. showTimePicker stores it and
	 * onDurationPickerCallback writes the picked time to that row.
	 */
	private int selectedDayIndex = 0;
	
	private ESSApplication app;
	
	/**
	 * Unboxed in showTimePicker and saveTimeFromView, so loadSettings must have set it before
	 * either runs.
	 */
	private Boolean use24HourFormat;
	
	private Boolean pendingChanges = false;
	
	private boolean rotationEnabled = false;
	
	private boolean staffRotationEnabled = false;
	
	/**
	 * Number of rotations. More than one shows the rotation buttons, and validateAvailability
	 * checks rotations 1 through this value. It is read from ESSGlobalData and not written back by
	 * this class.
	 */
	private int rotationCount = 1;
	
	private Button selectedRotationButton;
	
	/**
	 * Key of the rotation being edited, used in requestDataList, jsonArrayMap and nonWorkingMap.
	 */
	int selectedRotation = 1;
	
	/**
	 * Sorted by key, which buildRotationButtons relies on. The button at position n is labelled
	 * with the value for key n and tagged with the n-th key in ascending order.
	 */
	private TreeMap<Integer, String> rotationLabels = new TreeMap<Integer, String>();
	
	/**
	 * Holds the three category arrays at index 0 (base), 1 (preferred) and 2 (on-call).
	 * loadWeekAvailability and validateAvailability read them by these positions.
	 */
	JSONArray weekArrays; 
	
	/**
	 * Rows of the base tab. setDayToggle and saveTimeFromView change these row objects in place,
	 * and onDoneClick reads them as they stand.
	 */
	JSONArray baseDays;
	
	JSONArray preferredDays;
	
	JSONArray onCallDays;
		
	/**
	 * Maps a rotation key to its week model and is shared through ESSGlobalData under
	 * AVAILABILITY_REQUEST_DATA_LIST. onDoneClick puts the edited rotation here before validation.
	 */
	Map<Integer, ESSAvailWeekModel> requestDataList;
	
	/**
	 * Maps a rotation key to the text form of that rotation's three arrays. A blank or null entry
	 * means the rows are rebuilt from requestDataList.
	 */
	Map<Integer, String> jsonArrayMap;
	
	/**
	 * Maps a rotation key to a map from day number to a flag. populateDayRows reads day 1 for tsu
	 * through day 7 for tsa, and true greys that day out in every row. All seven keys must be
	 * present for the selected rotation, because a missing one unboxes null.
	 */
	private Map<Integer, Map<Integer, Boolean>> nonWorkingMap;


	/**
	 * Read the arguments
	 */
	void readArguments() {
		getArguments();
	}


	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		readArguments();
	}

	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With no container there is nothing to attach to. Returning null also skips binding and
		// loadSettings.
		if(container == null) {
			return null;
		}

		View v = inflater.inflate(R.layout.ess_fragment_select_avail_hours, container, false);

		// Binding must come first, because loadSettings and the rows it builds use the bound
		// views.
		ButterKnife.bind(this, v);

		// Keeps this instance across configuration changes, and with it the edited arrays and maps
		// held in its fields.
		setRetainInstance(true);

		app = (ESSApplication) getActivity().getApplicationContext();
		
		loadSettings();
		
		return v;
	}
	
	
	/**
	 * Prefers the selected rotation's cached JSON text when present and non-empty; otherwise rows
	 * are built from its ESSAvailWeekModel. When that model is null, cached text is not consulted
	 * and each tab falls back to one blank row. The three arrays are then copied into the tab
	 * fields and all rows are rebuilt. An exception is logged and stops the remaining steps.
	 */
	final void loadWeekAvailability() {
		try{
			ESSAvailWeekModel day = requestDataList.get(selectedRotation);
			
			// Reset first, so a null model, which skips both branches below, reaches the
			// default-row path.
			weekArrays = new JSONArray();
			
			if(day != null) {
				if (jsonArrayMap != null && jsonArrayMap.size() > 0) {

					if(!CommonUtils.isBlank(jsonArrayMap.get(selectedRotation))) {
						
						weekArrays = new JSONArray(jsonArrayMap.get(selectedRotation));
						
					}
					if(weekArrays == null || weekArrays.length() == 0) {
						weekArrays = buildArraysFromModel(day);
					}
				} else {
					// A null or empty map is replaced so onDoneClick has a map to put into. The
					// new map reaches ESSGlobalData only through onDoneClick.
					jsonArrayMap = new HashMap<Integer, String>();
					
					weekArrays = buildArraysFromModel(day);
				}
			} 

			if (weekArrays != null && weekArrays.length() > 0) {
				
				// Expects the three-entry layout produced by buildArraysFromModel or stored by
				// onDoneClick. Fewer entries make getJSONArray throw, and the catch logs it.
				baseDays = weekArrays.getJSONArray(0);
				preferredDays = weekArrays.getJSONArray(1);
				onCallDays = weekArrays.getJSONArray(2);
				
			} else {
				weekArrays = new JSONArray();
				initEmptyArrays();
			}
			populateDayRows();
			
			
		} catch (Exception e){
			AppLog.error(logTag, e);
		}
	}


	/**
	 * Gives each tab a fresh array holding one blank row, so populateDayRows still shows one
	 * editable row per tab.
	 */
	private void initEmptyArrays() {
		baseDays = new JSONArray();
		preferredDays = new JSONArray();
		onCallDays = new JSONArray();
		initDefaultRows();
	}


	/** Loads settings */
	@SuppressWarnings("unchecked")
	private void loadSettings() {
		// Order matters. Tab visibility comes from the display flags, then the rotation flags from
		// PRODUCT_FEATURES, then the shared maps and values from ESSGlobalData. Only after that
		// does loadWeekAvailability run, since it needs them. Any exception is logged and skips
		// every later step, so the rows or rotation buttons may not be built.
		try {
			
			use24HourFormat = "Y"
				.equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
			
			// If this map is null, the containsKey call below throws and the catch skips
			// everything after it.
			Map<?, ?> productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			
			boolean displayBaseAvail = ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY");
			if (displayBaseAvail) {
				mAvailTextView.setVisibility(View.VISIBLE);
				mAvailView.setVisibility(View.VISIBLE);
				mAvailLL.setVisibility(View.VISIBLE);
			} else {
				mAvailLL.setVisibility(View.GONE);
				mAvailTextView.setVisibility(View.GONE);
			}
		  
			boolean displayPrefAvail = ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY");
		  
			if (displayPrefAvail) {
				mPrefTextView.setVisibility(View.VISIBLE);
				mPreferredLL.setVisibility(View.VISIBLE);
			} else { 
				mPrefTextView.setVisibility(View.GONE);
				mPreferredLL.setVisibility(View.GONE);
			}
		  
		  
			boolean displayOnCallAvail = ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY");
		  
			if (displayOnCallAvail) {
				mSubOnlyTextView.setVisibility(View.VISIBLE);
				mSubOnlyLL.setVisibility(View.VISIBLE);
			} else { 
				mSubOnlyTextView.setVisibility(View.GONE);
				mSubOnlyLL.setVisibility(View.GONE);
			}
			if(productFeatures.containsKey("EMP_AVL_ROTATION")) {
				rotationEnabled = "Y".equals(productFeatures.get("EMP_AVL_ROTATION"));
			}
			
			if(productFeatures.containsKey("STAFF_ROTATION")) {
				staffRotationEnabled = "Y".equals(productFeatures.get("STAFF_ROTATION"));
			}
			
			// Visibility set here is provisional: the rotationCount check after loading decides
			// it. Labels are loaded only when both features are "Y", and buildRotationButtons
			// reads one label and one key per button.
			if(rotationEnabled && staffRotationEnabled) {
				rotationLabels.putAll(ESSDataLookups.getStaffRotaMap());
				
			    mRotationButtonLL.setVisibility(View.VISIBLE);
				mRotationView.setVisibility(View.VISIBLE);
			    
				
			} else {
				mRotationButtonLL.setVisibility(View.GONE);
				mRotationView.setVisibility(View.GONE);
				
			}
			
			nonWorkingMap = new HashMap<>();
			// Read with the same keys onDoneClick writes back, except
			// ADD_AVAILABILITY_ROTATION_VALUE, which is only read here. The two int fields unbox
			// their results, so a null for either throws and the catch skips the rest.
			requestDataList = (Map<Integer, ESSAvailWeekModel>) ESSGlobalData.getInstance().get(new WeekModelMapTypeToken(this).getType(), "AVAILABILITY_REQUEST_DATA_LIST");
			jsonArrayMap = (Map<Integer, String>) ESSGlobalData.getInstance().get(new SlotStringMapTypeToken(this).getType(), "ADD_AVAILABILITY_JSON_ARRAY_MAP");
			nonWorkingMap = (Map<Integer, Map<Integer, Boolean>>) ESSGlobalData.getInstance().get(new SlotNestedBooleanMapTypeToken(this).getType(), "ADD_AVAILABILITY_NON_WORKING_MAP");
			rotationCount = (Integer) ESSGlobalData.getInstance().get(new SlotIntegerTypeToken(this).getType(), "ADD_AVAILABILITY_ROTATION_VALUE");
			selectedRotation = (Integer) ESSGlobalData.getInstance().get(new RotationIntegerTypeToken(this).getType(), "ADD_AVAILABILITY_SELECTED_ROTATION");
			// Must follow the reads above. It uses requestDataList, jsonArrayMap and
			// selectedRotation, and the rows it builds read nonWorkingMap.
			loadWeekAvailability();
			
			if(rotationCount > 1) {
				buildRotationButtons();
				mRotationButtonLL.setVisibility(View.VISIBLE);
				mRotationView.setVisibility(View.VISIBLE);
			} else {
				mRotationButtonLL.setVisibility(View.GONE);
				mRotationView.setVisibility(View.GONE);
			}
		} catch (Exception e){
			AppLog.error(logTag, e);
	}
	}
	
	/**
	 * Lays out rotationCount buttons in rows of eight inside mRotationButtonLL, replacing any
	 * earlier ones. For 10 rotations, rows is (10 + 7) / 8 = 2. The first row gets buttons 1 to 8,
	 * the second gets 9 and 10, and the loop then stops. The button whose position equals
	 * selectedRotation is highlighted, and each button gets a SaveSlotClickListener.
	 */
	private void buildRotationButtons() {
		mRotationButtonLL.setVisibility(View.VISIBLE);
		mRotationView.setVisibility(View.VISIBLE);
		mRotationButtonLL.removeAllViews();
		int columns = 8;
		final int rows = (rotationCount + 7) / 8;
		final Button[][] slotButtons = new Button[rows][columns];
		int buttonIndex = 1;
		LinearLayout dynamicRow = null;
		for (int i = 0; i < rows; i++) {
			// Each full row adds eight buttons, so rows start at positions 1, 9, 17 and so on. All
			// of these leave 1 modulo 8, so each row gets its own row layout.
			if (buttonIndex % 8 == 1) {
				dynamicRow = new LinearLayout(getActivity());
				dynamicRow.setWeightSum(8f);
				mRotationButtonLL.addView(dynamicRow);
				
			}
			for (int j = 0; j < columns; j++) {
				slotButtons[i][j] = new Button(getActivity());
				// Zero width with weight 1 out of a weight sum of 8 makes every button one eighth
				// wide. A short last row therefore keeps the same button width and leaves the rest
				// empty.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
				params.weight = 1;
				slotButtons[i][j].setLayoutParams(params);
				
				slotButtons[i][j].setBackground(null);
				// Column 7 and the last button, number rotationCount, get the four-sided box; other
				// buttons get the three-sided one.
				if(j != 7 && buttonIndex != rotationCount) {
					slotButtons[i][j].setBackgroundResource(R.drawable.ess_three_side_square_box);
				} else {
					slotButtons[i][j].setBackgroundResource(R.drawable.ess_square_box);
				}
				
				slotButtons[i][j].setText(String.valueOf(rotationLabels.get(buttonIndex)));
				slotButtons[i][j].setTextColor(Color.GRAY);
				slotButtons[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ess_custom_text_size));
				// The tag is the key at position buttonIndex - 1 in ascending key order, and
				// selectRotationButton reads it back. rotationLabels needs at least rotationCount
				// entries, or this get throws.
				int rotationVal = new ArrayList<Integer>(rotationLabels.keySet()).get(buttonIndex - 1);
				slotButtons[i][j].setTag(rotationVal);
				// The highlight is chosen by position while the tag holds the key. The two agree
				// when the keys run from 1 to rotationCount.
				if(buttonIndex == selectedRotation) {
					selectRotationButton(slotButtons[i][j]);
				}
				slotButtons[i][j].setOnClickListener(new SaveSlotClickListener(this));
				if(dynamicRow != null) {
					dynamicRow.addView(slotButtons[i][j]);
				}
				
				buttonIndex++;
				// Stops after the last rotation, so the final row may hold fewer than eight
				// buttons.
				if(buttonIndex > rotationCount) {
					break;
				}
			}
		}
				
	}
	
	
	/**
	 * Rebuilds all three tabs from baseDays, preferredDays and onCallDays. Each container is
	 * cleared, then every JSON entry gets an inflated row with day labels, day states, times and
	 * listeners. The nonWorkingMap entry for selectedRotation must exist with keys 1 to 7. A
	 * missing one unboxes null, and the catch then stops with the tabs partly built. Day and time
	 * listeners receive the row index, so row order must match array order.
	 */
	final void populateDayRows() {
		
		Map<Integer, Boolean> rotationVal = nonWorkingMap.get(selectedRotation);
		LinearLayout dayLL;
		TextView startTime,endTime;
		ToggleButton allDayToggle;
		TextView addIcon, viewIcon;
		LinearLayout viewLL;
		
		
		new DateTimeUtils();
		String[] days = DateTimeUtils.getWeekDayNames(getActivity());
		
		JSONObject currentAvailItem;
		try {
			
			// Indexes 0, 1 and 2 pair each container with baseDays, preferredDays and onCallDays,
			// and with the tab names "BA", "PR" and "SO" below. setDayToggle maps any name other
			// than "BA" or "PR" to onCallDays.
			LinearLayout[] viewLayouts = new LinearLayout[]{mAvailLayout,mPrefLayout,mSubOnlyLayout};
			JSONArray jsonArray;
			String tabName;
			for (int arrayNum = 0; arrayNum < viewLayouts.length; arrayNum++) {

				if (arrayNum == 0) {
					
					jsonArray = baseDays;
					tabName = "BA";
							
				} else if (arrayNum == 1) {
					
					jsonArray = preferredDays;
					tabName = "PR";
					
				} else {
					
					jsonArray = onCallDays;
					tabName = "SO";
				}
				viewLayouts[arrayNum].removeAllViews();
				if (jsonArray != null) {

					final int rowCount = jsonArray.length();
					// Counts how many rows of this tab have already shown each day as selected. At
					// two, later rows get the day disabled, matching the two-slots-per-day limit
					// that validateAvailability enforces.
					int fridays = 0, mondays = 0, saturdays = 0, sundays = 0, thursdays = 0, tuesdays = 0, wednesdays = 0;
					
					for (int i = 0; i < rowCount; i++) {
						
						dayLL = (LinearLayout) getLayoutInflater().inflate(R.layout.ess_availability_add_selector, null, false);
						
						LinearLayout ll_main_add_avail = dayLL.findViewById(R.id.ll_main_add_avail);
						
						LinearLayout ll_days = dayLL.findViewById(R.id.days);
						
						startTime =  (TextView) dayLL.findViewById(R.id.tv_start_time);
						
						endTime =  (TextView) dayLL.findViewById(R.id.tv_end_time);
						
						allDayToggle = dayLL.findViewById(R.id.all_day_toggle);
						
						viewLL = dayLL.findViewById(R.id.ll_line);
						
						ll_main_add_avail.setVisibility(View.VISIBLE);
						
						currentAvailItem = jsonArray.getJSONObject(i);
						
							// Day views are matched to AppGlobals.weekdayCodes and to the week-day
							// names by position, so the children of R.id.days must be in the same
							// order.
							for (int j = 0; j < ll_days.getChildCount(); j++) {
								
								View dayView = ll_days.getChildAt(j);
								// number of rows in this tab that already select this day
								int weightVal = 0;
								// Counts every row of the tab, earlier and later, that has this
								// day set to "Y".
								for(int k = 0; k < jsonArray.length(); k++) {
									JSONObject dayObj = jsonArray.getJSONObject(k);
									if(dayObj != null && "Y".equals(dayObj.get(AppGlobals.weekdayCodes[j]))) {
										weightVal++;
									}
								}
	
								
								((TextView) dayView).setText(days[j]);


								// Each day follows the same steps. A day flagged true in
								// nonWorkingMap is disabled. Otherwise, when exactly two rows
								// select it and this row does not, it is disabled. Then the first
								// two rows with "Y" are marked selected and later rows are
								// disabled. For example, three rows with "Y" on Sunday give
								// weightVal 3: rows 0 and 1 are selected and row 2 is disabled,
								// although its JSON still holds "Y".
								switch (dayView.getId()) {
									
								case R.id.tsu:
									if(rotationVal.get(1)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String sunday = currentAvailItem.getString("tsu");
											if ("N".equals(sunday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (sundays < 2) {
											String sunday = currentAvailItem.getString("tsu");
											if ("Y".equals(sunday)) {
												// On a fresh view the tag starts as "N", so
												// setDayToggle flips it to "Y" and writes "Y" back,
												// matching the row.
												setDayToggle(dayView, i, tabName, true);
												sundays ++;
											}
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
									}
									break;
									
								case R.id.tmo:
									if(rotationVal.get(2)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String monday = currentAvailItem.getString("tmo");
											if ("N".equals(monday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (mondays < 2) {
											String monday = currentAvailItem.getString("tmo");
											if ("Y".equals(monday)) {
												setDayToggle(dayView, i, tabName, true);
												mondays ++;
												
											}
											
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
									}
									break;
									
								case R.id.ttu:
									if(rotationVal.get(3)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String tuesday = currentAvailItem.getString("ttu");
											if ("N".equals(tuesday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (tuesdays < 2) {
											String tuesday = currentAvailItem.getString("ttu");
											if ("Y".equals(tuesday)) {
												setDayToggle(dayView, i, tabName, true);
												tuesdays ++;
											}
											
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
									}
									break;		
									
								case R.id.twe:
									if(rotationVal.get(4)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String wednesday = currentAvailItem.getString("twe");
											if ("N".equals(wednesday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (wednesdays < 2) {
											String wednesday = currentAvailItem.getString("twe");
											if ("Y".equals(wednesday)) {
												setDayToggle(dayView, i, tabName, true);
												wednesdays ++;
											}
											
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
									}
									break;
									
								case R.id.tth:
									if(rotationVal.get(5)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String thursday = currentAvailItem.getString("tth");
											if ("N".equals(thursday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (thursdays < 2) {
											String thursday = currentAvailItem.getString("tth");
											if ("Y".equals(thursday)) {
												setDayToggle(dayView, i, tabName, true);
												thursdays ++;
											}
											
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
									}
									break;
									
								case R.id.tfr:
									if(rotationVal.get(6)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String friday = currentAvailItem.getString("tfr");
											if ("N".equals(friday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (fridays < 2) {
											String friday = currentAvailItem.getString("tfr");
											if ("Y".equals(friday)) {
												setDayToggle(dayView, i, tabName, true);
												fridays ++;
											}
											
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
									}
									break;
									
								case R.id.tsa:
									if(rotationVal.get(7)) {
										setDayToggle(dayView, i, tabName, false);
									} else {
										if(weightVal == 2) {
											String saturday = currentAvailItem.getString("tsa");
											if ("N".equals(saturday)) {
												setDayToggle(dayView, i, tabName, false);
											}
										}
										if (saturdays < 2) {
											String saturday = currentAvailItem.getString("tsa");
											if ("Y".equals(saturday)) {
												setDayToggle(dayView, i, tabName, true);
												saturdays ++;
											}
											
										} else {
											setDayToggle(dayView, i, tabName, false);
										}
										
									}
									break;
									
								default:
									break;
							} 
								
								// Added even to disabled days. A view disabled by setDayToggle
								// does not deliver taps, so only enabled days react.
								dayView.setOnClickListener(new SelectHoursValueClickListener(this, i, tabName));
								
						}
						
						// Every row built by this class carries both keys. A missing one would
						// throw, and the catch would stop the remaining rows and tabs.
						String st = currentAvailItem.getString("stTime");
						String en = currentAvailItem.getString("enTime");
						
						
						
						// An empty string means no time has been chosen yet, so the layout's own
						// text stays.
						if (!"".equals(st)) {
							String stTime = DateTimeUtils.formatMinuteOfDay(st, getActivity());
							startTime.setText(stTime);
						}
						startTime.setOnClickListener(new HourSlotClickListener(this, i));
						
						if (!"".equals(en)) {
							String endTim = DateTimeUtils.formatMinuteOfDay(en, getActivity());
							endTime.setText(endTim);
						}
						endTime.setOnClickListener(new MinuteSlotClickListener(this, i));
						// 0 to 1440 is the whole day: the toggle starts checked, and both time
						// views are disabled and lose their arrow icons. Any other pair, including
						// blank ones, leaves them editable.
						if (!CommonUtils.isBlank(st) && !CommonUtils.isBlank(en) && "0".equals(st) && "1440".equals(en)) {
							allDayToggle.setChecked(true);
							startTime.setClickable(false);
							endTime.setClickable(false);
							startTime.setEnabled(false);
							endTime.setEnabled(false);
							startTime.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
							endTime.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
						} else {
							startTime.setClickable(true);
							endTime.setClickable(true);
							startTime.setEnabled(true);
							endTime.setEnabled(true);
							startTime.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null );
							endTime.setCompoundDrawablesWithIntrinsicBounds( null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null );
						}
						
						
						allDayToggle.setOnClickListener(new DayStartToggleListener(this, startTime, endTime, i, allDayToggle));
						
						addIcon = dayLL.findViewById(R.id.btn_add);
						viewIcon = (TextView) dayLL.findViewById(R.id.btn_del);
						
						addIcon.setOnClickListener(new SaveClickListener(this));
						viewIcon.setOnClickListener(new SelectHoursBackspaceListener(this));
						viewLL.setVisibility(View.VISIBLE);
							
						// Only the last row of a tab shows the add icon and hides the separator
						// line. The delete icon is hidden on row 0, so a tab's first row has no
						// delete icon of its own.
						if (i == rowCount - 1) {
							addIcon.setVisibility(View.VISIBLE);
							viewLL.setVisibility(View.GONE);
						} else {
							addIcon.setVisibility(View.INVISIBLE);
							viewLL.setVisibility(View.VISIBLE);
						}
						
						if (i > 0) {
							viewIcon.setVisibility(View.VISIBLE);
						} else {
							viewIcon.setVisibility(View.INVISIBLE);
						}
						
						viewLayouts[arrayNum].addView(dayLL);
						
					}
					
				} 
			}
				
				
			} catch (Exception e) {
				AppLog.error(logTag, e);
			}
	}
	
	
	
	
	/**
	 * Shows a time picker for the given time view
	 */
	public void showTimePicker(View view, int i) {

		// Chooses the 24-hour or 12-hour picker from use24HourFormat and hands it the tapped
		// TextView. The row index is kept in selectedDayIndex for onDurationPickerCallback.
		ThemedDialogFragment kiosk_time_dialog = null;

		if(use24HourFormat) 
			kiosk_time_dialog = new TimePicker24Dialog((TextView)view);
		else 
			kiosk_time_dialog = new TimePickerFragment((TextView)view);

		Bundle bundle = new Bundle();
		bundle.putBoolean("isActivity", true);
		kiosk_time_dialog.setArguments(bundle);
		kiosk_time_dialog.show(this.getChildFragmentManager(), getString(R.string.R_1000000000294));
		selectedDayIndex = i;
	}
	
	
	
	private void initDefaultRows() {
		// Appends one blank row to each tab array, base first. The arrays must already exist, as
		// initEmptyArrays ensures. A JSON error is logged and leaves the later arrays without
		// their row.
		try {
			addDefaultBaseRow();
			addDefaultPreferredRow();
			addDefaultOnCallRow();
		} catch (Exception e){
			AppLog.error(logTag, e);
		}
	}
	
	
	/**
	 * Adds a default entries into the Base tab
	 * @throws JSONException
	 */
	final void addDefaultBaseRow() throws JSONException {
		// Row with every day "N" and empty times, tagged selAvail "BA"; the preferred and on-call
		// versions below use "PR" and "OC". No method of this class reads selAvail, and rows from
		// buildArraysFromModel carry none.
		String day = "{\"selAvail\":\"BA\","
				+ "\"tsu\":\"N\","
				+ "\"tmo\":\"N\","
				+ "\"ttu\":\"N\","
				+ "\"twe\":\"N\","
				+ "\"tth\":\"N\","
				+ "\"tfr\":\"N\","
				+ "\"tsa\":\"N\","
				+ "\"stTime\":\"\","
				+ "\"enTime\":\"\" "
				+ "}";
		baseDays.put(new JSONObject(day));
	}
	
	
	/**
	 * Adds a default entry into the Preferred tab
	 * @throws JSONException
	 */
	final void addDefaultPreferredRow() throws JSONException {
		String day = "{\"selAvail\":\"PR\","
				+ "\"tsu\":\"N\","
				+ "\"tmo\":\"N\","
				+ "\"ttu\":\"N\","
				+ "\"twe\":\"N\","
				+ "\"tth\":\"N\","
				+ "\"tfr\":\"N\","
				+ "\"tsa\":\"N\","
				+ "\"stTime\":\"\","
				+ "\"enTime\":\"\" "
				+ "}";
		preferredDays.put(new JSONObject(day));
	}
	
	
	/**
	 * Adds a default entry into the OnCall tab
	 * @throws JSONException
	 */
	final void addDefaultOnCallRow() throws JSONException {
		String day = "{\"selAvail\":\"OC\","
				+ "\"tsu\":\"N\","
				+ "\"tmo\":\"N\","
				+ "\"ttu\":\"N\","
				+ "\"twe\":\"N\","
				+ "\"tth\":\"N\","
				+ "\"tfr\":\"N\","
				+ "\"tsa\":\"N\","
				+ "\"stTime\":\"\","
				+ "\"enTime\":\"\" "
				+ "}";
		onCallDays.put(new JSONObject(day));
	}
	
	
	/**
	 * Toggles the selection of a day view and stores it in the row,
	 * or disables the day view when it is not selectable
	 * @param v is the day view
	 * @param i is the current row index
	 * */
	public void setDayToggle(View v, int i, String currentTab, Boolean selected) {

		// With selected true, the view's tag flips between "N" and "Y" (a missing tag counts as
		// "N") and the colours follow. The new tag is then written under this day's key in row i
		// of the tab's array, so a second call undoes the first. With selected false, the view is
		// greyed and disabled, and neither its tag nor the row changes. Row i must exist in that
		// array, or getJSONObject throws and the catch logs it.
		TextView textVal = (TextView)v;
		try {

			if (textVal.getTag() == null) {
				textVal.setTag("N");
			}

			// Index 0 is the base highlight; the light text colour is read from resources.
			int [] selAttrs = { R.attr.ess_avail_base };
			TypedArray sel = getActivity().obtainStyledAttributes(selAttrs);


			if (selected) {

				if ("N".equals(textVal.getTag())) {
					textVal.setTextColor(Color.WHITE);
					textVal.setBackgroundColor(sel.getColor(0, Color.BLUE));
					textVal.setTag("Y");
				} else if ("Y".equals(textVal.getTag())) {

					textVal.setTextColor(getResources().getColor(R.color.ess_light_text));
					textVal.setBackgroundColor(Color.WHITE);
					textVal.setTag("N");

				}

				sel.recycle();

				JSONArray currentJsonArray;

				// Any tab name other than "BA" or "PR" selects onCallDays. This is how the "SO"
				// name from populateDayRows reaches it.
				if (currentTab.equals("BA")) {

					currentJsonArray = baseDays;

				} else if (currentTab.equals("PR")) {

					currentJsonArray = preferredDays;

				} else {

					currentJsonArray = onCallDays;

				}

				// The row is changed in place; the put further down stores the same object at the
				// same index.
				JSONObject currentJsonObject =  currentJsonArray.getJSONObject(i);


				switch (v.getId()) {
				case R.id.tsu:
					currentJsonObject.put("tsu", textVal.getTag());
					break;
				case R.id.tmo:
					currentJsonObject.put("tmo", textVal.getTag());
					break;
				case R.id.ttu:
					currentJsonObject.put("ttu", textVal.getTag());
					break;
				case R.id.twe:
					currentJsonObject.put("twe", textVal.getTag());
					break;
				case R.id.tth:
					currentJsonObject.put("tth", textVal.getTag());
					break;
				case R.id.tfr:
					currentJsonObject.put("tfr", textVal.getTag());
					break;
				case R.id.tsa:
					currentJsonObject.put("tsa", textVal.getTag());
					break;
				default:
					break;
				}

				if (currentTab.equals("BA")) {
					 
					 baseDays.put(i, currentJsonObject);

				} else if (currentTab.equals("PR")) {

					 preferredDays.put(i, currentJsonObject);

				} else {
					 
					 onCallDays.put(i, currentJsonObject);

				} 

			} else {

				textVal.setTextColor(Color.WHITE);
				textVal.setBackgroundColor(Color.GRAY);
				textVal.setEnabled(false);
				
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
	}
	
	
	/**
	 * Removes the row of given index
	 * @param j: JSONArray
	 * @param i: index of the row to remove
	 * @return a JSONArray without the given row
	 * @throws JSONException
	 */

	public JSONArray removeDayRow(JSONArray j, int i) throws JSONException{
		// Builds a new array with every element except index i and leaves j untouched. For [a, b,
		// c] and i = 1 it returns [a, c]. An out-of-range i returns a full copy, and a null j
		// returns an empty array.
		JSONArray newArray = new JSONArray();
		if (j != null) {
			int count = j.length();
			for (int x = 0; x < count; x++){
				if (x != i) {
					newArray.put(j.get(x));
				}
			}
		}

		return newArray;
	}
	
	/**
	 * Turns the model's day list into the [base, preferred, on-call] arrays. List index i is the
	 * day whose key is dayKeyForIndex(i + 1), so index 0 is tsu. Each day has two slots per
	 * category. A slot joins the row whose stTime and enTime match it exactly, or else becomes a
	 * new row for that day alone. For example, base 540 to 1020 on Monday and Tuesday gives one
	 * row with tmo and ttu set to "Y".
	 */
	private JSONArray buildArraysFromModel(ESSAvailWeekModel day) {
		JSONArray array = new JSONArray();
		JSONArray baseArray = new JSONArray();
		JSONArray preferredArray = new JSONArray();
		JSONArray onCallArray = new JSONArray();
		
		try {
			if (day != null) {
				List<ESSAvailDayModel> availList = day.getAvailList();
				
				
				for(int i = 0; i < availList.size(); i++) {
					ESSAvailDayModel avail = availList.get(i);
					
					// The slot is used when its start or end is non-blank. Rows are then matched
					// by exact string equality of both times.
					if ((!CommonUtils.isBlank(avail.getBaseAvl1Strt())
							|| !CommonUtils.isBlank(avail.getBaseAvl1End()))
							&& (avail.getBaseAvl1Strt() != null
							|| avail.getBaseAvl1End() != null)) {
						boolean foundExisting = false;
						int index = 0;
						for (int j = 0; j < baseArray.length(); j++) {
							JSONObject item = baseArray.getJSONObject(j);
							if (avail.getBaseAvl1Strt().equals(item.getString("stTime")) && avail.getBaseAvl1End().equals(item.getString("enTime"))) {
								foundExisting = true;
								index = j;
								break;
							}
						}
						if (foundExisting) {
							JSONObject existing = baseArray.getJSONObject(index);
							
							// The matched row object is changed in place, so putting it back at
							// the same index changes nothing more.
							existing.put(dayKeyForIndex(i+1), "Y");
							
							baseArray.put(index, existing);
							
						} else {
							
							addDayEntry(baseArray, avail.getBaseAvl1Strt(), avail.getBaseAvl1End(), dayKeyForIndex(i+1));
						}
					}
					
					// The second base slot, and then the two preferred and two on-call slots,
					// follow the same match-or-add steps against their own arrays.
					if ((!CommonUtils.isBlank(avail.getBaseAvl2Strt())
							|| !CommonUtils.isBlank(avail.getBaseAvl2End()))
							&& (avail.getBaseAvl2Strt() != null
							|| avail.getBaseAvl2End() != null)) {
						boolean foundExisting = false;
						int index = 0;
						for (int j = 0; j < baseArray.length(); j++) {
							JSONObject item = baseArray.getJSONObject(j);
							if (avail.getBaseAvl2Strt().equals(item.getString("stTime")) && avail.getBaseAvl2End().equals(item.getString("enTime"))) {
								foundExisting = true;
								index = j;
								break;
							}
						}
						if (foundExisting) {
							JSONObject existing = baseArray.getJSONObject(index);
							
							existing.put(dayKeyForIndex(i+1), "Y");
							
							baseArray.put(index, existing);
							
						} else {
							
							addDayEntry(baseArray, avail.getBaseAvl2Strt(), avail.getBaseAvl2End(), dayKeyForIndex(i+1));
						}
					}
					
					if ((!CommonUtils.isBlank(avail.getPrefAvl1Strt())
							|| !CommonUtils.isBlank(avail.getPrefAvl1End()))
							&& (avail.getPrefAvl1Strt() != null
							|| avail.getPrefAvl1End() != null)) {
						boolean foundExisting = false;
						int index = 0;
						for (int j = 0; j < preferredArray.length(); j++) {
							JSONObject item = preferredArray.getJSONObject(j);
							if (avail.getPrefAvl1Strt().equals(item.getString("stTime")) && avail.getPrefAvl1End().equals(item.getString("enTime"))) {
								foundExisting = true;
								index = j;
								break;
							}
						}
						if (foundExisting) {
							JSONObject existing = preferredArray.getJSONObject(index);
							
							existing.put(dayKeyForIndex(i+1), "Y");
							
							preferredArray.put(index, existing);
							
						} else {
							
							addDayEntry(preferredArray, avail.getPrefAvl1Strt(), avail.getPrefAvl1End(), dayKeyForIndex(i+1));
						}
					}
					
					if ((!CommonUtils.isBlank(avail.getPrefAvl2Strt())
							|| !CommonUtils.isBlank(avail.getPrefAvl2End()))
							&& (avail.getPrefAvl2Strt() != null
							|| avail.getPrefAvl2End() != null)) {
						boolean foundExisting = false;
						int index = 0;
						for (int j = 0; j < preferredArray.length(); j++) {
							JSONObject item = preferredArray.getJSONObject(j);
							if (avail.getPrefAvl2Strt().equals(item.getString("stTime")) && avail.getPrefAvl2End().equals(item.getString("enTime"))) {
								foundExisting = true;
								index = j;
								break;
							}
						}
						if (foundExisting) {
							JSONObject existing = preferredArray.getJSONObject(index);
							
							existing.put(dayKeyForIndex(i+1), "Y");
							
							preferredArray.put(index, existing);
							
							
						} else {
							
							addDayEntry(preferredArray, avail.getPrefAvl2Strt(), avail.getPrefAvl2End(), dayKeyForIndex(i+1));
						}
					}
					
					if ((!CommonUtils.isBlank(avail.getOnCallAvl1Strt())
							|| !CommonUtils.isBlank(avail.getOnCallAvl1End()))
							&& (avail.getOnCallAvl1Strt() != null
							|| avail.getOnCallAvl1End() != null)) {
						boolean foundExisting = false;
						int index = 0;
						for (int j = 0; j < onCallArray.length(); j++) {
							JSONObject item = onCallArray.getJSONObject(j);
							if (avail.getOnCallAvl1Strt().equals(item.getString("stTime")) && avail.getOnCallAvl1End().equals(item.getString("enTime"))) {
								foundExisting = true;
								index = j;
								break;
							}
						}
						if (foundExisting) {
							JSONObject existing = onCallArray.getJSONObject(index);
							
							existing.put(dayKeyForIndex(i+1), "Y");
							
							onCallArray.put(index, existing);
							
							
						} else {
							
							addDayEntry(onCallArray, avail.getOnCallAvl1Strt(), avail.getOnCallAvl1End(), dayKeyForIndex(i+1));
						}
					}
					
					if ((!CommonUtils.isBlank(avail.getOnCallAvl2Strt())
							|| !CommonUtils.isBlank(avail.getOnCallAvl2End()))
							&& (avail.getOnCallAvl2Strt() != null
							|| avail.getOnCallAvl2End() != null)) {
						boolean foundExisting = false;
						int index = 0;
						for (int j = 0; j < onCallArray.length(); j++) {
							JSONObject item = onCallArray.getJSONObject(j);
							if (avail.getOnCallAvl2Strt().equals(item.getString("stTime")) && avail.getOnCallAvl2End().equals(item.getString("enTime"))) {
								foundExisting = true;
								index = j;
								break;
							}
						}
						if (foundExisting) {
							JSONObject existing = onCallArray.getJSONObject(index);
							
							existing.put(dayKeyForIndex(i+1), "Y");
							
							onCallArray.put(index, existing);
							
							
						} else {
							
							addDayEntry(onCallArray, avail.getOnCallAvl2Strt(), avail.getOnCallAvl2End(), dayKeyForIndex(i+1));
						}
					}
				}
			}
			
			// An empty category still gets one blank row, so its tab shows an editable row.
			if(baseArray.length() == 0) {
				addEmptyDayRow(baseArray);
			}
			
			if(preferredArray.length() == 0) {
				addEmptyDayRow(preferredArray);
			}
			
			if(onCallArray.length() == 0) {
				addEmptyDayRow(onCallArray);
			}
			
			// The outer array is filled only here, so an exception earlier leaves it empty.
			// loadWeekAvailability turns that into default rows, and validateAvailability treats
			// it as an unmodified rotation.
			array.put(baseArray);
			array.put(preferredArray);
			array.put(onCallArray);
		
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
		
		return array;
	}
	
	/**
	 * Same blank row as the default rows, but without selAvail.
	 */
	private void addEmptyDayRow(JSONArray array) throws JSONException {
		String day = "{"
				+ "\"tsu\":\"N\","
				+ "\"tmo\":\"N\","
				+ "\"ttu\":\"N\","
				+ "\"twe\":\"N\","
				+ "\"tth\":\"N\","
				+ "\"tfr\":\"N\","
				+ "\"tsa\":\"N\","
				+ "\"stTime\":\"\","
				+ "\"enTime\":\"\" "
				+ "}";
		array.put(new JSONObject(day));
	}
	
	/**
	 * Appends a row with the given times and only defaultDay set to "Y". The times are placed into
	 * the JSON text as they are, so they must not contain quote characters.
	 */
	private void addDayEntry(JSONArray array, String startTime, String endTime, String defaultDay) throws JSONException {
		String day = "{"
				+ "\"tsu\":\"N\","
				+ "\"tmo\":\"N\","
				+ "\"ttu\":\"N\","
				+ "\"twe\":\"N\","
				+ "\"tth\":\"N\","
				+ "\"tfr\":\"N\","
				+ "\"tsa\":\"N\","
				+ "\"stTime\":\"" + startTime + "\","
				+ "\"enTime\":\"" + endTime + "\" "
				+ "}";
		
		JSONObject entry = new JSONObject(day);
		entry.put(defaultDay, "Y");
	
		array.put(entry);
	}
	
	
	
	public static ESSAddAvailabilitySelectHoursFragment newInstance(ShiftRequestView hostParam) {
		// Stores hostParam in the static host, so the latest call wins for every instance. It also
		// attaches an empty arguments bundle.
		host = hostParam;
		ESSAddAvailabilitySelectHoursFragment instance = new ESSAddAvailabilitySelectHoursFragment();
		Bundle args = new Bundle();
		instance.setArguments(args);
		return instance;
	}
	
	/**
	 * Writes nothing to ESSGlobalData and only asks the host to refresh.
	 */
	@OnClick(R.id.btn_cancel)
	void onCancelClick() {
		host.refreshData();
		
	}
	
	/**
	 * The edited rotation goes into requestDataList and jsonArrayMap before validation, because
	 * validateAvailability reads every rotation, this one included, from those maps. These puts
	 * happen even when validation fails; only the writes to ESSGlobalData and the host refresh
	 * wait for success. ADD_AVAILABILITY_ROTATION_VALUE is not written.
	 */
	@OnClick(R.id.btn_done)
	void onDoneClick() {
		weekArrays = new JSONArray();
		
		
		weekArrays.put(baseDays);
		weekArrays.put(preferredDays);
		weekArrays.put(onCallDays);
		
		// A JSON error makes buildModelFromArrays return null, and that null is stored for the
		// rotation.
		ESSAvailWeekModel updated = buildModelFromArrays(weekArrays);
		
		requestDataList.put(selectedRotation, updated);
		
		jsonArrayMap.put(selectedRotation, weekArrays.toString());
		if(validateAvailability()) {
			ESSGlobalData.getInstance().put(new AvailWeekMapTypeToken(this).getType(), "AVAILABILITY_REQUEST_DATA_LIST", requestDataList);
			ESSGlobalData.getInstance().put(new StringMapTypeToken(this).getType(), "ADD_AVAILABILITY_JSON_ARRAY_MAP", jsonArrayMap);
			ESSGlobalData.getInstance().put(new NestedBooleanMapTypeToken2(this).getType(), "ADD_AVAILABILITY_NON_WORKING_MAP", nonWorkingMap);
			ESSGlobalData.getInstance().put(new IntegerTypeToken(this).getType(), "ADD_AVAILABILITY_SELECTED_ROTATION", selectedRotation);
			host.refreshData();
		}
		
	}
	
	/**
	 * Checks rotations 1 to rotationCount in turn. At the first failure it shows an alert titled
	 * with the rotation label and returns false; an exception is logged and also gives false. Each
	 * row needs both times or neither, a start before its end, and days and times together. Then
	 * preferred requires base, and each day allows two slots per category that do not overlap,
	 * with preferred inside base and on-call outside it. Rotations with no times get their JSON
	 * entry cleared.
	 */
	public boolean validateAvailability() {
		try {
			for(int i = 0; i < rotationCount; i++) {
				int currentRotationVal = i + 1;
				String rotationLabel = getResources().getString(R.string.R_1000000000417);
				// With one rotation the plain title is used. Otherwise the title message is
				// formatted with a resource word followed by the rotation number, so rotation 2
				// passes that word plus " 2".
				if(rotationCount > 1) {
					rotationLabel = getResources().getString(R.string.R_1000000000418);
					MessageFormat formatRotation = new MessageFormat(rotationLabel, Locale.getDefault());
					rotationLabel = formatRotation.format(new String[] {getString(R.string.R_1000000000416) + " " + currentRotationVal});
				}
				
				JSONArray jsonArray = new JSONArray();
				
				ESSAvailWeekModel day = requestDataList.get(currentRotationVal);
				
				String weekAva = jsonArrayMap.get(currentRotationVal);
				
				// Cached text wins, and the model is used only when the text is blank. A rotation
				// with neither stays an empty array and counts as unmodified.
				if (!CommonUtils.isBlank(weekAva)) {
					
					jsonArray = new JSONArray(weekAva);
					
					
				} else {
					if(day != null) { 
						jsonArray = buildArraysFromModel(day);
						
					}
				}
				boolean rotationModified = false;
				if (jsonArray != null && jsonArray.length() > 0) {
					JSONArray baseArray = jsonArray.getJSONArray(0);
					JSONArray preferredArray = jsonArray.getJSONArray(1);
					JSONArray onCallArray = jsonArray.getJSONArray(2);
					
					boolean baseArrayEmpty = true;
					boolean preferredArrayEmpty = true;
					
					JSONArray jsonArrayItem;
					for (int j = 0; j < 3; j ++) {
						
						if (j == 0) {
							
							jsonArrayItem = baseArray;
									
						} else if (j == 1) {
							
							jsonArrayItem = preferredArray;
							
						} else {
							
							jsonArrayItem = onCallArray;
						}
						
						String tabLabel = "";
						if (j == 0) {
							
							tabLabel = getString(R.string.R_1000000000371);
							
						} else if (j == 1) {
							
							tabLabel = getString(R.string.R_1000000000368);
							
						} else {
							
							tabLabel = getString(R.string.R_1000000000370);
						}
						if (jsonArrayItem != null) {

							final int rowCount = jsonArrayItem.length();
							
							for (int k = 0; k < rowCount; k++) {
								
								JSONObject currentAvailItem = jsonArrayItem.getJSONObject(k);
								
								if (currentAvailItem != null) {
									
									String st = currentAvailItem.getString("stTime");
									String en = currentAvailItem.getString("enTime");
									boolean isRequiredEndTimeFilled = !CommonUtils.isBlank(en);
									boolean isRequiredStartTimeFilled = !CommonUtils.isBlank(st);
									
									// Any row with a start or end marks its category as non-empty
									// and the rotation as modified. On-call needs no such flag,
									// since only base and preferred are compared below.
									if (isRequiredEndTimeFilled || isRequiredStartTimeFilled) {
										if (j == 0) {
											baseArrayEmpty = false;
										} else if (j == 1) {
											preferredArrayEmpty = false;
										}
										rotationModified = true;
									}
									
									if ((isRequiredEndTimeFilled && !isRequiredStartTimeFilled) || (!isRequiredEndTimeFilled && isRequiredStartTimeFilled)) {
										String tabValidMessage = getResources().getString(R.string.R_1000000000398);
										MessageFormat formatTabValid = new MessageFormat(tabValidMessage, Locale.getDefault());
										tabValidMessage = formatTabValid.format(new String[] {tabLabel});
										showAlert(rotationLabel, tabValidMessage);
										return false;
									}
									
									boolean weekDaySelected = false;
									
									if("Y".equals(currentAvailItem.get("tsu")) || "Y".equals(currentAvailItem.get("tmo")) || "Y".equals(currentAvailItem.get("ttu"))
											|| "Y".equals(currentAvailItem.get("twe")) || "Y".equals(currentAvailItem.get("tth"))
											|| "Y".equals(currentAvailItem.get("tfr")) || "Y".equals(currentAvailItem.get("tsa"))) {
										weekDaySelected = true;
									}
									
									if (isRequiredEndTimeFilled && isRequiredStartTimeFilled) {
										// Only when DAY_START_TIME is 0 must the start come before
										// the end. An end of "0" is exempt because 0 is read as
										// midnight at the end of the day further down. So 1200 to
										// 0 passes, while 1020 to 540 fails.
										if(ESSGlobalData.getInstance().getInt("DAY_START_TIME") == 0 && Integer.parseInt(st) >= Integer.parseInt(en) && !"0".equals(en)) {
											String startTimeValidationMessage = getResources().getString(R.string.R_1000000000399);
											MessageFormat formatStartTimeValidation = new MessageFormat(startTimeValidationMessage, Locale.getDefault());
											startTimeValidationMessage = formatStartTimeValidation.format(new String[] {tabLabel});
											showAlert(rotationLabel, startTimeValidationMessage);
											return false;
										}
										if(!weekDaySelected) {
											String weekDaySelectValidationMessage = getResources().getString(R.string.R_1000000000400);
											MessageFormat formatWeekDaySelectValidation = new MessageFormat(weekDaySelectValidationMessage, Locale.getDefault());
											weekDaySelectValidationMessage = formatWeekDaySelectValidation.format(new String[] {tabLabel});
											showAlert(rotationLabel, weekDaySelectValidationMessage);
											return false;
										}
										
									}
									// Days with no times are rejected as well, so from here every
									// "Y" row has both times, which the parseInt calls below
									// depend on.
									if(weekDaySelected && (!isRequiredEndTimeFilled && !isRequiredStartTimeFilled)) {
										String endTimeValidationMessage = getResources().getString(R.string.R_1000000000401);
										MessageFormat formatEndTimeValidation = new MessageFormat(endTimeValidationMessage, Locale.getDefault());
										endTimeValidationMessage = formatEndTimeValidation.format(new String[] {tabLabel});
										showAlert(rotationLabel, endTimeValidationMessage);
										return false;
									}
								}
							}
						}
					}
					// Preferred rows with no base row at all fail here, before the per-day checks.
					if (baseArrayEmpty && !preferredArrayEmpty) {
						String prefEmptyMessage = getResources().getString(R.string.R_1000000000403);
						showAlert(rotationLabel, prefEmptyMessage);
						return false;
					}
					
					// Each code is looked up as a row key, so AppGlobals.weekdayCodes must hold
					// the same day keys the rows use. A value of -1 marks a slot not yet taken.
					for(String day_of_week : AppGlobals.weekdayCodes) {
						int bst1, ben1, bst2, ben2, pst1, pen1, pst2, pen2, ost1, oen1, ost2, oen2;
						bst1 = -1;
						ben1 = -1;
						bst2 = -1;
						ben2 = -1;
						pst1 = -1;
						pen1 = -1;
						pst2 = -1;
						pen2 = -1;
						ost1 = -1;
						oen1 = -1;
						ost2 = -1;
						oen2 = -1;
						if (baseArray != null) {

							int rowCount = baseArray.length();
							
							
							for (int k = 0; k < rowCount; k++) {
								
								
								JSONObject currentAvailItem = baseArray.getJSONObject(k);
								
								if (currentAvailItem != null) {
									if("Y".equals(currentAvailItem.get(day_of_week))) {
										// The first and second rows with this day fill slot 1 and
										// slot 2; a third fails with the overflow message.
										if(bst1 == -1) {
											bst1 = Integer.parseInt(currentAvailItem.getString("stTime"));
											ben1 = Integer.parseInt(currentAvailItem.getString("enTime"));
										} else if(bst2 == -1) {
											bst2 = Integer.parseInt(currentAvailItem.getString("stTime"));
											ben2 = Integer.parseInt(currentAvailItem.getString("enTime"));
										} else {
											String baseOverflowMessage = getResources().getString(R.string.R_1000000000406);
											showAlert(rotationLabel, baseOverflowMessage);
											return false;
										}
									}
									
								}
								
							}
						}
						
						// An end of 0 becomes 1440, the end of the day, before unused ends (-1)
						// become 0. Reversing these steps would turn an unused slot into 1440. The
						// != 0 guards below then skip unused slots.
						if(ben1 == 0) {
							ben1 = 1440;
						}
						if(ben2 == 0) {
							ben2 = 1440;
						}
						
						if(ben1 == -1) {
							ben1 = 0;
						}
						if(ben2 == -1) {
							ben2 = 0;
						}
						
						if(ben1 != 0 && bst1 != -1 && ben2 != 0 && bst2 != -1) {
							// Two slots overlap when each starts before the other ends. 540-780
							// and 720-1020 fail because 540 < 1020 and 720 < 780. 540-720 and
							// 720-1020 pass because 720 < 720 is false.
							if(bst1 < ben2 && bst2 < ben1) {
								String mergeBaseSlotsMessage = getResources().getString(R.string.R_1000000000404);
								showAlert(rotationLabel, mergeBaseSlotsMessage);
								return false;
							}
						}
						
						if (preferredArray != null) {

							int rowCount = preferredArray.length();
							
							
							for (int k = 0; k < rowCount; k++) {
								
								
								JSONObject currentAvailItem = preferredArray.getJSONObject(k);
								
								if (currentAvailItem != null) {
									if("Y".equals(currentAvailItem.get(day_of_week))) {
										if(pst1 == -1) {
											pst1 = Integer.parseInt(currentAvailItem.getString("stTime"));
											pen1 = Integer.parseInt(currentAvailItem.getString("enTime"));
										} else if(pst2 == -1) {
											pst2 = Integer.parseInt(currentAvailItem.getString("stTime"));
											pen2 = Integer.parseInt(currentAvailItem.getString("enTime"));
										} else {
											String preferredOverflowMessage = getResources().getString(R.string.R_1000000000406);
											showAlert(rotationLabel, preferredOverflowMessage);
											return false;
										}
									}
									
								}
								
							}
						}
						
						// Unlike the base ends, unused preferred and on-call ends stay -1. The
						// guards on pst and ost being -1 skip those slots instead.
						if(pen1 == 0) {
							pen1 = 1440;
						}
						if(pen2 == 0) {
							pen2 = 1440;
						}
						
						if(pen1 != 0 && pst1 != -1 && pen2 != 0 && pst2 != -1) {
							if(pst1 < pen2 && pst2 < pen1) {
								String mergePrefSlotsMessage = getResources().getString(R.string.R_1000000000404);
								showAlert(rotationLabel, mergePrefSlotsMessage);
								return false;
							}
						}
						
						if (onCallArray != null) {

							int rowCount = onCallArray.length();
							
							
							for (int k = 0; k < rowCount; k++) {
								
								
								JSONObject currentAvailItem = onCallArray.getJSONObject(k);
								
								if (currentAvailItem != null) {
									if("Y".equals(currentAvailItem.get(day_of_week))) {
										if(ost1 == -1) {
											ost1 = Integer.parseInt(currentAvailItem.getString("stTime"));
											oen1 = Integer.parseInt(currentAvailItem.getString("enTime"));
										} else if(ost2 == -1) {
											ost2 = Integer.parseInt(currentAvailItem.getString("stTime"));
											oen2 = Integer.parseInt(currentAvailItem.getString("enTime"));
										} else {
											String oncallOverflowMessage = getResources().getString(R.string.R_1000000000406);
											showAlert(rotationLabel, oncallOverflowMessage);
											return false;
										}
									}
									
								}
								
							}
						}
						
						if(oen1 == 0) {
							oen1 = 1440;
						}
						if(oen2 == 0) {
							oen2 = 1440;
						}
						
						if(oen1 != 0 && ost1 != -1 && oen2 != 0 && ost2 != -1) {
							if(ost1 < oen2 && ost2 < oen1) {
								String mergeOnCallSlotsMessage = getResources().getString(R.string.R_1000000000404);
								showAlert(rotationLabel, mergeOnCallSlotsMessage);
								return false;
							}
						}
						
						// 15 minute blocks covered by each category on this day
						Set<Integer> varianceSet = new HashSet<Integer>();
						Set<Integer> preferredBlockSet = new HashSet<Integer>();
						Set<Integer> onCallBlockSet = new HashSet<Integer>();
						
						// Each slot adds the end of every 15-minute step from start + 15 up to its
						// end, so base 540 to 600 gives 555, 570, 585 and 600.
						if (ben1 != 0 && bst1 != -1) {
							int baseBlock1Val = bst1 + 15;
							while(ben1 >= baseBlock1Val) {
								varianceSet.add(baseBlock1Val);
								baseBlock1Val += 15;
							}
						}
						
						if (ben2 != 0 && bst2 != -1) {
							int baseBlock2Val = bst2 + 15;
							while(ben2 >= baseBlock2Val) {
								varianceSet.add(baseBlock2Val);
								baseBlock2Val += 15;
							}
						}
						
						if (pen1 != 0 && pst1 != -1) {
							int prefBlock1Val = pst1 + 15;
							while(pen1 >= prefBlock1Val) {
								preferredBlockSet.add(prefBlock1Val);
								prefBlock1Val += 15;
							}
						}
						
						if (pen2 != 0 && pst2 != -1) {
							int prefBlock2Val = pst2 + 15;
							while(pen2 >= prefBlock2Val) {
								preferredBlockSet.add(prefBlock2Val);
								prefBlock2Val += 15;
							}
						}
						
						
						if (oen1 != 0 && ost1 != -1) {
							int onCallBlock1Val = ost1 + 15;
							while(oen1 >= onCallBlock1Val) {
								onCallBlockSet.add(onCallBlock1Val);
								onCallBlock1Val += 15;
							}
						}
						
						if (oen2 != 0 && ost2 != -1) {
							int onCallBlock2Val = ost2 + 15;
							while(oen2 >= onCallBlock2Val) {
								onCallBlockSet.add(onCallBlock2Val);
								onCallBlock2Val += 15;
							}
						}
						
						// With preferred display on, every preferred block must also be a base
						// block. Preferred 555 to 600 gives 570, 585 and 600, all in the base set
						// above, so it passes.
						if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
							if(!preferredBlockSet.isEmpty()) {
								for(Integer val : preferredBlockSet) {
									if(!varianceSet.contains(val)) {
										String notPrefSlotInBaseMessage = getResources().getString(R.string.R_1000000000403);
										showAlert(rotationLabel, notPrefSlotInBaseMessage);
										return false;
									}
								}
							}
						}
						
						
						// With on-call display on, no on-call block may be a base block. Blocks
						// are step ends, so on-call 600 to 660 (blocks 615 to 660) right after
						// base 540 to 600 passes, while 585 to 660 shares 600 and fails.
						if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
							if(!onCallBlockSet.isEmpty()) {
								for(Integer val : onCallBlockSet) {
									if(varianceSet.contains(val)) {
										String notOnCallSlotInBaseMessage = getResources().getString(R.string.R_1000000000405);
										showAlert(rotationLabel, notOnCallSlotInBaseMessage);
										return false;
									}
								}
							}
						}
						
						// checkOverlaps scans all days itself each time it is called here. It
						// fails on a third slot, or on a time it cannot parse or format.
						if(!checkOverlaps(baseArray, preferredArray, onCallArray)) {
								String notOnCallSlotInBaseMessage = getResources().getString(R.string.R_1000000000407);
								showAlert(rotationLabel, notOnCallSlotInBaseMessage);
								return false;
						}
					}
					
				} else {
					rotationModified = false;
				}
				
				// A rotation with no times keeps its model entry, put back as it was (null stays
				// null), and loses its cached text. The next load therefore rebuilds it from the
				// model.
				if(!rotationModified) {
					ESSAvailWeekModel modifiedDay = requestDataList.get(currentRotationVal);
					
					
					if(modifiedDay != null) {
						requestDataList.put(currentRotationVal, modifiedDay);
					} else {
						requestDataList.put(currentRotationVal, null);
					}
					jsonArrayMap.put(currentRotationVal, null);
				}
			
			}
			return true;
		} catch (Exception e) {
			AppLog.error(logTag, e);
			return false;
		}
		
	}
	/**
	 * The time pickers shown over this fragment hand the picked time here, for the row they opened on.
	 */
	public void onDurationPickerCallback(TextView timeView) {
		// Writes to row selectedDayIndex of the tab named by selectedTab. A tab switch between
		// opening the picker and this call sends the time to the other tab's row at that index.
		saveTimeFromView(timeView, selectedDayIndex);
	}

	/**
	 * Stores the selected time of the given view in the current row.
	 */
	void saveTimeFromView(TextView timeView, int i){

		// Parses the view's text with the picker's pattern, HH:mm or hh:mm a in the default
		// locale, and stores hours * 60 + minutes as a string; 09:30 pm gives 21 * 60 + 30 = 1290.
		// The view id picks stTime or enTime, and empty text clears that field. Any parse or
		// lookup error is logged and nothing is stored.
		TextView textVal = timeView;

		JSONArray jsonArray;

		try {

			if (selectedTab.equals("BA")) {
				jsonArray = baseDays;
			} else if (selectedTab.equals("PR")) {
				jsonArray = preferredDays;
			} else {
				jsonArray = onCallDays;
			}

			JSONObject jsonObject = jsonArray.getJSONObject(i);

			if (textVal.getText() != null && !"".equals(textVal.getText().toString())) {
				String time = "";

				if (use24HourFormat) {
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
					Date date = sdf.parse(textVal.getText() + "");
					time = date.getHours()*60 + date.getMinutes() + "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a",Locale.getDefault());
					Date date = sdf.parse(textVal.getText() + "");
					time = date.getHours()*60 + date.getMinutes() + "";
				} 

				// When the view's tag equals this resource string and its text is exactly 12:00
				// am, 1440 is stored instead of 0, making the time the end of the day. The view's
				// tag must be non-null whenever its text is set.
				if (textVal.getTag().equals(getString(R.string.R_1000000000249)) && textVal.getText().equals("12:00 am")) {
					time = "1440";
				}

				if (textVal.getId() == R.id.tv_start_time) {
					jsonObject.put("stTime", time);
				} else if (textVal.getId() == R.id.tv_end_time) {
					jsonObject.put("enTime", time);
				}
			} else {
				if (textVal.getId() == R.id.tv_start_time) {
					jsonObject.put("stTime", "");
				} else if (textVal.getId() == R.id.tv_end_time) {
					jsonObject.put("enTime", "");
				}
			}

			jsonArray.put(i, jsonObject);
			
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}

	}
	
	/**
	 * Shows the base tab and its rows and hides the other two. It also sets selectedTab to "BA",
	 * so later picked times go to baseDays.
	 */
	@OnClick(R.id.tv_AV)
	void baseTextClick() {
		selectedTab = "BA";
		mAvailView.setVisibility(View.VISIBLE);
		mPreferredView.setVisibility(View.GONE);
		mSubOnlyView.setVisibility(View.GONE);
		
		mAvailLayout.setVisibility(View.VISIBLE);
		mPrefLayout.setVisibility(View.GONE);
		mSubOnlyLayout.setVisibility(View.GONE);
		
	}
	
	/**
	 * Same switch for the preferred tab; "PR" sends picked times to preferredDays.
	 */
	@OnClick(R.id.tv_PF)
	void preferredTextClick() {
		selectedTab = "PR";
		
		mPreferredView.setVisibility(View.VISIBLE);
		mAvailView.setVisibility(View.GONE);
		mSubOnlyView.setVisibility(View.GONE);
		
		mAvailLayout.setVisibility(View.GONE);
		mPrefLayout.setVisibility(View.VISIBLE);
		mSubOnlyLayout.setVisibility(View.GONE);
		
	}
	
	/**
	 * Same switch for the on-call tab; "SO" reaches onCallDays through the fallback branch in
	 * saveTimeFromView.
	 */
	@OnClick(R.id.tv_SO)
	void onCallTextClick() {
		selectedTab = "SO";
		
		mSubOnlyView.setVisibility(View.VISIBLE);
		mAvailView.setVisibility(View.GONE);
		mPreferredView.setVisibility(View.GONE);
		
		mAvailLayout.setVisibility(View.GONE);
		mPrefLayout.setVisibility(View.GONE);
		mSubOnlyLayout.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Unhighlights the previous button, then highlights btn in blue with white text and remembers
	 * it. The previous tag is an Integer set by buildRotationButtons. It follows the same column
	 * rule used there only when the keys run from 1 to rotationCount.
	 */
	public void selectRotationButton(Button btn) {
		if(selectedRotationButton != null) {
			int col = (Integer) selectedRotationButton.getTag();
			
			selectedRotationButton.setBackground(null);
			// Restores the unselected box: a multiple of 8 or rotationCount gets the four-sided one.
			if(col % 8 != 0 && col != rotationCount) {
				selectedRotationButton.setBackgroundResource(R.drawable.ess_three_side_square_box);
			} else {
				selectedRotationButton.setBackgroundResource(R.drawable.ess_square_box);
			}
			selectedRotationButton.setTextColor(Color.GRAY);
		}
		
		btn.setBackground(null);
		btn.setBackgroundResource(R.drawable.ess_blue_square_box);
		btn.setTextColor(Color.WHITE);
		
		selectedRotationButton = btn;
		
	}
	
	/**
	 * Maps 1 to 7 onto tsu through tsa, the order buildArraysFromModel assumes for the model's day
	 * list. Any other value gives an empty key.
	 */
	private String dayKeyForIndex(int index) {
		switch(index) {
		case 1:
			return "tsu";
		case 2:
			return "tmo";
		case 3:
			return "ttu";
		case 4:
			return "twe";
		case 5:
			return "tth";
		case 6:
			return "tfr";
		case 7:
			return "tsa";
		}
		
		return "";
	}
	
	
	/**
	 * Returns true only when every day has at most two selected rows in each category and each of
	 * their times parses and formats. Any exception is logged and gives false.
	 */
	public boolean checkOverlaps(JSONArray base, JSONArray pref, JSONArray oncall) {
		try{
			
			for(String day : AppGlobals.weekdayCodes) {
				JSONObject daySlots = new JSONObject();
				
				if(base != null) {
					int baseItemCount = base.length();
					
					for(int b = 0; b < baseItemCount; b++) {
						JSONObject baseItem = base.getJSONObject(b);
						
						if(baseItem != null && "Y".equals(baseItem.get(day))) {
							if(!daySlots.has("bst1")) {
								daySlots.put("bst1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(baseItem.getString("stTime")), getActivity()));
								daySlots.put("ben1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(baseItem.getString("enTime")), getActivity()));
							} else if(!daySlots.has("bst2")) {
								daySlots.put("bst2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(baseItem.getString("stTime")), getActivity()));
								daySlots.put("ben2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(baseItem.getString("enTime")), getActivity()));
							} else {
								return false;
							}
						}
					}
				}
				
				if(pref != null) {
					int prefItemCount = pref.length();
					
					for(int p = 0; p < prefItemCount; p++) {
						JSONObject prefItem = pref.getJSONObject(p);
						
						if(prefItem != null && "Y".equals(prefItem.get(day))) {
							if(!daySlots.has("pst1")) {
								daySlots.put("pst1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(prefItem.getString("stTime")), getActivity()));
								daySlots.put("pen1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(prefItem.getString("enTime")), getActivity()));
							} else if(!daySlots.has("pst2")) {
								daySlots.put("pst2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(prefItem.getString("stTime")), getActivity()));
								daySlots.put("pen2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(prefItem.getString("enTime")), getActivity()));
							} else {
								return false;
							}
						}
					}
				}
				
				if(oncall != null) {
					int oncallItemCount = oncall.length();
					
					for(int o = 0; o < oncallItemCount; o++) {
						JSONObject oncallItem = oncall.getJSONObject(o);
						
						if(oncallItem != null && "Y".equals(oncallItem.get(day))) {
							if(!daySlots.has("ost1")) {
								daySlots.put("ost1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(oncallItem.getString("stTime")), getActivity()));
								daySlots.put("oen1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(oncallItem.getString("enTime")), getActivity()));
							} else if(!daySlots.has("ost2")) {
								daySlots.put("ost2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(oncallItem.getString("stTime")), getActivity()));
								daySlots.put("oen2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(oncallItem.getString("enTime")), getActivity()));
							} else {
								return false;
							}
						}
					}
				}
			}
			return true;
		} catch (Exception e) {
			AppLog.error(logTag, e);
			return false;
		}
	}
	
	/**
	 * Builds seven ESSAvailDayModel items, Sunday first, from the [base, preferred, on-call]
	 * arrays. The first array's pass creates them and later passes reuse them. For each day, rows
	 * with that day set to "Y" fill slot 1 and then slot 2 of the category, and a third is
	 * dropped. Two Monday base rows, 540 to 720 and 780 to 1020, become baseAvl1 540-720 and
	 * baseAvl2 780-1020. A JSON error returns null.
	 */
	public ESSAvailWeekModel buildModelFromArrays(JSONArray jsonArrays) {
		ESSAvailWeekModel updated = new ESSAvailWeekModel();
		try {
			ArrayList<ESSAvailDayModel> availList = new ArrayList<ESSAvailDayModel>();
			String[] DAY_KEYS = { "tsu", "tmo", "ttu", "twe", "tth", "tfr",
					"tsa" };
			
			for(int i = 0; i < jsonArrays.length(); i++) {
				JSONArray categorySlots = jsonArrays.getJSONArray(i);
				
				String jsonKey = "";
				// Position decides the category: 0 is base, 1 is preferred and anything else is
				// on-call.
				if(i == 0) {
					jsonKey = "AV";
				} else if (i == 1) {
					jsonKey = "PF";
				} else {
					jsonKey = "SO";
				}
				
				for (int day = 0; day < 7; day++) {

					ESSAvailDayModel dayItem;

					// Seven items exist once the first array has been processed. With an empty
					// outer array the list stays empty.
					if (availList.size() == 7) {
						dayItem = availList.get(day);
					} else {
						dayItem = new ESSAvailDayModel();
					}
					
					
					for(int j = 0; j < categorySlots.length(); j++) {
						JSONObject slot = categorySlots.getJSONObject(j);
						
						String dayInd = DAY_KEYS[day];
						if ("Y".equals(slot.getString(dayInd))) {
						
							if ("AV".equals(jsonKey)) {
								if ((CommonUtils.isBlank(dayItem.getBaseAvl1Strt()) && CommonUtils
										.isBlank(dayItem.getBaseAvl1End()))
										|| (dayItem.getBaseAvl1Strt() == null && dayItem
												.getBaseAvl1End() == null)) {
									dayItem.setBaseAvl1Strt(slot
											.getString("stTime"));
									dayItem.setBaseAvl1End(slot
											.getString("enTime"));
								} else if ((CommonUtils
										.isBlank(dayItem.getBaseAvl2Strt()) && CommonUtils
										.isBlank(dayItem.getBaseAvl2End()))
										|| (dayItem.getBaseAvl2Strt() == null && dayItem
												.getBaseAvl2End() == null)) {
									dayItem.setBaseAvl2Strt(slot
											.getString("stTime"));
									dayItem.setBaseAvl2End(slot
											.getString("enTime"));
								}
							} else if ("PF".equals(jsonKey)) {
								if ((CommonUtils.isBlank(dayItem
										.getPrefAvl1Strt()) && CommonUtils
										.isBlank(dayItem.getPrefAvl1End()))
										|| (dayItem.getPrefAvl1Strt() == null && dayItem
												.getPrefAvl1End() == null)) {
									dayItem.setPrefAvl1Strt(slot
											.getString("stTime"));
									dayItem.setPrefAvl1End(slot
											.getString("enTime"));
								} else if ((CommonUtils.isBlank(dayItem
										.getPrefAvl2Strt()) && CommonUtils
										.isBlank(dayItem.getPrefAvl2End()))
										|| (dayItem.getPrefAvl2Strt() == null && dayItem
												.getPrefAvl2End() == null)) {
									dayItem.setPrefAvl2Strt(slot
											.getString("stTime"));
									dayItem.setPrefAvl2End(slot
											.getString("enTime"));
								}
							} else {
								if ((CommonUtils.isBlank(dayItem
										.getOnCallAvl1Strt()) && CommonUtils
										.isBlank(dayItem.getOnCallAvl1End()))
										|| (dayItem.getOnCallAvl1Strt() == null && dayItem
												.getOnCallAvl1End() == null)) {
									dayItem.setOnCallAvl1Strt(slot
											.getString("stTime"));
									dayItem.setOnCallAvl1End(slot
											.getString("enTime"));
								} else if ((CommonUtils.isBlank(dayItem
										.getOnCallAvl2Strt()) && CommonUtils
										.isBlank(dayItem.getOnCallAvl2End()))
										|| (dayItem.getOnCallAvl2Strt() == null && dayItem
												.getOnCallAvl2End() == null)) {
									dayItem.setOnCallAvl2Strt(slot
											.getString("stTime"));
									dayItem.setOnCallAvl2End(slot
											.getString("enTime"));
								}
							}
						}
					}

					// Replaces the item at its own index, keeping the Sunday-first order.
					if (availList.size() == 7) {
						availList.remove(day);
						availList.add(day, dayItem);
					} else {
						availList.add(dayItem);
					}
				}
			}
			updated.setAvailList(availList);
		} catch (JSONException e) {
			AppLog.warn(logTag, e);
			return null;
		}
		return updated;
	}
}
