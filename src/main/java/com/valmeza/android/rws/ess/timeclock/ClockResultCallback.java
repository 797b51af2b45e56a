/*
 * Handles the server's reply to a clock request: the reply is parsed as a query string and the
 * value under key "1002" is shown as the message, while a blank or unparseable reply shows a fixed
 * error dialog instead. In every case the manager override is reset afterwards.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

import java.util.Map;

class ClockResultCallback extends ApiCallback<String> {
    final TimeClockFragment fragment;

    ClockResultCallback(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String clockResult) {
        if (!CommonUtils.isBlank(clockResult)) {
            try {
                // A reply that parses but has no "1002" key passes a null message on, rather than
                // reaching the error dialog.
                Map<?, ?> messages = this.fragment.parseQueryString(clockResult);
                String message = (String) messages.get("1002");
                fragment.showMessageDialog(fragment.getString(R.string.R_1000000000168), message);
            } catch (Exception e) {
                fragment.showMessageDialog(fragment.getString(R.string.R_1000000000417),
                        fragment.getString(R.string.R_1000000000792));
                AppLog.error(TimeClockFragment.TAG, e);
            }
        } else {
            fragment.showMessageDialog(fragment.getString(R.string.R_1000000000417),
                    fragment.getString(R.string.R_1000000000792));
        }
        fragment.resetManagerOverride();
    }
}
