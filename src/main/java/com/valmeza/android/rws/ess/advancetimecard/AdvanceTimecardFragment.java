/*
 * Shows one week of an associate's timecard: a header row with an "all days" cell and seven day
 * cells, week navigation, and a pager of tabs built from the loaded data. Creating the view fixes
 * the week to the current one and starts a background parse of the stored login JSON into
 * AdvanceTimecardCache. It also reads the authorization and feature maps to set the prior-edit
 * window and approval flags, then requests the week's timecard from TimecardApi. The public static
 * fields (selected date, all-days flag, timecard response, meetings and tasks) outlive any one
 * instance, so other classes can read them. Reloads happen on creation, on a successful result for
 * request code 0, and on EventBus ActionEvents that ask for a refresh.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.model.ActionEvent;
import com.valmeza.android.rws.ess.advancetimecard.model.PayCode;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ScreenPagerAdapter;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.core.EssValueFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTaskArray;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.timecard.ESSRawPunchesFragment;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.timecard.model.TimecardNote;
import com.valmeza.android.rws.ess.timecard.model.TimecardResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyTextView;
import com.reflexisinc.reflexisess42.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdvanceTimecardFragment extends EssBaseFragment {

    /**
     * Tag passed to every AppLog call in this class and its inner task; it is the CommonUtils
     * simple name wrapped in dollar signs.
     */
    static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    /**
     * True while the "all days" cell is selected. It is static, so onDestroy resets it to true so
     * that the next instance starts in the all-days view; selectDay sets it false when a single
     * day is picked.
     */
    public static boolean showAllDates = true;
    /**
     * Selected day as a yyyyMMdd key, or the week's start key when all days are shown;
     * highlightDate uses it to find the cell to clear before a new selection.
     */
    public static String currentDate;
    public static ESSMeetingAndTaskArray meetingAndTasks = new ESSMeetingAndTaskArray();

    /**
     * Shared timecard for the shown week; collectReasonCodes reads its punches and setupPager
     * hands its period start, warnings, audit and special pays to the tabs.
     */
    public static TimecardResponse timecardData = new TimecardResponse();

    private static int weekLength = 5;

    public static boolean isActive = true;

    /**
     * Set together with approvalRequired from the TCARD_APPROVAL_MODE feature in onCreateView;
     * every failure path leaves both false.
     */
    boolean batchApproval;


    private LinearLayout weeklyHeader, dayAllLayout, day1Layout, day2Layout, day3Layout, day4Layout, day5Layout, day6Layout, day7Layout;
    private MyTextView dayAllText, dateAllText, day1Text, day2Text, day3Text, day4Text, day5Text, day6Text, day7Text;
    private MyTextView date1Text, date2Text, date3Text, date4Text, date5Text, date6Text, date7Text;
    private ImageView legendButton, navLinesButton;

    private View rootView;
    LayoutInflater mLayoutInflater;

    TextView weekNumberText, weekNumberInvisText, emptyText;
    ImageView signButton, otherSignButton;

    TabLayout tabLayout;
    private ScreenPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private Button leftButton, rightButton;
    /**
     * Day keys in yyyyMMdd form from startDate to endDate; index 0 feeds the day1 cells and index
     * 6 the day7 cells. It is null after onDestroy, so highlightDate and selectDay must not run
     * after that.
     */
    private List<String> weekDates;

    boolean approvalRequired;
    /**
     * Passed into the list tab and the audit tab when setupPager builds the pager.
     */
    Map<String, String> auditDescriptions;

    private ESSApplication essApp;
    /**
     * Bounds of the shown week; startDate formatted as yyyyMMdd is the date sent in
     * refreshTimecard.
     */
    Date startDate, endDate;
    /**
     * Notes handed to the notes tab, which is added only when notes viewing is authorized.
     */
    List<TimecardNote> punchNotes;
    MyTextView actionsText;
    int selectedDayIndex = 0;
    /**
     * Start of the editable window as a yyyyMMdd number, so a plain integer comparison orders
     * dates; it stays 0 until computePriorEditStart runs with a nonzero row limit.
     */
    int priorEditStartDate = 0;
    private int unusedCounter = 0;

    /**
     * Walks every punch of every shift and keeps each non-null unit id, duplicates included, in
     * shift then punch order. If a shift has a null punch list, the exception is logged and the
     * codes gathered so far are returned; with no shifts the result is an empty list.
     */
    private List<String> collectReasonCodes() {
        List<String> reasonCodes = new ArrayList<>();
        try {
            if (timecardData.getShifts() != null && timecardData.getShifts().size() > 0) {
                for (int i = 0; i < timecardData.getShifts().size(); i++) {
                    for (int j = 0; j < timecardData.getShifts().get(i).getPunches().size(); j++) {
                        if (timecardData.getShifts().get(i).getPunches().get(j).getUnitId() != null)
                            reasonCodes.add(timecardData.getShifts().get(i).getPunches().get(j).getUnitId());
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return reasonCodes;
    }

    /**
     * Moves startDate back seven days per unit of AppGlobals.maxVisibleRows and snaps the result
     * to its week start; for example, a limit of 2 goes 14 days back. The value is kept as
     * yyyyMMdd digits read as an int. A limit of 0 leaves the field unchanged.
     */
    private void computePriorEditStart() {
        if (AppGlobals.maxVisibleRows != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(this.startDate);
            cal.add(Calendar.DATE, AppGlobals.maxVisibleRows * -7);
            Date comparedDate = DateTimeUtils.startOfWeek(cal.getTime());
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            priorEditStartDate = Integer.valueOf(dateFormat.format(comparedDate));
        }
    }

    /**
     * Fills the seven header cells from weekDates, so there must be at least seven keys. If there
     * are fewer, get throws, the error is logged, and the later cells keep their old text. Keys
     * are parsed with a US-locale yyyyMMdd pattern that matches how they are written. Labels use
     * the default locale, showing the first letter of the abbreviated weekday and the day of month
     * without its leading zero, so "05" shows as "5".
     */
    final void setWeekDayHeaders() {
        try {
            weekDates = DateTimeUtils.listDayKeysBetween(this.startDate, this.endDate);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            final SimpleDateFormat dateOfMonth = new SimpleDateFormat("dd", Locale.getDefault());

            day1Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(0)))));
            date1Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(0)))));

            day2Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(1)))));
            date2Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(1)))));

            day3Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(2)))));
            date3Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(2)))));

            day4Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(3)))));
            date4Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(3)))));

            day5Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(4)))));
            date5Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(4)))));

            day6Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(5)))));
            date6Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(5)))));

            day7Text.setText(firstCharacter(dayFormat
                    .format(dateFormat.parse(weekDates.get(6)))));
            date7Text.setText(stripLeadingZero(dateOfMonth
                    .format(dateFormat.parse(weekDates.get(6)))));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK reloads the week; any other code or a cancelled
        // result is ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                refreshTimecard();
            }
        }
    }

    /**
     * Order matters here: the layout is inflated before bindViews, the dates are set before the
     * header and the request use them, and the progress shown here is dismissed in setupPager. Any
     * exception in the outer try is logged, and the inflated view is returned with only the steps
     * before the failure done.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ess_advance_fragment_main_timecard, container, false);
        try {
            mLayoutInflater = inflater;
            // Starts on the current week; currentDate is set to the week start, which matches the
            // all-days view selected by default.
            startDate = DateTimeUtils.startOfWeek(new Date());
            endDate = DateTimeUtils.endOfWeek(startDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            currentDate = dateFormat.format(startDate);

            //bind UI components
            bindViews();
            // Checking first keeps a second onCreateView on the same instance from registering
            // twice with the bus.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            this.essApp = (ESSApplication) getContext().getApplicationContext();
            this.essApp.showProgress(getContext());

            // The login context is stored as a JSON string. If parsing it fails, control jumps to
            // the outer catch and the rest of the setup, including the timecard request, is
            // skipped.
            Type stringType = new StringTypeToken(this).getType();
            String loginContext = (String) ESSGlobalData.getInstance().get(stringType, "ESS_LOGIN_CONTEXT");
            // The config sections are parsed off the main thread; the task's results go only into
            // AdvanceTimecardCache.
            new ConfigLoadTask(getContext()).execute(new JSONObject(loginContext));

            try {
                // Any failure in this block, such as a missing map or a non-numeric edit limit, is
                // logged as a warning and turns approval off. AppGlobals.maxVisibleRows keeps
                // whatever was assigned before the failure.
                Map<?, ?> authMap = ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
                Map<?, ?> features = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
                // Checked in priority order: prior-week edit takes its row limit from
                // PRIOR_PERIOD_EDIT_LIMIT, previous-week edit sets -1, and all-weeks edit sets 0.
                // If none is "Y", the global keeps its earlier value.
                if ("Y".equals(authMap.get(getString(R.string.ALLOW_TIMECARD_TC_PRIOR_WEEK_EDIT)))) {
                    String priorPeriodEditLimit = (String) features.get("PRIOR_PERIOD_EDIT_LIMIT");
                    AppGlobals.maxVisibleRows = Integer.parseInt(priorPeriodEditLimit);
                } else if ("Y".equals(authMap.get(getString(R.string.ALLOW_TIMECARD_TC_PREV_WEEK_EDIT)))) {
                    AppGlobals.maxVisibleRows = -1;
                } else if ("Y".equals(authMap.get(getString(R.string.ALLOW_TIMECARD_TC_ALL_WEEK_EDIT)))) {
                    AppGlobals.maxVisibleRows = 0;
                }

                // Must run after the limit above is chosen and after startDate is set, because it
                // reads both.
                computePriorEditStart();

                // "S": single approval, "B": both approvals, anything else: none
                if (features.containsKey("TCARD_APPROVAL_MODE")) {
                    // Upper-casing lets "s" and "b" match the cases below. A non-String value
                    // fails the cast and reaches the catch, which leaves both flags false.
                    String mode = ((String) features.get("TCARD_APPROVAL_MODE")).toUpperCase(Locale.getDefault());
                    switch (mode) {
                        case "S":
                            this.approvalRequired = true;
                            this.batchApproval = false;
                            break;
                        case "B":
                            this.approvalRequired = true;
                            this.batchApproval = true;
                            break;
                        default:
                            this.approvalRequired = false;
                            this.batchApproval = false;
                            break;
                    }
                } else {
                    this.approvalRequired = false;
                    this.batchApproval = false;
                }
            } catch (Exception e) {
                AppLog.warn(LOG_TAG, e);
                this.approvalRequired = false;
                this.batchApproval = false;
            }

            // Marks the all-days cell as selected at start, in line with showAllDates defaulting
            // to true.
            this.dateAllText.setBackground(ContextCompat.getDrawable(this.getActivity(), R.drawable.ess_schedule_selected_date_header));

            setWeekDayHeaders();

            // The week label is a resource string followed by startDate in the short
            // month-day-year pattern, formatted in the default locale.
            this.weekNumberText.setText(getString(R.string.R_1000000000076) + " " + new SimpleDateFormat(AppGlobals.monthDayYearShortPattern).format(this.startDate));

            this.weekNumberText.setOnClickListener(new DatePickerClickListener(this));
            this.leftButton.setOnClickListener(new PreviousWeekClickListener(this));
            this.rightButton.setOnClickListener(new NextWeekClickListener(this));

            this.navLinesButton.setOnClickListener(new DrawerToggleClickListener(this));
            this.legendButton.setOnClickListener(new AuditDialogClickListener(this));
            this.signButton.setOnClickListener(new SignAgreementClickListener(this));

            this.dayAllLayout.setOnClickListener(new FirstClickForwarder(this));
            this.day1Layout.setOnClickListener(new SecondClickForwarder(this));
            this.day2Layout.setOnClickListener(new FirstClickListener(this));
            this.day3Layout.setOnClickListener(new SecondClickListener(this));
            this.day4Layout.setOnClickListener(new ThirdClickListener(this));
            this.day5Layout.setOnClickListener(new FourthClickListener(this));
            this.day6Layout.setOnClickListener(new FifthClickListener(this));
            this.day7Layout.setOnClickListener(new SixthClickListener(this));

            actionsText.setOnClickListener(new AddActionDialogClickListener(this));

            // First load, for the current week, with startDate already set.
            refreshTimecard();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
        return this.rootView;
    }

    /**
     * Unregistering stops the bus from delivering refresh events to a destroyed fragment. The
     * static flag is reset because it would otherwise carry the last selection into the next
     * instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        showAllDates = true;
        this.weekDates = null;
    }

    /**
     * Delivered on the main thread; only events whose isRefreshNeeded is true reload the week, and
     * any error is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAssociateList(ActionEvent action) {
        try {
            if (action.isRefreshNeeded())
                refreshTimecard();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Maps the tapped view to a day index from 0 to 6; any other view, including the all-days
     * cell, gives -1 and selects all days. For example, tapping ll_day3 gives index 2, whose key
     * is weekDates.get(2). Both the all-days cell and the previous currentDate cell are cleared
     * first, so only one cell stays highlighted. Only ParseException is caught here; other
     * exceptions reach the caller.
     */
    private void selectDay(View view) {
        try {
            int selectedDay;
            switch (view.getId()) {
                case R.id.ll_day1:
                    selectedDay = 0;
                    break;
                case R.id.ll_day2:
                    selectedDay = 1;
                    break;
                case R.id.ll_day3:
                    selectedDay = 2;
                    break;
                case R.id.ll_day4:
                    selectedDay = 3;
                    break;
                case R.id.ll_day5:
                    selectedDay = 4;
                    break;
                case R.id.ll_day6:
                    selectedDay = 5;
                    break;
                case R.id.ll_day7:
                    selectedDay = 6;
                    break;
                default:
                    selectedDay = -1;
                    break;
            }

            highlightDate("DATE_ALL", false);
            highlightDate(currentDate, false);

            if (selectedDay != -1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date date = dateFormat.parse(weekDates.get(selectedDay));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // Recomputes the week bounds from the chosen day; because that day comes from
                // weekDates, the bounds land on the same week.
                this.startDate = DateTimeUtils.startOfWeek(calendar.getTime());
                this.endDate = DateTimeUtils.endOfWeek(this.startDate);

                dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                currentDate = dateFormat.format(calendar.getTime());

                showAllDates = false;
                highlightDate(currentDate, true);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                currentDate = dateFormat.format(this.startDate);

                showAllDates = true;
                highlightDate("DATE_ALL", true);
            }

            // After the adapter is told the data changed, each tab gets a freshly inflated custom
            // view that copies the tab's current text, so every tab uses the custom title layout
            // again.
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                if (tabLayout != null && mLayoutInflater != null) {
                    for(int i=0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab t_i = tabLayout.getTabAt(i);
                        View tabView = mLayoutInflater.inflate(R.layout.ess_timecard_tab_layout, tabLayout, false);
                        TextView tabTextView = tabView.findViewById(R.id.tab_title);
                        if(t_i != null) {
                            tabTextView.setText(t_i.getText());
                            t_i.setCustomView(tabView);
                        }
                    }
                }
            }

        } catch (ParseException e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Must run after rootView is inflated. An id absent from the layout leaves its field null, and
     * the first later use of that field throws.
     */
    private void bindViews() {
        this.weekNumberText = this.rootView.findViewById(R.id.tcWeekNumber);
        this.weekNumberInvisText = (TextView) this.rootView.findViewById(R.id.tcWeekNumberInvis);
        this.leftButton = this.rootView.findViewById(R.id.IV_tc_left_button);
        this.rightButton = (Button) this.rootView.findViewById(R.id.IV_tc_right_button);
        this.legendButton = this.rootView.findViewById(R.id.IV_legend_button);
        this.navLinesButton = (ImageView) this.rootView.findViewById(R.id.ib_nav_lines);
        this.tabLayout = this.rootView.findViewById(R.id.tabs);
        this.emptyText = (TextView) this.rootView.findViewById(R.id.tv_empty);
        this.signButton = this.rootView.findViewById(R.id.iv_time_card_sign);
        this.otherSignButton = (ImageView) this.rootView.findViewById(R.id.iv_time_card_other_sign);
        this.viewPager = this.rootView.findViewById(R.id.tcViewPager);
        this.actionsText = this.rootView.findViewById(R.id.tvActions);

        this.weeklyHeader = this.rootView.findViewById(R.id.ll_weekly_header);
        this.dayAllLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_dayAll);
        this.dayAllText = this.rootView.findViewById(R.id.tv_dayAll);
        this.dateAllText = (MyTextView) this.rootView.findViewById(R.id.tv_dateAll);

        this.day1Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day1);
        this.day1Text = (MyTextView) this.rootView.findViewById(R.id.tv_day1);
        this.date1Text = this.rootView.findViewById(R.id.tv_date1);

        this.day2Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day2);
        this.day2Text = (MyTextView) this.rootView.findViewById(R.id.tv_day2);
        this.date2Text = (MyTextView) this.rootView.findViewById(R.id.tv_date2);

        this.day3Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day3);
        this.day3Text = (MyTextView) this.rootView.findViewById(R.id.tv_day3);
        this.date3Text = (MyTextView) this.rootView.findViewById(R.id.tv_date3);

        this.day4Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day4);
        this.day4Text = (MyTextView) this.rootView.findViewById(R.id.tv_day4);
        this.date4Text = (MyTextView) this.rootView.findViewById(R.id.tv_date4);

        this.day5Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day5);
        this.day5Text = (MyTextView) this.rootView.findViewById(R.id.tv_day5);
        this.date5Text = (MyTextView) this.rootView.findViewById(R.id.tv_date5);

        this.day6Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day6);
        this.day6Text = (MyTextView) this.rootView.findViewById(R.id.tv_day6);
        this.date6Text = (MyTextView) this.rootView.findViewById(R.id.tv_date6);

        this.day7Layout = (LinearLayout) this.rootView.findViewById(R.id.ll_day7);
        this.day7Text = (MyTextView) this.rootView.findViewById(R.id.tv_day7);
        this.date7Text = (MyTextView) this.rootView.findViewById(R.id.tv_date7);
    }

    /**
     * Sends the unit ids collected from the loaded timecard to getUnitIdNameMap, so timecardData
     * should already hold the week's shifts. The response goes to TabSetupCallback, and setup
     * errors are only logged.
     */
    final void requestRawPunches() {
        try {
            ApiUtils
                    .createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .getUnitIdNameMap(collectReasonCodes())
                    .execute(getContext(), new TabSetupCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Requests the timecard for the week that starts at startDate, formatted as yyyyMMdd. The
     * person id comes from the ASSOCIATE_DATA lookup and is sent as "0" when that lookup is null.
     * The response goes to WeeklyTimeCardCallback.
     */
    public void refreshTimecard() {
        try {
            Type detailsType = new AssociateDetailsTypeToken(this).getType();
            ESSAssociateDetailsDAO detailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(detailsType, "ASSOCIATE_DATA");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .getAdvancedTimecard(String.valueOf(detailsDAO != null ? detailsDAO.getPersonId() : 0), dateFormat.format(startDate), false)
                    .execute(getContext(), new WeeklyTimeCardCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    public void onDayClicked(View view) {
        selectDay(view);
    }

    /**
     * Drops a single leading zero: "07" becomes "7" and "12" is unchanged. Input must be
     * non-empty, and a lone "0" throws because there is no second character.
     */
    public String stripLeadingZero(String texts) {
        return texts.charAt(0) == '0' ? String.valueOf(texts.charAt(1)) : texts;
    }

    /**
     * "DATE_ALL" picks the all-days cell; any other key is looked up in weekDates, and a key
     * outside the week (index -1) also falls back to the all-days cell. Selecting sets white text
     * on the selected background. Clearing sets black text, gives the all-days cell its unselected
     * background and removes the background from day cells.
     */
    final void highlightDate(String date, boolean selected) {
        MyTextView valueFound;
        if (date.equals("DATE_ALL")) {
            valueFound = this.dateAllText;
        } else {
            int index = weekDates.indexOf(date);
            switch (index) {
                case 0:
                    valueFound = this.date1Text;
                    break;
                case 1:
                    valueFound = this.date2Text;
                    break;
                case 2:
                    valueFound = this.date3Text;
                    break;
                case 3:
                    valueFound = this.date4Text;
                    break;
                case 4:
                    valueFound = this.date5Text;
                    break;
                case 5:
                    valueFound = this.date6Text;
                    break;
                case 6:
                    valueFound = this.date7Text;
                    break;
                default:
                    valueFound = this.dateAllText;
                    break;
            }
        }
        if (selected) {
            if (valueFound != null) {
                valueFound.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_white_color));
                valueFound.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ess_schedule_selected_date_header));
            }
        } else {
            if (valueFound != null) {
                valueFound.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_black_color));
                if (date.equals("DATE_ALL")) {
                    valueFound.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ess_schedule_unselected_date_header));
                } else {
                    valueFound.setBackground(null);
                }
            }
        }
    }

    /**
     * Tabs are added in a fixed order: list, warnings if authorized, raw punches, audits if
     * authorized, special pay, and notes if authorized, so the pager has between three and six
     * tabs. The progress dialog from onCreateView is dismissed on both success and failure.
     */
    final void setupPager(ViewPager viewPager) {
        try {
            List<EssValueFragment> fragments = new ArrayList<>();
            fragments.add(TimeCardListFragment.newInstance(getResources().getString(R.string.R_1000000000160), auditDescriptions));
            if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_REVIEW_WARNINGS))) {
                fragments.add(WarningsFragment.newInstance(getResources().getString(R.string.R_1000000000200), timecardData.getPeriodStartDate(), timecardData.getWarnings(), meetingAndTasks));
            }
            fragments.add(ESSRawPunchesFragment.newInstance(getResources().getString(R.string.R_1000000000188), timecardData.getPeriodStartDate(), timecardData.getAudit()));
            if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_VIEW_AUDIT))) {
                fragments.add(AuditsFragment.newInstance(getResources().getString(R.string.R_1000000000202), timecardData.getPeriodStartDate(), timecardData.getAudit(), auditDescriptions));
            }
            fragments.add(SpecialPayFragment.newInstance(getResources().getString(R.string.R_1000000000203), timecardData.getPeriodStartDate(), timecardData.getSpecialPays()));
            if (ESSDataLookups.isResourceAuthorized(getString(R.string.ALLOW_TIMECARD_TC_VIEW_NOTES))) {
                fragments.add(ESSTimecardNotesFragment.newInstance(getResources().getString(R.string.R_1000000000234), punchNotes));
            }

            // Uses the activity's fragment manager, so the hosting activity must be attached when
            // this runs.
            pagerAdapter = new ScreenPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

            this.essApp.dismissProgressDialog();
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
            this.essApp.dismissProgressDialog();
        }
    }

    /**
     * Returns the first character only; an empty string throws.
     */
    public String firstCharacter(String text) {
        return text.substring(0, 1);
    }

    /**
     * Parses the optional sections of the login JSON into static fields of AdvanceTimecardCache on
     * a background thread; each section is read only when its key exists and is not null. An
     * exception in one section is logged and stops the later sections, while the sections already
     * parsed stay stored.
     */
    @SuppressLint("StaticFieldLeak")
    class ConfigLoadTask extends AsyncTask<JSONObject, Void, Void> {
        private WeakReference<Context> contextRef;

        ConfigLoadTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(JSONObject... loginData) {
            try {
                Gson gson = new Gson();
                JSONObject jsonObject = loginData[0];
                if (jsonObject.has("activityCodes") && !jsonObject.isNull("activityCodes")) {
                    JSONArray codeArray = jsonObject.getJSONArray("activityCodes");
                    Type tokenCodes = new NoteListTypeToken(this).getType();
                    // Activity codes become the cached notes list, decoded through a type token so
                    // that Gson keeps the element type.
                    AdvanceTimecardCache.notes = gson.fromJson(codeArray.toString(), tokenCodes);
                }
                if (jsonObject.has("punchReasonCodeDescriptionMap") && !jsonObject.isNull("punchReasonCodeDescriptionMap")) {
                    JSONObject dayLabelObject = jsonObject.getJSONObject("punchReasonCodeDescriptionMap");
                    Type mapToken = new UnitNameMapTypeToken(this).getType();
                    AdvanceTimecardCache.nameMap = gson.fromJson(dayLabelObject.toString(), mapToken);
                }
                if (jsonObject.has("timecardAuditTypeDescMap") && !jsonObject.isNull("timecardAuditTypeDescMap")) {
                    JSONObject typeLabelObject = jsonObject.getJSONObject("timecardAuditTypeDescMap");
                    Type typeMapToken = new ProfileMapTypeToken(this).getType();
                    AdvanceTimecardCache.typeMap = gson.fromJson(typeLabelObject.toString(), typeMapToken);
                }
                if (jsonObject.has("timecardAuditActionDescMap") && !jsonObject.isNull("timecardAuditActionDescMap")) {
                    JSONObject codeLabelObject = jsonObject.getJSONObject("timecardAuditActionDescMap");
                    Type codeMapToken = new DeptMapTypeToken(this).getType();
                    AdvanceTimecardCache.codeMap = gson.fromJson(codeLabelObject.toString(), codeMapToken);
                }
                if (jsonObject.has("associateBasicDetailsBO") && !jsonObject.isNull("associateBasicDetailsBO")) {
                    JSONObject profileJson = jsonObject.getJSONObject("associateBasicDetailsBO");
                    AdvanceTimecardCache.profile = gson.fromJson(profileJson.toString(), ESSProfileData.class);
                }
                // Each pay code is stored in detailsById under its own code; when a code appears
                // twice, the later entry replaces the earlier one, and entries already in the map
                // are kept.
                if (jsonObject.has("payCodes") && !jsonObject.isNull("payCodes")) {
                    JSONArray dataArray = jsonObject.getJSONArray("payCodes");
                    Type listToken = new DetailListTypeToken(this).getType();
                    List<PayCode> codeDetails = gson.fromJson(dataArray.toString(), listToken);
                    for (PayCode codeDetail : codeDetails) {
                        AdvanceTimecardCache.detailsById.put(codeDetail.getPayCode(), codeDetail);
                    }
                }
            } catch (Exception e) {
                AppLog.error(LOG_TAG, e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
