/*
 * Gson-mapped store entry. storeId and storeName bind to JSON keys of the same names, and each
 * stays null when its key is absent.
 */
package com.valmeza.android.rws.ess.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store in the store picker, by id and name.
 */
public class ESSStoreData implements Serializable {

    @SerializedName("storeId")
    private String storeId;
    @SerializedName("storeName")
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * The setters let code build entries by hand as well as from parsed JSON.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
