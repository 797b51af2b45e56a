/*
 * Holds a flat set of Boolean flags that Gson maps to and from one JSON object, with one property
 * per key named in its SerializedName annotation. Every flag starts false, so a freshly built
 * instance serializes with all keys false until a caller sets some to true. Implementing
 * Serializable also lets an instance be passed wherever Java serialization is used.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The class has no primary-constructor parameters, so Gson can call its no-argument constructor,
 * and any key missing from incoming JSON keeps its false default.
 */
class EssSetupDataFilterDao : Serializable {
    /**
     * Gson reads and writes the annotation string, not the property name, so renaming a property
     * keeps the same JSON key unless the annotation changes too.
     */
    @SerializedName("dayStartTime")
    var dayStartTime: Boolean = false

    @SerializedName("currencyFormat")
    var currencyFormat: Boolean = false

    @SerializedName("dateFormat")
    var dateFormat: Boolean = false

    @SerializedName("dateTimeFormat")
    var dateTimeFormat: Boolean = false

    @SerializedName("maxOrgLevel")
    var maxOrgLevel: Boolean = false

    @SerializedName("fetchUnitBasicDetailsBO")
    var fetchUnitBasicDetailsBO: Boolean = false

    @SerializedName("fetchTaEmpBadge")
    var fetchTaEmpBadge: Boolean = false

    @SerializedName("fetchAssociateBasicDetailsBO")
    var fetchAssociateBasicDetailsBO: Boolean = false

    @SerializedName("fetchAssociateCntractHrsDetails")
    var fetchAssociateCntractHrsDetails: Boolean = false

    @SerializedName("fetchCertificationIdVsDescriptionMap")
    var fetchCertificationIdVsDescriptionMap: Boolean = false

    @SerializedName("fetchUnitContactInfoDetails")
    var fetchUnitContactInfoDetails: Boolean = false

    @SerializedName("fetchWeekCalendar")
    var fetchWeekCalendar: Boolean = false

    @SerializedName("fetchMobileWeeksCalendar")
    var fetchMobileWeeksCalendar: Boolean = false

    @SerializedName("fetchRTADetails")
    var fetchRTADetails: Boolean = false

    @SerializedName("fetchDepartments")
    var fetchDepartments: Boolean = false

    @SerializedName("fetchResourceControlList")
    var fetchResourceControlList: Boolean = false

    @SerializedName("fetchTaskIdVsDescriptionMap")
    var fetchTaskIdVsDescriptionMap: Boolean = false

    @SerializedName("fetchRequestTypeMap")
    var fetchRequestTypeMap: Boolean = false

    @SerializedName("fetchStaffGroups")
    var fetchStaffGroups: Boolean = false

    @SerializedName("fetchStaffGrpToDeptIdMap")
    var fetchStaffGrpToDeptIdMap: Boolean = false

    @SerializedName("fetchUserProfileList")
    var fetchUserProfileList: Boolean = false

    @SerializedName("fetchProfileIdVsProfileNameMap")
    var fetchProfileIdVsProfileNameMap: Boolean = false

    @SerializedName("fetchUnitAttrMap")
    var fetchUnitAttrMap: Boolean = false

    @SerializedName("fetchUicMap")
    var fetchUicMap: Boolean = false

    @SerializedName("fetchCodesetIdVsValueVsDescriptionMap")
    var fetchCodesetIdVsValueVsDescriptionMap: Boolean = false

    @SerializedName("fetchRwsCurrency")
    var fetchRwsCurrency: Boolean = false

    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Boolean = false

    @SerializedName("loginWarningMsg")
    var loginWarningMsg: Boolean = false

    @SerializedName("loggedInUserProfileId")
    var loggedInUserProfileId: Boolean = false

    @SerializedName("unitTimeZone")
    var unitTimeZone: Boolean = false

    @SerializedName("fetchProductFeatures")
    var fetchProductFeatures: Boolean = false

    @SerializedName("timesheetCodesMap")
    var timesheetCodesMap: Boolean = false

    @SerializedName("weeksCalendar")
    var weeksCalendar: Boolean = false

    @SerializedName("timeSheetTypes")
    var timeSheetTypes: Boolean = false

    @SerializedName("fetchGeoFenceMenuOptions")
    var fetchGeoFenceMenuOptions: Boolean = false

    /**
     * Gson writes a false value instead of leaving it out, because by default it skips only nulls.
     * A receiver therefore sees all of these keys in every serialized instance, whatever their
     * values.
     */
    @SerializedName("weekStart")
    var weekStart: Boolean = false
}
