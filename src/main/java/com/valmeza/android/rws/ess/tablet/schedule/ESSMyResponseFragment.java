/*
 * Shows the logged-in user's own response to a shift request and lets them update its notes or
 * withdraw it. onCreateView binds the layout, reads the shared request object from the global data
 * store, and uses the request type and version permissions to decide whether notes and the update
 * button appear. showResponseDetails then fills in the notes, approval status and response date
 * and time, and stores loggedInUserObj. The update button sends the notes through ShiftTradeApi;
 * the withdraw button first asks for confirmation, and withdrawRequest sends the delete call. Both
 * network calls show progress first and hand their result to a callback class.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSLoggedInUserObjDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class ESSMyResponseFragment extends TextValueHolder{

    static final String logTag = "$"+ESSMyResponseFragment.class.getSimpleName()+"$";
    private ESSApplication application;
    /**
     * Set once in onCreateView from the global store and read by every later method; if it is null
     * there, each of them throws, and the error is caught and logged.
     */
    private ESSOtherShiftRequestDao shiftRequestDao;
    /**
     * Stays null until showResponseDetails runs, so onUpdateClick depends on onCreateView having
     * completed.
     */
    private ESSLoggedInUserObjDao loggedInUserObj;

    @Bind(R.id.ll_response_status)
    LinearLayout mResponseLayout;

    @Bind(R.id.tv_response_status)
    TextView mResponseStatusTv;

    @Bind(R.id.ll_approval_status)
    LinearLayout mApprovalStatusLayout;

    @Bind(R.id.tv_approval_status)
    TextView mApprovalStatusTv;

    @Bind(R.id.ll_my_notes)
    LinearLayout mNotesLL;

    @Bind(R.id.tv_my_notes)
    TextView mNotesTv;

    @Bind(R.id.buttons)
    LinearLayout mButtonsLayout;

    @Bind(R.id.BTN_withdraw)
    Button mWithdrawBtn;

    @Bind(R.id.BTN_update)
    Button mUpdateBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_my_response_fragment, container, false);

        // Any failure, including a missing request object, is logged and the inflated view is
        // still returned, possibly only partly filled.
        try {
            ButterKnife.bind(this, view);
            application = (ESSApplication) context.getApplicationContext();
            // The token supplies the type under which the request object was stored, and the
            // string is its key in the store.
            shiftRequestDao = (ESSOtherShiftRequestDao) ESSGlobalData.getInstance().get(new OtherShiftRequestToken(this).getType(), "OTHER_SHIFT_REQUEST_OBJ");
            // notes and update are only offered when comments may be read for the request type
            if(("AD".equals(shiftRequestDao.getRequestType()) &&
                    ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ)))
                    || ("AV".equals(shiftRequestDao.getRequestType()) &&
                    ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ)))) {
                // Blank responder notes leave the notes row at the layout's default visibility.
                ESSLoggedInUserObjDao responseObj = shiftRequestDao.getLoggedInUserResponseObj();
                if (responseObj != null && !CommonUtils.isBlank(responseObj.getResponderNotes())) {
                    mNotesTv.setText(responseObj.getResponderNotes());
                    mNotesLL.setVisibility(View.VISIBLE);
                }
                mUpdateBtn.setVisibility(View.VISIBLE);
            }else{
                // Notes are hidden whenever comments may not be read, even if the responder wrote
                // some.
                mNotesLL.setVisibility(View.GONE);
                mUpdateBtn.setVisibility(View.GONE);
            }

            // This runs after the block above, so non-blank responder notes are shown in
            // mNotesTv with line breaks restored. It also sets loggedInUserObj, which onUpdateClick
            // needs.
            showResponseDetails();

        }catch (Exception e){
            AppLog.error(logTag, e);
        }

        return view;
    }

    /**
     * If loggedInUserObj is null, the NullPointerException is logged and no request is sent.
     */
    @OnClick(R.id.BTN_update)
    public void onUpdateClick() {
        try{
            updateResponse(shiftRequestDao.getRequestNo(), loggedInUserObj.getResponderId());
        }catch (Exception e){
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.BTN_withdraw)
    public void onWithdrawClick() {
        try{
            showWithdrawDialog();
        }catch (Exception e){
            AppLog.error(logTag, e);
        }
    }

    /**
     * Asks the user to confirm withdrawing the shift exchange request response
     */
    private void showWithdrawDialog() {
        try {
            // show alert dialog
            AlertDialog alert;
            // The dialog is built with create and only appears on show, so every title, message
            // and button is set before the user sees it.
            alert = new AlertDialog.Builder(context).create();

            alert.setTitle(getString(R.string.R_1000000000138));
            alert.setMessage(getString(R.string.R_1000000000424));

            // The positive button's listener gets this fragment; the negative button only
            // dismisses the dialog.
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new DismissAndRetryListener(this));

            alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DismissClickListener(this));

            alert.show();
        }catch(Exception e){
            AppLog.error(logTag, e);
        }
    }

    /**
     * Sends withdraw request to server
     */
    final void withdrawRequest() {
        try {
            showProgress();

            ShiftTradeApi service = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context),context);

            // enqueue runs the call asynchronously; hideProgress in the catch block covers only
            // failures before the call is queued, and the result goes to MyResponseDeleteCallback.
            service.deleteAvailableResponse(shiftRequestDao.getRequestNo()).enqueue(new MyResponseDeleteCallback(this));
        }catch (Exception e){
            hideProgress();
            AppLog.error(logTag, e);
        }
    }

    private void showResponseDetails() {
        try {

            // The global map holds, per code set, a map from code to description; RWS_REQ_STATUS
            // below is read from it.
            Map<String, Object> codeSetIdValueVsDescMap = (Map<String, Object>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
            loggedInUserObj = shiftRequestDao.getLoggedInUserResponseObj();

            if(loggedInUserObj != null && !CommonUtils.isBlank(loggedInUserObj.getResponderNotes())) {
                // The first pattern matches real newline characters, and the second matches a
                // backslash followed by n, as stored in escaped text; for example, text holding a,
                // backslash, n, b becomes a, line separator, b.
                String replaceNewLines = loggedInUserObj.getResponderNotes().replaceAll("\\n", System.getProperty("line.separator"));
                replaceNewLines = replaceNewLines.replaceAll("\\\\n", System.getProperty("line.separator"));
                mNotesTv.setText(replaceNewLines);
            }

            if(loggedInUserObj != null) {
                //set approval status
                String approvalStatus = ((Map<String, String>) codeSetIdValueVsDescMap.get("RWS_REQ_STATUS")).get(loggedInUserObj.getResponseStatus());
                mApprovalStatusTv.setText(approvalStatus);

                // The code R replaces the looked-up description with a fixed resource string.
                if("R".equals(loggedInUserObj.getResponseStatus())){
                    mApprovalStatusTv.setText(getString(R.string.R_1000000000254));
                }

                //set response status
                String time = DateTimeUtils.formatTimeOfDay(loggedInUserObj.getResponseTimeInMins(), context);

                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                // The date key is an integer in yyyyMMdd form, parsed with the US locale and then
                // formatted with the app's weekday-month-day pattern in the device locale; if it
                // fails to parse, the exception is logged and the response status text is left
                // unset.
                String formattedDate = sdf.format(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(loggedInUserObj.getResponseDateSkey())));

                // The date comes first, then a single space, then the time of day.
                mResponseStatusTv.setText(String.format("%s %s",formattedDate, time));
            }

        }catch (Exception e){
            AppLog.error(logTag, e);
        }
    }

    /**
     * tradeType is kept through setValue, not in the arguments bundle, so the bundle passed to
     * setArguments is empty.
     */
    public static ESSMyResponseFragment newInstance(String tradeType) {
        ESSMyResponseFragment fragment = new ESSMyResponseFragment();
        Bundle args = new Bundle();
        fragment.setValue(tradeType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The notes sent are the current text of mNotesTv, which holds only the responder's own
     * notes. The responder id is sent as a string.
     */
    private void updateResponse(int requestId, int responderId) {
        try{
            showProgress();

            ESSNotesDao notesDao = new ESSNotesDao();
            // The text is read from the view, so any line-break conversion done by
            // showResponseDetails is carried into the notes that are sent.
            notesDao.setNotes(mNotesTv.getText().toString());

            ShiftTradeApi service = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(context),context);

            // The responder id goes to the API as a string, and the result is handled by
            // MyResponseCallback.
            service.updateTradeNotes(requestId, String.valueOf(responderId),notesDao).enqueue(new MyResponseCallback(this));

        }catch (Exception e){
            hideProgress();
            AppLog.error(logTag, e);
        }
    }
}
