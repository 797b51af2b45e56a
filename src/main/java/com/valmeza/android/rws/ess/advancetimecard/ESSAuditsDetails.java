/*
 * Shows one timecard change audit as a screen of paired new and old values. onCreate inflates the
 * layout, binds the views and copies the global DEPARTMENTS lookup into a list. It then reads the
 * audit and a unit id to name map from the intent extras and passes the map to populateViews.
 * populateViews turns codes into labels through global lookup maps, AdvanceTimecardCache and the
 * static timecard data of AdvanceTimecardFragment. It strikes through old values and hides most
 * old fields that are empty, and department names are filled later through bindLookupText, whose
 * requests are observed with this activity.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.timecard.model.SpecialPay;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESSAuditsDetails extends BaseActivity {

	/**
	 * Audit being shown; it is set from the "auditsData" extra before populateViews runs, which
	 * reads it for every field.
	 */
	private ChangeAudit auditData;
	private ESSApplication application;
	/**
	 * Values of the DEPARTMENTS global map, copied into a list in onCreate.
	 */
	List<ESSDepartmentDAO> departments;
	private RelativeLayout headerLayout;

	private ImageButton backButton;
	private MyTextView titleView;
	private MyTextView typeView;
	private MyTextView sourceView;
	private MyTextView byView;
	private MyTextView onView;
	private MyTextView actionView;
	private MyTextView statusView;
	private MyTextView transactionTypeView;
	private MyTextView dateView;
	private MyTextView timeNewView;
	private MyTextView timeOldView;
	private MyTextView locationNewView;
	private MyTextView locationOldView;
	private MyTextView departmentNewView;
	private MyTextView departmentOldView;
	private MyTextView activityNewView;
	private MyTextView activityOldView;
	private MyTextView payCodeNewView;
	private MyTextView payCodeOldView;
	private MyTextView amountNewView;
	private MyTextView amountOldView;
	private MyTextView reasonNewView;
	private MyTextView reasonOldView;
	private static final String TAG = "$"+ESSAuditsDetails.class.getSimpleName()+"$";

	/**
	 * Must run after setContentView, because each findViewById searches the inflated layout and an
	 * id absent from it leaves the field null. The back button gets a BackClickListener bound to
	 * this activity.
	 */
	private void bindViews() {
		headerLayout = findViewById(R.id.RL_tab_hdr);
		backButton = findViewById(R.id.btn_back_tcd);
		titleView = findViewById(R.id.TV_title_tcd);
		typeView = findViewById(R.id.tvType);
		sourceView = findViewById(R.id.tvSource);
		byView = findViewById(R.id.tvBy);
		onView = findViewById(R.id.tvOn);
		actionView = findViewById(R.id.tvAction);
		statusView = findViewById(R.id.tvStatus);
		transactionTypeView = findViewById(R.id.tvTransactionType);
		dateView = findViewById(R.id.tvDate);
		timeNewView = findViewById(R.id.tvTimeNew);
		timeOldView = findViewById(R.id.tvTimeOld);
		locationNewView = findViewById(R.id.tvLocationNew);
		locationOldView = findViewById(R.id.tvLocationOld);
		departmentNewView = findViewById(R.id.tvDepartmentNew);
		departmentOldView = findViewById(R.id.tvDepartmentOld);
		activityNewView = findViewById(R.id.tvActivityNew);
		activityOldView = findViewById(R.id.tvActivityOld);
		payCodeNewView = findViewById(R.id.tvPayCodeNew);
		payCodeOldView = findViewById(R.id.tvPayCodeOld);
		amountNewView = findViewById(R.id.tvAmountNew);
		amountOldView = findViewById(R.id.tvAmountOld);
		reasonNewView = findViewById(R.id.tvReasonNew);
		reasonOldView = findViewById(R.id.tvReasonOld);
		backButton.setOnClickListener(new BackClickListener(this));
	}


    /**
     * Any exception during setup is logged and ends setup at that step, so populateViews may never
     * run. Examples are a missing extras bundle or a null DEPARTMENTS map.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ess_advance_timecard_audit_details);
            bindViews();
            application = (ESSApplication) getApplicationContext();
            Map lookUpDepartmentsMap = ESSDataLookups.getGlobalMap("DEPARTMENTS");
            departments = new ArrayList <>(lookUpDepartmentsMap.values());

            Bundle bundle = this.getIntent().getExtras();
            // auditData has to be assigned before populateViews, which reads it throughout. The
            // unchecked cast below expects the "unitIdNameMap" extra to hold a String to String
            // map; a null map falls back to the current unit's name for locations.
            auditData = (ChangeAudit) bundle.getSerializable("auditsData");
            //noinspection unchecked
            populateViews((Map<String, String>)bundle.getSerializable("unitIdNameMap"));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Fills the fields in a fixed order inside one try, so the first exception is logged and every
     * later field keeps its layout state. Old values are struck through by adding
     * STRIKE_THRU_TEXT_FLAG to the paint flags, and most old views with nothing to show are set to
     * GONE.
     */
    private void populateViews(Map<String, String> unitIdNameMap) {
        try {
            Map errorCodeMap = ESSDataLookups.getGlobalMap("ERROR_CODE_DESC_MAP");
            Map transactionTypeMap = ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP");
            Map auditSources = ESSDataLookups.getGlobalMap("TC_AUDIT_SOURCE_DESC_MAP");
            Map profilenames = ESSDataLookups.getGlobalMap("PROFILE_ID_NAME_MAP");
            // Typed global value read through UnitDetailsTypeToken; its unit name is the fallback
            // in both location labels.
            ESSUnitBasicDetailsDAO currentUnitDetails = ESSDataLookups.getGlobalValue(
                    new UnitDetailsTypeToken(this).getType(),"UNIT_BASIC_DETAILS");

            // A fresh Punch is used when no matching punch is found, so currentPunch is never null
            // at the transaction type check.
            Punch currentPunch = new Punch();
            // Stays empty unless, for change type "S", a special pay with the audit's time segment
            // id supplies its unit usage.
            String amountUnitDesc="";
            // Only the exact property value "Y" selects the 24-hour patterns; any other value, or
            // none, selects the AM/PM patterns.
            boolean use24Hr = "Y".equals(AppGlobals.properties
                    .getProperty(getString(R.string.USE_24HR_FMT)));
            // A nonzero error code wins, and its description is looked up under the code as a
            // string: code 42 is read from key "42". Otherwise the start type's transaction
            // description is shown, or empty text when that type is blank.
            if (auditData.getErrorCode() != 0) {
                String errorCodeDesc = (String) errorCodeMap.get(String.valueOf(auditData.getErrorCode()));
                typeView.setText(errorCodeDesc);
            } else {
                if (!CommonUtils.isBlank(auditData.getStartTypeN())) {
                    String transactionType = (String) transactionTypeMap.get(auditData.getStartTypeN());
                    typeView.setText(transactionType);
                } else {
                    String transactionType = "";
                    typeView.setText(transactionType);
                }
            }
            // The source label comes from TC_AUDIT_SOURCE_DESC_MAP, keyed by the audit source.
            String auditSource = (String) auditSources.get(auditData.getAuditSource());
            sourceView.setText(auditSource);

            byView.setText(auditData.getAuditUserName());

            // Audit time is a yyyyMMddHHmmss number reformatted to the date-time pattern and
            // lowercased, so a marker such as "PM" shows as "pm".
            if (use24Hr) {
                onView.setText(DateTimeUtils.reformatDate(String.valueOf(auditData.getAuditTime()),
                        "yyyyMMddHHmmss", AppGlobals.dateTimePattern, this).toLowerCase());
            } else {
                onView.setText(DateTimeUtils.reformatDate(String.valueOf(auditData.getAuditTime()),
                        "yyyyMMddHHmmss", AppGlobals.dateTimePatternAmPm, this).toLowerCase());
            }

            // The action label is read from the same audit source map, keyed by action type. The
            // "{profileName}" placeholder is replaced only for action type "X" with a non-blank
            // profile id and a found label. It is replaced by the profile's name, or by empty text
            // when PROFILE_ID_NAME_MAP has no name for that id.
            String actionType = (String) auditSources.get(auditData.getActionType());
            if ("X".equals(auditData.getActionType())) {
                if (actionType != null && !CommonUtils.isBlank(auditData.getAuditUserProfileId())) {
                    String profileName = (String) profilenames.get(auditData.getAuditUserProfileId());
                    actionView.setText(actionType.replace("{profileName}", profileName != null ? profileName : ""));
                } else {
                    actionView.setText(actionType);
                }
            } else {
                actionView.setText(actionType);
            }

            // find the punch the audit refers to
            if (AdvanceTimecardFragment.timecardData.getShifts() != null) {
                // Reads the static timecardData held by AdvanceTimecardFragment, so that timecard
                // must be loaded before this screen opens; a null timecardData throws and skips
                // every later field.
                if (AdvanceTimecardFragment.timecardData.getShifts().size() > 0) {
                    // A punch matches when its adjusted punch id equals the audit's adjusted start
                    // punch id and it has audits; the break ends only the scan of the current
                    // shift's punches.
                    for (int trInter = 0; trInter < AdvanceTimecardFragment.timecardData.getShifts().size(); trInter++) {
                        for (int pkInter = 0; pkInter < AdvanceTimecardFragment.timecardData.getShifts().get(trInter).getPunches().size(); pkInter++)
                            if (AdvanceTimecardFragment.timecardData.getShifts().get(trInter).getPunches().get(pkInter).getAdjPunchId() == auditData.getAdjStartPunchId()) {
                                if (AdvanceTimecardFragment.timecardData.getShifts().get(trInter).getPunches().get(pkInter).getAudits() != null) {
                                    currentPunch = AdvanceTimecardFragment.timecardData.getShifts().get(trInter).getPunches().get(pkInter);
                                    break;
                                }
                            }
                    }
                }

            }

            // Transaction type 0 leaves the field empty. Other types are looked up by the type as
            // a string. The descriptions "Clock In" and "Clock Out" are replaced by string
            // resources, and any other description is shown as is.
            if (currentPunch.getTransactionType() != 0) {

                String transactionDesc = (String) transactionTypeMap.get(String.valueOf(currentPunch.getTransactionType()));
                switch (transactionDesc) {
                    case "Clock In":
                        transactionTypeView.setText(getString(R.string.R_1000000000627));
                        break;
                    case "Clock Out":
                        transactionTypeView.setText(getString(R.string.R_1000000000628));
                        break;
                    default:
                        transactionTypeView.setText(transactionDesc);
                        break;
                }
            }

            // Segment date is a yyyyMMdd number shown in the app date pattern.
            String segDate = DateTimeUtils.reformatDate(String.valueOf(auditData.getSegmentDateN()),
                    "yyyyMMdd", AppGlobals.datePattern, this);
            dateView.setText(segDate);

            // The new start time is always set. The previous start time is set and struck through
            // only when the previous segment date is nonzero; otherwise timeOldView keeps its
            // layout text. The pattern is HH:mm here and hh:mm a in the else branch.
            if (use24Hr) {
                String startTimeU = DateTimeUtils.reformatDate(String.valueOf(auditData.getAdjStartTimeN()),
                        "yyyyMMddHHmmss", "HH:mm", this);
                timeNewView.setText(startTimeU);

                if (auditData.getSegmentDateP() != 0) {
                    timeOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String startTimeP = DateTimeUtils.reformatDate(String.valueOf(auditData.getAdjStartTimeP()),
                            "yyyyMMddHHmmss", "HH:mm", this);
                    timeOldView.setText(startTimeP);
                }
            } else {
                String startTimeU = DateTimeUtils.reformatDate(String.valueOf(auditData.getAdjStartTimeN()),
                        "yyyyMMddHHmmss", "hh:mm a", this);
                timeNewView.setText(startTimeU);

                if (auditData.getSegmentDateP() != 0) {
                    timeOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String startTimeP = DateTimeUtils.reformatDate(String.valueOf(auditData.getAdjStartTimeP()),
                            "yyyyMMddHHmmss", "hh:mm a", this);
                    timeOldView.setText(startTimeP);
                }
            }

            // The location label is "unit id - name". The name comes from unitIdNameMap when it
            // has the id, and from the current unit details otherwise, including when the map is
            // null or empty. For example, unit 12 mapped to Main shows "12 - Main".
            if (!CommonUtils.isBlank(auditData.getUnitIdN())) {
                String locationId = "";
                if (!CollectionUtil.isEmptyMap(unitIdNameMap)) {
                    if (unitIdNameMap.containsKey(auditData.getUnitIdN())) {
                        String name = unitIdNameMap.get(auditData.getUnitIdN());
                        locationId = auditData.getUnitIdN() + " - " + name;
                    } else {
                        locationId = auditData.getUnitIdN() + " - " + currentUnitDetails.getUnitName();
                    }
                } else {
                    locationId = auditData.getUnitIdN() + " - " + currentUnitDetails.getUnitName();
                }
                locationNewView.setText(locationId);
            }

            // The previous location follows the same naming rule and is struck through; without a
            // previous unit id its view is hidden.
            if (!CommonUtils.isBlank(auditData.getUnitIdP())) {
                String locationId = "";
                if (!CollectionUtil.isEmptyMap(unitIdNameMap)) {
                    if (unitIdNameMap.containsKey(auditData.getUnitIdP())) {
                        String name = unitIdNameMap.get(auditData.getUnitIdP());
                        locationId = auditData.getUnitIdP() + " - " + name;
                    } else {
                        locationId = auditData.getUnitIdP() + " - " + currentUnitDetails.getUnitName();
                    }
                } else {
                    locationId = auditData.getUnitIdP() + " - " + currentUnitDetails.getUnitName();
                }
                locationOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                locationOldView.setText(locationId);
            } else {
                locationOldView.setVisibility(View.GONE);
            }

            // The new department is looked up under the new unit id, and the previous one under the
            // previous unit id when present. Each request is observed with this activity, and
            // DepartmentsCallback gets the view and department id.
            bindLookupText(auditData.getUnitIdN(), departmentNewView, auditData.getDeptIdN());
            // Without a previous department id the old department view is hidden; with one, a
            // blank previous unit id makes the lookup use the new unit id.
            if (!CommonUtils.isBlank(auditData.getDeptIdP())) {
                departmentOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                bindLookupText(CommonUtils.isBlank(auditData.getUnitIdP()) ? auditData.getUnitIdN() : auditData.getUnitIdP(),
                        departmentOldView, auditData.getDeptIdP());
            } else {
                departmentOldView.setVisibility(View.GONE);
            }

            // Activity descriptions come from AdvanceTimecardCache notes; a code with no note
            // leaves the new view unset and hides the old view.
            if (AdvanceTimecardCache.findNote(auditData.getActivityCodeN()) != null) {
                String activityCode = AdvanceTimecardCache.findNote(auditData.getActivityCodeN()).getDescription();
                activityNewView.setText(activityCode);
            }
            
            if (AdvanceTimecardCache.findNote(auditData.getActivityCodeP()) != null) {
                String activityCode = AdvanceTimecardCache.findNote(auditData.getActivityCodeP()).getDescription();
                activityOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                activityOldView.setText(activityCode);
            } else {
                activityOldView.setVisibility(View.GONE);
            }

            // Pay code names come from AdvanceTimecardCache.getDetailName; a blank new code leaves
            // its view unset, and a blank previous code hides the old view.
            if (!CommonUtils.isBlank(auditData.getPayCodeN())) {
                String payCodeName = AdvanceTimecardCache.getDetailName(auditData.getPayCodeN());
                payCodeNewView.setText(payCodeName);
            }
            
            if (!CommonUtils.isBlank(auditData.getPayCodeP())) {
                String payCodeName = AdvanceTimecardCache.getDetailName(auditData.getPayCodeP());
                payCodeOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                payCodeOldView.setText(payCodeName);
            } else {
                payCodeOldView.setVisibility(View.GONE);
            }

            //check for marker in AuditData
            if (auditData.getChangeType().equals("S"))
            {
            	// Amounts are shown only for change type "S". The unit usage comes from the first
            	// special pay in the timecard whose time segment id equals the audit's.
            	ArrayList <SpecialPay> listSpecialPays = AdvanceTimecardFragment.timecardData.getSpecialPays();

            	if (!CommonUtils.isListEmpty(listSpecialPays))
            	{
            		for (int n = 0; n < listSpecialPays.size(); n++)
            		{
                		SpecialPay currentSpecialPay = listSpecialPays.get(n);
                		if (auditData.getTimeSegmentId() == currentSpecialPay.getTimeSegmentId())
                		{
                			amountUnitDesc = currentSpecialPay.getUnitUsage();
                			break;
                		}
            		}
            	}

                // Only positive amounts are shown, with the unit usage appended when it is not
                // blank. An amount of 8.0 with unit usage hrs shows "8.0 hrs", and without one
                // just "8.0". Zero or negative amounts leave the view, the old one included, as
                // the layout has it.
                if (auditData.getAmountN() > 0.0) {
					if (!CommonUtils.isBlank(amountUnitDesc)) {
						amountNewView.setText(String.format("%s %s", String.valueOf(auditData.getAmountN()), amountUnitDesc));
					}
					else {
						amountNewView.setText(String.valueOf(auditData.getAmountN()));
					}
                }
                if (auditData.getAmountP() > 0.0) {
					amountOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					if (!CommonUtils.isBlank(amountUnitDesc)) {
						amountOldView.setText(String.format("%s %s", String.valueOf(auditData.getAmountP()), amountUnitDesc));
					}
					else {
						amountOldView.setText(String.valueOf(auditData.getAmountP()));
					}
                }


            }

            // Reason code names come from AdvanceTimecardCache.getName; a blank previous reason
            // code hides the old view.
            if (!CommonUtils.isBlank(auditData.getReasonCodeN())) {
                String reasonCodeName = AdvanceTimecardCache.getName(auditData.getReasonCodeN());
                reasonNewView.setText(reasonCodeName);
            }

            if (!CommonUtils.isBlank(auditData.getReasonCodeP())) {
                String reasonCodeName = AdvanceTimecardCache.getName(auditData.getReasonCodeP());
                reasonOldView.setPaintFlags(timeOldView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                reasonOldView.setText(reasonCodeName);
            } else {
                reasonOldView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Called for the new department and again when a previous department exists. If building the
     * Rx TimecardApi service or starting the request fails, the exception is logged here. It
     * therefore does not end populateViews, and deptTv keeps its text.
     */
    private void bindLookupText(String unitId, TextView deptTv, String deptId) {
        try {
            TimecardApi service = ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            service.getDepartmentDetails(unitId).observe(this, new DepartmentsCallback(this, deptId, deptTv));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

}
