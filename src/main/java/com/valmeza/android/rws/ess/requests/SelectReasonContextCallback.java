/*
 * Fills the accrual reason screen from the fetched request context. A non-empty RWS reason list is
 * indexed by requestTypeCode into the screen's lookup map, and a non-empty RTA list replaces the
 * screen's ordered codes. An empty list leaves the screen's earlier value in place. The screen
 * then redraws its reasons. A null context hides the list and shows the empty view instead.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import app.collections.CollectionUtil;

class SelectReasonContextCallback extends ApiCallback<ESSRequestContextDao> {
    final ESSSelectAccrualReasonActivity activity;

    SelectReasonContextCallback(ESSSelectAccrualReasonActivity essSelectAccrualReasonActivity) {
        this.activity = essSelectAccrualReasonActivity;
    }

    @Override
    public void onSuccess(ESSRequestContextDao context) {
        if (context != null) {
            if (!CollectionUtil.isEmpty(context.getRwsLeaveReasonCodes())) {
                activity.reasonCodeMap = CollectionUtil.indexBy(context.getRwsLeaveReasonCodes(), "requestTypeCode");
            }

            if (!CollectionUtil.isEmpty(context.getRtaLeaveReasonCodes())) {
                activity.orderedReasonCodes = context.getRtaLeaveReasonCodes();
            }
            activity.showReasons();
        } else {
            activity.reasonList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {}
}
