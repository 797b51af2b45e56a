/*
 * Edits one rotation's weekly availability at a time, in three kinds: base ("BA"), preferred
 * ("PR") and on call. Each kind is a JSON array of rows, and each row holds seven day keys set to
 * "Y" or "N" plus stTime and enTime as minute-of-day strings, empty when unset. onCreate reads
 * feature flags and the intent extras, which hold week models, JSON text and non-working days
 * keyed by rotation number. loadAvailData then splits the selected rotation's data into baseAvail,
 * prefAvail and onCallAvail, and populateRows draws one selector row per JSON row. setDayState,
 * saveTimeText and onDurationPickerCallback write edits back into those arrays. On submit the
 * arrays are converted to an ESSAvailWeekModel and stored in both maps under selectedRotation, and
 * validateInput checks every rotation before the maps are returned as the activity result.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.TimePicker24hDialog;
import com.valmeza.android.rws.ess.util.TimePickerFragment;
import com.valmeza.android.rws.ess.views.ESSRelativeLayout;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the three tab headers and the cancel, submit and clear buttons. Widgets
 * inside each row get their own listener objects, which receive this activity and a row index.
 */
public class ESSAddAvailActions extends BaseActivity implements View.OnClickListener {

    static final String TAG = "$" + ESSAddAvailActions.class.getSimpleName() + "$";

    /**
     * Type code of the tab on screen: "BA", "PR" or "SO". saveTimeText and
     * onDurationPickerCallback choose their target array from it, so a picked time lands in the
     * array of the tab that is visible.
     */
    String selectedType = "BA";

    /**
     * Row index saved by showTimePicker. onDurationPickerCallback only receives the TextView, so
     * it reads this field to know which row to update.
     */
    private int pendingTimeRow = 0;

    /*  Base Availability tab components */
    private ESSRelativeLayout baseAvailView;
    /*  End of Base Availability tab component definition */
    /*  Preferred Availability tab component definition */
    private ESSRelativeLayout prefAvailView;
    /*  End of Preferred Availability tab component definition */
    /*  On Call Availability tab component definition */
    private ESSRelativeLayout onCallAvailView;

    private LinearLayout baseBody;
    private LinearLayout prefBody;
    private LinearLayout onCallBody;

    /**
     * Holds the rows of rotation selector buttons. rotationView is always shown or hidden together
     * with it.
     */
    private LinearLayout rotationButtons;
    private View rotationView;

    /**
     * Rotation button that is currently highlighted. It is null until highlightRotation first
     * runs.
     */
    private Button selectedButton;
    /**
     * Taken from the "isEdit" extra. When true, onCreate replaces the title text.
     */
    private Boolean isEdit = false;
    /**
     * True when the USE_24HR_FMT property is "Y". It decides which picker dialog opens and whether
     * "HH:mm" or "hh:mm a" parses the picked text.
     */
    private Boolean use24Hour;

    /**
     * Rotation names are loaded only when both of these are "Y" in the PRODUCT_FEATURES map.
     */
    private boolean employeeRotation = false, staffRotation = false;

    /**
     * Number of rotations, from the "rotationValue" extra. validateInput checks rotations 1
     * through this count, and a value above 1 shows the rotation buttons.
     */
    private int rotationCount = 1;
    /**
     * Maps rotation number to display name. It is a TreeMap, so buildRotationButtons sees the keys
     * in ascending order when it turns a button position into a tag.
     */
    private TreeMap<Integer, String> rotationNames = new TreeMap<>();
    /**
     * 1-based rotation being edited. It is the key used in availWeekModels, availJsonMap and
     * nonWorkingMap.
     */
    int selectedRotation = 1;

    /**
     * Row arrays of the selected rotation. availArray wraps them as [base, preferred, on call],
     * the index order 0, 1, 2 that loadAvailData, validateInput and convertJsonToModel rely on.
     */
    JSONArray baseAvail, prefAvail, onCallAvail, availArray;

    /**
     * Week model per rotation number. It is received in the intent and returned whole on submit.
     */
    Map<Integer, ESSAvailWeekModel> availWeekModels;
    /**
     * JSON array text per rotation. Where present and non-blank, it wins over the model in both
     * loadAvailData and validateInput.
     */
    Map<Integer, String> availJsonMap;
    /**
     * For each rotation, maps day number 1 (Sunday) through 7 (Saturday) to a flag. In
     * populateRows a true flag greys out and disables that day on every row.
     */
    private Map<Integer, Map<Integer, Boolean>> nonWorkingMap;

    private ESSApplication app;

    /**
     * Appends an empty on-call row tagged "OC": all days "N" and blank times. onCallAvail must
     * already be a JSONArray, as resetAvailArrays ensures.
     */
    final void addOnCallDefaultRow() throws JSONException {
//Default Row data
        String defaultOnCallAvail = "{" +
                "\"selAvail\":\"OC\"," +
                "\"tsu\":\"N\"," +
                "\"tmo\":\"N\"," +
                "\"ttu\":\"N\"," +
                "\"twe\":\"N\"," +
                "\"tth\":\"N\"," +
                "\"tfr\":\"N\"," +
                "\"tsa\":\"N\"," +
                "\"stTime\":\"\"," +
                "\"enTime\":\"\" }";
        JSONObject defaultRow = new JSONObject(defaultOnCallAvail);
        onCallAvail.put(defaultRow);
    }

    /**
     * Draws one button per entry of rotationNames in rows of eight. Each button gets a
     * SaveClickListener and has its rotation id as the tag.
     */
    private void buildRotationButtons() {
        rotationButtons.setVisibility(View.VISIBLE);
        rotationView.setVisibility(View.VISIBLE);
        rotationButtons.removeAllViews();

        // Row count is rotationCount divided by 8, rounded up. For example 8 gives 1 row, 9 gives
        // 2 and 16 gives 2.
        int row = 1, col = 8;
        if (rotationCount % col == 0) {
            row = rotationCount / col;
        } else {
            row = rotationCount / col + 1;
        }

        Button[][] selectors = new Button[row][col];

        LinearLayout holder = null;

        int counter = 1;
        for (int i = 0; i < row; i++) {
            // Each full row advances counter by eight, so counter is 1, 9, 17 and so on at the
            // start of each row. A new horizontal holder is therefore added exactly when a row
            // begins.
            if (counter % col == 1) {
                holder = new LinearLayout(this);
                holder.setWeightSum(col);
                rotationButtons.addView(holder);
            }

            for (int j = 0; j < col; j++) {

                selectors[i][j] = new Button(this);

                LinearLayout.LayoutParams rParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                rParam.weight = (float) (1);

                selectors[i][j].setLayoutParams(rParam);

                selectors[i][j].setBackground(null);

                // The eighth button of a row and the last button overall get the four-sided box;
                // every other button gets the three-sided box.
                if (j == 7 || counter == rotationCount) {
                    selectors[i][j].setBackgroundResource(R.drawable.ess_square_box);
                } else {
                    selectors[i][j].setBackgroundResource(R.drawable.ess_three_side_square_box);
                }

                // The text is looked up with counter as the key, while the tag is the
                // (counter-1)-th key in ascending order. With keys 1..N both refer to the same
                // rotation.
                selectors[i][j].setText(String.valueOf(rotationNames.get(counter)));
                selectors[i][j].setTextColor(Color.GRAY);
                Integer rotId = new ArrayList<Integer>(rotationNames.keySet()).get(counter - 1);
                selectors[i][j].setTag(rotId);

                // Highlights the button for the selected rotation. highlightRotation also stores
                // it, so a later selection can restore its normal look.
                if (counter == selectedRotation)
                    highlightRotation(selectors[i][j]);

                counter++;

                selectors[i][j].setOnClickListener(new SaveClickListener(this));

                if (holder != null)
                    holder.addView(selectors[i][j]);

                // Leaves the row after the last rotation, so the final row can be short. With 10
                // rotations, row two holds only buttons 9 and 10.
                if (!(counter <= rotationCount))
                    break;
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Any exception is logged and the screen stays open.
     */
    @Override
    public void onClick(View v) {
        try {
            // Each tab branch sets selectedType and shows only the matching header view and body,
            // hiding the other two.
            if (v.getId() == R.id.tv_AV) {
                AppLog.info(TAG, "Displaying Available Details.");
                selectedType = "BA";

                baseAvailView.setVisibility(View.VISIBLE);
                prefAvailView.setVisibility(View.GONE);
                onCallAvailView.setVisibility(View.GONE);

                baseBody.setVisibility(View.VISIBLE);
                prefBody.setVisibility(View.GONE);
                onCallBody.setVisibility(View.GONE);

            } else if (v.getId() == R.id.tv_PF) {
                AppLog.info(TAG, "Displaying Preferred Details.");
                selectedType = "PR";

                prefAvailView.setVisibility(View.VISIBLE);
                baseAvailView.setVisibility(View.GONE);
                onCallAvailView.setVisibility(View.GONE);

                baseBody.setVisibility(View.GONE);
                prefBody.setVisibility(View.VISIBLE);
                onCallBody.setVisibility(View.GONE);

            } else if (v.getId() == R.id.tv_SO) {
                AppLog.info(TAG, "Displaying Sub-Only Details.");
                selectedType = "SO";

                onCallAvailView.setVisibility(View.VISIBLE);
                baseAvailView.setVisibility(View.GONE);
                prefAvailView.setVisibility(View.GONE);

                baseBody.setVisibility(View.GONE);
                prefBody.setVisibility(View.GONE);
                onCallBody.setVisibility(View.VISIBLE);

            } else if (v.getId() == R.id.btn_cancel) {
                // Closes without calling setResult, so the caller gets the activity's default
                // canceled result.
                finish();
            } else if (v.getId() == R.id.btn_submit) {

                // Builds [base, preferred, on call] and stores both the model and the JSON text
                // for the selected rotation before validating. If validation fails, the edited
                // data stays in the maps and the screen remains open.
                availArray = new JSONArray();

                availArray.put(baseAvail);
                availArray.put(prefAvail);
                availArray.put(onCallAvail);


                ESSAvailWeekModel weekModel = convertJsonToModel(availArray);
                availWeekModels.put(selectedRotation, weekModel);
                availJsonMap.put(selectedRotation, availArray.toString());

                // validateInput checks every rotation, not only the selected one. Only when all of
                // them pass are both maps and selectedRotation returned with RESULT_OK.
                if (validateInput()) {
                    Intent intent = new Intent();
                    intent.putExtra("availDataMap", (java.io.Serializable) availWeekModels);
                    intent.putExtra("availDataJSONArrayMap", (java.io.Serializable) availJsonMap);
                    intent.putExtra("selectedRotation", selectedRotation);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (v.getId() == R.id.BTN_clear) {
                // Resets each array to one default row, then loadAvailData reloads from the maps.
                // If the selected rotation has a stored model, its data replaces the defaults;
                // otherwise the defaults are drawn.
                resetAvailArrays();
                loadAvailData();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Wires the views and applies feature flags to the tabs and rotation controls. Data is loaded
     * only when the extras carry OP "ADDROW"; otherwise the row arrays stay null and no rows are
     * drawn.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ess_availability_add_row);

            app = (ESSApplication) getApplicationContext();

            // Raw map; only its "EMP_AVL_ROTATION" and "STAFF_ROTATION" values are read, and each
            // is compared with "Y".
            Map productFeature = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");

            TextView tvTitle = findViewById(R.id.tv_title);

            TextView tvAV = findViewById(R.id.tv_AV);
            TextView tvPF = findViewById(R.id.tv_PF);
            TextView tvSO = findViewById(R.id.tv_SO);

            baseAvailView = findViewById(R.id.view_AV);
            prefAvailView = findViewById(R.id.view_PF);
            onCallAvailView = findViewById(R.id.view_SO);

            LinearLayout LLTab1 = findViewById(R.id.LL_AV);
            LinearLayout LLTab2 = findViewById(R.id.LL_PF);
            LinearLayout LLTab3 = findViewById(R.id.LL_SO);

            Button submit = findViewById(R.id.btn_submit);
            Button cancel = findViewById(R.id.btn_cancel);
            Button btn_clear = findViewById(R.id.BTN_clear);

            baseBody = findViewById(R.id.ll_body_AV);
            prefBody = findViewById(R.id.ll_body_PF);
            onCallBody = findViewById(R.id.ll_body_SO);

            rotationButtons = findViewById(R.id.ll_rotation_buttons);
            rotationView = findViewById(R.id.view_rotation);

            use24Hour = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));

            // A tab header gets this activity as its click listener only when its display flag is
            // set. Otherwise the header and its tab container are hidden.
            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                tvAV.setOnClickListener(this);
                baseAvailView.setVisibility(View.VISIBLE);
            } else {
                LLTab1.setVisibility(View.GONE);
                tvAV.setVisibility(View.GONE);
            }

            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                tvPF.setOnClickListener(this);
            } else {
                tvPF.setVisibility(View.GONE);
                LLTab2.setVisibility(View.GONE);
            }

            if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                tvSO.setVisibility(View.VISIBLE);
                tvSO.setOnClickListener(this);
            } else {
                tvSO.setVisibility(View.GONE);
                LLTab3.setVisibility(View.GONE);
            }

            // The base view starts visible, which matches the initial selectedType of "BA".
            baseAvailView.setVisibility(View.VISIBLE);

            submit.setOnClickListener(this);
            cancel.setOnClickListener(this);
            btn_clear.setOnClickListener(this);

            // Empty default, replaced when the extras carry "nonWorkingMap". populateRows looks up
            // the selected rotation in it.
            nonWorkingMap = new HashMap<>();

            if (productFeature.containsKey("EMP_AVL_ROTATION"))
                employeeRotation = "Y".equals(productFeature.get("EMP_AVL_ROTATION"));


            if (productFeature.containsKey("STAFF_ROTATION"))
                staffRotation = "Y".equals(productFeature.get("STAFF_ROTATION"));

            // Names come from the staff rotation map only when both rotation features are enabled.
            // The visibility set here is overwritten below by the rotationCount check.
            if (employeeRotation && staffRotation) {
                Map<Integer, String> mp = ESSDataLookups.getStaffRotaMap();
                rotationNames.putAll(mp);
                rotationButtons.setVisibility(View.VISIBLE);
                rotationView.setVisibility(View.VISIBLE);
            } else {
                rotationButtons.setVisibility(View.GONE);
                rotationView.setVisibility(View.GONE);
            }

            Bundle extra = getIntent().getExtras();

            // The maps arrive as Serializable extras and are cast unchecked, so their key and
            // value types depend on what the caller put in.
            if (extra != null && "ADDROW".equals(extra.getString("OP"))) {
                if (extra.containsKey("availDataMap")) {
                    availWeekModels = (Map<Integer, ESSAvailWeekModel>) extra.getSerializable("availDataMap");
                }

                if (extra.containsKey("availDataJSONArrayMap")) {
                    availJsonMap = (Map<Integer, String>) extra.getSerializable("availDataJSONArrayMap");
                }

                if (extra.containsKey("nonWorkingMap")) {
                    nonWorkingMap = (Map<Integer, Map<Integer, Boolean>>)
                            extra.getSerializable("nonWorkingMap");
                }

                if (extra.containsKey("rotationValue"))
                    rotationCount = extra.getInt("rotationValue");

                if (extra.containsKey("isEdit"))
                    isEdit = extra.getBoolean("isEdit");

                if (extra.containsKey("selectedRotation"))
                    selectedRotation = extra.getInt("selectedRotation");

                // Runs after selectedRotation and nonWorkingMap have been read from the extras,
                // because loadAvailData and populateRows both look them up.
                loadAvailData();
            }

            if (isEdit)
                tvTitle.setText(getString(R.string.R_1000000000363));

            // More than one rotation shows the selector buttons even if the rotation features are
            // off, though names are then missing from rotationNames. A single rotation hides them.
            if (rotationCount > 1) {
                buildRotationButtons();
                rotationButtons.setVisibility(View.VISIBLE);
                rotationView.setVisibility(View.VISIBLE);
            } else {
                rotationButtons.setVisibility(View.GONE);
                rotationView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends an empty base row tagged "BA" to baseAvail, in the same form as the on-call default.
     */
    final void addBaseDefaultRow() throws JSONException {
//Default Row data
        String defaultBaseAvail = "{" +
                "\"selAvail\":\"BA\"," +
                "\"tsu\":\"N\"," +
                "\"tmo\":\"N\"," +
                "\"ttu\":\"N\"," +
                "\"twe\":\"N\"," +
                "\"tth\":\"N\"," +
                "\"tfr\":\"N\"," +
                "\"tsa\":\"N\"," +
                "\"stTime\":\"\"," +
                "\"enTime\":\"\" }";

        JSONObject defaultRow = new JSONObject(defaultBaseAvail);
        baseAvail.put(defaultRow);
    }

    /**
     * Appends an empty preferred row tagged "PR" to prefAvail.
     */
    final void addPrefDefaultRow() throws JSONException {
//Default Row data
        String defaultPrefAvail = "{" +
                "\"selAvail\":\"PR\"," +
                "\"tsu\":\"N\"," +
                "\"tmo\":\"N\"," +
                "\"ttu\":\"N\"," +
                "\"twe\":\"N\"," +
                "\"tth\":\"N\"," +
                "\"tfr\":\"N\"," +
                "\"tsa\":\"N\"," +
                "\"stTime\":\"\"," +
                "\"enTime\":\"\" }";

        JSONObject defaultRow = new JSONObject(defaultPrefAvail);
        prefAvail.put(defaultRow);
    }

    /**
     * Discards all rows of the three types and leaves each with one empty row, so every tab shows
     * one editable line.
     */
    private void resetAvailArrays() {
        baseAvail = new JSONArray();
        prefAvail = new JSONArray();
        onCallAvail = new JSONArray();

        addDefaultRows();
    }

    /**
     * The three rows are added in sequence, so a JSONException in one step is logged and the
     * arrays after it get no default row.
     */
    private void addDefaultRows() {

        try {
            addBaseDefaultRow();
            addPrefDefaultRow();
            addOnCallDefaultRow();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

    }

    /**
     * Rebuilds the three tab bodies from the current arrays, inflating one selector row per JSON
     * row. Each row's day views, time views, all-day toggle and add and delete buttons are bound
     * to row index i and the body's type code.
     */
    final void populateRows() {
        // Non-working flags for the selected rotation. They are read by day number in every case
        // below, so the map needs an entry for the selected rotation.
        HashMap<Integer, Boolean> selectedRotCota = (HashMap<Integer, Boolean>) nonWorkingMap.get(selectedRotation);

        // Both dayNames[j] and AppGlobals.weekdayCodes[j] are indexed by the child position j
        // inside the days layout.
        String[] dayNames = DateTimeUtils.getWeekDayNames(this);

        JSONObject currentRow;
        try {
            LinearLayout[] bodies = {baseBody, prefBody, onCallBody};

            for (int k = 0; k < bodies.length; k++) {

                // Body index k picks the data and type code: 0 is baseAvail with "BA", 1 is
                // prefAvail with "PR", 2 is onCallAvail with "SO".
                JSONArray tmpArray = k == 0 ? baseAvail : k == 1 ? prefAvail : onCallAvail;

                String typeTemp = k == 0 ? "BA" : k == 1 ? "PR" : "SO";

                bodies[k].removeAllViews();

                if (tmpArray != null) {
                    // Per-day counts of rows drawn so far with that day set to "Y". Once a count
                    // reaches 2, the day is drawn disabled on every later row.
                    int count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0;

                    String stTime, enTime;

                    for (int i = 0, N = tmpArray.length(); i < N; i++) {

                        LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.ess_availability_add_selector, null, false);

                        LinearLayout border = row.findViewById(R.id.ll_main_add_avail);
                        LinearLayout days = row.findViewById(R.id.days);
                        TextView startTime = row.findViewById(R.id.tv_start_time);
                        TextView endTime = row.findViewById(R.id.tv_end_time);
                        ToggleButton allDay = row.findViewById(R.id.all_day_toggle);
                        LinearLayout vDivider = row.findViewById(R.id.ll_line);

                        border.setVisibility(View.VISIBLE);
                        currentRow = tmpArray.getJSONObject(i);

                        // cnt is the number of rows in the whole array that select this day. When
                        // it is 2, the day is disabled on each row that does not select it.
                        // Example: Monday selected on rows 0 and 2 is greyed out on row 1.
                        for (int j = 0; j < days.getChildCount(); j++) {
                            View v = days.getChildAt(j);
                            int cnt = 0;
                            for (int h = 0; h < tmpArray.length(); h++) {
                                JSONObject temp = tmpArray.getJSONObject(h);
                                if (temp != null) {
                                    if ("Y".equals(temp.get(AppGlobals.weekdayCodes[j])))
                                        cnt++;
                                }
                            }

                            ((TextView) v).setText(dayNames[j]);

                            // Each case reads nonWorkingMap by day number, Sunday 1 to Saturday 7.
                            // A non-working day is disabled outright. Otherwise a "Y" in the row
                            // calls setDayState with enabled true, which flips the new view's tag
                            // from "N" to "Y", colours it and writes "Y" back into the row.
                            switch (v.getId()) {
                                case R.id.tfr:

                                    if (selectedRotCota.get(6)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("tfr")))
                                            setDayState(v, i, typeTemp, false);

                                        if (count5 < 2) {
                                            if ("Y".equals(currentRow.getString("tfr"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count5++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                                case R.id.tmo:
                                    if (selectedRotCota.get(2)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("tmo")))
                                            setDayState(v, i, typeTemp, false);
                                        if (count1 < 2) {
                                            if ("Y".equals(currentRow.getString("tmo"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count1++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                                case R.id.twe:
                                    if (selectedRotCota.get(4)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("twe")))
                                            setDayState(v, i, typeTemp, false);

                                        if (count3 < 2) {
                                            if ("Y".equals(currentRow.getString("twe"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count3++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                                case R.id.tsa:

                                    if (selectedRotCota.get(7)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("tsa")))
                                            setDayState(v, i, typeTemp, false);

                                        if (count6 < 2) {
                                            if ("Y".equals(currentRow.getString("tsa"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count6++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                                case R.id.tsu:

                                    if (selectedRotCota.get(1)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("tsu")))
                                            setDayState(v, i, typeTemp, false);

                                        if (count7 < 2) {
                                            if ("Y".equals(currentRow.getString("tsu"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count7++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                                case R.id.tth:

                                    if (selectedRotCota.get(5)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("tth")))
                                            setDayState(v, i, typeTemp, false);

                                        if (count4 < 2) {
                                            if ("Y".equals(currentRow.getString("tth"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count4++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                                case R.id.ttu:

                                    if (selectedRotCota.get(3)) {
                                        setDayState(v, i, typeTemp, false);
                                    } else {
                                        if (cnt == 2 && "N".equals(currentRow.getString("ttu")))
                                            setDayState(v, i, typeTemp, false);

                                        if (count2 < 2) {
                                            if ("Y".equals(currentRow.getString("ttu"))) {
                                                setDayState(v, i, typeTemp, true);
                                                count2++;
                                            }
                                        } else {
                                            setDayState(v, i, typeTemp, false);
                                        }
                                    }
                                    break;
                            }

                            // The day listener gets the row index and the body's type code, so it
                            // does not depend on selectedType.
                            v.setOnClickListener(new ItemSelectClickListener(this, i, typeTemp));

                        }

                        // Times are minute-of-day strings. An empty value leaves the text the
                        // layout supplies.
                        stTime = currentRow.getString("stTime");
                        enTime = currentRow.getString("enTime");

                        if (!"".equals(stTime))
                            startTime.setText(DateTimeUtils.formatMinuteOfDay(stTime, this));

                        startTime.setOnClickListener(new StartTimeClickListener(this, i));
                        if (!"".equals(enTime))
                            endTime.setText(DateTimeUtils.formatMinuteOfDay(enTime, this));

                        endTime.setOnClickListener(new EndTimeClickListener(this, i));

                        // A row running from "0" to "1440" is drawn as all day: the toggle is
                        // checked, and both time views are disabled with their arrow icons
                        // removed.
                        if (!CommonUtils.isBlank(stTime) && !CommonUtils.isBlank(enTime) && "0".equals(stTime) && "1440".equals(enTime)) {
                            allDay.setChecked(true);
                            startTime.setClickable(false);
                            endTime.setClickable(false);
                            startTime.setEnabled(false);
                            endTime.setEnabled(false);
                            startTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            endTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            startTime.setClickable(true);
                            endTime.setClickable(true);
                            startTime.setEnabled(true);
                            endTime.setEnabled(true);
                            startTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null);
                            endTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ess_arrow_down_grey), null);
                        }

                        // The toggle listener gets both time views, the row index and the toggle
                        // itself, so it can switch the time views in place.
                        allDay.setOnClickListener(new ToggleDayClickListener(this, startTime, endTime, i, allDay));

                        TextView btnAdd = row.findViewById(R.id.btn_add);
                        TextView btnDel = row.findViewById(R.id.btn_del);

                        btnAdd.setOnClickListener(new AddRowClickListener(this));
                        btnDel.setOnClickListener(new DeleteLastClickListener(this));

                        vDivider.setVisibility(View.VISIBLE);

                        // Only the last row shows the add button and hides its divider. Each row
                        // after the first shows a delete button; the first row's delete button is
                        // invisible.
                        if (i == N - 1) {
                            btnAdd.setVisibility(View.VISIBLE);
                            vDivider.setVisibility(View.GONE);
                        } else {
                            btnAdd.setVisibility(View.INVISIBLE);
                            vDivider.setVisibility(View.VISIBLE);
                        }

                        if (i > 0)
                            btnDel.setVisibility(View.VISIBLE);
                        else
                            btnDel.setVisibility(View.INVISIBLE);

                        bodies[k].addView(row);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Picks the source for selectedRotation. With no stored model the default rows are used. With
     * a model, the stored JSON text wins when it is non-blank and non-empty; otherwise the model
     * is converted. The result is then split into the three fields and populateRows redraws.
     */
    final void loadAvailData() {

        try {
            ESSAvailWeekModel model = availWeekModels.get(selectedRotation);
            availArray = new JSONArray();

            if (model != null) {
                // A missing or empty JSON map is replaced by a new empty map. The converted array
                // is not written into it here; submit does that.
                if (availJsonMap == null || availJsonMap.size() <= 0) {
                    availJsonMap = new HashMap<>();
                    availArray = convertModelToJson(model);
                } else {
                    if (!CommonUtils.isBlank(availJsonMap.get(selectedRotation)))
                        availArray = new JSONArray(availJsonMap.get(selectedRotation));
                    if (availArray == null || availArray.length() == 0) {
                        availArray = convertModelToJson(model);
                    }
                }
            }

            // An empty array means nothing is stored for this rotation, so every type gets one
            // default row.
            if (availArray == null || availArray.length() <= 0) {
                //array is empty - add default values
                availArray = new JSONArray();
                resetAvailArrays();
            } else {
                // Indexes 0, 1 and 2 must be base, preferred and on call, the order written by
                // onClick and convertModelToJson.
                baseAvail = availArray.getJSONArray(0);
                prefAvail = availArray.getJSONArray(1);
                onCallAvail = availArray.getJSONArray(2);
            }

            populateRows();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Appends an empty row without the "selAvail" key. convertModelToJson uses it to give a type
     * with no times one row.
     */
    private void addDefaultRow(JSONArray rows) throws JSONException {
        //Default Row data
        String defaultRowString = "{" +
                "\"tsu\":\"N\"," +
                "\"tmo\":\"N\"," +
                "\"ttu\":\"N\"," +
                "\"twe\":\"N\"," +
                "\"tth\":\"N\"," +
                "\"tfr\":\"N\"," +
                "\"tsa\":\"N\"," +
                "\"stTime\":\"\"," +
                "\"enTime\":\"\" }";
        JSONObject defaultRow = new JSONObject(defaultRowString);
        rows.put(defaultRow);
    }

    /**
     * Turns a time view's text into minutes after midnight and stores it as stTime or enTime,
     * chosen by the view id, in row counter of the visible tab's array. Example: "09:30" in
     * 24-hour mode becomes 9*60+30 = 570, stored as "570". Empty text stores "".
     */
    void saveTimeText(TextView tv, int counter) {
        try {
            JSONObject currentRow;
            JSONArray tmpArray;

            if (selectedType.equals("BA"))
                tmpArray = baseAvail;
            else if (selectedType.equals("PR"))
                tmpArray = prefAvail;
            else
                tmpArray = onCallAvail;

            currentRow = tmpArray.getJSONObject(counter);
            Date date;
            int min;
            if (tv.getText() != null && !"".equals(tv.getText().toString())) {

                if (use24Hour)
                    date = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse("" + tv.getText());
                else
                    date = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse("" + tv.getText());

                // SimpleDateFormat parses into a Date in the default time zone, and getHours and
                // getMinutes read the same wall-clock fields back.
                min = date.getHours() * 60 + date.getMinutes();

                // "12:00 am" parses to 0. When the view's tag equals string resource
                // R_1000000000249, it becomes 1440, the same value the all-day range uses for its
                // end.
                if (tv.getTag().equals(getString(R.string.R_1000000000249)) && tv.getText().equals("12:00 am")) {
                    min = 1440;
                }

                if (tv.getId() == R.id.tv_start_time)
                    currentRow.put("stTime", "" + min);
                else if (tv.getId() == R.id.tv_end_time)
                    currentRow.put("enTime", "" + min);
            } else {
                if (tv.getId() == R.id.tv_start_time)
                    currentRow.put("stTime", "");
                else if (tv.getId() == R.id.tv_end_time)
                    currentRow.put("enTime", "");
            }

            tmpArray.put(counter, currentRow);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Opens a 24-hour or 12-hour picker bound to the given TextView, then records the row so
     * onDurationPickerCallback can find it.
     */
    public void showTimePicker(final View view, int position) {
        // Re-read on each open, so a changed setting affects both the dialog chosen here and the
        // parsing in the callback.
        use24Hour = "Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)));

        ThemedDialogFragment time;

        if (use24Hour)
            time = new TimePicker24hDialog((TextView) view);
        else
            time = new TimePickerFragment((TextView) view);

        Bundle data = new Bundle();
        data.putBoolean("isActivity", true);

        time.setArguments(data);

        time.show(getSupportFragmentManager(), getString(R.string.R_1000000000294));

        // The callback reads this index when the user confirms. If a second picker opens first,
        // the later index decides which row receives the time.
        this.pendingTimeRow = position;
    }

    /**
     * Does the same conversion as saveTimeText for row pendingTimeRow of the visible tab's array.
     * The 12-hour parse uses fixed am/pm markers, and a 24-hour end of midnight is mapped to the
     * end of the day.
     */
    @Override
    public void onDurationPickerCallback(TextView tv) {

        int counter = pendingTimeRow;
        try {
            JSONObject currentRow;
            JSONArray tmpArray;

            if (selectedType.equals("BA"))
                tmpArray = baseAvail;
            else if (selectedType.equals("PR"))
                tmpArray = prefAvail;
            else
                tmpArray = onCallAvail;

            currentRow = tmpArray.getJSONObject(counter);
            Date date;
            int min;
            if (tv.getText() != null && !"".equals(tv.getText().toString())) {

                if (use24Hour)
                    date = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse("" + tv.getText());
                else {
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
                    // The am/pm symbols are set to "am" and "pm", so text with those markers
                    // parses whatever markers the default locale would use.
                    dfs.setAmPmStrings(new String[]{"am", "pm"});
                    sdf.setDateFormatSymbols(dfs);
                    date = sdf.parse(tv.getText().toString());
                }

                min = date.getHours() * 60 + date.getMinutes();

                // Same 1440 rule as in saveTimeText, applied before the view id chooses the field.
                if (tv.getTag().equals(getString(R.string.R_1000000000249)) && tv.getText().equals("12:00 am")) {
                    min = 1440;
                }

                if (tv.getId() == R.id.tv_start_time)
                    currentRow.put("stTime", "" + min);
                else if (tv.getId() == R.id.tv_end_time)
                {
                    // In 24-hour mode an end of 00:00 is stored as 1440, while a start of 00:00
                    // stays 0. Example: 09:00 to 00:00 is saved as "540" to "1440".
                    if (use24Hour && min == 0)
                        currentRow.put("enTime", "1440");
                    else
                        currentRow.put("enTime", "" + min);
                }
            } else {
                if (tv.getId() == R.id.tv_start_time)
                    currentRow.put("stTime", "");
                else if (tv.getId() == R.id.tv_end_time)
                    currentRow.put("enTime", "");
            }

            tmpArray.put(counter, currentRow);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    // block called on click of each day
    public void setDayState(View v, int counter, String type, Boolean enabled) {

        // With enabled true, toggles the view between "Y" and "N" using its tag as the state,
        // recolours it, and writes the tag into the matching day key of row counter in the array
        // named by type. With enabled false, it greys out and disables the view without touching
        // the data.
        TextView tv = (TextView) v;

        try {

            JSONObject currentRow;

            // A view with no tag counts as "N", so the first enabled call selects it.
            if (tv.getTag() == null) {
                tv.setTag("N");
            }

            // Index 0 is R.color.ess_light_text and index 1 is the theme attribute ess_avail_base.
            // getColor falls back to grey or blue when a value cannot be resolved.
            TypedArray styledAttributes = obtainStyledAttributes(new int[]{
                    R.color.ess_light_text,
                    R.attr.ess_avail_base
            });

            if (enabled) {
                if ("N".equals(tv.getTag())) {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundColor(styledAttributes.getColor(1, Color.BLUE));
                    tv.setTag("Y");
                } else if ("Y".equals(tv.getTag())) {
                    tv.setTextColor(styledAttributes.getColor(0, Color.GRAY));
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setTag("N");
                }

                styledAttributes.recycle();

                JSONArray tmpArray;

                // Any type other than "BA" or "PR" selects onCallAvail, so the "SO" passed by
                // populateRows writes there.
                if (type.equals("BA"))
                    tmpArray = baseAvail;
                else if (type.equals("PR"))
                    tmpArray = prefAvail;
                else
                    tmpArray = onCallAvail;

                currentRow = tmpArray.getJSONObject(counter);

                switch (tv.getId()) {
                    case R.id.tsa:
                        currentRow.put("tsa", tv.getTag());
                        break;
                    case R.id.tsu:
                        currentRow.put("tsu", tv.getTag());
                        break;
                    case R.id.tfr:
                        currentRow.put("tfr", tv.getTag());
                        break;
                    case R.id.tmo:
                        currentRow.put("tmo", tv.getTag());
                        break;
                    case R.id.twe:
                        currentRow.put("twe", tv.getTag());
                        break;
                    case R.id.tth:
                        currentRow.put("tth", tv.getTag());
                        break;
                    case R.id.ttu:
                        currentRow.put("ttu", tv.getTag());
                        break;
                }

                tmpArray.put(counter, currentRow);

            } else {
                // The disabled style is applied whatever the tag holds, and the row keeps its
                // current value for this day.
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundColor(Color.GRAY);
                tv.setEnabled(false);
                styledAttributes.recycle();
            }
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
    }

    /**
     * Returns a new array without the element at counter and only reads the input. A null input
     * gives an empty array, and an out-of-range counter gives an array with every element.
     */
    public JSONArray removeRow(JSONArray tmpArray, int counter) throws JSONException {
        JSONArray newTmpArray = new JSONArray();

        if (tmpArray != null) {
            int len = tmpArray.length();
            for (int i = 0; i < len; i++) {
                if (i != counter)
                    newTmpArray.put(tmpArray.get(i));
            }
        }

        return newTmpArray;
    }

    /**
     * Checks rotations 1 through rotationCount, reading each from its JSON text or else its
     * converted model. It alerts on the first problem and returns false, or returns true when all
     * pass. A rotation with no times in any type gets its JSON entry set to null.
     */
    public boolean validateInput() throws Exception {

        for (int index = 0; index < rotationCount; index++) {
            String title = getResources().getString(R.string.R_1000000000417);

            // With several rotations, the alert title is built by inserting the rotation label and
            // its 1-based number into the title pattern.
            if (rotationCount > 1) {
                String messageText = getResources().getString(R.string.R_1000000000418);
                String selectedRotation = getString(R.string.R_1000000000416) + " " + (index + 1);
                MessageFormat mf = new MessageFormat(messageText, Locale.getDefault());
                title = mf.format(new Object[]{selectedRotation});
            }

            JSONArray array = new JSONArray();
            ESSAvailWeekModel weekModel = availWeekModels.get((index + 1));
            String json = availJsonMap.get((index + 1));

            // JSON text wins over the model, the same precedence as in loadAvailData.
            if (!CommonUtils.isBlank(json)) {
                array = new JSONArray(json);
            } else if (weekModel != null) {
                array = convertModelToJson(weekModel);
            }

            boolean hasAvail;
            if (array != null && array.length() > 0) {

                JSONArray tempBase, tempPref, tempOnCall;
                tempBase = array.getJSONArray(0);
                tempPref = array.getJSONArray(1);
                tempOnCall = array.getJSONArray(2);

                boolean baseIsBlank = true, prefIsBlank = true;
                hasAvail = false;

                for (int k = 0; k < 3; k++) {
                    JSONArray tmpArray;

                    if (k == 0)
                        tmpArray = tempBase;
                    else if (k == 1)
                        tmpArray = tempPref;
                    else
                        tmpArray = tempOnCall;

                    String availableType = k == 0 ? getString(R.string.R_1000000000371)
                            : k == 1 ? getString(R.string.R_1000000000368) : getString(R.string.R_1000000000370);

                    if (tmpArray != null) {
                        int len = tmpArray.length();

                        for (int i = 0; i < len; i++) // DAY Check
                        {
                            JSONObject row = tmpArray.getJSONObject(i);

                            if (row != null) {
                                String startTime, endTime;

                                startTime = row.getString("stTime");
                                endTime = row.getString("enTime");

                                boolean hasEndTime = !CommonUtils.isBlank(endTime);
                                boolean hasStartTime = !CommonUtils.isBlank(startTime);

                                // A row with either time counts as defined. baseIsBlank and
                                // prefIsBlank record whether base and preferred have any such row.
                                if (hasEndTime || hasStartTime) {

                                    if (k == 0) {
                                        baseIsBlank = false;
                                    } else if (k == 1) {
                                        prefIsBlank = false;
                                    }

                                    if (!hasAvail)
                                        hasAvail = true;
                                }

                                // Exactly one of start and end being set fails.
                                if (hasEndTime && !hasStartTime || !hasEndTime && hasStartTime) {
                                    String msg = getResources().getString(R.string.R_1000000000398);
                                    MessageFormat mf = new MessageFormat(msg, Locale.getDefault());
                                    showAlert(title, mf.format(new Object[]{availableType}));
                                    return false;
                                }

                                boolean hasSelectedDay = "Y".equals(row.get("tsu"))
                                        || "Y".equals(row.get("tmo")) || "Y".equals(row.get("ttu"))
                                        || "Y".equals(row.get("twe")) || "Y".equals(row.get("tth"))
                                        || "Y".equals(row.get("tfr")) || "Y".equals(row.get("tsa"));

                                if (hasEndTime && hasStartTime) {
                                    // When DAY_START_TIME is 0, a start at or after the end fails
                                    // unless the end is "0". Example: 600 to 540 fails, while 1200
                                    // to 0 passes.
                                    if (ESSGlobalData.getInstance().getInt("DAY_START_TIME") == 0
                                            && (Integer.parseInt(startTime) >= Integer.parseInt(endTime)) && !"0".equals(endTime)) // end time 0 means midnight
                                    {
                                        String msg = getResources().getString(R.string.R_1000000000399);
                                        MessageFormat mf = new MessageFormat(msg, Locale.getDefault());
                                        showAlert(title, mf.format(new Object[]{availableType}));
                                        return false;
                                    }

                                    // Both times set with no day selected fails.
                                    if (!hasSelectedDay) {
                                        String msg = getResources().getString(R.string.R_1000000000400);
                                        MessageFormat mf = new MessageFormat(msg, Locale.getDefault());
                                        showAlert(title, mf.format(new Object[]{availableType}));
                                        return false;
                                    }
                                }

                                // A selected day without times fails. After these checks, each row
                                // that selects a day has both times non-blank, which the per-day
                                // parseInt calls below depend on.
                                if (hasSelectedDay && !hasEndTime && !hasStartTime) {
                                    String msg = getResources().getString(R.string.R_1000000000401);
                                    MessageFormat mf = new MessageFormat(msg, Locale.getDefault());
                                    showAlert(title, mf.format(new Object[]{availableType}));
                                    return false;
                                }
                            }
                        }
                    }
                }

                // Preferred rows with no base row at all fail.
                if (baseIsBlank && !prefIsBlank) {
                    showAlert(title, getResources().getString(R.string.R_1000000000403));
                    return false;
                }

                String[] weekdays = AppGlobals.weekdayCodes;

                int base1start = -1, base2start = -1, base1end = -1, base2end = -1, pref1start = -1, pref2start = -1,
                        pref1end = -1, pref2end = -1, onCall1start = -1, onCall2start = -1, onCall1end = -1, onCall2end = -1;

                // For each weekday and type, the first two rows that select the day fill slots 1
                // and 2, and a third row fails. Slots are reset at the start of each weekday.
                for (String day : weekdays) {
                    base1start = -1; base2start = -1; base1end = -1; base2end = -1;

                    if (tempBase != null) {
                        int len = tempBase.length();

                        for (int i = 0; i < len; i++) {
                            JSONObject row = tempBase.getJSONObject(i);

                            if (row != null && "Y".equals(row.get(day))) {

                                if (base1start == -1) {
                                    base1start = Integer.parseInt(row.getString("stTime"));
                                    base1end = Integer.parseInt(row.getString("enTime"));
                                } else if (base2start == -1) {
                                    base2start = Integer.parseInt(row.getString("stTime"));
                                    base2end = Integer.parseInt(row.getString("enTime"));
                                } else {
                                    showAlert(title, getResources().getString(R.string.R_1000000000406));
                                    return false;
                                }
                            }
                        }
                    }
                    // An end of 0 means midnight at the end of the day and becomes 1440. A base
                    // slot with no row has its end set to 0, which leaves it out of the overlap
                    // and quarter checks.
                    if (base1end == 0) {
                        base1end = 1440;
                    }

                    if (base2end == 0) {
                        base2end = 1440;
                    }

                    if (base1end == -1) {
                        base1end = 0;
                    }

                    if (base2end == -1) {
                        base2end = 0;
                    }

                    // Two slots overlap when each starts before the other ends. Example: 540–720
                    // and 700–900 gives 540 < 900 and 700 < 720, so it fails. 540–720 and 720–900
                    // passes, because 720 < 720 is false.
                    if ((base1end != 0 && base1start != -1) && (base2end != 0 && base2start != -1) && base1start < base2end && base2start < base1end) {
                        showAlert(title, getResources().getString(R.string.R_1000000000404));
                        return false;
                    }

                    pref1start = -1;
                    pref2start = -1;
                    pref1end = -1;
                    pref2end = -1;

                    if (tempPref != null) {
                        int len = tempPref.length();

                        for (int i = 0; i < len; i++)
                        {
                            JSONObject row = tempPref.getJSONObject(i);
                            if (row != null && "Y".equals(row.get(day))) {
                                if (pref1start == -1) {
                                    pref1start = Integer.parseInt(row.getString("stTime"));
                                    pref1end = Integer.parseInt(row.getString("enTime"));
                                } else if (pref2start == -1) {
                                    pref2start = Integer.parseInt(row.getString("stTime"));
                                    pref2end = Integer.parseInt(row.getString("enTime"));
                                } else {
                                    showAlert(title, getResources().getString(R.string.R_1000000000406));
                                    return false;
                                }
                            }
                        }
                    }

                    // Empty preferred slots keep start and end at -1, so the start test below
                    // leaves them out.
                    if (pref1end == 0) {
                        pref1end = 1440;
                    }

                    if (pref2end == 0) {
                        pref2end = 1440;
                    }

                    if ((pref1end != 0 && pref1start != -1) && (pref2end != 0 && pref2start != -1) && pref1start < pref2end && pref2start < pref1end) {
                        showAlert(title, getResources().getString(R.string.R_1000000000404));
                        return false;
                    }

                    onCall1start = -1;
                    onCall2start = -1;
                    onCall1end = -1;
                    onCall2end = -1;

                    if (tempOnCall != null) {
                        int len = tempOnCall.length();

                        for (int i = 0; i < len; i++) {

                            JSONObject row = tempOnCall.getJSONObject(i);
                            if (row != null && "Y".equals(row.get(day))) {
                                if (onCall1start == -1) {
                                    onCall1start = Integer.parseInt(row.getString("stTime"));
                                    onCall1end = Integer.parseInt(row.getString("enTime"));
                                } else if (onCall2start == -1) {
                                    onCall2start = Integer.parseInt(row.getString("stTime"));
                                    onCall2end = Integer.parseInt(row.getString("enTime"));
                                } else {
                                    showAlert(title, getResources().getString(R.string.R_1000000000406));
                                    return false;
                                }
                            }
                        }
                    }

                    if (onCall1end == 0) {
                        onCall1end = 1440;
                    }

                    if (onCall2end == 0) {
                        onCall2end = 1440;
                    }

                    if ((onCall1end != 0 && onCall1start != -1) && (onCall2end != 0 && onCall2start != -1) && onCall1start < onCall2end && onCall2start < onCall1end) {
                        showAlert(title, getResources().getString(R.string.R_1000000000404));
                        return false;
                    }

                    //quarter(15 min) intervals of each shift
                    Set<Integer> base = new HashSet<Integer>();
                    Set<Integer> pref = new HashSet<Integer>();
                    Set<Integer> onCall = new HashSet<Integer>();

                    //construct quarter(15 min) based set for base avail
                    if ((base1end != 0 && base1start != -1)) {
                        // Each slot becomes the set of marks every 15 minutes after its start, up
                        // to its end. Example: 540–600 adds 555, 570, 585 and 600. Comparing these
                        // sets tests containment and sharing at quarter-hour steps.
                        for (int i = base1start; (i += 15) <= base1end; ) {
                            base.add(i);
                        }
                    }

                    if ((base2end != 0 && base2start != -1)) {
                        for (int i = base2start; (i += 15) <= base2end; ) {
                            base.add(i);
                        }
                    }

                    //construct quarter(15 min) based set for pref avail
                    if ((pref1end != 0 && pref1start != -1)) {
                        for (int i = pref1start; (i += 15) <= pref1end; ) {
                            pref.add(i);
                        }
                    }

                    if ((pref2end != 0 && pref2start != -1)) {
                        for (int i = pref2start; (i += 15) <= pref2end; ) {
                            pref.add(i);
                        }
                    }

                    //construct quarter(15 min) based set for OnCall avail
                    if ((onCall1end != 0 && onCall1start != -1)) {
                        for (int i = onCall1start; (i += 15) <= onCall1end; ) {
                            onCall.add(i);
                        }
                    }

                    if ((onCall2end != 0 && onCall2start != -1)) {
                        for (int i = onCall2start; (i += 15) <= onCall2end; ) {
                            onCall.add(i);
                        }
                    }

                    // End of quarter-base set construction

                    // preferred avail must lie within base avail
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY") && !pref.isEmpty()) {
                        // Loop through preferred set elements
                        for (Integer integerElement : pref) {
                            // Check if base set lacks the element
                            if (!base.contains(integerElement)) {
                                // Runs only when the preferred tab is enabled. Example: base
                                // 540–720 with preferred 600–780 has mark 735, which base lacks,
                                // so it fails.
                                showAlert(title, getResources().getString(R.string.R_1000000000403));
                                return false;
                            }
                        }
                    }

                    // check for duplicate entry in base vs oncall avail
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY") && !onCall.isEmpty()) {
                        // Loop through onCall set elements
                        for (Integer integer : onCall) {
                            // Check if base set contains the same element
                            if (base.contains(integer)) {
                                // Runs only when the on-call tab is enabled. Base 540–720 and
                                // on-call 720–900 share no mark (555..720 against 735..900) and
                                // pass. On-call 690–900 shares 705 and 720 and fails.
                                showAlert(title, getResources().getString(R.string.R_1000000000405));
                                return false;
                            }
                        }
                    }

                    // hasOverlap returns false when a day has a third row in any type, or when a
                    // time cannot be parsed or formatted. Either case fails validation.
                    if (!hasOverlap(tempBase, tempPref, tempOnCall)) {
                        showAlert(title, getResources().getString(R.string.R_1000000000407));
                        return false;
                    }
                }
            } else {
                hasAvail = false;
            }

            // For a rotation with no times in any type, the model entry is written back as it was
            // (or null when absent) and its JSON text is set to null, so later reads fall back to
            // the model.
            if (!hasAvail) //Base, Pref and OnCall - None of them has avail defined
            {
                ESSAvailWeekModel model = availWeekModels.get(index + 1);

                if (model != null) {
                    availWeekModels.put(index + 1, model);
                } else {
                    availWeekModels.put(index + 1, null);
                }
                availJsonMap.put(index + 1, null);
            }
        }

        return true;
    }

    /**
     * Converts a week model into [base, preferred, on call] row arrays, merging days with
     * identical start and end strings into one row. Day model i maps to day number i+1, Sunday
     * first. Example: Monday and Tuesday both with base slot 1 of "540"/"1020" give one base row
     * with tmo and ttu "Y". A type with no times gets one default row; an exception is logged and
     * the returned array may be empty.
     */
    private JSONArray convertModelToJson(ESSAvailWeekModel weekModel) {
        JSONArray mainArray = new JSONArray();

        JSONArray tBase, tPref, tOnCall;
        tBase = new JSONArray();
        tPref = new JSONArray();
        tOnCall = new JSONArray();

        try {
            if (weekModel != null) {
                List<ESSAvailDayModel> model = weekModel.getAvailList();
                for (int i = 0; i < model.size(); i++) {
                    boolean isExist = false;
                    int matchIndex = 0;
                    ESSAvailDayModel dayModel = model.get(i);

                    // A slot is used when either of its times is non-blank. Matching compares both
                    // strings against rows of the same type, so "540"/"1020" and "540"/"1000" stay
                    // separate rows.
                    if ((!CommonUtils.isBlank(dayModel.getBaseAvl1Strt()) || !CommonUtils.isBlank(dayModel.getBaseAvl1End()))
                            && (dayModel.getBaseAvl1Strt() != null || dayModel.getBaseAvl1End() != null)) {
                        for (int j = 0; j < tBase.length(); j++) {
                            JSONObject timeObj = tBase.getJSONObject(j);
                            if (dayModel.getBaseAvl1Strt().equals(timeObj.getString("stTime")) && dayModel.getBaseAvl1End().equals(timeObj.getString("enTime"))) {
                                isExist = true;
                                matchIndex = j;
                                break;
                            }
                        }

                        // A matching row gets this day set to "Y" instead of a new row being
                        // added.
                        if (isExist) {
                            JSONObject ob = tBase.getJSONObject(matchIndex);
                            ob.put(getDayToModify(i + 1), "Y");
                            tBase.put(matchIndex, ob);
                        } else {
                            addTimeRow(tBase, dayModel.getBaseAvl1Strt(), dayModel.getBaseAvl1End(), getDayToModify(i + 1));
                        }
                    }

                    if ((!CommonUtils.isBlank(dayModel.getBaseAvl2Strt()) || !CommonUtils.isBlank(dayModel.getBaseAvl2End()))
                            && (dayModel.getBaseAvl2Strt() != null || dayModel.getBaseAvl2End() != null)) {
                        isExist = false;
                        for (int j = 0; j < tBase.length(); j++) {
                            JSONObject timeObj = tBase.getJSONObject(j);
                            if (dayModel.getBaseAvl2Strt().equals(timeObj.getString("stTime")) && dayModel.getBaseAvl2End().equals(timeObj.getString("enTime"))) {
                                isExist = true;
                                matchIndex = j;
                                break;
                            }
                        }

                        if (isExist) {
                            JSONObject ob = tBase.getJSONObject(matchIndex);
                            ob.put(getDayToModify(i + 1), "Y");
                            tBase.put(matchIndex, ob);
                        } else {
                            addTimeRow(tBase, dayModel.getBaseAvl2Strt(), dayModel.getBaseAvl2End(), getDayToModify(i + 1));
                        }
                    }

                    if ((!CommonUtils.isBlank(dayModel.getPrefAvl1Strt()) || !CommonUtils.isBlank(dayModel.getPrefAvl1End()))
                            && (dayModel.getPrefAvl1Strt() != null || dayModel.getPrefAvl1End() != null)) {
                        isExist = false;
                        for (int j = 0; j < tPref.length(); j++) {
                            JSONObject timeObj = tPref.getJSONObject(j);
                            if (dayModel.getPrefAvl1Strt().equals(timeObj.getString("stTime")) && dayModel.getPrefAvl1End().equals(timeObj.getString("enTime"))) {
                                isExist = true;
                                matchIndex = j;
                                break;
                            }
                        }

                        if (isExist) {
                            JSONObject ob = tPref.getJSONObject(matchIndex);
                            ob.put(getDayToModify(i + 1), "Y");
                            tPref.put(matchIndex, ob);
                        } else {
                            addTimeRow(tPref, dayModel.getPrefAvl1Strt(), dayModel.getPrefAvl1End(), getDayToModify(i + 1));
                        }
                    }

                    if ((!CommonUtils.isBlank(dayModel.getPrefAvl2Strt()) || !CommonUtils.isBlank(dayModel.getPrefAvl2End()))
                            && (dayModel.getPrefAvl2Strt() != null || dayModel.getPrefAvl2End() != null)) {
                        isExist = false;
                        for (int j = 0; j < tPref.length(); j++) {
                            JSONObject timeObj = tPref.getJSONObject(j);
                            if (dayModel.getPrefAvl2Strt().equals(timeObj.getString("stTime")) && dayModel.getPrefAvl2End().equals(timeObj.getString("enTime"))) {
                                isExist = true;
                                matchIndex = j;
                                break;
                            }
                        }

                        if (isExist) {
                            JSONObject ob = tPref.getJSONObject(matchIndex);
                            ob.put(getDayToModify(i + 1), "Y");
                            tPref.put(matchIndex, ob);
                        } else {
                            addTimeRow(tPref, dayModel.getPrefAvl2Strt(), dayModel.getPrefAvl2End(), getDayToModify(i + 1));
                        }
                    }

                    if ((!CommonUtils.isBlank(dayModel.getOnCallAvl1Strt()) || !CommonUtils.isBlank(dayModel.getOnCallAvl1End()))
                            && (dayModel.getOnCallAvl1Strt() != null || dayModel.getOnCallAvl1End() != null)) {
                        isExist = false;
                        for (int j = 0; j < tOnCall.length(); j++) {
                            JSONObject timeObj = tOnCall.getJSONObject(j);
                            if (dayModel.getOnCallAvl1Strt().equals(timeObj.getString("stTime")) && dayModel.getOnCallAvl1End().equals(timeObj.getString("enTime"))) {
                                isExist = true;
                                matchIndex = j;
                                break;
                            }
                        }

                        if (isExist) {
                            JSONObject ob = tOnCall.getJSONObject(matchIndex);
                            ob.put(getDayToModify(i + 1), "Y");
                            tOnCall.put(matchIndex, ob);
                        } else {
                            addTimeRow(tOnCall, dayModel.getOnCallAvl1Strt(), dayModel.getOnCallAvl1End(), getDayToModify(i + 1));
                        }
                    }

                    if ((!CommonUtils.isBlank(dayModel.getOnCallAvl2Strt()) || !CommonUtils.isBlank(dayModel.getOnCallAvl2End()))
                            && (dayModel.getOnCallAvl2Strt() != null || dayModel.getOnCallAvl2End() != null)) {
                        isExist = false;
                        for (int j = 0; j < tOnCall.length(); j++) {
                            JSONObject timeObj = tOnCall.getJSONObject(j);
                            if (dayModel.getOnCallAvl2Strt().equals(timeObj.getString("stTime")) && dayModel.getOnCallAvl2End().equals(timeObj.getString("enTime"))) {
                                isExist = true;
                                matchIndex = j;
                                break;
                            }
                        }

                        if (isExist) {
                            JSONObject ob = tOnCall.getJSONObject(matchIndex);
                            ob.put(getDayToModify(i + 1), "Y");
                            tOnCall.put(matchIndex, ob);
                        } else {
                            addTimeRow(tOnCall, dayModel.getOnCallAvl2Strt(), dayModel.getOnCallAvl2End(), getDayToModify(i + 1));
                        }
                    }
                }
            }

            // Each type ends with at least one row, so populateRows draws a line on every tab.
            if (tBase.length() == 0) {
                addDefaultRow(tBase);
            }

            if (tPref.length() == 0) {
                addDefaultRow(tPref);
            }

            if (tOnCall.length() == 0) {
                addDefaultRow(tOnCall);
            }

            mainArray.put(tBase);
            mainArray.put(tPref);
            mainArray.put(tOnCall);

        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return mainArray;
    }

    /**
     * Maps day number 1..7, Sunday to Saturday, to its row key. Any other number gives an empty
     * string.
     */
    private String getDayToModify(int index) {
        String day = "";
        switch (index) {
            case 1:
                //Sunday
                day = "tsu";
                break;
            case 2:
                //Monday
                day = "tmo";
                break;
            case 3:
                //Tuesday
                day = "ttu";
                break;
            case 4:
                //Wednesday
                day = "twe";
                break;
            case 5:
                //Thursday
                day = "tth";
                break;
            case 6:
                // Friday
                day = "tfr";
                break;
            case 7:
                // Saturday
                day = "tsa";
                break;
        }

        return day;
    }

    /**
     * Appends a row whose times are placed into the JSON text as given, with all days "N" except
     * modifyDay, which is then set to "Y".
     */
    private void addTimeRow(JSONArray tArray, String stTime, String enTime, String modifyDay) throws JSONException {
        String defaultRowString = "{" +
                "\"tsu\":\"N\"," +
                "\"tmo\":\"N\"," +
                "\"ttu\":\"N\"," +
                "\"twe\":\"N\"," +
                "\"tth\":\"N\"," +
                "\"tfr\":\"N\"," +
                "\"tsa\":\"N\"," +
                "\"stTime\":\"" + stTime + "\"," +
                "\"enTime\":\"" + enTime + "\" }";
        JSONObject tmpBase = new JSONObject(defaultRowString);
        tmpBase.put(modifyDay, "Y");
        tArray.put(tmpBase);
    }

    /**
     * Restores the previously highlighted button to grey text and its usual box, then paints the
     * given button blue and stores it. The old button's box comes from its tag: 8 or rotationCount
     * gets the four-sided box, any other the three-sided one.
     */
    public void highlightRotation(Button view) {
        if (selectedButton != null) {
            int selected = (Integer) selectedButton.getTag();

            selectedButton.setBackground(null);
            if (selected == 8 || selected == rotationCount) {
                selectedButton.setBackgroundResource(R.drawable.ess_square_box);
            } else {
                selectedButton.setBackgroundResource(R.drawable.ess_three_side_square_box);
            }
            selectedButton.setTextColor(Color.GRAY);
        }

        view.setBackground(null);
        view.setBackgroundResource(R.drawable.ess_blue_square_box);
        view.setTextColor(Color.WHITE);

        this.selectedButton = view;
    }

    // code for overlap validations.
    public boolean hasOverlap(JSONArray tempBase, JSONArray tempPref, JSONArray tempOnCall) {

        // Returns false as soon as any weekday is selected by a third row of base, preferred or on
        // call, or when a time fails to parse or format; otherwise returns true. The formatted
        // times in obj are only read back through has() to tell whether slot 1 or slot 2 is taken.
        try {
            for (String day : AppGlobals.weekdayCodes) {

                JSONObject obj = new JSONObject();

                if (tempBase != null) {
                    for (int i = 0, len = tempBase.length(); i < len; i++) {
                        JSONObject row = tempBase.getJSONObject(i);
                        if (row != null && "Y".equals(row.get(day))) {
                            if (!obj.has("bst1")) {
                                obj.put("bst1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("stTime")), this));
                                obj.put("ben1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("enTime")), this));
                            } else if (!obj.has("bst2")) {
                                obj.put("bst2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("stTime")), this));
                                obj.put("ben2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("enTime")), this));
                            } else {
                                return false;
                            }
                        }
                    }
                }

                if (tempPref != null) {
                    for (int i = 0, len = tempPref.length(); i < len; i++) {
                        JSONObject row = tempPref.getJSONObject(i);
                        if (row != null && "Y".equals(row.get(day))) {
                            if (!obj.has("pst1")) {
                                obj.put("pst1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("stTime")), this));
                                obj.put("pen1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("enTime")), this));
                            } else if (!obj.has("pst2")) {
                                obj.put("pst2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("stTime")), this));
                                obj.put("pen2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("enTime")), this));
                            } else {
                                return false;
                            }
                        }
                    }
                }

                if (tempOnCall != null) {
                    for (int i = 0, len = tempOnCall.length(); i < len; i++) {
                        JSONObject row = tempOnCall.getJSONObject(i);
                        if (row != null && "Y".equals(row.get(day))) {
                            if (!obj.has("ost1")) {
                                obj.put("ost1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("stTime")), this));
                                obj.put("oen1", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("enTime")), this));
                            } else if (!obj.has("ost2")) {
                                obj.put("ost2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("stTime")), this));
                                obj.put("oen2", DateTimeUtils.formatTimeOfDay(Integer.parseInt(row.getString("enTime")), this));
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        return false;
    }


    /**
     * Builds a week model of seven day models, Sunday first, from [base, preferred, on call] row
     * arrays. For each day, the first row selecting it fills slot 1 of that type, the second fills
     * slot 2, and later rows are ignored. Example: base rows 540–720 and 780–1020, both with tmo
     * "Y", give Monday base slot 1 "540"/"720" and slot 2 "780"/"1020".
     */
    public ESSAvailWeekModel convertJsonToModel(JSONArray jsonArray) {

        ESSAvailWeekModel ess = new ESSAvailWeekModel();

        try {
            ArrayList<ESSAvailDayModel> availList = new ArrayList<>();
            String[] weekDays = {"tsu", "tmo", "ttu", "twe", "tth", "tfr", "tsa"};

            for (int i = 0; i < jsonArray.length(); i++) { //AV, PF, SO are always i = 0,1,2 respectively

                JSONArray tmpArr = jsonArray.getJSONArray(i);

                String availType = i == 0 ? "AV" : i == 1 ? "PF" : "SO";

                for (int k = 0; k < 7; k++) {
                    ESSAvailDayModel dayModel;

                    // The first array creates the seven day models, and later arrays reuse them,
                    // so all three types fill the same day objects.
                    if (availList.size() == 7)
                        dayModel = availList.get(k);
                    else
                        dayModel = new ESSAvailDayModel();

                    for (int j = 0; j < tmpArr.length(); j++) {
                        JSONObject dayObj = tmpArr.getJSONObject(j);
                        if ("Y".equals(dayObj.getString(weekDays[k]))) {

                            if ("AV".equals(availType)) {
                                if ((!CommonUtils.isBlank(dayModel.getBaseAvl1Strt()) || !CommonUtils.isBlank(dayModel.getBaseAvl1End()))
                                        && (dayModel.getBaseAvl1Strt() != null || dayModel.getBaseAvl1End() != null)) {
                                    if ((!CommonUtils.isBlank(dayModel.getBaseAvl2Strt()) || !CommonUtils.isBlank(dayModel.getBaseAvl2End()))
                                            && (dayModel.getBaseAvl2Strt() != null || dayModel.getBaseAvl2End() != null)) {
                                        // dayModel remains same
                                    } else {
                                        dayModel.setBaseAvl2Strt(dayObj.getString("stTime"));
                                        dayModel.setBaseAvl2End(dayObj.getString("enTime"));
                                    }
                                } else {
                                    dayModel.setBaseAvl1Strt(dayObj.getString("stTime"));
                                    dayModel.setBaseAvl1End(dayObj.getString("enTime"));
                                }
                            } else if ("PF".equals(availType)) {
                                if ((!CommonUtils.isBlank(dayModel.getPrefAvl1Strt()) || !CommonUtils.isBlank(dayModel.getPrefAvl1End()))
                                        && (dayModel.getPrefAvl1Strt() != null || dayModel.getPrefAvl1End() != null)) {
                                    if ((!CommonUtils.isBlank(dayModel.getPrefAvl2Strt()) || !CommonUtils.isBlank(dayModel.getPrefAvl2End()))
                                            && (dayModel.getPrefAvl2Strt() != null || dayModel.getPrefAvl2End() != null)) {
                                        // dayModel remains same
                                    } else {
                                        dayModel.setPrefAvl2Strt(dayObj.getString("stTime"));
                                        dayModel.setPrefAvl2End(dayObj.getString("enTime"));
                                    }
                                } else {
                                    dayModel.setPrefAvl1Strt(dayObj.getString("stTime"));
                                    dayModel.setPrefAvl1End(dayObj.getString("enTime"));
                                }
                            } else {
                                if ((!CommonUtils.isBlank(dayModel.getOnCallAvl1Strt()) || !CommonUtils.isBlank(dayModel.getOnCallAvl1End()))
                                        && (dayModel.getOnCallAvl1Strt() != null || dayModel.getOnCallAvl1End() != null)) {
                                    if ((!CommonUtils.isBlank(dayModel.getOnCallAvl2Strt()) || !CommonUtils.isBlank(dayModel.getOnCallAvl2End()))
                                            && (dayModel.getOnCallAvl2Strt() != null || dayModel.getOnCallAvl2End() != null)) {
                                        // dayModel remains same
                                    } else {
                                        dayModel.setOnCallAvl2Strt(dayObj.getString("stTime"));
                                        dayModel.setOnCallAvl2End(dayObj.getString("enTime"));
                                    }
                                } else {
                                    dayModel.setOnCallAvl1Strt(dayObj.getString("stTime"));
                                    dayModel.setOnCallAvl1End(dayObj.getString("enTime"));
                                }
                            }
                        }
                    }

                    // Once the list holds seven entries, the day model is replaced at index k,
                    // keeping the Sunday to Saturday order.
                    if (availList.size() == 7) {
                        availList.remove(k);
                        availList.add(k, dayModel);
                    } else {
                        availList.add(dayModel);
                    }

                }
            }

            ess.setAvailList(availList);

            return ess;

        } catch (JSONException e) {
            AppLog.warn(TAG, e);
        }

        // Reached only after a JSONException, which is logged as a warning; callers then get null
        // instead of a model.
        return null;
    }
}
