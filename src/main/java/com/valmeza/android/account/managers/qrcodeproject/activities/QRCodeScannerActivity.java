/*
 * Runs a full-screen QR scanner. It asks for the camera permission when needed, builds a QR-only
 * barcode detector that feeds ResultProcessor, and puts a back-facing, autofocusing CameraSource
 * on that detector. The camera starts once the preview surface exists and the permission is
 * granted. The first code detected is returned to the caller and the activity finishes; the camera
 * stops with the surface and is released on destroy.
 */
package com.valmeza.android.account.managers.qrcodeproject.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.reflexisinc.reflexisess42.R;

/**
 * Scans a QR code with the back camera and returns its text as the SCAN_RESULT extra (RESULT_OK).
 * Back returns RESULT_CANCELED.
 */
public class QRCodeScannerActivity extends AppCompatActivity {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private static final String TAG = "QRCodeScannerActivity";

    private CameraSource cameraSource;
    private boolean scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_code_scanner);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asked without waiting: the detector and camera source are built now, and once the
            // answer comes the camera starts from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build();
        barcodeDetector.setProcessor(new ResultProcessor());
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK).build();
        ((SurfaceView) findViewById(R.id.sv_barcode)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Does nothing until the permission is granted; if it is granted later, the
                // permission result starts the camera instead.
                startCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopped with the surface; surfaceCreated starts it again when the surface
                // returns.
                cameraSource.stop();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code and grant results are not checked, because startCamera checks the
        // permission itself; after a refusal the preview stays dark until Back.
        startCamera(((SurfaceView) findViewById(R.id.sv_barcode)).getHolder());
    }

    private void startCamera(SurfaceHolder holder) {
        try {
            // Needs both a valid surface and the permission, so whichever comes last starts the
            // camera; errors from start are logged instead of ending the activity.
            if (holder.getSurface().isValid() && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                cameraSource.start(holder);
            }
        } catch (Exception e) {
            LibLogger.INSTANCE.e(TAG, "Camera not started: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera and its detector once the activity is gone.
        cameraSource.release();
    }

    private class ResultProcessor implements Detector.Processor<Barcode> {
        @Override
        public void release() {
        }

        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
            SparseArray<Barcode> barcodes = detections.getDetectedItems();
            // The detector keeps delivering frames on its own thread until the activity finishes;
            // the flag lets only the first non-empty detection through.
            if (barcodes.size() == 0 || scanned) {
                return;
            }
            scanned = true;
            // When several codes are in view, the first item in the detector's array is taken.
            final String text = barcodes.valueAt(0).displayValue;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setResult and finish run on the main thread, with the text under SCAN_RESULT
                    // for the caller.
                    setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
                    finish();
                }
            });
        }
    }
}
