/*
 * Returns the reason the user picks to the caller of the add-reason activity. It sets RESULT_OK
 * with the reason's description and code as SEL_ITEM and SEL_ITEM_CODE, then finishes the
 * activity. Picking the reason that is already selected sends empty strings for both extras. Picks
 * made after the activity has begun finishing are ignored, so no second result is set.
 */
package com.valmeza.android.rws.ess.availibility;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.availibility.a.ReasonAdapter;
import com.valmeza.android.rws.ess.model.ESSReasonData;

class ReasonSelectListener implements ReasonAdapter.ReasonSelectListener {
    final ESSAddAvailReasonActivity activity;
    ReasonSelectListener(ESSAddAvailReasonActivity a) {
        this.activity = a;
    }

    @Override
    public void onReasonSelected(ESSReasonData reason) {
        if (activity.isFinishing()) {
            return;
        }
        Intent broadCastIntent = new Intent();
        // Selecting the already chosen reason clears the selection
        if (activity.selectedReason.equals(reason.getReasonCode())) {
            broadCastIntent.putExtra("SEL_ITEM", "");
            broadCastIntent.putExtra("SEL_ITEM_CODE", "");
        } else {
            broadCastIntent.putExtra("SEL_ITEM", reason.getReasonDesc());
            broadCastIntent.putExtra("SEL_ITEM_CODE", reason.getReasonCode());
        }
        activity.setResult(Activity.RESULT_OK, broadCastIntent);
        activity.finish();
    }
}
