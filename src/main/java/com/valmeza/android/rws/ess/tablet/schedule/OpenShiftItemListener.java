/*
 * Handles a tap on an open-shift row built by OpenShiftLoader. It first passes the shift to the
 * fragment's shiftListener, then stores it in ESSGlobalData under "OTHER_SHIFT_REQUEST_OBJ" with
 * the Type taken from OtherShiftRequestTypeTokenAlt.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.ESSFindWorkAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

import java.lang.reflect.Type;

class OpenShiftItemListener implements ESSFindWorkAdapter.ShiftSelectionListener {

    final OpenShiftLoader loader;


    OpenShiftItemListener(OpenShiftLoader loader) {

        this.loader = loader;
    }


    @Override
    public void onShiftSelected(ESSOtherShiftRequestDao selectedShift) {

        loader.fragment.shiftListener.onShiftSelected(selectedShift);
        Type type = new OtherShiftRequestTypeTokenAlt(this).getType();
        // Because this put runs after the listener call, code run inside that call reads the
        // earlier global value, not this shift.
        ESSGlobalData.getInstance().put(type, "OTHER_SHIFT_REQUEST_OBJ", selectedShift);
    }

}
