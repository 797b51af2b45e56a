/*
 * Handles the profile API reply for the delegation screen. A non-blank reply without a statusCode
 * field is read as a flat JSON object. Each value is stored as a string in the fragment's values
 * map, and that map is published as AppGlobals.profileCache. Whatever the reply, loadDelegations
 * runs afterwards.
 */
package com.valmeza.android.rws.ess.delegation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

class DelegationStringResponseHandler extends ApiCallback<String> {
    final DelegationFragment fragment;

    DelegationStringResponseHandler(DelegationFragment delegationFragment) {
        fragment = delegationFragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        // A reply containing the text statusCode anywhere counts as an error and skips parsing. On
        // a JSON failure, values is left as a new empty map and the cache is not updated.
        if (!CommonUtils.isBlank(response) && !response.contains("statusCode")) {
            fragment.values = new HashMap();
            try {
                JSONObject json = new JSONObject(response);
                if (json.length() > 0) {
                    Iterator keys = json.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        fragment.values.put(key, json.getString(key));
                    }
                }
                AppGlobals.profileCache = fragment.values;
            } catch (JSONException e) {
                AppLog.warn(DelegationFragment.TAG, e);
            }
        }
        fragment.loadDelegations();
    }
}
