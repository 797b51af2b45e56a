/*
 * Handles taps on rows of the accrual list that AccrualResponseCallback builds. A row whose
 * balance or authorisation rules forbid a request shows an alert instead. Any other row is marked
 * selected and opens ESSRequestCreatorPagerFragment in the second pane, carrying that row's pay
 * code data. All state it reads and writes, notably selectedView, lives on
 * ESSRequestPaneHolderFragment, reached through parent.fragment.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.requests.adapters.ReasonListAdapter;
import com.reflexisinc.reflexisess42.R;

class AccrualItemClickListener implements AdapterView.OnItemClickListener {
    final AccrualResponseCallback parent;

    AccrualItemClickListener(AccrualResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The previous selection is cleared before any check, so a rejected tap leaves no row
        // selected at all.
        if(this.parent.fragment.selectedView != null){
            this.parent.fragment.selectedView.setSelected(false);
        }
        ReasonListAdapter.ReasonViewHolder holder =
                (ReasonListAdapter.ReasonViewHolder)view.getTag();
        String balanceStr = holder.balanceText;
        try {
            // The balance check runs unless the BALANCE_VALIDATION feature is "N". A blank balance
            // skips it, and the exact string "0.0" or any value below zero blocks the request. A
            // non-numeric balance makes parseDouble throw, which the catch below handles.
            if (!"N".equals(this.parent.fragment.productFeatures.get("BALANCE_VALIDATION")) &&
                    !CommonUtils.isBlank(balanceStr) &&
                    (balanceStr.equals("0.0") || Double.parseDouble(balanceStr) < 0.0)) {
                this.parent.fragment.showAlert(
                        this.parent.fragment.getString(R.string.R_1000000000154), this.parent.fragment.getString(R.string.R_1000000000346));
            } else if("TO".equals(holder.nextAwardText) &&
                    !"Y".equals(this.parent.fragment.authorizationControls.get(
                            this.parent.fragment.getString(R.string.ALLOW_ESSTMOFF_READ)))){
                // Reached for a "TO" row when the authorisation control keyed by the
                // ALLOW_ESSTMOFF_READ string is anything other than "Y", including absent.
                this.parent.fragment.showAlert(
                        this.parent.fragment.getString(R.string.R_1000000000154),
                        this.parent.fragment.getString(R.string.R_1000000000352));
            }else {
                view.setSelected(true);
                this.parent.fragment.selectedView = view;
                Bundle args = new Bundle();
                args.putSerializable("IS_EDIT", false);
                // "DO" becomes "D" and "TO" becomes "T"; any other nextAwardText is passed through
                // unchanged as the request type.
                if ("DO".equals(holder.nextAwardText)) {
                    args.putSerializable("REQUEST_TYPE", "D");
                }else if("TO".equals(holder.nextAwardText)){
                    args.putSerializable("REQUEST_TYPE", "T");
                }else {
                    args.putSerializable("REQUEST_TYPE", holder.nextAwardText);
                }
                args.putSerializable("PAY_CODE",holder.key);
                args.putSerializable("PAY_CODE_DESC", holder.label);
                args.putSerializable("HAS_BALANCE", holder.hasBalance);
                args.putSerializable("BALANCE_DATE", this.parent.fragment.dateHdr.getText().toString());
                ESSRequestCreatorPagerFragment requestFragment = ESSRequestCreatorPagerFragment.newInstance(args, this.parent.fragment);
                // The back stack entry lets back restore the previous pane, and
                // commitAllowingStateLoss does not throw if the fragment state was already saved.
                this.parent.fragment.getChildFragmentManager().beginTransaction()
                        .replace(R.id.request_pane_two_container, requestFragment, ESSRequestCreatorPagerFragment.TAG)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }catch (Exception e){
            // On any exception the tap is only logged, and no pane is opened.
            AppLog.warn(ESSRequestPaneHolderFragment.logTag, e);
        }
    }
}
