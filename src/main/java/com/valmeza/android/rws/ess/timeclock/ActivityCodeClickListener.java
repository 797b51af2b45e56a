/*
 * Click handler that opens the activity-code selection screen from the labor transfer dialog,
 * sending the store id and, when one is already set, the current code.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;

class ActivityCodeClickListener implements View.OnClickListener {
    final LaborTransferDialog dialog;

    ActivityCodeClickListener(LaborTransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Call activity to show activity code list
        Intent codeListIntent = new Intent(dialog.getActivity(),
                ESSSelectActivityCodeActivity.class);
        codeListIntent.putExtra("GEO_STORE_ID", dialog.geoStoreId);
        if(!CommonUtils.isBlank(dialog.selectedActivityCode)) {
            // We're changing from a previous selection
            codeListIntent.putExtra("SEL_ACTIVITY_CODE", dialog.selectedActivityCode);
        }
        // Started through the dialog fragment, not its activity, so the result with request code
        // 101 comes back to the dialog's own onActivityResult.
        dialog.startActivityForResult(codeListIntent,
                101);
    }
}
