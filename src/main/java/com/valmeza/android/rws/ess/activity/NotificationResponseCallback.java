/*
 * Handles the result of a standard API call. A null response sends the activity to
 * fetchEmployeeStatus. Otherwise the response message is logged, and sendNotificationSettings is
 * called with the same dao while setup is not done.
 */
package com.valmeza.android.rws.ess.activity;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSNotificationDao;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class NotificationResponseCallback extends ApiCallback<ESSStandardResponse> {
    final ESSLoginActivity activity;
    final ESSNotificationDao dao;

    @Override
    public void onStart() {
    }

    NotificationResponseCallback(ESSLoginActivity activity, ESSNotificationDao dao) {
        this.activity = activity;
        this.dao = dao;
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        if (response == null) {
            this.activity.fetchEmployeeStatus();
            return;
        }
        AppLog.info(ESSLoginActivity.TAG, response.getMessage());
        // Once the activity's setupDone is true, a successful response ends the chain here.
        if (!this.activity.setupDone) {
            this.activity.sendNotificationSettings(this.dao);
        }
    }
}
