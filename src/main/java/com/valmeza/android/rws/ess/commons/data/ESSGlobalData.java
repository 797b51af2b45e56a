/*
 * Holds a process-wide singleton that stores session and screen data as strings in one
 * SharedPreferences file named by ESS_LOGIN_CONTEXT, obtained through
 * SecuredSharedPreferences.getPrefs with the context last passed to createInstance. Typed setters
 * turn booleans, numbers and, via the Gson from RwsNetUtil.createGson, whole objects into text and
 * hand it to putValue; the matching getters read the text back and parse it, falling back to a
 * default when the key is missing or blank. A key should be read with a getter whose parser
 * accepts what its setter wrote, since the parsers throw on text they can't read. The String
 * constants name the keys callers pass in.
 */
package com.valmeza.android.rws.ess.commons.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.util.RwsNetUtil;

import java.lang.reflect.Type;

public class ESSGlobalData {


    /**
     * Key names passed to the accessors below; each value equals its constant's name, and the
     * banner comments only sort them by feature, since every accessor uses the same preferences
     * file and so all keys share one namespace.
     */
    public static final String PRIMARY_STAFF_GRP_ID = "PRIMARY_STAFF_GRP_ID";


    //-------------Session and login common---------------------------
    public static final String COOKIE_STORE = "COOKIE_STORE";
    public static final String APP_COOKIE = "APP_COOKIE";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String JSESSIONID = "JSESSIONID";
    public static final String APP_UPDATE = "APP_UPDATE";
    public static final String APP_UPDATE_LINK = "APP_UPDATE_LINK";
    public static final String IS_FIRST_TIME = "IS_FIRST_TIME";
    //-------------Session and login common---------------------------

    public static final String ESS_LOGIN_CONTEXT = "ESS_LOGIN_CONTEXT";


    //-------------EAR Context---------------------------
    public static final String USER_ID = "USER_ID";
    public static final String SECONDARY_KEY = "SECONDARY_KEY";
    public static final String PRODUCT_FEATURES = "PRODUCT_FEATURES";
    public static final String HAS_TWO_STEP_APPROVAL = "HAS_TWO_STEP_APPROVAL";
    public static final String PUNCH_REASON_CODE_DESC_MAP = "PUNCH_REASON_CODE_DESC_MAP";
    //-------------EAR Context---------------------------

    //-------------TA Context---------------------------
    public static final String TRANSACTION_TYPE_DESC_MAP = "TRANSACTION_TYPE_DESC_MAP";
    public static final String TC_AUDIT_TYPE_DESC_MAP = "TC_AUDIT_TYPE_DESC_MAP";
    public static final String TC_WARN_REVIEW_STATUS_DESC_MAP = "TC_WARN_REVIEW_STATUS_DESC_MAP";
    public static final String TC_AUDIT_REVIEW_STATUS_DESC_MAP = "TC_AUDIT_REVIEW_STATUS_DESC_MAP";
    public static final String TC_AUDIT_SOURCE_DESC_MAP = "TC_AUDIT_SOURCE_DESC_MAP";
    public static final String TC_AUDIT_ACTION_DESC_MAP = "TC_AUDIT_ACTION_DESC_MAP";
    public static final String TC_WEEKLY_LIST_DATA = "TC_WEEKLY_LIST_DATA";
    public static final String RAW_PUNCH_CLICKED_DATA = "RAW_PUNCH_CLICKED_DATA";
    public static final String EARN_CODE_DESC_MAP = "EARN_CODE_DESC_MAP";
    public static final String ACTIVITY_CODES = "ACTIVITY_CODES";
    public static final String CODE_SET_ID_VALUE_VS_DESC_MAP = "CODE_SET_ID_VALUE_VS_DESC_MAP";
    public static final String IS_RTA_INTEGRATION = "IS_RTA_INTEGRATION";
    public static final String TIMECLOCK_CONTEXT = "TIMECLOCK_CONTEXT";
    //-------------TA Context---------------------------

    //-------------SCH Context---------------------------
    public static final String ASSOCIATE_DATA = "ASSOCIATE_DATA";
    public static final String UIC_MAP = "UIC_MAP";
    public static final String PAST_DATED_SHIFT = "PAST_DATED_SHIFT";
    public static final String OTHER_SHIFT_REQUEST_OBJ = "OTHER_SHIFT_REQUEST_OBJ";
    public static final String ALLOW_MY_WORK_INTEGRATION = "ALLOW_MY_WORK_INTEGRATION";
    public static final String IS_SHARED = "IS_SHARED";
    public static final String SCHEDULE_CONTEXT_DATA = "SCHEDULE_CONTEXT_DATA";

    public static final String RESPONSE_ASSOCIATE_LIST = "RESPONSE_ASSOCIATE_LIST";
    public static final String OTHER_RESPONSE_MAP = "OTHER_RESPONSE_MAP";
    public static final String OTHER_RESPONSE_LIST = "OTHER_RESPONSE_LIST";
    public static final String PROFILE_ID_NAME_MAP = "PROFILE_ID_NAME_MAP";
    //Adv Requests
    public static final String ADVERTISED_REQUEST_MAP = "ADVERTISED_REQUEST_MAP";
    //-------------SCH Context---------------------------

    //---------------------Demand-------------------
    public static final String EMP_ATTR_DETAILS_MAP = "EMP_ATTR_DETAILS_MAP";
    public static final String UNIT_CONTACT_INFO_DETAILS = "UNIT_CONTACT_INFO_DETAILS";
    public static final String UNIT_ATTR_MAP = "UNIT_ATTR_MAP";
    public static final String UNIT_BASIC_DETAILS = "UNIT_BASIC_DETAILS";
    public static final String UNIT_EVENTS_MAP = "UNIT_EVENTS_MAP";
    public static final String JOB_CODE_DESC_MAP = "JOB_CODE_DESC_MAP";
    public static final String PAY_CATEGORY_DESC_MAP = "PAY_CATEGORY_DESC_MAP";
    public static final String PAY_TYPE_DESC_MAP = "PAY_TYPE_DESC_MAP";
    public static final String PAY_CODES = "PAY_CODES";
    public static final String CERTIFICATION_MAP = "CERTIFICATION_MAP";


    public static final String SCH_MEETING_TASK_BO = "SCH_MEETING_TASK_BO";
    public static final String TA_EMP_BADGE = "TA_EMP_BADGE";
    //---------------------Demand-------------------
    //-------------------REVIEW_WARN-----STARTS-HERE------------------------------------------
    public static final String WARN_REVIEW_STATUS_DESC_MAP = "WARN_REVIEW_STATUS_DESC_MAP";
    public static final String REVIEW_WARNING_DESC_MAP = "REVIEW_WARNING_DESC_MAP";
    public static final String ERROR_CODE_DESC_MAP = "ERROR_CODE_DESC_MAP";
    //-------------------REVIEW_WARN-----ENDS-HERE------------------------------------------


    //------------------- ADVERTISED SHIFTS -----STARTS HERE------------------------------------------
    public static final String AVAILABILITY_REQUEST_DATA_LIST = "AVAILABILITY_REQUEST_DATA_LIST";
    public static final String CLICK_REQUEST_MODEL = "CLICK_REQUEST_MODEL";
    public static final String CATEGORY_TYPE_MAP = "CATEGORY_TYPE_MAP";
    public static final String REQUEST_TYPE_MAP = "REQUEST_TYPE_MAP";
    public static final String USER_PROFILE_LIST = "USER_PROFILE_LIST";
    //------------------- ADVERTISED SHIFTS----ENDS HERE-------------------------------------------

    //------------------- FIND WORK ----STARTS HERE-------------------------------------------
    public static final String FIND_WORK_ADVERTISED_SHIFT = "FIND_WORK_ADVERTISED_SHIFT";
    public static final String FIND_WORK_OPEN_SHIFT = "FIND_WORK_OPEN_SHIFT";
    //------------------- FIND WORK ----ENDS HERE-------------------------------------------

    //------------------- Specail Payroll Request ----STARTS HERE-------------------------------------------
    public static final String SPECIAL_DATES = "SPECIAL_DATES";
    public static final String SPL_PAY_REASON_CODE_DESC_MAP = "SPL_PAY_REASON_CODE_DESC_MAP";
    public static final String BLACKOUT_DATES = "BLACKOUT_DATES";
    //------------------- Specail Payroll Request ----ENDS HERE-------------------------------------------

    //------------------- UIC MAP_BUILDER----STARTS HERE---------------------------------
    public static final String UIC_MAP_PRINT_OPTIONS = "UIC_MAP_PRINT_OPTIONS";
    //------------------- UIC MAP_BUILDER----ENDS HERE-------------------------------------------

    //------------------- Raas Google Fence----STARTS HERE-------------------------------------------
    public static final String GEO_FENCE_OPTIONS = "GEO_FENCE_OPTIONS";
    public static final String STAFF_GRP_DEPT_MAP = "STAFF_GRP_DEPT_MAP";
    public static final String UNIT_TIME_ZONE = "UNIT_TIME_ZONE";
    //------------------- Raas Google Fence----ENDS HERE-------------------------------------------

    //------------------- Weekly Advertised Shift Summary----STARTS HERE-------------------------------------------
    public static final String SCH_WEEKLY_ADV_SUMMARY = "SCH_WEEKLY_ADV_SUMMARY";
    public static final String SCH_WEEKLY_ADV_SUMMARY_OBJ = "SCH_WEEKLY_ADV_SUMMARY_OBJ";
    public static final String SCH_MEETING_TASK_BO_OBJ = "SCH_MEETING_TASK_BO_OBJ";
    public static final String TASK_ID_VS_DESC_MAP = "TASK_ID_VS_DESC_MAP";
    //------------------- Weekly Advertised Shift Summary----ENDS HERE-------------------------------------------

    //------------------- Line of Sight / Immediate Availability----STARTS HERE-----------------------------------
    public static final String DELEGATION_ASSOCIATE_MAP = "DELEGATION_ASSOCIATE_MAP";
    public static final String DELEGATION_MAP = "DELEGATION_MAP";
    //------------------- Line of Sight / Immediate Availability----ENDS HERE-------------------------------------------

    //------------------- Add Availability Request----STARTS HERE----------------------------------------------------
    public static final String ADD_AVAILABILITY_SELECTED_ROTATION = "ADD_AVAILABILITY_SELECTED_ROTATION";
    public static final String ADD_AVAILABILITY_DETAILS_DISPLAY_DATA = "ADD_AVAILABILITY_DETAILS_DISPLAY_DATA";
    public static final String ADD_AVAILABILITY_ROTATION_VALUE = "ADD_AVAILABILITY_ROTATION_VALUE";
    public static final String ADD_AVAILABILITY_JSON_ARRAY_MAP = "ADD_AVAILABILITY_JSON_ARRAY_MAP";
    public static final String ADD_AVAILABILITY_NON_WORKING_MAP = "ADD_AVAILABILITY_NON_WORKING_MAP";
    //------------------- Add Availability Request----ENDS HERE------------------------------------------------------

    //-------------------EMP RESOURCE CONTROL STARTS--------------------------------------------------------
    public static final String AUTHORIZATION_RESOURCE_CONTROL_LIST = "AUTHORIZATION_RESOURCE_CONTROL_LIST";
    //-------------------EMP RESOURCE CONTROL ENDS--------------------------------------------------------

    //-------------------Preferred/Base Availability-START---------------------------
    public static final String WEEK_CALENDAR = "WEEK_CALENDAR";
    public static final String MOBILE_WEEK_CALENDAR = "MOBILE_WEEK_CALENDAR";
    public static final String DAY_START_TIME = "DAY_START_TIME";
    public static final String WEEK_START = "WEEK_START";
    public static final String MONTHLY_SCHEDULE_MAP = "MONTHLY_SCHEDULE_MAP";

    public static final String DISPLAY_PREFERRED_AVAILABILITY = "DISPLAY_PREFERRED_AVAILABILITY";
    public static final String DISPLAY_BASE_AVAILABILITY = "DISPLAY_BASE_AVAILABILITY";
    public static final String DISPLAY_ON_CALL_AVAILABILITY = "DISPLAY_ON_CALL_AVAILABILITY";
    //-------------------Preferred/Base Availability-END---------------------------

    public static final String NON_HOME_STORE_MAP = "NON_HOME_STORE_MAP";
    public static final String MAX_ORG_LEVEL = "MAX_ORG_LEVEL";
    public static final String HOME_DEPT_ID = "HOME_DEPT_ID";

    public static final String IS_HOME_STORE = "IS_HOME_STORE";
    public static final String LOGGEDIN_USER_PROFILE_ID = "LOGGEDIN_USER_PROFILE_ID";
    public static final String IS_RELEASED = "IS_RELEASED";
    public static final String STAFF_GROUPS = "STAFF_GROUPS";
    public static final String DEPARTMENTS = "DEPARTMENTS";
    public static final String IS_FLOATER = "IS_FLOATER";

    /**
     * volatile so the double-checked read in getInstance sees a fully constructed object once
     * another thread has assigned it.
     */
    private static volatile ESSGlobalData ourInstance;
    /**
     * Context used by every preferences lookup; it is replaced on each createInstance call, so
     * every instance method works through whichever context was set last.
     */
    private Context mContext;

    /**
     * Private so instances come only from createInstance or getInstance.
     */
    private ESSGlobalData() {
    }

    /**
     * Creates the singleton on first use and, unlike getInstance, always swaps in the given
     * context, even when the instance already exists.
     */
    public static void createInstance(Context pContext) {
        if (null == ourInstance) {
            ourInstance = new ESSGlobalData();
        }
        ourInstance.setContext(pContext);
    }

    /**
     * Lazily creates the singleton with the application instance when createInstance hasn't run
     * yet; the second null check inside the lock stops two threads that both passed the first
     * check from creating it twice. An existing instance is returned with whatever context it
     * already holds.
     */
    public static ESSGlobalData getInstance() {
        if (null == ourInstance) {
            synchronized (ESSGlobalData.class) {
                if (null == ourInstance) {
                    createInstance(ESSApplication.getAppInstance());
                }
            }
        }
        return ourInstance;
    }

    /**
     * Write path for every setter and put. Values that CommonUtils.isBlank rejects are dropped
     * rather than written, so setting an empty string leaves any earlier value in place; remove is
     * the way to delete a key. Per the SharedPreferences contract, apply() updates the in-memory
     * values at once and writes to disk in the background.
     */
    private void putValue(String key, String value) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_pref.edit();
        if (!CommonUtils.isBlank(value)) {
            editor.putString(key, value).apply();
        }
    }


    /**
     * Rebinds the store to a new context; every later read and write goes through it.
     */
    public void setContext(Context pContext) {
        mContext = pContext;
    }

    /**
     * Removes every key in the ESS_LOGIN_CONTEXT file at once, not only the ones declared in this
     * class.
     */
    public void clearData() {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_pref.edit();
        editor.clear().apply();
    }

    /**
     * Checks presence only; the typed getters call it first and still treat blank text as missing.
     */
    public boolean containsKey(String key) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        return shared_pref.contains(key);
    }

    /**
     * Parses the stored JSON with the given Gson Type, for example a TypeToken subclass's
     * getType(); a missing or empty key yields null instead of an exception. Malformed JSON, or a
     * type that doesn't match what put wrote, surfaces as a Gson exception.
     */
    public <T> T get(Type type, String key) {
        String json = getString(key);
        return TextUtils.isEmpty(json) ? null : RwsNetUtil.createGson().fromJson(json, type);
    }

    /**
     * Defaults to false, so a missing key and a stored "false" read the same.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public double getDouble(String key) {
        // Values are written by setDouble as decimal text, so parse them as doubles
        String value = getString(key);
        // An absent key makes getString return "" and so this returns 0; unlike getDouble(key,
        // default) there's no caller-chosen fallback. Text such as "abc" makes parseDouble throw
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    /**
     * Reads text written by setFloat, e.g. setFloat(k, 1.5f) stores "1.5" and this returns 1.5f; a
     * missing or blank key gives 0, and non-numeric text throws NumberFormatException.
     */
    public float getFloat(String key) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        if (containsKey(key)) {
            String value = shared_pref.getString(key, "");
            if (!CommonUtils.isBlank(value)) {
                return Float.parseFloat(value);
            }
        }
        return 0;
    }

    /**
     * Defaults to 0, which can't be told apart from a stored "0"; getInt(key, default) with an
     * unused default tells absence apart.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Defaults to the empty string rather than null, which get and getDouble rely on through
     * TextUtils.isEmpty.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Serialises obj to JSON with the given Type and stores the text; read it back with get and
     * the same Type. A result that CommonUtils.isBlank rejects is skipped by putValue.
     */
    public <T> void put(Type type, String key, T obj) {
        putValue(key, RwsNetUtil.createGson().toJson(obj, type));
    }

    /**
     * Deletes the key if present and does nothing otherwise; it is the only way to clear a single
     * key, since the setters ignore blank values.
     */
    public void remove(String key) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_pref.edit();
        if (containsKey(key)) {
            editor.remove(key).apply();
        }
    }

    /**
     * Stores "true" or "false"; neither is blank, so false does overwrite an earlier true.
     */
    public void setBoolean(String key, boolean value) {
        putValue(key, String.valueOf(value));
    }

    /**
     * String.valueOf gives decimal text, e.g. 2.5 becomes "2.5", which both getDouble variants
     * parse back; getInt would throw NumberFormatException on it.
     */
    public void setDouble(String key, double value) {
        putValue(key, String.valueOf(value));
    }

    /**
     * Stored as float text such as "0.1"; getDouble parses that text itself, so it returns 0.1
     * rather than the widened float value.
     */
    public void setFloat(String key, float value) {
        putValue(key, String.valueOf(value));
    }

    /**
     * Stored as decimal text, e.g. -7 becomes "-7", which getInt, getFloat and getDouble can all
     * parse.
     */
    public void setInt(String key, int value) {
        putValue(key, String.valueOf(value));
    }

    /**
     * Goes straight to putValue, so a blank value is ignored, not stored.
     */
    public void setString(String key, String value) {
        putValue(key, value);
    }

    /**
     * defaultValue is unboxed on return, so passing null throws NullPointerException when the key
     * is missing or blank. Boolean.parseBoolean yields true only for "true" in any letter case;
     * any other stored text, such as "1" or "yes", reads as false rather than the default.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        if (containsKey(key)) {
            String value = shared_pref.getString(key, "");
            if (!CommonUtils.isBlank(value)) {
                return Boolean.parseBoolean(value);
            }
        }
        return defaultValue;
    }

    /**
     * Same lookup as getDouble(key), but a missing or blank key returns the caller's default;
     * non-numeric text still throws NumberFormatException.
     */
    public double getDouble(String key, double defaultValue) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        if (containsKey(key)) {
            String value = shared_pref.getString(key, "");
            if (!CommonUtils.isBlank(value)) {
                return Double.parseDouble(value);
            }
        }
        return defaultValue;
    }

    /**
     * Integer.parseInt accepts only whole numbers, so a value saved by setDouble or setFloat, e.g.
     * "2.5", throws NumberFormatException instead of falling back to the default.
     */
    public int getInt(String key, int defaultValue) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        if (containsKey(key)) {
            String value = shared_pref.getString(key, "");
            if (!CommonUtils.isBlank(value)) {
                return Integer.parseInt(value);
            }
        }
        return defaultValue;
    }

    /**
     * The other string-based getters follow this pattern: the containsKey check plus the blank
     * test mean a missing key and a stored blank both return defaultValue, which may itself be
     * null.
     */
    public String getString(String key, String defaultValue) {
        SharedPreferences shared_pref = SecuredSharedPreferences.getPrefs(mContext, ESS_LOGIN_CONTEXT, Context.MODE_PRIVATE);
        if (containsKey(key)) {
            String value = shared_pref.getString(key, "");
            if (!CommonUtils.isBlank(value)) {
                return value;
            }
        }
        return defaultValue;
    }

}
