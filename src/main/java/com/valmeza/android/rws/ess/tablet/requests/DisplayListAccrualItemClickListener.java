/*
 * Handles a tap on a row of the accrual list. It reads the ReasonViewHolder stored in the row
 * view's tag. It refuses to start a request when the balance check or the time-off read permission
 * fails, showing an alert instead. Otherwise it opens the request creator activity for a new,
 * non-edit request. The fragment is reached through the callback that built the list.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.adapters.ReasonListAdapter;
import com.reflexisinc.reflexisess42.R;

class DisplayListAccrualItemClickListener
        implements AdapterView.OnItemClickListener {
    final DisplayListAccrualResponseCallback callback;

    DisplayListAccrualItemClickListener(DisplayListAccrualResponseCallback accrualResponseCallback) {
        callback = accrualResponseCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast and the balance read sit outside the try, so a row without a ReasonViewHolder
        // tag raises an exception instead of having it logged.
        ReasonListAdapter.ReasonViewHolder holder = (ReasonListAdapter.ReasonViewHolder) view.getTag();
        String balance = holder.balanceText;

        try {
            // Unless balance validation is switched off, a zero or negative balance blocks a new request
            if (!"N".equals(callback.fragment.productFeatures.get("BALANCE_VALIDATION"))) {
                if (!CommonUtils.isBlank(balance)) {
                    // Both rejecting branches show the same title and message and return before
                    // any intent is built.
                    if (balance.equals("0.0")) {
                        callback.fragment.showAlert(callback.fragment.getString(R.string.R_1000000000154), callback.fragment.getString(R.string.R_1000000000346));
                        return;
                    }
                    // A balance that is not numeric throws NumberFormatException. The catch below
                    // logs it, so the tap then does nothing visible.
                    double amount = Double.parseDouble(balance);
                    if (amount < 0.0D) {
                        callback.fragment.showAlert(callback.fragment.getString(R.string.R_1000000000154), callback.fragment.getString(R.string.R_1000000000346));
                        return;
                    }
                }
            }

            // Time-off rows ("TO") need the access-control entry named by the ALLOW_ESSTMOFF_READ
            // string to be "Y"; a missing entry counts as denied.
            if ("TO".equals(holder.nextAwardText) && !"Y".equals(callback.fragment.accessControlList.get(callback.fragment.getString(R.string.ALLOW_ESSTMOFF_READ)))) {
                callback.fragment.showAlert(callback.fragment.getString(R.string.R_1000000000154), callback.fragment.getString(R.string.R_1000000000352));
                return;
            }
            Intent intent = new Intent();
            intent.setClass(callback.fragment.getActivity(), ESSRequestCreatorDetailsActivity.class);
            intent.putExtra("IS_EDIT", false);
            intent.putExtra("IS_NEW", true);
            // Next-award text "DO" maps to request type "D" and "TO" maps to "T"; any other value
            // is passed through unchanged.
            if ("DO".equals(holder.nextAwardText)) {
                intent.putExtra("REQUEST_TYPE", "D");
            } else if ("TO".equals(holder.nextAwardText)) {
                intent.putExtra("REQUEST_TYPE", "T");
            } else {
                intent.putExtra("REQUEST_TYPE", holder.nextAwardText);
            }
            intent.putExtra("PAY_CODE", holder.key);
            intent.putExtra("PAY_CODE_DESC", holder.label);
            intent.putExtra("HAS_BALANCE", holder.hasBalance);
            // The balance date is copied from the header text as displayed, so it carries whatever
            // format the fragment wrote there.
            intent.putExtra("BALANCE_DATE", callback.fragment.dateHdr.getText().toString());
            callback.fragment.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the checks or from starting the activity is only logged under the
            // fragment's tag, and no alert is shown.
            AppLog.warn(ESSRequestDisplayListFragment.TAG, e);
        }
    }
}
