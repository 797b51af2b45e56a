/*
 * Reacts to a shift request picked in the find-work list by notifying the fragment's
 * shiftListener, then saving the request in ESSGlobalData under "OTHER_SHIFT_REQUEST_OBJ" together
 * with its full type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSFindWorkAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class OtherShiftRequestSelectListener implements ESSFindWorkAdapter.ShiftSelectionListener {

    final AdvShiftLoader holder;

    OtherShiftRequestSelectListener(final AdvShiftLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onShiftSelected(ESSOtherShiftRequestDao shiftRequestDao) {
        holder.fragment.shiftListener.onShiftSelected(shiftRequestDao);
        // Saved after notifying, so the listener still sees the previously stored value during its
        // own call.
        ESSGlobalData.getInstance().put(new OtherShiftRequestTypeToken(this).getType(), "OTHER_SHIFT_REQUEST_OBJ", shiftRequestDao);
    }
}
