/*
 * Lets the user choose floater stores for one week and returns or saves that choice. init reads
 * the preferred set, the current filter set and the week start from the extras, fills in defaults,
 * wires the buttons and the search field, and then requests the stores the associate may float to
 * that week. returnResult sends filteredStores back to the caller with RESULT_OK.
 * submitPreferences posts only the entries that contain "S" to the server. Loading, saving and
 * dialog actions complete through callback and listener classes that receive this activity.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSStorePreferencePostObject;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.valmeza.android.rws.ess.shiftrequest.adapter.AlternateStoreAdapter;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class ESSSelectFloaterStoreActivity extends BaseActivity {

    static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    TextView emptyView;
    LinearLayout searchLayout;
    EditText searchEditText;
    RecyclerView storeRecyclerView;
    AlternateStoreAdapter storeAdapter;
    ESSApplication app;
    /**
     * filteredStores is the current selection and is what returnResult hands back; preferredStores
     * holds the preferences passed in.
     */
    HashSet<String> filteredStores = new HashSet<>();
    HashSet<String> preferredStores = new HashSet<>();
    private Date weekStartDate;
    private Date weekEndDate;

    private void init() {
        try {
            emptyView = findViewById(R.id.tv_empty);
            searchEditText = findViewById(R.id.et_search);
            Button btnCancel = findViewById(R.id.btn_cancel);
            Button btnApply = findViewById(R.id.BTN_apply);
            Button btnSave = findViewById(R.id.BTN_save);
            Button btnReset = findViewById(R.id.BTN_reset);
            ImageButton cancelSearchButton = findViewById(R.id.btn_cancel_search);
            searchLayout = findViewById(R.id.ll_search);
            storeRecyclerView = findViewById(R.id.recycler_view_store);
            storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            storeRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("PREFERRED_FLOATER_STORE_DATA"))
                    preferredStores = (HashSet<String>) bundle.getSerializable("PREFERRED_FLOATER_STORE_DATA");
                if (bundle.containsKey("FILTERED_FLOATER_STORE_DATA"))
                    filteredStores = (HashSet<String>) bundle.getSerializable("FILTERED_FLOATER_STORE_DATA");
                if (bundle.containsKey("WEEK_START_DATE"))
                    weekStartDate = (Date) bundle.getSerializable("WEEK_START_DATE");
                else {
                    weekStartDate = new Date();
                    // With no start-date extra, the week containing today is used.
                    weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
                }
            } else {
                weekStartDate = new Date();
                weekStartDate = DateTimeUtils.startOfWeek(weekStartDate);
                filteredStores = new HashSet<>();
                preferredStores = new HashSet<>();
            }
            // The end date is always derived from the start date and is never read from the
            // extras.
            weekEndDate = DateTimeUtils.endOfWeek(weekStartDate);
            // An empty filter set is seeded from the preferred stores, so a first visit opens with
            // the saved preferences already selected.
            if (CommonUtils.isSetEmpty(preferredStores))
                preferredStores = new HashSet<>();
            if (CommonUtils.isSetEmpty(filteredStores)) {
                filteredStores = new HashSet<>();
                if (!CommonUtils.isSetEmpty(preferredStores))
                    filteredStores.addAll(preferredStores);
            }
            btnCancel.setOnClickListener(new BackClickListener(this));
            btnReset.setOnClickListener(new ApplyFilterClickListener(this));
            btnApply.setOnClickListener(new EmptySelectionClickListener(this));
            btnSave.setOnClickListener(new SelectFloaterNextClickListener(this));
            cancelSearchButton.setOnClickListener(new ClearStoreSearchClickListener(this));
            searchEditText.addTextChangedListener(new StoreSearchTextWatcher(this));
            // Called last, so the sets, the dates and the views are ready before the load result
            // arrives.
            loadStoresForWeek();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private ESSStorePreferencePostObject buildPreferencePostObject() {
        ESSStorePreferencePostObject storePreferencePostObject = new ESSStorePreferencePostObject();
        try {
            // A null or empty selection posts an object whose store list was never set.
            if (filteredStores != null && !filteredStores.isEmpty()) {
                // HashSet has no order, so the order of the posted list is unspecified.
                String[] encodedArray = filteredStores.toArray(new String[filteredStores.size()]);
                ArrayList<String> preferredStoresList = new ArrayList<>();
                for (String encodedId : encodedArray) {
                    // Keeps only ids containing "S", so a selection of {"S12", "U7"} posts
                    // ["S12"].
                    if (encodedId.contains("S")) {
                        preferredStoresList.add(encodedId);
                    }
                }
                storePreferencePostObject.setPreferredStoreList(preferredStoresList);
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
        return storePreferencePostObject;
    }

    final void returnResult() {
        try {
            if (!isFinishing()) {
                Intent data = new Intent();
                // Returns the whole selection, entries without "S" included, under a key that
                // differs from the incoming extra's key.
                data.putExtra("FILTERED_FLOATER_STORE_DATA_PARAM", filteredStores);
                setResult(RESULT_OK, data);
                finish();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    final void submitPreferences() {
        ShiftRequestApi api = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this);
        ESSStorePreferencePostObject req = buildPreferencePostObject();
        // The request body is built at call time from the current filteredStores, and
        // SaveSelectionCallback receives the outcome.
        api.savePreferredStoreLookup(req).enqueue(this, new SaveSelectionCallback(this));
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_activity_select_floater_store);
        try {
            if (!isFinishing()) {
                app = (ESSApplication) getApplicationContext();
                init();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void loadStoresForWeek() {
        ShiftRequestApi api = ApiUtils.createRxService(ShiftRequestApi.class, RwsNetUtil.getRwsUrl(this), this);
        // If the associate data is missing, the exception propagates to init's handler, which logs
        // it, and no stores are loaded.
        ESSAssociateDetailsDAO dao = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new FloaterAssociateDetailsTypeToken(this).getType(), "ASSOCIATE_DATA");
        String stDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
        String enDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekEndDate);
        // Both dates are formatted as yyyyMMdd with Locale.US, matching the week bounds used by
        // the shift request screen.
        api.getFloaterEligibleUnits(dao.getPersonId(), stDate, enDate).enqueue(this, new StoresLoadedCallback(this));
    }

    public void showDialog(String title, String message) {
        if (!isFinishing()) {
            try {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ReloadStoresClickListener(this));
                alertDialog.show();
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
    }

    /**
     * Orders units by String.compareTo on their names, which is case-sensitive (uppercase before
     * lowercase) and throws if the left-hand name is null.
     */
    class UnitNameComparator implements Comparator<ESSUnitBasicDetailsData> {
        @Override
        public int compare(ESSUnitBasicDetailsData left, ESSUnitBasicDetailsData right) {
            return left.getUnitName().compareTo(right.getUnitName());
        }
    }
}
