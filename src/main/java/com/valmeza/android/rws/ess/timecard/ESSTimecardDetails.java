/*
 * Shows the details of one punch as a vertical RecyclerView list. onCreate loads the
 * transaction-type and reason-code maps and the unit details from global lookups. It then reads
 * the Punch and an optional unit id-to-name map from the intent extras and calls buildItems, which
 * appends rows to items. Last, it hands items to TimecardDetailsAdapter. Each row is a HashMap
 * whose boolean flags (isTimeCardData, isAuditData, isWarningData, audit_no_info, warning_no_info)
 * mark which kind of row it is. Audit and warning rows come from matching the punch's references
 * against the full lists held statically in TimecardTabsFragment.timecardData, so that data must
 * already be loaded when this screen opens.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.timecard.adapter.TimecardDetailsAdapter;
import com.valmeza.android.rws.ess.timecard.model.AuditRef;
import com.valmeza.android.rws.ess.timecard.model.ChangeAudit;
import com.valmeza.android.rws.ess.timecard.model.Punch;
import com.valmeza.android.rws.ess.timecard.model.TextHolder;
import com.valmeza.android.rws.ess.timecard.model.TimecardAudit;
import com.valmeza.android.rws.ess.timecard.model.TimecardWarning;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The type Ess timecard details.
 */
public class ESSTimecardDetails extends BaseActivity {

    /**
     * The char plus String concatenation yields a String, so the tag is the simple class name
     * wrapped in dollar signs.
     */
    private static final String TAG = '$'+ESSTimecardDetails.class.getSimpleName()+'$';

    /**
     * Rows in display order: the timecard row first, then matched audit rows, matched warning rows
     * and any placeholder rows. The adapter receives this same list object.
     */
    List<Map<String,Object>>items = new ArrayList<>();
    private Punch timeCard;
    private Map<String, String> transactionTypeDescMap;
    private Map<String, String> punchReasonDescMap;
    private ESSUnitBasicDetailsDAO unitBasicDetails;
    /**
     * A single holder that buildItems fills in place, so running buildItems twice without clearing
     * items would add the same object twice.
     */
    private TextHolder timecardRow = new TextHolder();
    Map<String,String>unitIdNameMap;
    /**
     * Scratch reference reused by buildItems; every row gets a fresh HashMap before it is added,
     * so earlier rows are never overwritten.
     */
    Map<String,Object> rowData;

    /**
     * Appends rows to items in a fixed order: the timecard row, audit rows, warning rows, then "no
     * audits" and "no warnings" placeholders. The outer try means an exception stops building and
     * leaves items partly filled. The inner try around the timecard section lets audits and
     * warnings still be built if that section fails. It must run after onCreate has set timeCard
     * and the lookup maps.
     */
    @SuppressWarnings("unchecked")
    /**
     * Build items.
     */
    public void buildItems()
    {
        try
        {
            // Only the exact property value "Y" selects 24-hour times; a missing property gives
            // false and the 12-hour "hh:mm a" pattern.
            boolean textFormat24 = "Y".equals(AppGlobals.properties.getProperty((getString(R.string.USE_24HR_FMT))));

            // With no punch, no rows at all are added, not even the placeholders, so the adapter
            // gets an empty list.
            if (timeCard == null)
                return;

            /** Time card data set **/
            try
            {
                String txnTypeDesc = "";
                // The lookup key is the string form of the transaction type; a null or empty map,
                // or a missing key, leaves the description empty.
                if (!CollectionUtil.isEmptyMap(transactionTypeDescMap) && transactionTypeDescMap.containsKey(String.valueOf(timeCard.getTransactionType()))) {
                    txnTypeDesc = transactionTypeDescMap.get(String.valueOf(timeCard.getTransactionType()));
                }

                String actualTime = "";
                // Times are stored as yyyyMMddHHmmss numbers, and null or 0 means no time. For
                // example, a value with hour 14 and minute 30 becomes "14:30" in 24-hour mode, or
                // "02:30 pm" after lowercasing in 12-hour mode.
                if (timeCard.getActualTime() != null && timeCard.getActualTime() != 0) {
                    actualTime = textFormat24 ? String.valueOf(DateTimeUtils.reformatDate(
                            String.valueOf(timeCard.getActualTime()), "yyyyMMddHHmmss", "HH:mm",this).toLowerCase()) : String.valueOf(DateTimeUtils.reformatDate(
                            String.valueOf(timeCard.getActualTime()), "yyyyMMddHHmmss", "hh:mm a", this).toLowerCase());
                }

                String schedTime = "";
                if (timeCard.getScheduleTime() != null && timeCard.getScheduleTime() != 0) {
                    schedTime = textFormat24 ? String.valueOf(DateTimeUtils.reformatDate(
                            String.valueOf(timeCard.getScheduleTime()), "yyyyMMddHHmmss", "HH:mm",this).toLowerCase()) : String.valueOf(DateTimeUtils.reformatDate(
                            String.valueOf(timeCard.getScheduleTime()), "yyyyMMddHHmmss", "hh:mm a", this).toLowerCase());
                }
                // Builds an "id - name" label. A punch unit id found in unitIdNameMap uses that
                // name. Otherwise the punch's id is paired with the name from UNIT_BASIC_DETAILS,
                // and a blank punch unit id uses both the id and the name from UNIT_BASIC_DETAILS.
                String unit = "";
                if (!CommonUtils.isBlank(timeCard.getUnitId())) {
                    if (unitIdNameMap != null) {
                        if (unitIdNameMap.containsKey(timeCard.getUnitId())) {
                            String unitName = unitIdNameMap.get(timeCard.getUnitId());
                            unit = timeCard.getUnitId() + " - " + unitName;
                        } else {
                            unit = timeCard.getUnitId() + " - " + unitBasicDetails.getUnitName();
                        }
                    } else {
                        unit = timeCard.getUnitId() + " - " + unitBasicDetails.getUnitName();
                    }
                } else {
                    unit = unitBasicDetails.getUnitId() + " - " + unitBasicDetails.getUnitName();
                }
                String dept = ESSDataLookups.getDepartmentNameOrId(timeCard.getDeptId());
                String activity = "";
                if (!CommonUtils.isBlank(timeCard.getActivityCode())) {
                    activity = ESSDataLookups.getActivityCodeDescription(timeCard.getActivityCode());
                }
                String reason = "";
                if (!CommonUtils.isBlank(timeCard.getReasonCode())) {
                    // A reason code missing from the map yields null here rather than an empty
                    // string.
                    reason = punchReasonDescMap.get(timeCard.getReasonCode());
                }

                long duration = timeCard.getDuration();
                String timecardDate = "";
                // Punch dates are yyyyMMdd numbers, and 0 means no date. A parse failure is logged
                // and the date is left blank without abandoning the row.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                try
                {
                    if (timeCard.getPunchDate() != 0)
                    {
                        Date punchDate = sdf.parse(String.valueOf(timeCard.getPunchDate()));
                        // The display pattern comes from AppGlobals.monthDayYearShortPattern and
                        // uses the default locale.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern);
                        timecardDate = dateFormat.format(punchDate);
                    }
                }
                catch (ParseException pe)
                {
                    AppLog.error(TAG, pe);
                }

                timecardRow.setTxnTypeDesc(txnTypeDesc);
                // A zero duration is not formatted and leaves the holder's duration as it was.
                if (duration != 0)
                    timecardRow.setDuration(DateTimeUtils.formatMinutesAsHours(duration));
                timecardRow.setScheduledTime(schedTime);
                timecardRow.setActualTime(actualTime);
                timecardRow.setUnit(unit);
                timecardRow.setDepartment(dept);
                timecardRow.setActivity(activity);
                timecardRow.setReason(reason);
                timecardRow.setPunchDate(timecardDate);

                // The 3 is only an initial capacity; the map grows to hold all its keys.
                rowData = new HashMap<String, Object>(3);
                rowData.put("isWarningData", false);
                rowData.put("isAuditData", false);
                rowData.put("isTimeCardData", true);
                rowData.put("timecardData", timecardRow);
                items.add(rowData);
            }
            catch (Exception pe)
            {
                // Logged as a warning and swallowed so the audit and warning sections still run.
                AppLog.warn(TAG, pe);
            }

            /** Audit Message data set **/
            if (timeCard.getAudits() != null && timeCard.getAudits().size() > 0)
            {
                // The first matched audit row gets auditHeaderVisibility false and every later one
                // true.
                boolean header = false;
                // A nested join: for each audit reference on the punch, scan every global audit
                // with the same id, then each of that audit's detail entries.
                for (int i = 0; i < timeCard.getAudits().size(); i++)
                {
                    AuditRef timeCardAuditMini = timeCard.getAudits().get(i);
                    // Joins the punch's audit references to the full audits in TimecardTabsFragment by
                    // audit id.
                    for (int j = 0; j < TimecardTabsFragment.timecardData.getAudit().size(); j++)
                    {
                        if (timeCardAuditMini.getAuditId() == TimecardTabsFragment.timecardData.getAudit().get(j).getAuditId())
                        {
                            for (int k = 0; k < TimecardTabsFragment.timecardData.getAudit().get(j).getAuditDetails().size(); k++)
                            {
                                ChangeAudit changeAudit = TimecardTabsFragment.timecardData.getAudit().get(j).getAuditDetails().get(k);
                                // Copies the parent audit's source, user name and time onto each
                                // detail. This mutates the shared objects in
                                // TimecardTabsFragment.timecardData so a single ChangeAudit
                                // carries everything the row needs.
                                changeAudit.setAuditSource(TimecardTabsFragment.timecardData.getAudit().get(j).getAuditSource());
                                changeAudit.setAuditUserName(TimecardTabsFragment.timecardData.getAudit().get(j).getAuditUserName());
                                changeAudit.setAuditTime(TimecardTabsFragment.timecardData.getAudit().get(j).getAuditTime());


                                rowData = new HashMap<String, Object>(3);
                                // Only details whose adjStartPunchId equals this punch's
                                // adjPunchId become rows; other details of a matched audit are
                                // skipped.
                                if ((timeCard.getAdjPunchId() == changeAudit.getAdjStartPunchId()))
                                {
                                    rowData.put("isWarningData", false);
                                    rowData.put("isAuditData", true);
                                    rowData.put("warning_no_info", false);
                                    rowData.put("audit_no_info", false);
                                    rowData.put("isTimeCardData", false);

                                    if (!header)
                                    {
                                        rowData.put("auditHeaderVisibility", false);
                                        header = true;
                                    }
                                    else
                                        rowData.put("auditHeaderVisibility", true);

                                    rowData.put("auditsData", changeAudit);
                                    items.add(rowData);
                                }

                            }
                        }
                    }
                }
            }

            /** Warning Data set **/

            boolean noWarning = true;
            // The first warning row gets isMultipleWarning false and later ones true. noWarning
            // stays true if no warning matched, which triggers the placeholder below.
            boolean isMultiWarning = false;
            if (timeCard.getWarnings() != null && timeCard.getWarnings().size() > 0)
            {
                for (int i = 0; i < timeCard.getWarnings().size(); i++)
                {
                    // Each warning on the punch is turned into a string and compared to a global
                    // warning's error code, which must also carry the same date as the punch.
                    String timeCardExError = String.valueOf(timeCard.getWarnings().get(i));
                    for (int j = 0; j < TimecardTabsFragment.timecardData.getWarnings().size(); j++)
                    {
                        String trueError = TimecardTabsFragment.timecardData.getWarnings().get(j).getErrorCode();
                        if ((timeCardExError.equals(trueError)) && (timeCard.getPunchDate()==TimecardTabsFragment.timecardData.getWarnings().get(j).getErrorDate())){

                          // If the punch has a scheduled time, the warning must also share the
                          // punch's adjPunchId or have an error time equal to the scheduled time.
                          // Without a scheduled time, a matching code and date are enough.
                          if(timeCard.getScheduleTime()!=null &&(timeCard.getScheduleTime() != 0)){
                              if((timeCard.getAdjPunchId() == TimecardTabsFragment.timecardData.getWarnings().get(j).getAdjPunchId()) || (timeCard.getScheduleTime()==TimecardTabsFragment.timecardData.getWarnings().get(j).getErrorTime())){


                                  TimecardWarning timeCardWarningMini = TimecardTabsFragment.timecardData.getWarnings().get(j);
                                  rowData = new HashMap<String, Object>(3);
                                  rowData.put("isWarningData", true);
                                  rowData.put("isAuditData", false);
                                  rowData.put("warning_no_info", false);
                                  rowData.put("audit_no_info", false);
                                  rowData.put("isTimeCardData", false);

                                  if (!isMultiWarning) {
                                      rowData.put("isMultipleWarning", false);
                                      isMultiWarning = true;
                                  } else {
                                      rowData.put("isMultipleWarning", true);
                                  }
                                  rowData.put("warningData", timeCardWarningMini);
                                  items.add(rowData);

                                  noWarning = false;

                              }}else{
                              // Same row shape as the branch above, used when the punch has no
                              // scheduled time.
                              TimecardWarning timeCardWarningMini = TimecardTabsFragment.timecardData.getWarnings().get(j);
                              rowData = new HashMap<String, Object>(3);
                              rowData.put("isWarningData", true);
                              rowData.put("isAuditData", false);
                              rowData.put("warning_no_info", false);
                              rowData.put("audit_no_info", false);
                              rowData.put("isTimeCardData", false);

                              if (!isMultiWarning) {
                                  rowData.put("isMultipleWarning", false);
                                  isMultiWarning = true;
                              } else {
                                  rowData.put("isMultipleWarning", true);
                              }
                              rowData.put("warningData", timeCardWarningMini);
                              items.add(rowData);

                              noWarning = false;

                          }

                        }
                    }
                }
            }

            /** No Audits **/
            if ((timeCard.getAudits() == null) || (timeCard.getAudits() != null && timeCard.getAudits().size() == 0))
            {
                // Added only when the punch has no audit references at all. If references exist
                // but none produce a row, no placeholder is added.
                rowData = new HashMap<String, Object>(3);
                rowData.put("isWarningData", false);
                rowData.put("isAuditData", true);
                rowData.put("audit_no_info", true);
                rowData.put("warning_no_info", false);
                rowData.put("isTimeCardData", false);
                rowData.put("auditsData", null);
                items.add(rowData);
            }

            /** No Warnings **/
            if ((timeCard.getWarnings() == null) || (timeCard.getWarnings() != null && timeCard.getWarnings().size() == 0) || (noWarning))
            {
                // Added when the punch has no warnings or none matched. The null value goes under
                // "warning", whereas matched rows use "warningData".
                rowData = new HashMap<String, Object>(3);
                rowData.put("isWarningData", true);
                rowData.put("isAuditData", false);
                rowData.put("audit_no_info", false);
                rowData.put("warning_no_info", true);
                rowData.put("isTimeCardData", false);
                rowData.put("isMultipleWarning", false);
                rowData.put("warning", null);
                items.add(rowData);
            }
        }
        catch (Exception e)
        {
            // Any failure is logged, and the rows built so far are still shown.
            AppLog.error(TAG, e);
        }

    }

    /**
     * Order matters here. The lookup maps and the extras must be loaded before buildItems, and
     * items must be filled before the adapter is attached. Clearing items first keeps rows from an
     * earlier run from being repeated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            setContentView(R.layout.ess_timecard_details);
            ImageButton backType = findViewById(R.id.btn_back_tcd);
            backType.setOnClickListener(new TimecardDetailsBackListener(this));

            items.clear();

            //Pre-load Transaction Type stuff
            transactionTypeDescMap = ((Map<String, String>)ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP"));
            // These casts are unchecked; a missing global map leaves the field as whatever the
            // lookup returns.
            punchReasonDescMap = ((Map<String, String>)ESSDataLookups.getGlobalMap("PUNCH_REASON_CODE_DESC_MAP"));
            // The TypeToken supplies the generic type the lookup needs to produce an
            // ESSUnitBasicDetailsDAO.
            unitBasicDetails = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(new TypeToken<ESSUnitBasicDetailsDAO>() {}.getType(), "UNIT_BASIC_DETAILS");

            RecyclerView timecardDetailsRV = findViewById(R.id.timecard_details_recycler_view);
            timecardDetailsRV.setNestedScrollingEnabled(false);
            timecardDetailsRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            Bundle b = getIntent().getExtras();
            if (b != null)
            {
                // If the "timeCardData" extra is missing, timeCard stays null and buildItems adds
                // no rows.
                timeCard = (Punch) b.getSerializable("timeCardData");

                try
                {
                    // Optional extra. On failure the exception is printed, the map stays null, and
                    // unit labels fall back to UNIT_BASIC_DETAILS.
                    unitIdNameMap = (Map<String, String>) getIntent().getExtras().getSerializable("unitIdNameMap");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            buildItems();

            timecardDetailsRV.setItemAnimator(new DefaultItemAnimator());
            timecardDetailsRV.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));
            // The adapter is given the same items list that buildItems filled.
            TimecardDetailsAdapter timecardDetailsAdapter = new TimecardDetailsAdapter(ESSTimecardDetails.this, items);
            timecardDetailsRV.setAdapter(timecardDetailsAdapter);

        }
        catch(Exception pe)
        {
            // Any setup failure is logged, and the activity stays open in whatever state it
            // reached.
            AppLog.error(TAG,pe);
        }
    }

}
