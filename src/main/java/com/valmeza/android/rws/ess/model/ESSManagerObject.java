package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The associate's manager in the profile, shown by user name.
 */
public class ESSManagerObject implements Serializable {

    @SerializedName("userName")
    private String userName;

    public String getUserName() {
        return userName;
    }
}
