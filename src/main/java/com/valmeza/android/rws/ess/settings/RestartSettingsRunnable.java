/*
 * Posted to the main looper after an accepted scan. It reopens ESSSettingsView with CLEAR_TOP and
 * openLogin set, then finishes the scanner activity.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.Intent;

class RestartSettingsRunnable implements Runnable {

    private final BarcodeDetectionProcessor owner;

    RestartSettingsRunnable(BarcodeDetectionProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity, ESSSettingsView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("openLogin", true);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
