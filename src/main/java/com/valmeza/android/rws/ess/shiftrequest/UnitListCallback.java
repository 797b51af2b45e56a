/*
 * Builds the selector's unit list from the server's units and installs it in the activity's
 * RecyclerView. One pass over the response keeps every unit, collects the level-4 units and
 * records the level-5 ids under each parent id. The units are then sorted and grouped before the
 * list is assembled. An empty response, an empty result list or any exception shows the empty view
 * with the same message. The progress dialog is closed on each path, and an info line is logged at
 * the end.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the unit picker list: each level-4 unit other than the current unit, followed by its
 * child units in UnitNameComparator order. Any failure shows the empty view.
 */
class UnitListCallback extends com.valmeza.android.rws.ess.util.api.ApiCallback<List<ESSUnitBasicDetailsData>> {
    final ESSSelectorActivity activity;

    UnitListCallback(ESSSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ESSUnitBasicDetailsData> list) {
        try {
            // A null or empty response goes straight to the empty view.
            if (!CommonUtils.isListEmpty(list)) {
                ArrayList<ESSUnitBasicDetailsData> unitList = new ArrayList<>();
                if (list.size() > 0 && list.size() > 0) {
                    List<ESSUnitBasicDetailsData> allUnits = new ArrayList<>();
                    // comma separated level-5 unit ids, keyed by their parent unit id
                    Map<Object, Object> childUnitIds = new LinkedHashMap<>();
                    List<ESSUnitBasicDetailsData> parentUnits = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ESSUnitBasicDetailsData unit = list.get(i);
                        allUnits.add(unit);
                        // Level-5 units "51" and "52" under parent "40" leave the entry "40"
                        // mapped to "51,52".
                        if (unit.getUnitOrgLevel() == 5) {
                            // The first id is stored on its own, and later ids are appended after
                            // a comma, so repeats can occur until the HashSet below removes them.
                            if (!childUnitIds.containsKey(unit.getParentUnitId())) {
                                childUnitIds.put(unit.getParentUnitId(), unit.getUnitId());
                            } else {
                                childUnitIds.put(unit.getParentUnitId(),
                                        (String) childUnitIds.get(unit.getParentUnitId()) + "," + unit.getUnitId());
                            }
                        }
                        if (unit.getUnitOrgLevel() == 4) {
                            parentUnits.add(unit);
                        }
                    }
                    // All units are sorted by org level, parent id and name before grouping by
                    // parent.
                    CollectionUtil.sortBy(allUnits, new String[]{"unitOrgLevel", "parentUnitId", "unitName"});
                    Map<String, List<ESSUnitBasicDetailsData>> unitsByParent = ESSDataLookups.groupUnitsByParent(allUnits);
                    for (ESSUnitBasicDetailsData parentUnit : parentUnits) {
                        // The user's current unit is left out; parent units keep the order in
                        // which the server sent them.
                        if (!parentUnit.getUnitId().equals(ESSDataLookups.getUnitBasicDetails().getUnitId())) {
                            // A level-4 unit kept here without any level-5 entry is listed
                            // without child units.
                            String[] childIds = childUnitIds.containsKey(parentUnit.getUnitId())
                                    ? ((String) childUnitIds.get(parentUnit.getUnitId())).split(",")
                                    : new String[0];
                            // HashSet iteration order is unspecified, so the sort below decides
                            // the final order of the child units.
                            Set<String> uniqueChildIds = new HashSet<>(Arrays.asList(childIds));
                            unitList.add(parentUnit);
                            List<ESSUnitBasicDetailsData> childUnits = new ArrayList<>();
                            for (String childId : uniqueChildIds) {
                                if (!CommonUtils.isBlank(childId)) {
                                    // If the grouping has no entry for an id, addAll receives null
                                    // and throws, and the catch shows the empty view for the whole
                                    // list.
                                    childUnits.addAll(unitsByParent.get(childId));
                                }
                            }
                            Collections.sort(childUnits, this.activity.new UnitNameComparator());
                            if (!CommonUtils.isListEmpty(childUnits)) {
                                unitList.addAll(childUnits);
                            }
                        }
                    }
                }
                // A list left empty, for example when the only level-4 unit is the current one,
                // shows the empty view.
                if (!CollectionUtil.isEmpty(unitList)) {
                    this.activity.unitAdapter = this.activity.new UnitSelectorAdapter(this.activity.baseActivity, unitList);
                    this.activity.recyclerView.setAdapter(this.activity.unitAdapter);
                } else {
                    this.activity.searchView.setVisibility(View.GONE);
                    this.activity.recyclerView.setVisibility(View.GONE);
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.emptyView.setText(this.activity.getString(R.string.R_1000000000541));
                }
            } else {
                this.activity.searchView.setVisibility(View.GONE);
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.emptyView.setText(this.activity.getString(R.string.R_1000000000541));
            }
            this.activity.app.dismissProgressDialog();
        } catch (Exception exception) {
            AppLog.warn(ESSSelectorActivity.TAG, exception);
            // UI updates are skipped once the activity is finishing.
            if (!this.activity.isFinishing()) {
                this.activity.app.dismissProgressDialog();
                this.activity.searchView.setVisibility(View.GONE);
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.emptyView.setText(this.activity.getString(R.string.R_1000000000541));
            }
        }
        // Logged on every path, including after an exception.
        AppLog.info(ESSSelectorActivity.TAG, this.activity.getString(R.string.R_1000000000981));
    }

    @Override
    public void onStart() {
    }
}
