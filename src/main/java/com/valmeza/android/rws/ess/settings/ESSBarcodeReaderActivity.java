/*
 * Full-screen QR code scanner. The back camera feeds a Play Services BarcodeDetector limited to QR
 * codes, and the detector's results go to a BarcodeDetectionProcessor built with this activity.
 * The camera starts only when the preview surface exists and CAMERA permission is held, and it
 * stops when the surface goes away. onDestroy releases the camera source and the beep player. A
 * scan line sweeps up and down the preview, and the back button leaves the screen.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.io.IOException;

public class ESSBarcodeReaderActivity extends BaseActivity implements View.OnClickListener {

    CameraSource cameraSource;
    /**
     * Package-visible, like scanPaused and cameraFacing, so other classes in this package can
     * reach it.
     */
    MediaPlayer beepPlayer;
    boolean scanPaused;
    int cameraFacing;
    private View scanLine;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.backBtn) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ess_code_scanner);
        SurfaceView cameraPreview = findViewById(R.id.sv_barcode);

        Button backBtn=findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        scanPaused = false;
        beepPlayer = MediaPlayer.create(this, R.raw.scanner_beep);

        // configure barcode detector
        try {
            BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                    .setBarcodeFormats(Barcode.QR_CODE)
                    .build();

            // initialize camera source with auto focus on the back camera
            cameraFacing = CameraSource.CAMERA_FACING_BACK;
            cameraSource = new CameraSource.Builder(this, barcodeDetector)
                    .setAutoFocusEnabled(true)
                    .setFacing(cameraFacing)
                    .build();

            cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    try {
                        // Without CAMERA permission the preview stays empty, and no request is
                        // made here. ESSSettingsView launches this activity only after a granted
                        // permission result.
                        if (ActivityCompat.checkSelfPermission(ESSBarcodeReaderActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        cameraSource.start(surfaceHolder);
                    } catch (IOException e) {
                        // A failed start is only printed; the screen stays open without a preview.
                        e.printStackTrace();
                    }
                }

                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

                }

                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    // Stopping here pairs with surfaceCreated, so leaving the screen and returning
                    // restarts the camera.
                    cameraSource.stop();
                }
            });

            // The processor is attached after the source is built; it gets detections only once
            // the camera has started.
            barcodeDetector.setProcessor(new BarcodeDetectionProcessor(this));
        } catch (Exception e) {
            // Any setup failure is only printed and the screen continues without a camera, so
            // cameraSource may be null, which onDestroy checks.
            e.printStackTrace();

        }
        scanLine = findViewById(R.id.scannerLine);

        // Moves vertically from the top (0) to the bottom (1.0 of the parent's height), with no
        // horizontal motion.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        // Each pass takes 3 s; REVERSE with INFINITE makes the line sweep down, then up, for as
        // long as the screen is shown.
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());

        // setAnimation, unlike startAnimation, starts the animation when the view next draws.
        scanLine.setAnimation(animation);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the camera source also releases its barcode detector.
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (beepPlayer != null) {
            beepPlayer.release();
            // Nulling the field keeps a later call from releasing the player twice.
            beepPlayer = null;
        }
    }
}
