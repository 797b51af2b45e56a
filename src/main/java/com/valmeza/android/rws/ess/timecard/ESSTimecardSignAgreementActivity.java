/*
 * Shows a timecard agreement page in a WebView with accept and decline buttons. init reads the
 * timecard id and the week range from the extras. It loads the agreement URL with an auth-token
 * header and attaches the button listener classes. signAgreement sends the approval through
 * TimecardApi using the associate's person id and the stored timecard values, and the response
 * goes to SignAgreementResponseCallback. showAlertAndFinish and finishWithResult are
 * package-visible helpers that end the flow with a dialog or with RESULT_OK.
 */
package com.valmeza.android.rws.ess.timecard;

import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Ess timecard sign agreement activity.
 */
public class ESSTimecardSignAgreementActivity extends BaseActivity {

    private static final String TAG = '$'+ESSTimecardSignAgreementActivity.class.getSimpleName()+'$';
    /**
     * These defaults of 0 and empty strings stay in place, and are sent as-is, when the matching
     * extras are absent.
     */
    private int timeCardId = 0;
    private String weekStartDate = "";
    private String weekEndDate = "";

    /**
     * Show alert.
     *
     * @param title the title
     * @param msg   the msg
     */
    final void showAlertAndFinish(String title, String msg) {
        // Shows a dialog with a single positive button handled by SignAgreementDialogListener.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        // The single positive button takes its label from a string resource, and its click goes to
        // SignAgreementDialogListener.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                new SignAgreementDialogListener(this));
        alertDialog.show();
    }

    private void init() {
        try {
            WebView agreementWebview = findViewById(R.id.wv_sign_agreement);
            Button signAgreementSubmit = findViewById(R.id.BTN_accept);
            Button signAgreementCancel = findViewById(R.id.BTN_decline);

            Bundle b = getIntent().getExtras();
            if (b != null) {
                // Bundle.getInt returns 0 when the key is absent.
                timeCardId = b.getInt("timeCardId");
                if (b.containsKey("weekStartDate")) {
                    weekStartDate = b.getString("weekStartDate");
                }
                if (b.containsKey("weekEndDate")) {
                    weekEndDate = b.getString("weekEndDate");
                }
            }

            // fill the agreement text
            String timecardAgreementUrl = RwsNetUtil.getRwsUrl(this) + getString(R.string.timecard_agreement_url);
            Map<String, String>headerMap = new HashMap<>();
            // The AUTH_TOKEN from ESSGlobalData is sent as a request header along with the
            // agreement page request.
            headerMap.put("X-valmeza-csrf-token-X", ESSGlobalData.getInstance().getString("AUTH_TOKEN"));
            agreementWebview.loadUrl(timecardAgreementUrl, headerMap);


            signAgreementSubmit.setOnClickListener(new SignAgreementSubmitListener(this));
            signAgreementCancel.setOnClickListener(new SignAgreementCancelListener(this));
            AppLog.info(TAG, getString(R.string.R_1000000000981));
        } catch (Exception pe) {
            AppLog.error(TAG, pe);
        }
    }

    final void signAgreement() {

        try {
            // The person id comes from the global ASSOCIATE_DATA lookup.
            ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO)(ESSDataLookups.getGlobalValue(new TypeToken<ESSAssociateDetailsDAO>() {}.getType(), "ASSOCIATE_DATA"));
            TimecardApi timecardApi = ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this), this);
            // enqueue sends the request asynchronously, so the outcome arrives later in
            // SignAgreementResponseCallback rather than here.
            timecardApi.approveSelfTimecard(associateData.getPersonId(), String.valueOf(timeCardId), weekStartDate, weekEndDate).enqueue(this, new SignAgreementResponseCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    protected void finishWithResult() {
        // RESULT_OK tells the activity that started this one that signing finished.
        setResult(RESULT_OK); // set result code
        finish(); // closes the activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow setContentView because its findViewById calls need the inflated layout.
        setContentView(R.layout.ess_timecard_sign_agreement);
        init();
    }

}
