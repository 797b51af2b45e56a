/*
 * Holds process-wide state in public static fields that any class reads and assigns directly:
 * loaded properties, cached profile values and releases, the signed-in profile and matched store,
 * mode flags, date pattern strings and timecard selections. Fields without an initializer, such as
 * profile, delegateeDetails, timecardList and syncDate, stay null until other code assigns them.
 */
package com.valmeza.android.rws.ess.util;

import com.valmeza.android.rws.ess.model.ESSDelegateeDetailsData;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Global variables for the application.
 */
public class AppGlobals {

	/**
	 * Global storage for application properties.
	 */
	public static Properties properties = new Properties();
	
	/**
	 * Profile value cache, for application profile
	 */
	public static HashMap<String, String> profileCache = new HashMap<String, String>();

	/**
	 * Keyed by string; entries stay for the life of the process unless other code removes them.
	 */
	public static HashMap<String, ESSReleaseToStore> releaseCacheMap = new HashMap<String, ESSReleaseToStore>();

	public static ESSRequestResponse requestResponse ;
	
	/**
	 * Global variables
	 */
	public static ESSProfileData profile;
	
	/**
	 * When isDebug is false, MonthCalendarAdapter highlights a week header by parsing syncDate as
	 * yyyyMMdd; when true, it uses its own range and selected date instead.
	 */
	public static boolean
	isDebug = false,
	isOffline = false; 
	
	public static Map<String, ESSDelegateeDetailsData> delegateeDetails;
	
	// default date pattern
	public static String 
	dateTimePatternAmPm = "MM/dd/yyyy hh:mm a",
	dateTimePattern = "MM/dd/yyyy HH:mm",
	dateTimePatternAlt = "MM/dd/yyyy hh:mm a",
	weekdayMonthDayPattern = "EEE, MMM dd",
	monthDayYearShortPattern = "MMM dd yyyy",
	monthDayCommaYearPattern = "MMM dd, yyyy",
	datePattern = "MM/dd/yyyy",
	weekdayLongMonthDayPattern = "EEE, MMMM dd",
	syncDate,
	pendingDate, 
	pendingTime,
	lastError,
	lastMessage;

	public static final String[] weekdayCodes = {"tsu", "tmo", "ttu", "twe", "tth", "tfr","tsa"};

	public static boolean
	storeMatched = false,
	sessionActive = false;
	
	// Store matched at sign-in
	public static String 
	matchedStoreId = "",
	matchedStoreName = "";

	public static int maxVisibleRows = 4;

	public static ArrayList<TimecardNote> timecardList;
	public static TimecardNote selectedTimecard;

}
