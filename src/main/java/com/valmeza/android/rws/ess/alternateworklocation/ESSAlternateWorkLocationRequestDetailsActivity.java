/*
 * Shows one alternate work location share request that arrives as a serialized intent extra. The
 * header comes from one detail entry, and every store detail is listed below, sorted by unit name,
 * with swipe actions. Each action first asks for confirmation in a dialog, then calls
 * AlternateWorkLocationApi. The actions are deleting the whole request, withdrawing one unit and
 * deleting one unit detail. Replies go to callback classes that receive this activity and, for row
 * actions, the adapter position. Nearly every method catches its own exceptions and logs them.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.alternateworklocation.storeselect.SharedStoreAdapter;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSEmployeeShareRequestsData;
import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Shows the details of a share request.
 */
public class ESSAlternateWorkLocationRequestDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The simple class name wrapped in dollar signs, used as the tag for every log call in this
     * activity.
     */
    private static final String TAG = "$" + ESSAlternateWorkLocationRequestDetailsActivity.class.getSimpleName() + "$";
    private ESSApplication app;
    /**
     * Set only from the EMPLOYEE_SHARE_REQUEST_DATA extra in init; it stays null when that extra
     * is absent, and populateViews is then skipped.
     */
    private ESSEmployeeShareRequestsData employeeShareRequest;
    /**
     * Package-private and created in populateViews; stays null until a request with at least one
     * detail entry has been shown, which is why RemoveItemListener checks it.
     */
    SharedStoreAdapter adapter;
    /**
     * Row holding the action buttons; populateViews hides it when every detail's source store
     * status is "A".
     */
    LinearLayout llButtons;
    private TextView tvDescription;
    private TextView tvStartDt;
    private TextView tvEndDt;
    private TextView tvMyNotes;
    private RecyclerView shareDataRecyclerView;
    private Button btnEdit;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before init, because init looks up every view by id.
        setContentView(R.layout.ess_alternate_work_location_request_details);
        app = (ESSApplication) getApplicationContext();
        init();
    }

    /**
     * Binds views and click listeners, then reads the request from the intent; any failure, such
     * as a missing view id, is logged as a warning and leaves the screen partly set up.
     */
    private void init() {
        try {

            final ImageButton btnHome = findViewById(R.id.btn_home);
            btnEdit = findViewById(R.id.btn_edit);
            Button btnDeleteRequest = findViewById(R.id.btn_delete_request);
            llButtons = findViewById(R.id.ll_buttons);
            tvDescription = findViewById(R.id.tv_description);
            tvStartDt = findViewById(R.id.tv_start_dt);
            tvEndDt = findViewById(R.id.tv_end_dt);
            tvMyNotes = findViewById(R.id.tv_my_notes);
            shareDataRecyclerView = findViewById(R.id.share_data_recycler_view);
            shareDataRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            btnHome.setOnClickListener(this);
            btnEdit.setOnClickListener(this);
            btnDeleteRequest.setOnClickListener(this);
            // getExtras returns null when the activity was started without extras, so both checks
            // are needed before reading the request.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("EMPLOYEE_SHARE_REQUEST_DATA")) {
                    employeeShareRequest = (ESSEmployeeShareRequestsData) extras.getSerializable("EMPLOYEE_SHARE_REQUEST_DATA");
                }
            }
            if (employeeShareRequest!=null) {
                populateViews();
            }
            // This success message is logged even when no request was supplied.
            AppLog.info(TAG, getString(R.string.request_details_loaded_msg));
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Fills the description, dates, notes and list from employeeShareRequest; a null or empty
     * details map leaves everything but the description at its layout defaults.
     */
    private void populateViews() {
        try {
            tvDescription.setText(employeeShareRequest.getShareGroupDesc());
            if (employeeShareRequest.getShareRequestDetailsMap() != null && employeeShareRequest.getShareRequestDetailsMap().size() > 0) {
                // Re-indexes the details by their mappingNo property so each mapping can be
                // reached through its key.
                Map<String, ESSShareRequestDetailsData> mapping = CollectionUtil.indexBy(employeeShareRequest.getShareRequestDetailsMap(), "mappingNo");
                // Takes the entry whose key comes first in the indexed map's iteration order; the
                // start date, end date and notes shown all come from this one entry.
                ESSShareRequestDetailsData mappingData = mapping.get(mapping.keySet().toArray()[0]);
                // The date skey is converted to a string, parsed as yyyyMMdd and reformatted to
                // the app-wide display pattern.
                String mappingStartDate = DateTimeUtils.reformatDate(String.valueOf(mappingData.getEffDateSkey()), "yyyyMMdd",
                        AppGlobals.datePattern,
                        this);
                String mappingEndDate = DateTimeUtils.reformatDate(String.valueOf(mappingData.getEndDateSkey()), "yyyyMMdd",
                        AppGlobals.datePattern,
                        this);
                tvStartDt.setText(mappingStartDate);
                tvEndDt.setText(mappingEndDate);
                if (!CommonUtils.isBlank(mappingData.getEmpComment())) {
                    // The first pattern matches real newline characters and the second matches a
                    // literal backslash followed by n. Both become the platform line separator, so
                    // a stored text of a, backslash, n, b shows as a and b on two lines.
                    String strEmpComment = mappingData.getEmpComment().replaceAll("\\n", System.getProperty("line.separator")).
                            replaceAll("\\\\n", System.getProperty("line.separator"));
                   // A blank comment leaves the notes view with its layout text.
                   tvMyNotes.setText(strEmpComment);
                }
                List<ESSShareRequestDetailsData> listED = new ArrayList<>();
                boolean isEdited = false;
                boolean showButtons = false;
                // Example: statuses "A" and "N" show both the edit button and the button row.
                // Statuses "A" and "A" hide both. A single status "P" hides edit but keeps the
                // row.
                for(Map.Entry<String,ESSShareRequestDetailsData> entry : mapping.entrySet()) {
                    ESSShareRequestDetailsData data = entry.getValue();
                    // Both flags are read from the source store status of each entry being looped
                    // over. After the loop they reflect all of the statuses.
                    if ("N".equals(data.getSourceStoreStatus())) {
                        isEdited = true;
                    }
                    if (!"A".equals(data.getSourceStoreStatus())) {
                        showButtons = true;
                    }
                    listED.add(data);
                }
                // Every unit name must be non-null here, since the comparator calls compareTo on
                // it; a null throws, the catch logs it and no adapter is set.
                Collections.sort(listED, new UnitNameComparator());
                // The edit button shows only when at least one status is "N".
                if (isEdited) {
                    btnEdit.setVisibility(View.VISIBLE);
                } else {
                    btnEdit.setVisibility(View.GONE);
                }
                // The button row is hidden when every status is "A". It stays visible when any
                // status has another value, including null.
                if (showButtons) {
                    llButtons.setVisibility(View.VISIBLE);
                } else {
                    llButtons.setVisibility(View.GONE);
                }
                // The adapter gets the sorted list and this activity, so rows appear in unit-name
                // order rather than map order.
                adapter = new SharedStoreAdapter(listED, this);
                shareDataRecyclerView.setAdapter(adapter);
                if (adapter != null) {
                    // Swipe actions on the list items
                    SwipeActionCallback swipeActionCallback = new SwipeActionCallback(getApplicationContext(), adapter, false, new ItemClickListener(this));
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeActionCallback);
                    itemTouchHelper.attachToRecyclerView(shareDataRecyclerView);
                    shareDataRecyclerView.addItemDecoration(new DividerDecoration(this, swipeActionCallback));
                }
            }
         } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one used by openEditActivity. When the edit screen returns
        // RESULT_FIRST_USER, that result is passed to this screen's caller and this screen closes.
        // Any other result leaves the current, unreloaded views in place.
        if (requestCode == 0 && resultCode == RESULT_FIRST_USER) {
            try {
                setResult(RESULT_FIRST_USER);
                finish();
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            // Dispatches by view id to the three buttons wired in init; clicks from other views do
            // nothing.
            if (view.getId() == R.id.btn_home) {
                onBackPressed();
            } else if (view.getId() == R.id.btn_edit) {
                openEditActivity();
            } else if (view.getId() == R.id.btn_delete_request) {
                showDeleteConfirmation();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    private void showDeleteConfirmation() {
        try {
            // Showing a dialog on an activity that is already finishing would fail on its window,
            // so the request is dropped instead.
            if (isFinishing()) {
                return;
            }
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            dialog.setTitle(getString(R.string.lbl_title_info));
            dialog.setMessage(getString(R.string.delete_wl_request_confirm_msg));
            // Confirm goes to ConfirmClickListener, which sends the delete; cancel only dismisses.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_btn),
                    new ConfirmClickListener());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_btn),
                    new DismissDialogListener());
            dialog.show();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
    private class ConfirmClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Confirming deletes the whole request. WorkLocationResponseCallback handles the reply.
            fetchRequestDetails();
            dialog.dismiss();
        }
    }

    /**
     * Despite its name, this sends deleteShareRequest for the whole request, identified by its
     * request number, and WorkLocationResponseCallback receives the reply.
     */
    final void fetchRequestDetails() {
        try {
            // A new service is built on every call from the current RWS base URL.
            AlternateWorkLocationApi api = ApiUtils.createRxService(AlternateWorkLocationApi.class, RwsNetUtil.getRwsUrl(this), this);
            api.deleteShareRequest(String.valueOf(employeeShareRequest.getRequestNo()))
                    .enqueue(this, new WorkLocationResponseCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Passes the same request under the same extra key this screen reads, and uses request code 0
     * so onActivityResult can recognise the reply.
     */
    private void openEditActivity() {
        try {
            Intent editIntent = new Intent(this, ESSEditAlternateWorkLocationRequestActivity.class);
            editIntent.putExtra("EMPLOYEE_SHARE_REQUEST_DATA", employeeShareRequest);
            startActivityForResult(editIntent, 0);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch (Exception e) {
            AppLog.warn(TAG, e);
        }
    }

    /**
     * Plain String ordering, which is case-sensitive: "Zeta" sorts before "alpha" because
     * upper-case letters have lower code points; null names throw.
     */
    private class UnitNameComparator implements Comparator<ESSShareRequestDetailsData> {
        @Override
        public int compare(ESSShareRequestDetailsData detailsData1, ESSShareRequestDetailsData detailsData2) {
            return detailsData1.getUnitName().compareTo(detailsData2.getUnitName());
        }
    }
    /**
     * Withdraws one unit: the person id comes from the parent request, the end date skey from the
     * unit, and a copy of the unit is sent as the body. StatusUpdateCallback receives the adapter
     * position so the reply can act on that row.
     */
    final void submitRequestUpdate(ESSShareRequestDetailsData requestDetails, int adapterPosition) {
        try {
            AlternateWorkLocationApi service = ApiUtils.createRxService(AlternateWorkLocationApi.class, RwsNetUtil.getRwsUrl(this), this);
            // The body is built from a fresh object rather than the instance held by the adapter's
            // list.
            ESSShareRequestDetailsData data = copyRequestDetails(requestDetails);
            service.withdrawIndividualRequest(String.valueOf(employeeShareRequest.getPersonId()),
                    String.valueOf(data.getEndDateSkey()), data)
                    .enqueue(this, new StatusUpdateCallback(this, adapterPosition));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Copies fifteen fields one by one; any field not listed keeps the value set by the
     * no-argument constructor.
     */
    private ESSShareRequestDetailsData copyRequestDetails(ESSShareRequestDetailsData requestDetails) {
        ESSShareRequestDetailsData data = new ESSShareRequestDetailsData();
        try {
            data.setRequestNo(requestDetails.getRequestNo());
            data.setMappingNo(requestDetails.getMappingNo());
            data.setUnitId(requestDetails.getUnitId());
            data.setUnitName(requestDetails.getUnitName());
            data.setEffDateSkey(requestDetails.getEffDateSkey());
            data.setEndDateSkey(requestDetails.getEndDateSkey());
            data.setSourceStoreStatus(requestDetails.getSourceStoreStatus());
            data.setDestStoreStatus(requestDetails.getDestStoreStatus());
            data.setSourceStoreLastUpdateTime(requestDetails.getSourceStoreLastUpdateTime());
            data.setDestStoreLastUpdateTime(requestDetails.getDestStoreLastUpdateTime());
            data.setSourceStoreLastUser(requestDetails.getSourceStoreLastUser());
            data.setDestStoreLastUser(requestDetails.getDestStoreLastUser());
            data.setEmpComment(requestDetails.getEmpComment());
            data.setSourceStoreComment(requestDetails.getSourceStoreComment());
            data.setDestStoreComment(requestDetails.getDestStoreComment());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return data;
    }

    /**
     * Reached from EDIT_ACTION in CommonItemClickListener; confirming runs ConfirmActionListener,
     * which withdraws the unit through submitRequestUpdate.
     */
    void showRemoveUnitDialog(final ESSShareRequestDetailsData shareUnit, final int adapterPosition) {
        try {
            if (isFinishing()) {
                return;
            }
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.remove_unit));
            // Message is the remove_unit text, a space, the unit name and a question mark.
            dialog.setMessage(getString(R.string.remove_unit) + " " + shareUnit.getUnitName() + "?");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_btn),
                    new ConfirmActionListener(shareUnit, adapterPosition));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_btn),
                    new DismissListener());
            dialog.show();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Reached from DELETE_ACTION; confirming runs ConfirmDeleteListener, which deletes the detail
     * through deleteRequestDetail.
     */
    final void showDeleteUnitDialog(final ESSShareRequestDetailsData shareUnit, final int adapterPosition) {
        try {
            if (isFinishing()) {
                return;
            }
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.delete_unit));
            dialog.setMessage(getString(R.string.delete_unit_msg) + " " + shareUnit.getUnitName() + "?");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_btn),
                    new ConfirmDeleteListener(shareUnit, adapterPosition));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_btn),
                    new DismissListener());
            dialog.show();

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows a message dialog with a single confirm button.
     */
    public void showMessageDialog(final String title, final String message) {
        try {
            if (isFinishing()) {
                return;
            }
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            // OK dismisses the dialog, sets RESULT_OK and finishes, so the caller is told
            // something changed.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_btn),
                    new FinishActivityListener());
            dialog.show();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Deletes one detail, addressed by its request number and mapping number, and gives
     * ActionResponseCallback the row position.
     */
    private void deleteRequestDetail(ESSShareRequestDetailsData shareUnit, int adapterPosition) {
        try {
            AlternateWorkLocationApi service = ApiUtils.createRxService(AlternateWorkLocationApi.class, RwsNetUtil.getRwsUrl(this), this);
            service.deleteShareRequestDetails(String.valueOf(shareUnit.getRequestNo()),
                    String.valueOf(shareUnit.getMappingNo()))
                    .enqueue(this, new ActionResponseCallback(this, adapterPosition));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Single-button dialog whose OK passes the row position to RemoveRowOkListener.
     */
    public void showDialogWithCode(String title, String message, int adapterPosition) {
        try {
            if (isFinishing()) {
                return;
            }
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string
                    .ok_btn),
                    new RemoveRowOkListener(this, adapterPosition));
            // AlertDialog is cancelable by default, so Back closes it without running
            // RemoveRowOkListener.
            dialog.show();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Holds the unit and row position chosen when the dialog was built, since the click arrives
     * later.
     */
    private class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        private final ESSShareRequestDetailsData shareUnit;
        private final int adapterPosition;

        ConfirmDeleteListener(final ESSShareRequestDetailsData shareUnit, final int adapterPosition) {
            this.shareUnit = shareUnit;
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            // Here the dialog is dismissed before the delete is sent, the reverse of
            // ConfirmActionListener.
            dialog.dismiss();
            deleteRequestDetail(shareUnit, adapterPosition);
        }
    }

    private class ConfirmActionListener implements DialogInterface.OnClickListener {
        private final ESSShareRequestDetailsData shareUnit;
        private final int adapterPosition;

        ConfirmActionListener(final ESSShareRequestDetailsData shareUnit, final int adapterPosition) {
            this.shareUnit = shareUnit;
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            // The withdraw call is queued first and the dialog is dismissed after it.
            submitRequestUpdate(shareUnit, adapterPosition);
            dialog.dismiss();
        }
    }

    /**
     * Same behaviour as DismissDialogListener: it only closes the dialog.
     */
    private class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            dialog.dismiss();
        }
    }

    private class DismissDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog, then ends the screen with RESULT_OK for the caller.
     */
    private class FinishActivityListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            dialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Removes the adapter row at the position captured when the listener was created.
     */
    class RemoveItemListener implements DialogInterface.OnClickListener {
        private int position;

        public RemoveItemListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            // adapter is null when the request had no detail entries.
            if (adapter != null) {
                adapter.removeItem(position);
            }
        }
    }

    /**
     * Maps swipe or item actions to the matching confirmation dialog.
     */
    class CommonItemClickListener implements ICommonItemClickListener{

        public void onItemClicked(ICallBackModel model, Integer actionId) {
            // Unboxing throws if actionId is null.
            int action = actionId;
            // The model must be an ESSShareRequestDetailsData; any other type throws
            // ClassCastException.
            ESSShareRequestDetailsData data = (ESSShareRequestDetailsData)model;
            if (data != null) {

                if (action == ICommonAction.EDIT_ACTION) {
                    // The position comes from indexOf, which uses equals. It returns the first
                    // equal item, or -1 when the item is no longer in the list.
                    showRemoveUnitDialog(data, adapter.items.indexOf(data));
                } else if (action == ICommonAction.DELETE_ACTION) {
                    showDeleteUnitDialog(data,adapter.items.indexOf(data));
                }
            }
        }
    }
}
