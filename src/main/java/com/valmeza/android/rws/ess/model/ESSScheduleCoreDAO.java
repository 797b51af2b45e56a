package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field has the same name as its JSON key. Gson keeps Java defaults for absent keys: false
 * for flags, 0 for ints, null for strings. Every field is a primitive or a String, so Java
 * serialization of this class needs no other types.
 */
public class ESSScheduleCoreDAO implements Serializable
{
    @SerializedName("unitId")
    private String  unitId;

    /**
     * No range or consistency check links the start and the duration; any int is stored as given.
     */
    @SerializedName("dayIntervalDuration")
    private int     dayIntervalDuration;

    @SerializedName("dayIntervalStart")
    private int     dayIntervalStart;

    /**
     * The fill flags are independent of one another; nothing here makes a task flag depend on its
     * shift flag.
     */
    @SerializedName("fillDeclineShiftInfo")
    private boolean fillDeclineShiftInfo;

    @SerializedName("fillDeclineShiftTaskInfo")
    private boolean fillDeclineShiftTaskInfo;

    @SerializedName("fillOpenShiftInfo")
    private boolean fillOpenShiftInfo;

    @SerializedName("fillOpenShiftTaskInfo")
    private boolean fillOpenShiftTaskInfo;

    @SerializedName("fillScheduleStatusInfoMap")
    private boolean fillScheduleStatusInfoMap;

    @SerializedName("fillShiftAlertNoteCountInfo")
    private boolean fillShiftAlertNoteCountInfo;

    @SerializedName("fillShiftInfo")
    private boolean fillShiftInfo;

    @SerializedName("fillTaskInfo")
    private boolean fillTaskInfo;

    /**
     * genShiftId is a String here, while ESSScheduleCoreData reads the same key as an int. A
     * non-numeric value fits this class but fails that one.
     */
    @SerializedName("genShiftId")
    private String  genShiftId;

    /**
     * includeCrossDayShifts and includeNextDayShifts are separate switches; setting one never
     * changes the other.
     */
    @SerializedName("includeCrossDayShifts")
    private boolean includeCrossDayShifts;

    @SerializedName("includeNextDayShifts")
    private boolean includeNextDayShifts;

    @SerializedName("includeNonStoreShifts")
    private boolean includeNonStoreShifts;

    /**
     * @return the dayIntervalDuration
     */
    public int getDayIntervalDuration()
    {
        return dayIntervalDuration;
    }

    /**
     * @return the dayIntervalStart
     */
    public int getDayIntervalStart()
    {
        return dayIntervalStart;
    }

    /**
     * @return the fillDeclineShiftInfo
     */
    public boolean getFillDeclineShiftInfo()
    {
        return fillDeclineShiftInfo;
    }

    /**
     * @return the fillDeclineShiftTaskInfo
     */
    public boolean getFillDeclineShiftTaskInfo()
    {
        return fillDeclineShiftTaskInfo;
    }

    /**
     * @return the fillOpenShiftInfo
     */
    public boolean getFillOpenShiftInfo()
    {
        return fillOpenShiftInfo;
    }

    /**
     * @return the fillOpenShiftTaskInfo
     */
    public boolean getFillOpenShiftTaskInfo()
    {
        return fillOpenShiftTaskInfo;
    }

    /**
     * @return the fillScheduleStatusInfoMap
     */
    public boolean getFillScheduleStatusInfoMap()
    {
        return fillScheduleStatusInfoMap;
    }

    /**
     * @return the fillShiftAlertNoteCountInfo
     */
    public boolean getFillShiftAlertNoteCountInfo()
    {
        return fillShiftAlertNoteCountInfo;
    }

    /**
     * @return the fillShiftInfo
     */
    public boolean getFillShiftInfo()
    {
        return fillShiftInfo;
    }

    /**
     * @return the fillTaskInfo
     */
    public boolean getFillTaskInfo()
    {
        return fillTaskInfo;
    }

    /**
     * @return the genShiftId
     */
    public String getGenShiftId()
    {
        return genShiftId;
    }

    /**
     * @return the includeCrossDayShifts
     */
    public boolean getIncludeCrossDayShifts()
    {
        return includeCrossDayShifts;
    }

    /**
     * @return the includeNextDayShifts
     */
    public boolean getIncludeNextDayShifts()
    {
        return includeNextDayShifts;
    }

    /**
     * @return the includeNonStoreShifts
     */
    public boolean getIncludeNonStoreShifts()
    {
        return includeNonStoreShifts;
    }

    /**
     * @return the unitId
     */
    public String getUnitId()
    {
        return unitId;
    }

    /**
     * @param dayIntervalDuration
     *            the dayIntervalDuration to set
     */
    public void setDayIntervalDuration(int dayIntervalDuration)
    {
        this.dayIntervalDuration = dayIntervalDuration;
    }

    /**
     * @param dayIntervalStart
     *            the dayIntervalStart to set
     */
    public void setDayIntervalStart(int dayIntervalStart)
    {
        this.dayIntervalStart = dayIntervalStart;
    }

    /**
     * @param fillDeclineShiftInfo
     *            the fillDeclineShiftInfo to set
     */
    public void setFillDeclineShiftInfo(boolean fillDeclineShiftInfo)
    {
        this.fillDeclineShiftInfo = fillDeclineShiftInfo;
    }

    /**
     * @param fillDeclineShiftTaskInfo
     *            the fillDeclineShiftTaskInfo to set
     */
    public void setFillDeclineShiftTaskInfo(boolean fillDeclineShiftTaskInfo)
    {
        this.fillDeclineShiftTaskInfo = fillDeclineShiftTaskInfo;
    }

    /**
     * @param fillOpenShiftInfo
     *            the fillOpenShiftInfo to set
     */
    public void setFillOpenShiftInfo(boolean fillOpenShiftInfo)
    {
        this.fillOpenShiftInfo = fillOpenShiftInfo;
    }

    /**
     * @param fillOpenShiftTaskInfo
     *            the fillOpenShiftTaskInfo to set
     */
    public void setFillOpenShiftTaskInfo(boolean fillOpenShiftTaskInfo)
    {
        this.fillOpenShiftTaskInfo = fillOpenShiftTaskInfo;
    }

    /**
     * @param fillScheduleStatusInfoMap
     *            the fillScheduleStatusInfoMap to set
     */
    public void setFillScheduleStatusInfoMap(boolean fillScheduleStatusInfoMap)
    {
        this.fillScheduleStatusInfoMap = fillScheduleStatusInfoMap;
    }

    /**
     * @param fillShiftAlertNoteCountInfo
     *            the fillShiftAlertNoteCountInfo to set
     */
    public void setFillShiftAlertNoteCountInfo(boolean fillShiftAlertNoteCountInfo)
    {
        this.fillShiftAlertNoteCountInfo = fillShiftAlertNoteCountInfo;
    }

    /**
     * @param fillShiftInfo
     *            the fillShiftInfo to set
     */
    public void setFillShiftInfo(boolean fillShiftInfo)
    {
        this.fillShiftInfo = fillShiftInfo;
    }

    /**
     * @param fillTaskInfo
     *            the fillTaskInfo to set
     */
    public void setFillTaskInfo(boolean fillTaskInfo)
    {
        this.fillTaskInfo = fillTaskInfo;
    }

    /**
     * @param genShiftId
     *            the genShiftId to set
     */
    public void setGenShiftId(String genShiftId)
    {
        this.genShiftId = genShiftId;
    }

    /**
     * @param includeCrossDayShifts
     *            the includeCrossDayShifts to set
     */
    public void setIncludeCrossDayShifts(boolean includeCrossDayShifts)
    {
        this.includeCrossDayShifts = includeCrossDayShifts;
    }

    /**
     * @param includeNextDayShifts
     *            the includeNextDayShifts to set
     */
    public void setIncludeNextDayShifts(boolean includeNextDayShifts)
    {
        this.includeNextDayShifts = includeNextDayShifts;
    }

    /**
     * @param includeNonStoreShifts
     *            the includeNonStoreShifts to set
     */
    public void setIncludeNonStoreShifts(boolean includeNonStoreShifts)
    {
        this.includeNonStoreShifts = includeNonStoreShifts;
    }

    /**
     * @param unitId
     *            the unitId to set
     */
    public void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }

}
