package com.valmeza.android.rws.ess.dashboard;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestDismissListener implements DialogInterface.OnDismissListener {
    final boolean cameraRequired;

   final ESSSliderActivity activity;

    final boolean storageGranted;

    final boolean storageRequired;

    PermissionRequestDismissListener(ESSSliderActivity essSliderActivity, boolean storageGranted, boolean cameraRequired, boolean storageRequired) {
        activity = essSliderActivity;
        this.storageGranted = storageGranted;
        this.cameraRequired = cameraRequired;
        this.storageRequired = storageRequired;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String[] permissions;
        // The caller passes whether read storage, camera and write storage are granted. Only
        // storage is requested when read storage and camera, or write storage, are granted.
        // Otherwise both are requested.
        if (storageGranted && cameraRequired) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else if (storageRequired) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // The permission result callback must check for this same request code.
        ActivityCompat.requestPermissions(activity, permissions, 113);
    }
}
