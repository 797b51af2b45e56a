/*
 * Shows a dialog that loads a mobile sign-in page into a WebView and lets the user fill that page
 * from two native fields. onCreateView inflates the layout, wires the buttons and reads the
 * optional END_STATE argument. It then builds the page address from the app URL and the stored
 * domain and loads it with JavaScript enabled. Save copies the typed username and password into
 * the page's inputs and presses its first button. Cancel chooses its action from endState, so
 * setToggleButton has to be called before cancel when endState is 0.
 */
package app.fingerprint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.M)
public class WebLoginDialog extends ThemedDialogFragment implements View.OnClickListener{

    private static final String logTag = "$" + CommonUtils.class.getSimpleName() + "$";
    Handler handler = new LoadingHandler(WebLoginDialog.this);
    private View rootView;
    WebView webView;
    private EditText usernameField;
    private EditText passwordField;
    private Button saveButton;
    private Button cancelButton;
    TextView invalidCredsText;
    String username = null;
    String password = null;
    ProgressDialog progressDialog;
    boolean ready = false;
    boolean saveRequested = false;
    private ToggleButton toggleButton;
    /**
     * Defaults to 0 when no END_STATE argument is given; only 0 and 1 change what cancel does.
     */
    private int endState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.ess_fingerprint_dialog, container, false);
        try {
            webView = rootView.findViewById(R.id.webview);
            usernameField = rootView.findViewById(R.id.id_et);
            passwordField = rootView.findViewById(R.id.pw_et);
            invalidCredsText = rootView.findViewById(R.id.tv_invalid_creds);
            saveButton = rootView.findViewById(R.id.savebtn);
            cancelButton = rootView.findViewById(R.id.cancelbtn);
            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            Bundle args = this.getArguments();
            if(args!=null && args.containsKey("END_STATE")){
                endState = args.getInt("END_STATE");
            }
            webView.setOnTouchListener(new FillTouchListener(this));

            // Load appUrl and get just the root
            String appUrl = RwsNetUtil.getAppUrl(activity);
            // The trailing slash is dropped first so lastIndexOf finds the separator before the
            // last path segment, e.g. ".../a/b/" becomes ".../a/b" and then
            // ".../a/kernel/views/authenticate/mobile/".
            if(appUrl.endsWith("/")){
                appUrl = appUrl.substring(0, appUrl.length()-1);
            }
            // An app URL with no "/" gives lastIndexOf -1, substring throws, and the catch below
            // logs it and returns the view with no page loaded.
            String root = appUrl.substring(0,appUrl.lastIndexOf("/"))+"/kernel/views/authenticate/mobile/";

            // Add domain if any
            String domain = ESSApplication.getInstance().getPreferences().getString(getString(R.string.DomainKey), "");
            // A blank domain falls back to "valmeza.view".
            if(CommonUtils.isBlank(domain)){
                root = root+"valmeza"+".view";
            }else {
                root = root + domain + ".view";
            }
            webView.loadUrl(root);
            webView.setWebViewClient(new LoginWebViewClient(WebLoginDialog.this));
            webView.getSettings().setJavaScriptEnabled(true);
        }catch (Exception ex){
            AppLog.error(logTag, ex);
        }
        return rootView;
    }

    /**
     * Must be called before cancel when endState is 0; otherwise the uncheck throws, the catch
     * logs it and dismiss is never reached.
     */
    public void setToggleButton(ToggleButton toggleButton){
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.savebtn) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    username = usernameField.getText().toString();
                    password = passwordField.getText().toString();
                    // Values are passed as quoted JS string literals
                    webView.evaluateJavascript("document.querySelectorAll('input[type=text]')[1].value = "+JSONObject.quote(username), null);
                    webView.evaluateJavascript("document.querySelectorAll('input[type=password]')[1].value = "+JSONObject.quote(password), null);
                    // The fields are filled before the first button is clicked, so the page
                    // submits the new values.
                    webView.evaluateJavascript("document.getElementsByTagName('button')[0].click();", null);
                    saveRequested = true;
                }
            } else if (view.getId() == R.id.cancelbtn) {
                // With endState 0 only the settings toggle is reset. With 1 the login screen opens
                // and the host activity finishes. Any other value just dismisses.
                if(endState==0){
                    toggleButton.setChecked(false);
                }
                if(endState==1){
                    Intent intent = new Intent(activity, ESSLoginActivity.class);
                    intent.putExtra("isFromSettings", true);
                    startActivity(intent);
                    activity.finish();
                }
                dismiss();
            }
        }catch (Exception ex){
            AppLog.error(logTag, ex);
        }
    }

}
