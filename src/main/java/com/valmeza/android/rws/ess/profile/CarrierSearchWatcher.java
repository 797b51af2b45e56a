/*
 * Text watcher that filters the mobile carrier list after each edit, passing the complete field
 * text as a String.
 */
package com.valmeza.android.rws.ess.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the carrier list of ESSSelectMobileCarrierActivity by the typed text.
 */
class CarrierSearchWatcher implements TextWatcher {
    final ESSSelectMobileCarrierActivity activity;

    CarrierSearchWatcher(ESSSelectMobileCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // There is no null check here, so the adapter must be set before the first text change or
        // filtering throws.
        activity.adapter.getFilter().filter(s.toString());
    }
}
