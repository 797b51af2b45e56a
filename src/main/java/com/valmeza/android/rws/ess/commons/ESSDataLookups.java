/*
 * Static lookups that turn codes into display text, flags or numbers using shared reference data
 * held in the ESSGlobalData singleton, each fetched as a typed map or object under a fixed key.
 * Most lookups catch their own exceptions, log them through AppLog and fall back to "", 0, false
 * or an empty collection, so a missing entry gives a default instead of a crash. A few read the
 * global data outside any try and can throw to the caller. Other helpers parse week-calendar JSON,
 * group units by parent, read app version info and set an event-type dot on an ImageView. No state
 * is kept between calls besides the constant log tag.
 */
package com.valmeza.android.rws.ess.commons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSActivityCodesDAO;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingsDetailsData;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;
import com.valmeza.android.rws.ess.model.ESSStaffGroupDAO;
import com.valmeza.android.rws.ess.model.ESSTaEmpBadgeDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESSDataLookups {

    /**
     * Tag passed to every AppLog call in this class.
     */
    private static final String logTag = "$" + ESSDataLookups.class.getSimpleName() + "$";

    /**
     * Used by isResourceAllowedForVersion. Only an exact "Y" counts as granted. A missing key, any
     * other value, or a missing access-control map (the NullPointerException is caught) gives
     * false.
     */
    private static boolean hasAuthorizedResource(String keyResource) {
        Map<String, String> auth = (Map<String, String>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, String>>() {}.getType(), "AUTHORIZATION_RESOURCE_CONTROL_LIST");
        boolean val = false;
        try {
            if (auth.containsKey(keyResource)) {
                val = "Y".equals(auth.get(keyResource)) ? true : false;
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return val;
    }

    /**
     * Public form of the same "Y" check as hasAuthorizedResource, but without the app-version
     * gate. A missing access-control map ends in the catch and returns false.
     */
    public static boolean isResourceAuthorized(String keyResource) {
        Map<String, String> auth = (Map<String, String>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, String>>() {}.getType(), "AUTHORIZATION_RESOURCE_CONTROL_LIST");
        boolean val = false;
        try {
            if (auth.containsKey(keyResource)) {
                val = "Y".equals(auth.get(keyResource)) ? true : false;
            }
        } catch (Exception e) {
            try {
                AppLog.warn(logTag, e);
            } catch (Exception e1) {
                AppLog.warn(logTag, e1);
            }
        }
        return val;
    }

    /**
     * Looks up key in the AVL_DEN_RSN_CD code set. Returns "" when the code-set map or that set is
     * absent or empty. Returns null when the set exists but has no such key, because Map.get gives
     * null.
     */
    public static String getAvailabilityDenialReason(String key) {
        String desc = "";
        try {
            String keySet = "AVL_DEN_RSN_CD";

            Map<String, Map<String, String>> codeSetToValueDescMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
            if (!CollectionUtil.isEmptyMap(codeSetToValueDescMap)) {
                Map<String, String> valueDescMap = codeSetToValueDescMap.get(keySet);
                if (!CollectionUtil.isEmptyMap(valueDescMap)) desc = valueDescMap.get(key);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return desc;
    }

    /**
     * A key missing from a non-empty ACTIVITY_CODES map makes getDescription throw on null. That
     * is caught and logged as an error, so "" is returned.
     */
    public static String getActivityCodeDescription(String key) {
        String desc = "";
        try {
            Map<String, ESSActivityCodesDAO> activityCodeMap = (Map<String, ESSActivityCodesDAO>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, ESSActivityCodesDAO>>() {}.getType(), "ACTIVITY_CODES");
            if (!CollectionUtil.isEmptyMap(activityCodeMap)) {
                desc = activityCodeMap.get(key).getDescription();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return desc;
    }

    /**
     * Two-level lookup: requestTypes picks a group, requestCode picks the text. An unknown group
     * throws inside the try and yields "". A known group with an unknown code yields null.
     */
    public static String getRequestDescription(String requestTypes,String requestCode) {
        String desc = "";
        try {
            Map<String, Map<String, String>> requestTypeMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "REQUEST_TYPE_MAP");
            desc = requestTypeMap.get(requestTypes).get(requestCode);
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return desc;
    }

    /**
     * Switching on a null key throws NullPointerException to the caller. Any code other than "P"
     * or "T" gives "".
     */
    public static String getEmploymentTypeName(String key) {
        String desc = "";
        switch (key) {
            case "P":
                desc = "Permanent";
                break;
            case "T":
                desc = "Temporary";
                break;
        }
        return desc;
    }

    /**
     * Same two-step code-set lookup as getAvailabilityDenialReason, here on RWS_REQ_TYPE_CD. It
     * gives "" for missing maps and null for a missing key in a present set.
     */
    public static String getRequestTypeDescriptionByCode(String key) {
        String desc = "";
        try {
            String keySet = "RWS_REQ_TYPE_CD";
            Map<String, Map<String, String>> codeSetToValueDescMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
            if (!CollectionUtil.isEmptyMap(codeSetToValueDescMap)){
                Map<String, String> valueDescMap = codeSetToValueDescMap.get(keySet);
                if (!CollectionUtil.isEmptyMap(valueDescMap)){
                    desc = valueDescMap.get(key);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return desc;
    }

    /**
     * Searches the "DO" group first. The "TO" group is tried only while the result is still "". So
     * a key in both groups gets its "DO" text. A missing REQUEST_TYPE_MAP throws inside the try
     * and returns "".
     */
    public static String getDoOrToRequestType(String key) {
        String desc = "";
        try {
            String groupKey1 = "DO";
            String groupKey2 = "TO";
            Map<String, Map<String, String>> groupMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "REQUEST_TYPE_MAP");
            if (groupMap.containsKey(groupKey1)){
                Map<String, String> group1 = groupMap.get(groupKey1);
                if (group1.containsKey(key)){
                    desc = group1.get(key);
                }
            }
            // A "DO" entry whose value is "" also lets the "TO" group be tried.
            if (desc.equals("")){
                if (groupMap.containsKey(groupKey2)){
                    Map<String, String> group2 = groupMap.get(groupKey2);
                    if (group2.containsKey(key)){
                        desc = group2.get(key);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return desc;
    }

    public static String getTimeOffReasonDescription(String key) {
        // The lookups of the map and of both sets run before the try. If
        // CODE_SET_ID_VALUE_VS_DESC_MAP is missing, the NullPointerException reaches the caller.
        Map<String, Map<String, String>> codeSetToValueDescMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
        String primaryKey = "RWS_TIMEOFF_RSN_P";
        String secondaryKey = "RWS_TIMEOFF_RSN_U";

        Map<String, String> timeOffRsnPrimaryMap = codeSetToValueDescMap.get(primaryKey);
        Map<String, String> timeOffRsnSecondaryMap = codeSetToValueDescMap.get(secondaryKey);

        String desc = "";
        try {
            // The choice is made per set, not per key. Whenever the "P" set is non-empty, its
            // result is final, even if it is null for this key. The "U" set is consulted only when
            // "P" is absent or empty.
            if (!CollectionUtil.isEmptyMap(timeOffRsnPrimaryMap)) {
                desc = timeOffRsnPrimaryMap.get(key);
            } else if (!CollectionUtil.isEmptyMap(timeOffRsnSecondaryMap)) {
                if (CommonUtils.isBlank(desc)) {
                    desc = timeOffRsnSecondaryMap.get(key);
                }
            } else {
                desc = "";
            }
        }catch (Exception e){
            AppLog.error(logTag, e);
        }
        return desc;
    }


    /**
     * Unlike getTimeOffReasonDescription, this falls back per key when the "P" result
     * is null or "".
     */
    public static String getTimeOffReasonAny(String key) {

        // Starts as "" so that a missing code-set map, caught below, returns "" rather than null.
        String desc = "";

        try {
            Map<String, Map<String, String>> codeSetToValueDescMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");

            if (codeSetToValueDescMap.containsKey("RWS_TIMEOFF_RSN_P")) {
                Map<String, String> map = codeSetToValueDescMap.get("RWS_TIMEOFF_RSN_P");
                desc = map.get(key);
            } else {
                desc = "";
            }

            // A null or "" from the "P" set falls back to the "U" set.
            desc = (desc == null || "".equals(desc)) ?
                    (codeSetToValueDescMap.containsKey("RWS_TIMEOFF_RSN_U")? codeSetToValueDescMap.get("RWS_TIMEOFF_RSN_U").get(key) : desc)
                    : desc;
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return desc;
    }

    /**
     * Keeps the first four digits of the version name, padded with zeros, e.g. "4.19.0" becomes
     * "4190" and "5.0.0" becomes "5000". A name with no digits makes substring throw
     * StringIndexOutOfBoundsException to the caller.
     */
    private static Integer getAppVersionNumber() {
        // Appending "000" before cutting to four characters pads short versions, so "5.0" becomes
        // "50000", then "5000".
        String removeAlphabet = (ESSApplication.appVersionName.replaceAll("[^0-9]", "") + "000").substring(0, 4);
        return Integer.valueOf(removeAlphabet);
    }

    /**
     * Versions below 4190 allow every resource without checking the access-control list. For
     * example, "4.18.2" gives 4182, which is allowed. "4.2" pads to 4200, so the list decides.
     */
    public static boolean isResourceAllowedForVersion(String resourceType) {
        return (getAppVersionNumber() < 4190) || hasAuthorizedResource(resourceType);
    }

    /**
     * Finds the department for a staff group within the current unit only, using
     * STAFF_GRP_DEPT_MAP keyed by unit id and then by group. Returns "" when either global value
     * is missing or the unit has no entry. This method has no try, so failures reach the caller.
     */
    public static String getStaffGroupDepartment(String groupReference) {
        Map<String, Map<String, String>> staffGroupCode = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "STAFF_GRP_DEPT_MAP");
        ESSUnitBasicDetailsDAO unitBasicDetailsDAO = getGlobalValue(new TypeToken<ESSUnitBasicDetailsDAO>() {}.getType(), "UNIT_BASIC_DETAILS");
        String departmentId = "";
        if (!CollectionUtil.isEmptyMap(staffGroupCode) && unitBasicDetailsDAO != null) {
            Map<String, String> staffGroupCodeMap = staffGroupCode.get(unitBasicDetailsDAO.getUnitId());
            if (!CollectionUtil.isEmptyMap(staffGroupCodeMap)) {
                departmentId = staffGroupCodeMap.get(groupReference);
                // Prefers the resolved department name or id. When that is blank, it returns the
                // raw mapped id, which may be null if the group is not in the unit's map.
                if (CommonUtils.isBlank(getDepartmentNameOrId(departmentId))) return departmentId;
                else return getDepartmentNameOrId(departmentId);
            }
        }
        return "";
    }

    /**
     * Returns the department's name, or its id when the name is blank. Returns "" when the
     * DEPARTMENTS map is empty or has no such department. It can be called with null or "" ids.
     */
    public static String getDepartmentNameOrId(String departmentId) {
        Map<String, ESSDepartmentDAO> departmentMap = (Map<String, ESSDepartmentDAO>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, ESSDepartmentDAO>>() {}.getType(), "DEPARTMENTS");
        if (!CollectionUtil.isEmptyMap(departmentMap) && departmentMap.get(departmentId) != null)
            return CommonUtils.isBlank(departmentMap.get(departmentId).getDeptName()) ? departmentMap.get(departmentId).getDeptId() : departmentMap.get(departmentId).getDeptName();
        return "";
    }

    /**
     * Like getStaffGroupDepartment, but searches every unit instead of only the current one. The
     * result always goes through getDepartmentNameOrId.
     */
    public static String getDepartmentNameFromAnyMap(String key) {
        String departmentId = "";
        Map<String, String> departmentMap = new HashMap<>();
        try {
            Map<String, Map<String, String>> staffGroupCode = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "STAFF_GRP_DEPT_MAP");
            // Stops at the first unit whose map holds the key.
            for (String unitId : staffGroupCode.keySet()) {
                // If no unit contains the key, the loop leaves departmentMap set to the last unit
                // visited. The containsKey check below then keeps departmentId at "". Which unit
                // is found first follows the stored map's iteration order.
                departmentMap = staffGroupCode.get(unitId);
                if (!CollectionUtil.isEmptyMap(departmentMap) && departmentMap.containsKey(key)) break;
            }
            if (!CollectionUtil.isEmptyMap(departmentMap)) {
                if (departmentMap.containsKey(key)) {
                    departmentId = departmentMap.get(key);
                }
            } else {
                departmentId = "";
            }
            // Ends as "" when no department matches. A missing STAFF_GRP_DEPT_MAP throws in the
            // loop, and the catch returns "".
            departmentId = getDepartmentNameOrId(departmentId);
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return departmentId;
    }

    /**
     * Turns a string of day digits into a label such as "Mon,Wed," with a trailing comma. "" means
     * "Any", and null gives "".
     */
    public static String getWorkDaysLabel(String workDays) {
        String workDaysLabel = "";
        if (workDays != null) {
            if (workDays.equals("")) {
                workDaysLabel = "Any";
            } else {
                // day digits are shifted by the configured week start
                String sunday = "" + (((0 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                String monday = "" + (((1 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                String tuesday = "" + (((2 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                String wednesday = "" + (((3 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                String thursday = "" + (((4 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                String friday = "" + (((5 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                String saturday = "" + (((6 - ESSGlobalData.getInstance().getInt("WEEK_START")) + 8) % 7 + 1);
                // Days are matched with contains and always appended in Sunday-to-Saturday order,
                // whatever order the digits arrive in.
                workDaysLabel = workDays.contains(sunday) ? (workDaysLabel + "Sun,") : workDaysLabel;
                workDaysLabel = workDays.contains(monday) ? (workDaysLabel + "Mon,") : workDaysLabel;
                workDaysLabel = workDays.contains(tuesday) ? (workDaysLabel + "Tue,") : workDaysLabel;
                workDaysLabel = workDays.contains(wednesday) ? (workDaysLabel + "Wed,") : workDaysLabel;
                workDaysLabel = workDays.contains(thursday) ? (workDaysLabel + "Thu,") : workDaysLabel;
                workDaysLabel = workDays.contains(friday) ? (workDaysLabel + "Fri,") : workDaysLabel;
                workDaysLabel = workDays.contains(saturday) ? (workDaysLabel + "Sat,") : workDaysLabel;
            }
        }
        return workDaysLabel;
    }

    /**
     * Same name-else-id fallback as getDepartmentNameOrId, here against STAFF_GROUPS. Returns ""
     * for an unknown group.
     */
    public static String getStaffGroupNameOrId(String staffGroup) {
        Map<String, ESSStaffGroupDAO> staffGroupDAOMap = (Map<String, ESSStaffGroupDAO>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, ESSStaffGroupDAO>>() {}.getType(), "STAFF_GROUPS");
        if (!CollectionUtil.isEmptyMap(staffGroupDAOMap) && staffGroupDAOMap.get(staffGroup) != null) {
            return CommonUtils.isBlank(staffGroupDAOMap.get(staffGroup).getName()) ? staffGroupDAOMap.get(staffGroup).getStaffGroupId() : staffGroupDAOMap.get(staffGroup).getName();
        }
        return "";
    }

    /**
     * Returns the attribute parsed as an int. A missing map, a missing key, or a non-numeric value
     * (NumberFormatException is caught) all give 0.
     */
    public static int getUnitAttribute(String unitAttribute) {

        try {
            Map<String, String> attributeMap = (Map<String, String>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, String>>() {}.getType(), "UNIT_ATTR_MAP");
            if (!CommonUtils.isMapEmpty(attributeMap) && attributeMap.containsKey(unitAttribute)) {
                return Integer.parseInt(attributeMap.get(unitAttribute));
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return 0;
    }

    /**
     * Each top-level key maps to a JSON array, stored as a string, of day objects. The result is a
     * TreeMap, so keys come back in string order.
     */
    public static TreeMap<String, ArrayList<ESSWeekCalendarData>> parseWeekCalendarMap(String jsonObject) {
        TreeMap<String, ArrayList<ESSWeekCalendarData>> weekCalDataMap = new TreeMap<>();

        try {
            JSONObject jObject = new JSONObject(jsonObject);

            Iterator<String> iter = jObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                ArrayList<ESSWeekCalendarData> weekCalendarDataArrayList = new ArrayList<>();
                String jsonStringValue = jObject.getString(key);
                // The value is re-read as a string and parsed again, so the stored value must
                // itself be JSON array text.
                JSONArray jArray = new JSONArray(jsonStringValue);

                for (int i = 0; i < jArray.length(); i++) {
                    ESSWeekCalendarData essWeekCalendarData = new ESSWeekCalendarData();
                    JSONObject jDayObject = (JSONObject) jArray.get(i);
                    essWeekCalendarData.setFiscalWeek(jDayObject.getInt("fiscalWeek"));
                    essWeekCalendarData.setFiscalYear(jDayObject.getInt("fiscalYear"));
                    essWeekCalendarData.setCalendarStartDate(jDayObject.getLong("calendarDate"));
                    essWeekCalendarData.setFormattedStartDate(jDayObject.getString("formattedDate"));
                    essWeekCalendarData.setWeekDayName(jDayObject.getString("weekDayName"));
                    // The end date is derived, not read. DateTimeUtils.endOfWeek is applied to the
                    // calendarDate millis, and the result is formatted with AppGlobals.datePattern
                    // in the default locale.
                    Date endDate = DateTimeUtils.endOfWeek(new Date(essWeekCalendarData.getCalendarStartDate()));
                    SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    essWeekCalendarData.setFormattedEndDate(sdf.format(endDate));
                    weekCalendarDataArrayList.add(essWeekCalendarData);
                }
                // A JSONException in any entry skips this put. Keys already completed stay in the
                // returned map, and the rest are dropped.
                weekCalDataMap.put(key, weekCalendarDataArrayList);
            }
        } catch (JSONException je) {
            AppLog.error(logTag, je);
        }
        return weekCalDataMap;
    }

    /**
     * Reads four integer fields from each week object. If an element fails, the ones before it are
     * kept and the rest are lost. A null array returns an empty list.
     */
    public static List<ESSMobileWeekCalendarDAO> parseMobileWeekCalendar(JsonArray weekArray) {
        List<ESSMobileWeekCalendarDAO> weekCalendarList = new ArrayList<>();
        try {
            for (int i = 0; i < weekArray.size(); i++) {
                JsonObject weekObject = weekArray.get(i).getAsJsonObject();
                ESSMobileWeekCalendarDAO weekCalendarDAO = new ESSMobileWeekCalendarDAO();
                weekCalendarDAO.setFiscalWeek(weekObject.get("fiscalWeek").getAsInt());
                weekCalendarDAO.setWeekInd(weekObject.get("weekInd").getAsInt());
                weekCalendarDAO.setWeekStartDate(weekObject.get("weekStartDate").getAsInt());
                weekCalendarDAO.setWeekEndDate(weekObject.get("weekEndDate").getAsInt());
                weekCalendarList.add(weekCalendarDAO);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return weekCalendarList;
    }

    /**
     * Raw, unchecked Map from the global store. Callers cast its entries themselves.
     */
    public static Map getGlobalMap(String key) {
        return (Map<?, ?>) ESSGlobalData.getInstance().get(new TypeToken<Map<?, ?>>() {}.getType(), key);
    }

    /**
     * The cast is unchecked. A wrong element type shows up only when the caller reads an element.
     */
    public static <T> List<T> getGlobalList(Type clazz, String key) {
        return (List<T>) ESSGlobalData.getInstance().get(clazz, key);
    }

    /**
     * Unchecked generic cast. A type mismatch surfaces as a ClassCastException where the caller
     * assigns the result, not here.
     */
    public static <T> T getGlobalValue(Type clazz, String key) {
        Object result = ESSGlobalData.getInstance().get(clazz, key);
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    /**
     * Reads the is_tablet boolean resource, which Android resolves for the device's current
     * configuration.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * A key mapped to null throws during unboxing. The catch logs it, so the result stays false.
     */
    public static boolean getBooleanFromMap(Map<String, Boolean> map, String key) {
        boolean result = false;
        try {
            if (!CollectionUtil.isEmptyMap(map)) {
                if (map.containsKey(key)) {
                    result = map.get(key);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return result;
    }

    /**
     * Returns "" for an empty map or a missing key. A key stored with a null value returns null.
     */
    public static String getMapValue(Map<String, String> mapToSearch, String key) {
        String value = "";
        try {
            if (!CollectionUtil.isEmptyMap(mapToSearch)) {
                if (mapToSearch.containsKey(key)) {
                    value = mapToSearch.get(key);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return value;
    }

    // number formed by the first four digits of the value
    public static int parseLeadingFourDigits(String value) {
        // Unlike getAppVersionNumber there is no padding. A non-blank value with fewer than four
        // digits, such as "1.2", makes substring throw StringIndexOutOfBoundsException to the
        // caller. "v12.3.45" gives 1234.
        return !CommonUtils.isBlank(value)
                ? Integer.valueOf(value.replaceAll("[^0-9]", "").substring(0, 4)) : 0;
    }


    public static String getDayStartTime() {
        try {
            Map.Entry<String, String> primaryDayStartTimeMap;
            Map<String, Map<String, String>> map = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
            if (!CollectionUtil.isEmptyMap(map)) {
                if (map.containsKey("DAY_START_TIME")) {
                    // Only the key of the first entry of DAY_START_TIME is used, and its value is
                    // ignored. Which entry comes first follows the stored map's iteration order.
                    primaryDayStartTimeMap = CollectionUtil.isEmptyMap(map.get("DAY_START_TIME")) ? null : map.get("DAY_START_TIME").entrySet().iterator().next();
                } else {
                    primaryDayStartTimeMap = null;
                }
            } else {
                primaryDayStartTimeMap = null;
            }
            return primaryDayStartTimeMap != null ? primaryDayStartTimeMap.getKey() : "";
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return "";
    }

    /**
     * A missing key in the notice-board map gives null, which fails when unboxed. That failure, or
     * a missing notice-board map, is caught and returns false. A missing UIC_MAP skips straight to
     * false.
     */
    public static boolean isNoticeBoardEnabled(String essUicKey) {
        try {
            ESSUicDao uic = (ESSUicDao) ESSGlobalData.getInstance().get(new TypeToken<ESSUicDao>() {}.getType(), "UIC_MAP");
            if (uic != null) {
                return uic.getESS_ESS_STF_NOTICE_BOARD().get(essUicKey);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return false;
    }

    /**
     * A missing TA_EMP_BADGE entry throws on null, is caught, and leaves "".
     */
    public static String getEmployeeBadgeId() {
        String badgeId = "";
        try {
            ESSTaEmpBadgeDAO essTaEmpBadgeDAO = (ESSTaEmpBadgeDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSTaEmpBadgeDAO>() {}.getType(), "TA_EMP_BADGE");
            badgeId = essTaEmpBadgeDAO.getBadgeId();
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
        return badgeId;
    }

    public static ESSUnitBasicDetailsDAO getUnitBasicDetails() {
        return (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSUnitBasicDetailsDAO>() {
        }.getType(), "UNIT_BASIC_DETAILS");
    }

    /**
     * Converts RWS_STAFF_ROTA keys to integers. The code-set map is read before the try, so a
     * missing map throws to the caller. A non-numeric key stops the copy and keeps only the
     * entries already added. HashMap does not keep the set's order.
     */
    public static Map<Integer, String> getStaffRotaMap() {
        Map<Integer, String> staffRotaMap = new HashMap<>();
        Map<String, Map<String, String>> map = (Map<String, Map<String, String>>)
                ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(),
                        "CODE_SET_ID_VALUE_VS_DESC_MAP");
        try {
            if (map.containsKey("RWS_STAFF_ROTA")) {
                Map<String, String> rotaMap = map.get("RWS_STAFF_ROTA");
                for (Map.Entry<String, String> me: rotaMap.entrySet()) {
                    staffRotaMap.put(Integer.parseInt(me.getKey()), me.getValue());
                }
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return staffRotaMap;
    }

    /**
     * Defaults to true. It stays true when UIC_MAP is missing (the NullPointerException is caught)
     * or when the common schedule config is null.
     */
    public static boolean isUnitIdPartOfUnitName() {
        boolean isUnitIdPartOfUnitName = true;
        try {
            ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new TypeToken<ESSUicDao>() {
            }.getType(), "UIC_MAP");
            if (uicDao.getEssSchCommonConfig() != null) {
                isUnitIdPartOfUnitName = uicDao.getEssSchCommonConfig().isIS_UNIT_ID_PART_OF_UNIT_NAME();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return isUnitIdPartOfUnitName;
    }

    public static Map getGlobalMapTyped(Type type, String key) {
        return (Map<?, ?>) ESSGlobalData.getInstance().get(type, key);
    }

    /**
     * Resolution order: for a non-zero taskId, the global TASK_ID_VS_DESC_MAP is checked first.
     * Otherwise, for groups P, T or N, the pre-assigned name is taken from the caller's taskMap.
     * For groups U, M, L, B or R, the RWS_TASK_GROUP_SEC description then overwrites any earlier
     * result. For example, group "B" with taskId 42 found in the ad hoc map still returns the
     * group text.
     */
    public static String getTaskDescription(String taskGroup, int taskId, Map<String, ESSMeetingsDetailsData> taskMap) {
        String desc = "";

        try {
            String keyTaskGroup = "RWS_TASK_GROUP_SEC";
            Map<String, Map<String, String>> codeSetToValueDescMap = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, Map<String, String>>>() {}.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
            if (taskId != 0) {
                Map<String, String> adhocTaskList = (Map<String, String>) ESSGlobalData.getInstance().get(new TypeToken<Map<String, String>>() {}.getType(), "TASK_ID_VS_DESC_MAP");
                if (!CollectionUtil.isEmptyMap(adhocTaskList) && adhocTaskList.containsKey(String.valueOf(taskId))) {
                    desc = adhocTaskList.get(String.valueOf(taskId));
                } else {
                    // A null taskGroup throws here. The outer catch logs it and returns whatever
                    // desc held, which is "".
                    if (taskGroup.equalsIgnoreCase("P") || taskGroup.equalsIgnoreCase("T") || taskGroup.equalsIgnoreCase("N")) {
                        if (!CollectionUtil.isEmptyMap(taskMap) && taskMap.containsKey(String.valueOf(taskId))) {
                            desc = taskMap.get(String.valueOf(taskId)).getPreAsgnName();
                        }
                    }

                }
            }
            if ("U".equalsIgnoreCase(taskGroup) || "M".equalsIgnoreCase(taskGroup) || "L".equalsIgnoreCase(taskGroup) || "B".equalsIgnoreCase(taskGroup) || "R".equalsIgnoreCase(taskGroup)) {
                try {
                    // Has its own catch, so a missing code set or group is logged as a warning and
                    // leaves desc as null or as it was.
                    desc = codeSetToValueDescMap.get(keyTaskGroup).get(taskGroup);
                } catch (Exception e) {
                    AppLog.warn(logTag, e);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

        return desc;
    }

    /**
     * The LinkedHashMap keeps parents in the order they are first seen, and units keep input order
     * within each parent. Units with a null parent id are grouped under a null key. Null or empty
     * input gives an empty map.
     */
    public static Map<String, List<ESSUnitBasicDetailsData>> groupUnitsByParent(List<ESSUnitBasicDetailsData> units) {
        Map<String, List<ESSUnitBasicDetailsData>> unitMap = new LinkedHashMap<>();

        try {
            if (!CollectionUtil.isEmpty(units)) {
                List<ESSUnitBasicDetailsData> list;
                for (ESSUnitBasicDetailsData unit : units) {
                    list = unitMap.get(unit.getParentUnitId());
                    if (list == null) {
                        list = new ArrayList<>();
                        unitMap.put(unit.getParentUnitId(), list);
                    }
                    list.add(unit);
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }

        return unitMap;
    }

    /**
     * A null context returns 0. A missing package is logged and then rethrown as RuntimeException,
     * so it is not swallowed like other failures here.
     */
    public static int getAppVersionCode(Context context) {
        if (context != null)
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null)
                    return packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                AppLog.error(logTag, e);
                throw new RuntimeException("Could not get package name: " + e);
            }
        return 0;
    }

    /**
     * Gson deserializes into HashMap<String, Object>, so JSON numbers come back as Double and
     * nested objects as maps. A null or unparseable input returns an empty map.
     */
    public static Map<String, Object> jsonToMap(JsonObject json) {
        Map<String, Object> retMap = new HashMap();
        try {
            retMap = new Gson().fromJson(
                    json.toString(), new TypeToken<HashMap<String, Object>>() {
                    }.getType()
            );
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return retMap;
    }

    /**
     * Returns the localized label for an event type and sets the matching dot drawable on vType.
     * "MyAD"/"AD" and "MyEWO"/"MySWO" share a label and a dot. "AV" sets a label but leaves the
     * view's background unchanged. An unknown type returns "" and does not touch the view. A null
     * type throws NullPointerException from the switch.
     */
    public static String applyTypeDotAndGetLabel(Context context, String type, ImageView vType) {
        String eventTypeToShowOnDB = "";
        switch (type) {
            case "MyAD":
            case "AD":
                eventTypeToShowOnDB = context.getString(R.string.R_1000000000514);
                vType.setBackgroundResource(R.drawable.ess_dot_advertised);
                break;
            case "MyEWO":
            case "MySWO":
                eventTypeToShowOnDB = context.getString(R.string.R_1000000000518);
                vType.setBackgroundResource(R.drawable.ess_dot_offered);
                break;
            case "SW":
                eventTypeToShowOnDB = context.getString(R.string.R_1000000000512);
                vType.setBackgroundResource(R.drawable.ess_dot_swapped);
                break;
            case "DO":
                eventTypeToShowOnDB = context.getString(R.string.R_1000000000211);
                vType.setBackgroundResource(R.drawable.ess_dot_time_off);
                break;
            case "AV":
                eventTypeToShowOnDB = context.getString(R.string.R_1000000000500);
                break;
            case "EW":
                eventTypeToShowOnDB = context.getString(R.string.R_1000000000504);
                vType.setBackgroundResource(R.drawable.ess_dot_extra_work);
                break;
        }
        return eventTypeToShowOnDB;
    }
}
