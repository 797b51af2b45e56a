/*
 * Builds and submits a shift swap request for one selected shift. In individual mode (assignMode
 * IND_AS) the user picks an associate from the home store, or from a nearby store chosen first,
 * and then a shift to swap with. In all-eligible mode (MUL_AS) the user instead sets a time
 * window, a duration range, days and a store scope. onCreate reads the shift and schedule context
 * from ESSGlobalData, onCreateView binds views and reads feature flags, radio handlers switch
 * modes and reset the form, and loads go through ShiftTradeApi with callbacks. Save validates the
 * visible fields and then posts a dao built from stored fields and form text.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.TextValueHolder;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.commons.animation.ListViewHelper;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;
import com.valmeza.android.rws.ess.tablet.api.ShiftTradeApi;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.AssociateListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.NonHomeUnitAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSIndAssSwapShiftPostDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSwapShiftDao;
import com.valmeza.android.rws.ess.tablet.utils.DurationPickerPopup;
import com.valmeza.android.rws.ess.tablet.utils.TimePicker12Popup;
import com.valmeza.android.rws.ess.tablet.utils.TimePicker24Popup;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles Swap Shift request.
 */
public class ESSSwapShiftRequestFragment extends TextValueHolder {

    /**
     * Every AppLog call in this class logs under this tag.
     */
    static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";

    private ESSApplication appContext;

    /**
     * Set in onAttach and cleared in onDetach; nearly every method passes it to views, API
     * creation or resource lookups, and onCreateView casts it to Activity.
     */
    Context attachedContext;
    private ESSAdvSummaryDao advSummary;
    /**
     * Read in bindShiftDetails for the nonhome store map; it stays null when the global lookup in
     * onCreate fails.
     */
    private ESSScheduleContextDao scheduleContext;
    /**
     * The shift this request is for; its start date, unit, gen-shift id, sequence number and
     * duration feed every request this fragment sends. If onCreate's lookup throws, it stays null
     * and the methods that use it fail inside their try blocks.
     */
    private ESSMeetingTaskBODao meetingTask;
    /**
     * The logged-in associate, set in onCreateView; it supplies the person id and the home-unit
     * fallback whenever the shift has no unit.
     */
    private ESSAssociateDetailsDAO associateDetails;
    @Bind(R.id.rbIndAssociate)
    RadioButton mIndAssociateRb;
    @Bind(R.id.rbAllEligible)
    RadioButton mAllEligibleRb;
    @Bind(R.id.individualAssociateLL)
    View mIndAssociateLL;
    @Bind(R.id.allEligibleLL)
    View mAllEligibleLL;
    @Bind(R.id.BTN_save)
    Button mSubmitRequestBtn;
    @Bind(R.id.BTN_decline)
    Button mDeclineRequestBtn;
    /*Individual Associate*/
    @Bind(R.id.myStoreRb)
    RadioButton mMyStoreRb;
    @Bind(R.id.nearByStoreRb)
    RadioButton mNearByStoreRb;
    @Bind(R.id.selectOptionTv)
    EditText mSelectOptionTv;
    @Bind(R.id.selectOptionLbl)
    TextView mSelectOptLbl;
    @Bind(R.id.storeLila)
    LinearLayout mStoreLayout;
    @Bind(R.id.eligibleStoreLila)
    LinearLayout mEligibleStoreLayout;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.myStoreCb)
    CheckBox mMyStoreCb;
    @Bind(R.id.nearByStoreCb)
    CheckBox mNearByStoreCb;

    /*Eligible Associates*/
    @Bind(R.id.shiftBetweenStartTimeTv)
    TextView mShiftStartTimeTv;
    @Bind(R.id.shiftBetweenEndTimeTv)
    TextView mShiftEndTimeTv;
    @Bind(R.id.minTimeTv)
    TextView mMinTimeTv;
    @Bind(R.id.maxTimeTv)
    TextView mMaxTimeTv;
    @Bind(R.id.btn_swap_any)
    TextView mSwapAny;
    @Bind(R.id.btn_swap_sun)
    TextView mSwapSun;
    @Bind(R.id.btn_swap_mon)
    TextView mSwapMon;
    @Bind(R.id.btn_swap_tue)
    TextView mSwapTue;
    @Bind(R.id.btn_swap_wed)
    TextView mSwapWed;
    @Bind(R.id.btn_swap_thu)
    TextView mSwapThu;
    @Bind(R.id.btn_swap_fri)
    TextView mSwapFri;
    @Bind(R.id.btn_swap_sat)
    TextView mSwapSat;
    @Bind(R.id.swapWithDetailsLayout)
    LinearLayout mSwapWithDetailsLayout;
    @Bind(R.id.swapShiftDetailsLayout)
    View mSwapShiftDetailsLayout;
    @Bind(R.id.shiftRoleTv)
    TextView mShiftRoleTv;
    @Bind(R.id.shiftTaskList)
    RecyclerView mShiftTaskList;
    @Bind(R.id.shiftStoreTv)
    TextView mShiftStoreTv;
    @Bind(R.id.noteLL)
    LinearLayout mNotesLL;
    @Bind(R.id.requestNotesEdt)
    EditText mShiftNotesEdt;
    @Bind(R.id.mapItTv)
    TextView mMapItTv;
    @Bind(R.id.swapWithTv)
    TextView mSwapWithTv;

    @Bind(R.id.associateListLayout)
    LinearLayout mAssociateListLayout;
    @Bind(R.id.ess_swap_search_layout)
    View mSearchAssociateLayout;
    @Bind(R.id.associateListView)
    RecyclerView mAssociateListView;
    @Bind(R.id.individualAssociateLila)
    LinearLayout mIndAssociateLayout;
    @Bind(R.id.swapShiftListLayout)
    LinearLayout mSwapWithListLayout;
    @Bind(R.id.swapListView)
    RecyclerView mSwapListView;
    @Bind(R.id.swap_err_tv)
    TextView mSwapErrTv;
    @Bind(R.id.selectStoreLayout)
    LinearLayout mSelectStoreLayout;
    @Bind(R.id.selectStoreTv)
    EditText mSelectStoreTv;
    @Bind(R.id.storeListLayout)
    LinearLayout mStoreListLayout;
    @Bind(R.id.storeListView)
    RecyclerView mStoreListView;
    @Bind(R.id.edt_store_search)
    EditText mStoreSearchEdt;
    @Bind(R.id.store_err_tv)
    TextView mStoreErrTv;
    @Bind(R.id.edt_associate_search)
    EditText mAssociateSearchEdt;
    @Bind(R.id.err_tv)
    TextView mAssociateErrTv;
    @Bind(R.id.rootLayout)
    LinearLayout mRootLayout;
    @Bind(R.id.associateLinear)
    LinearLayout mAssociateLayout;
    @Bind(R.id.storeLinear)
    LinearLayout mStoreLila;
    AssociateListAdapter associateAdapter;
    List<ESSMeetingTaskBODao> swapShifts;
    /**
     * associates is the full list and filteredAssociates the subset being shown;
     * onAssociateTextChange rebuilds the subset in place from the full list.
     */
    List<ESSAssociateListDao> associates;
    List<ESSAssociateListDao> filteredAssociates;
    /**
     * Same pairing for stores: loadNonHomeStores fills both lists together, and onStoreTextChange
     * refills filteredStores from nonHomeStores.
     */
    private List<ESSNonHomeUnitDetailsDao> nonHomeStores;
    private List<ESSNonHomeUnitDetailsDao> filteredStores;
    private NonHomeUnitAdapter storeAdapter;
    /**
     * Copied from the chosen swap shift in bindShiftDetails and used only for the individual-mode
     * request body; they all stay 0 until that runs.
     */
    private int iterationType, weekInd, shiftSeqNo, shiftStartTime, shiftDuration;
    /**
     * Weekday numbers held as strings and joined by getSelectedDays; "0" means any day in
     * all-eligible mode. Resets replace it with a new list instead of clearing it.
     */
    ArrayList<String> selectedDays = new ArrayList<>();
    /**
     * Defaults to true, but onCreateView overwrites it from associateDetails, and it becomes false
     * when those details are missing.
     */
    private boolean floater = true;
    /**
     * Stays -1 until FLOATER_VERSION is found in product features; only the value 2 changes store
     * visibility.
     */
    private int floaterVersion = -1;
    private boolean checkViolations = false;
    /**
     * Either IND_AS or MUL_AS. It decides which checks validateAndSubmit runs and which branch
     * buildSwapShiftDao fills; any other value makes both do nothing.
     */
    private String assignMode = "IND_AS";
    /**
     * Comes from the ENABLE_CROSS_SITE feature; on its own it shows the store panels only when
     * IS_SHARED is also set.
     */
    private boolean crossSiteEnabled;

    /**
     * The nearby store the user picked; buildSwapDao reads it while the nearby-store radio is
     * checked.
     */
    ESSNonHomeUnitDetailsDao selectedNonHomeUnit;
    /**
     * Static and tied to the main looper, so anything posted through it runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When a flag is true, the next tap loads or expands its list; a tap while it is false
     * collapses the list and sets the flag back to true.
     */
    boolean associateListOpen = true;
    boolean swapWithListOpen = true;
    boolean storeListOpen = true;
    /**
     * The person picked in individual mode; buildSwapShiftDao sends it only when the option text
     * is not blank, and otherwise sends the logged-in person's id.
     */
    int selectedPersonId = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ESSSwapShiftRequestFragment.
     */
    public static ESSSwapShiftRequestFragment newInstance(String param1) {
        // The value goes through setValue rather than into the bundle, so the arguments bundle
        // stays empty.
        ESSSwapShiftRequestFragment fragment = new ESSSwapShiftRequestFragment();
        Bundle args = new Bundle();
        fragment.setValue(param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Each object is read by its key together with a type token for its class; an
            // exception logs and leaves this field and the ones after it null.
            meetingTask = (ESSMeetingTaskBODao) ESSGlobalData.getInstance().
                    get(new MeetingTaskBoToken(this).getType(),
                            "SCH_MEETING_TASK_BO_OBJ");
            scheduleContext = (ESSScheduleContextDao) ESSGlobalData.getInstance().get(new SwapShiftContextTypeToken(this)
                            .getType(),
                    "SCHEDULE_CONTEXT_DATA");
            advSummary = (ESSAdvSummaryDao) ESSGlobalData.getInstance().get(new SwapShiftAdvSummaryTypeToken(this)
                            .getType(),
                    "SCH_WEEKLY_ADV_SUMMARY_OBJ");

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Sets ADJUST_RESIZE on the host activity's window so its content resizes when the keyboard
     * opens, then inflates and prepares the views. The cast assumes that onAttach received an
     * Activity, and the view is returned even when a later step throws.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((Activity) attachedContext).getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View rootView = inflater.inflate(R.layout.ess_swap_request_fragment, container, false);
        try {
            // Binding must come before every field access below; if any step from here on throws,
            // the remaining steps are skipped and the view is returned as far as it was set up.
            ButterKnife.bind(this, rootView);
            appContext = (ESSApplication) attachedContext.getApplicationContext();
            // Each list gets its own vertical layout manager, because a RecyclerView layout
            // manager can only be attached to one RecyclerView.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(attachedContext);
            mShiftTaskList.setLayoutManager(mLayoutManager);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                    attachedContext, LinearLayoutManager.VERTICAL, false);
            mAssociateListView.setLayoutManager(layoutManager);
            mAssociateListView.addItemDecoration(new ListDividerDecoration(attachedContext,
                    DividerItemDecoration.VERTICAL));

            RecyclerView.LayoutManager swapLayoutManager = new LinearLayoutManager(
                    attachedContext, LinearLayoutManager.VERTICAL, false);
            mSwapListView.setLayoutManager(swapLayoutManager);

            RecyclerView.LayoutManager storeLayoutManager = new LinearLayoutManager(
                    attachedContext, LinearLayoutManager.VERTICAL, false);
            mStoreListView.setLayoutManager(storeLayoutManager);
            mStoreListView.addItemDecoration(new ListDividerDecoration(attachedContext,
                    DividerItemDecoration.VERTICAL));
            // Product feature values are compared as strings, and only an exact "Y" turns a flag
            // on; a null map throws and skips everything after this line.
            Map ess_product_details_dao = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
            crossSiteEnabled = "Y".equals(ess_product_details_dao.get("ENABLE_CROSS_SITE"));
            associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups
                    .getGlobalValue(new SwapShiftAssociateDetailsTypeToken(this)
                                    .getType(),
                            "ASSOCIATE_DATA");


            // checkViolations keeps its false default when the key is absent.
            if(ess_product_details_dao.containsKey("CHK_VIOLATIONS_WHILE_ADD_REQUEST")){
                checkViolations = "Y".equals(ess_product_details_dao.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST"));
            }
            // Without associate details the user is treated as not a floater, whatever the
            // version.
            floater = associateDetails != null && associateDetails.isFloater();
            if(ess_product_details_dao.containsKey("FLOATER_VERSION")) {
                // A non-numeric FLOATER_VERSION throws here, which skips resetForm,
                // updateStoreVisibility and setDayLabels.
                floaterVersion = Integer.parseInt((String) ess_product_details_dao.get("FLOATER_VERSION"));
            }
            resetForm();
            updateStoreVisibility();
            setDayLabels();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every handler reads attachedContext, so calls arriving after detach throw inside their try
        // blocks and are only logged.
        attachedContext = null;
    }

    /**
     * Shows or hides the store row, the eligible-store row and the divider view2 together. They
     * are visible when cross-site is on and IS_SHARED is set, when IS_RELEASED is set, or for a
     * floater with version 2. Example: crossSiteEnabled false and IS_RELEASED true gives visible;
     * a floater with version -1 and no flags gives gone.
     */
    private void updateStoreVisibility() {
        if ((crossSiteEnabled &&  ESSGlobalData.getInstance().getBoolean("IS_SHARED")) ||
                ESSGlobalData.getInstance().getBoolean("IS_RELEASED") ||
                (floater && floaterVersion == 2)) {
            mStoreLayout.setVisibility(View.VISIBLE);
            mEligibleStoreLayout.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else {
            mStoreLayout.setVisibility(View.GONE);
            mEligibleStoreLayout.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Receives both check and uncheck events for four radios. Each branch acts only when its own
     * radio is now checked, so the uncheck events these branches cause on the other radio fall
     * through and do nothing.
     */
    @OnCheckedChanged({R.id.rbIndAssociate, R.id.rbAllEligible,
            R.id.myStoreRb, R.id.nearByStoreRb})
    public void onCheckChanged(RadioButton radioButton) {
        try {
            boolean checked = radioButton.isChecked();
            switch (radioButton.getId()) {
                case R.id.rbIndAssociate:
                    // Unchecking mAllEligibleRb below re-enters this handler for that radio, and
                    // since it is no longer checked nothing happens; setChecked(true) on an
                    // already checked radio fires no event.
                    if (mIndAssociateRb.isChecked()) {
                        assignMode = "IND_AS";
                        updateStoreVisibility();
                        mIndAssociateLL.setVisibility(View.VISIBLE);
                        mAllEligibleLL.setVisibility(View.GONE);
                        mAllEligibleRb.setChecked(false);
                        mIndAssociateRb.setChecked(true);
                        // initDefaults runs before resetForm, so the form ends with default times
                        // and durations, cleared choices and unselected day buttons.
                        initDefaults();
                        resetForm();
                    }
                    break;
                case R.id.rbAllEligible:
                    if (mAllEligibleRb.isChecked()) {
                        assignMode = "MUL_AS";
                        updateStoreVisibility();
                        mAllEligibleLL.setVisibility(View.VISIBLE);
                        mIndAssociateLL.setVisibility(View.GONE);
                        mIndAssociateRb.setChecked(false);
                        mAllEligibleRb.setChecked(true);
                        initDefaults();
                        // disablePastDays may select Any and add a day to selectedDays, but
                        // resetForm and the next line replace that list afterwards, so only the
                        // button styling and disabled states remain.
                        disablePastDays();
                        resetForm();
                        selectedDays = new ArrayList<>();
                    }
                    break;
                case R.id.myStoreRb:
                    // Home-store scope shows the associate picker and hides the store selector and
                    // the swap list; the reset clears any earlier picks.
                    if (checked) {
                        associateListOpen = true;
                        mSelectStoreLayout.setVisibility(View.GONE);
                        mIndAssociateLayout.setVisibility(View.VISIBLE);
                        mSwapWithListLayout.setVisibility(View.GONE);
                        resetForm();
                    }
                    break;
                case R.id.nearByStoreRb:
                    if (checked) {
                        // Nearby-store scope shows the store selector with its list collapsed and
                        // hides the associate picker and swap list.
                        storeListOpen = true;
                        mIndAssociateLayout.setVisibility(View.GONE);
                        mSelectStoreLayout.setVisibility(View.VISIBLE);
                        mSwapWithListLayout.setVisibility(View.GONE);
                        mStoreListLayout.setVisibility(View.GONE);
                        resetForm();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }


    @OnClick(R.id.selectOptionTv)
    public void onSelectOptionClick(View view) {
        try {
            if (DateTimeUtils.isPortrait(attachedContext)) {
                // associates is emptied first, so a search typed before the reload finishes
                // matches nothing, because onAssociateTextChange needs a non-empty list.
                associates = new ArrayList<>();
                if (mMyStoreRb.isChecked()) {
                    if (!associateListOpen) {
                        associateListOpen = true;
                        mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
                        mAssociateListLayout.setVisibility(View.GONE);
                    } else {
                        loadMyStoreAssociates();
                    }

                } else if (mNearByStoreRb.isChecked()) {
                    if (!associateListOpen) {
                        associateListOpen = true;
                        mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
                        mAssociateListLayout.setVisibility(View.GONE);
                    } else {
                        loadNearByAssociates();
                    }
                }
            } else {
                // In landscape there is no inline list to collapse, so each tap reloads, and the
                // two radio checks run independently of each other.
                if (mMyStoreRb.isChecked()) {
                    loadMyStoreAssociates();
                }
                if (mNearByStoreRb.isChecked()) {
                    loadNearByAssociates();
                }
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.shiftBetweenStartTimeTv)
    public void onStartTimeClick() {
        try {
            // A USE_24HR_FMT property equal to "Y" picks the 24-hour picker; any other value,
            // including a missing one, picks the 12-hour picker. The popup gets the target text
            // view and a callback.
            if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))){
                new TimePicker24Popup(attachedContext, mShiftStartTimeTv, new SwapShiftStartTime24Callback(this));
            } else {
                new TimePicker12Popup(attachedContext, mShiftStartTimeTv, new SwapShiftStartTime12Callback(this));
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Both duration fields share showDurationPicker.
     */
    @OnClick(R.id.minTimeTv)
    public void onMinDurationClick() {
        showDurationPicker(mMinTimeTv);
    }

    @OnClick(R.id.shiftBetweenEndTimeTv)
    public void onEndTimeClick() {
        // Picks the picker the same way as onStartTimeClick, but has no try block around it.
        if ("Y".equals(AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT)))){
            new TimePicker24Popup(attachedContext, mShiftEndTimeTv, new SwapShiftEndTimeListener(this));
        } else {
            new TimePicker12Popup(attachedContext, mShiftEndTimeTv, new SwapShiftEndTime12Callback(this));
        }
    }

    @OnClick(R.id.maxTimeTv)
    public void onMaxDurationClick() {
        showDurationPicker(mMaxTimeTv);
    }


    @OnClick(R.id.swapWithTv)
    public void onSwapWithClick() {
        try {
            // In portrait, each open builds a new adapter over swapShifts and plays a fall-down
            // animation; in landscape a popup anchored to mSelectOptionTv is shown instead. In
            // both orientations the flag is set to false.
            if (!swapWithListOpen) {
                swapWithListOpen = true;
                mSwapWithTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
                mSwapWithListLayout.setVisibility(View.GONE);
            } else {
                swapWithListOpen = false;
                if (DateTimeUtils.isPortrait(attachedContext)) {
                    mSwapWithTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_up_small, 0);
                    mSwapWithListLayout.setVisibility(View.VISIBLE);

                    SwapShiftTaskAdapter tasksAdapter = new SwapShiftTaskAdapter(this, attachedContext, swapShifts);
                    mSwapListView.setAdapter(tasksAdapter);
                    ListViewHelper.applyFallDownAnimation(mSwapListView);
                } else {
                    new SwapShiftSelectionPopup(this).showAssociatePopup
                            (attachedContext, mSelectOptionTv, null, swapShifts,
                                    true);
                }

            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.selectStoreTv)
    public void onSelectStoreClick() {
        // Only acts while the nearby-store radio is checked; otherwise taps are ignored.
        if (mNearByStoreRb.isChecked()) {
            if (!storeListOpen) {
                storeListOpen = true;
                mSelectStoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
                mStoreListLayout.setVisibility(View.GONE);
            } else {
                loadNonHomeStores();
            }
        }
    }

    /**
     * Each weekday handler toggles its own button using its position index, from 0 for Sunday to 6
     * for Saturday, and then calls resetDayButton on Any so that picking a specific day deselects
     * Any when the shift's week does not contain today.
     */
    @OnClick(R.id.btn_swap_mon)
    public void onMondayClick() {
        try {
            toggleDaySelection(mSwapMon, 1);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Sunday uses index 0, the same index that disablePastDays passes when it toggles the Any
     * button.
     */
    @OnClick(R.id.btn_swap_sun)
    public void onSundayClick() {
        try {
            toggleDaySelection(mSwapSun, 0);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }

    }

    @OnClick(R.id.btn_swap_tue)
    public void onTuesdayClick() {
        try {
            toggleDaySelection(mSwapTue, 2);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.btn_swap_wed)
    public void onWednesdayClick() {
        try {
            toggleDaySelection(mSwapWed, 3);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.btn_swap_thu)
    public void onThursdayClick() {
        try {
            toggleDaySelection(mSwapThu, 4);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.btn_swap_fri)
    public void onFridayClick() {
        try {
            toggleDaySelection(mSwapFri, 5);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.btn_swap_sat)
    public void onSaturdayClick() {
        try {
            toggleDaySelection(mSwapSat, 6);
            resetDayButton(mSwapAny);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Save only triggers validation; submitRequest runs only when every check passes.
     */
    @OnClick(R.id.BTN_save)
    public void onSaveBtnClick() {
        validateAndSubmit();
    }

    /**
     * The button's tag, "Y" or "N", holds its selection state; the background and text colour only
     * reflect it.
     */
    @OnClick(R.id.btn_swap_any)
    public void onAnyClick() {
        try {
            // Both branches clear selectedDays. Turning Any on stores "0", meaning no specific day,
            // and turning it off starts with none selected. Every single-day button is then
            // unstyled and tagged "N".
            if("Y".equals(mSwapAny.getTag())) {
                mSwapAny.setBackground(ContextCompat.getDrawable(attachedContext, R.drawable.border_thin));
                mSwapAny.setTextColor(ContextCompat.getColor(attachedContext,
                        R.color.ess_black_color));
                selectedDays = new ArrayList<>();
                mSwapAny.setTag("N");
            } else {
                mSwapAny.setBackground(ContextCompat.getDrawable(attachedContext, R.drawable.border_thin_selected));
                mSwapAny.setTextColor(ContextCompat.getColor(attachedContext,
                        R.color.ess_white_color));
                selectedDays = new ArrayList<>();
                selectedDays.add("0");
                mSwapAny.setTag("Y");
            }
            applyDayUnselectedStyle(mSwapSun);
            applyDayUnselectedStyle(mSwapMon);
            applyDayUnselectedStyle(mSwapTue);
            applyDayUnselectedStyle(mSwapWed);
            applyDayUnselectedStyle(mSwapThu);
            applyDayUnselectedStyle(mSwapFri);
            applyDayUnselectedStyle(mSwapSat);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnTextChanged(value = R.id.edt_associate_search,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAssociateTextChange(CharSequence text) {
        try {
            String currentText = text.toString();
            if(filteredAssociates != null && !CollectionUtil.isEmpty(associates)){
                // filteredAssociates is refilled in place rather than replaced, so whatever holds
                // that list instance sees the new contents.
                filteredAssociates.clear();

                for (ESSAssociateListDao association :  associates){
                    String name = association.getDispName();
                    if (!CommonUtils.isBlank(name)) {
                        // The match is a case-insensitive substring test on the display name: "an"
                        // keeps both "Dana" and "ANNA", and empty text keeps every associate whose
                        // name is not blank. Blank names never match.
                        if (name.toLowerCase().contains(currentText.toLowerCase())) {
                            filteredAssociates.add(association);
                        }
                    }
                    // This call sits inside the loop, so the adapter is notified once for each
                    // associate scanned.
                    associateAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }


    @OnTextChanged(value = R.id.edt_store_search,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onStoreTextChange(CharSequence text) {
        try {
            String currentText = text.toString();
            // filteredStores is not null-checked because loadNonHomeStores always fills it
            // together with nonHomeStores, and it does so before this list can be non-empty.
            if(!CollectionUtil.isEmpty(nonHomeStores)){
                filteredStores.clear();

                for (ESSNonHomeUnitDetailsDao store :  nonHomeStores){
                    String name = store.getUnitName();
                    if (!CommonUtils.isBlank(name)) {
                        if (name.toLowerCase().contains(currentText.toLowerCase())) {
                            filteredStores.add(store);
                        }
                    }
                    storeAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    @OnClick(R.id.BTN_decline)
    public void onDeclineBtnClick() {
    }
    /**
     * Checks run in order and stop at the first failure, which shows one alert with a shared title
     * and a message for that field; submitRequest runs only when all of them pass. In individual
     * mode, a blank associate choice gets a different message while the store selector is visible.
     * In all-eligible mode, the store-scope check applies only while the eligible-store row is
     * shown.
     */
    private void validateAndSubmit() {
        try {
            if ("IND_AS".equals(assignMode)) {
                if (mSelectStoreLayout.getVisibility() == View.VISIBLE &&
                        CommonUtils.isBlank(mSelectOptionTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000448));
                } else if (CommonUtils.isBlank(mSelectOptionTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000449));
                } else if (CommonUtils.isBlank(mSwapWithTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000450));
                } else {
                    submitRequest();
                }
            } else if ("MUL_AS".equals(assignMode)) {
                if (mEligibleStoreLayout.getVisibility() == View.VISIBLE && !mMyStoreCb.isChecked()
                        && !mNearByStoreCb.isChecked()) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000447));
                } else if (CommonUtils.isBlank(mShiftStartTimeTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000469));
                } else if (CommonUtils.isBlank(mShiftEndTimeTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000470));
                } else if (CommonUtils.isBlank(mMinTimeTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000471));
                } else if (CommonUtils.isBlank(mMaxTimeTv.getText().toString())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000472));
                } else if (CommonUtils.isBlank(getSelectedDays())) {
                    showAlertDialog(getString(R.string.R_1000000000417),
                            getString(R.string.R_1000000000478));
                } else {
                    submitRequest();
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Clears the individual-mode choices and collapses the associate list and shift details, but
     * leaves the time, duration and checkbox fields as they are; notes visibility is read again
     * from the comments permission.
     */
    private void resetForm() {
        try {
            mSelectOptionTv.setText("");
            mSelectStoreTv.setText("");
            mSwapWithTv.setText("");
            selectedDays = new ArrayList<>();
            mSwapShiftDetailsLayout.setVisibility(View.GONE);
            mAssociateListLayout.setVisibility(View.GONE);
            if (ESSDataLookups.isResourceAllowedForVersion(
                    getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) {
                mNotesLL.setVisibility(View.VISIBLE);
            } else {
                mNotesLL.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }


    /**
     * Both time fields start at DAY_START_TIME formatted as a time of day, the minimum at zero
     * hours and the maximum at the shift's duration. The seven weekday buttons are restyled as
     * unselected, but Any is not touched. A null meetingTask throws at the maximum and skips the
     * steps after it.
     */
    private void initDefaults() {
        try {

            mShiftStartTimeTv.setText(DateTimeUtils.formatMinuteOfDayText
                    (ESSGlobalData.getInstance().getInt("DAY_START_TIME") + "", getContext()));
            mShiftEndTimeTv.setText(DateTimeUtils.formatMinuteOfDayText
                    (ESSGlobalData.getInstance().getInt("DAY_START_TIME") + "", getContext()));
            // This literal fits the "HH:mm' h'" pattern that buildSwapShiftDao later parses back.
            mMinTimeTv.setText("00:00 h");
            mMaxTimeTv.setText(DateTimeUtils.formatMinutesAsHours(meetingTask.getDuration()));
            applyDayUnselectedStyle(mSwapSun);
            applyDayUnselectedStyle(mSwapMon);
            applyDayUnselectedStyle(mSwapTue);
            applyDayUnselectedStyle(mSwapWed);
            applyDayUnselectedStyle(mSwapThu);
            applyDayUnselectedStyle(mSwapFri);
            applyDayUnselectedStyle(mSwapSat);
            if (ESSDataLookups.isResourceAllowedForVersion(
                    getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) {
                mNotesLL.setVisibility(View.VISIBLE);
            } else {
                mNotesLL.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
    /**
     * Describes the shift for the eligible-associate lookups. The unit comes from the picked
     * nearby store while that radio is checked, otherwise from the shift, and falls back to the
     * home unit when blank. Any exception, for example from a null selectedNonHomeUnit, is logged
     * and the partly filled dao is still returned.
     */
    private ESSSwapDao buildSwapDao() {
        ESSSwapDao dao = new ESSSwapDao();
        try {
            if ( mNearByStoreRb.isChecked()) {
                dao.setUnitId(CommonUtils.isBlank(selectedNonHomeUnit.getUnitId()) ?
                        associateDetails.getHomeUnitId() : selectedNonHomeUnit.getUnitId());
            } else {
                dao.setUnitId(CommonUtils.isBlank(meetingTask.getUnitId()) ? associateDetails.getHomeUnitId() : meetingTask.getUnitId());
            }
            dao.setCheckDeptCompatibility(true);
            dao.setCheckTaskEligibility(true);
            dao.setLoggedInPersonId(associateDetails.getPersonId() /*loggedinpersonid*/);
            dao.setGenShiftId(meetingTask.getGenShiftId());
            dao.setShiftSeqNo(meetingTask.getShiftSeqNo());
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return dao;
    }
    /**
     * Builds the swap body for the current mode. Individual mode uses the fields stored by
     * bindShiftDetails, and all-eligible mode parses the form's text views. A failure is logged
     * and returns the dao as far as it was filled.
     */
    private ESSSwapShiftDao buildSwapShiftDao() {
        ESSSwapShiftDao dao = new ESSSwapShiftDao();
        try {
            if ("IND_AS".equals(assignMode)) {
                if (!CommonUtils.isBlank(mSelectOptionTv.getText().toString())) {
                    dao.setPersonId(selectedPersonId);
                } else {
                    dao.setPersonId(associateDetails.getPersonId());
                }
                dao.setShiftDays(getSelectedDays());
                dao.setIterationType(iterationType);
                dao.setWeekInd(weekInd);
                dao.setShiftSeqNo(shiftSeqNo);
                dao.setShiftStartTime(shiftStartTime);
                // The end is start plus duration with no wrap past midnight: a start of 1380 with
                // a duration of 120 sends 1500 here, while addSelectedShiftDate shows 60.
                dao.setShiftEndTime(shiftStartTime + shiftDuration);
                dao.setMinDuration(0);
                dao.setMaxDuration(shiftDuration);
                dao.setHome("H");
            } else if ("MUL_AS".equals(assignMode)) {
                boolean is24HrFormat = "Y".equals(AppGlobals.properties
                        .getProperty(getString(R.string.USE_24HR_FMT)));
                // The time views are parsed with the pattern for the active clock setting, and the
                // 12-hour parser uses lowercase am and pm symbols; a ParseException jumps to the
                // catch and leaves the remaining values unset.
                SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm",  Locale.getDefault());
                SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm' h'", Locale.getDefault());
                // Set AM/PM symbols explicitly
                DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
                symbols.setAmPmStrings(new String[]{"am", "pm"});
                sdf12.setDateFormatSymbols(symbols);


                dao.setPersonId(0);
                if (is24HrFormat) {
                    dao.setShiftStartTime(DateTimeUtils.getMinuteOfDay(sdf24.parse(mShiftStartTimeTv.getText().toString())));
                    dao.setShiftEndTime(DateTimeUtils.getMinuteOfDay(sdf24.parse(mShiftEndTimeTv.getText().toString())));
                } else {
                    dao.setShiftStartTime(DateTimeUtils.getMinuteOfDay(sdf12.parse(mShiftStartTimeTv.getText().toString())));
                    dao.setShiftEndTime(DateTimeUtils.getMinuteOfDay(sdf12.parse(mShiftEndTimeTv.getText().toString())));
                }
                // Durations are parsed as clock times followed by a literal " h", so "00:00 h"
                // reads as midnight before DateTimeUtils.getMinuteOfDay converts it.
                dao.setMinDuration(DateTimeUtils.getMinuteOfDay(durationFormat.parse(mMinTimeTv.getText().toString())));
                dao.setMaxDuration(DateTimeUtils.getMinuteOfDay(durationFormat.parse(mMaxTimeTv.getText().toString())));


                // The "0" from Any is sent as an empty day list; otherwise the joined weekday
                // numbers, such as "2,4", are sent as they are.
                dao.setShiftDays("0".equals(getSelectedDays()) ? "" : getSelectedDays());
                dao.setIterationType(meetingTask.getIterationType());
                dao.setWeekInd(meetingTask.getWeekInd());
                String home = "";
                // Scope code: B when both boxes are checked, H for home only, N for nearby only,
                // and an empty string when neither is checked.
                if (mMyStoreCb.isChecked() && mNearByStoreCb.isChecked()) {
                    home = "B"; // B-> ALL
                } else if (mMyStoreCb.isChecked()) {
                    home = "H";
                } else if (mNearByStoreCb.isChecked()) {
                    home = "N";
                }
                dao.setHome(home);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return dao;
    }

    /**
     * Uses the shift's start date, parsed as yyyyMMdd, to find its week. If now falls inside that
     * week, Any is greyed and disabled; otherwise Any is toggled with index 0. Then every day of
     * the week whose midnight is before now greys and disables the button at the same position,
     * and this includes today. Example: the shift is in the current week and today is its fourth
     * day, so the first four buttons are disabled. Nothing in this class enables them again.
     */
    private void disablePastDays() {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date date = inputFormat.parse(String.valueOf(meetingTask.getStartDate()));

            Date currentSOW = DateTimeUtils.startOfWeek(date);
            Date currentEOW = DateTimeUtils.endOfWeek(date);
            List<String> dayList = DateTimeUtils.listDaysBetween(currentSOW, currentEOW);
            Date specificDate = new Date();
            if (isWithinRange(specificDate, currentSOW, currentEOW)) {
                mSwapAny.setEnabled(false);
                mSwapAny.setClickable(false);
                mSwapAny.setTextColor(ContextCompat.getColor(attachedContext, R.color.ess_grey));
            } else {
                toggleDaySelection(mSwapAny, 0);
            }
            // Index i maps to the buttons in the same Sunday-to-Saturday field order that
            // setDayLabels uses; any list entry past the seventh falls to the default case and
            // does nothing.
            for (int i = 0; i < dayList.size(); i++) {
                Date dtDate = new SimpleDateFormat("yyyyMMdd",
                        Locale.US).parse(dayList.get(i));
                Date currDate = new Date();
                // A parsed day is at midnight, so today already counts as before now.
                if (dtDate.before(currDate) || dtDate.equals(currDate)) {
                    switch (i) {
                        case 0:
                            mSwapSun.setEnabled(false);
                            mSwapSun.setClickable(false);
                            mSwapSun.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        case 1:
                            mSwapMon.setEnabled(false);
                            mSwapMon.setClickable(false);
                            mSwapMon.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        case 2:
                            mSwapTue.setEnabled(false);
                            mSwapTue.setClickable(false);
                            mSwapTue.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        case 3:
                            mSwapWed.setEnabled(false);
                            mSwapWed.setClickable(false);
                            mSwapWed.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        case 4:
                            mSwapThu.setEnabled(false);
                            mSwapThu.setClickable(false);
                            mSwapThu.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        case 5:
                            mSwapFri.setEnabled(false);
                            mSwapFri.setClickable(false);
                            mSwapFri.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        case 6:
                            mSwapSat.setEnabled(false);
                            mSwapSat.setClickable(false);
                            mSwapSat.setTextColor(ContextCompat.getColor(attachedContext,
                                    R.color.ess_grey));
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Progress is hidden here only if creating or enqueuing the call throws; after a successful
     * enqueue it stays up for SwapAssociateCallback.
     */
    private void loadNearByAssociates() {
        try {
            showProgress();
            ShiftTradeApi tradeApi = ApiUtils.createService(ShiftTradeApi.class, RwsNetUtil.getRwsUrl(attachedContext), attachedContext);
            tradeApi.getEligibleAssociatesCrossStore(
                    meetingTask.getStartDate() + "", buildSwapDao())
                    .enqueue(new SwapAssociateCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(logTag, e);
        }
    }

    /**
     * Works like loadNearByAssociates but calls the home-store endpoint with its own callback;
     * both send the shift start date as text and a dao from buildSwapDao.
     */
    private void loadMyStoreAssociates() {
        try {
            showProgress();
            ShiftTradeApi tradeApi = ApiUtils.createService(ShiftTradeApi.class,
                    RwsNetUtil.getRwsUrl(attachedContext), attachedContext);
            tradeApi.getEligibleAssociates
                            (meetingTask.getStartDate() + "", buildSwapDao())
                    .enqueue(new SwapAssociateListCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(logTag, e);
        }
    }

    /**
     * Requests the trade board for a chosen shift number. shiftSeqNumber arrives as text and must
     * parse as an int; a NumberFormatException hides progress and is logged. It is package-private
     * so other types in this package can call it.
     */
    final void sendAssociateRequest(String shiftSeqNumber) {
        try {
            showProgress();
            String unitId = CommonUtils.isBlank(meetingTask.getUnitId()) ? associateDetails.getHomeUnitId() : meetingTask.getUnitId();
            ApiUtils.createService(ShiftTradeApi.class,
                    RwsNetUtil.getRwsUrl(attachedContext), attachedContext
            ).getAdvancedTradeBoard(
                    meetingTask.getGenShiftId(),
                    associateDetails.getPersonId(),
                    unitId,
                    meetingTask.getShiftSeqNo(),
                    Integer.parseInt(shiftSeqNumber))
                    .enqueue(new SwapShiftTasksCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(logTag, e);
        }

    }

    /**
     * The picked value reaches the text view through SwapShiftTextViewSetter.
     */
    private void showDurationPicker(final TextView textView) {
        try {
            new DurationPickerPopup(attachedContext, textView,
                    new SwapShiftTextViewSetter(this, textView));
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Every caller passes mSwapAny. When now falls in the shift's week, Any is greyed and disabled
     * and nothing else changes. Otherwise the button gets black text and tag "N", and "0" is
     * removed from selectedDays, so a weekday pick cancels an earlier Any. The start date is
     * parsed again on each call.
     */
    private void resetDayButton(final TextView dayBtn) {

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date date = inputFormat.parse(String.valueOf(meetingTask.getStartDate()));
            Date currentSOW = DateTimeUtils.startOfWeek(date);
            Date currentEOW = DateTimeUtils.endOfWeek(date);
            Date specificDate = new Date();
            if (isWithinRange(specificDate, currentSOW, currentEOW)) {
                mSwapAny.setEnabled(false);
                mSwapAny.setClickable(false);
                mSwapAny.setTextColor(ContextCompat.getColor(attachedContext, R.color.ess_grey));
            } else {
                if ((dayBtn.getId() == R.id.btn_swap_mon) ||
                        dayBtn.getId() == R.id.btn_swap_sun) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_cshape));
                } else if (dayBtn.getId() == R.id.btn_swap_tue) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_top));
                } else if ((dayBtn.getId() == R.id.btn_swap_fri) ||
                        dayBtn.getId() == R.id.btn_swap_thu ||
                        dayBtn.getId() == R.id.btn_swap_wed) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_left_bottom));
                } else if (dayBtn.getId() == R.id.btn_swap_sat) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_top_less));
                }
                dayBtn.setTextColor(ContextCompat.getColor(attachedContext, R.color.ess_black_color));
                dayBtn.setTag("N");
                selectedDays.remove("0");
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Inclusive at both ends: a testDate equal to startDate or endDate counts as inside.
     */
    private boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return testDate.compareTo(startDate) >= 0 && testDate.compareTo(endDate) <= 0;
    }

    /**
     * Restores each weekday's position-specific border, with Sunday and Monday sharing one shape
     * and Wednesday to Friday another, and sets tag "N" without changing selectedDays; callers
     * update that list themselves.
     */
    private void applyDayUnselectedStyle(final TextView dayBtn) {
        try {
            if ((dayBtn.getId() == R.id.btn_swap_mon) ||
                    dayBtn.getId() == R.id.btn_swap_sun) {
                dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_cshape));
            } else if (dayBtn.getId() == R.id.btn_swap_tue) {
                dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_top));
            } else if ((dayBtn.getId() == R.id.btn_swap_fri) ||
                    dayBtn.getId() == R.id.btn_swap_thu ||
                    dayBtn.getId() == R.id.btn_swap_wed) {
                dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_left_bottom));
            } else if (dayBtn.getId() == R.id.btn_swap_sat) {
                dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_top_less));
            }
            dayBtn.setTextColor(ContextCompat.getColor(attachedContext, R.color.ess_black_color));
            dayBtn.setTag("N");
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * bindShiftDetails - binds the Shift details to the view
     *
     * @param meetingTaskDao of type ESSMeetingTaskBODao
     */
    void bindShiftDetails(ESSMeetingTaskBODao meetingTaskDao) {
        try {
            if (ESSDataLookups.isResourceAllowedForVersion(
                    getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))) {
                mNotesLL.setVisibility(View.VISIBLE);
            } else {
                mNotesLL.setVisibility(View.GONE);
            }
            // These five fields are the only source for the individual-mode body built in
            // buildSwapShiftDao.
            iterationType = meetingTaskDao.getIterationType();
            weekInd = meetingTaskDao.getWeekInd();
            shiftSeqNo = meetingTaskDao.getShiftSeqNo();
            shiftStartTime = meetingTaskDao.getStartTime();
            shiftDuration = meetingTaskDao.getDuration();
            // Adds the shift's weekday to selectedDays and writes its date and time range into
            // mSwapWithTv, which lets the swap-with check in validateAndSubmit pass.
            addSelectedShiftDate(meetingTaskDao.getStartDate(), meetingTaskDao.getStartTime(), meetingTaskDao.getDuration());
            String staffGrpDept = ESSDataLookups.getStaffGroupDepartment(meetingTaskDao.getStaffGroupId());
            // The role text is the staff group's name or id, followed by ", " and the department
            // only when a department is found.
            mShiftRoleTv.setText((!CommonUtils.isBlank(staffGrpDept)) ?
                    ESSDataLookups.getStaffGroupNameOrId(meetingTaskDao.getStaffGroupId()) +
                            ", " + staffGrpDept :
                    ESSDataLookups.getStaffGroupNameOrId(meetingTaskDao.getStaffGroupId())
            );
            ESSAssociateDetailsDAO associateDetailsDAO =
                    (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(new SwapAssociateDetailsTypeToken(this)
                                    .getType(),
                            "ASSOCIATE_DATA");

            // A null associate record or home unit id throws here, so the store label, the shift
            // details and hideProgress are all skipped.
            String homeUnitId = associateDetailsDAO.getHomeUnitId();
            // A blank unit id leaves the store label and the map link unchanged.
            if (!CommonUtils.isBlank(meetingTaskDao.getUnitId())){
                if (homeUnitId.equals( meetingTaskDao.getUnitId())){
                    ESSUnitBasicDetailsDAO unitBasicDetailsDAO =
                            ESSDataLookups.getUnitBasicDetails();
                    if (!CommonUtils.isBlank(unitBasicDetailsDAO.getUnitName())) {
                        mShiftStoreTv.setText(unitBasicDetailsDAO.getUnitName());
                    } else {
                        mShiftStoreTv.setText(unitBasicDetailsDAO.getUnitId());
                    }
                    mMapItTv.setVisibility(View.GONE);
                } else {
                    // For another store, the label becomes "id - name" from the nonhome map, and
                    // the map link is shown only when both CommonUtils availability checks pass; a
                    // unit missing from the map leaves the label and link as they were.
                    if(scheduleContext != null && scheduleContext.getNonHomeStoreDetailsMap()!= null) {
                        Map<String, ESSNonHomeUnitDetailsDao> nonHomeUnitDetailsDaoList =
                                scheduleContext.getNonHomeStoreDetailsMap().getUnitDetailsMap();
                        if(!CollectionUtil.isEmptyMap(nonHomeUnitDetailsDaoList) &&
                                nonHomeUnitDetailsDaoList.containsKey(meetingTaskDao.getUnitId()) ) {
                            ESSNonHomeUnitDetailsDao selectedUnit = nonHomeUnitDetailsDaoList.get(meetingTaskDao.getUnitId());
                            mShiftStoreTv.setText(String.format("%s - %s", selectedUnit.getUnitId(), selectedUnit.getUnitName()));
                            if (CommonUtils.isGooglePlayServicesAvailable(attachedContext)) {
                                if(CommonUtils.isGoogleMapsInstalled(attachedContext)) {
                                    mMapItTv.setVisibility(View.VISIBLE);
                                    mMapItTv.setOnClickListener(new OpenMapClickListener(this, selectedUnit));
                                } else {
                                    mMapItTv.setVisibility(View.GONE);
                                }
                            } else {
                                mMapItTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // hideProgress runs right after the loader is posted, before the loader itself runs.
            showShiftDetails(meetingTaskDao);
            hideProgress();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
    /**
     * Example of the wrap below: a start of 1380 with a duration of 120 gives 1500, which becomes
     * 60; an end of exactly 1440 is kept as it is.
     */
    private void addSelectedShiftDate(int startDate, int startTime, int duration){
        int endTime = startTime + duration;
        if(endTime > 1440) {
            // if endTime > 1440 minutes, then it must be on next day
            endTime = endTime - 1440;
        }

        try {
            String time = DateTimeUtils.formatTimeRange(startTime, endTime, attachedContext);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date date = sdf.parse(startDate+"");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

            // Calendar numbers Sunday as 1. With WEEK_START 3, a Sunday gives 1 - 2 = -1, which
            // wraps to 1 + 5 = 6, and a Tuesday (3) gives 1.
            int weekday = dayOfWeek - (ESSGlobalData.getInstance().getInt("WEEK_START") - 1);

            int dayStartOffset = 7 - ESSGlobalData.getInstance().getInt("WEEK_START") + 1;

            if (weekday <= 0) {
                // Day falls before the week start, wrap it to the end of the week
                weekday = dayOfWeek + dayStartOffset;
            }
            selectedDays.add(String.valueOf(weekday));
            String strShiftDate = new SimpleDateFormat(AppGlobals.weekdayMonthDayPattern,
                    Locale.getDefault()).format(date);
            mSwapWithTv.setText(String.format("%s %s",strShiftDate, time));
        } catch (Exception e) {
            // Failures here only warn, so bindShiftDetails goes on to fill the role and store.
            AppLog.warn(logTag, e);
        }

    }
    /**
     * Tag "Y" marks a selected button. The stored day is (dayInd + WEEK_START - 1) % 7 + 1, which
     * shifts button positions by the week start into the range 1 to 7: with WEEK_START 1, Sunday
     * (0) stores "1"; with WEEK_START 2, Saturday (6) stores (6 + 1) % 7 + 1 = "1". Deselecting
     * uses the same formula, and remove drops only the first matching entry.
     */
    private void toggleDaySelection(final TextView dayBtn, int dayInd) {

        try {
            if ("Y".equals(dayBtn.getTag())) {
                if ((dayBtn.getId() == R.id.btn_swap_mon) ||
                        dayBtn.getId() == R.id.btn_swap_sun) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_cshape));
                } else if (dayBtn.getId() == R.id.btn_swap_tue) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_top));
                } else if ((dayBtn.getId() == R.id.btn_swap_fri) ||
                        dayBtn.getId() == R.id.btn_swap_thu ||
                        dayBtn.getId() == R.id.btn_swap_wed) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_left_bottom));
                } else if (dayBtn.getId() == R.id.btn_swap_sat) {
                    dayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.ess_border_top_less));
                }
                dayBtn.setTextColor(ContextCompat.getColor(attachedContext, R.color.ess_black_color));

                selectedDays.remove(
                        String.valueOf((dayInd + ESSGlobalData.getInstance().getInt("WEEK_START") - 1) % 7 + 1));
                dayBtn.setTag("N");
            } else {
                dayBtn.setBackground(ContextCompat.getDrawable(attachedContext, R.drawable.border_thin_selected));
                dayBtn.setTextColor(ContextCompat.getColor(attachedContext, R.color.ess_white_color));

                selectedDays.add(String.valueOf(((dayInd + ESSGlobalData.getInstance().getInt("WEEK_START") - 1) % 7 + 1)));
                dayBtn.setTag("Y");
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Comparator that compares two ESSMeetingTaskBODao. It considers the
     * shift start time and it's date for comparison.
     */
    class ShiftDateTimeComparator implements Comparator<ESSMeetingTaskBODao> {
        /**
         * Orders by start date, then by start time when the dates are equal; equal dates with
         * times 480 and 600 give a negative result. Any exception returns 999, which places left
         * after right.
         */
        @Override
        public int compare(ESSMeetingTaskBODao left, ESSMeetingTaskBODao rigth) {
            try {
                int cmp = Integer.valueOf(left.getStartDate()).compareTo(rigth.getStartDate());
                if (cmp == 0) {
                    cmp = Integer.valueOf(left.getStartTime()).compareTo(rigth.getStartTime());
                }
                return cmp;
            } catch (Exception e) {
                AppLog.warn(logTag, e);
                return 999;
            }
        }
    }

    /**
     * Needs at least seven names and assigns them in Sunday-to-Saturday field order; a shorter
     * array throws partway through and leaves the later buttons without labels.
     */
    private void setDayLabels() {
        try {
            String[] days = DateTimeUtils.getWeekDayNames(attachedContext);
            mSwapSun.setText(days[0]);
            mSwapMon.setText(days[1]);
            mSwapTue.setText(days[2]);
            mSwapWed.setText(days[3]);
            mSwapThu.setText(days[4]);
            mSwapFri.setText(days[5]);
            mSwapSat.setText(days[6]);
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * Joined with commas and no spaces: ["2","4"] becomes "2,4", and an empty list gives an empty
     * string.
     */
    private String getSelectedDays() {
        return TextUtils.join(",", selectedDays);
    }

    /**
     * Copies the values of NON_HOME_STORE_MAP into nonHomeStores and a separate filteredStores
     * list, so search filtering never changes the source list; a null map throws and is logged. An
     * empty map shows the error label and hides mStoreLila.
     */
    private void loadNonHomeStores() {

        try {
            Map<String,ESSNonHomeUnitDetailsDao> nonHomeUnits = (Map<String, ESSNonHomeUnitDetailsDao>) ESSGlobalData.getInstance().get(
                    new SwapShiftNonHomeUnitMapTypeToken(this)
                            .getType(), "NON_HOME_STORE_MAP");
            nonHomeStores = new ArrayList<>(nonHomeUnits.values());
            filteredStores = new ArrayList<>(nonHomeStores);

            if(!CollectionUtil.isEmpty(filteredStores)) {
                // Portrait shows the inline list and builds a new adapter on every call, which is
                // the only place storeAdapter is assigned; landscape opens a popup anchored to
                // mSelectOptionTv instead.
                if (DateTimeUtils.isPortrait(attachedContext)) {
                    mSelectStoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_up_small, 0);
                    mStoreListLayout.setVisibility(View.VISIBLE);
                    mStoreListView.setVisibility(View.VISIBLE);
                    mStoreErrTv.setVisibility(View.GONE);
                    mStoreLila.setVisibility(View.VISIBLE);
                    storeAdapter = new SwapShiftStoreSelectAdapter(this,
                            attachedContext, filteredStores);
                    mStoreListView.setAdapter(storeAdapter);
                    // The animation plays only when the flag was true, and it is then set to
                    // false.
                    if (storeListOpen) {
                        storeListOpen = false;
                        ListViewHelper.applyFallDownAnimation(mStoreListView);
                    }
                } else {
                    new SwapShiftStoreSelectionPopup(this).showNonHomeUnitPopup
                            (attachedContext, mSelectOptionTv, filteredStores);
                }
            } else {
                mStoreListView.setVisibility(View.VISIBLE);
                mStoreErrTv.setVisibility(View.VISIBLE);
                mStoreErrTv.setText(getString(R.string.R_1000000000541));
                mStoreLila.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }
    /**
     * Posting defers the loader to a later main-thread message, so it runs after the current call
     * returns and on the UI thread whatever thread called this.
     */
    private void showShiftDetails(ESSMeetingTaskBODao meetingTaskBODao) {
        mainHandler.post(new SwapShiftTasksLoader(this, meetingTaskBODao));

    }

    /**
     * Notes are sent as typed even when the notes row is hidden; buildSwapShiftDao catches its own
     * failures, so a dao is always attached.
     */
    private ESSIndAssSwapShiftPostDao buildPostDao() {
        ESSIndAssSwapShiftPostDao postDao = new ESSIndAssSwapShiftPostDao();
        try {
            postDao.setNotes(mShiftNotesEdt.getText().toString());
            postDao.setSwapShiftDao(buildSwapShiftDao());
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        return postDao;
    }

    /**
     * The unit falls back to the home unit when the shift has none, as in sendAssociateRequest.
     * Progress stays up after enqueue for SwapShiftResponseCallback and is hidden here only if
     * building the call throws.
     */
    private void submitRequest() {
        try {
            showProgress();
            String unitId = CommonUtils.isBlank(meetingTask.getUnitId()) ? associateDetails.getHomeUnitId() : meetingTask.getUnitId();
            ApiUtils.createService(ShiftTradeApi.class,
                    RwsNetUtil.getRwsUrl(attachedContext), attachedContext
            ).postSwapShift(
                    meetingTask.getGenShiftId(),
                    meetingTask.getShiftSeqNo(),
                    unitId,
                    buildPostDao()
            ).enqueue(new SwapShiftResponseCallback(this));
        } catch (Exception e) {
            hideProgress();
            AppLog.error(logTag, e);
        }
    }
}
