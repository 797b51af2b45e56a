/*
 * Handles the server reply to a punch submission. It turns the &-separated key=value text into a
 * map through PunchFragment.parseParams and branches on key 1001. A value of "0" stores the
 * manager id in AppGlobals.lastError, dismisses the fragment and sends result code 1111 to the
 * target fragment. Any other or missing code shows the text under key 1002, and an exception shows
 * a fixed error message instead.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.HashMap;

class PunchResponseCallback extends ApiCallback<String> {
    PunchResponseCallback(final PunchFragment fragment, final String managerId) {
        this.fragment = fragment;
        this.managerId = managerId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String resp) {
        try {

            // parseParams catches its own errors and returns the pairs that came before a
            // malformed one, so a bad reply usually reaches the else branch rather than the catch.
            final HashMap<String, String> respMap = this.fragment.parseParams(resp);
            final String message = respMap.get("1002");
            final String errorCode = respMap.get("1001");
            // "1001=0&1002=OK" takes the success path, while "1001=5&1002=Invalid" shows
            // "Invalid". With no 1002 key, message is null.
            if (!CommonUtils.isBlank(errorCode) && errorCode.equals("0")) {
                AppGlobals.lastError = this.managerId;
                this.fragment.dismiss();
                final Intent intent = this.fragment.getActivity().getIntent();
                this.fragment.getTargetFragment().onActivityResult(this.fragment.getTargetRequestCode(), 1111, intent);
            }
            else {
                this.fragment.showMessage(this.fragment.getString(R.string.R_1000000000168), message);
            }
        }
        catch (Exception e) {
            this.fragment.showMessage(this.fragment.getString(R.string.R_1000000000417), this.fragment.getString(R.string.R_1000000000792));
            AppLog.error(PunchFragment.TAG, e);
        }
    }

    final PunchFragment fragment;
    final String managerId;
}
