/*
 * Holds a schedule summary as Gson reads it from JSON, gathering flags, counts and nested request
 * lists into one object. Each @SerializedName fixes the JSON key independently of the field name,
 * and the getters and setters only read and write the fields. ESSAdvShiftRequestDao lists fill
 * both advertisedShiftRequests and swapShiftRequests, so one request type feeds two separate
 * collections.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ESSAdvSummaryDao implements Serializable {

    /**
     * Gson fills interface-typed lists with ArrayList instances. A missing key leaves null, not an
     * empty list, so iterating without a null check throws NullPointerException.
     */
    @SerializedName("advertisedShiftRequests")
    private List<ESSAdvShiftRequestDao> advertisedShiftRequests;

    @SerializedName("availableShifts")
    private int availableShifts;

    /**
     * Boolean flags default to false when their key is absent, so a missing blackOut reads the
     * same as an explicit false.
     */
    @SerializedName("blackOut")
    private boolean blackOut;

    @SerializedName("dayOff")
    private boolean dayOff;

    @SerializedName("employeeStatus")
    private String employeeStatus;

    @SerializedName("extraWorkRequests")
    private List<ESSExtraWorkRequestDao> extraWorkRequests;

    @SerializedName("genShiftId")
    private int genShiftId;

    /**
     * The JSON key keeps the "is" prefix while the setter drops it (setSchedulePublished). Because
     * of the annotation, renaming the field leaves the wire key unchanged.
     */
    @SerializedName("isSchedulePublished")
    private boolean isSchedulePublished;

    /**
     * Notes are grouped under JSON object names, and each string key maps to a list of
     * ESSShiftNotesDao. A key holding an empty array yields an empty list.
     */
    @SerializedName("notes")
    private Map<String, List<ESSShiftNotesDao>> notes;

    /**
     * Only a count arrives here, unlike the list-typed request fields.
     */
    @SerializedName("othersAdvertisedShiftRequests")
    private int othersAdvertisedShiftRequests;

    @SerializedName("othersExtraWorkRequests")
    private int othersExtraWorkRequests;

    /**
     * The field name differs from its JSON key releasedToStoreList, so payloads must use that key
     * or the list stays null.
     */
    @SerializedName("releasedToStoreList")
    private List<ESSReleaseToStoreDao> releaseToStore;

    @SerializedName("responsesToExtraWorkRequests")
    private List<ESSExtraWorkRequestDao> responsesToExtraWorkRequests;

    @SerializedName("responsesToSwapShiftRequests")
    private List<ESSRespToSwapRequestDao> responsesToSwapShiftRequests;

    @SerializedName("schedule")
    private boolean schedule;

    /**
     * This is kept as text, and no date parsing happens here.
     */
    @SerializedName("schedulePublishTime")
    private String schedulePublishTime;

    /**
     * This is stored as an int, unlike the Long timestamps in ESSAdvShiftRequestDao, so a value
     * above 2147483647, such as 3000000000, makes Gson throw during parsing.
     */
    @SerializedName("startDate")
    private int startDate;

    @SerializedName("swapShiftRequests")
    private List<ESSAdvShiftRequestDao> swapShiftRequests;

    /**
     * A single nested object that is null when the key is missing.
     */
    @SerializedName("timeOff")
    private ESSTimeOffDao timeOff;

    @SerializedName("transferUnit")
    private String transferUnit;

    /**
     * Getters return the live field references, so changing a returned list changes this object.
     */
    public List<ESSAdvShiftRequestDao> getAdvertisedShiftRequests() {
        return advertisedShiftRequests;
    }

    public int getAvailableShifts() {
        return availableShifts;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public List<ESSExtraWorkRequestDao> getExtraWorkRequests() {
        return extraWorkRequests;
    }

    public int getGenShiftId() {
        return genShiftId;
    }

    public Map<String, List<ESSShiftNotesDao>> getNotes() {
        return notes;
    }

    public int getOthersAdvertisedShiftRequests() {
        return othersAdvertisedShiftRequests;
    }

    public int getOthersExtraWorkRequests() {
        return othersExtraWorkRequests;
    }

    public List<ESSReleaseToStoreDao> getReleaseToStore() {
        return releaseToStore;
    }

    public List<ESSExtraWorkRequestDao> getResponsesToExtraWorkRequests() {
        return responsesToExtraWorkRequests;
    }

    public List<ESSRespToSwapRequestDao> getResponsesToSwapShiftRequests() {
        return responsesToSwapShiftRequests;
    }

    public String getSchedulePublishTime() {
        return schedulePublishTime;
    }

    public int getStartDate() {
        return startDate;
    }

    public List<ESSAdvShiftRequestDao> getSwapShiftRequests() {
        return swapShiftRequests;
    }

    public ESSTimeOffDao getTimeOff() {
        return timeOff;
    }

    public String getTransferUnit() {
        return transferUnit;
    }

    public boolean isBlackOut() {
        return blackOut;
    }

    public boolean isDayOff() {
        return dayOff;
    }

    /**
     * Reads the schedule flag, which is separate from isSchedulePublished; both default to false.
     */
    public boolean isSchedule() {
        return schedule;
    }

    public boolean isSchedulePublished() {
        return isSchedulePublished;
    }

    /**
     * Setters store the given reference or value directly, with no copy or validation, so later
     * edits to a passed list are visible through the getter.
     */
    public void setAdvertisedShiftRequests(List<ESSAdvShiftRequestDao> advertisedShiftRequests) {
        this.advertisedShiftRequests = advertisedShiftRequests;
    }

    public void setAvailableShifts(int availableShifts) {
        this.availableShifts = availableShifts;
    }

    public void setBlackOut(boolean blackOut) {
        this.blackOut = blackOut;
    }

    public void setDayOff(boolean dayOff) {
        this.dayOff = dayOff;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setExtraWorkRequests(List<ESSExtraWorkRequestDao> extraWorkRequests) {
        this.extraWorkRequests = extraWorkRequests;
    }

    public void setGenShiftId(int genShiftId) {
        this.genShiftId = genShiftId;
    }

    public void setNotes(Map<String, List<ESSShiftNotesDao>> notes) {
        this.notes = notes;
    }

    public void setOthersAdvertisedShiftRequests(int othersAdvertisedShiftRequests) {
        this.othersAdvertisedShiftRequests = othersAdvertisedShiftRequests;
    }

    public void setOthersExtraWorkRequests(int othersExtraWorkRequests) {
        this.othersExtraWorkRequests = othersExtraWorkRequests;
    }

    public void setReleaseToStore(List<ESSReleaseToStoreDao> releaseToStore) {
        this.releaseToStore = releaseToStore;
    }

    public void setResponsesToExtraWorkRequests(List<ESSExtraWorkRequestDao> responsesToExtraWorkRequests) {
        this.responsesToExtraWorkRequests = responsesToExtraWorkRequests;
    }

    public void setResponsesToSwapShiftRequests(List<ESSRespToSwapRequestDao> responsesToSwapShiftRequests) {
        this.responsesToSwapShiftRequests = responsesToSwapShiftRequests;
    }

    public void setSchedule(boolean schedule) {
        this.schedule = schedule;
    }

    public void setSchedulePublishTime(String schedulePublishTime) {
        this.schedulePublishTime = schedulePublishTime;
    }

    public void setSchedulePublished(boolean schedulePublished) {
        isSchedulePublished = schedulePublished;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setSwapShiftRequests(List<ESSAdvShiftRequestDao> swapShiftRequests) {
        this.swapShiftRequests = swapShiftRequests;
    }

    public void setTimeOff(ESSTimeOffDao timeOff) {
        this.timeOff = timeOff;
    }

    public void setTransferUnit(String transferUnit) {
        this.transferUnit = transferUnit;
    }
}
