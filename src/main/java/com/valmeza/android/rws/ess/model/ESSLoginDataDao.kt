/*
 * Carries a login response mapped by Gson through @SerializedName keys. Every field is a nullable
 * string that remains null when the JSON omits it.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSLoginDataDao : Serializable {

    @SerializedName("localeCode")
    var localeCode: String? = null

    @SerializedName("expiresOn")
    var expiresOn: String? = null

    @SerializedName("authToken")
    var authToken: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: String? = null

}
