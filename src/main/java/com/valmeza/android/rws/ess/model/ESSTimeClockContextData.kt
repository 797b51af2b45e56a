/*
 * Extends ESSResponseData with time clock context parsed by Gson. It adds lists of activity codes,
 * departments and transaction ids, plus string-keyed maps for clock UI options and product
 * features, each left null when absent.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ESSTimeClockContextData :ESSResponseData(),Serializable {

    @SerializedName("activityCodes")
    var activtyCodeDataList: ArrayList<ESSActivtyCodeData>? = null

    @SerializedName("departments")
    var departmentList: ArrayList<ESSDepartmentDAO>? = null

    @SerializedName("uicMap")
    var clockUIOptionsMap: Map<String, ESSTimeClockUicDao>? = null

    @SerializedName("productFeatures")
    var productFeatures: HashMap<String, String>? = null

    @SerializedName("txnIds")
    var txnIdArray: ArrayList<Int>? = null

}
