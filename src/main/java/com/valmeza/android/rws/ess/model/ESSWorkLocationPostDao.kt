/*
 * Shapes a JSON object for Gson: requestNo, personId and shareGroupDesc sit at the top level, and
 * shareRequestDetails holds an array with one nested ShareRequestPOstDao object per unit entry.
 * The Int fields default to 0 and the rest default to null.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSWorkLocationPostDao : Serializable {

    @SerializedName("requestNo")
    var requestNo: Int = 0

    @SerializedName("personId")
    var personId: Int = 0

    @SerializedName("shareGroupDesc")
    var shareGroupDesc: String? = null

    /**
     * The JSON key is shareRequestDetails, not the property name, and the value is a list; if it
     * is left null, Gson's default settings drop the key.
     */
    @SerializedName("shareRequestDetails")
    var shareRequestDetailsMap: List<ShareRequestPOstDao>? = null

    /**
     * A nested class rather than an inner one, so each entry holds no reference to an outer
     * instance and can be built on its own.
     */
    class ShareRequestPOstDao : Serializable {

        @SerializedName("mappingNo")
        var mappingNo: Int = 0

        @SerializedName("unitId")
        var unitId: String? = null

        @SerializedName("unitName")
        var unitName: String? = null

        @SerializedName("sourceStoreStatus")
        var sourceStoreStatus: String? = null

        @SerializedName("destStoreStatus")
        var destStoreStatus: String? = null

        @SerializedName("endDateSkey")
        var endDateSkey: String? = null

        @SerializedName("effDateSkey")
        var effDateSkey: String? = null

        @SerializedName("empComment")
        var empComment: String? = null

    }
}
