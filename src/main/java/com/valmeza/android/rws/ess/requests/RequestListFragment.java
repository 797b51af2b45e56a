/*
 * Shows one calendar month of the user's leave requests and lets the user change month, open a
 * request, add one or view a status legend. The displayed month is a signed offset from the
 * current month. loadRequests turns that offset into a first-to-last-day range and starts an
 * asynchronous fetch whose reply goes to RequestListCallback. showRequests takes a loaded list,
 * groups day-off and time-off entries under sub-header rows and binds them through the inner
 * adapter. Coming back from a details screen can move the offset or make the next onResume skip
 * its reload.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.availibility.ESSWeekAvailDetialsActivity;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.model.ESSRequestList;
import com.valmeza.android.rws.ess.model.ESSRequestResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;
import app.core.android.ui.list.items.DayOffListItem;
import app.core.android.ui.list.items.RequestListItem;
import app.core.android.ui.list.items.TimeOffListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestListFragment extends EssBaseFragment {
    /**
     * Months between the current month and the displayed one: 0 is this month, -1 is last month, 2
     * is two months ahead. Every date computed here adds this offset to today's date.
     */
    int monthOffset = 0;

    private ESSApplication app;

    private ImageButton addDayOffButton;
    private ImageButton prevMonthButton;
    private ImageButton nextMonthButton;
    private ImageButton navLinesButton;
    TextView monthText;
    ListView requestList;
    /**
     * Replaced with an empty list on every month change and on each reload from onResume.
     */
    ArrayList<ESSRequestResponse> requests = new ArrayList<>();
    /**
     * Replaced with an empty list on month changes, but not cleared in onResume.
     */
    ArrayList<String> requestKeys = new ArrayList<>();
    int listPosition;
    private Map<String, String> authorizationControls;
    private Map<String, Map<String, String>> requestTypeMap;
    /**
     * Rows handed to the adapter by showRequests: an optional day-off header with its entries,
     * then an optional time-off header with its entries.
     */
    ArrayList<ESSRequestResponse> displayList;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Despite its name, true means onResume does reload the month. A 101 result from the details
     * screen sets it to false, so only the next resume skips the reload; that resume then sets it
     * back to true.
     */
    private boolean skipResumeRefresh = true;


    final static String logTag = "$" + RequestListFragment.class.getSimpleName() + "$";

    /**
     * Called each time showRequests installs a new adapter. The listener is given this fragment so
     * it can reach the fragment's state.
     */
    private void attachItemClickListener() {
        requestList.setOnItemClickListener(new RequestListItemClickListener(this));
    }






    /**
     * Shows the offset month as the full month name and year in the device locale. Calendar.add
     * rolls across years, so an offset of -2 from the first month of a year titles the eleventh
     * month of the previous year. Any failure is only logged and leaves the old title in place.
     */
    final void updateMonthTitle() {
        try {
            Date calDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(calDate);
            cal.add(Calendar.MONTH, monthOffset);
            Date yourDate = cal.getTime();
            String dateString = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(yourDate);
            monthText.setText(dateString);
        }catch (Exception e){
            AppLog.error(logTag,e);
        }
    }

    /**
     * Moves one month forward, clears the stored lists, retitles and fetches again. The title
     * changes before the fetch starts, so it is updated even if loading fails.
     */
    final void goToNextMonth() {
        try {
            monthOffset++;
            requests = new ArrayList<>();
            requestKeys = new ArrayList<>();
            updateMonthTitle();
            loadRequests();
        }catch(Exception e){ AppLog.error(logTag,e);}
    }

    /**
     * Mirror of goToNextMonth one month back. The offset can become as negative as the user likes;
     * nothing limits it.
     */
    final void goToPreviousMonth() {
        try {
            monthOffset--;
            requests = new ArrayList<>();
            requestKeys = new ArrayList<>();
            updateMonthTitle();
            loadRequests();
        }catch(Exception e){ AppLog.error(logTag,e);}
    }

    /**
     * Removes any fragment already tagged "dialog" in the same transaction that shows the legend
     * popup, so repeated taps leave a single popup. Nothing happens once the fragment is detached
     * from its activity.
     */
    final void showHelpDialog(){
        try {
            if (isAdded() && getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                new RequestStatusPopupFragment().show(ft, "dialog");
            }
        }catch(Exception e){ AppLog.error(logTag, e);}
    }



    /**
     * Fetches requests from the first through the last day of the offset month, as given by
     * DateTimeUtils.startOfMonth and endOfMonth. Both dates are formatted as yyyyMMdd with
     * Locale.US, so the digits do not depend on the device language. The call is asynchronous; the
     * month start and this fragment go to RequestListCallback. A failure while building the call
     * is logged and nothing is shown.
     */
    public void loadRequests() {
        try {
            Date calDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(calDate);
            cal.add(Calendar.MONTH, monthOffset);
            Date yourDate = cal.getTime();

            Date startDate = DateTimeUtils.startOfMonth(yourDate);
            Date endDate = DateTimeUtils.endOfMonth(yourDate);

            RequestService requestService = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(context), getContext());
            String sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(startDate);
            String eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(endDate);
            requestService.fetchLeaveRequests(sDate, eDate)
                    .enqueue(getContext(), new RequestListCallback(this, startDate));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1233, the one used by openRequestDetails, is acted on. Codes 0 and 1
        // are accepted and ignored.
        switch (requestCode) {
            case 0:
                break;

            case 1:
                break;

            case 1233:
                try {
                    String strDate;
                    // Result 101 makes the next onResume skip its reload, so the list stays as it
                    // is.
                    if (resultCode == 101) {
                        skipResumeRefresh = false;
                    } else if (resultCode == Activity.RESULT_OK) {
                        try {
                            strDate = data.getExtras().getString("REQUEST_DATE");
                            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                            Date newtaskdate = sdf.parse(strDate);
                            Calendar newDate = Calendar.getInstance();
                            Calendar today = Calendar.getInstance();

                            newDate.setTime(newtaskdate);
                            // months from the current month to the returned request's month
                            monthOffset = (today.get(Calendar.YEAR) - newDate.get(Calendar.YEAR)) * 12
                                    + (today.get(Calendar.MONTH) - newDate.get(Calendar.MONTH));
                            // The difference is today's month minus the request's month, so it is
                            // negated. Calendar months are zero-based. From the first month (0), a
                            // request in the eleventh month (10) of the previous year gives 1*12 +
                            // (0-10) = 2, which becomes -2. A request one month ahead gives -1,
                            // which becomes +1.
                            monthOffset = -monthOffset;
                        } catch (ParseException e) {
                            AppLog.error(logTag, e);
                        }

                    }
                } catch (Exception e){
                    AppLog.error(logTag,e);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_request_list, container, false);
        try {
            // Views are bound only while the fragment is attached to an activity; otherwise the
            // inflated layout is returned with no listeners.
            if (isAdded() && getActivity() != null) {

                requestList = view.findViewById(R.id.LV_day_off_list);
                monthText = view.findViewById(R.id.TV_month);
                addDayOffButton = view.findViewById(R.id.BTN_add_day_off);
                prevMonthButton = view.findViewById(R.id.IB_month_left);
                LinearLayout leftArrowLayout = view.findViewById(R.id.ll_arrow_left);
                nextMonthButton = view.findViewById(R.id.IB_month_right);
                LinearLayout rightArrowLayout = view.findViewById(R.id.ll_arrow_right);
                navLinesButton = view.findViewById(R.id.ib_nav_lines);
                ImageButton legendButton = view.findViewById(R.id.BTN_legend);
                swipeRefresh = view.findViewById(R.id.swipe);
                // onResume uses this field for its progress display, so it must be set here before
                // the first resume.
                app = (ESSApplication) getActivity().getApplicationContext();
                // Both maps come from the app-wide lookup store through unchecked casts. If the
                // authorization map is missing, the permission check below throws, and none of the
                // listeners after it are attached.
                authorizationControls = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
                requestTypeMap = (Map<String, Map<String, String>>) ESSDataLookups.getGlobalMap("REQUEST_TYPE_MAP");
                TextView emptyView = view.findViewById(android.R.id.empty);
                // The list switches to this view whenever its adapter has no rows, for example in
                // a month with no day-off or time-off requests.
                requestList.setEmptyView(emptyView);


                // The add button is shown when either the day-off or the time-off add permission
                // is exactly "Y". A missing key or any other value counts as not allowed.
                if ("Y".equals(authorizationControls.get(getString(R.string.ALLOW_ESSDAYSOFF_ADD)))
                        || "Y".equals(authorizationControls.get(getString(R.string.ALLOW_ESSTMOFF_ADD)))) {

                    addDayOffButton.setVisibility(View.VISIBLE);
                } else {
                    addDayOffButton.setVisibility(View.GONE);
                }
                monthText.setOnClickListener(new ShowDialogClickListener(this));
                view.setOnTouchListener(new WeekSwipeListener(this,getActivity()));
                requestList.setOnTouchListener(new WeekSwipeTouchListener(this, getActivity()));
                addDayOffButton.setOnClickListener(new AddRequestClickListener(this));
                prevMonthButton.setOnClickListener(new PreviousMonthClickListener(this));
                leftArrowLayout.setOnClickListener(new PreviousMonthArrowListener(this));
                nextMonthButton.setOnClickListener(new NextMonthClickListener(this));
                rightArrowLayout.setOnClickListener(new NextMonthArrowListener(this));
                navLinesButton.setOnClickListener(new DrawerToggleClickListener(this));
                legendButton.setOnClickListener(new HelpDialogClickListener(this));
                swipeRefresh.setOnRefreshListener(new PullRefreshListener(this));
                // SwipeRefreshLayout asks this callback whether its child can still scroll up, and
                // it starts pull-to-refresh only when the answer is no.
                swipeRefresh.setOnChildScrollUpCallback(new RequestsScrollUpCallback(this));

            }
        }catch(Exception e){AppLog.error(logTag,e);}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        addDayOffButton = null;
        monthText = null;
        prevMonthButton = null;
        nextMonthButton = null;
        requestList = null;
        navLinesButton = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (skipResumeRefresh) {
            try {
                app.showProgress(getActivity());
                requests = new ArrayList<>();
                updateMonthTitle();
                loadRequests();
            } catch(Exception e){AppLog.error(logTag,e);}
        } else {
            skipResumeRefresh = true;
        }
    }

    /**
     * Keeps only entries of type "D" and "T"; any other type, such as "A", is left out. Each
     * non-empty group gets a synthetic header entry, marked as a sub-header and tagged with the
     * group's type. For example, two day-offs and one time-off give five rows: header D, two
     * entries, header T, one entry.
     */
    final void showRequests(ESSRequestList tRequests) {
        try {
            ArrayList<ESSRequestResponse> dayOffs = new ArrayList<>();
            ArrayList<ESSRequestResponse> timeOffs = new ArrayList<>();
            for (int i = 0; i < tRequests.getSize(); i++) {
                if ("D".equals(tRequests.getRequestList().get(i).getReqType())) {
                    dayOffs.add(tRequests.getRequestList().get(i));
                }
                else if ("T".equals(tRequests.getRequestList().get(i).getReqType())) {
                    timeOffs.add(tRequests.getRequestList().get(i));
                }
            }
            displayList = new ArrayList<>();
            if (dayOffs.size() > 0) {
                ESSRequestResponse dayoffLable = new ESSRequestResponse();
                dayoffLable.setIsSubHdr(true);
                dayoffLable.setReqType("D");
                displayList.add(dayoffLable);
                displayList.addAll(dayOffs);
            }
            if (timeOffs.size() > 0) {
                ESSRequestResponse timeoffLable = new ESSRequestResponse();
                timeoffLable.setIsSubHdr(true);
                timeoffLable.setReqType("T");
                displayList.add(timeoffLable);
                displayList.addAll(timeOffs);
            }
            // A new adapter is built on every call, and its constructor converts all rows in
            // advance.
            RequestListAdapter adapter = new RequestListAdapter(getActivity(),
                    R.layout.ess_request_list_item, displayList);
            requestList.setAdapter(adapter);

            attachItemClickListener();

        }  catch(Exception e){AppLog.error(logTag,e);}

    }


    /**
     * Type "A" opens the weekly availability details with its requested-on value. Every other type
     * opens the accrual request details with the caller's offset and availSize. Both use request
     * code 1233, which onActivityResult handles.
     */
    public void openRequestDetails(ESSRequestResponse request, int offset, int availSize) {
        try {
            Intent requestDetailsIntent;
            if ("A".equals(request.getReqType())) {
                requestDetailsIntent = new Intent(getContext(), ESSWeekAvailDetialsActivity.class);
                requestDetailsIntent.putExtra("isRequest", true);
                requestDetailsIntent.putExtra("RequestedOn", request.getRequestedOn());
            } else {
                requestDetailsIntent = new Intent(getContext(), ESSAccrualRequestDetailsActivity.class);
                requestDetailsIntent.putExtra("leaveOffset", offset);
                requestDetailsIntent.putExtra("availSize", availSize);
            }
            startActivityForResult(requestDetailsIntent, 1233);
            FragmentActivity fa = getActivity();
            fa.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch(Exception e){AppLog.error(logTag,e);}
    }

    /**
     * Converts every ESSRequestResponse into a display item once, in the constructor, and keeps
     * the items by position. getView works only from these precomputed items and builds each row
     * view anew.
     */
    private class RequestListAdapter extends ArrayAdapter<ESSRequestResponse> {
        private final SparseArray<RequestListItem> itemsByPosition;

        /**
         * The date text is a single date when the effective and end dates match, otherwise
         * "effective - end". If a step throws, for example on a null end date, the partly filled
         * item is still returned.
         */
        private DayOffListItem createDayOffItem(ESSRequestResponse request) {
            DayOffListItem dayOffItem = new DayOffListItem();

            try {
                String workingDates;
                if (!request.getEndDate().equals(request.getEffDate())) {
                    workingDates = request.getEffDate() + " - " + request.getEndDate();
                } else {
                    workingDates = request.getEffDate();
                }
                // These are theme attribute ids, not drawables; getView resolves them against the
                // activity theme. Status codes A, D, R and C pick an icon. Any other or null
                // status keeps the pending icon, the same as R.
                int requestStatusImage = R.attr.ess_img_pending;
                if ("A".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_approved;
                else if ("D".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_declined;
                else if ("R".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_pending;
                else if ("C".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_cancelled;
                dayOffItem.setStatusIcon(requestStatusImage);
                dayOffItem.setSubHeader(false);
                // getView uses the type "D" to choose the day-off layout and cast.
                dayOffItem.setType("D");
                dayOffItem.setDate(workingDates);
            }catch(Exception e){AppLog.error(logTag,e);}

            return dayOffItem;
        }

        /**
         * For a sub-header, the type field holds display text rather than a code: the configured
         * description for request type TO or DO, or a string resource when that lookup is blank.
         * This is why getView must test isSubHeader before comparing the type with "D" or "T".
         */
        private RequestListItem createSubHeaderItem(ESSRequestResponse request) {
            RequestListItem subhdrItem = new RequestListItem();
            try {
                subhdrItem.setSubHeader(true);
                if ("T".equals(request.getReqType())) {
                    String typeStr = ESSDataLookups.getRequestTypeDescriptionByCode("TO");

                    if (!CommonUtils.isBlank(typeStr))
                        subhdrItem.setType(typeStr);
                    else
                        subhdrItem.setType(getString(R.string.R_1000000000185));
                } else if ("D".equals(request.getReqType())) {
                    String typeStr = ESSDataLookups.getRequestTypeDescriptionByCode("DO");

                    if (!CommonUtils.isBlank(typeStr))
                        subhdrItem.setType(typeStr);
                    else
                        subhdrItem.setType(getString(R.string.R_1000000000184));
                }
            }catch(Exception e){AppLog.error(logTag,e);}
            return subhdrItem;
        }

        /**
         * Start and end times are minute counts parsed from strings. A non-numeric value throws
         * and is logged, which leaves the time text unset while the date and icon are already
         * filled.
         */
        private TimeOffListItem createTimeOffItem(ESSRequestResponse request) {
            TimeOffListItem dayOffItem = new TimeOffListItem();
            try {
                int requestStatusImage = R.attr.ess_img_pending;
                if ("A".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_approved;
                else if ("D".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_declined;
                else if ("R".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_pending;
                else if ("C".equals(request.getReqStatus()))
                    requestStatusImage = R.attr.ess_img_cancelled;
                dayOffItem.setSubHeader(false);
                dayOffItem.setType("T");
                dayOffItem.setStatusIcon(requestStatusImage);
                dayOffItem.setDate(request.getEffDate());
                int stInt = Integer.parseInt(request.getStartTime());
                int etInt = Integer.parseInt(request.getEndTime());
                // end times past midnight are given as minutes beyond one day
                if (etInt > 1440) {
                    etInt = etInt - 1440;
                }
                String startTime = DateTimeUtils.formatTimeOfDay(stInt, getActivity());
                String endTime = DateTimeUtils.formatTimeOfDay(etInt, getActivity());
                String pairedTime = startTime + " - " + endTime;
                dayOffItem.setTime(pairedTime);
            }catch(Exception e){AppLog.error(logTag,e);}

            return dayOffItem;
        }

        /**
         * Reasons are looked up in the request-type map under DO or TO by the entry's reason code.
         * A missing DO or TO map throws, is printed, and leaves the item without a reason. A
         * missing code sets a null reason. A non-header entry whose type is neither D nor T
         * becomes a blank item.
         */
        private RequestListItem createListItem(ESSRequestResponse request) {
            RequestListItem listItem = new RequestListItem();
            try {
                if (request.isSubHdr()) {
                    listItem = createSubHeaderItem(request);
                } else {
                    if ("D".equals(request.getReqType())) {
                        listItem = createDayOffItem(request);
                        try {
                            listItem.setReason(requestTypeMap.get("DO").get(request.getReasonCd()));
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    } else if ("T".equals(request.getReqType())) {
                        listItem = createTimeOffItem(request);
                        try {
                            listItem.setReason(requestTypeMap.get("TO").get(request.getReasonCd()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }catch(Exception e){AppLog.error(logTag,e);}

            return listItem;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View listItem = new View(getActivity());
            try {
                if (getActivity() != null) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    RequestListItem item = itemsByPosition.get(position);
                    try {
                        if (item.isSubHeader()) {
                            listItem = inflater.inflate(R.layout.ess_req_sub_hdr, parent, false);
                            TextView itemText = listItem.findViewById(R.id.tv_req_sub_hdr);
                            itemText.setText(item.getType());
                        } else if ("D".equals(item.getType())) {
                            DayOffListItem dayOffItem = (DayOffListItem) item;
                            int[] attrs = {dayOffItem.getStatusIcon()};
                            listItem = inflater.inflate(R.layout.ess_request_list_item, parent, false);
                            TypedArray ta = getActivity().getTheme().obtainStyledAttributes(attrs);
                            Drawable requestStatusImage = ta.getDrawable(0);
                            ta.recycle();
                            View statusImage = listItem.findViewById(R.id.iv_req_status);
                            statusImage.setBackground(requestStatusImage);
                            TextView itemText = listItem.findViewById(R.id.tv_request_date);
                            itemText.setText(dayOffItem.getDate());
                        } else if ("T".equals(item.getType())) {
                            TimeOffListItem timeOffItem = (TimeOffListItem) item;
                            int[] attrs = {timeOffItem.getStatusIcon()};
                            listItem = inflater.inflate(R.layout.ess_request_list_item, parent, false);
                            TypedArray ta = getActivity().getTheme().obtainStyledAttributes(attrs);
                            Drawable requestStatusImage = ta.getDrawable(0);
                            ta.recycle();
                            View statusImage = listItem.findViewById(R.id.iv_req_status);
                            statusImage.setBackground(requestStatusImage);
                            TextView itemText = listItem.findViewById(R.id.tv_request_date);
                            itemText.setText(timeOffItem.getDate());
                            TextView offtime = listItem.findViewById(R.id.tv_off_time);
                            offtime.setText(timeOffItem.getTime());
                        }
                    }catch(Exception e){AppLog.error(logTag,e);}
                }
            }catch(Exception e){AppLog.error(logTag,e);}

            return listItem;
        }

        private RequestListAdapter(Context context, int textViewResourceId, List<ESSRequestResponse> requestItems) {
            super(context, textViewResourceId, requestItems);

            // Keys 0 to n-1 match the adapter's positions, and all of them are filled before the
            // list asks for any view.
            itemsByPosition = new SparseArray<>();
            for (int i = 0; i < requestItems.size(); i++) {
                itemsByPosition.put(i, createListItem(requestItems.get(i)));
            }
        }
    }
}
