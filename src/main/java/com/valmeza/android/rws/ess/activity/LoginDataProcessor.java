/*
 * Copies the fields of the login JSON response into the ESSGlobalData store, one key per field, so
 * later code can read them by key. handleLoginData calls storeLoginContext, which stores the raw
 * JSON, the user and unit values and the feature flags, and then calls storeLookupMaps, which ends
 * by calling storeCodeDescriptions. Optional fields pass through hasNonNullField first. Each store
 * method has its own try/catch: an exception is logged and skips the rest of that method,
 * including any nested call it has not yet reached. Objects and arrays are parsed with Gson into
 * model classes and stored with TypeTokens that keep their full generic types.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import app.collections.CollectionUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;
import com.valmeza.android.rws.ess.model.ESSActivityCodesDAO;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;
import com.valmeza.android.rws.ess.model.ESSPayCodesDAO;
import com.valmeza.android.rws.ess.model.ESSStaffGroupDAO;
import com.valmeza.android.rws.ess.model.ESSTaEmpBadgeDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.JsonConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginDataProcessor {

    /**
     * Evaluates to "$LoginDataProcessor$" and is used for every log call in this class.
     */
    private static final String LOG_TAG = "$" + LoginDataProcessor.class.getSimpleName() + "$";

    private ESSApplication application;

    public LoginDataProcessor(@NonNull Context context) {
        // Throws ClassCastException if the application context is not an ESSApplication.
        application = (ESSApplication) context.getApplicationContext();
    }

    /**
     * Store look-up maps.
     *
     * @param jsonResponse JSON response
     */
    private void storeLookupMaps(JsonObject jsonResponse) {
        // AppGlobals.isOffline becomes true only if every step below finishes without an
        // exception, and false when one is caught here; failures inside storeCodeDescriptions are
        // caught there and do not change it.
        try {
            Gson gson = new Gson();

            // Task Id vs Description
            if (hasNonNullField(jsonResponse, "taskIdVsDescriptionMap", jsonResponse.get("taskIdVsDescriptionMap").toString())) {
                // The value argument is built before hasNonNullField runs. A missing key makes
                // jsonResponse.get return null, its toString throws NullPointerException, and the
                // catch below skips this and every later map. A field that holds JSON null gives
                // the text "null" instead and is skipped by hasNonNullField.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
                }.getType(), "TASK_ID_VS_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("taskIdVsDescriptionMap")));
            }

            // Unit Contact Info Details
            if (hasNonNullField(jsonResponse, "unitContactInfoDetails", jsonResponse.get("unitContactInfoDetails").toString())) {
                // getAsJsonObject throws ClassCastException if the field is an array or a
                // primitive, and this ends the method the same way a missing key does.
                ESSGlobalData.getInstance().put(new TypeToken<ESSUnitContactInfoDetailsDAO>() {
                }.getType(), "UNIT_CONTACT_INFO_DETAILS", gson.fromJson(jsonResponse.getAsJsonObject("unitContactInfoDetails").toString(), ESSUnitContactInfoDetailsDAO.class));
            }

            // Certification Id vs Description
            if (hasNonNullField(jsonResponse, "certificationIdVsDescriptionMap", jsonResponse.get("certificationIdVsDescriptionMap").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
                }.getType(), "CERTIFICATION_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("certificationIdVsDescriptionMap")));
            }


            if (hasNonNullField(jsonResponse, "activityCodes", jsonResponse.get("activityCodes").toString())) {
                // The array is parsed to a list of ESSActivityCodesDAO, and CollectionUtil.indexBy
                // turns it into the map named by the outer token, using each element's
                // activityCode property.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, ESSActivityCodesDAO>>() {
                }.getType(), "ACTIVITY_CODES", CollectionUtil.indexBy(
                        gson.fromJson(
                                jsonResponse.getAsJsonArray("activityCodes").toString(),
                                new TypeToken<List<ESSActivityCodesDAO>>() {
                                }.getType()
                        ),
                        "activityCode"
                ));
            }

            if (hasNonNullField(jsonResponse, "staffGrpToDeptIdMap", jsonResponse.get("staffGrpToDeptIdMap").toString())) {
                // Stored with a HashMap token, while the task and certification maps above use a
                // Map token.
                ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
                }.getType(), "STAFF_GRP_DEPT_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("staffGrpToDeptIdMap")));
            }

            if (hasNonNullField(jsonResponse, "requestTypeMap", jsonResponse.get("requestTypeMap").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
                }.getType(), "REQUEST_TYPE_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("requestTypeMap")));
            }

            if (hasNonNullField(jsonResponse, "userProfileList", jsonResponse.get("userProfileList").toString())) {
                // Same list-to-map path as the activity codes, indexed by profileId.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, ESSUserProfileListDAO>>() {
                }.getType(), "USER_PROFILE_LIST", CollectionUtil.indexBy(
                        gson.fromJson(
                                jsonResponse.getAsJsonArray("userProfileList").toString(),
                                new TypeToken<List<ESSUserProfileListDAO>>() {
                                }.getType()
                        ),
                        "profileId"
                ));
            }

            if (hasNonNullField(jsonResponse, "taEmpBadge", jsonResponse.get("taEmpBadge").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<ESSTaEmpBadgeDAO>() {
                }.getType(), "TA_EMP_BADGE", gson.fromJson(
                        jsonResponse.getAsJsonObject("taEmpBadge").toString(),
                        ESSTaEmpBadgeDAO.class
                ));
            } else {
                // Only this field is removed when null or blank, so a badge stored by an earlier
                // login does not remain. Every other key keeps its earlier value when its field is
                // skipped.
                ESSGlobalData.getInstance().remove("TA_EMP_BADGE");
            }

            if (hasNonNullField(jsonResponse, "mobileWeeksCalendar", jsonResponse.get("mobileWeeksCalendar").toString())) {
                // parseMobileWeekCalendar is given the JSON array itself, not its text.
                ESSGlobalData.getInstance().put(new TypeToken<List<ESSMobileWeekCalendarDAO>>() {
                }.getType(), "MOBILE_WEEK_CALENDAR", ESSDataLookups.parseMobileWeekCalendar(jsonResponse.getAsJsonArray("mobileWeeksCalendar")));
            }

            if (hasNonNullField(jsonResponse, "weeksCalendar", jsonResponse.get("weeksCalendar").toString())) {
                // The raw JSON text of weeksCalendar is passed rather than a parsed element, and
                // parseWeekCalendarMap builds the map of week-calendar lists from it.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, List<ESSWeekCalendarData>>>() {
                }.getType(), "WEEK_CALENDAR", ESSDataLookups.parseWeekCalendarMap(jsonResponse.get("weeksCalendar").toString()));
            }

            if (hasNonNullField(jsonResponse, "payCategoryDescriptionMap", jsonResponse.get("payCategoryDescriptionMap").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
                }.getType(), "PAY_CATEGORY_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("payCategoryDescriptionMap")));
            }

            // Reached only if every map above was stored without an exception.
            storeCodeDescriptions(jsonResponse);
            // Set even when a map inside storeCodeDescriptions failed, because that method catches
            // its own exceptions and returns normally.
            AppGlobals.isOffline = true;

        } catch (Exception e) {
            // Maps stored before the failing step stay in ESSGlobalData. Only those after it are
            // missing.
            AppLog.error(LOG_TAG, e);
            AppGlobals.isOffline = false;
        }
    }

    /**
     * Store Login Context.
     *
     * @param jsonResponse JSON response
     */
    private void storeLoginContext(JsonObject jsonResponse) {
        try {
            Gson gson = new Gson();

            // The whole response is stored as its JSON string before any field is read, so it is
            // kept even when a later step throws.
            ESSGlobalData.getInstance().put(new TypeToken<String>() {
            }.getType(), "ESS_LOGIN_CONTEXT", jsonResponse.toString());

            // Both fields are required. If either is missing, get returns null and the call throws
            // NullPointerException; if it is JSON null, getAsString throws
            // UnsupportedOperationException. In both cases the catch below skips every later step,
            // including storeLookupMaps.
            ESSGlobalData.getInstance().setString("LOGGEDIN_USER_PROFILE_ID", jsonResponse.get("loggedInUserProfileId").getAsString());
            ESSGlobalData.getInstance().setString("UNIT_TIME_ZONE", jsonResponse.get("unitTimeZone").getAsString());

            // Optional objects follow the same hasNonNullField pattern as in storeLookupMaps,
            // including the throw on a missing key.
            if (hasNonNullField(jsonResponse, "associateBasicDetailsBO", jsonResponse.get("associateBasicDetailsBO").toString())) {
                // Associate Data
                ESSGlobalData.getInstance().put(new TypeToken<ESSAssociateDetailsDAO>() {
                }.getType(), "ASSOCIATE_DATA", gson.fromJson(jsonResponse.getAsJsonObject("associateBasicDetailsBO").toString(), ESSAssociateDetailsDAO.class));
            }

            if (hasNonNullField(jsonResponse, "empAttr2EmpAttrDetailsMap", jsonResponse.get("empAttr2EmpAttrDetailsMap").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<ESSEmpAttrDetailsMap>() {
                }.getType(), "EMP_ATTR_DETAILS_MAP", gson.fromJson(jsonResponse.getAsJsonObject("empAttr2EmpAttrDetailsMap").toString(), ESSEmpAttrDetailsMap.class));
            }

            if (hasNonNullField(jsonResponse, "productFeatures", jsonResponse.get("productFeatures").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
                }.getType(), "PRODUCT_FEATURES", JsonConverter.toMap(jsonResponse.getAsJsonObject("productFeatures")));
            }

            if (hasNonNullField(jsonResponse, "codesetIdVsValueVsDescriptionMap", jsonResponse.get("codesetIdVsValueVsDescriptionMap").toString())) {
                // Stored under a token for a map of maps, from each code-set id to its own
                // value-to-description map.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, Map<String, String>>>() {
                        }.getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP",
                        JsonConverter.toMap(jsonResponse.getAsJsonObject("codesetIdVsValueVsDescriptionMap")));
            }

            if (hasNonNullField(jsonResponse, "unitBasicDetailsBO", jsonResponse.get("unitBasicDetailsBO").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<ESSUnitBasicDetailsDAO>() {
                        }.getType(), "UNIT_BASIC_DETAILS",
                        gson.fromJson(jsonResponse.getAsJsonObject("unitBasicDetailsBO").toString(), ESSUnitBasicDetailsDAO.class));
            }

            if (hasNonNullField(jsonResponse, "staffGroups", jsonResponse.get("staffGroups").toString())) {
                // The staffGroups array is parsed to ESSStaffGroupDAO objects and indexed by
                // staffGroupId.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, ESSStaffGroupDAO>>() {
                        }.getType(), "STAFF_GROUPS",
                        CollectionUtil.indexBy(gson.fromJson(jsonResponse.getAsJsonArray("staffGroups").toString(),
                                new TypeToken<List<ESSStaffGroupDAO>>() {
                                }.getType()), "staffGroupId"));
            }

            if (hasNonNullField(jsonResponse, "departments", jsonResponse.get("departments").toString())) {
                // The departments array is parsed to ESSDepartmentDAO objects and indexed by
                // deptId.
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, ESSDepartmentDAO>>() {
                        }.getType(), "DEPARTMENTS",
                        CollectionUtil.indexBy(gson.fromJson(jsonResponse.getAsJsonArray("departments").toString(),
                                new TypeToken<List<ESSDepartmentDAO>>() {
                                }.getType()), "deptId"));
            }

            if (hasNonNullField(jsonResponse, "geoFenceMenuOptions", jsonResponse.get("geoFenceMenuOptions").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
                        }.getType(), "GEO_FENCE_OPTIONS",
                        JsonConverter.toMap(jsonResponse.getAsJsonObject("geoFenceMenuOptions")));
            }

            if (hasNonNullField(jsonResponse, "unitAttrMap", jsonResponse.get("unitAttrMap").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
                        }.getType(), "UNIT_ATTR_MAP",
                        JsonConverter.toMap(jsonResponse.getAsJsonObject("unitAttrMap")));
            }

            if (hasNonNullField(jsonResponse, "uicMap", jsonResponse.get("uicMap").toString())) {
                ESSGlobalData.getInstance().put(new TypeToken<ESSUicDao>() {
                        }.getType(), "UIC_MAP",
                        gson.fromJson(jsonResponse.getAsJsonObject("uicMap").toString(), ESSUicDao.class));
            }

            // PRODUCT_FEATURES is read back by key, so the flags use the map stored above, or
            // whatever getGlobalMap returns when productFeatures was skipped. A null map here
            // throws NullPointerException and skips everything after it, storeLookupMaps included.
            Map<?, ?> productFeaturesMap = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

            // RTA related feature flags
            ESSGlobalData.getInstance().setBoolean("IS_RTA_INTEGRATION", "Y".equals(productFeaturesMap.get("RTA_INTEGRATION")));
            // Each flag is true only for the exact string "Y". The values "y" and "true", and a
            // missing feature, all give false.
            ESSGlobalData.getInstance().setBoolean("HAS_TWO_STEP_APPROVAL", "Y".equals(productFeaturesMap.get("ENABLE_TWO_STEP_APPROVAL_SHARE")));

            // has is also true for a field set to JSON null, and getAsInt then throws, which skips
            // MAX_ORG_LEVEL and storeLookupMaps. A number such as 2 is stored as it is.
            if (jsonResponse.has("weekStart")) {
                ESSGlobalData.getInstance().setInt("WEEK_START", jsonResponse.get("weekStart").getAsInt());
            } else {
                // WEEK_START is written on every run, so a response without weekStart resets it to
                // 1 rather than keeping an earlier value.
                ESSGlobalData.getInstance().setInt("WEEK_START", 1);
            }

            // There is no default here: when maxOrgLevel is absent, any value stored by an earlier
            // run stays.
            if (jsonResponse.has("maxOrgLevel")) {
                ESSGlobalData.getInstance().setInt("MAX_ORG_LEVEL", jsonResponse.get("maxOrgLevel").getAsInt());
            }

            // Called last, so the lookup maps are stored only after every login-context step has
            // succeeded. Its own exceptions are caught inside it and never reach the catch below.
            storeLookupMaps(jsonResponse);
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Storing codes and descriptions as part of login maps.
     *
     * @param jsonResponse JSON response
     */
    private void storeCodeDescriptions(JsonObject jsonResponse) {
        // The first failing field, such as a missing key whose get(...).toString() throws, skips
        // the remaining description maps, but the exception does not reach storeLookupMaps.
        try{
        Gson gson = new Gson();

        if (hasNonNullField(jsonResponse, "payCodes", jsonResponse.get("payCodes").toString())) {
            // The payCodes array is parsed to ESSPayCodesDAO objects and indexed by each element's
            // payCode.
            ESSGlobalData.getInstance().put(new TypeToken<Map<String, ESSPayCodesDAO>>() {
            }.getType(), "PAY_CODES", CollectionUtil.indexBy(
                    gson.fromJson(
                            jsonResponse.getAsJsonArray("payCodes").toString(),
                            new TypeToken<List<ESSPayCodesDAO>>() {
                            }.getType()
                    ),
                    "payCode"
            ));
        }

        if (hasNonNullField(jsonResponse, "profileIdVsProfileNameMap", jsonResponse.get("profileIdVsProfileNameMap").toString())) {
            // Every field from here on is a plain string-to-string map, converted by
            // JsonConverter.toMap and stored with a HashMap token.
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "PROFILE_ID_NAME_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("profileIdVsProfileNameMap")));
        }

        if (hasNonNullField(jsonResponse, "payTypeDescriptionMap", jsonResponse.get("payTypeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "PAY_TYPE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("payTypeDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "earnCodeDescriptionMap", jsonResponse.get("earnCodeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "EARN_CODE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("earnCodeDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "jobCodesDescriptionMap", jsonResponse.get("jobCodesDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "JOB_CODE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("jobCodesDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "errorCodeDescriptionMap", jsonResponse.get("errorCodeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "ERROR_CODE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("errorCodeDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "transactionTypeDescriptionMap", jsonResponse.get("transactionTypeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "TRANSACTION_TYPE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("transactionTypeDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "punchReasonCodeDescriptionMap", jsonResponse.get("punchReasonCodeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "PUNCH_REASON_CODE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("punchReasonCodeDescriptionMap")));
        }


        if (hasNonNullField(jsonResponse, "specialPayReasonCodeDescriptionMap", jsonResponse.get("specialPayReasonCodeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "SPL_PAY_REASON_CODE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("specialPayReasonCodeDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "reviewWarningReasonCodeDescriptionMap", jsonResponse.get("reviewWarningReasonCodeDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "REVIEW_WARNING_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("reviewWarningReasonCodeDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "warnReviewStatusDescriptionMap", jsonResponse.get("warnReviewStatusDescriptionMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "WARN_REVIEW_STATUS_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("warnReviewStatusDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "timecardWarnReviewStatusDescriptionMap", jsonResponse.get("timecardWarnReviewStatusDescriptionMap").toString())) {
            // The timecard status and audit maps go under keys with a TC_ prefix, separate from
            // the general warning maps above.
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "TC_WARN_REVIEW_STATUS_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("timecardWarnReviewStatusDescriptionMap")));
        }

        if (hasNonNullField(jsonResponse, "timecardAuditActionDescMap", jsonResponse.get("timecardAuditActionDescMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "TC_AUDIT_ACTION_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("timecardAuditActionDescMap")));
        }

        if (hasNonNullField(jsonResponse, "timecardAuditSourceDescMap", jsonResponse.get("timecardAuditSourceDescMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "TC_AUDIT_SOURCE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("timecardAuditSourceDescMap")));
        }

        if (hasNonNullField(jsonResponse, "timecardAuditTypeDescMap", jsonResponse.get("timecardAuditTypeDescMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "TC_AUDIT_TYPE_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("timecardAuditTypeDescMap")));
        }

        if (hasNonNullField(jsonResponse, "timecardAuditReviewStatusDescMap", jsonResponse.get("timecardAuditReviewStatusDescMap").toString())) {
            ESSGlobalData.getInstance().put(new TypeToken<HashMap<String, String>>() {
            }.getType(), "TC_AUDIT_REVIEW_STATUS_DESC_MAP", JsonConverter.toMap(jsonResponse.getAsJsonObject("timecardAuditReviewStatusDescMap")));
        }
        }
         catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Handler to store login responses
     *
     * @param jsonResponse JSON response
     */
    public void handleLoginData(JsonObject jsonResponse) {
        // Public entry point. It returns nothing and throws nothing, so callers can see success
        // only through the values in ESSGlobalData and AppGlobals.isOffline.
        try {
            storeLoginContext(jsonResponse);
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Returns true only when the field exists, the caller's value string is not blank according to
     * CommonUtils.isBlank, and the field's JSON text is not "null". For example, {"a": null} gives
     * false for "a" and {"a": {"x": "1"}} gives true. Any exception is logged and gives false.
     */
    private boolean hasNonNullField(JsonObject json, String fieldName, String  value) {
        try {
            // The caller computes value from the same field before this runs, so for a missing
            // field the throw happens at the call site and never reaches this has check.
            if (json.has(fieldName) && !CommonUtils.isBlank(value) && !"null".equals(json.get(fieldName).toString())) {
                return true;
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }

        return false;
    }
}
