/*
 * Holds a unit's address and contact details as parsed by Gson through @SerializedName keys. Most
 * fields are nullable strings that remain null when their key is absent.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSUnitContactInfoDetailsDAO : Serializable{

    @SerializedName("stateCode")
    var stateCode:String? = null

    @SerializedName("location")
    var location:String? = null

    @SerializedName("city")
    var city:String? = null

    @SerializedName("street")
    var street:String? = null

    @SerializedName("jobTitle")
    var jobTitle:String? = null

    @SerializedName("unitCompleteAddress")
    var unitCompleteAddress:String? = null

    @SerializedName("countryCode")
    var countryCode:String? = null

    /**
     * faxNo is a non-null Int starting at 0, so an absent fax number reads as 0 rather than null,
     * unlike telNo, which is a string.
     */
    @SerializedName("faxNo")
    var faxNo:Int = 0

    @SerializedName("zipCode")
    var zipCode:String? = null

    @SerializedName("contactPerson")
    var contactPerson:String? = null

    @SerializedName("unitId")
    var unitId:String? = null

    @SerializedName("telNo")
    var telNo:String? = null

    @SerializedName("emailId")
    var emailId:String? = null

    @SerializedName("userFld2")
    var userFld2:String? = null

    /**
     * userFld3 is a Float defaulting to 0.0, unlike userFld1 and userFld2, which are nullable
     * strings.
     */
    @SerializedName("userFld3")
    var userFld3:Float = 0.toFloat()

    @SerializedName("county")
    var county:String? = null

    @SerializedName("userFld1")
    var userFld1:String? = null

    @SerializedName("unitName")
    var unitName:String? = null

    @SerializedName("unitSkey")
    var unitSkey:String? = null

}
