/*
 * Handles the pay code response. The JSON list is parsed, indexed by pay code into the activity's
 * payCodeInfoMap, and then filtered by the logged-in user's profile permission. Each admitted
 * code's description goes into unitNames and, depending on its category, into primaryItems or
 * secondaryItems. After that, buildItemList runs, including when the response was blank. If any
 * step throws, the error is logged and buildItemList is skipped.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.google.gson.Gson;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.advancetimecard.model.PayCode;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.collections.CollectionUtil;

class PayCodeCallback extends ApiCallback<String> {

    @Override
    public void onSuccess(String payCodeString) {
        try {
            if(!CommonUtils.isBlank(payCodeString)) {
                Gson gson = new Gson();
                // The token gives Gson the List<PayCode> element type, so each array entry becomes
                // a PayCode.
                Type type = (new PayCodeMapTypeToken(this)).getType();
                List<PayCode> list = gson.fromJson(payCodeString, type);
                // Pay codes keyed by their "payCode" property
                activity.payCodeInfoMap = CollectionUtil.indexBy(list, "payCode");
                Iterator<Map.Entry<String, PayCode>> iterator = activity.payCodeInfoMap.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<String, PayCode> entry = iterator.next();
                    // A code is skipped entirely if it has no permission map or no entry for the
                    // current profile id.
                    if(entry.getValue().getProfilePermissions() != null && entry.getValue().getProfilePermissions().containsKey(ESSGlobalData.getInstance().getString("LOGGEDIN_USER_PROFILE_ID"))){
                        // Only the permission letters A, E and V admit a code; any other value
                        // excludes it. The profile id is read from ESSGlobalData again for each
                        // comparison.
                        if("A".equals(entry.getValue().getProfilePermissions().get(ESSGlobalData.getInstance().getString("LOGGEDIN_USER_PROFILE_ID"))) || "E".equals(entry.getValue().getProfilePermissions().get(ESSGlobalData.getInstance().getString("LOGGEDIN_USER_PROFILE_ID"))) || "V".equals(entry.getValue().getProfilePermissions().get(ESSGlobalData.getInstance().getString("LOGGEDIN_USER_PROFILE_ID")))) {
                            // Every admitted code goes into unitNames. Nothing here clears
                            // unitNames, primaryItems or secondaryItems first, so entries are
                            // added to whatever the lists already hold.
                            activity.unitNames.add(entry.getValue().getDescription());
                            // A code whose category matches neither string resource is listed only
                            // in unitNames.
                            if(entry.getValue().getPayCodeCat().equals(activity.getString(R.string.R_1000000001028))) {
                                activity.primaryItems.add(entry.getValue().getDescription());
                            } else if(entry.getValue().getPayCodeCat().equals(activity.getString(R.string.R_1000000001029))) {
                                activity.secondaryItems.add(entry.getValue().getDescription());
                            }
                        }
                    }
                }
            }
            // This call comes after the loop, so the item list sees every admitted code; with a
            // blank response it runs on the lists as they already are.
            activity.buildItemList();
        } catch(Exception exception) {
            AppLog.error(ESSAddActionActivity.TAG, exception);
        }
    }

    @Override
    public void onStart() {
    }

    PayCodeCallback(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;
}
