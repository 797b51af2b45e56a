/*
 * A fragment page where the user enters a week of base, preferred and on-call hours for one or
 * more rotations and then submits them. Three maps keyed by rotation number hold the state:
 * requestDataList holds each rotation's parsed week model (null when nothing has been entered),
 * jsonArrayMap holds its JSON text, and nonWorkingDays holds its day-by-day non-working flags.
 * onCreateView reads feature flags, rotation names and saved data from the global stores, then
 * shows either rotation 1 alone (type "T") or the rotation bar (type "P"). A redraw goes through
 * renderAvailRows when the selected rotation has a model and through buildAvailTable when it does
 * not. The all-week toggles build models through createWeekAvailability and parseAvailWeek,
 * saveAvailabilityState and restoreState move the maps through ESSGlobalData, and onSubmitClick
 * turns every rotation into posted rows.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAvailDayModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModelPostDao;
import com.valmeza.android.rws.ess.requests.RequestService;
import com.valmeza.android.rws.ess.tablet.availability.listener.AvailabilityListener;
import com.valmeza.android.rws.ess.tablet.availability.model.WeekAvailabilityRequest;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import app.collections.CollectionUtil;
import app.ui.ids.data.avail.entity.DayAvailRow;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Lets the user enter weekly availability hours, optionally for several staff rotations.
 * Changes are reported back through the parent's {@link AvailabilityListener}.
 */
public class ESSAddAvailabilityHoursFragment extends TextValueHolder {
    /**
     * Tag passed to AppLog with every error and warning logged in this class; it is the simple
     * class name wrapped in dollar signs.
     */
    private static final String logTag = "$" + ESSAddAvailabilityHoursFragment.class.getSimpleName() + "$";

    /**
     * Static, so every instance shares one listener. The latest newInstance call replaces it, and
     * onCreate fills it only while it is still null. Cancel, save and submit all go through it,
     * and onSubmitClick also requires it to be an ESSAvailabilityCreatorPagerFragment.
     */
    static AvailabilityListener parentCallback;

    /**
     * The rotation button currently drawn as selected. It is null until the first selection, and
     * selectRotationButton resets it to the normal look before it highlights the next button.
     */
    private Button selectedButton;

    /**
     * The last week model built by createWeekAvailability; the same object is also stored in
     * requestDataList under the selected rotation.
     */
    private ESSAvailWeekModel currentWeekModel;
    private ESSApplication app;
    /**
     * JSON text of the three availability arrays built by the last createWeekAvailability call.
     */
    private String weekJson;

    /**
     * Container that buildAvailTable and renderAvailRows clear and refill: a header, then one row
     * per day with a divider after each row.
     */
    @Bind(R.id.tl_avail)
    LinearLayout availTable;
    /**
     * The two all-week toggles act as one choice: turning one on turns the other off in its click
     * handler.
     */
    @Bind(R.id.all_days_available_toggle)
    ToggleButton allWeekAvailableSwitch;
    @Bind(R.id.all_days_unavailable_toggle)
    ToggleButton allWeekUnavailableSwitch;

    /**
     * Row holding the rotation count label. It is hidden unless both rotation features are on and
     * rotation names exist, and showFirstRotation always hides it.
     */
    @Bind(R.id.ll_no_of_rotations)
    LinearLayout rotationValueLayout;
    /**
     * Filled by buildRotationButtons with rows of weighted buttons, eight per row.
     */
    @Bind(R.id.ll_rotation_buttons)
    LinearLayout rotationButtonLayout;
    @Bind(R.id.view_rotation)
    View rotationView;
    @Bind(R.id.tv_rotations)
    TextView rotationValueTV;

    @Bind(R.id.btn_del)
    Button deleteBtn;
    @Bind(R.id.btn_submit)
    Button submitBtn;
    @Bind(R.id.btn_cancel)
    Button cancelBtn;

    /**
     * The outer key is the rotation number. The inner key is the day's position in the table plus
     * one (1 to 7), and the value is true for a non-working day. Redraws and submit unbox these
     * flags, so every rotation in use needs all seven positions; syncRotationMaps and the
     * all-available toggle fill them with false.
     */
    Map<Integer,Map<Integer,Boolean>> nonWorkingDays;
    /**
     * Maps a rotation number to its week model, or to null when the rotation has no hours yet. A
     * null entry makes the screen fall back to buildAvailTable and makes submit send rows without
     * times.
     */
    Map<Integer,ESSAvailWeekModel> requestDataList;
    /**
     * Maps a rotation number to the JSON text its model was parsed from, or to null. Every put and
     * remove on requestDataList in this class has a matching one here.
     */
    private Map<Integer,String> jsonArrayMap;

    /**
     * Details-page data read from the global lookups. Its type sets displayMode, and on submit it
     * supplies the dates, type, reason and status.
     */
    private WeekAvailabilityRequest displayData;

    /**
     * Filled by the put helpers, then combined by createWeekAvailability into one outer array in
     * the order base, preferred, on call.
     */
    private JSONArray baseAvailJson;
    private JSONArray prefAvailJson;
    private JSONArray onCallAvailJson;

    private String baseAvailSummary="";
    private String prefAvailSummary="";
    private String onCallAvailSummary="";

    /**
     * Number of rotations being edited. It drives syncRotationMaps, the button grid and the submit
     * loop; showRotationState resets it to the size of requestDataList when that map is not empty.
     */
    private int rotationCount = 1;
    /**
     * Key of the rotation being edited, used in all three maps. The toggles,
     * createWeekAvailability and updateRowBackgrounds all write under this key.
     */
    int selectedRotation = 1;
    /**
     * "T" shows only rotation 1, without the rotation bar; "P" shows the rotation bar. The value
     * starts as "T" and onCreateView replaces it with the details type when details exist.
     */
    String displayMode = "T";
    /**
     * Both flags must be on before rotation names are loaded and the rotation bar can appear. They
     * stay false when the product features lack their keys.
     */
    private boolean empRotationEnabled = false;
    private boolean staffRotationEnabled = false;
    /**
     * Maps a rotation key to its label, kept sorted by key; buildRotationButtons tags the buttons
     * in that sorted order.
     */
    private TreeMap<Integer,String> rotationNames = new TreeMap();

    /**
     * Appends one base entry that marks all seven days available from DAY_START_TIME to 1440
     * minutes later. Example: a DAY_START_TIME of 480 gives stTime "480" and enTime "1920".
     * baseAvailJson must already exist; createWeekAvailability creates it just before this call.
     */
    private void putBaseAvailableDay() throws JSONException{
        String dayAvail;
        dayAvail = "{\"selAvail\":\"BA\",\"tsu\":\"Y\",\"tmo\":\"Y\",\"ttu\":\"Y\",\"twe\":\"Y\",";
        dayAvail = dayAvail + "\"tth\":\"Y\",\"tfr\":\"Y\",\"tsa\":\"Y\",\"stTime\":\"" + ESSGlobalData.getInstance().
                getInt("DAY_START_TIME") + "\",\"enTime\":\""+(ESSGlobalData.getInstance().getInt("DAY_START_TIME") + 1440) + "\" }";
        baseAvailJson.put(new JSONObject(dayAvail));
    }

    /**
     * Same all-week entry as the base one, but tagged "PR" and appended to prefAvailJson, so the
     * preferred hours also cover the full day.
     */
    private void putPrefAvailableDay() throws JSONException{
        String dayAvail;
        dayAvail = "{\"selAvail\":\"PR\",\"tsu\":\"Y\",\"tmo\":\"Y\",\"ttu\":\"Y\",\"twe\":\"Y\",";
        dayAvail = dayAvail + "\"tth\":\"Y\",\"tfr\":\"Y\",\"tsa\":\"Y\",\"stTime\":\"" + ESSGlobalData.getInstance().
                getInt("DAY_START_TIME") + "\",\"enTime\":\""+(ESSGlobalData.getInstance().getInt("DAY_START_TIME") + 1440) + "\" }";
        prefAvailJson.put(new JSONObject(dayAvail));
    }

    /**
     * Marks every day "N" with blank times. parseAvailWeek reads times only for days marked "Y",
     * so these blank times are never parsed.
     */
    private void putBaseUnavailableDay() throws JSONException{
        String dayAvail;
        dayAvail = "{\"selAvail\":\"BA\",\"tsu\":\"N\",\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",";
        dayAvail = dayAvail + "\"tth\":\"N\",\"tfr\":\"N\",\"tsa\":\"N\",\"stTime\":\"\",\"enTime\":\"\" }";
        baseAvailJson.put(new JSONObject(dayAvail));
    }

    /**
     * Preferred counterpart of putBaseUnavailableDay, appended to prefAvailJson.
     */
    private void putPrefUnavailableDay() throws JSONException{
        String dayAvail;
        dayAvail = "{\"selAvail\":\"PR\",\"tsu\":\"N\",\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",";
        dayAvail = dayAvail + "\"tth\":\"N\",\"tfr\":\"N\",\"tsa\":\"N\",\"stTime\":\"\",\"enTime\":\"\" }";
        prefAvailJson.put(new JSONObject(dayAvail));
    }

    /**
     * On-call entry with every day unavailable; createWeekAvailability adds it whether the week is
     * set to available or to unavailable.
     */
    private void putOnCallUnavailableDay() throws JSONException{
        String dayAvail;
        dayAvail = "{\"selAvail\":\"OC\",\"tsu\":\"N\",\"tmo\":\"N\",\"ttu\":\"N\",\"twe\":\"N\",";
        dayAvail = dayAvail + "\"tth\":\"N\",\"tfr\":\"N\",\"tsa\":\"N\",\"stTime\":\"\",\"enTime\":\"\" }";
        onCallAvailJson.put(new JSONObject(dayAvail));
    }

    /**
     * Draws one button per rotation, in rows of eight. Precondition: rotationNames holds at least
     * rotationCount keys. Each button's tag is the key at the counter's position in sorted order,
     * while its label is looked up with the counter itself.
     */
    private void buildRotationButtons(){
        rotationButtonLayout.setVisibility(View.VISIBLE);
        rotationView.setVisibility(View.VISIBLE);
        // Clearing first lets this run again after rotationCount changes without stacking the old
        // buttons.
        rotationButtonLayout.removeAllViews();
        // Counts buttons from 1 across all rows; it is compared with selectedRotation to choose
        // the highlighted button and with rotationCount to stop.
        int rotationCtr = 1;
        // The grid has rotationCount / 8 + 1 rows, one more than needed when the count is a
        // multiple of eight; the labelled break stops before the spare row is reached. Example: 10
        // rotations give 2 rows, with buttons 1 to 8 in the first and 9 and 10 in the second. 8
        // rotations also give 2 rows, but drawing stops after button 8.
        Button[][] rotations = new Button[(rotationCount/8)+1][8];
        LinearLayout rowLayout = null;
        rotations: for(int row=0; row<rotations.length; row++) {

            // A new row starts when the counter is 1, 9, 17 and so on, which is always the start
            // of an outer pass because each full row adds eight.
            if((rotationCtr%8) == 1){
                rowLayout = new LinearLayout(getActivity());
                // A weight sum of 8 with weight 1 per button keeps every button one eighth of the
                // width, even on a short last row.
                rowLayout.setWeightSum(8);
                rotationButtonLayout.addView(rowLayout);
            }

            for(int col=0; col<rotations[row].length; col++){
                rotations[row][col] =  new Button(getActivity());
                // A width of 0 with weight 1 makes the row share its width by weight rather than
                // by each button's text width.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                param.weight = 1.0f;
                rotations[row][col].setLayoutParams(param);
                // Clearing the background first drops the default button drawable before the box
                // resource is set.
                rotations[row][col].setBackground(null);

                // The full box goes on column 7 and on the last button, number rotationCount. Other
                // buttons get a three-sided box so neighbours share one border line.
                if((col == 7) || rotationCtr == rotationCount){
                    rotations[row][col].setBackgroundResource(R.drawable.ess_square_box);
                }else{
                    rotations[row][col].setBackgroundResource(R.drawable.ess_three_side_square_box);
                }

                rotations[row][col].setText(String.valueOf(rotationNames.get(rotationCtr)));
                rotations[row][col].setTextColor(Color.GRAY);
                rotations[row][col].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.ess_custom_text_size));
                // The key list is rebuilt for every button. Position rotationCtr - 1 gives the
                // tag, so the tag is a rotation key rather than the counter, and
                // selectRotationButton reads it back as an Integer.
                List<Integer> rotationKeys = new ArrayList(rotationNames.keySet());
                int rotationKey = rotationKeys.get(rotationCtr-1);
                rotations[row][col].setTag(rotationKey);
                // The selected rotation is matched by counter. selectRotationButton highlights
                // this button and also resets whichever button was selected before.
                if(rotationCtr==selectedRotation){
                    selectRotationButton(rotations[row][col]);
                }
                rotations[row][col].setOnClickListener(new HoursClickListener(this));
                // rowLayout is already set on the first pass, because the counter starts at 1 and
                // so opens a row.
                if(rowLayout!=null){
                    rowLayout.addView(rotations[row][col]);
                }
                rotationCtr++;

                // Leaves both loops at once, so no buttons are made past the last rotation.
                if(rotationCtr>rotationCount){
                    break rotations;
                }
            }
        }
    }

    /**
     * Makes the three maps cover exactly rotations 1 to rotationCount. Missing rotations get seven
     * working days and null model and JSON entries, and rotations above the count are removed from
     * all three maps. Example: a count of 2 with keys 1 and 3 adds key 2 and drops key 3. All
     * three maps must be non-null.
     */
    private void syncRotationMaps(){
        for(int key = 1;key<=rotationCount;key++){
            Map<Integer,Boolean> remappedMap = new HashMap<Integer, Boolean>();
            // Only nonWorkingDays decides whether a rotation is missing; a rotation that already
            // has flags keeps its entries in the other maps.
            if(!nonWorkingDays.containsKey(key)){
                for(int day=1;day<=7;day++){
                    remappedMap.put(day,false);
                }
                nonWorkingDays.put(key,remappedMap);
                requestDataList.put(key,null);
                jsonArrayMap.put(key,null);
            }
        }

        // Iterating over a copy lets entries be removed from requestDataList inside the loop
        // without a ConcurrentModificationException.
        Map<Integer,ESSAvailWeekModel> reqDataListTempMap = new HashMap<Integer, ESSAvailWeekModel>(requestDataList);
        for (Map.Entry<Integer, ESSAvailWeekModel> entry : reqDataListTempMap.entrySet()) {
            Integer requestListKey = entry.getKey();
            // Keys above the count are removed from all three maps together, so the maps keep the
            // same set of keys.
            if(requestListKey > rotationCount){
                requestDataList.remove(requestListKey);
                jsonArrayMap.remove(requestListKey);
                nonWorkingDays.remove(requestListKey);
            }
        }


    }

    /**
     * Redraws the rotation view ("P"). It sets up the rotation bar when allowed, resets both
     * all-week toggles, then draws the selected rotation.
     */
    private void showRotationState(){
        // Without both features or without any rotation names, the count row is hidden and only
        // the selected rotation's table is drawn.
        if(!empRotationEnabled ||
                !staffRotationEnabled
                ||  rotationNames == null
                ||   rotationNames.size()<=0){
            rotationValueLayout.setVisibility(View.GONE);
        }else{
            if(!CollectionUtil.isEmptyMap(requestDataList)){
                // The count follows the number of saved rotations. Example: keys 1, 2 and 3 give
                // three buttons, labelled from rotationNames.
                rotationCount = requestDataList.size();
                buildRotationButtons();
            }else{
                // With no saved rotations, the button row and its separator are hidden, but the
                // count label still shows the current rotationCount.
                rotationButtonLayout.removeAllViews();
                rotationButtonLayout.setVisibility(View.GONE);
                rotationView.setVisibility(View.GONE);
            }
            rotationValueLayout.setVisibility(View.VISIBLE);
            rotationValueTV.setText(String.valueOf(rotationCount));
        }

        // setChecked does not fire the click handlers, so resetting the toggles here changes no
        // data.
        allWeekAvailableSwitch.setChecked(false);
        allWeekUnavailableSwitch.setChecked(false);

        if(requestDataList != null && requestDataList.size() > 0){
            // A rotation with a model is drawn with its hours. One with a null model or no entry
            // at all gets the empty table.
            ESSAvailWeekModel weekModel = requestDataList.get(selectedRotation);

            if(weekModel != null){
                // The cast needs the inner map to be a HashMap; every inner map this class creates
                // is one.
                renderAvailRows(weekModel , (HashMap<Integer, Boolean>) nonWorkingDays.get(selectedRotation));
            }else{
                buildAvailTable(selectedRotation);
            }
        }else{
            buildAvailTable(selectedRotation);
        }
    }

    /**
     * Redraws for type "T": hides the rotation bar, trims the maps to rotationCount and shows
     * rotation 1, whatever selectedRotation holds.
     */
    private void showFirstRotation(){
        rotationValueLayout.setVisibility(View.GONE);
        allWeekAvailableSwitch.setChecked(false);
        allWeekUnavailableSwitch.setChecked(false);
        // Runs before the lookup, so rotations 1 to rotationCount have flags and any rotation
        // above the count is gone.
        syncRotationMaps();

        if(requestDataList != null && requestDataList.size() > 0){
            ESSAvailWeekModel weekModel = requestDataList.get(1);

            if(weekModel != null){
                renderAvailRows(weekModel , (HashMap<Integer, Boolean>) nonWorkingDays.get(1));
            }else{
                buildAvailTable(1);
            }
        }else{
            buildAvailTable(1);
        }
    }

    /**
     * Stores the current availability maps and rotation values in the global data and notifies the parent.
     */
    final void saveAvailabilityState() {
        try {
            // Each value is stored under a fixed key together with the Type from a token class.
            // restoreState reads the three maps and the selected rotation back under the same
            // keys.
            ESSGlobalData.getInstance().put(new WeekMapTypeToken(this).getType(), "AVAILABILITY_REQUEST_DATA_LIST",requestDataList);
            ESSGlobalData.getInstance().put(new HoursMapTypeToken(this).getType(), "ADD_AVAILABILITY_JSON_ARRAY_MAP", jsonArrayMap);
            ESSGlobalData.getInstance().put(new NestedBooleanMapTypeToken(this).getType(), "ADD_AVAILABILITY_NON_WORKING_MAP", nonWorkingDays);
            ESSGlobalData.getInstance().put(new AddHoursIntegerTypeToken(this).getType(), "ADD_AVAILABILITY_ROTATION_VALUE", rotationCount);
            ESSGlobalData.getInstance().put(new AddHoursIntegerTypeTokenAlt(this).getType(), "ADD_AVAILABILITY_SELECTED_ROTATION", selectedRotation);

            // parentCallback is static and is set by newInstance, or by onCreate when restored.
            parentCallback.onRetry();
        } catch (Exception ex) {
            // A failure while storing is only logged. Because onRetry comes after the puts, the
            // parent is then not notified.
            AppLog.error(logTag, ex);
        }
    }

    void readArguments() {
        getArguments();
    }

    /**
     * Reloads the saved availability maps and selected rotation from the global data and redraws the table.
     */
    protected void restoreState() {
        // Reads back what saveAvailabilityState stored, so it depends on an earlier save. The
        // selected rotation is unboxed to an int, and each cast assumes the stored value has the
        // type that was saved.
        requestDataList = (Map<Integer, ESSAvailWeekModel>) ESSGlobalData.getInstance().get(new HoursWeekMapToken(this).getType(), "AVAILABILITY_REQUEST_DATA_LIST");
        jsonArrayMap = (Map<Integer, String>) ESSGlobalData.getInstance().get(new HoursStringMapToken(this).getType(), "ADD_AVAILABILITY_JSON_ARRAY_MAP");
        nonWorkingDays = (Map<Integer,Map<Integer,Boolean>>)ESSGlobalData.getInstance().get(new HoursNestedBooleanMapToken(this).getType(), "ADD_AVAILABILITY_NON_WORKING_MAP");
        selectedRotation = (Integer)ESSGlobalData.getInstance().get(new HoursIntegerToken(this).getType(), "ADD_AVAILABILITY_SELECTED_ROTATION");
        // "P" rebuilds the rotation bar and shows selectedRotation; any other mode shows rotation
        // 1.
        if("P".equals(displayMode)){
            showRotationState();
        }else{
            showFirstRotation();
        }
    }

    @OnClick(R.id.all_days_available_toggle)
    void onAllDaysAvailableToggleClicked() {
        // Turning this toggle on clears the other toggle, marks all seven days of the selected
        // rotation as working, and fills the rotation with all-day base and preferred hours.
        if (allWeekAvailableSwitch.isChecked()) {
            if(allWeekUnavailableSwitch.isChecked()){
                allWeekUnavailableSwitch.setChecked(false);
            }
            // The flags are replaced before createWeekAvailability runs, so renderAvailRows draws
            // no day as non-working.
            Map<Integer,Boolean> nonWorking = new HashMap<Integer,Boolean>();
            for(int day=1;day<=7;day++){
                nonWorking.put(day,false);
            }
            nonWorkingDays.put(selectedRotation,nonWorking);

            createWeekAvailability(true);
        } else {
            // Turning the toggle off drops the rotation's hours but keeps its non-working flags,
            // then redraws the empty table. When requestDataList is empty, new maps replace both
            // requestDataList and jsonArrayMap before the null entries are written.
            if(!CollectionUtil.isEmptyMap(requestDataList)){
                requestDataList.put(selectedRotation,null);
                jsonArrayMap.put(selectedRotation,null);
            }else{
                requestDataList = new HashMap();
                requestDataList.put(selectedRotation,null);
                jsonArrayMap = new HashMap();
                jsonArrayMap.put(selectedRotation,null);
            }
            // The empty table still shows the non-working flags the rotation kept.
            buildAvailTable(selectedRotation);
        }
    }

    @OnClick(R.id.all_days_unavailable_toggle)
    void onAllDaysUnavailableToggleClicked() {
        // Turning this toggle on clears the available toggle and fills the rotation with hours
        // that mark every day unavailable. Unlike the available toggle, it keeps the non-working
        // flags as they are.
        if (allWeekUnavailableSwitch.isChecked()) {
            if(allWeekAvailableSwitch.isChecked()){
                allWeekAvailableSwitch.setChecked(false);
            }

            createWeekAvailability(false);
        } else {
            // Turning it off works as for the available toggle: the rotation's model and JSON
            // become null, and the empty table is drawn.
            if(!CollectionUtil.isEmptyMap(requestDataList)){
                requestDataList.put(selectedRotation,null);
                jsonArrayMap.put(selectedRotation,null);
            }else{
                requestDataList = new HashMap();
                requestDataList.put(selectedRotation,null);
                jsonArrayMap = new HashMap();
                jsonArrayMap.put(selectedRotation,null);
            }
            buildAvailTable(selectedRotation);
        }
    }

    /**
     * Cancel only forwards to the shared parent listener; nothing is saved here.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        parentCallback.onCancelClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments only calls getArguments, and the Bundle from newInstance is empty.
        readArguments();
        // Restored by the system without newInstance, the page takes the pager that holds it.
        if (parentCallback == null) parentCallback = (AvailabilityListener) getParentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container there is nothing to attach to, so no view is built and none of the
        // state below is set up.
        if (container == null) {
            return null;
        }

        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.ess_fragment_add_avail_hours, container, false);

        try {
            if(isAdded() && getActivity()!=null)
            {
                // The fields are bound before anything below reads them.
                ButterKnife.bind(this, view);
                setRetainInstance(true);

                // The application object is kept for the progress dialog shown on submit.
                app = (ESSApplication) getActivity().getApplicationContext();

                // Each feature flag changes only when its key is present, and it is on only for
                // the value "Y".
                Map<?, ?> productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
                if(productFeatures.containsKey("EMP_AVL_ROTATION")){
                    empRotationEnabled = "Y".equals(productFeatures.get("EMP_AVL_ROTATION"));
                }
                if(productFeatures.containsKey("STAFF_ROTATION")){
                    staffRotationEnabled = "Y".equals(productFeatures.get("STAFF_ROTATION"));
                }
                if(empRotationEnabled && staffRotationEnabled){
                    // Rotation labels are loaded only when both features are on. Otherwise
                    // rotationNames stays empty, and showRotationState hides the bar.
                    Map<Integer,String> staffRotations = ESSDataLookups.getStaffRotaMap();
                    rotationNames.putAll(staffRotations);
                }

                // Fresh maps are made first, then requestDataList is replaced with whatever the
                // global data holds under the saved key.
                nonWorkingDays = new HashMap();
                requestDataList = new HashMap();
                jsonArrayMap = new HashMap();

                requestDataList = (Map<Integer,ESSAvailWeekModel>)ESSGlobalData.getInstance().get(new WeekModelMapToken(this).getType(), "AVAILABILITY_REQUEST_DATA_LIST");
                displayData = (WeekAvailabilityRequest)ESSDataLookups.getGlobalValue(new AvailabilityTypeToken(this).getType(), "ADD_AVAILABILITY_DETAILS_DISPLAY_DATA");
                // For each saved rotation, the model's own non-working map is copied into a new
                // HashMap stored under the model's rotation value. Later toggles then change the
                // copy, the HashMap casts elsewhere hold, and the rotation's JSON entry is reset
                // to null.
                if(!CollectionUtil.isEmptyMap(requestDataList)){
                    Iterator<Map.Entry<Integer,ESSAvailWeekModel>> requestDataListItr = requestDataList.entrySet().iterator();
                    while(requestDataListItr.hasNext()){
                        ESSAvailWeekModel weekModel = requestDataListItr.next().getValue();
                        Map<Integer,Boolean> remappedMap = new HashMap<Integer, Boolean>(weekModel.getNonWorkDayMap());
                        nonWorkingDays.put(weekModel.getRotationValue(),remappedMap);
                        jsonArrayMap.put(weekModel.getRotationValue(),null);
                    }
                }

                // Without details data, the default "T" stays.
                if(displayData!=null){
                    displayMode = displayData.getType();
                }



                // Both modes start on rotation 1 with a count of 1, and showRotationState may
                // raise the count to the number of saved rotations. Any other type draws no table.
                if("T".equals(displayMode)){
                    rotationCount=1;
                    selectedRotation = 1;
                    showFirstRotation();
                }else if("P".equals(displayMode)){
                    rotationCount=1;
                    selectedRotation = 1;
                    showRotationState();
                }

            }
        } catch (Exception e) {
            // Setup errors are only logged. The inflated view is still returned, so the page can
            // appear partly filled.
            AppLog.error(logTag, e);
        }

        return view;
    }

    @OnClick(R.id.btn_del)
    public void onDeleteClick() {
        // Only asks for confirmation; what each answer does is up to the listeners given to the
        // two buttons.
        AlertDialog alertDelete = new AlertDialog.Builder(getActivity()).create();
        alertDelete.setTitle(getString(R.string.R_1000000000123));
        alertDelete.setMessage(getString(R.string.R_1000000000421));
        alertDelete.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000118), new HoursDeleteClickListener(this));
        alertDelete.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.R_1000000000119), new HoursDismissClickListener(this));
        alertDelete.show();
    }

    /**
     * Sends one row per rotation and shown kind (base, preferred, on call), as the phone's week
     * screen builds them, with the dates, type, reason and status of the details page: an edit in
     * edit mode, a new request when adding. The pager's SubmitResponseCallback shows the answer.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        try {
            // The cast requires the parent listener to be the pager, which also says whether this
            // is an add or an edit. A failure here or anywhere below is logged, and nothing is
            // sent.
            final ESSAvailabilityCreatorPagerFragment pager = (ESSAvailabilityCreatorPagerFragment) parentCallback;
            // Read again so the rows use the details as they stand at submit time.
            displayData = (WeekAvailabilityRequest) ESSDataLookups.getGlobalValue(new AvailabilityTypeToken(this).getType(), "ADD_AVAILABILITY_DETAILS_DISPLAY_DATA");
            // These are parallel arrays: index 0 is base, 1 is preferred and 2 is on call, and a
            // kind is sent only when its display flag is on. Example: two rotations with base and
            // preferred shown give four rows.
            String[] kinds = {"BA", "PR", "OC"};
            String[] shown = {"DISPLAY_BASE_AVAILABILITY", "DISPLAY_PREFERRED_AVAILABILITY", "DISPLAY_ON_CALL_AVAILABILITY"};
            // Holds one post row per rotation and shown kind; all of them go out in a single call.
            List<ESSAvailWeekModelPostDao> postList = new ArrayList<>();
            for (int rotation = 1; rotation <= rotationCount; rotation++) {
                // A null model still yields rows that carry the dates, codes and non-working
                // flags, but no times.
                ESSAvailWeekModel weekModel = requestDataList.get(rotation);
                for (int kind = 0; kind < kinds.length; kind++) {
                    if (!ESSGlobalData.getInstance().getBoolean(shown[kind])) {
                        continue;
                    }
                    JSONObject row = new JSONObject();
                    // Dates are converted from the app's display pattern to yyyyMMdd; the end date
                    // is sent only when it is not blank.
                    row.put("effDateSkey", DateTimeUtils.reformatDate(displayData.getWeekStartDate(), AppGlobals.datePattern, "yyyyMMdd", getActivity()));
                    if (!CommonUtils.isBlank(displayData.getWeekEndDate())) {
                        row.put("endDateSkey", DateTimeUtils.reformatDate(displayData.getWeekEndDate(), AppGlobals.datePattern, "yyyyMMdd", getActivity()));
                    }
                    row.put("permTempInd", displayData.getType());
                    // basePrefOcInd carries the row's kind code: BA, PR or OC.
                    row.put("basePrefOcInd", kinds[kind]);
                    row.put("reasonCd", displayData.getReasonCode());
                    row.put("reqStatusCd", displayData.getStatusCode());
                    row.put("rotationValue", rotation);
                    row.put("prefWklyHrs", "0");
                    for (int dayCount = 0; dayCount < 7; dayCount++) {
                        // Position dayCount counts from WEEK_START; the keys number the days from Sunday (1).
                        int day = (dayCount + ESSGlobalData.getInstance().getInt("WEEK_START") - 1) % 7 + 1;
                        // The flag is looked up by table position (dayCount + 1) but sent under
                        // the Sunday-based day number. Every position must be present, because the
                        // flag is unboxed.
                        boolean nonWorking = nonWorkingDays.get(rotation).get(dayCount + 1);
                        row.put("nonWorkDay0" + day, nonWorking);
                        // Non-working days, and rotations without hours, get only the flag.
                        if (weekModel == null || nonWorking) {
                            continue;
                        }
                        // The model's day list is read by the same position, dayCount, so it needs
                        // at least seven entries.
                        ESSAvailDayModel dayModel = weekModel.getAvailList().get(dayCount);
                        // Picks the start and end of slots 1 and 2 for the current kind, in that
                        // order.
                        String[] slots = kind == 0 ? new String[]{dayModel.getBaseAvl1Strt(), dayModel.getBaseAvl1End(), dayModel.getBaseAvl2Strt(), dayModel.getBaseAvl2End()}
                                : kind == 1 ? new String[]{dayModel.getPrefAvl1Strt(), dayModel.getPrefAvl1End(), dayModel.getPrefAvl2Strt(), dayModel.getPrefAvl2End()}
                                : new String[]{dayModel.getOnCallAvl1Strt(), dayModel.getOnCallAvl1End(), dayModel.getOnCallAvl2Strt(), dayModel.getOnCallAvl2End()};
                        // Slot s uses indices 2s-2 and 2s-1. A blank start skips the slot, and a
                        // present start needs a numeric end. Example: day 3, slot 1, start "480"
                        // and end "1020" give start031 = 480 and duration031 = 540.
                        for (int slot = 1; slot <= 2; slot++) {
                            if (!CommonUtils.isBlank(slots[slot * 2 - 2])) {
                                row.put("start0" + day + slot, Integer.parseInt(slots[slot * 2 - 2]));
                                row.put("duration0" + day + slot, Integer.parseInt(slots[slot * 2 - 1]) - Integer.parseInt(slots[slot * 2 - 2]));
                            }
                        }
                    }
                    // Gson maps the row's keys onto the post object's fields, so the key names
                    // must match that class.
                    postList.add(new Gson().fromJson(row.toString(), ESSAvailWeekModelPostDao.class));
                }
            }
            // The progress dialog shown here is dismissed in the callback's onStart.
            app.showProgress(getActivity());
            // The pager's addAvailability flag picks either the add call or the edit call for the
            // same rows.
            RequestService service = ApiUtils.createRxService(RequestService.class, RwsNetUtil.getRwsUrl(getActivity()), getActivity());
            (pager.addAvailability ? service.addAvailability(postList) : service.editAvailability(postList))
                    .execute(getActivity(), new ApiCallback<JsonObject>() {
                        @Override
                        public void onStart() {
                            app.dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(JsonObject response) {
                            // The JSON reply is wrapped as a successful string Response so
                            // SubmitResponseCallback can read it like any response; the call
                            // argument is null.
                            new SubmitResponseCallback(pager).onResponse(null, Response.success(String.valueOf(response)));
                        }
                    });
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Parses a JSON array of arrays into one week model. Outer index 0 is base, 1 is preferred,
     * and 2 or later is on call. Each entry has seven day flags (tsu to tsa) plus stTime and
     * enTime. Returns null when the text is not such JSON, or when an entry lacks a day key or
     * lacks a time on a "Y" day.
     */
    public ESSAvailWeekModel parseAvailWeek(String availEntry) {
        ESSAvailWeekModel summary = new ESSAvailWeekModel();
        JSONArray availMaster = null;
        JSONArray avDays = null;
        JSONObject avDay = null;
        String dayValue = "";
        String availType = "";
        // Day order is fixed from Sunday to Saturday by the days array, whatever WEEK_START is.
        ArrayList<ESSAvailDayModel> weekList = new ArrayList<ESSAvailDayModel>();
        ESSAvailDayModel dayModel;
        String[] days = {"tsu", "tmo", "ttu", "twe", "tth", "tfr", "tsa"};

        try {
            availMaster = new JSONArray(availEntry);
            // Each outer element must itself be an array; otherwise getJSONArray throws and null
            // is returned.
            for (int avLine = 0; avLine < availMaster.length(); avLine++) {
                avDays = availMaster.getJSONArray(avLine);

                final String BASEAV = "AV";
                final String PREFAV = "PF";
                final String ONCALL = "SO";

                // These labels are internal; they only choose which of the three slot pairs an
                // entry fills.
                if (avLine == 0) {
                    availType = BASEAV;
                } else if (avLine == 1) {
                    availType = PREFAV;
                } else {
                    availType = ONCALL;
                }

                // The first outer array creates the seven day models; later arrays find seven
                // already there and fill the same models.
                for (int day = 0; day < 7; day++) {
                    if (weekList.size() == 7) {
                        dayModel = weekList.get(day);
                    } else {
                        dayModel = new ESSAvailDayModel();
                    }

                    // Every entry in the array is checked for the current day, so several entries
                    // can fill one day's two slots.
                    for (int avInstance = 0; avInstance < avDays.length(); avInstance++) {
                        avDay = avDays.getJSONObject(avInstance);
                        dayValue = avDay.getString(days[day]);

                        // Each "Y" entry fills slot 1 when both of its times are null or blank;
                        // otherwise it fills slot 2 when that slot is free. A third entry for the
                        // same day and kind is dropped. Example: two base entries, 0 to 240 and
                        // 600 to 900, both marked Y on Monday, give slot 1 = 0 to 240 and slot 2 =
                        // 600 to 900.
                        if ("Y".equals(dayValue)) {
                            if (availType.equals(BASEAV)) {
                                if (((dayModel.getBaseAvl1Strt() == null) && (dayModel.getBaseAvl1End() == null))
                                        || ((CommonUtils.isBlank(dayModel.getBaseAvl1Strt())) &&
                                        (CommonUtils.isBlank(dayModel.getBaseAvl1End())))) {
                                    dayModel.setBaseAvl1Strt(avDay.getString("stTime"));
                                    dayModel.setBaseAvl1End(avDay.getString("enTime"));
                                } else if (((dayModel.getBaseAvl2Strt() == null) && (dayModel.getBaseAvl2End() == null))
                                        || ((CommonUtils.isBlank(dayModel.getBaseAvl2Strt())) &&
                                        (CommonUtils.isBlank(dayModel.getBaseAvl2End())))) {
                                    dayModel.setBaseAvl2Strt(avDay.getString("stTime"));
                                    dayModel.setBaseAvl2End(avDay.getString("enTime"));
                                }
                            } else if (availType.equals(PREFAV)) {
                                if (((dayModel.getPrefAvl1Strt() == null) && (dayModel.getPrefAvl1End() == null))
                                        || ((CommonUtils.isBlank(dayModel.getPrefAvl1Strt())) &&
                                        (CommonUtils.isBlank(dayModel.getPrefAvl1End())))) {
                                    dayModel.setPrefAvl1Strt(avDay.getString("stTime"));
                                    dayModel.setPrefAvl1End(avDay.getString("enTime"));
                                } else if (((dayModel.getPrefAvl2Strt() == null) && (dayModel.getPrefAvl2End() == null))
                                        || ((CommonUtils.isBlank(dayModel.getPrefAvl2Strt())) &&
                                        (CommonUtils.isBlank(dayModel.getPrefAvl2End())))) {
                                    dayModel.setPrefAvl2Strt(avDay.getString("stTime"));
                                    dayModel.setPrefAvl2End(avDay.getString("enTime"));
                                }
                            } else {
                                if (((dayModel.getOnCallAvl1Strt() == null) && (dayModel.getOnCallAvl1End() == null))
                                        || ((CommonUtils.isBlank(dayModel.getOnCallAvl1Strt())) &&
                                        (CommonUtils.isBlank(dayModel.getOnCallAvl1End())))) {
                                    dayModel.setOnCallAvl1Strt(avDay.getString("stTime"));
                                    dayModel.setOnCallAvl1End(avDay.getString("enTime"));
                                } else if (((dayModel.getOnCallAvl2Strt() == null) && (dayModel.getOnCallAvl2End() == null))
                                        || ((CommonUtils.isBlank(dayModel.getOnCallAvl2Strt())) &&
                                        (CommonUtils.isBlank(dayModel.getOnCallAvl2End())))) {
                                    dayModel.setOnCallAvl2Strt(avDay.getString("stTime"));
                                    dayModel.setOnCallAvl2End(avDay.getString("enTime"));
                                }
                            }
                        }
                    }
                    // Replacing at the same index keeps the Sunday-first order when a later array
                    // updates a day.
                    if (weekList.size() == 7) {
                        weekList.remove(day);
                        weekList.add(day, dayModel);
                    } else {
                        weekList.add(dayModel);
                    }
                }
            }
            // An empty outer array returns a model with an empty day list.
            summary.setAvailList(weekList);
            return summary;
        } catch (JSONException e) {
            AppLog.warn(logTag, e);
        }
        return null;
    }

    /**
     * Builds the weekly table for a rotation that has no availability entered yet.
     * @param rotationValue the rotation whose non-working days are shown
     */
    void buildAvailTable(int rotationValue) {
        try {
            // Drawing is skipped when the fragment is not attached, because inflating and reading
            // resources need the activity.
            if(isAdded() && getActivity()!=null)
            {
                String[] days = DateTimeUtils.getWeekDayNames(getActivity());
                LayoutInflater li = getActivity().getLayoutInflater();
                ToggleButton nonWorking;
                // The old rows are removed first, so each call draws a single table.
                availTable.removeAllViews();
                LinearLayout rowTitle = (LinearLayout) li.inflate(R.layout.ess_add_avail_row_header, null, false);
                // May be null for a rotation without flags. The backgrounds and the toggle then
                // keep the layout's defaults, and the toggle listener receives null.
                Map<Integer,Boolean> nonWorkingMap = nonWorkingDays.get(rotationValue);
                // The header columns follow the three display flags, matching the cells hidden in
                // each row below.
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    rowTitle.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
                } else {
                    rowTitle.findViewById(R.id.hdr_base).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    rowTitle.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
                } else {
                    rowTitle.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);
                }
                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    rowTitle.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
                } else {
                    rowTitle.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);
                }
                availTable.addView(rowTitle);

                // One row per weekday name. The tag is the 0-based position, which
                // updateRowBackgrounds turns into the map key position + 1.
                for (int day = 0; day < days.length; day++) {
                    LinearLayout line = (LinearLayout) li.inflate(R.layout.ess_add_avail_row, null, false);
                    View bVLayout1;
                    View bVLayout2;
                    View bVLayout;
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                        bVLayout1 = line.findViewById(R.id.ll_base_1);
                        bVLayout2 = line.findViewById(R.id.ll_base_2);
                        bVLayout = line.findViewById(R.id.ll_base);
                    } else {
                        bVLayout1 = line.findViewById(R.id.ll_base_1);
                        bVLayout2 = line.findViewById(R.id.ll_base_2);
                        bVLayout = line.findViewById(R.id.ll_base);
                        bVLayout1.setVisibility(View.GONE);
                        bVLayout2.setVisibility(View.GONE);
                        bVLayout.setVisibility(View.GONE);
                    }

                    View pVLayout1;
                    View pVLayout2;
                    View pVLayout;
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                        pVLayout1 = line.findViewById(R.id.ll_pref_1);
                        pVLayout2 = line.findViewById(R.id.ll_pref_2);
                        pVLayout = line.findViewById(R.id.ll_pref);
                    } else {
                        pVLayout1 = line.findViewById(R.id.ll_pref_1);
                        pVLayout2 = line.findViewById(R.id.ll_pref_2);
                        pVLayout = line.findViewById(R.id.ll_pref);
                        pVLayout1.setVisibility(View.GONE);
                        pVLayout2.setVisibility(View.GONE);
                        pVLayout.setVisibility(View.GONE);
                    }

                    View oVLayout1;
                    View oVLayout2;
                    View oVLayout;
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                        oVLayout1 = line.findViewById(R.id.ll_oncall_1);
                        oVLayout2 = line.findViewById(R.id.ll_oncall_2);
                        oVLayout = line.findViewById(R.id.ll_oncall);
                    } else {
                        oVLayout1 = line.findViewById(R.id.ll_oncall_1);
                        oVLayout2 = line.findViewById(R.id.ll_oncall_2);
                        oVLayout = line.findViewById(R.id.ll_oncall);
                        oVLayout1.setVisibility(View.GONE);
                        oVLayout2.setVisibility(View.GONE);
                        oVLayout.setVisibility(View.GONE);
                    }

                    TextView tv = line.findViewById(R.id.tv_day);

                    View tvBaseVal1;
                    View tvBaseVal2;
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                        tvBaseVal1 = line.findViewById(R.id.tv_base_1);
                        tvBaseVal2 = line.findViewById(R.id.tv_base_2);


                        if(nonWorkingMap != null){
                            // Once the map exists, it needs an entry for every position from 1 to
                            // 7, because the flag is unboxed.
                            if (nonWorkingMap.get(day + 1)) {
                                line.findViewById(R.id.ll_base_1).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                                line.findViewById(R.id.ll_base_2).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                            }  else {
                                line.findViewById(R.id.ll_base_1).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_bg));
                                line.findViewById(R.id.ll_base_2).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_bg));
                            }
                        }
                    } else {
                        tvBaseVal1 = line.findViewById(R.id.tv_base_1);
                        tvBaseVal2 = line.findViewById(R.id.tv_base_2);
                        tvBaseVal1.setVisibility(View.GONE);
                        tvBaseVal2.setVisibility(View.GONE);
                    }

                    View tvPrefVal1;
                    View tvPrefVal2;
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                        tvPrefVal1 = line.findViewById(R.id.tv_pref_1);
                        tvPrefVal2 = line.findViewById(R.id.tv_pref_2);

                        if(nonWorkingMap != null){
                            if (nonWorkingMap.get(day + 1)) {
                                line.findViewById(R.id.ll_pref_1).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                                line.findViewById(R.id.ll_pref_2).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                            }  else {
                                line.findViewById(R.id.ll_pref_1).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                                line.findViewById(R.id.ll_pref_2).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                            }
                        }
                    } else {
                        tvPrefVal1 = line.findViewById(R.id.tv_pref_1);
                        tvPrefVal2 = line.findViewById(R.id.tv_pref_2);
                        tvPrefVal1.setVisibility(View.GONE);
                        tvPrefVal2.setVisibility(View.GONE);
                    }

                    View tvOnCallVal1;
                    View tvOnCallVal2;
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                        tvOnCallVal1 = line.findViewById(R.id.tv_oncall_1);
                        tvOnCallVal2 = line.findViewById(R.id.tv_oncall_2);


                        if(nonWorkingMap != null){
                            if (nonWorkingMap.get(day + 1)) {
                                line.findViewById(R.id.ll_oncall_1).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                                line.findViewById(R.id.ll_oncall_2).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                            }  else {
                                line.findViewById(R.id.ll_oncall_1).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                                line.findViewById(R.id.ll_oncall_2).setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                            }
                        }
                    } else {
                        tvOnCallVal1 = line.findViewById(R.id.tv_oncall_1);
                        tvOnCallVal2 = line.findViewById(R.id.tv_oncall_2);
                        tvOnCallVal1.setVisibility(View.GONE);
                        tvOnCallVal2.setVisibility(View.GONE);
                    }

                    tv.setText(days[day]);
                    line.setTag(day);

                    // A checked toggle means the day is non-working.
                    nonWorking = (ToggleButton) line.findViewById(R.id.non_working_toggle);
                    if(nonWorkingMap != null){
                        nonWorking.setChecked(nonWorkingMap.get(day + 1));
                    }
                    // The toggle gets the rotation's flag map and its row but no day data, since
                    // this table has no hours. A click on the row is handed the toggle.
                    nonWorking.setOnClickListener(new AvailabilityToggleListener(this, nonWorkingMap, line));

                    line.setOnClickListener(new ToggleOffListener(this,nonWorking));
                    availTable.addView(line);

                    // A one-pixel gray line follows each row.
                    View divider = new View(getActivity());
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundColor(Color.LTGRAY);
                    availTable.addView(divider);
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    /**
     * Sets the static listener, which then applies to every instance. The arguments are an empty
     * Bundle.
     */
    public static ESSAddAvailabilityHoursFragment newInstance(AvailabilityListener listener) {
        parentCallback = listener;
        ESSAddAvailabilityHoursFragment fragment = new ESSAddAvailabilityHoursFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Draws the table from a week model: each day's texts and slot visibility come from
     * buildDayDisplay, then the backgrounds follow the non-working flags. nonWorkingDays here is
     * the parameter for one rotation and may be null; in that case no background or toggle state
     * is set.
     */
    public void renderAvailRows(ESSAvailWeekModel week , @Nullable HashMap<Integer,Boolean> nonWorkingDays) {
        try {
            if(isAdded() && getActivity()!=null)
            {
                // Day names are taken by row index, so there must be at least as many names as the
                // model has days.
                String[] days = DateTimeUtils.getWeekDayNames(getActivity());
                List<ESSAvailDayModel> avWeek = week.getAvailList();
                LinearLayout bVLayout1;
                LinearLayout bVLayout2;

                LinearLayout pVLayout1;
                LinearLayout pVLayout2;
                LinearLayout pVLayout;

                LinearLayout oVLayout1;
                LinearLayout oVLayout2;
                LinearLayout oVLayout;
                ToggleButton nonWorking;

                LayoutInflater li = getActivity().getLayoutInflater();
                availTable.removeAllViews();
                LinearLayout rowTitle = (LinearLayout) li.inflate(R.layout.ess_add_avail_row_header, null, false);

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                    rowTitle.findViewById(R.id.hdr_base).setVisibility(View.VISIBLE);
                } else {
                    rowTitle.findViewById(R.id.hdr_base).setVisibility(View.GONE);
                }

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                    rowTitle.findViewById(R.id.hdr_preferred).setVisibility(View.VISIBLE);
                } else {
                    rowTitle.findViewById(R.id.hdr_preferred).setVisibility(View.GONE);
                }

                if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                    rowTitle.findViewById(R.id.hdr_oncall).setVisibility(View.VISIBLE);
                } else {
                    rowTitle.findViewById(R.id.hdr_oncall).setVisibility(View.GONE);
                }

                availTable.addView(rowTitle);
                TextView tv;
                TextView tvBaseVal1;
                TextView tvBaseVal2;
                TextView tvPrefVal1;
                TextView tvPrefVal2;
                TextView tvOnCallVal1;
                TextView tvOnCallVal2;

                // An exception from buildDayDisplay ends the loop and is logged, leaving a partial
                // table.
                for (int line=0;line < avWeek.size();line++) {
                    DayAvailRow dayAvail = buildDayDisplay(avWeek.get(line) , line , nonWorkingDays);
                    LinearLayout rowAvail = (LinearLayout) li.inflate(R.layout.ess_add_avail_row, null, false);
                    // Shown kinds get white text and per-slot visibility from the day's display
                    // data. For a hidden kind, both of its slot cells are hidden.
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                        bVLayout1 = (LinearLayout) rowAvail.findViewById(R.id.ll_base_1);
                        bVLayout2 = (LinearLayout) rowAvail.findViewById(R.id.ll_base_2);
                        tvBaseVal1 = (TextView) rowAvail.findViewById(R.id.tv_base_1);
                        tvBaseVal2 = (TextView) rowAvail.findViewById(R.id.tv_base_2);
                        tvBaseVal1.setTextColor(Color.WHITE);
                        tvBaseVal2.setTextColor(Color.WHITE);
                        tvBaseVal1.setText(dayAvail.getBase1Text());
                        tvBaseVal2.setText(dayAvail.getBase2Text());
                        bVLayout1.setVisibility(dayAvail.getBase1Visibility());
                        bVLayout2.setVisibility(dayAvail.getBase2Visibility());


                        if(nonWorkingDays != null){
                            if (nonWorkingDays.get(line + 1)) {
                                bVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                                bVLayout2.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                            }  else {
                                bVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_bg));
                                bVLayout2.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_bg));
                            }
                        }
                    } else {
                        bVLayout1 = (LinearLayout) rowAvail.findViewById(R.id.ll_base_1);
                        bVLayout2 = (LinearLayout) rowAvail.findViewById(R.id.ll_base_2);
                        bVLayout1.setVisibility(View.GONE);
                        bVLayout2.setVisibility(View.GONE);
                    }
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                        pVLayout1 = (LinearLayout) rowAvail.findViewById(R.id.ll_pref_1);
                        pVLayout2 = (LinearLayout) rowAvail.findViewById(R.id.ll_pref_2);

                        tvPrefVal1 = (TextView) rowAvail.findViewById(R.id.tv_pref_1);
                        tvPrefVal2 = (TextView) rowAvail.findViewById(R.id.tv_pref_2);
                        tvPrefVal1.setTextColor(Color.WHITE);
                        tvPrefVal2.setTextColor(Color.WHITE);
                        tvPrefVal1.setText(dayAvail.getPref1Text());
                        tvPrefVal2.setText(dayAvail.getPref2Text());

                        pVLayout1.setVisibility(dayAvail.getPref1Visibility());
                        pVLayout2.setVisibility(dayAvail.getPref2Visibility());

                        if(nonWorkingDays != null){
                            if (nonWorkingDays.get(line + 1)) {
                                pVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                                pVLayout2.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                            }  else {
                                pVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                                pVLayout2.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                            }
                        }
                    } else {
                        // Hidden preferred and on-call kinds also hide their outer cell; a hidden
                        // base kind hides only its two slots here.
                        pVLayout1 = (LinearLayout) rowAvail.findViewById(R.id.ll_pref_1);
                        pVLayout2 = (LinearLayout) rowAvail.findViewById(R.id.ll_pref_2);
                        pVLayout = (LinearLayout) rowAvail.findViewById(R.id.ll_pref);

                        pVLayout.setVisibility(View.GONE);
                        pVLayout1.setVisibility(View.GONE);
                        pVLayout2.setVisibility(View.GONE);
                    }
                    if (ESSGlobalData.getInstance().getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                        oVLayout1 = (LinearLayout) rowAvail.findViewById(R.id.ll_oncall_1);
                        oVLayout2 = (LinearLayout) rowAvail.findViewById(R.id.ll_oncall_2);
                        tvOnCallVal1 = (TextView) rowAvail.findViewById(R.id.tv_oncall_1);
                        tvOnCallVal2 = (TextView) rowAvail.findViewById(R.id.tv_oncall_2);
                        tvOnCallVal1.setTextColor(Color.WHITE);
                        tvOnCallVal2.setTextColor(Color.WHITE);
                        tvOnCallVal1.setText(dayAvail.getOnCall1Text());
                        tvOnCallVal2.setText(dayAvail.getOnCall2Text());

                        oVLayout1.setVisibility(dayAvail.getOnCall1Visibility());
                        oVLayout2.setVisibility(dayAvail.getOnCall2Visibility());

                        if(nonWorkingDays != null){
                            if (nonWorkingDays.get(line + 1)) {
                                oVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                                oVLayout2.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                            }  else {
                                oVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                                oVLayout2.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                            }
                        }
                    } else {
                        oVLayout1 = (LinearLayout) rowAvail.findViewById(R.id.ll_oncall_1);
                        oVLayout2 = (LinearLayout) rowAvail.findViewById(R.id.ll_oncall_2);
                        oVLayout = (LinearLayout) rowAvail.findViewById(R.id.ll_oncall);

                        oVLayout1.setVisibility(View.GONE);
                        oVLayout2.setVisibility(View.GONE);
                        oVLayout.setVisibility(View.GONE);
                    }

                    // updateRowBackgrounds reads this 0-based row tag as the flag key minus one.
                    rowAvail.setTag(line);

                    nonWorking = (ToggleButton) rowAvail.findViewById(R.id.non_working_toggle);
                    // Unlike in the empty table, the toggle listener here also gets the day's
                    // display data.
                    nonWorking.setOnClickListener(new AvailabilityToggleWithExtraListener(this,nonWorkingDays,rowAvail,dayAvail));
                    // setChecked does not fire the click listener, so setting it after the
                    // listener starts no update.
                    if(nonWorkingDays != null){
                        nonWorking.setChecked(nonWorkingDays.get(line + 1));
                    }

                    // A click on the row is handed the row's toggle.
                    rowAvail.setOnClickListener(new SwitchOffListener(this,nonWorking));
                    tv = rowAvail.findViewById(R.id.tv_day);
                    tv.setText(days[line]);
                    availTable.addView(rowAvail);

                    View divider = new View(getActivity());
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    divider.setBackgroundColor(Color.LTGRAY);
                    availTable.addView(divider);
                }
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Builds a whole week for selectedRotation. Base and preferred are all available or all
     * unavailable, and on call is always unavailable, in the outer order parseAvailWeek expects.
     * The model and its JSON text are stored under selectedRotation and drawn; requestDataList and
     * jsonArrayMap must be non-null. Example: available with a DAY_START_TIME of 0 gives every day
     * base and preferred slot 1 from 0 to 1440.
     */
    private void createWeekAvailability(boolean setToAvailable){
        try{
            JSONArray weekJsonArray = new JSONArray();
            // Each array is recreated before its helper appends to it, so every call yields
            // exactly one entry per kind.
            baseAvailJson = new JSONArray();
            if(setToAvailable){
                putBaseAvailableDay();
            }else{
                putBaseUnavailableDay();
            }

            weekJsonArray.put(baseAvailJson);

            prefAvailJson = new JSONArray();
            if(setToAvailable){
                putPrefAvailableDay();
            }else{
                putPrefUnavailableDay();
            }

            weekJsonArray.put(prefAvailJson);

            onCallAvailJson = new JSONArray();
            putOnCallUnavailableDay();
            weekJsonArray.put(onCallAvailJson);

            // The same text is parsed into the model and also stored in jsonArrayMap.
            weekJson = weekJsonArray.toString();
            currentWeekModel = parseAvailWeek(weekJson);
            requestDataList.put(selectedRotation,currentWeekModel);
            jsonArrayMap.put(selectedRotation,weekJsonArray.toString());
            // The cast needs a HashMap; every inner map this class creates is one.
            renderAvailRows(currentWeekModel , (HashMap<Integer, Boolean>) nonWorkingDays.get(selectedRotation));
        }catch (Exception ex){
            AppLog.error(logTag,ex);
        }
    }

    /**
     * Marks the day row as non-working or working, stores the flag for the selected rotation and refreshes the row's cells.
     */
    final void updateRowBackgrounds(boolean isNonWorkingDay, LinearLayout rowAvail, DayAvailRow dayAvail, @NonNull Map<Integer,Boolean> row) {
        final LinearLayout bVLayout1 = rowAvail.findViewById(R.id.ll_base_1);
        final LinearLayout bVLayout2 = rowAvail.findViewById(R.id.ll_base_2);
        final LinearLayout pVLayout1 = rowAvail.findViewById(R.id.ll_pref_1);
        final LinearLayout pVLayout2 = rowAvail.findViewById(R.id.ll_pref_2);
        final LinearLayout oVLayout1 = rowAvail.findViewById(R.id.ll_oncall_1);
        final LinearLayout oVLayout2 = rowAvail.findViewById(R.id.ll_oncall_2);

        TextView tvBaseVal1;
        TextView tvBaseVal2;
        TextView tvPrefVal1;
        TextView tvPrefVal2;
        TextView tvOnCallVal1;
        TextView tvOnCallVal2;

        // The row tag is the 0-based position, so row 2 writes key 3.
        int rowPos = (Integer) rowAvail.getTag();
        row.put(rowPos+1,isNonWorkingDay);
        // The given map becomes the selected rotation's flag map, even when it is a different
        // object from the one stored before.
        nonWorkingDays.put(selectedRotation,row);

        // Non-working: each shown slot-1 cell gets the dimmed background and empty text, and each
        // shown slot-2 cell is hidden. Cells that are already hidden stay hidden.
        if(isNonWorkingDay){
            if (ESSGlobalData.getInstance()
                    .getBoolean("DISPLAY_BASE_AVAILABILITY")) {
                if(bVLayout1.getVisibility()==View.VISIBLE){
                    bVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_non_working_bg));
                    tvBaseVal1 = (TextView) rowAvail.findViewById(R.id.tv_base_1);
                    tvBaseVal1.setText("");
                }

                if(bVLayout2.getVisibility()==View.VISIBLE){
                    bVLayout2.setVisibility(View.GONE);
                }
            }

            if (ESSGlobalData.getInstance()
                    .getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                if(pVLayout1.getVisibility()==View.VISIBLE){
                    pVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_non_working_bg));
                    tvPrefVal1 = ((TextView) rowAvail.findViewById(R.id.tv_pref_1));
                    tvPrefVal1.setText("");
                }

                if(pVLayout2.getVisibility()==View.VISIBLE){
                    pVLayout2.setVisibility(View.GONE);
                }


            }

            if (ESSGlobalData.getInstance()
                    .getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                if(oVLayout1.getVisibility()==View.VISIBLE){
                    oVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_non_working_bg));
                    tvOnCallVal1 = (TextView) rowAvail.findViewById(R.id.tv_oncall_1);
                    tvOnCallVal1.setText("");
                }

                if(oVLayout2.getVisibility()==View.VISIBLE){
                    oVLayout2.setVisibility(View.GONE);
                }
            }
        }else{

            // Working: only a shown slot-1 cell is restored. With day data, the texts and both
            // slots' visibility come back from it. Without day data, as in the empty table, the
            // text is blanked and slot 2 is left as it is.
            if (ESSGlobalData.getInstance()
                    .getBoolean("DISPLAY_BASE_AVAILABILITY")) {

                if(bVLayout1.getVisibility()==View.VISIBLE){
                    bVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_base_bg));
                    tvBaseVal1 = (TextView) rowAvail.findViewById(R.id.tv_base_1);
                    if(dayAvail != null){
                        bVLayout1.setVisibility(dayAvail.getBase1Visibility());
                        bVLayout2.setVisibility(dayAvail.getBase2Visibility());
                        tvBaseVal1.setText(dayAvail.getBase1Text());
                        tvBaseVal2 = (TextView) rowAvail.findViewById(R.id.tv_base_2);
                        tvBaseVal2.setText(dayAvail.getBase2Text());
                    }else{
                        tvBaseVal1.setText("");
                    }
                }
            }

            if (ESSGlobalData.getInstance()
                    .getBoolean("DISPLAY_PREFERRED_AVAILABILITY")) {
                if(pVLayout1.getVisibility()==View.VISIBLE){
                    pVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_preferred_bg));
                    tvPrefVal1 = ((TextView) rowAvail.findViewById(R.id.tv_pref_1));
                    if(dayAvail != null){
                        pVLayout1.setVisibility(dayAvail.getPref1Visibility());
                        pVLayout2.setVisibility(dayAvail.getPref2Visibility());
                        tvPrefVal1.setText(dayAvail.getPref1Text());
                        tvPrefVal2 = ((TextView) rowAvail.findViewById(R.id.tv_pref_2));
                        tvPrefVal2.setText(dayAvail.getPref2Text());
                    }else{
                        tvPrefVal1.setText("");
                    }
                }


            }

            if (ESSGlobalData.getInstance()
                    .getBoolean("DISPLAY_ON_CALL_AVAILABILITY")) {
                if(oVLayout1.getVisibility()==View.VISIBLE){
                    oVLayout1.setBackground(this.getResources().getDrawable(R.drawable.ess_avail_on_call_bg));
                    tvOnCallVal1 = (TextView) rowAvail.findViewById(R.id.tv_oncall_1);
                    if(dayAvail != null){
                        oVLayout1.setVisibility(dayAvail.getOnCall1Visibility());
                        oVLayout2.setVisibility(dayAvail.getOnCall2Visibility());
                        tvOnCallVal1.setText(dayAvail.getOnCall1Text());
                        tvOnCallVal2 = (TextView) rowAvail.findViewById(R.id.tv_oncall_2);
                        tvOnCallVal2.setText(dayAvail.getOnCall2Text());
                    }else{
                        tvOnCallVal1.setText("");
                    }
                }

            }
        }
    }

    /**
     * Turns one day model into display text and visibility for six cells. For each slot: a
     * non-working day gets empty text, and slot 2 is hidden. If both times are empty strings or
     * both are null, slot 1 shows a fixed resource text and slot 2 is hidden. Otherwise the text
     * is the formatted start, " - ", then the formatted end. One null time paired with one empty
     * time takes the formatted branch.
     */
    public DayAvailRow buildDayDisplay(ESSAvailDayModel day , int line ,  @Nullable HashMap<Integer,Boolean> nonWorkingDays) throws Exception{
        DayAvailRow dayAvail = new DayAvailRow();

        // When the flag map is not null, it must contain line + 1, because the flag is unboxed.
        if (nonWorkingDays != null && nonWorkingDays.get(line + 1)) {
            dayAvail.setBase1Text("");
        } else if (("".equals(day.getBaseAvl1Strt()) && "".equals(day.getBaseAvl1End())) ||
                (day.getBaseAvl1Strt() == null && day.getBaseAvl1End() == null)) {
            dayAvail.setBase1Text(getString(R.string.R_1000000000382));
        } else {
            dayAvail.setBase1Text(DateTimeUtils.formatMinuteOfDayText(day.getBaseAvl1Strt(), getActivity()) + " - "
                    + DateTimeUtils.formatMinuteOfDayText(day.getBaseAvl1End(), getActivity()));
        }

        if (nonWorkingDays != null && nonWorkingDays.get(line + 1)) {
            dayAvail.setBase2Text("");
            dayAvail.setBase2Visibility(View.GONE);
        } else if (("".equals(day.getBaseAvl2Strt()) && "".equals(day.getBaseAvl2End())) ||
                (day.getBaseAvl2Strt() == null && day.getBaseAvl2End() == null)) {
            dayAvail.setBase2Visibility(View.GONE);
        } else {
            dayAvail.setBase2Text(DateTimeUtils.formatMinuteOfDayText(day.getBaseAvl2Strt(), getActivity()) + " - "
                    + DateTimeUtils.formatMinuteOfDayText(day.getBaseAvl2End(), getActivity()));
        }

        if (nonWorkingDays != null && nonWorkingDays.get(line + 1)) {
            dayAvail.setPref1Text("");
        } else if (("".equals(day.getPrefAvl1Strt()) && "".equals(day.getPrefAvl1End())) ||
                (day.getPrefAvl1Strt() == null && day.getPrefAvl1End() == null)) {
            dayAvail.setPref1Text(getString(R.string.R_1000000000382));
        } else {
            dayAvail.setPref1Text(DateTimeUtils.formatMinuteOfDayText(day.getPrefAvl1Strt(), getActivity()) + " - "
                    + DateTimeUtils.formatMinuteOfDayText(day.getPrefAvl1End(), getActivity()));
        }

        if (nonWorkingDays != null && nonWorkingDays.get(line + 1)) {
            dayAvail.setPref2Text("");
            dayAvail.setPref2Visibility(View.GONE);
        } else if (("".equals(day.getPrefAvl2Strt()) && "".equals(day.getPrefAvl2End())) ||
                (day.getPrefAvl2Strt() == null && day.getPrefAvl2End() == null)) {
            dayAvail.setPref2Visibility(View.GONE);
        } else {
            dayAvail.setPref2Text(DateTimeUtils.formatMinuteOfDayText(day.getPrefAvl2Strt(), getActivity()) + " - "
                    + DateTimeUtils.formatMinuteOfDayText(day.getPrefAvl2End(), getActivity()));
        }

        if (nonWorkingDays != null && nonWorkingDays.get(line + 1)) {
            dayAvail.setOnCall1Text("");
        } else if (("".equals(day.getOnCallAvl1Strt()) && "".equals(day.getOnCallAvl1End())) ||
                (day.getOnCallAvl1Strt() == null && day.getOnCallAvl1End() == null)) {
            dayAvail.setOnCall1Text(getString(R.string.R_1000000000382));
        } else {
            dayAvail.setOnCall1Text(DateTimeUtils.formatMinuteOfDayText(day.getOnCallAvl1Strt()
                    , getActivity()) + " - " +
                    DateTimeUtils.formatMinuteOfDayText(day.getOnCallAvl1End(), getActivity()));
        }

        if (nonWorkingDays != null && nonWorkingDays.get(line + 1)) {
            dayAvail.setOnCall2Text("");
            dayAvail.setOnCall2Visibility(View.GONE);
        } else if (("".equals(day.getOnCallAvl2Strt()) && "".equals(day.getOnCallAvl2End())) ||
                (day.getOnCallAvl2Strt() == null && day.getOnCallAvl2End() == null)) {
            dayAvail.setOnCall2Visibility(View.GONE);
        } else {
            dayAvail.setOnCall2Text(DateTimeUtils.formatMinuteOfDayText(day.getOnCallAvl2Strt(), getActivity()) + " - "
                    + DateTimeUtils.formatMinuteOfDayText(day.getOnCallAvl2End(), getActivity()));
        }

        // The name comes from the model's Calendar day number, not from the table position.
        dayAvail.setDayName(getDayName(day.getDayOfWeek()));
        return dayAvail;
    }

    /**
     * Maps Calendar.SUNDAY through SATURDAY (1 to 7) to their labels; any other number gives an
     * empty string.
     */
    private String getDayName(int weekDayIndex) {
        switch (weekDayIndex) {
            case Calendar.SUNDAY:
                return getString(R.string.R_1000000000079);
            case Calendar.MONDAY:
                return getString(R.string.R_1000000000080);
            case Calendar.TUESDAY:
                return getString(R.string.R_1000000000081);
            case Calendar.WEDNESDAY:
                return getString(R.string.R_1000000000082);
            case Calendar.THURSDAY:
                return getString(R.string.R_1000000000083);
            case Calendar.FRIDAY:
                return getString(R.string.R_1000000000084);
            case Calendar.SATURDAY:
                return getString(R.string.R_1000000000085);
        }
        return "";
    }

    /**
     * Only the button held in selectedButton is reset, to gray text. It gets a full box when its
     * tag is a multiple of 8 or equals rotationCount, and a three-sided box otherwise. Its tag
     * must be an Integer rotation key.
     */
    public void selectRotationButton(Button newButton) {
        if (selectedButton != null) {
            int previousPosition = (Integer) selectedButton.getTag();
            selectedButton.setBackground(null);
            // Example: with rotationCount 10 and tags 1 to 10, buttons 8 and 10 go back to the
            // full box and the rest to the three-sided box, as buildRotationButtons draws them.
            if (previousPosition % 8 == 0 || previousPosition == rotationCount) {
                selectedButton.setBackgroundResource(R.drawable.ess_square_box);
            }  else {
                selectedButton.setBackgroundResource(R.drawable.ess_three_side_square_box);
            }
            selectedButton.setTextColor(Color.GRAY);
        }

        newButton.setBackground(null);
        newButton.setBackgroundResource(R.drawable.ess_blue_square_box);
        newButton.setTextColor(Color.WHITE);

        // Remembered so the next call can reset this button.
        selectedButton = newButton;
    }
}
