/*
 * Handles a tap on a carrier row by placing the carrier's name under the SEL_ITEM extra of an OK
 * result and closing the selection activity, so the caller receives the choice through its
 * activity result.
 */
package com.valmeza.android.rws.ess.profile;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.android.rws.ess.model.ESSMobile_Carrier;

class CarrierSelectListener implements CarrierAdapter.CarrierSelectionListener {

    final ESSSelectMobileCarrierActivity activity;

    CarrierSelectListener(ESSSelectMobileCarrierActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the chosen carrier to the caller; choosing the already selected carrier clears the selection.
     */
    @Override
    public void onCarrierSelected(ESSMobile_Carrier objMobileCarrier) {
        Intent intent = new Intent();
        if (activity.selectedCarrier.equals(objMobileCarrier.getMobileCarrier())) {
            intent.putExtra("SEL_ITEM", "");
        } else {
            intent.putExtra("SEL_ITEM", objMobileCarrier.getMobileCarrier());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult must run before finish so the result is attached when the activity closes.
        activity.finish();
    }
}
