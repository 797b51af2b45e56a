/*
 * Handles the eligible-associate response for the associate selector. A non-empty list is cached
 * globally under "DELEGATION_ASSOCIATE_MAP" and turned into code/description rows. Those rows are
 * shown in a searchable list, and a selection goes to AssociateSelectedListener. An empty list
 * instead hides the search field and shows a message in the empty view.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSAssociateList;
import com.valmeza.android.rws.ess.model.ESSReasonData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

class AssociateListCallback extends ApiCallback<List<ESSAssociateList>> {
    final ESSFunctionAssociateSelectorActivity activity;

    AssociateListCallback(ESSFunctionAssociateSelectorActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(List<ESSAssociateList> response) {
        if(!CollectionUtil.isEmpty(response)){
            // The cached map comes from indexing the response by "empId", which is the same value
            // used below as each row's code. So a row code matches a key in this map.
            ESSGlobalData.getInstance().put(new AssociateMapType(this).getType(), "DELEGATION_ASSOCIATE_MAP",
                    CollectionUtil.indexBy(response, "empId"));
            activity.emptyView.setVisibility(View.GONE);
            activity.searchEdit.setVisibility(View.VISIBLE);
            ArrayList<ESSReasonData> reasonDataList = new ArrayList<>();
            for(int i=0;i<response.size();i++) {
                ESSReasonData data = new ESSReasonData();
                // Each row's code is the employee id and its description is the display name. The
                // adapter also receives activity.filterText, which the selection listener compares
                // against these codes.
                data.setReasonCode(response.get(i).getEmpId());
                data.setReasonDesc(response.get(i).getDispName());
                reasonDataList.add(data);
            }
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.adapter = new ReasonAdapter(reasonDataList, activity.filterText,
                    activity, new AssociateSelectedListener(this));
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.searchEdit.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(activity.getString(R.string.R_1000000000542));
        }
    }

    @Override
    public void onStart() {

    }
}
