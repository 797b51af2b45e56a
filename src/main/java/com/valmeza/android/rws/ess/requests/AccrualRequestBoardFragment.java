/*
 * Shows an employee's leave screen as two switchable panes: a month-by-month list of their own
 * requests and an accrual view of leave balances for a chosen date. onCreateView binds the views
 * and reads settings, then setupListeners picks the starting pane. Each pane builds its date range
 * from shared state (requestDate, monthOffset and the date header text) and sends an asynchronous
 * RequestService call whose callback object is built with this fragment. populateRequestList,
 * setupBalanceList, loadAccrualBalances and filterUniqueAvailability take response data and turn
 * it into list adapters or further calls. The requests and requestedOnDates lists are cleared on
 * every month change so entries from one month never carry into the next.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.model.ESSAccrualReasonData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSRequestList;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.model.EssAvailMonthResponse;
import com.valmeza.android.rws.ess.model.EssAvailReqList;
import com.valmeza.android.rws.ess.requests.adapter.RequestListAdapter;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AccrualRequestBoardFragment extends EssBaseFragment {
    final static String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    /**
     * Months added to the base date (requestDate, or today when that is blank) by the label,
     * request-list and availability code; 0 is the base month and -1 the month before. It is reset
     * to 0 when the add screen returns a result.
     */
    int monthOffset = 0;
    /**
     * Availability entries shown under the "A" sub-header by populateRequestList, which keeps only
     * the first entry for each requestedOn value. Replaced with an empty list on every month
     * change so an earlier month's entries never show.
     */
    ArrayList<ESSRequestResponse> requests = new ArrayList<>();
    /**
     * requestedOn values already placed in the list; populateRequestList rebuilds it from scratch
     * on each call, so its earlier content has no effect there.
     */
    ArrayList<String> requestedOnDates = new ArrayList<>();
    /**
     * Date header text in AppGlobals.datePattern: set to today in setupListeners, read back in
     * loadAccrualData and parsed by buildContextPostDao.
     */
    private String selectedDate = "";
    /**
     * Date string in AppGlobals.datePattern taken from the REQUEST_DATE extra; when not blank it
     * replaces today as the base for every month computation, and a parse failure falls back to
     * today.
     */
    String requestDate = "";
    /**
     * Flat list of sub-header rows and request rows handed to RequestListAdapter; rebuilt on each
     * populateRequestList call.
     */
    ArrayList<ESSRequestResponse> requestList;
    private ESSApplication app;
    /**
     * Taken from the FROM_MY_WORK argument; when true the screen opens on My Requests with a back
     * button in place of the menu button.
     */
    boolean fromMyWork = false;
    /**
     * Read from the "NativeCalender" preferences file, false when the key is absent.
     */
    boolean nativeCalendarEnabled;
    String dateFormat;
    Map<String, String> productFeatures, authorizationControlList;
    int unusedCount = 0;
    /**
     * Minutes of a half day, from the request context; handed to the add screen.
     */
    int halfDayDuration;
    int listPosition;
    private SharedPreferences prefs;
    private ImageButton legendButton;
    RadioButton myRequestsRadio;
    RadioButton accrualRadio;
    private LinearLayout monthSelectorLayout;
    private LinearLayout accrualSelectorLayout;
    private ImageButton navLinesButton;
    private ImageButton backButton;
    private LinearLayout arrowLeftLayout;
    private LinearLayout arrowRightLayout;
    private Button weekLeftButton;
    private Button weekRightButton;
    private RelativeLayout accrualDetailsLayout;
    private RelativeLayout myRequestLayout;
    private LinearLayout accrualViewLayout;
    ListView requestDetailsList;
    RecyclerView accrualDetailsList;
    TextView monthText;
    TextView dateHeaderText;
    TextView emptyText;
    /**
     * WEEK_START from global data; showDatePicker maps 1 to 7 onto Sunday to Saturday and any
     * other value onto Sunday.
     */
    private int weekStart;
    private SwipeRefreshLayout swipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.ess_fragment_accrual_request_board,
                container, false);
        AppLog.info("Response Time", "Request Page Start" + CommonUtils.formatTimestamp(new Date()));
        try {
            // Views and listeners are bound only while attached to an activity; otherwise the
            // inflated layout is returned with no listeners set.
            if (isAdded() && getActivity() != null) {
                app = (ESSApplication) getActivity().getApplicationContext();
                prefs = ESSApplication.getAppInstance().getPreferences();
                navLinesButton = rootView.findViewById(R.id.ib_nav_lines);
                legendButton = rootView.findViewById(R.id.BTN_legend);
                accrualRadio = rootView.findViewById(R.id.seg_rb_accrual);
                myRequestsRadio = rootView.findViewById(R.id.seg_rb_my_requests);
                monthSelectorLayout = rootView.findViewById(R.id.LL_month_selector);
                accrualSelectorLayout = rootView.findViewById(R.id.LL_accrual_selector);
                monthText = rootView.findViewById(R.id.TV_month);
                dateHeaderText = rootView.findViewById(R.id.tv_date_hdr);
                emptyText = rootView.findViewById(R.id.tv_empty);
                arrowLeftLayout = rootView.findViewById(R.id.ll_arrow_left);
                arrowRightLayout = rootView.findViewById(R.id.ll_arrow_right);
                weekLeftButton = rootView.findViewById(R.id.IB_week_left);
                weekRightButton = rootView.findViewById(R.id.IB_week_right);
                accrualDetailsLayout = rootView.findViewById(R.id.LL_accrual_details);
                myRequestLayout = rootView.findViewById(R.id.LL_my_req);
                accrualViewLayout = rootView.findViewById(R.id.LL_accrual_view);
                requestDetailsList = rootView.findViewById(R.id.LV_req_details);
                accrualDetailsList = rootView.findViewById(R.id.LV_accrual_details);
                swipeLayout = rootView.findViewById(R.id.swipe);
                backButton = rootView.findViewById(R.id.btn_back);

                monthText.setOnClickListener(new PickerClickListener(this));

                Bundle fromMainActivityBundle = getArguments();
                if (fromMainActivityBundle != null)
                    fromMyWork = fromMainActivityBundle.getBoolean("FROM_MY_WORK");

                // Setting ESSSliderActivity.debugMode makes setupListeners show My Requests
                // instead of the accrual pane; setupListeners clears the flag again after using
                // it.
                if (fromMyWork) {
                    ESSSliderActivity.debugMode = true;
                    myRequestsRadio.setChecked(true);
                    navLinesButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    navLinesButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                }
                swipeLayout.setOnRefreshListener(new RefreshListener(this));
                swipeLayout.setOnChildScrollUpCallback(new ChildScrollUpCallback(this));
                app = (ESSApplication) getContext().getApplicationContext();
                // Unchecked casts: the global lookups return untyped values that are taken here as
                // string-to-string maps.
                authorizationControlList = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
                productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
                SharedPreferences nativeCalendarPrefs = ESSApplication.getInstance().getSharedPreferences("NativeCalender", Context.MODE_PRIVATE);
                nativeCalendarEnabled = nativeCalendarPrefs.getBoolean("nativecalenderstatus", false);
                dateFormat = ESSApplication.getInstance().getPreferences().getString("dateFormat", null);
                // Must be read before any date picker opens, since showDatePicker picks the first
                // day of the week from it.
                weekStart = ESSGlobalData.getInstance().getInt("WEEK_START");
                // setupListeners runs first and may call showAccrualView, which applies colours
                // and starts the accrual fetch. The colours matching the checked segment are then
                // applied.
                setupListeners();
                if (myRequestsRadio.isChecked())
                    applyMyRequestsColors();
                else
                    applyAccrualColors();
            }
        } catch (Exception ex) {
            // Any binding failure is only logged, so the view is still returned, possibly with
            // some views or listeners unset.
            AppLog.error(LOG_TAG, ex);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only the My Requests pane reloads on resume; this is also how that pane gets its
            // first load when setupListeners chose it, since that branch fetches nothing itself.
            if (myRequestsRadio.isChecked())
                loadMyRequests();
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Checks the accrual segment, hides the month selector and request list, shows the accrual
     * panes and then starts the request-context fetch if still attached.
     */
    final void showAccrualView() {
        try {
            myRequestsRadio.setChecked(false);
            myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
            accrualRadio.setChecked(true);
            accrualRadio.setTextColor(getResources().getColor(R.color.ess_dark_blue));
            monthSelectorLayout.setVisibility(View.GONE);
            accrualSelectorLayout.setVisibility(View.VISIBLE);
            accrualViewLayout.setVisibility(View.VISIBLE);
            myRequestLayout.setVisibility(View.GONE);
            requestDetailsList.setVisibility(View.GONE);
            accrualDetailsLayout.setVisibility(View.VISIBLE);
            applyAccrualColors();
            if (isAdded() && getActivity() != null)
                loadAccrualData();
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    final void loadAccrualData() {
        try {
            if (isAdded() && getActivity() != null) {
                // A running pull-to-refresh spinner is stopped before the new fetch starts.
                if (swipeLayout.isRefreshing())
                    swipeLayout.setRefreshing(false);

                // The header text is copied into selectedDate so buildContextPostDao uses the date
                // the user picked, not the one set at startup.
                selectedDate = dateHeaderText.getText().toString();
            }
            RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(context), getContext());
            // LeaveReasonsCallback receives the response; the call is queued, so this method
            // returns before any data arrives.
            service.fetchRequestContext(buildContextPostDao()).enqueue(getContext(), new LeaveReasonsCallback(this));
        } catch (Exception ex) {
            // The application's progress dialog is dismissed here so a failure before the call is
            // queued does not leave it on screen.
            app.dismissProgressDialog();
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Checks the My Requests segment, shows the month selector and request panes, clears the
     * per-month lists, relabels the month and fetches that month's requests.
     */
    final void showMyRequests() {
        try {
            myRequestsRadio.setChecked(true);
            myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_dark_blue));
            accrualRadio.setChecked(false);
            accrualRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
            monthSelectorLayout.setVisibility(View.VISIBLE);
            accrualSelectorLayout.setVisibility(View.GONE);
            accrualViewLayout.setVisibility(View.GONE);
            accrualDetailsLayout.setVisibility(View.GONE);
            accrualDetailsList.setVisibility(View.GONE);
            myRequestLayout.setVisibility(View.VISIBLE);
            applyMyRequestsColors();
            requests = new ArrayList<>();
            requestedOnDates = new ArrayList<>();
            updateMonthLabel();
            loadMyRequests();
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Builds the request-context body for the single day in selectedDate, asking for all reason
     * codes, all balances and half-day hours but no per-reason balance, duration or conflicts.
     */
    private ESSRequestContextPostDao buildContextPostDao() {
        ESSAssociateDetailsDAO associatesDao = null;
        ESSRequestContextPostDao dao = new ESSRequestContextPostDao();
        try {
            associatesDao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new LeaveAssociateType(this).getType(), "ASSOCIATE_DATA");
            // Parsed with the device locale and reformatted in Locale.US as yyyyMMdd, so day 5 of
            // March gives a string ending in 0305 whatever the device language.
            Date effDt = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(selectedDate);
            String requestDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(effDt);
            // The same date goes into both effective and end date, so the context covers one day.
            dao.setEffDate(requestDate);
            dao.setEndDate(requestDate);
            dao.setStartTime(-1);
            dao.setEndTime(-1);
            dao.setFetchAllReasonCodes(true);
            dao.setFetchAllBalances(true);
            dao.setFetchReasonCdBalance(false);
            dao.setFetchDuration(false);
            dao.setFetchConflicts(false);
            dao.setReasonCd("");
            dao.setFetchHalfDayHours(true);
            // If the associate data is absent this call throws; the catch logs it and the partly
            // filled dao is still returned and sent. A parse failure above likewise leaves both
            // dates unset.
            dao.setUnitId(associatesDao.getHomeUnitId());
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
        return dao;
    }

    private void setupListeners() {
        try {
            emptyText.setVisibility(View.GONE);
            Date currentDate = new Date();
            // The header starts at today, and showAccrualView below reads this text, so it must be
            // set before that call.
            selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).format(currentDate);
            dateHeaderText.setText(selectedDate);
            weekLeftButton.setOnClickListener(new BoardPreviousMonthClickListener(this));
            weekRightButton.setOnClickListener(new BoardNextMonthClickListener(this));
            arrowLeftLayout.setOnClickListener(new BoardPreviousMonthArrowListener(this));
            arrowRightLayout.setOnClickListener(new BoardNextMonthArrowListener(this));
            navLinesButton.setOnClickListener(new MenuToggleListener(this));
            legendButton.setOnClickListener(new StatusPopupClickListener(this));
            myRequestsRadio.setOnClickListener(new MyRequestsClickListener(this));
            accrualRadio.setOnClickListener(new AccrualViewClickListener(this));
            dateHeaderText.setOnClickListener(new DateHeaderClickListener(this));
            backButton.setOnClickListener(new ActivityFinishClickListener(this));

            dateHeaderText.addTextChangedListener(new InputTextWatcher(this));
            if (isAdded() && getActivity() != null) {
                // In debugMode the My Requests pane is only laid out here; its data is fetched by
                // onResume, which sees the checked segment. The flag is then cleared so later
                // screens start on the accrual pane.
                if (ESSSliderActivity.debugMode) {
                    myRequestsRadio.setChecked(true);
                    myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_dark_blue));
                    accrualRadio.setChecked(false);
                    accrualRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
                    monthSelectorLayout.setVisibility(View.VISIBLE);
                    accrualSelectorLayout.setVisibility(View.GONE);
                    accrualViewLayout.setVisibility(View.GONE);
                    myRequestLayout.setVisibility(View.VISIBLE);
                    accrualDetailsLayout.setVisibility(View.GONE);
                    requests = new ArrayList<>();
                    requestedOnDates = new ArrayList<>();
                    updateMonthLabel();
                    ESSSliderActivity.debugMode = false;
                } else {
                    // Default path: switches to the accrual pane, which also starts its fetch.
                    showAccrualView();
                }
            }
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    private void setupItemClickListener() {
        // Called after each adapter swap in populateRequestList.
        requestDetailsList.setOnItemClickListener(new RequestItemClickListener(this));
    }

    final void showDialog() {
        try {
            if (isAdded() && getActivity() != null) {
                activity = getActivity();
                // Any fragment tagged "dialog" is removed in the same transaction that shows the
                // new popup, so at most one legend popup is on screen.
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(
                        "dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                RequestStatusPopupFragment newFragment = new RequestStatusPopupFragment();
                newFragment.show(ft, "dialog");
            }
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled; any other result leaves the screen as it
        // was.
        if (reqCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Bundle reqDateBundle = data.getExtras();
                    if (reqDateBundle != null && reqDateBundle.containsKey("REQUEST_DATE"))
                        requestDate = reqDateBundle.getString("REQUEST_DATE");

                    // The returned date becomes the new base, so the offset goes back to 0 and the
                    // label and list show that date's month.
                    monthOffset = 0;
                    updateMonthLabel();
                    showMyRequests();
                } catch (Exception ex) {
                    AppLog.error(LOG_TAG, ex);
                }
            }
        }
    }

    /**
     * Writes "MMMM yyyy" in the device locale for the base date plus monthOffset months.
     */
    final void updateMonthLabel() {
        try {
            Date selectedDate = new Date();

            if (!CommonUtils.isBlank(requestDate)) {
                try {
                    selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(requestDate);
                } catch (ParseException ex) {
                    selectedDate = new Date();
                    AppLog.error(LOG_TAG, ex);
                }
            }
            final Calendar cal1 = Calendar.getInstance();
            cal1.setTime(selectedDate);
            // Calendar.add carries over years and clamps the day, so January 31 plus one month
            // lands on the last day of February, and January with offset -1 gives December of the
            // year before; the shown month is right in both cases.
            cal1.add(Calendar.MONTH, monthOffset);
            Date requestDate = cal1.getTime();
            String newMonthName = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(requestDate);
            monthText.setText(newMonthName);
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Moves one month back: lowers the offset, clears the per-month lists, relabels and reloads.
     */
    final void previousMonth() {
        try {
            monthOffset--;
            requests = new ArrayList<>();
            requestedOnDates = new ArrayList<>();
            updateMonthLabel();
            loadMyRequests();

        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Moves one month forward in the same steps as previousMonth.
     */
    final void nextMonth() {
        try {
            monthOffset++;
            requests = new ArrayList<>();
            requestedOnDates = new ArrayList<>();
            updateMonthLabel();
            loadMyRequests();

        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Works out the same month as updateMonthLabel, then asks for the leave requests from its
     * first to its last day.
     */
    public void loadMyRequests() {
        try {
            Date selectedDate = new Date();
            if (swipeLayout.isRefreshing())
                swipeLayout.setRefreshing(false);
            if (!CommonUtils.isBlank(requestDate)) {
                try {
                    selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(requestDate);
                } catch (ParseException ex) {
                    selectedDate = new Date();
                    AppLog.error(LOG_TAG, ex);
                }
            }
            final Calendar cal1 = Calendar.getInstance();
            cal1.setTime(selectedDate);
            cal1.add(Calendar.MONTH, monthOffset);
            Date requestDate = cal1.getTime();

            Date startDate = DateTimeUtils.startOfMonth(requestDate);
            Date endDate = DateTimeUtils.endOfMonth(requestDate);

            RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(context), getContext());
            // Both bounds are formatted in Locale.US as yyyyMMdd; startDate also goes to
            // BoardRequestListCallback along with this fragment.
            service.fetchLeaveRequests(new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate), new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate))
                    .enqueue(getContext(), new BoardRequestListCallback(this, startDate));
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    void openCalendar(View view) {
        try {
            // Opens a DatePickerPopup on the tapped TextView, with a ViewTextCallback built from
            // this fragment and that view.
            new DatePickerPopup(getActivity(), (TextView) view, 2, new ViewTextCallback(this, view));
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Colours the segments with My Requests selected: the selected one gets a white background and
     * primary-colour text, the other a primary-colour background and white text.
     */
    private void applyMyRequestsColors() {
        String primaryColor = prefs.getString("PRIMARY_COLOR", "");
        int primaryColorInt;
        // PRIMARY_COLOR is used when not blank, otherwise ess_main_blue; a malformed value throws
        // from Color.parseColor, which is not caught here but by the caller's handler.
        if (!CommonUtils.isBlank(primaryColor))
            primaryColorInt = Color.parseColor(primaryColor);
        else
            primaryColorInt = getResources().getColor(R.color.ess_main_blue);

        myRequestsRadio.setTextColor(primaryColorInt);
        myRequestsRadio.getBackground().setColorFilter(getResources().getColor(R.color.ess_white_color),
                PorterDuff.Mode.SRC_IN);
        accrualRadio.setBackgroundColor(getResources().getColor(R.color.ess_white_color));
        accrualRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
        accrualRadio.getBackground().setColorFilter(primaryColorInt, PorterDuff.Mode.SRC_IN);
        accrualRadio.setBackgroundColor(primaryColorInt);
    }

    /**
     * Same colouring as applyMyRequestsColors with the roles swapped, so the accrual segment
     * appears selected.
     */
    private void applyAccrualColors() {
        String primaryColor = prefs.getString("PRIMARY_COLOR", "");
        int primaryColorInt;
        if (!CommonUtils.isBlank(primaryColor))
            primaryColorInt = Color.parseColor(primaryColor);
        else
            primaryColorInt = getResources().getColor(R.color.ess_main_blue);

        accrualRadio.setTextColor(primaryColorInt);
        accrualRadio.getBackground().setColorFilter(getResources().getColor(R.color.ess_white_color),
                PorterDuff.Mode.SRC_IN);
        myRequestsRadio.setTextColor(getResources().getColor(R.color.ess_white_color));
        myRequestsRadio.getBackground().setColorFilter(primaryColorInt, PorterDuff.Mode.SRC_IN);
        myRequestsRadio.setBackgroundColor(primaryColorInt);

    }

    // Groups the requests into day-off ("D"), time-off ("T") and availability ("A") sections, each under a sub-header.
    void populateRequestList(ESSRequestList resp) {
        try {
            ArrayList<ESSRequestResponse> dayOffReqList = new ArrayList<>();
            ArrayList<ESSRequestResponse> timeOffReqList = new ArrayList<>();
            emptyText.setVisibility(View.GONE);
            if (resp != null) {
                // Request types other than "D" and "T" are dropped; a null resp leaves both lists
                // empty, so only the availability section can appear.
                for (int i = 0; i < resp.getSize(); i++) {

                    if ("D".equals(resp.getRequestList().get(i).getReqType())) {
                        dayOffReqList.add(resp.getRequestList().get(i));
                    } else if ("T".equals(resp.getRequestList().get(i).getReqType())) {
                        timeOffReqList.add(resp.getRequestList().get(i));
                    }
                }
            }
            requestList = new ArrayList<>();
            // A section and its sub-header are added only when the section has rows, so an empty
            // section shows no header.
            if (dayOffReqList.size() > 0) {
                ESSRequestResponse subHeader = new ESSRequestResponse();
                subHeader.setIsSubHdr(true);
                subHeader.setReqType("D");
                requestList.add(subHeader);
                requestList.addAll(dayOffReqList);
            }

            if (timeOffReqList.size() > 0) {
                ESSRequestResponse subHeader = new ESSRequestResponse();
                subHeader.setIsSubHdr(true);
                subHeader.setReqType("T");
                requestList.add(subHeader);
                requestList.addAll(timeOffReqList);
            }
            // Availability comes from the requests field, not from resp, keeping the first entry
            // per requestedOn; for example values x, x, y give the header, the first x and y.
            if (requests.size() > 0) {
                ESSRequestResponse subHeader = new ESSRequestResponse();
                subHeader.setIsSubHdr(true);
                subHeader.setReqType("A");
                requestList.add(subHeader);
                requestedOnDates = new ArrayList<>();
                for (int i = 0; i < requests.size(); i++) {
                    if (requestedOnDates == null || requestedOnDates.size() == 0) {
                        requestList.add(requests.get(i));
                        requestedOnDates.add(requests.get(i).getRequestedOn());
                    } else {
                        if (!requestedOnDates.contains(requests.get(i).getRequestedOn())) {
                            requestList.add(requests.get(i));
                            requestedOnDates.add(requests.get(i).getRequestedOn());
                        }
                    }
                }
            }
            // With no rows at all the empty message is shown and the request layout hidden instead
            // of an empty list.
            if (requestList != null && requestList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                myRequestLayout.setVisibility(View.VISIBLE);
                requestDetailsList.setVisibility(View.VISIBLE);
                RequestListAdapter adapter = new RequestListAdapter(getActivity(),
                        R.layout.ess_request_list_item, requestList);
                requestDetailsList.setAdapter(adapter);
                setupItemClickListener();
            } else {
                emptyText.setVisibility(View.VISIBLE);
                myRequestLayout.setVisibility(View.GONE);
                emptyText.setText(getString(R.string.R_1000000000356));
            }
            AppLog.info("Response Time", "Request Page Data Displayed" + CommonUtils.formatTimestamp(new Date()));
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Sets a vertical linear layout with dividers on the accrual list and gives
     * AccrualRequestAdapter this fragment, the effective dates, the balances and the per-reason
     * balance map.
     */
    void setupBalanceList(ArrayList<String> effectiveDateList, List<ESSEmpLeaveBalanceDao> essEmpBalanceList,
                                  Map<String, ESSAccrualReasonData> reasonCdBalanceMap) {
        try {
            RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            accrualDetailsList.addItemDecoration(dividerItemDecoration);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            accrualDetailsList.setLayoutManager(mLayoutManager);

            AccrualRequestAdapter adapter = new AccrualRequestAdapter(this, getActivity(), effectiveDateList, essEmpBalanceList, reasonCdBalanceMap);
            accrualDetailsList.setAdapter(adapter);
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Works out the month for monthOffset, fetches its availability and hands the home UIC, the
     * month start and the given requestList to ReasonsAvailCallback.
     */
    void loadAccrualBalances(ESSRequestList requestList) {
        try {
            Date startDate = null;
            // The home UIC is read from global data under UIC_MAP and passed on unchanged to the
            // callback.
            ESSUicDao homeUic = (ESSUicDao) ESSGlobalData.getInstance().get(new LeaveUicType(this).getType(), "UIC_MAP");

            // With a returned request date the month is counted from that date; otherwise from
            // today, as in the else branch.
            if (!CommonUtils.isBlank(requestDate)) {
                Date selectedDate = new Date();
                try {
                    selectedDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(requestDate);
                } catch (ParseException ex) {
                    AppLog.error(LOG_TAG, ex);
                    selectedDate = new Date();
                }
                final Calendar cal1 = Calendar.getInstance();
                cal1.setTime(selectedDate);
                cal1.add(Calendar.MONTH, monthOffset);
                Date requestDate = cal1.getTime();
                startDate = DateTimeUtils.startOfMonth(requestDate);

                String availStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
                String availEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfMonth(requestDate));

                RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(context), getContext());
                service.fetchMonthlyAvailability(availStartDate, availEndDate)
                        .enqueue(getContext(), new ReasonsAvailCallback(this, homeUic, startDate, requestList));
            } else {
                GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
                // Moving to day 1 before adding months means the day never needs clamping, so the
                // month count is exact; startOfMonth then gives the month's first day.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, monthOffset);

                startDate = DateTimeUtils.startOfMonth(calendar.getTime());
                String availStartDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
                String availEndDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DateTimeUtils.endOfMonth(calendar.getTime()));

                RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(context), getContext());
                service.fetchMonthlyAvailability(availStartDate, availEndDate)
                        .enqueue(getContext(), new ReasonsAvailCallback(this, homeUic, startDate, requestList));
            }
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }

    /**
     * Keeps the first entry for each requestedOn value and drops later ones, keeping the original
     * order; a null requestedOn also counts as a key, so only its first entry stays.
     */
    EssAvailReqList filterUniqueAvailability(List<EssAvailMonthResponse> response) {
        EssAvailReqList availList = new EssAvailReqList();
        try {
            ArrayList<EssAvailMonthResponse> essAvailMonthResponseList = new ArrayList<>();

            Set<String> availableRequests = new HashSet<String>();
            for (int i = 0; i < response.size(); i++) {
                String requestedOn = response.get(i).getRequestedOn();
                if (!availableRequests.contains(requestedOn)) {
                    availableRequests.add(requestedOn);
                    essAvailMonthResponseList.add(response.get(i));
                }
            }
            availList.setAvailList(essAvailMonthResponseList);
        } catch (Exception ex) {
            // On failure, for example a null response, the error is logged and availList is
            // returned without setAvailList having been called.
            AppLog.error(LOG_TAG, ex);
        }
        return availList;
    }

    /**
     * Opens a system date picker on today's date, with DateSetListener receiving the chosen date
     * for the given TextView.
     */
    public void showDatePicker(TextView textView) {
        try {
            if (isAdded() && getActivity() != null) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DateSetListener(this, textView), year, month, day);

                // setFirstDayOfWeek is only called on Lollipop and later because DatePicker gained
                // that method there; older devices keep the default.
                if (weekStart == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.SUNDAY);
                } else if (weekStart == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
                } else if (weekStart == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.TUESDAY);
                } else if (weekStart == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.WEDNESDAY);
                } else if (weekStart == 5) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.THURSDAY);
                } else if (weekStart == 6) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.FRIDAY);
                } else if (weekStart == 7) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog.getDatePicker().setFirstDayOfWeek(Calendar.SATURDAY);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    dialog.getDatePicker().setFirstDayOfWeek(Calendar.SUNDAY);

                // Values of weekStart outside 1 to 7 fall through to the last branch, which starts
                // the week on Sunday.
                dialog.show();
            }
        } catch (Exception ex) {
            AppLog.error(LOG_TAG, ex);
        }
    }
}
