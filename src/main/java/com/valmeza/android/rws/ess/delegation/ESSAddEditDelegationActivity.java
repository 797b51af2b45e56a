/*
 * Runs a form for creating or editing one delegation: a date range, a reason, notes, an on/off
 * delegate switch and one row per delegated function. onCreate binds the views, creates the
 * per-function map and calls init, which either fills the form from an ESSAssociateDelegationData
 * in the intent extras or resets it to defaults, and then starts loading the active delegation
 * functions. Child screens for notes, function details and reason report back through
 * onActivityResult under request codes 1, 2 and 3. Function results are merged into
 * delegateeDetailsMap by function id, redrawn as rows and published through
 * AppGlobals.delegateeDetails until onDestroy resets it. Submit runs validateInput, and only on
 * success does buildDelegationPost turn the form into an ESSDelegationPostDao with yyyyMMdd dates
 * and send it through DelegationApi.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDelegationData;
import com.valmeza.android.rws.ess.model.ESSAssociateList;
import com.valmeza.android.rws.ess.model.ESSDelegateeDetailsData;
import com.valmeza.android.rws.ess.model.ESSDelegationDetailsPostDao;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.model.ESSDelegationPostDao;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;
import com.valmeza.android.rws.ess.shiftrequest.ESSAddMyNotes;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DatePickerPopup;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSAddEditDelegationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
    /**
     * Holds the start date as display text in AppGlobals.datePattern. validateInput parses it back
     * with that pattern and buildDelegationPost reformats it, so any text written here must follow
     * that pattern.
     */
    TextView startDateView;
    TextView endDateView;
    //Text view that sets the title
    private TextView titleView;
    //Reason text view which redirects to the reason page
    private TextView reasonView;
    /**
     * Its item list is reasonList. When an existing reason matches an entry,
     * populateFromDelegation selects that entry, but the reason text that is actually submitted
     * comes from reasonView.
     */
    private Spinner reasonSpinner;
    private EditText notesView;
    /**
     * Its checked state decides whether the function section is shown, whether validateInput
     * requires at least one function, and whether buildDelegationPost sends any delegatee details.
     */
    ToggleButton delegateSwitch;
    //Delete button that open delete confirmation dialog
    private Button deleteButton;
    /**
     * Section that holds the function rows. populateFromDelegation shows or hides it to match the
     * delegate switch.
     */
    LinearLayout delegateFunctionLayout;
    private LinearLayout functionDetailsLayout;
    /**
     * Stays null in add mode, so buildDelegationPost leaves out the instance number and
     * timestamps. In edit mode it supplies them, and deleteDelegation reads the instance number
     * from it.
     */
    private ESSAssociateDelegationData delegationData;
    /**
     * Sorted, and then given a header string at index 0, by setupReasonSpinner, so each real
     * reason sits one position after its sorted index.
     */
    private List<String> reasonList = new ArrayList<>();
    //Unit id to unit name
    private HashMap<String, String> unitNameMap = new HashMap<String, String>();
    /**
     * Looked up by delegatee id to find a display name, but only for rows whose delegatee type is
     * "O".
     */
    private HashMap<String, ESSUserProfileListDAO> userProfileMap;
    private ESSApplication application;
    /**
     * Looked up by function id to show a description in place of the raw id. When it is empty or
     * null, every row shows the id itself.
     */
    Map<String, ESSDelegationFunctionData> functionDescriptionMap;
    /**
     * Keyed by function id, so each function holds at most one delegatee entry and a new result
     * for the same function replaces the old one. Both the rows on screen and the submitted
     * details are built from this map.
     */
    Map<String, ESSDelegateeDetailsData> delegateeDetailsMap;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AppGlobals.delegateeDetails may point at this screen's own map, so it is replaced with a
        // fresh empty map and the entries do not outlive the screen.
        AppGlobals.delegateeDetails = new HashMap<>();
    }

    /**
     * Shows a one-button alert whose positive button is handled by BackDialogClickListener. Any
     * failure while building or showing it is only logged.
     */
    public void showAlertAndGoBack(String title, String message) {
        try {
            // Skips the dialog once the activity is finishing, because showing a dialog on a
            // window that is going away can throw.
            if (!isFinishing()) {
                AlertDialog adialog = new AlertDialog.Builder(this).create();
                adialog.setTitle(title);
                adialog.setMessage(message);
                adialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.R_1000000000117),
                        new BackDialogClickListener(this));
                adialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Add-mode defaults: both dates are set to today in the display pattern, the notes and reason
     * are blank, the switch is on and the spinner is on its header entry.
     */
    private void resetFields() {
        Date dt = new Date();
        SimpleDateFormat format = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
        String startDateStr = format.format(dt);
        startDateView.setText(startDateStr);
        endDateView.setText(format.format(dt));
        notesView.setText("");
        delegateSwitch.setChecked(true);
        reasonView.setText("");
        reasonSpinner.setSelection(0);

    }

    /**
     * This method constructs the edit view fields, based on Delegation and Associate details received from from
     * the activity calling the edit view
     */
    private void init() {
        try {
            // Fill in the Reason spinner
            setupReasonSpinner();

            // This is the call for Edit view
            Bundle bundle = getIntent().getExtras();
            // Any extras bundle selects edit mode, even one without DELEGATION_DATA. Only a launch
            // with no extras at all gets the add-mode defaults and a hidden delete button.
            if (bundle != null) {
                // Runs after setupReasonSpinner, so populateFromDelegation can match the saved
                // reason against reasonList, which already has its header at index 0.
                delegationData = (ESSAssociateDelegationData) bundle.get("DELEGATION_DATA");
                populateFromDelegation();
            } else {
                //This is the call for Add view
                resetFields();
                deleteButton.setVisibility(View.GONE);
                titleView.setText(getString(R.string.R_1000000001077));
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Deletes the current delegation on the server
     */
    final void deleteDelegation() {
        try {
            // Builds the service from the configured base URL. The subscription is tied to this
            // activity, and DeleteDelegationCallback handles the result.
            DelegationApi delegationApi = ApiUtils.createRxService(DelegationApi.class, RwsNetUtil.getRwsUrl(this), this);
            // The instance number is sent as its decimal string form. The delete button is hidden
            // in add mode, so this path is normally reached only when delegationData was loaded.
            delegationApi.deleteDelegation(String.valueOf(delegationData.getDelegationInstanceNo()))
                    .subscribe(this, new DeleteDelegationCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    private void loadDelegationLookups() {
        try {
            DelegationApi delegationApi = ApiUtils.createRxService(DelegationApi.class, RwsNetUtil.getRwsUrl(this), this);
            // Fetches the active delegation functions. Its result goes to FunctionListCallback,
            // which runs asynchronously after init has already drawn any existing rows.
            delegationApi.fetchActiveDelegationFunctions().subscribe(this, new FunctionListCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * This method makes a delgation post dao out of the dgelgation data of the edit view
     *
     * @return : DelegationPostDao
     */
    private ESSDelegationPostDao buildDelegationPost() {
        // The DAO is created before the try block, so a failure part way through still returns an
        // object with the fields set so far, and the error is only logged.
        ESSDelegationPostDao delegationPostDao = new ESSDelegationPostDao();
        try {
            delegationPostDao.setReason(reasonView.getText().toString());
            delegationPostDao.setNotes(notesView.getText().toString());
            // Converts the on-screen text from AppGlobals.datePattern to the compact eight-digit
            // year, month and day form that is posted, with the same conversion applied to the end
            // date below.
            delegationPostDao.setEffectiveDate(DateTimeUtils.reformatDate(startDateView.getText().toString(),
                    AppGlobals.datePattern, "yyyyMMdd", this));
            delegationPostDao.setEndDate(DateTimeUtils.reformatDate(endDateView.getText().toString(),
                    AppGlobals.datePattern, "yyyyMMdd", this));
            delegationPostDao.setDelegate(delegateSwitch.isChecked());
            // An edited delegation keeps its original created and updated stamps and instance
            // number, while a new one is posted with 0 for both stamps and no instance number.
            if (delegationData != null) {
                delegationPostDao.setUpdatedOn(delegationData.getUpdatedOn());
                delegationPostDao.setCreatedOn(delegationData.getCreatedOn());
                delegationPostDao.setDelegationInstanceNo(delegationData.getDelegationInstanceNo());
            } else {
                delegationPostDao.setUpdatedOn(0);
                delegationPostDao.setCreatedOn(0);
            }
            delegationPostDao.setUpdatedBy("");
            delegationPostDao.setCreatedBy("");
            ESSGlobalData globalData = ESSGlobalData.getInstance();
            String employeeId = globalData.getString("USER_ID");

            //Building DelegationDetails Array
            List<ESSDelegationDetailsPostDao> essDelegationDetailsList = new ArrayList<>();
            // With the switch off, the details list stays empty, so turning delegation off drops
            // every function row from the request even though the map still holds them.
            if (delegateSwitch.isChecked() && null != delegateeDetailsMap && delegateeDetailsMap.size() > 0) {
                for (Map.Entry<String, ESSDelegateeDetailsData> entry : delegateeDetailsMap.entrySet()) {
                    ESSDelegateeDetailsData delegateeDetailsData = entry.getValue();
                    ESSDelegationDetailsPostDao essDelegationDetailsPostDao = new ESSDelegationDetailsPostDao();
                    essDelegationDetailsPostDao.setDelegateeId(delegateeDetailsData.getDelegateeId());
                    essDelegationDetailsPostDao.setDelegateeType(delegateeDetailsData.getDelegateeType());
                    essDelegationDetailsPostDao.setDelegate(delegateeDetailsData.isDelegated());
                    essDelegationDetailsPostDao.setFunctionId(delegateeDetailsData.getFunctionId());
                    essDelegationDetailsPostDao.setUnitId(delegateeDetailsData.getUnitId());
                    // Each detail row is posted with an empty employee id, while the employee id
                    // of the parent object is set from the stored USER_ID further down.
                    essDelegationDetailsPostDao.setEmployeeId("");
                    // Each detail row copies the parent delegation's stamps and instance number,
                    // so in edit mode the rows are tied to the same instance.
                    if (delegationData != null) {
                        essDelegationDetailsPostDao.setUpdatedOn(delegationData.getUpdatedOn());
                        essDelegationDetailsPostDao.setCreatedOn(delegationData.getCreatedOn());
                        essDelegationDetailsPostDao.setDelegationInstanceNo(delegationData.getDelegationInstanceNo());
                    }
                    essDelegationDetailsList.add(essDelegationDetailsPostDao);
                }
            }

            // Always set, possibly to an empty list, so the request never carries a null details
            // list from this method.
            delegationPostDao.setDelegateeDetails(essDelegationDetailsList);
            delegationPostDao.setEmployeeId(employeeId);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return delegationPostDao;

    }


    /**
     * This method is used to start the ESSAddNotes activity that lets user edit the notes
     */
    private void openNotesEditor() {
        // Passes the current notes so the editor opens with them. Request code 1 makes
        // onActivityResult write the edited text back to notesView.
        Intent essAddMyNotesIntent = new Intent(this, ESSAddMyNotes.class);
        essAddMyNotesIntent.putExtra("MY_NOTES", notesView.getText().toString());
        startActivityForResult(essAddMyNotesIntent, 1);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * This method is used to start the ESSAddReason activity that lets user edit the reason
     */
    private void openReasonPicker() {
        // Passes the current reason text. Request code 3 makes onActivityResult write the chosen
        // reason back to reasonView.
        Intent essAddReasonIntent = new Intent(this, ESSAddReason.class);
        essAddReasonIntent.putExtra("REASON", reasonView.getText().toString());
        startActivityForResult(essAddReasonIntent, 3);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * This method sets up the Reason spinner with values to choose
     */
    private void setupReasonSpinner() {
        try {
            // Sorting happens before the header is inserted so that the header stays at position 0
            // instead of being sorted in among the reasons.
            Collections.sort(reasonList);
            reasonList.add(0, getString(R.string.R_1000000000213));

            DisabledHeaderAdapter dataAdapter = new DisabledHeaderAdapter(this, this, R.layout.ess_thm2_111_spinner_item, reasonList);

            // Uses the platform's standard drop-down row for the open list, while the closed
            // spinner uses the app's own item layout.
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            reasonSpinner.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * This method is used to build the editview fields from the delegation data sent from the calling activity
     */
    private void populateFromDelegation() {
        try {
            // Sets the edit-mode title. The delete button visibility below then follows the
            // authorization control list.
            titleView.setText(getString(R.string.R_1000000001078));
            try {
                Map map = ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
                // Only the exact value "Y" shows the button, and a missing flag hides it.
                if (map.containsKey(getString(R.string.ALLOW_ASSOCIATE_DELEGATION_DELETE))) {
                    Object value = map.get(getString(R.string.ALLOW_ASSOCIATE_DELEGATION_DELETE));
                    if ("Y".equals(value)) {
                        deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
                // A stored date of 0 means no date, and the view keeps its current text. Otherwise
                // the number is read as eight digits of year, month and day in a fixed US locale
                // and shown in the user's display pattern.
                if (delegationData.getEffectiveDate() != 0) {
                    Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(delegationData.getEffectiveDate()));
                    SimpleDateFormat format = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    String formattedDate = format.format(date);
                    startDateView.setText(formattedDate);
                }
                if (delegationData.getEndDate() != 0) {
                    Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(delegationData.getEndDate()));
                    SimpleDateFormat format = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                    String formattedDate = format.format(date);
                    endDateView.setText(formattedDate);
                }
                if (!CommonUtils.isBlank(delegationData.getNotes())) {
                    String notes = delegationData.getNotes();
                    // The first pattern matches real newline characters and the second matches a
                    // literal backslash followed by n. Both become the platform line separator, so
                    // escaped line breaks from the server show as real ones.
                    String tempNotes = notes.replaceAll("\\n", System.getProperty("line.separator"));
                    tempNotes = tempNotes.replaceAll("\\\\n", System.getProperty("line.separator"));
                    notesView.setText(tempNotes);

                }
                if (!CommonUtils.isBlank(delegationData.getReason())) {
                    // The loop does not stop at the first match, so with duplicate entries the
                    // last match wins. Because of the header, a reason at list index 3 selects
                    // spinner item 3, which is the fourth entry.
                    for (int k = 0; k < reasonList.size(); k++) {
                        if (reasonList.get(k).equals(delegationData.getReason())) {
                            reasonSpinner.setSelection(k);
                        }
                    }
                    String reason = delegationData.getReason();
                    String tempReason = reason.replaceAll("\\n", System.getProperty("line.separator"));
                    tempReason = tempReason.replaceAll("\\\\n", System.getProperty("line.separator"));
                    reasonView.setText(tempReason);

                }
                if (delegationData.isDelegated()) {
                    delegateSwitch.setChecked(true);
                } else {
                    delegateSwitch.setChecked(false);
                }
                // Checks the switch that was just set, so the function section follows the saved
                // delegated flag.
                if (delegateSwitch.isChecked()) {
                    delegateFunctionLayout.setVisibility(View.VISIBLE);
                    ArrayList<ESSDelegateeDetailsData> delegateeDetailsList = delegationData.getDelegateeDetails();
                    if (null != delegateeDetailsList && delegateeDetailsList.size() > 0) {
                        functionDetailsLayout.setVisibility(View.VISIBLE);
                        // Clears old rows before redrawing, so calling this again does not leave
                        // duplicate rows.
                        functionDetailsLayout.removeAllViews();
                        for (int i = 0; i < delegateeDetailsList.size(); i++) {
                            ESSDelegateeDetailsData delegateeDetailsData = delegateeDetailsList.get(i);
                            // Fills the map before any result from the function editor arrives, so
                            // later additions merge with the saved functions instead of replacing
                            // them.
                            delegateeDetailsMap.put(delegateeDetailsData.getFunctionId(), delegateeDetailsData);
                            View view = createDelegateeRow(delegateeDetailsData);
                            functionDetailsLayout.addView(view);
                        }
                        if (!CollectionUtil.isEmptyMap(delegateeDetailsMap)) {
                            // This assigns the same map object, not a copy, so later changes to
                            // delegateeDetailsMap are visible through AppGlobals.delegateeDetails
                            // as well.
                            AppGlobals.delegateeDetails = delegateeDetailsMap;
                        }
                    } else {
                        functionDetailsLayout.setVisibility(View.GONE);
                    }
                } else {
                    delegateFunctionLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows the delete confirmation prompt
     */
    private void showDeleteConfirm() {
        try {
            // Same finishing guard as showAlertAndGoBack.
            if (!isFinishing()) {
                AlertDialog adialog = new AlertDialog.Builder(this).create();
                adialog.setTitle(getString(R.string.R_1000000000123));
                adialog.setMessage(getString(R.string.R_1000000000829));
                // The positive choice is handled by DeleteConfirmListener and the negative choice
                // by DismissDialogListener, so nothing is deleted until the user confirms.
                adialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        this.getString(R.string.R_1000000000118),
                        new DeleteConfirmListener(this));
                adialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        this.getString(R.string.R_1000000000119),
                        new DismissDialogListener(this));
                adialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * This method calls the API with the ESSDelegationPostDao built from the edit view to save the delegation
     */
    private void submitDelegation() {
        try {
            DelegationApi delegationApi = ApiUtils.createRxService(DelegationApi.class, RwsNetUtil.getRwsUrl(this), this);
            // The request body is built at the moment of sending, and DelegationUpdateCallback
            // handles the server's reply.
            delegationApi.saveDelegation(buildDelegationPost()).subscribe(this, new DelegationUpdateCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Based on validation rules this method decides if the delegation can be made or not
     *
     * @return validate:boolean
     */
    private boolean validateInput() {

        // The reason is checked first, so a missing reason is reported even when the dates or
        // functions are also wrong. Each failure shows one alert and returns false, so only the
        // first problem found is reported.
        if (CommonUtils.isBlank(reasonView.getText().toString())) {
            showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000845));
            return false;
        }
        // Dates are compared only when both have text. If either is blank, only the function
        // requirement is checked.
        if (!CommonUtils.isBlank(startDateView.getText().toString()) && !CommonUtils.isBlank(endDateView.getText().toString())) {


            SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());

            // Each date starts as the current moment, so if its text fails to parse, the
            // comparison runs against now instead of stopping.
            Date startDate = new Date();
            try {
                startDate = sdf.parse(startDateView.getText().toString());
            } catch (ParseException e) {
                AppLog.error(TAG, e);
            }

            Date endDate = new Date();
            try {
                endDate = sdf.parse(endDateView.getText().toString());
            } catch (ParseException e) {
                AppLog.error(TAG, e);
            }

            // Equal dates pass, so a one-day delegation with the same start and end is accepted.
            // Only a start that falls after the end is rejected.
            if (startDate.after(endDate)) {
                showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000221));
                return false;
            }
            // When delegation is switched on, at least one function entry must exist in
            // delegateeDetailsMap.
            if (delegateSwitch.isChecked() && CollectionUtil.isEmptyMap(delegateeDetailsMap)) {
                showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000846));
                return false;
            }

        } else {
            if (delegateSwitch.isChecked() && CollectionUtil.isEmptyMap(delegateeDetailsMap)) {
                showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000846));
                return false;

            }
        }
        return true;
    }

    /**
     * Handles the results of the notes, add function and reason screens and updates the matching fields
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This one variable carries the returned value for all three request codes: the notes for
        // code 1, the function id for code 2 and the reason for code 3.
        String notes = "";
        switch (requestCode) {
            case 1:
                // A result other than RESULT_OK, such as a back press in the child screen, leaves
                // the field unchanged. An OK result without the key clears the notes to empty.
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        if (extras.containsKey("MY_NOTES")) {
                            notes = extras.getString("MY_NOTES");
                        }
                    }
                    notesView.setText(notes);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // If the result carries no DELEGATEE_DETAILS, an empty details object is
                    // stored under the function id instead.
                    ESSDelegateeDetailsData delegateeDetailsData = new ESSDelegateeDetailsData();

                    if (extras != null) {
                        if (extras.containsKey("DELEGATEE_DETAILS")) {
                            delegateeDetailsData = (ESSDelegateeDetailsData) extras.getSerializable("DELEGATEE_DETAILS");
                        }
                    }
                    if (extras != null) {
                        if (extras.containsKey("FUNCTION_ID")) {
                            notes = extras.getString("FUNCTION_ID");
                        }
                    }
                    // Whichever branch runs, the map ends up holding the returned details under
                    // the returned function id, so a function that was edited replaces its earlier
                    // entry and a new one is added.
                    if (!CollectionUtil.isEmptyMap(delegateeDetailsMap) && delegateeDetailsMap.size() != 0) {
                        if (delegateeDetailsMap.containsKey(notes)) {
                            delegateeDetailsMap.remove(notes);
                            delegateeDetailsMap.put(notes, delegateeDetailsData);
                        } else {

                            delegateeDetailsMap.put(notes, delegateeDetailsData);
                        }
                    } else {
                        delegateeDetailsMap.put(notes, delegateeDetailsData);
                    }

                    // Every row is rebuilt from the map, so the rows follow the map's iteration
                    // order and not the order in which functions were added.
                    if (null != delegateeDetailsMap && delegateeDetailsMap.size() > 0) {
                        functionDetailsLayout.removeAllViews();
                        for (Map.Entry<String, ESSDelegateeDetailsData> entry : delegateeDetailsMap.entrySet()) {
                            View view = createDelegateeRow(entry.getValue());
                            functionDetailsLayout.addView(view);
                        }
                        // Publishes the same map object, matching what populateFromDelegation does
                        // in edit mode.
                        AppGlobals.delegateeDetails = delegateeDetailsMap;
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // An OK result without the REASON key sets the reason to empty, which
                        // validateInput will then reject.
                        if (extras.containsKey("REASON")) {
                            notes = extras.getString("REASON");
                            extras.getString("REASON_CODE");
                        }
                    }
                    reasonView.setText(notes);
                }
                break;
        }
    }

    /**
     * Handles click event when back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // Calls finish explicitly as well, so the cancel button and the system back action both
        // close the screen in the same way.
        super.onBackPressed();
        finish();
    }

    /**
     * When any of the onscreen click events occurs, this method handles it by calling appropriate functions
     */
    @Override
    public void onClick(View view) {
        // Routes each click by view id. The request codes used here, 1 for notes, 2 for functions
        // and 3 for reason, must match the cases in onActivityResult.
        if (view.getId() == R.id.tv_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.BTN_delete) {
            showDeleteConfirm();
        } else if (view.getId() == R.id.tv_submit) {
            // Nothing is sent unless validateInput passes, and any alert it shows explains the
            // first problem it found.
            if (validateInput())
                submitDelegation();
        } else if (view.getId() == R.id.tv_start_dt) {
            String currentValue = startDateView.getText().toString();
            // The current text is passed to showDatePicker, and the includeTime argument is false.
            showDatePicker(startDateView, false, currentValue);
        } else if (view.getId() == R.id.tv_end_dt) {
            String currentValue = endDateView.getText().toString();
            showDatePicker(endDateView, false, currentValue);
        } else if (view.getId() == R.id.et_notes) {
            openNotesEditor();
        } else if (view.getId() == R.id.tv_reason1) {
            openReasonPicker();
        } else if (view.getId() == R.id.iv_add_function) {
            // Passes the current date range to the function editor. Its result returns under
            // request code 2 and is merged into delegateeDetailsMap.
            Intent intent = new Intent(this, ESSAddFunctionActivity.class);
            intent.putExtra("START_DATE", startDateView.getText().toString());
            intent.putExtra("END_DATE", endDateView.getText().toString());
            startActivityForResult(intent, 2);
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.ess_delegation_add_edit_view);
            startDateView = findViewById(R.id.tv_start_dt);
            endDateView = findViewById(R.id.tv_end_dt);
            titleView = findViewById(R.id.tv_title);
            reasonView = findViewById(R.id.tv_reason1);
            reasonSpinner = findViewById(R.id.tv_reason);
            notesView = findViewById(R.id.et_notes);
            delegateSwitch = findViewById(R.id.delegateSwitch);
            deleteButton = findViewById(R.id.BTN_delete);
            Button cancelView = findViewById(R.id.tv_cancel);
            Button submitView = findViewById(R.id.tv_submit);
            ImageView tv_add_func = findViewById(R.id.iv_add_function);
            delegateFunctionLayout = findViewById(R.id.ll_delegate_function);
            functionDetailsLayout = findViewById(R.id.ll_function_details);
            application = (ESSApplication) getApplicationContext();
            deleteButton.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            submitView.setOnClickListener(this);
            startDateView.setOnClickListener(this);
            endDateView.setOnClickListener(this);
            notesView.setOnClickListener(this);
            tv_add_func.setOnClickListener(this);
            reasonView.setOnClickListener(this);
            // Replaces the empty map from the field initializer with the shared profile cache,
            // which createDelegateeRow reads to turn unit ids into names.
            unitNameMap = AppGlobals.profileCache;
            userProfileMap = (HashMap) ESSDataLookups.getGlobalMap("USER_PROFILE_LIST");
            // Must exist before init() fills it from the delegation being edited
            delegateeDetailsMap = new HashMap<String, ESSDelegateeDetailsData>();
            // init runs before the switch's listener is attached, so the setChecked calls made
            // while filling the form do not trigger ToggleVisibilityListener.
            init();
            delegateSwitch.setOnCheckedChangeListener(new ToggleVisibilityListener(this));
            // Called last, after any existing rows have been drawn from the map.
            loadDelegationLookups();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }


    /**
     * This method builds the function row view after call from the addedit layout
     *
     * @param delegateeDetailsData : Delegation full details
     * @return : View
     */
    private View createDelegateeRow(ESSDelegateeDetailsData delegateeDetailsData) {
        // Builds one function row: the function description or id, the unit name or id, and the
        // delegatee's name or id. Each lookup falls back to the raw id when no name is found.
        View view = null;
        LinearLayout rowView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ess_delegation_function_item, null, false);
        TextView tv_function = rowView.findViewById(R.id.tv_function);
        TextView tv_unit = rowView.findViewById(R.id.tv_unit);
        TextView tv_delegate_to = rowView.findViewById(R.id.tv_delegate_to);
        LinearLayout ll_delegate_details = rowView.findViewById(R.id.ll_delegate_details);
        ToggleButton delegate_toggle = rowView.findViewById(R.id.delegate_toggle);
        // A null argument still returns an inflated row with empty fields and the click listener
        // attached.
        if (null != delegateeDetailsData) {
            if (!CollectionUtil.isEmptyMap(functionDescriptionMap)) {
                if (functionDescriptionMap.containsKey(delegateeDetailsData.getFunctionId())) {
                    ESSDelegationFunctionData functionData = functionDescriptionMap.get(delegateeDetailsData.getFunctionId());
                    tv_function.setText(functionData.getDescription());
                } else {
                    tv_function.setText(delegateeDetailsData.getFunctionId());
                }
            } else {
                tv_function.setText(delegateeDetailsData.getFunctionId());
            }

            // A blank unit id leaves the unit text as set in the layout, and a unit id with no
            // cached name is shown as the id itself.
            if (!CommonUtils.isBlank(delegateeDetailsData.getUnitId())) {
                if (null != unitNameMap && unitNameMap.size() > 0) {
                    if (unitNameMap.containsKey(delegateeDetailsData.getUnitId())) {
                        tv_unit.setText(unitNameMap.get(delegateeDetailsData.getUnitId()));
                    } else {
                        tv_unit.setText(delegateeDetailsData.getUnitId());
                    }
                } else {
                    tv_unit.setText(delegateeDetailsData.getUnitId());
                }
            }
            // Delegatee type "O" is resolved through userProfileMap. Every other type is resolved
            // through the associate map kept in global data.
            if (delegateeDetailsData.getDelegateeType().equals("O")) {
                if (null != userProfileMap && userProfileMap.size() > 0) {
                    if (userProfileMap.containsKey(delegateeDetailsData.getDelegateeId())) {
                        ESSUserProfileListDAO essUserProfileListDAO = userProfileMap.get(delegateeDetailsData.getDelegateeId());
                        tv_delegate_to.setText(essUserProfileListDAO.getProfileName());
                    } else {
                        tv_delegate_to.setText(delegateeDetailsData.getDelegateeId());
                    }
                } else {
                    tv_delegate_to.setText(delegateeDetailsData.getDelegateeId());
                }
            } else {
                ESSGlobalData globalData = ESSGlobalData.getInstance();
                // The Type from DelegateeMapType tells ESSGlobalData how to read the stored
                // DELEGATION_ASSOCIATE_MAP as a map of ESSAssociateList by delegatee id.
                Type type = new DelegateeMapType(this).getType();
                Map<String, ESSAssociateList> map = (Map<String, ESSAssociateList>) globalData.get(type,
                        "DELEGATION_ASSOCIATE_MAP");

                if (!CollectionUtil.isEmptyMap(map)) {
                    ESSAssociateList associateList = map.get(delegateeDetailsData.getDelegateeId());

                    // An id that is missing from the map, or that has a blank display name, falls
                    // back to showing the raw delegatee id.
                    String dispName = associateList != null ? associateList.getDispName() : null;
                    if (!CommonUtils.isBlank(dispName)) {
                        tv_delegate_to.setText(dispName);
                    } else {
                        tv_delegate_to.setText(delegateeDetailsData.getDelegateeId());
                    }

                } else {
                    tv_delegate_to.setText(delegateeDetailsData.getDelegateeId());

                }
            }

            delegate_toggle.setTag(delegateeDetailsData.getFunctionId());
            delegate_toggle.setOnClickListener(new DelegatedToggleListener(this, delegate_toggle, ll_delegate_details));
            // Both branches set the toggle to the delegated flag, and the delegate details section
            // is shown only when that flag is true.
            if (delegateeDetailsData.isDelegated()) {
                delegate_toggle.setChecked(delegateeDetailsData.isDelegated());
                ll_delegate_details.setVisibility(View.VISIBLE);
            } else {
                delegate_toggle.setChecked(delegateeDetailsData.isDelegated());
                ll_delegate_details.setVisibility(View.GONE);
            }
        }
        // The row's click listener receives the same details object that was used to build the
        // row, even when that object is null.
        rowView.setOnClickListener(new AddFunctionClickListener(this, delegateeDetailsData));
        view = rowView;
        return view;
    }


    /**
     * Call of the date picker to capture the particular date from it
     *
     * @param view         : TextView
     * @param currentValue
     */
    public void showDatePicker(View view, boolean includeTime, String currentValue) {

        // Opens DatePickerPopup on the given TextView, with a TextViewSetter wrapping the same
        // view. The includeTime and currentValue arguments are not passed on.
        new DatePickerPopup(this, (TextView) view, 2, new TextViewSetter(this, view));
    }

}
