/*
 * Holds a person's contact details as Gson maps them from JSON: the person's own address and
 * phones, two groups of fields prefixed ec1 and ec2 that share one shape, communication settings,
 * and audit fields. Every getter and setter reads or replaces exactly one field, and no method
 * touches another, so fields can be set in any order and no combination of values is checked. Six
 * fields are typed Object rather than String, so their runtime type depends on the JSON token
 * received.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSContactInfoData extends ESSResponseData implements Serializable {
	/**
	 * Phone, postal and country fields are Strings, so values such as a zip code with leading
	 * zeros keep their digits; Gson also accepts a bare JSON number here and stores its literal
	 * text.
	 */
	@SerializedName("altEmailId")
	private String altEmailId;
	@SerializedName("altPhone")
	private String altPhone;
	@SerializedName("city")
	private String city;
	@SerializedName("clientId")
	private String clientId;
	/**
	 * Typed Object, so Gson picks the Java type from the JSON token: text gives a String, a number
	 * gives a Double (2 becomes 2.0), an object gives a map and an array gives a list.
	 */
	@SerializedName("commPref")
	private Object commPref;
	@SerializedName("countryCd")
	private String countryCd;
	/**
	 * The ec1 fields from here through ec1ZipCd mirror the ec2 fields one for one, differing only
	 * in the prefix of each JSON key.
	 */
	@SerializedName("ec1AltPhone")
	private String ec1AltPhone;
	@SerializedName("ec1City")
	private String ec1City;
	@SerializedName("ec1CountryCd")
	private String ec1CountryCd;
	@SerializedName("ec1EmailId")
	private String ec1EmailId;
	@SerializedName("ec1HomePhone")
	private String ec1HomePhone;
	@SerializedName("ec1MobilePhone")
	private String ec1MobilePhone;
	@SerializedName("ec1Name")
	private String ec1Name;
	/**
	 * Object like commPref, so casting it straight to String throws ClassCastException when the
	 * payload sent a number or an object.
	 */
	@SerializedName("ec1Pager")
	private Object ec1Pager;
	@SerializedName("ec1Relationship")
	private String ec1Relationship;
	@SerializedName("ec1StateCd")
	private String ec1StateCd;
	@SerializedName("ec1StreetAdrs1")
	private String ec1StreetAdrs1;
	@SerializedName("ec1StreetAdrs2")
	private String ec1StreetAdrs2;
	@SerializedName("ec1WorkPhone")
	private String ec1WorkPhone;
	@SerializedName("ec1ZipCd")
	private String ec1ZipCd;
	/**
	 * Start of the ec2 group; its keys must stay distinct from the ec1 keys, because Gson rejects
	 * a class whose fields declare the same serialized name twice.
	 */
	@SerializedName("ec2AltPhone")
	private String ec2AltPhone;
	@SerializedName("ec2City")
	private String ec2City;
	@SerializedName("ec2CountryCd")
	private String ec2CountryCd;
	@SerializedName("ec2EmailId")
	private String ec2EmailId;
	@SerializedName("ec2HomePhone")
	private String ec2HomePhone;
	@SerializedName("ec2MobilePhone")
	private String ec2MobilePhone;
	@SerializedName("ec2Name")
	private String ec2Name;
	@SerializedName("ec2Pager")
	private Object ec2Pager;
	@SerializedName("ec2Relationship")
	private String ec2Relationship;
	@SerializedName("ec2StateCd")
	private String ec2StateCd;
	@SerializedName("ec2StreetAdrs1")
	private String ec2StreetAdrs1;
	@SerializedName("ec2StreetAdrs2")
	private String ec2StreetAdrs2;
	@SerializedName("ec2WorkPhone")
	private String ec2WorkPhone;
	@SerializedName("ec2ZipCd")
	private String ec2ZipCd;
	@SerializedName("emailId")
	private String emailId;
	@SerializedName("homePhone")
	private String homePhone;
	/**
	 * Another Object field; a JSON null leaves it null, and a missing key does the same because no
	 * initializer sets it.
	 */
	@SerializedName("imId")
	private Object imId;
	/**
	 * Held as a long, so times beyond the int range, such as 3000000000, fit without overflow; a
	 * missing key leaves 0.
	 */
	@SerializedName("lastUpdateTime")
	private long lastUpdateTime;
	@SerializedName("lastUser")
	private String lastUser;
	/**
	 * Object rather than String: a locale sent as text arrives as a String, but any other token
	 * type arrives as Gson's default type for that token.
	 */
	@SerializedName("localeCode")
	private Object localeCode;
	@SerializedName("mobileCarrier")
	private String mobileCarrier;
	@SerializedName("mobilePhone")
	private String mobilePhone;
	@SerializedName("notes")
	private String notes;
	/**
	 * ownerId and personId are primitive ints, so a missing key reads back as 0, and a JSON value
	 * such as 2.5, or one beyond the int range, makes Gson's parse fail with an exception.
	 */
	@SerializedName("ownerId")
	private int ownerId;
	@SerializedName("pager")
	private Object pager;
	@SerializedName("personId")
	private int personId;
	@SerializedName("stateCd")
	private String stateCd;
	@SerializedName("streetAdrs1")
	private String streetAdrs1;
	@SerializedName("streetAdrs2")
	private String streetAdrs2;
	@SerializedName("workPhone")
	private String workPhone;
	@SerializedName("zipCd")
	private String zipCd;

	/**
	 * Getters return the stored references unchanged; for the Object-typed fields the caller
	 * receives whatever type Gson produced.
	 */
	public String getAltEmailId() {
		return altEmailId;
	}

	public String getAltPhone() {
		return altPhone;
	}

	public String getCity() {
		return city;
	}

	public String getClientId() {
		return clientId;
	}

	/**
	 * Returns the raw decoded value; with a numeric payload this is a Double, so comparing it to
	 * an Integer with equals gives false.
	 */
	public Object getCommPref() {
		return commPref;
	}

	public String getCountryCd() {
		return countryCd;
	}

	public String getEc1AltPhone() {
		return ec1AltPhone;
	}

	public String getEc1City() {
		return ec1City;
	}

	public String getEc1CountryCd() {
		return ec1CountryCd;
	}

	public String getEc1EmailId() {
		return ec1EmailId;
	}

	public String getEc1HomePhone() {
		return ec1HomePhone;
	}

	public String getEc1MobilePhone() {
		return ec1MobilePhone;
	}

	public String getEc1Name() {
		return ec1Name;
	}

	public Object getEc1Pager() {
		return ec1Pager;
	}

	public String getEc1Relationship() {
		return ec1Relationship;
	}

	public String getEc1StateCd() {
		return ec1StateCd;
	}

	public String getEc1StreetAdrs1() {
		return ec1StreetAdrs1;
	}

	public String getEc1StreetAdrs2() {
		return ec1StreetAdrs2;
	}

	public String getEc1WorkPhone() {
		return ec1WorkPhone;
	}

	public String getEc1ZipCd() {
		return ec1ZipCd;
	}

	public String getEc2AltPhone() {
		return ec2AltPhone;
	}

	public String getEc2City() {
		return ec2City;
	}

	public String getEc2CountryCd() {
		return ec2CountryCd;
	}

	public String getEc2EmailId() {
		return ec2EmailId;
	}

	public String getEc2HomePhone() {
		return ec2HomePhone;
	}

	public String getEc2MobilePhone() {
		return ec2MobilePhone;
	}

	public String getEc2Name() {
		return ec2Name;
	}

	public Object getEc2Pager() {
		return ec2Pager;
	}

	public String getEc2Relationship() {
		return ec2Relationship;
	}

	public String getEc2StateCd() {
		return ec2StateCd;
	}

	public String getEc2StreetAdrs1() {
		return ec2StreetAdrs1;
	}

	public String getEc2StreetAdrs2() {
		return ec2StreetAdrs2;
	}

	public String getEc2WorkPhone() {
		return ec2WorkPhone;
	}

	public String getEc2ZipCd() {
		return ec2ZipCd;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public Object getImId() {
		return imId;
	}

	/**
	 * Returns 0 when the payload lacked the key, which callers cannot tell apart from a real zero
	 * timestamp.
	 */
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getLastUser() {
		return lastUser;
	}

	public Object getLocaleCode() {
		return localeCode;
	}

	public String getMobileCarrier() {
		return mobileCarrier;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getNotes() {
		return notes;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public Object getPager() {
		return pager;
	}

	/**
	 * Returns 0 for an absent personId, the same as for an explicit 0.
	 */
	public int getPersonId() {
		return personId;
	}

	public String getStateCd() {
		return stateCd;
	}

	public String getStreetAdrs1() {
		return streetAdrs1;
	}

	public String getStreetAdrs2() {
		return streetAdrs2;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public String getZipCd() {
		return zipCd;
	}

	/**
	 * Setters store the argument as given, null included, with no trimming or format checks, so
	 * the next getter call returns it unchanged.
	 */
	public void setAltEmailId(String altEmailId) {
		this.altEmailId = altEmailId;
	}

	public void setAltPhone(String altPhone) {
		this.altPhone = altPhone;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * Accepts any object; when this instance is later written with Gson, the value is serialized
	 * by its runtime type, so a map becomes a JSON object.
	 */
	public void setCommPref(Object commPref) {
		this.commPref = commPref;
	}

	public void setCountryCd(String countryCd) {
		this.countryCd = countryCd;
	}

	public void setEc1AltPhone(String ec1AltPhone) {
		this.ec1AltPhone = ec1AltPhone;
	}

	public void setEc1City(String ec1City) {
		this.ec1City = ec1City;
	}

	public void setEc1CountryCd(String ec1CountryCd) {
		this.ec1CountryCd = ec1CountryCd;
	}

	public void setEc1EmailId(String ec1EmailId) {
		this.ec1EmailId = ec1EmailId;
	}

	public void setEc1HomePhone(String ec1HomePhone) {
		this.ec1HomePhone = ec1HomePhone;
	}

	public void setEc1MobilePhone(String ec1MobilePhone) {
		this.ec1MobilePhone = ec1MobilePhone;
	}

	public void setEc1Name(String ec1Name) {
		this.ec1Name = ec1Name;
	}

	public void setEc1Pager(Object ec1Pager) {
		this.ec1Pager = ec1Pager;
	}

	public void setEc1Relationship(String ec1Relationship) {
		this.ec1Relationship = ec1Relationship;
	}

	public void setEc1StateCd(String ec1StateCd) {
		this.ec1StateCd = ec1StateCd;
	}

	public void setEc1StreetAdrs1(String ec1StreetAdrs1) {
		this.ec1StreetAdrs1 = ec1StreetAdrs1;
	}

	public void setEc1StreetAdrs2(String ec1StreetAdrs2) {
		this.ec1StreetAdrs2 = ec1StreetAdrs2;
	}

	public void setEc1WorkPhone(String ec1WorkPhone) {
		this.ec1WorkPhone = ec1WorkPhone;
	}

	public void setEc1ZipCd(String ec1ZipCd) {
		this.ec1ZipCd = ec1ZipCd;
	}

	public void setEc2AltPhone(String ec2AltPhone) {
		this.ec2AltPhone = ec2AltPhone;
	}

	public void setEc2City(String ec2City) {
		this.ec2City = ec2City;
	}

	public void setEc2CountryCd(String ec2CountryCd) {
		this.ec2CountryCd = ec2CountryCd;
	}

	public void setEc2EmailId(String ec2EmailId) {
		this.ec2EmailId = ec2EmailId;
	}

	public void setEc2HomePhone(String ec2HomePhone) {
		this.ec2HomePhone = ec2HomePhone;
	}

	public void setEc2MobilePhone(String ec2MobilePhone) {
		this.ec2MobilePhone = ec2MobilePhone;
	}

	public void setEc2Name(String ec2Name) {
		this.ec2Name = ec2Name;
	}

	public void setEc2Pager(Object ec2Pager) {
		this.ec2Pager = ec2Pager;
	}

	public void setEc2Relationship(String ec2Relationship) {
		this.ec2Relationship = ec2Relationship;
	}

	public void setEc2StateCd(String ec2StateCd) {
		this.ec2StateCd = ec2StateCd;
	}

	public void setEc2StreetAdrs1(String ec2StreetAdrs1) {
		this.ec2StreetAdrs1 = ec2StreetAdrs1;
	}

	public void setEc2StreetAdrs2(String ec2StreetAdrs2) {
		this.ec2StreetAdrs2 = ec2StreetAdrs2;
	}

	public void setEc2WorkPhone(String ec2WorkPhone) {
		this.ec2WorkPhone = ec2WorkPhone;
	}

	public void setEc2ZipCd(String ec2ZipCd) {
		this.ec2ZipCd = ec2ZipCd;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setImId(Object imId) {
		this.imId = imId;
	}

	/**
	 * Nothing compares the new value with the old one, so a time earlier than the current value is
	 * accepted.
	 */
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public void setLocaleCode(Object localeCode) {
		this.localeCode = localeCode;
	}

	public void setMobileCarrier(String mobileCarrier) {
		this.mobileCarrier = mobileCarrier;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Any int is stored, including 0 and negatives, and nothing ties ownerId to personId.
	 */
	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public void setPager(Object pager) {
		this.pager = pager;
	}

	public void setPersonId(int personId) {
		this.personId = personId;
	}

	public void setStateCd(String stateCd) {
		this.stateCd = stateCd;
	}

	public void setStreetAdrs1(String streetAdrs1) {
		this.streetAdrs1 = streetAdrs1;
	}

	public void setStreetAdrs2(String streetAdrs2) {
		this.streetAdrs2 = streetAdrs2;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	/**
	 * Like every other setter it changes only its own field, so the other address parts keep their
	 * values.
	 */
	public void setZipCd(String zipCd) {
		this.zipCd = zipCd;
	}
}
