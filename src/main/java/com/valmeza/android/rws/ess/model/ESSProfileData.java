/*
 * Holds one person's full profile response on top of ESSResponseData: names and identifiers,
 * contact and address strings, job and staffing details, hour limits, a manager, a certification
 * list and an ESSProfileContextInfo with keyed day data. Fields carry no @SerializedName tags, so
 * a reflective mapper binds JSON keys to the field names as spelled. Both dates are kept as
 * primitive longs but returned as boxed Long, and each date has two setters, one taking long and
 * one taking Long. Accessors only read or assign; nothing validates or cross-checks fields.
 */
package com.valmeza.android.rws.ess.model;

import java.util.List;

public class ESSProfileData extends ESSResponseData {

	private String altEmailId;
	/**
	 * certifications is stored by reference: setCertifications keeps the caller's list and
	 * getCertifications returns that same list, so a change made through either side shows in the
	 * other.
	 */
	private List<ESSCertificationObject> certifications;
	private String city;
	private String commPref;
	private String countryCd;
	/**
	 * dateOfBirth and dateOfHire are primitive long, so they read 0L until set and can never hold
	 * null, even though their getters return Long.
	 */
	private long dateOfBirth;
	private long dateOfHire;
	private String department;
	private String displayName;
	private String emailId;
	private String empType;
	private String employeeId;
	private String firstName;
	/**
	 * formattedDateOfBirth is a separate String; nothing here derives it from dateOfBirth, so each
	 * changes only when it is set on its own.
	 */
	private String formattedDateOfBirth;
	private String genderCd;
	private String homeDeptId;
	private String homePhone;
	private String homeUnitId;
	private String jobCode;
	private String jobTitle;
	private String lastName;
	/**
	 * manager and profileContextInfo are nested objects that stay null until they are set or
	 * filled from the response.
	 */
	private ESSManagerObject manager;
	/**
	 * The four hour limits and maxWorkingDays are Strings, not numbers, so a caller doing
	 * arithmetic must parse them and handle null or non-numeric text.
	 */
	private String maxDailyHours;
	private String maxNormalHours;
	private String maxWorkingDays;
	private String middleName;
	private String minDailyHours;
	private String minNormalHours;
	private String mobilePhone;
	/**
	 * personId is an int and reads 0 until set, unlike employeeId and profileId, which are Strings
	 * and read null.
	 */
	private int personId;
	private String primaryStaffGroupId;
	private ESSProfileContextInfo profileContextInfo;
	private String profileId;
	private String profileImageURL;
	private String rateType;
	private String staffGroup;
	private String stateCd;
	private String streetAddress1;
	private String streetAddress2;
	private String systemUserId;
	private String workPhone;
	private String zipCd;

	public String getAltEmailId() {
		return altEmailId;
	}

	public List<ESSCertificationObject> getCertifications() {
		return certifications;
	}

	public String getCity() {
		return city;
	}

	public String getCommPref() {
		return commPref;
	}

	public String getCountryCd() {
		return countryCd;
	}

	/**
	 * Autoboxes the primitive field into a Long, so the result is never null; an unset date comes
	 * back as 0L.
	 */
	public Long getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * Boxes the value the same way as getDateOfBirth: never null, and 0L when unset.
	 */
	public Long getDateOfHire() {
		return dateOfHire;
	}

	public String getDepartment() {
		return department;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getEmpType() {
		return empType;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFormattedDateOfBirth() {
		return formattedDateOfBirth;
	}

	public String getGenderCd() {
		return genderCd;
	}

	public String getHomeDeptId() {
		return homeDeptId;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public String getHomeUnitId() {
		return homeUnitId;
	}

	public String getJobCode() {
		return jobCode;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getLastName() {
		return lastName;
	}

	public ESSManagerObject getManager() {
		return manager;
	}

	public String getMaxDailyHours() {
		return maxDailyHours;
	}

	public String getMaxNormalHours() {
		return maxNormalHours;
	}

	public String getMaxWorkingDays() {
		return maxWorkingDays;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getMinDailyHours() {
		return minDailyHours;
	}

	public String getMinNormalHours() {
		return minNormalHours;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public int getPersonId() {
		return personId;
	}

	public String getPrimaryStaffGroupId() {
		return primaryStaffGroupId;
	}

	/**
	 * Returns the stored context object itself, so a caller can read or change its day map in
	 * place.
	 */
	public ESSProfileContextInfo getProfileContextInfo() {
		return profileContextInfo;
	}

	public String getProfileId() {
		return profileId;
	}

	public String getProfileImageURL() {
		return profileImageURL;
	}

	public String getRateType() {
		return rateType;
	}

	public String getStaffGroup() {
		return staffGroup;
	}

	public String getStateCd() {
		return stateCd;
	}

	public String getStreetAddress1() {
		return streetAddress1;
	}

	public String getStreetAddress2() {
		return streetAddress2;
	}

	public String getSystemUserId() {
		return systemUserId;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public String getZipCd() {
		return zipCd;
	}

	public void setAltEmailId(String altEmailId) {
		this.altEmailId = altEmailId;
	}

	public void setCertifications(List<ESSCertificationObject> certifications) {
		this.certifications = certifications;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCommPref(String commPref) {
		this.commPref = commPref;
	}

	public void setCountryCd(String countryCd) {
		this.countryCd = countryCd;
	}

	/**
	 * Primitive overload: a long literal or long variable selects this setter over the Long one.
	 */
	public void setDateOfBirth(long dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setDateOfHire(long dateOfHire) {
		this.dateOfHire = dateOfHire;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setEmpType(String empType) {
		this.empType = empType;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFormattedDateOfBirth(String formattedDateOfBirth) {
		this.formattedDateOfBirth = formattedDateOfBirth;
	}

	public void setGenderCd(String genderCd) {
		this.genderCd = genderCd;
	}

	public void setHomeDeptId(String homeDeptId) {
		this.homeDeptId = homeDeptId;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setHomeUnitId(String homeUnitId) {
		this.homeUnitId = homeUnitId;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setManager(ESSManagerObject manager) {
		this.manager = manager;
	}

	public void setMaxDailyHours(String maxDailyHours) {
		this.maxDailyHours = maxDailyHours;
	}

	public void setMaxNormalHours(String maxNormalHours) {
		this.maxNormalHours = maxNormalHours;
	}

	public void setMaxWorkingDays(String maxWorkingDays) {
		this.maxWorkingDays = maxWorkingDays;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setMinDailyHours(String minDailyHours) {
		this.minDailyHours = minDailyHours;
	}

	public void setMinNormalHours(String minNormalHours) {
		this.minNormalHours = minNormalHours;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPersonId(int personId) {
		this.personId = personId;
	}

	public void setPrimaryStaffGroupId(String primaryStaffGroupId) {
		this.primaryStaffGroupId = primaryStaffGroupId;
	}

	/**
	 * Replaces the whole context, day map included, rather than merging it with an earlier one.
	 */
	public void setProfileContextInfo(ESSProfileContextInfo profileContextInfo) {
		this.profileContextInfo = profileContextInfo;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setProfileImageURL(String profileImageURL) {
		this.profileImageURL = profileImageURL;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public void setStaffGroup(String staffGroup) {
		this.staffGroup = staffGroup;
	}

	public void setStateCd(String stateCd) {
		this.stateCd = stateCd;
	}

	public void setStreetAddress1(String streetAddress1) {
		this.streetAddress1 = streetAddress1;
	}

	public void setStreetAddress2(String streetAddress2) {
		this.streetAddress2 = streetAddress2;
	}

	public void setSystemUserId(String systemUserId) {
		this.systemUserId = systemUserId;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public void setZipCd(String zipCd) {
		this.zipCd = zipCd;
	}

	/**
	 * Boxed overload, selected for a Long argument or a null literal; the assignment unboxes the
	 * value, so null throws NullPointerException rather than clearing the date.
	 */
	public void setDateOfBirth(Long dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * Unboxes the same way as setDateOfBirth(Long): a null argument throws NullPointerException.
	 */
	public void setDateOfHire(Long dateOfHire) {
		this.dateOfHire = dateOfHire;
	}
}
