/*
 * Reacts to a switch change by reading the owner's sharedDevToggle. When that toggle is on, the
 * saved fingerprint login settings in the "Fingerprint" preferences are turned off and cleared.
 * Any error is logged under SettingsFragment.TAG1.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;

class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsFragment owner;

    FingerprintToggleListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (owner.sharedDevToggle.isChecked()) {
                SharedPreferences setFingerprint = ESSApplication.getInstance().getSharedPreferences("Fingerprint", Context.MODE_PRIVATE);
                // The fingerprint row is hidden in both branches.
                owner.fingerprintToggleLayout.setVisibility(View.GONE);
                SharedPreferences.Editor editor = setFingerprint.edit();
                // Setting useFingerprintLogins to "N" and writing empty ID and PW values removes
                // the stored login; apply saves asynchronously.
                editor.putString("useFingerprintLogins", "N");
                editor.putString("ID", "");
                editor.putString("PW", "");
                editor.apply();
            } else {
                owner.fingerprintToggleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(SettingsFragment.TAG1, e);
        }
    }
}
