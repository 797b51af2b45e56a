/*
 * Callback for the communication preference request sent by NotificationOptionsFragment. Its start
 * and success handlers are empty, so the returned string is ignored.
 */
package com.valmeza.android.rws.ess.profile;

import com.valmeza.android.rws.ess.util.api.ApiCallback;

class CommPrefUpdateCallback extends ApiCallback<String> {
	final NotificationOptionsFragment fragment;
    CommPrefUpdateCallback(NotificationOptionsFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String response) {}
}
