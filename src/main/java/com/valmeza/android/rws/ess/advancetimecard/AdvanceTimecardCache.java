/*
 * Holds timecard lookup data in public static fields: activity codes, three string maps, a profile
 * and pay codes keyed by id. Every reader and writer shares these same instances, whether it goes
 * through the getters or the fields directly.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.valmeza.android.rws.ess.advancetimecard.model.ActivityCode;
import com.valmeza.android.rws.ess.advancetimecard.model.PayCode;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSProfileData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceTimecardCache {

    private static final String TAG = "$" + AdvanceTimecardCache.class.getSimpleName() + "$";

    public static List<ActivityCode> notes= new ArrayList<>();
    public static Map<String,String> nameMap= new HashMap<>(), typeMap= new HashMap<>(), codeMap= new HashMap<>();
    public static ESSProfileData profile = new ESSProfileData();
    public static Map<String, PayCode> detailsById = new HashMap<>();

    public static List<ActivityCode> getNotes() {
        return notes;
    }

    public static ESSProfileData getProfile() {
        return profile;
    }

    public static Map<String, String> getNameMap() {
        return nameMap;
    }

    public static Map<String, String> getCodeMap() {
        return codeMap;
    }

    public static Map<String, String> getTypeMap() {
        return typeMap;
    }

    /**
     * Returns the first entry in list order whose activity code equals the argument, or null when
     * the list is empty or nothing matches. A null argument throws inside equals, and the catch
     * logs it before null is returned.
     */
    public static ActivityCode findNote(String activityCode) {
        try {
            if(!notes.isEmpty()) {
                for (ActivityCode each : notes) {
                    if(activityCode.equals(each.getActivityCode())) {
                        return each;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return null;
    }

    /**
     * Precondition: detailsById must hold a PayCode for detailId, because getDescription is called
     * on whatever get returns.
     */
    public static String getDetailName(String detailId) {
        return detailsById.get(detailId).getDescription();
    }

    public static String getName(String profileId) {
        return nameMap.get(profileId);
    }

}
