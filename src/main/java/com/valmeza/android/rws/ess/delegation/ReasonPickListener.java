/*
 * Returns the reason tapped in a ReasonAdapter list to the activity that started ESSAddReason, as
 * REASON and REASON_CODE extras with RESULT_OK, then closes the screen.
 */
package com.valmeza.android.rws.ess.delegation;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.model.ESSReasonData;

class ReasonPickListener implements ReasonAdapter.ReasonSelectListener {
    final ESSAddReason reason;

    ReasonPickListener(ESSAddReason reason) {
        this.reason = reason;
    }

    @Override
    public void onReasonSelected(ESSReasonData reasonData) {
        Intent returnIntent = new Intent();
        // A pick whose code equals searchText sends empty strings for both extras instead of the
        // reason's values.
        if (reason.searchText.equals(reasonData.getReasonCode())) {
            returnIntent.putExtra("REASON", "");
            returnIntent.putExtra("REASON_CODE", "");
        } else {
            returnIntent.putExtra("REASON", reasonData.getReasonDesc());
            returnIntent.putExtra("REASON_CODE", reasonData.getReasonCode());
        }
        reason.setResult(Activity.RESULT_OK, returnIntent);
        reason.finish();
    }
}
