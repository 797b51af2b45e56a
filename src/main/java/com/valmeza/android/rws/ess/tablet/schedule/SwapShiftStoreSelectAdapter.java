/*
 * Non-home unit adapter for the swap-shift fragment; on a selection it stores the unit on the
 * fragment, shows "unitId unitName" in the store selector, hides the store list and reveals the
 * associate section.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.tablet.schedule.adapter.NonHomeUnitAdapter;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

class SwapShiftStoreSelectAdapter extends NonHomeUnitAdapter {

    final ESSSwapShiftRequestFragment fragment;

    /**
     * The raw list goes straight to NonHomeUnitAdapter.
     */
    SwapShiftStoreSelectAdapter(final ESSSwapShiftRequestFragment fragment, Context ctx, List nonHomeUnits) {
        super(ctx, nonHomeUnits);
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ESSNonHomeUnitDetailsDao nonHomeUnitDao) {
        // A null unit fails at the format call after selectedNonHomeUnit is set; the exception is
        // logged and the store list keeps its visibility.
        try {
            fragment.storeListOpen = true;
            fragment.selectedNonHomeUnit = nonHomeUnitDao;
            String stroeItemText = String.format("%s %s", nonHomeUnitDao.getUnitId(), nonHomeUnitDao.getUnitName());
            fragment.mSelectStoreTv.setText(stroeItemText);
            fragment.mStoreListLayout.setVisibility(View.GONE);
            fragment.mSelectStoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ess_arrow_down, 0);
            fragment.mIndAssociateLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.error(ESSSwapShiftRequestFragment.logTag, e);
        }
    }
}
