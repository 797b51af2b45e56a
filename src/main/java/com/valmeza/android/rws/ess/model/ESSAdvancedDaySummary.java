/*
 * Models one day of a month summary of scheduling data, filled by Gson from JSON and marked
 * Serializable. Most members are plain accessors that return the stored objects themselves, so a
 * caller that changes a returned list changes this summary. The one method with logic is
 * getShiftNotesList, which reduces the notes map to a single list copy and never returns null. Two
 * String fields start as empty strings, so they read as empty rather than null when the JSON omits
 * them, while primitive fields fall back to 0 or false.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ESSAdvancedDaySummary implements Serializable {

    @SerializedName("advertisedShiftRequests")
    private ArrayList<ESSAdvertisedShiftRequest> advertisedShiftRequests;

    @SerializedName("availableShifts")
    private int availableShifts;

    @SerializedName("dayOff")
    private boolean dayOff;

    @SerializedName("extraWorkRequests")
    private ArrayList<ESSExtraWorkRequests> extraWorkRequests;

    @SerializedName("genShiftId")
    private int genShiftId;

    @SerializedName("isReleased")
    private boolean isReleased;

    @SerializedName("isSchedulePublished")
    private boolean isSchedulePublished;

    @SerializedName("othersAdvertisedShiftRequests")
    private int othersAdvertisedShiftRequests;

    @SerializedName("othersExtraWorkRequests")
    private int othersExtraWorkRequests;

    @SerializedName("releaseToStore")
    private HashMap<String, ESSReleaseToStore> releaseToStore;

    /**
     * Declared with Object elements, so Gson builds untyped values: JSON objects become maps,
     * arrays become lists and numbers become doubles. Callers must check and cast each element.
     */
    @SerializedName("responsesToAdvertisedShifts")
    private List<Object> responsesToAdvertisedShifts;

    @SerializedName("responsesToAvailableShifts")
    private List<Object> responsesToAvailableShifts;

    @SerializedName("responsesToExtraWorkRequests")
    private ArrayList<ESSExtraWorkRequests> responsesToExtraWorkRequests;

    @SerializedName("responsesToSwapShiftRequests")
    private ArrayList<ESSSwapShiftRequestsResponse> responsesToSwapShiftRequests;

    @SerializedName("schedule")
    private boolean schedule;

    @SerializedName("schedulePublishTime")
    private String schedulePublishTime;

    /**
     * Mapped from the JSON key "notes", not from the field name; each map value is a list of notes
     * stored under a String key.
     */
    @SerializedName("notes")
    private HashMap<String, List<ESSShiftNotes>> shiftNotesList;

    /**
     * Read as a plain int. If the key is missing it stays 0, which cannot be told apart from a 0
     * that was actually sent.
     */
    @SerializedName("startDate")
    private int startDate;

    @SerializedName("swapShiftRequests")
    private ArrayList<ESSAdvertisedShiftRequest> swapShiftRequest;

    @SerializedName("timeOff")
    private ESSTimeOff timeOff;

    /**
     * The JSON key keeps its capital T. The empty-string default survives when the key is absent,
     * because Gson runs the no-arg constructor before it fills fields; an explicit JSON null still
     * replaces it with null.
     */
    @SerializedName("TransferUnit")
    private String TransferUnit = "";

    @SerializedName("employeeStatus")
    private String employeeStatus = "";

    @SerializedName("unitId")
    private String unitId;

    @SerializedName("unitName")
    private String unitName;


    public ArrayList<ESSAdvertisedShiftRequest> getAdvertisedShiftRequests() {
        return advertisedShiftRequests;
    }

    public int getAvailableShifts() {
        return availableShifts;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public ArrayList<ESSExtraWorkRequests> getExtraWorkRequests() {
        return extraWorkRequests;
    }

    public int getGenShiftId() {
        return genShiftId;
    }

    public int getOthersAdvertisedShiftRequests() {
        return othersAdvertisedShiftRequests;
    }

    public int getOthersExtraWorkRequests() {
        return othersExtraWorkRequests;
    }

    public HashMap<String, ESSReleaseToStore> getReleaseToStore() {
        return releaseToStore;
    }

    public List<Object> getResponsesToAdvertisedShifts() {
        return responsesToAdvertisedShifts;
    }

    public List<Object> getResponsesToAvailableShifts() {
        return responsesToAvailableShifts;
    }

    public ArrayList<ESSExtraWorkRequests> getResponsesToExtraWorkRequests() {
        return responsesToExtraWorkRequests;
    }

    public ArrayList<ESSSwapShiftRequestsResponse> getResponsesToSwapShiftRequests() {
        return responsesToSwapShiftRequests;
    }

    public String getSchedulePublishTime() {
        return schedulePublishTime;
    }

    /**
     * Returns a new ArrayList copied from the list under whichever key the map's iterator yields
     * first; HashMap order is unspecified, so that choice is arbitrary when there are several
     * keys. For example, with one key holding notes n1 and n2 the result is a fresh list [n1, n2],
     * and adding to it leaves the map untouched, though the note objects are shared. A null map
     * (NullPointerException), an empty map (NoSuchElementException) or a null list value all land
     * in the catch and yield an empty list.
     */
    public ArrayList<ESSShiftNotes> getShiftNotesList() {
        try {
            return new ArrayList<>(shiftNotesList.get(shiftNotesList.keySet().iterator().next()));
        }catch (Exception e){
            return new ArrayList<>();
        }
    }

    public int getStartDate() {
        return startDate;
    }

    public ArrayList<ESSAdvertisedShiftRequest> getSwapShiftRequest() {
        return swapShiftRequest;
    }

    public ESSTimeOff getTimeOff() {
        return timeOff;
    }

    public String getTransferUnit() {
        return TransferUnit;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isDayOff() {
        return dayOff;
    }

    /**
     * The getter keeps the "is" prefix while the setter is setReleased; both are backed by the
     * field bound to the JSON key isReleased.
     */
    public boolean isReleased() {
        return isReleased;
    }

    public boolean isSchedule() {
        return schedule;
    }

    public boolean isSchedulePublished() {
        return isSchedulePublished;
    }


    public void setAdvertisedShiftRequests(ArrayList<ESSAdvertisedShiftRequest> advertisedShiftRequests) {
        this.advertisedShiftRequests = advertisedShiftRequests;
    }

    public void setAvailableShifts(int availableShifts) {
        this.availableShifts = availableShifts;
    }

    public void setDayOff(boolean dayOff) {
        this.dayOff = dayOff;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setExtraWorkRequests(ArrayList<ESSExtraWorkRequests> extraWorkRequests) {
        this.extraWorkRequests = extraWorkRequests;
    }

    public void setGenShiftId(int genShiftId) {
        this.genShiftId = genShiftId;
    }

    public void setOthersAdvertisedShiftRequests(int othersAdvertisedShiftRequests) {
        this.othersAdvertisedShiftRequests = othersAdvertisedShiftRequests;
    }

    public void setOthersExtraWorkRequests(int othersExtraWorkRequests) {
        this.othersExtraWorkRequests = othersExtraWorkRequests;
    }

    public void setReleaseToStore(HashMap<String, ESSReleaseToStore> releaseToStore) {
        this.releaseToStore = releaseToStore;
    }

    public void setReleased(boolean released) {
        isReleased = released;
    }

    public void setResponsesToAdvertisedShifts(List<Object> responsesToAdvertisedShifts) {
        this.responsesToAdvertisedShifts = responsesToAdvertisedShifts;
    }

    public void setResponsesToAvailableShifts(List<Object> responsesToAvailableShifts) {
        this.responsesToAvailableShifts = responsesToAvailableShifts;
    }

    public void setResponsesToExtraWorkRequests(ArrayList<ESSExtraWorkRequests> responsesToExtraWorkRequests) {
        this.responsesToExtraWorkRequests = responsesToExtraWorkRequests;
    }

    public void setResponsesToSwapShiftRequests(ArrayList<ESSSwapShiftRequestsResponse> responsesToSwapShiftRequests) {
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

    /**
     * Stores the map reference as given. getShiftNotesList reads it afresh on each call, so later
     * changes to the map show up in later reads.
     */
    public void setShiftNotesList(HashMap<String, List<ESSShiftNotes>> shiftNotesList) {
        this.shiftNotesList = shiftNotesList;
    }


    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }


    public void setSwapShiftRequest(ArrayList<ESSAdvertisedShiftRequest> swapShiftRequest) {
        this.swapShiftRequest = swapShiftRequest;
    }

    public void setTimeOff(ESSTimeOff timeOff) {
        this.timeOff = timeOff;
    }

    public void setTransferUnit(String transferUnit) {
        TransferUnit = transferUnit;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
