/*
 * Holds the six display values for one profile. All six are set together through the only
 * constructor and can be changed afterwards by setters.
 */
package com.valmeza.android.rws.ess.model;

/**
 * POJO acting as model to project profile details
 */
public class EssProfileDetails {
    private String username;
    private String imageURL;
    private String reason;
    private String department;
    private String requestType;
    private String genderCd;


    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles. The order
     * is username, imageURL, reason, department, requestType, genderCd. No value is checked, so
     * nulls are stored as given.
     */
    public EssProfileDetails(String username, String imageURL, String reason, String department,
                             String requestType, final String genderCd) {
        this.username = username;
        this.imageURL = imageURL;
        this.reason = reason;
        this.department = department;
        this.requestType = requestType;
        this.genderCd = genderCd;
    }

    public String getDepartment() {
        return department;
    }

    public String getGenderCd() {
        return genderCd;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getReason() {
        return reason;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUsername() {
        return username;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setGenderCd(final String genderCd) {
        this.genderCd = genderCd;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
