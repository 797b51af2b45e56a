/*
 * Carries one person's identifying and home-assignment details as plain fields with paired getters
 * and setters. Unlike the annotated models beside it, it has no @SerializedName tags and does not
 * implement Serializable. A reflective mapper such as Gson therefore binds JSON keys to the field
 * names exactly as spelled, and serializing an instance with Java serialization throws
 * NotSerializableException.
 */
package com.valmeza.android.rws.ess.model;

public class ESSPersonDetailsData {

	private String displayName;
	private String empType;
	private String employeeId;
	private String firstName;
	/**
	 * gender and genderCd are stored independently; nothing here derives one from the other or
	 * keeps them consistent.
	 */
	private String gender;
	private String genderCd;
	private String homeDeptId;
	private String homeUnitId;
	private String lastName;
	private String middleName;
	/**
	 * personId is the only numeric field: as a primitive int it reads 0 until set, while every
	 * String field reads null.
	 */
	private int personId;
	private String primaryStaffGroupId;
	private String profileId;
	/**
	 * The image URL is kept as a plain String and is neither parsed nor checked.
	 */
	private String profileImageURL;

	public String getDisplayName() {
		return displayName;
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

	public String getGender() {
		return gender;
	}

	public String getGenderCd() {
		return genderCd;
	}

	public String getHomeDeptId() {
		return homeDeptId;
	}

	public String getHomeUnitId() {
		return homeUnitId;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public int getPersonId() {
		return personId;
	}

	public String getPrimaryStaffGroupId() {
		return primaryStaffGroupId;
	}

	public String getProfileId() {
		return profileId;
	}

	public String getProfileImageURL() {
		return profileImageURL;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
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

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGenderCd(String genderCd) {
		this.genderCd = genderCd;
	}

	public void setHomeDeptId(String homeDeptId) {
		this.homeDeptId = homeDeptId;
	}

	public void setHomeUnitId(String homeUnitId) {
		this.homeUnitId = homeUnitId;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setPersonId(int personId) {
		this.personId = personId;
	}

	public void setPrimaryStaffGroupId(String primaryStaffGroupId) {
		this.primaryStaffGroupId = primaryStaffGroupId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setProfileImageURL(String profileImageURL) {
		this.profileImageURL = profileImageURL;
	}
}
