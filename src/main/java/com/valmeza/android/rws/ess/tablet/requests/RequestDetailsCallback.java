/*
 * Retrofit callback that fills the add/edit request form on ESSAddEditRequestFragment from a
 * RequestListResponse. In edit mode it resolves the reason label from the pay code. It then shows
 * the leave-day count and the first leave balance, and passes shift conflicts and other requests
 * to the fragment's static listener through showOptions and showSchedule. It reads
 * fragment.isEdit, payCode, requestType and the date text views, so those must be set before the
 * call returns. The progress dialog is dismissed on every path.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import app.collections.CollectionUtil;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.requests.models.AccrualItem;
import com.valmeza.android.rws.ess.tablet.requests.models.LeaveBalance;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestListResponse;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestSummary;
import com.valmeza.android.rws.ess.tablet.requests.models.ShiftConflict;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestDetailsCallback implements Callback<RequestListResponse>{

    final ESSAddEditRequestFragment fragment;

    RequestDetailsCallback(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(Call<RequestListResponse> call, Throwable t) {
        fragment.app.dismissProgressDialog();
        AppLog.error(ESSAddEditRequestFragment.TAG,t.getMessage());
    }

    @Override
    public void onResponse(Call<RequestListResponse> call, Response<RequestListResponse> response) {
        // An error response skips all form updates; only the dialog is dismissed.
        if(!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
            AppLog.info(ESSAddEditRequestFragment.TAG,String.valueOf(response.body()));
            RequestListResponse result = response.body();
            if (result != null ) {
                if(fragment.isEdit){
                    ArrayList<AccrualItem> list = result.getReasonCodes();
                    // The raw pay code is the fallback label when no reason code matches; the
                    // first match wins.
                    String payCodeDesc = fragment.payCode;
                    if(CollectionUtil.isNotEmpty(list)){
                        for (int i = 0; i < list.size(); i++) {
                            AccrualItem accItem = list.get(i);
                            if(fragment.payCode.equals(accItem.getPayCode())){
                                payCodeDesc = accItem.getPayCodeDesc();
                                break;
                            }
                        }
                    }
                    fragment.reasonTV.setText(payCodeDesc);
                }
                // Zero or negative totals leave the day text unchanged. Exactly 1 uses the string
                // R_1000000000062, and any larger total uses R_1000000000061.
                if(result.getTotalLeaveDays() >0 ){
                    if(result.getTotalLeaveDays() == 1) {
                        fragment.dayDurationTV.setText(result.getTotalLeaveDays() + " " +
                                fragment.getString(R.string.R_1000000000062));
                    }else {
                        fragment.dayDurationTV.setText(result.getTotalLeaveDays()+ " " +
                                fragment.getString(R.string.R_1000000000061));
                    }
                }
               // showOptions is always called, with a count of 0 and an empty list when there are
               // no conflicts, so the listener can clear earlier options.
               if(CollectionUtil.isNotEmpty(result.getShiftConflicts())){
                   ESSAddEditRequestFragment.listener.showOptions(result.getShiftConflicts().size(), result.getShiftConflicts());
                }else{
                   ESSAddEditRequestFragment.listener.showOptions(0, new ArrayList<ShiftConflict>());
               }
                // Only the first balance entry is used. It is shown only when its tmoffCd is
                // non-blank, and in any other case the balance section is cleared and hidden.
                if(CollectionUtil.isNotEmpty(result.getBalances())){
                    LeaveBalance bal = result.getBalances().get(0);
                    if(bal != null && !CommonUtils.isBlank(bal.getTmoffCd())) {
                        fragment.balanceLL.setVisibility(View.VISIBLE);
                        // The raw value is kept on the fragment apart from the formatted text.
                        fragment.balance = bal.getBalance();
                        if (!CommonUtils.isBlank(bal.getUnitUsage())) {
                            fragment.balanceMsgTV.setText(fragment.getString(R.string.R_1000000000347));
                            // A whole value such as 8.0 shows as "8" followed by the unit. Any
                            // other value goes through DateTimeUtils.roundHalfUp with 2 before the
                            // unit.
                            if (bal.getBalance() % 1 == 0) {
                                fragment.balanceTV.setText(String.valueOf(Math.round(bal.getBalance())) + " " + bal.getUnitUsage());
                                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
                            } else {
                                fragment.balanceTV.setText(DateTimeUtils.roundHalfUp(bal.getBalance(), 2) + " " + bal.getUnitUsage());
                                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
                            }

                        } else {
                            fragment.balanceMsgTV.setText(fragment.getString(R.string.R_1000000000347));
                            // With no unit, a whole value such as 8.0 shows as "8", and any other
                            // value keeps its full double text, for example 7.456 as "7.456".
                            if (bal.getBalance() % 1 == 0) {
                                fragment.balanceTV.setText(String.valueOf(Math.round(bal.getBalance())));
                                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
                            } else {
                                fragment.balanceTV.setText(String.valueOf(bal.getBalance()));
                                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        fragment.balanceTV.setText("");
                        fragment.balanceMsgTV.setText("");
                        fragment.balanceMsgTV.setVisibility(View.GONE);
                        fragment.balanceLL.setVisibility(View.GONE);
                    }
                }else{
                    fragment.balanceTV.setText("");
                    fragment.balanceMsgTV.setText("");
                    fragment.balanceMsgTV.setVisibility(View.GONE);
                    fragment.balanceLL.setVisibility(View.GONE);
                }
                // With no other requests, showSchedule gets a count of 0, an empty list and null
                // dates.
                if(CollectionUtil.isEmpty(result.getOtherRequests())) {
                    ESSAddEditRequestFragment.listener.showSchedule(0, new ArrayList<RequestSummary>(), null,null);
                }else{
                    try {
                        // For "D" requests the range comes from the start and end date fields. For
                        // any other type the time-off start date is used as both ends. Each date
                        // is read with AppGlobals.datePattern and passed on as an eight-digit
                        // yyyyMMdd string in Locale.US.
                        if("D".equals(fragment.requestType)){
                            Date date =new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                                    .parse(fragment.startDateTV.getText().toString());
                            String sdate=new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                            Date enddate =new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                                    .parse(fragment.endDateTV.getText().toString());
                            String edate=new SimpleDateFormat("yyyyMMdd", Locale.US).format(enddate);
                            ESSAddEditRequestFragment.listener.showSchedule(result.getOtherRequests().size(), result.getOtherRequests(), sdate, edate);
                        } else {
                            Date date =new SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
                                    .parse(fragment.timeOffStartDateTV.getText().toString());
                            String sdate=new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                            ESSAddEditRequestFragment.listener.showSchedule(result.getOtherRequests().size(), result.getOtherRequests(), sdate, sdate);
                        }
                    }catch (Exception e){
                        // A date that fails to parse is only logged, so showSchedule is not called
                        // for this response.
                        AppLog.error(ESSAddEditRequestFragment.TAG,e.toString());
                    }
                }
            }else{
                // A null body clears and hides the balance section but leaves the other fields as
                // they were.
                fragment.balanceTV.setText("");
                fragment.balanceMsgTV.setText("");
                fragment.balanceMsgTV.setVisibility(View.GONE);
                fragment.balanceLL.setVisibility(View.GONE);
            }
        }
        fragment.app.dismissProgressDialog();
    }

}
