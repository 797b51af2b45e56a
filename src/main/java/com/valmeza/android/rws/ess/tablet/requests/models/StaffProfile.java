/*
 * Holds one staff member's profile fields as Gson maps them from JSON. It is Serializable and
 * exposes only getters.
 */
package com.valmeza.android.rws.ess.tablet.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffProfile implements Serializable {

    @SerializedName("department")
    private String department;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("employeeId")
    private String employeeId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("genderCd")
    private String genderCd;

    @SerializedName("lastName")
    private String lastName;

    /**
     * Primitive, so it reads as 0 when the JSON has no personId, while every String field stays
     * null instead.
     */
    @SerializedName("personId")
    private int personId;

    @SerializedName("primaryStaffGroupId")
    private String primaryStaffGroupId;

    /**
     * The JSON key profileImageURL maps onto the Java field profileImageUrl, so renaming either
     * side without the annotation would leave the field null.
     */
    @SerializedName("profileImageURL")
    private String profileImageUrl;

    public String getDepartment() {
        return department;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGenderCd() {
        return genderCd;
    }

    public String getLastName() {
        return lastName;
    }

    public int getPersonId() {
        return personId;
    }

    public String getPrimaryStaffGroupId() {
        return primaryStaffGroupId;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
