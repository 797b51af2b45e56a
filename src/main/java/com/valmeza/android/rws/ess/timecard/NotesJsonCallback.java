/*
 * Handles a JSON object string returned by an API call. It copies each top-level key and its
 * value, as a string, into the activity's noteValues map and then calls setupTabs. Blank input is
 * ignored, and parse errors are logged as warnings.
 */
package com.valmeza.android.rws.ess.timecard;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.Iterator;

import org.json.JSONObject;

class NotesJsonCallback extends ApiCallback<String> {
    final ESSAddTimecardNotesActivity activity;

    NotesJsonCallback(ESSAddTimecardNotesActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onStart() {
        //Do nothing
    }

    @Override
    public void onSuccess(String json) {
        if (!CommonUtils.isBlank(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<?> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // getString turns non-string values such as numbers into their text form.
                    if (jsonObject.has(key)) {
                        String value = jsonObject.getString(key);
                        activity.noteValues.put(key, value);
                    }
                }
                // setupTabs runs only after every pair is stored; an exception partway through
                // skips it but leaves the earlier pairs in noteValues.
                activity.setupTabs();
            } catch (Exception e) {
                AppLog.warn(ESSAddTimecardNotesActivity.TAG, e);
            }
        }
    }
}
