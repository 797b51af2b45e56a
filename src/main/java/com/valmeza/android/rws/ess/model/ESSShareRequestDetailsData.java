/*
 * Holds one share request as Gson reads it from JSON. Each field is filled from the key named in
 * its @SerializedName, so a Java field can be renamed freely, but the annotation string must match
 * the incoming key exactly. The class is a plain bean with one getter and one setter per field and
 * no logic or checks of its own. It implements Serializable and every field is a primitive or a
 * String, so a whole instance can go through Java serialization as it stands.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSShareRequestDetailsData implements Serializable {
    
    /**
     * requestNo is a primitive int. When the JSON has no requestNo key, Gson leaves it at 0, so 0
     * cannot be told apart from a missing value.
     */
    @SerializedName("requestNo")
    private int requestNo ;
    @SerializedName("unitId")
    private String unitId ;
    @SerializedName("unitName")
    private String unitName ;
    @SerializedName("mappingNo")
    private int mappingNo ;
    /**
     * Status, last user, comment and last update time each appear twice, once with a dest prefix
     * and once with a source prefix. Each copy is bound to its own JSON key and is read
     * independently.
     */
    @SerializedName("destStoreStatus")
    private String destStoreStatus ;
    @SerializedName("sourceStoreStatus")
    private String sourceStoreStatus ;
    /**
     * Both date keys are longs, so values wider than an int survive. Like the other primitives,
     * they read as 0 when their key is absent.
     */
    @SerializedName("effDateSkey")
    private long effDateSkey ;
    @SerializedName("endDateSkey")
    private long endDateSkey ;
    @SerializedName("destStoreLastUser")
    private String destStoreLastUser ;
    @SerializedName("sourceStoreLastUser")
    private String sourceStoreLastUser ;
    @SerializedName("empComment")
    private String empComment ;
    @SerializedName("destStoreComment")
    private String destStoreComment ;
    @SerializedName("sourceStoreComment")
    private String sourceStoreComment ;
    /**
     * The update times are longs that default to 0 when absent, while the last-user and comment
     * strings default to null.
     */
    @SerializedName("destStoreLastUpdateTime")
    private long destStoreLastUpdateTime ;
    @SerializedName("sourceStoreLastUpdateTime")
    private long sourceStoreLastUpdateTime ;

    public int getRequestNo() {
        return requestNo;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getMappingNo() {
        return mappingNo;
    }

    public String getDestStoreStatus() {
        return destStoreStatus;
    }

    public String getSourceStoreStatus() {
        return sourceStoreStatus;
    }

    public long getEffDateSkey() {
        return effDateSkey;
    }

    public long getEndDateSkey() {
        return endDateSkey;
    }

    public String getDestStoreLastUser() {
        return destStoreLastUser;
    }

    public String getSourceStoreLastUser() {
        return sourceStoreLastUser;
    }

    public String getEmpComment() {
        return empComment;
    }

    public String getDestStoreComment() {
        return destStoreComment;
    }

    public String getSourceStoreComment() {
        return sourceStoreComment;
    }

    public long getDestStoreLastUpdateTime() {
        return destStoreLastUpdateTime;
    }

    public long getSourceStoreLastUpdateTime() {
        return sourceStoreLastUpdateTime;
    }

    /**
     * Each setter only assigns its argument, with no range, null or consistency check against the
     * other fields.
     */
    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setMappingNo(int mappingNo) {
        this.mappingNo = mappingNo;
    }

    public void setDestStoreStatus(String destStoreStatus) {
        this.destStoreStatus = destStoreStatus;
    }

    public void setSourceStoreStatus(String sourceStoreStatus) {
        this.sourceStoreStatus = sourceStoreStatus;
    }

    public void setEffDateSkey(long effDateSkey) {
        this.effDateSkey = effDateSkey;
    }

    public void setEndDateSkey(long endDateSkey) {
        this.endDateSkey = endDateSkey;
    }

    public void setDestStoreLastUser(String destStoreLastUser) {
        this.destStoreLastUser = destStoreLastUser;
    }

    public void setSourceStoreLastUser(String sourceStoreLastUser) {
        this.sourceStoreLastUser = sourceStoreLastUser;
    }

    public void setEmpComment(String empComment) {
        this.empComment = empComment;
    }

    public void setDestStoreComment(String destStoreComment) {
        this.destStoreComment = destStoreComment;
    }

    public void setSourceStoreComment(String sourceStoreComment) {
        this.sourceStoreComment = sourceStoreComment;
    }

    public void setDestStoreLastUpdateTime(long destStoreLastUpdateTime) {
        this.destStoreLastUpdateTime = destStoreLastUpdateTime;
    }

    public void setSourceStoreLastUpdateTime(long sourceStoreLastUpdateTime) {
        this.sourceStoreLastUpdateTime = sourceStoreLastUpdateTime;
    }
}
