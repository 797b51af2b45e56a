/*
 * Handles a tap on an associate row in the selector. It reads the associate at the row's current
 * adapter position in filteredAssociates, copies its id, display name and employee id into the
 * activity's requestedSeqNo, selectionValue and selectedOption, and then calls loadSwapUnits. Any
 * failure is only logged.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;

class AssociateClickListener implements View.OnClickListener {

    final ESSSelectorActivity.AssociateSelectorAdapter.AssociateViewHolder viewHolder;

    final ESSSelectorActivity.AssociateSelectorAdapter adapter;


    AssociateClickListener(ESSSelectorActivity.AssociateSelectorAdapter.AssociateViewHolder associateViewHolder, ESSSelectorActivity.AssociateSelectorAdapter associateSelectorAdapter) {
        viewHolder = associateViewHolder;
        adapter = associateSelectorAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The position is read at click time and indexes the filtered list, not the full one;
            // a position of -1 (no position) makes get throw, and the exception is logged.
            int position = viewHolder.getAdapterPosition();
            ESSAssociateListDao associateListDao = this.viewHolder.adapter.filteredAssociates.get(position);
            // All three selection fields are set before loadSwapUnits runs, so it sees the new
            // choice.
            this.viewHolder.adapter.activity.requestedSeqNo = associateListDao.getId();
            this.viewHolder.adapter.activity.selectionValue = associateListDao.getDispName();
            this.viewHolder.adapter.activity.selectedOption = associateListDao.getEmpId();
            this.viewHolder.adapter.activity.loadSwapUnits();
        } catch (Exception e) {
            AppLog.error(ESSSelectorActivity.TAG, e);
        }
    }
}
