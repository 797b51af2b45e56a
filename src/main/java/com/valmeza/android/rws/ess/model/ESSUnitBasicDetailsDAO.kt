/*
 * Describes a unit mapped by Gson via @SerializedName, holding its own id and name alongside the
 * parent and reference unit ids and names, category and level. String fields remain null when a
 * key is missing, while unitSkey and unitOrgLevel are Int and default to 0.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSUnitBasicDetailsDAO : Serializable {

    @SerializedName("referenceUnitId")
    var referenceUnitId: String? = null

    @SerializedName("parentUnitName")
    var parentUnitName: String? = null

    @SerializedName("unitCategory")
    var unitCategory: String? = null

    @SerializedName("unitSkey")
    var unitSkey: Int = 0

    @SerializedName("unitOrgLevel")
    var unitOrgLevel: Int = 0

    @SerializedName("unitId")
    var unitId: String? = null

    @SerializedName("unitCategoryDescription")
    var unitCategoryDescription: String? = null

    @SerializedName("unitName")
    var unitName: String? = null

    @SerializedName("parentUnitId")
    var parentUnitId: String? = null

    @SerializedName("unitLevel")
    var unitLevel: String? = null

    @SerializedName("referenceUnitName")
    var referenceUnitName: String? = null
}
