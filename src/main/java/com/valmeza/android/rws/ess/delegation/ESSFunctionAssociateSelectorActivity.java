/*
 * Shows a pick list of either associates or profiles that can receive a delegation, chosen by the
 * DELEGATE_TO extra. onCreate wires the shared selector layout and then calls setupByMode, which
 * copies DELEGATE_TO, START_DATE, END_DATE and UNIT_ID into fields before calling loadAssociates
 * or loadProfiles. Both loaders build the same yyyyMMdd date range and send the unit id and the
 * cached associate's person id to DelegationApi. The reply goes to AssociateListCallback or
 * UserProfileListCallback together with this activity. The search box starts hidden, and its
 * changes go to AssociateSearchWatcher.
 */
package com.valmeza.android.rws.ess.delegation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ESSFunctionAssociateSelectorActivity extends BaseActivity {
    static final String TAG = "$" + ESSFunctionAssociateSelectorActivity.class.getSimpleName() + "$";
    RecyclerView recyclerView;
    TextView emptyView;
    ReasonAdapter adapter;
    EditText searchEdit;
    ArrayList<ESSUserProfileListDAO> profiles = new ArrayList<>();
    String filterText = "";
    /**
     * Mode taken from the DELEGATE_TO extra; only "ASSOC" and "PROFILE" start a load.
     */
    private String delegateTo;
    /**
     * Dates in AppGlobals.datePattern form from the extras; each stays null when its extra is
     * absent.
     */
    private String startDate;
    private String endDate;
    private String unitId;
    private TextView titleView;

    /**
     * Both dates are used only when both are set. Otherwise the range is the current week, from
     * DateTimeUtils.startOfWeek to endOfWeek, so a lone start date is ignored. Input is parsed in
     * the default locale and written back with Locale.US as yyyyMMdd.
     */
    private void loadAssociates() {
        try {
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");

            String sDate = "";
            String eDate = "";
            if (!CommonUtils.isBlank(startDate) && !CommonUtils.isBlank(endDate)) {
                Date sDateDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(startDate);
                Date eDateDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(endDate);
                sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sDateDate);
                eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(eDateDate);
            } else {
                Date now = new Date();
                Date sDateDate = DateTimeUtils.startOfWeek(now);
                Date eDateDate = DateTimeUtils.endOfWeek(now);
                sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sDateDate);
                eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(eDateDate);

            }

            // unitId is sent as received and is null when the UNIT_ID extra was absent. The person
            // id comes from the associate details cached under "ASSOCIATE_DATA".
            ApiUtils.createRxService(DelegationApi.class,
                    RwsNetUtil.getRwsUrl(this),this)
                    .fetchEligibleAssociates(this.unitId,String.valueOf(associateDetailsDAO.getPersonId()),sDate,eDate)
                    .execute(this,new AssociateListCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Uses the same date rule and cached associate as loadAssociates, but asks for eligible
     * profiles and hands the reply to UserProfileListCallback.
     */
    private void loadProfiles() {
        try {
            ESSAssociateDetailsDAO associateDetailsDAO = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsCacheType(this).getType(), "ASSOCIATE_DATA");
            String sDate = "";
            String eDate = "";
            if (!CommonUtils.isBlank(startDate) && !CommonUtils.isBlank(endDate)) {
                Date sDateDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(startDate);
                Date eDateDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(endDate);
                sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sDateDate);
                eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(eDateDate);
            } else {
                Date now = new Date();
                Date sDateDate = DateTimeUtils.startOfWeek(now);
                Date eDateDate = DateTimeUtils.endOfWeek(now);
                sDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(sDateDate);
                eDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(eDateDate);

            }

            ApiUtils.createRxService(DelegationApi.class,
                    RwsNetUtil.getRwsUrl(this),this)
                    .fetchEligibleProfiles(this.unitId,String.valueOf(associateDetailsDAO.getPersonId()),sDate,eDate)
                    .execute(this,new UserProfileListCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * The title is replaced and a load started only for the two known modes. Any other or missing
     * DELEGATE_TO keeps the title set in onCreate and loads nothing.
     */
    private void setupByMode() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {

                delegateTo = extras.getString("DELEGATE_TO");

                if (extras.containsKey("START_DATE")) {
                    startDate = extras.getString("START_DATE");
                }

                if (extras.containsKey("END_DATE")) {
                    endDate = extras.getString("END_DATE");
                }

                if (extras.containsKey("UNIT_ID")) {
                    unitId = extras.getString("UNIT_ID");
                }
            }
            if ("ASSOC".equals(delegateTo)) {
                titleView.setText(getString(R.string.R_1000000000499));
                loadAssociates();
            } else if ("PROFILE".equals(delegateTo)) {
                titleView.setText(getString(R.string.R_1000000000827));
                loadProfiles();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_reason_selector);

        try {

            // titleView must be assigned before setupByMode runs, because that method sets the
            // mode's title.
            titleView = this.findViewById(R.id.tv_title);
            emptyView = this.findViewById(R.id.tv_empty);
            searchEdit = this.findViewById(R.id.et_search);
            ImageButton homeButton = this.findViewById(R.id.btn_home);

            recyclerView = this.findViewById(R.id.reasons_recycler_view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
            // Hidden here so nothing can be typed before a list arrives.
            searchEdit.setVisibility(View.GONE);

            titleView.setText(getString(R.string.R_1000000000826));
            homeButton.setOnClickListener(new AssociateSelectorBackListener(this));

            searchEdit.addTextChangedListener(new AssociateSearchWatcher(this));

            setupByMode();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
