package app.fingerprint;

import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

/**
 * The page takes no input of its own: a touch on it only fills its inputs again with the
 * credentials last saved from the dialog's fields.
 */
class FillTouchListener implements View.OnTouchListener {
    private final WebLoginDialog dialog;

    FillTouchListener(WebLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (dialog.ready && dialog.username != null && event.getAction() == MotionEvent.ACTION_UP) {
            dialog.webView.evaluateJavascript("document.querySelectorAll('input[type=text]')[1].value = " + JSONObject.quote(dialog.username), null);
            dialog.webView.evaluateJavascript("document.querySelectorAll('input[type=password]')[1].value = " + JSONObject.quote(dialog.password), null);
        }
        return true;
    }
}
