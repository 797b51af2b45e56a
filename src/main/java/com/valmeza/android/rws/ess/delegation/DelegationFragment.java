/*
 * Lists delegations for the signed-in user and drives the screens that filter and add them.
 * onCreateView wires the views, restores any filter passed in the arguments and calls
 * loadFunctions, whose FunctionMapCallback caches active functions under "DELEGATION_MAP" for
 * ESSFunctionSelectorActivity to read. onResume, and every return from the filter screen, call
 * loadUnitDelegations. The filter fields filterApplied, effectiveDate, endDate and function are
 * shared by openFilter, onActivityResult and loadDelegations, which turns them into a yyyyMMdd
 * date range. Network replies go to separate handler classes that are given this fragment, and row
 * taps reach DelegationItemClickListener through RecyclerItemClickListener and GestureListener.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.EssBaseFragment;
import com.valmeza.android.rws.ess.delegation.adapter.DelegationListAdapter;
import com.valmeza.android.rws.ess.model.ESSAssociateDelegationData;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionsData;
import com.valmeza.android.rws.ess.model.ESSDelgationReasonsData;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DelegationFragment extends EssBaseFragment implements  View.OnClickListener {

    static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    RecyclerView recyclerView;
    TextView emptyView;
    SwipeRefreshLayout swipeRefresh;
    DelegationListAdapter adapter;
    /**
     * Seeded from fixed arrays in onCreateView, and only when the fragment has no arguments.
     */
    ArrayList<ESSDelegationFunctionsData> functions = new ArrayList<>();
    ArrayList<ESSDelgationReasonsData> reasons = new ArrayList<>();
    List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * When true, loadDelegations takes its dates from effectiveDate and endDate instead of today;
     * it is set from the arguments or from the filter screen's result.
     */
    boolean filterApplied = false;
    HashMap<String, String> values = new HashMap<>();
    private View rootView;
    private ESSApplication app;
    /**
     * Held in AppGlobals.datePattern form as the filter screen returns it; an empty string means
     * the date is not set.
     */
    private String effectiveDate = "";
    private String endDate = "";
    String function = "";

    /**
     * Fetches the user's delegations for the range sdateStr to edateStr, both yyyyMMdd, with the
     * user id from ESSGlobalData as the only member of the employee set. The end defaults to
     * 20991231 and is replaced only when both filter dates are set. For example, a filter with
     * only an effective date gives that date to 20991231, and no filter gives today to 20991231. A
     * parse failure is logged and no request is sent.
     */
    final void loadDelegations() {

        try {
            String userId = ESSGlobalData.getInstance().getString("USER_ID");
            Set<String> empSet = new HashSet<>();
            empSet.add(userId);
            String sdateStr;
            String edateStr = "20991231";
            if (filterApplied) {

                if (!CommonUtils.isBlank(effectiveDate) && !CommonUtils.isBlank(endDate)) {
                    // Filter dates are parsed with the app's display pattern and rewritten as
                    // yyyyMMdd with Locale.US, so the request string does not depend on the device
                    // locale.
                    sdateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat(AppGlobals.datePattern).parse(effectiveDate));
                    edateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat(AppGlobals.datePattern).parse(endDate));
                } else if (!CommonUtils.isBlank(effectiveDate)) {
                    sdateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new SimpleDateFormat(AppGlobals.datePattern).parse(effectiveDate));

                } else {
                    // A filter without an effective date starts from today, the same as no filter
                    // at all.
                    Date sdate = new Date();
                    sdateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sdate);
                }
            } else {
                Date sdate = new Date();
                sdateStr = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sdate);
            }

            // The reply is handed to DelegationArrayResponseHandler together with this fragment.
            ApiUtils.createRxService(DelegationApi.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .fetchDelegationFunctions("-1", sdateStr, edateStr, empSet)
                    .execute(getContext(), new DelegationArrayResponseHandler(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Requests the unit hierarchy for the home unit of the associate details cached under
     * "ASSOCIATE_DATA", and passes the reply to DelegationStringResponseHandler. Any exception,
     * including one from the lookup, is logged rather than thrown, so the screen simply gets no
     * reply.
     */
    private void loadUnitDelegations() {

        try {
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new DelegationAssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");

            ApiUtils.createRxService(DelegationApi.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .fetchUnitHierarchy(associateDetailsDAO.getHomeUnitId())
                    .execute(getContext(), new DelegationStringResponseHandler(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Fetches the active delegation functions. FunctionMapCallback stores a non-empty reply in
     * ESSGlobalData under "DELEGATION_MAP", keyed by functionId.
     */
    final void loadFunctions() {

        try {
            ApiUtils.createRxService(DelegationApi.class,
                    RwsNetUtil.getRwsUrl(getActivity()), getActivity())
                    .fetchActiveDelegationFunctions()
                    .execute(getContext(), new FunctionMapCallback(this));

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Opens the filter screen with the current filter values so it can show them. Request code 2
     * is the value onActivityResult matches to read the result back.
     */
    private void openFilter() {
        Intent myIntent = new Intent(activity, ESSDelegationFilterActivity.class);
        myIntent.putExtra("EFF_DATE", effectiveDate);
        myIntent.putExtra("END_DATE", endDate);
        myIntent.putExtra("FUNCTION", function);
        startActivityForResult(myIntent, 2);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the filter screen's request code is handled. The unit delegations are reloaded
        // whether or not the result was OK, so cancelling the filter still refreshes the list.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = intent.getExtras();

                // A result without IS_FILTER_APPLIED leaves the current filter unchanged. A false
                // flag clears all three filter values, so the next load falls back to today's
                // date.
                if (extras.containsKey("IS_FILTER_APPLIED")) {
                    if (extras.getBoolean("IS_FILTER_APPLIED")) {
                        filterApplied = true;
                        effectiveDate = extras.getString("EFF_DATE");
                        endDate = extras.getString("END_DATE");
                        function = extras.getString("FUNCTION");
                    } else {
                        filterApplied = extras.getBoolean("IS_FILTER_APPLIED");
                        effectiveDate = "";
                        endDate =  "";
                        function =  "";
                    }
                }
            }
            loadUnitDelegations();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_nav_lines) {
            ((DrawerController) activity).toggleDrawer(view);
        } else if (view.getId() == R.id.BTN_filter) {
            openFilter();
        } else if (view.getId() == R.id.BTN_add_delegation) {
            Intent myIntent = new Intent(activity, ESSAddEditDelegationActivity.class);
            startActivity(myIntent);
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * Builds the list screen and starts loading the function map. Any exception during setup is
     * logged and rootView is still returned, so a failure part way leaves the views only partly
     * wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        try {

            String[] reasonArray = new String[]{"Switch to Store 10100", "Out of Town - ABC Conference", "Personal Day", "Annual Leave"};

            String[] functionsArray = new String[]{"Leave Approval", "Release Payroll", "Employee Release", "Activity Organiser"};

            rootView = inflater.inflate(R.layout.ess_delegation_fragment, container, false);

            ImageButton imgButton = rootView.findViewById(R.id.ib_nav_lines);
            TextView titleMyLeave = rootView.findViewById(R.id.tv_title);
            ImageButton btnFilter = rootView.findViewById(R.id.BTN_filter);
            ImageButton btnAdd = rootView.findViewById(R.id.BTN_add_delegation);
            emptyView = rootView.findViewById(R.id.tv_empty);
            swipeRefresh = rootView.findViewById(R.id.swipe);

            recyclerView = rootView.findViewById(R.id.delegation_recycler_view);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

            app = (ESSApplication) getActivity().getApplicationContext();
            imgButton.setOnClickListener(this);
            btnFilter.setOnClickListener(this);
            btnAdd.setOnClickListener(this);

            // The add button is shown only when the authorization map holds exactly "Y" for the
            // delegation-add key; a missing key or any other value hides it.
            if ("Y".equals(ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST").get(getString(R.string.ALLOW_ASSOCIATE_DELEGATION_ADD)))) {
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
            }

            recyclerView.addOnItemTouchListener(
                    new DelegationFragment.RecyclerItemClickListener(getContext(), recyclerView, new DelegationItemClickListener(this)));

            Bundle bundle = this.getArguments();
            // Without arguments the functions and reasons lists are seeded from the fixed arrays
            // above. With arguments, only a filter flagged as applied is restored, and the lists
            // stay empty.
            if (bundle == null) {

                for (String function : functionsArray) {
                    ESSDelegationFunctionsData model = new ESSDelegationFunctionsData();
                    model.setFunctionName(function);
                    functions.add(model);
                }

                for (String reason : reasonArray) {
                    ESSDelgationReasonsData model = new ESSDelgationReasonsData();
                    model.setReasonName(reason);
                    reasons.add(model);
                }

            } else {
                if (bundle.containsKey("IS_FILTER_APPLIED")) {
                    if (bundle.getBoolean("IS_FILTER_APPLIED")) {
                        filterApplied = true;
                        effectiveDate = bundle.getString("EFF_DATE");
                        endDate = bundle.getString("END_DATE");
                        function = bundle.getString("FUNCTION");
                    }
                }
            }


            // Swipe-to-refresh and its scroll-up check are handled by helper classes that are
            // given this fragment.
            swipeRefresh.setOnRefreshListener(new DelegationRefreshListener(this));
            swipeRefresh.setOnChildScrollUpCallback(new ListScrollUpCallback(this));
            loadFunctions();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnitDelegations();
    }

    /**
     * Callback for row gestures: onItemClick fires on a single tap and onItemLongClick on a long
     * press, each with the touched row view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the list into row clicks without consuming them, using a
     * GestureDetector backed by GestureListener, which also reports long presses itself.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ItemClickListener clickListener;

        public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ItemClickListener listener) {
            this.clickListener = listener;
            gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView, listener));
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

            // The detector only sees events that land on a row, and only while a listener is set,
            // because the && chain stops at the first false test. A click is reported when the
            // detector returns true, which GestureListener does on a single tap up.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(childView, view.getChildPosition(childView));
            }
            // Returning false lets the RecyclerView keep handling scrolls and flings itself.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        }
    }

    /**
     * Orders delegations by comparing the string form of their effective dates character by
     * character. The result is chronological only when that form sorts that way, as yyyyMMdd does.
     */
    public class DelegationDateComparator implements Comparator<ESSAssociateDelegationData> {

        @Override
        public int compare(ESSAssociateDelegationData abc1, ESSAssociateDelegationData abc2) {


            return String.valueOf(abc1.getEffectiveDate()).compareTo((String.valueOf(abc2.getEffectiveDate())));
        }
    }
}
