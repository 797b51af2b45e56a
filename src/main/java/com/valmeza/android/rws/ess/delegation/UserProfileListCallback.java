/*
 * Builds the profile list for the associate selector from the eligible-profile response. Each
 * response string is split on commas, and each token is looked up in the global
 * "USER_PROFILE_LIST" map. Matching profiles are appended to activity.profiles, which then feed a
 * searchable list; a selection goes to UserProfileSelectedListener.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.model.ESSReasonData;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;
import app.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserProfileListCallback extends ApiCallback<List<String>> {
    final ESSFunctionAssociateSelectorActivity activity;

    UserProfileListCallback(ESSFunctionAssociateSelectorActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(List<String> userProfiles) {
        // The empty message is shown up front, so an empty response leaves it visible with the
        // search field hidden.
        activity.searchEdit.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.emptyView.setText(activity.getString(R.string.R_1000000000838));
        if (!CollectionUtil.isEmpty(userProfiles)) {
            Map<String, ESSUserProfileListDAO> userProfileMap =
                    (Map<String, ESSUserProfileListDAO>) ESSDataLookups.getGlobalMap("USER_PROFILE_LIST");
            for (String profiles : userProfiles) {
                // For example, "P1,P2" gives the tokens P1 and P2. Tokens are not trimmed, so a
                // string like "P1, P2" would produce " P2", which does not match the key P2.
                String[] tokens = profiles.split(",");
                for (String t : tokens) {
                    if (userProfileMap.containsKey(t)) {
                        // Matches are appended after anything already in activity.profiles, and
                        // tokens that are absent from the map are skipped.
                        activity.profiles.add(userProfileMap.get(t));
                    }
                }
            }
            if(!CollectionUtil.isEmpty(activity.profiles)){
                activity.emptyView.setVisibility(View.GONE);
                activity.searchEdit.setVisibility(View.VISIBLE);
                ArrayList<ESSReasonData> reasonDataList = new ArrayList<>();
                for(int i=0;i<activity.profiles.size();i++) {
                    ESSReasonData data = new ESSReasonData();
                    // Rows use the profile id as code and the profile name as description. These
                    // are the values returned to the caller when a row is selected.
                    data.setReasonCode(activity.profiles.get(i).getProfileId());
                    data.setReasonDesc(activity.profiles.get(i).getProfileName());
                    reasonDataList.add(data);
                }
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.adapter = new ReasonAdapter(reasonDataList, activity.filterText,
                        activity, new UserProfileSelectedListener(this));
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                activity.searchEdit.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setText(activity.getString(R.string.R_1000000000838));
            }
        }
    }

    @Override
    public void onStart() {

    }
}
