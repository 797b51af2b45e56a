/*
 * Screen for asking to swap a shift, in one of two modes. In "IND_AS" mode the user picks a store,
 * then an associate, then one of that associate's shifts. In "MUL_AS" mode the user gives a
 * start-time window, a duration range and week days. onCreateView reads global lookups and the
 * fragment arguments, then hands off to bindViews, which finds the views, makes this fragment
 * their click listener and picks the starting mode. Selector activities report back through
 * onActivityResult, and choosing an associate calls loadSwapCandidates. On save, onClick checks
 * the visible inputs and then either asks the server for swap alerts first or posts the request
 * directly; both bodies come from buildSwapShiftDao, which reads requestMode and the view state at
 * the moment it is called.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSMeetingAndTasksBO;
import com.valmeza.android.rws.ess.model.ESSNonHomeUnitDetailsData;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.shiftrequest.adapter.ShiftRequestViews;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSIndAssSwapShiftPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapShiftDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.DurationPickerDialog;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.TimePicker24hDialog;
import com.valmeza.android.rws.ess.util.TimePickerFragment;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * New SwapShift request screen.
 */
public class SwapShiftRequestFragment extends BaseFragment implements View.OnClickListener,
        ShiftSelectorBottomSheet.ShiftSelectionListener {
    /**
     * Tag passed to every AppLog call in this class; showMeetingDetails prints its stack trace
     * instead of using it.
     */
    private static final String LOG_TAG = "$" + CommonUtils.class.getSimpleName() + "$";

    /**
     * In individual mode this is visible only while an associate has been chosen but no shift
     * details are on screen yet; selectIndAssociatesMode and selectMultipleAssociatesMode decide
     * it.
     */
    TextView emptyText;
    /**
     * Emptied by showMeetingList before a new set of shifts arrives and filled with task rows by
     * showMeetingDetails for the picked shift.
     */
    LinearLayout shiftDetailsContainer;
    /**
     * Shows the picked shift's date and time range. The save check treats a blank text, or the
     * R_1000000000544 text set by showMeetingList when no shifts exist, as no shift chosen.
     */
    TextView selectShiftText;
    LinearLayout selectShiftLayout;
    LinearLayout departmentLayout;
    private TextView departmentText;
    LinearLayout roleLayout;
    private TextView roleText;
    LinearLayout shiftDetailsLayout;
    private LinearLayout storeSelectionLayout;
    LinearLayout notesLayout;
    private LinearLayout storeCheckLayout;
    private CheckBox homeStoreCheckBox;
    private CheckBox nonHomeStoreCheckBox;
    private TextView locationText;
    private TextView mapText;
    private LinearLayout locationLayout;
    /**
     * Shifts offered in the bottom sheet. While this is null or empty, tapping the select-shift
     * text does nothing.
     */
    ArrayList<ESSMeetingAndTasksBO> meetings;
    /**
     * weekInd, iterationType, shiftSeqNo, startTime and duration are copied from the shift picked
     * in showMeetingDetails. Only the "IND_AS" branch of buildSwapShiftDao sends them, so until a
     * shift is shown they stay 0.
     */
    private int weekInd;
    private int iterationType;
    private int shiftSeqNo;
    private int startTime;
    private View rootView;

    /**
     * Length of the picked shift in minutes. The individual body sends it as the maximum duration
     * and adds it to startTime to get the end time.
     */
    private int duration;
    private RadioButton nonHomeStoreRadio;
    private RadioButton homeStoreRadio;
    private RadioButton indAssociatesRadio;
    private RadioGroup storeRadioGroup;
    LinearLayout homeStoreLayout;
    LinearLayout employeeLayout;
    private LinearLayout multipleAssociateLayout;
    /**
     * Fragment argument passed through unchanged to the notes editor activity.
     */
    private String requestType;
    private EditText shiftAfterEdit;
    /**
     * genShiftId, shiftSequenceNo and shiftUnitId come from the arguments and name the shift being
     * offered in each server call made here: the candidate lookup, the alert check and the final
     * post.
     */
    private String genShiftId;
    private EditText shiftBeforeEdit;
    private String shiftSequenceNo;
    private EditText durationMinEdit;
    /**
     * When blank, submitWithViolationCheck replaces this with the home unit id, and the field
     * keeps that value, so a later submitRequest sends the home unit too.
     */
    private String shiftUnitId;
    private EditText durationMaxEdit;
    /**
     * isShared and isReleased, together with crossSiteEnabled and the floater settings, decide
     * whether the store selection area is shown.
     */
    private boolean isShared;
    private ToggleButton allDayToggle;
    private boolean isReleased;
    private ToggleButton sunToggle;
    /**
     * Save does nothing, with no alert, unless this argument was present and true.
     */
    private boolean loggedInUserRequested;
    private ToggleButton monToggle;
    /**
     * argIterationType and argWeekInd come from the arguments and are sent only in "MUL_AS" mode,
     * while iterationType and weekInd come from the picked shift and are sent in "IND_AS" mode.
     */
    private int argIterationType;
    private ToggleButton tueToggle;
    private int argWeekInd;
    private ToggleButton wedToggle;
    private View associateView;
    private ToggleButton thuToggle;
    /**
     * Kept so onShiftSelected can dismiss the sheet that the select-shift click opened; if no
     * sheet was opened, the dismiss call throws and is logged.
     */
    private BottomSheetDialogFragment bottomSheet;
    private ToggleButton friToggle;
    /**
     * Logged-in associate's data. It supplies the home unit id and the person id used when no unit
     * or associate was chosen, and the floater flag read in bindViews.
     */
    private ESSAssociateDetailsDAO associateDetails;
    private ToggleButton satToggle;
    /**
     * Feature flags from the global PRODUCT_FEATURES map. ENABLE_CROSS_SITE,
     * CHK_VIOLATIONS_WHILE_ADD_REQUEST and FLOATER_VERSION are read from it.
     */
    private Map<String, String> productFeatures;
    TextView notesText;
    private ESSUicDao uicDao;
    TextView storeText;
    TextView employeeText;
    /**
     * Comma-separated day positions with a trailing comma, such as "2,5,"; an empty string stands
     * for all days. collectShiftDays rebuilds it from the toggles, showShiftTime overwrites it
     * with the picked shift's single day, and the reset and default methods clear it.
     */
    private String shiftDays = "";
    /**
     * Either "IND_AS" or "MUL_AS". buildSwapShiftDao fills the body from different sources for
     * each, and any other value would leave the body unfilled.
     */
    private String requestMode = "IND_AS";
    private boolean use24HourFormat = false;
    /**
     * Code returned by the associate selector. buildSwapShiftDao parses it as an int person id, so
     * a non-numeric code makes building the body fail and nothing is sent.
     */
    private String selectedEmpCode = "";
    /**
     * Store code from the store selector. It is shown in the store text and passed to the
     * associate selector together with nonHomeStoreSelected.
     */
    private String selectedStoreCode = "";
    boolean nonHomeStoreSelected = false;
    /**
     * Set to true once shift details have been shown and never cleared in this class.
     * selectIndAssociatesMode uses it to decide whether the empty text appears.
     */
    private boolean shiftDetailsShown = false;
    private Boolean crossSiteEnabled = false;
    /**
     * Makes loadDefaults run only the first time multiple mode is selected, so switching modes
     * again keeps what the user typed.
     */
    private boolean detailsInitialized = false;
    /**
     * Becomes true after the first associate pick. Switching back to individual mode then re-shows
     * the shift details instead of hiding the notes.
     */
    private boolean employeeSelected = false;
    /**
     * The defaults true and -1 stay if reading associate data or FLOATER_VERSION fails in
     * bindViews. Because -1 never equals 2, the floater clause of the store-selection check then
     * stays false.
     */
    private boolean floater = true;
    private int floaterVersion = -1;
    /**
     * When true, save sends the body to the alerts endpoint through submitWithViolationCheck
     * instead of posting it at once.
     */
    private boolean checkViolations = false;

    /**
     * Package-visible helper that reveals the store row. If it runs before bindViews has found the
     * layout, the null view throws and the error is only logged.
     */
    final void showHomeStoreLayout() {
        try {
            homeStoreLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Failures while building the body are logged and rethrown, so no partial body is returned.
     */
    private ESSIndAssSwapShiftPostDao buildIndPostDao() {
        ESSIndAssSwapShiftPostDao dao = new ESSIndAssSwapShiftPostDao();
        try {
            // Notes are sent exactly as shown, possibly empty. If buildSwapShiftDao fails, its
            // exception becomes the cause of the IllegalStateException thrown below.
            dao.setNotes(notesText.getText().toString());
            dao.setSwapShiftDao(buildSwapShiftDao());

        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
            throw new IllegalStateException(e);
        }
        return dao;
    }

    /**
     * Posts the individual swap request for the shift named by genShiftId, shiftSequenceNo and
     * shiftUnitId; ResponseAlertCallback handles the reply. If building the body throws, the error
     * is caught here and logged, so no request goes out.
     */
    final void submitRequest() {
        try {
            // A new service object is created on every submit, using the RWS base URL for the
            // current context.
            ShiftRequestApi shiftRequestApi = ApiUtils.createRxService(ShiftRequestApi.class,
                    RwsNetUtil.getRwsUrl(getContext()), getContext());
            shiftRequestApi.postIndividualSwapShift(genShiftId, shiftSequenceNo,
                    shiftUnitId, buildIndPostDao())
                    .enqueue(getContext(), new ResponseAlertCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }


    /**
     * Rebuilds shiftDays from the day toggles' tags, which bindViews sets to positions 1 to 7.
     * With the first and third toggles checked and all-day off, the result is "1,3,". With all-day
     * checked the result is "" even if some days are also checked. Each toggle click calls this so
     * the field follows the buttons.
     */
    private void collectShiftDays() {
        try {
            // Cleared first so days unchecked since the last call drop out instead of piling up.
            shiftDays = "";
            if (allDayToggle.isChecked()) {
                shiftDays = "";
            } else {
                if (sunToggle.isChecked()) {
                    shiftDays = shiftDays + sunToggle.getTag() + ",";
                }
                if (monToggle.isChecked()) {
                    shiftDays = shiftDays + monToggle.getTag() + ",";
                }
                if (tueToggle.isChecked()) {
                    shiftDays = shiftDays + tueToggle.getTag() + ",";
                }
                if (wedToggle.isChecked()) {
                    shiftDays = shiftDays + wedToggle.getTag() + ",";
                }
                if (thuToggle.isChecked()) {
                    shiftDays = shiftDays + thuToggle.getTag() + ",";
                }
                if (friToggle.isChecked()) {
                    shiftDays = shiftDays + friToggle.getTag() + ",";
                }
                if (satToggle.isChecked()) {
                    shiftDays = shiftDays + satToggle.getTag() + ",";
                }
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }


    /**
     * Colors the all-day toggle as selected and every day toggle white. Only colors change here;
     * the toggles' checked states are left as they are.
     */
    private void applyAllDayBackground() {
        try {
            if (isAdded() && getActivity() != null) {
                allDayToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                sunToggle.setBackgroundColor(Color.WHITE);
                monToggle.setBackgroundColor(Color.WHITE);
                tueToggle.setBackgroundColor(Color.WHITE);
                wedToggle.setBackgroundColor(Color.WHITE);
                thuToggle.setBackgroundColor(Color.WHITE);
                friToggle.setBackgroundColor(Color.WHITE);
                satToggle.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Needs no context, so unlike the other style helpers it runs without the isAdded check.
     */
    private void clearDayBackgrounds() {
        try {
            allDayToggle.setBackgroundColor(Color.WHITE);
            sunToggle.setBackgroundColor(Color.WHITE);
            monToggle.setBackgroundColor(Color.WHITE);
            tueToggle.setBackgroundColor(Color.WHITE);
            wedToggle.setBackgroundColor(Color.WHITE);
            thuToggle.setBackgroundColor(Color.WHITE);
            friToggle.setBackgroundColor(Color.WHITE);
            satToggle.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Gives every toggle, all-day included, the light text color used for unselected buttons.
     */
    private void setDayTextLight() {
        try {
            if (isAdded() && getActivity() != null) {
                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                sunToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                monToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                tueToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                wedToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                thuToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                friToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                satToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Same as setDayTextLight except that all-day gets white text, matching the selected
     * background from applyAllDayBackground.
     */
    private void setAllDayTextStyle() {
        try {
            if (isAdded() && getActivity() != null) {
                allDayToggle.setTextColor(Color.WHITE);
                sunToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                monToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                tueToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                wedToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                thuToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                friToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                satToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }


    /**
     * Routes results by request code: 0 from the store selector, 1 from the associate selector, 20
     * from the notes editor, and 12, which submits the request. Other codes, and results other
     * than RESULT_OK, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String selItem;

        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {// from store
                    try {
                        // A missing SEL_ITEM leaves the name empty and a missing SEL_ITEM_CODE
                        // keeps the previous store code, so the text can read "code - " with no
                        // name.
                        selItem = "";

                        // A null data intent throws here; the error is only logged and the store
                        // text stays as it was.
                        Bundle b = data.getExtras();
                        if (b != null && b.containsKey("SEL_ITEM")) {
                            selItem = b.getString("SEL_ITEM");
                        }

                        if (b != null && b.containsKey("SEL_ITEM_CODE")) {
                            selectedStoreCode = b.getString("SEL_ITEM_CODE");
                        }

                        // The associate click checks this text before opening its selector, so a
                        // store must be set here or by showHomeUnit first.
                        storeText.setText(String.format("%s - %s", selectedStoreCode, selItem));
                        homeStoreLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {// from associate selector
                    try {
                        selItem = "";
                        String selItemEmpCode = "";

                        Bundle b = data.getExtras();
                        if (b != null && b.containsKey("SEL_ITEM")) {
                            selItem = b.getString("SEL_ITEM");
                        }

                        if (b != null && b.containsKey("SEL_ITEM_CODE")) {
                            // selectedEmpCode is the value later sent as the person id, while the
                            // text shows SEL_ITEM_EMP_CODE, so the displayed code and the sent one
                            // can differ.
                            selectedEmpCode = b.getString("SEL_ITEM_CODE");
                        }

                        if (b != null && b.containsKey("SEL_ITEM_EMP_CODE")) {
                            selItemEmpCode = b.getString("SEL_ITEM_EMP_CODE");
                        }

                        employeeText.setText(String.format("%s - %s", selItemEmpCode, selItem));
                        // Shows the shift row as soon as an associate is chosen, before the
                        // candidate shifts have arrived.
                        selectShiftLayout.setVisibility(View.VISIBLE);

                        if (!employeeSelected) {
                            employeeSelected = true;
                        }

                        // Asks the server for the chosen associate's shifts on every pick,
                        // including a repeat pick of the same associate.
                        loadSwapCandidates();

                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                }
                break;
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Bundle bundle = data.getExtras();
                        String myNotes = "";
                        if (bundle != null && bundle.containsKey("MY_NOTES")) {
                            myNotes = bundle.getString("MY_NOTES");
                        }
                        // Replaces the notes with whatever the editor returned, or with an empty
                        // string when it returned no MY_NOTES extra.
                        notesText.setText(myNotes);
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }

                }
                break;
            // Request code 12 with RESULT_OK posts the request with no further form checks, using
            // the view state as it is at that moment.
            case 12:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        submitRequest();
                    }
                } catch (Exception e) {
                    AppLog.error(LOG_TAG, e);
                }
                break;
        }
    }

    /**
     * One handler for every view that bindViews wires to this fragment, chosen by view id. The
     * outer catch logs anything the cases let through, such as a failed cast in the decline case.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.BTN_save:
                    try {
                        boolean addRequest = false;
                        if (isAdded() && getActivity() != null) {
                            // Save acts only when loggedInUserRequested is true; otherwise the
                            // click is silently ignored.
                            if (loggedInUserRequested) {
                                if (requestMode.equals("IND_AS")) {// individual AS

                                    // Checks run in order and the first failure shows an alert.
                                    // The break leaves the whole switch, so nothing is sent. In
                                    // this mode the store must be set whenever its row is visible,
                                    // and then an associate and a shift are required.
                                    if (homeStoreLayout.getVisibility() == View.VISIBLE && CommonUtils.isBlank(storeText.getText().toString())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000448));
                                        break;
                                    }
                                    if (CommonUtils.isBlank(employeeText.getText().toString())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000449));
                                        break;
                                    }
                                    // The R_1000000000544 text is what showMeetingList shows when
                                    // the associate has no shifts, so it counts as no shift
                                    // chosen.
                                    if (CommonUtils.isBlank(selectShiftText.getText().toString())
                                            || selectShiftText.getText().toString().equals(getString(R.string.R_1000000000544))) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000450));
                                        break;
                                    }
                                    // With checkViolations the body goes to the alerts endpoint
                                    // first; otherwise it is posted straight away.
                                    if (checkViolations) {
                                        submitWithViolationCheck();
                                    } else {
                                        submitRequest();
                                    }
                                } else {// multiple AS
                                    // The window and duration fields are required only while the
                                    // multiple-associate panel is visible. Without it, only the
                                    // store checkbox rule below applies.
                                    addRequest = multipleAssociateLayout.getVisibility() == View.VISIBLE;
                                    // While the home and non-home checkboxes are shown, at least
                                    // one of them must be ticked.
                                    if (storeCheckLayout.getVisibility() == View.VISIBLE
                                            && !homeStoreCheckBox.isChecked() && !nonHomeStoreCheckBox.isChecked()) {
                                        showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000447));
                                        break;
                                    }
                                    if (addRequest && CommonUtils.isBlank(shiftAfterEdit.getText().toString())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000469));
                                        break;

                                    } else if (addRequest && CommonUtils.isBlank(shiftBeforeEdit.getText().toString())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000470));
                                        break;
                                    } else if (addRequest && CommonUtils.isBlank(durationMinEdit.getText().toString())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000471));
                                        break;

                                    } else if (addRequest && CommonUtils.isBlank(durationMaxEdit.getText().toString())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000472));
                                        break;

                                    } else if (addRequest && (!allDayToggle.isChecked() && !sunToggle.isChecked() && !monToggle.isChecked() && !tueToggle.isChecked() && !wedToggle.isChecked() && !thuToggle.isChecked() && !friToggle.isChecked() && !satToggle.isChecked())) {
                                        showAlert(getString(R.string.R_1000000000417),
                                                getString(R.string.R_1000000000478));
                                        break;
                                    }
                                    // Same branch as in individual mode; buildSwapShiftDao reads
                                    // requestMode to fill the body from the multiple-associate
                                    // fields.
                                    if (checkViolations) {
                                        submitWithViolationCheck();
                                    } else {
                                        submitRequest();
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;

                // Decline sends nothing and closes the screen.
                case R.id.BTN_decline:
                    ((ShiftRequestListener) getActivity()).onComplete();
                    break;
                case R.id.et_my_notes:
                    openNotesEditor();
                    break;
                // Opens the selector in store mode "SSC" with request code 0. The view's tag
                // carries the current store code and the week start date is passed along.
                case R.id.ET_select_store:
                    try {
                        if (isAdded() && getActivity() != null) {
                            Intent intent = new Intent(getActivity(), ESSSelectorActivity.class);
                            intent.putExtra("SEL_STORE_CODE", v.getTag() + "");// store
                            intent.putExtra("SEL_OP", "SSC");
                            intent.putExtra("SEL_DATE", ESSMainMyShiftRequest.weekStartDate);

                            startActivityForResult(intent, 0);

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                // Opens the associate selector ("SAC", request code 1) only after some store text
                // exists; otherwise it shows an alert. The selector gets the non-home choice, the
                // chosen store code and the shift identifiers.
                case R.id.ET_select_emp:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (!CommonUtils.isBlank(storeText.getText().toString())) {
                                Intent intent = new Intent(getActivity(), ESSSelectorActivity.class);
                                intent.putExtra("SEL_ASSO_CODE", v.getTag() + "");// employee
                                intent.putExtra("SEL_OP", "SAC");
                                intent.putExtra("SEL_DATE", ESSMainMyShiftRequest.weekStartDate);
                                intent.putExtra("isNonHomeStoreSelected", nonHomeStoreSelected);
                                intent.putExtra("selNonHomeStoreItemCode", selectedStoreCode);
                                intent.putExtra("genShiftID", genShiftId);
                                intent.putExtra("shiftSeqNo", shiftSequenceNo);
                                intent.putExtra("shiftUnitId", shiftUnitId);
                                // meetingAndTasks on ESSMainMyShiftRequest must be set before this
                                // click; a null throws and is only logged.
                                intent.putExtra("date", ESSMainMyShiftRequest.meetingAndTasks.getStartDate());
                                startActivityForResult(intent, 1);
                            } else {
                                showAlert(getString(R.string.R_1000000000447),
                                        getString(R.string.R_1000000000448));
                            }
                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                // Opens the shift bottom sheet over meetings with this fragment as target and
                // request code 100. The pick returns through onShiftSelected, because this
                // fragment implements the sheet's selection listener.
                case R.id.tv_select_shift:
                    try {
                        if (meetings == null || meetings.size() == 0) {
                            break;
                        }

                        if (isAdded() && getActivity() != null) {
                            bottomSheet = ShiftSelectorBottomSheet.newInstance(meetings);
                            if (bottomSheet != null) {
                                bottomSheet.setTargetFragment(this, 100);
                                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
                            }
                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                // The time and duration fields open pickers that are handed the tapped field and
                // fill it in.
                case R.id.tv_shift_after:
                    showTimePicker(shiftAfterEdit);
                    break;
                case R.id.tv_shift_before:
                    showTimePicker(shiftBeforeEdit);
                    break;
                case R.id.tv_duration_min:
                    showDurationPicker(durationMinEdit);
                    break;
                case R.id.tv_duration_max:
                    showDurationPicker(durationMaxEdit);
                    break;
                // Only changes colors and recomputes shiftDays. Checking all-day does not uncheck
                // the single days, but collectShiftDays ignores them while all-day is on.
                case R.id.swap_all:
                    try {
                        if (allDayToggle.isChecked()) {
                            applyAllDayBackground();
                            setAllDayTextStyle();
                        } else {
                            clearDayBackgrounds();
                            setDayTextLight();
                        }
                        collectShiftDays();

                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                // Each day toggle is styled from its own new state. Turning a day on also unchecks
                // and restyles all-day, so collectShiftDays starts listing single days. Turning a
                // day off leaves all-day off. The other six day cases follow the same pattern.
                case R.id.swap_sun:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (sunToggle.isChecked()) {
                                sunToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                sunToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                sunToggle.setBackgroundColor(Color.WHITE);
                                sunToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case R.id.swap_mon:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (monToggle.isChecked()) {
                                monToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                monToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                monToggle.setBackgroundColor(Color.WHITE);
                                monToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case R.id.swap_tue:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (tueToggle.isChecked()) {
                                tueToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                tueToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                tueToggle.setBackgroundColor(Color.WHITE);
                                tueToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case R.id.swap_wed:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (wedToggle.isChecked()) {
                                wedToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                wedToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                wedToggle.setBackgroundColor(Color.WHITE);
                                wedToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case R.id.swap_thu:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (thuToggle.isChecked()) {
                                thuToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                thuToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                thuToggle.setBackgroundColor(Color.WHITE);
                                thuToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case R.id.swap_fri:
                    try {
                        if (isAdded() && getActivity() != null) {
                            if (friToggle.isChecked()) {
                                friToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                friToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                friToggle.setBackgroundColor(Color.WHITE);
                                friToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();
                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
                case R.id.swap_sat:
                    try {
                        if (isAdded() && getActivity() != null) {

                            if (satToggle.isChecked()) {
                                satToggle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ess_avail_base));
                                satToggle.setTextColor(Color.WHITE);
                                allDayToggle.setChecked(false);
                                allDayToggle.setBackgroundColor(Color.WHITE);
                                allDayToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            } else {
                                satToggle.setBackgroundColor(Color.WHITE);
                                satToggle.setTextColor(ContextCompat.getColor(getActivity(), R.color.ess_light_text));
                            }
                            collectShiftDays();

                        }
                    } catch (Exception e) {
                        AppLog.warn(LOG_TAG, e);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }

    }

    /**
     * Inflates the layout, reads global lookups and arguments, then binds the views. If the
     * fragment is not attached, the root view is returned with no view fields bound. Any failure
     * while reading the globals, such as a missing PRODUCT_FEATURES map, skips bindViews and is
     * only logged.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.ess_fragment_swap_shift_request_new, container, false);

        try {
            if (isAdded() && getActivity() != null) {
                // Unchecked cast; the global map is used as if it holds only String values.
                productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

                Type type = new UnitDetailsTypeToken(this).getType();

                ESSUnitBasicDetailsDAO unitBasicDetailsDAO = (ESSUnitBasicDetailsDAO) ESSDataLookups.getGlobalValue(type, "UNIT_BASIC_DETAILS");
                associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new AssociateDetailsListTypeToken(this).getType(), "ASSOCIATE_DATA");

                // Only the exact value "Y" turns cross-site on; a missing key gives false.
                crossSiteEnabled = "Y".equals(productFeatures.get("ENABLE_CROSS_SITE"));
                uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new UicTypeToken(this).getType(), "UIC_MAP");

                // Each argument is read only when present, so absent ones keep the field defaults
                // of null, false or 0.
                Bundle b = getArguments();

                if (b != null) {

                    if (b.containsKey("requestType")) {
                        requestType = b.getString("requestType");
                    }
                    if (b.containsKey("genShiftID")) {
                        genShiftId = b.getString("genShiftID");
                    }
                    if (b.containsKey("shiftSeqNo")) {
                        shiftSequenceNo = b.getString("shiftSeqNo");
                    }
                    if (b.containsKey("shiftUnitId")) {
                        shiftUnitId = b.getString("shiftUnitId");
                    }
                    if (b.containsKey("loggedInUserRequested")) {
                        loggedInUserRequested = b.getBoolean("loggedInUserRequested");
                    }
                    if (b.containsKey("isShared")) {
                        isShared = b.getBoolean("isShared");
                    }
                    if (b.containsKey("isReleased")) {
                        isReleased = b.getBoolean("isReleased");
                    }

                    // Kept in the arg fields, not in iterationType and weekInd, which are filled
                    // from the picked shift instead.
                    if (b.containsKey("iterationType")) {
                        argIterationType = b.getInt("iterationType");
                    }

                    if (b.containsKey("weekInd")) {
                        argWeekInd = b.getInt("weekInd");
                    }
                }

                // Runs only after the globals have loaded, because binding reads productFeatures
                // and associateDetails.
                bindViews(unitBasicDetailsDAO);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }

        return rootView;

    }


    /**
     * Clears the associate text, the days and the notes, and hides the notes row. The store text,
     * the shift text and the values copied from a picked shift are left unchanged.
     */
    final void resetSelection() {
        try {
            employeeText.setText("");

            shiftDays = "";

            notesText.setText("");

            notesLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Fills the multiple-associate panel: both window ends at DAY_START_TIME, a minimum duration
     * of zero, a maximum equal to the current shift's duration, and all-day checked.
     */
    final void loadDefaults() {
        try {
            shiftBeforeEdit.setText(DateTimeUtils.formatMinuteOfDayText(String.valueOf(
                    ESSGlobalData.getInstance().getInt("DAY_START_TIME")), getContext()));
            shiftAfterEdit.setText(DateTimeUtils.formatMinuteOfDayText(String.valueOf(
                    ESSGlobalData.getInstance().getInt("DAY_START_TIME")), getContext()));
            // This literal fits the "HH:mm' h'" pattern that buildSwapShiftDao uses to parse
            // durations.
            durationMinEdit.setText("00:00 h");
            // Throws if ESSMainMyShiftRequest.meetingAndTasks is null; the error is logged and the
            // later defaults, including the all-day selection, are not applied.
            durationMaxEdit.setText(DateTimeUtils.formatMinutesAsHours(ESSMainMyShiftRequest.meetingAndTasks.getDuration()));
            clearDayBackgrounds();
            setDayTextLight();
            shiftDays = "";

            // The notes row is shown only when the ALLOW_SWAPSHIFT_COMMENTS_READ resource is
            // allowed for this version; the same check appears in showShiftDetails and
            // selectMultipleAssociatesMode.
            if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) {
                notesLayout.setVisibility(View.VISIBLE);
            } else {
                notesLayout.setVisibility(View.GONE);
            }

            // The same label for on and off keeps the text fixed while the toggle changes state.
            allDayToggle.setTextOn(getString(R.string.R_1000000001055));
            allDayToggle.setTextOff(getString(R.string.R_1000000001055));
            allDayToggle.setChecked(true);
            CharSequence csq = allDayToggle.isChecked() ? allDayToggle.getTextOn() : allDayToggle.getTextOff();
            allDayToggle.setText(csq);
            applyAllDayBackground();
            setAllDayTextStyle();
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Shows the shift panel with the role row and without the department row, because
     * showMeetingDetails adds the department to the role text.
     */
    private void showShiftDetails() {
        try {
            shiftDetailsLayout.setVisibility(View.VISIBLE);
            departmentLayout.setVisibility(View.GONE);
            roleLayout.setVisibility(View.VISIBLE);

            if (ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) {
                notesLayout.setVisibility(View.VISIBLE);
            } else {
                notesLayout.setVisibility(View.GONE);
            }

            // Read by selectIndAssociatesMode to hide the empty text once details have been shown.
            shiftDetailsShown = true;
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Switches to individual mode and resets which panels are visible. Shift details come back
     * only if an associate was picked earlier; otherwise only the notes row is hidden.
     */
    final void selectIndAssociatesMode() {
        try {
            indAssociatesRadio.setChecked(true);
            requestMode = "IND_AS";
            if(employeeSelected) {
                showShiftDetails();
            } else {
                notesLayout.setVisibility(View.GONE);
            }

            multipleAssociateLayout.setVisibility(View.GONE);
            associateView.setVisibility(View.VISIBLE);
            employeeLayout.setVisibility(View.VISIBLE);

            // Because && binds tighter than ||, this reads as (crossSiteEnabled && isShared) ||
            // isReleased || (floater && floaterVersion == 2). A released shift shows store
            // selection even with cross-site off, but a shared one needs cross-site on.
            if (crossSiteEnabled && isShared || isReleased || (floater && floaterVersion == 2)) {
                storeSelectionLayout.setVisibility(View.VISIBLE);
                nonHomeStoreRadio.setVisibility(View.VISIBLE);
                // The individual radio was checked just above, so here the radio group is shown
                // and the checkboxes hidden.
                if (indAssociatesRadio.isChecked()) {
                    storeRadioGroup.setVisibility(View.VISIBLE);
                    storeCheckLayout.setVisibility(View.GONE);
                } else {
                    storeCheckLayout.setVisibility(View.VISIBLE);
                    storeRadioGroup.setVisibility(View.GONE);
                }
            } else {
                storeSelectionLayout.setVisibility(View.GONE);
            }

            // The empty text shows only while an associate is chosen and no shift details have
            // been shown yet.
            if (!CommonUtils.isBlank(employeeText.getText().toString())) {
                if (shiftDetailsShown) {
                    emptyText.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                emptyText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Requests the shifts the chosen associate could swap with. The unit is the offered shift's
     * own unit, or the home unit when none was passed in. UpcomingMeetingsCallback receives the
     * reply. The logged-in person and the chosen associate's code are both sent.
     */
    private void loadSwapCandidates() {
        try {
            String unitId;
            if (!CommonUtils.isBlank(shiftUnitId)) {
                unitId = shiftUnitId;
            } else {
                unitId = associateDetails.getHomeUnitId();
            }

            ShiftRequestApi shiftRequestApi = ApiUtils.createRxService(ShiftRequestApi.class,
                    RwsNetUtil.getRwsUrl(getContext()), getContext());
            shiftRequestApi.getAdvancedShiftTradeDetailsBySelCode(genShiftId,
                    String.valueOf(associateDetails.getPersonId()), unitId, shiftSequenceNo, selectedEmpCode)
                    .enqueue(getContext(), new UpcomingMeetingsCallback(this));

        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Sends the swap body to the alerts endpoint instead of posting it; AlertsCallback handles the
     * reply. If building the body fails, the error is logged and nothing is sent.
     */
    private void submitWithViolationCheck() {
        try {
            // A blank or null unit id is filled from the home unit, and the field keeps the new
            // value for later calls.
            if("".equals(shiftUnitId) || shiftUnitId == null) {
                try {
                    shiftUnitId = associateDetails.getHomeUnitId();
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }

            }

            ShiftRequestApi shiftRequestApi = ApiUtils.createRxService(ShiftRequestApi.class,
                    RwsNetUtil.getRwsUrl(getContext()), getContext());
            shiftRequestApi.getSwapShiftAlerts(genShiftId, shiftSequenceNo, shiftUnitId,
                    buildSwapShiftDao()).enqueue(getContext(), new AlertsCallback(this));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Turns the form into the swap body. Both modes share the time-format set-up but read
     * different sources: "MUL_AS" reads the text fields and toggles, "IND_AS" reads the fields
     * copied from the picked shift.
     */
    private ESSSwapShiftDao buildSwapShiftDao() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        SimpleDateFormat dateFormatForLive = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm' h'", Locale.getDefault());

        // The 12-hour formatter is given the AM/PM symbols "am" and "pm" so it accepts the
        // normalized text produced below.
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String[] ampm = {"am", "pm"};
        dfs.setAmPmStrings(ampm);
        dateFormat.setDateFormatSymbols(dfs);

        ESSSwapShiftDao dao = new ESSSwapShiftDao();
        // These locals hide the fields of the same name; from here on, shiftAfterEdit and
        // shiftBeforeEdit are plain strings.
        String shiftAfterEdit = this.shiftAfterEdit.getText().toString();
        String shiftBeforeEdit = this.shiftBeforeEdit.getText().toString();

        // Text with "a. m." or "p. m." is rewritten to "am" or "pm" so the "hh:mm a" pattern can
        // read it; for example "08:00 p. m." becomes "08:00 pm". Both strings are rewritten
        // whenever either one contains the marker.
        if(shiftAfterEdit.contains("a. m.") || shiftBeforeEdit.contains("a. m.")) {

            shiftAfterEdit = shiftAfterEdit.replace("a. m.", "am");
            shiftBeforeEdit = shiftBeforeEdit.replace("a. m.", "am");
        }

        if(shiftAfterEdit.contains("p. m.") || shiftBeforeEdit.contains("p. m.")) {

            shiftAfterEdit = shiftAfterEdit.replace("p. m.", "pm");
            shiftBeforeEdit = shiftBeforeEdit.replace("p. m.", "pm");
        }

        // Any parse or number failure below is logged and rethrown, so no partly filled dao is
        // returned or sent.
        try {
            if (requestMode.equals("MUL_AS")) {
                // Multiple mode sends person id 0 instead of any particular associate.
                dao.setPersonId(0);
                // Read again here so the parse pattern follows the same USE_24HR_FMT property that
                // showTimePicker reads when choosing a picker.
                String use24HrProperty = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));
                use24HourFormat = "Y".equals(use24HrProperty);
                if (use24HourFormat) {
                    dao.setShiftStartTime(DateTimeUtils.getMinuteOfDay(dateFormatForLive.parse(shiftAfterEdit)));
                    dao.setShiftEndTime(DateTimeUtils.getMinuteOfDay(dateFormatForLive.parse(shiftBeforeEdit)));
                } else {
                    dao.setShiftStartTime(DateTimeUtils.getMinuteOfDay(dateFormat.parse(shiftAfterEdit)));
                    dao.setShiftEndTime(DateTimeUtils.getMinuteOfDay(dateFormat.parse(shiftBeforeEdit)));
                }
                // Durations such as "02:30 h" are parsed as a time of day with the literal " h"
                // suffix and then turned into a minute count by getMinuteOfDay.
                dao.setMinDuration(DateTimeUtils.getMinuteOfDay(durationFormat.parse(durationMinEdit.getText().toString())));
                dao.setMaxDuration(DateTimeUtils.getMinuteOfDay(durationFormat.parse(durationMaxEdit.getText().toString())));
                dao.setShiftDays(shiftDays);
                dao.setIterationType(argIterationType);
                dao.setWeekInd(argWeekInd);

                //set home, non-home, both
                if (storeCheckLayout.getVisibility() == View.VISIBLE) {
                    if (homeStoreCheckBox.isChecked() && nonHomeStoreCheckBox.isChecked()) {
                        dao.setHome("B");
                    } else if (homeStoreCheckBox.isChecked()) {
                        dao.setHome("H");
                    } else if (nonHomeStoreCheckBox.isChecked()) {
                        dao.setHome("N");
                    } else {
                        dao.setHome("H");
                    }
                } else {
                    dao.setHome("H");
                }

            } else if (requestMode.equals("IND_AS")) {
                // With an associate chosen, their selector code is parsed as the person id;
                // otherwise the logged-in associate's id is sent.
                if (!CommonUtils.isBlank(employeeText.getText().toString())) {
                    dao.setPersonId(Integer.parseInt(selectedEmpCode));
                } else {
                    dao.setPersonId(associateDetails.getPersonId());
                }

                // shiftDays holds whatever was written last: the picked shift's day from
                // showShiftTime, or the toggle state if the day toggles were clicked afterwards.
                dao.setShiftDays(shiftDays);
                dao.setIterationType(iterationType);
                dao.setWeekInd(weekInd);
                dao.setShiftSeqNo(shiftSeqNo);
                dao.setShiftStartTime(startTime);
                // The end is start plus duration with no wrap at 1440, unlike the display in
                // showShiftTime; a shift at 1320 lasting 180 minutes sends 1500.
                dao.setShiftEndTime(startTime + duration);
                // Individual mode sends a duration range from 0 up to the picked shift's length.
                dao.setMinDuration(0);
                dao.setMaxDuration(duration);

                // The store radios decide the flag only while their group is visible; when it is
                // hidden or neither radio is checked, the flag is "H".
                if (storeRadioGroup.getVisibility() == View.VISIBLE) {
                    if (homeStoreRadio.isChecked()) {
                        dao.setHome("H");
                    } else if (nonHomeStoreRadio.isChecked()) {
                        dao.setHome("N");
                    } else {
                        dao.setHome("H");
                    }
                } else {
                    dao.setHome("H");
                }
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
            throw new IllegalStateException(e);
        }
        return dao;
    }

    /**
     * Hides the shift details, department, role and notes rows; showMeetingList calls it when
     * there is no single shift to show.
     */
    private void hideShiftLayouts() {
        try {
            shiftDetailsLayout.setVisibility(View.GONE);
            departmentLayout.setVisibility(View.GONE);
            roleLayout.setVisibility(View.GONE);
            notesLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Hides the associate-specific rows, including the shift choice and the store row, when
     * switching to multiple mode. The notes row is left as selectMultipleAssociatesMode set it.
     */
    private void hideSelectionLayouts() {
        try {
            selectShiftLayout.setVisibility(View.GONE);
            shiftDetailsLayout.setVisibility(View.GONE);
            departmentLayout.setVisibility(View.GONE);
            roleLayout.setVisibility(View.GONE);
            homeStoreLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Opens the notes editor with the current notes and the request type under request code 20,
     * with a slide transition. The edited notes come back through onActivityResult.
     */
    private void openNotesEditor() {
        try {
            if (isAdded() && getActivity() != null) {
                Intent intent = new Intent(getActivity(), ESSAddMyNotes.class);
                intent.putExtra("MY_NOTES", notesText.getText().toString());
                intent.putExtra("REQUEST_TYPE", requestType);
                startActivityForResult(intent, 20);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * The duration dialog is built with the tapped field and shown in the activity's fragment
     * manager.
     */
    public void showDurationPicker(View v) {
        try {
            if (isAdded() && getActivity() != null) {
                new DurationPickerDialog((TextView) v)
                        .show(getActivity().getSupportFragmentManager(), getString(R.string.R_1000000000294));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Picks the 24-hour dialog when USE_24HR_FMT is "Y" and the 12-hour one otherwise. Both are
     * built with the tapped field, and buildSwapShiftDao parses that field's text with the
     * matching pattern.
     */
    public void showTimePicker(View v) {
        try {
            if (isAdded() && getActivity() != null) {
                boolean use24HourFormat = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));
                (use24HourFormat ? new TimePicker24hDialog((TextView) v) : new TimePickerFragment((TextView) v))
                        .show(getActivity().getSupportFragmentManager(), getString(R.string.R_1000000000294));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Sets the store text to "homeId - name", or to the home unit id alone when the name is blank.
     * A null details object or missing associate data is only logged.
     */
    void showHomeUnit(ESSUnitBasicDetailsDAO unitBasicDetailsDAO) {
        try {
            if (!CommonUtils.isBlank(unitBasicDetailsDAO.getUnitName())) {
                storeText.setText(String.format("%s - %s", associateDetails.getHomeUnitId(), unitBasicDetailsDAO.getUnitName()));
            } else {
                storeText.setText(associateDetails.getHomeUnitId());
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Finds every view, applies the week-start labels, reads the feature flags, wires this
     * fragment as the click listener and sets the starting mode and store-selection visibility. It
     * ends by showing the home unit as the store. A failure part way through stops the rest of the
     * binding and is only logged.
     */
    private void bindViews(ESSUnitBasicDetailsDAO unitBasicDetailsDAO) {
        try {
            if (isAdded() && getActivity() != null) {
                homeStoreLayout = rootView.findViewById(R.id.ll_home_store);
                employeeLayout = rootView.findViewById(R.id.ll_employee);
                multipleAssociateLayout = rootView.findViewById(R.id.ll_multiple_associate);
                homeStoreRadio = rootView.findViewById(R.id.rb_home_store);
                nonHomeStoreRadio = rootView.findViewById(R.id.rb_non_home_store);
                indAssociatesRadio = rootView.findViewById(R.id.rb_ind_associates);
                homeStoreCheckBox = rootView.findViewById(R.id.CB_home_store);
                nonHomeStoreCheckBox = rootView.findViewById(R.id.CB_non_home_store);

                // On API 19 and below, the left padding of each radio button and checkbox is
                // increased by ess_activity_vertical_margin.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    indAssociatesRadio.setPadding(indAssociatesRadio.getPaddingLeft() + (int) getResources().getDimension(R.dimen.ess_activity_vertical_margin), indAssociatesRadio.getPaddingTop(), indAssociatesRadio.getPaddingRight(), indAssociatesRadio.getPaddingBottom());
                    nonHomeStoreRadio.setPadding(nonHomeStoreRadio.getPaddingLeft() + (int) getResources().getDimension(R.dimen.ess_activity_vertical_margin), nonHomeStoreRadio.getPaddingTop(), nonHomeStoreRadio.getPaddingRight(), nonHomeStoreRadio.getPaddingBottom());
                    homeStoreRadio.setPadding(homeStoreRadio.getPaddingLeft() + (int) getResources().getDimension(R.dimen.ess_activity_vertical_margin), homeStoreRadio.getPaddingTop(), homeStoreRadio.getPaddingRight(), homeStoreRadio.getPaddingBottom());
                    nonHomeStoreCheckBox.setPadding(nonHomeStoreCheckBox.getPaddingLeft() + (int) getResources().getDimension(R.dimen.ess_activity_vertical_margin), nonHomeStoreCheckBox.getPaddingTop(), nonHomeStoreCheckBox.getPaddingRight(), nonHomeStoreCheckBox.getPaddingBottom());
                    homeStoreCheckBox.setPadding(homeStoreCheckBox.getPaddingLeft() + (int) getResources().getDimension(R.dimen.ess_activity_vertical_margin), homeStoreCheckBox.getPaddingTop(), homeStoreCheckBox.getPaddingRight(), homeStoreCheckBox.getPaddingBottom());
                }

                RadioButton multipleAssociateRadio = rootView.findViewById(R.id.rb_multiple_associates);
                // Kept as a local and handed to the mode switch and the employee radio listener,
                // which need it to check the multiple-associate option.
                multipleAssociateRadio.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    multipleAssociateRadio.setPadding(multipleAssociateRadio.getPaddingLeft() + (int) (
                                    getResources().getDimension(R.dimen.ess_activity_vertical_margin)),
                            multipleAssociateRadio.getPaddingTop(), multipleAssociateRadio.getPaddingRight(),
                            multipleAssociateRadio.getPaddingBottom());
                }
                storeRadioGroup = rootView.findViewById(R.id.rg_store);
                RadioGroup employeeRadioGroup = rootView.findViewById(R.id.rg_employee);
                emptyText = rootView.findViewById(R.id.tv_empty);
                associateView = rootView.findViewById(R.id.associate_view);
                shiftAfterEdit = rootView.findViewById(R.id.tv_shift_after);
                shiftBeforeEdit = rootView.findViewById(R.id.tv_shift_before);
                durationMinEdit = rootView.findViewById(R.id.tv_duration_min);
                durationMaxEdit = rootView.findViewById(R.id.tv_duration_max);
                notesText = rootView.findViewById(R.id.et_my_notes);
                storeText = rootView.findViewById(R.id.ET_select_store);
                employeeText = rootView.findViewById(R.id.ET_select_emp);
                shiftDetailsContainer = rootView.findViewById(R.id.tv_shift_details);
                selectShiftText = rootView.findViewById(R.id.tv_select_shift);
                selectShiftLayout = rootView.findViewById(R.id.ll_select_shift);
                departmentLayout = rootView.findViewById(R.id.ll_department);
                departmentText = rootView.findViewById(R.id.tv_department);
                roleLayout = rootView.findViewById(R.id.ll_role);
                roleText = rootView.findViewById(R.id.tv_role);
                shiftDetailsLayout = rootView.findViewById(R.id.ll_shift_details);
                storeSelectionLayout = rootView.findViewById(R.id.ll_store_selection);
                notesLayout = rootView.findViewById(R.id.ll_add_notes);
                storeCheckLayout = rootView.findViewById(R.id.ll_CB_store);
                locationText = rootView.findViewById(R.id.tv_shift_location);
                mapText = rootView.findViewById(R.id.tv_map_it);
                locationLayout = rootView.findViewById(R.id.ll_loc);

                allDayToggle = rootView.findViewById(R.id.swap_all);
                sunToggle = rootView.findViewById(R.id.swap_sun);
                monToggle = rootView.findViewById(R.id.swap_mon);
                tueToggle = rootView.findViewById(R.id.swap_tue);
                wedToggle = rootView.findViewById(R.id.swap_wed);
                thuToggle = rootView.findViewById(R.id.swap_thu);
                friToggle = rootView.findViewById(R.id.swap_fri);
                satToggle = rootView.findViewById(R.id.swap_sat);

                // The all-day toggle gets tag 0. It never appears in shiftDays, because all-day
                // gives an empty list.
                allDayToggle.setTag(0);

                ToggleButton[] buttons = {sunToggle, monToggle, tueToggle, wedToggle, thuToggle, friToggle, satToggle};

                String[] weekDays = new String[]{getString(R.string.R_1000000000079),
                        getString(R.string.R_1000000000080), getString(R.string.R_1000000000081),
                        getString(R.string.R_1000000000082), getString(R.string.R_1000000000083),
                        getString(R.string.R_1000000000084), getString(R.string.R_1000000000085)};

                // Labels rotate so the row begins at WEEK_START while the tags stay positional
                // from 1 to 7. With WEEK_START 3, the first button shows weekDays[2] and the last
                // shows weekDays[(3 + 6 - 1) % 7], which is weekDays[1].
                for (int i = 0; i < 7; i++) {
                    buttons[i].setText(weekDays[(ESSGlobalData.getInstance().getInt("WEEK_START")
                            + i - 1) % 7]);
                    buttons[i].setTextOn(weekDays[(ESSGlobalData.getInstance().getInt("WEEK_START")
                            + i - 1) % 7]);
                    buttons[i].setTextOff(weekDays[(ESSGlobalData.getInstance().getInt("WEEK_START")
                            + i - 1) % 7]);
                    buttons[i].setTag(i + 1);
                }
                emptyText.setVisibility(View.GONE);

                // The violation check is on only when CHK_VIOLATIONS_WHILE_ADD_REQUEST is "Y" in
                // any letter case.
                if (!CollectionUtil.isEmptyMap(productFeatures)) {
                    if (productFeatures.containsKey("CHK_VIOLATIONS_WHILE_ADD_REQUEST")) {
                        checkViolations = productFeatures.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST")
                                .toUpperCase(Locale.getDefault()).equals("Y");
                    }
                }

                shiftAfterEdit.setOnClickListener(this);
                shiftBeforeEdit.setOnClickListener(this);
                durationMinEdit.setOnClickListener(this);
                durationMaxEdit.setOnClickListener(this);
                allDayToggle.setOnClickListener(this);
                sunToggle.setOnClickListener(this);
                monToggle.setOnClickListener(this);
                tueToggle.setOnClickListener(this);
                wedToggle.setOnClickListener(this);
                thuToggle.setOnClickListener(this);
                friToggle.setOnClickListener(this);
                satToggle.setOnClickListener(this);
                storeText.setOnClickListener(this);
                employeeText.setOnClickListener(this);
                selectShiftText.setOnClickListener(this);
                employeeLayout.refreshDrawableState();

                Button saveBtn = rootView.findViewById(R.id.BTN_save);
                Button declineBtn = rootView.findViewById(R.id.BTN_decline);
                saveBtn.setOnClickListener(this);
                declineBtn.setOnClickListener(this);
                notesText.setOnClickListener(this);

                // Read in its own try, so a failure keeps the floater defaults and the rest of the
                // binding continues.
                try {
                    floater = associateDetails.isFloater();
                    if (productFeatures.containsKey("FLOATER_VERSION")) {
                        floaterVersion = Integer.parseInt(productFeatures.get("FLOATER_VERSION"));
                    }
                } catch (Exception e) {
                    AppLog.warn(LOG_TAG, e);
                }

                // A null UIC map throws here, which skips the mode choice, the listeners, the
                // 24-hour read and the home unit display; the error is only logged.
                ESSUicDao globUicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new UicListTypeToken(this).getType(), "UIC_MAP");
                String swapDefaultValue = ESSDataLookups.getMapValue(globUicDao.getShiftTradeDisplayConfig(), "SWAP_SEARCH_DEFAULT_OPTION");
                // SWAP_SEARCH_DEFAULT_OPTION sets the opening mode: "M" for multiple and "I" for
                // individual. Any other value calls neither, so requestMode stays "IND_AS" with
                // the panels left as the layout defines them.
                if ("M".equals(swapDefaultValue)) {
                    selectMultipleAssociatesMode(multipleAssociateRadio);
                } else if ("I".equals(swapDefaultValue)) {
                    selectIndAssociatesMode();
                }

                // Repeated after the mode choice so store visibility is also set when neither
                // default mode method ran.
                if (crossSiteEnabled && isShared || isReleased || (floater && floaterVersion == 2)) {
                    storeSelectionLayout.setVisibility(View.VISIBLE);
                    nonHomeStoreRadio.setVisibility(View.VISIBLE);
                    if (indAssociatesRadio.isChecked()) {
                        storeRadioGroup.setVisibility(View.VISIBLE);
                        storeCheckLayout.setVisibility(View.GONE);
                    } else {
                        storeCheckLayout.setVisibility(View.VISIBLE);
                        storeRadioGroup.setVisibility(View.GONE);
                    }
                } else {
                    storeSelectionLayout.setVisibility(View.GONE);
                }

                // These listeners react to the store radios and to switching between individual
                // and multiple associates; the home unit details and the multiple radio are passed
                // in for them.
                storeRadioGroup.setOnCheckedChangeListener(new RadioStoreCheckedListener(this, unitBasicDetailsDAO));
                employeeRadioGroup.setOnCheckedChangeListener(new ShiftTypeCheckListener(this, multipleAssociateRadio));

                // Kept in the field, although buildSwapShiftDao and showTimePicker read the
                // property again themselves.
                String use24HrProperty = AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT));
                use24HourFormat = "Y".equals(use24HrProperty);

                showHomeUnit(unitBasicDetailsDAO);
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Displays a picked shift and copies its sequence number, start, duration, week index and
     * iteration type into the fields the individual body uses. Any failure is printed rather than
     * logged.
     */
    private void showMeetingDetails(ESSMeetingAndTasksBO sr) {
        try {
            if (isAdded() && getActivity() != null) {
                showShiftDetails();

                //display shift date and time range
                showShiftTime(sr.getStartDate(), sr.getStartTime(), sr.getDuration());

                shiftSeqNo = sr.getShiftSeqNo();
                startTime = sr.getStartTime();
                duration = sr.getDuration();
                weekInd = sr.getWeekInd();
                iterationType = sr.getIterationType();

                //display tasks
                ShiftRequestViews.addTaskViews(shiftDetailsContainer, sr.getwTasks(),
                        sr.getStartTime() + sr.getDuration(), ESSMainMyShiftRequest.meetingsDetailsMap, getContext());

                //display role name, followed by the department when present
                String department = ESSDataLookups.getDepartmentNameFromAnyMap(sr.getStaffGroupId());
                // When a department is found, the role row reads role and department separated by
                // a comma, for example "Cashier, Front"; otherwise it shows only the role name or
                // id.
                if (!CommonUtils.isBlank(department)) {
                    String roleText = ESSDataLookups.getStaffGroupNameOrId(sr.getStaffGroupId())
                            + ", " + department;
                    this.roleText.setText(roleText);
                } else {
                    roleText.setText(ESSDataLookups.getStaffGroupNameOrId(sr.getStaffGroupId()));
                }

                departmentText.setText(ESSDataLookups.getDepartmentNameFromAnyMap(sr.getStaffGroupId()));

                // A shift with no unit id hides the location row; a shift with one shows it.
                if (!CommonUtils.isBlank(sr.getUnitId())) {
                    // The location row is shown for any shift that has a unit id.
                    locationLayout.setVisibility(View.VISIBLE);
                    // For the home unit, the name comes from the unit lookup and is prefixed with
                    // the id unless isUnitIdPartOfUnitName is true; no map link is offered.
                    if (associateDetails.getHomeUnitId().equals(sr.getUnitId())) {
                        //home unit data
                        ESSUnitBasicDetailsDAO unitDetails = ESSDataLookups.getUnitBasicDetails();
                        if (!CommonUtils.isBlank(unitDetails.getUnitName())) {
                            if (ESSDataLookups.isUnitIdPartOfUnitName()) {
                                locationText.setText(unitDetails.getUnitName());
                            } else {
                                locationText.setText(unitDetails.getUnitId() + " - " + unitDetails.getUnitName());
                            }
                        } else {
                            locationText.setText(unitDetails.getUnitId());
                        }
                        mapText.setVisibility(View.GONE);
                    } else {
                        // Other units are looked up in the non-home map. Whenever a level is
                        // missing, the text falls back to shiftUnitId, the unit passed in as an
                        // argument, rather than the shift's own unit id.
                        if (ESSMainMyShiftRequest.scheduleContextData != null) {
                            if (ESSMainMyShiftRequest.scheduleContextData.getNonHomeStoreDetailsMap() != null) {
                                HashMap<String, ESSNonHomeUnitDetailsData> nonHomeUnitDetailsDataHashMap
                                        = ESSMainMyShiftRequest.scheduleContextData.getNonHomeStoreDetailsMap()
                                        .getNonHomeUnitDetailsDataMap();
                                if (nonHomeUnitDetailsDataHashMap != null && nonHomeUnitDetailsDataHashMap.size() > 0) {
                                    if (nonHomeUnitDetailsDataHashMap.containsKey(sr.getUnitId())) {
                                        ESSNonHomeUnitDetailsData essNonHomeUnitDetailsData =
                                                nonHomeUnitDetailsDataHashMap.get(sr.getUnitId());
                                        locationText.setText(String.format("%s - %s",
                                                essNonHomeUnitDetailsData.getUnitId(),
                                                essNonHomeUnitDetailsData.getUnitName()));

                                        // The map link appears only when Google Play services are
                                        // available and Google Maps is installed; its click
                                        // listener gets the non-home unit's details.
                                        if (CommonUtils.isGooglePlayServicesAvailable(getActivity())) {
                                            if (CommonUtils.isGoogleMapsInstalled(getActivity())) {
                                                mapText.setVisibility(View.VISIBLE);
                                                mapText.setOnClickListener(new OpenMapClickListener(this,
                                                        essNonHomeUnitDetailsData));
                                            } else {
                                                mapText.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mapText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        locationText.setText(shiftUnitId);
                                        mapText.setVisibility(View.GONE);
                                    }
                                } else {
                                    locationText.setText(shiftUnitId);
                                    mapText.setVisibility(View.GONE);
                                }
                            } else {
                                locationText.setText(shiftUnitId);
                                mapText.setVisibility(View.GONE);
                            }
                        } else {
                            locationText.setText(shiftUnitId);
                            mapText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //hide loc
                    locationLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to multiple mode: hides the associate controls, shows the window panel, resets
     * store selection and notes visibility, hides the associate-specific rows, and loads the panel
     * defaults the first time only.
     */
    void selectMultipleAssociatesMode(RadioButton multipleAssociateRadio) {
        try {
            multipleAssociateRadio.setChecked(true);
            requestMode = "MUL_AS";
            employeeLayout.setVisibility(View.GONE);
            associateView.setVisibility(View.GONE);
            multipleAssociateLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            if (crossSiteEnabled && isShared || isReleased || (floater && floaterVersion == 2)) {
                storeSelectionLayout.setVisibility(View.VISIBLE);
                nonHomeStoreRadio.setVisibility(View.VISIBLE);
                // The checkboxes are shown unless the individual radio still reads as checked.
                if (indAssociatesRadio.isChecked()) {
                    storeRadioGroup.setVisibility(View.VISIBLE);
                    storeCheckLayout.setVisibility(View.GONE);
                } else {
                    storeCheckLayout.setVisibility(View.VISIBLE);
                    storeRadioGroup.setVisibility(View.GONE);
                }
            } else {
                storeSelectionLayout.setVisibility(View.GONE);
            }

            if(ESSDataLookups.isResourceAllowedForVersion(getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) {
                notesLayout.setVisibility(View.VISIBLE);
            } else {
                notesLayout.setVisibility(View.GONE);

            }

            // hide all other layouts
            hideSelectionLayouts();

            // The flag is set before loadDefaults runs, so a failure inside loadDefaults is not
            // retried on the next switch.
            if (!detailsInitialized) {
                detailsInitialized = true;
                loadDefaults();
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e);
        }
    }

    /**
     * Called by the bottom sheet when a shift is tapped. The sheet is dismissed before the details
     * are drawn.
     */
    @Override
    public void onShiftSelected(ESSMeetingAndTasksBO sr) {
        try {

            bottomSheet.dismiss();
            showMeetingDetails(sr);
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Shows the associate's shifts. With exactly one, its details are drawn at once; with several,
     * the details are hidden and the text cleared until one is picked; with none, the panel is
     * hidden and the R_1000000000544 text is shown, which save rejects.
     */
    void showMeetingList(List<ESSMeetingAndTasksBO> meetings) {
        try {
            if (!CommonUtils.isListEmpty(meetings)) {
                shiftDetailsContainer.removeAllViews();
                try {
                    if (meetings.size() == 1) {
                        showMeetingDetails(meetings.get(0));
                    } else {
                        hideShiftLayouts();
                        selectShiftText.setText("");
                    }
                } catch (Exception e) {
                    AppLog.error(LOG_TAG, e);
                }
            } else {
                hideShiftLayouts();
                selectShiftText.setText(getString(R.string.R_1000000000544));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Writes the date and time range into the select-shift text and sets shiftDays to the shift's
     * day position. The date is an eight-digit yyyyMMdd integer. If it fails to parse, the date
     * part is left empty and shiftDays is not changed.
     */
    private void showShiftTime(int date, int startTime, int duration) {
        try {
            String shiftDate = "";

            if (isAdded() && getActivity() != null) {
                int shiftEndTime = startTime + duration;
                int dayEndTime = 1440;
                // End times past midnight wrap for display: a start of 1320 with 180 minutes gives
                // 1500, which becomes 60.
                if (shiftEndTime > dayEndTime) {
                    shiftEndTime = shiftEndTime - dayEndTime;
                }

                String timespan = DateTimeUtils.formatTimeRange(startTime, shiftEndTime, getActivity());

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                try {
                    Date d = dateFormat.parse("" + date);

                    //set days for sending to api
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    int day = c.get(Calendar.DAY_OF_WEEK);

                    // Converts Calendar.DAY_OF_WEEK (1 to 7) into a position counted from
                    // WEEK_START. With WEEK_START 2, weekStart is 1 and week is 6: a Monday (2)
                    // gives 1, and a Sunday (1) gives 0, which is bumped to 1 + 6 = 7.
                    int weekStart = ESSGlobalData.getInstance().getInt("WEEK_START") - 1;
                    int week = 7 - ESSGlobalData.getInstance().getInt("WEEK_START") + 1;
                    int offset = day - weekStart;
                    if (offset <= 0) {
                        offset = day + week;
                    }
                    // Replaces any toggle-built list with this single day.
                    shiftDays = offset + ",";

                    SimpleDateFormat dateFormat2 = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern, Locale.getDefault());
                    shiftDate = dateFormat2.format(d);

                } catch (ParseException e) {
                    AppLog.error(LOG_TAG, e);
                }

                selectShiftText.setText(String.format("%s %s", shiftDate, timespan));
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Shows a one-button dialog only while the fragment is attached. The button's listener is a
     * FragmentDismissListener built for this fragment.
     */
    @Override
    public void showAlert(String title, String message) {
        try {
            if (isAdded() && getActivity() != null) {

                AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
                alert.setTitle(title);
                alert.setMessage(message);
                alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                        new FragmentDismissListener(this));
                alert.show();
            }
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, e);
        }
    }

    /**
     * Orders shifts by start date and then by start time.
     */
    class MeetingStartComparator implements Comparator<ESSMeetingAndTasksBO> {
        @Override
        public int compare(ESSMeetingAndTasksBO shift1, ESSMeetingAndTasksBO shift2) {
            try {
                Integer day1 = Integer.valueOf(shift1.getStartDate());
                Integer day2 = Integer.valueOf(shift2.getStartDate());
                int n = day1.compareTo(day2);
                if (n == 0) {
                    n = Integer.valueOf(shift1.getStartTime()).compareTo(shift2.getStartTime());
                }
                return n;
            } catch (Exception e) {
                AppLog.warn(LOG_TAG, e);
            }
            // Any failure, such as a null shift, returns 999, which sorts the first argument after
            // the second.
            return 999;
        }
    }

}
