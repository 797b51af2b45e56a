/*
 * Holds one profile entry that Gson reads from the keys named in each @SerializedName. Nullable
 * properties stay null when their key is absent, and the two Int properties stay at 0. ownerId is
 * private and is reached only through the accessor pair at the end.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSUserProfileListDAO : Serializable {

    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("deptId")
    var deptId: String? = null

    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Any? = null

    @SerializedName("lastUser")
    var lastUser: Any? = null

    @SerializedName("ownerId")
    private var ownerId: Long? = null

    @SerializedName("profileGroup")
    var profileGroup: String? = null

    @SerializedName("profileId")
    var profileId: String? = null

    /**
     * A missing key leaves 0, which cannot be told apart from an explicit zero; the same holds for
     * seqNo.
     */
    @SerializedName("profileLevel")
    var profileLevel: Int = 0

    @SerializedName("profileName")
    var profileName: String? = null


    @SerializedName("purposeFlg")
    var purposeFlg: Any? = null

    @SerializedName("seqNo")
    var seqNo: Int = 0

    @SerializedName("switchable")
    var switchable: String? = null

    @SerializedName("switchableProfiles")
    var switchableProfiles: Any? = null

    // Throws when the owner id was never set or deserialized
    fun getOwnerId(): Long = ownerId!!

    /**
     * Takes a non-null Long, so this method cannot clear the id back to null; Gson writes the
     * field directly and does not call it.
     */
    fun setOwnerId(ownerId: Long) {
        this.ownerId = ownerId
    }
}
