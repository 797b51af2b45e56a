/*
 * Drives a week-based shift request screen with two tabs: the user's own schedule with its pending
 * requests, and a board of other people's open requests. onCreateView reads global feature flags
 * and associate data, then readArguments fixes the week and the opening tab. onResume starts
 * loadWeekSchedule, and the asynchronous callbacks, each given this fragment, feed results back
 * through package-visible methods and fields. weekStart and weekEnd are shared by every loader and
 * builder, so week changes must update both before anything reloads. Each tab is redrawn from
 * cached results by refreshCurrentTab, and taps reach request screens through onClick and per-row
 * listener objects.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvancedMonthSummaryArray;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSFloaterRequestDao;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingTask;
import com.valmeza.android.rws.ess.model.ESSNonHomeStoreDetailsMap;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequest;
import com.valmeza.android.rws.ess.model.ESSOtherShiftRequestList;
import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.schedule.ScheduleApi;
import com.valmeza.android.rws.ess.shiftrequest.adapter.OtherShiftRequestAdapter;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.tablet.requests.models.StaffProfile;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiCall;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;
import app.ess.calendar.CalendarEventMerger;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment is its own click listener, so every control wired in onCreateView is routed through
 * onClick by view id. Most methods wrap their whole body in try/catch and only log, so a bad
 * response or an unbound view leaves the screen partly drawn instead of crashing.
 */
public class ShiftRequestFragment extends EssBaseFragment implements View.OnClickListener {
    /**
     * Tag passed to every AppLog call; the dollar signs wrap the simple class name.
     */
    private static final String logTag = "$" + ShiftRequestFragment.class.getSimpleName() + "$";
    /**
     * Preferred stores for a floater. When this is null or empty, applyFloaterFilter shows the
     * warning dialog instead of loading. buildFloaterRequestDao falls back to it when no picker
     * filter is set. It is not assigned in this class, so it stays null unless code in the package
     * sets it.
     */
    HashSet<String> preferredFloaterStores;
    /**
     * Compared with each request's unit id when the board is split into its home and non-home
     * halves. The empty default matches no non-blank unit id.
     */
    String homeUnitId = ""; // Unit id of the logged-in user's home store
    /**
     * Store filter returned by the picker under request code 19. It takes priority over the
     * preferred set in buildFloaterRequestDao, and it is sent back to the picker so the picker
     * opens with the current selection.
     */
    private HashSet<String> filteredFloaterStores;
    private ImageButton filterButton;
    private RadioButton myRequestsRadio;
    private RadioButton otherRequestsRadio;
    /**
     * Feature flags read once in onCreateView. Values are strings, so flags are compared with "Y"
     * and FLOATER_VERSION is parsed as an int.
     */
    private Map<String, String> productFeatures;

    /**
     * Passed to createDayHeaderView. The daily builder sets it to true and the weekly builder to
     * false just before each call, so its value only matters at those two call sites.
     */
    private boolean isPendingRequest = false;
    /**
     * Layout code, set from the schdLayout argument: "S" maps to code "1" (weekly summary) and "D"
     * to code "2" (daily detail). Any other value falls back to the ESS_WK_SCHD_LAYOUT_CODE
     * integer resource. The my-request toggle flips it between "D" and "S".
     */
    private String scheduleLayout = "";
    /**
     * Selects the half of the board that is shown: true lists home-store and unit-less requests,
     * false lists requests from other stores. It is forced back to true whenever the my-requests
     * tab is shown, and when the board offers no toggle.
     */
    private boolean isHomeStore = true;
    /**
     * From the ENABLE_CROSS_SITE flag. When true, updateOtherRequests fetches non-home store
     * details instead of redrawing directly, and the home half admits some other-store requests.
     */
    private boolean isCrossSite = false;
    /**
     * Recomputed by every showOtherRequestsTab call from scheduleContext. The home-half filters
     * use it to admit other-store requests when the user has no shared units.
     */
    private boolean hasNonHomeUnits = false;
    /**
     * isFloater together with floaterVersion 2 is the floater mode checked throughout: it shows
     * the filter button, searches the board through searchShiftTradeBoard and widens the non-home
     * half. A floaterVersion of -1 means FLOATER_VERSION was absent.
     */
    private boolean isFloater = false;
    private int floaterVersion = -1;

    /**
     * Only the cancel path of request code 19 sets it. onResume clears it before redrawing, so the
     * rebuild happens once per cancel.
     */
    private boolean needsRefresh = false; // Set when the floater store selection is cancelled; the tab is rebuilt on resume
    /**
     * Set when request code 20 returns. onResume then skips its usual loadWeekSchedule once and
     * clears the flag, so returning from the location screen does not refetch the week.
     */
    private boolean locationUpdated = false;
    /**
     * First day of the displayed week, always passed through DateTimeUtils.startOfWeek before use.
     * weekEnd is derived from it, and both are formatted as yyyyMMdd for the network requests.
     */
    Date weekStart;
    Date weekEnd;
    /**
     * loadCount and loadingInProgress are reset to 0 and true by loadAssociateMeetings just before
     * its call is queued. Nothing in this class reads them.
     */
    int loadCount;
    boolean loadingInProgress;
    /**
     * Shows a string resource followed by weekStart in monthDayYearShortPattern. It is rewritten
     * on every week change, and tapping it opens the date picker.
     */
    TextView weekHeader;
    LinearLayout otherRequestsContainer;
    TextView emptyText;
    /**
     * Cached responses read by the schedule and board builders. None of them is assigned in this
     * class. The builders check most of them for null and show the empty text or skip that
     * section.
     */
    ESSMeetingAndTaskArray meetingAndTasks;
    ESSAdvancedMonthSummaryArray monthSummary;
    ESSNonHomeStoreDetailsMap nonHomeStoreDetails;
    ESSScheduleContextData scheduleContext;
    ScrollView detailsScroll;
    /**
     * Requestor profiles handed to the board adapter together with the display list.
     * loadRequestorShifts fetches them by requestor id.
     */
    List<StaffProfile> otherRequestItems;

    /**
     * From the HIDE_ADDITIONAL_WORK_TAB entry of the UI config. When true, the board omits the
     * extra work section and openExtraWorkRequest does nothing.
     */
    private boolean hideAdditionalWork = false;
    /**
     * Holds weekStart in AppGlobals.datePattern as the target text view for DatePickerPopup.
     */
    private TextView weekHeaderHidden;
    /**
     * myRequestsPopup toggles between the daily and summary layouts. otherRequestsPopup toggles
     * the board between its home and non-home halves.
     */
    private TextView myRequestsPopup;
    private TextView otherRequestsPopup;
    private LinearLayout scheduleContainer;
    private RecyclerView requestsList;
    /**
     * Location returned under request code 20 and passed to the board adapter. It stays null until
     * such a result carries a LOCATION extra.
     */
    private Location lastLocation;
    private SharedPreferences prefs;
    /**
     * Last board response handed to updateOtherRequests. buildOtherRequestsList rebuilds from it,
     * so switching halves or tabs needs no network call.
     */
    private ESSOtherShiftRequestList otherRequests;
    /**
     * UI configuration read from the global UIC_MAP entry. It also supplies the hideTaskDetails
     * switch, which is read for each shift in the daily view.
     */
    private ESSUicDao uicDao;

    /**
     * Inflates the layout and, only while the fragment is attached, reads global config, binds
     * views and click handlers, and calls readArguments last. readArguments writes the week header
     * and the tab radios, so those must already be bound. Any exception is logged and the inflated
     * view is still returned, possibly with some fields left null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.ess_fragment_shift_trade_board, container, false);
        try {
            if (isAdded() && getActivity() != null) {
                // Load the PRODUCT_FEATURES data into global variable
                productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
                // The type token supplies the generic type that ESSDataLookups needs to read the
                // ASSOCIATE_DATA global as an ESSAssociateDetailsDAO.
                Type associateDetailsDAOType = new OwnerAssociateDetailsTypeToken(this).getType();
                ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(associateDetailsDAOType, "ASSOCIATE_DATA");
                prefs = ESSApplication.getAppInstance().getPreferences();
                // Only the exact string "Y" enables cross-site. A missing key yields null, which
                // gives false.
                isCrossSite = "Y".equals(productFeatures.get("ENABLE_CROSS_SITE"));

                // UIC_MAP is read through ESSGlobalData directly rather than through
                // ESSDataLookups, again with a type token for the generic type.
                uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new UicDaoTypeToken2(this).getType(), "UIC_MAP");
                Button weekLeftButton = rootView.findViewById(R.id.IB_week_left);
                Button weekRightButton = rootView.findViewById(R.id.IB_week_right);
                LinearLayout arrowLeftLayout = rootView.findViewById(R.id.ll_arrow_left);
                LinearLayout arrowRightLayout = rootView.findViewById(R.id.ll_arrow_right);
                ImageButton navigationButton = rootView.findViewById(R.id.ib_nav_lines);
                ImageButton legendButton = rootView.findViewById(R.id.BTN_legend);
                filterButton = rootView.findViewById(R.id.BTN_filter);
                myRequestsRadio = rootView.findViewById(R.id.seg_rb_my_requests);
                otherRequestsRadio = rootView.findViewById(R.id.seg_rb_other_requests);
                weekHeader = rootView.findViewById(R.id.TV_week_hdr);
                weekHeaderHidden = rootView.findViewById(R.id.TV_week_hdr_invis);
                myRequestsPopup = rootView.findViewById(R.id.my_request_popup);
                otherRequestsPopup = rootView.findViewById(R.id.other_request_popup);
                detailsScroll = rootView.findViewById(R.id.SV_req_details);
                scheduleContainer = rootView.findViewById(R.id.LL_sch_main);
                otherRequestsContainer = rootView.findViewById(R.id.LL_other_req);
                requestsList = rootView.findViewById(R.id.LV_req_details);
                emptyText = rootView.findViewById(R.id.tv_empty);

                // The board is a vertical list with a divider decoration. Its adapter is set
                // later, by buildOtherRequestsList.
                requestsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                requestsList.addItemDecoration(new ListDividerDecoration(getActivity(), 1));

                weekHeader.setOnClickListener(this);
                navigationButton.setOnClickListener(this);
                legendButton.setOnClickListener(this);
                filterButton.setOnClickListener(this);
                weekLeftButton.setOnClickListener(this);
                weekRightButton.setOnClickListener(this);
                arrowLeftLayout.setOnClickListener(this);
                arrowRightLayout.setOnClickListener(this);
                myRequestsRadio.setOnClickListener(this);
                otherRequestsRadio.setOnClickListener(this);
                myRequestsPopup.setOnClickListener(this);
                otherRequestsPopup.setOnClickListener(this);
                // Read after the listeners are set up. If the associate record is null, this
                // throws and the floater, version and argument setup below is skipped.
                homeUnitId = associateDetailsDAO.getHomeUnitId();
                isFloater = ESSGlobalData.getInstance().getBoolean("IS_FLOATER");
                // Gives the radios an initial styling. Opening a tab in readArguments applies the
                // matching styling again.
                styleOtherRequestsTab();

                if (productFeatures.containsKey("FLOATER_VERSION")) {
                    // A non-numeric FLOATER_VERSION throws NumberFormatException, which the outer
                    // catch logs. hideAdditionalWork and readArguments are then skipped.
                    floaterVersion = Integer.parseInt(productFeatures.get("FLOATER_VERSION"));
                }

                // Read through ESSDataLookups.getBooleanFromMap from the UI config's
                // hide-additional-work map.
                hideAdditionalWork = ESSDataLookups.getBooleanFromMap(uicDao.getHideAdditionalWorkRequests(), "HIDE_ADDITIONAL_WORK_TAB");

                // Must stay last: it depends on weekHeader and both radios being bound above.
                readArguments();
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }

        return rootView;
    }

    /**
     * Switches the chrome to the my-requests tab: flips and colours the radios, shows the scroll
     * container, clears the old schedule rows and sets the layout toggle text. It draws no
     * schedule rows itself; refreshCurrentTab calls a builder after it.
     */
    private void showMyRequestsTab() {
        try {
            myRequestsRadio.setChecked(true);
            myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_dark_blue));
            otherRequestsRadio.setChecked(false);
            otherRequestsRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
            detailsScroll.setVisibility(View.VISIBLE);
            requestsList.setVisibility(View.GONE);
            myRequestsPopup.setVisibility(View.VISIBLE);
            styleMyRequestsTab();
            // Same layout resolution as in refreshCurrentTab. "S" gives "1", "D" gives "2", and
            // anything else gives the resource integer as a string. Code "1" selects one toggle
            // label and every other code selects the other.
            String scheduleCode = String.valueOf(getResources().getInteger(R.integer.ESS_WK_SCHD_LAYOUT_CODE));

            if ("S".equals(scheduleLayout)) {
                scheduleCode = "1";
            } else if ("D".equals(scheduleLayout)) {
                scheduleCode = "2";
            }

            // This clear is what empties the container between daily rebuilds.
            // buildDailyScheduleView only appends rows, while buildWeeklyScheduleView clears the
            // container again itself.
            scheduleContainer.removeAllViews();

            if ("1".equals(scheduleCode)) {
                myRequestsPopup.setText(getString(R.string.R_1000000000324));
            } else {
                myRequestsPopup.setText(getString(R.string.R_1000000000322));
            }

            // Leaving for my requests resets the board to its home half for the next visit.
            isHomeStore = true;
            otherRequestsPopup.setVisibility(View.GONE);
            scheduleContainer.setVisibility(View.VISIBLE);
            otherRequestsContainer.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            // The filter button belongs only to the board, so it is always hidden on this tab.
            filterButton.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Switches the chrome to the board tab and decides whether the home/non-home toggle is
     * offered. The list itself is drawn separately, by buildOtherRequestsList.
     */
    private void showOtherRequestsTab() {
        try {
            otherRequestsRadio.setChecked(true);
            otherRequestsRadio.setTextColor(getResources().getColor(R.color.ess_dark_blue));
            myRequestsRadio.setChecked(false);
            myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
            detailsScroll.setVisibility(View.GONE);
            requestsList.setVisibility(View.VISIBLE);
            myRequestsPopup.setVisibility(View.GONE);
            otherRequestsPopup.setVisibility(View.VISIBLE);
            styleOtherRequestsTab();

            // Only a version 2 floater can filter stores, so only that mode shows the filter
            // button.
            if ((isFloater && floaterVersion == 2)) {
                filterButton.setVisibility(View.VISIBLE);
            } else {
                filterButton.setVisibility(View.GONE);
            }

            // True only when the schedule context lists at least one non-home unit. Any null link
            // in the chain gives false.
            hasNonHomeUnits = (scheduleContext != null && scheduleContext.getNonHomeStoreDetailsMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0);
            // The half toggle is offered to cross-site users with shared units and to version 2
            // floaters. Otherwise the board is forced to its home half, so the user is never left
            // on a half with no way back.
            if ((isCrossSite && hasNonHomeUnits) || (isFloater && floaterVersion == 2)) {
                otherRequestsPopup.setVisibility(View.VISIBLE);

                // The label depends on the half currently shown. The home half gets one text and
                // the non-home half the other.
                if (isHomeStore) {
                    otherRequestsPopup.setText(getString(R.string.R_1000000000329));
                } else {
                    otherRequestsPopup.setText(getString(R.string.R_1000000000326));
                }
            } else {
                isHomeStore = true;
                otherRequestsPopup.setVisibility(View.GONE);
            }

            scheduleContainer.setVisibility(View.GONE);
            otherRequestsContainer.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Handles two request codes: 19 from the floater store picker and 20 from the location screen.
     * Every other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 19:
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();

                        if (bundle != null) {
                            // The filter is replaced only when the picker returned the key.
                            // Otherwise the previous filter is kept and applied again.
                            if (bundle.containsKey("FILTERED_FLOATER_STORE_DATA_PARAM")) {
                                filteredFloaterStores = new HashSet<>();
                                filteredFloaterStores = (HashSet<String>) bundle.getSerializable("FILTERED_FLOATER_STORE_DATA_PARAM");
                            }
                        }

                        // Reloads the board with the new filter. For version 2 floaters,
                        // applyFloaterFilter still requires a non-empty preferred set.
                        applyFloaterFilter();
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        try {
                            // Cancelling marks the tab for a chrome redraw in the onResume that
                            // follows.
                            needsRefresh = true;

                            if (otherRequestsRadio.isChecked()) {
                                // Reads the version again from productFeatures, defaulting to -1
                                // when absent, into a local that shadows the field.
                                int floaterVersion = productFeatures.containsKey("FLOATER_VERSION") ? Integer.parseInt(productFeatures.get("FLOATER_VERSION")) : -1;

                                // On the board, a version 2 floater with no preferred stores gets
                                // the empty view and its message instead of a list. The return
                                // skips the rest of this handler.
                                if ((isFloater && floaterVersion == 2) && (preferredFloaterStores == null || preferredFloaterStores.size() == 0)) {
                                    detailsScroll.setVisibility(View.GONE);
                                    otherRequestsContainer.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                    emptyText.setText(getString(R.string.R_1000000000480));
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            AppLog.warn(logTag, e);
                        }
                    }
                    break;

                case 20:
                    try {
                        if (data != null && data.getExtras() != null) {
                            // The previous location is kept when the result carries no extras.
                            lastLocation = data.getExtras().getParcelable("LOCATION");
                        }

                        // Set even when no location came back, so the next onResume skips exactly
                        // one schedule reload.
                        locationUpdated = true;
                    } catch (Exception e) {
                        AppLog.error(logTag, e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Redraws whichever tab is checked, from cached data and without any network call. The
     * my-requests tab is cleared and rebuilt in the weekly or daily layout; the board is rebuilt
     * from otherRequests. Does nothing while detached.
     */
    final void refreshCurrentTab() {
        if (isAdded() && getActivity() != null) {
            if (myRequestsRadio.isChecked()) {
                showMyRequestsTab();
                String scheduleCode = String.valueOf(getActivity().getResources().getInteger(R.integer.ESS_WK_SCHD_LAYOUT_CODE));

                if ("S".equals(scheduleLayout)) {
                    scheduleCode = "1";
                } else if ("D".equals(scheduleLayout)) {
                    scheduleCode = "2";
                }

                // Code "1" draws the compact weekly summary. Every other code draws the daily
                // detail view.
                if ("1".equals(scheduleCode)) {
                    buildWeeklyScheduleView();
                } else {
                    buildDailyScheduleView();
                }
            } else {
                showOtherRequestsTab();
                buildOtherRequestsList();
            }
        }
    }

    /**
     * Steps back one week. It subtracts seven days, then normalises with startOfWeek and
     * recomputes weekEnd, so the pair still spans a whole week.
     */
    private void goToPreviousWeek() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(weekStart);
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            weekStart = calendar.getTime();

            weekStart = DateTimeUtils.startOfWeek(weekStart);
            weekEnd = DateTimeUtils.endOfWeek(weekStart);

            SimpleDateFormat format = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault());
            weekHeader.setText(getString(R.string.R_1000000000076) + " " + format.format(weekStart));

            // Only the schedule context is refetched here. The other loaders read weekStart and
            // weekEnd whenever they next run, so both must be updated before this call.
            loadWeekSchedule();
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Same as goToPreviousWeek but seven days forward: normalise, recompute weekEnd, rewrite the
     * header, then reload.
     */
    private void goToNextWeek() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(weekStart);
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            weekStart = calendar.getTime();

            // Normalising again keeps weekStart on a week boundary even if it drifted.
            weekStart = DateTimeUtils.startOfWeek(weekStart);
            weekEnd = DateTimeUtils.endOfWeek(weekStart);

            SimpleDateFormat format = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault());
            weekHeader.setText(getString(R.string.R_1000000000076) + " " + format.format(weekStart));

            loadWeekSchedule();
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Gate in front of the board load. Version 2 floaters need at least one preferred store, or
     * they get the warning dialog instead. Everyone else loads straight away. Does nothing while
     * detached.
     */
    final void applyFloaterFilter() {
        try {
            if (isAdded() && getActivity() != null) {
                int floaterVersion = productFeatures.containsKey("FLOATER_VERSION") ? Integer.parseInt(productFeatures.get("FLOATER_VERSION")) : -1;

                // Uses a fresh local parse of FLOATER_VERSION, defaulting to -1, rather than the
                // field.
                if ((isFloater && floaterVersion == 2)) {
                    if (preferredFloaterStores != null && preferredFloaterStores.size() > 0) {
                        loadOtherRequests();
                    } else {
                        showFloaterWarningDialog();
                    }
                } else {
                    loadOtherRequests();
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Requests the day summaries from weekStart to weekEnd. ShiftSummaryCallback receives the
     * result together with this fragment.
     */
    final void loadWeekSummaries() {
        try {
            // Locale.US keeps the yyyyMMdd digits ASCII whatever the device locale is. Every week
            // query in this class uses this format.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

            String startDate = dateFormat.format(weekStart);
            String endDate = dateFormat.format(weekEnd);

            ApiCall<List<ESSAdvancedDaySummary>> call = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext()).getAdvancedDaySummaries(
                    startDate,
                    endDate
            );

            call.enqueue(getContext(), new ShiftSummaryCallback(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Fetches meetings and tasks for the logged-in person over the current week. The same
     * ScheduleApi instance is handed to MeetingTasksListCallback along with this fragment.
     */
    final void loadAssociateMeetings() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String startDate = sdf.format(weekStart);
            String endDate = sdf.format(weekEnd);

            Type associateDetailsDAOType = new ShiftDetailsTypeToken(this).getType();
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(associateDetailsDAOType, "ASSOCIATE_DATA");
            ScheduleApi scheduleService = ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
            ApiCall<List<ESSMeetingAndTasksBO>> call = scheduleService.getMeetingsAndTasks(associateDetailsDAO.getPersonId(), startDate, endDate);

            // The counters are reset just before the call is queued, so they describe this request
            // only.
            loadCount = 0;
            loadingInProgress = true;
            call.enqueue(getContext(), new MeetingTasksListCallback(this, scheduleService));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Fetches the schedule context for the home unit and the person. Today's date is used as both
     * start and end, independent of the displayed week. ScheduleContextCallback receives the
     * result.
     */
    final void loadWeekSchedule() {
        try {
            Type associateDetailsDAOType = new ScheduleAssociateTypeToken(this).getType();
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(associateDetailsDAOType, "ASSOCIATE_DATA");
            // Both bounds come from this single instant, so start and end are always the same
            // yyyyMMdd string.
            Date today = Calendar.getInstance().getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            String startDate = sdf.format(today);
            String endDate = sdf.format(today);

            ApiUtils.createRxService(ScheduleApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext())
                    .getScheduleContextBySKey(associateDetailsDAO.getHomeUnitId(), String.valueOf(associateDetailsDAO.getPersonId()), startDate, endDate)
                    .enqueue(getContext(), new ScheduleContextCallback(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Colours the segmented control for the my-requests selection. The selected radio gets
     * primary-coloured text on white, and the other gets white text on the primary colour.
     * PRIMARY_COLOR comes from preferences; a blank value falls back to ess_main_blue, and a value
     * Color.parseColor rejects throws into the caller's catch.
     */
    private void styleMyRequestsTab() {
        String selectedColorStr = prefs.getString("PRIMARY_COLOR", "");
        int selectedColor;

        if (!CommonUtils.isBlank(selectedColorStr)) {
            selectedColor = Color.parseColor(selectedColorStr);
        } else {
            selectedColor = getResources().getColor(R.color.ess_main_blue);
        }

        myRequestsRadio.setTextColor(selectedColor);
        // SRC_IN repaints the background drawable in the filter colour while keeping its shape.
        myRequestsRadio.getBackground().setColorFilter(getResources().getColor(R.color.ess_white_color), PorterDuff.Mode.SRC_IN);
        otherRequestsRadio.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
        otherRequestsRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
        otherRequestsRadio.getBackground().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        otherRequestsRadio.setBackgroundColor(selectedColor);
    }

    /**
     * Mirror of styleMyRequestsTab with the roles of the two radios swapped. It uses the same
     * PRIMARY_COLOR lookup and the same fallback.
     */
    private void styleOtherRequestsTab() {
        String selectedColorStr = prefs.getString("PRIMARY_COLOR", "");
        int selectedColor;

        if (!CommonUtils.isBlank(selectedColorStr)) {
            selectedColor = Color.parseColor(selectedColorStr);
        } else {
            selectedColor = getResources().getColor(R.color.ess_main_blue);
        }

        otherRequestsRadio.setTextColor(selectedColor);
        otherRequestsRadio.getBackground().setColorFilter(getResources().getColor(R.color.ess_white_color), PorterDuff.Mode.SRC_IN);
        myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
        myRequestsRadio.getBackground().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        myRequestsRadio.setBackgroundColor(selectedColor);
    }

    /**
     * Builds the detailed day-by-day list for the week, appending rows to scheduleContainer in day
     * order. Each day is drawn one of three ways: status "I" gets a non-clickable header with a
     * note; a day with no schedule gets clickable extra work rows; a scheduled day gets one block
     * per matching shift with tasks, notes and events. It relies on showMyRequestsTab having
     * cleared the container first.
     */
    private void buildDailyScheduleView() {
        try {
            if (isAdded() && getActivity() != null) {
                emptyText.setVisibility(View.GONE);
                detailsScroll.setVisibility(View.VISIBLE);
                if (monthSummary != null) {
                    if (monthSummary.getMonthSummaryList() != null && !monthSummary.getMonthSummaryList().isEmpty()) {
                        // A single theme attribute is read, with ess_light_blue as the fallback,
                        // and the TypedArray is recycled right after that one read.
                        int[] attributes = new int[]{R.attr.ess_section_title_bg};
                        TypedArray ta = getActivity().obtainStyledAttributes(attributes);
                        scheduleContainer.setBackgroundColor(ta.getColor(0, getResources().getColor(R.color.ess_light_blue)));
                        ta.recycle();
                        ArrayList<ESSMeetingAndTasksBO> meetingsAndTasks = null;

                        if (meetingAndTasks != null && meetingAndTasks.getMeetingAndTaskList() != null) {
                            meetingsAndTasks = meetingAndTasks.getMeetingAndTaskList();
                        }

                        View view;
                        ArrayList<ESSAdvancedDaySummary> summaries = monthSummary.getMonthSummaryList();
                        // Maps yyyyMMdd day keys to the week's merged unit events, blackout days
                        // (tag "B") and special days (tag "A"). Each day looks up its entries
                        // below with the same key format.
                        Map<String, ArrayList<ESSDisplayEventsData>> schedules = new HashMap<>();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        String startDate = sdf.format(weekStart);
                        String endDate = sdf.format(weekEnd);

                        if (scheduleContext != null && scheduleContext.getUnitEventsMap() != null) {
                            CalendarEventMerger.mergeSpecialEvents(scheduleContext.getUnitEventsMap(), schedules, startDate, endDate);
                        }

                        if (scheduleContext != null && scheduleContext.getBlackoutDayList() != null && scheduleContext.getBlackoutDayList().getBlackoutDayList() != null) {
                            CalendarEventMerger.mergeBlackoutDays(scheduleContext.getBlackoutDayList(), "B", schedules, startDate, endDate, scheduleContext.getDayTypeByCategoryMap());
                        }

                        if (scheduleContext != null && scheduleContext.getSpecialDayList() != null && scheduleContext.getSpecialDayList().getBlackoutDayList() != null) {
                            CalendarEventMerger.mergeBlackoutDays(scheduleContext.getSpecialDayList(), "A", schedules, startDate, endDate, scheduleContext.getDayTypeByCategoryMap());
                        }

                        // Reads exactly seven summaries, one per day. If the list holds fewer, get
                        // throws and the catch keeps the rows already added.
                        for (int i = 0; i < 7; i++) {
                            ESSAdvancedDaySummary summary = summaries.get(i);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(weekStart);
                            calendar.add(Calendar.DAY_OF_YEAR, i);
                            Date date = calendar.getTime();
                            // Pairs index i with weekStart plus i days, so the summary list must
                            // be in day order starting at weekStart for events to land on the
                            // right day.
                            String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                            String todaysDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                            // Compares yyyyMMdd values as integers. This orders like dates because
                            // the digits run from year down to day. The flag is true only for days
                            // strictly after today.
                            boolean isFutureDate = Integer.parseInt(todaysDateFormat) < summary.getStartDate();

                            if (summary.isSchedulePublished()) {
                                // Employee status "I", in any letter case, draws a header and a
                                // placeholder, both non-clickable, plus at most one note.
                                if ("I".equals(summary.getEmployeeStatus().toUpperCase())) {
                                    view = ShiftRequestViews.createScheduleDayView(R.layout.ess_thm2_111_sch_hdr, summary, scheduleContainer, getActivity());
                                    scheduleContainer.addView(view);
                                    view = ShiftRequestViews.createPlaceholderView(R.layout.ess_thm2_111_sch_task_notif_item, getActivity());
                                    view.setClickable(false);
                                    scheduleContainer.addView(view);

                                    // Time off takes precedence. A day with both time off and a
                                    // day off shows only the time-off note.
                                    if (summary.getTimeOff() != null) {
                                        view = ShiftRequestViews.createLabelView(R.layout.ess_thm2_111_sch_task_notif_item, summary, getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()), false, getActivity(), false, true);
                                        view.setClickable(false);
                                        scheduleContainer.addView(view);
                                    } else if (summary.isDayOff()) {
                                        view = ShiftRequestViews.createLabelView(R.layout.ess_thm2_111_sch_task_notif_item, summary, getString(R.string.R_1000000000211), false, getActivity(), false, true);
                                        view.setClickable(false);
                                        scheduleContainer.addView(view);
                                    }
                                } else if (!summary.isSchedule()) {
                                    // A published day without a schedule: every row drawn for it
                                    // opens the extra work flow through its listener.
                                    isPendingRequest = true;
                                    view = ShiftRequestViews.createDayHeaderView(R.layout.ess_my_request_sch_hdr_2, summary, scheduleContainer, getActivity(), isPendingRequest);
                                    scheduleContainer.addView(view);
                                    view.setOnClickListener(new ExtraWorkDayClickListener(this, isFutureDate, summary));

                                    if (summary.getTimeOff() != null) {
                                        view = ShiftRequestViews.createLabelView(R.layout.ess_thm2_111_sch_task_notif_item, summary, getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()), false, getActivity(), false, true);
                                        view.setOnClickListener(new ExtraWorkTimeOffClickListener(this, isFutureDate, summary));
                                        scheduleContainer.addView(view);
                                    }

                                    String msg;
                                    // isDayoff is passed as the last createLabelView argument, the
                                    // same position where the time-off rows pass true.
                                    boolean pastDate = isFutureDate;
                                    boolean isDayoff = false;

                                    // On a day off, the message row is never drawn with the date
                                    // flag, whatever isFutureDate is.
                                    if (summary.isDayOff()) {
                                        pastDate = false;
                                        isDayoff = true;
                                        msg = getString(R.string.R_1000000000211);
                                    } else {
                                        msg = getString(R.string.R_1000000000298);
                                    }

                                    view = ShiftRequestViews.createLabelView(R.layout.ess_thm2_111_sch_task_notif_item, summary, msg, pastDate, getActivity(), false, isDayoff);
                                    // The listener still receives the real isFutureDate, even when
                                    // the row was drawn with the flag forced to false.
                                    view.setOnClickListener(new ExtraWorkMessageClickListener(this, isFutureDate, summary));
                                    scheduleContainer.addView(view);
                                } else {
                                    // Each meetings entry whose startDate equals the summary's
                                    // yyyyMMdd integer produces its own block, so a day with two
                                    // shifts gets two blocks. With a null meetings list the day
                                    // draws nothing.
                                    if (meetingsAndTasks != null) {
                                        for (int m = 0; m < meetingsAndTasks.size(); m++) {
                                            if (summary.getStartDate() == meetingsAndTasks.get(m).getStartDate()) {
                                                ESSMeetingAndTasksBO meetingAndTask = meetingsAndTasks.get(m);
                                                view = ShiftRequestViews.createScheduleShiftView(R.layout.ess_my_request_sch_hdr_2, summary, meetingAndTask, scheduleContext, getActivity(), scheduleContainer);
                                                view.setOnClickListener(new ShiftDayClickListener(this, isFutureDate, summary, meetingAndTask));
                                                scheduleContainer.addView(view);
                                                ArrayList<ESSMeetingTask> meetingTasks = meetingAndTask.getwTasks();

                                                if (summary.getTimeOff() != null) {
                                                    view = ShiftRequestViews.createLabelView(R.layout.ess_thm2_111_sch_task_notif_item, summary, getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()), false, getActivity(), false, true);
                                                    view.setOnClickListener(new SummaryClickListener(this, isFutureDate, summary, meetingAndTask));
                                                    scheduleContainer.addView(view);
                                                }

                                                ArrayList<ESSMeetingTask> mealMeetingTasks = new ArrayList<>();
                                                // hideTaskDetails defaults to false when the config
                                                // has no such key. When true, ordinary tasks
                                                // collapse into summary rows instead of one row
                                                // each.
                                                boolean hideTaskDetails = uicDao.getShiftDetailsConfig().containsKey("hideTaskDetails")
                                                        ? uicDao.getShiftDetailsConfig().get("hideTaskDetails")
                                                        : false;
                                                // These two track the open run of ordinary tasks
                                                // while details are hidden. A duration of 0 means no
                                                // run is open.
                                                int prevHiddenTaskStartTime = -1;
                                                int prevHiddenTaskDuration = 0;

                                                for (int t = 0; t < meetingTasks.size(); t++) {
                                                    ESSMeetingTask meetingTask = meetingTasks.get(t);

                                                    // Example with hidden details: two ordinary tasks
                                                    // (start 900, length 60, then start 960, length 30)
                                                    // followed by an "M" task (start 990, length 30).
                                                    // The first opens a run at 900, the second grows it
                                                    // to 90. The "M" task flushes one "T" row for
                                                    // 900/90, resets the run, then draws its own "M"
                                                    // row.
                                                    if (hideTaskDetails) {
                                                        if (meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L")) {
                                                            if (prevHiddenTaskDuration != 0) {
                                                                view = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, prevHiddenTaskStartTime, prevHiddenTaskDuration, "T", getContext());
                                                                view.setOnClickListener(new ToggleSummaryChoiceListener(this, isFutureDate, summary, meetingAndTask));
                                                                scheduleContainer.addView(view);
                                                                prevHiddenTaskDuration = 0;
                                                            }

                                                            view = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, meetingTask.getStartTime(), meetingTask.getDuration(), "M", getContext());
                                                            view.setOnClickListener(new ToggleSummaryTapListener(this, isFutureDate, summary, meetingAndTask));
                                                            scheduleContainer.addView(view);
                                                        } else if (meetingTask.getActivityType().equalsIgnoreCase("B") || meetingTask.getActivityType().equalsIgnoreCase("R")) {
                                                            if (prevHiddenTaskDuration != 0) {
                                                                view = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, prevHiddenTaskStartTime, prevHiddenTaskDuration, "T", getContext());
                                                                view.setOnClickListener(new ToggleSummaryRowListener(this, isFutureDate, summary, meetingAndTask));
                                                                scheduleContainer.addView(view);
                                                                prevHiddenTaskDuration = 0;
                                                            }

                                                            view = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, meetingTask.getStartTime(), meetingTask.getDuration(), "R", getContext());
                                                            view.setOnClickListener(new ToggleSummaryItemListener(this, isFutureDate, summary, meetingAndTask));
                                                            scheduleContainer.addView(view);
                                                        } else {
                                                            // Any other type extends the open run. Only the
                                                            // first task of a run sets the run's start time.
                                                            if (prevHiddenTaskDuration == 0) {
                                                                prevHiddenTaskStartTime = meetingTask.getStartTime();
                                                            }

                                                            prevHiddenTaskDuration += meetingTask.getDuration();
                                                        }
                                                    } else {
                                                        // When details are shown, a type whose lowercase
                                                        // form is contained in "mlbr" passes through the
                                                        // notice board checks. "B" always passes, "M" and
                                                        // "L" need SHOWMEALBREAK, and "R" needs
                                                        // SHOWRESTPERIOD. Every other type always gets a row
                                                        // of its own.
                                                        if ("mlbr".contains(meetingTask.getActivityType().toLowerCase())) {
                                                            if ((ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") && (meetingTask.getActivityType().equalsIgnoreCase("M") || meetingTask.getActivityType().equalsIgnoreCase("L"))) || (ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") && meetingTask.getActivityType().equalsIgnoreCase("R")) || meetingTask.getActivityType().equalsIgnoreCase("B")) {
                                                                // With SHOWMEALDURATION on, a qualifying task is
                                                                // held in mealMeetingTasks and drawn after the shift
                                                                // time row instead of at its place in the sequence.
                                                                if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
                                                                    mealMeetingTasks.add(meetingTask);
                                                                } else {
                                                                    // add Meeting task
                                                                    view = ShiftRequestViews.createTaskView(R.layout.ess_thm2_111_sch_task_item, summary, meetingTask, isFutureDate, meetingAndTask, scheduleContext.getMeetingsDetailsMap(), getActivity());
                                                                    view.setOnClickListener(new ToggleSummaryCellListener(this, isFutureDate, summary, meetingAndTask));
                                                                    scheduleContainer.addView(view);
                                                                }
                                                            }
                                                        } else {
                                                            // add Meeting Task
                                                            view = ShiftRequestViews.createTaskView(R.layout.ess_thm2_111_sch_task_item, summary, meetingTask, isFutureDate, meetingAndTask, scheduleContext.getMeetingsDetailsMap(), getActivity());
                                                            view.setOnClickListener(new TaskToggleClickListener(this, isFutureDate, summary, meetingAndTask));
                                                            scheduleContainer.addView(view);
                                                        }
                                                    }
                                                }

                                                // Closes the shift block. With details hidden, a
                                                // final open run is flushed. Otherwise the shift
                                                // time row is added, followed by any held tasks.
                                                if (hideTaskDetails) {
                                                    if (prevHiddenTaskDuration != 0) {
                                                        view = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, prevHiddenTaskStartTime, prevHiddenTaskDuration, "T", getContext());
                                                        view.setOnClickListener(new ToggleSummaryDoubleClickListener(this, isFutureDate, summary, meetingAndTask));
                                                        scheduleContainer.addView(view);
                                                    }
                                                } else {
                                                    view = ShiftRequestViews.createShiftTimeView(R.layout.ess_thm2_111_sch_task_item, summary, meetingAndTask, getActivity());
                                                    view.setOnClickListener(new ToggleSummaryViewListener(this, isFutureDate, summary, meetingAndTask));
                                                    scheduleContainer.addView(view);

                                                    if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION") && mealMeetingTasks.size() > 0) {
                                                        for (int i1 = 0; i1 < mealMeetingTasks.size(); i1++) {
                                                            view = ShiftRequestViews.createTaskView(R.layout.ess_thm2_111_sch_task_item, summary, mealMeetingTasks.get(i1), isFutureDate, meetingAndTask, scheduleContext.getMeetingsDetailsMap(), getActivity());
                                                            view.setOnClickListener(new MeetingToggleClickListener(this, isFutureDate, summary, meetingAndTask));
                                                            scheduleContainer.addView(view);
                                                        }
                                                    }
                                                }


                                                // Shift notes are added only when the
                                                // ALLOW_NOTES_READ resource is authorised and the
                                                // day has notes.
                                                if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_NOTES_READ))) {
                                                    if (!CommonUtils.isListEmpty(summary.getShiftNotesList())) {
                                                        for (int k = 0; k < summary.getShiftNotesList().size(); k++) {
                                                            View noteView = ShiftRequestViews.createNotesView(R.layout.ess_sch_note_item, summary.getShiftNotesList().get(k), getActivity());
                                                            noteView.setOnClickListener(new ToggleSummaryClickListener(this, isFutureDate, summary, meetingAndTask));
                                                            scheduleContainer.addView(noteView);
                                                        }
                                                    }
                                                }

                                                // Events for the day
                                                if (schedules.containsKey(key)) {
                                                    ArrayList<ESSDisplayEventsData> eventsForADay = schedules.get(key);
                                                    ESSDisplayEventsData storeHoursEvent = null;
                                                    ESSDisplayEventsData otherEvent = null;

                                                    for (int eventIndex = 0; eventIndex < eventsForADay.size(); eventIndex++) {
                                                        ESSDisplayEventsData event = eventsForADay.get(eventIndex);

                                                        // Category "E" events are not drawn one by one. The
                                                        // last "ST01" event and the last other "E" event are
                                                        // kept and combined into a single range row after
                                                        // the loop. Every other category gets a row of its
                                                        // own.
                                                        if ("E".equals(event.getCategory())) {
                                                            if ("ST01".equals(event.getStoreEventCategory())) {
                                                                storeHoursEvent = event;
                                                            } else {
                                                                otherEvent = event;
                                                            }
                                                        } else {
                                                            view = ShiftRequestViews.createEventView(R.layout.ess_thm2_111_sch_event_item, event, getActivity());

                                                            // createEventView may return null, and then no row
                                                            // is added for that event.
                                                            if (view != null) {
                                                                view.setOnClickListener(new ToggleSummaryPressListener(this, isFutureDate, summary, meetingAndTask));
                                                                scheduleContainer.addView(view);
                                                            }
                                                        }
                                                    }

                                                    // The range row is built when either one of the two
                                                    // kept events exists. The other may be null.
                                                    if (storeHoursEvent != null || otherEvent != null) {
                                                        view = ShiftRequestViews.createEventsRangeView(R.layout.ess_thm2_111_sch_event_item, storeHoursEvent, otherEvent, getActivity());
                                                        if (view != null) {
                                                            view.setOnClickListener(new SummaryToggleClickListener(this, isFutureDate, summary, meetingAndTask));
                                                            scheduleContainer.addView(view);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // An unpublished day stops the whole week. The break leaves the
                                // rows for earlier days inside the hidden scroll container and
                                // shows the empty text instead.
                                detailsScroll.setVisibility(View.GONE);
                                otherRequestsContainer.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                                emptyText.setText(getString(R.string.R_1000000000463));
                                break;
                            }
                        }

                    } else {
                        // An empty or null summary list gives the same message as a missing
                        // monthSummary.
                        detailsScroll.setVisibility(View.GONE);
                        otherRequestsContainer.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(getString(R.string.R_1000000000444));
                    }
                } else {
                    detailsScroll.setVisibility(View.GONE);
                    otherRequestsContainer.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.R_1000000000444));
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Compact variant of the daily builder: one header row per day and per matching shift, with no
     * tasks, notes or events. It clears the container itself, uses the ess_wk_sch_divider theme
     * colour as the background, and follows the same seven-entry and unpublished-day rules as
     * buildDailyScheduleView.
     */
    private void buildWeeklyScheduleView() {
        try {
            if (isAdded() && getActivity() != null) {
                emptyText.setVisibility(View.GONE);
                detailsScroll.setVisibility(View.VISIBLE);
                if (monthSummary != null) {
                    if (monthSummary.getMonthSummaryList() != null && !monthSummary.getMonthSummaryList().isEmpty()) {
                        int[] attributes = new int[]{R.attr.ess_wk_sch_divider};
                        TypedArray ta = getActivity().obtainStyledAttributes(attributes);
                        scheduleContainer.setBackgroundColor(ta.getColor(0, ContextCompat.getColor(getActivity(), R.color.ess_wk_sch_divider)));
                        // Unlike the daily builder, this one clears its own rows, so it can be
                        // called without showMyRequestsTab running first.
                        scheduleContainer.removeAllViews();
                        View view;
                        ArrayList<ESSMeetingAndTasksBO> meetingsAndTasks = null;

                        if (meetingAndTasks != null && meetingAndTasks.getMeetingAndTaskList() != null) {
                            meetingsAndTasks = meetingAndTasks.getMeetingAndTaskList();
                        }

                        ArrayList<ESSAdvancedDaySummary> summaries = monthSummary.getMonthSummaryList();

                        for (int i = 0; i < 7; i++) {
                            ESSAdvancedDaySummary summary = summaries.get(i);
                            String todaysDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                            // Same yyyyMMdd integer comparison as in the daily builder: true only
                            // for days after today.
                            boolean isFutureDate = Integer.parseInt(todaysDateFormat) < summary.getStartDate();

                            if (summary.isSchedulePublished()) {
                                if ("I".equals(summary.getEmployeeStatus().toUpperCase())) {
                                    view = ShiftRequestViews.createDayView(R.layout.ess_thm2_111_sch_hdr_2, summary, scheduleContainer, getActivity());
                                    view.setClickable(false);
                                    scheduleContainer.addView(view);
                                } else if (!summary.isSchedule()) {
                                    // Sets the flag to false so createDayHeaderView gets false
                                    // here, whatever the daily builder set last.
                                    isPendingRequest = false;
                                    view = ShiftRequestViews.createDayHeaderView(R.layout.ess_my_request_sch_hdr, summary, scheduleContainer, getActivity(), isPendingRequest);
                                    scheduleContainer.addView(view);
                                    view.setOnClickListener(new DaySummaryClickListener(this, isFutureDate, summary));
                                } else {
                                    // Headers are added only for meetings dated on this day. With
                                    // no meetings, a scheduled day draws nothing.
                                    if (!CollectionUtil.isEmpty(meetingsAndTasks)) {
                                        for (int m = 0; m < meetingsAndTasks.size(); m++) {
                                            if (summary.getStartDate() == meetingsAndTasks.get(m).getStartDate()) {
                                                ESSMeetingAndTasksBO meetingAndTask = meetingsAndTasks.get(m);
                                                view = ShiftRequestViews.createScheduleShiftView(R.layout.ess_my_request_sch_hdr, summary, meetingAndTask, scheduleContext, getActivity(), scheduleContainer);
                                                scheduleContainer.addView(view);
                                                view.setOnClickListener(new DayToggleClickListener(this, isFutureDate, summary, meetingAndTask));
                                            }
                                        }
                                    }
                                }
                            } else {
                                detailsScroll.setVisibility(View.GONE);
                                otherRequestsContainer.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                                emptyText.setText(getString(R.string.R_1000000000463));
                                break;
                            }
                        }

                        ta.recycle();
                    } else {
                        detailsScroll.setVisibility(View.GONE);
                        otherRequestsContainer.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(getString(R.string.R_1000000000444));
                    }
                } else {
                    detailsScroll.setVisibility(View.GONE);
                    otherRequestsContainer.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.R_1000000000444));
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Takes a freshly loaded board. It stores the list, gathers a requestor id from every entry in
     * the four request lists and fetches their profiles when there are any. Cross-site users then
     * fetch non-home store details for the same dates; everyone else gets an immediate redraw when
     * the list is non-null.
     */
    void updateOtherRequests(String startDate, String endDate, ESSOtherShiftRequestList otherShiftRequestList) {
        try {
            Type associateDetailsDAOType = new AssociateDetailsTypeToken6(this).getType();
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(associateDetailsDAOType, "ASSOCIATE_DATA");

            otherRequests = otherShiftRequestList;

            // Ids are kept as strings with duplicates, so a person with two requests appears twice
            // in the profile request.
            ArrayList<String> ids = new ArrayList<>();

            if (otherRequests != null) {
                if (!CommonUtils.isListEmpty(otherRequests.getadvertisedShiftList())) {
                    for (int i = 0; i < otherRequests.getadvertisedShiftList().size(); i++) {
                        ids.add(String.valueOf(otherRequests.getadvertisedShiftList().get(i).getRequestorId()));
                    }
                }

                if (!CommonUtils.isListEmpty(otherRequests.getavailShiftList())) {
                    for (int i = 0; i < otherRequests.getavailShiftList().size(); i++) {
                        ids.add(String.valueOf(otherRequests.getavailShiftList().get(i).getRequestorId()));
                    }
                }

                if (!CommonUtils.isListEmpty(otherRequests.getextraWorkList())) {
                    for (int i = 0; i < otherRequests.getextraWorkList().size(); i++) {
                        ids.add(String.valueOf(otherRequests.getextraWorkList().get(i).getRequestorId()));
                    }
                }

                if (!CommonUtils.isListEmpty(otherRequests.getswapShiftList())) {
                    for (int i = 0; i < otherRequests.getswapShiftList().size(); i++) {
                        ids.add(String.valueOf(otherRequests.getswapShiftList().get(i).getRequestorId()));
                    }
                }
            }

            // No profile request is made for an empty board, so otherRequestItems keeps its
            // previous value.
            if (!CollectionUtil.isEmpty(ids)) {
                loadRequestorShifts(startDate, endDate, ids);
            }

            // In the cross-site branch this method does no redraw. NonHomeStoreDetailsCallback
            // receives the details together with this fragment.
            if (isCrossSite) {
                // Get NH details
                loadCrossSiteRequests(associateDetailsDAO.getPersonId(), startDate, endDate);
            } else {
                if (otherRequests != null) {
                    refreshCurrentTab();
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Fetches shared unit details for the date range from ShiftRequestApi, sending the int
     * argument as a string. The only call site passes the person id.
     */
    private void loadCrossSiteRequests(int unitId, String startDate, String endDate) {
        try {
            ApiCall<ESSNonHomeStoreDetailsMap> call = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity()).getSharedUnitDetailsByDate(
                    String.valueOf(unitId),
                    startDate, endDate
            );
            call.enqueue(getContext(), new NonHomeStoreDetailsCallback(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Fetches basic associate profiles for the given requestor ids over the date range.
     * RequestListCallback receives the list together with this fragment.
     */
    private void loadRequestorShifts(String startDate, String endDate, ArrayList<String> requestorIds) {
        try {
            ApiCall<List<StaffProfile>> call = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity()).fetchCoreBasicAssociates(
                    startDate,
                    endDate, requestorIds
            );
            call.enqueue(getContext(), new RequestListCallback(this));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Chooses the board query. Version 2 floaters search with a body from buildFloaterRequestDao;
     * everyone else calls getShiftTradeBoardResults with flag "B" for the week. Each path uses its
     * own callback class, and both callbacks are given the yyyyMMdd week bounds.
     */
    private void loadOtherRequests() {
        try {
            String startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart);
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEnd);
            final ShiftRequestApi shiftRequestApi = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(getContext()), getContext());
            ApiCall<ESSOtherShiftRequestList> call;

            // Uses the floaterVersion field parsed in onCreateView, unlike applyFloaterFilter,
            // which parses it again.
            if (isFloater && floaterVersion == 2) {
                call = shiftRequestApi.searchShiftTradeBoard(buildFloaterRequestDao());
                call.enqueue(getContext(), new OtherShiftRequestsCallback(this, startDate, endDate));
            } else {
                call = shiftRequestApi.getShiftTradeBoardResults("B", startDate, endDate);
                call.enqueue(getContext(), new OtherShiftRequestsLoadCallback(this, startDate, endDate));
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Turns otherRequests into the flat list the adapter shows. Each of four sections in order
     * (available, extra work, advertised, swap) is sorted by date and start time, filtered to the
     * current half, and added after a sub-header row tagged AV, EW, AD or SW. Extra work is
     * skipped when hideAdditionalWork is set, and advertised shifts when
     * ess_allow_advertise_shifts is false.
     */
    private void buildOtherRequestsList() {
        try {
            List<ESSOtherShiftRequest> displayList = new ArrayList<>();

            if (otherRequests != null) {
                // Header rows are plain ESSOtherShiftRequest objects marked with setSubHdr(true).
                // A fresh one is created per section so each keeps its own request type.
                ESSOtherShiftRequest header = new ESSOtherShiftRequest();

                if (!CommonUtils.isListEmpty(otherRequests.getavailShiftList())) {
                    List<ESSOtherShiftRequest> availShiftList = otherRequests.getavailShiftList();
                    List<ESSOtherShiftRequest> displayAvailShiftList = new ArrayList<>();

                    // Sort the shift list by date, then time of each shift (earliest to latest)
                    Collections.sort(availShiftList, new ShiftDateComparator());

                    // The home half keeps a request whose unit id is blank or equal to homeUnitId.
                    // Another unit is kept only for users outside version 2 floater mode with
                    // cross-site on, when the unit is missing from the non-home map or the user
                    // has no non-home units. Example: cross-site, home "10", non-home map {"20"},
                    // hasNonHomeUnits true gives "10" kept, "20" dropped, "30" kept.
                    if (isHomeStore) {
                        for (int i = 0; i < availShiftList.size(); i++) {
                            ESSOtherShiftRequest shiftRequest = availShiftList.get(i);
                            if (CommonUtils.isBlank(shiftRequest.getUnitId())) {
                                displayAvailShiftList.add(shiftRequest);
                            } else if (homeUnitId.equals(shiftRequest.getUnitId())) {
                                displayAvailShiftList.add(shiftRequest);
                            } else if (!(isFloater && floaterVersion == 2)) {
                                if (isCrossSite && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && !nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                    displayAvailShiftList.add(shiftRequest);
                                } else if (isCrossSite && !hasNonHomeUnits) {
                                    displayAvailShiftList.add(shiftRequest);
                                }
                            }
                        }
                    } else {
                        // The non-home half: version 2 floaters keep every request whose unit
                        // differs from homeUnitId, blank ones included. Everyone else keeps only
                        // non-blank, non-home units found in the non-home map. With the example
                        // above, a user outside floater mode sees only "20".
                        for (int i = 0; i < availShiftList.size(); i++) {
                            ESSOtherShiftRequest shiftRequest = availShiftList.get(i);

                            if ((isFloater && floaterVersion == 2) && !homeUnitId.equals(shiftRequest.getUnitId())) {
                                displayAvailShiftList.add(shiftRequest);
                            } else if (!CommonUtils.isBlank(shiftRequest.getUnitId()) && !homeUnitId.equals(shiftRequest.getUnitId()) && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                displayAvailShiftList.add(shiftRequest);
                            }
                        }
                    }

                    // A section header is added only when at least one request survived the
                    // filter.
                    if (!CommonUtils.isListEmpty(displayAvailShiftList)) {
                        header.setSubHdr(true);
                        header.setRequestType("AV");
                        displayList.add(header);
                        displayList.addAll(displayAvailShiftList);
                    }
                }

                // Extra work is the one section that the UI config can remove entirely.
                if (!hideAdditionalWork) {
                    header = new ESSOtherShiftRequest();

                    if (!CommonUtils.isListEmpty(otherRequests.getextraWorkList())) {
                        List<ESSOtherShiftRequest> extraWorkList = otherRequests.getextraWorkList();
                        List<ESSOtherShiftRequest> displayExtraShiftList = new ArrayList<>();

                        // Sort the shift list by date, then time of each shift (earliest to latest)
                        Collections.sort(extraWorkList, new ShiftDateComparator());

                        // Same home-half rules as in the available section, applied to extra work.
                        if (isHomeStore) {
                            for (int i = 0; i < extraWorkList.size(); i++) {
                                ESSOtherShiftRequest shiftRequest = extraWorkList.get(i);

                                if (CommonUtils.isBlank(shiftRequest.getUnitId())) {
                                    displayExtraShiftList.add(shiftRequest);
                                } else if (homeUnitId.equals(shiftRequest.getUnitId())) {
                                    displayExtraShiftList.add(shiftRequest);
                                } else if (!(isFloater && floaterVersion == 2)) {
                                    if (isCrossSite && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && !nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                        displayExtraShiftList.add(shiftRequest);
                                    } else if (isCrossSite && !hasNonHomeUnits) {
                                        displayExtraShiftList.add(shiftRequest);
                                    }
                                }
                            }
                        } else {
                            // Same non-home rules as in the available section, applied to extra
                            // work.
                            for (int i = 0; i < extraWorkList.size(); i++) {
                                ESSOtherShiftRequest shiftRequest = extraWorkList.get(i);

                                if ((isFloater && floaterVersion == 2) && !homeUnitId.equals(shiftRequest.getUnitId())) {
                                    displayExtraShiftList.add(shiftRequest);
                                } else if (!CommonUtils.isBlank(shiftRequest.getUnitId()) && !homeUnitId.equals(shiftRequest.getUnitId()) && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                    displayExtraShiftList.add(shiftRequest);
                                }
                            }
                        }

                        if (!CommonUtils.isListEmpty(displayExtraShiftList)) {
                            header.setSubHdr(true);
                            header.setRequestType("EW");
                            displayList.add(header);
                            displayList.addAll(displayExtraShiftList);
                        }
                    }
                }

                // Advertised shifts are controlled by a boolean resource rather than by the
                // runtime config.
                if (getResources().getBoolean(R.bool.ess_allow_advertise_shifts)) {
                    header = new ESSOtherShiftRequest();

                    if (!CommonUtils.isListEmpty(otherRequests.getadvertisedShiftList())) {
                        List<ESSOtherShiftRequest> advertismentList = otherRequests.getadvertisedShiftList();
                        List<ESSOtherShiftRequest> displayAdvertismentList = new ArrayList<>();

                        // Sort the shift list by date, then time of each shift (earliest to latest)
                        Collections.sort(advertismentList, new ShiftDateComparator());

                        // Same home-half rules as in the available section, applied to advertised
                        // shifts.
                        if (isHomeStore) {
                            for (int i = 0; i < advertismentList.size(); i++) {
                                ESSOtherShiftRequest shiftRequest = advertismentList.get(i);
                                if (CommonUtils.isBlank(shiftRequest.getUnitId())) {
                                    displayAdvertismentList.add(shiftRequest);
                                } else if (homeUnitId.equals(shiftRequest.getUnitId())) {
                                    displayAdvertismentList.add(shiftRequest);
                                } else if (!(isFloater && floaterVersion == 2)) {
                                    if (isCrossSite && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && !nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                        displayAdvertismentList.add(shiftRequest);
                                    } else if (isCrossSite && !hasNonHomeUnits) {
                                        displayAdvertismentList.add(shiftRequest);
                                    }
                                }
                            }
                        } else {
                            // Same non-home rules as in the available section, applied to
                            // advertised shifts.
                            for (int i = 0; i < advertismentList.size(); i++) {
                                ESSOtherShiftRequest shiftRequest = advertismentList.get(i);

                                if ((isFloater && floaterVersion == 2) && !homeUnitId.equals(shiftRequest.getUnitId())) {
                                    displayAdvertismentList.add(shiftRequest);
                                } else if (!CommonUtils.isBlank(shiftRequest.getUnitId()) && !homeUnitId.equals(shiftRequest.getUnitId()) && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                    displayAdvertismentList.add(shiftRequest);
                                }
                            }
                        }

                        if (!CommonUtils.isListEmpty(displayAdvertismentList)) {
                            header.setSubHdr(true);
                            header.setRequestType("AD");
                            displayList.add(header);
                            displayList.addAll(displayAdvertismentList);
                        }
                    }
                }

                header = new ESSOtherShiftRequest();

                // The swap section has no on/off switch and is always considered when the response
                // contains swaps.
                if (!CommonUtils.isListEmpty(otherRequests.getswapShiftList())) {
                    List<ESSOtherShiftRequest> swapList = otherRequests.getswapShiftList();
                    List<ESSOtherShiftRequest> displaySwapList = new ArrayList<>();

                    // Sort the shift list by date, then time of each shift (earliest to latest)
                    Collections.sort(swapList, new ShiftDateComparator());

                    // Same home-half rules as in the available section, applied to swaps.
                    if (isHomeStore) {
                        for (int i = 0; i < swapList.size(); i++) {
                            ESSOtherShiftRequest shiftRequest = swapList.get(i);
                            if (CommonUtils.isBlank(shiftRequest.getUnitId())) {
                                displaySwapList.add(shiftRequest);
                            } else if (homeUnitId.equals(shiftRequest.getUnitId())) {
                                displaySwapList.add(shiftRequest);
                            } else if (!(isFloater && floaterVersion == 2)) {
                                if (isCrossSite && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && !nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                    displaySwapList.add(shiftRequest);
                                } else if (isCrossSite && !hasNonHomeUnits) {
                                    displaySwapList.add(shiftRequest);
                                }
                            }
                        }
                    } else {
                        // Same non-home rules as in the available section, applied to swaps.
                        for (int i = 0; i < swapList.size(); i++) {
                            ESSOtherShiftRequest shiftRequest = swapList.get(i);

                            if ((isFloater && floaterVersion == 2) && !homeUnitId.equals(shiftRequest.getUnitId())) {
                                displaySwapList.add(shiftRequest);
                            } else if (!CommonUtils.isBlank(shiftRequest.getUnitId()) && !homeUnitId.equals(shiftRequest.getUnitId()) && nonHomeStoreDetails != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap() != null && nonHomeStoreDetails.getNonHomeUnitDetailsDataMap().containsKey(shiftRequest.getUnitId())) {
                                displaySwapList.add(shiftRequest);
                            }
                        }
                    }

                    if (!CommonUtils.isListEmpty(displaySwapList)) {
                        header.setSubHdr(true);
                        header.setRequestType("SW");
                        displayList.add(header);
                        displayList.addAll(displaySwapList);
                    }
                }

                // An adapter is shown only when at least one section produced rows, headers
                // included.
                if (!CommonUtils.isListEmpty(displayList)) {
                    emptyText.setVisibility(View.GONE);
                    otherRequestsContainer.setVisibility(View.VISIBLE);
                    requestsList.setVisibility(View.VISIBLE);
                    OtherShiftRequestAdapter adapter;

                    // Non-home unit details are passed only once they are loaded. The adapter also
                    // receives weekStart, the requestor profiles, the current half and the last
                    // location.
                    if (nonHomeStoreDetails != null) {
                        adapter = new OtherShiftRequestAdapter(getActivity(), displayList, weekStart, otherRequestItems, nonHomeStoreDetails.getNonHomeUnitDetailsDataMap(), isHomeStore, lastLocation);
                    } else {
                        adapter = new OtherShiftRequestAdapter(getActivity(), displayList, weekStart, otherRequestItems, null, isHomeStore, lastLocation);
                    }

                    // A new adapter is created on every rebuild, so no stale rows carry over
                    // between halves.
                    requestsList.setAdapter(adapter);
                } else {
                    // A board that exists but is empty after filtering shows the R_1000000000445
                    // text.
                    detailsScroll.setVisibility(View.GONE);
                    otherRequestsContainer.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.R_1000000000445));
                }
            } else {
                // With no board loaded, the message depends on monthSummary. A non-empty summary
                // list gets the same text as an empty board; otherwise the no-data text used by
                // the schedule builders is shown.
                if (monthSummary != null && monthSummary.getMonthSummaryList().size() > 0) {
                    emptyText.setText(getString(R.string.R_1000000000445));
                } else {
                    emptyText.setText(getString(R.string.R_1000000000444));
                }

                detailsScroll.setVisibility(View.GONE);
                otherRequestsContainer.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Opens the floater store picker with the preferred set, the current filter and the week
     * start. The result arrives in onActivityResult under request code 19.
     */
    final void openFloaterStoreFilter() {
        try {
            if (isAdded() && getActivity() != null) {
                Intent selectFloaterStoreIntent = new Intent(getActivity(), ESSSelectFloaterStoreActivity.class);
                selectFloaterStoreIntent.putExtra("PREFERRED_FLOATER_STORE_DATA", preferredFloaterStores);
                selectFloaterStoreIntent.putExtra("FILTERED_FLOATER_STORE_DATA", filteredFloaterStores);
                selectFloaterStoreIntent.putExtra("WEEK_START_DATE", weekStart);
                // The transition is applied to the host activity right after the launch so the
                // picker slides in.
                startActivityForResult(selectFloaterStoreIntent, 19);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Short snackbar over the activity's content view, showing R_1000000000442 on a white
     * background.
     */
    final void showInfoSnackbar() {
        try {
            if (isAdded() && getActivity() != null) {
                View view = getActivity().findViewById(android.R.id.content);
                Snackbar infoSnackbar = Snackbar.make(view, getString(R.string.R_1000000000442), Snackbar.LENGTH_SHORT);
                View infoSnackbarView = infoSnackbar.getView();
                infoSnackbarView.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
                infoSnackbar.show();
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Same snackbar form as showInfoSnackbar, but with the R_1000000000441 text.
     */
    final void showAlertSnackbar() {
        try {
            if (isAdded() && getActivity() != null) {
                View view = getActivity().findViewById(android.R.id.content);
                Snackbar alertSnackbar = Snackbar.make(view, getString(R.string.R_1000000000441), Snackbar.LENGTH_SHORT);
                View alertSnackbarView = alertSnackbar.getView();
                alertSnackbarView.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
                alertSnackbar.show();
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Shown instead of loading the board when a version 2 floater has no preferred stores. Its
     * message is the same text that onActivityResult puts in the empty view on cancel.
     */
    private void showFloaterWarningDialog() {
        try {
            if (isAdded() && getActivity() != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.R_1000000000156));
                alertDialog.setMessage(getString(R.string.R_1000000000480));
                // The single positive button is handled by ScheduleRefreshDialogListener, which is
                // given this fragment.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ScheduleRefreshDialogListener(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Builds the floater search body: home flag "B", a store list and the week bounds. The stores
     * come from the picker filter (entries containing "S"), else the whole preferred set, else
     * none. The current unit id is then appended, so with no selection the list holds just that
     * unit.
     */
    private ESSFloaterRequestDao buildFloaterRequestDao() {
        ESSFloaterRequestDao requestDao = new ESSFloaterRequestDao();

        try {
            requestDao.setHomeFlag("B");
            List<String> selectedStores = new ArrayList<>();

            // Example: a filter set holding "S1", "S2" and "X3" gives S1 and S2 in set order, and
            // then the current unit.
            if (filteredFloaterStores != null && !filteredFloaterStores.isEmpty()) {
                String[] storeArray = filteredFloaterStores.toArray(new String[filteredFloaterStores.size()]);

                for (String s : storeArray) {
                    // The match is case-sensitive, and "S" may appear anywhere in the entry.
                    if (s.contains("S")) {
                        selectedStores.add(s);
                    }
                }

                try {
                    filterButton.setImageDrawable(ContextCompat.getDrawable(ESSApplication.getAppInstance(), R.drawable.ic_action_filter_selected));
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }
            } else if (preferredFloaterStores != null && !preferredFloaterStores.isEmpty()) {
                String[] storeArray = preferredFloaterStores.toArray(new String[preferredFloaterStores.size()]);
                selectedStores = new ArrayList<>(Arrays.asList(storeArray));

                try {
                    filterButton.setImageDrawable(ContextCompat.getDrawable(ESSApplication.getAppInstance(), R.drawable.ic_action_filter_selected));
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }
            } else {
                try {
                    filterButton.setImageDrawable(ContextCompat.getDrawable(ESSApplication.getAppInstance(), R.drawable.ic_action_filter));
                } catch (Exception e) {
                    AppLog.error(logTag, e);
                }
            }

            // Appended after either choice, so the current unit is always part of the search when
            // building succeeds.
            selectedStores.add(ESSDataLookups.getUnitBasicDetails().getUnitId());
            requestDao.setCrossSiteStores(selectedStores);
            // Formatted with the default locale, unlike the yyyyMMdd strings elsewhere, which use
            // Locale.US.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'10:mm:ss.SSS'Z'", Locale.getDefault());
            requestDao.setWeekStartDate(sdf.format(weekStart));
            requestDao.setWeekEndDate(sdf.format(weekEnd));
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }

        // Returned even if building failed partway, carrying whatever fields were set before the
        // exception.
        return requestDao;
    }

    /**
     * Shows the legend as a dialog fragment tagged "dialog". Any earlier dialog with that tag is
     * removed in the same transaction, so only one is shown. The arguments tell the legend which
     * tab is active and whether the detailed variant is wanted.
     */
    private void showLegendDialog(boolean isDetailedLegend) {
        try {
            if (isAdded() && getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");

                // Removing the previous fragment and adding the new one in one transaction avoids
                // two stacked legends.
                if (prev != null) {
                    ft.remove(prev);
                }

                ShiftTradeboardLegendFragment legendFragment = new ShiftTradeboardLegendFragment();
                Bundle args = new Bundle();
                if (myRequestsRadio.isChecked()) {
                    args.putBoolean("isMyRequests", true);
                } else {
                    args.putBoolean("isMyRequests", false);
                }

                args.putBoolean("isDetailed", isDetailedLegend);
                legendFragment.setArguments(args);
                legendFragment.show(ft, "dialog");
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Runs after every return to the fragment. It first redraws the tab chrome once if the picker
     * was cancelled. It then refetches the schedule context, unless the location screen just
     * returned, in which case it clears that flag and skips one reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only the chrome is reset here. The schedule rows come back once the reload below
            // completes.
            if (needsRefresh) {
                needsRefresh = false;
                if (myRequestsRadio.isChecked()) {
                    showMyRequestsTab();
                } else {
                    showOtherRequestsTab();
                }
            }

            // Also runs on the first resume, which is how the initial week load starts.
            if (!locationUpdated) {
                loadWeekSchedule();
            } else {
                locationUpdated = false;
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Opens the extra work flow for a day. A day that already has extra work requests opens
     * ESSMainMyShiftRequest for the first one, with its number and notes. Otherwise
     * ESSAddExtraWorkRequest opens with empty notes and request number. Nothing opens when
     * hideAdditionalWork is set.
     */
    void openExtraWorkRequest(ESSAdvancedDaySummary summary, boolean isPastDateShift) {
        try {
            if (isAdded() && getActivity() != null && !hideAdditionalWork) {
                String notesStr = "";
                String requestNoStr = "";

                boolean loggedInUserRequestedBool = true;
                boolean isShiftAdvBool = false;


                // Only the first extra work request is used. An existing request sets
                // loggedInUserRequested to false and isShiftAdv to true.
                if (summary.getExtraWorkRequests() != null && summary.getExtraWorkRequests().size() > 0) {
                    requestNoStr = String.valueOf(summary.getExtraWorkRequests().get(0).getRequestNo());
                    notesStr = summary.getExtraWorkRequests().get(0).getRequestorNotes();
                    loggedInUserRequestedBool = false;
                    isShiftAdvBool = true;
                }


                // The same size check as above chooses the screen, so the two flags always agree
                // with the activity that opens.
                if (summary.getExtraWorkRequests() != null && summary.getExtraWorkRequests().size() > 0) {
                    Intent intent = new Intent(getActivity(), ESSMainMyShiftRequest.class);
                    intent.putExtra("requestType", "MyEW");
                    intent.putExtra("genShiftID", "" + summary.getGenShiftId());
                    intent.putExtra("loggedInUserRequested", loggedInUserRequestedBool);
                    intent.putExtra("isShiftAdv", isShiftAdvBool);
                    intent.putExtra("notes", notesStr);
                    intent.putExtra("requestNo", requestNoStr);
                    intent.putExtra("weekStartDate", weekStart);
                    intent.putExtra("withdraw", false);
                    intent.putExtra("date", "" + summary.getStartDate());
                    intent.putExtra("isPastDateShift", isPastDateShift);
                    if (scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap())) {
                        intent.putExtra("meetingsDetailsMap", (Serializable) scheduleContext.getMeetingsDetailsMap());
                    }

                    // Already known to be non-empty in this branch, so element 0 exists.
                    if (summary.getExtraWorkRequests() != null) {
                        intent.putExtra("extraWorkRequests", (Serializable) summary.getExtraWorkRequests().get(0));
                    }

                    if (summary.getTimeOff() != null) {
                        intent.putExtra("timeOff", getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()));
                    }

                    // AppGlobals.releaseCacheMap is overwritten only when the day has release
                    // entries. Otherwise an earlier value survives.
                    if (summary.getReleaseToStore() != null && summary.getReleaseToStore().size() > 0) {
                        AppGlobals.releaseCacheMap = summary.getReleaseToStore();
                    }

                    // Overwritten on every open with the day's transfer unit, even when that is
                    // null.
                    AppGlobals.lastMessage = summary.getTransferUnit();
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    Intent intent = new Intent(getActivity(), ESSAddExtraWorkRequest.class);
                    intent.putExtra("requestType", "MyEW");
                    intent.putExtra("genShiftID", "" + summary.getGenShiftId());
                    intent.putExtra("loggedInUserRequested", loggedInUserRequestedBool);
                    intent.putExtra("isShiftAdv", isShiftAdvBool);
                    intent.putExtra("notes", notesStr);
                    intent.putExtra("requestNo", requestNoStr);
                    intent.putExtra("withdraw", false);
                    intent.putExtra("date", "" + summary.getStartDate());
                    if (scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap())) {
                        intent.putExtra("meetingsDetailsMap", (Serializable) scheduleContext.getMeetingsDetailsMap());
                    }

                    if (summary.getTimeOff() != null) {
                        intent.putExtra("timeOff", getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()));
                    }

                    if (summary.getReleaseToStore() != null && summary.getReleaseToStore().size() > 0) {
                        AppGlobals.releaseCacheMap = summary.getReleaseToStore();
                    }

                    AppGlobals.lastMessage = summary.getTransferUnit();
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Opens ESSMainMyShiftRequest for one shift. The request type follows a fixed priority: "MySW"
     * for swaps, then "MyAD" for advertised shifts, then "MySWO" for swap responses, then "MyEWO"
     * for extra work responses; it stays empty when none apply. The request number comes from the
     * entry whose sequence number matches the shift, or from the first response.
     */
    void openShiftRequest(ESSAdvancedDaySummary summary, ESSMeetingAndTasksBO meetingAndTask, boolean isPastDateShift) {
        try {
            if (isAdded() && getActivity() != null) {
                String requestNoStr = "";
                String requestType = "";

                boolean loggedInUserRequestedBool = true;
                boolean isShiftAdvBool = false;

                // Only the first swap or advertised entry is compared with this shift's sequence
                // number when flipping the two flags. Example: if the first swap is for shift 2,
                // opening shift 1 keeps the flags at true and false.
                if ((summary.getSwapShiftRequest() != null && summary.getSwapShiftRequest().size() > 0 && summary.getSwapShiftRequest().get(0).getShiftSequenceNo() == meetingAndTask.getShiftSeqNo()) || (summary.getAdvertisedShiftRequests() != null && summary.getAdvertisedShiftRequests().size() > 0 && summary.getAdvertisedShiftRequests().get(0).getShiftSequenceNo() == meetingAndTask.getShiftSeqNo())) {
                    loggedInUserRequestedBool = false;
                    isShiftAdvBool = true;
                }

                // If no swap entry matches the shift's sequence number, requestNoStr stays empty,
                // but the type is still "MySW".
                if (summary.getSwapShiftRequest() != null && summary.getSwapShiftRequest().size() > 0) {
                    for (int i = 0; i < summary.getSwapShiftRequest().size(); i++) {
                        if (meetingAndTask.getShiftSeqNo() == summary.getSwapShiftRequest().get(i).getShiftSequenceNo()) {
                            requestNoStr = String.valueOf(summary.getSwapShiftRequest().get(i).getRequestNo());
                            break;
                        }
                    }

                    requestType = "MySW";
                } else if (summary.getAdvertisedShiftRequests() != null && summary.getAdvertisedShiftRequests().size() > 0) {
                    for (int i = 0; i < summary.getAdvertisedShiftRequests().size(); i++) {
                        if (meetingAndTask.getShiftSeqNo() == summary.getAdvertisedShiftRequests().get(i).getShiftSequenceNo()) {
                            requestNoStr = String.valueOf(summary.getAdvertisedShiftRequests().get(i).getRequestNo());
                            break;
                        }
                    }

                    requestType = "MyAD";
                } else if (summary.getResponsesToSwapShiftRequests() != null && summary.getResponsesToSwapShiftRequests().size() > 0) {
                    requestType = "MySWO";
                    isShiftAdvBool = true;
                    requestNoStr = String.valueOf(summary.getResponsesToSwapShiftRequests().get(0).getRequestNo());
                } else if (summary.getResponsesToExtraWorkRequests() != null && summary.getResponsesToExtraWorkRequests().size() > 0) {
                    requestType = "MyEWO";
                    isShiftAdvBool = true;
                    requestNoStr = String.valueOf(summary.getResponsesToExtraWorkRequests().get(0).getRequestNo());
                }

                // Released-to requires release entries and an employee status of exactly "X".
                boolean isReleasedTo = (summary.getReleaseToStore() != null && summary.getReleaseToStore().size() > 0 && !CommonUtils.isBlank(summary.getEmployeeStatus()) && summary.getEmployeeStatus().equals("X"));
                boolean isSharable = false;

                // Sharable whenever the schedule context lists any non-home unit, independent of
                // this particular shift.
                if (scheduleContext != null && scheduleContext.getNonHomeStoreDetailsMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null && scheduleContext.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0) {
                    isSharable = true;
                }

                Intent intent = new Intent(getActivity(), ESSMainMyShiftRequest.class);
                intent.putExtra("requestType", requestType);
                intent.putExtra("shiftUnitId", meetingAndTask.getUnitId());
                intent.putExtra("genShiftID", "" + summary.getGenShiftId());
                intent.putExtra("shiftSeqNo", "" + meetingAndTask.getShiftSeqNo());
                intent.putExtra("loggedInUserRequested", loggedInUserRequestedBool);
                intent.putExtra("isShiftAdv", isShiftAdvBool);
                intent.putExtra("requestNo", requestNoStr);
                intent.putExtra("withdraw", false);
                intent.putExtra("startTime", meetingAndTask.getStartTime());
                intent.putExtra("duration", meetingAndTask.getDuration());
                intent.putExtra("personId", meetingAndTask.getAssignedTo());
                intent.putExtra("date", "" + summary.getStartDate());
                intent.putExtra("weekStartDate", weekStart);
                intent.putExtra("isPastDateShift", isPastDateShift);
                intent.putExtra("meetingTask", meetingAndTask);
                if (scheduleContext != null && !CollectionUtil.isEmptyMap(scheduleContext.getMeetingsDetailsMap())) {
                    intent.putExtra("meetingsDetailsMap", (Serializable) scheduleContext.getMeetingsDetailsMap());
                }

                // The extra attached here follows the same priority as requestType and always
                // holds element 0 of the chosen list, not the entry matched by sequence number.
                if (summary.getSwapShiftRequest() != null && summary.getSwapShiftRequest().size() > 0) {
                    intent.putExtra("swapShiftRequests", (Serializable) summary.getSwapShiftRequest().get(0));
                } else if (summary.getAdvertisedShiftRequests() != null && summary.getAdvertisedShiftRequests().size() > 0) {
                    intent.putExtra("advertisedShiftRequests", (Serializable) summary.getAdvertisedShiftRequests().get(0));
                } else if (summary.getResponsesToSwapShiftRequests() != null && summary.getResponsesToSwapShiftRequests().size() > 0) {
                    intent.putExtra("swapShiftRequestsResponse", (Serializable) summary.getResponsesToSwapShiftRequests().get(0));
                } else if (summary.getResponsesToExtraWorkRequests() != null && summary.getResponsesToExtraWorkRequests().size() > 0) {
                    intent.putExtra("extraWorkRequests", (Serializable) summary.getResponsesToExtraWorkRequests().get(0));
                }

                intent.putExtra("isReleasedTo", isReleasedTo);
                intent.putExtra("isSharable", isSharable);


                if (summary.getTimeOff() != null) {
                    intent.putExtra("timeOff", getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(summary.getTimeOff().getStartTime(), summary.getTimeOff().getEndTime(), getActivity()));
                }

                if (summary.getReleaseToStore() != null && summary.getReleaseToStore().size() > 0) {
                    AppGlobals.releaseCacheMap = summary.getReleaseToStore();
                }

                if (summary.getShiftNotesList() != null && summary.getShiftNotesList().size() > 0) {
                    intent.putExtra("shiftNotes", summary.getShiftNotesList());
                }

                AppGlobals.lastMessage = summary.getTransferUnit();
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Single dispatcher for every view registered in onCreateView, matched by id. Both arrow
     * buttons and both arrow layouts share the same week handlers.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.IB_week_left) {
                goToPreviousWeek();
            } else if (v.getId() == R.id.ll_arrow_left) {
                goToPreviousWeek();
            } else if (v.getId() == R.id.IB_week_right) {
                goToNextWeek();
            } else if (v.getId() == R.id.ll_arrow_right) {
                goToNextWeek();
            } else if (v.getId() == R.id.ib_nav_lines) {
                // The host activity must implement DrawerController. Otherwise the cast throws and
                // the failure is only logged.
                if (isAdded() && getActivity() != null) {
                    ((DrawerController) getActivity()).toggleDrawer(v);
                }
            } else if (v.getId() == R.id.BTN_filter) {
                openFloaterStoreFilter();
            } else if (v.getId() == R.id.BTN_legend) {
                // The detailed legend is requested only while the daily "D" layout is active.
                if (scheduleLayout.equals("D")) {
                    showLegendDialog(true);
                } else {
                    showLegendDialog(false);
                }
            } else if (v.getId() == R.id.my_request_popup) {
                // Flips between "D" and "S"; any other starting value becomes "D". The current tab
                // is then redrawn from cached data.
                if (isAdded() && getActivity() != null) {
                    if (scheduleLayout.equals("D")) {
                        scheduleLayout = "S";
                    } else {
                        scheduleLayout = "D";
                    }

                    refreshCurrentTab();
                }
            } else if (v.getId() == R.id.other_request_popup) {
                // Switches the board half and rebuilds it from cached data, without a network
                // call.
                isHomeStore = !isHomeStore;
                showOtherRequestsTab();
                buildOtherRequestsList();
            } else if (v.getId() == R.id.seg_rb_my_requests) {
                // refreshCurrentTab runs the tab setup again and then draws the rows for the
                // checked tab.
                showMyRequestsTab();
                refreshCurrentTab();
            } else if (v.getId() == R.id.seg_rb_other_requests) {
                showOtherRequestsTab();
                refreshCurrentTab();
            } else if (v.getId() == R.id.TV_week_hdr) {
                // Seeds the hidden view with weekStart in AppGlobals.datePattern before the picker
                // opens. DateParsedCallback receives the chosen date.
                weekHeaderHidden.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(weekStart));
                new DatePickerPopup(getContext(), weekHeaderHidden, 1, new DateParsedCallback(this));
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Applies the fragment arguments: schdLayout; ess_sel_date as yyyy-MM-dd, falling back to
     * today when absent or unparsable; isHomeStore, default true; and isOtherRequests, default
     * true. It then normalises the date to its week, writes the header and picks the opening tab.
     * It only prepares the chrome; the data arrives later from the loaders.
     */
    private void readArguments() {
        try {
            if (!isAdded() || getActivity() == null)
                return;

            Bundle args = getArguments();
            if (args != null && args.containsKey("schdLayout")) {
                scheduleLayout = args.getString("schdLayout");
            }

            if (args != null && args.containsKey("ess_sel_date")) {
                String initDate = args.getString("ess_sel_date");

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    weekStart = sdf.parse(initDate);
                } catch (ParseException e) {
                    // An unparsable date is logged and the week of today is shown instead of
                    // failing.
                    weekStart = new Date();
                    AppLog.error(logTag, e);
                }
            } else {
                weekStart = new Date();
            }

            if (args != null && args.containsKey("isHomeStore")) {
                isHomeStore = args.getBoolean("isHomeStore");
            } else {
                isHomeStore = true;
            }

            boolean showOthersRequestsView = true;

            if (args != null && args.containsKey("isOtherRequests")) {
                showOthersRequestsView = args.getBoolean("isOtherRequests");
            }

            // Any date inside a week yields the same weekStart and weekEnd after this step.
            weekStart = DateTimeUtils.startOfWeek(weekStart);
            weekEnd = DateTimeUtils.endOfWeek(weekStart);

            SimpleDateFormat format = new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault());
            weekHeader.setText(String.format("%s %s", getString(R.string.R_1000000000076), format.format(weekStart)));

            // Select the initial tab
            if (ESSSliderActivity.debugMode) {
                // ESSSliderActivity.debugMode checks the my-requests radio without running the tab
                // setup, and it is reset here so the next creation follows the arguments.
                myRequestsRadio.setChecked(true);
                otherRequestsRadio.setChecked(false);
                ESSSliderActivity.debugMode = false;
            } else {
                if (showOthersRequestsView) {
                    otherRequestsRadio.setChecked(true);
                    myRequestsRadio.setChecked(false);
                    showOtherRequestsTab();
                } else {
                    myRequestsRadio.setChecked(true);
                    otherRequestsRadio.setChecked(false);
                    showMyRequestsTab();
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, e);
        }
    }

    /**
     * Orders requests by shift date, then by start time, both compared as integers. Example: two
     * requests on the same date starting at 1300 and 800 sort with 800 first.
     */
    private class ShiftDateComparator implements Comparator<ESSOtherShiftRequest> {

        @Override
        public int compare(ESSOtherShiftRequest o1, ESSOtherShiftRequest o2) {
            int result = Integer.valueOf(o1.getShiftDate()).compareTo(Integer.valueOf(o2.getShiftDate()));

            if (result == 0) {
                result = Integer.valueOf(o1.getStartTime()).compareTo(Integer.valueOf(o2.getStartTime()));
            }

            return result;
        }
    }
}
