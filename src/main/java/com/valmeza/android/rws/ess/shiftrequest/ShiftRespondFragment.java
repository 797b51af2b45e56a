/*
 * Screen where an associate answers a shift request held in the static
 * ESSMainOtherShiftRequest.shiftRequest. onCreateView binds the views, wires the save and decline
 * buttons, touch and keyboard listeners, then calls refreshStatusViews, which derives shiftKey and
 * unitId and fills the response and approval status. Save runs submitRequest, which picks an API
 * call by request type and enqueues it with a ResponseDialogCallback; decline just tells the
 * hosting ShiftRequestListener the flow is complete. Notes may also arrive from another screen
 * through onActivityResult, and onDestroyView removes the layout listener added in onCreateView.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSLoggedInUserResponseShift;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSExtraWorkPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSIndAssSwapShiftPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapShiftDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class ShiftRespondFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag wrapping the simple class name in dollar signs, giving "$ShiftRespondFragment$".
     */
    static final String TAG = "$" + ShiftRespondFragment.class.getSimpleName() + "$";
    /**
     * Built in refreshStatusViews from the iteration type followed by the week indicator;
     * submitRequest sends it, so it is null until refreshStatusViews has run.
     */
    private String shiftKey;
    /**
     * Set from the shared request in refreshStatusViews and again in submitRequest, where a blank
     * value falls back to the associate's home unit.
     */
    private String unitId;
    /**
     * Source of the notes text in every request body, typed by the user or filled by
     * onActivityResult.
     */
    EditText notesEditText;

    private ESSApplication application;
    Button saveButton;
    private LinearLayout approvalStatusLayout;
    private TextView responseStatusView;
    private TextView approvalStatusView;
    /**
     * The activity's content view and the listener registered on its ViewTreeObserver are both
     * kept so onDestroyView can remove that same listener instance.
     */
    View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener keypadListener;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ShiftRespondFragment() {

    }

    /**
     * Builds the response call for the current shared request and enqueues it; any exception,
     * including a null request or associate data, is caught and logged with nothing sent.
     */
    private void submitRequest() {
        try {
            TypeToken<ESSAssociateDetailsDAO> token = new AssociateDetailsTypeTokenAlt(this);
            // Reads the logged-in associate's details from the global lookup store under
            // ASSOCIATE_DATA, passing the token's type to the lookup.
            ESSAssociateDetailsDAO assnDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(token.getType(), "ASSOCIATE_DATA");
            unitId = ESSMainOtherShiftRequest.shiftRequest.getUnitId();
            // A request without a unit id falls back to the home unit; if assnDetails is null the
            // inner catch logs it and unitId stays blank.
            if (CommonUtils.isBlank(unitId)) {
                try {
                    unitId = assnDetails.getHomeUnitId();
                } catch (Exception t) {
                    AppLog.warn(TAG, t);
                }
            }

            String weekDate = null;
            String weekTime = null;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            weekDate = dateFormat.format(calendar.getTime());
            // weekDate is today as yyyyMMdd and weekTime comes from the hour and minute, so 14:35
            // gives 14 * 60 + 35 = 875.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // minutes since midnight
            weekTime = String.valueOf(hour * 60 + minute);
            // The service targets the RWS base URL resolved for this context.
            ShiftRequestApi service = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()),
                                                                       getContext());
            ApiCall<ESSStandardResponse> apiCall = null;
            // The request type picks the endpoint: AV, AD and EW send notes with sequence and
            // request numbers plus the current date and time, MyAD sends only notes with the
            // sequence number, MyEW posts a new extra-work body, and TS posts a swap.
            if ("AV".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                ESSNotesDao essNotesDao = new ESSNotesDao();
                essNotesDao.setNotes(notesEditText.getText().toString());
                apiCall = service.respondAvailableShiftTradeByShift(unitId, shiftKey,
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo()),
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()), weekDate,
                                    String.valueOf(weekTime), essNotesDao);
            } else if ("AD".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                ESSNotesDao essNotesDao = new ESSNotesDao();
                essNotesDao.setNotes(notesEditText.getText().toString());
                apiCall = service.respondAdvertisedShift(unitId, shiftKey,
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo()),
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()), weekDate,
                                    String.valueOf(weekTime), essNotesDao);
            }
            else if ("MyAD".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                ESSNotesDao essNotesDao = new ESSNotesDao();
                essNotesDao.setNotes(notesEditText.getText().toString());
                apiCall = service.postAdvertisedShiftNotes(unitId, shiftKey,
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo()), essNotesDao);
            } else if ("EW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                ESSNotesDao essNotesDao = new ESSNotesDao();
                essNotesDao.setNotes(notesEditText.getText().toString());
                apiCall = service.updateOfferedShiftBySeq(unitId, shiftKey,
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo()),
                                    String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()), weekDate,
                                    String.valueOf(weekTime), essNotesDao);
            } else if ("MyEW".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                // Start, end, duration and shift date are copied from the shared request; only the
                // requestor notes come from the screen.
                ESSExtraWorkPostDao essExtraWorkDao = new ESSExtraWorkPostDao();
                essExtraWorkDao.setStartTime(ESSMainOtherShiftRequest.shiftRequest.getStartTime());
                essExtraWorkDao.setEndTime(ESSMainOtherShiftRequest.shiftRequest.getEndTime());
                essExtraWorkDao.setDuration(ESSMainOtherShiftRequest.shiftRequest.getDuration());
                essExtraWorkDao.setRequestorNotes(notesEditText.getText().toString());
                essExtraWorkDao.setShiftDate(String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getShiftDate()));
                apiCall = service.postExtraWork(unitId, shiftKey, essExtraWorkDao);
            } else if ("TS".equals(ESSMainOtherShiftRequest.shiftRequest.getRequestType())) {
                // TS uses the home unit from assnDetails rather than the resolved unitId, with a
                // body of the notes and a swap DAO.
                apiCall = service
                        .postIndividualSwapShift(shiftKey, String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getShiftSeqNo()),
                           assnDetails.getHomeUnitId(), buildIndAssSwapPostDao());
            }
            // When the type matches no branch apiCall is still null, so this throws, the catch
            // logs it and no call is sent.
            apiCall.enqueue(getContext(),new ResponseDialogCallback(this));
        } catch (Exception _e) {
            AppLog.error(TAG, _e);
        }
    }

    /**
     * Swap DAO with the associate's person id, empty shift days and zero iteration type and week
     * indicator; if assnDetails is null, getPersonId throws first and the DAO is returned with
     * none of these set.
     */
    private ESSSwapShiftDao buildSwapShiftDao() {
        ESSSwapShiftDao dao = new ESSSwapShiftDao();
        TypeToken<ESSAssociateDetailsDAO> token = new AssociateDetailsTypeToken2(this);
        ESSAssociateDetailsDAO assnDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(token.getType(), "ASSOCIATE_DATA");
        try {
            dao.setPersonId(assnDetails.getPersonId());
            dao.setShiftDays("");
            dao.setIterationType(0);
            dao.setWeekInd(0);

        } catch (Exception e1) {

            AppLog.error(TAG, e1);

        }
        return dao;
    }

    /**
     * Body for the TS swap: current notes plus the swap DAO; an exception while building either is
     * logged and the partly filled DAO is still returned.
     */
    private ESSIndAssSwapShiftPostDao buildIndAssSwapPostDao() {
        ESSIndAssSwapShiftPostDao dao = new ESSIndAssSwapShiftPostDao();
        try {

            dao.setNotes(notesEditText.getText().toString());
            dao.setSwapShiftDao(buildSwapShiftDao());
        } catch (Exception e1) {

            AppLog.error(TAG, e1);
        }
        return dao;
    }

    /**
     * Fills the status views from the shared request and derives shiftKey and unitId for
     * submitRequest.
     */
    private void refreshStatusViews() {
        try
        {
            // getString and the views need an attached fragment, so a detached one changes
            // nothing.
            if ((!isAdded()) || (getActivity() == null)) {
                return;
            }
            Map<?, ?> codesMap = (Map<?, ?>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
            ESSLoggedInUserResponseShift loggedInUserRespObj = ESSMainOtherShiftRequest.shiftRequest.getLoggedInUserResponseObj();
            // The parts are joined as text, so iteration type 2 and week indicator 1 give "21",
            // not 3.
            shiftKey = new StringBuilder().append("").append(ESSMainOtherShiftRequest.shiftRequest.getIterationType())
                    .append(ESSMainOtherShiftRequest.shiftRequest.getWeekInd()).toString();
            unitId = ESSMainOtherShiftRequest.shiftRequest.getUnitId();
            // Without a logged-in user response object the approval row is hidden; with one, it is
            // shown and the status text is looked up.
            if (loggedInUserRespObj == null) {
                this.responseStatusView.setText(getString(R.string.R_1000000000254));
                this.approvalStatusLayout.setVisibility(View.GONE);
            } else {
                this.responseStatusView.setText(getString(R.string.R_1000000000260));
                this.approvalStatusLayout.setVisibility(View.VISIBLE);
                // The code map's ESS_REQ_STATUS set is keyed by the request status; a missing set
                // throws and is logged by the catch below.
                String approvalStatus = (String) ((Map<?, ?>) codesMap
                        .get("ESS_REQ_STATUS"))
                        .get(ESSMainOtherShiftRequest.shiftRequest.getRequestStatus());
                this.approvalStatusView.setText(approvalStatus);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Save entry point; submitRequest catches its own exceptions, so this catch only logs what
     * escapes it.
     */
    void onSaveRequested() {
        try {
            submitRequest();
        } catch (Exception _e) {

            AppLog.warn(TAG, _e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a result without MY_NOTES clears the
        // field to "", and a null data intent throws inside the try and is only logged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Bundle bundle = null;
                    String myNotes = "";
                    bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("MY_NOTES")) {
                        myNotes = bundle.getString("MY_NOTES");
                    }
                    notesEditText.setText(myNotes);
                } catch (Exception _e) {
                    try {
                        AppLog.warn(TAG, _e);
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                    }
                }
            }
        }

    }

    /**
     * Also set on notesEditText, whose clicks match neither id and do nothing here.
     */
    @Override
    public void onClick(View v) {
        try {
            // Only BTN_save leads to a submit; BTN_decline sends nothing and closes the screen.
            if (v.getId() == R.id.BTN_save) {
                onSaveRequested();

            } else if (v.getId() == R.id.BTN_decline) {
                ((ShiftRequestListener) getActivity()).onComplete();
            }
        } catch (Exception _e) {
            AppLog.error(TAG, _e);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is returned even when detached or when binding fails, so the fragment
        // always has a view.
        View myView = inflater.inflate(R.layout.ess_fragment_shift_respond, container, false);
        try {

            if ((!isAdded()) || (getActivity() == null)) {
                return myView;
            }
            final ScrollView sv = myView.findViewById(R.id.respond_scroll_view);
            responseStatusView = myView.findViewById(R.id.tv_response_status);
            approvalStatusView = myView.findViewById(R.id.tv_approval_status);

            approvalStatusLayout = myView.findViewById(R.id.ll_approval_status);
            notesEditText = myView.findViewById(R.id.tv_my_notes);
            saveButton = myView.findViewById(R.id.BTN_save);
            Button declineButton = myView.findViewById(R.id.BTN_decline);
            LinearLayout llMyNotes = myView.findViewById(R.id.ll_my_notes);
            application = (ESSApplication) getActivity().getApplicationContext();

            // The Done key pairs with DoneActionListener set below.
            notesEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            saveButton.setOnClickListener(this);
            declineButton.setOnClickListener(this);
            notesEditText.setOnClickListener(this);
            // The notes section shows only for AD requests whose ALLOW_ADVSHIFT_COMMENTS_READ
            // resource is allowed for this version; every other type hides it.
            if (ESSMainOtherShiftRequest.shiftRequest.getRequestType().equals("AD") && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) {
                llMyNotes.setVisibility(View.VISIBLE);
            } else {
                llMyNotes.setVisibility(View.GONE);
            }
            // The scroll view and the notes field get separate touch listeners, and
            // ScrollingMovementMethod below lets long notes scroll inside the field.
            sv.setOnTouchListener(new AllowParentInterceptListener(this));
            notesEditText.setOnTouchListener(new BlockParentInterceptListener(this));
            // The listener goes on the activity's content view, which can outlive this fragment's
            // view, so onDestroyView must remove it.
            contentView = getActivity().getWindow()
                    .findViewById(android.R.id.content);
            keypadListener = new KeypadVisibilityListener(this);
            contentView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(keypadListener);
            notesEditText.setOnEditorActionListener(new DoneActionListener(this));
            notesEditText.setMovementMethod(new ScrollingMovementMethod());

            // Runs last so every status view is bound before it writes to them.
            refreshStatusViews();
        } catch (Exception _e) {
            AppLog.warn(TAG, _e);
        }
        return myView;
    }

    @Override
    public void onDestroyView() {
        // Both are null when onCreateView returned early or failed first; nulling the listener
        // makes a second call do nothing.
        if (contentView != null && keypadListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keypadListener);
            keypadListener = null;
        }
        super.onDestroyView();
    }

}
