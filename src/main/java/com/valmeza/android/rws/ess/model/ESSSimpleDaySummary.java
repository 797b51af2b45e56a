/*
 * Carries a per-unit summary for one day, read by Gson from JSON: a unit id and name, an int start
 * date, a run of boolean flags and a schedule publish time. Each flag is read through an
 * is-prefixed getter and written through a matching setter, with nothing between them. Unlike most
 * of the model beans beside it, the class does not implement Serializable, so it cannot go through
 * Java serialization on its own.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

public class ESSSimpleDaySummary {
    @SerializedName("unitId")
    private String unitId ;
    @SerializedName("unitName")
    private String unitName ;
    /**
     * startDate is an int, unlike the long dates in several other models, and it reads as 0 when
     * the key is missing.
     */
    @SerializedName("startDate")
    private int startDate ;
    /**
     * Every boolean flag here defaults to false when its key is absent from the JSON, so a missing
     * flag and an explicit false look the same to callers.
     */
    @SerializedName("schedule")
    private boolean schedule ;
    @SerializedName("timeOff")
    private boolean timeOff ;
    @SerializedName("dayOff")
    private boolean dayOff ;
    @SerializedName("advertisedShiftRequests")
    private boolean advertisedShiftRequests ;
    @SerializedName("swapShiftRequests")
    private boolean swapShiftRequests ;
    @SerializedName("extraWorkRequests")
    private boolean extraWorkRequests ;
    @SerializedName("responsesToAvailableShifts")
    private boolean responsesToAvailableShifts ;
    @SerializedName("responsesToAdvertisedShifts")
    private boolean responsesToAdvertisedShifts ;
    @SerializedName("responsesToSwapShiftRequests")
    private boolean responsesToSwapShiftRequests ;
    @SerializedName("responsesToExtraWorkRequests")
    private boolean responsesToExtraWorkRequests ;
    /**
     * schedulePublishTime is kept as the raw String from the JSON and is not parsed here. It is
     * null when the key was absent or null.
     */
    @SerializedName("schedulePublishTime")
    private String schedulePublishTime ;
    @SerializedName("isReleased")
    private boolean isReleased ;
    @SerializedName("isSchedulePublished")
    private boolean isSchedulePublished ;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getStartDate() {
        return startDate;
    }

    public boolean isSchedule() {
        return schedule;
    }

    public boolean isTimeOff() {
        return timeOff;
    }

    public boolean isDayOff() {
        return dayOff;
    }

    public boolean isAdvertisedShiftRequests() {
        return advertisedShiftRequests;
    }

    public boolean isSwapShiftRequests() {
        return swapShiftRequests;
    }

    public boolean isExtraWorkRequests() {
        return extraWorkRequests;
    }

    public boolean isResponsesToAvailableShifts() {
        return responsesToAvailableShifts;
    }

    public boolean isResponsesToAdvertisedShifts() {
        return responsesToAdvertisedShifts;
    }

    public boolean isResponsesToSwapShiftRequests() {
        return responsesToSwapShiftRequests;
    }

    public boolean isResponsesToExtraWorkRequests() {
        return responsesToExtraWorkRequests;
    }

    public String getSchedulePublishTime() {
        return schedulePublishTime;
    }

    /**
     * The getter returns the field directly. It is named like the field, so the field and the
     * getter share the name isReleased.
     */
    public boolean isReleased() {
        return isReleased;
    }

    public boolean isSchedulePublished() {
        return isSchedulePublished;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setSchedule(boolean schedule) {
        this.schedule = schedule;
    }

    public void setTimeOff(boolean timeOff) {
        this.timeOff = timeOff;
    }

    public void setDayOff(boolean dayOff) {
        this.dayOff = dayOff;
    }

    public void setAdvertisedShiftRequests(boolean advertisedShiftRequests) {
        this.advertisedShiftRequests = advertisedShiftRequests;
    }

    public void setSwapShiftRequests(boolean swapShiftRequests) {
        this.swapShiftRequests = swapShiftRequests;
    }

    public void setExtraWorkRequests(boolean extraWorkRequests) {
        this.extraWorkRequests = extraWorkRequests;
    }

    public void setResponsesToAvailableShifts(boolean responsesToAvailableShifts) {
        this.responsesToAvailableShifts = responsesToAvailableShifts;
    }

    public void setResponsesToAdvertisedShifts(boolean responsesToAdvertisedShifts) {
        this.responsesToAdvertisedShifts = responsesToAdvertisedShifts;
    }

    public void setResponsesToSwapShiftRequests(boolean responsesToSwapShiftRequests) {
        this.responsesToSwapShiftRequests = responsesToSwapShiftRequests;
    }

    public void setResponsesToExtraWorkRequests(boolean responsesToExtraWorkRequests) {
        this.responsesToExtraWorkRequests = responsesToExtraWorkRequests;
    }

    public void setSchedulePublishTime(String schedulePublishTime) {
        this.schedulePublishTime = schedulePublishTime;
    }

    /**
     * The setter parameter drops the is prefix, so the assignment reaches the field without a this
     * qualifier.
     */
    public void setReleased(boolean released) {
        isReleased = released;
    }

    public void setSchedulePublished(boolean schedulePublished) {
        isSchedulePublished = schedulePublished;
    }
}
