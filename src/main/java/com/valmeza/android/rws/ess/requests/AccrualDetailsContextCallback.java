/*
 * Fills the accrual request details screen from a request-context API response. It resolves the
 * reason text, formats the total leave days and the first balance record, and shows or hides the
 * entitlement and used-hours rows from product features. It then asks the activity to load
 * approver names. It writes straight into the activity's views and fields, including halfDayFlag.
 * Any exception is logged with the activity's TAG and swallowed, which can leave the screen partly
 * filled.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

import app.collections.CollectionUtil;

import java.util.Map;

class AccrualDetailsContextCallback extends ApiCallback<ESSRequestContextDao>{
    final ESSAccrualRequestDetailsActivity activity;

    AccrualDetailsContextCallback(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }

    @Override
    public void onSuccess(ESSRequestContextDao requestContextDao) {
        try {
            if (null != requestContextDao) {
                // Reason codes are keyed by their requestTypeCode property, so the request's
                // reason code from detailsModel can be looked up directly.
                Map<String, ESSRequestReasonCodeDao> reasonCodesMap = CollectionUtil.indexBy
                        (requestContextDao.getRwsLeaveReasonCodes(),"requestTypeCode");
                // An empty or missing list of reason codes leaves both reasonText and halfDayFlag
                // untouched.
                if (!CollectionUtil.isEmptyMap(reasonCodesMap)) {
                    // Only a matching leave reason code supplies both the display name and the
                    // half-day flag.
                    if (reasonCodesMap.containsKey(activity.detailsModel.getReasonCd())) {
                        ESSRequestReasonCodeDao reasonCodeDao = reasonCodesMap.get(activity.detailsModel.getReasonCd());
                        activity.reasonText.setText(reasonCodeDao.getRequestTypeName());
                        activity.halfDayFlag = reasonCodeDao.getHalfDayFlag();
                    } else {
                        // As a fallback, the code looks up the reason in the activity's
                        // requestTypeMap: under "TO" for request type "T" and under "DO" for "D".
                        // Any other type, or a missing "TO"/"DO" group, leaves the text as the
                        // empty string.
                        String preDefinedReason = "";
                        if("T".equals(activity.requestResponse.getReqType())){
                            if(!CollectionUtil.isEmptyMap(activity.requestTypeMap) && activity.requestTypeMap.containsKey("TO")){
                                preDefinedReason = activity.requestTypeMap.get("TO").get(activity.detailsModel.getReasonCd());
                            }
                        }
                        else if("D".equals(activity.requestResponse.getReqType())){
                            if(!CollectionUtil.isEmptyMap(activity.requestTypeMap) && activity.requestTypeMap.containsKey("DO")){
                                preDefinedReason = activity.requestTypeMap.get("DO").get(activity.detailsModel.getReasonCd());
                            }
                        }
                        activity.reasonText.setText(preDefinedReason);
                    }
                }

                // A count of zero or less leaves effDurationText unchanged. A count of exactly 1
                // uses resource R_1000000000062 and larger counts use R_1000000000061, so 3 gives
                // "3 " followed by that string.
                if(requestContextDao.getTotalLeaveDays() > 0){
                    if(requestContextDao.getTotalLeaveDays() == 1){
                        activity.effDurationText.setText(String.format("%d %s", requestContextDao.getTotalLeaveDays(),
                                activity.getString(R.string.R_1000000000062)));
                    }else {
                        activity.effDurationText.setText(String.format("%d %s", requestContextDao.getTotalLeaveDays(),
                                activity.getString(R.string.R_1000000000061)));
                    }
                }

                // Only the first balance record in the list is shown.
                if (!CollectionUtil.isEmpty(requestContextDao.getEmployeeAccrualBalanceBO())) {
                    ESSEmpLeaveBalanceDao empLeaveBalance = requestContextDao.getEmployeeAccrualBalanceBO().get(0);
                    activity.balanceLayout.setVisibility(View.VISIBLE);
                    // With a unit, a whole balance of 8.0 and unit U shows as "8 U". A fractional
                    // balance is first passed through DateTimeUtils.roundHalfUp with 2 and then
                    // followed by the unit.
                    if (!CommonUtils.isBlank(empLeaveBalance.getUnitUsage())) {
                        activity.balanceMsgText.setText(activity.getString(R.string.R_1000000000347));
                            if((empLeaveBalance.getBalance() % 1) == 0) // Checking if floating value doesn't have decimal.
                            {
                                // Math.round turns a whole value such as 8.0 into "8" instead of
                                // the "8.0" that String.valueOf would give.
                                activity.balanceText.setText(String.valueOf(Math.round(empLeaveBalance.getBalance()))+ " "+
                                        empLeaveBalance.getUnitUsage());
                                activity.balanceMsgText.setVisibility(View.VISIBLE);
                            }else{
                                activity.balanceText.setText(DateTimeUtils.roundHalfUp(empLeaveBalance.getBalance(), 2) + " "
                                        + empLeaveBalance.getUnitUsage());
                                activity.balanceMsgText.setVisibility(View.VISIBLE);
                            }

                    } else {
                        activity.balanceMsgText.setText(activity.getString(R.string.R_1000000000347));
                            if((empLeaveBalance.getBalance() % 1) == 0) // Checking if floating value doesn't have decimal.
                            {
                                activity.balanceText.setText(String.valueOf(Math.round(empLeaveBalance.getBalance())));
                                activity.balanceMsgText.setVisibility(View.VISIBLE);
                            }else{
                                // Without a unit, a fractional balance is shown unrounded through
                                // String.valueOf.
                                activity.balanceText.setText(String.valueOf(empLeaveBalance.getBalance()));
                                activity.balanceMsgText.setVisibility(View.VISIBLE);
                            }

                    }
                    // This check runs after the branches above have set balanceMsgText to VISIBLE,
                    // so the global IS_RTA_INTEGRATION flag has the final say and hides the
                    // message when it is false.
                    if(!ESSGlobalData.getInstance().getBoolean("IS_RTA_INTEGRATION")){
                        activity.balanceMsgText.setVisibility(View.GONE);
                    }
                    // The row is shown only when the feature value is exactly "Y"; an absent key
                    // or any other value hides it.
                    if (activity.productFeatures.containsKey("DISPLAY_ENTITLEMENT") && ("Y").equals(activity.productFeatures.get("DISPLAY_ENTITLEMENT"))) {
                        activity.entitlementLayout.setVisibility(View.VISIBLE);
                        activity.entitlementHrsText.setText(String.valueOf(empLeaveBalance.getTotal()));
                    } else {
                        activity.entitlementLayout.setVisibility(View.GONE);
                    }
                    if (activity.productFeatures.containsKey("DISPLAY_USED") && ("Y").equals(activity.productFeatures.get("DISPLAY_USED"))) {
                        activity.usedHrsLayout.setVisibility(View.VISIBLE);
                        activity.usedHrsText.setText(String.valueOf(empLeaveBalance.getUsed()));
                    } else {
                        activity.usedHrsLayout.setVisibility(View.GONE);
                    }
                }else{
                    // With no balance records, the balance text and message are cleared and the
                    // whole balance area is hidden.
                    activity.balanceText.setText("");
                    activity.balanceMsgText.setText("");
                    activity.balanceMsgText.setVisibility(View.GONE);
                    activity.balanceLayout.setVisibility(View.GONE);
                }
                // Approver names load only after a non-null response, once the reason, duration
                // and balance fields are filled.
                activity.loadApproverNames();
            }else{
                // A null response clears and hides only the balance area; the reason and duration
                // stay as they were and approvers are not loaded.
                activity.balanceText.setText("");
                activity.balanceMsgText.setText("");
                activity.balanceMsgText.setVisibility(View.GONE);
                activity.balanceLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(ESSAccrualRequestDetailsActivity.TAG, e);
        }
    }

    /**
     * Nothing needs preparing before the call, so onStart is left empty.
     */
    @Override
    public void onStart() {

    }
}
