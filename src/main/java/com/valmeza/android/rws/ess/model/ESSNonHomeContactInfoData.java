/*
 * Holds the contact and address record of one unit, filled by Gson from a JSON object whose keys
 * match the @SerializedName values and read back through plain getters and setters. Each setter
 * only stores its argument, so nothing is checked or trimmed. A key missing from the JSON leaves
 * the initial value, which is null for the strings and 0 for the two ints.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps each field by its annotation, so renaming a Java field leaves parsing unchanged, but
 * changing an annotation string makes Gson look for a different key.
 */
@SuppressWarnings("unused")
public class ESSNonHomeContactInfoData extends ESSResponseData{


	/**
	 * Primitive int, so an absent key and an explicit 0 both read as 0 and callers cannot tell
	 * them apart.
	 */
	@SerializedName("unitSkey")
	private int unitSkey = 0;
	
	@SerializedName("nonHomeStoreDetailsMap")
	private String unitId = null;
	
	@SerializedName("unitName")
	private String unitName = null;
	
	@SerializedName("location")
	private String location = null;
	
	@SerializedName("countryCode")
	private String countryCode = null;

	@SerializedName("street")
	private String street = null;
	
	@SerializedName("city")
	private String city = null;
	
	@SerializedName("stateCode")
	private String stateCode = null;
	
	@SerializedName("zipCode")
	private String zipCode = null;
	
	@SerializedName("contactPerson")
	private String contactPerson = null;
	
	@SerializedName("jobTitle")
	private String jobTitle = null;
	
	@SerializedName("emailId")
	private String emailId = null;
	
	/**
	 * Phone and fax numbers are kept as strings, so leading zeros or symbols in the JSON value are
	 * preserved as sent.
	 */
	@SerializedName("telNo")
	private String telNo = null;
	
	
	@SerializedName("faxNo")
	private String faxNo = null;
	
	/**
	 * userFld1 and userFld2 are strings while userFld3 below is an int, so the JSON value for
	 * userFld3 must be a number or numeric string, otherwise Gson throws a JsonSyntaxException.
	 */
	@SerializedName("userFld1")
	private String userFld1 = null;
	
	@SerializedName("userFld2")
	private String userFld2 = null;

	@SerializedName("userFld3")
	private int userFld3 = 0;
	
	@SerializedName("county")
	private String county = null;
	
	/**
	 * Stored separately from street, city, stateCode and zipCode; nothing here builds it from
	 * them, so updating those fields leaves this one unchanged.
	 */
	@SerializedName("unitCompleteAddress")
	private String unitCompleteAddress = null;


	public int getUnitSkey() {
		return unitSkey;
	}


	public void setUnitSkey(int unitSkey) {
		this.unitSkey = unitSkey;
	}


	public String getUnitId() {
		return unitId;
	}


	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}


	public String getUnitName() {
		return unitName;
	}


	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}


	public String getLocation() {
		return location;
	}


	public void setLocation(String location) {
		this.location = location;
	}


	public String getCountryCode() {
		return countryCode;
	}


	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}


	public String getStreet() {
		return street;
	}


	public void setStreet(String street) {
		this.street = street;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getStateCode() {
		return stateCode;
	}


	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}


	public String getZipCode() {
		return zipCode;
	}


	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}


	public String getContactPerson() {
		return contactPerson;
	}


	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}


	public String getJobTitle() {
		return jobTitle;
	}


	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}


	public String getEmailId() {
		return emailId;
	}


	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}


	public String getTelNo() {
		return telNo;
	}


	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}


	public String getFaxNo() {
		return faxNo;
	}


	public void setFaxNo(String faxNo) {
		this.faxNo = faxNo;
	}


	public String getUserFld1() {
		return userFld1;
	}


	public void setUserFld1(String userFld1) {
		this.userFld1 = userFld1;
	}


	public String getUserFld2() {
		return userFld2;
	}


	public void setUserFld2(String userFld2) {
		this.userFld2 = userFld2;
	}


	public int getUserFld3() {
		return userFld3;
	}


	public void setUserFld3(int userFld3) {
		this.userFld3 = userFld3;
	}


	public String getCounty() {
		return county;
	}


	public void setCounty(String county) {
		this.county = county;
	}


	public String getUnitCompleteAddress() {
		return unitCompleteAddress;
	}


	public void setUnitCompleteAddress(String unitCompleteAddress) {
		this.unitCompleteAddress = unitCompleteAddress;
	}
	
	

}
