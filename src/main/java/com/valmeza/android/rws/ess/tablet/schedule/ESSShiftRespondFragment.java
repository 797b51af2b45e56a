/*
 * Shows a screen for answering a shift request and sends the acceptance to the server.
 * onCreateView inflates and binds the layout and reads the current request from ESSGlobalData
 * under OTHER_SHIFT_REQUEST_OBJ. For type AD requests, and only when the comments resource is
 * allowed, it shows the notes box, then fills the status labels. onAcceptClick gathers the unit,
 * the date, the minute of the day and the notes text, then calls respondToAdvertisedShift
 * asynchronously. ShiftRespondCallback handles the reply. requestDao is set in onCreateView and
 * read by both later methods, so they depend on that step having succeeded.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class ESSShiftRespondFragment extends TextValueHolder {

    /**
     * Bound views, assigned during onCreateView and set back to null by the binder's unbind; they
     * are null before binding.
     */
    @Bind(R.id.tv_my_notes)
    EditText mNotesEdt;
    @Bind(R.id.ll_my_notes)
    LinearLayout mNotesLL;
    @Bind(R.id.BTN_accept)
    Button mAcceptBtn;

    @Bind(R.id.tv_response_status)
    TextView mResponseStatus;
    @Bind( R.id.tv_approval_status)
    TextView mApprovalStatus;
    @Bind( R.id.ll_approval_status)
    LinearLayout mApprovalStatusLayout;


    private ESSApplication app;
    /**
     * Current request, loaded in onCreateView and read by updateResponseStatus and onAcceptClick.
     */
    private ESSOtherShiftRequestDao requestDao;

    /**
     * Simple class name between dollar signs, giving $ESSShiftRespondFragment$;
     * ShiftRespondCallback logs under this tag as well.
     */
    final static String logTag = "$" + ESSShiftRespondFragment.class.getSimpleName() + "$";

    public static ESSShiftRespondFragment newInstance(String otherRequestDao) {
        ESSShiftRespondFragment fragment = new ESSShiftRespondFragment();
        Bundle args = new Bundle();
        // The string is passed through setValue rather than stored in the arguments, so the Bundle
        // attached below stays empty.
        fragment.setValue(otherRequestDao);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.ess_shift_respond_fragment, container, false);
        try {
            ButterKnife.bind(this, rootView);
            app = (ESSApplication) getActivity().getApplicationContext();
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The token's getType() tells the store which type to produce; the result is then cast
            // to ESSOtherShiftRequestDao.
            requestDao = (ESSOtherShiftRequestDao) ESSGlobalData.getInstance()
                    .get(new ShiftRespondOtherShiftToken(this).getType(), "OTHER_SHIFT_REQUEST_OBJ");
            // The notes row appears only when both tests pass. equals is called on the literal
            // "AD", so a null request type fails the test instead of throwing.
            if("AD".equals(requestDao.getRequestType()) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) {
                mNotesLL.setVisibility(View.VISIBLE);
            } else {
                mNotesLL.setVisibility(View.GONE);
            }
            updateResponseStatus();
        } catch (Exception e) {
            // Any failure, including a missing request object, is only logged, and the inflated
            // view is still returned with whatever state was reached.
            AppLog.error(logTag, e);
        }
        return rootView;
    }

    /**
     * Without a response from the logged-in user, it shows one fixed text and hides the approval
     * row. With one, it shows another text, makes the row visible and fills it from the
     * ESS_REQ_STATUS entry of the code-set map.
     */
    private void updateResponseStatus() {
        try {
            Map<?, ?> lookup = ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
            if(requestDao.getLoggedInUserResponseObj() == null) {
                mResponseStatus.setText(getString(R.string.R_1000000000254));
                mApprovalStatusLayout.setVisibility(View.GONE);
            } else {
                mResponseStatus.setText(getString(R.string.R_1000000000260));
                mApprovalStatusLayout.setVisibility(View.VISIBLE);
                Map statusMap = (Map) lookup.get("ESS_REQ_STATUS");
                // The request's status code keys the description. An unknown code yields null and
                // an empty label, and a missing ESS_REQ_STATUS map throws, which the catch below
                // logs.
                String approvalStatus = (String)statusMap.get(requestDao.getRequestStatus());
                mApprovalStatus.setText(approvalStatus);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.BTN_accept)
    public void onAcceptClick() {
        try {
            showProgress();
            ESSAssociateDetailsDAO associateDetailsDao = (ESSAssociateDetailsDAO) ESSDataLookups
                    .getGlobalValue(new ShiftRespondAssociateToken(this).getType(), "ASSOCIATE_DATA");
            String unit = requestDao.getUnitId();
            if (CommonUtils.isBlank(unit)) {
                try {
                    // A blank unit on the request falls back to the associate's home unit. If that
                    // lookup throws, for example because no associate data is stored, it is only
                    // warned about and unit stays blank.
                    unit = associateDetailsDao.getHomeUnitId();
                } catch (Exception e) {
                    AppLog.warn(logTag, e);
                }
            }

            Calendar cal = Calendar.getInstance();
            // Locale.US keeps the yyyyMMdd digits in ASCII whatever the device locale is.
            String currdt = new SimpleDateFormat("yyyyMMdd", Locale.US).format(cal.getTime());
            // Minutes since midnight: 14:35 gives 14*60+35 = 875.
            int currTime = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

            ESSNotesDao notesDao = new ESSNotesDao();
            // The notes field is read whether or not its row is visible.
            notesDao.setNotes(mNotesEdt.getText().toString());
            String baseUrl = RwsNetUtil.getRwsUrl(getActivity());
            // A fresh service is built on each click from the base URL returned for this activity.
            ShiftTradeApi mService = ApiUtils.createService(ShiftTradeApi.class, baseUrl, getActivity());

            // enqueue sends the request asynchronously, and Retrofit delivers the result to
            // ShiftRespondCallback on the main thread.
            mService.respondToAdvertisedShift(unit, requestDao.getGenShiftId(), requestDao.getShiftSeqNo(), requestDao.getRequestNo(), currdt, currTime, notesDao)
                    .enqueue(new ShiftRespondCallback(this));
        } catch (Exception e) {
            // Reached only when something failed before enqueue, in which case no callback will
            // ever hide the progress.
            hideProgress();
            AppLog.error(logTag, e);
        }
    }

}
