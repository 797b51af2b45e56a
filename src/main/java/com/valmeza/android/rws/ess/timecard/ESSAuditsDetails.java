/*
 * Shows the details of one timecard change audit passed in the launching intent. When the audit
 * belongs to a punch, it also shows that punch's type, date, time, location, department, activity
 * and pay code. onCreate binds the text views, reads the audit and an optional unit id to name map
 * from the extras, then calls loadAuditDetails. loadAuditDetails turns codes into text through
 * global description maps from ESSDataLookups, formats times with a 12-hour or 24-hour pattern
 * chosen from app properties, and finds the matching punch in TimecardTabsFragment's static
 * timecard data. The audit fields and several punch fields sit in their own try blocks, so a
 * failure there is logged and the remaining fields are still filled.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.timecard.model.SpecialPay;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;
import com.valmeza.android.commons.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Screen-Description This activity is used to display the details of
 *                     timecard audits.
 */
public class ESSAuditsDetails extends BaseActivity {
    private static final String TAG = "$" + ESSAuditsDetails.class.getSimpleName() + "$";
    private TextView actionDescription, newValueDescription, oldValueDescription, amountLabel,
            amountValue, reasonDescription, typeDescription, sourceDescription, byDescription, onDescription,
            typeDetails, dateDetails, timeDetails, locationDetails, departmentDetails, activityDetails, emptyDetails, payCodeDetails;
    /**
     * The unit id to name map from the intent extras; when it stays null, locations use the
     * current unit's name.
     */
    private Map<String, String> unitIdNames;
    /**
     * The audit being shown, read once in onCreate from the auditsData extra.
     */
    private ChangeAudit auditDataObj;
    private LinearLayout detailsLayout, timecardLayout;

    /**
     * Set all the Audits Details to their respected views.
     */
    public void loadAuditDetails() {
        Map<String, String> payCodeAuditDescMap, errorAuditCodeDescMap, tcTransTypeDescMap,
                punchReasonCodeDescMap, tcAuditActionsDescMap, profileIdNameMap;
        // Starts as an empty Punch and is replaced only when a matching punch is found;
        // isPunchAudit records whether that happened.
        Punch selectedPunch = new Punch();
        String department, location, string12hrFormat = "hh:mm a",
                get24HourFormat = "HH:mm";
        try {
            // Only the property value "Y" selects 24-hour times; any other or missing value gives
            // the 12-hour AM/PM patterns.
            boolean show24hrFormatflag = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
            ESSApplication app = (ESSApplication) getApplicationContext();
            boolean isPunchAudit = false;
            // Only its unit name is used, as the location fallback.
            ESSUnitBasicDetailsDAO unitbasicDetails = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(
                    new UnitBasicDetailsTypeToken2(this).getType(), "UNIT_BASIC_DETAILS");
            payCodeAuditDescMap = ESSDataLookups.getGlobalMap("EARN_CODE_DESC_MAP");
            errorAuditCodeDescMap = ESSDataLookups.getGlobalMap("ERROR_CODE_DESC_MAP");
            tcTransTypeDescMap = ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP");
            punchReasonCodeDescMap = ESSDataLookups.getGlobalMap("PUNCH_REASON_CODE_DESC_MAP");
            tcAuditActionsDescMap = ESSDataLookups.getGlobalMap("TC_AUDIT_ACTION_DESC_MAP");
            profileIdNameMap = ESSDataLookups.getGlobalMap("PROFILE_ID_NAME_MAP");
            try {
                String errorCode = "";
                int errCode = 0;

                // A non-zero error code takes precedence, and its description fills the type. For
                // example, error code 12 shows the error map's text for "12". With error code 0
                // and a non-blank start type, the transaction type description is shown instead,
                // and with neither the type is set to empty text.
                if (auditDataObj.getErrorCode() != errCode) {
                    errorCode = errorAuditCodeDescMap.get(String.valueOf(auditDataObj.getErrorCode()));
                } else if (!CommonUtils.isBlank(auditDataObj.getStartTypeN())) {
                    errorCode = tcTransTypeDescMap.get(auditDataObj.getStartTypeN());
                }
                typeDescription.setText(errorCode);
                String audits = tcAuditActionsDescMap.get(auditDataObj.getActionType());
                // For action type "X", the {profileName} placeholder in the action text is filled
                // with the audit user's profile name, or left empty when the name is missing. A
                // missing description leaves the action text empty.
                if ("X".equals(auditDataObj.getActionType())) {
                    if (audits != null && !CommonUtils.isBlank(auditDataObj.getAuditUserProfileId())) {
                        String profileName = profileIdNameMap.get(auditDataObj.getAuditUserProfileId());
                        audits = audits.replace("{profileName}", profileName != null ? profileName : "");
                        actionDescription.setText(audits);
                    } else {
                        actionDescription.setText(audits);
                    }
                } else {
                    actionDescription.setText(audits);
                }

                // The audit source is looked up in the same action description map as the action
                // type.
                sourceDescription.setText(tcAuditActionsDescMap.get(auditDataObj.getAuditSource()));
                byDescription.setText(auditDataObj.getAuditUserName());
                try {
                    // The reason is set only for a non-blank reason code; otherwise the view keeps
                    // its layout text.
                    if (!CommonUtils.isBlank(auditDataObj.getReasonCodeN())) {
                        String s = punchReasonCodeDescMap.get(auditDataObj.getReasonCodeN());
                        reasonDescription.setText(s);
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                // All three times arrive as numbers in yyyyMMddHHmmss form. The audit time uses
                // the global date-time pattern, while the new and old values show the time only.
                // Output is lowercased, so a 12-hour value such as 14:05 appears as "02:05 pm".
                if (show24hrFormatflag) {
                    onDescription.setText(((DateTimeUtils.reformatDate(String.valueOf(auditDataObj.getAuditTime()), "yyyyMMddHHmmss",
                            AppGlobals.dateTimePattern, ESSAuditsDetails.this))).toLowerCase());
                    newValueDescription.setText(((DateTimeUtils.reformatDate(String.valueOf(auditDataObj.getAdjStartTimeN()), "yyyyMMddHHmmss",
                            get24HourFormat, ESSAuditsDetails.this))).toLowerCase());
                    oldValueDescription.setText(((DateTimeUtils.reformatDate(String.valueOf(auditDataObj.getAdjStartTimeP()), "yyyyMMddHHmmss",
                            get24HourFormat, ESSAuditsDetails.this))).toLowerCase());
                } else {
                    onDescription.setText(((DateTimeUtils.reformatDate(String.valueOf(auditDataObj.getAuditTime()), "yyyyMMddHHmmss",
                            AppGlobals.dateTimePatternAmPm, ESSAuditsDetails.this))).toLowerCase());
                    newValueDescription.setText(((DateTimeUtils.reformatDate(String.valueOf(auditDataObj.getAdjStartTimeN()), "yyyyMMddHHmmss",
                            string12hrFormat, ESSAuditsDetails.this))).toLowerCase());
                    oldValueDescription.setText(((DateTimeUtils.reformatDate(String.valueOf(auditDataObj.getAdjStartTimeP()), "yyyyMMddHHmmss",
                            string12hrFormat, ESSAuditsDetails.this))).toLowerCase());
                }
                // For change type "S", the unit usage comes from the first special pay whose time
                // segment id matches the audit's. The amount is shown only when it is positive,
                // with the unit appended when there is one. For example, 8.0 with unit "hrs" reads
                // "8.0 hrs", while 0.0 leaves the amount view unchanged.
                if (auditDataObj.getChangeType().equals("S")) {
                    ArrayList<SpecialPay> specialPays = TimecardTabsFragment.timecardData.getSpecialPays();
                    String unitUsage = "";
                    if (!CommonUtils.isListEmpty(specialPays)) {
                        for (int i = 0; i < specialPays.size(); i++) {
                            SpecialPay special = specialPays.get(i);
                            if (auditDataObj.getTimeSegmentId() == special.getTimeSegmentId()) {
                                unitUsage = special.getUnitUsage();
                                break;
                            }
                        }
                    }
                    if (auditDataObj.getAmountN() > 0.0) {
                        if (!CommonUtils.isBlank(unitUsage)) {

                            amountValue.setText(String.valueOf(auditDataObj.getAmountN()) + " " + unitUsage);
                        } else {
                            amountValue.setText(String.valueOf(auditDataObj.getAmountN()));

                        }
                    }
                }

            } catch (Exception e) {
                AppLog.error(TAG, e);
            }

            // The search looks for a punch whose adjusted punch id equals the audit's adjusted
            // start punch id and whose audit list is non-null. The break ends only the punch loop,
            // so later shifts are still scanned, and a match there replaces the one found earlier.
            if (TimecardTabsFragment.timecardData.getShifts() != null && TimecardTabsFragment.timecardData.getShifts().size() > 0) {
                for (int i = 0; i < TimecardTabsFragment.timecardData.getShifts().size(); i++) {
                    for (int j = 0; j < TimecardTabsFragment.timecardData.getShifts().get(i).getPunches().size(); j++) {
                        if (TimecardTabsFragment.timecardData.getShifts().get(i).getPunches().get(j).getAdjPunchId() == auditDataObj.getAdjStartPunchId()) {
                            if (TimecardTabsFragment.timecardData.getShifts().get(i).getPunches().get(j).getAudits() != null) {
                                selectedPunch = TimecardTabsFragment.timecardData.getShifts().get(i).getPunches().get(j);
                                isPunchAudit = true;
                                break;
                            }
                        }
                    }
                }

            }
            if (!isPunchAudit) {
                //hide the timecard details layout mean No punch audit found
                detailsLayout.setVisibility(LinearLayout.GONE);
                timecardLayout.setVisibility(LinearLayout.GONE);
            } else {
                detailsLayout.setVisibility(LinearLayout.VISIBLE);
                timecardLayout.setVisibility(LinearLayout.VISIBLE);
                // A transaction type of 0 leaves the type view as it is. The descriptions "Clock
                // In" and "Clock Out" are replaced by string resources, and any other description
                // is shown as is. A missing description throws on equals and is logged as a
                // warning.
                if (selectedPunch.getTransactionType() != 0) {
                    String type = null;
                    try {
                        type = tcTransTypeDescMap.get(String.valueOf(selectedPunch.getTransactionType()));
                        if (type.equals("Clock In")) {
                            typeDetails.setText(getString(R.string.R_1000000000627));
                        } else if (type.equals("Clock Out")) {
                            typeDetails.setText(getString(R.string.R_1000000000628));
                        } else
                            typeDetails.setText(type);
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                    }
                }
                emptyDetails.setText("");
                // The date line uses the same weekday-month-day pattern in both modes; only the
                // time line follows the 12-hour or 24-hour choice.
                if (show24hrFormatflag) {
                    dateDetails.setText(String.valueOf(DateTimeUtils.reformatDate(String.valueOf(selectedPunch.getActualTime()),
                            "yyyyMMddHHmmss", AppGlobals.weekdayMonthDayPattern, ESSAuditsDetails.this).toLowerCase()));
                    timeDetails.setText(String.valueOf(DateTimeUtils.reformatDate(String.valueOf(selectedPunch.getActualTime()),
                            "yyyyMMddHHmmss", get24HourFormat, ESSAuditsDetails.this).toLowerCase()));

                } else {
                    dateDetails.setText(String.valueOf(DateTimeUtils.reformatDate(String.valueOf(selectedPunch.getActualTime()), "yyyyMMddHHmmss",
                            AppGlobals.weekdayMonthDayPattern, ESSAuditsDetails.this).toLowerCase()));

                    timeDetails.setText(String.valueOf(DateTimeUtils.reformatDate(String.valueOf(selectedPunch.getActualTime()),
                            "yyyyMMddHHmmss", string12hrFormat, ESSAuditsDetails.this).toLowerCase()));
                }
                try {
                    // The location is the punch's unit id, a dash and a name. The name comes from
                    // unitIdNames when that map has the unit, and otherwise from the current
                    // unit's basic details. For example, unit 105 mapped to Main reads "105 -
                    // Main".
                    if (unitIdNames != null) {
                        if (unitIdNames.containsKey(selectedPunch.getUnitId())) {
                            String unitName = unitIdNames.get(selectedPunch.getUnitId());
                            location = selectedPunch.getUnitId() + " - " + unitName;
                        } else {
                            location = selectedPunch.getUnitId() + " - " + unitbasicDetails.getUnitName();
                        }

                    } else {
                        location = selectedPunch.getUnitId() + " - " + unitbasicDetails.getUnitName();
                    }
                    department = selectedPunch.getDeptId();
                    String activityDesc = "";
                    // The activity description is looked up only for a non-blank activity code;
                    // otherwise the activity view is set to empty text.
                    if (!CommonUtils.isBlank(selectedPunch.getActivityCode()))
                        activityDesc = ESSDataLookups.getActivityCodeDescription(selectedPunch.getActivityCode());

                    locationDetails.setText(location);
                    departmentDetails.setText(department);
                    activityDetails.setText(activityDesc);
                } catch (Exception e) {
                    AppLog.warn(TAG, e);
                }
                try {
                    // The pay code comes from the audit's new pay code, not from the punch, and it
                    // is set only when that code is non-blank.
                    if (!CommonUtils.isBlank(auditDataObj.getPayCodeN())) {
                        String payCodeDesc = payCodeAuditDescMap.get(auditDataObj.getPayCodeN());
                        payCodeDetails.setText(payCodeDesc);
                    }
                } catch (Exception e) {
                    AppLog.warn(TAG, e);
                }


            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_timecard_audit_details);
        try {
            ImageButton backBtn = findViewById(R.id.btn_back_tcd);
            detailsLayout = findViewById(R.id.DetailsLayout);
            timecardLayout = findViewById(R.id.LV_TimecardLayout);
            typeDescription = findViewById(R.id.TV_Type_Description);
            sourceDescription = findViewById(R.id.TV_Source_Description);
            byDescription = findViewById(R.id.TV_By_Description);
            onDescription = findViewById(R.id.TV_On_Description);
            actionDescription = findViewById(R.id.TV_Action_Description);
            reasonDescription = findViewById(R.id.TV_Reason_Description);
            newValueDescription = findViewById(R.id.TV_New_value_Description);
            oldValueDescription = findViewById(R.id.TV_Old_value_Description);
            typeDetails = findViewById(R.id.TV_Type_Details_Description);
            emptyDetails = findViewById(R.id.TV_Empty_Details_Description);
            dateDetails = findViewById(R.id.TV_Date_Details_Description);
            timeDetails = findViewById(R.id.TV_Time_Details_Description);
            locationDetails = findViewById(R.id.TV_location_Details_Description);
            departmentDetails = findViewById(R.id.TV_Department_Details_Description);
            activityDetails = findViewById(R.id.TV_Activity_Details_Description);
            payCodeDetails = findViewById(R.id.TV_PayCode_Details_Description);
            amountLabel = findViewById(R.id.TV_Amount);
            amountValue = findViewById(R.id.TV_Amount_Value);

            backBtn.setOnClickListener(new AuditsBackListener(this));
            Bundle value = getIntent().getExtras();
            if (value != null) {
                auditDataObj = (ChangeAudit) value.getSerializable("auditsData");
                // Read in its own try, so a failed read or cast only prints the trace and leaves
                // unitIdNames null, and the audit is still shown.
                try {
                    unitIdNames = (Map<String, String>) getIntent().getExtras().getSerializable("unitIdNameMap");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadAuditDetails();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
