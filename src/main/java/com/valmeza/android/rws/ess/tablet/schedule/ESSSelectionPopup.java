/*
 * Shows a searchable drop-down in a PopupWindow beside an anchor field, listing non-home units,
 * meeting tasks or associates. Each show method inflates the same layout and binds the views with
 * the generated binder. It then sizes and places the window, and either shows an error text for an
 * empty list or fills the RecyclerView with an adapter. onSearch runs on each edit of the search
 * field, rebuilds the filtered list from the kept original and notifies the adapter. Subclasses
 * implement onItemSelected, and the popup adapters are constructed with this instance.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ListDividerDecoration;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.AssociateListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.NonHomeUnitAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so each use supplies onItemSelected. One instance holds the state of the popups it has
 * shown, since each show call rebinds the view fields.
 */
public abstract class ESSSelectionPopup {
    private static final String logTag = "$" + ESSSelectionPopup.class.getSimpleName() + "$";

    @Bind(R.id.associateList)
    RecyclerView mAssociateListView;
    @Bind(R.id.err_tv)
    TextView mErrTv;
    @Bind(R.id.searchValueEdt)
    EditText mSearchEdtText;
    private AssociateListAdapter associateAdapter;
    private NonHomeUnitAdapter nonHomeUnitAdapter;
    /**
     * The original lists keep the full data as given. The filtered lists are the ones handed to
     * the adapters, and onSearch clears and refills them in place, then notifies the adapter.
     */
    private List<ESSAssociateListDao> originalAssociates;
    private List<ESSNonHomeUnitDetailsDao>originalNonHomeUnits;
    private List<ESSAssociateListDao> filteredAssociates;
    private List<ESSNonHomeUnitDetailsDao>filteredNonHomeUnits;

    /**
     * The constructor is package-private, so subclasses must live in this package.
     */
    ESSSelectionPopup() {
    }

    void showNonHomeUnitPopup(Context context, EditText anchor, List<ESSNonHomeUnitDetailsDao>dataUnits) {
        try {
            // Two copies are made so filtering never changes the caller's list or the kept
            // original. A null dataUnits throws here and is logged, and no popup appears.
            originalNonHomeUnits = new ArrayList<>(dataUnits);
            filteredNonHomeUnits = new ArrayList<>(originalNonHomeUnits);
            LayoutInflater layoutInflater
                    = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent because the popup window hosts it; binding
            // must follow so the fields point into this new view.
            View popupView = layoutInflater.inflate(R.layout.ess_drop_down_activity, null);
            ButterKnife.bind(this, popupView);
            final PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popupView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(CommonUtils.dpToPixels(350));
            // Closes the popup window when touch outside of it - when looses focus
            popupWindow.setOutsideTouchable(true);
            // Focus lets the search field take keyboard input. Adjust-resize lets the soft
            // keyboard shrink the window instead of covering it.
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Elevation is set only from Lollipop onward; the white background set just after
            // applies on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(10);
            } else {
                Drawable background = new ColorDrawable(Color.WHITE);
                popupWindow.setBackgroundDrawable(background);
            }
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // The anchor only supplies the window to attach to. The popup sits at START gravity
            // with a 150 dp horizontal offset and no vertical offset.
            popupWindow.showAtLocation(anchor, Gravity.START, CommonUtils.dpToPixels(150), 0);
            // With no units, the search box and list are hidden and only the error message shows,
            // so no adapter is created.
            if (CollectionUtil.isEmpty(filteredNonHomeUnits)) {
                mSearchEdtText.setVisibility(View.GONE);
                mAssociateListView.setVisibility(View.GONE);
                mErrTv.setVisibility(View.VISIBLE);
                mErrTv.setText(context.getString(R.string.no_non_home_units_available));
            } else {
                mSearchEdtText.setVisibility(View.VISIBLE);
                mErrTv.setVisibility(View.GONE);
                mAssociateListView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                // A new divider decoration goes on the RecyclerView of the layout just inflated
                // for this call.
                mAssociateListView.addItemDecoration(new ListDividerDecoration(context, DividerItemDecoration.VERTICAL));
                mAssociateListView.setLayoutManager(layoutManager);
                nonHomeUnitAdapter = new NonHomeUnitPopupAdapter(this, context, filteredNonHomeUnits, popupWindow);
                mAssociateListView.setAdapter(nonHomeUnitAdapter);
            }
        } catch (Exception ex) {
            AppLog.error(logTag, ex);
        }
    }

    /**
     * Subclasses decide what a selection does; the popup adapters are built with this instance.
     */
    public abstract void onItemSelected(ESSAssociateListDao associate, ESSMeetingTaskBODao ins, ESSNonHomeUnitDetailsDao unitDetailsDao);

    @OnTextChanged(value = R.id.searchValueEdt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearch(CharSequence char1) {
        try {
            if (!CollectionUtil.isEmpty(originalNonHomeUnits)) {
                String value = char1.toString();
                // The list is cleared and refilled in place so the adapter holding it sees the new
                // contents.
                if (filteredNonHomeUnits != null) {
                    filteredNonHomeUnits.clear();
                    for (ESSNonHomeUnitDetailsDao associate : originalNonHomeUnits) {
                        String dispName = associate.getUnitName();
                        if ((!CommonUtils.isBlank(dispName))
                                && (dispName.toLowerCase().contains(value.toLowerCase()))) {
                            filteredNonHomeUnits.add(associate);
                        }
                        // The adapter is notified once for each original entry examined, so the
                        // list is complete only after the last pass.
                        nonHomeUnitAdapter.notifyDataSetChanged();
                    }
                }

            } else if (!CollectionUtil.isEmpty(originalAssociates)) {
                String value = char1.toString();
                if (filteredAssociates != null) {
                    filteredAssociates.clear();
                    for (ESSAssociateListDao associate : originalAssociates) {
                        String dispName = associate.getDispName();
                        if ((!CommonUtils.isBlank(dispName))
                                && (dispName.toLowerCase().contains(value.toLowerCase()))) {
                            filteredAssociates.add(associate);
                        }
                        associateAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
    }

    /**
     * showTasks picks between a task list and an associate list in the same popup layout. The
     * window setup is the same as for units.
     */
    void showAssociatePopup(Context context, EditText anchor, List<ESSAssociateListDao> dataAssociates, List<ESSMeetingTaskBODao>tasks, boolean showTasks) {
        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.ess_drop_down_activity, null);
            ButterKnife.bind(this, popupView);
            final PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popupView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(CommonUtils.dpToPixels(350));
            // Closes the popup window when touch outside of it - when looses focus
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(10);
            } else {
                Drawable background = new ColorDrawable(Color.WHITE);
                popupWindow.setBackgroundDrawable(background);
            }
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.showAtLocation(anchor, Gravity.START, CommonUtils.dpToPixels(150), 0);
            // Tasks are shown as given. No task list is kept for onSearch to filter.
            if (showTasks) {
                if (CollectionUtil.isEmpty(tasks)) {
                    mSearchEdtText.setVisibility(View.GONE);
                    mAssociateListView.setVisibility(View.GONE);
                    mErrTv.setVisibility(View.VISIBLE);
                    mErrTv.setText(context.getString(R.string.no_tasks_available));
                } else {
                    mSearchEdtText.setVisibility(View.VISIBLE);
                    mErrTv.setVisibility(View.GONE);
                    mAssociateListView.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    mAssociateListView.addItemDecoration(new ListDividerDecoration(context, DividerItemDecoration.VERTICAL));
                    mAssociateListView.setLayoutManager(layoutManager);
                    // The task adapter is held only by the RecyclerView, not by a field, since
                    // onSearch never refreshes it.
                    MeetingTaskPopupAdapter taskPopupAdapter = new MeetingTaskPopupAdapter(this, context, tasks, popupWindow);
                    mAssociateListView.setAdapter(taskPopupAdapter);
                }
            }else {
                if (CollectionUtil.isEmpty(dataAssociates)) {
                    mSearchEdtText.setVisibility(View.GONE);
                    mAssociateListView.setVisibility(View.GONE);
                    mErrTv.setVisibility(View.VISIBLE);
                    mErrTv.setText(context.getString(R.string.no_associate_available));
                } else {
                    mSearchEdtText.setVisibility(View.VISIBLE);
                    // Unlike the unit popup, the copies are made only after the empty check, so an
                    // empty list leaves these fields as they were.
                    originalAssociates = new ArrayList<>(dataAssociates);
                    filteredAssociates = new ArrayList<>(originalAssociates);
                    mErrTv.setVisibility(View.GONE);
                    mAssociateListView.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    mAssociateListView.addItemDecoration(new ListDividerDecoration(context, DividerItemDecoration.VERTICAL));
                    mAssociateListView.setLayoutManager(layoutManager);
                    // The adapter gets the filtered copy, which onSearch refills in place on each
                    // edit of the search text.
                    associateAdapter = new AssociatePopupAdapter(this, context, filteredAssociates, popupWindow);
                    mAssociateListView.setAdapter(associateAdapter);
                }
            }
        } catch (Exception ex) {
            AppLog.error(logTag, ex);
        }
    }
}
