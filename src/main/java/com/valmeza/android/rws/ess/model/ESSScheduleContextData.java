/*
 * Carries the schedule context that Gson binds from JSON: blackout and special day lists,
 * string-keyed maps of day types, meetings and unit events, store details and events, and a set of
 * preferred stores. getBlackoutDayList and getSpecialDayList each build a fresh ESSBlackoutDayList
 * around a shallow copy of the stored list on every call, so callers can reorder or shrink the
 * returned list without touching this object, although the elements themselves are shared. Every
 * other getter hands back the stored reference itself, and each setter keeps the reference it is
 * given without copying.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ESSScheduleContextData extends ESSResponseData
{
    @SerializedName("blackoutDates")
    private List<ESSBlackoutDayData>         blackoutDayList;

    /**
     * The JSON key naTypeByCategoryMap feeds this field. sharedUnitIdUnitDetailsMap, storeEvents
     * and unitEvents below are renamed in the same way.
     */
    @SerializedName("naTypeByCategoryMap")
    private HashMap<String, ESSDayTypeByCategory> dayTypeByCategoryMap;

    @SerializedName("meetingDetails")
    private Map<String, ESSMeetingsDetailsData>    meetingsDetailsMap;

    @SerializedName("sharedUnitIdUnitDetailsMap")
    private ESSNonHomeStoreDetailsMap                   nonHomeStoreDetailsMap;

    /**
     * The JSON key holds a list. Binding it to a HashSet collapses duplicate entries and drops
     * their order.
     */
    @SerializedName("preferredStoreList")
    private HashSet<String>                   preferredStoreSet;

    /**
     * Uses the same element type as blackoutDayList, and getSpecialDayList wraps it the same way.
     */
    @SerializedName("specialDates")
    private List<ESSBlackoutDayData>         specialDayList;

    @SerializedName("storeEvents")
    private ESSSpecialEventsMap               specialEventsMap;

    /**
     * A two-level map from a string key to an inner string-keyed map of events, so a lookup can
     * miss at either level.
     */
    @SerializedName("unitEvents")
    private Map<String, Map<String, ESSSpecialEventData>>      unitEventsMap;

    public ESSScheduleContextData()
    {
    }

    /**
     * @return the blackoutDayList
     */
    public ESSBlackoutDayList getBlackoutDayList()
    {
        // If blackoutDayList is null, the ArrayList copy constructor throws NullPointerException
        // and the empty catch swallows it. The caller still gets the new wrapper, but
        // setBlackoutDayList was never called on it.
        ESSBlackoutDayList result = new ESSBlackoutDayList();
        try
        {
            result.setBlackoutDayList(new ArrayList<>(blackoutDayList));
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * @return the dayTypeByCategoryMap
     */
    public HashMap<String, ESSDayTypeByCategory> getDayTypeByCategoryMap()
    {
        return dayTypeByCategoryMap;
    }

    /**
     * @return the meetingsDetailsMap
     */
    public Map<String, ESSMeetingsDetailsData> getMeetingsDetailsMap()
    {
        return meetingsDetailsMap;
    }

    /**
     * @return the nonHomeStoreDetailsMap
     */
    public ESSNonHomeStoreDetailsMap getNonHomeStoreDetailsMap()
    {
        return nonHomeStoreDetailsMap;
    }

    /**
     * @return the preferredStoreSet
     */
    public HashSet<String> getPreferredStoreSet()
    {
        return preferredStoreSet;
    }

    /**
     * @return the specialDayList
     */
    public ESSBlackoutDayList getSpecialDayList()
    {
        // Same null handling as getBlackoutDayList: a null specialDayList yields a wrapper whose
        // list was never set.
        ESSBlackoutDayList result = new ESSBlackoutDayList();
        try
        {
            result.setBlackoutDayList(new ArrayList<>(specialDayList));
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * @return the specialEventsMap
     */
    public ESSSpecialEventsMap getSpecialEventsMap()
    {
        return specialEventsMap;
    }

    /**
     * @return the unitEventsMap
     */
    public Map<String, Map<String, ESSSpecialEventData>> getUnitEventsMap()
    {
        return unitEventsMap;
    }

    /**
     * @param blackoutDayList
     *            the blackoutDayList to set
     */
    public void setBlackoutDayList(List<ESSBlackoutDayData> blackoutDayList)
    {
        this.blackoutDayList = blackoutDayList;
    }

    /**
     * @param dayTypeByCategoryMap
     *            the dayTypeByCategoryMap to set
     */
    public void setDayTypeByCategoryMap(HashMap<String, ESSDayTypeByCategory> dayTypeByCategoryMap)
    {
        this.dayTypeByCategoryMap = dayTypeByCategoryMap;
    }

    /**
     * @param meetingsDetailsMap
     *            the meetingsDetailsMap to set
     */
    public void setMeetingsDetailsMap(Map<String, ESSMeetingsDetailsData> meetingsDetailsMap)
    {
        this.meetingsDetailsMap = meetingsDetailsMap;
    }

    /**
     * @param nonHomeStoreDetailsMap
     *            the nonHomeStoreDetailsMap to set
     */
    public void setNonHomeStoreDetailsMap(ESSNonHomeStoreDetailsMap nonHomeStoreDetailsMap)
    {
        this.nonHomeStoreDetailsMap = nonHomeStoreDetailsMap;
    }

    /**
     * @param preferredStoreSet
     *            the preferredStoreSet to set
     */
    public void setPreferredStoreSet(HashSet<String> preferredStoreSet)
    {
        this.preferredStoreSet = preferredStoreSet;
    }

    /**
     * @param specialDayList
     *            the specialDayList to set
     */
    public void setSpecialDayList(List<ESSBlackoutDayData> specialDayList)
    {
        this.specialDayList = specialDayList;
    }

    /**
     * @param specialEventsMap
     *            the specialEventsMap to set
     */
    public void setSpecialEventsMap(ESSSpecialEventsMap specialEventsMap)
    {
        this.specialEventsMap = specialEventsMap;
    }

    /**
     * @param unitEventsMap
     *            the unitEventsMap to set
     */
    public void setUnitEventsMap(Map<String, Map<String, ESSSpecialEventData>> unitEventsMap)
    {
        this.unitEventsMap = unitEventsMap;
    }

}
