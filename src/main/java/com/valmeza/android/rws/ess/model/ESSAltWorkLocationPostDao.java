/*
 * Holds the body of an alternative work location request: the person, the request number, a share
 * group description and a list of per-unit detail entries, with Gson keys matching field names.
 * The detail entries use the nested ESSShareRequestDetails class, which is static so it can be
 * created and deserialized without an outer instance. Both classes are Serializable, which Java
 * serialization needs for the outer object and for every element of its list.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ESSAltWorkLocationPostDao implements Serializable{

    @SerializedName("personId")
    private int personId;

    @SerializedName("requestNo")
    private int requestNo;

    @SerializedName("shareGroupDesc")
    private String shareGroupDesc;

    /**
     * Declared as the List interface, so Gson picks the concrete list type when reading. The
     * getter and setter pass the same reference through without copying.
     */
    @SerializedName("shareRequestDetails")
    private List<ESSShareRequestDetails> shareRequestDetails;

    public int getPersonId() {
        return personId;
    }

    public int getRequestNo() {
        return requestNo;
    }

    public String getShareGroupDesc() {
        return shareGroupDesc;
    }

    public List<ESSShareRequestDetails> getShareRequestDetails() {
        return shareRequestDetails;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setRequestNo(int requestNo) {
        this.requestNo = requestNo;
    }

    public void setShareGroupDesc(String shareGroupDesc) {
        this.shareGroupDesc = shareGroupDesc;
    }

    public void setShareRequestDetails(List<ESSShareRequestDetails> shareRequestDetails) {
        this.shareRequestDetails = shareRequestDetails;
    }

    public static class ESSShareRequestDetails implements Serializable{
        @SerializedName("destStoreStatus")
        private String destStoreStatus;

        /**
         * The start and end keys are Strings, so no date parsing or ordering check happens here;
         * comparing them is left to callers.
         */
        @SerializedName("effDateSkey")
        private String effDateSkey;

        @SerializedName("empComment")
        private String empComment;

        @SerializedName("endDateSkey")
        private String endDateSkey;

        /**
         * Source and destination statuses are separate free-text fields, and no link between them
         * is enforced.
         */
        @SerializedName("sourceStoreStatus")
        private String sourceStoreStatus;

        @SerializedName("unitId")
        private String unitId;

        public String getDestStoreStatus() {
            return destStoreStatus;
        }

        public String getEffDateSkey() {
            return effDateSkey;
        }

        public String getEmpComment() {
            return empComment;
        }

        public String getEndDateSkey() {
            return endDateSkey;
        }

        public String getSourceStoreStatus() {
            return sourceStoreStatus;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setDestStoreStatus(String destStoreStatus) {
            this.destStoreStatus = destStoreStatus;
        }

        public void setEffDateSkey(String effDateSkey) {
            this.effDateSkey = effDateSkey;
        }

        public void setEmpComment(String empComment) {
            this.empComment = empComment;
        }

        public void setEndDateSkey(String endDateSkey) {
            this.endDateSkey = endDateSkey;
        }

        public void setSourceStoreStatus(String sourceStoreStatus) {
            this.sourceStoreStatus = sourceStoreStatus;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

}
