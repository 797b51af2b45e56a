/*
 * Lets the user pick an accrual reason from a list. onCreate reads the effective date, the current
 * reason code and an add type from the extras. init then sets up the RecyclerView and calls
 * loadReasonCodes, which posts the request context from buildContextPost and gives the reply to
 * SelectReasonContextCallback. showReasons reads reasonCodeMap and orderedReasonCodes, picks and
 * name-sorts the reasons and binds a ReasonAdapter, or shows the empty view instead. The adapter
 * ticks the row matching accrualReasonCd, and each row click goes to ReasonItemClickListener.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextPostDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSSelectAccrualReasonActivity extends BaseActivity {

    final static String TAG = "$" + ESSSelectAccrualReasonActivity.class.getSimpleName() + "$";

    RecyclerView reasonList;


    /**
     * All three default to empty strings. A blank effDateStr makes buildContextPost use the
     * current date. accrualReasonCd is compared with equals in onBindViewHolder, so it must not be
     * null.
     */
    private String effDateStr = "", accrualReasonCd = "", accrualAddType = "";

    /**
     * Holds the reasons available to list. showReasons looks entries up by the strings in
     * orderedReasonCodes, or reads all of its values.
     */
    Map<String, ESSRequestReasonCodeDao> reasonCodeMap = new HashMap<>();

    TextView emptyView;

    /**
     * Used only when IS_RTA_INTEGRATION is set, to limit the list to these codes. When it is null
     * in that mode, nothing is listed.
     */
    List<String> orderedReasonCodes;

    private void init() {
        try {
            Button btnCancel;

            btnCancel = findViewById(R.id.btn_cancel);
            emptyView = findViewById(R.id.tv_empty);

            reasonList = findViewById(R.id.accrual_reason_list);
            reasonList.setLayoutManager(new LinearLayoutManager(this));
            reasonList.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));

            // loadReasonCodes has no try of its own. A failure there lands in this catch and
            // leaves btnCancel without its listener, since that is set afterwards.
            loadReasonCodes();

            btnCancel.setOnClickListener(new SelectReasonBackListener(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void loadReasonCodes() {
        String rwsUrl = RwsNetUtil.getRwsUrl(this);

        RequestService requestService = ApiUtils.createRxService(RequestService.class, rwsUrl, this);

        ESSRequestContextPostDao requestContextPost = buildContextPost();

        requestService
                .fetchRequestContext(requestContextPost)
                .execute(this, new SelectReasonContextCallback(this));
    }

    /**
     * Builds a one-day request. effDateStr is parsed with AppGlobals.datePattern in the default
     * locale and becomes a yyyyMMdd string used as both effective and end date. Times are -1,
     * categories are DO and TO, all reason codes and balances are requested, and the unit is
     * ASSOCIATE_DATA's home unit or null. The parse runs before any setter, so a bad date string
     * is logged and a post with no fields set is returned.
     */
    private ESSRequestContextPostDao buildContextPost() {
        ESSRequestContextPostDao requestContextPost = new ESSRequestContextPostDao();

        try {
            Type type = new SelectReasonAssociateToken(this).getType();
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(type, "ASSOCIATE_DATA");

            Date effDateDate = new Date();

            if (!CommonUtils.isBlank(effDateStr)) {
                SimpleDateFormat format = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                effDateDate = format.parse(effDateStr);
            }

            // Locale.US fixes the output form independent of the device locale.
            String effDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(effDateDate);

            List<String> reqCategories = new ArrayList<>();
            reqCategories.add("DO");
            reqCategories.add("TO");

            requestContextPost.setRequestTypeCategories(reqCategories);
            requestContextPost.setEffDate(effDate);
            requestContextPost.setEndDate(effDate);
            requestContextPost.setStartTime(-1);
            requestContextPost.setEndTime(-1);
            requestContextPost.setFetchAllReasonCodes(true);
            requestContextPost.setFetchAllBalances(true);
            requestContextPost.setFetchReasonCdBalance(false);
            requestContextPost.setFetchDuration(false);
            requestContextPost.setFetchConflicts(false);
            requestContextPost.setReasonCd("");
            requestContextPost.setUnitId((associateDetailsDAO != null) ? associateDetailsDAO.getHomeUnitId() : null);

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return requestContextPost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_select_accrual_reason_activity);
        CommonUtils.applyTheme(this);

        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();

            if (extras != null) {
                // Extras are read before init, because buildContextPost, reached through init,
                // reads effDateStr.
                if (extras.containsKey("EFF_DATE_STR"))
                    effDateStr = extras.getString("EFF_DATE_STR");

                if (extras.containsKey("ACCRUAL_REASON_CD"))
                    accrualReasonCd = extras.getString("ACCRUAL_REASON_CD");

                if (extras.containsKey("REQUEST_TYPE")) {
                    extras.getString("REQUEST_TYPE");
                }

                if (extras.containsKey("ACCRUAL_ADD_TYPE")) {
                    accrualAddType = extras.getString("ACCRUAL_ADD_TYPE");
                }

            }
            init();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Picks the rows. With IS_RTA_INTEGRATION set, only codes listed in orderedReasonCodes and
     * present in reasonCodeMap are kept. Otherwise, with a non-blank accrualAddType, only reasons
     * whose category contains it as a substring are kept: "Y" matches category "XY". Otherwise all
     * of reasonCodeMap is used. In the first two cases, values are re-keyed by request type code,
     * so entries sharing a code keep only the last.
     */
    final void showReasons() {
        try {
            List<ESSRequestReasonCodeDao> items;
            Map<String, ESSRequestReasonCodeDao> itemMap = new HashMap<>();

            // When CollectionUtil.isEmptyMap is true for the map, the empty view is shown and nothing
            // else runs.
            if (!CollectionUtil.isEmptyMap(reasonCodeMap)) {
                reasonList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                reasonList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }

            if (reasonCodeMap == null || reasonCodeMap.size() <= 0) {
                reasonList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }

            boolean rtaIntegration = ESSGlobalData.getInstance().getBoolean("IS_RTA_INTEGRATION");

            if (rtaIntegration) {
                if (orderedReasonCodes != null) {
                    for (int i = 0; i < orderedReasonCodes.size(); i++) {
                        if (reasonCodeMap.containsKey(orderedReasonCodes.get(i))) {
                            ESSRequestReasonCodeDao temp = reasonCodeMap.get(orderedReasonCodes.get(i));
                            itemMap.put(temp.getRequestTypeCode(), temp);
                        }
                    }
                }
            } else if (!CommonUtils.isBlank(accrualAddType)) {
                for (Map.Entry<String, ESSRequestReasonCodeDao> entry : reasonCodeMap.entrySet()) {
                    AppLog.info(TAG, entry.getKey() + " : " + entry.getValue());

                    ESSRequestReasonCodeDao temp = entry.getValue();

                    if (temp.getCategory().contains(accrualAddType)) {
                        itemMap.put(temp.getRequestTypeCode(), temp);
                    }
                }
            } else {
                itemMap = reasonCodeMap;
            }

            // The copy lets the sort leave the maps untouched. Map order is lost here, so only the
            // name sort sets the final order.
            items = new ArrayList<>(itemMap.values());

            if (!CommonUtils.isListEmpty(items)) {
                Collections.sort(items, new ReasonNameComparator());

                ReasonAdapter adapter = new ReasonAdapter(items);
                reasonList.setAdapter(adapter);
            } else {
                reasonList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as a null name reaching the comparator, hides the list and shows
            // the empty view.
            AppLog.error(TAG, e);
            reasonList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses case-sensitive String.compareTo, so "Zeta" sorts before "alpha".
     */
    private static class ReasonNameComparator implements Comparator<ESSRequestReasonCodeDao> {
        @Override
        public int compare(ESSRequestReasonCodeDao lhs, ESSRequestReasonCodeDao rhs) {
            return lhs.getRequestTypeName().compareTo(rhs.getRequestTypeName());
        }
    }

    public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

        /**
         * The adapter fills its own list, so later changes to the list given to the constructor do
         * not reach the rows.
         */
        ArrayList<ESSRequestReasonCodeDao> items = new ArrayList<>();
        final ESSSelectAccrualReasonActivity activity = ESSSelectAccrualReasonActivity.this;

        ReasonAdapter(List<ESSRequestReasonCodeDao> items) {
            this.items.addAll(items);
        }

        @NonNull
        @Override
        public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ess_avail_selwk_item, viewGroup, false);
            return new ReasonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReasonViewHolder reasonViewHolder, int i) {
            try {
                ESSRequestReasonCodeDao temp = items.get(i);

                reasonViewHolder.nameText.setText(temp.getRequestTypeName());

                // Both states are set because holders are reused. Without the GONE branch, a
                // recycled row could keep another reason's tick.
                if (accrualReasonCd.equals(temp.getRequestTypeCode()))
                    reasonViewHolder.checkIcon.setVisibility(View.VISIBLE);
                else
                    reasonViewHolder.checkIcon.setVisibility(View.GONE);

                // The holder keeps the bound code and name so its click listener, attached once at
                // creation, sees the current row.
                reasonViewHolder.reasonCode = temp.getRequestTypeCode();
                reasonViewHolder.reasonName = temp.getRequestTypeName();
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ReasonViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            ImageView checkIcon;

            String reasonCode, reasonName;
            final ReasonAdapter adapter = ReasonAdapter.this;

            public ReasonViewHolder(View view) {
                super(view);

                nameText = view.findViewById(R.id.TV_text);
                checkIcon = view.findViewById(R.id.im_check);

                view.setOnClickListener(new ReasonItemClickListener(this, ReasonAdapter.this));
            }
        }
    }
}
