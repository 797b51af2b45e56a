/*
 * Holds one activity code record deserialized by Gson, with each field matched to its JSON key
 * through @SerializedName. Every field is a nullable string that stays null when its key is
 * absent.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSActivityCodesDAO : Serializable {
    @SerializedName("activityCode")
    var activityCode: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("unitId")
    var unitId: String? = null

    @SerializedName("unitMapType")
    var unitMapType: String? = null


    @SerializedName("deptId")
    var deptId: String? = null

    @SerializedName("deptMapType")
    var deptMapType: String? = null

    @SerializedName("status")
    var status: String? = null


}
