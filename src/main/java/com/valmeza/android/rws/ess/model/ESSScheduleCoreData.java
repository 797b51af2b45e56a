/*
 * Holds a schedule-core response as Gson binds it from JSON, with plain getters and setters and no
 * derived values. The shifts key fills meetingAndTaskList. declineShifts and openShifts are typed
 * Object, so their content reaches callers as whatever generic structure Gson builds and must be
 * cast before use. Primitive fields such as the dates, ids and indicators fall back to 0 when
 * their key is missing.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance works only when the list elements and whatever objects sit in
 * declineShifts and openShifts are serializable too.
 */
public class ESSScheduleCoreData extends ESSResponseData implements Serializable
{
    /**
     * The JSON key is shifts, not meetingAndTaskList. The field is null when that key is absent.
     */
    @SerializedName("shifts")
    private ArrayList<ESSMeetingAndTasksBO>                        meetingAndTaskList;

    /**
     * Gson binds a JSON object here as a LinkedTreeMap, an array as an ArrayList and a number as a
     * Double, so callers need instanceof checks before casting. The same holds for openShifts.
     */
    @SerializedName("declineShifts")
    private Object                        declineShifts;

    @SerializedName("openShifts")
    private Object                        openShifts;

    /**
     * Declared as a String, so the value under this key must be a JSON string or primitive for
     * binding to succeed.
     */
    @SerializedName("scheduleStatusInfoMap")
    private String                        scheduleStatusInfoMap;

    @SerializedName("description")
    private String                        description;

    /**
     * effDate, endDate and lastUpdateTime are kept as raw longs with no formatting or conversion
     * in this class.
     */
    @SerializedName("effDate")
    private long                          effDate;

    @SerializedName("endDate")
    private long                          endDate;

    @SerializedName("genShiftId")
    private int                           genShiftId;

    @SerializedName("iterationType")
    private int                           iterationType;

    @SerializedName("lastUpdateTime")
    private long                          lastUpdateTime;

    @SerializedName("shiftType")
    private String                        shiftType;

    @SerializedName("status")
    private String                        status;

    @SerializedName("unitSkey")
    private int                           unitSkey;

    @SerializedName("weekInd")
    private int                           weekInd;
    
    public Object getDeclineShifts ()
    {
        return declineShifts;
    }

    public String getDescription ()
    {
        return description;
    }

    public long getEffDate ()
    {
        return effDate;
    }

    public long getEndDate ()
    {
        return endDate;
    }

    public int getGenShiftId ()
    {
        return genShiftId;
    }

    public int getIterationType ()
    {
        return iterationType;
    }

    public long getLastUpdateTime ()
    {
        return lastUpdateTime;
    }

    public ArrayList<ESSMeetingAndTasksBO> getMeetingAndTaskList ()
    {
        return meetingAndTaskList;
    }

    public Object getOpenShifts ()
    {
        return openShifts;
    }

    public String getScheduleStatusInfoMap ()
    {
        return scheduleStatusInfoMap;
    }

    public String getShiftType ()
    {
        return shiftType;
    }

    public String getStatus ()
    {
        return status;
    }

    public int getUnitSkey ()
    {
        return unitSkey;
    }

    public int getWeekInd ()
    {
        return weekInd;
    }

    public void setDeclineShifts (Object declineShifts)
    {
        this.declineShifts = declineShifts;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public void setEffDate (long effDate)
    {
        this.effDate = effDate;
    }

    public void setEndDate (long endDate)
    {
        this.endDate = endDate;
    }

    public void setGenShiftId (int genShiftId)
    {
        this.genShiftId = genShiftId;
    }

    public void setIterationType (int iterationType)
    {
        this.iterationType = iterationType;
    }

    public void setLastUpdateTime (long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMeetingAndTaskList (ArrayList<ESSMeetingAndTasksBO> meetingAndTaskList)
    {
        this.meetingAndTaskList = meetingAndTaskList;
    }

    public void setOpenShifts (Object openShifts)
    {
        this.openShifts = openShifts;
    }

    public void setScheduleStatusInfoMap (String scheduleStatusInfoMap)
    {
        this.scheduleStatusInfoMap = scheduleStatusInfoMap;
    }

    public void setShiftType (String shiftType)
    {
        this.shiftType = shiftType;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setUnitSkey (int unitSkey)
    {
        this.unitSkey = unitSkey;
    }

    public void setWeekInd (int weekInd)
    {
        this.weekInd = weekInd;
    }
}
