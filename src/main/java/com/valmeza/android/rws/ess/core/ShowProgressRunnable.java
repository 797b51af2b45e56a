/*
 * Runnable posted by ESSApplication.showProgress to the activity's UI thread; it builds and shows
 * the application's shared progress dialog, replacing any earlier one held in the field.
 */
package com.valmeza.android.rws.ess.core;

import android.app.ProgressDialog;
import android.content.Context;

import com.reflexisinc.reflexisess42.R;

class ShowProgressRunnable implements Runnable{
    final ESSApplication application;
    final Context context;
    ShowProgressRunnable(ESSApplication application, Context context){
        this.application = application;
        this.context = context;
    }
    @Override
    public void run() {
        if (context != null) {
            // Closes the previous dialog first so it is not left on screen when the field is
            // overwritten.
            if (application.progressDialog != null) {
                application.dismissProgressDialog();
            }
            application.progressDialog = new ProgressDialog(context);
            // Non-cancelable, so only dismissProgressDialog closes it.
            application.progressDialog.setCancelable(false);
            application.progressDialog.setMessage(context.getString(R.string.R_1000000000003));

            if (application.progressDialog != null && !application.progressDialog.isShowing()) {
                application.progressDialog.show();
            }
        }
    }
}
