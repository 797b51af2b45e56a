/*
 * Builds one delegation entry from a function, an optional unit and a delegatee (an associate or a
 * profile), then returns it to the calling screen. onCreate binds the views and reads the date
 * range from the intent extras. When an existing ESSDelegateeDetailsData is also passed in, it
 * pre-fills the form through populateFields. Tapping a field opens a selector screen under request
 * code 10, 11 or 12, and onActivityResult stores the returned id and display name. Done runs
 * validateForm, builds a new record from the stored ids, and finishes with RESULT_OK.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateList;
import com.valmeza.android.rws.ess.model.ESSDelegateeDetailsData;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

public class ESSAddFunctionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adding a char to a String concatenates, so the tag is the simple class name wrapped in
     * dollar signs.
     */
    private static final String TAG = '$' + ESSAddFunctionActivity.class.getSimpleName() + '$';
    private TextView functionView;
    private TextView unitView;
    /**
     * Maps unit ids to display text for populateFields; onCreate replaces this empty map with
     * AppGlobals.profileCache.
     */
    private HashMap<String, String> unitDescriptions = new HashMap<String, String>();

    /**
     * Shows the delegatee's display name; validateForm treats blank text here as "no delegatee
     * chosen".
     */
    TextView delegateToView;

    private String startDate;
    private String endDate;

    /**
     * These keys are read from this screen's intent and forwarded unchanged to the associate
     * selector.
     */
    final static String START_DATE = "START_DATE";
    final static String END_DATE = "END_DATE";

    /**
     * Holds "ASSOC" or "PROFILE". It is set from the radio buttons in onCreate, forced to
     * "PROFILE" when a loaded record has type "O", and sent to the associate selector as
     * DELEGATE_TO. On Done, "ASSOC" becomes type "P" and any other value becomes "O".
     */
    String delegateeType;

    private String functionId;
    private String functionName;

    private String unitId;
    private String unitName;
    private RadioButton profileRadio;
    /** The Delegation instance no. */
    private int delegationInstanceNo;
    private String delegateeId;
    private String delegateeName;

    /**
     * Keyed by function id; validateForm rejects a function id that is already a key here.
     */
    private Map<String, ESSDelegateeDetailsData> existingDelegations;

    /**
     * The record passed in for editing; it stays null when adding, and populateFields runs only
     * when it is non-null.
     */
    private ESSDelegateeDetailsData delegateeDetails;

    /**
     * Launch associate selector.
     */
    private void launchAssociateSelector() {
        try {
            // Passes the date range, the current unit id and the delegatee type so the selector
            // can work with them; the pick comes back under request code 12.
            Intent launchScreen = new Intent(this, ESSFunctionAssociateSelectorActivity.class);
            launchScreen.putExtra(START_DATE, startDate);
            launchScreen.putExtra(END_DATE, endDate);
            launchScreen.putExtra("UNIT_ID", unitId);
            launchScreen.putExtra("DELEGATE_TO", delegateeType);
            startActivityForResult(launchScreen, 12);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Launch function selector.
     */
    private void launchFunctionSelector() {
        try {
            Intent launchScreen = new Intent(this, ESSFunctionSelectorActivity.class);
            // The selection returns under request code 10, where onActivityResult stores
            // functionId and functionName.
            startActivityForResult(launchScreen, 10);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Launch unit selector.
     */
    private void launchUnitSelector() {
        try {
            Intent launchScreen = new Intent(this, ESSFunctionUnitSelectorActivity.class);
            // The selection returns under request code 11, where onActivityResult stores unitId
            // and unitName.
            startActivityForResult(launchScreen, 11);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Populate fields.
     */
    private void populateFields() {

        try {
            // Shows the function's description when DELEGATION_MAP contains its id, and otherwise
            // the raw id. For example, id "F1" missing from the map displays "F1".
            Map<String, ESSDelegationFunctionData> functionMap =
                    (Map<String, ESSDelegationFunctionData>)ESSGlobalData.getInstance()
                            .get(new AddFunctionTypeToken(this).getType(),
                                    "DELEGATION_MAP");
            if (!CollectionUtil.isEmptyMap(functionMap)) {
                if (functionMap.containsKey(delegateeDetails.getFunctionId())) {
                    ESSDelegationFunctionData functionData = functionMap.get(delegateeDetails
                            .getFunctionId());
                    functionView.setText(functionData.getDescription());
                } else {
                    functionView.setText(delegateeDetails.getFunctionId());
                }

            } else {
                functionView.setText(delegateeDetails.getFunctionId());
            }

            // A blank unit id leaves unitView with its layout text; a non-blank id is shown as its
            // description from unitDescriptions, or as the raw id when no description exists.
            if (!CommonUtils.isBlank(delegateeDetails.getUnitId())) {

                if (unitDescriptions != null && unitDescriptions.size() > 0) {
                    if (unitDescriptions.containsKey(delegateeDetails.getUnitId())) {
                        unitView.setText(unitDescriptions.get(delegateeDetails.getUnitId()));
                    } else {
                        unitView.setText(delegateeDetails.getUnitId());
                    }
                } else {

                    unitView.setText(delegateeDetails.getUnitId());
                }
            }
            // Type "O" is handled as a profile delegatee and looked up in USER_PROFILE_LIST; any
            // other type is looked up in DELEGATION_ASSOCIATE_MAP. A null type throws into the
            // catch below, so the ids after the lookups are not copied.
            if (delegateeDetails.getDelegateeType().equals("O")) {
                profileRadio.setChecked(true);
                ESSApplication app = (ESSApplication)getApplicationContext();
                Map<String, ESSUserProfileListDAO> profileMap = ESSDataLookups
                        .getGlobalMap("USER_PROFILE_LIST");
                if (profileMap != null && profileMap.size() > 0) {

                    if (profileMap.containsKey(delegateeDetails.getDelegateeId())) {
                        ESSUserProfileListDAO profileObj = profileMap.get(delegateeDetails
                                .getDelegateeId());
                        delegateToView.setText(profileObj.getProfileName());
                    } else {
                        delegateToView.setText(delegateeDetails.getDelegateeId());
                    }
                } else {
                    delegateToView.setText(delegateeDetails.getDelegateeId());
                }

                // Keeps the form in profile mode so that Done writes type "O" back for this
                // record.
                delegateeType = "PROFILE";
            } else {
                Map<String, ESSAssociateList> associateMap =
                        (Map<String, ESSAssociateList>)ESSGlobalData.getInstance()
                                .get(new AssociateMapTypeToken(this).getType(),
                                        "DELEGATION_ASSOCIATE_MAP");
                if (!CollectionUtil.isEmptyMap(associateMap)) {
                    // A missing associate, or one with a blank display name, falls back to showing
                    // the delegatee id.
                    ESSAssociateList assoc = associateMap.get(delegateeDetails.getDelegateeId());
                    String dispName = assoc != null ? assoc.getDispName() : null;
                    if (!CommonUtils.isBlank(dispName)) {
                        delegateToView.setText(dispName);
                    } else {
                        delegateToView.setText(delegateeDetails.getDelegateeId());
                    }
                } else {

                    delegateToView.setText(delegateeDetails.getDelegateeId());
                }
            }
            // These values are copied from the loaded record. Picking a unit again replaces unitId.
            delegateeId = delegateeDetails.getDelegateeId();
            unitId = delegateeDetails.getUnitId();
            functionId = delegateeDetails.getFunctionId();
            // Kept so that Done copies the instance number into the new record when it is
            // non-zero.
            delegationInstanceNo = delegateeDetails.getDelegationInstanceNo();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Validate form.
     *
     * @return true, if successful
     */
    private boolean validateForm() {
        try {
            // The checks run in this order: a function must be chosen, then a delegatee, then the
            // function must not already be delegated. Each failure shows an alert under the same
            // title and stops. A unit is not required.
            if (CommonUtils.isBlank(functionView.getText().toString())) {
                showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000841));
                return false;
            }
            // delegate to
            if (CommonUtils.isBlank(delegateToView.getText().toString())) {
                // The missing-delegatee message depends on whether the form is in associate mode
                // or profile mode.
                if (delegateeType.equals("ASSOC")) {
                    showAlert(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000842));
                } else {
                    showAlert(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000843));
                }
                return false;
            }
            // Compares the stored functionId, not the displayed text, against the existing
            // delegations.
            if (existingDelegations != null && existingDelegations.size() > 0) {
                if (existingDelegations.containsKey(functionId)) {
                    showAlert(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000844));
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            AppLog.error(TAG, e);
            // Any exception during validation counts as invalid, so Done does nothing.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the launchers: 10 is function, 11 is unit, 12 is delegatee. Each
        // reads SEL_ITEM as the display name and SEL_ITEM_CODE as the id. Results other than
        // RESULT_OK leave the form unchanged.
        switch (requestCode) {
            case 10:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // If the data is null, getExtras throws, and the exception is caught and
                        // logged without changing the form.
                        Bundle extras = data.getExtras();
                        if (extras != null && extras.containsKey("SEL_ITEM")) {
                            // saves the selected function name
                            functionName = extras.getString("SEL_ITEM");
                        }
                        if (extras != null && extras.containsKey("SEL_ITEM_CODE")) {
                            // saves the selected function id
                            functionId = extras.getString("SEL_ITEM_CODE");
                        }
                        // set to the function view
                        functionView.setText(functionName);
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
            case 11:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle extras = data.getExtras();

                        if (extras != null && extras.containsKey("SEL_ITEM_CODE")) {
                            // saves the selected unit id
                            unitId = extras.getString("SEL_ITEM_CODE");
                        }
                        if (extras != null && extras.containsKey("SEL_ITEM")) {
                            // saves the selected unit name
                            unitName = extras.getString("SEL_ITEM");
                        }
                        // set to the unit view
                        unitView.setText(unitName);
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Bundle extras = data.getExtras();

                        if (extras != null && extras.containsKey("SEL_ITEM")) {
                            // saves the selected delegatee name
                            delegateeName = extras.getString("SEL_ITEM");
                        }
                        if (extras != null && extras.containsKey("SEL_ITEM_CODE")) {
                            // saves the selected delegatee id
                            delegateeId = extras.getString("SEL_ITEM_CODE");
                        }
                        // When SEL_ITEM is absent, the view shows whatever delegateeName already
                        // held.
                        delegateToView.setText(delegateeName);

                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View arg0) {

        try {
            // Dispatches on the tapped view's id; ids not listed here are ignored.
            if (arg0.getId() == R.id.btn_close) {
                onBackPressed();
            } else if (arg0.getId() == R.id.tv_function) {
                launchFunctionSelector();
            } else if (arg0.getId() == R.id.tv_unit) {
                launchUnitSelector();
            } else if (arg0.getId() == R.id.tv_delegate_to) {
                launchAssociateSelector();
            } else if (arg0.getId() == R.id.btn_done) {
                if (validateForm()) {
                    // Builds a fresh record from the stored ids instead of changing
                    // delegateeDetails, so the loaded record stays as it was.
                    ESSDelegateeDetailsData newDelegateeDetails = new ESSDelegateeDetailsData();
                    newDelegateeDetails.setDelegateeId(delegateeId);
                    newDelegateeDetails.setFunctionId(functionId);
                    newDelegateeDetails.setUnitId(unitId);
                    if (delegateeType.equals("ASSOC")) {
                        newDelegateeDetails.setDelegateeType("P");
                    } else {
                        newDelegateeDetails.setDelegateeType("O");
                    }
                    newDelegateeDetails.setDelegated(true);
                    // Zero means no loaded instance number, so the setter is skipped and the new
                    // record keeps its own default.
                    if (delegationInstanceNo != 0) {
                        newDelegateeDetails.setDelegationInstanceNo(delegationInstanceNo);
                    }
                    Intent intentSave = new Intent();
                    intentSave.putExtra("DELEGATEE_DETAILS", newDelegateeDetails);
                    // The function id is also sent as a separate extra alongside the full record.
                    intentSave.putExtra("FUNCTION_ID", functionId);

                    setResult(Activity.RESULT_OK, intentSave);
                    finish();
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_add_function);

        try {

            functionView = findViewById(R.id.tv_function);
            unitView = findViewById(R.id.tv_unit);
            delegateToView = findViewById(R.id.tv_delegate_to);
            RadioGroup radioTypeGroup = findViewById(R.id.rg_type);
            RadioButton rName = findViewById(R.id.r_name);
            profileRadio = findViewById(R.id.r_profile);
            Button btnClose = findViewById(R.id.btn_close);
            Button btnDone = findViewById(R.id.btn_done);

            // Every tappable view shares this activity as its listener, and onClick tells them
            // apart by view id.
            functionView.setOnClickListener(this);
            unitView.setOnClickListener(this);
            delegateToView.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            btnDone.setOnClickListener(this);

            // Extra left padding for the radio buttons on older platform versions
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                rName.setPadding(
                        rName.getPaddingLeft()
                                + (int)(getResources().getDimension(R.dimen.ess_def_padding)),
                        rName.getPaddingTop(), rName.getPaddingRight(),
                        rName.getPaddingBottom());
                profileRadio.setPadding(profileRadio.getPaddingLeft()
                        + (int)(getResources().getDimension(R.dimen.ess_def_padding)),
                        profileRadio.getPaddingTop(), profileRadio.getPaddingRight(),
                        profileRadio.getPaddingBottom());
            }
            // The starting mode follows whichever radio button the layout checks first.
            if (rName.isChecked()) {
                delegateeType = "ASSOC";
            } else {
                delegateeType = "PROFILE";
            }
            radioTypeGroup.setOnCheckedChangeListener(new AddFunctionRadioListener(this));
            // Both maps are read from AppGlobals when the screen is created, not on each use.
            unitDescriptions = AppGlobals.profileCache;
            existingDelegations = AppGlobals.delegateeDetails;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(START_DATE)) {
                    startDate = extras.getString(START_DATE);
                }

                if (extras.containsKey(END_DATE)) {
                    endDate = extras.getString(END_DATE);
                }

                if (extras.containsKey("DELEGATEE_DETAILS")) {
                    delegateeDetails = (ESSDelegateeDetailsData)extras
                            .getSerializable("DELEGATEE_DETAILS");
                }
                // populateFields runs only when a record was passed in, which is edit mode;
                // otherwise the form starts empty.
                if (delegateeDetails != null) {
                    populateFields();
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }
}
