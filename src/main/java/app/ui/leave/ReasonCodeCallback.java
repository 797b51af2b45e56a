package app.ui.leave;

import android.view.View;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.requests.dao.ESSRequestContextDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.Map;

/**
 * Handles the reply to fetchReasonCodes. Non-empty leave reason codes are indexed by
 * requestTypeCode and passed to loadBalances, which starts the balance request. A null reply or no
 * codes shows the empty state without fetching balances.
 */
class ReasonCodeCallback extends ApiCallback<ESSRequestContextDao> {
    final LeaveBalanceFragment fragment;

    ReasonCodeCallback(LeaveBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSRequestContextDao context) {
        if (context != null) {
            if (!CollectionUtil.isEmpty(context.getRwsLeaveReasonCodes())) {
                // A reason whose requestTypeCode is X becomes the entry X, and renderBalances
                // later looks up each balance's time-off code against these keys.
                Map reasonMap = CollectionUtil.indexBy(context.getRwsLeaveReasonCodes(), "requestTypeCode");
                this.fragment.loadBalances(reasonMap);
            } else {
                this.fragment.detailsScroll.setVisibility(View.GONE);
                this.fragment.emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            this.fragment.detailsScroll.setVisibility(View.GONE);
            this.fragment.emptyText.setVisibility(View.VISIBLE);
        }

    }
}
