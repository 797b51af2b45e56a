/*
 * Holds contact and address data for one unit, annotated for Gson so each field binds to the JSON
 * key named above it, with getters and setters that only read and overwrite fields. Instances are
 * the values of unitContactInfoDetailsMap in ESSNonHomeStoreDetailsDao. Address parts are kept as
 * separate Strings next to a ready-made unitCompleteAddress, and nothing here builds one from the
 * others, so a change to one is not reflected in the other.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSNonHomeContactInfoDao implements Serializable {

    @SerializedName("jobTitle")
    private String jobTitle;
    @SerializedName("location")
    private String location;
    /**
     * Country and state codes are stored as given; no format or length is checked.
     */
    @SerializedName("countryCode")
    private String countryCode;
    /**
     * Set independently of street, city, zipCode, stateCode and countryCode.
     */
    @SerializedName("unitCompleteAddress")
    private String unitCompleteAddress;
    @SerializedName("userFld2")
    private String userFld2;
    /**
     * Unlike userFld1 and userFld2 this is an int, so a missing key yields 0 and a JSON string
     * that does not parse as an int makes Gson fail.
     */
    @SerializedName("userFld3")
    private int userFld3;
    @SerializedName("city")
    private String city;
    /**
     * The explicit null is the same value the field would have without it; when the key is
     * present, Gson overwrites it after the object is constructed.
     */
    @SerializedName("zipCode")
    private String zipCode = null;
    @SerializedName("stateCode")
    private String stateCode;
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("county")
    private String county;
    /**
     * telNo and faxNo are Strings, so leading zeros and symbols are kept as the text received.
     */
    @SerializedName("telNo")
    private String telNo;
    @SerializedName("userFld1")
    private String userFld1;
    @SerializedName("faxNo")
    private String faxNo;
    @SerializedName("unitId")
    private String unitId;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("contactPerson")
    private String contactPerson;
    @SerializedName("street")
    private String street;
    /**
     * An int key beside the String unitId; the two are stored without any link between them.
     */
    @SerializedName("unitSkey")
    private int unitSkey;


    public String getCity() {
        return city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCounty() {
        return county;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLocation() {
        return location;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStreet() {
        return street;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getUnitCompleteAddress() {
        return unitCompleteAddress;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitSkey() {
        return unitSkey;
    }

    public String getUserFld1() {
        return userFld1;
    }

    public String getUserFld2() {
        return userFld2;
    }

    public int getUserFld3() {
        return userFld3;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setUnitCompleteAddress(String unitCompleteAddress) {
        this.unitCompleteAddress = unitCompleteAddress;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitSkey(int unitSkey) {
        this.unitSkey = unitSkey;
    }

    public void setUserFld1(String userFld1) {
        this.userFld1 = userFld1;
    }

    public void setUserFld2(String userFld2) {
        this.userFld2 = userFld2;
    }

    public void setUserFld3(int userFld3) {
        this.userFld3 = userFld3;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
