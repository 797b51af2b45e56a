/*
 * Builds the grouped store list for the floater store screen from the units the API returns.
 * Level-4 units become headings, and level-5 unit ids are gathered per parent id. Each heading
 * other than the user's own unit that has level-5 ids is followed by the units unitsByParent maps
 * to those ids, sorted with UnitNameComparator. The result feeds a new AlternateStoreAdapter,
 * whose selection changes reach the activity through StoreSelectionCallback. An empty result or
 * any exception shows the empty view instead, and the progress dialog is dismissed on every path
 * taken while the activity is not finishing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;
import com.valmeza.android.rws.ess.shiftrequest.adapter.AlternateStoreAdapter;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collections.CollectionUtil;

class StoresLoadedCallback extends ApiCallback<List<ESSUnitBasicDetailsData>> {
    final ESSSelectFloaterStoreActivity activity;

    StoresLoadedCallback(ESSSelectFloaterStoreActivity essselectfloaterstoreactivity)
    {
        super();
        activity = essselectfloaterstoreactivity;
    }

    @Override
    public void onSuccess(List<ESSUnitBasicDetailsData> list)
    {
        try
        {
            // A finishing activity gets no view changes and no dismissal, and only the closing log
            // line runs.
            if(!activity.isFinishing())
            {
                List displayedUnits;
                Map childIdsByParent;
                List headingUnits;
                Map unitsByParent;
                // An empty result skips grouping and goes straight to the empty-state views.
                if(!CommonUtils.isListEmpty(list))
                {
                    displayedUnits = new ArrayList();
                    if(list.size() > 0)
                    {
                        // allUnits keeps every returned unit, whatever its level, so the parent
                        // lookup built from it can reach units under any parent.
                        List allUnits = new ArrayList();
                        childIdsByParent = new LinkedHashMap();
                        headingUnits = new ArrayList();
                        for(int i = 0; i < list.size(); i++)
                        {
                            ESSUnitBasicDetailsData unit = list.get(i);
                            allUnits.add(unit);
                            // Level-5 unit ids are joined with commas under their parent unit id
                            if(unit.getUnitOrgLevel() == 5)
                                if(!childIdsByParent.containsKey(unit.getParentUnitId()))
                                    childIdsByParent.put(unit.getParentUnitId(), unit.getUnitId());
                                else
                                    childIdsByParent.put(unit.getParentUnitId(), (String)childIdsByParent.get(unit.getParentUnitId()) + "," + unit.getUnitId());
                            // Level-4 units are kept apart as candidate headings, in the order the
                            // API returned them.
                            if(unit.getUnitOrgLevel() == 4)
                                headingUnits.add(unit);
                        }

                        // The sort by org level, then parent id, then name runs before
                        // groupUnitsByParent sees the units, and each heading's children are still
                        // re-sorted later with UnitNameComparator.
                        CollectionUtil.sortBy(allUnits, new String[] {
                            "unitOrgLevel", "parentUnitId", "unitName"
                        });
                        unitsByParent = ESSDataLookups.groupUnitsByParent(allUnits);
                        Iterator iterator = headingUnits.iterator();
                        // The do-while with an explicit break walks headingUnits in order, so
                        // headings appear in the order they were collected.
                        do
                        {
                            if(!iterator.hasNext())
                                break;
                            ESSUnitBasicDetailsData heading = (ESSUnitBasicDetailsData)iterator.next();
                            // The user's own unit, from ESSDataLookups.getUnitBasicDetails, is
                            // never shown as a heading, and only headings with at least one
                            // level-5 id get past this check.
                            if(!heading.getUnitId().equals(ESSDataLookups.getUnitBasicDetails().getUnitId()) && childIdsByParent.containsKey(heading.getUnitId()))
                            {
                                // For example, childIdsByParent holding P -> "A,B" gives heading P the ids A
                                // and B. A heading with no level-5 entry is skipped by the
                                // check above.
                                String childIds[] = ((String)childIdsByParent.get(heading.getUnitId())).split(",");
                                // The HashSet drops duplicate ids, so an id listed twice adds its
                                // units once, and the sort below sets the order that the set's
                                // iteration leaves undefined.
                                Set set = new HashSet(Arrays.asList(childIds));
                                // The heading is added before its children are looked up, so it is
                                // listed even when they add no units.
                                displayedUnits.add(heading);
                                ArrayList children = new ArrayList();
                                String childId;
                                for(Iterator childIdIterator = set.iterator(); childIdIterator.hasNext();)
                                    if(!CommonUtils.isBlank(childId = (String)childIdIterator.next()))
                                        children.addAll((Collection)unitsByParent.get(childId));

                                // Children are ordered by UnitNameComparator and placed right after
                                // their heading.
                                Collections.sort(children, activity.new UnitNameComparator());
                                if(!CommonUtils.isListEmpty(children))
                                    displayedUnits.addAll(children);
                            }
                        } while(true);
                    }
                    // The adapter receives the current filteredStores together with the grouped
                    // list, and it reports changes through a StoreSelectionCallback tied to this
                    // callback.
                    if(!CollectionUtil.isEmpty(displayedUnits)) {
                        activity.storeAdapter = new AlternateStoreAdapter(activity.filteredStores, displayedUnits, new StoreSelectionCallback(this));
                        activity.storeRecyclerView.setAdapter(activity.storeAdapter);
                        activity.emptyView.setVisibility(View.GONE);
                        activity.searchLayout.setVisibility(View.VISIBLE);
                    } else
                    {
                        // Nothing to list: the list and the search bar are hidden and the empty
                        // view takes their place.
                        activity.storeRecyclerView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.searchLayout.setVisibility(View.GONE);
                    }
                } else
                {
                    activity.storeRecyclerView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.searchLayout.setVisibility(View.GONE);
                }
                // The dismissal comes after the views are set, on both the filled path and the
                // empty path.
                activity.app.dismissProgressDialog();
            }
        }
        catch(Exception e)
        {
            // Any exception, including one thrown while grouping, is logged, the progress dialog
            // is dismissed and the empty state is shown.
            AppLog.warn(ESSSelectFloaterStoreActivity.TAG, e);
            activity.app.dismissProgressDialog();
            activity.storeRecyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
        }
        // This log line runs on every call, including when the activity is finishing or an
        // exception was caught.
        AppLog.info(ESSSelectFloaterStoreActivity.TAG, activity.getString(R.string.R_1000000000981));
    }

    @Override
    public void onStart()
    {
    }
}
