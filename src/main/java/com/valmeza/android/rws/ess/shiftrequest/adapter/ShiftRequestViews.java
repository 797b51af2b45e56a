/*
 * Builds the individual row views of a shift-request schedule list from day summaries,
 * meeting/task blocks, events and shift notes. Each create method inflates a layout id given by
 * the caller, fills the child views it finds by id, and returns the view for the caller to add;
 * most catch and log any exception while filling and still return the partly filled view. Private
 * update helpers choose the legend button colour and the request label from the day's advertised,
 * extra-work and swap request lists, checked in a fixed priority order. addTaskViews appends task
 * rows to a LinearLayout, either merging work tasks into summarised time ranges or listing one
 * detailed row per task. All times are minutes counted from the start of the day, so 1440 is one
 * full day.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvertisedShiftRequest;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSExtraWorkRequests;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingTask;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.model.ESSShiftNotes;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShiftRequestViews {

	/**
	 * Tag passed to every AppLog call in this class; it is the simple class name wrapped in dollar
	 * signs.
	 */
	private static final String logTag = "$" + ShiftRequestViews.class.getSimpleName() + "$";
	
    /**
     * Inflates with a null root, so the layout's own root layout params are not applied and the
     * caller must attach the view. The root must be a LinearLayout, because a failed cast happens
     * before the try and is thrown to the caller. The hours, minutes and suffix views show either
     * a meal/break duration or the task start time; the activity text and meal icon are then
     * chosen from the activity type.
     */
    public static View createTaskView(int taskItem, ESSAdvancedDaySummary data, ESSMeetingTask task,
			  Boolean isAMShift, ESSMeetingAndTasksBO block, Map<String, ESSMeetingsDetailsData> asgnMap, Context context){
		View _view;
		
		 _view = (LinearLayout) LayoutInflater.from(context).
			        inflate(taskItem, null, false);
		try {
            TextView hrs = _view.findViewById(R.id.TV_hrs);
            TextView mins = _view.findViewById(R.id.TV_mins);
            TextView ampm = _view.findViewById(R.id.TV_ampm);
            TextView activity = _view.findViewById(R.id.TV_activity);
            TextView dept = _view.findViewById(R.id.TV_dept);
            ImageView mealBreak = _view.findViewById(R.id.IV_meal_break);
            Button colorBtn = _view.findViewById(R.id.legend_color);
            // updateTaskColor has its own try, so a missing request list only leaves the button
            // colour unset and the time and description below are still filled.
            updateTaskColor(colorBtn,data, task, context);
			ESSApplication globalContext = (ESSApplication) context.getApplicationContext();
			// Looked up once and used below for the code-set description of U, M, L, B and R
			// tasks.
			Map<String, Map<String, String>> codeSetValToDescMap = ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
			
			// Start time in minutes split into hour and minute, e.g. 570 gives 9 and 30; a start
			// past midnight (1440 or more) gives hours of 24 or above.
			int hours = (task.getStartTime()/60);
			int minutes = (task.getStartTime() % 60);
			
			// Meal and break tasks may show their duration instead of their start time
			if(ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION") && (task.getActivityType().equalsIgnoreCase("M") || 
			  	task.getActivityType().equalsIgnoreCase("L") ||
			  	task.getActivityType().equalsIgnoreCase("B") ||
			  	task.getActivityType().equalsIgnoreCase("R"))
			){
				// Duration split the same way as the start time, e.g. 90 minutes gives 1 and 30,
				// shown as "1h", "30" and "m".
				int duration_hours = (task.getDuration() / 60);
				int duration_min = (task.getDuration() % 60);
				if(duration_hours!=0){
					hrs.setText(duration_hours+ "h");  
					mins.setVisibility(View.VISIBLE);
					ampm.setVisibility(View.VISIBLE);
					// Pads the minutes to two digits, so 5 is shown as "05".
					mins.setText(duration_min < 10 ? "0" + duration_min : duration_min + "");
					ampm.setText("m");
				}else{
					if(duration_min<10){
						hrs.setText("0"+duration_min);  
					}else{
						hrs.setText(duration_hours+ "h");
					}
					mins.setText(duration_min + "" +"");  
					ampm.setVisibility(View.VISIBLE);
					ampm.setText("m");
				}
			}else {
				// The 24-hour branch runs only when the property named by the USE_24HR_FMT string
				// equals "Y"; a missing property goes to the 12-hour branch, since
				// "Y".equals(null) is false.
				if("Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)))){
					// Hours under 10 get the ZERO string resource in front, e.g. 9 becomes ZERO
					// followed by "9".
					if(hours >= 0 && hours < 10){
						hrs.setText(context.getString(R.string.ZERO) + hours + "");
					}else{
						hrs.setText(hours + "" + "");
					}
					
					if(minutes < 10){
						mins.setText(context.getString(R.string.ZERO) + minutes + "");
					}else{
						mins.setText(minutes + "");
					}
					// INVISIBLE keeps the suffix view's space in the layout, unlike GONE, while
					// showing nothing in 24-hour mode.
					ampm.setVisibility(View.INVISIBLE);
				}else{
					// Hours of 24 and above come from starts past midnight and are reduced by 24
					// once, e.g. 24 shows "12" and 26 shows "02", both with the R_1000000000115
					// suffix.
					if(hours >= 24){
						int hours_temp = hours - 24;
						if(hours_temp == 0){
							hrs.setText("12");
						}else {
							if(hours_temp < 10){
								hrs.setText(context.getString(R.string.ZERO) + hours_temp + "");
							}else{
								hrs.setText(hours_temp + "" + "");
							}
						}
						ampm.setText(context.getString(R.string.R_1000000000115));
					}else if(hours > 12){
						int hours_temp = hours - 12;
						if(hours_temp < 10){
							hrs.setText(context.getString(R.string.ZERO) + hours_temp + "");
						}else{
							hrs.setText(hours_temp + "" + "");
						}
						ampm.setText(context.getString(R.string.R_1000000000116));
					}else if(hours == 12){
						hrs.setText(hours + "" + "");
						ampm.setText(context.getString(R.string.R_1000000000116));
					}else{
						// Hour 0 shows "12" with the R_1000000000115 suffix, the same as hour 24
						// above.
						if(hours == 0){
							hrs.setText("12");
						}else{
							if(hours < 10){
								hrs.setText(context.getString(R.string.ZERO) + hours + "");
							}else{
								hrs.setText(hours + "" + "");
							}
						}
						ampm.setText(context.getString(R.string.R_1000000000115));
					}
					if(minutes < 10){
						mins.setText(context.getString(R.string.ZERO) + minutes + "");
					}else{
						mins.setText(minutes + "");
					}
				}
			}	
					
			// The default description comes from ESSDataLookups using the task id and the
			// assignment map and is rendered as HTML; U, M, L, B and R tasks then replace it with
			// their code-set description.
			String description = ESSDataLookups.getTaskDescription(task.getActivityType(), task.getTaskId(), asgnMap);
			
			activity.setText(Html.fromHtml(description));
			// The department line is never shown in a task row built here.
			dept.setVisibility(View.GONE);
			if( task.getActivityType().equalsIgnoreCase("U")){
				// The nested try means a missing RWS_TASK_GROUP_SEC map raises a
				// NullPointerException that is only logged, and the description set above stays.
				try {
					activity.setText(Html.fromHtml(codeSetValToDescMap.get("RWS_TASK_GROUP_SEC").get(task.getActivityType())));
				}catch(Exception e){
					AppLog.warn(logTag, e);
				}
			}else if(task.getActivityType().equalsIgnoreCase("M") || 
					task.getActivityType().equalsIgnoreCase("L") ||
					task.getActivityType().equalsIgnoreCase("B")){
				try {
					activity.setText(Html.fromHtml(codeSetValToDescMap.get("RWS_TASK_GROUP_SEC").get(task.getActivityType())));
				}catch(Exception e){
					AppLog.warn(logTag, e);
				}
				// M, L and B tasks show the meal drawable; R tasks below show the break drawable;
				// every other type hides the icon.
				mealBreak.setVisibility(View.VISIBLE);
				mealBreak.setBackground(context.getResources().getDrawable(R.drawable.ess_ess_meal_break_grey));
			}else if(task.getActivityType().equalsIgnoreCase("R")){
				try {
					activity.setText(Html.fromHtml(codeSetValToDescMap.get("RWS_TASK_GROUP_SEC").get(task.getActivityType())));
				}catch(Exception e){
					AppLog.warn(logTag, e);
				}
				mealBreak.setVisibility(View.VISIBLE);
				mealBreak.setBackground(context.getResources().getDrawable(R.drawable.ess_break_grey));
			}else{
				mealBreak.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			// Any failure while filling is logged and the partly filled view is still returned.
			AppLog.warn(logTag, e);
		}
		return _view;
	}
	
	/**
	 * Inflated against the parent with attachToRoot false, so the parent's layout params apply but
	 * the caller still adds the view. The root must be a RelativeLayout. Fills a day row with the
	 * date, a fixed shift text and a status line for time off or day off.
	 */
	public static View createDayView(int dayItem, ESSAdvancedDaySummary data, ViewGroup parent, Context context){
		View _view;
		
		_view = (RelativeLayout) LayoutInflater.from(context).
			        inflate(dayItem, parent, false);		
		try {
			TextView day = _view.findViewById(R.id.TV_sch_day);
			TextView shiftStart = _view.findViewById(R.id.TV_shift_time);
			Button colorBtn = _view.findViewById(R.id.legend_color);
			TextView store = _view.findViewById(R.id.TV_store);
			TextView responseCount = _view.findViewById(R.id.tv_response_count);
			TextView shiftRequest = _view.findViewById(R.id.TV_shift_request);
			LinearLayout shiftRequestLayout = _view.findViewById(R.id.ll_shift_request);
			LinearLayout shiftRequestSubLayout = _view.findViewById(R.id.ll_shift_request_details);
			// The layout may have no legend_color view, so the colour is set only when the button
			// exists.
			if(colorBtn != null){
				updateLegendColor(colorBtn,data, context);
			}
			// The response count, request label and details block start hidden, and nothing later
			// in this method shows them.
			responseCount.setVisibility(View.GONE);
			shiftRequest.setVisibility(View.GONE);
			shiftRequestSubLayout.setVisibility(View.GONE);
			
			// The shift text is the same R_1000000000299 string for every day in this row.
			shiftStart.setText(context.getString(R.string.R_1000000000299));
			// Time off with a positive duration wins over a day off; a time-off object with zero
			// duration falls through to the day-off check.
			if(data.getTimeOff() != null && data.getTimeOff().getDuration() > 0){
				
				store.setText(context.getString(R.string.R_1000000000308));
				store.setVisibility(View.VISIBLE);
				shiftRequestLayout.setVisibility(View.VISIBLE);
				
			}else if(data.isDayOff()){
				store.setText(context.getString(R.string.R_1000000000211));
				store.setVisibility(View.VISIBLE);
				shiftRequestLayout.setVisibility(View.VISIBLE);
			}else{
				store.setVisibility(View.GONE);
				shiftRequestLayout.setVisibility(View.GONE);
			}
			try {
				// The integer start date is turned into a string, parsed as yyyyMMdd, and
				// reformatted with AppGlobals.weekdayMonthDayPattern in Locale.US; a parse failure
				// is logged and the day text stays as inflated.
				day.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US).format(
						new SimpleDateFormat("yyyyMMdd", Locale.US).parse(("" + data.getStartDate()))));				
			} catch (ParseException pex) {
				AppLog.error(logTag, pex);
			}
			
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		
		return _view;
	}
	
	/**
	 * Uses the day-off colour for a day off or for any non-null time-off object, whatever its
	 * duration, and transparent otherwise.
	 */
	private static void updateLegendColor(Button colorBtn, ESSAdvancedDaySummary data, Context context){
		try{
			if(data.isDayOff() || (data.getTimeOff() != null)){
				colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_avail_day_off));
			}else{
				colorBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			}
		}catch(Exception e){
			AppLog.warn(logTag, e);
		}
	}
	
	/**
	 * Builds a row showing the end time of a block, using the same 12/24-hour rules as
	 * createTaskView. The colour comes from the block's first task. An empty task list makes
	 * get(0) throw inside the outer try, so the time and label are left unset and the view is
	 * still returned.
	 */
	public static View createShiftTimeView(int shiftTimeItem, ESSAdvancedDaySummary data, ESSMeetingAndTasksBO block, Context context){
		View _view;
		
		 _view = (LinearLayout) LayoutInflater.from(context).
			        inflate(shiftTimeItem, null, false);
		try {
			TextView hrs = _view.findViewById(R.id.TV_hrs);
            TextView mins = _view.findViewById(R.id.TV_mins);
            TextView ampm = _view.findViewById(R.id.TV_ampm);
            TextView activity = _view.findViewById(R.id.TV_activity);
            TextView dept = _view.findViewById(R.id.TV_dept);
            ImageView mealBreak = _view.findViewById(R.id.IV_meal_break);
            Button colorBtn = _view.findViewById(R.id.legend_color);
            
            updateTaskColor(colorBtn,data,block.getwTasks().get(0), context);
            
            // End time is start plus duration, wrapped only when above 1440, e.g. 1380 + 120 =
            // 1500 becomes 60, shown as "01:00". Exactly 1440 is not wrapped and gives hour 24,
            // shown as "12" in 12-hour mode and "24" in 24-hour mode.
            int endTime = block.getStartTime() + block.getDuration();

            // Wrap end times past midnight into the next day
            if (endTime > 1440) {
                endTime = endTime - 1440;
            }
            int hours = (endTime/60);
            
			int minutes = (endTime % 60);
			
			// Same formatting as the start time in createTaskView, but applied to the computed end
			// time.
			if("Y".equals(AppGlobals.properties.getProperty(context.getString(R.string.USE_24HR_FMT)))){
				if(hours >= 0 && hours < 10){
					hrs.setText(context.getString(R.string.ZERO) + hours + "");
				}else{
					hrs.setText(hours + "" + "");
				}
				
				if(minutes < 10){
					mins.setText(context.getString(R.string.ZERO) + minutes + "");
				}else{
					mins.setText(minutes + "");
				}
				ampm.setVisibility(View.INVISIBLE);
			}else{
				if(hours >= 24){
					int hours_temp = hours - 24;
					if(hours_temp == 0){
						hrs.setText("12");
					}else {
						if(hours_temp < 10){
							hrs.setText(context.getString(R.string.ZERO) + hours_temp + "");
						}else{
							hrs.setText(hours_temp + "" + "");
						}
					}
					ampm.setText(context.getString(R.string.R_1000000000115));
				}else if(hours > 12){
					int hours_temp = hours - 12;
					if(hours_temp < 10){
						hrs.setText(context.getString(R.string.ZERO) + hours_temp + "");
					}else{
						hrs.setText(hours_temp + "" + "");
					}
					ampm.setText(context.getString(R.string.R_1000000000116));
				}else if(hours == 12){
					hrs.setText(hours + "" + "");
					ampm.setText(context.getString(R.string.R_1000000000116));
				}else{
					if(hours == 0){
						hrs.setText("12");
					}else{
						if(hours < 10){
							hrs.setText(context.getString(R.string.ZERO) + hours + "");
						}else{
							hrs.setText(hours + "" + "");
						}
					}
					ampm.setText(context.getString(R.string.R_1000000000115));
				}
				if(minutes < 10){
					mins.setText(context.getString(R.string.ZERO) + minutes + "");
				}else{
					mins.setText(minutes + "");
				}
			}
			// The activity label is always the R_1000000000629 string, and the department and meal
			// icon are hidden.
			activity.setText(context.getString(R.string.R_1000000000629));
			dept.setVisibility(View.GONE);
			mealBreak.setVisibility(View.GONE);
			
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		return _view;
	}
	
	/**
	 * Fills a one-line label row with the given text and hides its header row. The legend colour
	 * is the day-off colour or the extra-work colour, chosen by showLegendAsDayOff. A null
	 * showLegendAsDayOff throws when it is unboxed, and the outer catch leaves the colour unset.
	 */
	public static View createLabelView(int labelView, ESSAdvancedDaySummary data, String label,
									   Boolean isAMShift, Context context, boolean isEvent, 
									   Boolean showLegendAsDayOff){
		View _view;
		
		 _view = (LinearLayout) LayoutInflater.from(context).
			        inflate(labelView, null, false);
		try {
			TextView activity = _view.findViewById(R.id.TV_activity);
			Button colorBtn = _view.findViewById(R.id.legend_color);
			TableRow tableRow = _view.findViewById(R.id.tableRowHeader);
			
			activity.setText(label);
			if(isEvent){
				tableRow.setVisibility(View.GONE);
			}else {
				tableRow.setVisibility(View.GONE);
			}
			if(showLegendAsDayOff){
				updateLegendColor(colorBtn, data, context);
			}else {
				updateExtraWorkColor(colorBtn, data, context);
			}
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		return _view;
	}
	
	/**
	 * Builds an event row. A non-blank category name is shown alone; otherwise category codes B
	 * and A show fixed strings without a time, and M and E show a text plus a time range. Any
	 * other code leaves the description as inflated, and a null category throws and is logged. The
	 * legend button is hidden for every event.
	 */
	public static View createEventView(int eventItem, ESSDisplayEventsData data, Context context){		
		View _view;
		
		 _view = (RelativeLayout) LayoutInflater.from(context).
			        inflate(eventItem, null, false);
		try {
			TextView eventDesc = _view.findViewById(R.id.TV_event_desc);
            TextView eventTime = _view.findViewById(R.id.TV_event_duration);
            Button colorBtn = _view.findViewById(R.id.legend_color);
			if (!CommonUtils.isBlank(data.getCategoryName())) {
				eventDesc.setText(data.getCategoryName());
                eventTime.setVisibility(View.GONE);
            } else {
                if (data.getCategory().equals("B")) {
                	eventDesc.setText(context.getString(R.string.R_1000000000763));
                    eventTime.setVisibility(View.GONE);
                } else if (data.getCategory().equals("A")) {
                	eventDesc.setText(context.getString(R.string.R_1000000000765));
                    eventTime.setVisibility(View.GONE);
                } else if (data.getCategory().equals("M")) {
                	eventDesc.setText(data.getPreAsgnName());
                    eventTime.setVisibility(View.VISIBLE);
                    // End time wraps past midnight, e.g. a start of 1320 with a duration of 180
                    // gives 1500, which becomes 60; formatTimeRange gets the original start and
                    // the wrapped end.
                    int endTime = data.getStartTime() + data.getDuration();
                    if (endTime > 1440) {
                        endTime = endTime - 1440;
                    }
                    String timestring = DateTimeUtils.formatTimeRange(data.getStartTime(), endTime, context);
                    eventTime.setText(timestring);
                } else if (data.getCategory().equals("E")) {
                	eventDesc.setText(context.getString(R.string.R_1000000000768));
                    eventTime.setVisibility(View.VISIBLE);
                    int endTime = data.getStartTime() + data.getDuration();
                    if (endTime > 1440) {
                        endTime = endTime - 1440;
                    }
                    String timestring = DateTimeUtils.formatTimeRange(data.getStartTime(), endTime, context);
                    eventTime.setText(timestring);
                }
            }
			colorBtn.setVisibility(View.INVISIBLE);
			
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		return _view;
	}
		
	/**
	 * Shows the note text with line breaks restored: the first replaceAll matches real newline
	 * characters and the second matches the two-character sequence backslash-n, and both become
	 * the system line separator. A null note or blank text leaves the view as inflated.
	 */
	public static View createNotesView(int notesItem, ESSShiftNotes notesData, Context context){
		View _view;
		
		 _view = (LinearLayout) LayoutInflater.from(context).
			        inflate(notesItem, null, false);
		try {
			TextView note = _view.findViewById(R.id.TV_note);
			if(notesData!=null && !CommonUtils.isBlank(notesData.getNoteText())){
				 note.setText(notesData.getNoteText().replaceAll("\\n", System.getProperty("line.separator")).replaceAll("\\\\n", System.getProperty("line.separator")));   
			}
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		
		return _view;
	}
	
	/**
	 * Builds one summary row from the earliest and latest events of a range and may return null,
	 * so callers must check the result. An event covering the whole day (start 0 and end 1440)
	 * shows the R_1000000000381 text; other events show their formatted range.
	 */
	public static View createEventsRangeView(int eventItem,
											 ESSDisplayEventsData minEventData, ESSDisplayEventsData maxEventData, Context context){
		View _view;
		
		 _view = (RelativeLayout) LayoutInflater.from(context).
			        inflate(eventItem, null, false);
		try {
			TextView eventDesc = _view.findViewById(R.id.TV_event_desc);
            TextView time = _view.findViewById(R.id.TV_event_duration);
            Button colorBtn = _view.findViewById(R.id.legend_color);
			time.setVisibility(View.VISIBLE);
            colorBtn.setVisibility(View.INVISIBLE);
			if(minEventData != null){
				// The earliest event covers the whole day, so only it is shown, with the
				// R_1000000000768 text.
				if(minEventData.getStartTime() == 0 && (minEventData.getStartTime() + minEventData.getDuration() == 1440)){
					time.setText(context.getString(R.string.R_1000000000381));
					eventDesc.setText(context.getString(R.string.R_1000000000768));
				}else if(minEventData.getStartTime() == 0 || (minEventData.getStartTime() + minEventData.getDuration() == 1440)){
					if(maxEventData != null){
						if(maxEventData.getStartTime() == 0 && (maxEventData.getStartTime() + maxEventData.getDuration() == 1440)){
							time.setText(context.getString(R.string.R_1000000000381));
							eventDesc.setText(context.getString(R.string.R_1000000000769));
						}else if(maxEventData.getStartTime() != 0 && (maxEventData.getStartTime() + maxEventData.getDuration() != 1440)){
							int endTime = maxEventData.getStartTime() + maxEventData.getDuration();
							if(endTime > 1440){
								endTime = endTime - 1440;
							}
							String timestring = DateTimeUtils.formatTimeRange(maxEventData.getStartTime(), endTime, context);
							time.setText(timestring);
							eventDesc.setText(context.getString(R.string.R_1000000000769));
						}else{
							// Neither event gives a range to show
							return null;
						}
					}
				}else{
					// The earliest event touches neither edge and is shown with its range, e.g.
					// 600 + 120 gives 600 to 720.
					int endTime = minEventData.getStartTime() + minEventData.getDuration();
					if(endTime > 1440){
						endTime = endTime - 1440;
					}
					String timestring = DateTimeUtils.formatTimeRange(minEventData.getStartTime(), endTime, context);
					time.setText(timestring);
					eventDesc.setText(context.getString(R.string.R_1000000000768));
				}
			}else if(maxEventData != null){
				if(maxEventData.getStartTime() == 0 && (maxEventData.getStartTime() + maxEventData.getDuration() == 1440)){
					time.setText(context.getString(R.string.R_1000000000381));
					eventDesc.setText(context.getString(R.string.R_1000000000769));
				}else if(maxEventData.getStartTime() != 0 && (maxEventData.getStartTime() + maxEventData.getDuration() != 1440)){
					int endTime = maxEventData.getStartTime() + maxEventData.getDuration();
					if(endTime > 1440){
						endTime = endTime - 1440;
					}
					String timestring = DateTimeUtils.formatTimeRange(maxEventData.getStartTime(), endTime, context);
					time.setText(timestring);
					eventDesc.setText(context.getString(R.string.R_1000000000769));
				}
			}else{
				// With no events at either end there is no row to show.
				return null;
			}
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		return _view;
	}
	
	/**
	 * Builds the day header in three exclusive cases: day off, time off with a positive duration,
	 * or a working day. In the first two, the shift text names the status and the store line shows
	 * release or transfer details. In the working-day case, those details move into the shift text
	 * and the store line is hidden.
	 */
	public static View createDayHeaderView(int dayItem, ESSAdvancedDaySummary data, ViewGroup parent, Context context, boolean isOnGoing){
		View _view;
		_view = (RelativeLayout) LayoutInflater.from(context).
			        inflate(dayItem, parent, false);
		try {
			TextView day = _view.findViewById(R.id.TV_sch_day);
			TextView shiftStart = _view.findViewById(R.id.TV_shift_time);
			Button colorBtn = _view.findViewById(R.id.legend_color);
			TextView store = _view.findViewById(R.id.TV_store);
			TextView responsecount = _view.findViewById(R.id.tv_response_count);
			TextView shiftRequest = _view.findViewById(R.id.TV_shift_request);
			LinearLayout shiftRequestLayout = _view.findViewById(R.id.ll_shift_request);
			store.setEllipsize(TextUtils.TruncateAt.END);
			shiftStart.setEllipsize(TextUtils.TruncateAt.END);
			if(data.isDayOff()){				
				shiftStart.setText(context.getString(R.string.R_1000000000211));
							
				// A single release entry shows the prefix plus its unit name, or its map key when
				// the name is blank; keySet().toArray()[0] is that one key. Several entries show
				// the generic R_1000000000303 text instead.
				if(data.getReleaseToStore() != null && data.getReleaseToStore().size() > 0){
					if(data.getReleaseToStore().size() == 1){
						HashMap<String, ESSReleaseToStore> release = data.getReleaseToStore();
						ESSReleaseToStore releaseStore = release.get(release.keySet().toArray()[0]);
						if(!CommonUtils.isBlank(releaseStore.getUnitName())){
							store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), 
									releaseStore.getUnitName()));
						}else{
							store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), release.keySet().toArray()[0]));
						}	
						store.setVisibility(View.VISIBLE);
					}else{
						store.setText(context.getString(R.string.R_1000000000303));
						store.setVisibility(View.VISIBLE);
					}
				}else if(data.isReleased() && !CommonUtils.isBlank(data.getUnitId())){
					store.setText(data.getUnitId());
					store.setVisibility(View.VISIBLE);
				}else{
					// A transfer unit is shown after the R_1000000000896 prefix; with no transfer
					// unit the store line is hidden.
					if(!CommonUtils.isBlank(data.getTransferUnit())){
						store.setText(String.format("%s %s", context.getString(R.string.R_1000000000896), data.getTransferUnit()));
						store.setVisibility(View.VISIBLE);
					}else{
						store.setVisibility(View.GONE);
					}
				}	
				
			}else if(data.getTimeOff() != null && data.getTimeOff().getDuration() > 0){
				shiftStart.setText(context.getString(R.string.R_1000000000308));
				
				if(data.getReleaseToStore() != null && data.getReleaseToStore().size() > 0){
					if(data.getReleaseToStore().size() == 1){
						HashMap<String, ESSReleaseToStore> release = data.getReleaseToStore();
						ESSReleaseToStore releaseStore = release.get(release.keySet().toArray()[0]);
						if(!CommonUtils.isBlank(releaseStore.getUnitName())){
							store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), releaseStore.getUnitName()));
						}else{
							store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), release.keySet().toArray()[0]));
						}	
						store.setVisibility(View.VISIBLE);
					}else{
						store.setText(context.getString(R.string.R_1000000000303));
						store.setVisibility(View.VISIBLE);
					}
				}else if(data.isReleased() && !CommonUtils.isBlank(data.getUnitId())){
					store.setText(data.getUnitId());
					store.setVisibility(View.VISIBLE);
				}else{
					if(!CommonUtils.isBlank(data.getTransferUnit())){
						store.setText(String.format("%s %s", context.getString(R.string.R_1000000000896), data.getTransferUnit()));
						store.setVisibility(View.VISIBLE);
					}else{
						store.setVisibility(View.GONE);
					}
				}
							
			}else{
				if(data.getReleaseToStore() != null && data.getReleaseToStore().size() > 0){
					if(data.getReleaseToStore().size() == 1){
						HashMap<String, ESSReleaseToStore> release = data.getReleaseToStore();
						ESSReleaseToStore releaseStore = release.get(release.keySet().toArray()[0]);
						if(!CommonUtils.isBlank(releaseStore.getUnitName())){
							shiftStart.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), releaseStore.getUnitName()));
						}else{
							shiftStart.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), release.keySet().toArray()[0]));
						}	
						store.setVisibility(View.GONE);
					}else{
						shiftStart.setText(context.getString(R.string.R_1000000000303));
						store.setVisibility(View.GONE);
					}
				}else if(!data.isSchedule() && data.isReleased() && !CommonUtils.isBlank(data.getUnitId())){
					shiftStart.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), data.getUnitId()));
					store.setVisibility(View.GONE);
				}else{
					if(!CommonUtils.isBlank(data.getTransferUnit())){
						shiftStart.setText(String.format("%s %s", context.getString(R.string.R_1000000000896), data.getTransferUnit()));
						store.setVisibility(View.GONE);
					}else{
						// Fallback shift text when there is no release and no transfer.
						shiftStart.setText(context.getString(R.string.R_1000000000298));
						store.setVisibility(View.GONE);
					}
				}
			}
			
			// The count comes from the first extra-work request only; a count of 0 hides the
			// badge.
			if(!CommonUtils.isListEmpty(data.getExtraWorkRequests())) {
				if(data.getExtraWorkRequests().get(0).getNumResponses() == 0){
					responsecount.setVisibility(View.GONE);
				}else {
					responsecount.setText(String.valueOf(data.getExtraWorkRequests().get(0).getNumResponses()));
					responsecount.setVisibility(View.VISIBLE);
				}
			}else{
				responsecount.setVisibility(View.GONE);
			}
			
			// Shows the extra-work label when such requests exist and makes it INVISIBLE
			// otherwise.
			updateExtraWorkLabel(shiftRequest, data, context);
						
			if(colorBtn != null){
				// Day-off and positive time-off days use the legend colour; other days use the
				// extra-work colour.
				if(data.isDayOff() || (data.getTimeOff() != null && data.getTimeOff().getDuration() > 0)){
					updateLegendColor(colorBtn,data, context);
				}else {
					updateExtraWorkColor(colorBtn,data, context);
				}
			}
						
			// Must run after the label, store and count updates because it reads their visibility;
			// the container is shown when any of them is VISIBLE, and INVISIBLE does not count.
			if(shiftRequest.getVisibility() == View.VISIBLE || store.getVisibility() == View.VISIBLE 
					|| responsecount.getVisibility() == View.VISIBLE){
				shiftRequestLayout.setVisibility(View.VISIBLE);
			}else{
				shiftRequestLayout.setVisibility(View.GONE);
			}			
			try {
				// The weekday text is formatted with the default locale here, while createDayView
				// formats in Locale.US; parsing still uses Locale.US.
				day.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,
                         Locale.getDefault()).format(
                        new SimpleDateFormat("yyyyMMdd", Locale.US).parse(("" + data.getStartDate()))));
             } catch (ParseException pex) {
                        // The parse failure is both printed to the stack trace and logged as an
                        // error.
                        pex.printStackTrace();
                    AppLog.error(logTag, pex);

             }
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		
		return _view;
	}
	
	/**
	 * Builds a row for one shift block: store line, response count, request label, legend colour,
	 * date, an optional day-flip marker and the time range. An inner try wraps all of this, so a
	 * failure part way leaves the remaining fields unset.
	 */
	public static View createScheduleShiftView(int scheduleShiftItem, ESSAdvancedDaySummary data, ESSMeetingAndTasksBO block, 
												ESSScheduleContextData scheduleContext, Context context, ViewGroup parent){
		View _view;
		
		_view = (RelativeLayout) LayoutInflater.from(context).
			        inflate(scheduleShiftItem, parent, false);
		try {
			TextView day = _view.findViewById(R.id.TV_sch_day);
			TextView shiftStart = _view.findViewById(R.id.TV_shift_time);
			Button colorBtn = _view.findViewById(R.id.legend_color);
			TextView store = _view.findViewById(R.id.TV_store);
			TextView responsecount = _view.findViewById(R.id.tv_response_count);
			TextView shiftRequest = _view.findViewById(R.id.TV_shift_request);
			LinearLayout shiftRequestLayout = _view.findViewById(R.id.ll_shift_request);
			store.setEllipsize(TextUtils.TruncateAt.END);
			// The Type from AssociateDetailsTypeToken, together with the ASSOCIATE_DATA key,
			// selects the stored associate details used for the home unit id.
			Type assocDetailsDAOToken = new AssociateDetailsTypeToken().getType(); 
			ESSAssociateDetailsDAO _associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(assocDetailsDAOToken, "ASSOCIATE_DATA");
			try {
				// Read first, so a null associate record throws here and the inner catch skips the
				// whole row.
				String homeUnitId = _associateDetailsDAO.getHomeUnitId();
				// A released block with a unit id shows the release prefix plus the release's unit
				// name, or the block's unit id. If the release map is non-empty but lacks this
				// unit, get returns null and the call on it throws into the inner catch.
				if(data.isReleased() && !CommonUtils.isBlank(block.getUnitId())){
					store.setVisibility(View.VISIBLE);
					if(data.getReleaseToStore() != null && data.getReleaseToStore().size() > 0){
						ESSReleaseToStore release = data.getReleaseToStore().get(block.getUnitId());
						if(!CommonUtils.isBlank(release.getUnitName())){
							store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), release.getUnitName()));
						}else{
							store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), block.getUnitId()));
						}
					}else{
						store.setText(String.format("%s %s", context.getString(R.string.R_1000000000305), block.getUnitId()));
					}
								
				}else{
					// For a block that is not released, a transfer unit takes precedence over all
					// non-home and time-off cases below.
					if(!CommonUtils.isBlank(data.getTransferUnit())){
						store.setText(String.format("%s %s", context.getString(R.string.R_1000000000896), data.getTransferUnit()));
						store.setVisibility(View.VISIBLE);
					}else{
						if(!CommonUtils.isBlank(block.getUnitId())){
							// A block at a unit other than the home unit shows the unit name from
							// the schedule context's non-home map when one is present, and the raw
							// unit id otherwise.
							if(!homeUnitId.equals(block.getUnitId())){
								store.setVisibility(View.VISIBLE);
								if(scheduleContext.getNonHomeStoreDetailsMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null &&
										scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0){
									ESSNonHomeUnitDetailsData nonHomeUnitDetailsData = scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().get(block.getUnitId());
									if(nonHomeUnitDetailsData != null && !CommonUtils.isBlank(nonHomeUnitDetailsData.getUnitName())){
										store.setText(nonHomeUnitDetailsData.getUnitName());
									}else{
										store.setText(block.getUnitId());
									}
								}else{
									store.setText(block.getUnitId());
								}
							}else if(data.getTimeOff() != null && data.getTimeOff().getDuration() > 0){
								store.setVisibility(View.VISIBLE);
								store.setText(context.getString(R.string.R_1000000000308));
							}else {
								store.setVisibility(View.GONE);
							}
						}else if(data.isReleased() && !CommonUtils.isBlank(data.getUnitId())){
							if(!homeUnitId.equals(data.getUnitId())){
								store.setVisibility(View.VISIBLE);
								store.setText(data.getUnitId());
							}else if(data.getTimeOff() != null && data.getTimeOff().getDuration() > 0){
								store.setVisibility(View.VISIBLE);
								store.setText(context.getString(R.string.R_1000000000308));
							}else {
								store.setVisibility(View.GONE);
							}
						}else if(data.getTimeOff() != null && data.getTimeOff().getDuration() > 0){
							store.setVisibility(View.VISIBLE);
							store.setText(context.getString(R.string.R_1000000000308));
						}else{
							store.setVisibility(View.GONE);
						}
					}
						
				}	
				// The count comes from the first advertised request, otherwise from the first swap
				// request; a count of 0 hides it.
				if(!CommonUtils.isListEmpty(data.getAdvertisedShiftRequests())) {
					if(data.getAdvertisedShiftRequests().get(0).getNumResponses() == 0){
						responsecount.setVisibility(View.GONE);
					}else {
						responsecount.setText(String.valueOf(data.getAdvertisedShiftRequests().get(0).getNumResponses()));
						responsecount.setVisibility(View.VISIBLE);
					}
				}else if(!CommonUtils.isListEmpty(data.getSwapShiftRequest())) {
					if(data.getSwapShiftRequest().get(0).getNumResponses() == 0){
						responsecount.setVisibility(View.GONE);
					}else {
						responsecount.setText(String.valueOf(data.getSwapShiftRequest().get(0).getNumResponses()));
						responsecount.setVisibility(View.VISIBLE);
					}
				}else{
					responsecount.setVisibility(View.GONE);
				}
				
				updateShiftLabel(shiftRequest, data, block, context);
							
				// Day-off and positive time-off days show the legend colour; other rows take the
				// colour of the block's first task.
				if(colorBtn != null){
					if(data.isDayOff() || (data.getTimeOff() != null && data.getTimeOff().getDuration() > 0)){
						updateLegendColor(colorBtn,data, context);
						colorBtn.setVisibility(View.VISIBLE);
					}else {
						updateTaskColor(colorBtn,data, block.getwTasks().get(0), context);
					}
				}
						
				if(shiftRequest.getVisibility() == View.VISIBLE || store.getVisibility() == View.VISIBLE 
						|| responsecount.getVisibility() == View.VISIBLE){
					shiftRequestLayout.setVisibility(View.VISIBLE);
				}else{
					shiftRequestLayout.setVisibility(View.GONE);
				}			
				try {
					day.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,
                            Locale.getDefault()).format(
                            new SimpleDateFormat("yyyyMMdd", Locale.US).parse(("" + data.getStartDate()))));
                } catch (ParseException pex) {
                    AppLog.warn(logTag, pex);

                }
				// The end time wraps above 1440, as in the other methods; the unwrapped start is
				// kept for formatTimeRange.
				int endTime = block.getStartTime() + block.getDuration();
				if (endTime > 1440) {
	                endTime = endTime - 1440;
	            }
				
				// Mark shifts that start before the configured start of the business day
				if((block.getStartTime() % (1440) ) < ESSGlobalData.getInstance().getInt("DAY_START_TIME")){
					_view.findViewById(R.id.dayFlipIV).setVisibility(View.VISIBLE);
				}	

				String time = DateTimeUtils.formatTimeRange(block.getStartTime(), endTime, context);
				shiftStart.setText(time);
				
			}catch(Exception e){
				AppLog.warn(logTag, e);
			}
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		
		return _view;
	}
	
	/**
	 * Builds a blank schedule day: legend colour, the fixed R_1000000000299 text, the formatted
	 * date and a hidden response count. The store line, label and request container are left as
	 * inflated.
	 */
	public static View createScheduleDayView(int dayItem,
											 ESSAdvancedDaySummary advDaySummary, ViewGroup parent, Context context){
		View _view;
		
		_view = (RelativeLayout) LayoutInflater.from(context).
			        inflate(dayItem, parent, false);
		try {
			TextView day = _view.findViewById(R.id.TV_sch_day);
			TextView shiftStart = _view.findViewById(R.id.TV_shift_time);
			Button colorBtn = _view.findViewById(R.id.legend_color);
			TextView store = _view.findViewById(R.id.TV_store);
			TextView responsecount = _view.findViewById(R.id.tv_response_count);
			TextView shiftRequest = _view.findViewById(R.id.TV_shift_request);
			LinearLayout shiftRequestLayout = _view.findViewById(R.id.ll_shift_request);
			if(colorBtn != null){
				updateLegendColor(colorBtn,advDaySummary, context);
			}
			shiftStart.setText(context.getString(R.string.R_1000000000299));
			try {
				day.setText(new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US).format(
						new SimpleDateFormat("yyyyMMdd", Locale.US).parse(("" + advDaySummary.getStartDate()))));				
			} catch (ParseException pex) {
				AppLog.error(logTag, pex);
			}
			responsecount.setVisibility(View.GONE);
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		
		return _view;
	}
	
	/**
	 * Builds a filler row with the R_1000000000299 text, a hidden header row and a transparent
	 * legend button.
	 */
	public static View createPlaceholderView(int placeholderItem, Context context){
		View _view;
		
		 _view = (LinearLayout) LayoutInflater.from(context).
			        inflate(placeholderItem, null, false);
		try {
			TextView activity = _view.findViewById(R.id.TV_activity);
			Button colorBtn = _view.findViewById(R.id.legend_color);
			TableRow tableRow = _view.findViewById(R.id.tableRowHeader);
			
			activity.setText(context.getString(R.string.R_1000000000299));
			tableRow.setVisibility(View.GONE);
			colorBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		} catch (Exception e) {
			AppLog.warn(logTag, e);
		}
		
		return _view;
	}
	
	
	/**
	 * Sets VISIBLE first and switches to INVISIBLE when there are no extra-work requests, so the
	 * result depends only on that list; a null list counts as empty.
	 */
	private static void updateExtraWorkLabel(TextView shiftRequest, ESSAdvancedDaySummary data, Context context){
		try{
			shiftRequest.setVisibility(View.VISIBLE);
			if(data.getExtraWorkRequests() != null && data.getExtraWorkRequests().size() > 0){
				shiftRequest.setText(context.getResources().getString(R.string.R_1000000000504));
			}else{
				shiftRequest.setVisibility(View.INVISIBLE);
			}
		}catch(Exception e){
			AppLog.warn(logTag, e);
		}
	}
	
	/**
	 * Picks one label in priority order: advertised, extra work, swap, then responses. Advertised
	 * and swap labels need the first request's shift sequence number to match the block, while
	 * extra work and either response list need only a non-empty list. Both response lists use
	 * R_1000000000509.
	 */
	private static void updateShiftLabel(TextView shiftRequest,
			ESSAdvancedDaySummary data, ESSMeetingAndTasksBO block, Context context) {
		try{
			shiftRequest.setVisibility(View.VISIBLE);
			if(data.getAdvertisedShiftRequests() != null && data.getAdvertisedShiftRequests().size() > 0 && 
					data.getAdvertisedShiftRequests().get(0).getShiftSequenceNo() == block.getShiftSeqNo()){
				shiftRequest.setText(context.getResources().getString(R.string.R_1000000000514));
			}else if(data.getExtraWorkRequests() != null && data.getExtraWorkRequests().size() > 0){
				shiftRequest.setText(context.getResources().getString(R.string.R_1000000000504));
			}else if(data.getSwapShiftRequest() != null && data.getSwapShiftRequest().size() > 0 && 
					data.getSwapShiftRequest().get(0).getShiftSequenceNo() == block.getShiftSeqNo()){
				shiftRequest.setText(context.getResources().getString(R.string.R_1000000000512));
			}else if(data.getResponsesToExtraWorkRequests() != null && data.getResponsesToExtraWorkRequests().size() > 0){
				shiftRequest.setText(context.getResources().getString(R.string.R_1000000000509));
			}else if(data.getResponsesToSwapShiftRequests() != null && data.getResponsesToSwapShiftRequests().size() > 0){
				shiftRequest.setText(context.getResources().getString(R.string.R_1000000000509));
			}else{
				shiftRequest.setVisibility(View.INVISIBLE);
			}
		} catch(Exception e) {
			AppLog.warn(logTag, e);
		}
	}

	
	/**
	 * Extra-work colour when any extra-work request exists, otherwise transparent; a null list
	 * counts as empty.
	 */
	private static void updateExtraWorkColor(Button colorBtn, ESSAdvancedDaySummary data, Context context){
		try{
			if(data.getExtraWorkRequests() != null && data.getExtraWorkRequests().size() > 0){
				colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_extra_work_color));
			}else{
				colorBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			}
		} catch(Exception e) {
			AppLog.warn(logTag, e);
		}
	}
	
	/**
	 * Starts visible and transparent, then checks only the first non-empty list among advertised,
	 * extra-work and swap requests, and colours the button if any request there has the task's
	 * shift sequence number. When that list has no match, the later lists are not checked and the
	 * button stays transparent. These three lists are not null-checked, so a null list is logged
	 * and leaves the button visible and transparent.
	 */
	private static void updateTaskColor(Button colorBtn, ESSAdvancedDaySummary data, ESSMeetingTask task, Context context){
		try{
			colorBtn.setVisibility(View.VISIBLE);
			colorBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			if(data.getAdvertisedShiftRequests().size() > 0){
				for(int i = 0; i < data.getAdvertisedShiftRequests().size(); i++){
					if(task.getShiftSeqNo() == data.getAdvertisedShiftRequests().get(i).getShiftSequenceNo()){
						colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_advertised_color));
					}
				}
			}else if(data.getExtraWorkRequests().size() > 0){
				for(int i = 0; i < data.getExtraWorkRequests().size(); i++){
					if(task.getShiftSeqNo() == data.getExtraWorkRequests().get(i).getShiftSequenceNo()){
						colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_extra_work_color));
					}
				}				
			}else if(data.getSwapShiftRequest().size() > 0){
				for(int i = 0; i < data.getSwapShiftRequest().size(); i++){
					if(task.getShiftSeqNo() == data.getSwapShiftRequest().get(i).getShiftSequenceNo()){
						colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_swap_shift_color));
					}
				}
			}else if(data.getResponsesToExtraWorkRequests() != null && data.getResponsesToExtraWorkRequests().size() > 0){
				// With no requests of its own, a day that has responses to extra-work or swap
				// requests gets the offered colour, whatever the task.
				colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_offered_color));
			}else if(data.getResponsesToSwapShiftRequests() != null && data.getResponsesToSwapShiftRequests().size() > 0){
				colorBtn.setBackgroundColor(context.getResources().getColor(R.color.ess_offered_color));
			}else{
				colorBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
				colorBtn.setVisibility(View.INVISIBLE);
			}
		} catch(Exception e) {
			AppLog.warn(logTag, e);
		}
	}
	
	/**
	 * Appends task rows to tasksLL. When the UIC_MAP shift-details config sets hideTaskDetails,
	 * runs of work tasks are merged into summarised "T" ranges, and each meal or break gets its
	 * own "M" or "R" range. For example, work 480/60, work 540/60, meal 600/30 and work 630/90
	 * give T 480 for 120, M 600 for 30 and T 630 for 90. Otherwise, one detail row is added per
	 * shown task, followed by a row from TaskRowInflater.
	 */
	public static void addTaskViews(LinearLayout tasksLL, ArrayList<ESSMeetingTask> sortedTaskList, int swapShiftTaskLayoutId, Map<String, ESSMeetingsDetailsData> asmtMap, Context context) {
		try {
			View _view = null;
			ESSUicDao _uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(
					new UicDaoTypeToken().getType(), "UIC_MAP");
			List<ESSMeetingTask> mealDurationMealRelatedTasks = new ArrayList<>();
			int hiddenDuration=0;
			int startHiddenDuration = -1;
			boolean taskHidden = false;
			if(_uicDao.getShiftDetailsConfig().containsKey("hideTaskDetails")) {
				taskHidden = _uicDao.getShiftDetailsConfig().get("hideTaskDetails");
			}
			
			for (int i = 0; i < sortedTaskList.size(); i++) {
				ESSMeetingTask task = sortedTaskList.get(i);
				// In hidden mode, a meal or break first flushes the pending work run and resets
				// its duration; the run's start is taken from the first task added while the
				// duration is 0.
				if (taskHidden) {
					// Consecutive work tasks are merged into one hidden "T" row; meals and breaks get their own rows
					if (task.getActivityType().equalsIgnoreCase("M") || task.getActivityType().equalsIgnoreCase("L")) {
						if (hiddenDuration!=0) {
							tasksLL.addView(createHiddenTaskView(R.layout.ess_shift_task_hidden_item, startHiddenDuration, hiddenDuration, "T", context));
							hiddenDuration=0;
						}
						tasksLL.addView(createHiddenTaskView(R.layout.ess_shift_task_hidden_item, task.getStartTime(), task.getDuration(), "M", context));
					} else if (task.getActivityType().equalsIgnoreCase("B") || task.getActivityType().equalsIgnoreCase("R")) {
						if (hiddenDuration!=0) {
							tasksLL.addView(createHiddenTaskView(R.layout.ess_shift_task_hidden_item, startHiddenDuration, hiddenDuration, "T", context));
							hiddenDuration=0;
						}					
						tasksLL.addView(createHiddenTaskView(R.layout.ess_shift_task_hidden_item, task.getStartTime(), task.getDuration(), "R", context));		
					} else {
						if (hiddenDuration==0) {
							startHiddenDuration = task.getStartTime();
						}					
						// The merged duration sums task durations only, so gaps between
						// consecutive work tasks are not counted.
						hiddenDuration += task.getDuration();
					}
				} else {
					// Meal, lunch, break and rest tasks (types M, L, B, R in either case) are
					// shown only under their settings: M/L need SHOWMEALBREAK, R needs
					// SHOWRESTPERIOD, and B is always shown; the others are skipped.
					if ("mlbr".contains(task.getActivityType().toLowerCase())) {
						if ((ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") && (task.getActivityType().equalsIgnoreCase("M") || task.getActivityType().equalsIgnoreCase("L"))) ||
								(ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") && task.getActivityType().equalsIgnoreCase("R")) ||
								task.getActivityType().equalsIgnoreCase("B")) {
							// With SHOWMEALDURATION on, these rows are held back and added after
							// the other rows at the end.
							if(ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")){
								mealDurationMealRelatedTasks.add(task);
							} else {
								_view = createTaskDetailView(R.layout.ess_swap_shift_task_details, task, asmtMap, context);
								tasksLL.addView(_view);
							}
						}
					} else if (task.getActivityType().equalsIgnoreCase("U")) {
						_view = createTaskDetailView(R.layout.ess_swap_shift_task_details, task, asmtMap, context);
						tasksLL.addView(_view);
					} else {
						_view = createTaskDetailView(R.layout.ess_swap_shift_task_details, task, asmtMap, context);
						tasksLL.addView(_view);
					}
				}
			}
			if (taskHidden) {
				// Flushes the last work run, which is not followed by a meal or break inside the
				// loop.
				if (hiddenDuration!=0) {
					tasksLL.addView(createHiddenTaskView(R.layout.ess_shift_task_hidden_item, startHiddenDuration, hiddenDuration, "T", context));
				}				
			} else {
				// Added after all task rows and before any held-back meal or break rows.
				View blankTaskView = TaskRowInflater.inflateTaskRow(R.layout.ess_swap_shift_task_details,
						swapShiftTaskLayoutId, context);
				tasksLL.addView(blankTaskView);
				// With meal duration shown, meal and break rows are listed after the other tasks
				if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION") && mealDurationMealRelatedTasks.size() > 0) {
					for (int i = 0; i < mealDurationMealRelatedTasks.size(); i++) {
						ESSMeetingTask task = mealDurationMealRelatedTasks.get(i);
						_view = createTaskDetailView(R.layout.ess_swap_shift_task_details, task, asmtMap, context);
						tasksLL.addView(_view);
					}
				}
			}			
		} catch (Exception e) {
			// An exception stops further rows; rows added before it stay in tasksLL.
			AppLog.error(logTag, e);
		}
	}
	
	/**
	 * Builds a summarised range row, e.g. a start of 480, a duration of 120 and "T" give the
	 * formatted 480 and 600 followed by "(T)". It has no try, so a layout without tv_task_time or
	 * a non-LinearLayout root throws to the caller. The end is not wrapped past 1440 here.
	 */
	public static View createHiddenTaskView(int taskItem, int startTime, int duration, String toolTip, Context context){
		View view = (LinearLayout) LayoutInflater.from(context).
		        inflate(taskItem, null, false);
		TextView tv_task_time = view.findViewById(R.id.tv_task_time);
		tv_task_time.setText(String.format("%s - %s (%s)", DateTimeUtils.formatTimeOfDay(startTime, context), 
				DateTimeUtils.formatTimeOfDay(startTime + duration, context), toolTip));
		return view;
	}
	
	/**
	 * Builds one detail row. The time column shows the duration for meals and breaks when
	 * SHOWMEALDURATION is on, and the start time otherwise. The description comes from
	 * TASK_ID_VS_DESC_MAP, then from the assignment name for P, T and N tasks, and is finally
	 * replaced by the code-set description for U, M, L, R and B.
	 */
	private static View createTaskDetailView(int swapShiftTaskLayoutId, ESSMeetingTask task, Map<String, ESSMeetingsDetailsData> asgnMap, Context context) {
		View view = (LinearLayout) LayoutInflater.from(context).
		        inflate(swapShiftTaskLayoutId, null, false);
		try {
			Map<String, String> taskDetailsMap = ESSDataLookups.getGlobalMap("TASK_ID_VS_DESC_MAP");
			Map<String, Map<String, String>> codeSetValToDescMap = ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
			TextView tv_task_time = view.findViewById(R.id.tv_task_time);
			TextView tv_task_desc = view.findViewById(R.id.tv_task_desc);
			if(ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION") && (task.getActivityType().equalsIgnoreCase("M") || 
				  	task.getActivityType().equalsIgnoreCase("L") ||
				  	task.getActivityType().equalsIgnoreCase("B") ||
				  	task.getActivityType().equalsIgnoreCase("R"))
				){
				tv_task_time.setText(DateTimeUtils.formatMinutesAsHours(task.getDuration()));
			} else {
				tv_task_time.setText(DateTimeUtils.formatTimeOfDay(task.getStartTime(), context));
			}
			
			// A task id of 0 leaves the description as inflated, apart from the code-set
			// replacement below.
			if(task.getTaskId() != 0){
				try {
					// Starts empty, so a task id found in neither map clears the description text.
					String description = "";
					if(taskDetailsMap.containsKey(String.valueOf(task.getTaskId()))){
						description = taskDetailsMap.get(String.valueOf(task.getTaskId()));
					}else{
						if((task.getActivityType().equalsIgnoreCase("P") ||
								task.getActivityType().equalsIgnoreCase("T") ||
								task.getActivityType().equalsIgnoreCase("N")) &&
								!CollectionUtil.isEmptyMap(asgnMap)){
							// The assignment map is keyed by the task id as a string, and only P,
							// T and N tasks look it up.
							if(asgnMap.containsKey(task.getTaskId() + "")){
								ESSMeetingsDetailsData data = asgnMap.get(task.getTaskId() + "");
								description = data.getPreAsgnName();
							}
						}						
					}
					tv_task_desc.setText(Html.fromHtml(description));
				}catch(Exception e){
					AppLog.warn(logTag, e);
				}
			}
						
			if( task.getActivityType().equalsIgnoreCase("U")){
				// Each code-set lookup has its own try, so a missing RWS_TASK_GROUP_SEC map keeps
				// the description set above.
				try {
					tv_task_desc.setText(Html.fromHtml(codeSetValToDescMap.get("RWS_TASK_GROUP_SEC").get(task.getActivityType())));							
				}catch(Exception e){
					AppLog.warn(logTag, e);
				}
			}else if(task.getActivityType().equalsIgnoreCase("M") || 
					task.getActivityType().equalsIgnoreCase("L") ||
					task.getActivityType().equalsIgnoreCase("R") ||
					task.getActivityType().equalsIgnoreCase("B")){
				try {
					tv_task_desc.setText(Html.fromHtml(codeSetValToDescMap.get("RWS_TASK_GROUP_SEC").get(task.getActivityType())));
				}catch(Exception e){
					AppLog.warn(logTag, e);
				}
			}
		} catch (Exception e) {
			AppLog.error(logTag, e);
		}
		return view;
	}
}
