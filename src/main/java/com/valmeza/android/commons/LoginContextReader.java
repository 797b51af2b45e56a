/*
 * Reads sections of the login context, a JSON string that ESSGlobalData holds under the key
 * ESS_LOGIN_CONTEXT, and turns each section into a map for callers. Every getter fetches that
 * string afresh and parses it with org.json. It then either walks the section by hand or passes it
 * to Gson along with a TypeToken subclass that names the target type. A missing or null section
 * gives an empty map, and any exception is logged and swallowed, so callers should treat an empty
 * map as absent data.
 */
package com.valmeza.android.commons;

import android.content.Context;

import com.google.gson.Gson;
import com.valmeza.android.rws.ess.advancetimecard.model.AccrualType;
import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A purpose build class to read login context.
 */
public class LoginContextReader {
    /**
     * Tag to be used in logs.
     */
    private static final String LOG_TAG = "$" + LoginContextReader.class.getSimpleName() + "$";

    /**
     * Tries to read "transactionTypeDescriptionMap" content from the login-context.
     *
     * @return a map of integer codes (keys) and their Strings descriptions.
     */
    public static TreeMap<Integer, String> getTransactionTypeDescriptions(Context context) {
        String loginContext = (String) ESSGlobalData.getInstance().get(new TransactionTypeContextToken().getType(), "ESS_LOGIN_CONTEXT");
        // A TreeMap keeps the codes in ascending numeric order, so for example 3 comes before 10.
        TreeMap<Integer, String> transactionTypeDescMap = new TreeMap<>();

        try {
            // A null or non-JSON context throws here and is caught below, leaving the map empty.
            JSONObject root = new JSONObject(loginContext);
            if (!root.isNull("transactionTypeDescriptionMap")) {

                JSONObject transactionTypeDescMapJSON = root.getJSONObject("transactionTypeDescriptionMap");

                // Example: {"1":"a","3":"Meal","5":"b","101":"c"} gives {1: localized string, 3:
                // "Meal"}.
                Iterator<String> keys = transactionTypeDescMapJSON.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String description = "";
                    try {
                        // A value that is itself an object is kept as its JSON text; otherwise
                        // getJSONObject throws, and the plain string value is used.
                        description = transactionTypeDescMapJSON.getJSONObject(key).toString();
                    } catch (Exception e) {
                        description = transactionTypeDescMapJSON.getString(key);
                    }

                    // Codes 1 and 2 always take localized app strings, whatever the login context
                    // holds for them.
                    if (key.equals("1"))
                        description = context.getResources().getString(R.string.R_1000000000627);
                    else if (key.equals("2"))
                        description = context.getResources().getString(R.string.R_1000000000628);

                    // transaction types 101, 5 and 6 are left out of the map
                    if (!key.equals("101"))
                        if ((!key.equals("5")) && (!key.equals("6")))
                            transactionTypeDescMap.put(Integer.valueOf(key), description);
                }
            }
        } catch (Exception e) {
            // Keys are parsed with Integer.valueOf, so a non-numeric key throws and stops the
            // loop; entries already added are still returned.
            AppLog.error(LOG_TAG, e);
        }

        return transactionTypeDescMap;
    }


    /**
     * Tries to read "accrualUnitsDescMap" content from the login-context.
     *
     * @return a map of String codes (keys) and their Strings descriptions.
     */
    public static Map<String, String> getAccrualUnitsDescriptions() {
        // Each reader passes a different String token subclass, but all of them read the same
        // ESS_LOGIN_CONTEXT entry.
        String loginContext = (String) ESSGlobalData.getInstance().get(new LoginContextStringToken().getType(), "ESS_LOGIN_CONTEXT");
        Map<String, String> accruals = new HashMap<>();

        try {
            JSONObject root = new JSONObject(loginContext);
            if (!root.isNull("accrualUnitsDescMap")) {

                JSONObject accrualsArr = root.getJSONObject("accrualUnitsDescMap");
                Gson gson = new Gson();
                Type type = new AccrualUnitsDescMapToken().getType();
                // On success the Gson map replaces the empty default; on any failure the empty
                // HashMap is returned.
                accruals = gson.fromJson(accrualsArr.toString(),type);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        return accruals;
    }

    /**
     * Tries to read "activityCodes" content from the login-context.
     *
     * @return a map of String codes (keys) and their ActivityCode entries.
     */
    public static Map<String, ActivityCode> getActivityCodes() {
        String loginContext = (String) ESSGlobalData.getInstance().get(new ActivityCodesContextToken().getType(), "ESS_LOGIN_CONTEXT");
        Map<String, ActivityCode> activityCodes = new HashMap<>();

        try {
            JSONObject root = new JSONObject(loginContext);
            if (!root.isNull("activityCodes")) {

                JSONArray activityCodesArr = root.getJSONArray("activityCodes");
                Gson gson = new Gson();
                Type type = new ActivityCodeListToken().getType();
                List<ActivityCode> list = gson.fromJson(activityCodesArr.toString(),type);
                // Each entry is keyed by its getActivityCode value; a later entry with the same
                // code replaces an earlier one.
                for(ActivityCode item : list)
                    activityCodes.put(item.getActivityCode(), item);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        return activityCodes;
    }

    /**
     * Tries to read "punchReasonCodeDescriptionMap" content from the login-context.
     *
     * @return a map of String codes (keys) and their Strings descriptions.
     */
    public static Map<String, String> getPunchReasonCodeDescriptions() {
        String loginContext = (String) ESSGlobalData.getInstance().get(new PunchReasonContextToken().getType(), "ESS_LOGIN_CONTEXT");
        Map<String, String> punchReasonCodeDescriptions = new HashMap<>();

        try {
            JSONObject root = new JSONObject(loginContext);
            if (!root.isNull("punchReasonCodeDescriptionMap")) {

                JSONObject punchReasonCodeDescriptionsArr = root.getJSONObject("punchReasonCodeDescriptionMap");
                Gson gson = new Gson();
                Type type = new PunchReasonDescMapToken().getType();
                // Works the same way as the accrual-units reader: the section is read as an object
                // of string pairs, and the Gson result replaces the empty map only on success.
                punchReasonCodeDescriptions = gson.fromJson(punchReasonCodeDescriptionsArr.toString(),type);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        return punchReasonCodeDescriptions;
    }


    /**
     * Tries to read "specialPayReasonCodeDescriptionMap" content from the login-context.
     *
     * @return a map of String codes (keys) and their Strings descriptions.
     */
    public static Map<String, String> getSpecialPayReasonCodeDescriptions() {
        String loginContext = (String) ESSGlobalData.getInstance().get(new SpecialPayContextToken().getType(), "ESS_LOGIN_CONTEXT");
        Map<String, String> specialPayReasonCodeDescriptions = new HashMap<>();

        try {
            JSONObject root = new JSONObject(loginContext);
            if (!root.isNull("specialPayReasonCodeDescriptionMap")) {

                JSONObject specialPayReasonCodeDescriptionsArr = root.getJSONObject("specialPayReasonCodeDescriptionMap");
                Gson gson = new Gson();
                Type type = new SpecialPayReasonDescMapToken().getType();
                // A section that is not a JSON object, such as an array, makes getJSONObject
                // throw, so the empty map is returned.
                specialPayReasonCodeDescriptions = gson.fromJson(specialPayReasonCodeDescriptionsArr.toString(),type);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        return specialPayReasonCodeDescriptions;
    }

    /**
     * Tries to read "accrualTypes" content from the login-context.
     *
     * @return a map of String codes (keys) and their AccrualType entries.
     */
    public static Map<String, AccrualType> getAccrualTypes() {
        String loginContext = (String) ESSGlobalData.getInstance().get(new AccrualTypesContextToken().getType(), "ESS_LOGIN_CONTEXT");
        Map<String, AccrualType> accrualTypes = new HashMap<>();

        try {
            JSONObject root = new JSONObject(loginContext);
            if (!root.isNull("accrualTypes")) {

                JSONArray accrualTypesArr = root.getJSONArray("accrualTypes");
                Gson gson = new Gson();
                Type type = new AccrualTypeListToken().getType();
                List<AccrualType> list = gson.fromJson(accrualTypesArr.toString(),type);
                // Keyed by getAccrualType; when types repeat, the last entry in the array wins.
                for(AccrualType item : list)
                    accrualTypes.put(item.getAccrualType(), item);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        // The map is created before the try and never reassigned, so the result is never null,
        // only possibly empty.
        return accrualTypes;
    }
}
