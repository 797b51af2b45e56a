/*
 * Reacts to a logout-related API result: only an explicit false sends the logout broadcast, while
 * true or null does nothing.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;

import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class LogoutCallback extends ApiCallback<Boolean> {
    final TimeClockFragment fragment;

    LogoutCallback(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Boolean logoutResult) {

        if (logoutResult != null && !logoutResult) {

            // Sets RwsNetUtil.initialized before the ACTION_LOGOUT intent, carrying the isLogout
            // extra as true, is broadcast through the fragment's context.
            RwsNetUtil.initialized = true;

            Intent intent = new Intent();
            intent.setAction(fragment.getContext().getString(R.string.ACTION_LOGOUT));
            intent.putExtra(fragment.getContext().getString(R.string.isLogout), true);
            fragment.getContext().sendBroadcast(intent);
        }
    }
}
