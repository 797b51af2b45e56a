/*
 * Dialog fragment that collects an email address and asks the server to email a mobile pass to it.
 * onCreateView inflates the layout, and setupViews places the window at the top right, wires the
 * send button and prefills the field from the stored profile email. Pressing send checks the text
 * for blank and for email format, showing an alert when either check fails. A valid address goes
 * to sendPasswordEmail, which calls ProfileService and hands the reply to EmailPassCallback.
 */
package com.valmeza.android.rws.ess.profile;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.views.MyEditText;
import com.reflexisinc.reflexisess42.R;

public class EmailPassDialog extends ThemedDialogFragment implements View.OnClickListener {

    private static final String TAG = '$' + EmailPassDialog.class.getSimpleName() + '$';
    private MyEditText emailField;
    private View rootView;
    private ESSApplication app;

    private void sendPasswordEmail(String emailId) {
        // Builds the service against the current RWS URL on every send. The reply goes to
        // EmailPassCallback.
        try {
            ProfileService service = ApiUtils.createRxService(ProfileService.class, RwsNetUtil.getRwsUrl(this.getActivity()), this.getContext());
            service.emailMyMobilePass(emailId).execute(this.getContext(), new EmailPassCallback(this));
        } catch (Exception e) {
            // A failure to build or run the request is only logged, and the user is not shown an
            // alert from here.
            AppLog.error(EmailPassDialog.TAG, e);
        }
    }

    private void setupViews() {
        try {
            // Returns early when the fragment is detached, because the activity, resources and
            // dialog window are all needed below.
            if (!isAdded() || getActivity() == null) { return; }
            app = (ESSApplication) this.getActivity().getApplicationContext();
            if (getDialog() != null && getDialog().getWindow() != null) {
                WindowManager.LayoutParams layParams = getDialog().getWindow().getAttributes();
                // Anchors the dialog to the top right corner. verticalMargin is a fraction of the
                // screen height, so 0.11 on tablets and 0.10 elsewhere pushes the dialog down by
                // that share.
                layParams.gravity = Gravity.TOP | Gravity.RIGHT;
                if (getResources().getBoolean(R.bool.is_tablet)) {
                    layParams.verticalMargin = 0.11f;
                } else {
                    layParams.verticalMargin = 0.10f;
                }
                getDialog().getWindow().setAttributes(layParams);
            }
            TextView emailPassButton = rootView.findViewById(R.id.tv_send);
            emailField = rootView.findViewById(R.id.et_email_pass);
            emailPassButton.setOnClickListener(this);
            // The prefill is skipped when the profile email is blank, so the field then stays as
            // the layout defines it.
            if (!CommonUtils.isBlank(AppGlobals.profile.getEmailId())) {
                emailField.setText(AppGlobals.profile.getEmailId());
            }
        } catch (Exception e) { AppLog.warn(EmailPassDialog.TAG, e); }
    }

    public void showAlert(String title, String message) {
        try {
            if (!isAdded() || getActivity() == null) { return; }
            // Each call builds a new alert, and its positive button only dismisses that alert.
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
                    new DialogDismissListener(this));
            alertDialog.show();
        } catch (Exception e) {
            AppLog.error(EmailPassDialog.TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once the fragment is detached, because getString below needs an
        // attached activity.
        if (!isAdded() || getActivity() == null) { return; }
        int id = v.getId();
        if (id == R.id.tv_send) {
            String email = emailField.getText().toString();
            if (CommonUtils.isBlank(email)) {
                showAlert(getString(R.string.R_1000000000379), getString(R.string.R_1000000000660));
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showAlert(getString(R.string.R_1000000000379), getString(R.string.R_1000000000660));
                } else {
                    // The field is read again here and holds the same text that was just
                    // validated.
                    sendPasswordEmail(emailField.getText().toString());
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (isAdded() && getActivity() != null) {
            rootView = inflater.inflate(R.layout.email_pass_popup, container, false);
            setupViews();
        }
        // Returns null when the fragment is not attached on the first call, because rootView is
        // then never set.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view reference so the destroyed fragment no longer holds its layout.
        rootView = null;
    }
}
