/*
 * Applies the context data returned for an accrual request to ESSAddAccrualRequestActivity. A
 * non-null result is stored on the activity and turned into the available-hours JSON. It then
 * fills the duration text, the leave balance with its optional entitlement and used rows, and the
 * conflict area. A null result clears the balance and hides the conflict area. All steps run
 * inside one try block, so an exception is logged under the activity's TAG and keeps any UI
 * changes already made.
 */
package com.valmeza.android.rws.ess.requests;

import android.util.Log;
import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.requests.dao.ESSAvailableHoursConfig;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContextDataCallback extends ApiCallback<ESSRequestContextDao> {
    final ESSAddAccrualRequestActivity activity;

    ContextDataCallback(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSRequestContextDao result) {

        try {
            Log.d("Context Data", "Context Data : " + result);

            if (result != null) {
                activity.requestContextDao = result;

                // Each map entry becomes an object holding leaveDateSkey as a string and hours as
                // given; the map keys are not used. availableHoursJson is only assigned when the
                // map has entries, so otherwise it keeps its earlier value. An entry whose put
                // throws JSONException is skipped.
                if (!CollectionUtil.isEmptyMap(activity.requestContextDao.getEmpAvailHours())) {
                    JSONArray empAvailHours = new JSONArray();
                    for (Map.Entry<String, ESSAvailableHoursConfig> config : activity.requestContextDao.getEmpAvailHours().entrySet()) {
                        JSONObject obj = new JSONObject();

                        try {
                            obj.put("leaveDateSkey", config.getValue().getLeaveDateSkey() + "");
                            obj.put("hours", config.getValue().getHours());
                            empAvailHours.put(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    activity.availableHoursJson = empAvailHours.toString();
                }


                // A count of exactly 1 uses one string and larger counts use the other. A total of
                // 0 or less leaves effDuration unchanged.
                if (result.getTotalLeaveDays() > 0) {
                    if (result.getTotalLeaveDays() == 1) {
                        activity.effDuration.setText(result.getTotalLeaveDays() + " " + activity.getString(R.string.R_1000000000062));
                    } else {
                        activity.effDuration.setText(result.getTotalLeaveDays() + " " + activity.getString(R.string.R_1000000000061));
                    }
                }

                if (result.getEmployeeAccrualBalanceBO() != null && result.getEmployeeAccrualBalanceBO().size() > 0) {
                    // Only the first balance entry is used.
                    ESSEmpLeaveBalanceDao balance = result.getEmployeeAccrualBalanceBO().get(0);

                    String dateText;
                    // Request type "D" takes its date from startDate and every other type from
                    // timeStartDate. That text follows the balance label.
                    if ("D".equals(activity.requestType)) {
                        dateText = activity.startDate.getText().toString();
                    } else {
                        dateText = activity.timeStartDate.getText().toString();
                    }

                    activity.balance = balance.getBalance();
                    if (!CommonUtils.isBlank(balance.getUnitUsage())) {
                        activity.balanceMsg.setText(activity.getString(R.string.R_1000000000348) + " " + dateText);
                        // The test % 1 == 0 detects a whole number, which is printed through
                        // Math.round with no decimal part, so 8.0 shows "8". When a unit is
                        // present, fractional values go through DateTimeUtils.roundHalfUp with 2.
                        if (balance.getBalance() % 1 == 0) {
                            activity.balanceText.setText(String.valueOf(Math.round(balance.getBalance())) + " " + balance.getUnitUsage());
                            activity.balanceMsg.setVisibility(View.VISIBLE);
                        } else {
                            activity.balanceText.setText(DateTimeUtils.roundHalfUp(balance.getBalance(), 2) + " " + balance.getUnitUsage());
                            activity.balanceMsg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.balanceMsg.setText(activity.getString(R.string.R_1000000000348) + " " + dateText);
                        // Without a unit, the fractional case prints the raw double, so 7.456
                        // stays "7.456".
                        if (balance.getBalance() % 1 == 0) {
                            activity.balanceText.setText(String.valueOf(Math.round(balance.getBalance())));
                            activity.balanceMsg.setVisibility(View.VISIBLE);
                        } else {
                            activity.balanceText.setText(String.valueOf(balance.getBalance()));
                            activity.balanceMsg.setVisibility(View.VISIBLE);
                        }
                    }

                    // Each optional row is shown only when its feature key exists and maps to
                    // exactly "Y". Any other value, or a missing key, hides it.
                    if (activity.productFeatures.containsKey("DISPLAY_ENTITLEMENT")
                            && "Y".equals(activity.productFeatures.get("DISPLAY_ENTITLEMENT"))) {
                        activity.entitlementLayout.setVisibility(View.VISIBLE);
                        activity.entitlementHrs.setText(String.valueOf(balance.getTotal()));
                    } else {
                        activity.entitlementLayout.setVisibility(View.GONE);
                    }

                    if (activity.productFeatures.containsKey("DISPLAY_USED") && "Y".equals(activity.productFeatures.get("DISPLAY_USED"))) {
                        activity.usedHrsLayout.setVisibility(View.VISIBLE);
                        activity.usedHrs.setText(String.valueOf(balance.getUsed()));
                    } else {
                        activity.usedHrsLayout.setVisibility(View.GONE);
                    }
                } else {
                    // With no balance entries, the stored balance is reset to 0 and the message is
                    // hidden.
                    activity.balanceText.setText("");
                    activity.balanceMsg.setVisibility(View.GONE);
                    activity.balance = 0;
                }

                // Old conflict views are removed before either branch, so they don't pile up
                // across repeated calls.
                activity.conflictDetailsLayout.removeAllViews();
                activity.conflictMsgLayout.setVisibility(View.VISIBLE);

                // When both lists are empty, the no-conflict text and icon are shown and the text
                // is made unclickable. Otherwise showConflicts builds the display.
                if (CommonUtils.isListEmpty(result.getShiftConflicts()) && CommonUtils.isListEmpty(result.getAvpConflicts())) {
                    activity.conflictsText.setText(activity.getString(R.string.R_1000000000345));
                    activity.conflictsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ess_no_conflict, 0, 0, 0);
                    activity.conflictsText.setTextColor(activity.getResources().getColor(R.color.black));
                    activity.conflictsText.setClickable(false);
                } else {
                    activity.showConflicts(result.getShiftConflicts(), result.getAvpConflicts());
                }

            } else {
                // A null result leaves requestContextDao and balance alone, so they keep the
                // values from an earlier call.
                activity.conflictDetailsLayout.removeAllViews();
                activity.conflictMsgLayout.setVisibility(View.GONE);
                activity.balanceText.setText("");
                activity.balanceMsg.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            AppLog.error(ESSAddAccrualRequestActivity.TAG, ex);
        }

    }
}
