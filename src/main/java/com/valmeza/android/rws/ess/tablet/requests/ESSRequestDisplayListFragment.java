/*
 * Shows an associate's requests in two tabs. The accrual tab asks the leave request service for
 * balances and reason codes on the single date in the header. The my-requests tab loads leave
 * requests for the month held in calendar. onCreateView binds the views, reads preferences and
 * global data, sets the header to today and opens the accrual tab; after that, header text
 * changes, tab taps and the month arrows start async service calls whose callback objects receive
 * this fragment. updateRequestList turns the requests and availabilityRequests lists into header
 * and item rows, in the order code D, code T, then availability records. calendar, rangeStart and
 * rangeEnd are shared by the tab switch and month navigation and have to move together.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.AvailabilityApi;
import com.valmeza.android.rws.ess.tablet.api.LeaveRequestApi;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.adapters.RequestsAdapter;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ViewClickListener;
import com.valmeza.android.rws.ess.tablet.requests.models.AvailabilityRequest;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestFilter;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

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

import app.collections.CollectionUtil;

public class ESSRequestDisplayListFragment extends BaseFragment {
    static final String TAG = "$" + ESSRequestDisplayListFragment.class.getSimpleName() + "$";
    @Bind(R.id.ib_nav_lines)
    ImageButton menuNavBtn;
    @Bind(R.id.TV_month)
    TextView monthHdr;
    @Bind(R.id.BTN_legend)
    ImageButton legendBtn;
    @Bind(R.id.seg_rb_my_requests)
    RadioButton myRequestsButton;
    @Bind(R.id.seg_rb_accrual)
    RadioButton accrualButton;
    @Bind(R.id.LL_my_req)
    RelativeLayout myRequestsLayout;
    @Bind(R.id.LL_accrual_details)
    RelativeLayout accrualLayout;
    @Bind(R.id.LL_accrual_view)
    LinearLayout accrualViewLayout;
    @Bind(R.id.LL_month_selector)
    LinearLayout monthSelectorLayout;
    @Bind(R.id.LL_accrual_selector)
    LinearLayout accrualSelectorLayout;
    @Bind(R.id.ll_arrow_left)
    LinearLayout monthLeftLayout;
    @Bind(R.id.ll_arrow_right)
    LinearLayout monthRightLayout;
    @Bind(R.id.IB_week_left)
    Button navLeft;
    @Bind(R.id.IB_week_right)
    Button navRight;
    @Bind(R.id.tv_date_hdr)
    TextView dateHdr;
    @Bind(R.id.tv_empty)
    TextView emptyTV;
    @Bind(R.id.request_list_view)
    RecyclerView requestRV;
    @Bind(R.id.LV_accrual_details)
    ListView accrualListView;

    /**
     * The parent fragment, which takes menu clicks; taken again at each attach, so a retained or
     * restored instance reports to the live parent.
     */
    private ViewClickListener viewClickListener;

    /**
     * Read on each view creation from the NativeCalender preferences; true picks the platform
     * DatePickerDialog, false picks DatePickerPopup.
     */
    boolean useNativeCalendar;
    String dateFormat;
    /**
     * Set only on a fresh start and used there only to fill the first header text.
     */
    private Date currentDate;
    /**
     * Month cursor for the my-requests tab. It is created only when there is no saved state, and
     * the month arrows move it with the day fixed to 1.
     */
    GregorianCalendar calendar;
    /**
     * Bounds of the month shown in the my-requests tab, recomputed from calendar before each range
     * load; only their yyyyMMdd part is sent.
     */
    Date rangeStart, rangeEnd;
    /**
     * A Calendar weekday constant from global data, applied to the native date picker.
     */
    private int weekStart;
    private RequestsAdapter requestAdapter;
    ESSApplication app;
    /**
     * Holds the date header text in AppGlobals.datePattern. It is overwritten from the header
     * each time a filter is built.
     */
    private String selectedDateText = "";
    Map<String, String> accessControlList;
    Map<String, String> productFeatures;
    List<AvailabilityRequest> requests;
    List<AvailabilityRecord> availabilityRequests;
    /**
     * Rows for RequestsAdapter, cleared and refilled in place by updateRequestList. Each row is a
     * map holding IS_HEADER and REQUEST_TYPE, and item rows also hold AVAILABILITY_REQUEST_DATA.
     */
    List<Map<String, Object>> displayItems = new ArrayList<>();
    private Map<String, AvailabilityRecord> availabilityById = new HashMap<>();
    private Map<String, AvailabilityRequest> requestsById = new HashMap<>();

    @OnClick(R.id.seg_rb_accrual)
    public void accrualButton() {
        // Runs on every tap, so tapping the tab that is already open reloads it.
        showAccrualView();
    }

    @OnClick(R.id.seg_rb_my_requests)
    public void myRequestsButtonClick() {
        showMyRequestsView();
    }

    @OnClick(R.id.tv_date_hdr)
    public void onBalanceDateClick() {
        // The native dialog writes the chosen date into dateHdr, which fires the text watcher and
        // reloads; the popup is handed the same view.
        if (useNativeCalendar) {
            showDatePicker(dateHdr);
        } else {
            showDatePopup(dateHdr);
        }
    }

    @OnTextChanged(value = R.id.tv_date_hdr, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onBalanceDateTextChange(CharSequence s) {
        // Reads the header itself rather than s. A blank header loads nothing, so clearing it
        // never sends a filter without a date.
        if (!CommonUtils.isBlank(dateHdr.getText().toString())) {
            loadFilteredRequests();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_request_display_list, container, false);
        // Binding comes before dateHdr.setText below. On a fresh start the watcher therefore fires
        // loadFilteredRequests from that setText, and showAccrualView loads once more right after.
        ButterKnife.bind(this, view);
        // Keeps this instance across activity recreation, so calendar, the range and the loaded
        // lists survive it; with saved state the header, calendar and tab are not reset here.
        setRetainInstance(true);

        app = (ESSApplication) getContext().getApplicationContext();
        accessControlList = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
        productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
        // The preference defaults to false, so without it the app's own popup is used.
        useNativeCalendar = ESSApplication.getInstance().getSharedPreferences("NativeCalender", Context.MODE_PRIVATE).getBoolean("nativecalenderstatus", false);
        dateFormat = ESSApplication.getInstance().getPreferences().getString("dateFormat", null);
        weekStart = ESSGlobalData.getInstance().getInt("WEEK_START");

        if (savedInstanceState == null) {
            calendar = new GregorianCalendar();
            currentDate = new Date();
            emptyTV.setVisibility(View.GONE);
            // The header is formatted with datePattern in the default locale. buildRequestFilter
            // parses it back with the same pattern and locale, so both places must change
            // together.
            selectedDateText = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(currentDate);
            dateHdr.setText(selectedDateText);
            showAccrualView();
        }
        return view;
    }

    @OnClick(R.id.TV_month)
    public void onDateHeaderClicked() {
        // A one-element array starting at today, passed as a mutable holder to
        // MonthSelectionCallback along with this fragment.
        final Date[] selectedDate = {new Date()};
        new DatePickerPopup(getContext(), monthHdr, 3, new MonthSelectionCallback(this, selectedDate));
    }

    @OnClick(R.id.IB_week_left)
    public void onLeftButtonClick() {
        showPreviousMonth();
    }

    @OnClick(R.id.ll_arrow_left)
    public void onLeftLayoutClick() {
        showPreviousMonth();
    }

    @OnClick(R.id.ib_nav_lines)
    public void onMenuNavClick() {
        // Forwards to the listener taken in onAttach, so the parent fragment has to implement
        // ViewClickListener.
        viewClickListener.onViewClick(menuNavBtn);
    }

    @OnClick(R.id.IB_week_right)
    public void onRightButtonClick() {
        showNextMonth();
    }

    @OnClick(R.id.ll_arrow_right)
    public void onRightLayoutClick() {
        showNextMonth();
    }

    /**
     * Accrual tab load. It shows progress, then enqueues getLeaveRequestContext with the one-day
     * filter; the call returns at once, and DisplayListAccrualResponseCallback gets the result.
     * buildRequestFilter catches its own errors, so this catch sees failures in creating the
     * service or enqueuing, and it swaps the accrual views for the error text.
     */
    private void loadFilteredRequests() {
        try {
            app.showProgress(getActivity());
            RequestFilter filter = buildRequestFilter();
            LeaveRequestApi service = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            service.getLeaveRequestContext(filter).enqueue(new DisplayListAccrualResponseCallback(this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
            emptyTV.setVisibility(View.VISIBLE);
            accrualListView.setVisibility(View.GONE);
            emptyTV.setText(getString(R.string.R_1000000000837));
            accrualLayout.setVisibility(View.GONE);
            accrualViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-day filter: start and end are both the header date as yyyyMMdd, so 15 March
     * 2024 becomes "20240315" for both. All reason codes and balances are asked for. Any
     * failure is logged and the filter is still returned, holding only the fields set before the
     * failure.
     */
    private RequestFilter buildRequestFilter() {
        RequestFilter filter = new RequestFilter();
        try {
            // Taken fresh from the header each time, so the filter always follows the date on
            // screen.
            selectedDateText = dateHdr.getText().toString();
            ESSAssociateDetailsDAO essAssociateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                    new AssociateDetailsTypeToken2(this).getType(), "ASSOCIATE_DATA");

            // When the header does not parse, the exception comes before any setter runs, and the
            // returned filter is blank.
            Date selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(selectedDateText);

            // Locale.US keeps the digits ASCII whatever the device locale, which matters for the
            // service's yyyyMMdd format.
            String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(selectedDate);
            filter.setEffDate(date);
            filter.setEndDate(date);
            filter.setStartTime(-1);
            filter.setEndTime(-1);
            filter.setFetchAllReasonCodes(true);
            filter.setFetchAllBalances(true);
            filter.setFetchReasonCdBalance(false);
            filter.setFetchDuration(false);
            filter.setFetchConflicts(false);
            filter.setFetchOtherRequests(false);
            filter.setReasonCd("");
            // A null associate record throws here, after the dates and flags are set, so only the
            // unit id stays empty.
            filter.setUnitId(essAssociateDetailsDAO.getHomeUnitId());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return filter;
    }

    private void showDatePopup(View view) {
        // The popup gets the header view and a TextSetterCallback that holds this fragment and
        // that view.
        new DatePickerPopup(getContext(), (TextView) view, 2, new TextSetterCallback(this, view));
    }

    /**
     * Needs rangeStart and rangeEnd to be set. For 1 March to 31 March 2024 it sends "20240301"
     * and "20240331"; a null bound makes format throw, and the catch dismisses progress and logs.
     */
    final void loadAvailabilityRange() {
        try {
            app.showProgress(getActivity());
            String start = new SimpleDateFormat("yyyyMMdd", Locale.US).format(rangeStart);
            String end = new SimpleDateFormat("yyyyMMdd", Locale.US).format(rangeEnd);
            AvailabilityApi service = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            service.listAvailability(start, end).enqueue(new DisplayListAvailabilityCallback(this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * Month load for the my-requests tab. It uses the same range and formatting as
     * loadAvailabilityRange, and DisplayListRequestListCallback receives the result.
     */
    final void loadRequestRange() {
        try {
            app.showProgress(getActivity());
            // Locale.US keeps the digits ASCII on any device locale.
            String start = new SimpleDateFormat("yyyyMMdd", Locale.US).format(rangeStart);
            String end = new SimpleDateFormat("yyyyMMdd", Locale.US).format(rangeEnd);
            LeaveRequestApi service = ApiUtils.createService(LeaveRequestApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            service.getLeaveRequests(start, end).enqueue(new DisplayListRequestListCallback(this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(TAG, e);
        }
    }

    /**
     * The listener is the parent that adds the fragment; the menu button forwards to it once
     * attached.
     */
    public static ESSRequestDisplayListFragment newInstance(Bundle args, ViewClickListener viewClickListener) {
        ESSRequestDisplayListFragment fragment = new ESSRequestDisplayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewClickListener = (ViewClickListener) getParentFragment();
    }

    /**
     * Opens the detail screen with IS_EDIT and IS_NEW both false, passing the tapped request as an
     * extra.
     */
    void openRequestDetails(AvailabilityRequest request) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ESSRequestCreatorDetailsActivity.class);
        intent.putExtra("IS_EDIT", false);
        intent.putExtra("IS_NEW", false);
        intent.putExtra("AVAILABILITY_REQUEST_DATA", request);
        startActivity(intent);
    }

    /**
     * The dialog opens on today, not on the date already in the header.
     */
    public void showDatePicker(final TextView dateButton) {
        int day, month, year;
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        // monthOfYear is zero-based, like Calendar.MONTH, so it goes in unchanged:
                        // March arrives as 2.
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Formatted with the same pattern and locale that buildRequestFilter
                        // parses. The setText fires the header's watcher, so picking 15 March 2024
                        // ends in a filter for "20240315".
                        String date = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(cal.getTime());
                        dateButton.setText(date);
                    }
                }, year, month, day);

        // Applied before show so the first drawn month already uses the configured week start.
        setFirstDayOfWeek(weekStart, datePickerDialog.getDatePicker());
        datePickerDialog.show();

    }

    /**
     * weekStart holds a Calendar weekday, so the switch only adds the Sunday fallback for anything
     * else. DatePicker.setFirstDayOfWeek exists only from
     * API 21, so older devices keep their default.
     */
    private void setFirstDayOfWeek(int weekStart, DatePicker datePicker) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (weekStart) {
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
        } catch (Exception e) {
            // On any failure the picker keeps its default week start, and only a log line records
            // it.
            AppLog.error(TAG, e);
        }
    }

    /**
     * The selected tab gets dark blue text and the other white. It hides the month selector and
     * the my-requests panel, shows the accrual views, then reloads for the current header date. A
     * failure before the load, for example in getColor, skips the load and is only logged.
     */
    private void showAccrualView() {
        try {
            myRequestsButton.setChecked(false);
            myRequestsButton.setTextColor(getResources().getColor(R.color.ess_white_color));
            accrualButton.setChecked(true);
            accrualButton.setTextColor(getResources().getColor(R.color.ess_dark_blue));
            monthSelectorLayout.setVisibility(View.GONE);
            accrualSelectorLayout.setVisibility(View.VISIBLE);
            accrualViewLayout.setVisibility(View.VISIBLE);
            myRequestsLayout.setVisibility(View.GONE);
            accrualLayout.setVisibility(View.VISIBLE);
            loadFilteredRequests();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Switches to the my-requests tab. The range comes from calendar, which the month arrows move.
     */
    private void showMyRequestsView() {
        try {
            myRequestsButton.setChecked(true);
            myRequestsButton.setTextColor(getResources().getColor(R.color.ess_dark_blue));
            accrualButton.setChecked(false);
            accrualButton.setTextColor(getResources().getColor(R.color.ess_white_color));
            monthSelectorLayout.setVisibility(View.VISIBLE);
            accrualSelectorLayout.setVisibility(View.GONE);
            accrualViewLayout.setVisibility(View.GONE);
            myRequestsLayout.setVisibility(View.VISIBLE);
            accrualLayout.setVisibility(View.GONE);
            // A calendar date in mid-March gives a range covering March; only the yyyyMMdd part of
            // each end is sent.
            rangeStart = DateTimeUtils.startOfMonth(calendar.getTime());
            rangeEnd = DateTimeUtils.endOfMonth(calendar.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
            monthHdr.setText(sdf.format(rangeStart));
            // Starts the async month load for the new range.
            loadRequestRange();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Rebuilds the rows. Codes other than D and T in requests are dropped. Example: requests coded
     * D, T, D plus one availability record give seven rows: header D, two D items, header T, one T
     * item, header A, one A item. When requests holds only other codes and there are no
     * availability records, the list comes out empty and the second empty branch shows the
     * message.
     */
    final void updateRequestList() {
        // Both lists null or empty: hide the list and show the message without touching
        // displayItems.
        if (!CollectionUtil.isNotEmpty(requests) && !CollectionUtil.isNotEmpty(availabilityRequests)) {
            requestRV.setVisibility(View.GONE);
            myRequestsLayout.setVisibility(View.GONE);
            emptyTV.setVisibility(View.VISIBLE);
            emptyTV.setText("No request for this week");
        } else {
            List<AvailabilityRequest> dayOffsList = new ArrayList<>();
            List<AvailabilityRequest> timeOffsList = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(requests)) {
                for (int i = 0; i < requests.size(); i++) {
                    if ("D".equals(requests.get(i).getAvailCd())) {
                        dayOffsList.add(requests.get(i));
                    } else if ("T".equals(requests.get(i).getAvailCd())) {
                        timeOffsList.add(requests.get(i));
                    }
                }
            }
            // Cleared only after the empty check, so the adapter's list stays as it was when both
            // inputs are empty.
            displayItems.clear();
            if (CollectionUtil.isNotEmpty(dayOffsList)) {
                Map<String, Object> title = new HashMap<>();
                title.put("IS_HEADER", true);
                title.put("REQUEST_TYPE", "D");
                displayItems.add(title);
                for (int i = 0; i < dayOffsList.size(); i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("IS_HEADER", false);
                    item.put("REQUEST_TYPE", "D");
                    item.put("AVAILABILITY_REQUEST_DATA", dayOffsList.get(i));
                    displayItems.add(item);
                }
            }
            if (CollectionUtil.isNotEmpty(timeOffsList)) {
                Map<String, Object> title = new HashMap<>();
                title.put("IS_HEADER", true);
                title.put("REQUEST_TYPE", "T");
                displayItems.add(title);
                for (int i = 0; i < timeOffsList.size(); i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("IS_HEADER", false);
                    item.put("REQUEST_TYPE", "T");
                    item.put("AVAILABILITY_REQUEST_DATA", timeOffsList.get(i));
                    displayItems.add(item);
                }
            }
            if (CollectionUtil.isNotEmpty(availabilityRequests)) {
                Map<String, Object> title = new HashMap<>();
                title.put("IS_HEADER", true);
                title.put("REQUEST_TYPE", "A");
                displayItems.add(title);
                for (int i = 0; i < availabilityRequests.size(); i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("IS_HEADER", false);
                    item.put("REQUEST_TYPE", "A");
                    item.put("AVAILABILITY_REQUEST_DATA", availabilityRequests.get(i));
                    displayItems.add(item);
                }
            }

            if (CollectionUtil.isNotEmpty(displayItems)) {
                emptyTV.setVisibility(View.GONE);
                requestRV.setVisibility(View.VISIBLE);
                myRequestsLayout.setVisibility(View.VISIBLE);
                // A new layout manager is set on every call; only the divider and the touch
                // listener are guarded.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                requestRV.setLayoutManager(linearLayoutManager);
                // Divider and touch listener are attached only once so that reloads don't stack them
                boolean firstBind = requestRV.getItemDecorationCount() == 0;
                if (firstBind) {
                    requestRV.addItemDecoration(new ListDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                }
                // A new adapter on each call over the same displayItems list, which this method
                // has just refilled.
                requestAdapter = new RequestsAdapter(getActivity(), displayItems);
                requestRV.setAdapter(requestAdapter);
                if (firstBind) {
                    requestRV.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), requestRV,
                            new RequestItemClickListener(this)));
                }
            } else {
                requestRV.setVisibility(View.GONE);
                myRequestsLayout.setVisibility(View.GONE);
                emptyTV.setVisibility(View.VISIBLE);
                emptyTV.setText("No request for this week");
            }
        }
    }

    // Keeps only the first record for each availability id
    List<AvailabilityRecord> filterUniqueAvailability(List<AvailabilityRecord> availabilityList) {
        List<AvailabilityRecord> uniqueList = new ArrayList<>();
        Set<String> check = new HashSet<>();
        for (int i = 0; i < availabilityList.size(); i++) {
            // The request number becomes a String key. Numbers 7, 9, 7 keep the first 7 and the 9,
            // in input order; a null list throws at size().
            String availabilityId = String.valueOf(availabilityList.get(i).getRequestNo());
            if (!check.contains(availabilityId)) {
                check.add(availabilityId);
                uniqueList.add(availabilityList.get(i));
            }
        }
        return uniqueList;
    }

    /**
     * Moves calendar one month forward, recomputes rangeStart and rangeEnd from it and loads that
     * month.
     */
    private void showNextMonth() {
        try {
            // In December, month 11 equals the actual maximum, so set(year + 1, 0, 1) gives 1
            // January of the next year. Day 1 in both branches stops 31 January from rolling past
            // the end of February.
            if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
                calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.getActualMinimum(Calendar.MONTH), 1);
            } else {
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
            }
            Date monthDate = calendar.getTime();
            rangeStart = DateTimeUtils.startOfMonth(monthDate);
            rangeEnd = DateTimeUtils.endOfMonth(monthDate);
            monthHdr.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(rangeStart));
            loadRequestRange();
        } catch (Exception e) {
            // A failure in the first step, such as a null calendar, leaves the header and range as
            // they were.
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Moves calendar one month back, recomputes rangeStart and rangeEnd from it and loads that
     * month.
     */
    private void showPreviousMonth() {
        try {
            // In January, set(year - 1, 11, 1) gives 1 December of the previous year; day 1 keeps
            // short months from rolling over.
            if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
                calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
            } else {
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, 1);
            }
            Date monthDate = calendar.getTime();
            rangeStart = DateTimeUtils.startOfMonth(monthDate);
            rangeEnd = DateTimeUtils.endOfMonth(monthDate);
            monthHdr.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(rangeStart));
            loadRequestRange();
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Row tap and long-press callbacks, each given the row view and its position in the list.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int mPostion);

        void onItemLongClick(View view, int mPostion);
    }

    /**
     * Turns raw touches on the recycler view into row tap and long-press callbacks through a
     * GestureDetector, without consuming the events.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private OnItemClickListener mListener;

        private GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            // Returning true makes the detector report true on the finger-up of a tap, which is
            // the signal onInterceptTouchEvent acts on.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is reported by the detector's own timer, outside
                    // onInterceptTouchEvent, so the row under the point is looked up again here.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && mListener != null) {
                        mListener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // The && order means the detector sees an event only when a row is under the finger
            // and a listener exists. Returning false leaves scrolling and child clicks to the
            // RecyclerView.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildPosition(childView));
            }
            return false;
        }

        /**
         * Never receives events, because onInterceptTouchEvent always returns false.
         */
        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    }
}
