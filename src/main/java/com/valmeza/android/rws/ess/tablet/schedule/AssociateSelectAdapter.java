/*
 * List adapter for swap-shift associate selection. Picking a row closes the inline list, records
 * the person on the fragment reached through SwapAssociateCallback, and sends the follow-up
 * request for that associate.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.AssociateListAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

class AssociateSelectAdapter extends AssociateListAdapter {

    final SwapAssociateCallback topCallback;


    AssociateSelectAdapter(SwapAssociateCallback topCallback, Context context, List<ESSAssociateListDao> associateListDaos) {

        super(context, associateListDaos);
        this.topCallback = topCallback;
    }


    @Override
    public void onItemSelected(ESSAssociateListDao dao) {

        try {
            // Setting associateListOpen true makes the next non-empty portrait load in
            // SwapAssociateCallback play the fall-down animation and reset the flag.
            topCallback.fragment.associateListOpen = true;
            topCallback.fragment.mAssociateListLayout.setVisibility(View.GONE);
            topCallback.fragment.mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            // A non-numeric id makes parseInt throw before the label and request lines run. The
            // exception is then only logged, and the list stays hidden.
            topCallback.fragment.selectedPersonId = Integer.parseInt(dao.getId());
            topCallback.fragment.mSelectOptionTv.setText(String.format("%s - %s", dao.getEmpId(), dao.getDispName()));
            topCallback.fragment.sendAssociateRequest(dao.getId());
        } catch (Exception ex) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, ex);
        }
    }
}
