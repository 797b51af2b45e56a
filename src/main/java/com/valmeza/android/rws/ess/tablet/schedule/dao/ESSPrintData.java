/*
 * Bundles eight String values into one object: a download URL, a person id, a schedule date,
 * layout flags, a page size and an auth token. Each value maps to the JSON key in its
 * @SerializedName annotation. The only constructor takes all eight values at once, and the setters
 * let a caller change single values afterwards. None of them validates or converts anything.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSPrintData implements Serializable {
    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * fromESS, showDetailedView and displayPageFooter are flags kept as text, so Gson writes them
     * as quoted strings. Passing "true" produces "showDetailedView":"true", not a JSON boolean.
     */
    @SerializedName("fromESS")
    private String fromESS;

    @SerializedName("personId")
    private String personId;

    @SerializedName("scheduleDate")
    private String scheduleDate;

    @SerializedName("showDetailedView")
    private String showDetailedView;

    @SerializedName("pageSize")
    private String pageSize;

    @SerializedName("displayPageFooter")
    private String displayPageFooter;

    /**
     * authToken is an ordinary field, so Gson output and Java serialization of this object both
     * include it along with the other values.
     */
    @SerializedName("authToken")
    private String authToken;

    /**
     * All eight parameters are String, so passing two of them in the wrong order compiles without
     * warning. The order is downloadUrl, fromESS, personId, scheduleDate, showDetailedView,
     * pageSize, displayPageFooter, authToken.
     */
    public ESSPrintData(String downloadUrl, String fromESS, String personId, String scheduleDate, String showDetailedView, String pageSize, String displayPageFooter, String authToken) {
        this.downloadUrl = downloadUrl;
        this.fromESS = fromESS;
        this.personId = personId;
        this.scheduleDate = scheduleDate;
        this.showDetailedView = showDetailedView;
        this.pageSize = pageSize;
        this.displayPageFooter = displayPageFooter;
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getDisplayPageFooter() {
        return displayPageFooter;
    }

    public void setDisplayPageFooter(String displayPageFooter) {
        this.displayPageFooter = displayPageFooter;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFromESS() {
        return fromESS;
    }

    public void setFromESS(String fromESS) {
        this.fromESS = fromESS;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getShowDetailedView() {
        return showDetailedView;
    }

    public void setShowDetailedView(String showDetailedView) {
        this.showDetailedView = showDetailedView;
    }
}
