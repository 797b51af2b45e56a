/*
 * Lets a user build availability requests on a day-by-day grid and post them to the server,
 * keeping one week template per rotation. onCreate sets the layout, and init wires the views,
 * reads feature flags and UI options from global lookups, starts a network fetch of existing
 * availability and draws the first rows; applyFetchedModels can later preload the latest approved
 * permanent week. The shared state is three maps keyed by rotation number (weekModels,
 * nonWorkingMaps and weekJsonMaps), which syncRotationMaps keeps in step with rotationCount, and
 * selectedRotation picks the one that renderRows or renderAvailability draws. Child screens
 * started for a result report back through onActivityResult, and submission runs a validate
 * method, then submitRequest, which sends what buildPostRequests builds: one post object per
 * rotation for each shown availability mode.
 */
package com.valmeza.android.rws.ess.availibility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelPostDao;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;
import app.ui.ids.data.avail.entity.DayAvailRow;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding availability. Provides options for creating permanent availability (optionally with rotations)
 * and temporary availability.
 */
public class ESSAddAvailActivity extends BaseActivity implements View.OnTouchListener {

    /** Tag used for log messages */
    private static final String TAG = "$" + ESSAddAvailActivity.class.getSimpleName() + "$";
    /**
     * Week model of the currently selected rotation.
     */
    ESSAvailWeekModel currentWeekModel;
    /**
     * Whether this radio is checked when init runs decides permanent or temporary mode, which in
     * turn sets permTempInd and whether the end-week row and rotation count row can appear.
     */
    RadioButton permanentRadio;
    /** JSON rows for base, preferred and on-call availability. */
    private JSONArray baseAvailArray;
    /**
     * These arrays are filled only by saveAvailabilityFromUi, which replaces each one with a new
     * array before an add helper appends its single row, so no row from an earlier call survives.
     */
    private JSONArray prefAvailArray;
    private JSONArray onCallAvailArray;
    /** Text view holding the text of the date and day controlling the start availability date. */
    TextView effectiveWeekText = null;
    /** Text view holding the text of the date and day controlling the end availability date. */
    private TextView endWeekText = null;

    /**
     * Start of the requested period as text in AppGlobals.datePattern; blank means no week was
     * picked, which both validate methods reject, and buildPostRequests parses it into
     * effDateSkey.
     */
    private String startWeek = "";
    /**
     * End of the period in the same pattern; set by the week picker or to the end of a newly
     * chosen start week, and sent as endDateSkey while the end-week row is visible.
     */
    private String endWeek = "";

    /**
     * Holds the header and the day rows; both render methods clear it before drawing, so only one
     * rotation is ever on screen.
     */
    private LinearLayout rowsLayout;
    /**
     * Text shown for the chosen reason; set from the reason picker result.
     */
    private String reasonDescription;
    /**
     * Code of the chosen reason, sent as reasonCd in every post object; it stays empty until the
     * reason picker returns one.
     */
    String reasonCode = "";
    /**
     * Whole-week toggles; both are unchecked whenever the rotation editor returns, because its
     * rows replace whatever a whole-week choice produced.
     */
    ToggleButton allDaysAvailableToggle;
    ToggleButton allDaysUnavailableToggle;
    private TextView reasonText;
    /**
     * Shown only in permanent mode when both rotation flags are on and rotationValues has entries.
     */
    LinearLayout rotationCountLayout;
    /**
     * Holds the rows of rotation buttons made by buildRotationButtons; it is hidden together with
     * rotationDivider when only one rotation exists.
     */
    LinearLayout rotationButtonsLayout;
    View rotationDivider;
    TextView rotationsText;
    LinearLayout endWeekLayout;
    /**
     * Shown with maxDailyHrsEdit only when ESS_REQUEST_WEEKLY_HRS_CHANGE is Y; buildPostRequests
     * copies both texts into prefWklyHrs.
     */
    private EditText maxWeeklyHrsEdit;
    private EditText maxDailyHrsEdit;

    /**
     * Number of rotation slots; syncRotationMaps fills and trims the three rotation maps to keys 1
     * through this count, and buildPostRequests posts one rotation per slot.
     */
    int rotationCount = 1;
    /**
     * One-based rotation currently drawn and edited; saveAvailabilityFromUi and updateRowState
     * write their results under this key.
     */
    int selectedRotation = 1;
    /**
     * Set in init from product features; rotations are offered only when this flag and
     * staffRotationEnabled are both true.
     */
    boolean empRotationEnabled = false;
    boolean staffRotationEnabled = false;

    /**
     * Permanent/temporary indicator of the request.
     */
    String permTempInd;
    /**
     * Rotation labels keyed by number, loaded only when both rotation flags are on; as a TreeMap
     * its keys come out in ascending order, which buildRotationButtons uses to choose each
     * button's tag.
     */
    TreeMap<Integer, String> rotationValues = new TreeMap<>();
    /**
     * Container holding the toggle state of all the rows is added to this container so that it can be passed to the
     * eventual action request model.
     **/
    Map<Integer, Map<Integer, Boolean>> nonWorkingMaps;
    /**
     * Week model per rotation number; a null value, put in by syncRotationMaps for a new slot,
     * means the rotation has no availability yet and is drawn as empty rows by renderRows.
     */
    Map<Integer, ESSAvailWeekModel> weekModels;
    /**
     * Feature flags from the PRODUCT_FEATURES global map, read in init and again in
     * buildPostRequests.
     */
    private Map<String, String> productFeatures;
    // jsonmaps were added to track the json of each row, the json will be
    // passed to actions activity to lookup the current state achieved.
    Map<Integer, String> weekJsonMaps;
    /**
     * Button currently drawn as selected; selectRotationButton restores its box style before
     * highlighting another one.
     */
    private Button selectedRotationButton;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the week picker uses
     * REQ_START_WEEK for both start and end weeks.
     */
    private final int REQ_START_WEEK = 1;
    private final int REQ_ADD_ROTATION = 2;
    private final int REQ_REASON = 11;
    private final int REQ_ROTATION_SELECT = 12;

    /**
     * Initializes the components of the Parent week model Hook up the click listeners for sub div groups and its
     * children template Renders the data coming from the parent intent into the ui table
     */
    private void init() {
        // Every step runs in one try block, so an exception is only logged and leaves the screen
        // partly wired, with later listeners, visibility settings and rows missing.
        try {

            // The three rotation maps are created first because syncRotationMaps and the render
            // methods called at the end of init read and write them.
            nonWorkingMaps = new HashMap<>();
            weekModels = new HashMap<>();
            weekJsonMaps = new HashMap<>();
            rowsLayout = this.findViewById(R.id.tl_avail);
            permanentRadio = this.findViewById(R.id.r_perm);
            RadioButton tempRadio = this.findViewById(R.id.r_temp);
            Button submitBtn = this.findViewById(R.id.btn_submit);
            Button cancelBtn = this.findViewById(R.id.btn_cancel);
            allDaysAvailableToggle = this.findViewById(R.id.all_days_available_toggle);
            allDaysUnavailableToggle = this.findViewById(R.id.all_days_unavailable_toggle);
            // Reason
            reasonText = (TextView) this.findViewById(R.id.tv_reason);
            // number of rotations
            rotationCountLayout = this.findViewById(R.id.ll_no_of_rotations);
            // rotation buttons layout
            rotationButtonsLayout = this.findViewById(R.id.ll_rotation_buttons);
            rotationDivider = this.findViewById(R.id.view_rotation);
            rotationsText = this.findViewById(R.id.tv_rotations);
            LinearLayout maxHrsLayout = this.findViewById(R.id.maxHoursLayout);
            maxWeeklyHrsEdit = this.findViewById(R.id.maxWeeklyHrsEdt);
            maxDailyHrsEdit = this.findViewById(R.id.maxDailyHrsEdt);
            LinearLayout reasonsLayout = this.findViewById(R.id.ll_reason);
            // Effective Week
            LinearLayout effectWeekLayout = this.findViewById(R.id.LL_effective_week);
            // End Week
            endWeekLayout = (LinearLayout) this.findViewById(R.id.LL_end_week);
            effectiveWeekText = this.findViewById(R.id.tv_effective_week);
            endWeekText = this.findViewById(R.id.tv_end_week);
            LinearLayout allDaysUnavailableLayout = this.findViewById(R.id.ll_all_days_unavailable);
            // On KitKat and older, the radio buttons get extra left padding: the padding dimension,
            // which getDimension already gives in pixels.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                int padding_in_px = (int) (getResources().getDimension(R.dimen.ess_padding_med));
                permanentRadio.setPadding(permanentRadio.getPaddingLeft() + padding_in_px,
                        permanentRadio.getPaddingTop(), permanentRadio.getPaddingRight(),
                        permanentRadio.getPaddingBottom());
                tempRadio.setPadding(tempRadio.getPaddingLeft() + padding_in_px,
                        tempRadio.getPaddingTop(), tempRadio.getPaddingRight(),
                        tempRadio.getPaddingBottom());
            }

            // Unchecked cast of a global lookup; if the map is absent, the containsKey call below
            // throws and the outer catch ends init.
            productFeatures = (Map<String, String>) ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

            // True only when the key exists and its value is Y in any letter case; the weekly
            // hours flag further down must instead equal Y exactly.
            empRotationEnabled = (productFeatures.containsKey("EMP_AVL_ROTATION") &&
                    productFeatures.get("EMP_AVL_ROTATION").toUpperCase(Locale.getDefault()).equals("Y"));

            staffRotationEnabled = (productFeatures.containsKey("STAFF_ROTATION") &&
                    productFeatures.get("STAFF_ROTATION").toUpperCase(Locale.getDefault()).equals("Y"));
            if (productFeatures.containsKey("ESS_REQUEST_WEEKLY_HRS_CHANGE")
                    && "Y".equals(productFeatures.get("ESS_REQUEST_WEEKLY_HRS_CHANGE"))) {
                maxHrsLayout.setVisibility(View.VISIBLE);
                // Associate data from the global lookups prefills both hour limits; when it is
                // absent the fields keep their layout text.
                ESSAssociateDetailsDAO asstDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
                        new TypeToken<ESSAssociateDetailsDAO>() {
                        }.getType(), "ASSOCIATE_DATA");
                if (asstDetails != null) {
                    maxWeeklyHrsEdit.setText(String.valueOf(asstDetails.getMaxNormalHours()));
                    maxDailyHrsEdit.setText(String.valueOf(asstDetails.getMaxDailyHours()));
                    // Places the cursor after the daily limit text.
                    maxDailyHrsEdit.setSelection(maxDailyHrsEdit.getText().length());
                }

            } else {
                maxHrsLayout.setVisibility(View.GONE);
            }

            // Started before any rows are drawn; its date range comes from effectiveWeekText, so a
            // blank text at this point fetches the current week.
            fetchAvailability();

            // Holds the availability preferences and temporary-mode options that decide which
            // radios and optional rows appear below.
            ESSUicDao uicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new TypeToken<ESSUicDao>() {
            }.getType(), "UIC_MAP");

            // Both mode flags are false when the preference map is empty; otherwise
            // getBooleanFromMap reads the TEMPORARY and PERMANENT entries.
            boolean tempVisible = (!CollectionUtil.isEmptyMap(uicDao.getAvailibilityPreferences())) ? ESSDataLookups.getBooleanFromMap(uicDao.getAvailibilityPreferences(), "TEMPORARY") : false;
            boolean permanentVisibile = (!CollectionUtil.isEmptyMap(uicDao.getAvailibilityPreferences())) ? ESSDataLookups.getBooleanFromMap(uicDao.getAvailibilityPreferences(), "PERMANENT") : false;
            // The whole-week unavailable row is shown only when temporary options exist and ask
            // for it.
            if ((uicDao.getTemporaryAvailUIOptions() != null ? uicDao.getTemporaryAvailUIOptions().isSHOW_WEEK_UNAVAILABLE() : false)) {
                allDaysUnavailableLayout.setVisibility(View.VISIBLE);
            } else {
                allDaysUnavailableLayout.setVisibility(View.GONE);
            }
            if (tempVisible) {
                tempRadio.setVisibility(View.VISIBLE);
            } else {
                tempRadio.setVisibility(View.GONE);
            }
            if (permanentVisibile) {
                permanentRadio.setVisibility(View.VISIBLE);
            } else {
                permanentRadio.setVisibility(View.GONE);
                // With permanent hidden and temporary offered, the temporary radio is checked here
                // so it starts out as the chosen one.
                if (tempVisible) {
                    tempRadio.setSelected(true);
                    tempRadio.setChecked(true);
                }
            }

            // Rotation labels are loaded only when both rotation flags are on; otherwise
            // rotationValues stays empty and the rotation count row stays hidden.
            if (empRotationEnabled && staffRotationEnabled) {
                Map<Integer, String> map = ESSDataLookups.getStaffRotaMap();
                rotationValues.putAll(map);
            }
            // The reason row is hidden when no denial reason codes exist under AVL_DEN_RSN_CD.
            if (CollectionUtil.isEmptyMap((Map<String, String>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP").get("AVL_DEN_RSN_CD"))) {
                reasonsLayout.setVisibility(View.GONE);
            } else {
                reasonsLayout.setVisibility(View.VISIBLE);
            }
            // Each listener object receives this activity; the temporary-mode listener also
            // receives uicDao for its options.
            permanentRadio.setOnClickListener(new AddAvailPermanentClick(this));
            tempRadio.setOnClickListener(new AddAvailTemporaryClickListener(this, uicDao));
            allDaysAvailableToggle.setOnClickListener(new AddAvailAllAvailableToggleListener(this));
            allDaysUnavailableToggle.setOnClickListener(new AddAvailAllUnavailableToggleListener(this));
            reasonText.setOnClickListener(new AddAvailReasonClickListener(this));

            rotationsText.setOnClickListener(new AddAvailRotationClickListener(this));
            cancelBtn.setOnClickListener(new com.valmeza.android.rws.ess.availibility.AddAvailBackClickListener(this));
            submitBtn.setOnClickListener(new AddAvailSubmitClickListener(this));
            // Check if perm , default is temp
            // Hook up date filter controls
            effectWeekLayout.setOnClickListener(new EffectiveWeekClickListener(this));
            endWeekLayout.setOnClickListener(new EndWeekClickListener(this));
            // The mode is read from the permanent radio at this point; every branch ends with
            // syncRotationMaps then renderRows(1), so rotation 1 exists in the maps before it is
            // drawn.
            if (permanentRadio.isChecked()) {
                // Permanent mode hides the end-week row, so buildPostRequests sends endDateSkey
                // only when permTempInd equals T.
                permTempInd = getString(R.string.R_1000000000204);
                endWeekLayout.setVisibility(View.GONE);
                if (empRotationEnabled && staffRotationEnabled && rotationValues != null && rotationValues.size() > 0) {
                    rotationCountLayout.setVisibility(View.VISIBLE);
                    rotationsText.setText(String.valueOf(rotationCount));
                    syncRotationMaps();
                    renderRows(1);
                } else {
                    rotationCountLayout.setVisibility(View.GONE);
                    // Render the initial row
                    syncRotationMaps();
                    renderRows(1);
                }
            } else {
                // Temporary mode shows the end-week row only when the temporary options ask for an
                // end date on add.
                permTempInd = getString(R.string.R_1000000000205);
                rotationCountLayout.setVisibility(View.GONE);
                if (uicDao.getTemporaryAvailUIOptions() != null ? uicDao.getTemporaryAvailUIOptions().isSHOW_END_DATE_FOR_ADD() : false) {
                    endWeekLayout.setVisibility(View.VISIBLE);
                } else {
                    endWeekLayout.setVisibility(View.GONE);
                }
                // temp are single rotation
                rotationCount = 1;
                // The selection is reset to match the single rotation.
                selectedRotation = 1;
                syncRotationMaps();
                renderRows(1);
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Handles the results of the week picker, the rotation editor, the reason picker and the rotation count picker.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Each case handles one child screen; results other than RESULT_OK leave the state as it
        // was.
        switch (reqCode) {
            case REQ_START_WEEK:
                if (resultCode == RESULT_OK && data != null) {
                    // One week picker serves both dates, and the isStartWeek flag it sends back
                    // tells which one was picked.
                    boolean isStartWeek = data.getExtras().getBoolean("isStartWeek", false);
                    if (isStartWeek) {
                        // Picking a start week also sets the end week to DateTimeUtils.endOfWeek
                        // of the parsed start date, so an end pick is only needed to extend the
                        // period.
                        startWeek = data.getExtras().getString("SEL_WEEK");
                        effectiveWeekText.setText(startWeek);

                        // A SimpleDateFormat without a locale uses the default one, which the lint
                        // suppression on this method allows.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern);
                        Date startDate = null;
                        try {
                            startDate = dateFormat.parse(startWeek);
                            Calendar cal = Calendar.getInstance();
                            // With minimal days set to 7, week 1 of a year is its first full week,
                            // which changes the WEEK_OF_YEAR number handed to formatWeekStart for
                            // early January dates.
                            cal.setMinimalDaysInFirstWeek(7);
                            cal.setTime(startDate);
                            formatWeekStart(cal.get(Calendar.WEEK_OF_YEAR), cal.get(Calendar.YEAR));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        endWeek = dateFormat.format(DateTimeUtils.endOfWeek(startDate));
                        endWeekText.setText(endWeek);
                    } else {
                        // Only the end week changes; the start week keeps its value.
                        endWeek = data.getExtras().getString("SEL_WEEK");
                        endWeekText.setText(endWeek);

                    }
                }
                break;
            case REQ_ADD_ROTATION:
                // The rotation editor returns the rotation state as a whole, replacing the local
                // models and JSON maps.
                if (resultCode == RESULT_OK) {
                    // build rotation buttons also need to store the events in a
                    // map
                    if (this.allDaysUnavailableToggle.isChecked()) {
                        // Whole-week toggles are cleared because the returned rows no longer
                        // reflect a whole-week choice.
                        this.allDaysUnavailableToggle.setChecked(false);
                    }
                    if (this.allDaysAvailableToggle.isChecked()) {
                        this.allDaysAvailableToggle.setChecked(false);
                    }
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().containsKey("selectedRotation")) {
                            // selectedRotation keeps its value when the editor sends none.
                            selectedRotation = data.getExtras().getInt("selectedRotation");
                        }
                        @SuppressWarnings("unchecked")
                        Map<Integer, ESSAvailWeekModel> map = (Map<Integer, ESSAvailWeekModel>) data.getExtras()
                                .getSerializable("availDataMap");
                        // weekModels and weekJsonMaps are replaced by the maps from the extras;
                        // nonWorkingMaps is not read from the result and keeps its local state.
                        weekModels = map;
                        @SuppressWarnings("unchecked")
                        Map<Integer, String> odMap = (Map<Integer, String>) data.getExtras()
                                .getSerializable("availDataJSONArrayMap");
                        weekJsonMaps = odMap;
                    }
                    // May be null when the selected rotation has no model yet, in which case
                    // renderRows draws the empty grid.
                    currentWeekModel = weekModels.get(selectedRotation);
                    // The button strip appears only with more than one rotation.
                    if (rotationCount > 1) {
                        buildRotationButtons();
                    } else {
                        rotationButtonsLayout.removeAllViews();
                        rotationButtonsLayout.setVisibility(View.GONE);
                        rotationDivider.setVisibility(View.GONE);
                    }
                    // ui rows
                    if (currentWeekModel != null) {
                        renderAvailability(currentWeekModel, (HashMap<Integer, Boolean>) nonWorkingMaps.get(selectedRotation));
                    } else {
                        renderRows(selectedRotation);
                    }

                }
                break;
            case REQ_REASON:
                if (resultCode == RESULT_OK) {
                    // The reason picker sends a description and a code, and each field changes
                    // only when its key is present in the bundle.
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("SEL_ITEM")) {
                        reasonDescription = bundle.getString("SEL_ITEM");
                    }
                    if (bundle != null && bundle.containsKey("SEL_ITEM_CODE")) {
                        reasonCode = bundle.getString("SEL_ITEM_CODE");
                    }
                    reasonText.setText(reasonDescription);
                }

                break;
            case REQ_ROTATION_SELECT:
                if (resultCode == RESULT_OK) {
                    // The count defaults to 0 when the picker sends none; 0 differs from the
                    // current count and is smaller, so it takes the confirmation path.
                    int selectedRot = 0;
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("SEL_ITEM_CODE")) {
                        selectedRot = bundle.getInt("SEL_ITEM_CODE");
                    }
                    // Picking the current count changes nothing.
                    if (rotationCount != selectedRot) {
                        // Growing the count is applied at once: going from 2 to 4 keeps rotations
                        // 1 and 2 as they are and adds 3 and 4 with all days working and no model.
                        if (selectedRot > rotationCount) {
                            rotationCount = selectedRot;
                            rotationsText.setText(String.valueOf(selectedRot));
                            // The selection moves back to rotation 1 after a change of count.
                            selectedRotation = 1;
                            if (selectedRot > 1) {
                                buildRotationButtons();
                            } else {
                                rotationButtonsLayout.removeAllViews();
                                rotationButtonsLayout.setVisibility(View.GONE);
                                rotationDivider.setVisibility(View.GONE);
                            }
                            // Runs after the buttons are built, since buildRotationButtons reads
                            // only rotationCount and rotationValues, and before rendering so the
                            // selected key exists in all three maps.
                            syncRotationMaps();
                            currentWeekModel = weekModels.get(selectedRotation);
                            // ui rows
                            if (currentWeekModel != null) {
                                renderAvailability(currentWeekModel, (HashMap<Integer, Boolean>) nonWorkingMaps.get(selectedRotation));
                            } else {
                                renderRows(selectedRotation);
                            }

                        } else {
                            // Shrinking would make syncRotationMaps remove rotations above the new
                            // count, so it is asked for first: the positive button hands the new
                            // count to AddAvailCountDialogClick and the negative one dismisses;
                            // nothing changes here, and no dialog is shown while the screen is
                            // finishing.
                            if (!isFinishing()) {
                                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                                alertDialog.setTitle(getString(R.string.R_1000000000436));
                                alertDialog.setMessage(getString(R.string.R_1000000000437));
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                        getString(R.string.R_1000000000117),
                                        new AddAvailCountDialogClick(this, selectedRot));
                                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                        getString(R.string.R_1000000000127),
                                        new AddAvailDialogDismissClick(this));

                                alertDialog.show();

                            }
                        }
                    }
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry even though the screen has editable hour fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The layout must be set before init, which looks up every view by id.
        setContentView(R.layout.ess_availability_add);
        // Hook up the event listeners, render the child temp
        this.init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN and ACTION_UP both call performClick; down returns false so the gesture is
        // not consumed, while up and every other action return true.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                v.performClick();
                return false;
            case MotionEvent.ACTION_UP:
                v.performClick();
        }

        return true;
    }

    /**
     * Parse week models.
     *
     * @param json the json
     * @return the list
     */
    final List<ESSAvailWeekModel> parseWeekModels(String json) {
        // Groups flat server rows into weeks: each row carries one mode (BA, PR or OC) of one
        // rotation of one request, and rows sharing requestedOn and rotationValue merge into one
        // model, kept in first-seen order. Example: rows (X, 1, BA), (X, 1, PR), (X, 2, BA) give
        // two models, rotation 1 with base and preferred times and rotation 2 with base times.
        Map<String, ESSAvailWeekModel> weekMap = new LinkedHashMap<>();
        List<ESSAvailWeekModel> weekList = new ArrayList<ESSAvailWeekModel>(7);
        try {
            JSONArray array = new JSONArray(json);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject childJson = array.getJSONObject(i);
                String requestedOn = childJson.getString("requestedOn");
                // rotationValue is the rotation number; it forms half of the grouping key and is
                // stored on the model.
                int hashCode = childJson.getInt("rotationValue");
                String key = requestedOn + "_" + hashCode;
                ESSAvailWeekModel weekModel;
                // A later row for the same key reuses the model, so status, type, dates, reason
                // and non-working days all come from the first row, and the later row only adds
                // its own mode's times.
                if (weekMap.get(key) != null) {
                    weekModel = weekMap.get(key);
                } else {
                    weekModel = new ESSAvailWeekModel();
                    weekModel.setStatus(childJson.getString("reqStatusCd"));
                    weekModel.setType(childJson.getString("permTempInd"));
                    weekModel.setRotationValue(hashCode);
                    weekModel.setRequestedOn(requestedOn);
                    weekModel.setRequestNo(childJson.getInt("requestNo"));
                    weekModel.setEffDateSkey(childJson.getInt("effDateSkey"));
                    weekModel.setEndDateSkey(childJson.getInt("endDateSkey"));
                    weekModel.setReasonCd(childJson.getString("reasonCd"));
                    List<ESSAvailDayModel> dayModelList = new ArrayList<>();
                    HashMap<Integer, Boolean> nonWorkDayMap = new HashMap<>();
                    // j is the display position 1 to 7 counted from WEEK_START, and weekday is the
                    // day number in the nonWorkDay0N keys, wrapping past 7. With WEEK_START 3,
                    // positions 1 to 7 map to days 3, 4, 5, 6, 7, 1, 2; for position 6, 5 + 3 = 8
                    // reaches 8, so (3 + 6) % 8 = 1.
                    for (int j = 1; j <= 7; j++) {
                        dayModelList.add(new ESSAvailDayModel());
                        int weekday;
                        if ((j - 1) + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
                            weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + j) % 8);
                        } else {
                            weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + j) - 1);
                        }
                        // A missing nonWorkDay0N key counts as false, and the value is stored
                        // under display position j rather than under the weekday number.
                        boolean isWorkDay = childJson.has("nonWorkDay0" + weekday)
                                ? childJson.getBoolean("nonWorkDay0" + weekday) : false;
                        nonWorkDayMap.put(j, isWorkDay);
                    }
                    weekModel.setAvailList(dayModelList);
                    weekModel.setNonWorkDayMap(nonWorkDayMap);
                }
                List<ESSAvailDayModel> list = weekModel.getAvailList();
                // parseJsonIntoAvailDays writes this row's times into the slots of the mode named
                // by its basePrefOcInd field.
                list = parseJsonIntoAvailDays(list, childJson);
                weekModel.setAvailList(list);
                weekMap.put(key, weekModel);
            }

            // The models are copied into the list only after every row has parsed; an exception
            // inside the loop skips this copy, so the method then returns an empty list.
            for (Map.Entry<String, ESSAvailWeekModel> entry : weekMap.entrySet()) {
                weekList.add(entry.getValue());
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        return weekList;
    }

    /**
     * Adds BA type all
     *
     * @throws org.json.JSONException the json exception
     */
    private void addBaseAllDays() throws JSONException {
        // Appends one base row flagged Y on all seven days, running from DAY_START_TIME to 1440
        // minutes later, both written as strings; with DAY_START_TIME 360 the row covers 360 to
        // 1800. parseAvailJson turns it into a first base slot on every day.
        baseAvailArray.put(new JSONObject("{\"selAvail\":\"BA\",\"tsu\":\"Y\",\"tmo\":\"Y\",\"ttu\":\"Y\",\"twe\":\"Y\",\"tth\":\"Y\",\"tfr\":\"Y\","
                + "\"tsa\":\"Y\",\"stTime\":\"" + ESSGlobalData.getInstance().getInt("DAY_START_TIME") + "\",\"enTime\":\""
                + (ESSGlobalData.getInstance().getInt("DAY_START_TIME") + 1440) + "\" }"));
    }

    /**
     * Adds pref all days.
     *
     * @throws org.json.JSONException the json exception
     */
    private void addPrefAllDays() throws JSONException {
        // Same all-day row as addBaseAllDays, tagged PR and appended to prefAvailArray so it lands
        // in the preferred slots.
        prefAvailArray.put(new JSONObject("{\"selAvail\":\"PR\",\"tsu\":\"Y\",\"tmo\":\"Y\",\"ttu\":\"Y\",\"twe\":\"Y\",\"tth\":\"Y\",\"tfr\":\"Y\","
                + "\"tsa\":\"Y\",\"stTime\":\"" + ESSGlobalData.getInstance().getInt("DAY_START_TIME") + "\",\"enTime\":\""
                + (ESSGlobalData.getInstance().getInt("DAY_START_TIME") + 1440) + "\" }"));
    }

    /**
     * Adds base no days.
     *
     * @throws org.json.JSONException the json exception
     */
    private void addBaseNoDays() throws JSONException {
        // No day is flagged Y and the times are empty, so parseAvailJson takes nothing from this
        // row and the base slots stay empty.
        baseAvailArray.put(new JSONObject("{\"selAvail\":\"BA\",\"tsu\":\"N\",\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",\"tth\":\"N\",\"tfr\":\"N\","
                + "\"tsa\":\"N\",\"stTime\":\"\",\"enTime\":\"\" }"));
    }

    /**
     * Adds the pref no days.
     *
     * @throws org.json.JSONException the json exception
     */
    private void addPrefNoDays() throws JSONException {
        // Preferred counterpart of addBaseNoDays, leaving every preferred slot empty.
        prefAvailArray.put(new JSONObject("{\"selAvail\":\"PR\",\"tsu\":\"N\",\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",\"tth\":\"N\",\"tfr\":\"N\","
                + "\"tsa\":\"N\",\"stTime\":\"\",\"enTime\":\"\" }"));
    }

    /**
     * Adds the on call no days.
     *
     * @throws org.json.JSONException the json exception
     */
    private void addOnCallNoDays() throws JSONException {
        // On-call has only this empty form, so saveAvailabilityFromUi never fills on-call slots.
        onCallAvailArray.put(new JSONObject("{\"selAvail\":\"OC\",\"tsu\":\"N\",\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",\"tth\":\"N\",\"tfr\":\"N\","
                + "\"tsa\":\"N\",\"stTime\":\"\",\"enTime\":\"\" }"));
    }

    /**
     * Build rotation buttons.
     */
    final void buildRotationButtons() {
        // The strip is shown and its old buttons removed before building, so each call redraws the
        // buttons from scratch.
        rotationButtonsLayout.setVisibility(View.VISIBLE);
        rotationDivider.setVisibility(View.VISIBLE);
        rotationButtonsLayout.removeAllViews();
        // The row count is the ceiling of rotationCount / 8: 10 rotations give div 2 and rowSize
        // 2, with eight buttons in the first row and two in the second.
        final int div = (rotationCount % 8);
        final int rowSize = (div == 0) ? rotationCount / 8 : rotationCount / 8 + 1;
        final Button buttons[][] = new Button[rowSize][8];
        int counter = 1;
        LinearLayout rbLayout = null;
        for (int j = 0; j < buttons.length; j++) {
            // counter is 1, 9, 17 and so on at the start of each outer pass, so every pass starts
            // a new row layout.
            if (counter % 8 == 1) {
                rbLayout = new LinearLayout(this);
                // A weight sum of 8 with weight 1 per button keeps each button one eighth of the
                // row wide, even in a short last row.
                rbLayout.setWeightSum(8);
                rotationButtonsLayout.addView(rbLayout);
            }
            for (int i = 0; i < 8; i++) {
                buttons[j][i] = new Button(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1f;
                buttons[j][i].setLayoutParams(lp);
                buttons[j][i].setBackground(null);
                // The closed box goes on the eighth button of a row, or on the last button,
                // number rotationCount. Every other button gets the three-sided box, so neighbours
                // share borders.
                if (i == 7 || counter == rotationCount) {
                    buttons[j][i].setBackgroundResource(R.drawable.ess_square_box);
                } else {

                    buttons[j][i].setBackgroundResource(R.drawable.ess_three_side_square_box);
                }

                // The label is looked up by the key equal to counter, while the tag is the
                // counter-th key in sorted order; the two agree when the keys run 1 to n.
                // rotationValues needs at least rotationCount entries, or keys.get throws.
                buttons[j][i].setText(String.valueOf(rotationValues.get(counter)));
                buttons[j][i].setTextColor(Color.GRAY);
                List<Integer> keys = new ArrayList<Integer>(rotationValues.keySet());
                Integer hashcodekey = keys.get(counter - 1);
                buttons[j][i].setTag(hashcodekey);
                // selectRotationButton highlights the button for selectedRotation and restyles the
                // one selected before it.
                if (counter == selectedRotation) {
                    selectRotationButton(buttons[j][i]);
                }
                buttons[j][i].setOnClickListener(new AddAvailDayClick(this));

                // counter advances only after a button has been added to a row.
                if (rbLayout != null) {
                    rbLayout.addView(buttons[j][i]);
                    counter++;
                }
                // Ends the last row early: with 10 rotations the second row stops after its second
                // button.
                if (counter > rotationCount) {
                    break;
                }
            }
        }

    }

    /**
     * Sync rotation maps.
     */
    final void syncRotationMaps() {

        // Adds each missing slot from 1 to rotationCount with all seven days working and a null
        // model and JSON; a slot already present in nonWorkingMaps keeps its data.
        for (int i = 1; i <= rotationCount; i++) {
            Map<Integer, Boolean> dayNonWorkingMap = new HashMap<Integer, Boolean>();
            if (!nonWorkingMaps.containsKey(i)) {
                for (int j = 1; j <= 7; j++) {
                    dayNonWorkingMap.put(j, false);
                }
                nonWorkingMaps.put(i, dayNonWorkingMap);
                weekModels.put(i, null);
                weekJsonMaps.put(i, null);
            }
        }
        // Removal walks a copy of weekModels, since removing from the map being iterated would
        // throw ConcurrentModificationException. Example: going from 4 rotations to 2 drops keys 3
        // and 4 from all three maps.
        final Map<Integer, ESSAvailWeekModel> weekTempMaps = new HashMap<>(weekModels);
        for (Map.Entry<Integer, ESSAvailWeekModel> entry : weekTempMaps.entrySet()) {
            int key = entry.getKey();
            if (key > rotationCount) {
                weekModels.remove(key);
                weekJsonMaps.remove(key);
                nonWorkingMaps.remove(key);
            }
        }

    }

    /**
     * Validate and submit.
     */
    final void validateAndSubmit() {
        // The checks run in order and the first failure shows an alert and stops: a start week is
        // set, week models exist, then each rotation is checked.
        try {

            if (CommonUtils.isBlank(startWeek)) {
                showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000409));

            }
            // Check if all days are toggled or there are ranges of day level
            // avails.
            else if (CollectionUtil.isEmptyMap(weekModels)) {
                showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000407));
            } else {
                // With week models already known to exist, this reduces to nonWorkingMaps being
                // non-empty; the else branch submits without the per-rotation check.
                if (!CollectionUtil.isEmptyMap(nonWorkingMaps) && !CollectionUtil.isEmptyMap(weekModels)) {
                    boolean iS = true;
                    // Rotations are visited as keys 1 to weekModels.size(), so the check expects
                    // consecutive keys starting at 1.
                    for (int i = 1; i <= weekModels.size(); i++) {
                        Map<Integer, Boolean> dayNonWorkingMap = nonWorkingMaps.get(i);
                        ESSAvailWeekModel weekModel = weekModels.get(i);
                        // isawDayOn stays true only when every day is marked non-working; the
                        // first working day sets it false and ends the scan.
                        Iterator<Map.Entry<Integer, Boolean>> iterator1 = dayNonWorkingMap.entrySet().iterator();
                        boolean isawDayOn = true;
                        while (iterator1.hasNext()) {
                            Map.Entry<Integer, Boolean> setRows = iterator1.next();
                            if (!setRows.getValue()) {
                                isawDayOn = setRows.getValue();
                                break;
                            }

                        }
                        String alertTitle = getResources().getString(R.string.R_1000000000417);
                        // With several rotations the alert title names the failing one, formatted
                        // from a MessageFormat pattern with the rotation label and its number.
                        if (rotationCount > 1) {
                            final String messageFormat = getResources().getString(R.string.R_1000000000418);
                            final Object[] args = {getString(R.string.R_1000000000416) + " " + i};
                            final MessageFormat format = new MessageFormat(messageFormat, Locale.getDefault());
                            alertTitle = format.format(args);
                        }
                        // A rotation fails when it has at least one working day but no model. For
                        // example, rotation 2 with all seven days non-working and no model passes,
                        // while a single working day without a model stops the submit.
                        if (!isawDayOn && weekModel == null) {
                            showAlert(alertTitle, getString(R.string.R_1000000000407));
                            iS = false;
                            break;
                        }

                    }
                    // Submits only when no rotation failed.
                    if (iS) {
                        submitRequest();
                    }
                } else {
                    submitRequest();

                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Validate dates and submit.
     */
    final void validateDatesAndSubmit() {

        // Runs the same checks as validateAndSubmit, and additionally requires an end week and an
        // end that is not before the start.
        if (CommonUtils.isBlank(startWeek)) {
            showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000409));
        } else if (CommonUtils.isBlank(endWeek)) {
            showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000410));
        } else if (CollectionUtil.isEmptyMap(weekModels)) {
            showAlert(getString(R.string.R_1000000000417), getString(R.string.R_1000000000407));
        } else {
            if (!CollectionUtil.isEmptyMap(nonWorkingMaps) && !CollectionUtil.isEmptyMap(weekModels)) {
                boolean iS = true;
                for (int i = 1; i <= weekModels.size(); i++) {
                    Map<Integer, Boolean> dayNonWorkingMap = nonWorkingMaps.get(i);
                    ESSAvailWeekModel weekModel = weekModels.get(i);
                    Iterator<Map.Entry<Integer, Boolean>> iterator1 = dayNonWorkingMap.entrySet().iterator();
                    boolean isawDayOn = true;
                    while (iterator1.hasNext()) {
                        Map.Entry<Integer, Boolean> setRows = iterator1.next();
                        if (!setRows.getValue()) {
                            isawDayOn = setRows.getValue();
                            break;
                        }

                    }
                    String alertTitle = getResources().getString(R.string.R_1000000000417);
                    if (rotationCount > 1) {
                        final String messageFormat = getResources().getString(R.string.R_1000000000418);
                        final Object[] args = {getString(R.string.R_1000000000416) + " " + i};
                        final MessageFormat format = new MessageFormat(messageFormat, Locale.getDefault());
                        alertTitle = format.format(args);
                    }
                    if (!isawDayOn) {
                        if (weekModel == null) {
                            showAlert(alertTitle, getString(R.string.R_1000000000407));
                            iS = false;
                            break;
                        } else if (!CommonUtils.isBlank(startWeek) && !CommonUtils.isBlank(endWeek)) {
                            // The date test runs only for a rotation that has working days and a
                            // model; when no rotation qualifies, the request is submitted without
                            // any date test.
                            Date date = null;
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern,
                                        Locale.getDefault());
                                date = dateFormat.parse(startWeek);
                                dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                                Date endDate = dateFormat.parse(endWeek);
                                // before is strict, so an end equal to the start passes.
                                if (endDate.before(date)) {
                                    showAlert(getString(R.string.R_1000000000417),
                                            getResources().getString(R.string.R_1000000000411));
                                    iS = false;
                                    break;
                                }
                            } catch (ParseException e) {
                                // A parse failure is only logged; iS stays true and the loop
                                // continues, so the submit can still go ahead.
                                AppLog.error(TAG, e);
                            }

                        }

                    }
                }
                if (iS) {
                    submitRequest();
                }
            } else {
                // Without non-working maps, submission depends only on the date test, and a parse
                // failure logs and sends nothing.
                if (!CommonUtils.isBlank(startWeek) && !CommonUtils.isBlank(endWeek)) {
                    Date date = null;
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        date = dateFormat.parse(startWeek);
                        dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        Date endDate = dateFormat.parse(endWeek);
                        if (endDate.before(date)) {
                            showAlert(getString(R.string.R_1000000000417),
                                    getResources().getString(R.string.R_1000000000411));
                        } else {
                            submitRequest();
                        }
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                    }

                }
            }
        }
    }

    /**
     * Open add rotation activity.
     */
    final void openAddRotationActivity() {
        try {
            // The rotation editor receives all three maps, the count and the selection;
            // onActivityResult reads the edited models and JSON back under REQ_ADD_ROTATION.
            Intent intent = new Intent(this, ESSAddAvailActions.class);
            intent.putExtra("OP", "ADDROW");
            intent.putExtra("availDataMap", (Serializable) weekModels);
            intent.putExtra("availDataJSONArrayMap", (Serializable) weekJsonMaps);
            intent.putExtra("nonWorkingMap", (Serializable) nonWorkingMaps);
            // The rotationValue extra carries rotationCount.
            intent.putExtra("rotationValue", rotationCount);
            intent.putExtra("selectedRotation", selectedRotation);
            startActivityForResult(intent, REQ_ADD_ROTATION);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Parses the availability JSON (base, preferred and on-call arrays) and transforms it into an
     * {@link ESSAvailWeekModel avail week} model which is handed over to the UI renderer.
     *
     * @param json The availability json.
     * @return The week model, or null if the json could not be parsed.
     */
    public ESSAvailWeekModel parseAvailJson(String json) {
        ESSAvailWeekModel week = new ESSAvailWeekModel();
        try {
            ArrayList<ESSAvailDayModel> list = new ArrayList<ESSAvailDayModel>();
            // Day flag keys in the order of the seven day models, indexed by j below.
            final String[] days = new String[]{"tsu", "tmo", "ttu", "twe", "tth", "tfr", "tsa"};
            String modChar = "";
            // Expected shape: an array of up to three arrays of rows, base first, preferred second
            // and on-call after; each row has seven Y or N day flags plus stTime and enTime.
            JSONArray weekArray = new JSONArray(json);
            for (int weekIndex = 0; weekIndex < weekArray.length(); weekIndex++) {
                JSONArray dayArray = weekArray.getJSONArray(weekIndex);
                // The outer index selects the mode: 0 is base, 1 preferred, 2 or more on-call.
                if (weekIndex == 0) {
                    modChar = "AV";
                } else if (weekIndex == 1) {
                    modChar = "PF";
                } else {
                    modChar = "SO";
                }
                for (int j = 0; j < 7; j++) {
                    ESSAvailDayModel model = null;
                    // The first array creates the seven day models, since a model is made for each
                    // day whether or not a row matches; later arrays find seven models and reuse
                    // them.
                    if (list.size() == 7) {
                        model = list.get(j);
                    } else {
                        model = new ESSAvailDayModel();
                    }

                    // get the day column
                    for (int i = 0; i < dayArray.length(); i++) {

                        JSONObject obj = dayArray.getJSONObject(i);
                        // A row flagged Y for this day fills the first free slot of the current
                        // mode, then the second, and a third matching row is dropped; a slot is
                        // free when its start and end are both blank or both null. Two base rows
                        // flagged for the same day give slot 1 from the first row and slot 2 from
                        // the second.
                        if ("Y".equals(obj.getString(days[j]))) {
                            // Base type avails.
                            if ("AV".equals(modChar)) {
                                if ((CommonUtils.isBlank(model.getBaseAvl1Strt())
                                        && CommonUtils.isBlank(model.getBaseAvl1End()))
                                        || (model.getBaseAvl1Strt() == null && model.getBaseAvl1End() == null)) {
                                    model.setBaseAvl1Strt(obj.getString("stTime"));
                                    model.setBaseAvl1End(obj.getString("enTime"));
                                } else if ((CommonUtils.isBlank(model.getBaseAvl2Strt())
                                        && CommonUtils.isBlank(model.getBaseAvl2End()))
                                        || (model.getBaseAvl2Strt() == null && model.getBaseAvl2End() == null)) {
                                    model.setBaseAvl2Strt(obj.getString("stTime"));
                                    model.setBaseAvl2End(obj.getString("enTime"));
                                }
                            } else if ("PF".equals(modChar)) {
                                if ((CommonUtils.isBlank(model.getPrefAvl1Strt())
                                        && CommonUtils.isBlank(model.getPrefAvl1End()))
                                        || (model.getPrefAvl1Strt() == null && model.getPrefAvl1End() == null)) {
                                    model.setPrefAvl1Strt(obj.getString("stTime"));
                                    model.setPrefAvl1End(obj.getString("enTime"));
                                } else if ((CommonUtils.isBlank(model.getPrefAvl2Strt())
                                        && CommonUtils.isBlank(model.getPrefAvl2End()))
                                        || (model.getPrefAvl2Strt() == null && model.getPrefAvl2End() == null)) {
                                    model.setPrefAvl2Strt(obj.getString("stTime"));
                                    model.setPrefAvl2End(obj.getString("enTime"));
                                }
                            } else {
                                if ((CommonUtils.isBlank(model.getOnCallAvl1Strt())
                                        && CommonUtils.isBlank(model.getOnCallAvl1End()))
                                        || (model.getOnCallAvl1Strt() == null && model.getOnCallAvl1End() == null)) {
                                    model.setOnCallAvl1Strt(obj.getString("stTime"));
                                    model.setOnCallAvl1End(obj.getString("enTime"));
                                } else if ((CommonUtils.isBlank(model.getOnCallAvl2Strt())
                                        && CommonUtils.isBlank(model.getOnCallAvl2End()))
                                        || (model.getOnCallAvl2Strt() == null && model.getOnCallAvl2End() == null)) {
                                    model.setOnCallAvl2Strt(obj.getString("stTime"));
                                    model.setOnCallAvl2End(obj.getString("enTime"));
                                }
                            }
                        }
                    }
                    // Replacing at j keeps the day order when models are reused.
                    if (list.size() == 7) {
                        list.remove(j);
                        list.add(j, model);
                    } else {
                        list.add(model);
                    }

                }

            }

            week.setAvailList(list);
        } catch (JSONException e) {
            // Malformed input returns null instead of a partly filled week.
            AppLog.warn(TAG, e);
            week = null;
        }

        return week;
    }

    /**
     * Method to submit the request to create the requests with the required parameters.
     */
    public void submitRequest() {
        try {

            // The service is built for the URL from RwsNetUtil and AddAvailSaveCallback handles
            // the reply; any exception while building or sending is only logged.
            RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);

            List<ESSAvailWeekModelPostDao> paramMap = buildPostRequests();

            service.addAvailability(paramMap)
                    .execute(this, new AddAvailSaveCallback(this));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Fetch availability.
     */
    public void fetchAvailability() {
        try {
            Date start = null;
            Date end = null;
            // A chosen effective week sets the range from its week start to the week start of the
            // end-week text; a blank end text then fails to parse, and no fetch is sent.
            if (!CommonUtils.isBlank(effectiveWeekText.getText().toString())) {
                start = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(effectiveWeekText.getText().toString());
                start = DateTimeUtils.startOfWeek(start);
                end = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                        .parse(endWeekText.getText().toString());
                end = DateTimeUtils.startOfWeek(end);
            } else {
                // With no effective week, the current week is fetched from its start to its end.
                start = DateTimeUtils.startOfWeek(new Date());
                end = DateTimeUtils.endOfWeek(new Date());
            }
            // AddAvailStringCallback receives the reply; any failure here, including a date parse
            // error above, is only logged.
            RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(this), this);
            // Dates are sent as yyyyMMdd strings in ASCII digits.
            service.fetchAvailability(
                    new SimpleDateFormat("yyyyMMdd", Locale.US).format(start),
                    new SimpleDateFormat("yyyyMMdd", Locale.US).format(end))
                    .execute(this, new AddAvailStringCallback(this)
                    );

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Finish with result.
     */

    protected void finishWithResult() {
        // The result is RESULT_FIRST_USER, not RESULT_OK.
        setResult(Activity.RESULT_FIRST_USER);
        finish();

    }

    /**
     * Builds the POST / CREATE params used for creating the actual availabilities on network submission.
     *
     * @return The complete param list to be submitted to the server, or null on failure.
     */
    public List<ESSAvailWeekModelPostDao> buildPostRequests() {
        List<ESSAvailWeekModelPostDao> paramList = null;
        try {
            // Each rotation becomes up to three post objects that share dates, common fields and
            // non-working flags and differ only in basePrefOcInd and their own start and duration
            // slots.
            String startDate = startWeek;
            String endDate = endWeek;
            paramList = new ArrayList<>();
            String weeklyHrs = "";
            // With the hours feature on, prefWklyHrs carries both limits in one string, such as
            // maxDailyHrs:8,maxWeeklyHrs:40; otherwise it is 0.
            if (productFeatures.containsKey("ESS_REQUEST_WEEKLY_HRS_CHANGE")
                    && "Y".equals(productFeatures.get("ESS_REQUEST_WEEKLY_HRS_CHANGE"))) {
                weeklyHrs = "maxDailyHrs:" + maxDailyHrsEdit.getText().toString() + ",maxWeeklyHrs:"
                        + maxWeeklyHrsEdit.getText().toString();
            } else {
                weeklyHrs = "0";
            }
            // _rotation is zero-based and maps to rotation key _rotation + 1, which is also sent
            // as rotationValue; a missing non-working map for that key throws and the method
            // returns null.
            for (int _rotation = 0; _rotation < rotationCount; _rotation++) {
                Map<String, Object> paramMap = new HashMap<String, Object>(36);
                Map<Integer, Boolean> dayNonWorkingMap = nonWorkingMaps.get((_rotation + 1));
                ESSAvailWeekModel week = weekModels.get((_rotation + 1));
                SimpleDateFormat sdf = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());

                // startWeek must parse in AppGlobals.datePattern; a blank or malformed start
                // throws, and the whole result becomes null.
                Date effective = sdf.parse(startDate);
                paramMap.put("effDateSkey",
                        new SimpleDateFormat("yyyyMMdd", Locale.US).format(effective));
                // endDateSkey comes from endWeek while the end-week row is shown, from the end of
                // the effective week when permTempInd equals T, and is left out otherwise.
                if (endWeekLayout.getVisibility() == View.VISIBLE) {
                    Date end = sdf.parse(endDate);
                    paramMap.put("endDateSkey",
                            new SimpleDateFormat("yyyyMMdd", Locale.US).format(end));
                } else {
                    if ("T".equals(permTempInd)) {
                        Date end = DateTimeUtils.endOfWeek(effective);
                        paramMap.put("endDateSkey",
                                new SimpleDateFormat("yyyyMMdd", Locale.US).format(end));
                    }
                }

                paramMap.put("permTempInd", permTempInd);
                paramMap.put("basePrefOcInd", "BA");
                paramMap.put("reasonCd", reasonCode);
                paramMap.put("reqStatusCd", "R");
                paramMap.put("rotationValue", String.valueOf((_rotation + 1)));
                paramMap.put("prefWklyHrs", weeklyHrs);
                paramMap.put("prefWklyShifts", "0");

                // All 28 slots (seven weekdays, two slots each, a start and a duration) start at
                // 0, so a day without data still sends every key.
                paramMap.put("start011", "0");
                paramMap.put("duration011", "0");
                paramMap.put("start012", "0");
                paramMap.put("duration012", "0");
                paramMap.put("start021", "0");
                paramMap.put("duration021", "0");
                paramMap.put("start022", "0");
                paramMap.put("duration022", "0");
                paramMap.put("start031", "0");
                paramMap.put("duration031", "0");
                paramMap.put("start032", "0");
                paramMap.put("duration032", "0");
                paramMap.put("start041", "0");
                paramMap.put("duration041", "0");
                paramMap.put("start042", "0");
                paramMap.put("duration042", "0");
                paramMap.put("start051", "0");
                paramMap.put("duration051", "0");
                paramMap.put("start052", "0");
                paramMap.put("duration052", "0");
                paramMap.put("start061", "0");
                paramMap.put("duration061", "0");
                paramMap.put("start062", "0");
                paramMap.put("duration062", "0");
                paramMap.put("start071", "0");
                paramMap.put("duration071", "0");
                paramMap.put("start072", "0");
                paramMap.put("duration072", "0");

                // For all days in the week get the toggle state to fill the
                // daynonworking attributes in the request and then finally add
                // the availabilities which are
                // in the respective avail model into the map
                for (int i = 0; i < dayNonWorkingMap.size(); i++) {
                    int weekday;
                    // i is the zero-based display position, and the weekday number wraps past 7
                    // the same way parseWeekModels reads it. With WEEK_START 3, i = 5 gives (3 +
                    // 5) % 8 + 1 = 1 and i = 6 gives 2.
                    if ((i) + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
                        weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + i) % 8);
                        weekday = weekday + 1;
                    } else {
                        weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + i));
                    }
                    String key = "nonWorkDay0" + (weekday);
                    // The non-working flags go in before the mode copies are made, so all three
                    // post objects carry them.
                    paramMap.put(key, dayNonWorkingMap.get((i + 1)));
                }
                // The copies are taken before any times are written, so each mode map starts from
                // the shared fields and zero slots and then receives only its own times.
                Map<String, Object> paramMap1 = new HashMap<String, Object>(paramMap);
                paramMap1.put("basePrefOcInd", "PR");
                Map<String, Object> paramMap2 = new HashMap<String, Object>(paramMap);
                paramMap2.put("basePrefOcInd", "OC");
                // Without a model, every slot of this rotation stays at 0.
                if (week != null) {
                    int size = week.getCount();
                    for (int i = 0; i < size; i++) {
                        ESSAvailDayModel dayModel = week.getAvailList().get(i);
                        int weekday;
                        if ((i) + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
                            weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + i) % 8);
                            weekday = weekday + 1;
                        } else {
                            weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + i));
                        }

                        // A non-working day keeps zero slots even when the model holds times for
                        // it.
                        if (!dayNonWorkingMap.get(i + 1)) {

                            // start
                            String key1 = "start0" + weekday + "1";
                            String key2 = "start0" + weekday + "2";

                            // duration
                            String key3 = "duration0" + weekday + "1";
                            String key4 = "duration0" + weekday + "2";

                            // Duration is end minus start taken from the model strings: base slot
                            // 1 of weekday 2 running 480 to 1020 gives start021 = 480 and
                            // duration021 = 540.
                            if (!CommonUtils.isBlank(dayModel.getBaseAvl1Strt())) {
                                paramMap.put(key1, Integer.parseInt(dayModel.getBaseAvl1Strt()));
                                paramMap.put(key3, Integer.parseInt(dayModel.getBaseAvl1End())
                                        - Integer.parseInt(dayModel.getBaseAvl1Strt()));
                            }

                            if (!CommonUtils.isBlank(dayModel.getBaseAvl2Strt())) {
                                paramMap.put(key2, Integer.parseInt(dayModel.getBaseAvl2Strt()));
                                paramMap.put(key4, Integer.parseInt(dayModel.getBaseAvl2End())
                                        - Integer.parseInt(dayModel.getBaseAvl2Strt()));
                            }

                            if (!CommonUtils.isBlank(dayModel.getPrefAvl1Strt())) {
                                paramMap1.put(key1, Integer.parseInt(dayModel.getPrefAvl1Strt()));
                                paramMap1.put(key3, Integer.parseInt(dayModel.getPrefAvl1End())
                                        - Integer.parseInt(dayModel.getPrefAvl1Strt()));
                            }

                            if (!CommonUtils.isBlank(dayModel.getPrefAvl2Strt())) {
                                paramMap1.put(key2, Integer.parseInt(dayModel.getPrefAvl2Strt()));
                                paramMap1.put(key4, Integer.parseInt(dayModel.getPrefAvl2End())
                                        - Integer.parseInt(dayModel.getPrefAvl2Strt()));
                            }

                            if (!CommonUtils.isBlank(dayModel.getOnCallAvl1Strt())) {
                                paramMap2.put(key1, Integer.parseInt(dayModel.getOnCallAvl1Strt()));
                                paramMap2.put(key3, Integer.parseInt(dayModel.getOnCallAvl1End())
                                        - Integer.parseInt(dayModel.getOnCallAvl1Strt()));
                            }
                            if (!CommonUtils.isBlank(dayModel.getOnCallAvl2Strt())) {
                                paramMap2.put(key2, Integer.parseInt(dayModel.getOnCallAvl2Strt()));
                                paramMap2.put(key4, Integer.parseInt(dayModel.getOnCallAvl2End())
                                        - Integer.parseInt(dayModel.getOnCallAvl2Strt()));
                            }

                        }

                    }

                }
                // Each map passes through JSONObject and back through Gson, which fills the
                // ESSAvailWeekModelPostDao fields by matching key names.
                JSONObject json = new JSONObject(paramMap);
                JSONObject json1 = new JSONObject(paramMap1);
                JSONObject json2 = new JSONObject(paramMap2);

                Gson gson = new Gson();


                // A mode is posted only when its display flag is on; with two rotations and all
                // three flags on, the list holds six objects: base, preferred and on-call for
                // rotation 1, then the same for rotation 2.
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    paramList.add(gson.fromJson(json.toString(), ESSAvailWeekModelPostDao.class));
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    paramList.add(gson.fromJson(json1.toString(), ESSAvailWeekModelPostDao.class));
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    paramList.add(gson.fromJson(json2.toString(), ESSAvailWeekModelPostDao.class));
                }
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
            return null;
        }

        return paramList;
    }

    /**
     * Common rendering logic between initial fetched and applied weekModels
     *
     * @param rotation The rotation/revision row we need to render in the user interface.
     */
    void renderRows(int rotation) {
        try {

            DateTimeUtils d = new DateTimeUtils();
            // The number of day rows follows the day names from getWeekDayNames.
            final String[] DAYS = d.getWeekDayNames(this);
            LayoutInflater inflator = getLayoutInflater();
            rowsLayout.removeAllViews();
            // Render column headers
            LinearLayout headerRow = (LinearLayout) inflator.inflate(R.layout.ess_add_avail_row_header, null, false);
            // May be null for a rotation without a map; toggles and cell backgrounds then keep
            // their layout defaults.
            Map<Integer, Boolean> dayNonWorkingMap = nonWorkingMaps.get(rotation);
            // Show only the enabled availability columns in the header
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                headerRow.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
            } else {
                headerRow.findViewById(R.id.hdr_base).setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                headerRow.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
            } else {
                headerRow.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                headerRow.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
            } else {
                headerRow.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);
            }
            rowsLayout.addView(headerRow);
            // One row per day name, each offering base, preferred and on-call column pairs; the
            // blocks below hide the pairs whose display flag is off.
            for (int i = 0; i < DAYS.length; i++) {
                LinearLayout row = (LinearLayout) inflator.inflate(R.layout.ess_add_avail_row, null, false);
                LinearLayout slot1Layout;
                LinearLayout slot2Layout;
                LinearLayout typeLayout;

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    slot1Layout = row.findViewById(R.id.ll_base_1);
                    slot2Layout = row.findViewById(R.id.ll_base_2);
                    typeLayout = row.findViewById(R.id.ll_base);
                } else {
                    slot1Layout = row.findViewById(R.id.ll_base_1);
                    slot2Layout = row.findViewById(R.id.ll_base_2);
                    typeLayout = row.findViewById(R.id.ll_base);
                    slot1Layout.setVisibility(View.GONE);
                    slot2Layout.setVisibility(View.GONE);
                    typeLayout.setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    slot1Layout = row.findViewById(R.id.ll_pref_1);
                    slot2Layout = row.findViewById(R.id.ll_pref_2);
                    typeLayout = row.findViewById(R.id.ll_pref);
                } else {
                    slot1Layout = row.findViewById(R.id.ll_pref_1);
                    slot2Layout = row.findViewById(R.id.ll_pref_2);
                    typeLayout = row.findViewById(R.id.ll_pref);
                    slot1Layout.setVisibility(View.GONE);
                    slot2Layout.setVisibility(View.GONE);
                    typeLayout.setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    slot1Layout = row.findViewById(R.id.ll_oncall_1);
                    slot2Layout = row.findViewById(R.id.ll_oncall_2);
                    typeLayout = row.findViewById(R.id.ll_oncall);
                } else {
                    slot1Layout = row.findViewById(R.id.ll_oncall_1);
                    slot2Layout = row.findViewById(R.id.ll_oncall_2);
                    typeLayout = row.findViewById(R.id.ll_oncall);
                    slot1Layout.setVisibility(View.GONE);
                    slot2Layout.setVisibility(View.GONE);
                    typeLayout.setVisibility(View.GONE);
                }
                TextView txt = row.findViewById(R.id.tv_day);
                TextView textView;
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    textView = row.findViewById(R.id.tv_base_1);
                    textView = row.findViewById(R.id.tv_base_2);
                    if (dayNonWorkingMap != null) {
                        // Days marked non-working get the non-working backgrounds in each shown
                        // column, working days the normal ones.
                        if (dayNonWorkingMap.get((i + 1))) {
                            row.findViewById(R.id.ll_base_1).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                            row.findViewById(R.id.ll_base_2).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                        } else {
                            row.findViewById(R.id.ll_base_1)
                                    .setBackground(
                                            getResources().getDrawable(R.drawable.ess_avail_base_bg));
                            row.findViewById(R.id.ll_base_2)
                                    .setBackground(
                                            getResources().getDrawable(R.drawable.ess_avail_base_bg));
                        }
                    }
                } else {
                    row.findViewById(R.id.tv_base_1).setVisibility(View.GONE);
                    row.findViewById(R.id.tv_base_2).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    textView = row.findViewById(R.id.tv_pref_1);
                    textView = row.findViewById(R.id.tv_pref_2);
                    if (dayNonWorkingMap != null) {
                        if (dayNonWorkingMap.get((i + 1))) {
                            row.findViewById(R.id.ll_pref_1).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                            row.findViewById(R.id.ll_pref_2).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));

                        } else {
                            row.findViewById(R.id.ll_pref_1).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                            row.findViewById(R.id.ll_pref_2).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                        }
                    }
                } else {
                    row.findViewById(R.id.tv_pref_1).setVisibility(View.GONE);
                    row.findViewById(R.id.tv_pref_2).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    textView = row.findViewById(R.id.tv_oncall_1);
                    textView = row.findViewById(R.id.tv_oncall_2);
                    if (dayNonWorkingMap != null) {
                        if (dayNonWorkingMap.get((i + 1))) {
                            row.findViewById(R.id.ll_oncall_1).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                            row.findViewById(R.id.ll_oncall_2).setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                        } else {
                            row.findViewById(R.id.ll_oncall_1)
                                    .setBackground(
                                            getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                            row.findViewById(R.id.ll_oncall_2)
                                    .setBackground(
                                            getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                        }
                    }
                } else {
                    row.findViewById(R.id.tv_oncall_1).setVisibility(View.GONE);
                    row.findViewById(R.id.tv_oncall_2).setVisibility(View.GONE);
                }

                txt.setText(DAYS[i]);
                // The tag holds the zero-based day index; updateRowState reads it and stores the
                // flag under index + 1.
                row.setTag(i);
                ToggleButton toggle = row.findViewById(R.id.non_working_toggle);
                if (dayNonWorkingMap != null) {
                    // The toggle starts checked for days the map marks non-working.
                    toggle.setChecked(dayNonWorkingMap.get((i + 1)));
                }
                // The toggle listener receives this rotation's map object and the row.
                toggle.setOnClickListener(new AddAvailToggleClick(this, dayNonWorkingMap, row));
                // Clicks on the row itself go to AddAvailUncheckedClick together with the toggle.
                row.setOnClickListener(new AddAvailUncheckedClick(this, toggle));
                rowsLayout.addView(row);
                // Draw a horizontal line when row is being added
                View line = new View(this);
                line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(Color.LTGRAY);
                rowsLayout.addView(line);

            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Gets the name of the day of the week based on the index supplied (1 to 7).
     *
     * @param index Integer representing the index of the name of the day of week to be returned.
     * @return String indicating the name of the day of the week, or an empty string for other indexes
     */
    private String dayName(int index) {
        // Index 1 to 7 picks one of seven string resources; anything else, including 0, gives an
        // empty string.
        String dayName = "";
        switch (index) {
            case 1:
                dayName = getString(R.string.R_1000000000079);
                break;
            case 2:
                dayName = getString(R.string.R_1000000000080);
                break;
            case 3:
                dayName = getString(R.string.R_1000000000081);
                break;
            case 4:
                dayName = getString(R.string.R_1000000000082);
                break;
            case 5:
                dayName = getString(R.string.R_1000000000083);
                break;
            case 6:
                dayName = getString(R.string.R_1000000000084);
                break;
            case 7:
                dayName = getString(R.string.R_1000000000085);
                break;
            default:
                break;
        }
        return dayName;
    }

    /**
     * Apply fetched models.
     *
     * @param dayModels the day models
     */
    void applyFetchedModels(List<ESSAvailWeekModel> dayModels) {
        try {
            // An empty list leaves the state unchanged.
            if (!CollectionUtil.isEmpty(dayModels)) {
                int weekModel = 0;// index of the model with the latest effective date
                boolean flag = false;
                for (int j = 0; j < dayModels.size(); j++) {
                    ESSAvailWeekModel model = dayModels.get(j);
                    // Only approved permanent availabilities
                    if (model.getType().equals("P")
                            && model.getStatus().equals("A")) {
                        // The first match is always stored under its rotation value. A later match
                        // with a larger effDateSkey replaces the stored models and moves the index. A later match with the
                        // same effDateSkey as the first stored model is added under its own
                        // rotation value, so the rotations of one effective date are gathered
                        // together.
                        if (flag) {
                            // Example: approved permanent models A (effDateSkey 100, rotation 1),
                            // B (200, rotation 1) and C (200, rotation 2), in that order: A is
                            // stored, B replaces it, and C joins under rotation 2, giving {1: B,
                            // 2: C}.
                            ESSAvailWeekModel week = dayModels.get(weekModel);
                            if (week.getEffDateSkey() < dayModels.get(j).getEffDateSkey()) {
                                weekModels.clear();
                                weekModels.put(model.getRotationValue(), model);
                                weekModel = j;
                            } else if (weekModels != null && weekModels.size() > 0) {
                                ESSAvailWeekModel effKey = (ESSAvailWeekModel) weekModels.values()
                                        .toArray()[0];
                                if (effKey.getEffDateSkey() == model.getEffDateSkey()) {
                                    weekModels.put(model.getRotationValue(), model);
                                }

                            }

                        } else {
                            weekModels.put(model.getRotationValue(), model);
                            weekModel = j;
                            flag = true;
                        }

                    }
                }
                if (weekModels != null && weekModels.size() > 0) {
                    // The rotation count becomes the number of models kept, and rotation 1 is the
                    // one shown first.
                    rotationCount = weekModels.size();
                    ESSAvailWeekModel selectedEventModel = weekModels.get(1);

                    // Iterate and create rotation map
                    // nonWorkingMaps available
                    Iterator<Map.Entry<Integer, ESSAvailWeekModel>> iterator = weekModels.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, ESSAvailWeekModel> row = iterator.next();
                        ESSAvailWeekModel model = row.getValue();
                        // Each kept model's non-working days are copied into nonWorkingMaps under
                        // its rotation value, so later toggles change the copy and not the model.
                        Map<Integer, Boolean> map = new HashMap<Integer, Boolean>(model.getNonWorkDayMap());
                        nonWorkingMaps.put(model.getRotationValue(), map);
                    }
                    HashMap<Integer, Boolean> availDataMap = (HashMap<Integer, Boolean>) nonWorkingMaps.get(1);
                    if (selectedEventModel != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        // Start and end weeks are set to the current week, not to the dates of the
                        // fetched model.
                        effectiveWeekText.setText(dateFormat.format(DateTimeUtils.startOfWeek(new Date())));
                        startWeek = effectiveWeekText.getText().toString();
                        Date date = DateTimeUtils.endOfWeek(new Date());
                        endWeekText.setText(dateFormat.format(date));
                        endWeek = endWeekText.getText().toString();
                        // Only the displayed reason text is set; reasonCode keeps its value.
                        if (!CommonUtils.isBlank(selectedEventModel.getReasonCd())) {

                            String reasonDesc = ESSDataLookups.getAvailabilityDenialReason(selectedEventModel.getReasonCd());

                            reasonText.setText(reasonDesc);
                        }

                        // Draws rotation 1 with its copied non-working map.
                        renderAvailability(selectedEventModel, availDataMap);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Fills the selected rotation with all-day (true) or empty (false) availability and re-renders it.
     */
    void saveAvailabilityFromUi(boolean nonWorking) {
        try {
            // A true argument adds all-day base and preferred rows, false adds rows flagged on no
            // day; on-call is always empty. The arrays go into saveArray in base, preferred,
            // on-call order, the order parseAvailJson maps to modes.
            JSONArray saveArray = new JSONArray();

            baseAvailArray = new JSONArray();
            if (nonWorking) {
                addBaseAllDays();
            } else {
                addBaseNoDays();
            }
            saveArray.put(baseAvailArray);

            prefAvailArray = new JSONArray();
            if (nonWorking) {
                addPrefAllDays();
            } else {
                addPrefNoDays();
            }
            saveArray.put(prefAvailArray);

            onCallAvailArray = new JSONArray();
            addOnCallNoDays();
            saveArray.put(onCallAvailArray);
            // The week is rebuilt from this JSON, so a parse failure stores a null model and
            // renders nothing new.
            currentWeekModel = parseAvailJson(saveArray.toString());

            // Model and JSON are stored under selectedRotation; nonWorkingMaps is untouched, so
            // days marked non-working still render as such.
            weekModels.put(selectedRotation, currentWeekModel);
            weekJsonMaps.put(selectedRotation, saveArray.toString());

            // ui rows

            renderAvailability(currentWeekModel, (HashMap<Integer, Boolean>) nonWorkingMaps.get(selectedRotation));
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Shows a customized alert dialog with just a confirm button, which finishes the screen with
     * its result.
     *
     * @param title   String indicating the title of the dialog
     * @param message String indicating the body of the dialog.
     */
    public void showAlertAndFinish(String title, String message) {
        try {
            // No dialog is shown once the screen is finishing.
            if (!isFinishing()) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                        new AddAvailConfirmOkClick(this));
                alertDialog.show();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Parses the network json that is used for the edit operation based on the avail mode and day of the week and the
     * state of the offsets the conversion model is put on to the respective availability mode of the day models.
     *
     * @param list the day models to fill
     * @param obj  the json of one availability mode
     * @return The day models with the data parsed on to the respective availability mode as supplied by the json
     * param.
     */
    public List<ESSAvailDayModel> parseJsonIntoAvailDays(List<ESSAvailDayModel> list, JSONObject obj) {
        try {

            // basePrefOcInd names the mode, BA, PR or OC; any other value leaves the days
            // unchanged.
            String availMode = obj.getString("basePrefOcInd");

            int weekday = 0;

            for (int i = 1; i <= 7; i++) {
                // list must hold seven models, one per display position, as parseWeekModels
                // creates them.
                ESSAvailDayModel model = list.get((i - 1));
                // Maps display position i to the weekday in the keys, as in parseWeekModels: with
                // WEEK_START 1, positions 1 to 7 give days 1 to 7.
                if ((i - 1) + ESSGlobalData.getInstance().getInt("WEEK_START") >= 8) {
                    weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + i) % 8);
                } else {
                    weekday = ((ESSGlobalData.getInstance().getInt("WEEK_START") + i) - 1);
                }
                // weekday avail mode mapping
                if ("BA".equals(availMode)) {
                    int start0 = Integer.MIN_VALUE, start1 = Integer.MIN_VALUE, duration0 = Integer.MIN_VALUE,
                            duration1 = Integer.MIN_VALUE;
                    // Each weekday has two slots stored as start and duration; a slot is set only
                    // when its duration is above 0, with end = start + duration, so start021 = 480
                    // and duration021 = 540 give 480 to 1020.
                    start0 = obj.getInt("start0" + weekday + "1");
                    start1 = obj.getInt("start0" + weekday + "2");
                    duration0 = obj.getInt("duration0" + weekday + "1");
                    duration1 = obj.getInt("duration0" + weekday + "2");
                    if (duration0 > 0) {
                        model.setBaseAvl1Strt(String.valueOf(start0));
                        model.setBaseAvl1End(String.valueOf(start0 + duration0));

                    }

                    if (duration1 > 0) {
                        model.setBaseAvl2Strt(String.valueOf(start1));
                        model.setBaseAvl2End(String.valueOf(start1 + duration1));
                    }

                } else if ("PR".equals(availMode)) {
                    int start0 = Integer.MIN_VALUE, start1 = Integer.MIN_VALUE, duration0 = Integer.MIN_VALUE,
                            duration1 = Integer.MIN_VALUE;
                    start0 = obj.getInt("start0" + weekday + "1");
                    start1 = obj.getInt("start0" + weekday + "2");
                    duration0 = obj.getInt("duration0" + weekday + "1");
                    duration1 = obj.getInt("duration0" + weekday + "2");
                    if (duration0 > 0) {
                        model.setPrefAvl1Strt(String.valueOf(start0));
                        model.setPrefAvl1End(String.valueOf(start0 + duration0));

                    }

                    if (duration1 > 0) {
                        model.setPrefAvl2Strt(String.valueOf(start1));
                        model.setPrefAvl2End(String.valueOf(start1 + duration1));
                    }

                } else if ("OC".equals(availMode)) {
                    int start0 = Integer.MIN_VALUE, start1 = Integer.MIN_VALUE, duration0 = Integer.MIN_VALUE,
                            duration1 = Integer.MIN_VALUE;
                    start0 = obj.getInt("start0" + weekday + "1");
                    start1 = obj.getInt("start0" + weekday + "2");
                    duration0 = obj.getInt("duration0" + weekday + "1");
                    duration1 = obj.getInt("duration0" + weekday + "2");
                    if (duration0 > 0) {
                        model.setOnCallAvl1Strt(String.valueOf(start0));
                        model.setOnCallAvl1End(String.valueOf(start0 + duration0));

                    }

                    if (duration1 > 0) {
                        model.setOnCallAvl2Strt(String.valueOf(start1));
                        model.setOnCallAvl2End(String.valueOf(start1 + duration1));
                    }

                }
            }
        } catch (Exception e) {
            // A missing or non-numeric key is logged as a warning, the remaining days stay as they
            // were, and the partly filled list is still returned.
            AppLog.warn(TAG, e);
        }
        return list;
    }

    /**
     * Selects the rotation tag button
     *
     * @param selectedButton
     */
    public void selectRotationButton(Button selectedButton) {
        // reset the previously selected button
        if (selectedRotationButton != null) {

            int hashcode = (int) selectedRotationButton.getTag();
            selectedRotationButton.setBackground(null);
            if (hashcode != 8 && hashcode != rotationCount) {
                selectedRotationButton.setBackgroundResource(R.drawable.ess_three_side_square_box);
            } else {
                selectedRotationButton.setBackgroundResource(R.drawable.ess_square_box);
            }
            selectedRotationButton.setTextColor(Color.GRAY);
        }
        selectedButton.setBackground(null);
        selectedButton.setBackgroundResource(R.drawable.ess_blue_square_box);
        selectedButton.setTextColor(Color.WHITE);
        selectedRotationButton = selectedButton;

    }

    /**
     * Renders the availability in user interface based on the {@link ESSAvailWeekModel week model} supplied.
     *
     * @param week a week model.
     * @param merging a blocking matrix on which rows user toggle the non-working days.
     */
    public void renderAvailability(ESSAvailWeekModel week, HashMap<Integer, Boolean> merging) {
        // Works like renderRows, but the cell texts and visibilities come from buildDayRowModel
        // for each day model, and the row count follows the model's day list.
        DateTimeUtils d = new DateTimeUtils();
        final String[] DAYS = d.getWeekDayNames(this);
        try {
            DayAvailRow dModel = null;
            // A null week throws here and is logged, leaving the previous rows on screen because
            // nothing has been cleared yet.
            List<ESSAvailDayModel> davailList = week.getAvailList();
            LayoutInflater inf = getLayoutInflater();
            rowsLayout.removeAllViews();
            // Render column headers
            LinearLayout hl = (LinearLayout) inf.inflate(R.layout.ess_add_avail_row_header, null, false);
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                hl.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
            } else {
                hl.findViewById(R.id.hdr_base).setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                hl.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
            } else {
                hl.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                hl.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
            } else {
                hl.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);
            }

            rowsLayout.addView(hl);

            for (int i = 0; i < davailList.size(); i++) {
                // model builder
                dModel = buildDayRowModel(davailList.get(i), i, merging);
                LinearLayout l;
                LinearLayout slot1Layout;
                LinearLayout slot2Layout;
                LinearLayout typeLayout;
                TextView date1;
                TextView date2;

                l = (LinearLayout) inf.inflate(R.layout.ess_add_avail_row, null, false);
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    slot1Layout = l.findViewById(R.id.ll_base_1);
                    slot2Layout = l.findViewById(R.id.ll_base_2);
                    date1 = l.findViewById(R.id.tv_base_1);
                    date2 = l.findViewById(R.id.tv_base_2);
                    date1.setTextColor(Color.WHITE);
                    date2.setTextColor(Color.WHITE);
                    date1.setText(dModel.getBase1Text());
                    date2.setText(dModel.getBase2Text());
                    // Slot visibility comes from the row model, so an empty second slot or a
                    // non-working day hides it.
                    slot1Layout.setVisibility(dModel.getBase1Visibility());
                    slot2Layout.setVisibility(dModel.getBase2Visibility());
                    // Without a merging map, backgrounds stay as the layout defines them.
                    if (merging != null) {
                        if (merging.get(i + 1)) {
                            slot1Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                            slot2Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                        } else {
                            slot1Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_base_bg));
                            slot2Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_base_bg));

                        }
                    }
                } else {
                    slot1Layout = l.findViewById(R.id.ll_base_1);
                    slot2Layout = l.findViewById(R.id.ll_base_2);
                    slot1Layout.setVisibility(View.GONE);
                    slot2Layout.setVisibility(View.GONE);

                }

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    slot1Layout = l.findViewById(R.id.ll_pref_1);
                    slot2Layout = l.findViewById(R.id.ll_pref_2);
                    date1 = l.findViewById(R.id.tv_pref_1);
                    date2 = l.findViewById(R.id.tv_pref_2);
                    date1.setTextColor(Color.WHITE);
                    date2.setTextColor(Color.WHITE);
                    date1.setText(dModel.getPref1Text());
                    date2.setText(dModel.getPref2Text());
                    slot1Layout.setVisibility(dModel.getPref1Visibility());
                    slot2Layout.setVisibility(dModel.getPref2Visibility());
                    if (merging != null) {
                        if (merging.get(i + 1)) {

                            slot1Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                            slot2Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));

                        } else {
                            slot1Layout.setBackground(getResources()
                                    .getDrawable(R.drawable.ess_avail_preferred_bg));
                            slot2Layout.setBackground(getResources()
                                    .getDrawable(R.drawable.ess_avail_preferred_bg));

                        }

                    }
                } else {
                    // For a hidden mode the column group is hidden along with its two slots.
                    slot1Layout = l.findViewById(R.id.ll_pref_1);
                    slot2Layout = l.findViewById(R.id.ll_pref_2);
                    typeLayout = l.findViewById(R.id.ll_pref);
                    typeLayout.setVisibility(View.GONE);
                    slot1Layout.setVisibility(View.GONE);
                    slot2Layout.setVisibility(View.GONE);

                }

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    slot1Layout = l.findViewById(R.id.ll_oncall_1);
                    slot2Layout = l.findViewById(R.id.ll_oncall_2);
                    date1 = l.findViewById(R.id.tv_oncall_1);
                    date2 = l.findViewById(R.id.tv_oncall_2);
                    date1.setTextColor(Color.WHITE);
                    date2.setTextColor(Color.WHITE);
                    date1.setText(dModel.getOnCall1Text());
                    date2.setText(dModel.getOnCall2Text());
                    slot1Layout.setVisibility(dModel.getOnCall1Visibility());
                    slot2Layout.setVisibility(dModel.getOnCall2Visibility());
                    if (merging != null) {
                        if (merging.get(i + 1)) {
                            slot1Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                            slot2Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                        } else {
                            slot1Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                            slot2Layout.setBackground(
                                    getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                        }
                    }
                } else {
                    slot1Layout = l.findViewById(R.id.ll_oncall_1);
                    slot2Layout = l.findViewById(R.id.ll_oncall_2);
                    typeLayout = l.findViewById(R.id.ll_oncall);
                    slot1Layout.setVisibility(View.GONE);
                    slot2Layout.setVisibility(View.GONE);
                    typeLayout.setVisibility(View.GONE);

                }

                // The tag is the zero-based day index used by updateRowState.
                l.setTag(i);
                ToggleButton toggleDay = l.findViewById(R.id.non_working_toggle);
                // The toggle listener gets the merging map, the row and its row model, the same
                // inputs updateRowState takes.
                toggleDay.setOnClickListener(new AddAvailToggleWithRowClick(this, merging, l, dModel));
                if (merging != null) {
                    // The toggle reflects the merging map when one is given.
                    toggleDay.setChecked((merging.get(i + 1)));
                }

                // Row clicks go through AddAvailToggleGuard together with the day toggle.
                l.setOnClickListener(new AddAvailToggleGuard(this, toggleDay));
                TextView txt = l.findViewById(R.id.tv_day);
                txt.setText(DAYS[i]);
                rowsLayout.addView(l);
                View line = new View(this);
                line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(Color.LTGRAY);
                rowsLayout.addView(line);

            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Opens week picker spinner.
     *
     * @param isStartWeek the is start week
     */
    void openWeekPicker(boolean isStartWeek) {
        try {
            Intent intent = new Intent(this, ESSSelectWeekActivity.class);
            intent.putExtra("OP", "SELWK");
            // Passes the current effective week text, which date is being picked, the mode and the
            // end week; isStartWeek comes back with the result so onActivityResult knows which
            // date to set.
            intent.putExtra("SEL_WEEK", effectiveWeekText.getText());
            intent.putExtra("isStartWeek", isStartWeek);
            intent.putExtra("AVAILABILITY_MENU", permTempInd);
            intent.putExtra("WEEK_END", endWeek);
            startActivityForResult(intent, REQ_START_WEEK);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Stores the non-working state of a day row and updates the row's cells accordingly.
     */
    final void updateRowState(boolean iSaChecked, LinearLayout row, DayAvailRow model,
                              @NonNull Map<Integer, Boolean> dayNonWorkingMap) {
        LinearLayout base1Layout;
        LinearLayout base2Layout;
        LinearLayout pref1Layout;
        LinearLayout pref2Layout;
        LinearLayout onCall1Layout;
        LinearLayout onCall2Layout;
        TextView date1;
        TextView date2;
        base1Layout = row.findViewById(R.id.ll_base_1);
        base2Layout = row.findViewById(R.id.ll_base_2);
        pref1Layout = row.findViewById(R.id.ll_pref_1);
        pref2Layout = row.findViewById(R.id.ll_pref_2);
        onCall1Layout = row.findViewById(R.id.ll_oncall_1);
        onCall2Layout = row.findViewById(R.id.ll_oncall_2);
        // The row tag is the zero-based day index, so position 0 is stored as day 1. The map is
        // also put back under selectedRotation, so it must be the selected rotation's map.
        int position = ((int) row.getTag());
        dayNonWorkingMap.put(position + 1, iSaChecked);
        nonWorkingMaps.put(selectedRotation, dayNonWorkingMap);
        // Marking a day non-working clears the first slot text, gives it the non-working
        // background and hides the second slot; a mode changes only when its column is on and its
        // first slot is visible.
        if (iSaChecked) {

            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                if (base1Layout.getVisibility() == View.VISIBLE) {
                    base1Layout.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                    date1 = row.findViewById(R.id.tv_base_1);
                    date1.setText("");

                }
                if (base2Layout.getVisibility() == View.VISIBLE) {
                    base2Layout.setVisibility(View.GONE);

                }
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                if (pref1Layout.getVisibility() == View.VISIBLE) {
                    pref1Layout.setBackground(
                            getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                    date1 = row.findViewById(R.id.tv_pref_1);
                    date1.setText("");
                }
                if (pref2Layout.getVisibility() == View.VISIBLE) {
                    pref2Layout.setVisibility(View.GONE);
                }
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                if (onCall1Layout.getVisibility() == View.VISIBLE) {
                    onCall1Layout.setBackground(
                            getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                    date1 = row.findViewById(R.id.tv_oncall_1);
                    date1.setText("");

                }
                if (onCall2Layout.getVisibility() == View.VISIBLE) {
                    onCall2Layout.setVisibility(View.GONE);
                }
            }
        } else {

            // Clearing the flag restores the normal background and, when a row model is given, the
            // slot visibilities and texts from it, which brings back the second slot hidden by the
            // checked branch; without a model only the first slot text is emptied.
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                if (base1Layout.getVisibility() == View.VISIBLE) {
                    base1Layout.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));

                    date1 = row.findViewById(R.id.tv_base_1);

                    if (model != null) {
                        base1Layout.setVisibility(model.getBase1Visibility());
                        base2Layout.setVisibility(model.getBase2Visibility());
                        date1.setText(model.getBase1Text());
                        date2 = row.findViewById(R.id.tv_base_2);
                        date2.setText(model.getBase2Text());
                    } else {
                        date1.setText("");
                    }
                }

            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                if (pref1Layout.getVisibility() == View.VISIBLE) {
                    pref1Layout.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                    date1 = row.findViewById(R.id.tv_pref_1);
                    if (model != null) {
                        pref1Layout.setVisibility(model.getPref1Visibility());
                        pref2Layout.setVisibility(model.getPref2Visibility());
                        date1.setText(model.getPref1Text());
                        date2 = row.findViewById(R.id.tv_pref_2);

                        date2.setText(model.getPref2Text());
                    } else {
                        date1.setText("");
                    }

                }

            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                if (onCall1Layout.getVisibility() == View.VISIBLE) {
                    onCall1Layout.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                    date1 = row.findViewById(R.id.tv_oncall_1);

                    if (model != null) {
                        onCall1Layout.setVisibility(model.getOnCall1Visibility());
                        onCall2Layout.setVisibility(model.getOnCall2Visibility());
                        date1.setText(model.getOnCall1Text());
                        date2 = row.findViewById(R.id.tv_oncall_2);
                        date2.setText(model.getOnCall2Text());
                    } else {
                        date1.setText("");
                    }

                }

            }
        }

    }

    /**
     * Builds the representation of the day model that needs to be displayed in the ui based on the params in the method
     * signature.
     *
     * @param model   The complete day model.
     * @param index   The zero based index of the day in the week.
     * @param merging The non-working state of the days, may be null.
     * @return The builder details needed to render the data analogous to user experience level perspective.
     * @throws java.lang.Exception the exception
     */
    public DayAvailRow buildDayRowModel(ESSAvailDayModel model, final int index, HashMap<Integer, Boolean> merging)
            throws Exception {
        DayAvailRow dayModel2 = new DayAvailRow();
        // A non-working day gets empty texts and hidden second slots in every mode; first-slot
        // visibility is not set here.
        if (merging != null && merging.get(index + 1)) {
            dayModel2.setBase1Text("");

        } else {
            // Base Row 1
            if (("".equals(model.getBaseAvl1Strt()) && "".equals(model.getBaseAvl1End()))
                    || (model.getBaseAvl1Strt() == null && model.getBaseAvl1End() == null)) {
                // An empty first slot, with start and end both empty or both null, shows the
                // R_1000000000382 string; otherwise the text is start - end, each formatted by
                // formatMinuteOfDayText.
                dayModel2.setBase1Text(getString(R.string.R_1000000000382));
            } else {
                dayModel2.setBase1Text(DateTimeUtils.formatMinuteOfDayText(model.getBaseAvl1Strt(), this) + " - "
                        + DateTimeUtils.formatMinuteOfDayText(model.getBaseAvl1End(), this));
            }

        }
        // base row 2;
        if (merging != null && merging.get(index + 1)) {
            dayModel2.setBase2Text("");
            dayModel2.setBase2Visibility(View.GONE);

        } else {

            // An empty second slot is hidden rather than showing that string; one empty string
            // paired with one null counts as filled.
            if (("".equals(model.getBaseAvl2Strt()) && ("".equals(model.getBaseAvl2End())))
                    || (model.getBaseAvl2Strt() == null && model.getBaseAvl2End() == null)) {
                dayModel2.setBase2Visibility(View.GONE);

            } else {
                dayModel2.setBase2Text(
                        DateTimeUtils.formatMinuteOfDayText(model.getBaseAvl2Strt(), this)
                                + " - " + DateTimeUtils.formatMinuteOfDayText(
                                model.getBaseAvl2End(), this));

            }
        }
        // Pref Row 1
        if (merging != null && merging.get(index + 1)) {
            dayModel2.setPref1Text("");

        } else {
            if (("".equals(model.getPrefAvl1Strt()) && "".equals(model.getPrefAvl1End()))
                    || (model.getPrefAvl1Strt() == null && model.getPrefAvl1End() == null)) {
                dayModel2.setPref1Text(getString(R.string.R_1000000000382));

            } else {
                dayModel2.setPref1Text(
                        DateTimeUtils.formatMinuteOfDayText(model.getPrefAvl1Strt(), this)
                                + " - " + DateTimeUtils.formatMinuteOfDayText(model.getPrefAvl1End(), this));
            }
        }

        // Pref Row 2

        if (merging != null && merging.get(index + 1)) {
            dayModel2.setPref2Text("");
            dayModel2.setPref2Visibility(View.GONE);
        } else {
            if (("".equals(model.getPrefAvl2Strt()) && "".equals(model.getPrefAvl2End()))
                    || (model.getPrefAvl2Strt() == null && model.getPrefAvl2End() == null)) {

                dayModel2.setPref2Visibility(View.GONE);
            } else {
                dayModel2.setPref2Text(DateTimeUtils.formatMinuteOfDayText(model.getPrefAvl2Strt(), this)
                        + " - " + DateTimeUtils.formatMinuteOfDayText(model.getPrefAvl2End(), this));
            }
        }

        // OC Row 1
        if (merging != null && merging.get(index + 1)) {
            dayModel2.setOnCall1Text("");

        } else {

            if (("".equals(model.getOnCallAvl1Strt()) && "".equals(model.getOnCallAvl1End()))
                    || (model.getOnCallAvl1Strt() == null && model.getOnCallAvl1End() == null)) {
                dayModel2.setOnCall1Text(getString(R.string.R_1000000000382));
            } else {
                dayModel2.setOnCall1Text(
                        DateTimeUtils.formatMinuteOfDayText(model.getOnCallAvl1Strt(), this)
                                + " - " + DateTimeUtils.formatMinuteOfDayText(
                                model.getOnCallAvl1End(), this));
            }

        }

        if (merging != null && merging.get(index + 1)) {
            dayModel2.setOnCall2Text("");
            dayModel2.setOnCall2Visibility(View.GONE);
        } else {
            // OC Row 2
            if (("".equals(model.getOnCallAvl2Strt()) && "".equals(model.getOnCallAvl2End()))
                    || (model.getOnCallAvl2Strt() == null && model.getOnCallAvl2End() == null)) {
                dayModel2.setOnCall2Visibility(View.GONE);
            } else {
                dayModel2.setOnCall2Text(
                        DateTimeUtils.formatMinuteOfDayText(model.getOnCallAvl2Strt(), this)
                                + " - " + DateTimeUtils.formatMinuteOfDayText(
                                model.getOnCallAvl2End(), this));
            }

        }
        // dayName gives an empty string for a day number outside 1 to 7.
        dayModel2.setDayName(dayName(model.getDayOfWeek()));

        return dayModel2;
    }

    /***
     * Format week start.
     *
     * @param weekNo the week no
     * @param year   the year
     * @return the string
     */
    public static String formatWeekStart(int weekNo, int year) {
        // The calendar is cleared, then set to week weekNo + 1 of the year with no day of week,
        // which Calendar resolves to the first day of that week; adding 6 days gives its last day.
        // This calendar follows the locale's week rules, not the minimal days of 7 that the caller
        // set.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.WEEK_OF_YEAR, weekNo + 1);
        cal.set(Calendar.YEAR, year);

        SimpleDateFormat dateFormat = new SimpleDateFormat(AppGlobals.datePattern);
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return dateFormat.format(cal.getTime());

    }

}
