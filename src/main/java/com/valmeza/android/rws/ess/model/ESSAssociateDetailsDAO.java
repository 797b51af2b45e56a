/*
 * Models one associate's profile as decoded by Gson. Each private field is filled from the JSON
 * key named in its SerializedName annotation, and each getter and setter reads or writes its field
 * directly with no conversion or check. Most date-like fields are ints, endDateToUpdate and
 * taskPrefEffectiveDate are strings, rates and hour limits are floats, and most other values are
 * strings. Code that builds an instance itself goes through the one-argument constructor and then
 * sets the remaining fields one by one.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSAssociateDetailsDAO implements Serializable {

	/**
	 * Typed as Object, so Gson by default stores the JSON value in generic form: a map for an
	 * object, a list for an array, a Double for a number, or a String or Boolean; callers must
	 * check the runtime type before casting.
	 */
	@SerializedName("contextinfo")
	private Object contextinfo;
	@SerializedName("altEmailId")
	private String altEmailId;
	/**
	 * Kept as text, unlike the float baseRate below, so any arithmetic must first parse it and
	 * handle null or non-numeric content.
	 */
	@SerializedName("avgRate")
	private String avgRate;
	/**
	 * Primitive float: a missing key leaves 0.0, which cannot be told apart from a real zero rate.
	 */
	@SerializedName("baseRate")
	private float baseRate;
	@SerializedName("certifications")
	private String certifications;
	@SerializedName("city")
	private String city;
	@SerializedName("contractId")
	private String contractId;
	@SerializedName("countryCd")
	private String countryCd;
	@SerializedName("county")
	private String county;
	/**
	 * The date fields declared as int must arrive as whole JSON numbers within the int range; a
	 * fractional or larger value makes Gson throw a JsonSyntaxException for the whole object, and
	 * a missing key leaves 0.
	 */
	@SerializedName("dateOfBirth")
	private int dateOfBirth;
	@SerializedName("dateOfHire")
	private int dateOfHire;
	@SerializedName("dateOfRehire")
	private int dateOfRehire;
	@SerializedName("department")
	private String department;
	/**
	 * The only field the constructor sets; getDisplayName returns it even when no JSON was
	 * decoded, and setDisplayName can replace it later.
	 */
	@SerializedName("displayName")
	private String displayName;
	@SerializedName("displaySequence")
	private int displaySequence;
	@SerializedName("effDate")
	private int effDate;
	@SerializedName("emailId")
	private String emailId;
	@SerializedName("empType")
	private String empType;
	@SerializedName("employeeId")
	private String employeeId;
	/**
	 * Held as a String, while most other date-like fields here are ints, so its format is whatever
	 * the payload supplies and no conversion happens on read or write.
	 */
	@SerializedName("endDateToUpdate")
	private String endDateToUpdate;
	@SerializedName("firstName")
	private String firstName;
	/**
	 * The four boolean flags (floater, minor, optedForMealWaiver, senior) are primitives: an
	 * absent key reads as false, and their getters use the is prefix.
	 */
	@SerializedName("floater")
	private boolean floater;
	@SerializedName("gender")
	private String gender;
	@SerializedName("genderCd")
	private String genderCd;
	@SerializedName("homeDeptId")
	private String homeDeptId;
	@SerializedName("homePhone")
	private String homePhone;
	@SerializedName("homeUnitId")
	private String homeUnitId;
	/**
	 * The float hour and day fields (hoursToGoal and the min and max limits below) read 0.0 when
	 * absent, so a zero maximum may mean either no value sent or a real limit of zero.
	 */
	@SerializedName("hoursToGoal")
	private float hoursToGoal;
	@SerializedName("imId")
	private String imId;
	@SerializedName("incHoursInd")
	private String incHoursInd;
	@SerializedName("jobTitle")
	private String jobTitle;
	@SerializedName("jobTitleCd")
	private String jobTitleCd;
	@SerializedName("lastName")
	private String lastName;
	@SerializedName("loginStatus")
	private String loginStatus;
	/**
	 * Nothing here checks that a max value is at least its min counterpart; each pair is stored
	 * independently.
	 */
	@SerializedName("maxDailyHours")
	private float maxDailyHours;
	@SerializedName("maxNormalHours")
	private float maxNormalHours;
	@SerializedName("maxWorkingDays")
	private float maxWorkingDays;
	/**
	 * Handled like contextinfo. Java serialization of this object also writes this value, so
	 * whatever is stored here must itself be Serializable, or writing fails with
	 * NotSerializableException.
	 */
	@SerializedName("metaInfo")
	private Object metaInfo;
	@SerializedName("middleName")
	private String middleName;
	@SerializedName("minDailyHours")
	private float minDailyHours;
	@SerializedName("minor")
	private boolean minor;
	@SerializedName("minNormalHours")
	private float minNormalHours;
	@SerializedName("mobilePhone")
	private String mobilePhone;
	@SerializedName("optedForMealWaiver")
	private boolean optedForMealWaiver;
	@SerializedName("performanceRating")
	private int performanceRating;
	/**
	 * Numeric, while employeeId and systemUserId are strings; these identifiers are not linked or
	 * cross-checked here.
	 */
	@SerializedName("personId")
	private int personId;
	/**
	 * primaryJobs and secondaryJobs are single strings rather than collections, so any structure
	 * inside them is left to the reader to parse.
	 */
	@SerializedName("primaryJobs")
	private String primaryJobs;
	@SerializedName("primaryStaffGroupId")
	private String primaryStaffGroupId;
	@SerializedName("productivity")
	private int productivity;
	@SerializedName("profileImageURL")
	private String profileImageURL;
	@SerializedName("rateType")
	private String rateType;
	@SerializedName("rawNumber")
	private int rawNumber;
	@SerializedName("schoolId")
	private String schoolId;
	@SerializedName("secondaryJobs")
	private String secondaryJobs;
	@SerializedName("securityGroup")
	private String securityGroup;
	@SerializedName("senior")
	private boolean senior;
	@SerializedName("skillLevel")
	private int skillLevel;
	@SerializedName("ssn")
	private String ssn;
	@SerializedName("staffGroup")
	private String staffGroup;
	/**
	 * The staff-group and status date pairs are ints like the other dates; nothing here enforces
	 * that an end date falls after its effective date.
	 */
	@SerializedName("staffGroupEffectiveDate")
	private int staffGroupEffectiveDate;
	@SerializedName("staffGroupEndDate")
	private int staffGroupEndDate;
	@SerializedName("staffGroupSeqNo")
	private int staffGroupSeqNo;
	@SerializedName("stateCd")
	private String stateCd;
	@SerializedName("statusEffectiveDate")
	private int statusEffectiveDate;
	@SerializedName("statusEndDate")
	private int statusEndDate;
	@SerializedName("streetAddress1")
	private String streetAddress1;
	@SerializedName("streetAddress2")
	private String streetAddress2;
	@SerializedName("systemUserId")
	private String systemUserId;
	/**
	 * A String like endDateToUpdate, not an int like the wage-rate dates next to it, so the two
	 * groups cannot be compared without first converting one.
	 */
	@SerializedName("taskPrefEffectiveDate")
	private String taskPrefEffectiveDate;
	@SerializedName("wageRateEffDate")
	private int wageRateEffDate;
	@SerializedName("wageRateEndDate")
	private int wageRateEndDate;
	@SerializedName("workPhone")
	private String workPhone;
	@SerializedName("zipCd")
	private String zipCd;
	@SerializedName("zoneId")
	private String zoneId;
	
	/**
	 * Sets only displayName; every other field keeps its default of null, 0, 0.0 or false until a
	 * setter runs. With no no-argument constructor, Gson (unless an InstanceCreator is registered)
	 * allocates instances without calling this one, so decoded objects get displayName only from
	 * the payload.
	 */
	public ESSAssociateDetailsDAO(String displayName)
	{
		this.displayName = displayName;
	}
	
	public String getAltEmailId() {
		return altEmailId;
	}
	public String getAvgRate() {
		return avgRate;
	}
	public float getBaseRate() {
		return baseRate;
	}
	public String getCertifications() {
		return certifications;
	}
	public String getCity() {
		return city;
	}
	/**
	 * Returns the stored object itself, so changes made through it to a map or list also show up
	 * in this instance.
	 */
	public Object getContextinfo() {
		return contextinfo;
	}

	public String getContractId() {
		return contractId;
	}
	public String getCountryCd() {
		return countryCd;
	}
	public String getCounty() {
		return county;
	}
	/**
	 * Returns the raw int as decoded; 0 is also what an absent key gives.
	 */
	public int getDateOfBirth() {
		return dateOfBirth;
	}
	public int getDateOfHire() {
		return dateOfHire;
	}
	public int getDateOfRehire() {
		return dateOfRehire;
	}
	public String getDepartment() {
		return department;
	}
	public String getDisplayName() {
		return displayName;
	}
	public int getDisplaySequence() {
		return displaySequence;
	}
	public int getEffDate() {
		return effDate;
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
	public String getEndDateToUpdate() {
		return endDateToUpdate;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getGender() {
		return gender;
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
	public float getHoursToGoal() {
		return hoursToGoal;
	}
	public String getImId() {
		return imId;
	}
	public String getIncHoursInd() {
		return incHoursInd;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public String getJobTitleCd() {
		return jobTitleCd;
	}
	public String getLastName() {
		return lastName;
	}
	public String getLoginStatus() {
		return loginStatus;
	}
	public float getMaxDailyHours() {
		return maxDailyHours;
	}
	public float getMaxNormalHours() {
		return maxNormalHours;
	}
	public float getMaxWorkingDays() {
		return maxWorkingDays;
	}
	public Object getMetaInfo() {
		return metaInfo;
	}
	public String getMiddleName() {
		return middleName;
	}
	public float getMinDailyHours() {
		return minDailyHours;
	}

	public float getMinNormalHours() {
		return minNormalHours;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}

	public int getPerformanceRating() {
		return performanceRating;
	}
	public int getPersonId() {
		return personId;
	}
	public String getPrimaryJobs() {
		return primaryJobs;
	}
	public String getPrimaryStaffGroupId() {
		return primaryStaffGroupId;
	}
	public int getProductivity() {
		return productivity;
	}
	public String getProfileImageURL() {
		return profileImageURL;
	}
	public String getRateType() {
		return rateType;
	}
	public int getRawNumber() {
		return rawNumber;
	}
	public String getSchoolId() {
		return schoolId;
	}
	public String getSecondaryJobs() {
		return secondaryJobs;
	}
	public String getSecurityGroup() {
		return securityGroup;
	}
	public int getSkillLevel() {
		return skillLevel;
	}
	public String getSsn() {
		return ssn;
	}
	public String getStaffGroup() {
		return staffGroup;
	}
	public int getStaffGroupEffectiveDate() {
		return staffGroupEffectiveDate;
	}
	public int getStaffGroupEndDate() {
		return staffGroupEndDate;
	}
	public int getStaffGroupSeqNo() {
		return staffGroupSeqNo;
	}
	public String getStateCd() {
		return stateCd;
	}
	public int getStatusEffectiveDate() {
		return statusEffectiveDate;
	}
	public int getStatusEndDate() {
		return statusEndDate;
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
	public String getTaskPrefEffectiveDate() {
		return taskPrefEffectiveDate;
	}
	public int getWageRateEffDate() {
		return wageRateEffDate;
	}
	public int getWageRateEndDate() {
		return wageRateEndDate;
	}
	public String getWorkPhone() {
		return workPhone;
	}
	public String getZipCd() {
		return zipCd;
	}
	public String getZoneId() {
		return zoneId;
	}
	public boolean isFloater() {
		return floater;
	}
	public boolean isMinor() {
		return minor;
	}
	public boolean isOptedForMealWaiver() {
		return optedForMealWaiver;
	}
	public boolean isSenior() {
		return senior;
	}
	/**
	 * Setters assign without validation, so null, empty or out-of-range values are stored as given
	 * and later getters return them unchanged.
	 */
	public void setAltEmailId(String altEmailId) {
		this.altEmailId = altEmailId;
	}
	public void setAvgRate(String avgRate) {
		this.avgRate = avgRate;
	}
	public void setBaseRate(float baseRate) {
		this.baseRate = baseRate;
	}
	public void setCertifications(String certifications) {
		this.certifications = certifications;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Accepts any object; storing a non-Serializable value here makes Java serialization of the
	 * whole instance fail.
	 */
	public void setContextinfo(Object contextinfo) {
		this.contextinfo = contextinfo;
	}
	
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public void setCountryCd(String countryCd) {
		this.countryCd = countryCd;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setDateOfBirth(int dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	public void setDateOfHire(int dateOfHire) {
		this.dateOfHire = dateOfHire;
	}
	public void setDateOfRehire(int dateOfRehire) {
		this.dateOfRehire = dateOfRehire;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	/**
	 * Overwrites the value from the constructor or the payload; passing null leaves getDisplayName
	 * returning null.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setDisplaySequence(int displaySequence) {
		this.displaySequence = displaySequence;
	}
	public void setEffDate(int effDate) {
		this.effDate = effDate;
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
	public void setEndDateToUpdate(String endDateToUpdate) {
		this.endDateToUpdate = endDateToUpdate;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setFloater(boolean floater) {
		this.floater = floater;
	}

	public void setGender(String gender) {
		this.gender = gender;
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
	public void setHoursToGoal(float hoursToGoal) {
		this.hoursToGoal = hoursToGoal;
	}
	public void setImId(String imId) {
		this.imId = imId;
	}
	public void setIncHoursInd(String incHoursInd) {
		this.incHoursInd = incHoursInd;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public void setJobTitleCd(String jobTitleCd) {
		this.jobTitleCd = jobTitleCd;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}
	/**
	 * A float holds about seven significant digits, so an hour value with more precision is
	 * rounded when stored.
	 */
	public void setMaxDailyHours(float maxDailyHours) {
		this.maxDailyHours = maxDailyHours;
	}
	public void setMaxNormalHours(float maxNormalHours) {
		this.maxNormalHours = maxNormalHours;
	}
	public void setMaxWorkingDays(float maxWorkingDays) {
		this.maxWorkingDays = maxWorkingDays;
	}
	public void setMetaInfo(Object metaInfo) {
		this.metaInfo = metaInfo;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public void setMinDailyHours(float minDailyHours) {
		this.minDailyHours = minDailyHours;
	}
	public void setMinNormalHours(float minNormalHours) {
		this.minNormalHours = minNormalHours;
	}
	public void setMinor(boolean minor) {
		this.minor = minor;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setOptedForMealWaiver(boolean optedForMealWaiver) {
		this.optedForMealWaiver = optedForMealWaiver;
	}
	public void setPerformanceRating(int performanceRating) {
		this.performanceRating = performanceRating;
	}
	/**
	 * Stores the int as given; it is not kept in step with employeeId or systemUserId.
	 */
	public void setPersonId(int personId) {
		this.personId = personId;
	}
	public void setPrimaryJobs(String primaryJobs) {
		this.primaryJobs = primaryJobs;
	}
	public void setPrimaryStaffGroupId(String primaryStaffGroupId) {
		this.primaryStaffGroupId = primaryStaffGroupId;
	}
	public void setProductivity(int productivity) {
		this.productivity = productivity;
	}
	public void setProfileImageURL(String profileImageURL) {
		this.profileImageURL = profileImageURL;
	}
	public void setRateType(String rateType) {
		this.rateType = rateType;
	}
	public void setRawNumber(int rawNumber) {
		this.rawNumber = rawNumber;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public void setSecondaryJobs(String secondaryJobs) {
		this.secondaryJobs = secondaryJobs;
	}
	public void setSecurityGroup(String securityGroup) {
		this.securityGroup = securityGroup;
	}
	public void setSenior(boolean senior) {
		this.senior = senior;
	}
	public void setSkillLevel(int skillLevel) {
		this.skillLevel = skillLevel;
	}
	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
	public void setStaffGroup(String staffGroup) {
		this.staffGroup = staffGroup;
	}
	public void setStaffGroupEffectiveDate(int staffGroupEffectiveDate) {
		this.staffGroupEffectiveDate = staffGroupEffectiveDate;
	}
	public void setStaffGroupEndDate(int staffGroupEndDate) {
		this.staffGroupEndDate = staffGroupEndDate;
	}
	public void setStaffGroupSeqNo(int staffGroupSeqNo) {
		this.staffGroupSeqNo = staffGroupSeqNo;
	}
	public void setStateCd(String stateCd) {
		this.stateCd = stateCd;
	}
	public void setStatusEffectiveDate(int statusEffectiveDate) {
		this.statusEffectiveDate = statusEffectiveDate;
	}
	public void setStatusEndDate(int statusEndDate) {
		this.statusEndDate = statusEndDate;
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
	public void setTaskPrefEffectiveDate(String taskPrefEffectiveDate) {
		this.taskPrefEffectiveDate = taskPrefEffectiveDate;
	}
	/**
	 * The wage-rate dates are set independently of each other and of the other date fields;
	 * callers that need them consistent must set them together.
	 */
	public void setWageRateEffDate(int wageRateEffDate) {
		this.wageRateEffDate = wageRateEffDate;
	}
	public void setWageRateEndDate(int wageRateEndDate) {
		this.wageRateEndDate = wageRateEndDate;
	}
	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}
	
	public void setZipCd(String zipCd) {
		this.zipCd = zipCd;
	}
	/**
	 * Stored as a plain String with no check against any list of time zones.
	 */
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	

	
}
