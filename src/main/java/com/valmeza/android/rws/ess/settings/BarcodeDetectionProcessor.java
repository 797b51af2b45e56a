/*
 * Takes barcodes from the vision detector, reads the first one as a URL whose last path segment is
 * a domain, and saves the domain and the remaining application URL in preferences. The activity's
 * scanPaused flag gates processing. It is set on the first barcode and cleared only by the error
 * dialog's listeners, so later detections are ignored in the meantime. Dialogs and activity starts
 * are posted to the main looper.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

class BarcodeDetectionProcessor implements Detector.Processor<Barcode> {

    final ESSBarcodeReaderActivity activity;

    BarcodeDetectionProcessor(ESSBarcodeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        try {
            final SparseArray<Barcode> barcodes = detections.getDetectedItems();
            // Only the first barcode of a batch is handled; the loop breaks after it whether or
            // not the barcode is accepted.
            if (!activity.scanPaused) {
                for (int i = 0; i < barcodes.size(); i++) {
                    activity.scanPaused = true;
                    Barcode item = barcodes.valueAt(i);
                    String url = item.displayValue;

                    if (url.endsWith("/")) {
                        url = url.substring(0, url.length()-1);
                    }

                    // The last path segment is the domain, the rest is the application URL
                    String[] domainSplit = url.split("/");
                    String domain = domainSplit[domainSplit.length-1];
                    int cut = url.lastIndexOf("/" + domain);
                    String AppUrl = cut >= 0 ? url.substring(0, cut) + url.substring(cut + domain.length() + 1) : url;

                    // A barcode is accepted only with more than two pieces and "kernel" in the
                    // remaining URL. Otherwise the error dialog shows and scanning stays paused
                    // until that dialog closes.
                    if ((domainSplit.length > 2) && (AppUrl.contains("kernel"))) {
                        activity.beepPlayer.start();
                        SharedPreferences.Editor editor = ESSApplication.getInstance().getPreferences().edit();
                        editor.putString(activity.getString(R.string.DomainKey), domain);
                        editor.putString(activity.getString(R.string.AppUrl), AppUrl);
                        editor.apply();

                        // On success scanPaused stays set, because the restart finishes this
                        // activity.
                        new Handler(Looper.getMainLooper()).post(new RestartSettingsRunnable(this));

                    } else {
                        new Handler(Looper.getMainLooper()).post(new ShowErrorDialogRunnable(this));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
