/*
 * Receives the time clock context. A non-null context is kept on the fragment and in global data
 * under TIMECLOCK_CONTEXT, the activity-code feature flag is read, and the clock buttons are
 * shown; a null context stops location updates and shows the not-in-store banner.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ContextCallback extends ApiCallback<ESSTimeClockContextData> {
    final TimeClockFragment fragment;

    ContextCallback(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSTimeClockContextData clockContextData) {
        if (clockContextData != null) {
            fragment.clockContext = clockContextData;
            // ContextTypeToken supplies the ESSTimeClockContextData type that goes with the key.
            ESSGlobalData.getInstance().put(new ContextTypeToken(this).getType(),"TIMECLOCK_CONTEXT",fragment.clockContext);

            // locationPending becomes true only for the exact value "Y"; when the key is absent it
            // keeps its earlier value.
            if (fragment.clockContext.getProductFeatures().containsKey("SEND_ACTIVITY_CODES_TO_CLK")) {
                // get this now, and store it for when we need it
                fragment.locationPending = "Y".equals(fragment.clockContext.getProductFeatures().get("SEND_ACTIVITY_CODES_TO_CLK"));
            }

            fragment.showClockButtons();
        } else {
            // No clock context, show not in store banner
            fragment.stopLocationUpdates();
            fragment.storeNameView.setText(fragment.getString(R.string.R_1000000000794));
            fragment.showNotInStore();
        }
    }
}
