/*
 * Shows the details of one availability request (type, effective and end week, status and denial
 * reason), lets the user pick values through dialogs, validates them, and reports save, cancel or
 * delete to a listener. newInstance stores the listener in a static field and puts the add flag
 * and the record into the arguments; onCreate and onCreateView read them back. onCreateView builds
 * the reason code list from a global lookup map and, in edit mode, fills the fields from the
 * record. saveDisplayData turns the shown text back into a WeekAvailabilityRequest stored in
 * ESSGlobalData under a fixed key; it runs after populating and again when Next passes validation.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.collections.CollectionUtil;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSCodeValueData;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;
import com.valmeza.android.rws.ess.tablet.availability.listener.AvailabilityListener;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.availability.model.WeekAvailabilityRequest;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ESSAddAvailabilityDetailsFragment extends TextValueHolder {


    /**
     * Used as the tag for every AppLog error call in this class.
     */
    public static final String TAG = "$" + ESSAddAvailabilityDetailsFragment.class.getSimpleName() + "$";
    private ESSApplication app;
    @Bind(R.id.ll_start_week)
    LinearLayout startWeekLayout;
    @Bind(R.id.ll_end_week)
    LinearLayout endWeekLayout;
    @Bind(R.id.ll_avail_status)
    LinearLayout availStatusLayout;
    @Bind(R.id.btn_next)
    Button nextBtn;
    @Bind(R.id.btn_cancel)
    Button cancelBtn;
    @Bind(R.id.btn_del)
    Button deleteBtn;
    /**
     * Read from the arguments in readArguments and again in onCreateView; when true the status row
     * is hidden and the fields start blank.
     */
    public boolean addMode = false;
    @Bind(R.id.tv_avail_type)
    TextView availTypeTV;
    @Bind(R.id.tv_avail_status)
    TextView availStatusTV;
    @Bind(R.id.tv_avail_reason)
    TextView availReasonTV;
    @Bind(R.id.tv_avail_eff_week)
    TextView availEffectiveWeekTV;
    @Bind(R.id.tv_avail_end_week)
    TextView availEndWeekTV;
    /**
     * Holds two labels. Only the first one maps to type "P" in saveDisplayData, so their order
     * matters.
     */
    private List<String> typeOptions;
    private List<String> reasonDescriptions = new ArrayList<>();
    /**
     * Code and description pairs for denial reasons. saveDisplayData maps the shown description
     * back to its code by the first entry with an equal value.
     */
    private List<ESSCodeValueData> reasonCodes = new ArrayList<>();
    private ArrayList<ESSWeekCalendarData> weekCalendar = new ArrayList<>();
    private WeekAvailabilityRequest displayData;
    /**
     * Supplies the person and unit ids for saveDisplayData, so it must be non-null even in add
     * mode; a null record makes the save fall into its catch branch.
     */
    private AvailabilityRecord availability;
    /**
     * This field is static, so every instance reports to the listener stored by the most recent
     * newInstance call. Restored by the system without that call, a page finds it null and takes
     * the pager that holds it (onCreate).
     */
    static AvailabilityListener callback;

    /**
     * The keys "IS_ADD_AVAIL" and "AVAILABILITY_DATA" must match those read in readArguments and
     * onCreateView. Each call replaces the shared static listener for all instances.
     */
    public static ESSAddAvailabilityDetailsFragment newInstance(boolean isAdd,
                                                                AvailabilityRecord availabilityRecord,
                                                                AvailabilityListener callback1) {
        callback = callback1;
        ESSAddAvailabilityDetailsFragment avf = new ESSAddAvailabilityDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_ADD_AVAIL", isAdd);
        args.putSerializable("AVAILABILITY_DATA", availabilityRecord);
        avf.setArguments(args);
        return avf;
    }

    /**
     * Rebuilt on every call, so a recreated view does not collect duplicate labels.
     */
    private void loadTypeOptions() throws Exception {
        typeOptions = new ArrayList<>();
        typeOptions.add(this.getString(R.string.R_1000000000372));
        typeOptions.add(this.getString(R.string.R_1000000000373));
    }

    /**
     * A null or empty reasonCodes yields an empty list. Otherwise there is one description per
     * code entry, in the list's order before sorting.
     */
    private void loadReasonDescriptions() throws Exception {
        reasonDescriptions = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(reasonCodes)) {
            for (int i = 0; i < reasonCodes.size(); i++) {
                reasonDescriptions.add(reasonCodes.get(i).getValue());
            }
        }

        // Natural String order, so the sort is case-sensitive.
        Collections.sort(reasonDescriptions);
    }

    /**
     * Needs availability to be set. The record's dates are turned into text with String.valueOf
     * and reformatted from yyyyMMdd to AppGlobals.datePattern, which is the same pattern
     * validateInput later parses.
     */
    private void populateDetails() {
        availTypeTV.setText(ESSDataLookups.getEmploymentTypeName(availability.getPermTempIndicator()));
        // A blank reason code gives empty text, which saveDisplayData then stores as an empty
        // reason code.
        if (!CommonUtils.isBlank(availability.getReasonCode())) {
            availReasonTV.setText(ESSDataLookups.getAvailabilityDenialReason(availability.getReasonCode()));
        } else
            availReasonTV.setText("");
        availEffectiveWeekTV.setText(DateTimeUtils.reformatDate(String.valueOf(availability.getEffectiveDate()),
                "yyyyMMdd", AppGlobals.datePattern, getActivity()));
        availEndWeekTV.setText(DateTimeUtils.reformatDate(String.valueOf(availability.getEndDate()),
                "yyyyMMdd", AppGlobals.datePattern, getActivity()));
        // Show the label for the request status code
        if ("A".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000258));
        } else if ("P".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000425));
        } else if ("R".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000429));
        } else if ("O".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000428));
        } else if ("C".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000426));
        } else if ("E".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000427));
        } else if ("D".equals(availability.getRequestStatusCode())) {
            availStatusTV.setText(getString(R.string.R_1000000000257));
        }
        // Stores a request built from the record at once, so the global store has data even if the
        // user never presses Next.
        saveDisplayData();
    }

    private void initEmptyState() {
        //left blank
    }

    /**
     * The checks run in this order: type, effective week, then end week. The first failure shows
     * an alert and returns false. Any exception, including a null layout, ends in the same message
     * as an end date before the start date.
     */
    private boolean validateInput() {
        try {
            String alertHead = this.getResources().getString(R.string.R_1000000000417);
            String type = "";
            if ((availTypeTV != null) && (availTypeTV.getText().length() > 0)) {
                type = availTypeTV.getText().toString();
            }

            String effectiveWeek = "";
            if ((availEffectiveWeekTV != null) && (availEffectiveWeekTV.getText().length() > 0)) {
                effectiveWeek = availEffectiveWeekTV.getText().toString();
            }

            String endWeek = "";

            if (CommonUtils.isBlank(type)) {
                showAlertDialog(alertHead, this.getResources().getString(R.string.R_1000000000408));
                return false;
            } else if (CommonUtils.isBlank(effectiveWeek)) {
                showAlertDialog(alertHead, this.getResources().getString(R.string.R_1000000000409));
                return false;
            }

            // When the end week row is hidden, end week is neither required nor compared with the
            // effective week.
            if (endWeekLayout.getVisibility() == View.VISIBLE) {
                if ((availEndWeekTV != null) && (availEndWeekTV.getText().length() > 0)) {
                    endWeek = availEndWeekTV.getText().toString();
                }

                if (CommonUtils.isBlank(endWeek)) {
                    showAlertDialog(alertHead, this.getResources().getString(R.string.R_1000000000410));
                    return false;
                } else if (!CommonUtils.isBlank(effectiveWeek) && !CommonUtils.isBlank(endWeek)) {

                    try {
                        // Both texts are parsed with AppGlobals.datePattern, the pattern
                        // populateDetails and the week picker are expected to write. before() is
                        // strict, so an end week equal to the effective week passes.
                        SimpleDateFormat format = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault());
                        final Date effectiveDate = format.parse(effectiveWeek);
                        final Date endDate = new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault()).parse(endWeek);

                        if (endDate.before(effectiveDate)) {
                            showAlertDialog(this.getString(R.string.R_1000000000417), this.getResources().getString(R.string.R_1000000000411));
                            return false;
                        }
                    } catch (ParseException e) {
                        AppLog.error(TAG, e);
                        showAlertDialog(this.getString(R.string.R_1000000000417), this.getResources().getString(R.string.R_1000000000411));
                        return false;
                    }
                }
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
            showAlertDialog(this.getString(R.string.R_1000000000417), this.getResources().getString(R.string.R_1000000000411));
            return false;
        }

        return true;
    }

    /**
     * The fallback cast throws ClassCastException if the parent fragment does not implement
     * AvailabilityListener. Without a parent, callback stays null and the cancel and next handlers
     * would throw.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        if (callback == null) callback = (AvailabilityListener) getParentFragment();
    }

    /**
     * getArguments must not be null, which holds for instances made through newInstance. In add
     * mode, this is the only place availability is read.
     */
    void readArguments() {
        final Bundle arguments = getArguments();
        addMode = arguments.getBoolean("IS_ADD_AVAIL");
        availability = (AvailabilityRecord) arguments.getSerializable("AVAILABILITY_DATA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ess_fragment_add_avail_details, container, false);
        try {

            ButterKnife.bind(this, view);
            // The instance is retained, so its fields survive a view rebuild. The lists below are
            // therefore cleared or rebuilt before they are filled.
            this.setRetainInstance(true);
            app = (ESSApplication) this.getActivity().getApplicationContext();
            // The end week text is not cleared here.
            availTypeTV.setText("");
            availStatusTV.setText("");
            availReasonTV.setText("");
            availEffectiveWeekTV.setText("");
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            TreeMap<?, ?> lookup = (TreeMap<?, ?>) ESSDataLookups.getGlobalMapTyped(new TypeToken<TreeMap<String, ArrayList<ESSWeekCalendarData>>>() {}.getType(), "WEEK_CALENDAR");
            // The map keys are reason codes and the values are their descriptions. A missing or
            // empty map leaves reasonCodes empty, so the reason dropdown shows nothing.
            Map<String, String> codeMap = (Map<String, String>) ESSDataLookups.getGlobalMap("CODE_SET_ID_VALUE_VS_DESC_MAP").get("AVL_DEN_RSN_CD");
            // Without this clear, each view rebuild of the retained instance would append the
            // codes again.
            reasonCodes.clear();
            if (!CollectionUtil.isEmptyMap(codeMap)) {
                Set<Map.Entry<String, String>> set = codeMap.entrySet();
                Map.Entry<String, String> entry;
                for (Map.Entry<String, String> aSet : set) {
                    entry = aSet;
                    ESSCodeValueData data = new ESSCodeValueData();
                    data.setCode(entry.getKey());
                    data.setValue(entry.getValue());
                    reasonCodes.add(data);
                }
            }

            loadTypeOptions();
            // Must run after reasonCodes is filled, because it derives the descriptions from that
            // list.
            loadReasonDescriptions();
            final Bundle arguments = getArguments();
            if (arguments != null) {
                addMode = arguments.getBoolean("IS_ADD_AVAIL");
                if (!addMode) {
                    availability = (AvailabilityRecord) arguments.getSerializable("AVAILABILITY_DATA");
                }

            }
            // Edit mode fills the fields and shows the status row. Add mode leaves the blanked
            // fields and hides the status row.
            if (addMode) {
                initEmptyState();
                availStatusLayout.setVisibility(View.GONE);
            } else {
                populateDetails();
                availStatusLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            // The failure is only logged, so the view is still returned, possibly half filled.
            AppLog.error(TAG, e1);
        }
        return view;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        callback.onCancelClick();
    }

    /**
     * Type "P" is chosen only when the text equals the first type label; blank or any other text
     * gives "T". End week is set only if its row is visible and not blank. Status is always "R". A
     * reason text that matches no code leaves the reason code unset, and blank text sets it to "".
     */
    public void saveDisplayData() {
        try {
            displayData = new WeekAvailabilityRequest();
            String availType = availTypeTV.getText().toString();

            if ((!CommonUtils.isBlank(availType)) && (availType.equals(getString(R.string.R_1000000000372)))) {
                displayData.setType("P");
            } else {
                displayData.setType("T");
            }

            if (endWeekLayout.getVisibility() == View.VISIBLE) {
                String availEndWeek = availEndWeekTV.getText().toString();
                if (!CommonUtils.isBlank(availEndWeek)) {
                    displayData.setWeekEndDate(availEndWeek);

                }
            }

            String effectiveWeek = availEffectiveWeekTV.getText().toString();
            if (!CommonUtils.isBlank(effectiveWeek)) {
                displayData.setWeekStartDate(effectiveWeek);
            }
            displayData.setStatusCode("R");
            displayData.setPersonId(availability.getPersonId());
            displayData.setUnitId(availability.getUnitId());
            if (!CommonUtils.isBlank(availReasonTV.getText().toString())) {
                for (int i = 0; i < reasonCodes.size(); i++) {
                    if (reasonCodes.get(i).getValue().equals(availReasonTV.getText().toString())) {
                        displayData.setReasonCode(reasonCodes.get(i).getCode());
                        break;
                    }
                }
            } else
                displayData.setReasonCode("");


        } catch (Exception e) {
            AppLog.error(TAG, e);
            // After a failure a fresh empty request is still stored, replacing whatever was stored
            // before.
            displayData = new WeekAvailabilityRequest();
        }
        // Other code must use the key "ADD_AVAILABILITY_DETAILS_DISPLAY_DATA" and the same type
        // token to read the request stored here.
        ESSGlobalData.getInstance().put(
                new AvailabilityDetailTypeToken(this).getType(),
                "ADD_AVAILABILITY_DETAILS_DISPLAY_DATA", displayData);
    }


    /**
     * Only asks for confirmation. The positive button goes to ConfirmDeleteDialogListener and the
     * negative button to DismissDialogListener.
     */
    @OnClick(R.id.btn_del)
    public void onDeleteClick() {
        AlertDialog ad = new AlertDialog.Builder(this.getActivity()).create();
        ad.setTitle(this.getString(R.string.R_1000000000123));
        ad.setMessage(this.getString(R.string.R_1000000000421));
        ad.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.R_1000000000118), new ConfirmDeleteDialogListener(this));
        ad.setButton(AlertDialog.BUTTON_NEGATIVE, this.getString(R.string.R_1000000000119), new DismissDialogListener(this));
        ad.show();
    }

    /**
     * Saving comes before onSaveClick, so the stored request already holds the current field
     * values when the listener runs. A failed validation stores nothing and does not notify the
     * listener.
     */
    @OnClick(R.id.btn_next)
    public void onNextClick() {
        if (validateInput()) {
            saveDisplayData();
            callback.onSaveClick();
        }
    }

    /**
     * The picker writes its choice straight into the given TextView. This one passes true, while
     * the end week picker passes false.
     */
    @OnClick(R.id.tv_avail_eff_week)
    void onEffectiveWeekSelectionClick() {
        AvailabilityWeekSelectionFragment selectionFragment = new AvailabilityWeekSelectionFragment(availEffectiveWeekTV, "", true);
        selectionFragment.show(getActivity().getSupportFragmentManager(), "Select Type");
    }

    @OnClick(R.id.tv_avail_end_week)
    void onEndWeekSelectionClick() {
        AvailabilityWeekSelectionFragment selectionFragment = new AvailabilityWeekSelectionFragment(availEndWeekTV, "", false);
        selectionFragment.show(getActivity().getSupportFragmentManager(), "Select Type");
    }

    @OnClick(R.id.tv_avail_type)
    void onTypeSelectionClick() {
        DropDownListFragment selectionFragment = new DropDownListFragment(getActivity(), availTypeTV, typeOptions);
        selectionFragment.show(getActivity().getSupportFragmentManager(), "Select Type");
    }

    /**
     * The dropdown gets the code and description pairs in their map order, not the sorted
     * reasonDescriptions.
     */
    @OnClick(R.id.tv_avail_reason)
    void onReasonSelectionClick() {
        DropDownFragment selectionFragment = new DropDownFragment(getActivity(), availReasonTV, reasonCodes);
        selectionFragment.show(getActivity().getSupportFragmentManager(), "Select Reason");
    }

    /**
     * Shows a single positive button handled by DetailsDismissDialogListener. Validation calls
     * this and then returns false at once, so nothing waits for the dialog.
     */
    @Override
    public void showAlertDialog(String title, String msg) {
        AlertDialog ad = new AlertDialog.Builder(this.getActivity()).create();
        ad.setTitle(title);
        ad.setMessage(msg);
        ad.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.R_1000000000117), new DetailsDismissDialogListener(this));
        ad.show();

    }
}
