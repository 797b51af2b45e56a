/*
 * Runs the tablet's requests screen, which shows leave requests and availability in one of three
 * modes: week, month, or new request for one date. The mode flags choose the layout and also
 * choose which fetch runs when the arrows are pressed, the pane is reloaded, or the view is
 * rebuilt. Navigation moves weekStart/weekEnd, or the shared calendar with monthStart/monthEnd. It
 * then enqueues a network call whose callback gets this fragment, and renderWeekView,
 * renderMonthView and renderMonthlyItems turn the requests and availabilities lists into list rows
 * or a calendar grid. Detail, edit and hours screens open as child fragments in
 * R.id.request_pane_two_container. Most actions first remove whatever is in that container.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.AvailabilityApi;
import com.valmeza.android.rws.ess.tablet.api.LeaveRequestApi;
import com.valmeza.android.rws.ess.tablet.availability.ESSAddAvailabilitySelectHoursFragment;
import com.valmeza.android.rws.ess.tablet.availability.ESSAvailabilityCreatorPagerFragment;
import com.valmeza.android.rws.ess.tablet.availability.ESSAvailabilityDetailsFragment;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.adapters.CalendarAdapter;
import com.valmeza.android.rws.ess.tablet.requests.adapters.RequestsAdapter;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ViewClickListener;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestFilter;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ESSRequestPaneHolderFragment extends BaseFragment implements ShiftRequestView {

    /**
     * Tag passed to every AppLog call in this class, with the simple class name wrapped in "$"
     * characters.
     */
    public static final String logTag = "$" + ESSRequestPaneHolderFragment.class.getSimpleName() + "$";
    /**
     * Month cursor for previousMonth and nextMonth, and the source of the month header in
     * refreshMonthView. Only renderMonthView moves it to monthStart; showMonthView sets monthStart
     * from selectedDate but leaves the calendar as it is.
     */
    GregorianCalendar calendar;
    Map<String, String> authorizationControls, productFeatures;
    String dateFormat;
    @Bind(R.id.ib_nav_lines)
    ImageButton menuNavBtn;
    @Bind(R.id.IB_week_left)
    ImageButton navLeft;
    @Bind(R.id.IB_week_right)
    ImageButton navRight;
    @Bind(R.id.TV_date_hdr)
    TextView dateHeaderTV;
    @Bind(R.id.BTN_legend)
    ImageButton legendBtn;
    @Bind(R.id.request_list_view)
    RecyclerView requestRV;
    @Bind(R.id.monthly_request_list_view)
    RecyclerView monthlyRequestRV;
    @Bind(R.id.TV_week)
    TextView weekOptTV;
    @Bind(R.id.TV_month)
    TextView monthOptTV;
    @Bind(R.id.BTN_new)
    Button newBtn;
    @Bind(R.id.request_monthly_view)
    GridView requestMonthlyView;
    /**
     * Null until the first renderMonthView, which is why refreshMonthView checks it before
     * rebuilding dates.
     */
    CalendarAdapter monthlyAdapter;
    @Bind(R.id.LL_request_month)
    LinearLayout requestMonthLL;
    @Bind(R.id.LL_new_request)
    LinearLayout newRequestLL;


    @Bind(R.id.week_request_RL)
    RelativeLayout weekRequestRL;

    @Bind(R.id.monthly_request_RL)
    RelativeLayout monthRequestRL;

    @Bind(R.id.tv_date_hdr)
    TextView dateHdr;
    @Bind(R.id.LV_accrual_details)
    ListView accrualListView;
    @Bind(R.id.tv_empty)
    TextView emptyTV;
    /**
     * Text of the single date in AppGlobals.datePattern. It is rewritten by showNewRequest and by
     * buildRequestFilter.
     */
    private String dateText = "";
    /**
     * Read from the "NativeCalender" preference file, default false. When true, a date click opens
     * the platform DatePickerDialog; otherwise it opens DatePickerPopup.
     */
    boolean nativeCalendarEnabled;
    /**
     * Set to null whenever a mode is entered or a list is rendered; onCancelClick unselects it
     * only if it is still set.
     */
    View selectedView;
    ESSApplication app;
    /**
     * The parent fragment, which takes menu clicks; taken again at each attach, so a retained or
     * restored instance reports to the live parent.
     */
    private ViewClickListener navigator;
    /**
     * At most one of the three mode flags is true. showWeekView, showMonthView and showNewRequest
     * each set their own flag and clear the other two. In new-request mode the arrows still act as
     * in week mode, because onLeftNavClick and onRightNavClick test only monthMode.
     */
    private boolean weekMode = false;
    private boolean monthMode = false;
    private boolean newRequestMode = false;
    /**
     * Calendar day constant taken from the "WEEK_START" global value and handed to
     * applyFirstDayOfWeek for the platform picker.
     */
    private int firstDayOfWeek;

    /**
     * weekStart/weekEnd bound the range for fetchWeekRequests and fetchWeekAvailabilities;
     * monthStart/monthEnd do the same for the month fetches. Each is sent as yyyyMMdd.
     */
    Date weekStart, monthStart, monthEnd;
    private Date weekEnd;
    /**
     * Anchor date for entering week or month view. It is today when the view is created, and
     * showMessage replaces it with the date it parses.
     */
    private Date selectedDate;
    @Bind(R.id.month_header_LL)
    LinearLayout monthHeaderLL;
    private RequestsAdapter requestAdapter;

    /**
     * The render methods read these lists and only handle them when they are null or empty. This
     * class does not fill them.
     */
    List<AvailabilityRequest> requests;
    List<AvailabilityRecord> availabilities;
    /**
     * Added by showLoading and removed again by refreshData.
     */
    private ESSAddAvailabilitySelectHoursFragment selectHoursFragment;
    /**
     * Kept after showAvailability so that refreshData can ask it to refresh its hours.
     */
    private ESSAvailabilityCreatorPagerFragment availabilityCreatorFragment;
    /**
     * One row list shared by renderWeekView and renderMonthlyItems. Each clears and refills it, so
     * it holds the rows of whichever ran last. Every row is a map with IS_HEADER, REQUEST_TYPE
     * and, for non-header rows, AVAILABILITY_REQUEST_DATA.
     */
    List<Map<String, Object>> listItems = new ArrayList<>();
    /**
     * Keyed by date fields of the records and replaced by renderMonthView for each month that has
     * data.
     */
    Map<String, AvailabilityRecord> availabilityMap = new HashMap<>();
    Map<String, AvailabilityRequest> requestMap = new HashMap<>();



    /**
     * navigator is set from getParentFragment in onAttach, so this fragment must sit inside a
     * parent fragment that implements ViewClickListener.
     */
    @OnClick(R.id.ib_nav_lines)
    public void onMenuNavClick() {
        navigator.onViewClick(menuNavBtn);
    }


    /**
     * Steps back one month or one week, depending on monthMode, and fetches the data for the new
     * period. Any exception is logged and the screen stays as it was.
     */
    @OnClick(R.id.IB_week_left)
    public void onLeftNavClick() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }
            // Closes the detail pane before the period changes, so it no longer sits beside a list
            // that no longer contains its item.
            if (getChildFragmentManager().getBackStackEntryCount() != 0) {
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                        .commit();
            }

            if (monthMode) {
                previousMonth();
                refreshMonthView();
            } else {
                previousWeek();
                fetchWeekRequests();
            }
        } catch (Exception exc) {
            AppLog.error(logTag, exc);
        }

    }

    /**
     * Moves the shared calendar back one month and derives monthStart/monthEnd from it. Example:
     * 31 March 2023 becomes 28 February 2023, and 10 January 2024 becomes 1 December 2023. If an
     * exception occurs it is logged as a warning, and the fields may be left only partly updated.
     */
    private void previousMonth() {
        try {
            // In January the month wraps to December of the previous year and the day is set to 1.
            // In every other month only MONTH changes, and the day of month is kept but capped at
            // the last day of the new month.
            if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
                calendar.set((calendar.get(Calendar.YEAR) - 1), calendar.getActualMaximum(Calendar.MONTH), 1);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }

            Date monthDate = calendar.getTime();
            monthStart = DateTimeUtils.startOfMonth(monthDate);
            monthEnd = DateTimeUtils.endOfMonth(monthDate);
        } catch (Exception exc) {
            AppLog.warn(logTag, exc);
        }
    }

    /**
     * A local Calendar shadows the field here, so the month cursor is not touched. The new week is
     * weekStart minus 7 days, snapped to the start of its week. For example, a weekStart of Sunday
     * 10 March leads to 3 March when weeks start on Sunday.
     */
    private void previousWeek() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(weekStart);
            calendar.add(Calendar.DATE, -7);
            weekStart = calendar.getTime();
            weekStart = DateTimeUtils.startOfWeek(weekStart);
            weekEnd = DateTimeUtils.endOfWeek(weekStart);
            // The header is a string resource followed by weekStart in
            // AppGlobals.monthDayYearShortPattern for the default locale.
            dateHeaderTV.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStart)));
        } catch (Exception exc) {
            AppLog.warn(logTag, exc);
        }
    }

    /**
     * Switches to week mode, shows the week list layout with the month option, hides the month and
     * new-request layouts, closes the detail pane and fetches the week.
     */
    private void showWeekView() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        weekMode = true;
        monthMode = false;
        newRequestMode = false;
        monthOptTV.setVisibility(View.VISIBLE);
        weekOptTV.setVisibility(View.GONE);
        newBtn.setVisibility(View.VISIBLE);
        newRequestLL.setVisibility(View.GONE);
        weekRequestRL.setVisibility(View.VISIBLE);
        selectedView = null;
        requestMonthLL.setVisibility(View.GONE);

        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }
        // The week is recomputed from selectedDate and not from the current weekStart. So coming
        // back from month view returns to selectedDate's week, whatever weeks were browsed before.
        weekStart = DateTimeUtils.startOfWeek(selectedDate);
        weekEnd = DateTimeUtils.endOfWeek(selectedDate);

        dateHeaderTV.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStart)));
        fetchWeekRequests();
    }

    /**
     * Opens the platform dialog or DatePickerPopup for dateHdr. A picked date changes dateHdr's
     * text, and the text watcher then reloads.
     */
    @OnClick(R.id.tv_date_hdr)
    public void onBalanceDateClick() {
        if (nativeCalendarEnabled)
            showDatePicker(dateHdr);
        else
            showDateSelector(dateHdr);
    }

    @OnClick(R.id.IB_week_right)
    public void onRightNavClick() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }
            if (getChildFragmentManager().getBackStackEntryCount() != 0) {
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                        .commit();
            }
            if (monthMode) {
                nextMonth();
                refreshMonthView();
            } else {
                nextWeek();
                fetchWeekRequests();
            }
        } catch (Exception exc) {
            AppLog.error(logTag, exc);
        }
    }

    /**
     * In month mode the popup is tied to the visible header. In week mode it is tied to a detached
     * label seeded with weekStart. In new-request mode a click does nothing. date[0] starts as now
     * and is handed to MonthSelectedCallback along with this fragment.
     */
    @OnClick(R.id.TV_date_hdr)
    public void onDateHeaderClicked() {
        final Date[] date = new Date[1];
        date[0] = new Date();
        if (monthMode) {

            new DatePickerPopup(
                    this.getContext(),
                    dateHeaderTV,
                    3,
                    new MonthSelectedCallback(this, date));


        } else if (weekMode) {
            // The detached TextView carries weekStart in AppGlobals.datePattern, while
            // dateHeaderTV holds a prefixed text in a different pattern. The popup and
            // DateSelectedCallback get this plain date instead.
            TextView hdrTV = new TextView(getActivity());
            hdrTV.setText(new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(weekStart));
            new DatePickerPopup(
                    getContext(),
                    hdrTV,
                    1, new DateSelectedCallback(this, hdrTV));

        }

    }

    /**
     * Mirror of previousWeek: it adds 7 days, snaps to the start of the week, recomputes weekEnd
     * and rewrites the header in the same format.
     */
    private void nextWeek() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(weekStart);
            calendar.add(Calendar.DATE, 7);
            weekStart = calendar.getTime();
            weekStart = DateTimeUtils.startOfWeek(weekStart);
            weekEnd = DateTimeUtils.endOfWeek(weekStart);
            dateHeaderTV.setText(String.format("%s %s", getString(R.string.R_1000000000076), new SimpleDateFormat(AppGlobals.monthDayYearShortPattern, Locale.getDefault()).format(weekStart)));
        } catch (Exception exc) {
            AppLog.warn(logTag, exc);
        }
    }


    @OnClick(R.id.TV_week)
    public void onWeeklyRequestClicked() {
        showWeekView();
    }


    /**
     * The legend dialog goes on the activity's support fragment manager rather than the child
     * manager, so the request pane container is left as it is.
     */
    @OnClick(R.id.BTN_legend)
    public void onLegendClicked() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        LegendDialogFragment newFragment = new LegendDialogFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "Display Legends");
    }

    @OnClick(R.id.TV_month)
    public void onMonthlyRequestClicked() {
        showMonthView();
    }

    @OnClick(R.id.BTN_new)
    public void onNewRequestClicked() {
        showNewRequest();
    }


    /**
     * Fires after every change to dateHdr's text, including setText calls from code such as the
     * one in showNewRequest. The argument is ignored and the text is read back from dateHdr. Blank
     * text closes the pane without loading anything.
     */
    @OnTextChanged(value = R.id.tv_date_hdr, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onBalanceDateTextChange(CharSequence s) {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        String dateTv = dateHdr.getText().toString();

        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }
        if (!CommonUtils.isBlank(dateTv)) {
            loadDateRequests();
        }


    }

    /**
     * Shows progress and enqueues the leave-request context call for the date in dateHdr;
     * AccrualResponseCallback gets the response. If building or sending the call throws, progress
     * is dismissed and the empty message replaces the accrual list.
     */
    private void loadDateRequests() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }


            app.showProgress(getActivity());
            selectedView = null;
            RequestFilter requestFilter = buildRequestFilter();
            LeaveRequestApi requestApi = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            requestApi.getLeaveRequestContext(requestFilter).enqueue(new AccrualResponseCallback(this));
        } catch (Exception exc) {
            app.dismissProgressDialog();
            AppLog.error(logTag, exc);
            emptyTV.setVisibility(View.VISIBLE);
            accrualListView.setVisibility(View.GONE);
            emptyTV.setText(getString(R.string.R_1000000000837));
            newRequestLL.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a filter for a single day from dateHdr's text. Example: a header parsed as 15 March
     * 2024 gives both effDate and endDate "20240315", with start and end time -1. If parsing
     * throws, the error is logged and the filter is returned without any date fields set.
     */
    private RequestFilter buildRequestFilter() {
        RequestFilter filter = new RequestFilter();
        try {
            dateText = dateHdr.getText().toString();
            // The associate record comes from the global lookup under the token's type and
            // "ASSOCIATE_DATA". When it is absent, no unit id is set.
            HolderAssociateDetailsToken associateDetailsToken = new HolderAssociateDetailsToken(this);
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(associateDetailsToken.getType(), "ASSOCIATE_DATA");
            // This local shadows the selectedDate field, so the week/month anchor is not changed
            // here.
            Date selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(dateText);
            String effectiveDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);
            filter.setEffDate(effectiveDate);
            filter.setEndDate(effectiveDate);
            filter.setStartTime(-1);
            filter.setEndTime(-1);
            filter.setFetchAllReasonCodes(true);
            filter.setFetchAllBalances(true);
            filter.setFetchReasonCdBalance(false);
            filter.setFetchDuration(false);
            filter.setFetchConflicts(false);
            filter.setFetchOtherRequests(false);
            filter.setReasonCd("");

            if (associateDetailsDAO != null) {
                filter.setUnitId(associateDetailsDAO.getHomeUnitId());
            }
        } catch (Exception exc) {
            AppLog.error(logTag, exc);
        }
        return filter;
    }


    /**
     * Lists availability for monthStart through monthEnd; AvailabilityListCallback gets the
     * result. Progress is shown before the call and is dismissed only if setting it up throws.
     */
    final void fetchMonthAvailabilities() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }
            app.showProgress(getActivity());

            // Locale.US keeps the yyyyMMdd digits plain ASCII whatever the device locale is, which
            // matches the numeric form the API calls take.
            String[] range = {new SimpleDateFormat("yyyyMMdd", Locale.US).format(monthStart), new SimpleDateFormat("yyyyMMdd", Locale.US).format(monthEnd)};
            AvailabilityApi reasonCodesApi = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            reasonCodesApi.listAvailability(range[0], range[1]).enqueue(new AvailabilityListCallback(this));
        } catch (Exception exc) {
            app.dismissProgressDialog();
            AppLog.error(logTag, exc);
        }

    }

    /**
     * Lists leave requests for the current month range; RequestListCallback gets the result.
     * refreshMonthView, showMonthView and hideLoading all end up here.
     */
    final void fetchMonthRequests() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }
            app.showProgress(getActivity());

            String[] range = {new SimpleDateFormat("yyyyMMdd", Locale.US).format(monthStart), new SimpleDateFormat("yyyyMMdd", Locale.US).format(monthEnd)};
            LeaveRequestApi reasonCodesApi = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            reasonCodesApi.getLeaveRequests(range[0], range[1]).enqueue(new RequestListCallback(this));
        } catch (Exception exc) {
            app.dismissProgressDialog();
            AppLog.error(logTag, exc);
        }
    }


    /**
     * Lists availability for weekStart through weekEnd using AvailabilityCallback. Unlike the
     * other fetches, it does not show progress first.
     */
    final void fetchWeekAvailabilities() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }

            String[] range = {new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart), new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEnd)};
            AvailabilityApi availabilityApi = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            availabilityApi.listAvailability(range[0], range[1]).enqueue(new AvailabilityCallback(this));
        } catch (Exception exc) {
            app.dismissProgressDialog();
            AppLog.error(logTag, exc);
        }

    }

    /**
     * Lists leave requests for weekStart through weekEnd using WeekRequestListCallback. This is
     * the fetch used by week navigation, showWeekView and hideLoading in week mode.
     */
    final void fetchWeekRequests() {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }
            app.showProgress(getActivity());
            String[] range = {new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStart), new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEnd)};
            LeaveRequestApi reasonCodesApi = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            reasonCodesApi.getLeaveRequests(range[0], range[1]).enqueue(new WeekRequestListCallback(this));
        } catch (Exception exc) {
            app.dismissProgressDialog();
            AppLog.error(logTag, exc);
        }
    }

    /**
     * Switches to month mode, rebuilds the weekday header row, sets the month range from
     * selectedDate, writes the "MMMM yyyy" title and fetches the month's requests. requestMonthLL
     * is made visible later, by renderMonthView.
     */
    private void showMonthView() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        weekMode = false;
        monthMode = true;
        newRequestMode = false;
        monthOptTV.setVisibility(View.GONE);
        weekOptTV.setVisibility(View.VISIBLE);
        newBtn.setVisibility(View.VISIBLE);
        newRequestLL.setVisibility(View.GONE);
        weekRequestRL.setVisibility(View.GONE);
        requestRV.setVisibility(View.GONE);
        selectedView = null;

        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }
        String[] weekDayLabels = DateTimeUtils.getWeekDayNames(getActivity());
        // Every label shares these params: width 0 with weight 1, so the labels split the header
        // width evenly, for example seven equal columns for seven names.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        monthHeaderLL.removeAllViews();
        // A null label array leaves the header empty instead of failing.
        for (int i = 0; weekDayLabels != null && i < weekDayLabels.length; i++) {
            TextView dayTv = new TextView(getActivity());
            dayTv.setText(weekDayLabels[i]);
            dayTv.setLayoutParams(layoutParams);
            dayTv.setTextColor(Color.GRAY);
            dayTv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            dayTv.setSingleLine(true);
            dayTv.setPadding(0, 4, 0, 4);
            // Labels are appended to monthHeaderLL, which was emptied above.
            monthHeaderLL.addView(dayTv);

        }
        monthStart = DateTimeUtils.startOfMonth(selectedDate);
        monthEnd = DateTimeUtils.endOfMonth(selectedDate);
        dateHeaderTV.setText(String.format("%s", new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(monthStart)));
        fetchMonthRequests();
    }

    /**
     * Switches to new-request mode for today. Both mode options and the new-request layout are
     * shown, and the week list, week layout and month layouts are hidden.
     */
    private void showNewRequest() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        weekMode = false;
        monthMode = false;
        newRequestMode = true;
        monthOptTV.setVisibility(View.VISIBLE);

        weekOptTV.setVisibility(View.VISIBLE);

        newBtn.setVisibility(View.VISIBLE);
        newRequestLL.setVisibility(View.VISIBLE);
        requestRV.setVisibility(View.GONE);
        weekRequestRL.setVisibility(View.GONE);
        requestMonthLL.setVisibility(View.GONE);
        selectedView = null;
        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }
        // A local shadows the field here, so selectedDate, the anchor for week and month view, is
        // not changed.
        Date selectedDate = new Date();
        dateText = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(selectedDate);

        // This setText also triggers onBalanceDateTextChange through the watcher, which calls
        // loadDateRequests as well.
        dateHdr.setText(dateText);

        loadDateRequests();
    }

    /**
     * Inflates the layout; if the fragment is not attached it returns the view without binding it.
     * Otherwise it binds the views, reads settings, sets up both recycler lists, shows the right
     * mode and attaches the item listeners.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View newView = inflater.inflate(R.layout.ess_fragment_request_pane_holder, container, false);

        if (!(isAdded() && getActivity() != null)) {
            return newView;
        }

        ButterKnife.bind(this, newView);
        // Keeps this instance, with its mode flags and dates, across configuration changes; only
        // the view is created again.
        setRetainInstance(true);
        app = (ESSApplication) getActivity().getApplicationContext();
        authorizationControls = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
        productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
        // The preference file and key are read exactly as written, "NativeCalender" and
        // "nativecalenderstatus"; renaming either makes the flag read as false.
        nativeCalendarEnabled = ESSApplication.getInstance().getSharedPreferences("NativeCalender", Context.MODE_PRIVATE).getBoolean("nativecalenderstatus", false);
        dateFormat = ESSApplication.getInstance().getPreferences().getString("dateFormat", null);

        firstDayOfWeek = ESSGlobalData.getInstance().getInt("WEEK_START");
        calendar = new GregorianCalendar();
        selectedDate = new Date();
        RecyclerView.LayoutManager item = new LinearLayoutManager(getActivity());
        requestRV.setLayoutManager(item);
        requestRV.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        item = new LinearLayoutManager(getActivity());
        monthlyRequestRV.setLayoutManager(item);
        monthlyRequestRV.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The retained instance can still hold rows from the previous view, so they are dropped
        // before any render.
        listItems.clear();
        // The initial week view is built on first creation. After recreation the view for the
        // retained mode is rebuilt and its data fetched again.
        if (savedInstanceState == null || weekMode) {
            showWeekView();
        } else if (monthMode) {
            showMonthView();
        } else if (newRequestMode) {
            showNewRequest();
        }

        // The week list and the monthly detail list each get their own click handler through the
        // same gesture listener.
        requestRV.addOnItemTouchListener(new GestureItemTouchListener(getContext(), requestRV, new RequestListItemClickListener(this)));

        monthlyRequestRV.addOnItemTouchListener(new GestureItemTouchListener(getContext(), monthlyRequestRV, new RequestListItemClickHandler(this)));

        requestMonthlyView.setOnItemClickListener(new AvailabilityItemClickListener(this));


        return newView;
    }

    /**
     * Builds the calendar grid for the month when requests or availabilities are present;
     * otherwise it shows the resource empty message. The adapter starts its grid at monthStart and
     * selects the key for monthStart in "yyyy-MM-dd", for example "2024-03-01".
     */
    final void renderMonthView() {

        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        selectedView = null;
        if (CollectionUtil.isNotEmpty(requests) || CollectionUtil.isNotEmpty(availabilities)) {
            // Fresh maps for each render, so entries from the previous month never reach the new
            // adapter.
            availabilityMap = new HashMap<>();
            requestMap = new HashMap<>();
            if (CollectionUtil.isNotEmpty(requests)) {

                requestMap = CollectionUtil.indexBy(requests, "effDateSkey");

            }
            if (CollectionUtil.isNotEmpty(availabilities)) {
                availabilityMap = CollectionUtil.indexBy(availabilities, "effectiveDate");
            }

            // The shared calendar is moved here, so from now on it matches monthStart for later
            // previousMonth/nextMonth steps.
            calendar.setTime(monthStart);
            monthlyAdapter = new CalendarAdapter(getActivity(), calendar, availabilityMap, requestMap);
            monthlyAdapter.selectedDateKey = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(monthStart);
            requestMonthlyView.setAdapter(monthlyAdapter);
            requestMonthLL.setVisibility(View.VISIBLE);
            emptyTV.setVisibility(View.GONE);
        } else {
            requestRV.setVisibility(View.GONE);
            requestMonthLL.setVisibility(View.GONE);
            emptyTV.setVisibility(View.VISIBLE);
            emptyTV.setText(getString(R.string.R_1000000000356));
        }

    }

    /**
     * Turns requests and availabilities into sectioned rows for the week list. Example: requests
     * with codes D, T, D, X and one availability give 7 rows: D header, 2 D rows, T header, 1 T
     * row, A header, 1 A row. The X request is dropped.
     */
    final void renderWeekView() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        selectedView = null;
        // Old child views are cleared only while the list is visible, before the new adapter is
        // set.
        if (requestRV.getVisibility() == View.VISIBLE) {
            requestRV.removeAllViews();
            CommonUtils.removeAllChildViews(requestRV);
        }
        if (CollectionUtil.isNotEmpty(requests) || CollectionUtil.isNotEmpty(availabilities)) {


            ArrayList<AvailabilityRequest> repeatRequests = new ArrayList<>();
            ArrayList<AvailabilityRequest> intradayRequests = new ArrayList<>();


            if (CollectionUtil.isNotEmpty(requests)) {

                for (int i = 0; i < requests.size(); i++) {
                    if ("D".equals(requests.get(i).getAvailCd())) {
                        repeatRequests.add(requests.get(i));
                    } else if ("T".equals(requests.get(i).getAvailCd())) {
                        intradayRequests.add(requests.get(i));
                    }
                }

            }


            listItems.clear();
            Map<String, Object> headerItem;
            Map<String, Object> listItem;
            if (CollectionUtil.isNotEmpty(repeatRequests)) {
                headerItem = new HashMap<>();
                headerItem.put("IS_HEADER", true);
                headerItem.put("REQUEST_TYPE", "D");
                listItems.add(headerItem);

                for (int i = 0; i < repeatRequests.size(); i++) {
                    listItem = new HashMap<>();
                    listItem.put("IS_HEADER", false);
                    listItem.put("REQUEST_TYPE", "D");
                    listItem.put("AVAILABILITY_REQUEST_DATA", repeatRequests.get(i));
                    listItems.add(listItem);

                }

            }
            if (CollectionUtil.isNotEmpty(intradayRequests)) {
                headerItem = new HashMap<>();
                headerItem.put("IS_HEADER", true);
                headerItem.put("REQUEST_TYPE", "T");
                listItems.add(headerItem);

                for (int i = 0; i < intradayRequests.size(); i++) {
                    listItem = new HashMap<>();
                    listItem.put("IS_HEADER", false);
                    listItem.put("REQUEST_TYPE", "T");
                    listItem.put("AVAILABILITY_REQUEST_DATA", intradayRequests.get(i));
                    listItems.add(listItem);

                }
            }

            if (CollectionUtil.isNotEmpty(availabilities)) {
                headerItem = new HashMap<>();
                headerItem.put("IS_HEADER", true);
                headerItem.put("REQUEST_TYPE", "A");
                listItems.add(headerItem);

                for (int i = 0; i < availabilities.size(); i++) {
                    listItem = new HashMap<>();
                    listItem.put("IS_HEADER", false);
                    listItem.put("REQUEST_TYPE", "A");
                    listItem.put("AVAILABILITY_REQUEST_DATA", availabilities.get(i));
                    listItems.add(listItem);

                }

            }

            if (CollectionUtil.isNotEmpty(listItems)) {

                requestRV.setVisibility(View.VISIBLE);
                weekRequestRL.setVisibility(View.VISIBLE);
                requestAdapter = new RequestsAdapter(getActivity(), listItems);
                requestRV.setAdapter(requestAdapter);
                emptyTV.setVisibility(View.GONE);
            } else {
                requestRV.setVisibility(View.GONE);
                requestMonthLL.setVisibility(View.GONE);
                newRequestLL.setVisibility(View.GONE);
                weekRequestRL.setVisibility(View.GONE);
                emptyTV.setVisibility(View.VISIBLE);
                emptyTV.setText("No request for this week");
            }


        } else {
            requestRV.setVisibility(View.GONE);
            requestMonthLL.setVisibility(View.GONE);
            weekRequestRL.setVisibility(View.GONE);

            emptyTV.setVisibility(View.VISIBLE);
            newRequestLL.setVisibility(View.GONE);
            emptyTV.setText("No request for this week");
        }

    }

    /**
     * Rebuilds the existing grid's dates, sets the title from the shared calendar and fetches the
     * month's requests. An exception is logged as a warning.
     */
    final void refreshMonthView() {
        try {
            if (monthlyAdapter != null) {
                monthlyAdapter.buildDates();
                monthlyAdapter.notifyDataSetChanged();
            }
            String text = DateFormat.format("MMMM yyyy", calendar).toString();
            dateHeaderTV.setText(text);
            fetchMonthRequests();
        } catch (Exception exc) {
            AppLog.warn(logTag, exc);
        }

    }

    /**
     * Mirror of previousMonth. Example: 20 December 2024 becomes 1 January 2025, and 31 January
     * 2024 becomes 29 February 2024.
     */
    private void nextMonth() {
        try {
            // In December the month wraps to January of the next year and the day is set to 1. In
            // every other month only MONTH changes, and the day of month is kept but capped at the
            // last day of the new month.
            if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
                calendar.set((calendar.get(Calendar.YEAR) + 1), calendar.getActualMinimum(Calendar.MONTH), 1);
            } else {
                calendar.add(Calendar.MONTH, 1);
            }

            Date monthDate = calendar.getTime();
            monthStart = DateTimeUtils.startOfMonth(monthDate);
            monthEnd = DateTimeUtils.endOfMonth(monthDate);
        } catch (Exception exc) {
            AppLog.warn(logTag, exc);
        }

    }

    /**
     * @param args              Fragment arguments.
     * @param viewClickListener The parent that adds the fragment; receives menu navigation clicks
     *                          once it is attached.
     * @return A new instance of this fragment.
     */
    public static ESSRequestPaneHolderFragment newInstance(Bundle args, ViewClickListener viewClickListener) {
        ESSRequestPaneHolderFragment fragment = new ESSRequestPaneHolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (ViewClickListener) getParentFragment();
    }




    /**
     * Replaces the pane content with an availability detail screen and puts it on the back stack.
     * commitAllowingStateLoss lets this run after state has been saved, at the cost of losing the
     * change if the state is restored.
     */
    void showAvailabilityDetails(AvailabilityRecord record) {

        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        Bundle data = new Bundle();
        data.putSerializable("AVAILABILITY_DATA", record);
        ESSAvailabilityDetailsFragment fragment = ESSAvailabilityDetailsFragment.newInstance(data, this);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.request_pane_two_container, fragment, ESSAvailabilityCreatorPagerFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Removes the hours fragment if showLoading added one, then refreshes the hours of the
     * availability creator if one exists.
     */
    @Override
    public void refreshData() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        if (selectHoursFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(selectHoursFragment)
                    .commit();
        }
        if (availabilityCreatorFragment != null) {
            availabilityCreatorFragment.refreshHours();
        }
    }

    /**
     * Opens the request detail screen in the pane and puts it on the back stack, like
     * showAvailabilityDetails.
     */
    void showRequestDetails(AvailabilityRequest availabilityRequest) {

        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        Bundle data = new Bundle();

        data.putSerializable("AVAILABILITY_REQUEST_DATA", availabilityRequest);
        ESSRequestDetailsFragment fragment = ESSRequestDetailsFragment.newInstance(data, this);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.request_pane_two_container, fragment, ESSRequestDetailsFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the entries for a tapped calendar day. A request or record is treated as absent when
     * it is null or its request number is 0. If both are absent the list is hidden; otherwise it
     * gets a header and a row for each present one, up to four rows.
     */
    void renderMonthlyItems(AvailabilityRequest availabilityRequest, AvailabilityRecord availabilityRecord) {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        if ((availabilityRequest == null || availabilityRequest.getRequestNo() == 0)
                && (availabilityRecord == null || availabilityRecord.getRequestNo() == 0)
        ) {
            monthlyRequestRV.setVisibility(View.GONE);
            monthRequestRL.setVisibility(View.GONE);
            return;
        } else {
            monthlyRequestRV.setVisibility(View.VISIBLE);
            monthRequestRL.setVisibility(View.VISIBLE);

            // This clears the list shared with the week view, so any week rows are discarded as
            // well.
            listItems.clear();

            Map<String, Object> listItem;
            Map<String, Object> headerItem;
            if (availabilityRequest != null && availabilityRequest.getRequestNo() != 0) {
                headerItem = new HashMap<>();
                headerItem.put("IS_HEADER", true);
                headerItem.put("REQUEST_TYPE", availabilityRequest.getAvailCd());
                listItems.add(headerItem);

                listItem = new HashMap<>();
                listItem.put("IS_HEADER", false);
                listItem.put("REQUEST_TYPE", availabilityRequest.getAvailCd());
                listItem.put("AVAILABILITY_REQUEST_DATA", availabilityRequest);
                listItems.add(listItem);
            }

            if (availabilityRecord != null && availabilityRecord.getRequestNo() != 0) {
                headerItem = new HashMap<>();
                headerItem.put("IS_HEADER", true);
                headerItem.put("REQUEST_TYPE", "A");
                listItems.add(headerItem);

                listItem = new HashMap<>();
                listItem.put("IS_HEADER", false);
                listItem.put("REQUEST_TYPE", "A");
                listItem.put("AVAILABILITY_REQUEST_DATA", availabilityRecord);
                listItems.add(listItem);
            }

            if (CollectionUtil.isNotEmpty(listItems)) {
                monthlyRequestRV.setVisibility(View.VISIBLE);
                monthRequestRL.setVisibility(View.VISIBLE);
                requestAdapter = new RequestsAdapter(getActivity(), listItems);
                monthlyRequestRV.setAdapter(requestAdapter);
            } else {
                monthlyRequestRV.setVisibility(View.GONE);
                monthRequestRL.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Opens DatePickerPopup on the given TextView, with TextViewSetter receiving the chosen date.
     */
    private void showDateSelector(View view) {

        new DatePickerPopup(
                getContext(),
                (TextView) view,
                2, new TextViewSetter(this, view));


    }

    /**
     * Closes the pane and fetches again for the current mode. In new-request mode nothing is
     * fetched again.
     */
    @Override
    public void hideLoading() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }
        if (weekMode) {
            fetchWeekRequests();
        } else if (monthMode) {
            fetchMonthRequests();
        }
    }

    /**
     * The dialog always opens on today, not on the date currently shown. DatePickedListener gets
     * the chosen date along with the target TextView.
     */
    public void showDatePicker(final TextView date) {

        if (!(isAdded() && getActivity() != null)) {
            return;
        }

        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickedListener(this, date), yy, mm, dd);

        applyFirstDayOfWeek(firstDayOfWeek, datePicker.getDatePicker());
        datePicker.show();
    }

    /**
     * DatePicker.setFirstDayOfWeek exists only from API 21, so older devices keep the default. Any
     * value outside the Calendar.SUNDAY to Calendar.SATURDAY range (1 to 7) falls back to Sunday.
     */
    private void applyFirstDayOfWeek(int firstDayOfWeek, DatePicker datePicker) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (firstDayOfWeek) {
                    case Calendar.SUNDAY:
                        datePicker.setFirstDayOfWeek(Calendar.SUNDAY);
                        break;

                    case Calendar.MONDAY:
                        datePicker.setFirstDayOfWeek(Calendar.MONDAY);
                        break;

                    case Calendar.TUESDAY:
                        datePicker.setFirstDayOfWeek(Calendar.TUESDAY);
                        break;

                    case Calendar.WEDNESDAY:
                        datePicker.setFirstDayOfWeek(Calendar.WEDNESDAY);
                        break;

                    case Calendar.THURSDAY:
                        datePicker.setFirstDayOfWeek(Calendar.THURSDAY);
                        break;

                    case Calendar.FRIDAY:
                        datePicker.setFirstDayOfWeek(Calendar.FRIDAY);
                        break;

                    case Calendar.SATURDAY:
                        datePicker.setFirstDayOfWeek(Calendar.SATURDAY);
                        break;

                    default:
                        datePicker.setFirstDayOfWeek(Calendar.SUNDAY);
                        break;
                }
            }
        } catch (Exception exc) {
            AppLog.error(logTag, exc);
        }
    }

    /**
     * Keeps the first record for each requestedOn value, in input order. Example: requestedOn
     * values A, B, A keep the first two records. Null values all become the string "null" and
     * collapse to one record, and a null list throws.
     */
    List<AvailabilityRecord> removeDuplicateAvailabilities(List<AvailabilityRecord> availabilities) {
        List<AvailabilityRecord> records = new ArrayList<>();
        Set<String> activeDaySet = new HashSet<>();

        for (int i = 0; i < availabilities.size(); i++) {
            String day = String.valueOf(availabilities.get(i).getRequestedOn());
            if (!activeDaySet.contains(day)) {
                activeDaySet.add(day);
                records.add(availabilities.get(i));
            }
        }
        return records;
    }

    /**
     * Closes the pane and opens the request creator in edit mode, with the request's availCd
     * passed as REQUEST_TYPE.
     */
    @Override
    public void showDetails(AvailabilityRequest record) {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }

        Bundle data = new Bundle();
        data.putSerializable("AVAILABILITY_REQUEST_DATA", record);
        data.putSerializable("IS_EDIT", true);
        data.putSerializable("REQUEST_TYPE", record.getAvailCd());

        ESSRequestCreatorPagerFragment fragment = ESSRequestCreatorPagerFragment.newInstance(data, this);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.request_pane_two_container, fragment, ESSRequestCreatorPagerFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Closes the pane and opens the availability creator for add or edit. The instance is kept in
     * a field so refreshData can reach it, and the back stack entry is named from a string
     * resource.
     */
    @Override
    public void showAvailability(AvailabilityRecord record) {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }

        Bundle data = new Bundle();
        data.putSerializable("AVAILABILITY_DATA", record);
        data.putSerializable("IS_ADD_EDIT", true);
        availabilityCreatorFragment = ESSAvailabilityCreatorPagerFragment.newInstance(data, this);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.request_pane_two_container, availabilityCreatorFragment, ESSRequestCreatorPagerFragment.TAG)
                .addToBackStack(getString(R.string.R_1000000000362))
                .commitAllowingStateLoss();
    }

    /**
     * Adds the hours fragment on top of whatever the pane holds, without a back stack entry.
     * refreshData is what removes it.
     */
    @Override
    public void showLoading() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        Bundle args = new Bundle();
        selectHoursFragment = ESSAddAvailabilitySelectHoursFragment.newInstance(this);
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.request_pane_two_container, selectHoursFragment, ESSRequestCreatorPagerFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Closes the pane and clears the highlight on the selected row, if there is one.
     */
    @Override
    public void onCancelClick() {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                    .commit();
        }
        if (selectedView != null)
            selectedView.setSelected(false);
    }

    /**
     * The argument is a date string in AppGlobals.datePattern. It becomes the new selectedDate and
     * the week view is rebuilt around it. If parsing fails, the error is logged after the pane has
     * already been closed.
     */
    @Override
    public void showMessage(String date) {
        try {
            if (!(isAdded() && getActivity() != null)) {
                return;
            }
            if (getChildFragmentManager().getBackStackEntryCount() != 0) {
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(getChildFragmentManager().findFragmentById(R.id.request_pane_two_container))
                        .commit();
            }
            selectedDate = new SimpleDateFormat(AppGlobals.datePattern).parse(date);
            showWeekView();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Turns raw touches on a RecyclerView into item clicks and long clicks. Every event is fed to
     * a GestureDetector. A tap-up is reported as a click on the child under the touch, and a long
     * press is reported from inside the detector.
     */
    public static class GestureItemTouchListener implements RecyclerView.OnItemTouchListener {
        private ItemClickListener itemListener;
        private GestureDetector gestureDetector;

        GestureItemTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener clickListener) {
            itemListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Returning true makes gestureDetector.onTouchEvent return true for the tap-up,
                // which is the signal onInterceptTouchEvent uses to fire onItemClick.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && itemListener != null) {
                        itemListener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && itemListener != null && gestureDetector.onTouchEvent(e)) {
                itemListener.onItemClick(childView, rv.getChildPosition(childView));
            }
            // Never intercepts, so the RecyclerView keeps scrolling and dispatching touches
            // normally.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Row callbacks given the row's view and adapter position; the position is -1 when the view is
     * not bound to a row.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
