/*
 * Popup counterpart of SwapShiftStoreSelectAdapter for the swap-shift store choice, running the
 * same steps: it stores the unit, labels the selector "unitId unitName", hides the list and shows
 * the associate section.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.view.View;

import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.reflexisinc.reflexisess42.R;

class SwapShiftStoreSelectionPopup extends ESSSelectionPopup {

    final ESSSwapShiftRequestFragment fragment;

    SwapShiftStoreSelectionPopup(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ESSAssociateListDao esEssAssociateListDao, ESSMeetingTaskBODao meetingTaskBODao, ESSNonHomeUnitDetailsDao nonHomeUnitDao) {
        // Only nonHomeUnitDao is read; a null unit throws at the format call after
        // selectedNonHomeUnit is set, and the logged exception leaves the list as it was.
        try {
            fragment.storeListOpen = true;
            fragment.selectedNonHomeUnit = nonHomeUnitDao;
            String stroeItemText = String.format("%s %s", nonHomeUnitDao.getUnitId(), nonHomeUnitDao.getUnitName());
            fragment.mSelectStoreTv.setText(stroeItemText);
            fragment.mStoreListLayout.setVisibility(View.GONE);
            fragment.mSelectStoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            // The associate section becomes visible only once a store has been chosen.
            fragment.mIndAssociateLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, e);
        }
    }
}
