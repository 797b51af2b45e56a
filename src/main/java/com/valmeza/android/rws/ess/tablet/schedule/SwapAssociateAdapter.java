/*
 * Associate list adapter for the portrait swap-shift view. Picking an associate collapses the list
 * and records the person's numeric id. It then shows their employee id and display name in the
 * selector and sends the associate request for them.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.AssociateListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

class SwapAssociateAdapter extends AssociateListAdapter {

    final SwapAssociateListCallback owner;

    SwapAssociateAdapter(SwapAssociateListCallback owner, Context context, List<ESSAssociateListDao> employees) {
        super(context, employees);
        this.owner = owner;
    }

    @Override
    public void onItemSelected(ESSAssociateListDao associate) {
        try {
            // Setting associateListOpen to true makes the next portrait list load play the
            // fall-down animation, because SwapAssociateListCallback checks this flag and clears
            // it.
            owner.fragment.associateListOpen = true;
            owner.fragment.mAssociateListLayout.setVisibility(View.GONE);
            owner.fragment.mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            // getId must parse as an int. If it does not, the exception is caught and logged after
            // the list is already hidden, so the label and request are never updated.
            owner.fragment.selectedPersonId = Integer.parseInt(associate.getId());
            owner.fragment.mSelectOptionTv.setText(String.format("%s - %s", associate.getEmpId(), associate.getDispName()));
            owner.fragment.sendAssociateRequest(associate.getId());
        } catch (Exception e) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, e);
        }
    }
}
