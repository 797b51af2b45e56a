/*
 * Holds one swap record: a shift id, a shift sequence number, a person id, a unit id and two check
 * flags, each bound by Gson to the JSON key in its annotation. The accessors only read or
 * overwrite a field, and nothing checks or links the values.
 */
package com.valmeza.android.rws.ess.tablet.schedule.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ESSSwapDao implements Serializable {

    /**
     * The annotation, not the field name, sets the JSON key, so renaming a field is harmless but
     * editing its string breaks reading and writing that value.
     */
    @SerializedName("genShiftId")
    private int genShiftId;
    @SerializedName("shiftSeqNo")
    private int shiftSeqNo;
    @SerializedName("loggedInPersonId")
    private int loggedInPersonId;
    @SerializedName("unitId")
    private String unitId;
    /**
     * A missing JSON key leaves these flags false and the ints above 0, so an absent value looks
     * the same as an explicit false or 0.
     */
    @SerializedName("checkDeptCompatibility")
    private boolean checkDeptCompatibility;
    @SerializedName("checkTaskEligibility")
    private boolean checkTaskEligibility;

    public boolean isCheckDeptCompatibility() {
        return checkDeptCompatibility;
    }

    public boolean isCheckTaskEligibility() {
        return checkTaskEligibility;
    }

    public int getGenShiftId() {
        return genShiftId;
    }

    public int getLoggedInPersonId() {
        return loggedInPersonId;
    }

    public int getShiftSeqNo() {
        return shiftSeqNo;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setCheckDeptCompatibility(boolean checkDeptCompatibility) {
        this.checkDeptCompatibility = checkDeptCompatibility;
    }

    public void setCheckTaskEligibility(boolean checkTaskEligibility) {
        this.checkTaskEligibility = checkTaskEligibility;
    }

    public void setGenShiftId(int genShiftId) {
        this.genShiftId = genShiftId;
    }

    public void setLoggedInPersonId(int loggedInPersonId) {
        this.loggedInPersonId = loggedInPersonId;
    }

    public void setShiftSeqNo(int shiftSeqNo) {
        this.shiftSeqNo = shiftSeqNo;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
