package app.fingerprint;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Runs the sign-in page's events on the main thread: SHOW and HIDE the progress dialog while a page
 * loads, INVALID shows the invalid credentials text.
 */
class LoadingHandler extends Handler {
    static final int SHOW = 1;
    static final int HIDE = 2;
    static final int INVALID = 3;

    private final WebLoginDialog dialog;

    LoadingHandler(WebLoginDialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (dialog.activity == null) {
            return;
        }
        if (msg.what == SHOW) {
            if (dialog.progressDialog == null || !dialog.progressDialog.isShowing()) {
                dialog.progressDialog = ProgressDialog.show(dialog.activity, null, null, true);
            }
            return;
        }
        if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
        if (msg.what == INVALID) {
            dialog.invalidCredsText.setVisibility(View.VISIBLE);
        }
    }
}
