package com.valmeza.android.rws.ess.requests;

import android.view.View;

import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.model.ESSAccrualReasonData;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills the board's Accrual view from the request context: one row per reason code the associate
 * holds a balance for (rtaLeaveReasonCodes), described by its reason code and matched to its
 * balance by pay code. Keeps the half-day duration for the add screen.
 */
class LeaveReasonsCallback extends ApiCallback<ESSRequestContextDao> {
    final AccrualRequestBoardFragment fragment;

    LeaveReasonsCallback(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSRequestContextDao context) {
        if (context == null || CollectionUtil.isEmpty(context.getRtaLeaveReasonCodes()) || !fragment.isAdded()) {
            fragment.accrualDetailsList.setVisibility(View.GONE);
            return;
        }
        Map<String, ESSAccrualReasonData> reasonMap = new HashMap<>();
        if (context.getRwsLeaveReasonCodes() != null) {
            for (ESSRequestReasonCodeDao code : context.getRwsLeaveReasonCodes()) {
                ESSAccrualReasonData reason = new ESSAccrualReasonData();
                reason.setReasonCode(code.getRequestTypeCode());
                reason.setReasonDesc(code.getRequestTypeName());
                reason.setReasonType(code.getCategory());
                reason.setHalfDayFlag(code.getHalfDayFlag());
                reason.setPrimaryAccBank(code.getPayCode());
                reasonMap.put(code.getRequestTypeCode(), reason);
            }
        }
        fragment.halfDayDuration = context.getHalfDayDuration();
        fragment.accrualDetailsList.setVisibility(View.VISIBLE);
        fragment.setupBalanceList(new ArrayList<>(context.getRtaLeaveReasonCodes()), context.getEmployeeAccrualBalanceBO(), reasonMap);
    }
}
