package com.valmeza.android.rws.ess.shiftrequest;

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

/**
 * Builds the floater store list. Each level-4 unit except the user's own is followed by its sorted
 * child units. The result is shown, or the empty view if nothing is left.
 */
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
            // Once the activity is finishing nothing is changed, and progress is not dismissed
            // either.
            if(!activity.isFinishing())
            {
                List list1;
                Map map;
                List list2;
                Map map1;
                if(!CommonUtils.isListEmpty(list))
                {
                    list1 = new ArrayList();
                    if(list.size() > 0)
                    {
                        List list3 = new ArrayList();
                        map = new LinkedHashMap();
                        list2 = new ArrayList();
                        for(int i = 0; i < list.size(); i++)
                        {
                            ESSUnitBasicDetailsData essunitbasicdetailsdata = (ESSUnitBasicDetailsData)list.get(i);
                            list3.add(essunitbasicdetailsdata);
                            // Level-5 unit ids are joined with commas under their parent unit id
                            if(essunitbasicdetailsdata.getUnitOrgLevel() == 5)
                                if(!map.containsKey(essunitbasicdetailsdata.getParentUnitId()))
                                    map.put(essunitbasicdetailsdata.getParentUnitId(), essunitbasicdetailsdata.getUnitId());
                                else
                                    map.put(essunitbasicdetailsdata.getParentUnitId(), (String)map.get(essunitbasicdetailsdata.getParentUnitId()) + "," + essunitbasicdetailsdata.getUnitId());
                            // Level-4 units become the headings of the list.
                            if(essunitbasicdetailsdata.getUnitOrgLevel() == 4)
                                list2.add(essunitbasicdetailsdata);
                        }

                        // The order is org level, then parent id, then unit name. Grouping below
                        // reads this sorted list.
                        CollectionUtil.sortBy(list3, new String[] {
                            "unitOrgLevel", "parentUnitId", "unitName"
                        });
                        // Looked up below by each level-5 unit id; every lookup must return a
                        // non-null collection, since addAll on null throws.
                        map1 = ESSDataLookups.groupUnitsByParent(list3);
                        Iterator iterator = list2.iterator();
                        do
                        {
                            if(!iterator.hasNext())
                                break;
                            ESSUnitBasicDetailsData essunitbasicdetailsdata1 = (ESSUnitBasicDetailsData)iterator.next();
                            // A level-4 unit equal to ESSDataLookups.getUnitBasicDetails() is left
                            // out together with all its children.
                            if(!essunitbasicdetailsdata1.getUnitId().equals(ESSDataLookups.getUnitBasicDetails().getUnitId()) && map.containsKey(essunitbasicdetailsdata1.getUnitId()))
                            {
                                // For example, map holding P -> "A,B" gives heading P the ids A
                                // and B. A heading with no level-5 entry is skipped by the
                                // check above.
                                String as[] = ((String)map.get(essunitbasicdetailsdata1.getUnitId())).split(",");
                                // The set drops duplicate ids, so each child group is added once.
                                // Its order is unspecified, hence the sort below.
                                Set set = new HashSet(Arrays.asList(as));
                                list1.add(essunitbasicdetailsdata1);
                                ArrayList arraylist = new ArrayList();
                                String s4;
                                for(Iterator iterator1 = set.iterator(); iterator1.hasNext();)
                                    if(!CommonUtils.isBlank(s4 = (String)iterator1.next()))
                                        arraylist.addAll((Collection)map1.get(s4));

                                // Children are ordered by UnitNameComparator and placed right after
                                // their heading.
                                Collections.sort(arraylist, activity.new UnitNameComparator());
                                if(!CommonUtils.isListEmpty(arraylist))
                                    list1.addAll(arraylist);
                            }
                        } while(true);
                    }
                    if(!CollectionUtil.isEmpty(list1)) {
                        // The adapter starts from the current filteredStores and reports later
                        // changes through StoreSelectionCallback.
                        activity.storeAdapter = new AlternateStoreAdapter(activity.filteredStores, list1, new StoreSelectionCallback(this));
                        activity.storeRecyclerView.setAdapter(activity.storeAdapter);
                        // 8 is View.GONE and 0 is View.VISIBLE.
                        activity.emptyView.setVisibility(8);
                        activity.searchLayout.setVisibility(0);
                    } else
                    {
                        activity.storeRecyclerView.setVisibility(8);
                        activity.emptyView.setVisibility(0);
                        activity.searchLayout.setVisibility(8);
                    }
                } else
                {
                    activity.storeRecyclerView.setVisibility(8);
                    activity.emptyView.setVisibility(0);
                    activity.searchLayout.setVisibility(8);
                }
                activity.app.dismissProgressDialog();
            }
        }
        catch(Exception e)
        {
            // Any failure while building falls back to the empty view and still dismisses
            // progress.
            AppLog.warn(ESSSelectFloaterStoreActivity.TAG, e);
            activity.app.dismissProgressDialog();
            activity.storeRecyclerView.setVisibility(8);
            activity.emptyView.setVisibility(0);
            activity.searchLayout.setVisibility(8);
        }
        // Logged on every call, including when the activity is finishing or an exception was
        // caught.
        AppLog.info(ESSSelectFloaterStoreActivity.TAG, activity.getString(R.string.R_1000000000981));
    }

    @Override
    public void onStart()
    {
    }
}
