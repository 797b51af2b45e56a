/*
 * Request or response body carrying an award type and a person id as ints, mapped to the awardType
 * and personId JSON keys. Both are primitives, so an omitted key reads back as 0.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;
import com.valmeza.android.commons.CommonUtils;

import java.io.Serializable;

public class ESSCertificationObject extends ESSRequestResponse implements Serializable {

    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    @SerializedName("awardType")
    private int awardType;
    @SerializedName("personId")
    private int personId;

    public int getAwardType() {
        return awardType;
    }

    public int getPersonId() {
        return personId;
    }


    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

}
