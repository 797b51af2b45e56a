package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A code and the text shown for it, such as a state code and its name.
 */
public class ESSCodeValueData implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("value")
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
