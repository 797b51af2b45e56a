/*
 * Drives the sign-in as a chain of steps that re-enter one another. initiateLogin shows any
 * pending logout notice. continueLogin then checks the server, the domain and the stored
 * credentials in that order, and for the first one missing it opens a dialog or the scanner, whose
 * outcome calls initiateLogin, continueLogin or signIn. signIn posts the form asynchronously, and
 * SignInCallback hands the reply to onSignedIn or onFailed on the main thread. After an alert,
 * NextStep picks the step to resume.
 */
package com.valmeza.android.account.managers.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmeza.android.account.managers.accountsetting.fragments.RFLXDomainSelectionDialogFragment;
import com.valmeza.android.account.managers.derivative.LoginView;
import com.valmeza.android.account.managers.derivative.ResourceHandler;
import com.valmeza.android.account.managers.models.login.ValidateResp;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.account.managers.models.usersession.RSPSession;
import com.valmeza.android.account.managers.network.RflxSsoNetworkAdapter;
import com.valmeza.android.account.managers.network.cookies.RSPCookieStore;
import com.valmeza.android.account.managers.qrcodeproject.activities.QRCodeScannerActivity;
import com.valmeza.android.account.managers.qrcodeproject.adapters.QRScanOptionAdapter;
import com.valmeza.android.account.managers.qrcodeproject.models.QRScanOptionModel;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.utils.LoginWebviewErrorHandler;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The library's sign-in, a plain stand-in for the single sign-on service. It signs in to the server
 * of the settings (AppUrl) in the domain of the settings (DomainKey) with the corporate credentials
 * of the settings, keeps the token and cookies in RFLXSession, then runs the view's login task.
 * What is missing is asked for: the server by scanning its QR code, the domain from the list the
 * server gave at an earlier sign-in, the user and password in the corporate login dialog. Declining
 * hands over to LoginView.showNativeLogin.
 */
public class LoginPresenter {
    /**
     * The sign-in: POST {AppUrl}/controller/rosom/mobile/login.json with the form fields username,
     * password, and domain and langCode when set. The reply is a ValidateResp in JSON (authToken
     * required) with the session cookie JSESSIONID set; 401 means wrong credentials, other errors
     * carry a message.
     */
    static final String LOGIN_PATH = "controller/rosom/mobile/login.json";
    static final String FIELD_USER = "username";
    static final String FIELD_PASSWORD = "password";
    static final String FIELD_DOMAIN = "domain";
    static final String FIELD_LANG = "langCode";
    /** The option of QRScanOptionAdapter that scans, and the request code it starts the scanner with. */
    static final int SCAN_OPTION = 1;
    static final int REQUEST_SCAN = 1;

    /**
     * Supplies the activity, the progress indicator, the native login fallback and the login task
     * that runs after a successful sign-in.
     */
    private final LoginView view;
    /**
     * Kept so that onActivityResult can restart the sign-in with the same product id.
     */
    private int productId;
    /**
     * The server options dialog that was shown last; a scan result dismisses it, because it cannot
     * be cancelled and each showing builds a new one.
     */
    private AlertDialog serverDialog;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /** A logout notice handed on by RflxLaunchers (ALERT_TITLE, ALERT_MESSAGE) is shown first. */
    public void initiateLogin(int productId) {
        this.productId = productId;
        Activity activity = view.getActivityView();
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra("ALERT_MESSAGE")) {
            String title = intent.getStringExtra("ALERT_TITLE");
            String message = intent.getStringExtra("ALERT_MESSAGE");
            // The extras are removed before the alert, so a later initiateLogin on the same
            // intent, such as the one after a scan, does not show the notice again.
            intent.removeExtra("ALERT_TITLE");
            intent.removeExtra("ALERT_MESSAGE");
            // Both buttons of the notice resume with continueLogin.
            new LoginWebviewErrorHandler().showAlert(activity, title, message, new NextStep(this, NextStep.LOGIN));
            return;
        }
        continueLogin();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are not this presenter's and are left alone.
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (serverDialog != null) {
            serverDialog.dismiss();
        }
        // data is null when the scanner was left with Back; a null result, any code but RESULT_OK
        // or an empty text all offer the server options again.
        String text = data == null ? null : data.getStringExtra(QRCodeScannerActivity.SCAN_RESULT);
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(text)) {
            showServerOptions();
            return;
        }
        // As the app's own scanner reads it: the last path segment is the domain, the rest the server
        if (text.endsWith("/")) {
            text = text.substring(0, text.length() - 1);
        }
        int slash = text.lastIndexOf('/');
        if (!text.contains("://") || slash <= text.indexOf("://") + 2) {
            new LoginWebviewErrorHandler().showAlert(view.getActivityView(), "", text, new NextStep(this, NextStep.SERVER));
            return;
        }
        Activity activity = view.getActivityView();
        // Both values are written together and replace any earlier domain, and the in-memory
        // preferences change at once, so the re-run below already sees them.
        ESSApplication.getInstance().getPreferences().edit()
                .putString(activity.getString(R.string.AppUrl), text.substring(0, slash))
                .putString(activity.getString(R.string.DomainKey), text.substring(slash + 1))
                .apply();
        initiateLogin(productId);
    }

    final void continueLogin() {
        // The cast requires the view's activity to be a FragmentActivity, because the domain
        // dialog needs its fragment manager.
        final FragmentActivity activity = (FragmentActivity) view.getActivityView();
        final SharedPreferences prefs = ESSApplication.getInstance().getPreferences();
        UrlUtils urlUtils = new UrlUtils(activity);
        // A token in RFLXSession means a session is still open, so this sign-in is marked as a
        // re-initiation in RSPSession until allowToUpdateAppData clears it.
        if (!TextUtils.isEmpty(RFLXSession.getInstance().getAuthToken())) {
            RSPSession.getInstance().reInitiate();
        }
        if (TextUtils.isEmpty(urlUtils.getServerUrl())) {
            showServerOptions();
            return;
        }
        // The domain is asked for only when the settings have none and the last sign-in to this
        // same server returned a list; otherwise the sign-in goes on without a domain, and signIn
        // leaves that field out.
        if (TextUtils.isEmpty(urlUtils.getDomainKey()) && !TextUtils.isEmpty(urlUtils.getDomainKeyList())) {
            final RFLXDomainSelectionDialogFragment dialog = RFLXDomainSelectionDialogFragment.newInstance();
            dialog.setListener(new RFLXDomainSelectionDialogFragment.onDomainSelectListener() {
                @Override
                public void onDomainSelected(String domain) {
                    dialog.dismiss();
                    // Saved before re-entering, so on the next pass the domain check passes
                    // instead of showing the dialog again.
                    prefs.edit().putString(activity.getString(R.string.DomainKey), domain).apply();
                    continueLogin();
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "domain");
            return;
        }
        // Stored corporate credentials sign in without a prompt. If either is empty, the dialog
        // asks for both, and what is typed goes straight to signIn without being saved by this
        // class.
        String user = prefs.getString(activity.getString(R.string.corpUserName), "");
        String password = prefs.getString(activity.getString(R.string.corpPassword), "");
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            askCredentials();
        } else {
            signIn(user, password);
        }
    }

    final void askCredentials() {
        new LoginWebviewErrorHandler().handelHttpAuthRequest(view.getActivityView(),
                new LoginWebviewErrorHandler.HttpAuthHandlerCallBack() {
                    @Override
                    public void onPositiveAction(String username, String password) {
                        signIn(username, password);
                    }

                    @Override
                    public void onNegativeAction() {
                        view.showNativeLogin();
                    }
                });
    }

    final void showServerOptions() {
        Activity activity = view.getActivityView();
        ArrayList<QRScanOptionModel> options = new ArrayList<QRScanOptionModel>();
        options.add(new QRScanOptionModel(SCAN_OPTION, ResourceHandler.INSTANCE.getStringValue(R.string.SCAN_QR_CODE)));
        RecyclerView optionList = new RecyclerView(activity);
        optionList.setLayoutManager(new LinearLayoutManager(activity));
        optionList.setAdapter(new QRScanOptionAdapter(options, activity));
        // Back and outside touches do not close it; Cancel hands over to the native login.
        serverDialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceHandler.INSTANCE.getStringValue(R.string.SERVER_SETUP))
                .setView(optionList)
                .setCancelable(false)
                .setNegativeButton(ResourceHandler.INSTANCE.getStringValue(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.showNativeLogin();
                    }
                })
                .show();
    }

    final void signIn(String user, String password) {
        Activity activity = view.getActivityView();
        UrlUtils urlUtils = new UrlUtils(activity);
        String server = urlUtils.getServerUrl();
        // Domain and language are added only when set: with no domain in the settings, the form
        // carries user, password and, if one is set, langCode.
        FormBody.Builder form = new FormBody.Builder().add(FIELD_USER, user).add(FIELD_PASSWORD, password);
        if (!TextUtils.isEmpty(urlUtils.getDomainKey())) {
            form.add(FIELD_DOMAIN, urlUtils.getDomainKey());
        }
        String langCode = ESSApplication.getInstance().getPreferences().getString(activity.getString(R.string.AppLanguageCode), "");
        if (!TextUtils.isEmpty(langCode)) {
            form.add(FIELD_LANG, langCode);
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url((server.endsWith("/") ? server : server + "/") + LOGIN_PATH)
                    .post(form.build())
                    .build();
        } catch (IllegalArgumentException e) {
            onFailed(0, server);
            return;
        }
        // Progress starts only once the request is built; onSignedIn or onFailed hides it.
        view.showProgress();
        // Builds a new client for each sign-in, with the cookie store's interceptor sending the
        // host's stored cookies and saving those the reply sets; enqueue returns at once.
        new RflxSsoNetworkAdapter().getNetworkClient(activity, RSPCookieStore.Companion.getInstance(activity).getCookieStore()).newCall(request)
                .enqueue(new SignInCallback(this, server));
    }

    /** The session's language is the one the server signed in with, else the one of the settings. */
    final void onSignedIn(String server, ValidateResp resp, Map<String, String> cookies) {
        Activity activity = view.getActivityView();
        String langCode = resp.getLangCode();
        if (TextUtils.isEmpty(langCode)) {
            langCode = ESSApplication.getInstance().getPreferences().getString(activity.getString(R.string.AppLanguageCode), "");
        }
        // The session starts before the server's lists are saved and before the login task runs. A
        // reply without langCode, with fr_FR in the settings, starts the session in fr_FR; with
        // neither, the language is empty.
        RFLXSession.getInstance().start(resp.getAuthToken(), cookies, langCode);
        // Replaces every stored product address, domain list and language list with this reply's,
        // tied to this server, so the next domain prompt uses this list.
        new UrlUtils(activity).save(server, resp);
        view.hideProgress();
        view.getLoginTask().setValidateResp(resp).executeOnExecutor();
    }

    /** 401 asks for the credentials again; any other failure for the server. */
    final void onFailed(int code, String detail) {
        view.hideProgress();
        Activity activity = view.getActivityView();
        // Code 0 marks a failure with no HTTP status: a network error or an address okhttp
        // refused. A 500 with message "Down" shows SIGN_IN_FAILED with "Down", then the server
        // options; a 401 shows INVALID_CREDENTIALS and asks for the credentials again.
        String message = code == 401 ? activity.getString(R.string.INVALID_CREDENTIALS)
                : activity.getString(R.string.SIGN_IN_FAILED, detail);
        new LoginWebviewErrorHandler().showAlert(activity, "", message,
                new NextStep(this, code == 401 ? NextStep.CREDENTIALS : NextStep.SERVER));
    }

    /** Goes on with the sign-in after an alert. */
    static final class NextStep implements LoginWebviewErrorHandler.SSLHandlerCallBack {
        /**
         * LOGIN re-runs continueLogin, CREDENTIALS reopens the credentials dialog and SERVER the
         * server options; any other value acts as LOGIN.
         */
        static final int LOGIN = 0;
        static final int CREDENTIALS = 1;
        static final int SERVER = 2;

        private final LoginPresenter presenter;
        private final int step;

        NextStep(LoginPresenter presenter, int step) {
            this.presenter = presenter;
            this.step = step;
        }

        @Override
        public void onPositiveAction() {
            if (step == CREDENTIALS) {
                presenter.askCredentials();
            } else if (step == SERVER) {
                presenter.showServerOptions();
            } else {
                presenter.continueLogin();
            }
        }

        @Override
        public void onNegativeAction() {
            // Dismissing an alert resumes the same step as confirming it, so an alert alone does
            // not end the sign-in.
            onPositiveAction();
        }
    }

    /** Reads the sign-in reply on the network thread and goes on on the main thread. */
    static final class SignInCallback implements Callback {
        private final LoginPresenter presenter;
        private final String server;

        SignInCallback(LoginPresenter presenter, String server) {
            this.presenter = presenter;
            this.server = server;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            // OkHttp calls back on its own thread, and dialogs and the view must be used on the
            // main thread.
            presenter.view.getActivityView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf turns a null exception message into "null", so the alert
                    // still gets text.
                    presenter.onFailed(0, String.valueOf(e.getMessage()));
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) {
            final int code = response.code();
            ValidateResp parsed = null;
            final HashMap<String, String> cookies = new HashMap<String, String>();
            try {
                // The body can be read only once, so it is read here and the response is closed in
                // finally; the main-thread step gets only the parsed values.
                String body = response.body() == null ? "" : response.body().string();
                // Gson gives null for an empty body and throws for text that is not JSON; both
                // leave a null reply, which fails with "HTTP " and the code, such as "HTTP 502".
                parsed = new Gson().fromJson(body, ValidateResp.class);
                // Cookies for RFLXSession are read apart from the interceptor's store, and a later
                // header with the same name overwrites an earlier one. A header that HttpCookie
                // cannot parse throws into the catch and discards the parsed reply too.
                for (String header : response.headers("Set-Cookie")) {
                    for (HttpCookie cookie : HttpCookie.parse(header)) {
                        cookies.put(cookie.getName(), cookie.getValue());
                    }
                }
            } catch (Exception e) {
                parsed = null;
            } finally {
                response.close();
            }
            final ValidateResp resp = parsed;
            presenter.view.getActivityView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success needs status 200, a parsed reply and a non-empty token. A 200 whose
                    // JSON has no token fails with the reply's message, or with "HTTP 200" when it
                    // has none.
                    if (code == 200 && resp != null && !TextUtils.isEmpty(resp.getAuthToken())) {
                        presenter.onSignedIn(server, resp, cookies);
                    } else {
                        presenter.onFailed(code, resp != null && !TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : "HTTP " + code);
                    }
                }
            });
        }
    }
}
