/*
 * Click handler for one row of the accrual reason list. It finds the reason at the row's current
 * adapter position, returns that reason's code and name as the reason screen's result, and then
 * closes the screen.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;

class ReasonItemClickListener implements View.OnClickListener {
    final ESSSelectAccrualReasonActivity.ReasonAdapter.ReasonViewHolder holder;
    final ESSSelectAccrualReasonActivity.ReasonAdapter adapter;

    ReasonItemClickListener(ESSSelectAccrualReasonActivity.ReasonAdapter.ReasonViewHolder reasonViewHolder, ESSSelectAccrualReasonActivity.ReasonAdapter reasonAdapter) {
        this.holder = reasonViewHolder;
        this.adapter = reasonAdapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // The position is read at click time, so it matches where the row sits now rather than
            // where it was bound. The list is reached through the holder's own adapter reference.
            // If the lookup throws, for example on an index outside the list, the error is only
            // logged and the screen stays open.
            int position = this.holder.getAdapterPosition();
            ESSRequestReasonCodeDao item = this.holder.adapter.items.get(position);
            Intent intent = new Intent();
            intent.putExtra("REASON_CODE", item.getRequestTypeCode());
            intent.putExtra("REASON_DESC", item.getRequestTypeName());
            // The chosen code and description go back to the calling
            // screen.
            this.holder.adapter.activity.setResult(Activity.RESULT_OK, intent);
            this.holder.adapter.activity.finish();
        } catch (Exception e) {
            AppLog.error(ESSSelectAccrualReasonActivity.TAG, e);
        }
    }
}
