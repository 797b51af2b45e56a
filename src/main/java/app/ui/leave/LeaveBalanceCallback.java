package app.ui.leave;

import android.view.View;

import app.collections.CollectionUtil;

import com.valmeza.android.rws.ess.requests.dao.ESSEmpLeaveBalanceDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles the leave-accrual response that loadBalances requests. Rows are drawn only when the list
 * is non-null and non-empty and the reason map from ReasonCodeCallback is non-empty. Every other
 * case hides the details scroll and shows the empty text. The balances are copied into a raw list
 * and passed to the fragment's private renderer through applyBalances.
 */
class LeaveBalanceCallback extends ApiCallback<List<ESSEmpLeaveBalanceDao>> {
    final LeaveBalanceFragment fragment;
    /**
     * Keyed by requestTypeCode, as built in ReasonCodeCallback; renderBalances looks balances up
     * in it by their time-off code.
     */
    final Map reasonMap;

    LeaveBalanceCallback(LeaveBalanceFragment fragment, Map reasonMap) {
        this.fragment = fragment;
        this.reasonMap = reasonMap;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<ESSEmpLeaveBalanceDao> balances) {
        if (balances != null) {
            if (!CollectionUtil.isEmpty(balances)) {
                if (!CollectionUtil.isEmptyMap(this.reasonMap)) {
                    // Holds the same elements in the same order as the response, so one balance
                    // yields one copy entry.
                    List copy = new ArrayList();
                    Iterator iterator = balances.iterator();

                    while (iterator.hasNext()) {
                        ESSEmpLeaveBalanceDao balance = (ESSEmpLeaveBalanceDao) iterator.next();
                        copy.add(balance);
                    }

                    if (!CollectionUtil.isEmpty(copy)) {
                        // The empty text is hidden and the scroll and accrual label shown before
                        // rendering, so the rows appear in a visible container.
                        this.fragment.emptyText.setVisibility(View.GONE);
                        this.fragment.detailsScroll.setVisibility(View.VISIBLE);
                        this.fragment.nextAccrualText.setVisibility(View.VISIBLE);
                        LeaveBalanceFragment.applyBalances(this.fragment, copy, this.reasonMap);
                    } else {
                        this.fragment.detailsScroll.setVisibility(View.GONE);
                        this.fragment.emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty reason map shows the empty state even when balances arrived, since
                    // no type labels could be resolved.
                    this.fragment.detailsScroll.setVisibility(View.GONE);
                    this.fragment.emptyText.setVisibility(View.VISIBLE);
                }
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
