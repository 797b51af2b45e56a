package app.fingerprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmeza.android.rws.ess.commons.data.SecuredSharedPreferences;
import com.valmeza.android.rws.ess.core.ESSApplication;

/**
 * Follows the sign-in page. While a page loads the progress shows. A submit the server refuses
 * shows the invalid credentials text and goes back to the form; one it accepts keeps the
 * credentials for fingerprint sign-in ("Fingerprint" preferences ID, useFingerprintLogins, and PW
 * encrypted through SecuredSharedPreferences) and closes the dialog.
 */
class LoginWebViewClient extends WebViewClient {
    private final WebLoginDialog dialog;

    LoginWebViewClient(WebLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dialog.ready = false;
        dialog.handler.sendEmptyMessage(LoadingHandler.SHOW);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request.isForMainFrame() && dialog.saveRequested) {
            dialog.saveRequested = false;
            dialog.handler.sendEmptyMessage(LoadingHandler.INVALID);
            view.goBack();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.handler.sendEmptyMessage(LoadingHandler.HIDE);
        if (!dialog.saveRequested) {
            dialog.ready = true;
            return;
        }
        dialog.saveRequested = false;
        ESSApplication.getInstance().getSharedPreferences("Fingerprint", Context.MODE_PRIVATE).edit()
                .putString("ID", dialog.username)
                .putString("useFingerprintLogins", "Y")
                .putString("getNewLoginDatas", "N")
                .apply();
        SecuredSharedPreferences.getPrefs(ESSApplication.getInstance(), "Fingerprint").edit()
                .putString("PW", dialog.password)
                .apply();
        dialog.dismiss();
    }
}
