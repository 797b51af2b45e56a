/*
 * Runs a geofenced time clock screen: it gets a device location, resolves the store the device
 * stands in, shows that store's local date and time, and submits punches with the device position.
 * onCreateView launches GeoLocationActivity, and onActivityResult routes each result: a lookup
 * location to sendLocation, a punch location to submitClockTransaction, a store pick to
 * onStoreSelected, and dialog results to the override and labor transfer branches. onStoreSelected
 * sets geoStoreId and the shared time zone used by the formatters and punch timestamps, then loads
 * the store's clock context. Override values travel through AppGlobals, read by
 * submitClockTransaction and cleared on teardown.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.valmeza.android.rws.ess.model.ESSTransactionDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements LocationListener so startLocationUpdates can register this fragment with
 * LocationManager; the callbacks have empty bodies, so positions reach the fragment only through
 * activity results and getLastKnownLocation.
 */
public class TimeClockFragment extends EssBaseFragment implements LocationListener {


    /**
     * Log tag wrapped in '$' signs, passed to Log and AppLog throughout the class.
     */
    static final String TAG = "$" + TimeClockFragment.class.getSimpleName() + "$";

    TextView dateDayView;

    TextView timeView;

    TextView amPmView;

    private Button clockInButton;

    private Button clockOutButton;

    private Button breakInButton;

    private Button breakOutButton;

    private Button mealInButton;

    private Button mealOutButton;

    private Button laborTransferButton;

    private Button managerOverrideButton;

    private Button endOfDayButton;

    /**
     * Locked in onCreateView when a stored badge id exists; otherwise onClockButtonClicked reads
     * the typed value from it.
     */
    EditText badgeIdInput;

    TextView storeNameView;

    TextView storeListText;

    private LinearLayout clockButtonsLayout;

    private LinearLayout breakButtonsLayout;

    private LinearLayout mealButtonsLayout;

    private LinearLayout laborTransferLayout;

    private LinearLayout endOfDayLayout;

    /**
     * notInStoreView is revealed only by showNotInStore; proximityCheckView carries the proximity
     * message and is hidden once either the buttons or the notice are shown.
     */
    private TextView notInStoreView;

    private TextView proximityCheckView;

    /**
     * Formatter for the date line; applyTimeZone and onStoreSelected reset its zone, and
     * submitClockTransaction copies that zone into its punch format.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.weekdayLongMonthDayPattern, Locale.getDefault());

    /**
     * 12-hour clock text without the day half, e.g. 14:05 formats as 02:05; amPmView carries the
     * am or pm part.
     */
    SimpleDateFormat hour12Format = new SimpleDateFormat("hh:mm", Locale.getDefault());

    /**
     * 24-hour clock text, e.g. 14:05 stays 14:05; chosen when the USE_24HR_FMT property is exactly
     * "Y".
     */
    SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Formats only the day half; refreshClock, applyTimeZone and onStoreSelected replace its
     * symbols so it prints lowercase am or pm.
     */
    SimpleDateFormat amPmFormat = new SimpleDateFormat("aa", Locale.getDefault());

    /**
     * Read once in onCreateView and consulted only by refreshClock; applyTimeZone and
     * onStoreSelected reread the property each time instead.
     */
    boolean use24HrFormat;

    // Flag for GPS status
    public boolean useGps;

    // Flag for network status
    boolean useNetwork;

    boolean canGetLocation;

    /**
     * Most recent device location, taken from GeoLocationActivity results or getLastKnownLocation.
     * sendLocation, postLocation and submitClockTransaction dereference it, so it must be non-null
     * before they run.
     */
    Location lastLocation; // location

    /**
     * locationPermitted and locationStarted are both set true in startLocationUpdates once
     * fine-location permission is confirmed.
     */
    boolean locationPermitted;

    boolean locationStarted;

    /**
     * latitude and longitude copy the last known location in startLocationUpdates; the network
     * calls read lastLocation directly rather than these fields.
     */
    double latitude; // latitude

    double longitude; // longitude
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 5;
    // The minimum distance to change updates in meters
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    /**
     * Shared by startLocationUpdates and stopLocationUpdates; stopLocationUpdates skips removal
     * while it is null.
     */
    protected LocationManager locationManager;

    /**
     * True until startLocationUpdates obtains its first last-known location, which then calls
     * applyTimeZone once; onCreateView sets it back to true.
     */
    private boolean firstFix = true;

    /**
     * Instant drawn on the date and time lines, captured by applyTimeZone and onStoreSelected in
     * the chosen zone.
     */
    Date currentTime;

    /**
     * Store clock settings. showClockButtons reads its transaction id list and the 1111 result
     * branch reads its UI options map, so both need it non-null.
     */
    ESSTimeClockContextData clockContext;

    /**
     * Global associate record from lookup key ASSOCIATE_DATA. When null, onCreateView swaps the
     * nav button image; the geo-override branch of onStoreSelected reads its home unit id.
     */
    ESSAssociateDetailsDAO associateDetails;

    private ESSApplication appContext;

    /**
     * Starts as the stored employee badge id; onClockButtonClicked replaces it with the input text
     * before each punch, and submitClockTransaction writes it into the transaction.
     */
    String badgeId;

    /**
     * Store id sent to fetchClockContext, handed to LaborTransferDialog and written as the punch
     * unit id; onStoreSelected sets it from the saved store or, under geo override, the
     * associate's home unit.
     */
    String geoStoreId;

    /**
     * activityCode and deptCode are filled from the 3333 labor transfer result; activityCode is
     * copied into a transaction only when non-blank, while deptCode is copied every time, empty by
     * default.
     */
    String activityCode = "";

    String deptCode = "";

    /**
     * The clock context's SEND_ACTIVITY_CODES_TO_CLK: punches then pick an activity or department
     * in the labor transfer dialog first.
     */
    boolean locationPending;

    /**
     * Transaction type passed to LaborTransferDialog as TXSTYPEID and set on each submitted
     * transaction.
     */
    int txnTypeId;

    List<ESSStoreSearchDao> storeList;

    /**
     * True only when the first OVERRIDE_GEO_FENCE entry's third value is "Y"; lets onStoreSelected
     * fall back to the home unit instead of showing the not-in-store state.
     */
    boolean geoOverrideEnabled;

    /**
     * Last store picked through the 9090 result.
     */
    private ESSStoreSearchDao selectedStore;

    /**
     * Held as a field but only written and applied inside saveSelectedStore.
     */
    SharedPreferences.Editor storePrefsEditor;

    Handler handler = new Handler();

    /**
     * Suppresses one onResume relaunch of GeoLocationActivity. It starts true because onCreateView
     * already launches one, and onActivityResult and showStoreSelectDialog set it again so
     * returning from them does not start another lookup.
     */
    boolean skipResume = true;

    /**
     * Built with a reference to this fragment; onStoreSelected invokes run() directly once the
     * store's zone has been applied.
     */
    Runnable refreshTask = new RefreshRunnable(this);

    /**
     * Routes results by testing codes in a fixed order: request 9999, then result codes 1111, 2222
     * and 3333, then requests 4444 and 9090. Because result codes are tested before requests 4444
     * and 9090, a result carrying 1111, 2222 or 3333 goes to those branches whatever request it
     * answers. Exceptions are logged and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before anything else so the onResume that follows this result does not relaunch the
        // location lookup.
        skipResume = true;
        try {
            // Stops once detached, since every branch needs the activity for strings, drawables or
            // fragment transactions.
            if (!isAdded() || getActivity() == null) return;

            // Store lookup result: a location goes to sendLocation after the session check; a
            // missing location or empty extras shows the proximity message instead.
            if (requestCode == 9999) {
                if (data != null && data.getExtras() != null) {
                    lastLocation = data.getExtras().getParcelable("LOCATION");
                    if (lastLocation != null) {
                        // Location time in epoch milliseconds, converted only to be logged.
                        Long tsLong = lastLocation.getTime();
                        Date date = new Date(tsLong);
                        Log.e(TAG, date.toString());
                        // Calls for token revalidation when the last network timestamp is over ten
                        // minutes old, ahead of sendLocation issuing its request.
                        refreshSessionIfStale();
                        sendLocation();
                    } else {
                        proximityCheckView.setText(getString(R.string.R_1000000000797));
                    }
                } else {
                    proximityCheckView.setText(getString(R.string.R_1000000000797));
                }
            } else if (resultCode == 1111) {
                // containsKey guards the map lookup; the date-time popup opens only when the
                // options entry asks for it, otherwise the override button just gets the
                // ess_manager_override_bg background.
                if (clockContext.getClockUIOptionsMap().containsKey("clockUIOptions") && clockContext.getClockUIOptionsMap().get("clockUIOptions").isSHOW_DATETIME_OVRRDE_POPUP()) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    OverrideFragment ovrd = new OverrideFragment();
                    ovrd.show(ft, "dialog");
                    ovrd.setTargetFragment(TimeClockFragment.this, 2222);
                } else {
                    managerOverrideButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ess_manager_override_bg));
                }
            } else if (resultCode == 2222) {
                // Override dialog result
                managerOverrideButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ess_manager_override_bg));
            } else if (resultCode == 3333) {
                // Labor Transfer dialog results
                if (data != null) {
                    // With permission, the chosen activity and department are kept and a punch
                    // location is requested with 4444; without it, the lookup flow restarts with
                    // 9999 and the choices are not stored.
                    if (PermissionUtil.hasLocationPermission(getContext())) {
                        if (data.hasExtra("SELECTED_ACTIVITY_CODE")) {
                            activityCode = data.getStringExtra("SELECTED_ACTIVITY_CODE");
                        }
                        if (data.hasExtra("SELECTED_DEPT_CODE")) {
                            deptCode = data.getStringExtra("SELECTED_DEPT_CODE");
                        }
                        startGeoActivity(4444);
                    } else {
                        startGeoActivity(9999);
                    }
                }
            } else if (requestCode == 4444) {
                // Punch result: a location submits the transaction; a missing location ends the
                // flow without any message.
                if (data != null && data.getExtras() != null) {
                    lastLocation = data.getExtras().getParcelable("LOCATION");
                    if (lastLocation != null) {
                        Long tsLong = lastLocation.getTime();
                        Date date = new Date(tsLong);
                        Log.e(TAG, date.toString());
                        submitClockTransaction();
                    }
                }
            } else if (requestCode == 9090) {
                if (data != null && data.getExtras() != null) {
                    // The store must be saved before onStoreSelected, which reads the id and name
                    // back from the ClockStore preferences rather than from the object; apply()
                    // updates the in-memory preferences at once, so that read sees the new values.
                    this.selectedStore = (ESSStoreSearchDao) data.getExtras().get("STORE");
                    saveSelectedStore(this.selectedStore);
                    onStoreSelected(this.selectedStore);
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Inflates the clock layout, binds views and listeners, loads associate globals and the badge,
     * then starts the first location lookup with request 9999. Everything after inflation runs in
     * one try block, so a failure is logged and the view is still returned, possibly with later
     * fields unbound.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_timeclock, container, false);
        try {
            if (!isAdded() || getActivity() == null) return view;
            // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the
            // badge field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            dateDayView = view.findViewById(R.id.date_day_tv);
            timeView = view.findViewById(R.id.time_tv);
            amPmView = view.findViewById(R.id.am_pm_tv);

            ImageButton navButton = view.findViewById(R.id.ib_nav_lines);
            ImageButton refreshButton = view.findViewById(R.id.BTN_refresh);
            clockInButton = view.findViewById(R.id.clock_in_btn);
            clockOutButton = view.findViewById(R.id.clock_out_btn);
            breakInButton = view.findViewById(R.id.break_in_btn);
            breakOutButton = view.findViewById(R.id.break_out_btn);
            mealInButton = view.findViewById(R.id.meal_in_btn);
            mealOutButton = view.findViewById(R.id.meal_out_btn);
            laborTransferButton = view.findViewById(R.id.labor_transfer_btn);
            managerOverrideButton = view.findViewById(R.id.manager_override);
            badgeIdInput = view.findViewById(R.id.badge_id_tv);
            storeNameView = view.findViewById(R.id.tv_store);

            clockButtonsLayout = view.findViewById(R.id.clockbtns_LL);
            breakButtonsLayout = view.findViewById(R.id.breakbtns_LL);
            mealButtonsLayout = view.findViewById(R.id.mealbtns_LL);
            laborTransferLayout = view.findViewById(R.id.labor_transfer_LL);
            notInStoreView = view.findViewById(R.id.not_in_store_tv);
            proximityCheckView = view.findViewById(R.id.checking_store_proximity);
            storeListText = view.findViewById(R.id.storeListTv);

            endOfDayButton = view.findViewById(R.id.EOD_btn);
            endOfDayLayout = view.findViewById(R.id.end_of_day_LL);

            // Walks the whole tree under ll_time_clock; see attachTouchListeners for which views
            // get the listener.
            attachTouchListeners(view.findViewById(R.id.ll_time_clock));

            appContext = (ESSApplication) getActivity().getApplicationContext();

            associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
            ESSEmpAttrDetailsMap empAttrDetailsMap = (ESSEmpAttrDetailsMap) ESSDataLookups.getGlobalValue(new EmpAttrDetailsTypeToken(this).getType(), "EMP_ATTR_DETAILS_MAP");
            if (associateDetails == null) {
                // API level 19 and lower get a different drawable for the same nav image.
                if (Build.VERSION.SDK_INT <= 19)
                    navButton.setImageResource(R.drawable.ess_prev_arrow);
                else navButton.setImageResource(R.drawable.ess_inset_prev_page_arrow);
            }

            // Only the first override entry is consulted; any value other than "Y", null included,
            // leaves geoOverrideEnabled false.
            if (empAttrDetailsMap != null && !CollectionUtil.isEmpty(empAttrDetailsMap.getOVERRIDE_GEO_FENCE())) {
                List<ESSEmpAttrDetailsMap.OverrideGeoFence> gf = empAttrDetailsMap.getOVERRIDE_GEO_FENCE();
                if (!CollectionUtil.isEmpty(gf)) {
                    geoOverrideEnabled = "Y".equals(gf.get(0).getThird());
                }
            }

            // Reset so the next last-known location in startLocationUpdates applies the time zone
            // again.
            firstFix = true;

            badgeId = ESSDataLookups.getEmployeeBadgeId();

            String use24Hr = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));

            // Exact match: a missing property or a lowercase "y" selects the 12-hour format.
            use24HrFormat = "Y".equals(use24Hr);

            // A known badge locks the field so punches use that id; otherwise the user types one,
            // which onClockButtonClicked reads.
            if (!CommonUtils.isBlank(badgeId)) {
                badgeIdInput.setText(badgeId);
                badgeIdInput.setClickable(false);
                badgeIdInput.setEnabled(false);
                badgeIdInput.setFocusable(false);
                badgeIdInput.setFocusableInTouchMode(false);
            } else {
                badgeIdInput.setClickable(true);
                badgeIdInput.setEnabled(true);
                badgeIdInput.setFocusable(true);
                badgeIdInput.setFocusableInTouchMode(true);
            }

            navButton.setOnClickListener(new MenuClickListener(this));
            refreshButton.setOnClickListener(new ClearStoreClickListener(this));
            badgeIdInput.addTextChangedListener(new BadgeTextWatcher(this));
            clockInButton.setOnClickListener(new ItemSelectClickListener(this));
            clockOutButton.setOnClickListener(new ClearSelectionClickListener(this));
            mealInButton.setOnClickListener(new ClearSelectionAltClickListener(this));
            mealOutButton.setOnClickListener(new ItemSelectConfirmClickListener(this));
            breakInButton.setOnClickListener(new TagSelectListener(this));
            breakOutButton.setOnClickListener(new TagSelectAltListener(this));
            laborTransferButton.setOnClickListener(new SearchButtonClickListener(this));
            endOfDayButton.setOnClickListener(new ConfirmClickListener(this));
            managerOverrideButton.setOnClickListener(new RefreshClickListener(this));
            storeListText.setOnClickListener(new StoreListOpenListener(this));

            // Starts the lookup chain; the result arrives in the 9999 branch of onActivityResult
            // and continues to sendLocation.
            startGeoActivity(9999);

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this listener from LocationManager so no updates are delivered to a
        // destroyed fragment.
        stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending override date, time and supervisor live in AppGlobals; clearing them here
        // and in onDetach stops a later submitClockTransaction from picking them up.
        AppGlobals.pendingDate = "";
        AppGlobals.pendingTime = "";
        AppGlobals.lastError = "";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppGlobals.pendingDate = "";
        AppGlobals.pendingTime = "";
        AppGlobals.lastError = "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 100: a grant starts updates only when useGps is set; a grant without it, a
        // denial, or an empty result from an interrupted request shows the permission dialog.
        switch (requestCode) {
            case 100:
                // Check Permissions Granted or not
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    if (useGps)
                        startLocationUpdates();
                    else showPermissionDenied();
                } else {
                    showPermissionDenied();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation, after an activity result or after the labor transfer
        // dialog is skipped; later resumes rerun the store lookup for a fresh position.
        if (!skipResume) {
            startGeoActivity(9999);
        } else {
            skipResume = false;
        }
    }

    /**
     * Needs ACCESS_FINE_LOCATION, otherwise nothing happens. The network provider wins when
     * useNetwork is set, else GPS when useGps is set. Updates are requested at most every 300000
     * ms (5 minutes) or 10 m, but onLocationChanged is empty, so only the last known location
     * feeds latitude, longitude, the first time-zone pass and postLocation. A provider without a
     * cached location leaves lastLocation null and posts nothing.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermitted = true;
            locationStarted = true;
            if (useNetwork) {
                // Cleared first, so a provider with no cached location leaves it null rather than
                // holding the previous location.
                lastLocation = null;
                // Request location updates
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                Log.d("Network", "Network");
                if (locationManager != null) {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                        if (firstFix) {
                            firstFix = false;
                            applyTimeZone();
                        }
                        postLocation();
                    }
                }
            } else if (useGps) {
                lastLocation = null;
                if (lastLocation == null) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            if (firstFix) {
                                firstFix = false;
                                applyTimeZone();
                            }
                            postLocation();
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws only the time line from the current instant in the formatters' zones, leaving the
     * date line alone. Example at 14:05: 24-hour shows 14:05 with amPmView gone; 12-hour shows
     * 02:05 with pm.
     */
    final void refreshClock() {
        try {
            Date date = Calendar.getInstance().getTime();
            if (use24HrFormat) {
                String clockTime = hour24Format.format(date);
                timeView.setText(clockTime);
                amPmView.setVisibility(View.GONE);
            } else {
                String clockTime = hour12Format.format(date);
                timeView.setText(clockTime);
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                // Replaces the locale's day-half names, so the suffix reads lowercase am or pm in
                // every locale.
                symbols.setAmPmStrings(new String[]{"am", "pm"});
                amPmFormat.setDateFormatSymbols(symbols);
                amPmView.setText(amPmFormat.format(date));
                amPmView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Sends the stored AUTH_TOKEN to validateKernelToken; LogoutCallback handles the outcome
     * asynchronously.
     */
    private void refreshSession() {
        try {
            ClockApi authService = ApiUtils.createRxService(ClockApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            authService.validateKernelToken(ESSGlobalData.getInstance().getString("AUTH_TOKEN"))
                    .execute(getContext(), new LogoutCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Refreshes only when more than 10 * 60 * 1000 = 600000 ms have passed since RwsNetUtil's
     * timestamp. Example: 601000 ms elapsed triggers a refresh; exactly 600000 does not.
     */
    private void refreshSessionIfStale() {
        try {
            if (Calendar.getInstance().getTimeInMillis() - RwsNetUtil.getTimestamp() > 10 * 60 * 1000) {
                refreshSession();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Hides the proximity message and every punch panel, leaving only the not-in-store notice
     * visible.
     */
    final void showNotInStore() {
        proximityCheckView.setVisibility(View.GONE);
        clockButtonsLayout.setVisibility(View.GONE);
        breakButtonsLayout.setVisibility(View.GONE);
        mealButtonsLayout.setVisibility(View.GONE);
        laborTransferLayout.setVisibility(View.GONE);
        managerOverrideButton.setVisibility(View.GONE);
        endOfDayLayout.setVisibility(View.GONE);
        notInStoreView.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables each punch button with the ess_clock_in_bg background, shows the panels, then
     * filters buttons by clockContext's transaction ids: 1 clock in, 2 clock out, 3 meal in, 4
     * meal out, 5 break in, 6 break out, 9 labor transfer, 11 end of day.
     */
    final void showClockButtons() {

        proximityCheckView.setVisibility(View.GONE);

        clockInButton.setEnabled(true);
        clockInButton.setClickable(true);
        clockInButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        clockOutButton.setEnabled(true);
        clockOutButton.setClickable(true);
        clockOutButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        breakInButton.setEnabled(true);
        breakInButton.setClickable(true);
        breakInButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        breakOutButton.setEnabled(true);
        breakOutButton.setClickable(true);
        breakOutButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        mealInButton.setEnabled(true);
        mealInButton.setClickable(true);
        mealInButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        mealOutButton.setEnabled(true);
        mealOutButton.setClickable(true);
        mealOutButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        laborTransferButton.setEnabled(true);
        laborTransferButton.setClickable(true);
        laborTransferButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));
        endOfDayButton.setEnabled(true);
        endOfDayButton.setClickable(true);
        endOfDayButton.setBackground(getResources().getDrawable(R.drawable.ess_clock_in_bg));

        clockButtonsLayout.setVisibility(View.VISIBLE);
        mealButtonsLayout.setVisibility(View.VISIBLE);
        laborTransferLayout.setVisibility(View.VISIBLE);
        managerOverrideButton.setVisibility(View.VISIBLE);
        endOfDayLayout.setVisibility(View.VISIBLE);
        notInStoreView.setVisibility(View.GONE);

        // A null or empty id list hides every punch button while the panels themselves stay
        // visible.
        if (clockContext.getTxnIdArray() != null && clockContext.getTxnIdArray().size() > 0) {

            if (clockContext.getTxnIdArray().contains(1)) {
                clockInButton.setVisibility(View.VISIBLE);
            } else {
                clockInButton.setVisibility(View.GONE);
            }
            if (clockContext.getTxnIdArray().contains(2)) {
                clockOutButton.setVisibility(View.VISIBLE);
            } else {
                clockOutButton.setVisibility(View.GONE);
            }

            if (clockContext.getTxnIdArray().contains(3)) {
                mealInButton.setVisibility(View.VISIBLE);
            } else {
                mealInButton.setVisibility(View.GONE);
            }

            if (clockContext.getTxnIdArray().contains(4)) {
                mealOutButton.setVisibility(View.VISIBLE);
            } else {
                mealOutButton.setVisibility(View.GONE);
            }

            // breakButtonsLayout is made visible only here, when 5 or 6 is listed; this method
            // does not hide it.
            if (clockContext.getTxnIdArray().contains(5)) {
                breakInButton.setVisibility(View.VISIBLE);
                breakButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                breakInButton.setVisibility(View.GONE);
            }

            if (clockContext.getTxnIdArray().contains(6)) {
                breakOutButton.setVisibility(View.VISIBLE);
                breakButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                breakOutButton.setVisibility(View.GONE);
            }

            if (clockContext.getTxnIdArray().contains(9)) {
                laborTransferButton.setVisibility(View.VISIBLE);
            } else {
                laborTransferButton.setVisibility(View.GONE);
            }

            if (clockContext.getTxnIdArray().contains(11)) {
                endOfDayButton.setVisibility(View.VISIBLE);
            } else {
                endOfDayButton.setVisibility(View.GONE);
            }

            // In both branches the manager override button ends up hidden.
            managerOverrideButton.setVisibility(View.GONE);

        } else {
            laborTransferButton.setVisibility(View.GONE);
            breakOutButton.setVisibility(View.GONE);
            breakInButton.setVisibility(View.GONE);
            mealOutButton.setVisibility(View.GONE);
            mealInButton.setVisibility(View.GONE);
            clockOutButton.setVisibility(View.GONE);
            clockInButton.setVisibility(View.GONE);
            endOfDayButton.setVisibility(View.GONE);
            managerOverrideButton.setVisibility(View.GONE);
        }
    }

    /**
     * Zone ID after the short-code mapping in onStoreSelected; blank means applyTimeZone uses the
     * device zone.
     */
    String timeZoneId = "";

    /**
     * Zone that onStoreSelected sets for display; submitClockTransaction reads its offset to
     * derive UTC time.
     */
    TimeZone timeZone = TimeZone.getDefault();

    /**
     * Called on the first last-known location. A non-blank timeZoneId sets the four formatters to
     * zones resolved from that ID; otherwise they take the device default. It then redraws date,
     * time and am/pm from currentTime the same way onStoreSelected does.
     */
    final void applyTimeZone() {
        try {
            if (!CommonUtils.isBlank(timeZoneId)) {
                timeZone.setID(timeZoneId);
                Calendar calendar = Calendar.getInstance(timeZone);
                Log.d("Time zone", "=" + timeZone.getDisplayName());
                currentTime = calendar.getTime();
                dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                amPmFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                hour12Format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                hour24Format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            } else {
                Calendar calendar = Calendar.getInstance();
                // This local shadows the field, so the device zone reaches the formatters while
                // the timeZone field keeps its previous value.
                TimeZone timeZone = calendar.getTimeZone();
                Log.d("Time zone", "=" + timeZone.getDisplayName());
                currentTime = calendar.getTime();
                dateFormat.setTimeZone(timeZone);
                amPmFormat.setTimeZone(timeZone);
                hour12Format.setTimeZone(timeZone);
                hour24Format.setTimeZone(timeZone);
            }
            String date = dateFormat.format(currentTime);
            dateDayView.setText(date);
            String use24Hr = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));
            if ("Y".equals(use24Hr)) {
                // 24-hour clock
                String clockTime = hour24Format.format(currentTime);
                timeView.setText(clockTime);
                amPmView.setVisibility(View.GONE);
            } else {
                // 12-hour clock with am/pm
                String clockTime = hour12Format.format(currentTime);
                timeView.setText(clockTime);
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[]{"am", "pm"});
                amPmFormat.setDateFormatSymbols(symbols);
                amPmView.setText(amPmFormat.format(currentTime));
                amPmView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Sends the location as latitude and longitude strings to findGeoStores with enqueue;
     * StoreSearchCallback receives the stores.
     */
    private void sendLocation() {
        try {
            Map locMap = new HashMap();
            locMap.put("latitude", String.valueOf(lastLocation.getLatitude()));
            locMap.put("longitude", String.valueOf(lastLocation.getLongitude()));
            ClockApi clockApi = ApiUtils.createService(ClockApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            clockApi.findGeoStores(locMap).enqueue(new StoreSearchCallback(this));
        } catch (Exception e) {
            // If building or sending the call throws, postLocation's searchStores request is tried
            // instead.
            postLocation();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Requests the clock context for geoStoreId; ContextCallback receives it.
     */
    final void loadStoreDetails() {
        try {
            final ClockApi clockApi = ApiUtils.createRxService(ClockApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            clockApi.fetchClockContext(geoStoreId).execute(getContext(), new ContextCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Puts the override button back to the ess_clock_in_bg background and clears the pending
     * override values that submitClockTransaction would otherwise apply.
     */
    final void resetManagerOverride() {
        try {
            if (!isAdded() || getActivity() == null) return;

            managerOverrideButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ess_clock_in_bg));
            AppGlobals.pendingDate = "";
            AppGlobals.pendingTime = "";
            AppGlobals.lastError = "";
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows LaborTransferDialog with the store id and transaction type; its answer returns through
     * the 3333 branch of onActivityResult.
     */
    final void showStoreSelectDialog() {
        try {
            if (!isAdded() || getActivity() == null) return;
            skipResume = true;
            refreshSessionIfStale();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // An existing fragment tagged dialog is removed in the same transaction so two dialogs
            // do not stack.
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            LaborTransferDialog overrideDialog = new LaborTransferDialog();
            Bundle b = new Bundle();
            b.putString("GEO_STORE_ID", geoStoreId);
            b.putInt("TXSTYPEID", txnTypeId);
            overrideDialog.setArguments(b);
            overrideDialog.show(ft, "dialog");
            overrideDialog.setTargetFragment(TimeClockFragment.this, 3333);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    final void showLocationDialog() {
        try {
            if (!isAdded() || getActivity() == null) return;
            refreshSessionIfStale();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // Opens PunchFragment with GeoLocationActivity's static location and target request
            // 1234.
            PunchFragment locFragment = new PunchFragment().newInstance(GeoLocationActivity.location);
            locFragment.setTargetFragment(this, 1234);
            locFragment.show(ft, "dialog");

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Builds and sends one punch. The punch time is now, or an override date and time from
     * AppGlobals; the UTC time subtracts the zone offset; the manager id comes from
     * AppGlobals.lastError. Requires lastLocation non-null. ClockResultCallback receives the
     * server answer.
     */
    private void submitClockTransaction() {
        try {
            SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
            // Locale.US keeps plain ASCII digits in yyyyMMddHHmmss; the zone copied from
            // dateFormat makes times come out in the store's local zone.
            SimpleDateFormat punchDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            // Build.ID, the platform build label, serves as the device id in both the transaction
            // and the request.
            String deviceId = Build.ID;
            Calendar calendar = Calendar.getInstance();
            Date now = calendar.getTime();
            punchDateFormat.setTimeZone(dateFormat.getTimeZone());
            String punchTime = "";
            String ovrd = "";
            // Both pending parts must be non-blank. Their concatenation becomes the punch time and
            // must parse as yyyyMMddHHmmss, while the real current time goes into ovrd as the
            // overridden time. A parse failure is logged and the calendar keeps the current time.
            if (!CommonUtils.isBlank(AppGlobals.pendingDate) && !CommonUtils.isBlank(AppGlobals.pendingTime)) {
                punchTime = AppGlobals.pendingDate + AppGlobals.pendingTime;
                try {
                    calendar.setTime(punchDateFormat.parse(punchTime));
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                ovrd = punchDateFormat.format(now);
            } else {
                punchTime = punchDateFormat.format(now);
            }

            // Shifts the calendar back by the offset of the timeZone field in minutes, so
            // formatting in the local zone yields UTC wall time. Example: an offset of -18000000
            // ms gives -300 minutes, so 300 minutes are added and a 09:30 local time formats as
            // 14:30.
            calendar.add(Calendar.MINUTE, -(timeZone.getOffset(calendar.getTimeInMillis()) / 60000));
            String utcTime = punchDateFormat.format(calendar.getTime());
            String supervisorId = "";
            // A non-blank lastError becomes the manager id, and the matching clockRequest flag is
            // then "Y" instead of empty.
            if (!CommonUtils.isBlank(AppGlobals.lastError)) {
                supervisorId = AppGlobals.lastError;
            }

            ESSTransactionDao tx = new ESSTransactionDao();
            tx.setRecordType("3");
            tx.setBadgeIdVal(badgeId);
            tx.setTxnType(txnTypeId);
            tx.setStatusFlag("A");
            tx.setPunchTime(punchTime);
            tx.setManagerId(supervisorId);
            tx.setBioFlag("Y");
            tx.setEntryMode("K");
            tx.setValidationId("");
            tx.setDeviceId(deviceId);
            if (!CommonUtils.isBlank(activityCode))
                tx.setActivityCode(activityCode);
            tx.setUnitId(geoStoreId);
            tx.setDeptId(deptCode);
            tx.setJobId("");
            tx.setUtcTime(utcTime);
            tx.setOverriddenTime(ovrd);

            // Device-side transaction id: the build ID, an underscore, then the punch time string.
            String deviceTxnId = deviceId + "_" + punchTime;
            String latitude = String.valueOf(lastLocation.getLatitude());
            String longitude = String.valueOf(lastLocation.getLongitude());
            // Falls back to en_US when no language has been chosen.
            String langCode = preferences.getString("SELECTED_LANG_CODE", "en_US");

            ClockApi authService = ApiUtils.createRxService(ClockApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            authService.clockRequest(deviceId,
                    "O",
                    "T",
                    punchTime,
                    deviceTxnId,
                    "N",
                    (!CommonUtils.isBlank(supervisorId) ? "Y" : ""),
                    "501",
                    latitude,
                    longitude,
                    tx.getTransactionDataString(),
                    langCode).execute(getContext(), new ClockResultCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Posts the location to searchStores; StoreInfoCallback receives the result. Called after a
     * last-known location in startLocationUpdates and as sendLocation's fallback.
     */
    final void postLocation() {
        try {
            Map locMap = new HashMap();
            locMap.put("latitude", String.valueOf(lastLocation.getLatitude()));
            locMap.put("longitude", String.valueOf(lastLocation.getLongitude()));
            ClockApi authService = ApiUtils.createRxService(ClockApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            authService.searchStores(locMap).execute(getContext(), new StoreInfoCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Punch entry point: checks the session age, then with location permission reads the badge
     * from the input and either alerts on a blank badge or requests a punch location with 4444.
     * Without permission it restarts the lookup flow with 9999.
     */
    public void onClockButtonClicked() {
        try {
            if (!isAdded() || getActivity() == null) return;
            refreshSessionIfStale();
            if (PermissionUtil.hasLocationPermission(getContext())) {
                badgeId = badgeIdInput.getText().toString();

                if (CommonUtils.isBlank(badgeId)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    if (CommonUtils.isBlank(badgeId)) {
                        alertDialog.setTitle(getString(R.string.R_1000000000786));
                        alertDialog.setMessage(getString(R.string.R_1000000000787));
                    } else {
                        alertDialog.setTitle(getString(R.string.R_1000000000417));
                        alertDialog.setMessage(getString(R.string.R_1000000000797));
                    }
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                            new DismissDialogFourthListener(this));

                    alertDialog.show();
                } else startGeoActivity(4444);
            } else startGeoActivity(9999);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shown from onRequestPermissionsResult whenever location updates cannot start.
     */
    public void showPermissionDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.R_1000000000790));
        builder.setMessage(getString(R.string.R_1000000000791));

        builder.setPositiveButton(getString(R.string.R_1000000000033), new LocationSettingsClickListener(this));

        builder.setNegativeButton(getString(R.string.R_1000000000127),
                new CancelClickListener(this));
        builder.show();
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * New positions from registered updates are ignored; locations come from GeoLocationActivity
     * results and getLastKnownLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Writes the store id and name to the private ClockStore preferences, which onStoreSelected
     * reads back. A null store throws before anything is written, and the error is logged.
     */
    void saveSelectedStore(ESSStoreSearchDao selectedStore) {
        try {
            SharedPreferences sharedPref = ESSApplication.getInstance().getSharedPreferences("ClockStore", Context.MODE_PRIVATE);
            storePrefsEditor = sharedPref.edit();
            storePrefsEditor.putString("SelectedStore", selectedStore.getStoreId());
            storePrefsEditor.putString("SelectedStoreName", selectedStore.getStoreName());
            storePrefsEditor.apply();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Splits a query on '&' and then '='. Blank segments are skipped and a repeated key keeps its
     * last value. A segment with no '=' throws on kv[1], and the pairs parsed up to then are
     * returned. "a=b=c" stores "b=c" under "a", and "a=" stores "".
     */
    HashMap<String, String> parseQueryString(final String query) {
        // A null query throws on split and the empty map is returned.
        HashMap<String, String> queryParams = new HashMap<>();
        try {
            String[] bits = query.split("&");
            for (String s : bits) {
                if (!CommonUtils.isBlank(s)) {
                    String[] kv = s.split("=", 2);
                    queryParams.put(kv[0], kv[1]);
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return queryParams;
    }

    /**
     * Opens GeoLocationActivity for a result under requestCode, telling it through
     * LOCATION_REQUEST_ENABLED whether location permission is held; the result returns to
     * onActivityResult. Without Google Play services it shows a non-cancelable alert and starts
     * nothing.
     */
    void startGeoActivity(int requestCode) {
        try {
            if (!isAdded() || getActivity() == null) return;

            if (CommonUtils.isGooglePlayServicesAvailable(getActivity())) {
                Intent intent = new Intent(getActivity(), GeoLocationActivity.class);
                Bundle bundle = new Bundle();
                if (PermissionUtil.hasLocationPermission(getActivity())) {
                    bundle.putBoolean("LOCATION_REQUEST_ENABLED", true);
                } else {
                    bundle.putBoolean("LOCATION_REQUEST_ENABLED", false);
                }
                intent.putExtras(bundle);

                startActivityForResult(intent, requestCode);
            } else {
                AppLog.error(TAG, getString(R.string.R_1000000000577));
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage(getString(R.string.R_1000000000577));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                        new DismissDialogThirdListener(this));

                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Generic alert with the given title and message and one dismiss button; does nothing once
     * detached.
     */
    public void showMessageDialog(String title, String message) {
        try {
            if (!isAdded() || getActivity() == null) return;
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                    new DismissClickListener(this));
            alertDialog.show();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Depth-first over the view tree: every view that is not an EditText, ViewGroups included,
     * gets a TouchListener, and every child of a ViewGroup is visited. EditText views are left out
     * so they keep their own touch handling.
     */
    public void attachTouchListeners(final View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new TouchListener(this));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachTouchListeners(innerView);
            }
        }
    }

    /**
     * Status code 1 takes the saved store as geoStoreId, applies its zone to the clock and loads
     * its context. Any other code falls back, under geo override, to the home unit with the
     * UNIT_TIME_ZONE zone; without override, location updates stop and the not-in-store state
     * shows.
     */
    public void onStoreSelected(ESSStoreSearchDao store) {
        try {
            if (store.getStatusCode() == 1) {
                SharedPreferences sharedPref = ESSApplication.getInstance().getSharedPreferences("ClockStore", Context.MODE_PRIVATE);
                geoStoreId = sharedPref.getString("SelectedStore", "");
                // When isUnitIdPartOfUnitName returns true the label shows only the name;
                // otherwise it shows the id, a dash and the name.
                if (ESSDataLookups.isUnitIdPartOfUnitName()) {
                    storeNameView.setText(String.format("%s %s", getString(R.string.R_1000000000793), sharedPref.getString("SelectedStoreName", "")));
                } else {
                    storeNameView.setText(String.format("%s %s - %s", getString(R.string.R_1000000000793), sharedPref.getString("SelectedStore", ""), sharedPref.getString("SelectedStoreName", "")));
                }
                Calendar calendar = Calendar.getInstance();
                // Short zone codes are mapped to IDs that Java resolves. AST becomes a fixed
                // offset, which does not shift for daylight saving. Any ID Java does not recognize
                // makes TimeZone.getTimeZone return GMT.
                if (!CommonUtils.isBlank(store.getTimeZone())) {
                    timeZoneId = store.getTimeZone();
                    switch (timeZoneId) {
                        case "PST":
                            timeZoneId = "America/Los_Angeles";
                            break;
                        case "CST":
                            timeZoneId = "America/Chicago";
                            break;
                        case "AST":
                            timeZoneId = "GMT-4";
                            break;
                        case "IST":
                            timeZoneId = "Asia/Kolkata";
                            break;
                    }
                    timeZone = TimeZone.getTimeZone(timeZoneId);
                    calendar.setTimeZone(timeZone);
                } else {
                    timeZone = calendar.getTimeZone();
                    calendar.setTimeZone(timeZone);
                }
                // From here the date, time and am/pm are redrawn in the chosen zone, exactly as
                // applyTimeZone does.
                currentTime = calendar.getTime();
                dateFormat.setTimeZone(timeZone);
                amPmFormat.setTimeZone(timeZone);
                hour12Format.setTimeZone(timeZone);
                hour24Format.setTimeZone(timeZone);
                String date = dateFormat.format(currentTime);
                dateDayView.setText(date);
                String use24Hr = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));
                if ("Y".equals(use24Hr)) {
                    // 24-hour clock
                    String clockTime = hour24Format.format(currentTime);
                    timeView.setText(clockTime);
                    amPmView.setVisibility(View.GONE);
                } else {
                    // 12-hour clock with am/pm
                    String clockTime = hour12Format.format(currentTime);
                    timeView.setText(clockTime);
                    DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                    symbols.setAmPmStrings(new String[]{"am", "pm"});
                    amPmFormat.setDateFormatSymbols(symbols);
                    amPmView.setText(amPmFormat.format(currentTime));
                    amPmView.setVisibility(View.VISIBLE);
                }
                // refreshTask runs on this thread before the clock context request goes out.
                refreshTask.run();
                loadStoreDetails();
            } else {
                if (geoOverrideEnabled) {
                    storeNameView.setText(getString(R.string.R_1000000000805));
                    Calendar calendar = Calendar.getInstance();
                    try {
                        if (!CommonUtils.isBlank(ESSGlobalData.getInstance().getString("UNIT_TIME_ZONE"))) {
                            timeZoneId = ESSGlobalData.getInstance().getString("UNIT_TIME_ZONE");
                            switch (timeZoneId) {
                                case "PST":
                                    timeZoneId = "America/Los_Angeles";
                                    break;
                                case "CST":
                                    timeZoneId = "America/Chicago";
                                    break;
                                case "AST":
                                    timeZoneId = "GMT-4";
                                    break;
                                case "IST":
                                    timeZoneId = "Asia/Kolkata";
                                    break;
                            }
                            // US/Mountain is remapped only in this fallback branch, not for a
                            // store's own zone.
                            if (timeZoneId.equals("US/Mountain")) {
                                timeZoneId = "America/Denver";
                            }
                            timeZone = TimeZone.getTimeZone(timeZoneId);
                            calendar.setTimeZone(timeZone);
                        } else {
                            timeZone = calendar.getTimeZone();
                            calendar.setTimeZone(timeZone);
                        }
                        // A null associateDetails throws here and lands in the catch, which uses
                        // the device zone and leaves geoStoreId as it was.
                        geoStoreId = associateDetails.getHomeUnitId();
                    } catch (Exception e) {
                        AppLog.warn(TAG, e);
                        timeZone = calendar.getTimeZone();
                        calendar.setTimeZone(timeZone);
                    }
                    currentTime = calendar.getTime();
                    dateFormat.setTimeZone(timeZone);
                    amPmFormat.setTimeZone(timeZone);
                    hour12Format.setTimeZone(timeZone);
                    hour24Format.setTimeZone(timeZone);
                    String date = dateFormat.format(currentTime);
                    dateDayView.setText(date);
                    String use24Hr = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));
                    if ("Y".equals(use24Hr)) {
                        // 24-hour clock
                        String clockTime = hour24Format.format(currentTime);
                        timeView.setText(clockTime);
                        amPmView.setVisibility(View.GONE);
                    } else {
                        // 12-hour clock with am/pm
                        String clockTime = hour12Format.format(currentTime);
                        timeView.setText(clockTime);
                        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                        symbols.setAmPmStrings(new String[]{"am", "pm"});
                        amPmFormat.setDateFormatSymbols(symbols);
                        amPmView.setText(amPmFormat.format(currentTime));
                        amPmView.setVisibility(View.VISIBLE);
                    }
                    refreshTask.run();
                    loadStoreDetails();
                } else {
                    // No override: stop updates, then show the not-in-store label and hide the
                    // punch controls.
                    stopLocationUpdates();
                    storeNameView.setText(getString(R.string.R_1000000000794));
                    showNotInStore();
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
