/*
 * Gathers many option sections into one Gson-bound object. Most sections map an option name to a
 * Boolean, while a few use String or Object values, a nested map, or their own classes such as
 * ESSTempAvailUicDao. Each getter returns the stored map or object itself rather than a copy, so a
 * caller's changes show up in this instance, and each setter replaces a whole section. A section
 * whose JSON key is missing stays null, and a name missing inside a map makes get return null, so
 * callers check both levels.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.rws.ess.model.ESSAppUpdateDao;
import com.valmeza.android.rws.ess.model.ESSSchCommonConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only when every non-null field value is itself
 * serializable, including the runtime map classes and the nested ESSSchCommonConfig,
 * ESSStoreScheduleUicDao and ESSAppUpdateDao objects. Otherwise writeObject throws
 * NotSerializableException.
 */
public class ESSUicDao implements Serializable {

    /**
     * Each Map<String, Boolean> value can be true, false or null. Using one directly as a boolean,
     * as in if (map.get(key)), throws NullPointerException when the key is absent or its JSON
     * value is null, while Boolean.TRUE.equals(map.get(key)) treats both cases as false.
     */
    @SerializedName("mobileGenericConfig")
    private Map<String, Boolean> mobileGenericConfig;
    @SerializedName("tradeboadOtherResponses")
    private Map<String, Boolean> tradeboadOtherResponses;
    @SerializedName("HideAdditionalWorkRequests")
    private Map<String, Boolean> HideAdditionalWorkRequests;
    @SerializedName("empAvailableHrs")
    private Map<String, Boolean> empAvailableHrs;
    /**
     * The field name drops the |D|SHIFTDISP_MEAL part of the JSON key. Gson matches only the
     * annotated string, so the pipes and suffix must stay exactly as written for this map to be
     * filled.
     */
    @SerializedName("ESS_ESS_STF_NOTICE_BOARD|D|SHIFTDISP_MEAL")
    private Map<String, Boolean> ESS_ESS_STF_NOTICE_BOARD;
    @SerializedName("emailTextScheduleOptions")
    private Map<String, Boolean> emailTextScheduleOptions;
    @SerializedName("rfxNotifAutoFetch")
    private Map<String, Boolean> rfxNotifAutoFetch;
    @SerializedName("availibilityPreferences")
    private Map<String, Boolean> availibilityPreferences;
    @SerializedName("rfxNotifStatus")
    private Map<String, Boolean> rfxNotifStatus;
    @SerializedName("profileNotifications")
    private Map<String, Boolean> profileNotifications;
    @SerializedName("essSchUIOptions")
    private Map<String, Boolean> essSchUIOptions;
    @SerializedName("syncCalOption")
    private Map<String, Boolean> syncCalOption;
    /**
     * Values here are typed Object, so Gson picks their Java types from the JSON: numbers become
     * Double, text becomes String, arrays become List and objects become Map. A JSON 7 arrives as
     * 7.0, and casting it to Integer throws ClassCastException.
     */
    @SerializedName("essSchDisplayPrefBasicMode")
    private Map<String, Object> essSchDisplayPrefBasicMode;
    @SerializedName("essSchCommonConfig")
    private ESSSchCommonConfig essSchCommonConfig;
    @SerializedName("essVacBiddingOption")
    private Map<String, Boolean> essVacBiddingOption;
    /**
     * Unlike every other field this one is public, so it can be read or replaced directly as well
     * as through its accessors; Gson binds it the same way.
     */
    @SerializedName("essHideOtherResponsesTab")
    public Map<String, Boolean> essHideOtherResponsesTab;
    @SerializedName("includeAdvanceVacationBalanceMap")
    private Map<String, Boolean> includeAdvanceVacationBalanceMap;
    /**
     * Values here are Strings, not Booleans, so a JSON true is stored as the text "true" and must
     * be compared as text.
     */
    @SerializedName("shiftTradeDisplayConfig")
    private Map<String, String> shiftTradeDisplayConfig;
    @SerializedName("shiftDetailsConfig")
    private Map<String, Boolean> shiftDetailsConfig;
    @SerializedName("temporaryAvailUIOptions")
    private ESSTempAvailUicDao temporaryAvailUIOptions;
    @SerializedName("essStoreSchedule")
    private ESSStoreScheduleUicDao essStoreSchedule;
    /**
     * A two-level map: the outer key selects an inner map of Boolean flags, so a lookup needs two
     * get calls, and either one can return null.
     */
    @SerializedName("printOptions")
    private Map<String, Map<String, Boolean>> printOptions;
    @SerializedName("essMobileContext")
    private Map<String, Boolean> essMobileContext;
    @SerializedName("essAppUpdate")
    private ESSAppUpdateDao essAppUpdate;

    public Map<String, Boolean> getAvailibilityPreferences() {
        return availibilityPreferences;
    }

    public Map<String, Boolean> getESS_ESS_STF_NOTICE_BOARD() {
        return ESS_ESS_STF_NOTICE_BOARD;
    }

    public Map<String, Boolean> getEmailTextScheduleOptions() {
        return emailTextScheduleOptions;
    }

    public Map<String, Boolean> getEmpAvailableHrs() {
        return empAvailableHrs;
    }

    public ESSAppUpdateDao getEssAppUpdate() {
        return essAppUpdate;
    }

    public Map<String, Boolean> getEssHideOtherResponsesTab() {
        return essHideOtherResponsesTab;
    }

    public Map<String, Boolean> getEssMobileContext() {
        return essMobileContext;
    }

    public ESSSchCommonConfig getEssSchCommonConfig() {
        return essSchCommonConfig;
    }

    public Map<String, Object> getEssSchDisplayPrefBasicMode() {
        return essSchDisplayPrefBasicMode;
    }

    public Map<String, Boolean> getEssSchUIOptions() {
        return essSchUIOptions;
    }

    public ESSStoreScheduleUicDao getEssStoreSchedule() {
        return essStoreSchedule;
    }

    public Map<String, Boolean> getEssVacBiddingOption() {
        return essVacBiddingOption;
    }

    public Map<String, Boolean> getHideAdditionalWorkRequests() {
        return HideAdditionalWorkRequests;
    }

    public Map<String, Boolean> getIncludeAdvanceVacationBalanceMap() {
        return includeAdvanceVacationBalanceMap;
    }

    public Map<String, Boolean> getMobileGenericConfig() {
        return mobileGenericConfig;
    }

    public Map<String, Map<String, Boolean>> getPrintOptions() {
        return printOptions;
    }

    public Map<String, Boolean> getProfileNotifications() {
        return profileNotifications;
    }

    public Map<String, Boolean> getRfxNotifAutoFetch() {
        return rfxNotifAutoFetch;
    }

    public Map<String, Boolean> getRfxNotifStatus() {
        return rfxNotifStatus;
    }

    public Map<String, Boolean> getShiftDetailsConfig() {
        return shiftDetailsConfig;
    }

    public Map<String, String> getShiftTradeDisplayConfig() {
        return shiftTradeDisplayConfig;
    }

    public Map<String, Boolean> getSyncCalOption() {
        return syncCalOption;
    }

    /**
     * Returns the shared ESSTempAvailUicDao instance, so setting a switch on it changes what this
     * object holds.
     */
    public ESSTempAvailUicDao getTemporaryAvailUIOptions() {
        return temporaryAvailUIOptions;
    }

    public Map<String, Boolean> getTradeboadOtherResponses() {
        return tradeboadOtherResponses;
    }

    /**
     * Setters store the reference they are given, so the map stays shared with the caller rather
     * than copied.
     */
    public void setAvailibilityPreferences(Map<String, Boolean> availibilityPreferences) {
        this.availibilityPreferences = availibilityPreferences;
    }

    public void setESS_ESS_STF_NOTICE_BOARD(Map<String, Boolean> ESS_ESS_STF_NOTICE_BOARD) {
        this.ESS_ESS_STF_NOTICE_BOARD = ESS_ESS_STF_NOTICE_BOARD;
    }

    public void setEmailTextScheduleOptions(Map<String, Boolean> emailTextScheduleOptions) {
        this.emailTextScheduleOptions = emailTextScheduleOptions;
    }

    public void setEmpAvailableHrs(Map<String, Boolean> empAvailableHrs) {
        this.empAvailableHrs = empAvailableHrs;
    }

    public void setEssAppUpdate(ESSAppUpdateDao essAppUpdate) {
        this.essAppUpdate = essAppUpdate;
    }

    public void setEssHideOtherResponsesTab(Map<String, Boolean> essHideOtherResponsesTab) {
        this.essHideOtherResponsesTab = essHideOtherResponsesTab;
    }

    public void setEssMobileContext(Map<String, Boolean> essMobileContext) {
        this.essMobileContext = essMobileContext;
    }

    public void setEssSchCommonConfig(ESSSchCommonConfig essSchCommonConfig) {
        this.essSchCommonConfig = essSchCommonConfig;
    }

    public void setEssSchDisplayPrefBasicMode(Map<String, Object> essSchDisplayPrefBasicMode) {
        this.essSchDisplayPrefBasicMode = essSchDisplayPrefBasicMode;
    }

    public void setEssSchUIOptions(Map<String, Boolean> essSchUIOptions) {
        this.essSchUIOptions = essSchUIOptions;
    }

    public void setEssStoreSchedule(ESSStoreScheduleUicDao essStoreSchedule) {
        this.essStoreSchedule = essStoreSchedule;
    }

    public void setEssVacBiddingOption(Map<String, Boolean> essVacBiddingOption) {
        this.essVacBiddingOption = essVacBiddingOption;
    }

    /**
     * Assigns the capitalised field without this., which works because the parameter name starts
     * in lower case and does not shadow it.
     */
    public void setHideAdditionalWorkRequests(Map<String, Boolean> hideAdditionalWorkRequests) {
        HideAdditionalWorkRequests = hideAdditionalWorkRequests;
    }

    public void setIncludeAdvanceVacationBalanceMap(
            Map<String, Boolean> includeAdvanceVacationBalanceMap) {
        this.includeAdvanceVacationBalanceMap = includeAdvanceVacationBalanceMap;
    }

    public void setMobileGenericConfig(Map<String, Boolean> mobileGenericConfig) {
        this.mobileGenericConfig = mobileGenericConfig;
    }

    public void setPrintOptions(
            Map<String, Map<String, Boolean>> printOptions) {
        this.printOptions = printOptions;
    }

    public void setProfileNotifications(Map<String, Boolean> profileNotifications) {
        this.profileNotifications = profileNotifications;
    }

    public void setRfxNotifAutoFetch(Map<String, Boolean> rfxNotifAutoFetch) {
        this.rfxNotifAutoFetch = rfxNotifAutoFetch;
    }

    public void setRfxNotifStatus(Map<String, Boolean> rfxNotifStatus) {
        this.rfxNotifStatus = rfxNotifStatus;
    }

    public void setShiftDetailsConfig(Map<String, Boolean> shiftDetailsConfig) {
        this.shiftDetailsConfig = shiftDetailsConfig;
    }

    public void setShiftTradeDisplayConfig(Map<String, String> shiftTradeDisplayConfig) {
        this.shiftTradeDisplayConfig = shiftTradeDisplayConfig;
    }

    public void setSyncCalOption(Map<String, Boolean> syncCalOption) {
        this.syncCalOption = syncCalOption;
    }

    public void setTemporaryAvailUIOptions(ESSTempAvailUicDao temporaryAvailUIOptions) {
        this.temporaryAvailUIOptions = temporaryAvailUIOptions;
    }

    public void setTradeboadOtherResponses(Map<String, Boolean> tradeboadOtherResponses) {
        this.tradeboadOtherResponses = tradeboadOtherResponses;
    }
}
