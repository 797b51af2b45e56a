/*
 * Shows one availability request in detail. onCreate reads the AvailabilityRecord from the
 * arguments, and onCreateView binds the views, sets header and edit-button visibility from
 * orientation, product features and authorization controls, then requests the week's availability.
 * showWeekDetails renders a week model into a table of day rows, using buildDayAvailability for
 * each day's texts and visibilities. populateRotationRows and buildRotationButtons render
 * per-rotation non-working days and a grid of rotation selectors. Delete first asks for
 * confirmation, and fetchAvailabilityDetails sends the delete request. Edit and cancel go to the
 * static ShiftRequestView that newInstance stores, so newInstance must run before any click
 * arrives.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseFragment;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.tablet.api.AvailabilityApi;
import com.valmeza.android.rws.ess.tablet.availability.model.AvailabilityRecord;
import com.valmeza.android.rws.ess.tablet.requests.callbacks.ShiftRequestView;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import app.ui.ids.data.avail.entity.DayAvailRow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Bound view fields are package-private because the binder assigns them directly; the rendering
 * methods and fetchAvailabilityDetails are not called from within this class.
 */
public class ESSAvailabilityDetailsFragment extends BaseFragment {

    /**
     * Tag wrapping the simple class name in dollar signs, used for every AppLog.error call in this
     * class.
     */
    static final String logTag = "$" + ESSAvailabilityDetailsFragment.class.getSimpleName() + "$";
    /**
     * Static, so every instance shares one listener; each newInstance call overwrites it, and
     * clicks on any live instance go to the most recently supplied view.
     */
    static ShiftRequestView listener;

    @Bind(R.id.btn_home)
    ImageButton backBtn;

    @Bind(R.id.rl_tab_hdr)
    RelativeLayout actionBarHdrLayout;

    @Bind(R.id.tv_avail_details_hdr_title)
    TextView availDetailsHdrTitle;

    @Bind(R.id.ll_no_of_rotations)
    LinearLayout rotationValueLayout;

    @Bind(R.id.ll_rotation_buttons)
    LinearLayout rotationButtonLayout;

    /**
     * The binder casts to this field's declared type, so the view with id rl_btn in the layout has
     * to be a LinearLayout despite its prefix.
     */
    @Bind(R.id.rl_btn)
    LinearLayout actionButtonLayout;

    @Bind(R.id.view_rotation)
    View rotationView;

    @Bind(R.id.tv_week_start)
    TextView weekStartTV;

    @Bind(R.id.tv_week_end)
    TextView weekEndTV;

    @Bind(R.id.tv_status)
    TextView statusTV;

    @Bind(R.id.tv_type)
    TextView typeTV;

    /**
     * Cleared and refilled with a header, day rows and divider views by both showWeekDetails and
     * populateRotationRows.
     */
    @Bind(R.id.tl_avail)
    LinearLayout availTable;

    @Bind(R.id.btn_del)
    Button deleteBtn;

    @Bind(R.id.btn_edit)
    Button editBtn;

    @Bind(R.id.btn_edit_action)
    Button editActionBtn;

    @Bind(R.id.btn_cancel)
    Button cancelBtn;

    @Bind(R.id.tv_reason)
    TextView reasonTV;

    @Bind(R.id.tv_rotations)
    TextView rotationValueTV;

    /**
     * Set in onCreateView from the activity's application context; used only to show and dismiss
     * the progress dialog.
     */
    ESSApplication app;
    /**
     * Parsed from the record's effective date in onCreateView, falling back to the current time if
     * parsing fails; it supplies both request dates in loadAvailabilityForWeek.
     */
    Date weekStartDate;
    String availKey;

    Map<Integer, ESSAvailWeekModel> weekModels = new HashMap<>();

    //Non working days keyed by rotation, then by 1-based day index.
    Map<Integer, Map<Integer, Boolean>> nonWorkingDays = new HashMap<>();

    List<ESSAvailWeekModel> weeks;

    /**
     * Read from the arguments under "AVAILABILITY_DATA" in onCreate; onCreateView, the edit
     * handlers and fetchAvailabilityDetails all depend on it being non-null.
     */
    private AvailabilityRecord availData;

    //Number of rotations.
    int rotationCount = 1;

    //Variable holding the current rotation.
    int selectedRotation = 1;

    //Set when the EMP_AVL_ROTATION product feature is enabled.
    boolean empRotationEnabled = false;

    //Set when the STAFF_ROTATION product feature is enabled.
    boolean staffRotationEnabled = false;

    /**
     * Remembers the highlighted button, so selectRotationButton can give it its normal box back
     * when another is chosen; its tag is a rotation key.
     */
    private Button selectedRotationButton;

    /**
     * A TreeMap keeps keys ascending, which buildRotationButtons relies on when it maps the i-th
     * button to the i-th key; it is filled only when both rotation features are on.
     */
    TreeMap<Integer, String> rotationLabels = new TreeMap<>();

    String dayLabel = "";
    String rotationLabel = "";

    /**
     * Loaded in onCreateView from the global lookup; the value "Y" under the ALLOW_ESSAVAIL_EDIT
     * string decides whether edit buttons may appear.
     */
    private Map<String, String> authorizationControls;
    String dateText = "";

    /**
     * Requires newInstance to have set the static listener first, otherwise the call throws a
     * NullPointerException.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        listener.onCancelClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so availData is in place when the view setup reads it.
        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // With no container there is no view to show, so the fragment returns null and none of the
        // setup below runs.
        if (container == null) {
            return null;
        }

        View inflatedView = inflater.inflate(R.layout.ess_fragment_availability_details, container, false);
        // Binding has to come before any field access below, because all view fields are null
        // until the binder fills them.
        ButterKnife.bind(this, inflatedView);
        // Keeps this instance across configuration changes, while the view is still recreated;
        // that is why orientation is checked on each onCreateView.
        setRetainInstance(true);
        app = (ESSApplication) getActivity().getApplicationContext();
        try {
            authorizationControls = (Map<String, String>) ESSDataLookups.getGlobalMap("AUTHORIZATION_RESOURCE_CONTROL_LIST");
            Map productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            // Orientation drives the header and the choice of edit button: landscape hides the
            // header and uses editBtn, portrait shows the header with its title and uses
            // editActionBtn.
            int orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                actionBarHdrLayout.setVisibility(View.GONE);
            } else {
                actionBarHdrLayout.setVisibility(View.VISIBLE);
                availDetailsHdrTitle.setText(getString(R.string.R_1000000000361));
            }
            // Each flag becomes true only when the feature value is exactly "Y"; an absent key
            // leaves it false.
            if (productFeatures.containsKey("EMP_AVL_ROTATION")) {
                empRotationEnabled = "Y".equals(productFeatures.get("EMP_AVL_ROTATION"));
            }
            if (productFeatures.containsKey("STAFF_ROTATION")) {
                staffRotationEnabled = "Y".equals(productFeatures.get("STAFF_ROTATION"));
            }
            // Rotation labels load only when both features are on; otherwise rotationLabels stays
            // empty.
            if (empRotationEnabled && staffRotationEnabled) {
                Map<Integer, String> mapRotaKeyVal = ESSDataLookups.getStaffRotaMap();
                rotationLabels.putAll(mapRotaKeyVal);
            }
            weekStartDate = new Date();
            try {
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                // The effective date is converted to a string and parsed with pattern yyyyMMdd in
                // the US locale; on ParseException the current time set above remains.
                weekStartDate = inFormat.parse(String.valueOf(availData.getEffectiveDate()));
            } catch (ParseException e) {
                AppLog.error(logTag, e);
            }

            availKey = String.valueOf(availData.getRequestedOn());
            // cancelBtn is always hidden here, and the row check that follows runs before the edit
            // buttons are set below, so it sees editBtn and deleteBtn as the layout left them.
            cancelBtn.setVisibility(View.GONE);

            if ((editBtn.getVisibility() == View.VISIBLE) || (cancelBtn.getVisibility() == View.VISIBLE) || (deleteBtn.getVisibility() == View.VISIBLE)) {
                actionButtonLayout.setVisibility(View.VISIBLE);
            } else {
                actionButtonLayout.setVisibility(View.GONE);
            }

            // Edit is offered only when the authorization control equals "Y"; exactly one of the
            // two edit buttons is shown, chosen by orientation.
            if ("Y".equals(authorizationControls.get(getString(R.string.ALLOW_ESSAVAIL_EDIT)))) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    editBtn.setVisibility(View.VISIBLE);
                    editActionBtn.setVisibility(View.GONE);
                } else {
                    editActionBtn.setVisibility(View.VISIBLE);
                    editBtn.setVisibility(View.GONE);
                }
            } else {
                editBtn.setVisibility(View.GONE);
                editActionBtn.setVisibility(View.GONE);
            }

            // The load is issued last, after every visibility decision above, and its callback
            // receives this fragment.
            loadAvailabilityForWeek();
        } catch (Exception e) {
            // Any failure above, including a null availData or a missing global map, is only
            // logged; the inflated view is still returned in whatever state it reached.
            AppLog.error(logTag, e);
        }
        return inflatedView;
    }

    @OnClick(R.id.btn_del)
    public void onDeleteClick() {
        // Nothing is deleted here; both dialog buttons get listeners holding this fragment, and
        // the delete request itself lives in fetchAvailabilityDetails.
        AlertDialog confirmationDialog = new AlertDialog.Builder(getActivity()).create();
        confirmationDialog.setTitle(getString(R.string.R_1000000000123));
        confirmationDialog.setMessage(getString(R.string.R_1000000000421));
        confirmationDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new DetailsConfirmClickListener(this));
        confirmationDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new DetailsDismissClickListener(this));
        confirmationDialog.show();
    }

    @OnClick(R.id.btn_edit_action)
    public void onEditActionClick() {
        // Same action as onEditClick; only one of the two buttons is visible for a given
        // orientation.
        listener.showAvailability(availData);
    }

    @OnClick(R.id.btn_edit)
    public void onEditClick() {
        listener.showAvailability(availData);
    }

    final void fetchAvailabilityDetails() {
        // Shows progress, builds the API client from the RWS URL for the activity, and enqueues a
        // delete keyed by the record's request number as a string. Progress is dismissed here only
        // if an exception is thrown before or during enqueue.
        try {
            app.showProgress(getActivity());
            AvailabilityApi api = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            api.deleteAvailability(String.valueOf(availData.getRequestNo())).enqueue(new DetailsResponseCallback(this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(logTag, e);
        }
    }

    /**
     * This method will build one button per rotation, laid out in rows of eight.
     **/
    final void buildRotationButtons() {
        // Shows the rotation row and divider, then removes earlier buttons so that calling this
        // again does not duplicate them.
        rotationButtonLayout.setVisibility(View.VISIBLE);
        rotationView.setVisibility(View.VISIBLE);
        rotationButtonLayout.removeAllViews();
        // Sized rotationCount / 8 + 1 rows of eight; for example rotationCount 10 gives 2 rows,
        // and rotationCount 16 gives 3 rows whose last one is never filled because of the check at
        // the top of the loop.
        Button[][] rotationButtons = new Button[(rotationCount / 8) + 1][8];
        LinearLayout rotationColumns = null;

        // i is the 1-based rotation number and runs across rows, so it both counts buttons and
        // ends both loops.
        int i = 1;
        for (int rowCounter = 0; rowCounter < rotationButtons.length; rowCounter++) {
            //stop once every rotation has its button
            if (i > rotationCount) {
                break;
            }
            // A new horizontal row begins at i = 1, 9, 17 and so on; weight sum 8 with weight 1
            // per button gives each button an eighth of the width, even in a short last row.
            if (i % 8 == 1) {
                rotationColumns = new LinearLayout(getActivity());
                rotationColumns.setWeightSum(8.0f);
                rotationButtonLayout.addView(rotationColumns);
            }

            for (int columnCounter = 0; columnCounter < 8; columnCounter++) {
                rotationButtons[rowCounter][columnCounter] = new Button(getActivity());

                //set layout parameters
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                rotationButtons[rowCounter][columnCounter].setLayoutParams(params);

                //set background
                rotationButtons[rowCounter][columnCounter].setBackground(null);
                // The closed box marks the right edge of a row: column 7, or the last button,
                // number rotationCount. For example, with 3 rotations column 2 gets the closed box.
                if ((columnCounter == 7) || (i == rotationCount)) {
                    rotationButtons[rowCounter][columnCounter].setBackgroundResource(R.drawable.ess_square_box);
                } else {
                    rotationButtons[rowCounter][columnCounter].setBackgroundResource(R.drawable.ess_three_side_square_box);
                }

                // The text is looked up by the number i, while the tag below is the i-th key in
                // sorted order; the two agree when the keys run 1 to rotationCount, and
                // String.valueOf shows "null" for an absent label.
                rotationButtons[rowCounter][columnCounter].setText(String.valueOf(rotationLabels.get(i)));
                rotationButtons[rowCounter][columnCounter].setTextColor(Color.GRAY);
                rotationButtons[rowCounter][columnCounter].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ess_custom_text_size));
                // get(i - 1) requires rotationLabels to hold at least rotationCount entries;
                // otherwise it throws IndexOutOfBoundsException.
                ArrayList<Integer> rotationKeys = new ArrayList<>(rotationLabels.keySet());
                Integer key = rotationKeys.get(i - 1);
                rotationButtons[rowCounter][columnCounter].setTag(key);
                // The button whose number equals selectedRotation is highlighted as it is built,
                // which also records it as selectedRotationButton.
                if (i == selectedRotation) {
                    selectRotationButton(rotationButtons[rowCounter][columnCounter]);
                }
                rotationButtons[rowCounter][columnCounter].setOnClickListener(new AvailabilityDetailsRotationClickListener(this));
                if (null != rotationColumns) {
                    rotationColumns.addView(rotationButtons[rowCounter][columnCounter]);
                }
                i++;
                // Ends the inner loop once the last rotation has a button; the outer check then
                // ends the outer loop too.
                if (i > rotationCount) {
                    break;
                }
            }
        }
    }

    private void loadAvailabilityForWeek() {
        try {
            // Progress is shown before the request and dismissed here only on an exception; the
            // callback receives this fragment.
            app.showProgress(getActivity());
            SimpleDateFormat outFormat;
            String startDt;
            outFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            startDt = outFormat.format(weekStartDate);
            // Start and end are formatted from the same weekStartDate, so the request asks for a
            // single date string on both ends.
            String endDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(weekStartDate);
            AvailabilityApi api = ApiUtils.createService(AvailabilityApi.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            api.listAvailability(startDt, endDate).enqueue(new AvailabilityDetailsResponseCallback(this));
        } catch (Exception e) {
            app.dismissProgressDialog();
            AppLog.error(logTag, e);
        }
    }

    void readArguments() {
        // Requires arguments set through newInstance; if there is no entry under this key,
        // availData is null and onCreateView's setup fails into its catch.
        availData = (AvailabilityRecord) getArguments().getSerializable("AVAILABILITY_DATA");
    }

    /**
     * This method will show information dialog to the user.
     * @param title - Title for the dialog.
     * @param message - Text message which will be displayed to the user.
     */
    public void showMessageDialog(String title, String message) {
        // Information dialog with one positive button, whose listener holds this fragment.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DetailsDismissRefreshClickListener(this));
        alertDialog.show();
    }

    public static ESSAvailabilityDetailsFragment newInstance(Bundle extras, ShiftRequestView requestView) {
        // The static listener is set before the fragment exists, so it affects all instances;
        // extras should carry the record under "AVAILABILITY_DATA" for readArguments.
        listener = requestView;
        ESSAvailabilityDetailsFragment fragment = new ESSAvailabilityDetailsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * This method will rebuild the availability table for the given rotation, marking its non working days.
     * @param rotationPosition - rotation whose non working days are shown.
     */
    final void populateRotationRows(int rotationPosition) {
        try {
            // One row per weekday name; for row dayCounter, the key into the non-working map is
            // dayCounter + 1, for example row 0 reads key 1.
            String[] dayValues = DateTimeUtils.getWeekDayNames(getActivity());
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            availTable.removeAllViews();
            LinearLayout elementHeader = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row_header, null, false);
            Map<Integer, Boolean> daysMap = new HashMap<>();
            // The new HashMap is replaced at once; daysMap is null when the rotation has no entry,
            // and then backgrounds and toggles keep their layout defaults.
            daysMap = nonWorkingDays.get(rotationPosition);
            // The three global flags decide which header columns appear, and the rows below hide
            // the matching cells.
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                elementHeader.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
            } else {
                elementHeader.findViewById(R.id.hdr_base).setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                elementHeader.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
            } else {
                elementHeader.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                elementHeader.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
            } else {
                elementHeader.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);
            }
            availTable.addView(elementHeader);

            for (int dayCounter = 0; dayCounter < dayValues.length; dayCounter++) {
                LinearLayout addRow = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row, null, false);
                // In each enabled branch the findViewById results are discarded, so those cells
                // keep their layout visibility; only the disabled branches change anything.
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    addRow.findViewById(R.id.ll_base_1);
                    addRow.findViewById(R.id.ll_base_2);
                    addRow.findViewById(R.id.ll_base);
                } else {
                    addRow.findViewById(R.id.ll_base_1).setVisibility(View.GONE);
                    addRow.findViewById(R.id.ll_base_2).setVisibility(View.GONE);
                    addRow.findViewById(R.id.ll_base).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    addRow.findViewById(R.id.ll_pref_1);
                    addRow.findViewById(R.id.ll_pref_2);
                    addRow.findViewById(R.id.ll_pref);
                } else {
                    addRow.findViewById(R.id.ll_pref_1).setVisibility(View.GONE);
                    addRow.findViewById(R.id.ll_pref_2).setVisibility(View.GONE);
                    addRow.findViewById(R.id.ll_pref).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    addRow.findViewById(R.id.ll_oncall_1);
                    addRow.findViewById(R.id.ll_oncall_2);
                    addRow.findViewById(R.id.ll_oncall);
                } else {
                    addRow.findViewById(R.id.ll_oncall_1).setVisibility(View.GONE);
                    addRow.findViewById(R.id.ll_oncall_2).setVisibility(View.GONE);
                    addRow.findViewById(R.id.ll_oncall).setVisibility(View.GONE);
                }
                TextView txtDay = addRow.findViewById(R.id.tv_day);

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    addRow.findViewById(R.id.tv_base_1);
                    addRow.findViewById(R.id.tv_base_2);
                    if (daysMap != null) {
                        // get unboxes the Boolean, so every day key from 1 to the number of day
                        // names must be present; a missing key throws, and the outer catch leaves
                        // the table partly built.
                        if (daysMap.get(dayCounter + 1)) {
                            addRow.findViewById(R.id.ll_base_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                            addRow.findViewById(R.id.ll_base_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                        } else {
                            addRow.findViewById(R.id.ll_base_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
                            addRow.findViewById(R.id.ll_base_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
                        }
                    }
                } else {
                    addRow.findViewById(R.id.tv_base_1).setVisibility(View.GONE);
                    addRow.findViewById(R.id.tv_base_2).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    addRow.findViewById(R.id.tv_pref_1);
                    addRow.findViewById(R.id.tv_pref_2);
                    if (daysMap != null) {
                        if (daysMap.get(dayCounter + 1)) {
                            addRow.findViewById(R.id.ll_pref_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                            addRow.findViewById(R.id.ll_pref_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                        } else {
                            addRow.findViewById(R.id.ll_pref_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                            addRow.findViewById(R.id.ll_pref_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                        }
                    }
                } else {
                    addRow.findViewById(R.id.tv_pref_1).setVisibility(View.GONE);
                    addRow.findViewById(R.id.tv_pref_2).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    addRow.findViewById(R.id.tv_oncall_1);
                    addRow.findViewById(R.id.tv_oncall_2);
                    if (daysMap != null) {
                        if (daysMap.get(dayCounter + 1)) {
                            addRow.findViewById(R.id.ll_oncall_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                            addRow.findViewById(R.id.ll_oncall_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                        } else {
                            addRow.findViewById(R.id.ll_oncall_1).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                            addRow.findViewById(R.id.ll_oncall_2).setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                        }
                    }
                } else {
                    addRow.findViewById(R.id.tv_oncall_1).setVisibility(View.GONE);
                    addRow.findViewById(R.id.tv_oncall_2).setVisibility(View.GONE);
                }
                txtDay.setText(dayValues[dayCounter]);

                // The tag here is the 0-based day index, while showWeekDetails tags its rows
                // 1-based.
                addRow.setTag(dayCounter);
                ToggleButton tglBtnAvl = addRow.findViewById(R.id.non_working_toggle);
                if (daysMap != null) {
                    tglBtnAvl.setChecked(daysMap.get(dayCounter + 1));
                }
                availTable.addView(addRow);

                // A 1-pixel light grey divider follows every day row.
                View v1 = new View(getActivity());
                v1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                v1.setBackgroundColor(Color.LTGRAY);
                availTable.addView(v1);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * This method will highlight the button which was clicked by user and restore the previously selected one.
     * @param selectButton - Button which was clicked by user.
     */
    public void selectRotationButton(Button selectButton) {
        if (selectedRotationButton != null) {
            // The tag is the rotation key set in buildRotationButtons and must be an Integer for
            // this cast.
            int nTag = (Integer) selectedRotationButton.getTag();
            selectedRotationButton.setBackground(null);
            // Restores the border that buildRotationButtons would give: (nTag - 1) % 8 == 7 holds
            // for tags 8, 16 and so on, the last column. For rotationCount 3, tag 3 gets the
            // closed box and tag 2 the three-sided one.
            if ((((nTag - 1) % 8) == 7) || (nTag == rotationCount)) {
                selectedRotationButton.setBackgroundResource(R.drawable.ess_square_box);
            } else {
                selectedRotationButton.setBackgroundResource(R.drawable.ess_three_side_square_box);
            }
            selectedRotationButton.setTextColor(Color.GRAY);
        }
        // The new selection gets the blue box and white text, and becomes the one to restore on
        // the next call.
        selectButton.setBackground(null);
        selectButton.setBackgroundResource(R.drawable.ess_blue_square_box);
        selectButton.setTextColor(Color.WHITE);
        selectedRotationButton = selectButton;
    }

    /**
     * This method will set all availability parameters like base, preferred and on call.
     * The columns shown depend on the DISPLAY_BASE_AVAILABILITY, DISPLAY_PREFERRED_AVAILABILITY and DISPLAY_ON_CALL_AVAILABILITY global flags.
     * @param availListModel - ESSAvailWeekModel which contains list of ESSAvailDayModel.
     * @param nonWorkingDays - Map containing non working days.
     */
    public void showWeekDetails(ESSAvailWeekModel availListModel, HashMap<Integer, Boolean> nonWorkingDays) {
        // Rows follow elements.size(), and dayValues is indexed with the same counter, so the
        // week's list must not be longer than the list of weekday names.
        String[] dayValues = DateTimeUtils.getWeekDayNames(getActivity());
        List<ESSAvailDayModel> elements = availListModel.getAvailList();
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        availTable.removeAllViews();
        LinearLayout elementHeader = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row_header, null, false);
        if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
            elementHeader.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
        } else {
            elementHeader.findViewById(R.id.hdr_base).setVisibility(View.GONE);
        }
        if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
            elementHeader.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
        } else {
            elementHeader.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);
        }
        if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
            elementHeader.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
        } else {
            elementHeader.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);
        }
        availTable.addView(elementHeader);
        new HashMap<>();

        // The counter is advanced at the end of the body rather than in the for header, so the tag
        // and toggle lookup after the increment use the 1-based index.
        for (int elementCounter = 0; elementCounter < elements.size(); ) {

            // If buildDayAvailability throws, the error is logged and this default DayAvailRow
            // supplies the texts and visibilities.
            DayAvailRow day = new DayAvailRow();
            try {
                day = buildDayAvailability(elements.get(elementCounter), elementCounter + 1, nonWorkingDays);
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
            LinearLayout addRow = (LinearLayout) layoutInflater.inflate(R.layout.ess_add_avail_row, null, false);
            TextView txtDay = addRow.findViewById(R.id.tv_day);
            txtDay.setText(dayValues[elementCounter]);

            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                LinearLayout baseAvlLL1 = addRow.findViewById(R.id.ll_base_1);
                LinearLayout baseAvlLL2 = addRow.findViewById(R.id.ll_base_2);
                TextView tvBase1 = addRow.findViewById(R.id.tv_base_1);
                TextView tvBase2 = addRow.findViewById(R.id.tv_base_2);
                tvBase1.setTextColor(Color.WHITE);
                tvBase2.setTextColor(Color.WHITE);
                baseAvlLL1.setVisibility(day.getBase1Visibility());
                baseAvlLL2.setVisibility(day.getBase2Visibility());
                // With a null map, visibilities still come from day, but neither backgrounds nor
                // texts are set, so the layout defaults stay.
                if (nonWorkingDays != null) {
                    // On a non-working day only the first slot's text is cleared;
                    // buildDayAvailability has already hidden the second slot.
                    if (nonWorkingDays.get(elementCounter + 1)) {
                        baseAvlLL1.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                        baseAvlLL2.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                        tvBase1.setText("");
                    } else {
                        baseAvlLL1.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
                        baseAvlLL2.setBackground(getResources().getDrawable(R.drawable.ess_avail_base_bg));
                        tvBase1.setText(day.getBase1Text());
                        tvBase2.setText(day.getBase2Text());
                    }
                }
            } else {
                // Hides only the two slot containers here, while the preferred and on-call
                // branches also hide their outer container.
                LinearLayout baseAvlLL1 = addRow.findViewById(R.id.ll_base_1);
                LinearLayout baseAvlLL2 = addRow.findViewById(R.id.ll_base_2);
                baseAvlLL1.setVisibility(View.GONE);
                baseAvlLL2.setVisibility(View.GONE);
            }

            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                LinearLayout preferredAvlLL1 = addRow.findViewById(R.id.ll_pref_1);
                LinearLayout preferredAvlLL2 = addRow.findViewById(R.id.ll_pref_2);
                TextView tvPref1 = addRow.findViewById(R.id.tv_pref_1);
                TextView tvPref2 = addRow.findViewById(R.id.tv_pref_2);
                tvPref1.setTextColor(Color.WHITE);
                tvPref2.setTextColor(Color.WHITE);
                preferredAvlLL1.setVisibility(day.getPref1Visibility());
                preferredAvlLL2.setVisibility(day.getPref2Visibility());
                if (nonWorkingDays != null) {
                    if (nonWorkingDays.get(elementCounter + 1)) {
                        preferredAvlLL1.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                        preferredAvlLL2.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                        tvPref1.setText("");
                    } else {
                        preferredAvlLL1.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                        preferredAvlLL2.setBackground(getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                        tvPref1.setText(day.getPref1Text());
                        tvPref2.setText(day.getPref2Text());
                    }
                }
            } else {
                LinearLayout preferredAvlLL1 = addRow.findViewById(R.id.ll_pref_1);
                LinearLayout preferredAvlLL2 = addRow.findViewById(R.id.ll_pref_2);
                LinearLayout elementPreferred = addRow.findViewById(R.id.ll_pref);
                elementPreferred.setVisibility(View.GONE);
                preferredAvlLL1.setVisibility(View.GONE);
                preferredAvlLL2.setVisibility(View.GONE);
            }
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                LinearLayout onCallAvlLL1 = addRow.findViewById(R.id.ll_oncall_1);
                LinearLayout onCallAvlLL2 = addRow.findViewById(R.id.ll_oncall_2);
                TextView tvOnCall1 = addRow.findViewById(R.id.tv_oncall_1);
                TextView tvOnCall2 = addRow.findViewById(R.id.tv_oncall_2);
                tvOnCall1.setTextColor(Color.WHITE);
                tvOnCall2.setTextColor(Color.WHITE);
                onCallAvlLL1.setVisibility(day.getOnCall1Visibility());
                onCallAvlLL2.setVisibility(day.getOnCall2Visibility());
                if (nonWorkingDays != null) {
                    if (nonWorkingDays.get(elementCounter + 1)) {
                        onCallAvlLL1.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                        onCallAvlLL2.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                        tvOnCall1.setText("");
                    } else {
                        onCallAvlLL1.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                        onCallAvlLL2.setBackground(getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                        tvOnCall1.setText(day.getOnCall1Text());
                        tvOnCall2.setText(day.getOnCall2Text());
                    }
                }
            } else {
                LinearLayout onCallAvlLL1 = addRow.findViewById(R.id.ll_oncall_1);
                LinearLayout onCallAvlLL2 = addRow.findViewById(R.id.ll_oncall_2);
                LinearLayout elementOnCall = addRow.findViewById(R.id.ll_oncall);
                onCallAvlLL1.setVisibility(View.GONE);
                onCallAvlLL2.setVisibility(View.GONE);
                elementOnCall.setVisibility(View.GONE);
            }
            // Now 1-based, matching the keys buildDayAvailability reads; for example the first day
            // becomes 1 before the tag and toggle use it.
            elementCounter += 1;
            addRow.setTag(elementCounter);
            ToggleButton tglBtnAvl = addRow.findViewById(R.id.non_working_toggle);
            if (nonWorkingDays != null) {
                tglBtnAvl.setChecked(nonWorkingDays.get(elementCounter));
            }
            // The toggles only display state here; reasonTV is made non-clickable and loses its
            // compound drawables, which repeats harmlessly for each row.
            tglBtnAvl.setClickable(false);
            reasonTV.setClickable(false);
            reasonTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            availTable.addView(addRow);
            View v1 = new View(getActivity());
            v1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            v1.setBackgroundColor(Color.LTGRAY);
            availTable.addView(v1);
        }
        cancelBtn.setVisibility(View.GONE);
        // A status containing "A" anywhere, or equal to "D", "C" or "E", hides delete and edit;
        // for example "PA" hides both, while "P" shows delete.
        if (availListModel.getStatus().contains("A") || "D".equals(availListModel.getStatus()) || "C".equals(availListModel.getStatus()) || "E".equals(availListModel.getStatus())) {
            deleteBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);//if approved or denied, this button will disable
            // Edit is shown only with permission in landscape; when either condition fails,
            // editBtn keeps whatever visibility it already had.
            if ("Y".equals(authorizationControls.get(getString(R.string.ALLOW_ESSAVAIL_EDIT)))
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                editBtn.setVisibility(View.VISIBLE);//if approved or denied, this button will disable
            }
        }
        // Recomputed after the button changes above, so the action row is visible exactly when at
        // least one of the three buttons is.
        if ((editBtn.getVisibility() == View.VISIBLE) || (cancelBtn.getVisibility() == View.VISIBLE) || (deleteBtn.getVisibility() == View.VISIBLE)) {
            actionButtonLayout.setVisibility(View.VISIBLE);
        } else {
            actionButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This method will set single day's availability. It will add the values from the ESSAvailDayModel to DayAvailRow.
     * @param elements - ESSAvailDayModel which contains all the availability values of the day.
     * @param elementCounter - 1-based index of the day, used as key into the non working days.
     * @param nonWorkingDays - Map containing the non working days.
     * @return - DayAvailRow which contains the texts and visibilities to display for the day.
     * @throws Exception
     */
    public DayAvailRow buildDayAvailability(ESSAvailDayModel elements, int elementCounter, HashMap<Integer, Boolean> nonWorkingDays) throws Exception {
        // Each of the six slots follows one rule. A non-working day gives the first slot a fixed
        // string resource and hides the second. Start and end both empty, or both null, give the
        // same result. Anything else becomes "start - end", formatted by
        // DateTimeUtils.formatMinuteOfDayText. A mixed pair, such as an empty start with a null
        // end, takes the formatting branch. get unboxes, so a missing day key throws to the
        // caller.
        DayAvailRow day = new DayAvailRow();
        if ((nonWorkingDays != null) && nonWorkingDays.get(elementCounter)) {
            day.setBase1Text(getString(R.string.R_1000000000382));
        } else if (("".equals(elements.getBaseAvl1Strt()) && ("".equals(elements.getBaseAvl1End())))
                || (elements.getBaseAvl1Strt() == null && elements.getBaseAvl1End() == null)) {
            day.setBase1Text(getString(R.string.R_1000000000382));
        } else {
            day.setBase1Text(DateTimeUtils.formatMinuteOfDayText(elements.getBaseAvl1Strt(), getActivity()) + " - " + DateTimeUtils.formatMinuteOfDayText(elements.getBaseAvl1End(), getActivity()));
        }

        if ((nonWorkingDays != null) && nonWorkingDays.get(elementCounter)) {
            day.setBase2Text("");
            day.setBase2Visibility(View.GONE);
        } else if (("".equals(elements.getBaseAvl2Strt()) && ("".equals(elements.getBaseAvl2End())))
                || (elements.getBaseAvl2Strt() == null && elements.getBaseAvl2End() == null)) {
            day.setBase2Visibility(View.GONE);
        } else {
            day.setBase2Text(DateTimeUtils.formatMinuteOfDayText(elements.getBaseAvl2Strt(), getActivity()) + " - " + DateTimeUtils.formatMinuteOfDayText(elements.getBaseAvl2End(), getActivity()));
        }

        // Preferred slots follow exactly the same rules as the base slots above.
        if ((nonWorkingDays != null) && nonWorkingDays.get(elementCounter)) {
            day.setPref1Text(getString(R.string.R_1000000000382));
        } else if (("".equals(elements.getPrefAvl1Strt()) && ("".equals(elements.getPrefAvl1End())))
                || (elements.getPrefAvl1Strt() == null && elements.getPrefAvl1End() == null)) {
            day.setPref1Text(getString(R.string.R_1000000000382));
        } else {
            day.setPref1Text(DateTimeUtils.formatMinuteOfDayText(elements.getPrefAvl1Strt(), getActivity()) + " - " + DateTimeUtils.formatMinuteOfDayText(elements.getPrefAvl1End(), getActivity()));
        }

        if ((nonWorkingDays != null) && nonWorkingDays.get(elementCounter)) {
            day.setPref2Text("");
            day.setPref2Visibility(View.GONE);
        } else if (("".equals(elements.getPrefAvl2Strt()) && ("".equals(elements.getPrefAvl2End())))
                || (elements.getPrefAvl2Strt() == null && elements.getPrefAvl2End() == null)) {
            day.setPref2Visibility(View.GONE);
        } else {
            day.setPref2Text(DateTimeUtils.formatMinuteOfDayText(elements.getPrefAvl2Strt(), getActivity()) + " - " + DateTimeUtils.formatMinuteOfDayText(elements.getPrefAvl2End(), getActivity()));
        }
        // On-call slots follow the same rules again; the non-working check is repeated for each
        // slot instead of being computed once.
        if ((nonWorkingDays != null) && nonWorkingDays.get(elementCounter)) {
            day.setOnCall1Text(getString(R.string.R_1000000000382));
        } else if (("".equals(elements.getOnCallAvl1Strt()) && ("".equals(elements.getOnCallAvl1End())))
                || (elements.getOnCallAvl1Strt() == null && elements.getOnCallAvl1End() == null)) {
            day.setOnCall1Text(getString(R.string.R_1000000000382));
        } else {
            day.setOnCall1Text(DateTimeUtils.formatMinuteOfDayText(elements.getOnCallAvl1Strt(), getActivity()) + " - " + DateTimeUtils.formatMinuteOfDayText(elements.getOnCallAvl1End(), getActivity()));
        }

        if ((nonWorkingDays != null) && nonWorkingDays.get(elementCounter)) {
            day.setOnCall2Text("");
            day.setOnCall2Visibility(View.GONE);
        } else if (("".equals(elements.getOnCallAvl2Strt()) && ("".equals(elements.getOnCallAvl2End())))
                || (elements.getOnCallAvl2Strt() == null && elements.getOnCallAvl2End() == null)) {
            day.setOnCall2Visibility(View.GONE);
        } else {
            day.setOnCall2Text(DateTimeUtils.formatMinuteOfDayText(elements.getOnCallAvl2Strt(), getActivity()) + " - " + DateTimeUtils.formatMinuteOfDayText(elements.getOnCallAvl2End(), getActivity()));
        }
        // The name comes from getDayOfWeek through getDayName, and a value outside 1 to 7 becomes
        // an empty string.
        day.setDayName(getDayName(elements.getDayOfWeek()));
        return day;
    }

    /**
     * This method will return the localized name of a day based on day of week coming from getDayOfWeek().
     * @param day - ESSAvailDayModel.getDayOfWeek() which will return the day from 1-7.
     * @return - Day name, or an empty string for any other value.
     */
    private String getDayName(int day) {
        // Maps 1 to 7 to seven string resources in order, for example 1 gives the first and 7 the
        // last; any other value, including 0, returns an empty string.
        switch (day) {
            case 1:
                return getString(R.string.R_1000000000079);
            case 2:
                return getString(R.string.R_1000000000080);
            case 3:
                return getString(R.string.R_1000000000081);
            case 4:
                return getString(R.string.R_1000000000082);
            case 5:
                return getString(R.string.R_1000000000083);
            case 6:
                return getString(R.string.R_1000000000084);
            case 7:
                return getString(R.string.R_1000000000085);
            default:
                return "";
        }
    }
}
