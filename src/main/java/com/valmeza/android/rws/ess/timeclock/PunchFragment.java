package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.ThemedDialogFragment;
import com.valmeza.android.rws.ess.timecard.TimecardApi;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PunchFragment extends ThemedDialogFragment {
	static final String TAG = "$" + CommonUtils.class.getSimpleName() + "$";
	private View rootView;
	private Button cancelButton;
	private Button okButton;
	EditText managerIdField;
	EditText passwordField;
	private Location location;
	private ESSApplication app;
	private SharedPreferences prefs;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.ess_manager_punch_popup, container, false);
		try {
			this.cancelButton = this.rootView.findViewById(R.id.btn_punch_cancel);
			this.okButton = this.rootView.findViewById(R.id.btn_punch_ok);
			this.managerIdField = this.rootView.findViewById(R.id.et_manager_id);
			this.passwordField = this.rootView.findViewById(R.id.et_manager_password);
			final WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
			params.gravity = Gravity.CENTER;
			this.getDialog().getWindow().setAttributes(params);
			this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			this.app = (ESSApplication) this.getContext().getApplicationContext();
			this.prefs = ESSApplication.getInstance().getPreferences();
			final Bundle args = this.getArguments();
			if (args != null && args.containsKey("LOCATION")) {
				this.location = (Location) args.getParcelable("LOCATION");
			}
			this.cancelButton.setOnClickListener(new PunchCancelClickListener(this));
			this.okButton.setOnClickListener(new SubmitClickListener(this));
		}
		catch (Exception ex) {
			AppLog.error(PunchFragment.TAG, ex);
		}
		return this.rootView;
	}

	final void submitPunch() {
		try {
			final SharedPreferences prefs = ESSApplication.getInstance().getPreferences();

			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
			final String userId = this.managerIdField.getText().toString();
			final String pwd = this.passwordField.getText().toString();
			final String sysId = Build.ID;
			final String date = sdf.format(Calendar.getInstance().getTime());
			final Calendar calendar = Calendar.getInstance();
			final String dateUtc = sdf.format(new Date(calendar.getTimeInMillis() - calendar.getTimeZone().getOffset(calendar.getTimeInMillis())));
			final String params = "1|" + userId + "|" + pwd + "|";
			// separators are sent as control characters
			final String encParams = params.replace("|", String.valueOf('\u0005')).replace("-", String.valueOf('\u0006'));

			final String txnDate = sysId + dateUtc;
			final String lang = prefs.getString("SELECTED_LANG_CODE", "en_US");

			ApiUtils.createRxService(TimecardApi.class, RwsNetUtil.getRwsUrl(this.getActivity()), this.getActivity())
					.submitClockRequest(sysId, 0, "V", date, txnDate, "N", "", "501",
							String.valueOf(this.location.getLatitude()),
							String.valueOf(this.location.getLongitude()), encParams, lang)
					.enqueue(this.getActivity(), new PunchResponseCallback(this, userId)
					);


		}
		catch (Exception ex) {
			AppLog.error(PunchFragment.TAG, ex);
		}
	}

	final HashMap<String, String> parseParams(final String response) {
		final HashMap<String, String> map = new HashMap<String, String>();
		try {
			final String[] params = response.split("&");
			for (int i = 0; i < params.length; ++i) {
				if (!CommonUtils.isBlank(params[i])) {
					final String[] parts = params[i].split("=", 2);
					map.put(parts[0], parts[1]);
				}
			}
		}
		catch (Exception ex) {
			AppLog.error(PunchFragment.TAG, ex);
		}
		return map;
	}

	public void showError(final String message) {
		try {
			final AlertDialog errorDialog = new AlertDialog.Builder(this.getActivity()).create();
			errorDialog.setTitle((CharSequence)this.getString(R.string.R_1000000000786));
			errorDialog.setMessage((CharSequence)message);
			errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, (CharSequence)this.getString(R.string.R_1000000000117), new NoOpClickListener(this));
			errorDialog.show();
		}
		catch (Exception ex) {
			AppLog.error(PunchFragment.TAG, ex);
		}
	}

	public PunchFragment newInstance(final Location location){
		final PunchFragment detailFragment = new PunchFragment();
		final Bundle args = new Bundle();
		args.putParcelable("LOCATION",location);
		detailFragment.setArguments(args);
		return detailFragment;
	}

	public void showMessage(final String title, final String message) {
		try {
			final AlertDialog successDialog = new AlertDialog.Builder(this.getActivity()).create();
			successDialog.setTitle((CharSequence)title);
			successDialog.setMessage((CharSequence)message);
			successDialog.setButton(AlertDialog.BUTTON_POSITIVE, (CharSequence)this.getString(R.string.R_1000000000117), new PunchMessageDismissListener(this));
			successDialog.show();
		}
		catch (Exception ex) {
			AppLog.error(PunchFragment.TAG, ex);
		}
	}

}
