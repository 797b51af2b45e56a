/*
 * Shows the details of one of the user's shift requests inside a fragment. onCreateView finds the
 * views, reads the request settings from the fragment arguments and then calls bindShiftData.
 * bindShiftData fills each section of the screen from static fields on ESSMainMyShiftRequest and
 * AppGlobals. It shows or hides each section depending on whether data is present.
 * inflateRequestDetails, inflateNoteItem and populateTasks build the nested views. onClick, the
 * withdraw dialog, the notes editor and onActivityResult handle what the user does afterwards.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSShiftNotes;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyShiftDetailsFragment extends BaseFragment implements  OnClickListener{
	
	/**
	 * Request type code and request number, both read from the arguments. requestType chooses
	 * header hiding, notes visibility and the extra passed to the notes editor; requestNo is what
	 * updateRequestNotes submits.
	 */
	String requestType, requestNo;
	
	private static final String LOG_TAG = "$" + MyShiftDetailsFragment.class.getSimpleName() + "$";
	private TextView shiftDateText, shiftTimeText, deptText, roleText, requestedByText, requestedOnText, locationText, mapItText, myNotesText, specialEventsText, storeHoursText, storeHoursRangeText, blackoutText, timeOffText, releasedToText, releasedToLabel;
	private LinearLayout taskLayout, locationLayout, requestedLayout, myShiftDetailsLayout, storeHoursLayout, specialEventsLayout, blackoutLayout, shiftNotesLayout, notesLayout, timeOffLayout, releasedToLayout;
	private Button updateButton, withdrawButton;
	/**
	 * isPastDateShift hides the withdraw button. isShiftAdv decides whether the request-details
	 * block is inflated at all.
	 */
	private boolean isPastDateShift, isShiftAdv;
	/**
	 * Set in onCreateView to true only for request types "MySWO" and "MyEWO". It hides the header
	 * of the inflated request-details view.
	 */
	private boolean hideHeader = false;
	/**
	 * Taken from ESSMainMyShiftRequest.meetingAndTasks at the start of bindShiftData. Both
	 * populateTasks and inflateRequestDetails read it afterwards, so it must be assigned before
	 * either of them runs.
	 */
	private ESSMeetingAndTasksBO shift;
	/**
	 * date is used as a string key into ESSMainMyShiftRequest.displayEventsMap. shiftUnitId, when
	 * not blank, is used for the location instead of the shift's own unit id. timeOffMessage fills
	 * the time-off row.
	 */
	private String date, shiftUnitId, timeOffMessage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ess_fragment_my_shift_details, container, false);
        try {
            // Views are only looked up and bound while the fragment is attached. Otherwise the
            // inflated but empty root view is returned.
            if(isAdded() && getActivity() != null) {
                shiftDateText = rootView.findViewById(R.id.tv_shift_date);
                shiftTimeText = (TextView) rootView.findViewById(R.id.tv_shift_time);
                deptText = (TextView) rootView.findViewById(R.id.tv_dept);
                roleText = (TextView) rootView.findViewById(R.id.tv_role);
                requestedByText = (TextView) rootView.findViewById(R.id.tv_requested_by);
                requestedOnText = (TextView) rootView.findViewById(R.id.tv_requested_on);
                locationText = (TextView) rootView.findViewById(R.id.tv_shift_location);
                mapItText = (TextView) rootView.findViewById(R.id.tv_map_it);
                // myNotesText is not looked up here. It belongs to the request-details layout and
                // is assigned inside inflateRequestDetails.
                taskLayout = rootView.findViewById(R.id.tv_shift_details);
                locationLayout = (LinearLayout) rootView.findViewById(R.id.ll_loc);
                updateButton = rootView.findViewById(R.id.BTN_update);
                withdrawButton = (Button) rootView.findViewById(R.id.BTN_withdraw);
                requestedLayout = (LinearLayout) rootView.findViewById(R.id.ll_requested);
                myShiftDetailsLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_shift_details);
                storeHoursLayout = (LinearLayout) rootView.findViewById(R.id.ll_store_hours);
                specialEventsLayout = (LinearLayout) rootView.findViewById(R.id.ll_special_events);
                blackoutLayout = (LinearLayout) rootView.findViewById(R.id.ll_blackout);
                shiftNotesLayout = (LinearLayout) rootView.findViewById(R.id.ll_shift_notes);
                notesLayout = (LinearLayout) rootView.findViewById(R.id.ll_notes);
                specialEventsText = (TextView) rootView.findViewById(R.id.tv_special_events);
                storeHoursText = (TextView) rootView.findViewById(R.id.tv_store_hours);
                storeHoursRangeText = (TextView) rootView.findViewById(R.id.tv_store_hours_text);
                blackoutText = (TextView) rootView.findViewById(R.id.tv_blackout);
                timeOffLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_off);
                timeOffText = (TextView) rootView.findViewById(R.id.tv_time_off);
                releasedToLayout = (LinearLayout) rootView.findViewById(R.id.ll_released_to);
                releasedToText = (TextView) rootView.findViewById(R.id.tv_released_to);
                releasedToLabel = (TextView) rootView.findViewById(R.id.tv_released_to_label);

                Bundle bundle = this.getArguments();
                // Each value is read only when its key is present, so a missing key leaves the
                // field's default: false for the booleans and null for the strings.
                if (bundle != null) {
                    if (bundle.containsKey("isPastDateShift")) {
                        isPastDateShift = bundle.getBoolean("isPastDateShift");
                    }

                    if(bundle.containsKey("requestType")){
                        requestType = bundle.getString("requestType");
                    }
                    if(bundle.containsKey("requestNo")){
                        requestNo = bundle.getString("requestNo");
                    }
                    if(bundle.containsKey("shiftUnitId")){
                        shiftUnitId = bundle.getString("shiftUnitId");
                    }
                    if(bundle.containsKey("date")){
                        date = bundle.getString("date");
                    }
                    if(bundle.containsKey("timeOffMessage")){
                        timeOffMessage = bundle.getString("timeOffMessage");
                    }
                    if(bundle.containsKey("isShiftAdv")){
                        isShiftAdv = bundle.getBoolean("isShiftAdv");
                    }
                }
                hideHeader = "MySWO".equals(requestType) || "MyEWO".equals(requestType);
                // The listeners and bindShiftData need the view references found above, so these
                // calls must stay after the findViewById block.
                updateButton.setOnClickListener(this);
                withdrawButton.setOnClickListener(this);
                bindShiftData();
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return rootView;
    }
	
	/**
	 * Fills every section of the screen. The first try block reads the global associate and unit
	 * data, takes the shift and sets up the request-details block and buttons. If that block
	 * fails, the method returns, so the second block never runs with that state unset. The second
	 * block formats the date, time, role, requested-on, events, time off, released-to, notes,
	 * tasks and location. Any exception there is logged, and the sections not yet reached keep
	 * their layout defaults.
	 */
	private void bindShiftData() 
	{
		ESSAssociateDetailsDAO assocBO;
		try {
			if(!isAdded() || getActivity() == null)
			{
				return;
			}
			// assocBO supplies the home unit id that is compared against the shift's unit near the
			// end of this method.
			assocBO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue( new TypeToken<ESSAssociateDetailsDAO>(){}.getType(), "ASSOCIATE_DATA" );
			ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new TypeToken<ESSUicDao>(){}.getType(), "UIC_MAP");
			// The shift comes from a static on ESSMainMyShiftRequest, which must be set before
			// this view is created. The activity clears it again when it is destroyed.
			shift = ESSMainMyShiftRequest.meetingAndTasks;

			// Only shifts flagged isShiftAdv get the request-details block and a chance at a
			// visible withdraw button. In every branch below, the update button ends up hidden.
			if(isShiftAdv){
				View rv = inflateRequestDetails(R.layout.ess_my_shift_request_details);
				if(hideHeader){
					rv.findViewById(R.id.header).setVisibility(View.GONE);
				}
				myShiftDetailsLayout.addView(rv);

				if(isPastDateShift){
					withdrawButton.setVisibility(View.GONE);
					updateButton.setVisibility(View.GONE);
				}else{
					withdrawButton.setVisibility(View.VISIBLE);
					updateButton.setVisibility(View.GONE);
				}
			}else{
				updateButton.setVisibility(View.GONE);
				withdrawButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppLog.warn(LOG_TAG, e);
			return;
		}

		try {
				// The shift start date is an int of the form yyyyMMdd. It is turned into a string,
				// parsed with a US-locale parser and re-formatted with the app's weekday-month-day
				// pattern in the device locale.
				SimpleDateFormat outDF = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);

				shiftDateText.setText(outDF.format(df.parse(shift.getStartDate( )+"")));
				
				// Times are minutes from midnight. An end past midnight wraps into the next day: a
				// start of 1320 (22:00) plus a duration of 180 gives 1500, which becomes 60
				// (01:00).
				int endTime = shift.getStartTime() + shift.getDuration();
				if(endTime > 1440){
					endTime = endTime - 1440;
				}
				shiftTimeText.setText(DateTimeUtils.formatTimeRange(shift.getStartTime(), endTime, getActivity()));
				// The role line is the staff group name or id. When a department name is found, ",
				// " and the department are appended, for example "Cashier, Front End".
				String dept = ESSDataLookups.getDepartmentNameFromAnyMap(shift.getStaffGroupId());
				if(!CommonUtils.isBlank(dept)){
					roleText.setText(ESSDataLookups.getStaffGroupNameOrId(shift.getStaffGroupId())+", "+dept);
				}else{
					roleText.setText(ESSDataLookups.getStaffGroupNameOrId(shift.getStaffGroupId()));
				}
				deptText.setText(ESSDataLookups.getDepartmentNameFromAnyMap(shift.getStaffGroupId()));
				
				if(ESSMainMyShiftRequest.advertisedShiftRequest != null){
					requestedLayout.setVisibility(View.GONE);
					if(!CommonUtils.isBlank(ESSMainMyShiftRequest.advertisedShiftRequest.getRequestorName())){
						requestedByText.setText(ESSMainMyShiftRequest.advertisedShiftRequest.getRequestorName());
					}
					// getRequestedOn is treated as epoch milliseconds. A null or zero value blanks
					// the requested-on text instead of formatting it.
					if(ESSMainMyShiftRequest.advertisedShiftRequest.getRequestedOn() != null && ESSMainMyShiftRequest.advertisedShiftRequest.getRequestedOn() != 0){
						
						Date pstDate = new Date();
						pstDate.setTime(ESSMainMyShiftRequest.advertisedShiftRequest.getRequestedOn());
						
						outDF = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
						String requestedOn = outDF.format(pstDate);
						
						SimpleDateFormat timeFmt		= null;
						String pst						= "";
				    	// The USE_24HR_FMT property set to "Y" gives a 24-hour "HH:mm" time. Any
				    	// other value gives a 12-hour time with lowercase am/pm symbols, so 14:05
				    	// prints as "02:05 pm".
				    	String use24HrFmt = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));
				    	if("Y".equals(use24HrFmt)) {
				    		timeFmt = new SimpleDateFormat("HH:mm", Locale.getDefault());
				      	}else{
				      		timeFmt = new SimpleDateFormat("hh:mm a", Locale.getDefault());
				      		DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
				      		dfs.setAmPmStrings(new String[] {"am", "pm"});
				      		timeFmt.setDateFormatSymbols(dfs);
				      	}
				    	pst = timeFmt.format(pstDate);
						
						requestedOnText.setText(requestedOn+" "+getString(R.string.R_1000000000522)+" "+pst);
					}else{
						requestedOnText.setText("");
					}
				}else{
					requestedLayout.setVisibility(View.GONE);
				}
				

				// All event sections come from the event list stored under this date. If there is
				// no map or no entry for the date, the special events, store hours and blackout
				// sections are all hidden in the else branch.
				if(ESSMainMyShiftRequest.displayEventsMap != null && ESSMainMyShiftRequest.displayEventsMap.containsKey(String.valueOf(date))){

					ArrayList<ESSDisplayEventsData> eventsList = ESSMainMyShiftRequest.displayEventsMap.get(String.valueOf(date));

					boolean isHoliday = false;	
					// A category "A" event sets the special-event text and stops the loop. A
					// holiday that is not a blackout also sets the text but keeps looping, so a
					// later holiday overwrites it and a later "A" event still wins.
					for(int i = 0; i < eventsList.size(); i++){
						ESSDisplayEventsData ev = eventsList.get(i);
						if(ev.getCategory().equals("A")){
							if(!CommonUtils.isBlank(ev.getCategoryName()))
								specialEventsText.setText(ev.getCategoryName());
							else
								specialEventsText.setText(getString(R.string.R_1000000000765));

							specialEventsLayout.setVisibility(View.VISIBLE);
							isHoliday = true;
							break;
						}else if(ev.isHoliday() && !ev.isBlackout()){
							if(!CommonUtils.isBlank(ev.getCategoryName()))
								specialEventsText.setText(ev.getCategoryName());
							else
								specialEventsText.setText(getString(R.string.R_1000000000765));

							specialEventsLayout.setVisibility(View.VISIBLE);
							isHoliday = true;
						}
					}
					
					if(!isHoliday){
						specialEventsLayout.setVisibility(View.GONE);
					}
					
					ESSDisplayEventsData store = null, hour = null;
					boolean isStore = false;
					
					// Scans every category "E" event. One with store event category "ST01" is kept
					// as store, and any other is kept as hour; a later match of either kind
					// replaces an earlier one. isStore records that at least one "E" event was
					// seen.
					for(int i = 0; i < eventsList.size(); i++){
						ESSDisplayEventsData ev = eventsList.get(i);
						if(ev.getCategory().equals("E")){
							if("ST01".equals(ev.getStoreEventCategory())){
								store = ev;
							}else{
								hour = ev;
							}
							isStore = true;
						}
					}

					if(isStore){
						if(store == null && hour == null){
							storeHoursLayout.setVisibility(View.GONE);
						}else{
							storeHoursLayout.setVisibility(View.VISIBLE);
							
							// The store event has priority. It prints the full-day text when it
							// starts at 0 and ends at 1440, and a time range when it neither
							// starts at 0 nor ends at 1440. A store event with only one of those,
							// for example start 0 and duration 600, falls through to the hour
							// event below.
							if(store != null){
								if(store.getStartTime() == 0 && (store.getStartTime() + store.getDuration()) == 1440){
									storeHoursText.setText(getString(R.string.R_1000000000381));
									storeHoursRangeText.setText(getString(R.string.R_1000000000768));
								}else if(store.getStartTime() != 0 && (store.getStartTime() + store.getDuration()) != 1440){
									int storeEndTime = store.getStartTime() + store.getDuration();
									if(storeEndTime > 1440){
										storeEndTime = storeEndTime - 1440;
									}
									storeHoursText.setText(DateTimeUtils.formatTimeRange(store.getStartTime(), storeEndTime, getActivity()));
									storeHoursRangeText.setText(getString(R.string.R_1000000000768));
								}else{
									// The hour event uses the same rules as the store event, with
									// a different label resource. If it also matches neither rule,
									// or is absent, the store hours section is hidden.
									if(hour != null){
										if(hour.getStartTime() == 0 && (hour.getStartTime() + hour.getDuration()) == 1440){
											storeHoursText.setText(getString(R.string.R_1000000000381));
											storeHoursRangeText.setText(getString(R.string.R_1000000000769));
										}else if(hour.getStartTime() != 0 && (hour.getStartTime() + hour.getDuration()) != 1440){
											int storeEndTime = hour.getStartTime() + hour.getDuration();
											if(storeEndTime > 1440){
												storeEndTime = storeEndTime - 1440;
											}
											storeHoursText.setText(DateTimeUtils.formatTimeRange(hour.getStartTime(), storeEndTime, getActivity()));
											storeHoursRangeText.setText(getString(R.string.R_1000000000769));
										}else{
											storeHoursLayout.setVisibility(View.GONE);
										}
									}else{
										storeHoursLayout.setVisibility(View.GONE);
									}
								}
							}else{
								if(hour != null){
									if(hour.getStartTime() == 0 && (hour.getStartTime() + hour.getDuration()) == 1440){
										storeHoursText.setText(getString(R.string.R_1000000000381));
										storeHoursRangeText.setText(getString(R.string.R_1000000000769));
									}else if(hour.getStartTime() != 0 && (hour.getStartTime() + hour.getDuration()) != 1440){
										int storeEndTime = hour.getStartTime() + hour.getDuration();
										if(storeEndTime > 1440){
											storeEndTime = storeEndTime - 1440;
										}
										storeHoursText.setText(DateTimeUtils.formatTimeRange(hour.getStartTime(), storeEndTime, getActivity()));
										storeHoursRangeText.setText(getString(R.string.R_1000000000769));
									}
								}
							}
						}
					}else{
						storeHoursLayout.setVisibility(View.GONE);
					}

					boolean isBlackout = false;

					// The first category "B" event, or the first event that is both holiday and
					// blackout, sets the blackout text and ends the scan. Its category name is
					// used, or a default string when the name is blank.
					for(int i = 0; i < eventsList.size(); i++){
						ESSDisplayEventsData ev = eventsList.get(i);
						if(ev.getCategory().equals("B")){
							blackoutLayout.setVisibility(View.VISIBLE);
							if(!CommonUtils.isBlank(ev.getCategoryName()))
								blackoutText.setText(ev.getCategoryName());
							else
								blackoutText.setText(getString(R.string.R_1000000000764));

							isBlackout = true;
							break;
						}else if(ev.isHoliday() && ev.isBlackout()){
							blackoutLayout.setVisibility(View.VISIBLE);
							if(!CommonUtils.isBlank(ev.getCategoryName()))
								blackoutText.setText(ev.getCategoryName());
							else
								blackoutText.setText(getString(R.string.R_1000000000764));

							isBlackout = true;
							break;
						}
					}
					if(!isBlackout){
						blackoutLayout.setVisibility(View.GONE);
					}
				}else{
					specialEventsLayout.setVisibility(View.GONE);
					storeHoursLayout.setVisibility(View.GONE);
					blackoutLayout.setVisibility(View.GONE);
				}

				if(!CommonUtils.isBlank(timeOffMessage)){
					timeOffText.setText(timeOffMessage);
					timeOffLayout.setVisibility(View.VISIBLE);
				}else{
					timeOffLayout.setVisibility(View.GONE);
				}

				
				// Released-to lists the keys of AppGlobals.releaseCacheMap joined with ", " in the
				// map's iteration order. For example, keys "101" and "205" give "101, 205".
				String releasedTo = "";
				if(AppGlobals.releaseCacheMap != null && AppGlobals.releaseCacheMap.size() > 0){
					for (Map.Entry entry : AppGlobals.releaseCacheMap.entrySet()) {
						if(CommonUtils.isBlank(releasedTo)){
							releasedTo = (String) entry.getKey();
						}else{
							releasedTo = releasedTo + ", "+(String) entry.getKey();
						}
					}
					if(!CommonUtils.isBlank(releasedTo)){
						releasedToLayout.setVisibility(View.VISIBLE);
						releasedToText.setText(releasedTo);
					}else{
						releasedToLayout.setVisibility(View.GONE);
					}
				}else{
					// With no cached release entries, AppGlobals.lastMessage is shown in the same
					// row, and the row's label is switched to a different resource string.
					if(!CommonUtils.isBlank(AppGlobals.lastMessage)){
						releasedToLayout.setVisibility(View.VISIBLE);
						releasedToText.setText(AppGlobals.lastMessage);
						releasedToLabel.setText(getResources().getString(R.string.R_1000000000897));
					}else{
						releasedToLayout.setVisibility(View.GONE);
					}
				}
				
				// Notes appear only when the ALLOW_NOTES_READ resource is authorized and the
				// static note list is not empty.
				boolean isNotes = ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_NOTES_READ));
				if(isNotes && !CommonUtils.isListEmpty(ESSMainMyShiftRequest.shiftNotes)){
					shiftNotesLayout.setVisibility(View.VISIBLE);
					boolean isDayNote = false;
					// Adds one note view for each note whose day equals the shift start date. A
					// non-matching note hides the section only while no match has been found yet,
					// so the section ends visible exactly when at least one note matched.
					for(int i = 0; i < ESSMainMyShiftRequest.shiftNotes.size(); i++){
						if(ESSMainMyShiftRequest.shiftNotes.get(i).getNoteDay() == shift.getStartDate()){
							View view = inflateNoteItem(R.layout.ess_sch_details_note_item, ESSMainMyShiftRequest.shiftNotes.get(i));
							notesLayout.addView(view);
							isDayNote = true;
							shiftNotesLayout.setVisibility(View.VISIBLE);
						}else if(!isDayNote){
							shiftNotesLayout.setVisibility(View.GONE);
						}
					}
				}else{
					shiftNotesLayout.setVisibility(View.GONE);
				}
				
				// Fills the task layout. This reads shift, which was set in the first try block.
				populateTasks();
				
				// homeUnitId is compared with equals, so the associate data must provide a
				// non-null home unit id whenever a unit id is present.
				String homeUnitId = assocBO.getHomeUnitId();


				// The unit id from the arguments takes precedence over the shift's own unit id.
				// When both are blank, the whole location row is hidden.
				if(!CommonUtils.isBlank(shiftUnitId)){
					if(homeUnitId.equals(shiftUnitId)){
						// For the home unit, the name is shown alone when the unit id is already
						// part of the name, otherwise as "id - name". Without a name, only the id
						// is shown. The map link is never offered for the home unit.
						ESSUnitBasicDetailsDAO unitDao = ESSDataLookups.getUnitBasicDetails();
						if(!CommonUtils.isBlank(unitDao.getUnitName())){
							if(ESSDataLookups.isUnitIdPartOfUnitName()){
								locationText.setText(unitDao.getUnitName());
							}else{
								locationText.setText(unitDao.getUnitId()+" - "+unitDao.getUnitName());
							}
						}else{
							locationText.setText(unitDao.getUnitId());
						}
						mapItText.setVisibility(View.GONE);
					} else{
						if(ESSMainMyShiftRequest.scheduleContextData != null 
								&& ESSMainMyShiftRequest.scheduleContextData.getNonHomeStoreDetailsMap() != null){
							HashMap<String, ESSNonHomeUnitDetailsData> dataMap = ESSMainMyShiftRequest.scheduleContextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap();

							// A non-home unit found in the schedule context map is shown as "id -
							// name". Its map link appears only when both Google Play services and
							// Google Maps are available. An unknown unit shows just its raw id.
							if(dataMap != null && dataMap.size() > 0 && dataMap.containsKey(shiftUnitId)){
								ESSNonHomeUnitDetailsData store = dataMap.get(shiftUnitId);
								locationText.setText(store.getUnitId()+" - "+store.getUnitName());

								if(CommonUtils.isGooglePlayServicesAvailable(getActivity())){
									if(CommonUtils.isGoogleMapsInstalled(getActivity())){
										mapItText.setVisibility(View.VISIBLE);
										// The argument-unit branch attaches
										// NonHomeUnitMapClickListener, while the shift-unit branch
										// below attaches NonHomeUnitNavClickListener.
										mapItText.setOnClickListener(new NonHomeUnitMapClickListener(this, store));
									}else{
										mapItText.setVisibility(View.GONE);
									}
								}else{
									mapItText.setVisibility(View.GONE);
								}
							}else{
								locationText.setText(shiftUnitId);
								mapItText.setVisibility(View.GONE);
							}
						}else{
							locationText.setText(shiftUnitId);
							mapItText.setVisibility(View.GONE);
						}
					}
				}else if(!CommonUtils.isBlank(shift.getUnitId())){
					if(homeUnitId.equals(shift.getUnitId())){
						ESSUnitBasicDetailsDAO unitDao = ESSDataLookups.getUnitBasicDetails();
						if(!CommonUtils.isBlank(unitDao.getUnitName())){
							if(ESSDataLookups.isUnitIdPartOfUnitName()){
								locationText.setText(unitDao.getUnitName());
							}else{
								locationText.setText(unitDao.getUnitId()+" - "+unitDao.getUnitName());
							}
						}else{
							locationText.setText(unitDao.getUnitId());
						}
						mapItText.setVisibility(View.GONE);
					}else{
						if(ESSMainMyShiftRequest.scheduleContextData != null 
								&& ESSMainMyShiftRequest.scheduleContextData.getNonHomeStoreDetailsMap() != null ){
							HashMap<String, ESSNonHomeUnitDetailsData> dataMap = ESSMainMyShiftRequest.scheduleContextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap();

							if(dataMap != null && dataMap.size() > 0 && dataMap.containsKey(shift.getUnitId())){
								ESSNonHomeUnitDetailsData store = dataMap.get(shift.getUnitId());
								locationText.setText(store.getUnitId()+" - "+store.getUnitName());

								if(CommonUtils.isGooglePlayServicesAvailable(getActivity())){
									if(CommonUtils.isGoogleMapsInstalled(getActivity())){
										mapItText.setVisibility(View.VISIBLE);
										mapItText.setOnClickListener(new NonHomeUnitNavClickListener(this, store));
									}else{
										mapItText.setVisibility(View.GONE);
									}
								}else{
									mapItText.setVisibility(View.GONE);
								}
							}else{
								locationText.setText(shift.getUnitId());
								mapItText.setVisibility(View.GONE);
							}
						}else{
							locationText.setText(shift.getUnitId());
							mapItText.setVisibility(View.GONE);
						}
					}
				}else{
					locationLayout.setVisibility(View.GONE);
				}

		} catch (Exception e) {
			try {
				AppLog.error(LOG_TAG, e);
			} catch (Exception ex) {
				AppLog.warn(LOG_TAG, ex);
			}
		}
		
	}
	
	/**
	 * Inflates the request-details layout and fills it from
	 * ESSMainMyShiftRequest.advertisedShiftRequest. It also assigns the myNotesText field, which
	 * is used later by the notes editor, by updateRequestNotes and by onActivityResult. If the
	 * view lookups fail, the unfilled view is returned.
	 */
	private View inflateRequestDetails(int resId) {
		LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(resId, null, false);
		LinearLayout parentLayout, notesLayout, asscLayout, mulAsscLayout, otherPersonShiftDetailsLayout;
		TextView otherPersonName, otherPersonShiftDate, otherPersonDepartment, otherPersonJobRole, shiftTime, shiftLength, shiftDays;
		try {
			parentLayout = v.findViewById(R.id.ll_request_details);
			myNotesText = (TextView) v.findViewById(R.id.tv_my_notes);
			notesLayout = (LinearLayout) v.findViewById(R.id.ll_my_notes);
			asscLayout = (LinearLayout) v.findViewById(R.id.ll_associate_specific_details);
			mulAsscLayout = (LinearLayout) v.findViewById(R.id.ll_multiple_associate_details);
			otherPersonShiftDetailsLayout = (LinearLayout) v.findViewById(R.id.tv_other_person_shift_details);
			otherPersonName = v.findViewById(R.id.tv_other_person_name);
			otherPersonShiftDate = (TextView) v.findViewById(R.id.tv_other_person_shift);
			otherPersonDepartment = (TextView) v.findViewById(R.id.tv_other_person_dept);
			otherPersonJobRole = (TextView) v.findViewById(R.id.tv_other_person_role);
			shiftTime = (TextView) v.findViewById(R.id.tv_other_person_preferred_shift);
			shiftLength = (TextView) v.findViewById(R.id.tv_other_person_preferred_length);
			shiftDays = (TextView) v.findViewById(R.id.tv_other_person_preferred_days);
		} catch (Exception e) {
			AppLog.warn(LOG_TAG, e);
			return v;
		}

		try {
			if(ESSMainMyShiftRequest.advertisedShiftRequest != null){
				// For "SW" requests, a non-zero other-person id shows the single-associate block
				// with that person's shift. A zero id shows the block of preferred shift criteria
				// instead. Other request types hide both blocks.
				if("SW".equals(ESSMainMyShiftRequest.advertisedShiftRequest.getRequestType())){
					if(ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonId() != 0){
						asscLayout.setVisibility(View.VISIBLE);
						mulAsscLayout.setVisibility(View.GONE);
						otherPersonName.setText(ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonName());
						// The role line in the other person's block is built from this shift's
						// staff group id, not from a value on the request. Only the department
						// line uses the other person's department.
						String dept = ESSDataLookups.getDepartmentNameFromAnyMap(shift.getStaffGroupId());
						if(!CommonUtils.isBlank(dept)){
							otherPersonJobRole.setText(ESSDataLookups.getStaffGroupNameOrId(shift.getStaffGroupId())+", "+dept);
						}else{
							otherPersonJobRole.setText(ESSDataLookups.getStaffGroupNameOrId(shift.getStaffGroupId()));
						}
						otherPersonDepartment.setText(ESSDataLookups.getDepartmentNameOrId(ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonDepartment()));

						SimpleDateFormat outDF = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
						SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
						String date = outDF.format(df.parse(ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonShiftStartDate() + ""));
						// The other person's end time wraps past midnight the same way as the main
						// shift. The wrapped value is also what is passed to addTaskViews.
						int endTime = ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonShiftStartTime() + ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonShiftDuration();

						if(endTime > 1440){
							endTime = endTime - 1440;
						}
						otherPersonShiftDate.setText(date+" "+DateTimeUtils.formatTimeRange(ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonShiftStartTime() , endTime, getActivity()));
						ShiftRequestViews.addTaskViews(otherPersonShiftDetailsLayout, ESSMainMyShiftRequest.advertisedShiftRequest.getOtherPersonTasks(), endTime, ESSMainMyShiftRequest.meetingsDetailsMap, getContext());
					}else{
						asscLayout.setVisibility(View.GONE);
						mulAsscLayout.setVisibility(View.VISIBLE);
						String time = DateTimeUtils.formatTimeRange(ESSMainMyShiftRequest.advertisedShiftRequest.getPreferredShiftStartTime(),  ESSMainMyShiftRequest.advertisedShiftRequest.getPreferredShiftEndTime(), getActivity());
						shiftTime.setText(getString(R.string.R_1000000000520) + " " + time);
						
						// Preferred minimum and maximum durations are minutes, formatted as hours
						// and joined by a resource string between two resource-prefixed parts.
						String minDuration = DateTimeUtils.formatMinutesAsHours(ESSMainMyShiftRequest.advertisedShiftRequest.getPreferredMinDuration());
						String maxDuration = DateTimeUtils.formatMinutesAsHours(ESSMainMyShiftRequest.advertisedShiftRequest.getPreferredMaxDuration());
						shiftLength.setText(getString(R.string.R_1000000000520) + " " + minDuration + " " + getString(R.string.R_1000000000521) + " " + maxDuration);
						
						shiftDays.setText(ESSDataLookups.getWorkDaysLabel(ESSMainMyShiftRequest.advertisedShiftRequest.getShiftDays()));
						
					}
				}else{
					asscLayout.setVisibility(View.GONE);
					mulAsscLayout.setVisibility(View.GONE);
				}
				
				if(!CommonUtils.isBlank(ESSMainMyShiftRequest.advertisedShiftRequest.getRequestorNotes())){
					// The first replacement matches real newline characters, and the second
					// matches a literal backslash followed by n. Both become the platform line
					// separator, so notes stored with escaped newlines display as separate lines.
					String text = ESSMainMyShiftRequest.advertisedShiftRequest.getRequestorNotes().replaceAll("\\n", System.getProperty("line.separator")).replaceAll("\\\\n" ,System.getProperty("line.separator"));
					myNotesText.setText(text);
				}
				
				// The notes row is shown only when the request type has its matching comments-read
				// resource allowed. "MySWO" and "MySW" use the swap resource, "MyEWO" uses the
				// extra-shift resource and "MyAD" uses the advertised-shift resource.
				if(("MySWO".equals(requestType) || "MySW".equals(requestType)) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))){
					notesLayout.setVisibility(View.VISIBLE);
				}else if("MyEWO".equals(requestType)  && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))){
					notesLayout.setVisibility(View.VISIBLE);
				}else if("MyAD".equals(requestType) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))){
					notesLayout.setVisibility(View.VISIBLE);
				}else{
					notesLayout.setVisibility(View.GONE);
				}
			}else{
				asscLayout.setVisibility(View.GONE);
				mulAsscLayout.setVisibility(View.GONE);
				notesLayout.setVisibility(View.GONE);
			}
			
			// The outer container is visible only if at least one of its three sections is
			// visible, so no empty frame is drawn.
			if(asscLayout.getVisibility() == View.VISIBLE || mulAsscLayout.getVisibility() == View.VISIBLE || notesLayout.getVisibility() == View.VISIBLE){
				parentLayout.setVisibility(View.VISIBLE);
			}else{
				parentLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			try {
				AppLog.error(LOG_TAG, e);
			} catch (Exception ex) {
				AppLog.warn(LOG_TAG, ex);
			}
		}
		return v;
	}
	
	/**
	 * Inflates one note row. Both real and escaped newlines in the note text are converted to line
	 * separators, and a null note or blank text leaves the row's text as inflated.
	 */
	private View inflateNoteItem(int resId, ESSShiftNotes note) 
	{
		LinearLayout v = (LinearLayout)LayoutInflater.from(getActivity()).inflate(resId, null, false);
		
		try {
			TextView noteTV = v.findViewById(R.id.TV_note);
			if (note!=null && !CommonUtils.isBlank(note.getNoteText())) 
			{
				String noteStr = note.getNoteText();
				noteStr = noteStr.replaceAll("\\n",System.getProperty("line.separator")).replaceAll("\\\\n" ,System.getProperty("line.separator"));
				noteTV.setText(noteStr);
			}
		} catch (Exception e) {
			AppLog.warn(LOG_TAG, e);
		}
		return v;
	}
	
	/**
     * Populate the task item here
     */
    private void populateTasks() {
    	
    	// The end passed here is the raw start plus duration, not wrapped at 1440, so it can
    	// exceed one day's minutes.
    	ShiftRequestViews.addTaskViews(taskLayout, shift.getwTasks(), shift.getStartTime() + shift.getDuration(), ESSMainMyShiftRequest.meetingsDetailsMap, getContext());
    }
    

	/**
	 * Opens ESSAddMyNotes with the current notes text and the request type, using request code 1.
	 * onActivityResult checks for that code when the editor returns.
	 */
	private void openNotesEditor() 
	{
		try {
			if (isAdded() && getActivity() != null) {
				Intent intent 		=	new Intent(getActivity(),com.valmeza.android.rws.ess.shiftrequest.ESSAddMyNotes.class);
				intent.putExtra("MY_NOTES", myNotesText.getText().toString());
				intent.putExtra("REQUEST_TYPE", requestType);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		} catch (Exception e) {
			AppLog.warn(LOG_TAG, e);
		}
	}
	
	private void updateRequestNotes()
	{
		try {
			// Submits the request number with "0" as the second value and the current notes text
			// as the third.
			ShiftRequestSubmitter.submit(getActivity(),requestNo,String.valueOf(0), myNotesText.getText().toString());
		} catch (Exception e) {
			AppLog.warn(LOG_TAG, e);
		}
	}
	
	/**
	 * Show dialog for confirmation
	 */
	private void showWithdrawDialog()
	{
		try{
			if(isAdded() && getActivity() != null) 
			{
				// Two-button confirmation. The positive button hands this fragment to
				// ConfirmDialogOkListener, and the negative button hands it to
				// DismissDialogClickListener.
				AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        alertDialog.setTitle(getString(R.string.R_1000000000138));
		        alertDialog.setMessage(getString(R.string.R_1000000000424));
		        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new ConfirmDialogOkListener(this));
		        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DismissDialogClickListener(this));
		        alertDialog.show();
			}
		}catch (Exception e) {
			AppLog.warn(LOG_TAG, e);
		}
	}
	
	 
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 1, the notes editor, and only RESULT_OK are applied. If
		// MY_NOTES is missing from the extras, the notes text is cleared to an empty string. A
		// null data intent throws, and the exception is logged.
		if(requestCode == 1) {
			
			if(resultCode == Activity.RESULT_OK) {
				String notes = "";
				try{
					Bundle inBundle = data.getExtras();                      
					if (inBundle!=null && inBundle.containsKey("MY_NOTES"))
						notes = inBundle.getString("MY_NOTES");
					myNotesText.setText(notes);
				}catch (Exception ex) {
					try {
						AppLog.warn(LOG_TAG, ex);
					} catch (Exception e) {
						AppLog.error(LOG_TAG ,e);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) 
	{
		try{
			// Dispatches on the view id. Withdraw asks for confirmation first, while update
			// submits the notes right away.
			switch(v.getId()){
				case R.id.BTN_withdraw:
					showWithdrawDialog();
					break;
				case R.id.tv_shift_notes:
					openNotesEditor();
					break;
				case R.id.BTN_update:
					updateRequestNotes();
					break;
			}
		} catch (Exception e) {
			AppLog.error(LOG_TAG, e);
		}
	}
}
