/*
 * Holds one contact-information update as nullable properties that Gson maps to and from JSON
 * through the @SerializedName keys, and each key here matches its property name. Two groups of
 * properties, prefixed ec1 and ec2, repeat the same suffixes: name, relationship, street lines,
 * city, state, zip, country and the phone and pager fields. Every property starts as null, so a
 * key missing from the incoming JSON stays null. With Gson's default settings, null properties are
 * left out when the object is written back to JSON.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSUpdateContactInfoDao : Serializable {


    @SerializedName("altEmailId")
    var altEmailId: String? = null

    @SerializedName("altPhone")
    var altPhone: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("commPref")
    var commPref: String? = null

    @SerializedName("countryCd")
    var countryCd: String? = null

    /**
     * First property of the ec1 group; each of its suffixes has a matching property in the ec2
     * group that starts at ec2AltPhone.
     */
    @SerializedName("ec1AltPhone")
    var ec1AltPhone: String? = null

    @SerializedName("ec1City")
    var ec1City: String? = null

    @SerializedName("ec1CountryCd")
    var ec1CountryCd: String? = null

    @SerializedName("ec1MobilePhone")
    var ec1MobilePhone: String? = null

    @SerializedName("ec1Name")
    var ec1Name: String? = null

    /**
     * Typed Any? rather than String?, so Gson accepts whatever JSON value arrives here: a string
     * stays a String, a number becomes a Double and an object becomes a map, and callers must
     * check the runtime type before using it.
     */
    @SerializedName("ec1Pager")
    var ec1Pager: Any? = null

    @SerializedName("ec1Relationship")
    var ec1Relationship: String? = null

    @SerializedName("ec1StateCd")
    var ec1StateCd: String? = null

    @SerializedName("ec1StreetAdrs1")
    var ec1StreetAdrs1: String? = null

    @SerializedName("ec1StreetAdrs2")
    var ec1StreetAdrs2: String? = null

    @SerializedName("ec1WorkPhone")
    var ec1WorkPhone: String? = null

    @SerializedName("ec1ZipCd")
    var ec1ZipCd: String? = null

    @SerializedName("ec2AltPhone")
    var ec2AltPhone: String? = null

    @SerializedName("ec2City")
    var ec2City: String? = null

    @SerializedName("ec2CountryCd")
    var ec2CountryCd: String? = null

    @SerializedName("ec2MobilePhone")
    var ec2MobilePhone: String? = null

    @SerializedName("ec2Name")
    var ec2Name: String? = null

    /**
     * Typed Any? like ec1Pager, so the same runtime type check applies.
     */
    @SerializedName("ec2Pager")
    var ec2Pager: Any? = null

    @SerializedName("ec2Relationship")
    var ec2Relationship: String? = null

    @SerializedName("ec2StateCd")
    var ec2StateCd: String? = null

    @SerializedName("ec2StreetAdrs1")
    var ec2StreetAdrs1: String? = null

    @SerializedName("ec2StreetAdrs2")
    var ec2StreetAdrs2: String? = null

    @SerializedName("ec2WorkPhone")
    var ec2WorkPhone: String? = null

    @SerializedName("ec2ZipCd")
    var ec2ZipCd: String? = null

    @SerializedName("emailId")
    var emailId: String? = null

    @SerializedName("homePhone")
    var homePhone: String? = null

    @SerializedName("imId")
    var imId: String? = null

    @SerializedName("mobileCarrier")
    var mobileCarrier: String? = null

    @SerializedName("mobilePhone")
    var mobilePhone: String? = null


    /**
     * Also typed Any?, unlike the other phone fields of the main contact.
     */
    @SerializedName("pager")
    var pager: Any? = null

    /**
     * Held as a String here, while ESSWorkLocationPostDao carries personId as an Int, so a value
     * moved between the two needs converting.
     */
    @SerializedName("personId")
    var personId: String? = null

    @SerializedName("stateCd")
    var stateCd: String? = null

    @SerializedName("streetAdrs1")
    var streetAdrs1: String? = null

    @SerializedName("streetAdrs2")
    var streetAdrs2: String? = null

    @SerializedName("workPhone")
    var workPhone: String? = null

    @SerializedName("zipCd")
    var zipCd: String? = null

}
