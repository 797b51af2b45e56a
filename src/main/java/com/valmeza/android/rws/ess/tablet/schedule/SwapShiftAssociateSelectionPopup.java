/*
 * Handles a pick in the swap-shift associate popup: it collapses the associate list, records the
 * associate's numeric id, shows it as "empId - displayName" and sends the associate request.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

class SwapShiftAssociateSelectionPopup extends ESSSelectionPopup {

    final SwapAssociateCallback holder;

    SwapShiftAssociateSelectionPopup(final SwapAssociateCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(ESSAssociateListDao esEssAssociateListDao, ESSMeetingTaskBODao meetingTaskBODao, ESSNonHomeUnitDetailsDao nonHomeUnitDao) {
        // Only the associate argument is read; any exception is logged and swallowed, and steps
        // that already ran, such as hiding the list, stay applied.
        try {
            holder.fragment.associateListOpen = true;
            holder.fragment.mAssociateListLayout.setVisibility(View.GONE);
            holder.fragment.mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            // Parsing runs before the label update and the request, so a non-numeric id throws
            // here and leaves both undone.
            holder.fragment.selectedPersonId = Integer.parseInt(esEssAssociateListDao.getId());
            holder.fragment.mSelectOptionTv.setText(String.format("%s - %s", esEssAssociateListDao.getEmpId(), esEssAssociateListDao.getDispName()));
            holder.fragment.sendAssociateRequest(esEssAssociateListDao.getId());
        } catch (Exception e) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, e);
        }
    }
}
