/*
 * Hosts the app's main screen: a navigation drawer beside a content frame that shows one feature
 * screen at a time. onCreate reads the authorization map and the cached MyWork flags, then
 * buildNavItems fills a list whose index 0 is a header row and whose other rows take consecutive
 * positions, recording each feature's position in the static fields. NavDrawerAdapter draws that
 * list, building the header through setupHeader. A tap, a back press or a page change goes through
 * selectPosition, which flags the chosen row and, after a short delay, posts a
 * FragmentSwapRunnable for that position; createFragment maps positions to fragments. The static
 * position fields are state shared by createFragment, launchMyWorkApp and onBackPressed, so they
 * have to be rebuilt before any selection is made.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.advancetimecard.AdvanceTimecardFragment;
import com.valmeza.android.rws.ess.absencecalendar.AbsenceCalendarFragment;
import com.valmeza.android.rws.ess.alternateworklocation.AlternateWorkLocationFragment;
import com.valmeza.android.rws.ess.availibility.ESSWeekAvailDetialsActivity;
import com.valmeza.android.rws.ess.availibility.AvailMonthFragment;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.delegation.DelegationFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;
import com.valmeza.android.rws.ess.profile.ProfileTabsFragment;
import com.valmeza.android.rws.ess.requests.ESSAccrualRequestDetailsActivity;
import com.valmeza.android.rws.ess.requests.AccrualRequestBoardFragment;
import com.valmeza.android.rws.ess.requests.RequestListFragment;
import com.valmeza.android.rws.ess.schedule.WeekScheduleFragment;
import com.valmeza.android.rws.ess.settings.AboutFragment;
import com.valmeza.android.rws.ess.settings.SettingsTabsFragment;
import com.valmeza.android.rws.ess.shiftrequest.ShiftRequestFragment;
import com.valmeza.android.rws.ess.storeschedule.StoreScheduleFragment;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.timeclock.TimeClockFragment;
import com.valmeza.android.rws.ess.timecard.TimecardTabsFragment;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;
import app.ess.calendar.EventsFragment;
import app.ui.leave.LeaveBalanceFragment;
import app.common.android.ui.dashboard.model.DashboardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each DashboardItem's position equals its index in navItems, with index 0 the header. Click
 * handling, selection flags and setItemChecked all depend on that match, so any change to the row
 * order has to keep item positions and list indices equal.
 */
public class ESSSliderActivity extends BaseActivity implements DrawerController {
    static final String TAG = "$" + ESSSliderActivity.class.getSimpleName() + "$";
    public static boolean debugMode = false;

    /**
     * Feature positions in the drawer list, where -1 means the feature has no row for the current
     * user. They are static, so they outlive this instance and are shared by every instance.
     * buildNavItems therefore clears them before assigning new values.
     */
    protected static int incomingPosition = -1;

    protected static int dashboardPosition = -1;

    protected static int schedulePosition = -1;

    protected static int leaveRequestPosition = -1;

    protected static int shiftBidPosition = -1;

    protected static int accrualPosition = -1;

    protected static int timecardPosition = -1;

    protected static int availabilityPosition = -1;

    protected static int clockPosition = -1;

    protected static int timeClockPosition = -1;

    protected static int profilePosition = -1;

    protected static int aboutPosition = -1;

    protected static int absenceCalendarPosition=-1;

    protected static int settingsPosition = -1;

    protected static int delegationPosition = -1;

    protected static int storeSchedulePosition = -1;

    protected static int alternateLocationPosition = -1;

    protected static int myWorkPosition = -1;

    protected static int qChatPosition = -1;

    protected static int qNotePosition = -1;

    protected static int qDocPosition = -1;

    protected static int logoutPosition = -1;

    private DrawerLayout drawerLayout;

    ListView drawerList;

    FrameLayout contentFrame;

    float slideOffset;

    private ArrayList<DashboardItem> navItems;

    /**
     * The fragment last built by createFragment. Positions without a fragment of their own return
     * this earlier value unchanged.
     */
    Fragment currentFragment;

    /**
     * Set in onCreate from the resource default, or from the dashboard_extra intent extra when
     * present. onBackPressed compares it with dashboardPosition.
     */
    int selectedPosition;

    private ESSApplication essApplication;

    private NavDrawerAdapter navAdapter;

    int defaultPosition = 1;

    private Map<String, String> authorizations;

    /**
     * Default true. onCreate overwrites both flags from the cached UIC mobile context when one is
     * stored. The incoming row and every MyWork-family row require myWorkEnabled.
     */
    Boolean myWorkEnabled = true;

    Boolean incomingLandingEnabled = false;

    /**
     * Set by each NavDrawerAdapter constructor to the list it wraps. selectPosition flags rows on
     * this list, so an adapter must exist before the first selectPosition call.
     */
    ArrayList<DashboardItem> navItemList;

    /**
     * Empty until onTitleChanged supplies a URL. While it is blank, setupHeader falls back to the
     * image in the associate data.
     */
    private String profileImageUrl = "";


    /**
     * Puts every position back to -1. Without this, a feature dropped since the last build would
     * keep a stale position that createFragment could still match.
     */
    final void resetPositions() {
        incomingPosition = -1;
        dashboardPosition = -1;
        schedulePosition = -1;
        leaveRequestPosition = -1;
        shiftBidPosition = -1;
        accrualPosition = -1;
        timecardPosition = -1;
        availabilityPosition = -1;
        clockPosition = -1;
        timeClockPosition = -1;
        profilePosition = -1;
        aboutPosition = -1;
        absenceCalendarPosition=-1;
        settingsPosition = -1;
        delegationPosition = -1;
        storeSchedulePosition = -1;
        alternateLocationPosition = -1;
        myWorkPosition = -1;
        qChatPosition = -1;
        qNotePosition = -1;
        qDocPosition = -1;
        logoutPosition = -1;
    }

    /**
     * Builds the drawer rows in display order. Slot 0 is a blank item for the header, and each
     * feature shown takes the next position starting at 1. The position field is set either here
     * after addNavItem, or inside assignPosition by matching the title. Example: with only
     * schedule and timecard authorized and valid, the mobile clock off and no MyWork-family
     * product, the rows are dashboard 1, schedule 2, timecard 3, events 4, settings 5, about 6 and
     * logout 7. If any step throws, the rows added so far are returned.
     */
    private ArrayList<DashboardItem> buildNavItems() {
        resetPositions();
        // Recycled in the finally block, which runs both after the return inside the try and after
        // the catch.
        TypedArray navIconsArray = getResources().obtainTypedArray(
                R.array.nav_drawer_icons);
        getResources().getStringArray(
                R.array.nav_drawer_names);
        ArrayList<DashboardItem> items = new ArrayList<>();
        // Placeholder for the header row at index 0, so that list index and item position line up
        // from 1.
        DashboardItem item = new DashboardItem();
        items.add(item);
        int position = 1;
        boolean allowGeoFenceOverride;
        int orgUnitLevel = ESSDataLookups.getUnitBasicDetails().getUnitOrgLevel();
        // True when the unit's org level is below MAX_ORG_LEVEL, in which case the shift bid row
        // is left out. Example: level 3 with a maximum of 5 hides it; level 5 with a maximum of 5
        // keeps it.
        boolean showAlternateLocationViewForMobility = orgUnitLevel < ESSGlobalData.getInstance().getInt("MAX_ORG_LEVEL");
        // The geo-fence override is read from the first OVERRIDE_GEO_FENCE entry only. A third
        // field of "Y" lets the time clock row appear even when ESS_CLOCK is not valid. A missing
        // map, an empty list or any exception leaves the override false.
        try {
            ESSEmpAttrDetailsMap essEmpAttrDetailsMap = (ESSEmpAttrDetailsMap) ESSDataLookups.getGlobalValue(
                    new EmpAttrDetailsTypeToken(this).getType(), "EMP_ATTR_DETAILS_MAP");

            if (essEmpAttrDetailsMap != null && !CollectionUtil.isEmpty(essEmpAttrDetailsMap.getOVERRIDE_GEO_FENCE())) {

                List<ESSEmpAttrDetailsMap.OverrideGeoFence> overrideGeoFenceList = essEmpAttrDetailsMap.getOVERRIDE_GEO_FENCE();
                if (!CollectionUtil.isEmpty(overrideGeoFenceList)) {
                    allowGeoFenceOverride = "Y".equals(overrideGeoFenceList.get(0).getThird());
                } else {
                    allowGeoFenceOverride = false;
                }
            } else {
                allowGeoFenceOverride = false;
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
            allowGeoFenceOverride = false;
        }

        try {
            SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
            boolean isDevMode;
            // Dev mode counts only when the key is stored. When it is true, the time clock row is
            // hidden.
            if (preferences.contains(this.getString(R.string.SHARED_DEV))) {
                isDevMode = preferences.getBoolean(this.getString(R.string.SHARED_DEV), false);
            } else {
                isDevMode = false;
            }
            boolean showEmpShare;
            Map<?, ?> productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            boolean showMyWork = ESSGlobalData.getInstance().getBoolean("ALLOW_MY_WORK_INTEGRATION");
            // The cast and equals need ENABLE_CROSS_SITE to be present. A missing value throws
            // here, and the catch then returns the list holding only the header. Emp share also
            // needs the read authorization and a valid ESS_EMP_SHARE_ESS; the alternate location
            // row checks those two again.
            if (((String) productFeatures.get("ENABLE_CROSS_SITE"))
                    .equals("Y")
                    && "Y".equals(authorizations.get(getString(R.string.ALLOW_EMP_SHARE_ESS_READ)))
                    && DateTimeUtils.isValid("ESS_EMP_SHARE_ESS")) {
                showEmpShare = true;
            } else {
                showEmpShare = false;
            }

            // The incoming row appears for a MyWork integration whose stored version is missing or
            // below the supported minimum. With a supported version, the MyWork row further down
            // is added instead. The two conditions are opposite, so both rows never appear
            // together.
            if (myWorkEnabled && showMyWork && !isMyWorkVersionSupported()) {
                addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_tab_incoming),
                        getString(R.string.R_1000000000928), items);
                incomingPosition = position;
                position = position + 1;
            }

            // The dashboard row is always added. When the incoming row is absent, the dashboard
            // takes position 1.
            addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_dashboard_white),
                    getString(R.string.R_1000000000152), items);
            dashboardPosition = position;
            position = position + 1;

            // Each feature row below needs its authorization flag equal to "Y", and most also need
            // DateTimeUtils.isValid for the feature key. "Y".equals returns false on null, so a
            // missing flag counts as not granted.
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_SCHEDULEWEEKLY_READ)))
                    && DateTimeUtils.isValid("ESS_SCHEDULEWEEKLY")) {
                addNavItem(position,
                        getResources().getDrawable(R.drawable.ess_nav_schedule_white_new),
                        getString(R.string.R_1000000000161), items);
                schedulePosition = position;
                position = position + 1;
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_STAFF_REQ_CALR_READ)))
                    && DateTimeUtils.isValid("ESS_STAFF_REQ_CALR")) {
                addNavItem(position, getResources()
                        .getDrawable(R.drawable.ess_nav_leave_request_white),
                        getString(R.string.R_1000000000179), items);
                leaveRequestPosition = position;
                position = position + 1;
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ)))
                    && DateTimeUtils.isValid("ESS_SHIFTBIDDING")
                    && ! showAlternateLocationViewForMobility) {
                addNavItem(position, getResources()
                        .getDrawable(R.drawable.ess_nav_shift_request_white),
                        getString(R.string.R_1000000000156), items);
                shiftBidPosition = position;
                position = position + 1;
            }

            // Time clock needs the mobile clock feature and either a valid ESS_CLOCK or the
            // geo-fence override. It is skipped in dev mode.
            if (((String) productFeatures.get("ENABLE_MOBILE_CLOCK"))
                    .equals("Y")
                    && (DateTimeUtils.isValid("ESS_CLOCK") || allowGeoFenceOverride)) {

                if(!isDevMode) {
                    addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_timeclock_white),
                            getString(R.string.R_1000000000168), items);
                    timeClockPosition = position;
                    position = position + 1;
                }
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_TIMECARD_READ)))
                    && DateTimeUtils.isValid("ESS_TIMECARD")) {
                addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_timecard),

                        getString(R.string.R_1000000000160), items);
                timecardPosition = position;
                position = position + 1;
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_ACCRUAL_BALANCES_READ)))
                    && DateTimeUtils.isValid("ESS_ACCRUAL_BALANCES")) {
                addNavItem(position, getResources()
                        .getDrawable(R.drawable.ess_nav_leave_balance_white),
                        getString(R.string.R_1000000001236), items);
                // accrualPosition is set here explicitly. The title used for this row is not one
                // of the strings that assignPosition matches.
                accrualPosition = position;
                position = position + 1;
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESSAVAIL_READ)))
                    && DateTimeUtils.isValid("ESSAVAIL")) {
                addNavItem(position, getResources()
                        .getDrawable(R.drawable.ess_nav_availbility_white),
                        getString(R.string.R_1000000000360), items);
                availabilityPosition = position;
                position = position + 1;
            }
            // Store schedule and delegation depend only on their authorization flag, with no
            // isValid check.
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_STORE_SCHEDULE_WEEKLY_READ)))) {
                addNavItem(position, getResources()
                        .getDrawable(R.drawable.ess_nav_store_schedule_white),
                        getString(R.string.R_1000000000169), items);
                storeSchedulePosition = position;
                position = position + 1;
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ASSOCIATE_DELEGATION_READ)))) {
                addNavItem(position, getResources()
                                .getDrawable(R.drawable.ess_delegate),
                        getString(R.string.R_1000000000153), items);
                delegationPosition = position;
                position = position + 1;
            }

            // No position is assigned explicitly here. absenceCalendarPosition comes from
            // assignPosition matching this title.
            if ("Y".equals(authorizations.get(getString(R.string.SHOW_ABSENCE_CALENDAR)))) {
                addNavItem(position, getResources()
                                .getDrawable(R.drawable.ess_absence_calendar),
                        getString(R.string.R_1000000000170), items);
                position = position + 1;
            }

            if (showEmpShare && "Y".equals(authorizations.get(getString(R.string.ALLOW_EMP_SHARE_ESS_READ))) && DateTimeUtils.isValid("ESS_EMP_SHARE_ESS")) {
                addNavItem(position, getResources()
                                .getDrawable(R.drawable.ess_nav_alternate_work_location),
                        getString(R.string.R_1000000000929), items);
                // Set explicitly, because assignPosition compares against a different string for
                // the alternate location field.
                alternateLocationPosition = position;
                position = position + 1;
            }
            if ("Y".equals(authorizations.get(getString(R.string.ALLOW_ESS_PROFILE_READ)))
                    && DateTimeUtils.isValid("ESS_PROFILE")) {
                addNavItem(position,
                        getResources().getDrawable(R.drawable.ess_nav_profile_white),
                        getString(R.string.R_1000000000163), items);
                profilePosition = position;
                position = position + 1;
            }
            // The events and settings positions also come only from assignPosition's title match,
            // into clockPosition and settingsPosition.
            addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_events_white),
                    getString(R.string.R_1000000000167), items);
            position = position + 1;
            addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_settings_white),
                    getString(R.string.R_1000000000035), items);
            position = position + 1;
            addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_about_us_white),
                    getString(R.string.R_1000000000034), items);
            aboutPosition = position;
            position = position + 1;
            // showMyWork is reused here with a narrower test: product id 512 must exist and the
            // stored version must be supported.
            if (myWorkEnabled && new UrlUtils(this).isProductExist(512)
                    && isMyWorkVersionSupported()) {
                showMyWork = true;
            } else {
                showMyWork = false;
            }
            if (showMyWork) {
                addNavItem(position, getResources().getDrawable(R.drawable.mywork), "MyWork", items);
                myWorkPosition = position;
                position = position + 1;
            }
            // launchMyWorkApp maps these same product ids back from positions, so both places must
            // stay in step.
            if (myWorkEnabled && new UrlUtils(this).isProductExist(1280)) {
                addNavItem(position, getResources().getDrawable(R.drawable.qnote), "QNote", items);
                qNotePosition = position;
                position = position + 1;
            }
            if (myWorkEnabled && new UrlUtils(this).isProductExist(1536)) {
                addNavItem(position, getResources().getDrawable(R.drawable.qchat), "QChat", items);
                qChatPosition = position;
                position = position + 1;
            }
            if (myWorkEnabled && new UrlUtils(this).isProductExist(1024)) {
                addNavItem(position, getResources().getDrawable(R.drawable.qdoc), "QDoc", items);
                qDocPosition = position;
                position = position + 1;
            }
            // Logout is always the last row. createFragment has no branch for it.
            addNavItem(position, getResources().getDrawable(R.drawable.ess_nav_logout_white),
                    getString(R.string.R_1000000000133), items);
            logoutPosition = position;
            return items;
        } catch (Exception e) {
            AppLog.error(TAG, e);
        } finally {
            navIconsArray.recycle();
        }
        return items;
    }

    /**
     * Returns true only when MY_WORK_VERSION is stored and parseLeadingFourDigits of its value is
     * at least 1610. A missing key gives false without parsing.
     */
    private boolean isMyWorkVersionSupported() {
        SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
        if (preferences.contains("MY_WORK_VERSION") && ESSDataLookups
                .parseLeadingFourDigits(preferences.getString("MY_WORK_VERSION", "")) >= 1610) {
            return true;
        }
        return false;
    }

    /**
     * From the dashboard, back moves the whole task to the background instead of finishing this
     * activity. From any other screen, it returns to the dashboard without a user-trigger flag.
     */
    @Override
    public void onBackPressed() {
        try {
            if (selectedPosition == dashboardPosition) {
                moveTaskToBack(true);
            } else {
                selectPosition(dashboardPosition, false);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Order matters here. The authorizations and MyWork flags must be set before buildNavItems
     * reads them, and the adapter must be created before selectPosition, because the adapter
     * constructor sets navItemList. Any exception is logged, leaving the activity with whatever
     * was set up up to that point.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_slider);
        try {
            CommonUtils.applyTheme(this);
            essApplication = (ESSApplication) getApplicationContext();
            authorizations = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
            contentFrame = findViewById(R.id.content_frame);
            drawerLayout = findViewById(R.id.drawer_layout);
            drawerList = findViewById(R.id.left_drawer);
            drawerLayout.setDrawerShadow(R.drawable.ess_drawer_shadow, GravityCompat.START);
            // A transparent scrim keeps the content undimmed while the drawer is open.
            drawerLayout.setScrimColor(Color.TRANSPARENT);

            // Without a cached UIC entry, the flags keep their defaults: MyWork on and incoming
            // landing off.
            ESSUicDao cacheUic=((ESSUicDao) ESSGlobalData.getInstance().get(new UicTypeToken(this).getType(), "UIC_MAP"));
            if(cacheUic!=null) {
                myWorkEnabled = ESSDataLookups.getBooleanFromMap(cacheUic.getEssMobileContext(), "ENABLE_MYWORK_INTEGRATION");
                incomingLandingEnabled = ESSDataLookups.getBooleanFromMap(cacheUic.getEssMobileContext(), "ENABLE_INCOMING_LANDING");
            }
            boolean showMyWork = ESSGlobalData.getInstance().getBoolean("ALLOW_MY_WORK_INTEGRATION");
            navItems = buildNavItems();
            // Without incoming landing the dashboard is listed before the incoming item
            if (myWorkEnabled && showMyWork&&!incomingLandingEnabled && incomingPosition == 1) {
                incomingPosition = 2;
                dashboardPosition = 1;
                // Example: incoming at 1 and dashboard at 2 become dashboard at 1 and incoming at
                // 2. Swapping the rows and resetting both positions keeps item position equal to
                // list index.
                Collections.swap(navItems, 2, 1);
                navItems.get(1).setPosition(1);
                navItems.get(2).setPosition(2);
            }
            navAdapter = new NavDrawerAdapter(this, R.layout.ess_navdrawer_list_item, navItems);
            drawerList.setAdapter(navAdapter);
            drawerList.setOnItemClickListener(new DrawerItemClickListener());
            SliderDrawerToggle drawerToggle = new SliderDrawerToggle(this, this, drawerLayout, R.drawable.ess_ic_drawer,
                    R.string.R_1000000000001, R.string.R_1000000000002);
            // The default selection comes from resources and is replaced by dashboard_extra when
            // the launching intent carries that extra.
            selectedPosition = getResources().getInteger(R.integer.def_sel_position);

            drawerLayout.setDrawerListener(drawerToggle);
            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras.containsKey("dashboard_extra")) {
                    selectedPosition = extras.getInt("dashboard_extra");
                }
            }
            selectPosition(selectedPosition, false);
            AppLog.info("Response Time", "Login Processing End Response Time " + CommonUtils.formatTimestamp(new Date()));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Maps the tapped position back to the product id used when its row was added. A position
     * matching none of the four leaves -1, which is passed on as is. The launch intent is built
     * first and then handed to launchAppIfExist with that id.
     */
    final void launchMyWorkApp(int position) {
        int productId = -1;
        if (position == myWorkPosition) {
            productId = 512;
        } else if (position == qChatPosition) {
            productId = 1536;
        } else if (position == qNotePosition) {
            productId = 1280;
        } else if (position == qDocPosition) {
            productId = 1024;
        }
        Intent intent = new RflxLaunchers(this).buildLaunchIntent(productId, false);
        new RflxLaunchers(this).launchAppIfExist(intent, "", "", productId);
    }

    /**
     * assignPosition runs first, so positions matched by title are recorded even when the caller
     * sets no field. If anything fails, the error is logged and that item is left out of the list.
     */
    private void addNavItem(int position, Drawable icon, String item,
                            ArrayList<DashboardItem> items) {
        try {
            assignPosition(item, position);
            DashboardItem navItem = new DashboardItem();
            navItem.setIcon(icon);
            navItem.setTitle(item);
            navItem.setSubtitle("");
            navItem.setPosition(position);
            navItem.setSelected(false);
            items.add(navItem);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Compares the title with the localized string of each feature in turn and records the
     * position in the first matching field. A title that matches none, such as "MyWork" or
     * "QNote", changes nothing.
     */
    private void assignPosition(String item, int position) {
        if (item.equals(getResources().getString(R.string.R_1000000000928))) {
            incomingPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000152))) {
            dashboardPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000161))) {
            schedulePosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000179))) {
            leaveRequestPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000156))) {
            shiftBidPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000292))) {
            accrualPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000160))) {
            timecardPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000360))) {
            availabilityPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000170))) {
            absenceCalendarPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000163))) {
            profilePosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000168))) {
            timeClockPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000167))) {
            clockPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000035))) {
            settingsPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000034))) {
            aboutPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000153))) {
            delegationPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000169))) {
            storeSchedulePosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000930))) {
            alternateLocationPosition = position;
        } else if (item.equals(getResources().getString(R.string.R_1000000000133))) {
            logoutPosition = position;
        }
    }


    /**
     * Opens the drawer when it is closed and closes it when it is open, based on its current
     * state.
     */
    @Override
    public void toggleDrawer(View view) {
        try {
            if (drawerLayout.isDrawerOpen(drawerList))
                drawerLayout.closeDrawer(drawerList);
            else
                drawerLayout.openDrawer(drawerList);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows a non-cancelable dialog, so the user has to choose a button: positive goes to
     * LogoutClickListener and negative to RetryClickListener. The isFinishing check avoids showing
     * a window on an activity that is closing.
     */
    @Override
    public void onRefresh() {
        try {
            if (!isFinishing()) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.R_1000000000133));
                alertDialog.setMessage(getString(R.string.R_1000000000049));
                alertDialog.setIcon(null);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        getString(R.string.R_1000000000118), new LogoutClickListener(this));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.R_1000000000119), new RetryClickListener(this));

                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Maps a position to a new fragment by comparing it with each position field in order, so the
     * first match wins. The incoming branch, and any position with no branch such as logout or the
     * MyWork family, return currentFragment unchanged: the previously built fragment, or null.
     * Exceptions return null.
     */
    Fragment createFragment(int position) {
        try {
            if (position == incomingPosition) {
                //do nothing
            } else if (position == dashboardPosition) {
                currentFragment = new DashboardFragment();
            } else if (position == schedulePosition) {
                // Tablets get their own schedule fragment; phones get the weekly schedule.
                currentFragment = ESSDataLookups.isTablet(this) ? new com.valmeza.android.rws.ess.tablet.schedule.ESSScheduleFragment() : new WeekScheduleFragment();
            } else if (position == leaveRequestPosition) {
                if (ESSDataLookups.isTablet(this)) {
                    // Tablets take their own request screen, board and list in one.
                    currentFragment = new com.valmeza.android.rws.ess.tablet.requests.ESSRequestHolderFragment();
                } else if (ESSGlobalData.getInstance().getBoolean("IS_RTA_INTEGRATION")) {
                    currentFragment = new AccrualRequestBoardFragment();
                } else {
                    currentFragment = new RequestListFragment();
                }
            } else if (position == shiftBidPosition) {
                currentFragment = new ShiftRequestFragment();
            } else if (position == accrualPosition) {
                currentFragment = new LeaveBalanceFragment();
            } else if (position == timecardPosition) {
                // The self-edit authorization selects the advance timecard; otherwise the tabbed
                // timecard is used.
                if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_SELF_EDIT))) {
                    currentFragment = new AdvanceTimecardFragment();
                } else
                    currentFragment = new TimecardTabsFragment();
            } else if (position == availabilityPosition) {
                currentFragment = new AvailMonthFragment();
            } else if (position == profilePosition) {
                // On API 23 and later, an explanation dialog appears when write permission is
                // missing, or when camera is granted without read. Dismissing it runs
                // PermissionRequestDismissListener with the current grants. The profile fragment
                // is created either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isCameraPermissionAvailable = PermissionUtil.hasCameraPermission();
                    boolean isReadPermissionAvailable = PermissionUtil.hasReadPermission(this);
                    boolean isWritePermissionAvailable = PermissionUtil.hasWritePermission(this);
                    if (((isCameraPermissionAvailable && !isReadPermissionAvailable) || !isWritePermissionAvailable) && !isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.R_1000000000877);
                        builder.setMessage(R.string.R_1000000000878);
                        builder.setPositiveButton(getString(R.string.R_1000000000117), new EmptyClickListener(this));
                        builder.setOnDismissListener(new PermissionRequestDismissListener(this, isReadPermissionAvailable, isCameraPermissionAvailable, isWritePermissionAvailable));
                        builder.create().show();
                    }
                }
                currentFragment = new ProfileTabsFragment();
            } else if (position == timeClockPosition) {
                currentFragment = new TimeClockFragment();
            } else if (position == clockPosition) {
                currentFragment = new EventsFragment();
            } else if (position == settingsPosition) {
                currentFragment = new SettingsTabsFragment();
            } else if (position == aboutPosition) {
                currentFragment = AboutFragment.newInstance(true);
            } else if (position == delegationPosition) {
                currentFragment = new DelegationFragment();
            } else if (position == storeSchedulePosition) {
                currentFragment = new StoreScheduleFragment();
            }else if (position == absenceCalendarPosition) {
                currentFragment = new AbsenceCalendarFragment();
            } else if (position == alternateLocationPosition) {
                currentFragment = new AlternateWorkLocationFragment();
            }
            return currentFragment;
        } catch (Exception e) {
            AppLog.error(TAG, e);
            return null;
        }
    }


    /**
     * Selects a navigation option, closes the drawer and then swaps fragments in main content view
     */

    void selectPosition(final int position, boolean isTriggeredByUser) {

        // The swap is posted on this thread's handler to run 300 ms later, after the drawer close
        // below has already begun.
        new Handler().postDelayed(new FragmentSwapRunnable(this, position, isTriggeredByUser), 300L);
        // Position 0 is the header, so selecting it leaves the flags as they are. Otherwise only
        // the item whose position equals the argument is flagged, which getView turns into the
        // visible indicator.
        if (position != 0) {
            for (int i = 0; i < navItemList.size(); i++) {
                if (navItemList.get(i).getPosition() == position) {
                    navItemList.get(i).setSelected(true);
                } else {
                    navItemList.get(i).setSelected(false);
                }
            }
        }
        // A fresh adapter over the same navItems redraws every row with the new flags. Its
        // constructor also reassigns navItemList to that list.
        navAdapter = new NavDrawerAdapter(this, R.layout.ess_navdrawer_list_item, navItems);
        drawerList.setAdapter(navAdapter);
        drawerList.setItemChecked(position, true);
        drawerLayout.closeDrawer(drawerList);
    }


    /**
     * Stores the new image URL and redraws the list, which rebuilds the header row through
     * setupHeader with that URL.
     */
    @Override
    public void onTitleChanged(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
        navAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail screen for AppGlobals.requestResponse. Type "A" goes to the week
     * availability details with its request date; any other type goes to the accrual request
     * details with the given offset and size. A null response throws and is logged.
     */
    @Override
    public void onItemBound(View itemView, int leaveOffset, int availSize) {
        try {

            Intent intent;
            ESSRequestResponse requestResponse = AppGlobals.requestResponse;
            if ("A".equals(requestResponse.getReqType())) {
                intent = new Intent(this, ESSWeekAvailDetialsActivity.class);
                intent.putExtra("isRequest", true);
                intent.putExtra("RequestedOn", requestResponse.getRequestedOn());
            } else {
                intent = new Intent(this, ESSAccrualRequestDetailsActivity.class);
                intent.putExtra("leaveOffset", leaveOffset);
                intent.putExtra("availSize", availSize);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Lets a hosted screen move the drawer selection, with the same effect as a tap.
     */
    @Override
    public void onPageChanged(int position) {
        try {
            selectPosition(position, false);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Fills the header row with a top-to-bottom gradient from the secondary to the primary color,
     * the profile photo, the unit line and the display name. Stored colors override the resource
     * defaults. Color.parseColor throws on an unparsable string, and the outer catch then ends the
     * setup, so the later views keep their layout defaults.
     */
    private void setupHeader(View view) {
        try {
            ESSGlobalData instance = ESSGlobalData.getInstance();
            ESSAssociateDetailsDAO associateData = (ESSAssociateDetailsDAO) instance
                    .get(new AssociateDetailsTypeToken2(this).getType(),
                            "ASSOCIATE_DATA");

            int primary, secondary;
            SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
            String colorCode = preferences.getString("PRIMARY_COLOR", "");
            if (!CommonUtils.isBlank(colorCode)) {
                primary = Color.parseColor(colorCode);
            } else {
                primary = getResources().getColor(R.color.ess_darker_blue);
            }

            colorCode = preferences.getString("SECONDARY_COLOR", "");
            if (!CommonUtils.isBlank(colorCode)) {
                secondary = Color.parseColor(colorCode);
            } else {
                secondary = getResources().getColor(R.color.ess_main_blue);
            }

            RelativeLayout mLay = view.findViewById(R.id.gradientBackground);
            String sURLDrawable;
            GradientDrawable shape_start = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{secondary,
                    primary});
            shape_start.setCornerRadius(0);
            mLay.setBackgroundDrawable(shape_start);
            String url;
            // The URL from onTitleChanged takes precedence over the one in the associate data. If
            // both are blank, no image is requested.
            if (!CommonUtils.isBlank(profileImageUrl)) {
                url = profileImageUrl;
            } else if (!CommonUtils.isBlank(associateData.getProfileImageURL())) {
                url = associateData.getProfileImageURL();
            } else url = "";
            if (!CommonUtils.isBlank(url)) {
                // The first character of the stored path is dropped before the path is appended to
                // the base URL. Example: "/img/p.png" becomes the base followed by "img/p.png".
                sURLDrawable = RwsNetUtil.getRwsUrl(this) + url.substring(1);
                GlideUrl httpConn = DateTimeUtils.createConnection(sURLDrawable);
                ImageView profilePhoto = view.findViewById(R.id.userProfilePicIV);
                BitmapTypeRequest<GlideUrl> requestCreator = Glide.with(this).load(httpConn).asBitmap();
                requestCreator.centerCrop();
                // Both the disk cache and the memory cache are skipped, so each header build
                // fetches the current photo from the server.
                requestCreator.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestCreator.skipMemoryCache(true);
                RoundedImageTarget target = new RoundedImageTarget(this, profilePhoto, profilePhoto);
                requestCreator.into(target);
            }
            ESSUnitContactInfoDetailsDAO unitDao = (ESSUnitContactInfoDetailsDAO) ESSDataLookups.getGlobalValue(new UnitContactInfoTypeToken(this).getType(),
                    "UNIT_BASIC_DETAILS");
            String unitId, unitName;
            // Each read is guarded on its own, so a missing unit record or field leaves only that
            // value null and the header still shows whatever is present.
            try {
                unitId = unitDao.getUnitId();
            } catch (Exception e) {
                AppLog.warn(TAG, e);
                unitId = null;
            }
            try {
                unitName = unitDao.getUnitName();
            } catch (Exception e) {
                AppLog.warn(TAG, e);
                unitName = null;
            }
            TextView userId = view.findViewById(R.id.unitIdTv);
            // Joins id and name with " - " only when both are non-blank. Example: id "U1" and name
            // "Main" give "U1 - Main", id alone gives "U1", and neither gives an empty line.
            String currentUserId = (!CommonUtils.isBlank(unitId) ? unitId : "") +
                    ((!CommonUtils.isBlank(unitId) && !CommonUtils.isBlank(unitName)) ? " - " : "") +
                    (!CommonUtils.isBlank(unitName) ? unitName : "");
            userId.setText(currentUserId);
            TextView userName = view.findViewById(R.id.userNameTv);
            userName.setText(associateData.getDisplayName());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }


    /**
     * The list position equals the item position, so it is passed straight to selectPosition. A
     * row whose view is already marked selected is ignored.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, final View view, int position, long id) {
            if (!view.isSelected()) {
                view.setSelected(true);
                selectPosition(position, false);
            }
        }
    }

    /**
     * Wraps navItems and publishes the same list as navItemList, which the activity uses for
     * selection flags.
     */
    private class NavDrawerAdapter extends ArrayAdapter<DashboardItem> {

        NavDrawerAdapter(Context context, int resource,
                         ArrayList<DashboardItem> items) {
            super(context, resource, items);
            navItemList = items;
        }

        /**
         * Inflates a new row on every call without reusing convertView. Row 0 is swapped for the
         * header layout with its indicator hidden. For other rows, the indicator width is set to
         * the title's measured width, and the indicator shows only for the selected item.
         */
        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater;
            layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.ess_navdrawer_list_item, parent, false);
            try {
                if (position == 0) {
                    view = layoutInflater.inflate(R.layout.ess_navdrawer_header_item, parent, false);
                    View selectedIndicator = view.findViewById(R.id.itemIndicator);
                    selectedIndicator.setVisibility(View.GONE);
                    setupHeader(view);
                } else {
                    View txt_view = view.findViewById(R.id.tv_nav_list_hdr);
                    View subTitle = view.findViewById(R.id.tv_nav_msg);
                    View img = view.findViewById(R.id.iv_nav_list_img);
                    View selectedIndicator = view.findViewById(R.id.itemIndicator);
                    DashboardItem item = navItemList.get(position);
                    TextView tvTitle = (TextView) txt_view;
                    tvTitle.setText(item.getTitle());
                    tvTitle.setTag(position);
                    ((ImageView) img).setImageDrawable(item.getIcon());
                    ((TextView) subTitle).setText(item.getSubtitle());
                    // The selection indicator is as wide as the title text
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) selectedIndicator.getLayoutParams();
                    // measure(0, 0) passes UNSPECIFIED specs and yields the title's natural width,
                    // which is held in height.
                    tvTitle.measure(0, 0);
                    int height = tvTitle.getMeasuredWidth();
                    param.width = height;
                    selectedIndicator.setLayoutParams(param);
                    // Index 0 always takes the header branch, so the blank item with position 0
                    // never reaches this check.
                    if (item.getPosition() > 0) {
                        if (item.isSelected()) {
                            selectedIndicator.setVisibility(View.VISIBLE);
                        } else {
                            selectedIndicator.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
            return view;
        }
    }
}
