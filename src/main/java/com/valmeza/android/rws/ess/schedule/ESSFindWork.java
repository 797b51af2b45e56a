/*
 * Shows the shifts that other associates offer for one week, as an available section and an
 * advertised section. The user can switch between a home-site view and a cross-site view. onCreate
 * reads the cross-site feature flag, and init reads the week and shared-mode extras and wires the
 * views. onResume calls loadShiftRequests whenever needsReload is set, and the reply goes to
 * OtherShiftRequestCallback. populateList then filters and sorts whatever shiftRequestList,
 * nonHomeStoreDetails and homeUnitId hold, and hands the headed rows to OtherShiftRequestAdapter.
 * showAllRequests is the toggle state that both the popup text and the filtering read.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequest;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequestList;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.shiftrequest.ShiftRequestApi;
import com.valmeza.android.rws.ess.shiftrequest.adapter.OtherShiftRequestAdapter;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSFindWork extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "$" + ESSFindWork.class.getSimpleName()
            + "$";

    /**
     * Stays null unless the weekStart extra parses. weekEnd is derived from it with
     * DateTimeUtils.endOfWeek, and both are sent as yyyyMMdd strings in the shift request.
     */
    private Date weekStart = null;
    private Date weekEnd;
    private RecyclerView requestsList;
    private TextView emptyView;
    private LinearLayout requestsContainer;
    /**
     * Filled from the associate data in init. The filters compare each shift's unit id against it
     * to tell home-unit shifts from foreign ones.
     */
    private String homeUnitId = "";
    /**
     * Set from the ENABLE_CROSS_SITE product feature in onCreate before init runs, because init's
     * call to updatePopup reads it.
     */
    boolean crossSiteEnabled = false;
    private TextView popupText;
    /**
     * Non-home unit details keyed by unit id. Membership of a shift's unit in this map decides
     * which toggle mode shows that shift.
     */
    ESSNonHomeStoreDetailsMap nonHomeStoreDetails;
    private boolean shared = false;
    /**
     * When true, shows blank, home-unit and (by the cross-site rules) foreign shifts. When false,
     * shows only shifts from units listed in the non-home map. updatePopup forces it back to true
     * whenever the toggle is hidden.
     */
    private boolean showAllRequests = true;
    private ESSApplication app;
    private Map<String, String> productFeatures;
    /**
     * Null until a request-code-20 result supplies a LOCATION extra; it is then handed to each new
     * adapter.
     */
    private Location location;
    /**
     * onResume reads it. onCreate and a request-code-20 result set it, and a load does not clear
     * it, so once set every later resume fetches again.
     */
    private boolean needsReload = false;


    /**
     * Not fetched here: populateList renders whatever these fields hold at the moment it runs.
     */
    ESSOtherShiftRequestList shiftRequestList;
    List<StaffProfile> shiftRequestEntries;

    /**
     * Reads the intent extras, then finds and wires the views. A failure in the extras block is
     * logged and leaves the defaults. A failure after that aborts the rest of the setup.
     */
    private void init() {
        try {
            if (!this.isFinishing()) {
                // If this lookup yields null, getHomeUnitId throws inside the inner try and
                // homeUnitId keeps its initial value.
                ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsFindWorkToken(this).getType(), "ASSOCIATE_DATA");
                Bundle localBundle = getIntent().getExtras();
                try {
                    if (localBundle != null) {
                        if (localBundle.containsKey("weekStart")) {
                            // The extra must be yyyyMMdd. A parse failure jumps to the catch,
                            // which also skips weekEnd, isShared and homeUnitId because they share
                            // this try.
                            this.weekStart = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(localBundle.getString("weekStart"));
                            this.weekEnd = DateTimeUtils.endOfWeek(this.weekStart);
                        }
                        if (localBundle.containsKey("isShared")) {
                            shared = localBundle.getBoolean("isShared");
                        }
                    }
                    homeUnitId = dao.getHomeUnitId();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                TextView weekTv = findViewById(R.id.TV_week_hdr);
                ImageButton backBtn = findViewById(R.id.BTN_back);
                emptyView = findViewById(R.id.tv_empty);
                requestsContainer = findViewById(R.id.LL_other_req);
                popupText = findViewById(R.id.other_request_popup);
                ImageButton legendBtn = findViewById(R.id.BTN_legend);

                requestsList = findViewById(R.id.LV_req_details);
                requestsList.setLayoutManager(new LinearLayoutManager(this));
                requestsList.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));

                // Must run after popupText is found, and after crossSiteEnabled and shared have
                // their values.
                updatePopup();

                backBtn.setOnClickListener(this);
                popupText.setOnClickListener(this);
                legendBtn.setOnClickListener(this);

                // With no weekStart, format throws here and the outer catch logs it, leaving the
                // header unset; the three click listeners above are already attached.
                weekTv.setText(getString(R.string.R_1000000000076) + " "
                        + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault())
                        .format(this.weekStart));
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Shows the toggle only in cross-site shared mode, labelled for the current mode. Otherwise it
     * hides the toggle and resets to showing all requests, so a hidden toggle can never leave the
     * list in the filtered mode.
     */
    private void updatePopup() {
        try {
            if (crossSiteEnabled && shared) {
                popupText.setVisibility(View.VISIBLE);
                if (showAllRequests) {
                    popupText.setText(getString(R.string.R_1000000000329));
                } else {
                    popupText.setText(getString(R.string.R_1000000000326));
                }
            } else {
                showAllRequests = true;
                popupText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Starts an asynchronous trade-board query for weekStart through weekEnd.
     * OtherShiftRequestCallback receives the same from and to strings plus the associate data.
     */
    private void loadShiftRequests() {
        try {
            // A null weekStart or weekEnd throws here; the error is logged and no request is sent.
            String from = new SimpleDateFormat("yyyyMMdd", Locale.US).format(this.weekStart);
            String to = new SimpleDateFormat("yyyyMMdd", Locale.US).format(this.weekEnd);
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsFindWorkTypeToken(this).getType(), "ASSOCIATE_DATA");
            ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this)
                    .getShiftTradeBoardResults("B", from, to)
                    .enqueue(this, new OtherShiftRequestCallback(this, from, to, associateDetailsDAO));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void showLegendDialog() {
        try {
            if (!this.isFinishing()) {
                // Removing any existing "dialog" fragment in the same transaction keeps a single
                // legend dialog on screen.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                LegendPopupFragment newFragment = new LegendPopupFragment();
                newFragment.setArguments(new Bundle());
                newFragment.show(ft, "dialog");
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Builds one flat row list. Each non-empty section gets a header row (subHdr true, requestType
     * AV for available, AD for advertised) followed by its shifts, sorted by date and start time.
     * Nothing happens once the activity is finishing, and any exception is logged with the list
     * left as it was.
     */
    final void populateList() {
        if (!this.isFinishing()) {

            try {
                List<ESSOtherShiftRequest> lst = new ArrayList<>();
                if (shiftRequestList != null) {
                    ESSOtherShiftRequest enHdr = new ESSOtherShiftRequest();
                    if (shiftRequestList.getavailShiftList().size() != 0) {
                        List<ESSOtherShiftRequest> available = shiftRequestList.getavailShiftList();
                        List<ESSOtherShiftRequest> filtered = new ArrayList<>();
                        // Sorts the response's own list in place, so a later call sees it already
                        // ordered.
                        Collections.sort(available, new ShiftDateComparator());
                        if (showAllRequests) {
                            for (int a = 0; a < available.size(); a++) {
                                ESSOtherShiftRequest res = available.get(a);
                                // Blank-unit and home-unit shifts are always kept in this mode.
                                // Example with home unit 100, cross-site on, shared true and a
                                // non-home map holding 200: a shift in 200 fails the first foreign
                                // test (200 is listed) and the second (shared is true), so it is
                                // dropped. A shift in 300 passes the first test and is kept.
                                if (CommonUtils.isBlank(res.getUnitId())) {
                                    filtered.add(res);
                                } else if (homeUnitId.equals(res.getUnitId())) {
                                    // shift available in same unit.
                                    filtered.add(res);
                                } else {
                                    //cross
                                    if (crossSiteEnabled && nonHomeStoreDetails != null
                                            && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null
                                            && !nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(res.getUnitId())) {
                                        // A foreign unit that is not in the non-home map is shown
                                        // when cross-site is on and the map exists.
                                        filtered.add(res);
                                    } else if (crossSiteEnabled && !shared) {
                                        // Outside shared mode, any foreign unit is shown when
                                        // cross-site is on, listed or not. With cross-site off,
                                        // foreign shifts never appear in this mode.
                                        filtered.add(res);
                                    }
                                }
                            }
                        } else {
                            // The filtered mode is the complement for foreign shifts: only
                            // non-blank units other than home that are keys of the non-home map.
                            // So unit 200 from the example above appears here, while 300 and all
                            // blank or home-unit shifts do not.
                            for (int a = 0; a < available.size(); a++) {
                                ESSOtherShiftRequest res = available.get(a);
                                // only shifts of other units listed in the non-home unit details
                                if (!CommonUtils.isBlank(res.getUnitId())
                                        && !homeUnitId.equals(res.getUnitId()) && nonHomeStoreDetails != null
                                        && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null
                                        && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(res.getUnitId())) {
                                    filtered.add(res);
                                }
                            }
                        }
                        // The header is added only when at least one shift survives the filter, so
                        // an empty section leaves no orphan header row.
                        if (!CollectionUtil.isEmpty(filtered)) {
                            enHdr.setSubHdr(true);
                            enHdr.setRequestType("AV");
                            lst.add(enHdr);
                            lst.addAll(filtered);
                        }
                    }
                    // The advertised section exists only when the ess_allow_advertise_shifts
                    // boolean resource is true. Its sorting and filtering repeat the
                    // available-section rules exactly.
                    boolean enableAdv = getResources().getBoolean(R.bool.ess_allow_advertise_shifts);
                    if (enableAdv) {
                        ESSOtherShiftRequest exHdr = new ESSOtherShiftRequest();
                        if (shiftRequestList.getadvertisedShiftList().size() != 0) {
                            List<ESSOtherShiftRequest> advertised = shiftRequestList.getadvertisedShiftList();
                            List<ESSOtherShiftRequest> filtered = new ArrayList<>();
                            Collections.sort(advertised, new ShiftDateComparator());
                            if (showAllRequests) {
                                for (int a = 0; a < advertised.size(); a++) {
                                    ESSOtherShiftRequest res = advertised.get(a);
                                    if (CommonUtils.isBlank(res.getUnitId())) {
                                        filtered.add(res);
                                    } else if (homeUnitId.equals(res.getUnitId())) {
                                        // shift advertised in same unit.
                                        filtered.add(res);
                                    } else {
                                        //cross
                                        if (crossSiteEnabled && nonHomeStoreDetails != null
                                                && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null
                                                && !nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(res.getUnitId())) {
                                            filtered.add(res);
                                        } else if (crossSiteEnabled && !shared) {
                                            filtered.add(res);
                                        }
                                    }
                                }
                            } else {
                                for (int a = 0; a < advertised.size(); a++) {
                                    ESSOtherShiftRequest res = advertised.get(a);
                                    // only shifts of other units listed in the non-home unit details
                                    if (!CommonUtils.isBlank(res.getUnitId())
                                            && !homeUnitId.equals(res.getUnitId()) && nonHomeStoreDetails != null
                                            && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null
                                            && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(res.getUnitId())) {
                                        filtered.add(res);
                                    }
                                }
                            }
                            // As above, the AD header appears only above a non-empty advertised
                            // section.
                            if (!CollectionUtil.isEmpty(filtered)) {
                                exHdr.setSubHdr(true);
                                exHdr.setRequestType("AD");
                                lst.add(exHdr);
                                lst.addAll(filtered);
                            }
                        }
                    }

                    // An empty combined list, or a null shiftRequestList in the outer branch,
                    // hides the list container and shows the empty-state string instead.
                    if (!CommonUtils.isListEmpty(lst)) {
                        emptyView.setVisibility(View.GONE);
                        requestsContainer.setVisibility(View.VISIBLE);
                        requestsList.setVisibility(View.VISIBLE);

                        OtherShiftRequestAdapter adapter = null;
                        // A new adapter is built on every call. It receives the non-home map only
                        // when nonHomeStoreDetails exists, plus weekStart, shiftRequestEntries,
                        // the current mode and the last location.
                        if (nonHomeStoreDetails != null) {
                            adapter = new OtherShiftRequestAdapter(this, lst, weekStart,
                                    shiftRequestEntries, nonHomeStoreDetails.getNonHomeUnitDetailsDataMap(),
                                    showAllRequests, location);
                        } else {
                            adapter = new OtherShiftRequestAdapter(this, lst, weekStart,
                                    shiftRequestEntries, null, showAllRequests, location);
                        }
                        requestsList.setAdapter(adapter);
                    } else {
                        requestsContainer.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(getString(R.string.R_1000000000872));
                    }
                } else {
                    requestsContainer.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(getString(R.string.R_1000000000872));
                }
            } catch (Exception e) {
                AppLog.warn(ESSFindWork.TAG, e);
            }
        }
    }

    /**
     * Orders by shiftDate, then by startTime, both parsed as integers so that times compare
     * numerically. For example, 900 sorts before 1330, whereas string order would put 1330 first.
     */
    private class ShiftDateComparator implements Comparator<ESSOtherShiftRequest> {


        @Override
        public int compare(ESSOtherShiftRequest o1, ESSOtherShiftRequest o2) {
            try {
                Integer date1 = Integer.valueOf(o1.getShiftDate());
                Integer date2 = Integer.valueOf(o2.getShiftDate());
                int ret = date1.compareTo(date2);
                if (ret == 0) {
                    Integer start1 = Integer.valueOf(o1.getStartTime());
                    Integer start2 = Integer.valueOf(o2.getStartTime());
                    ret = start1.compareTo(start2);
                }
                return ret;
            } catch (Exception e) {
                AppLog.warn(TAG, e);
                // Any unparsable date or time logs and returns 999, treating o1 as the greater of
                // the pair.
                return 999;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 is handled. Its LOCATION extra, if present, replaces location, and
        // needsReload makes the next onResume fetch again.
        switch (requestCode) {
            case 20:
                try {
                    if (data != null && data.getExtras() != null) {
                        location = data.getExtras().getParcelable("LOCATION");
                    }
                    needsReload = true;
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        try {
            if (!this.isFinishing()) {
                if (v.getId() == R.id.BTN_back) {
                    this.onBackPressed();
                } else if (v.getId() == R.id.other_request_popup) {
                    this.showAllRequests = !this.showAllRequests;
                    updatePopup();
                    loadShiftRequests();
                } else if (v.getId() == R.id.BTN_legend) {
                    showLegendDialog();
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_thm2_111_find_work);
        try {
            app = (ESSApplication) getApplicationContext();
            // If the feature map is missing, the lookup below throws before init, so no views are
            // wired; the failure is only logged.
            productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

            // Cross-site is on only when the feature value is exactly "Y"; any other value or a
            // missing key leaves it off.
            crossSiteEnabled = "Y".equals(productFeatures.get("ENABLE_CROSS_SITE"));

            init();

            // Guarantees that the first onResume after creation loads the week's shifts.
            needsReload = true;
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (needsReload) {
                loadShiftRequests();
            } else {
                needsReload = false;
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Requests core basic associates for the given range and block quantities. RequestListCallback
     * handles the reply, and any exception while building the call is logged.
     */
    void submitRequest(String from, String to, ArrayList<String> selectedBlockQuantity) {
        try {

            ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this)
                    .fetchCoreBasicAssociates(from, to, selectedBlockQuantity)
                    .enqueue(this, new RequestListCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Asks for shared unit details for one associate over a date range, sending the id as its
     * decimal string. NonHomeStoreCallback handles the reply.
     */
    void fetchShiftRequests(int associateId, String startDate, String endDate) {
        try {
            ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this)
                    .getSharedUnitDetailsByDate(String.valueOf(associateId), startDate, endDate)
                    .enqueue(this, new NonHomeStoreCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
