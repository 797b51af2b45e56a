/*
 * Handles a tap on a unit row in the selector. Only units whose category is "S" are returned to
 * the caller; for those it sets RESULT_OK and closes the selector, and a tap on any other category
 * does nothing.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsData;

class UnitSelectClickListener implements View.OnClickListener {

    final ESSSelectorActivity.UnitSelectorAdapter.UnitViewHolder viewHolder;

    final ESSSelectorActivity.UnitSelectorAdapter adapter;

    UnitSelectClickListener(ESSSelectorActivity.UnitSelectorAdapter.UnitViewHolder unitViewHolder, ESSSelectorActivity.UnitSelectorAdapter unitSelectorAdapter) {
        viewHolder = unitViewHolder;
        adapter = unitSelectorAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            int adapterPosition = viewHolder.getAdapterPosition();
            // The position indexes filteredUnits, matching what is on screen; a position of -1 (no
            // position) throws and is logged.
            ESSUnitBasicDetailsData unitBasicDetailsData = this.viewHolder.adapter.filteredUnits.get(adapterPosition);
            // A null category throws here and is logged, so the selector stays open.
            if (unitBasicDetailsData.getUnitCategory().equals("S")) {
                Intent unitIntent = new Intent();
                unitIntent.putExtra("SEL_ITEM", unitBasicDetailsData.getUnitName());
                unitIntent.putExtra("SEL_ITEM_CODE", unitBasicDetailsData.getUnitId());
                // The unit name goes back under SEL_ITEM and the id under SEL_ITEM_CODE, then the
                // selector closes.
                this.viewHolder.adapter.activity.setResult(Activity.RESULT_OK, unitIntent);
                // finish follows setResult, so the caller receives the chosen unit.
                this.viewHolder.adapter.activity.finish();
            }
        } catch (Exception e1) {
            AppLog.error(ESSSelectorActivity.TAG, e1);
        }
    }
}
