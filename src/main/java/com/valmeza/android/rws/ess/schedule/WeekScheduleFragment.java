/*
 * Shows one week of an associate's schedule as a scrolling list of rows, and lets the user move
 * between weeks, refresh, change display preferences and open shift or extra-work request screens.
 * On resume it loads the week, either at once or through a posted polling runnable.
 * loadScheduleData fires three API calls, and their callbacks report to onLoadResponse; after the
 * third response it picks the simple or detailed renderer. Both renderers walk seven day summaries
 * in order, match shifts to days by integer start date, append inflated rows to one container and
 * sum shift minutes into the hours label. Week bounds, display flags and loaded data live in
 * fields that all of these steps share.
 */
package com.valmeza.android.rws.ess.schedule;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSAdvancedDaySummary;
import com.valmeza.android.rws.ess.model.ESSAdvancedMonthSummaryArray;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDisplayEventsData;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSMeetingTask;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSReleaseToStore;
import com.valmeza.android.rws.ess.model.ESSScheduleContextData;
import com.valmeza.android.rws.ess.model.ESSShiftNotes;
import com.valmeza.android.rws.ess.shiftrequest.ESSAddExtraWorkRequest;
import com.valmeza.android.rws.ess.shiftrequest.ESSMainMyShiftRequest;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class WeekScheduleFragment extends EssBaseFragment implements View.OnClickListener,
        View.OnTouchListener {

    /**
     * The tag is the simple class name wrapped in dollar signs, giving "$WeekScheduleFragment$" in
     * every AppLog call of this class.
     */
    private static final String LOG_TAG = "$" + WeekScheduleFragment.class.getSimpleName() + "$";

    /**
     * Assigned in onCreateView from the activity's application context. onResume uses it for the
     * progress indicator and loadScheduleData uses it to dismiss that indicator, so both rely on
     * onCreateView having got that far.
     */
    ESSApplication app;
    /**
     * Every method that changes it normalises it with DateTimeUtils.startOfWeek and then
     * recomputes weekEndDate from it. loadScheduleData formats both bounds as yyyyMMdd for the
     * API, and the renderers compare the current time against weekEndDate to decide whether the
     * find-work link may appear.
     */
    Date weekStartDate = null;
    Date weekEndDate;
    TextView weekHeader = null;
    /**
     * Hidden TextView that receives the week start in AppGlobals.datePattern just before a
     * DatePickerPopup is created with it.
     */
    private TextView weekHeaderInvis = null;
    LinearLayout scheduleContainer = null;
    private LinearLayout infoBar;
    private View rootView;
    private ImageView logoView = null;
    private LinearLayout[] dayLayouts = null;

    /**
     * "D" selects the detailed renderer and "S" the simple one. It starts empty, is set from the
     * unit's display preference in onCreateView, and is overridden by the SCHEDULE_VIEW argument
     * in initViews when present. onActivityResult replaces it with the preferences dialog's
     * result.
     */
    private String scheduleView = "";
    private boolean use24Hour = false;
    private boolean hasUnscheduledDays = false;
    /**
     * Overwritten for every day a renderer visits. After a render it holds the id of the last day
     * reached: the seventh day, or the unpublished day that stopped the loop. showWeekDetailDialog
     * passes that value to the dialog.
     */
    private int genShiftId = 0;
    /**
     * These are the yyyyMMdd forms of the week bounds. They are rebuilt at the start of every load
     * and reused as the range for event merging and for the week detail dialog, so they stay empty
     * until the first load has started.
     */
    private String startDateStr = "";
    private String endDateStr = "";
    private boolean showStoreHours = true;
    private boolean showSpecialEvents = true;
    /**
     * isLoading and loadCount together gate rendering. loadScheduleData resets the count to 0 and
     * sets the flag. onLoadResponse raises the count on each of the first two calls and renders on
     * the next call only while the flag is still true.
     */
    boolean isLoading;
    int loadCount;
    /**
     * Day summaries for the displayed week. The renderers index its list directly for days 0 to 6,
     * and onLoadResponse renders only when this field is non-null.
     */
    ESSAdvancedMonthSummaryArray monthSummaries;
    /**
     * Set in onCreateView when the unit's org level is below MAX_ORG_LEVEL. When true, day
     * summary, day-off and paired event rows are made non-clickable and get no listeners; shift
     * header rows still receive theirs in both renderers.
     */
    private boolean isReadOnly = false;
    /**
     * Loaded once in onCreateView from global data under UIC_MAP. The renderers read it for the
     * publish-date option and the hideTaskDetails setting; hasScheduleOptions reads a separate
     * local copy.
     */
    private ESSUicDao uicDao;
    private boolean hideAdditionalWork = false;
    /**
     * isFloater comes from global data, and floaterVersion is parsed from the FLOATER_VERSION
     * product feature, keeping -1 when that feature is absent. Together they hide the find-work
     * link only for a floater on version 2.
     */
    private boolean isFloater = true;
    private int floaterVersion = -1;

    private TextView publishedDateTime;
    private LinearLayout publishedDataLayout;
    private TextView emptyView;
    /**
     * Shifts with their task lists for the week. The renderers match them to day summaries by
     * comparing integer start dates.
     */
    ESSMeetingAndTaskArray meetingAndTasks;
    /**
     * Context for the week: unit events, blackout and special days, meeting details and non-home
     * unit details. Most readers null-check it. inflateTaskItem and the non-home-unit branch of
     * inflateMeetingRow read from it directly, so those rows need it loaded.
     */
    ESSScheduleContextData contextData;
    ScrollView scheduleScroll;
    private TextView scheduledHours;
    private TextView findWorkView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Maps a code set id to a value-to-description map, taken from global data. inflateTaskItem
     * looks up RWS_TASK_GROUP_SEC by activity type to relabel U, M, L, B and R rows.
     */
    private Map<String, Map<String, String>> codeSetDescMap;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the fragment. onResume posts the polling runnable through it.
     */
    final Handler handler = new Handler();
    /**
     * A single LayoutParams instance is reused for the schedule scroll view. The detailed renderer
     * sets weight 1 and the simple renderer weight 0 before applying it, so the most recent render
     * decides how the scroll view shares space.
     */
    private LinearLayout.LayoutParams scheduleParams = new LinearLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Needs rootView already inflated, which is why onCreateView calls it last. Reads the
     * arguments, falling back to today when SELECTED_DATE is absent or not in yyyy-MM-dd form. It
     * then normalises to the week start, binds the views and listeners and writes the header. An
     * exception before scheduleContainer is bound leaves that field null, and onResume then
     * broadcasts logout instead of loading.
     */
    private void initViews() {
        try {
            if (!isAdded() || getActivity() == null) return;
            Bundle bundle = this.getArguments();
            if (bundle != null && bundle.containsKey("SCHEDULE_VIEW")) {
                scheduleView = bundle.getString("SCHEDULE_VIEW");
            }
            if (bundle != null && bundle.containsKey("SELECTED_DATE")) {
                String date = bundle.getString("SELECTED_DATE");
                SimpleDateFormat dfin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    weekStartDate = dfin.parse(date);
                } catch (ParseException e) {
                    weekStartDate = new Date();
                    AppLog.error(LOG_TAG, e);
                }
            } else {
                weekStartDate = new Date();
            }
            if (bundle != null) {
                if (bundle.containsKey("STORE_HOURS")) {
                    showStoreHours = bundle.getBoolean("STORE_HOURS");
                }
                if (bundle.containsKey("SPECIAL_EVENTS")) {
                    showSpecialEvents = bundle.getBoolean("SPECIAL_EVENTS");
                }
            }
            // Normalising after parsing makes any date inside a week open that same week. The end
            // date is derived from the normalised start, so the two bounds always describe one
            // DateTimeUtils week.
            weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            weekHeader = rootView.findViewById(R.id.TV_week_hdr);
            weekHeaderInvis = rootView.findViewById(R.id.TV_week_hdr_invis);
            scheduleContainer = rootView.findViewById(R.id.LL_sch_main);
            Button leftButton = rootView.findViewById(R.id.IB_week_left);
            Button rightButton = rootView.findViewById(R.id.IB_week_right);
            ImageButton navLines = rootView.findViewById(R.id.ib_nav_lines);
            logoView = rootView.findViewById(R.id.IV_rflx_logo);
            ImageButton showLegend = rootView.findViewById(R.id.BTN_legend);
            ImageButton showDisplayPref = rootView.findViewById(R.id.BTN_display_pref);
            publishedDateTime = rootView.findViewById(R.id.tv_published_date_time);
            publishedDataLayout = rootView.findViewById(R.id.ll_published_data);
            emptyView = rootView.findViewById(R.id.tv_empty);
            scheduleScroll = rootView.findViewById(R.id.SV_req_details);
            scheduledHours = rootView.findViewById(R.id.tv_scheduled_hrs);
            infoBar = rootView.findViewById(R.id.info_bar);
            findWorkView = rootView.findViewById(R.id.tv_find_work);
            swipeRefresh = rootView.findViewById(R.id.swipe);

            // Every button and text link here routes to onClick, which dispatches on the view id.
            findWorkView.setOnClickListener(this);
            weekHeader.setOnClickListener(this);
            // Swipe navigation and pull-to-refresh are delegated to helper objects that receive
            // this fragment. SwipeRefreshLayout consults the scroll-up callback before starting a
            // refresh gesture, so a scrolled inner list can keep the gesture.
            rootView.setOnTouchListener(new SwipeWeekNavTouchListener(this, getActivity()));
            swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
            swipeRefresh.setOnChildScrollUpCallback(new ChildScrollUpCallback(this));
            logoView.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            navLines.setOnClickListener(this);
            showLegend.setOnClickListener(this);
            showDisplayPref.setOnClickListener(this);

            // The header is the R_1000000000076 string, a space, and the week start in
            // AppGlobals.monthDayYearShortPattern with the default locale. goToNextWeek and
            // goToPreviousWeek rebuild it the same way.
            weekHeader.setText(getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStartDate)
            );
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }
    
    /**
     * Shows the R_1000000000442 text for Snackbar.LENGTH_SHORT on the activity's content root,
     * with a white background. Nothing is shown once the activity is detached or finishing, and
     * any failure is only logged as a warning.
     */
    final void showNoticeSnackbar() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.R_1000000000442), Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
                snackbar.show();
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }
    
    /**
     * Same behaviour as showNoticeSnackbar, with the R_1000000000441 text instead.
     */
    final void showAlertSnackbar() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.R_1000000000441), Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
                snackbar.show();
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }
    
    /**
     * Adds seven days and re-normalises, so a start that is somehow off the week boundary still
     * lands on one. The container is emptied before loading so the old week's rows are not shown
     * while the three requests run. Rows reappear only when onLoadResponse renders.
     */
    final void goToNextWeek() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(weekStartDate);
            cal.add(Calendar.DATE, 7);
            weekStartDate = cal.getTime();
            weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            weekHeader.setText(getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStartDate));
            scheduleContainer.removeAllViews();
            loadScheduleData();
        } catch (Exception ex) {
            AppLog.warn(LOG_TAG, ex);
        }
    }

    /**
     * Mirror of goToNextWeek that subtracts seven days, with the same normalisation, header
     * rebuild, container clearing and reload.
     */
    final void goToPreviousWeek() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(weekStartDate);
            cal.add(Calendar.DATE, -7);
            weekStartDate = cal.getTime();
            weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            weekHeader.setText(getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStartDate));
            scheduleContainer.removeAllViews();
            loadScheduleData();
        } catch (Exception ex) {
            AppLog.warn(LOG_TAG, ex);
        }
    }


    /**
     * Any fragment already tagged "dialog" is removed in the same transaction that shows the new
     * one, so only one dialog holds that tag. The dialog gets the current mode, the week start as
     * yyyy-MM-dd, both event flags, IS_WEEKLY_SCHEDULE and target request code 100.
     * onActivityResult matches code 100 to apply the result.
     */
    private void showDisplayPrefDialog() {
        try {
            if (getActivity() == null || getActivity().isFinishing()) return;
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ScheduleDisplayPreferencesDialog fragment = new ScheduleDisplayPreferencesDialog();
            Bundle bundle = new Bundle();
            bundle.putString("SCHEDULE_VIEW", scheduleView);
            if (weekStartDate != null) {
                SimpleDateFormat dfin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                bundle.putString("SELECTED_DATE", dfin.format(weekStartDate));
            }
            bundle.putBoolean("STORE_HOURS", showStoreHours);
            bundle.putBoolean("SPECIAL_EVENTS", showSpecialEvents);
            bundle.putBoolean("IS_WEEKLY_SCHEDULE", true);
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, 100);
            fragment.show(ft, "dialog");
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Opened from the logo button. Passes the mode, genShiftId and the yyyyMMdd week bounds, then
     * hands over the loaded shifts, the context maps when contextData exists, and the day
     * summaries keyed by start date. If monthSummaries is still null, reading its list throws, the
     * exception is logged and no dialog is shown.
     */
    private void showWeekDetailDialog() {
        try {
            if (getActivity() == null || getActivity().isFinishing()) return;
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ScheduleDialog fragment = new ScheduleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("schdLayout", scheduleView);
            bundle.putInt("genShiftId", genShiftId);
            if (weekStartDate != null) {
                bundle.putString("ess_sel_date", startDateStr);
                bundle.putString("sel_end_date", endDateStr);
            }
            fragment.setArguments(bundle);
            ArrayList<ESSAdvancedDaySummary> daySummaryList = monthSummaries.getMonthSummaryList();
            // Keys are the integer yyyyMMdd start dates from the summaries. A later summary with
            // the same start date replaces an earlier one in this map.
            HashMap<Integer, ESSAdvancedDaySummary> tempMonthSummaryList = new HashMap<>();
            for (int i = 0; i < daySummaryList.size(); i++) {
                ESSAdvancedDaySummary daySummary = daySummaryList.get(i);
                tempMonthSummaryList.put(daySummary.getStartDate(), daySummary);
            }
            if (contextData != null) {
                fragment.setScheduleData(meetingAndTasks, contextData.getMeetingsDetailsMap(), contextData.getNonHomeStoreDetailsMap(), tempMonthSummaryList);
            } else {
                fragment.setScheduleData(meetingAndTasks, null, null, tempMonthSummaryList);
            }
            fragment.show(ft, "dialog");
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Reports whether any of the email, text, calendar-sync or two week-plan PDF report options is
     * on, which decides whether the logo button shows. The result starts true and only the final
     * assignment can make it false. It therefore stays true when UIC_MAP is absent or a lookup
     * throws, for example when the print options lack a PDF_REPORTS map or a report flag is
     * missing and unboxing null fails.
     */
    private boolean hasScheduleOptions() {
        boolean hasOptions = true;
        try {
            UicDaoFragmentToken token = new UicDaoFragmentToken(this);
            ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(token.getType(), "UIC_MAP");
            if (uicDao != null) {
                boolean showEmailOption = ESSDataLookups.getBooleanFromMap(uicDao.getEmailTextScheduleOptions(), "showEmailOption");
                boolean showTextOption = ESSDataLookups.getBooleanFromMap(uicDao.getEmailTextScheduleOptions(), "showTextOption");
                boolean showSyncCalOption = ESSDataLookups.getBooleanFromMap(uicDao.getSyncCalOption(), "showSyncCalOption");

                boolean weekPlanSummaryReport = ((Boolean) ((Map) uicDao.getPrintOptions().get("PDF_REPORTS")).get("weekplanScheduleSummaryPdfReport"));
                boolean weekPlanDetailReport = ((Boolean) ((Map) uicDao.getPrintOptions().get("PDF_REPORTS")).get("weekplanScheduleDetailPdfReport"));
                hasOptions = (showEmailOption || showTextOption || showSyncCalOption || weekPlanDetailReport || weekPlanSummaryReport);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return hasOptions;
    }

    /**
     * Rebuilds the container from loaded data. For each of the first seven day summaries it adds
     * either inactive-status rows, unscheduled-day rows, or per-shift blocks with tasks, location,
     * events and notes. It stops at the first unpublished day and swaps the list for the empty
     * view. Any exception inside the loop is logged by the outer catch, and the rows added before
     * it remain.
     */
    private void renderDetailedSchedule() {
        try {
            if ((getActivity() == null) || getActivity().isFinishing()) return;
            emptyView.setVisibility(View.GONE);
            scheduleScroll.setVisibility(View.VISIBLE);
            if (hasScheduleOptions()) {
                logoView.setVisibility(View.VISIBLE);
            } else {
                logoView.setVisibility(View.GONE);
            }
            Properties props = AppGlobals.properties;
            // The link can appear only while now is not after weekEndDate and shift-bidding read
            // is authorised. The inner condition reduces to isFloater being true and
            // floaterVersion being 2, which hides the link. A floater on version 1, or any
            // non-floater, sees it for the current or a later week.
            if (Calendar.getInstance().getTime().compareTo(weekEndDate) <= 0 && ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))) {
                if (isFloater && (!isFloater || floaterVersion == 2) && ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))) {
                    findWorkView.setVisibility(View.INVISIBLE);
                } else {
                    findWorkView.setVisibility(View.VISIBLE);
                }
            } else {
                findWorkView.setVisibility(View.INVISIBLE);
            }
            // A null or empty summary list takes the else branch, which hides the info bar, logo,
            // scroll view and publish stamp and shows the empty view.
            if ((monthSummaries.getMonthSummaryList() != null) && (!monthSummaries.getMonthSummaryList().isEmpty())) {

                // The colour comes from the theme attribute ess_wk_sch_divider, falling back to
                // the colour resource when the theme does not define it. recycle releases the
                // TypedArray as that API requires. The colour becomes the container background
                // that shows between rows.
                int colorAttrs[] = new int[]{R.attr.ess_wk_sch_divider};
                TypedArray typedArray = getActivity().obtainStyledAttributes(colorAttrs);
                int backgroundColor = typedArray.getColor(0,
                        ContextCompat.getColor(getActivity(), R.color.ess_wk_sch_divider));
                typedArray.recycle();
                scheduleContainer.setBackgroundColor(backgroundColor);
                scheduleContainer.removeAllViews();
                ArrayList<ESSMeetingAndTasksBO> meetingAndTaskList = null;
                if ((meetingAndTasks != null) && (meetingAndTasks.getMeetingAndTaskList() != null)) {
                    meetingAndTaskList = meetingAndTasks.getMeetingAndTaskList();
                }
                ArrayList<ESSAdvancedDaySummary> daySummaryList = monthSummaries.getMonthSummaryList();
                // Events are keyed by yyyyMMdd date and filled by CalendarEventMerger over the
                // week range. Unit events are added only when showStoreHours is on. Blackout days
                // (tagged "B") and special days (tagged "A") are added only when showSpecialEvents
                // is on. The per-day lookup below builds its key in the same yyyyMMdd US-locale
                // format, so both must change together.
                Map<String, ArrayList<ESSDisplayEventsData>> mapEvents = new HashMap<>();
                if (showStoreHours && contextData != null && contextData.getUnitEventsMap() != null) {
                    CalendarEventMerger.mergeSpecialEvents(contextData.getUnitEventsMap(), mapEvents, startDateStr, endDateStr);
                }
                if (showSpecialEvents) {
                    if (contextData != null && contextData.getBlackoutDayList() != null && contextData.getBlackoutDayList().getBlackoutDayList() != null) {
                        CalendarEventMerger.mergeBlackoutDays(contextData.getBlackoutDayList(), "B", mapEvents, startDateStr, endDateStr, contextData.getDayTypeByCategoryMap());
                    }
                    if (contextData != null && contextData.getSpecialDayList() != null && contextData.getSpecialDayList().getBlackoutDayList() != null) {
                        CalendarEventMerger.mergeBlackoutDays(contextData.getSpecialDayList(), "A", mapEvents, startDateStr, endDateStr, contextData.getDayTypeByCategoryMap());
                    }
                }
                dayLayouts = new LinearLayout[daySummaryList.size()];
                int totalMinutes = 0;

                // Runs exactly seven times and indexes the summary list directly, so a list
                // shorter than seven throws once it runs out. dateKey comes from weekStartDate
                // plus i, not from the summary itself, so events line up only when the summaries
                // are in day order from the week start.
                for (int i = 0; i < 7; i++) {
                    ESSAdvancedDaySummary daySummary = daySummaryList.get(i);
                    Calendar calCurr = Calendar.getInstance();
                    calCurr.setTime(weekStartDate);
                    calCurr.add(Calendar.DAY_OF_YEAR, i);
                    Date currentDate = calCurr.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    String dateKey = sdf.format(currentDate);
                    genShiftId = daySummary.getGenShiftId();

                    // An unpublished day hides the info bar, logo, scroll view and publish stamp,
                    // shows the empty view and ends the loop. Later days are never drawn, and rows
                    // already added for earlier days stay inside the hidden container.
                    if (!daySummary.isSchedulePublished()) {
                        infoBar.setVisibility(View.GONE);
                        logoView.setVisibility(View.GONE);
                        scheduleScroll.setVisibility(View.GONE);
                        publishedDataLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only the first day sets the info bar and the publish stamp. The stamp is
                    // parsed as yyyyMMddHHmmss and shown as MMM dd plus HH:mm or hh:mm a,
                    // depending on use24Hour. It is hidden only when the UI options map exists and
                    // showSchPublishDate is off; a null options map still shows it.
                    if (i == 0) {
                        infoBar.setVisibility(View.VISIBLE);
                        scheduleParams.weight = 1.0f;
                        scheduleScroll.setLayoutParams(scheduleParams);
                        try {
                            if (!CommonUtils.isBlank(daySummary.getSchedulePublishTime())) {
                                if (uicDao.getEssSchUIOptions() != null && !ESSDataLookups.getBooleanFromMap(uicDao.getEssSchUIOptions(),
                                        "showSchPublishDate")) {
                                    publishedDataLayout.setVisibility(View.GONE);
                                } else {
                                    String publishDate = DateTimeUtils.reformatDate(daySummary.getSchedulePublishTime(), "yyyyMMddHHmmss", "MMM dd", getActivity());
                                    String publishTime = use24Hour ? DateTimeUtils.reformatDate(daySummary.getSchedulePublishTime(), "yyyyMMddHHmmss", "HH:mm", getActivity())
                                            : DateTimeUtils.reformatDate(daySummary.getSchedulePublishTime(), "yyyyMMddHHmmss", "hh:mm a", getActivity());
                                    String displayDate = getString(R.string.R_1000000000454) + " " + publishDate + " " + getString(R.string.R_1000000000522) + " " + publishTime;
                                    publishedDateTime.setText(displayDate);
                                    publishedDataLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                publishedDataLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            AppLog.warn(LOG_TAG, e);
                        }
                    }
                    // Compares fixed-width yyyyMMdd integers, which sort in date order. The flag
                    // is true only when the day's start date is later than today; today and
                    // earlier days give false.
                    SimpleDateFormat todaySdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    String todayDateStr = todaySdf.format(new Date());
                    int todayDate = Integer.parseInt(todayDateStr);
                    boolean isPastDateShift = todayDate < daySummary.getStartDate() ? true : false;
                    if (!daySummary.isSchedulePublished()) {
                        infoBar.setVisibility(View.GONE);
                        logoView.setVisibility(View.GONE);
                        scheduleScroll.setVisibility(View.GONE);
                        publishedDataLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    }
                    if ("I".equals(daySummary.getEmployeeStatus().toUpperCase())) {
                        View headerView = inflateDayHeader(R.layout.ess_thm2_111_sch_hdr, daySummary);
                        scheduleContainer.addView(headerView);

                        View titleView = inflateEmptyRow(R.layout.ess_thm2_111_sch_task_notif_item);
                        titleView.setClickable(false);
                        scheduleContainer.addView(titleView);

                        // This is the time-off test used throughout the class: a time-off object
                        // with end above 0 and start at or above 0. An interval of 0 to 0 fails
                        // it, and the day then falls through to the day-off check.
                        if (daySummary.getTimeOff() != null && daySummary.getTimeOff().getEndTime() > 0 && daySummary.getTimeOff().getStartTime() >= 0) {
                            View dayOffView = inflateNotificationItem(R.layout.ess_thm2_111_sch_task_notif_item, daySummary, getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(daySummary.getTimeOff().getStartTime(), daySummary.getTimeOff().getEndTime(), getActivity()), false, true);
                            dayOffView.setClickable(false);
                            scheduleContainer.addView(dayOffView);
                        } else if (daySummary.isDayOff()) {
                            View dayOffView = inflateNotificationItem(R.layout.ess_thm2_111_sch_task_notif_item, daySummary, getString(R.string.R_1000000000211), false, true);
                            dayOffView.setClickable(false);
                            scheduleContainer.addView(dayOffView);
                        }
                    } else if (!daySummary.isSchedule()) {
                        hasUnscheduledDays = true;
                        View dayView = inflateSummaryRow(R.layout.ess_thm2_111_sch_hdr, daySummary);
                        scheduleContainer.addView(dayView);
                        if (!isReadOnly) {
                            dayView.setOnClickListener(new DaySummaryClickListener(this, isPastDateShift, daySummary));
                            dayView.setClickable(true);
                        } else {
                            dayView.setClickable(false);
                        }
                        if (daySummary.getTimeOff() != null && daySummary.getTimeOff().getEndTime() > 0 && daySummary.getTimeOff().getStartTime() >= 0) {
                            View dayOffView = inflateNotificationItem(R.layout.ess_thm2_111_sch_task_notif_item, daySummary, getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(daySummary.getTimeOff().getStartTime(), daySummary.getTimeOff().getEndTime(), getActivity()), false, true);
                            if (!isReadOnly) {
                                dayOffView.setOnClickListener(new DaySummaryAltClickListener(this, isPastDateShift, daySummary));
                                dayOffView.setClickable(true);
                            } else {
                                dayOffView.setClickable(false);
                            }
                            scheduleContainer.addView(dayOffView);
                        }
                        String notifLabel = "";
                        boolean isEnabled = true;
                        boolean isSelected = false;
                        if (daySummary.isDayOff()) {
                            notifLabel = getString(R.string.R_1000000000211);
                            isEnabled = false;
                            isSelected = true;
                        } else {
                            notifLabel = getString(R.string.R_1000000000298);
                            isEnabled = isPastDateShift;
                        }
                        View dayOffView = inflateNotificationItem(R.layout.ess_thm2_111_sch_task_notif_item, daySummary, notifLabel, isEnabled, isSelected);

                        if (!isReadOnly) {
                            dayOffView.setOnClickListener(new DayOffClickListener(this, isPastDateShift, daySummary));
                            dayOffView.setClickable(true);
                        } else {
                            dayOffView.setClickable(false);
                        }
                        scheduleContainer.addView(dayOffView);
                    } else if (meetingAndTaskList != null) {
                        for (int j = 0; j < meetingAndTaskList.size(); j++) {
                        if (daySummary.getStartDate() == meetingAndTaskList.get(j).getStartDate()) {
                            ESSMeetingAndTasksBO mtBO = meetingAndTaskList.get(j);
                            View headerView = inflateMeetingRow(R.layout.ess_thm2_111_sch_hdr, mtBO, daySummary);
                            headerView.setOnClickListener(new MeetingTasksClickListener(this,isPastDateShift,daySummary, mtBO));
                            scheduleContainer.addView(headerView);
                            // The weekly total uses each shift's effective duration. For example,
                            // shifts of 480, 450 and 300 give 1230 minutes, which
                            // formatMinutesAsHours turns into the hours label after the loop.
                            totalMinutes += mtBO.getEffectiveDuration();
                                if (daySummary.getTimeOff() != null && daySummary.getTimeOff().getEndTime() > 0 && daySummary.getTimeOff().getStartTime() >= 0) {
                                    View dayOffView = inflateNotificationItem(R.layout.ess_thm2_111_sch_task_notif_item, daySummary, getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(daySummary.getTimeOff().getStartTime(), daySummary.getTimeOff().getEndTime(), getActivity()), false, true);
                                    dayOffView.setOnClickListener(new MeetingTasksAddClickListener(this,isPastDateShift,daySummary, mtBO));
                                    scheduleContainer.addView(dayOffView);
                                }
                                ArrayList<ESSMeetingTask> essMeetingTasks = mtBO.getwTasks();
                                ArrayList<ESSMeetingTask> breakTasks = new ArrayList<>();
                                // A shift with a null or empty task list skips all task rows. That
                                // includes the end-time row from inflateTaskHeader, which reads
                                // the first task for its legend colour.
                                if (essMeetingTasks != null && essMeetingTasks.size() > 0) {

                                // A missing key means false. A present key must hold a Boolean,
                                // because the cast unboxes it. When true, only M, L, B and R items
                                // keep their own blocks, and every other task is merged into runs.
                                boolean hideTaskDetails = uicDao.getShiftDetailsConfig()
                                        .containsKey("hideTaskDetails") &&
                                        (boolean) uicDao.getShiftDetailsConfig().get("hideTaskDetails");
                                    // Consecutive work tasks are merged into one hidden block
                                    int hiddenStart = -1;
                                    // Example: tasks at 480 for 60 and 540 for 60, an M at 600 for
                                    // 30, then a task at 630 for 90. The first two set hiddenStart
                                    // to 480 and grow the run to 120. The M flushes a T block of
                                    // 480/120 and adds its own block. The last task starts a new
                                    // run at 630/90, which is flushed after the loop. A
                                    // zero-length task leaves the duration at 0, so the next task
                                    // restarts hiddenStart.
                                    int hiddenDuration = 0;
                                    for (int k = 0; k < essMeetingTasks.size(); k++) {
                                        ESSMeetingTask task = essMeetingTasks.get(k);
                                        if (hideTaskDetails) {
                                            // M and L are drawn in the M block style, while B and
                                            // R below share the R style. Each first flushes any
                                            // pending run, so the blocks stay in time order.
                                            if (task.getActivityType().equalsIgnoreCase("M") || task.getActivityType().equalsIgnoreCase
                                                    ("L")) {
                                                if (hiddenDuration != 0) {
                                                    View hiddenView = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, hiddenStart, hiddenDuration,
                                                            "T", getContext());
                                                    hiddenView.setOnClickListener(new MeetingTasksDeleteClickListener(this,isPastDateShift,daySummary, mtBO));
                                                    scheduleContainer.addView(hiddenView);
                                                    hiddenDuration = 0;
                                                }
                                                View breakView = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, task.getStartTime(), task.getDuration(),
                                                        "M", getContext());
                                            breakView.setOnClickListener(new MeetingTasksViewClickListener(this,isPastDateShift,daySummary, mtBO));
                                                scheduleContainer.addView(breakView);
                                            } else if (task.getActivityType().equalsIgnoreCase("B") || task.getActivityType().equalsIgnoreCase
                                                    ("R")) {
                                                if (hiddenDuration != 0) {
                                                    View hiddenView = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, hiddenStart, hiddenDuration,
                                                            "T", getContext());
                                                    hiddenView.setOnClickListener(new MeetingTasksSyncClickListener(this,isPastDateShift,daySummary, mtBO));
                                                    scheduleContainer.addView(hiddenView);
                                                    hiddenDuration = 0;
                                                }
                                                View breakView = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, task.getStartTime(), task.getDuration(),
                                                        "R", getContext());
                                            breakView.setOnClickListener(new MeetingTasksShareClickListener(this,isPastDateShift,daySummary, mtBO));
                                                scheduleContainer.addView(breakView);
                                            } else {
                                                if (hiddenDuration == 0) {
                                                    hiddenStart = task.getStartTime();
                                                }
                                                hiddenDuration += task.getDuration();
                                            }
                                        } else {
                                            // Codes m, l, b and r are filtered by notice-board
                                            // flags. Java precedence makes the test (SHOWMEALBREAK
                                            // and M or L) or (SHOWRESTPERIOD and R) or B. So B is
                                            // drawn whenever it is reached, while M, L and R can
                                            // be dropped entirely. With SHOWMEALDURATION on, the
                                            // kept ones are held back and drawn after the end-time
                                            // row as durations.
                                            if ("mlbr".contains(task.getActivityType().toLowerCase())) {
                                                if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") && (task.getActivityType().equalsIgnoreCase("M") || task.getActivityType().equalsIgnoreCase
                                                        ("L")) || ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") && task.getActivityType().equalsIgnoreCase("R")
                                                        || task.getActivityType().equalsIgnoreCase("B")) {

                                                    if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
                                                        breakTasks.add(task);
                                                    } else {
                                                        View taskView = inflateTaskItem(R.layout.ess_thm2_111_sch_task_item, daySummary, task, isPastDateShift, mtBO);
                                                    taskView.setOnClickListener(new MeetingTasksCopyClickListener(this,isPastDateShift,daySummary, mtBO));
                                                        scheduleContainer.addView(taskView);
                                                    }
                                                }
                                            } else if (task.getActivityType().equalsIgnoreCase("U")) {
                                                // U and all other activity types get an ordinary
                                                // start-time row. The U relabelling happens inside
                                                // inflateTaskItem, not here.
                                                View taskView = inflateTaskItem(R.layout.ess_thm2_111_sch_task_item, daySummary, task, isPastDateShift, mtBO);
                                            taskView.setOnClickListener(new MeetingTasksMoveClickListener(this,isPastDateShift,daySummary, mtBO));
                                                scheduleContainer.addView(taskView);
                                            } else {
                                                View taskView = inflateTaskItem(R.layout.ess_thm2_111_sch_task_item, daySummary, task, isPastDateShift, mtBO);
                                            taskView.setOnClickListener(new MeetingTasksMoveClickListener(this,isPastDateShift,daySummary, mtBO));
                                                scheduleContainer.addView(taskView);
                                            }
                                        }
                                    }
                                    // In hidden mode the trailing run is flushed here. Otherwise
                                    // the end-time row from inflateTaskHeader follows the tasks,
                                    // and then any break rows deferred above.
                                    if (hideTaskDetails) {
                                        if (hiddenDuration != 0) {
                                            View hiddenView = ShiftRequestViews.createHiddenTaskView(R.layout.ess_shift_task_hidden_item_big, hiddenStart, hiddenDuration, "T", getContext());
                                        hiddenView.setOnClickListener(new MeetingTasksFilterClickListener(this,isPastDateShift,daySummary, mtBO));
                                            scheduleContainer.addView(hiddenView);
                                        }
                                    } else {
                                        View taskHeader = inflateTaskHeader(R.layout.ess_thm2_111_sch_task_item, daySummary, mtBO);
                                    taskHeader.setOnClickListener(new MeetingTasksSortClickListener(this,isPastDateShift,daySummary, mtBO));
                                        scheduleContainer.addView(taskHeader);
                                        if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION") && breakTasks.size() > 0) {
                                            for (int k = 0; k < breakTasks.size(); k++) {
                                                ESSMeetingTask task = breakTasks.get(k);
                                                View taskView = inflateTaskItem(R.layout.ess_thm2_111_sch_task_item, daySummary, task, isPastDateShift, mtBO);
                                            taskView.setOnClickListener(new MeetingTasksRefreshClickListener(this,isPastDateShift,daySummary, mtBO));
                                                scheduleContainer.addView(taskView);
                                            }
                                        }
                                    }
                                }
                                // A location row appears only when the shift names a unit, the day
                                // has no release-to-store map, and that unit appears in the
                                // non-home unit map of the context data.
                                if (!CommonUtils.isBlank(mtBO.getUnitId()) && daySummary.getReleaseToStore() == null) {
                                    if (contextData != null && contextData.getNonHomeStoreDetailsMap() != null && contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null) {
                                        HashMap<String, ESSNonHomeUnitDetailsData> unitMap = contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap();
                                        if (unitMap.containsKey(mtBO.getUnitId())) {
                                            View locationView = inflateLocationItem(R.layout.ess_sch_location_item, unitMap.get(mtBO.getUnitId()));
                                        locationView.setOnClickListener(new MeetingTasksExportClickListener(this,isPastDateShift,daySummary, mtBO));
                                            scheduleContainer.addView(locationView);
                                        }
                                    }

                                }
                                // Events in category E are split by store event category: ST01
                                // fills the store slot and any other value fills the special slot.
                                // A later event in the same slot overwrites an earlier one. Both
                                // slots are then shown together in one paired row, while every
                                // other category gets its own row.
                                if (mapEvents.containsKey(dateKey)) {
                                    ArrayList<ESSDisplayEventsData> events = mapEvents.get(dateKey);
                                ESSDisplayEventsData storeEvent = null;
                                ESSDisplayEventsData specialEvent = null;
                                for (int k = 0; k < events.size(); k++) {
                                    ESSDisplayEventsData event = events.get(k);
                                    if ("E".equals(event.getCategory())) {
                                        if ("ST01".equals(event.getStoreEventCategory())) {
                                            storeEvent = event;
                                        } else {
                                            specialEvent = event;
                                        }
                                    } else {
                                        View eventView = inflateEventItem(R.layout.ess_thm2_111_sch_event_item, event);
                                        if (eventView != null) {
                                        eventView.setOnClickListener(new MeetingTasksPrintClickListener(this,isPastDateShift,daySummary, mtBO));
                                            scheduleContainer.addView(eventView);
                                        }
                                    }
                                }
                                    // inflatePairedEventItem returns null for some time
                                    // combinations, so the paired row is added only when a view
                                    // comes back.
                                    if (storeEvent != null || specialEvent != null) {
                                        View pairedEventView = inflatePairedEventItem(R.layout.ess_thm2_111_sch_event_item, storeEvent, specialEvent);
                                        if (pairedEventView != null) {
                                            if (!isReadOnly) {
                                            pairedEventView.setOnClickListener(new DayOffExtraClickListener(this,isPastDateShift,daySummary));
                                                pairedEventView.setClickable(true);
                                            } else {
                                                pairedEventView.setClickable(false);
                                            }
                                            scheduleContainer.addView(pairedEventView);
                                        }
                                    }

                                }
                                // Notes need the notes-read permission and a non-empty list. Each
                                // note becomes its own row under the shift it was matched with.
                                if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_NOTES_READ)) && !CommonUtils.isListEmpty(daySummary.getShiftNotesList())) {
                                    for (int k = 0; k < daySummary.getShiftNotesList().size(); k++) {
                                        ESSShiftNotes shiftNote = daySummary.getShiftNotesList().get(k);
                                        View noteView = inflateNoteItem(R.layout.ess_sch_note_item, shiftNote);
                                    noteView.setOnClickListener(new MeetingTasksOpenClickListener(this,isPastDateShift,daySummary, mtBO));
                                        scheduleContainer.addView(noteView);
                                    }
                                }
                            }
                        }
                    }
                }
                // Written after the loop, so an unpublished day that ends the loop early leaves
                // the total of the shifts counted before it.
                scheduledHours.setText(DateTimeUtils.formatMinutesAsHours(totalMinutes) + "");
            } else {
                infoBar.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                scheduleScroll.setVisibility(View.GONE);
                publishedDataLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Compact counterpart of renderDetailedSchedule, with the same find-work, publish-stamp,
     * unpublished-day and seven-entry rules, and a scroll weight of 0. Each day gets one header
     * row, or one row per matching shift. There are no task, event, note or separate time-off
     * rows. Shift rows open requests through MeetingTasksEditClickListener.
     */
    private void renderSimpleSchedule() {
        try {
            if ((getActivity() == null) || getActivity().isFinishing()) return;
            emptyView.setVisibility(View.GONE);
            scheduleScroll.setVisibility(View.VISIBLE);
            if (hasScheduleOptions()) {
                logoView.setVisibility(View.VISIBLE);
            } else {
                logoView.setVisibility(View.GONE);
            }
            if (Calendar.getInstance().getTime().compareTo(weekEndDate) <= 0 && ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))) {
                if (isFloater && (!isFloater || floaterVersion == 2) && ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))) {
                    findWorkView.setVisibility(View.INVISIBLE);
                } else {
                    findWorkView.setVisibility(View.VISIBLE);
                }
            } else {
                findWorkView.setVisibility(View.INVISIBLE);
            }


            if ((monthSummaries.getMonthSummaryList() != null) && (!monthSummaries.getMonthSummaryList().isEmpty())) {
                int colorAttrs[] = new int[]{R.attr.ess_wk_sch_divider};
                TypedArray typedArray = getActivity().obtainStyledAttributes(colorAttrs);
                int backgroundColor = typedArray
                        .getColor(0, ContextCompat.getColor(getActivity(), R.color.ess_wk_sch_divider));
                typedArray.recycle();
                scheduleContainer.setBackgroundColor(backgroundColor);
                scheduleContainer.removeAllViews();
                ArrayList<ESSMeetingAndTasksBO> meetingAndTaskList = meetingAndTasks != null && meetingAndTasks.getMeetingAndTaskList() != null ?
                        meetingAndTasks.getMeetingAndTaskList() : null;
                ArrayList<ESSAdvancedDaySummary> daySummaryList = monthSummaries.getMonthSummaryList();
                dayLayouts = new LinearLayout[daySummaryList.size()];
                int totalMinutes = 0;
                for (int i = 0; i < 7; i++) {
                    ESSAdvancedDaySummary daySummary = daySummaryList.get(i);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    String dateNow = dateFormat.format(new Date());
                    int todayDate = Integer.parseInt(dateNow);
                    // Same yyyyMMdd integer comparison as the detailed view: true only for days
                    // whose start date is later than today.
                    boolean isPastDateShift = todayDate < daySummary.getStartDate() ? true : false;
                    genShiftId = daySummary.getGenShiftId();
                    if (!daySummary.isSchedulePublished()) {
                        infoBar.setVisibility(View.GONE);
                        logoView.setVisibility(View.GONE);
                        scheduleScroll.setVisibility(View.GONE);
                        publishedDataLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    }

                    if (i == 0) {
                        infoBar.setVisibility(View.VISIBLE);
                        scheduleParams.weight = 0.0f;
                        scheduleScroll.setLayoutParams(scheduleParams);

                        try {
                            if (!CommonUtils.isBlank(daySummary.getSchedulePublishTime())) {
                                if (uicDao.getEssSchUIOptions() != null && !ESSDataLookups.getBooleanFromMap(uicDao.getEssSchUIOptions(),
                                        "showSchPublishDate")) {
                                    publishedDataLayout.setVisibility(View.GONE);
                                } else {
                                    String publishDate = DateTimeUtils.reformatDate(daySummary.getSchedulePublishTime(), "yyyyMMddHHmmss", "MMM dd", getActivity());
                                    String publishTime = use24Hour ? DateTimeUtils.reformatDate(daySummary.getSchedulePublishTime(), "yyyyMMddHHmmss", "HH:mm", getActivity())
                                            : DateTimeUtils.reformatDate(daySummary.getSchedulePublishTime(), "yyyyMMddHHmmss", "hh:mm a", getActivity());
                                    String displayDate = getString(R.string.R_1000000000454) + " " + publishDate + " " + getString(R.string.R_1000000000522) + " " + publishTime;
                                    publishedDateTime.setText(displayDate);
                                    publishedDataLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                publishedDataLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            AppLog.warn(LOG_TAG, e);
                        }
                    }
                    if ("I".equals(daySummary.getEmployeeStatus().toUpperCase())) {
                        final View headerView = inflateOffDayHeader(R.layout.ess_thm2_111_sch_hdr_2, daySummary);
                        headerView.setClickable(false);
                        scheduleContainer.addView(headerView);
                    } else if (!daySummary.isSchedule()) {
                        hasUnscheduledDays = false;
                        // An unscheduled day gets a single summary row. Unless the view is
                        // read-only, that row opens through SimpleDaySummaryClickListener.
                        final View dayView = inflateSummaryRow(R.layout.ess_thm2_111_sch_hdr_2, daySummary);
                        scheduleContainer.addView(dayView);
                        if (!isReadOnly) {
                            dayView.setOnClickListener(new SimpleDaySummaryClickListener(this,isPastDateShift,daySummary));
                            dayView.setClickable(true);
                        } else {
                            dayView.setClickable(false);
                        }
                    } else if (meetingAndTaskList != null) {
                        // Each matching shift becomes one header row with its time range, and its
                        // effective duration feeds the weekly total, as in the detailed view.
                        for (int j = 0; !CollectionUtil.isEmpty(meetingAndTaskList) && j < meetingAndTaskList.size(); j++) {
                            if (daySummary.getStartDate() == meetingAndTaskList.get(j).getStartDate()) {
                                ESSMeetingAndTasksBO mtBO = meetingAndTaskList.get(j);
                                View dayView = inflateMeetingRow(R.layout.ess_thm2_111_sch_hdr_2, mtBO, daySummary);
                                scheduleContainer.addView(dayView);
                                dayView.setOnClickListener(new MeetingTasksEditClickListener(this,isPastDateShift,daySummary, mtBO));
                                totalMinutes += mtBO.getEffectiveDuration();
                            }
                        }
                    }
                }
                scheduledHours.setText(DateTimeUtils.formatMinutesAsHours(totalMinutes) + "");
            } else {
                infoBar.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                scheduleScroll.setVisibility(View.GONE);
                publishedDataLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Acts only on request code 100 with RESULT_OK, the pair set up by showDisplayPrefDialog. The
     * extras replace all three display settings; a missing boolean key reads as false. The data
     * already loaded is re-rendered without a new request. Any mode other than D, including a
     * missing one, renders as simple.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null && data.getExtras() != null) {
                        scheduleView = data.getExtras().getString("SCHEDULE_VIEW");
                        showSpecialEvents = data.getExtras().getBoolean("SPECIAL_EVENTS");
                        showStoreHours = data.getExtras().getBoolean("STORE_HOURS");
                    }

                    if ("D".equals(scheduleView)) {
                        renderDetailedSchedule();
                    } else {
                        renderSimpleSchedule();
                    }
                } catch (Exception e) {
                    AppLog.error(LOG_TAG, e);
                }
            }
        }
    }


    /**
     * Dispatches on view id and returns early when the fragment is detached, so no action runs
     * without an activity. The drawer toggle casts the host activity to DrawerController, so the
     * host must implement it.
     */
    @Override
    public void onClick(View v) {
        try {
            if ((!isAdded()) || (getActivity() == null)) return;
            if (v.getId() == R.id.IB_week_left) {
                goToPreviousWeek();
            } else if (v.getId() == R.id.IB_week_right) {
                goToNextWeek();
            } else if (v.getId() == R.id.IV_rflx_logo) {
                showWeekDetailDialog();
            } else if (v.getId() == R.id.ib_nav_lines) {
                ((DrawerController) getActivity()).toggleDrawer(v);
            } else if (v.getId() == R.id.BTN_legend) {
                // The detailed legend is shown only while the current mode is D; every other mode
                // gets the simple legend.
                if (scheduleView.equals("D")) {
                    showLegendDialog(true);
                } else {
                    showLegendDialog(false);
                }
            } else if (v.getId() == R.id.BTN_display_pref) {
                showDisplayPrefDialog();
            } else if (v.getId() == R.id.tv_find_work) {
                try {
                    if ((getActivity() != null) && !getActivity().isFinishing()) {
                        Intent intent = new Intent(getActivity(), ESSFindWork.class);
                        // isShared tells ESSFindWork whether the loaded context lists any non-home
                        // units. weekStart is formatted as yyyyMMdd with Locale.US, which keeps
                        // the digits ASCII whatever the device locale.
                        if (contextData != null && contextData.getNonHomeStoreDetailsMap() != null &&
                                contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null &&
                                contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0) {
                            intent.putExtra("isShared", true);
                        } else {
                            intent.putExtra("isShared", false);
                        }
                        intent.putExtra("weekStart", new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate));
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
            } else if (v.getId() == R.id.TV_week_hdr) {
                // The week start is written into the hidden TextView in AppGlobals.datePattern.
                // DatePickerPopup is then created with that view, and a DateSelectCallback holds
                // this fragment.
                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                String date = sdf.format(weekStartDate);
                weekHeaderInvis.setText(date);
                new DatePickerPopup(getActivity(), weekHeaderInvis,
                        1, new DateSelectCallback(this));
            }
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Inflates the layout first, so rootView exists even if setup fails, then reads global
     * settings. These are: 24-hour format, code set descriptions, UIC configuration, read-only
     * status, floater flags and the default view mode. initViews runs last because it needs
     * rootView and may override scheduleView. An earlier exception, such as a non-numeric
     * FLOATER_VERSION or a missing UIC_MAP, skips initViews, and onResume then finds
     * scheduleContainer null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.ess_thm2_111_sch_week, container,
                false);
        try {
            if ((!isAdded()) || (getActivity() == null)) return rootView;
            app = (ESSApplication) getActivity().getApplicationContext();
            // Only the value Y for the USE_24HR_FMT property turns on 24-hour times. Any other
            // value, or a missing property, gives 12-hour output in every time row.
            use24Hour = "Y".equals(properties.getProperty(this.getString(R.string.USE_24HR_FMT)));
            final Map<?, ?> productFeat = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            codeSetDescMap = (Map<String, Map<String, String>>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP");
            UicDaoTypeToken token = new UicDaoTypeToken(this);
            uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(token.getType(), "UIC_MAP");
            // Units below the maximum org level are read-only. The flag is set once here and never
            // cleared within this fragment.
            if (ESSDataLookups.getUnitBasicDetails().getUnitOrgLevel() < ESSGlobalData.getInstance().getInt("MAX_ORG_LEVEL")) {
                isReadOnly = true;
            }
            isFloater = ESSGlobalData.getInstance().getBoolean("IS_FLOATER");
            if (productFeat.containsKey("FLOATER_VERSION")) {
                floaterVersion = Integer.parseInt(((String) productFeat.get("FLOATER_VERSION")));
            }
            hideAdditionalWork = ESSDataLookups.getBooleanFromMap(uicDao.getHideAdditionalWorkRequests(), "HIDE_ADDITIONAL_WORK_TAB");
            // Only a present showDetailedView key changes the mode: true gives D, while false or
            // null gives S. Without the key, scheduleView stays as it was, and when it is empty
            // onLoadResponse falls back to the layout code resource.
            if (uicDao.getEssSchDisplayPrefBasicMode() != null && uicDao.getEssSchDisplayPrefBasicMode().containsKey("showDetailedView")) {
                Boolean showDetailedView = (Boolean) uicDao.getEssSchDisplayPrefBasicMode().get("showDetailedView");
                if (showDetailedView != null && showDetailedView) {
                    scheduleView = "D";
                } else {
                    scheduleView = "S";
                }
            }
            initViews();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return rootView;
    }


    /**
     * Clears rootView so the destroyed view tree is no longer held through this field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }


    /**
     * Reloads the week on every resume. A null scheduleContainer means view setup failed, and the
     * fragment then broadcasts the logout action with isLogout set instead of loading. Offline
     * mode loads immediately. Otherwise the progress indicator is shown and PollingRunnable is
     * posted; loadScheduleData later dismisses the indicator just before enqueuing its calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() == null) return;
            if (scheduleContainer != null) {
                AppLog.info("Response Time", "Schedule Page Start" + RwsNetUtil.formatDate(new Date()));
                if (AppGlobals.isOffline) {
                    loadScheduleData();
                } else {
                    app.showProgress(getActivity());
                    Runnable run = new PollingRunnable(this);
                    handler.post(run);
                }
            } else {
                if (isAdded() && getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setAction(getActivity().getString(R.string.ACTION_LOGOUT));
                    intent.putExtra(getActivity().getString(R.string.isLogout), true);
                    getActivity().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Returning false for ACTION_DOWN lets the view's own touch handling process the press. Later
     * events of the gesture are reported as consumed, and ACTION_UP calls performClick so click
     * listeners and accessibility services still see the tap.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return true;
    }


    /**
     * Header for status-I days in the simple view. The shift line always shows R_1000000000299.
     * The store line and its container appear only for valid time off (R_1000000000308) or a day
     * off (R_1000000000211), and request details and counts stay hidden. A date that fails to
     * parse only leaves the day label unset.
     */
    private View inflateOffDayHeader(int rowId, ESSAdvancedDaySummary dayEntry){
        // Inflating against scheduleContainer without attaching lets the root's layout attributes
        // resolve against that parent. Rows inflated with a null parent elsewhere in this class do
        // not get them.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, scheduleContainer, false);
        try {
            TextView sch_day = view
                    .findViewById(R.id.TV_sch_day);
            TextView shiftTime= view
                    .findViewById(R.id.TV_shift_time);
            Button legend = view
                    .findViewById(R.id.legend_color);
            TextView store = view
                    .findViewById(R.id.TV_store);

            TextView responseCount = view
                    .findViewById(R.id.tv_response_count);

            TextView requestProvision = view
                    .findViewById(R.id.TV_shift_request);
            LinearLayout llShiftRequest = view.findViewById(R.id.ll_shift_request);
            LinearLayout layoutShiftRequest = view.findViewById(R.id.ll_shift_request_details);
            if (legend != null) {
                setLegendColorForDay(legend, dayEntry);
            }
            responseCount.setVisibility(View.GONE);
            requestProvision.setVisibility(View.GONE);
            layoutShiftRequest.setVisibility(View.GONE);
            shiftTime.setText(getString(R.string.R_1000000000299));
            if (dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0) {
                store.setText(getString(R.string.R_1000000000308));
                store.setVisibility(View.VISIBLE);
                llShiftRequest.setVisibility(View.VISIBLE);

            } else if (dayEntry.isDayOff()) {
                store.setText(getString(R.string.R_1000000000211));
                store.setVisibility(View.VISIBLE);
                llShiftRequest.setVisibility(View.VISIBLE);
            } else {
                store.setVisibility(View.GONE);
                llShiftRequest.setVisibility(View.GONE);
            }

            Date startDate;
            try {
                // The integer start date is turned back into a Date by parsing its decimal text as
                // yyyyMMdd, then formatted with AppGlobals.weekdayMonthDayPattern in US locale.
                startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dayEntry.getStartDate() + "");
                String weekdayVal = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US).format(startDate);
                sch_day.setText(weekdayVal);

            } catch (ParseException e) {
                e.printStackTrace();
                AppLog.error(LOG_TAG, e);
            }

        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Builds the yyyyMMdd range and creates the three calls: day summaries for the range, shifts
     * and tasks for the person, and schedule context for the home unit and person. Only then are
     * the counters reset, so a failure while building the calls, such as missing ASSOCIATE_DATA,
     * starts no request. The counters are reset before any call is enqueued, so every callback
     * sees the fresh count.
     */
    final void loadScheduleData() {
        try {
            startDateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
            endDateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate);
            AssociateDetailsTypeToken typeToken = new AssociateDetailsTypeToken(this);
            ESSAssociateDetailsDAO assocDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(typeToken.getType(), "ASSOCIATE_DATA");
            ScheduleApi api = ApiUtils.createRxService(ScheduleApi.class,
                    RwsNetUtil.getRwsUrl(getContext()), getContext());
            ApiCall<List<ESSAdvancedDaySummary>> call = api.getAdvancedDaySummaries(startDateStr, endDateStr);
            ApiCall<List<ESSMeetingAndTasksBO>> call2 = api.getMeetingsAndTasks(assocDetails.getPersonId(), startDateStr, endDateStr);
            ApiCall<ESSScheduleContextData> call3 = api.getScheduleContext(assocDetails.getHomeUnitId(), assocDetails.getPersonId(), startDateStr, endDateStr);
            // The refresh spinner stops as soon as the requests are issued, not when they
            // complete.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            loadCount = 0;
            isLoading = true;
            // Dismisses the progress indicator that onResume shows before posting the polling
            // runnable, before any response has arrived.
            app.dismissProgressDialog();
            // Each callback receives this fragment. The three may finish in any order, which the
            // counting in onLoadResponse absorbs.
            call.enqueue(getContext(), new WeekMonthSummaryCallback(this));
            call2.enqueue(getContext(), new MeetingTasksCallback(this));
            call3.enqueue(getContext(), new WeekScheduleContextCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    // Called once per finished request; renders after the third response arrives
    final void onLoadResponse(boolean monthSummaryResp) {
        // The third call renders whichever request finishes last. A call with false clears
        // isLoading, and nothing on this path sets it again until the next load. The third call
        // then skips rendering and shows R_1000000000444 in the empty view. The same message
        // appears when monthSummaries is still null or this block throws. loadCount stays at 2
        // afterwards, so any further call before the next load repeats the render branch.
        if (!monthSummaryResp) {
            isLoading = false;
        }
        boolean renderSuccess = false;
        if (loadCount < 2) {
            loadCount++;
        } else {
            if (isLoading && monthSummaries != null) {
                try {
                    if ((getActivity() == null)) return;
                    // The default layout comes from the ESS_WK_SCHD_LAYOUT_CODE integer resource.
                    // An explicit S or D overrides it with 1 or 2, and any value other than 1
                    // leads to the detailed renderer. Each renderer then sets the logo's
                    // visibility again through hasScheduleOptions.
                    String schLayout = String.valueOf(getActivity().getResources().getInteger(R.integer.ESS_WK_SCHD_LAYOUT_CODE));
                    if ("S".equals(scheduleView)) {
                        schLayout = "1";
                    } else if ("D".equals(scheduleView)) {
                        schLayout = "2";
                    }

                    scheduleContainer.removeAllViews();

                    if ("1".equals(schLayout)) {
                        logoView.setVisibility(View.VISIBLE);
                        renderSimpleSchedule();
                    } else {
                        logoView.setVisibility(View.VISIBLE);
                        renderDetailedSchedule();
                    }
                    renderSuccess = true;

                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
            }
            if (!renderSuccess) {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    infoBar.setVisibility(View.GONE);
                    logoView.setVisibility(View.GONE);
                    scheduleScroll.setVisibility(View.GONE);
                    publishedDataLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(getString(R.string.R_1000000000444));

                }
            }

            AppLog.info("Response Time", "Schedule Page Data Displayed " + RwsNetUtil.formatDate(new Date()));
            AppLog.info(LOG_TAG, getString(R.string.R_1000000000981));
        }
    }


    /**
     * Opens ESSMainMyShiftRequest for one shift. The request context is chosen in this order: swap
     * requests (MySW), advertised requests (MyAD), responses to swaps (MySWO), responses to extra
     * work (MyEWO), else an empty type. A non-empty swap or advert list fixes the type even when
     * no entry matches the shift, leaving requestNo empty. The release map and transfer unit go
     * through static AppGlobals fields, written just before startActivity.
     */
    void openShiftRequest(ESSAdvancedDaySummary dayEntry, ESSMeetingAndTasksBO mtBO,boolean isPastDateShift) {
        try {
            if ((getActivity() != null) && !getActivity().isFinishing()) {
                boolean loggedInUserRequested = false;
                boolean isShiftAdv = false;
                boolean isWithdraw = false;
                boolean isReleasedTo = false;
                boolean isSharable = false;
                String requestType = "";
                String requestNo = "";

                // Only the first swap and the first advert entry are compared here. For example,
                // swap entries for sequence numbers 3 and 2 on a shift numbered 2 leave
                // loggedInUserRequested true and isShiftAdv false, while the loop below still
                // picks up the second entry's request number.
                if ((dayEntry.getSwapShiftRequest() != null && dayEntry.getSwapShiftRequest().size() > 0 && (mtBO.getShiftSeqNo() == dayEntry.getSwapShiftRequest().get(0).getShiftSequenceNo()))
                        || (dayEntry.getAdvertisedShiftRequests() != null && dayEntry.getAdvertisedShiftRequests().size() > 0 && (mtBO.getShiftSeqNo() == dayEntry.getAdvertisedShiftRequests().get(0).getShiftSequenceNo()))
                ) {
                    loggedInUserRequested = false;
                    isShiftAdv = true;
                } else {
                    loggedInUserRequested = true;
                    isShiftAdv = false;
                }
                if (dayEntry.getSwapShiftRequest() != null && dayEntry.getSwapShiftRequest().size() > 0) {

                    for (int i = 0; i < dayEntry.getSwapShiftRequest().size(); i++) {
                        if (mtBO.getShiftSeqNo() == dayEntry.getSwapShiftRequest().get(i).getShiftSequenceNo()) {
                            requestNo = dayEntry.getSwapShiftRequest().get(i).getRequestNo() + "";
                            break;
                        }
                    }
                    requestType = "MySW";
                } else if (dayEntry.getAdvertisedShiftRequests() != null && dayEntry.getAdvertisedShiftRequests().size() > 0) {
                    for (int i = 0; i < dayEntry.getAdvertisedShiftRequests().size(); i++) {
                        if (mtBO.getShiftSeqNo() == dayEntry.getAdvertisedShiftRequests().get(i).getShiftSequenceNo()) {
                            requestNo = dayEntry.getAdvertisedShiftRequests().get(i).getRequestNo() + "";
                            break;
                        }
                    }
                    requestType = "MyAD";
                } else if (dayEntry.getResponsesToSwapShiftRequests() != null && dayEntry.getResponsesToSwapShiftRequests().size() > 0) {
                    isShiftAdv = true;
                    requestType = "MySWO";
                    requestNo = dayEntry.getResponsesToSwapShiftRequests().get(0).getRequestNo() + "";
                } else if (dayEntry.getResponsesToExtraWorkRequests() != null && dayEntry.getResponsesToExtraWorkRequests().size() > 0) {
                    isShiftAdv = true;
                    requestType = "MyEWO";
                    requestNo = dayEntry.getResponsesToExtraWorkRequests().get(0).getRequestNo() + "";
                }

                // Released-to is set only when status is X and the day has a non-empty
                // release-to-store map.
                if ((dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) && (!CommonUtils.isBlank(dayEntry.getEmployeeStatus())) && dayEntry.getEmployeeStatus().equals("X")) {
                    isReleasedTo = true;
                }

                if (contextData != null && contextData.getNonHomeStoreDetailsMap() != null && contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null && contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0) {
                    isSharable = true;
                }

                Intent intent = new Intent(getActivity(), ESSMainMyShiftRequest.class);
                intent.putExtra("requestType", requestType);
                intent.putExtra("shiftUnitId", mtBO.getUnitId());
                intent.putExtra("genShiftID", "" + dayEntry.getGenShiftId());
                intent.putExtra("shiftSeqNo", "" + mtBO.getShiftSeqNo());
                intent.putExtra("loggedInUserRequested", loggedInUserRequested);
                intent.putExtra("isShiftAdv", isShiftAdv);
                intent.putExtra("requestNo", requestNo);
                intent.putExtra("withdraw", isWithdraw);
                intent.putExtra("startTime", mtBO.getStartTime());
                intent.putExtra("duration", mtBO.getDuration());
                intent.putExtra("personId", mtBO.getAssignedTo());
                intent.putExtra("date", "" + dayEntry.getStartDate());
                intent.putExtra("weekStartDate", weekStartDate);
                intent.putExtra("isPastDateShift", isPastDateShift);
                // The shift itself and the first entry of the winning request kind go in as
                // Serializable extras. That first entry is sent even when requestNo came from a
                // later entry.
                intent.putExtra("meetingTask", mtBO);
                if (contextData != null && !CollectionUtil.isEmptyMap(contextData.getMeetingsDetailsMap())) {
                    intent.putExtra("meetingsDetailsMap", (Serializable) contextData.getMeetingsDetailsMap());
                }
                if (dayEntry.getSwapShiftRequest() != null && dayEntry.getSwapShiftRequest().size() > 0) {
                    intent.putExtra("swapShiftRequests", (Serializable) dayEntry.getSwapShiftRequest().get(0));
                } else if (dayEntry.getAdvertisedShiftRequests() != null && dayEntry.getAdvertisedShiftRequests().size() > 0) {
                    intent.putExtra("advertisedShiftRequests", (Serializable) dayEntry.getAdvertisedShiftRequests().get(0));
                } else if (dayEntry.getResponsesToSwapShiftRequests() != null && dayEntry.getResponsesToSwapShiftRequests().size() > 0) {
                    intent.putExtra("swapShiftRequestsResponse", (Serializable) dayEntry.getResponsesToSwapShiftRequests().get(0));
                } else if (dayEntry.getResponsesToExtraWorkRequests() != null && dayEntry.getResponsesToExtraWorkRequests().size() > 0) {
                    intent.putExtra("extraWorkRequests", (Serializable) dayEntry.getResponsesToExtraWorkRequests().get(0));
                }
                intent.putExtra("isReleasedTo", isReleasedTo);
                intent.putExtra("isSharable", isSharable);
                // Time off is passed as R_1000000000302 plus the formatted range, using the same
                // valid-interval test as the rows.
                if (dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0) {
                    intent.putExtra("timeOff", getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(dayEntry.getTimeOff().getStartTime(), dayEntry.getTimeOff().getEndTime(), getActivity()));
                }
                if (dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                    AppGlobals.releaseCacheMap = dayEntry.getReleaseToStore();
                }
                
                if (dayEntry.getShiftNotesList() != null && dayEntry.getShiftNotesList().size() > 0) {
                    intent.putExtra("shiftNotes", dayEntry.getShiftNotesList());
                }
                AppGlobals.lastMessage = dayEntry.getTransferUnit();
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Header for status-I days in the detailed view. The legend is coloured by
     * setLegendColorForDay, the shift line shows R_1000000000299, and the day label is the weekday
     * date. Apart from hiding the response count, the store line and request views stay as the
     * layout defines them.
     */
    private View inflateDayHeader(int rowId, ESSAdvancedDaySummary dayEntry) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, scheduleContainer, false);
        try {
            TextView sch_day = view
                    .findViewById(R.id.TV_sch_day);
            TextView shiftTime= view
                    .findViewById(R.id.TV_shift_time);
            Button legend = view
                    .findViewById(R.id.legend_color);
            TextView store = view
                    .findViewById(R.id.TV_store);

            TextView responseCount = view
                    .findViewById(R.id.tv_response_count);

            TextView requestProvision = view
                    .findViewById(R.id.TV_shift_request);
            LinearLayout llShiftRequest = view.findViewById(R.id.ll_shift_request);
            if (legend != null) {
                setLegendColorForDay(legend, dayEntry);
            }
            shiftTime.setText(getString(R.string.R_1000000000299));
            
            Date startDate;
            try {
                startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dayEntry.getStartDate() + "");
                String weekdayVal = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.US).format(startDate);
                sch_day.setText(weekdayVal);

            } catch (ParseException e) {
                e.printStackTrace();
                AppLog.error(LOG_TAG, e);
            }
            responseCount.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Replaces any fragment tagged "dialog" with a LegendPopupFragment. Its isDetailed argument
     * selects which legend it shows.
     */
    private void showLegendDialog(boolean showDetailedLegend) {
        try {
            if ((getActivity() == null) || getActivity().isFinishing()) return;
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDetailed", showDetailedLegend);

            LegendPopupFragment legendFragment = new LegendPopupFragment();
            legendFragment.setArguments(bundle);
            legendFragment.show(ft, "dialog");
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }


    /**
     * Uses the day-off colour when the day is off or has any time-off object, even one whose times
     * fail the valid-interval test, and transparent otherwise. Several callers apply the stricter
     * interval test before choosing this method.
     */
    private void setLegendColorForDay(Button legend, ESSAdvancedDaySummary dayEntry) {
        try {
            if ((dayEntry.isDayOff()) || (dayEntry.getTimeOff() != null)) {
                legend.setBackgroundColor(getResources().getColor(R.color.ess_avail_day_off));
            } else {
                legend.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }


    /**
     * Does nothing while additional work is hidden by configuration. With existing extra-work
     * requests it opens ESSMainMyShiftRequest for the first one, with its number and requestor
     * notes and loggedInUserRequested false. Without any, it opens ESSAddExtraWorkRequest with
     * empty number and notes. Here time off is included whenever its duration is positive, a
     * different test from the start/end check used by the rows.
     */
    void openExtraWorkRequest(ESSAdvancedDaySummary dayEntry,boolean isPastDateShift) {
        try {
            if ((getActivity() != null) && !getActivity().isFinishing() && !hideAdditionalWork) {
                boolean loggedInUserRequested = true;
                String requestNo = "";
                String notes = "";
                boolean isShiftAdv = false;
                boolean isWithdraw = false;

                if (dayEntry.getExtraWorkRequests() != null && dayEntry.getExtraWorkRequests().size() > 0) {
                    loggedInUserRequested = false;
                    isShiftAdv = true;
                    if (dayEntry.getExtraWorkRequests() != null) {
                        requestNo = dayEntry.getExtraWorkRequests().get(0) .getRequestNo() + "";
                        notes = dayEntry.getExtraWorkRequests().get(0).getRequestorNotes();
                    }
                }

                if (dayEntry.getExtraWorkRequests() != null && dayEntry.getExtraWorkRequests().size() > 0) {
                    Intent intent = new Intent(getActivity(), ESSMainMyShiftRequest.class);
                    intent.putExtra("requestType", "MyEW");
                    intent.putExtra("genShiftID", "" + dayEntry.getGenShiftId());
                    intent.putExtra("loggedInUserRequested", loggedInUserRequested);
                    intent.putExtra("isShiftAdv", isShiftAdv);
                    intent.putExtra("notes", notes);
                    intent.putExtra("requestNo", requestNo);
                    intent.putExtra("withdraw", isWithdraw);
                    intent.putExtra("weekStartDate", weekStartDate);
                    intent.putExtra("date", "" + dayEntry.getStartDate());
                    if (contextData != null && !CollectionUtil.isEmptyMap(contextData.getMeetingsDetailsMap())) {
                        intent.putExtra("meetingsDetailsMap", (Serializable) contextData.getMeetingsDetailsMap());
                    }
                    intent.putExtra("isPastDateShift", isPastDateShift);
                    if (dayEntry.getExtraWorkRequests() != null) {
                        intent.putExtra("extraWorkRequests", (Serializable) dayEntry.getExtraWorkRequests().get(0));
                    }
                    if (dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getDuration() > 0) {
                        intent.putExtra("timeOff", getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(dayEntry.getTimeOff().getStartTime(), dayEntry.getTimeOff().getEndTime(), getActivity()));
                    }
                    if (dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                        AppGlobals.releaseCacheMap = dayEntry.getReleaseToStore();
                    }
                    AppGlobals.lastMessage = dayEntry.getTransferUnit();
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    Intent intent = new Intent(getActivity(), ESSAddExtraWorkRequest.class);
                    intent.putExtra("requestType", "MyEW");
                    intent.putExtra("genShiftID", "" + dayEntry.getGenShiftId());
                    intent.putExtra("loggedInUserRequested", loggedInUserRequested);
                    intent.putExtra("isShiftAdv", isShiftAdv);
                    intent.putExtra("notes", notes);
                    intent.putExtra("requestNo", requestNo);
                    intent.putExtra("withdraw", isWithdraw);
                    intent.putExtra("date", "" + dayEntry.getStartDate());
                    if (contextData != null && !CollectionUtil.isEmptyMap(contextData.getMeetingsDetailsMap())) {
                        intent.putExtra("meetingsDetailsMap", (Serializable) contextData.getMeetingsDetailsMap());
                    }
                    if (dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getDuration() > 0) {
                        intent.putExtra("timeOff", getString(R.string.R_1000000000302) + " " + DateTimeUtils.formatTimeRange(dayEntry.getTimeOff().getStartTime(), dayEntry.getTimeOff().getEndTime(), getActivity()));
                    }
                    if (dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                        AppGlobals.releaseCacheMap = dayEntry.getReleaseToStore();
                    }
                    AppGlobals.lastMessage = dayEntry.getTransferUnit();
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Row naming a non-home unit. It shows just the unit name when ESSDataLookups reports that the
     * id is already part of the name, otherwise "id - name". The map link appears only when Google
     * Play services are available and Google Maps is installed; its listener receives this
     * fragment rather than the unit.
     */
    private View inflateLocationItem(int rowId, ESSNonHomeUnitDetailsData nhData) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView locName = view.findViewById(R.id.TV_location);
            TextView mapIt = view.findViewById(R.id.TV_map_it);
            if ((nhData != null) && (!CommonUtils.isBlank(nhData.getUnitId()))) {
                if (ESSDataLookups.isUnitIdPartOfUnitName()) {
                    locName.setText(nhData.getUnitName());
                } else {
                    locName.setText(nhData.getUnitId() + " - " + nhData.getUnitName());
                }
            }
            if (CommonUtils.isGooglePlayServicesAvailable(getActivity())) {
                if (CommonUtils.isGoogleMapsInstalled(getActivity())) {
                    mapIt.setVisibility(View.VISIBLE);
                    mapIt.setOnClickListener(new OpenMapClickListener(this));
                } else {
                    mapIt.setVisibility(View.GONE);
                }
            } else {
                mapIt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Builds a note row with the note text, or leaves the layout's text when the note is null or
     * blank.
     */
    private View inflateNoteItem(int rowId, ESSShiftNotes mtNote) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView note = view.findViewById(R.id.TV_note);
            if ((mtNote != null) && (!CommonUtils.isBlank(mtNote.getNoteText()))) {
                // The first pattern matches real newline characters and the second matches the
                // two-character sequence backslash then n. Both become the platform line
                // separator, so a note stored as "Open", backslash, "n", "Close" displays on two
                // lines.
                note.setText(mtNote.getNoteText().replaceAll("\\n", System.getProperty("line.separator"))
                        .replaceAll("\\\\n", System.getProperty("line.separator")));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * End-of-shift row drawn after the tasks. The time is start plus duration, wrapped once past
     * 1440, and labelled R_1000000000629. For example, start 1320 with duration 180 gives 1500,
     * wraps to 60 and shows 01:00 with R_1000000000115. An end of exactly 1440 is not wrapped, so
     * it shows 12 with R_1000000000115, or 24:00 in 24-hour mode.
     */
    private View inflateTaskHeader(int rowId, ESSAdvancedDaySummary dayEntry, ESSMeetingAndTasksBO mtBO) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView hrs = view.findViewById(R.id.TV_hrs);
            TextView mins = view.findViewById(R.id.TV_mins);
            TextView ampm = view.findViewById(R.id.TV_ampm);
            TextView activity = view.findViewById(R.id.TV_activity);
            TextView department = view.findViewById(R.id.TV_dept);
            ImageView mealImage=view.findViewById(R.id.IV_meal_break);
            Button color = view.findViewById(R.id.legend_color);
            setTaskButtonColor(color, dayEntry, mtBO.getwTasks().get(0));
            int endTime = mtBO.getStartTime() + mtBO.getDuration();
            if (endTime > 1440) {
                endTime = endTime - 1440;
            }
            int hours = endTime / 60;
            int minutes = endTime % 60;
            if (use24Hour) {
                if (hours >= 0 && hours < 10) {
                    hrs.setText("0" + hours);
                } else {
                    hrs.setText(hours + "");
                }
                if (minutes < 10) {
                    mins.setText("0" + minutes);
                } else {
                    mins.setText(minutes + "");
                }
                ampm.setVisibility(View.INVISIBLE);
            } else {
                // In 12-hour mode: hours from 24 subtract 24, hours 13 to 23 subtract 12 and use
                // R_1000000000116, and 12 stays 12 with R_1000000000116. Hours 0 and 24 print as
                // 12 with R_1000000000115, and single digits get a leading zero.
                if (hours >= 24) {
                    hours = hours - 24;
                    if (hours == 0) {
                        hrs.setText("12");
                    } else if (hours < 10) {
                        hrs.setText("0" + hours);
                    } else {
                        hrs.setText(hours + "");
                    }
                    ampm.setText(getString(R.string.R_1000000000115));
                } else if (hours > 12) {
                    hours = hours - 12;
                    if (hours < 10) {
                        hrs.setText("0" + hours);
                    } else {
                        hrs.setText(hours + "");
                    }
                    ampm.setText(getString(R.string.R_1000000000116));
                } else if (hours == 12) {
                    hrs.setText(hours + "");
                    ampm.setText(getString(R.string.R_1000000000116));
                } else {
                    if (hours == 0) {
                        hrs.setText("12");
                    } else if (hours < 10) {
                        hrs.setText("0" + hours);
                    } else {
                        hrs.setText(hours + "");
                    }
                    ampm.setText(getString(R.string.R_1000000000115));
                }
                if (minutes < 10) {
                    mins.setText("0" + minutes);
                } else {
                    mins.setText(minutes + "");
                }
            }
            activity.setText(getString(R.string.R_1000000000629));
            department.setVisibility(View.GONE);
            mealImage.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Row for one task. With SHOWMEALDURATION on, M, L, B and R rows show the duration instead of
     * the start: 65 minutes gives "1h", "05", "m"; 5 gives "05", "5", "m"; 30 gives "0h", "30",
     * "m". Other rows show the start time under the same 12/24-hour rules as inflateTaskHeader.
     * For example, a start of 810 shows as 01:30 with R_1000000000116, or 13:30 in 24-hour mode.
     */
    private View inflateTaskItem(int rowId, ESSAdvancedDaySummary dayEntry, ESSMeetingTask mtTask, Boolean
            isPastDateShift, ESSMeetingAndTasksBO mtBO) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView hrs = view.findViewById(R.id.TV_hrs);
            TextView mins = view.findViewById(R.id.TV_mins);
            TextView ampm = view.findViewById(R.id.TV_ampm);
            TextView activity = view.findViewById(R.id.TV_activity);
            TextView department = view.findViewById(R.id.TV_dept);
            ImageView mealImage=view.findViewById(R.id.IV_meal_break);
            Button color = view.findViewById(R.id.legend_color);
            setTaskButtonColor(color, dayEntry, mtTask);
            int hours = mtTask.getStartTime() / 60;
            int minutes = mtTask.getStartTime() % 60;
            boolean showDuration = ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION");
            if (showDuration && (mtTask.getActivityType().equalsIgnoreCase("M") ||
                    mtTask.getActivityType().equalsIgnoreCase("L")||mtTask.getActivityType().equalsIgnoreCase("B")||
                    mtTask.getActivityType().equalsIgnoreCase("R"))) {
                int hrDuration = mtTask.getDuration() / 60;
                int minDuration = mtTask.getDuration() % 60;
                if (hrDuration != 0) {
                    hrs.setText(hrDuration + "h");
                    mins.setVisibility(View.VISIBLE);
                    ampm.setVisibility(View.VISIBLE);
                    mins.setText(minDuration < 10 ? "0" + minDuration : minDuration + "");
                    ampm.setText("m");
                } else {
                    if (minDuration < 10) {
                        hrs.setText("0" + minDuration);
                    } else {
                        hrs.setText(hrDuration + "h");
                    }
                    mins.setText(minDuration + "");
                    ampm.setVisibility(View.VISIBLE);
                    ampm.setText("m");
                }
            } else if (use24Hour) {
                if (hours >= 0 && hours < 10) {
                    hrs.setText("0" + hours);
                } else {
                    hrs.setText(hours + "");
                }
                if (minutes < 10) {
                    mins.setText("0" + minutes);
                } else {
                    mins.setText(minutes + "");
                }
                ampm.setVisibility(View.INVISIBLE);
            } else {
                if (hours >= 24) {
                    hours = hours - 24;
                    if (hours == 0) {
                        hrs.setText("12");
                    } else if (hours < 10) {
                        hrs.setText("0" + hours);
                    } else {
                        hrs.setText(hours + "");
                    }
                    ampm.setText(getString(R.string.R_1000000000115));
                } else if (hours > 12) {
                    hours = hours - 12;
                    if (hours < 10) {
                        hrs.setText("0" + hours);
                    } else {
                        hrs.setText(hours + "");
                    }
                    ampm.setText(getString(R.string.R_1000000000116));
                } else if (hours == 12) {
                    hrs.setText(hours + "");
                    ampm.setText(getString(R.string.R_1000000000116));
                } else {
                    if (hours == 0) {
                        hrs.setText("12");
                    } else if (hours < 10) {
                        hrs.setText("0" + hours);
                    } else {
                        hrs.setText(hours + "");
                    }
                    ampm.setText(getString(R.string.R_1000000000115));
                }
                if (minutes < 10) {
                    mins.setText("0" + minutes);
                } else {
                    mins.setText(minutes + "");
                }
            }
            // The description comes from getTaskDescription using contextData's meeting details,
            // so contextData must be loaded or the outer catch leaves the row unlabelled. The U,
            // M, L, B and R rows below then replace this label from the code set.
            activity.setText(Html.fromHtml(ESSDataLookups.getTaskDescription(mtTask.getActivityType(), mtTask.getTaskId(), contextData.getMeetingsDetailsMap())));
            department.setVisibility(View.GONE);
            // M, L and B rows also show the ess_ess_meal_break_grey drawable, R shows
            // ess_break_grey, and all other types hide the image. Each lookup is guarded
            // separately, so a failed code set lookup is logged and keeps the earlier label.
            if (mtTask.getActivityType().equalsIgnoreCase("U")) {
                try {
                    activity.setText(Html.fromHtml(codeSetDescMap.get("RWS_TASK_GROUP_SEC").get(mtTask.getActivityType())));
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
            } else if (mtTask.getActivityType().equalsIgnoreCase("M")
                    || mtTask.getActivityType().equalsIgnoreCase("L")
                    || mtTask.getActivityType().equalsIgnoreCase("B")) {
                try {
                    activity.setText(Html.fromHtml(codeSetDescMap.get("RWS_TASK_GROUP_SEC").get(mtTask.getActivityType())));

                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
                try {
                    mealImage.setVisibility(View.VISIBLE);
                    mealImage.setBackground(getResources().getDrawable(R.drawable.ess_ess_meal_break_grey));
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
            } else if (mtTask.getActivityType().equalsIgnoreCase("R")) {
                try {
                    activity.setText(Html.fromHtml(codeSetDescMap.get("RWS_TASK_GROUP_SEC").get(mtTask.getActivityType())));

                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
                try {
                    mealImage.setVisibility(View.VISIBLE);
                    mealImage.setBackground(getResources().getDrawable(R.drawable.ess_break_grey));
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }
            } else {
                mealImage.setVisibility(View.GONE);
            }
        } catch (
                Exception e) {
            AppLog.warn(LOG_TAG, e);
        }

        return view;

    }
    /**
     * Single-line row showing the given text, with the table header hidden. When the last argument
     * is true the legend is coloured by setLegendColorForDay; when false it uses
     * setExtraWorkButtonColor.
     */
    private View inflateNotificationItem(int rowId, ESSAdvancedDaySummary dayEntry, String text,
                                         Boolean isPastDateShift, Boolean isAssociateDayOff) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView dayOff = view.findViewById(R.id.TV_activity);
            Button color = view.findViewById(R.id.legend_color);
            TableRow tableRow = view.findViewById(R.id.tableRowHeader);
            dayOff.setText(text);
            tableRow.setVisibility(View.GONE);
            if (isAssociateDayOff) {
                setLegendColorForDay(color, dayEntry);
            } else {
                setExtraWorkButtonColor(color,dayEntry);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Placeholder row with the R_1000000000299 text, a hidden header and a transparent legend. It
     * is used under the status-I header in the detailed view.
     */
    private View inflateEmptyRow(int rowId) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView dayOff = view.findViewById(R.id.TV_activity);
            Button color = view.findViewById(R.id.legend_color);
            TableRow tableRow = view.findViewById(R.id.tableRowHeader);
            dayOff.setText(getString(R.string.R_1000000000299));
            tableRow.setVisibility(View.GONE);
            color.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Header for a day without a schedule. The shift and store lines follow this order: day off,
     * valid time off, a release-to-store map, a released day with a unit id, a transfer unit, else
     * R_1000000000298. For day off and time off, the release and transfer details go on the store
     * line; in the later cases they replace the shift text instead.
     */
    private View inflateSummaryRow(int rowId, ESSAdvancedDaySummary dayEntry) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, scheduleContainer, false);
        try {
            TextView schDay = view
                    .findViewById(R.id.TV_sch_day);
            TextView shiftTime= view
                    .findViewById(R.id.TV_shift_time);
            Button legend = view
                    .findViewById(R.id.legend_color);
            TextView store = view
                    .findViewById(R.id.TV_store);

            TextView responseCount = view
                    .findViewById(R.id.tv_response_count);

            TextView requestProvision = view
                    .findViewById(R.id.TV_shift_request);
            LinearLayout llShiftRequest = view.findViewById(R.id.ll_shift_request);

            store.setEllipsize(TextUtils.TruncateAt.END);
            shiftTime.setEllipsize(TextUtils.TruncateAt.END);
            if (dayEntry.isDayOff()) {
                shiftTime.setText(getString(R.string.R_1000000000211));
                if (dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                    if (dayEntry.getReleaseToStore().size() == 1) {
                        // With exactly one entry, keySet().toArray()[0] selects that single key.
                        // The key itself is shown when the entry has no unit name, and a map with
                        // more entries shows R_1000000000303 instead.
                        ESSReleaseToStore releaseToStores = dayEntry.getReleaseToStore().get(dayEntry.getReleaseToStore().keySet().toArray()[0]);
                        if (!CommonUtils.isBlank(releaseToStores.getUnitName())) {
                            store.setText(getString(R.string.R_1000000000305) + " " + releaseToStores.getUnitName());
                        } else {
                            store.setText(getString(R.string.R_1000000000305) + " " + dayEntry.getReleaseToStore().keySet().toArray()[0]);
                        }
                        store.setVisibility(View.VISIBLE);
                    } else {
                        store.setText(getString(R.string.R_1000000000303));
                        store.setVisibility(View.VISIBLE);
                    }
                } else if (dayEntry.isReleased() && !CommonUtils.isBlank(dayEntry.getUnitId())) {
                    store.setText(dayEntry.getUnitId());
                    store.setVisibility(View.VISIBLE);
                }
                else if(!CommonUtils.isBlank(dayEntry.getTransferUnit())){
                    store.setText(getString(R.string.R_1000000000896) + " " + dayEntry.getTransferUnit());
                    store.setVisibility(View.VISIBLE);
                } else {
                    store.setVisibility(View.GONE);
                }
            } else if(dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0){
                shiftTime.setText(getString(R.string.R_1000000000308));
                if (dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                    if (dayEntry.getReleaseToStore().size() == 1) {
                        ESSReleaseToStore releaseToStores = dayEntry.getReleaseToStore().get(dayEntry.getReleaseToStore().keySet().toArray()[0]);
                        if (!CommonUtils.isBlank(releaseToStores.getUnitName())) {
                            store.setText(getString(R.string.R_1000000000305) + " " + releaseToStores.getUnitName());
                        } else {
                            store.setText(getString(R.string.R_1000000000305) + " " + dayEntry.getReleaseToStore().keySet().toArray()[0]);
                        }
                        store.setVisibility(View.VISIBLE);
                    } else {
                        store.setText(getString(R.string.R_1000000000303));
                        store.setVisibility(View.VISIBLE);
                    }
                } else if (dayEntry.isReleased() && !CommonUtils.isBlank(dayEntry.getUnitId())) {
                    store.setText(dayEntry.getUnitId());
                    store.setVisibility(View.VISIBLE);
                }
                else if(!CommonUtils.isBlank(dayEntry.getTransferUnit())){
                    store.setText(getString(R.string.R_1000000000896) + " " + dayEntry.getTransferUnit());
                    store.setVisibility(View.VISIBLE);
                }else {
                    store.setVisibility(View.GONE);
                }
            } else if (dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                if (dayEntry.getReleaseToStore().size() == 1) {
                    ESSReleaseToStore releaseToStores = dayEntry.getReleaseToStore().get(dayEntry.getReleaseToStore().keySet().toArray()[0]);
                    if (!CommonUtils.isBlank(releaseToStores.getUnitName())) {
                        shiftTime.setText(getString(R.string.R_1000000000305) + " " + releaseToStores.getUnitName());
                    } else {
                        shiftTime.setText(getString(R.string.R_1000000000305) + " " + dayEntry.getReleaseToStore().keySet().toArray()[0]);
                    }
                    store.setVisibility(View.GONE);
                } else {
                    shiftTime.setText(getString(R.string.R_1000000000303));
                    store.setVisibility(View.GONE);
                }
            } else if (!dayEntry.isSchedule() && dayEntry.isReleased() && !CommonUtils.isBlank(dayEntry.getUnitId())) {
                shiftTime.setText(getString(R.string.R_1000000000305) + " " + dayEntry.getUnitId());
                store.setVisibility(View.GONE);
            }
            else if(!CommonUtils.isBlank(dayEntry.getTransferUnit())) {
                shiftTime.setText(getString(R.string.R_1000000000896)+" "+dayEntry.getTransferUnit());
                store.setVisibility(View.GONE);
            } else {
                shiftTime.setText(getString(R.string.R_1000000000298));
                store.setVisibility(View.GONE);
            }
            // Days that are off or have valid time off use the day-off colour. All others use the
            // extra-work colour, and that legend is made invisible when the day has no extra-work
            // request.
            if (legend != null) {
                if (dayEntry.isDayOff() || (dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0)) {
                    setLegendColorForDay(legend, dayEntry);
                } else {
                    setExtraWorkButtonColor(legend,dayEntry);
                }
            }
            setExtraWorkIndicator(requestProvision,dayEntry);
            if (!CommonUtils.isListEmpty(dayEntry.getExtraWorkRequests())){
                if(dayEntry.getExtraWorkRequests().get(0).getNumResponses() != 0) {
                    responseCount.setText("" + dayEntry.getExtraWorkRequests().get(0).getNumResponses());
                    responseCount.setVisibility(View.VISIBLE);
                } else {
                    responseCount.setVisibility(View.GONE);
                }
            } else {
                responseCount.setVisibility(View.GONE);
            }
            // The request container is hidden only when the indicator, the store line and the
            // response count are all not VISIBLE; a view that is INVISIBLE counts as not visible.
            if(requestProvision.getVisibility()!= View.VISIBLE && store.getVisibility() != View.VISIBLE && responseCount.getVisibility()!= View.VISIBLE) {
                llShiftRequest.setVisibility(View.GONE);
            } else {
                llShiftRequest.setVisibility(View.VISIBLE);
            }

            Date startDate;
            try {
                startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dayEntry.getStartDate() + "");
                String weekdayVal = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(startDate);
                schDay.setText(weekdayVal);

            } catch (ParseException e) {
                e.printStackTrace();
                AppLog.error(LOG_TAG, e);
            }
            // The response count is hidden only after it has fed the container decision above. A
            // non-zero count therefore keeps the container shown without appearing itself.
            responseCount.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }
    /**
     * Header for one shift, showing the weekday date, time range, store line, request indicator
     * and legend. Store line order: a released shift at a non-home unit, a transfer unit, a
     * non-home unit id (or time off at the home unit), a released day at a non-home unit (or time
     * off), time off, else hidden. The home unit id from ASSOCIATE_DATA must be present because
     * equals is called on it.
     */
    private View inflateMeetingRow(int rowId, ESSMeetingAndTasksBO mtBO, ESSAdvancedDaySummary dayEntry) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, scheduleContainer, false);
        try {
            AssociateDetailsFragmentToken typeToken = new AssociateDetailsFragmentToken(this);
            ESSAssociateDetailsDAO assocDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(typeToken.getType(), "ASSOCIATE_DATA");
            TextView schDay = view
                    .findViewById(R.id.TV_sch_day);
            TextView shiftTime= view
                    .findViewById(R.id.TV_shift_time);
            Button legend = view
                    .findViewById(R.id.legend_color);
            TextView store = view
                    .findViewById(R.id.TV_store);

            TextView responseCount = view
                    .findViewById(R.id.tv_response_count);

            TextView requestProvision = view
                    .findViewById(R.id.TV_shift_request);
            LinearLayout llShiftRequest = view.findViewById(R.id.ll_shift_request);

            store.setEllipsize(TextUtils.TruncateAt.END);
            String homeUnitId = assocDetails.getHomeUnitId();
            if ((dayEntry.isReleased() && !CommonUtils.isBlank(mtBO.getUnitId()) && !homeUnitId.equals(mtBO.getUnitId()))) {
                store.setVisibility(View.VISIBLE);
                // When a release map exists it must contain the shift's unit. Otherwise the lookup
                // returns null, the unit-name call throws, and the rest of the row stays as
                // inflated.
                if(dayEntry.getReleaseToStore() != null && dayEntry.getReleaseToStore().size() > 0) {
                    ESSReleaseToStore releaseToStores = dayEntry.getReleaseToStore().get(mtBO.getUnitId());
                    if (!CommonUtils.isBlank(releaseToStores.getUnitName())) {
                        store.setText(getString(R.string.R_1000000000305) + " " + releaseToStores.getUnitName());
                    } else {
                        store.setText(getString(R.string.R_1000000000305) + " " + mtBO.getUnitId());
                    }
                } else {
                    store.setText(getString(R.string.R_1000000000305) + " " + mtBO.getUnitId());
                }
            } else if(!CommonUtils.isBlank(dayEntry.getTransferUnit())){
                store.setText(getString(R.string.R_1000000000896) + " " + dayEntry.getTransferUnit());
                store.setVisibility(View.VISIBLE);
            } else if (!CommonUtils.isBlank(mtBO.getUnitId())) {
                if (!homeUnitId.equals(mtBO.getUnitId())) {
                    store.setVisibility(View.VISIBLE);
                    if(contextData.getNonHomeStoreDetailsMap() != null && contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap() != null &&
                            contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().size() > 0) {
                        ESSNonHomeUnitDetailsData nhData = contextData.getNonHomeStoreDetailsMap().getNonHomeUnitDetailsDataMap().get(mtBO.getUnitId());
                        if (nhData != null && !CommonUtils.isBlank(nhData.getUnitName())) {
                            store.setText(nhData.getUnitName());
                        } else {
                            store.setText(mtBO.getUnitId());
                        }
                    } else {
                        store.setText(mtBO.getUnitId());
                    }
                } else if(dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0) {
                    store.setVisibility(View.VISIBLE);
                    store.setText(getString(R.string.R_1000000000308));
                }
                else {
                    store.setVisibility(View.GONE);
                }
            } else if (dayEntry.isReleased() && !CommonUtils.isBlank(dayEntry.getUnitId())) {
                if (!homeUnitId.equals(dayEntry.getUnitId())) {
                    store.setVisibility(View.VISIBLE);
                    store.setText(dayEntry.getUnitId());
                } else if(dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0) {
                    store.setVisibility(View.VISIBLE);
                    store.setText(getString(R.string.R_1000000000308));
                }
                else {
                    store.setVisibility(View.GONE);
                }
            } else if(dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0) {
                store.setVisibility(View.VISIBLE);
                store.setText(getString(R.string.R_1000000000308));
            }
            else {
                store.setVisibility(View.GONE);
            }
            // Advertised requests take precedence over swaps for the response count, and a count
            // of 0 hides it.
            if(!CommonUtils.isListEmpty(dayEntry.getAdvertisedShiftRequests())) {
                if(dayEntry.getAdvertisedShiftRequests().get(0).getNumResponses() != 0) {
                    responseCount.setText("" + dayEntry.getAdvertisedShiftRequests().get(0).getNumResponses());
                    responseCount.setVisibility(View.VISIBLE);
                } else {
                    responseCount.setVisibility(View.GONE);
                }
            }  else if(!CommonUtils.isListEmpty(dayEntry.getSwapShiftRequest())) {
                if(dayEntry.getSwapShiftRequest().get(0).getNumResponses()!= 0) {
                    responseCount.setText("" + dayEntry.getSwapShiftRequest().get(0).getNumResponses());
                    responseCount.setVisibility(View.VISIBLE);
                } else {
                    responseCount.setVisibility(View.GONE);
                }
            } else {
                responseCount.setVisibility(View.GONE);
            }

            setRequestIndicator(requestProvision,dayEntry,mtBO);
            if (legend != null) {
                if (dayEntry.isDayOff() || (dayEntry.getTimeOff() != null && dayEntry.getTimeOff().getEndTime() > 0 && dayEntry.getTimeOff().getStartTime() >= 0)) {
                    setLegendColorForDay(legend, dayEntry);
                    legend.setVisibility(View.VISIBLE);
                } else if (!CollectionUtil.isEmpty(mtBO.getwTasks())) {
                    setTaskButtonColor(legend, dayEntry, mtBO.getwTasks().get(0));
                }
            }
            if(requestProvision.getVisibility()!= View.VISIBLE && store.getVisibility() != View.VISIBLE && responseCount.getVisibility()!= View.VISIBLE) {
                llShiftRequest.setVisibility(View.GONE);
            } else {
                llShiftRequest.setVisibility(View.VISIBLE);
            }
            Date startDate;
            try {
                // Both branches parse and format the same way. On API 24 and above the label uses
                // Locale.getDefault, and below that it uses the system configuration's locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dayEntry.getStartDate() + "");
                    String weekdayVal = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault()).format(startDate);
                    schDay.setText(weekdayVal);
                } else {
                    startDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dayEntry.getStartDate() + "");
                    String weekdayVal = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Resources.getSystem().getConfiguration().locale).format(startDate);
                    schDay.setText(weekdayVal);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                AppLog.error(LOG_TAG, e);
            }
            // The end wraps once past 1440. For example, start 1380 with duration 120 gives 1500
            // and is passed as an end of 60, while an end of exactly 1440 is passed unchanged.
            int endTime = mtBO.getStartTime() + mtBO.getDuration();
            if (endTime > 1440) {
                endTime = endTime - 1440;
            }
            // Shifts starting before the configured day start are flagged as belonging to the next day
            int todayTime = mtBO.getStartTime() % 1440;
            // The start is taken modulo 1440 before comparing, so a start of 1500 is tested as 60.
            // With a DAY_START_TIME of 300, that shift shows dayFlipIV.
            if (todayTime < ESSGlobalData.getInstance().getInt("DAY_START_TIME")) {
                view.findViewById(R.id.dayFlipIV).setVisibility(View.VISIBLE);
            }

            shiftTime.setText(DateTimeUtils.formatTimeRange(mtBO.getStartTime(), endTime, getActivity()));
            responseCount.setVisibility(View.GONE);

        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }


    /**
     * A non-blank category name always wins as the label, with no time shown. Otherwise B and A
     * get fixed labels without a time. M shows the pre-assigned name and E a fixed label, both
     * with a start-to-end range wrapped once past 1440. Other categories keep the layout's texts,
     * and the legend is made INVISIBLE so its space is kept.
     */
    private View inflateEventItem(int rowId, ESSDisplayEventsData event) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView eventDesc = view.findViewById(R.id.TV_event_desc);
            TextView eventDuration = view.findViewById(R.id.TV_event_duration);
            Button color = view.findViewById(R.id.legend_color);
            if (!CommonUtils.isBlank(event.getCategoryName())) {
                eventDesc.setText(event.getCategoryName());
                eventDuration.setVisibility(View.GONE);
            } else if (event.getCategory().equals("B")) {
                eventDesc.setText(getString(R.string.R_1000000000763));
                eventDuration.setVisibility(View.GONE);
            } else if (event.getCategory().equals("A")) {
                eventDesc.setText(getString(R.string.R_1000000000765));
                eventDuration.setVisibility(View.GONE);
            } else if (event.getCategory().equals("M")) {
                eventDesc.setText(event.getPreAsgnName());
                eventDuration.setVisibility(View.VISIBLE);
                int endTime = event.getStartTime() + event.getDuration();
                if (endTime > 1440) {
                    endTime = endTime - 1440;
                }
                eventDuration.setText(
                        DateTimeUtils.formatTimeRange(event.getStartTime(), endTime, getActivity())
                );
            } else if (event.getCategory().equals("E")) {
                eventDesc.setText(getString(R.string.R_1000000000768));
                eventDuration.setVisibility(View.VISIBLE);
                int endTime = event.getStartTime() + event.getDuration();
                if (endTime > 1440) {
                    endTime = endTime - 1440;
                }
                eventDuration.setText(
                        DateTimeUtils.formatTimeRange(event.getStartTime(), endTime, getActivity())
                );
            }

            color.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }

    /**
     * Combines one store (ST01) event and one special event into a single row, or returns null, so
     * callers must null-check. A whole-day interval means start 0 and start plus duration equal to
     * 1440, shown as R_1000000000381. A bounded interval touches neither end of the day and is
     * shown as a range. A one-sided interval touches exactly one end and is never shown by itself.
     */
    private View inflatePairedEventItem(int rowId, ESSDisplayEventsData storeEvent, ESSDisplayEventsData specialEvent) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(rowId, null, false);
        try {
            TextView eventDesc = view.findViewById(R.id.TV_event_desc);
            TextView eventDuration = view.findViewById(R.id.TV_event_duration);
            Button color = view.findViewById(R.id.legend_color);
            eventDuration.setVisibility(View.VISIBLE);
            color.setVisibility(View.INVISIBLE);
            // The store event takes precedence. A whole day shows R_1000000000381 with
            // R_1000000000768. A bounded one, such as 480 for 720 shown as the range 480 to 1200,
            // ignores the special event. A one-sided store event defers to the special event: a
            // whole-day or bounded one is shown with R_1000000000769, and a missing or one-sided
            // one yields null.
            if (storeEvent != null) {
                if (storeEvent.getStartTime() == 0 && (storeEvent.getStartTime() + storeEvent.getDuration() == 24 * 60)) {
                    eventDuration.setText(getString(R.string.R_1000000000381));
                    eventDesc.setText(getString(R.string.R_1000000000768));
                    return view;
                } else if (storeEvent.getStartTime() == 0 || (storeEvent.getStartTime() + storeEvent.getDuration() == 24 * 60)) {
                    if (specialEvent == null) return null;
                    if (specialEvent.getStartTime() == 0 && (specialEvent.getStartTime() + specialEvent.getDuration() == 24 * 60)) {
                        eventDuration.setText(getString(R.string.R_1000000000381));
                        eventDesc.setText(getString(R.string.R_1000000000769));
                        return view;
                    } else if (!(specialEvent.getStartTime() == 0 || (specialEvent.getStartTime() + specialEvent.getDuration() == 24 * 60))) {
                        int endTime = specialEvent.getStartTime() + specialEvent.getDuration();
                        if (endTime > 1440) {
                            endTime = endTime - 1440;
                        }
                        eventDuration.setText(DateTimeUtils.formatTimeRange(specialEvent.getStartTime(), endTime, getActivity()));
                        eventDesc.setText(getString(R.string.R_1000000000769));
                        return view;
                    }
                } else {
                    int endTime = storeEvent.getStartTime() + storeEvent.getDuration();
                    if (endTime > 1440) {
                        endTime = endTime - 1440;
                    }
                    eventDuration.setText(DateTimeUtils.formatTimeRange(storeEvent.getStartTime(), endTime, getActivity()));
                    eventDesc.setText(getString(R.string.R_1000000000768));
                    return view;
                }
            } else if (specialEvent != null) {
                // Without a store event, a whole-day or bounded special event is filled in as
                // above. A one-sided one still returns the row, carrying the layout's own texts.
                if (specialEvent.getStartTime() == 0 && specialEvent.getStartTime() + specialEvent.getDuration() == 24 * 60) {
                    eventDuration.setText(getString(R.string.R_1000000000381));
                    eventDesc.setText(getString(R.string.R_1000000000769));
                    return view;
                } else if (!(specialEvent.getStartTime() == 0 || (specialEvent.getStartTime() + specialEvent.getDuration() == 24 * 60))) {
                    int endTime = specialEvent.getStartTime() + specialEvent.getDuration();
                    if (endTime > 1440) {
                        endTime = endTime - 1440;
                    }
                    eventDuration.setText(DateTimeUtils.formatTimeRange(specialEvent.getStartTime(), endTime, getActivity()));
                    eventDesc.setText(getString(R.string.R_1000000000769));
                }
                return view;
            }
            // No row is shown for the remaining combinations
            view = null;
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
        return view;
    }
    /**
     * Shows R_1000000000504 when the day has any extra-work request. Otherwise the view becomes
     * INVISIBLE, so it keeps its space and counts as not visible in the container decisions of the
     * callers.
     */
    public void setExtraWorkIndicator(TextView textView, ESSAdvancedDaySummary dayEntry) {
        try {
            textView.setVisibility(View.VISIBLE);
            if (dayEntry.getExtraWorkRequests() != null && dayEntry.getExtraWorkRequests().size() > 0) {
                textView.setText(getResources().getString(R.string.R_1000000000504));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } catch(Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }
    
    /**
     * Label order: an advertised request for this shift, any extra-work request, a swap request
     * for this shift, then responses to extra work or to swaps, which share R_1000000000509. Only
     * the first advertised and first swap entries are compared with the shift's sequence number,
     * and with none of these the view becomes INVISIBLE.
     */
    public void setRequestIndicator(TextView textView, ESSAdvancedDaySummary dayEntry, ESSMeetingAndTasksBO mtBO) {
        try {
            textView.setVisibility(View.VISIBLE);
            if(dayEntry.getAdvertisedShiftRequests() != null && dayEntry.getAdvertisedShiftRequests().size() > 0 && dayEntry.getAdvertisedShiftRequests().get(0).getShiftSequenceNo() == mtBO.getShiftSeqNo()) {
                textView.setText(getResources().getString(R.string.R_1000000000514));
            } else if(dayEntry.getExtraWorkRequests() != null && dayEntry.getExtraWorkRequests().size() > 0) {
                textView.setText(getResources().getString(R.string.R_1000000000504));
            } else if(dayEntry.getSwapShiftRequest() != null && dayEntry.getSwapShiftRequest().size() > 0 && dayEntry.getSwapShiftRequest().get(0).getShiftSequenceNo() == mtBO.getShiftSeqNo()) {
                textView.setText(getResources().getString(R.string.R_1000000000512));
            } else if(dayEntry.getResponsesToExtraWorkRequests() != null && dayEntry.getResponsesToExtraWorkRequests().size() > 0) {
                textView.setText(getResources().getString(R.string.R_1000000000509));
            } else if(dayEntry.getResponsesToSwapShiftRequests() != null && dayEntry.getResponsesToSwapShiftRequests().size() > 0) {
                textView.setText(getResources().getString(R.string.R_1000000000509));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } catch(Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }
    /**
     * Shows the extra-work colour when the day has any extra-work request. Otherwise the button
     * becomes INVISIBLE and transparent, still keeping its space in the row.
     */
    private void setExtraWorkButtonColor(Button button,ESSAdvancedDaySummary dayEntry) {
        try {
            button.setVisibility(View.VISIBLE);
            if (dayEntry.getExtraWorkRequests() != null && dayEntry.getExtraWorkRequests().size() > 0) {
                button.setBackgroundColor(getResources().getColor(R.color.ess_extra_work_color));
            } else {
                button.setVisibility(View.INVISIBLE);
                button.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        } catch(Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }
    /**
     * Starts visible and transparent. The first non-empty list among advertised, extra-work and
     * swap requests decides, and only an entry with the task's shift sequence number applies its
     * colour. A non-matching list therefore leaves a visible transparent button. Response lists
     * colour it as offered regardless of shift. The first three lists must be non-null; otherwise
     * the exception is logged and the button stays visible and transparent.
     */
    private void setTaskButtonColor(Button button, ESSAdvancedDaySummary dayEntry, ESSMeetingTask mtTask) {
        try {
            button.setVisibility(View.VISIBLE);
            button.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            if (dayEntry.getAdvertisedShiftRequests().size() > 0) {
                for(int i = 0; i < dayEntry.getAdvertisedShiftRequests().size(); i++) {
                    if (mtTask.getShiftSeqNo() == dayEntry.getAdvertisedShiftRequests().get(i).getShiftSequenceNo()) {
                        button.setBackgroundColor(getResources().getColor(R.color.ess_advertised_color));
                    }
                }
            } else if (dayEntry.getExtraWorkRequests().size() > 0) {
                for(int i = 0; i < dayEntry.getExtraWorkRequests().size(); i++) {
                    if(mtTask.getShiftSeqNo() == dayEntry.getExtraWorkRequests().get(i).getShiftSequenceNo()) {
                        button.setBackgroundColor(getResources().getColor(R.color.ess_extra_work_color));
                    }
                }
            } else if (dayEntry.getSwapShiftRequest().size() > 0) {
                for(int i = 0; i < dayEntry.getSwapShiftRequest().size(); i++) {
                    if (mtTask.getShiftSeqNo() == dayEntry.getSwapShiftRequest().get(i).getShiftSequenceNo()) {
                        button.setBackgroundColor(getResources().getColor(R.color.ess_swap_shift_color));
                    }
                }
            } else if(dayEntry.getResponsesToExtraWorkRequests() != null && dayEntry.getResponsesToExtraWorkRequests().size() > 0) {
                button.setBackgroundColor(getResources().getColor(R.color.ess_offered_color));
            } else if(dayEntry.getResponsesToSwapShiftRequests() != null && dayEntry.getResponsesToSwapShiftRequests().size() > 0) {
                button.setBackgroundColor(getResources().getColor(R.color.ess_offered_color));
            } else {
                button.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                button.setVisibility(View.INVISIBLE);
            }
        } catch(Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }
}
