package com.valmeza.android.rws.ess.dashboard;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestDismissListener implements DialogInterface.OnDismissListener {
    final boolean cameraRequired;

   final ESSSliderActivity activity;

    final boolean storageGranted;

    final boolean storageRequired;

    PermissionRequestDismissListener(ESSSliderActivity essSliderActivity, boolean z, boolean z2, boolean z3) {
        activity = essSliderActivity;
        storageGranted = z;
        cameraRequired = z2;
        storageRequired = z3;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String[] strArr;
        // The caller passes whether read storage, camera and write storage are granted. Only
        // storage is requested when read storage and camera, or write storage, are granted.
        // Otherwise both are requested.
        if (storageGranted && cameraRequired) {
            strArr = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else if (storageRequired) {
            strArr = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            strArr = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // The permission result callback must check for this same request code.
        ActivityCompat.requestPermissions(activity, strArr, 113);
    }
}
