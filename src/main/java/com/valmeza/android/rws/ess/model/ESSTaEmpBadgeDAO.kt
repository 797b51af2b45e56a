/*
 * Models a badge record read by Gson through @SerializedName keys. String fields stay null when
 * their key is missing, while effectiveDate, endDate and personId are Int and default to 0, so an
 * absent value reads the same as a real zero.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSTaEmpBadgeDAO : Serializable {

    @SerializedName("badgeId")
    var badgeId: String? = null
    @SerializedName("clientId")
    var clientId: String? = null
    @SerializedName("effectiveDate")
    var effectiveDate: Int = 0
    @SerializedName("endDate")
    var endDate: Int = 0
    @SerializedName("badgeType")
    var badgeType: String? = null
    @SerializedName("lastUser")
    var lastUser: String? = null
    @SerializedName("ownerId")
    var ownerId: String? = null
    @SerializedName("personId")
    var personId: Int = 0
    @SerializedName("status")
    var status: String? = null
    @SerializedName("unitId")
    var unitId: String? = null


}
