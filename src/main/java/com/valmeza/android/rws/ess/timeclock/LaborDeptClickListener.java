/*
 * Opens the labor department picker from the labor transfer dialog, sending the store id and, when
 * one is set, the current department code under LABOR_DEPT_ID.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;

class LaborDeptClickListener implements View.OnClickListener {
    final LaborTransferDialog dialog;

    LaborDeptClickListener(LaborTransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Call activity to show labor dept list
        Intent departmentListIntent = new Intent(dialog.getActivity(),
                ESSSelectLaborDepartmentActivity.class);
        departmentListIntent.putExtra("GEO_STORE_ID", dialog.geoStoreId);
        if(!CommonUtils.isBlank(dialog.selectedItemCode)) {
            // We're changing from a previous selection
            departmentListIntent.putExtra("LABOR_DEPT_ID", dialog.selectedItemCode);
        }
        // Request code 100 lets the dialog's onActivityResult tell this result apart from the
        // activity-code picker's 101.
        dialog.startActivityForResult(departmentListIntent,
                100);
    }
}
