/*
 * Request body holding the list of preferred store ids. With Gson's default settings, a null list
 * is left out of the JSON rather than sent as null.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ESSStorePreferencePostObject {
    
    @SerializedName("preferredStoreList")
    List<String> preferredStoreList;

    public List<String> getPreferredStoreList() {
        return preferredStoreList;
    }

    public void setPreferredStoreList(List<String> preferredStoreList) {
        this.preferredStoreList = preferredStoreList;
    }
}
