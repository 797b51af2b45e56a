/*
 * Fills a detail screen for one pay result, a serialized PayDetail passed in the intent under
 * "payResultsData". onCreate inflates the layout, caches the seven text views, reads the extra and
 * then calls showDetails. showDetails mixes fields of the pay result with values from the global
 * lookups: the unit basic details, the pay category, job code and pay code maps, and activity code
 * descriptions. Both methods catch every exception and only log it, so a failure partway leaves
 * the later views with their layout text.
 */
package com.valmeza.android.rws.ess.timecard;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSPayCodesDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.timecard.model.PayDetail;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ESSPayResultDetails extends BaseActivity {
    private static final String TAG = "$" + ESSPayResultDetails.class.getSimpleName() + "$";
    /**
     * Set once in onCreate and only read by showDetails, so it must be assigned before that call.
     */
    private PayDetail payResult;
    private TextView descriptionTv;
    private TextView durationTv;
    private TextView dateTv;
    private TextView storeTv;
    private TextView departmentTv;
    private TextView activityTv;
    private TextView jobCodeTv;

    /**
     * Runs in one try block, so the views are filled in order until the first exception, and the
     * remaining views are left unchanged.
     */
    public void showDetails() {
        String durationText;
        try {
            ESSApplication app = (ESSApplication) getApplicationContext();

            // The type token tells the global store which type to return for "UNIT_BASIC_DETAILS".
            Type aType = new UnitDetailsTypeToken(this).getType();

            ESSUnitBasicDetailsDAO unitBasicDetail =
                    (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(aType, "UNIT_BASIC_DETAILS");

            Map payCategoryDescMap = ESSDataLookups.getGlobalMap("PAY_CATEGORY_DESC_MAP");
            Map jobCodeDescriptionMap = ESSDataLookups.getGlobalMap("JOB_CODE_DESC_MAP");

            descriptionTv.setText((CharSequence) payCategoryDescMap.get(payResult.getPayCategory()));
            String pUsage = "";
            // Only positive durations are written; for zero or less, durationTv keeps its layout
            // text.
            if (payResult.getPayDurationDec() > 0.0) {
                // Gives two decimals, formatted in the default locale, for example 7.5 -> "7.50".
                durationText = String.format("%.2f", payResult.getPayDurationDec());

                // Below 10 a leading zero is added, so 7.5 -> "07.50". The unit usage suffix is
                // worked out only in this branch, so 12.0 shows as "12.00 " with an empty suffix.
                if (payResult.getPayDurationDec() < 10) {
                    durationText = 0 + durationText;
                    // The usage comes first from the pay result itself. Otherwise it comes from
                    // the PAY_CODES entry, and only when that entry's own pay code equals the key.
                    // Either way it is lower-cased.
                    if (!CommonUtils.isBlank(payResult.getUnitUsage())) {
                        pUsage = payResult.getUnitUsage().toLowerCase();
                    } else {
                        Map<String, ESSPayCodesDAO> mapPayCodes = (Map<String, ESSPayCodesDAO>) ESSDataLookups.getGlobalMap
                                ("PAY_CODES");
                        if (mapPayCodes.containsKey(payResult.getPayCode())) {
                            if (payResult.getPayCode().equals(mapPayCodes.get(payResult.getPayCode()).getPayCode()))
                                pUsage = mapPayCodes.get(payResult.getPayCode()).getUnitUsage().toLowerCase();
                        }
                    }
                }
                // Duration and usage are joined by a space, for example "07.50 " followed by the
                // usage text.
                durationTv.setText(String.format("%s %s", durationText, pUsage));
            }

            // The segment date is a number whose digits follow yyyyMMdd. It is parsed with a fixed
            // English locale and then printed with the app-wide pattern in the default locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd",Locale.ENGLISH);
            Date segDate = formatter.parse(String.valueOf(payResult.getSegmentDate()));
            String date = new SimpleDateFormat(AppGlobals.datePattern).format(segDate);
            dateTv.setText(date);

            // The unit id comes from the pay result, but the name comes from the global unit
            // details, not from a lookup by that id.
            String storeInfo = payResult.getUnitId() + " - " + unitBasicDetail.getUnitName();
            storeTv.setText(storeInfo);

            // With no description in the map, %s prints "null" after the job code.
            jobCodeTv.setText(String.format("%s - %s", payResult.getJobCode(),
                    jobCodeDescriptionMap.get(payResult.getJobCode())));
            departmentTv.setText(payResult.getDeptId());

            // The activity view is written only for a non-blank activity code.
            if (!CommonUtils.isBlank(payResult.getActivityCode())) {
                String actDesc = ESSDataLookups.getActivityCodeDescription(payResult.getActivityCode());
                activityTv.setText(actDesc);
            }

        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are looked up before showDetails runs, because it writes to every one of them.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ess_pay_result_details);

            ImageButton btn_back_tcd = findViewById(R.id.btn_back_tcd);
            btn_back_tcd.setOnClickListener(new BackClickListener(this));

            descriptionTv = findViewById(R.id.TV_Pay_Result_Description);
            durationTv = findViewById(R.id.TV_Pay_Result_Duration);
            dateTv = findViewById(R.id.TV_Pay_Result_Date);
            storeTv = findViewById(R.id.TV_Pay_Result_Store);
            departmentTv = findViewById(R.id.TV_Pay_Result_Department);
            activityTv = findViewById(R.id.TV_Pay_Result_Activity);
            jobCodeTv = findViewById(R.id.TV_Pay_Result_JobCode);

            Bundle b = getIntent().getExtras();
            if (b != null) {
                // Without extras payResult stays null, and showDetails fails at its first use of
                // it; that failure is logged.
                payResult = (PayDetail) b.getSerializable("payResultsData");
            }
            showDetails();

        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }
}
