/*
 * Fills the request details fragment from a request list response: the request type label, the day
 * count and the leave balance block. It then continues loading by calling fetchRequestNotes. The
 * request type shows the description of the reason code whose request number equals the displayed
 * reason code. The balance block is built from the first balance entry only.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DateTimeUtils;
import com.valmeza.android.rws.ess.tablet.requests.models.AccrualItem;
import com.valmeza.android.rws.ess.tablet.requests.models.LeaveBalance;
import com.valmeza.android.rws.ess.tablet.requests.models.RequestListResponse;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;

import app.collections.CollectionUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestDetailsPaneCallback implements Callback<RequestListResponse> {
  final ESSRequestDetailsFragment fragment;

  RequestDetailsPaneCallback(ESSRequestDetailsFragment target) {
    fragment = target;
  }

  /**
   * A failure still moves on to the notes fetch, so loading does not stop at this step.
   */
  public void onFailure(Call<RequestListResponse> call, Throwable throwable) {
    fragment.app.dismissProgressDialog();
    AppLog.error(ESSRequestDetailsFragment.TAG, throwable.getMessage());
    fragment.fetchRequestNotes();
  }

  public void onResponse(Call<RequestListResponse> call, Response<RequestListResponse> response) {
    if (!ApiUtils.handleResponseError(fragment.getActivity(), response)) {
      AppLog.info(ESSRequestDetailsFragment.TAG, String.valueOf(response.body()));
      RequestListResponse requestListResponse = response.body();
      if (requestListResponse != null) {
        ArrayList<AccrualItem> reasonCodes = requestListResponse.getReasonCodes();
        // Defaults to the raw reason code, so the label still gets text when no entry matches.
        String requestType = fragment.displayModel.getReasonCd();
        // Show the description of the matching reason code instead of its code
        if (CollectionUtil.isNotEmpty(reasonCodes))
          for (int i = 0; i < reasonCodes.size(); i++) {
            AccrualItem accrualItem = reasonCodes.get(i);
            // The first entry whose request number equals the displayed reason code wins and ends
            // the scan.
            if (fragment.displayModel.getReasonCd().equals(accrualItem.getRequestNos())) {
              requestType = accrualItem.getPayCodeDesc();
              break;
            }
          }

        fragment.requestTypeTV.setText(requestType);
        // A total of 0 or less leaves dayDurationTV with its earlier text. A total of 1 gets the
        // singular string; 3 gives "3 " followed by the plural string.
        if (requestListResponse.getTotalLeaveDays() > 0)
          if (requestListResponse.getTotalLeaveDays() == 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(requestListResponse.getTotalLeaveDays());
            builder.append(" ");
            builder.append(fragment.getString(R.string.R_1000000000062));
            fragment.dayDurationTV.setText(builder.toString());
          } else {
            StringBuilder builder = new StringBuilder();
            builder.append(requestListResponse.getTotalLeaveDays());
            builder.append(" ");
            builder.append(fragment.getString(R.string.R_1000000000061));
            fragment.dayDurationTV.setText(builder.toString());
          }

        if (CollectionUtil.isNotEmpty(requestListResponse.getBalances())) {
          // Only the first balance is shown. A null entry, or one with a blank time-off code,
          // hides the block just like an empty list.
          LeaveBalance leaveBalance = requestListResponse.getBalances().get(0);
          if (leaveBalance != null && !CommonUtils.isBlank(leaveBalance.getTmoffCd())) {
            fragment.balanceLayout.setVisibility(View.VISIBLE);
            // With a unit, the amount is followed by a space and the unit; without one, the bare
            // amount is shown.
            if (!CommonUtils.isBlank(leaveBalance.getUnitUsage())) {
              fragment.balanceMsgTV.setText(fragment.getString(R.string.R_1000000000347));
              // Whole values print without a fraction, so 8.0 shows as "8"; other values go
              // through DateTimeUtils.roundHalfUp with 2.
              if (leaveBalance.getBalance().floatValue() % 1.0F == 0.0F) {
                StringBuilder builder = new StringBuilder();
                builder.append(String.valueOf(Math.round(leaveBalance.getBalance().floatValue())));
                builder.append(" ");
                builder.append(leaveBalance.getUnitUsage());
                fragment.balanceTV.setText(builder.toString());
                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
              } else {
                StringBuilder builder = new StringBuilder();
                builder.append(DateTimeUtils.roundHalfUp(leaveBalance.getBalance().floatValue(), 2));
                builder.append(" ");
                builder.append(leaveBalance.getUnitUsage());
                fragment.balanceTV.setText(builder.toString());
                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
              }
            } else {
              fragment.balanceMsgTV.setText(fragment.getString(R.string.R_1000000000347));
              // In this branch, fractional balances are printed in the balance object's own string
              // form, without the roundHalfUp step of the unit branch.
              if (leaveBalance.getBalance().floatValue() % 1.0F == 0.0F) {
                fragment.balanceTV.setText(String.valueOf(Math.round(leaveBalance.getBalance().floatValue())));
                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
              } else {
                fragment.balanceTV.setText(String.valueOf(leaveBalance.getBalance()));
                fragment.balanceMsgTV.setVisibility(View.VISIBLE);
              }
            }
          } else {
            // Clears and hides the block, so text from an earlier fill is not shown for this
            // request.
            fragment.balanceTV.setText("");
            fragment.balanceMsgTV.setText("");
            fragment.balanceMsgTV.setVisibility(View.GONE);
            fragment.balanceLayout.setVisibility(View.GONE);
          }
        } else {
          fragment.balanceTV.setText("");
          fragment.balanceMsgTV.setText("");
          fragment.balanceMsgTV.setVisibility(View.GONE);
          fragment.balanceLayout.setVisibility(View.GONE);
        }
      } else {
        // A null body clears and hides the balance block the same way.
        fragment.balanceTV.setText("");
        fragment.balanceMsgTV.setText("");
        fragment.balanceMsgTV.setVisibility(View.GONE);
        fragment.balanceLayout.setVisibility(View.GONE);
      }
    }
    // Runs for error responses too, so the notes are requested after every response.
    fragment.app.dismissProgressDialog();
    fragment.fetchRequestNotes();
  }
}
