/*
 * Stores the fetched request context on the add-request activity and refreshes its form in a fixed
 * order: reason description, leave-day count, balance block, then conflict summary. A null context
 * hides the conflict and balance layouts and stops. All steps share one try block, so an exception
 * is logged and the remaining steps are skipped.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Applies the fetched context to the add-request form: the reason's description, the duration in
 * days, the first balance with its entitlement and used hours, and the conflicts.
 */
class RequestContextCallback extends ApiCallback<ESSRequestContextDao> {

    final ESSAddRequestActivity activity;

    RequestContextCallback(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSRequestContextDao result) {
        try {
            // This is stored before the null check, so a null result also replaces the context
            // held before.
            activity.requestContextDao = result;
            if (result == null) {
                activity.conflictMsgLayout.setVisibility(View.GONE);
                activity.balanceLayout.setVisibility(View.GONE);
                return;
            }
            if (!CollectionUtil.isEmpty(result.getRwsLeaveReasonCodes())) {
                // Reason codes are indexed by their requestTypeCode field before being passed on;
                // a null or empty list skips the call.
                activity.showReasonDescription(CollectionUtil.indexBy(result.getRwsLeaveReasonCodes(), "requestTypeCode"));
            }
            // A count of zero or less leaves the duration text untouched; exactly 1 picks one
            // string resource and any other count the other, e.g. 3 gives "3 " plus that text.
            if (result.getTotalLeaveDays() > 0) {
                activity.effDurationText.setText(result.getTotalLeaveDays() + " " + activity.getString(
                        result.getTotalLeaveDays() == 1 ? R.string.R_1000000000062 : R.string.R_1000000000061));
            }

            if (!CollectionUtil.isEmpty(result.getEmployeeAccrualBalanceBO())) {
                // Only the first balance in the list is shown.
                ESSEmpLeaveBalanceDao balance = result.getEmployeeAccrualBalanceBO().get(0);
                activity.balance = balance.getBalance();
                // Day-off requests ("D") label the balance with the start date field, other types
                // with the start time field.
                String dateText = ("D".equals(activity.requestType) ? activity.startDateText : activity.startTimeText).getText().toString();
                activity.balanceMsgText.setText(activity.getString(R.string.R_1000000000348) + " " + dateText);
                // Whole balances show without decimals; others are rounded to two places.
                String amount = balance.getBalance() % 1 == 0 ? String.valueOf(Math.round(balance.getBalance()))
                        : String.valueOf(DateTimeUtils.roundHalfUp(balance.getBalance(), 2));
                // A blank unit leaves the bare number; for example, a balance of 7.5 is not whole,
                // so it rounds to 7.5, and with unit hrs it shows "7.5 hrs".
                activity.balanceText.setText(CommonUtils.isBlank(balance.getUnitUsage()) ? amount : amount + " " + balance.getUnitUsage());
                activity.balanceMsgText.setVisibility(View.VISIBLE);
                activity.balanceLayout.setVisibility(View.VISIBLE);
                // The entitlement and used rows appear only when their product feature is exactly
                // "Y", and their texts are set even while hidden.
                boolean entitlement = "Y".equals(activity.productFeatures.get("DISPLAY_ENTITLEMENT"));
                activity.entitlementLayout.setVisibility(entitlement ? View.VISIBLE : View.GONE);
                activity.entitlementHoursText.setText(String.valueOf(balance.getTotal()));
                boolean used = "Y".equals(activity.productFeatures.get("DISPLAY_USED"));
                activity.usedHoursLayout.setVisibility(used ? View.VISIBLE : View.GONE);
                activity.usedHoursText.setText(String.valueOf(balance.getUsed()));
            } else {
                // Without balances, the stored balance resets to 0 and the whole block is hidden.
                activity.balance = 0;
                activity.balanceText.setText("");
                activity.balanceMsgText.setVisibility(View.GONE);
                activity.balanceLayout.setVisibility(View.GONE);
            }

            // Old conflict rows are cleared before the summary is rebuilt, so repeated fetches do
            // not stack rows.
            activity.conflictDetailsLayout.removeAllViews();
            activity.conflictMsgLayout.setVisibility(View.VISIBLE);
            activity.updateConflictSummary(result.getShiftConflicts(), result.getAvpConflicts());
        } catch (Exception e) {
            AppLog.error(ESSAddRequestActivity.TAG, e);
        }
    }
}
