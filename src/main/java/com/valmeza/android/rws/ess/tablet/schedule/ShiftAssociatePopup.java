/*
 * Selection popup for swap-shift associates. Choosing an associate collapses the inline list and
 * records the person on the fragment reached through holder. It also shows "empId - dispName" on
 * the selector and sends the follow-up associate request. The meeting task and non-home unit
 * arguments are ignored.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.reflexisinc.reflexisess42.R;

class ShiftAssociatePopup extends ESSSelectionPopup {

    final SwapAssociateListCallback holder;


    ShiftAssociatePopup(SwapAssociateListCallback holder) {

        this.holder = holder;
    }


    @Override
    public void onItemSelected(ESSAssociateListDao associate, ESSMeetingTaskBODao meetingTask, ESSNonHomeUnitDetailsDao nonHomeUnit) {

        try {
            // Setting the flag true lets the next non-empty portrait associate load animate the
            // list and reset the flag.
            holder.fragment.associateListOpen = true;
            holder.fragment.mAssociateListLayout.setVisibility(View.GONE);
            holder.fragment.mSelectOptionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            // A non-numeric id throws here, so the label and request lines are skipped. The
            // exception is only logged.
            holder.fragment.selectedPersonId = Integer.parseInt(associate.getId());
            holder.fragment.mSelectOptionTv.setText(String.format("%s - %s", associate.getEmpId(), associate.getDispName()));
            holder.fragment.sendAssociateRequest(associate.getId());
        } catch (Exception ex) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, ex);
        }
    }

}
