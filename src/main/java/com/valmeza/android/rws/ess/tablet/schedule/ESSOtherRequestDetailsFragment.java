/*
 * Shows the details of a shift request and lets the user accept it. onCreate reads the request
 * object from the shared ESSGlobalData store, so it must run before onCreateView. onCreateView
 * inflates the shift-details layout, binds the views, and sets which views are visible according
 * to the request type code ("AV", "AD", "SW"). It then calls updateDetails, which fills in the
 * role, store and notes and posts a ShiftTaskLoader onto the main-thread handler. onAcceptClick
 * sends respondToShiftTrade with the request's identifiers, the current date and minute of the
 * day, and the typed notes, and OtherRequestCallback receives the reply.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNotesDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class ESSOtherRequestDetailsFragment extends TextValueHolder {
    /**
     * The log tag is built from ESSShiftDetailsFragment's simple name wrapped in '$' characters,
     * so this class logs under that tag.
     */
    static final String LOG_TAG = "$" + ESSShiftDetailsFragment.class.getSimpleName() + "$";
    /**
     * The handler is static and tied to the main looper. Every instance shares it, and the
     * runnables it runs execute on the UI thread whatever thread posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * request is set in onCreate and read by onCreateView, updateDetails and onAcceptClick. If it
     * is null, those methods throw, and their catch blocks log the error.
     */
    ESSOtherShiftRequestDao request;
    private ESSShiftDetailsFragment.ShiftNotesListener listener;
    private ESSApplication app;
    @Bind(R.id.shiftRoleTv)
    TextView mShiftRoleTv;
    @Bind(R.id.shiftTaskList)
    RecyclerView mShiftTaskList;
    @Bind(R.id.shiftStoreTv)
    TextView mShiftStoreTv;
    @Bind(R.id.shiftStoreHoursTv)
    TextView mShiftStoreHrsTv;
    @Bind(R.id.mapItTv)
    TextView mapItTv;
    @Bind(R.id.tvShiftNotes)
    TextView mShiftNotesLbl;
    @Bind(R.id.shiftNotesList)
    RecyclerView mShiftNotesList;
    @Bind(R.id.shiftStoreEventsTv)
    TextView mShiftStoreEventsTv;
    @Bind(R.id.specialEventsRow)
    LinearLayout mSpecialEventsRow;
    @Bind(R.id.blackOutDayRow)
    LinearLayout mBlackOutDayRow;
    @Bind(R.id.blackOutDayTv)
    TextView mBlackOutDayTv;
    @Bind(R.id.requestDetailsHdr)
    TableRow mRequestDetailsHdr;
    @Bind(R.id.noteLL)
    LinearLayout mNotesLL;
    @Bind(R.id.requestNotesTv)
    TextView mRequestNotesTv;
    @Bind(R.id.tvStoreHoursLbl)
    TextView mStoreHoursLbl;
    @Bind(R.id.storeHoursRow)
    TableRow mStoreHoursRow;
    @Bind(R.id.requestDetailsExtraWork)
    View mExtraWorkRequestDetailsView;
    @Bind(R.id.requestDetailsSwap)
    View mSwapRequestDetailsView;
    @Bind(R.id.otherPersonNameTv)
    TextView mOtherPersonNameTv;
    @Bind(R.id.otherPersonShiftTv)
    TextView mOtherPersonShiftTv;
    @Bind(R.id.otherPersonRoleTv)
    TextView mOtherPersonRoleTv;
    @Bind(R.id.swapShiftTaskList)
    RecyclerView mSwapShiftTaskList;
    @Bind(R.id.BTN_withdraw)
    Button mWithdrawRequestBtn;
    @Bind(R.id.BTN_update)
    Button mUpdateBtn;
    @Bind(R.id.buttons)
    LinearLayout mButtonsLL;
    @Bind(R.id.scrollView)
    ScrollView mDetailsScrollview;
    @Bind(R.id.shiftNotesLayout)
    RelativeLayout mShiftNotesLayout;
    @Bind(R.id.prefShiftTimeTv)
    TextView mPrefShiftTimeTv;
    @Bind(R.id.prefShiftLengthTv)
    TextView mPrefShiftLEngthTv;
    @Bind(R.id.prefDaysTv)
    TextView mPrefDaysTv;
    @Bind(R.id.requesterNotesLL)
    LinearLayout mRequesterNotesLL;
    @Bind(R.id.requesterNotesTv)
    TextView mRequesterNotesTV;
    @Bind(R.id.BTN_accept)
    Button mAcceptBtn;
    @Bind(R.id.requestedByLila)
    LinearLayout mRequestedByLayout;
    @Bind(R.id.requestedByTv)
    TextView mRequestedByTv;

    /**
     * Fills the text and visibility of the notes, role and store views from request and from the
     * shared global data. One try block wraps all of it, so an exception at any step leaves the
     * remaining views as they were, skips scheduleRefresh, and is only logged.
     */
    private void updateDetails() {
        try {
            // Reads the map of non-home units, keyed by unit id, from the global store. It is only
            // used when the request's unit differs from the user's home unit, and a null or empty
            // map is handled by the isEmptyMap check below.
            Map<String, ESSNonHomeUnitDetailsDao> nonHomeUnitMap = (Map<String, ESSNonHomeUnitDetailsDao>) ESSGlobalData.getInstance().get(new OtherRequestNonHomeUnitMapToken(this).getType(), "NON_HOME_STORE_MAP");
            // The notes section with its down-arrow drawable is shown only for "AV" requests, and
            // only when the open-shift comments resource is allowed for this version. Every other
            // case hides it.
            if ("AV".equals(request.getRequestType()) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ))) {
                mNotesLL.setVisibility(View.VISIBLE);
                mRequestNotesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            } else
                mNotesLL.setVisibility(View.GONE);

            // Requester notes can be shown for three request types, "SW", "AD" and "AV", and each
            // one is gated by its own version-resource flag.
            if ((request.getRequestType().equals("SW") && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) ||
                    (request.getRequestType().equals("AD") && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))) || ("AV".equals(request.getRequestType()) && ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ)))) {
                 /* Show the requester's notes if present and comments are enabled through the custom setting */
                String rqstirsNotes = (request != null && !CommonUtils.isBlank(request.getRequestorNotes())) ? request.getRequestorNotes() : "";

                // If the notes are blank, nothing is changed here, and mRequesterNotesLL keeps
                // whatever visibility the layout gave it.
                if (!CommonUtils.isBlank(rqstirsNotes)) {
                    mRequesterNotesLL.setVisibility(View.VISIBLE);
                    // The first regex matches real newline characters. The second matches the
                    // two-character text backslash-n. Both are replaced with
                    // IOUtils.LINE_SEPARATOR, so text stored as "Can cover\nThanks" with a literal
                    // backslash-n still shows as two lines.
                    rqstirsNotes = rqstirsNotes.replaceAll("\\n", IOUtils.LINE_SEPARATOR).replaceAll("\\\\n", IOUtils.LINE_SEPARATOR);
                    mRequesterNotesTV.setText(rqstirsNotes);
                }
            } else {
                mRequesterNotesLL.setVisibility(View.GONE);
            }

            final String department = ESSDataLookups.getStaffGroupDepartment(request.getStaffGrpId());
            // The role text is "<staff group>, <department>" when a department exists, for example
            // "Cashier, Front End", and just the staff group name or id when it does not.
            mShiftRoleTv.setText(!CommonUtils.isBlank(department) ? (ESSDataLookups.getStaffGroupNameOrId(request.getStaffGrpId()) + ", " + department) : ESSDataLookups.getStaffGroupNameOrId(request.getStaffGrpId()));
            ESSAssociateDetailsDAO myDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new OtherRequestAssociateDetailsToken(this).getType(), "ASSOCIATE_DATA");
            String homeUnitId = myDetails.getHomeUnitId();
            // If the request has no unit id, the store text and the map link are left untouched.
            if (!CommonUtils.isBlank(request.getUnitId())) {
                // For the user's own home unit, the unit name is shown, falling back to the unit
                // id when the name is blank, and the map link is hidden.
                if (homeUnitId.equals(request.getUnitId())) {
                    ESSUnitBasicDetailsDAO unitBasicDetails = ESSDataLookups.getUnitBasicDetails();
                    if (!CommonUtils.isBlank(unitBasicDetails.getUnitName()))
                        mShiftStoreTv.setText(unitBasicDetails.getUnitName());
                    else
                        mShiftStoreTv.setText(unitBasicDetails.getUnitId());
                    mapItTv.setVisibility(View.GONE);
                } else {
                    // A non-home unit is shown only when the map has an entry for it, formatted as
                    // "<id> - <name>", for example "0042 - Downtown". Without an entry, the store
                    // text and map link stay unchanged.
                    if (!CollectionUtil.isEmptyMap(nonHomeUnitMap) && nonHomeUnitMap.containsKey(request.getUnitId())) {
                        ESSNonHomeUnitDetailsDao unitDetails = nonHomeUnitMap.get(request.getUnitId());
                        mShiftStoreTv.setText(String.format("%s - %s", unitDetails.getUnitId(), unitDetails.getUnitName()));
                        // The map link appears only when both checks pass, Play services available
                        // and a maps app installed. Its click listener gets that unit's details,
                        // and either failed check hides the link.
                        if (CommonUtils.isGooglePlayServicesAvailable(getActivity())) {
                            if (CommonUtils.isGoogleMapsInstalled(getActivity())) {
                                mapItTv.setVisibility(View.VISIBLE);
                                mapItTv.setOnClickListener(new GeoLocationClickListener(this, unitDetails));
                            } else {
                                mapItTv.setVisibility(View.GONE);
                            }
                        } else {
                            mapItTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // This runs only if everything above completed without throwing.
            scheduleRefresh();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Posts a ShiftTaskLoader for this fragment to the main-thread handler. The loader runs later,
     * after the current message, not during this call, and a failure to post is logged.
     */
    private void scheduleRefresh() {
        try {
            mainHandler.post(new ShiftTaskLoader(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Sends the acceptance for the shown request. The progress indicator is shown first, and
     * hidden here only when building or enqueuing the call throws. The reply goes to
     * OtherRequestCallback.
     */
    @OnClick(R.id.BTN_accept)
    public void onAcceptClick() {
        try {
            showProgress();
            ESSAssociateDetailsDAO assocDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
            String unitId = request.getUnitId();
            // When the request has no unit id, the user's home unit is used instead. If that
            // lookup throws, for example because the associate details are missing, it is logged
            // as a warning and unitId stays blank.
            if (CommonUtils.isBlank(unitId)) {
                try {
                    unitId = assocDetails.getHomeUnitId();
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
            }

            Calendar now = Calendar.getInstance();
            // The date uses a fixed US locale, so it is always eight ASCII digits, year then month
            // then day, on any device locale. The time below is minutes since midnight, so 14:35
            // becomes 14 * 60 + 35 = 875.
            String curDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now.getTime());
            // Current time as minutes since midnight
            int curTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            ESSNotesDao notesDao = new ESSNotesDao();
            // The notes sent are whatever text mRequestNotesTv holds at the moment of the click.
            notesDao.setNotes(mRequestNotesTv.getText().toString());
            // enqueue runs the request asynchronously, so this method returns right away without
            // the server's answer.
            ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .respondToShiftTrade(unitId, request.getGenShiftId(), request.getShiftSeqNo(), request.getRequestNo(), curDate, curTime, notesDao).enqueue(new OtherRequestCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Loads the request from the global store under "OTHER_SHIFT_REQUEST_OBJ". onCreateView
     * depends on it already being set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = (ESSOtherShiftRequestDao) ESSGlobalData.getInstance().get(new OtherRequestDetailsToken(this).getType(), "OTHER_SHIFT_REQUEST_OBJ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the shared shift-details layout and does not attach it to the container, because
        // the fragment's view is attached by the framework.
        View root = inflater.inflate(R.layout.ess_shift_details_fragment, container, false);
        try {
            // Views must be bound before any field is used. Any exception below is logged and the
            // root is still returned, so the screen can appear partly set up.
            ButterKnife.bind(this, root);
            app = (ESSApplication) getContext().getApplicationContext();
            // These two rows are always hidden on this screen, whatever the request type.
            mStoreHoursRow.setVisibility(View.GONE);
            mRequestDetailsHdr.setVisibility(View.GONE);
            // For "AV" requests the buttons are hidden once the logged-in user's response object
            // exists, and shown otherwise.
            if ("AV".equals(request.getRequestType())) {
                if (request.getLoggedInUserResponseObj() != null) {
                    mButtonsLL.setVisibility(View.GONE);
                    mAcceptBtn.setVisibility(View.GONE);
                } else {
                    mButtonsLL.setVisibility(View.VISIBLE);
                    mAcceptBtn.setVisibility(View.VISIBLE);
                }
            } else if ("AD".equals(request.getRequestType())) {
                mRequestedByLayout.setVisibility(View.VISIBLE);
                Date date = new Date();
                date.setTime(request.getRequestDate());
                String requestPrefDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(date);
                // The time is 24-hour ("13:05") when the USE_24HR_FMT property is "Y", and 12-hour
                // with a marker ("01:05 PM") otherwise.
                String requestPrefTime = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT))) ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date) : new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date);
                mRequestedByTv.setText(String.format("%s %s %s %s", request.getRequestorName(), requestPrefDate, getString(R.string.R_1000000000522), requestPrefTime));
            }else {
                mRequestedByLayout.setVisibility(View.GONE);
            }
            // updateDetails runs last, after the visibility for the request type has been set.
            updateDetails();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return root;
    }

    /**
     * token is stored through the inherited setValue, and seqId goes into the arguments under
     * "REQUEST_TYPE". listener is kept only on this instance and is not put into the bundle.
     */
    public static ESSOtherRequestDetailsFragment newInstance(String token, String seqId, ESSShiftDetailsFragment.ShiftNotesListener listener) {
        ESSOtherRequestDetailsFragment fragment = new ESSOtherRequestDetailsFragment();
        Bundle bundle = new Bundle();
        fragment.setValue(token);
        fragment.listener = listener;
        bundle.putString("REQUEST_TYPE", seqId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
