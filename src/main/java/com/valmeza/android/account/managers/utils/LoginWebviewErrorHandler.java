/*
 * Builds and shows three kinds of AlertDialog for a login web view: a username and password prompt
 * for HTTP authentication, a warning for an SSL certificate error, and a one-button alert. Each
 * method returns as soon as its dialog is shown, so the user's choice arrives later through a
 * callback interface. All labels come from ResourceHandler.INSTANCE, and each method needs a
 * Context that can show a dialog.
 */
package com.valmeza.android.account.managers.utils;

import com.reflexisinc.reflexisess42.R;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.derivative.ResourceHandler;

public class LoginWebviewErrorHandler {
    /**
     * Carries a two-way choice from a dialog; showAlert reuses this interface but only ever calls
     * onPositiveAction.
     */
    public interface SSLHandlerCallBack {
        public void onPositiveAction();
        public void onNegativeAction();
    }

    /**
     * Receives the typed credentials on Proceed, or no values on Cancel.
     */
    public interface HttpAuthHandlerCallBack {
        public void onPositiveAction(String username, String password);
        public void onNegativeAction();
    }

    public void handelHttpAuthRequest(Context context, final HttpAuthHandlerCallBack callBack) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // Not cancelable, so back or an outside touch cannot close it; one of the two buttons must
        // be pressed, which guarantees that exactly one callback runs.
        alert.setCancelable(false);

        // Set an EditText view to get user input
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(context);
        tv.setText(ResourceHandler.INSTANCE.getStringValue(R.string.CORP_LOGIN));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(tv);
        final EditText usernameInput = new EditText(context);
        usernameInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        usernameInput.setHint(ResourceHandler.INSTANCE.getStringValue(R.string.TITLE_USERID));
        // No suggestions keeps the keyboard from offering learned words for the user id.
        usernameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        layout.addView(usernameInput);
        final EditText passwordInput = new EditText(context);
        passwordInput.setHint(ResourceHandler.INSTANCE.getStringValue(R.string.TITLE_PASSWORD));
        // The password variation masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        layout.addView(passwordInput);
        alert.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(R.string.PROCEED), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Fields are read when Proceed is tapped, so untouched fields give empty strings,
                // not null.
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                // The dialog is closed first, then the callback receives the values captured just
                // above.
                dialog.cancel();
                callBack.onPositiveAction(username, password);
            }
        });
        alert.setNegativeButton(ResourceHandler.INSTANCE.getStringValue(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                callBack.onNegativeAction();
            }
        });
        alert.setView(layout);
        alert.show();
    }

    /**
     *
     * @param error the SSL error object
     * @param callBack the Action to take
     */
    public void handelSslError(Context context, SslError error, final SSLHandlerCallBack callBack) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(ResourceHandler.INSTANCE.getStringValue(R.string.ERROR));
        builder.setMessage(ResourceHandler.INSTANCE.getStringValue(R.string.SSL_CERTIFICATE_ERROR));
        // error must be non-null, since its text is logged before the dialog appears.
        LibLogger.INSTANCE.e("WebviewErrorHandler", "Ssl Error for Certificate :" + error.toString());
        // This dialog stays cancelable, so dismissing it with back or an outside touch calls
        // neither callback.
        builder.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(R.string.PROCEED), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button does not close the dialog itself; AlertDialog dismisses it after the
                // click.
                callBack.onPositiveAction();
            }
        });
        builder.setNegativeButton(ResourceHandler.INSTANCE.getStringValue(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onNegativeAction();
            }
        });
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }

    /**
     *
     * @param title Alert-title
     * @param callBack the Action to take on Proceed-click
     */
    public void showAlert(Context context, String title, String Message, final SSLHandlerCallBack callBack) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        // A null or empty title falls back to the localized ERROR string.
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        } else {
            builder.setTitle(ResourceHandler.INSTANCE.getStringValue(R.string.ERROR));
        }
        builder.setMessage(Message);
        builder.setPositiveButton(ResourceHandler.INSTANCE.getStringValue(R.string.PROCEED), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With only this button, onNegativeAction is never called here, and dismissing
                // with back calls nothing.
                callBack.onPositiveAction();
            }
        });
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }
}
