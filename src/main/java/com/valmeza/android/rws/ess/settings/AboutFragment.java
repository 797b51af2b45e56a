/*
 * Shows the about screen of the settings area. It fills in the title, version and build text,
 * shows either a drawer button or a home button, and lets the user send the app's log files by
 * email. newInstance or newInstanceWithListener stores FROM_SLIDER in the arguments; onCreateView
 * reads it back and then calls setupViews, which binds the views and loads the prefs that onClick
 * later needs. Home clicks go to the static homeListener, drawer clicks go to the hosting activity
 * as a DrawerController, and log clicks build an ACTION_SEND_MULTIPLE chooser, with each step's
 * errors caught and logged under logTag.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.PropertiesFragment;
import com.reflexisinc.reflexisess42.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class AboutFragment extends PropertiesFragment implements View.OnClickListener {

	private ImageButton navButton;
	private Button emailLogButton;
	/**
	 * onActivityResult compares incoming results against this code to choose which success message
	 * it shows.
	 */
	private int requestCode = 10;
	private SharedPreferences prefs;
	TextView titleText = null;
	ImageButton homeButton = null;
	/**
	 * Static, so every instance shares it; only newInstanceWithListener sets it, and onClick calls
	 * it when the visible home button is tapped.
	 */
	private static HomeListener homeListener;
	private ESSApplication app;
	private View rootView = null;
	private TextView buildDateText, versionText, buildText;
	boolean loggedIn;
	private RelativeLayout tabHeader;
	/**
	 * Copied from the FROM_SLIDER argument in onCreateView and used by setupViews to decide
	 * whether the drawer button or the home button shows.
	 */
	private Boolean fromSlider = false;

	public static AboutFragment newInstance(Boolean fromSlider) {
		AboutFragment aboutFragment = new AboutFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_SLIDER",fromSlider);
		aboutFragment.setArguments(bundle);
		return aboutFragment;
	}

	/**
	 * Sets the shared homeListener before creating the fragment, so the listener applies to every
	 * AboutFragment, not only the one returned.
	 */
	public static AboutFragment newInstanceWithListener(Boolean fromSlider, HomeListener listener) {
		homeListener = listener;
		AboutFragment aboutFragment = new AboutFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("FROM_SLIDER",fromSlider);
		aboutFragment.setArguments(bundle);
		return aboutFragment;
	}


	/**
	 * Must run after rootView is inflated. It also loads prefs, which the log-email path reads for
	 * the domain key. If any lookup throws, the rest of the setup is skipped and the error is
	 * logged.
	 */
	private void setupViews() {
		try {
			titleText = rootView.findViewById(R.id.ELTV_title);
			titleText.setText(R.string.R_1000000000034);
			homeButton = rootView.findViewById(R.id.BTN_home);
			homeButton.setOnClickListener(this);
			emailLogButton = rootView.findViewById(R.id.BTN_email_log);
			emailLogButton.setOnClickListener(this);
			navButton = rootView.findViewById(R.id.ib_nav_lines);
			navButton.setOnClickListener(this);
			buildDateText = rootView.findViewById(R.id.TV_build_date);
			versionText = (TextView) rootView.findViewById(R.id.TV_version_txt);
			buildText = (TextView) rootView.findViewById(R.id.TV_build_txt);

			// The build label is the localized prefix followed by fixed text, so a prefix P gives
			// "P 5288 (J - 28)".
			String build = getString(R.string.R_1000000000006) + " 5288";
			build += " (J - 28)";

			buildText.setText(build);
			versionText.setText(ESSApplication.appVersionName);

			// Exactly one of the two header buttons is visible, and onClick acts on a home click
			// only while the home button is visible.
			if (fromSlider) {
				navButton.setVisibility(View.VISIBLE);
				homeButton.setVisibility(View.GONE);
			} else {
				navButton.setVisibility(View.GONE);
				homeButton.setVisibility(View.VISIBLE);
			}
			tabHeader = rootView.findViewById(R.id.RL_tab_hdr);

			prefs = ESSApplication.getInstance().getPreferences();
			loggedIn = prefs.getBoolean("isloggedin", false);
			emailLogButton.setVisibility(View.VISIBLE);
		} catch(Exception e) {
			AppLog.error(logTag, e);
		}
	}

	/**
	 * Builds a one-button dialog whose positive button uses DialogDismissListener; any failure is
	 * logged and no dialog appears.
	 */
	public void showAlert(String title, String message) {
		 try {
			 AlertDialog alert = null;
			 AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			 alert = builder.create();
			 alert.setTitle(title);
			 alert.setMessage(message);
			 alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new DialogDismissListener(this));
			 alert.show();
		 } catch(Exception e) {
			 AppLog.error(logTag, e);
		 }

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Does nothing when the fragment is no longer attached, because getString and the dialog
	    // need a context, or when the result is not RESULT_OK. A request code equal to the field
	    // (10) shows one message and any other code shows another.
	    if(isAdded() && resultCode == Activity.RESULT_OK) {
	    	if(requestCode == this.requestCode) {
	    		showAlert(getString(R.string.R_1000000000021), getString(R.string.R_1000000000747));   		
	    	} else {
	    		showAlert(getString(R.string.R_1000000000021), getString(R.string.R_1000000000748));
	    	}
	    }
	}

	/**
	 * The tag text is this class's simple name between dollar signs.
	 */
	private static final String logTag = "$" + AboutFragment.class.getSimpleName() + "$";

	@Override
	public void onClick(View v) {
	    // Clicks that arrive after the fragment has detached are dropped.
	    if(isAdded()) {
	    	try {
	    		if (v.getId() == R.id.BTN_home) {
	    			if (homeButton != null && homeButton.getVisibility() == View.VISIBLE) {
						homeListener.onHomeRequested();
					}
	    		} else if (v.getId() == R.id.BTN_email_log) {
					try {
						final Calendar cal = Calendar.getInstance();
						String appName = CommonUtils.getAppName(getContext());
						// The subject is the app name, then " (ANDROID_ESS_", the stored domain,
						// "_", the build type, ") " and a localized suffix. With app A, domain d
						// and type t it reads "A (ANDROID_ESS_d_t) " followed by the suffix. The
						// domain comes from the field prefs that setupViews set.
						StringBuilder logTagBuilder = new StringBuilder(" (ANDROID_ESS_");
						logTagBuilder.append(prefs.getString(getString(R.string.DomainKey),
								""));
						logTagBuilder.append("_");
						logTagBuilder.append(getString(R.string.APP_BUILD_TYPE))
						.append(") ").append(getString(R.string.R_1000000000746));
						// This local name hides the static logTag inside the try block; the catch
						// below is outside that block and still logs under the static tag.
						String logTag = appName + logTagBuilder.toString();
						SharedPreferences prefs = ESSApplication.getInstance().getPreferences();

						final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, logTag);
						// Each recipient resource holds a comma-separated list, split here into
						// the String array these extras take.
						emailIntent.putExtra(Intent.EXTRA_EMAIL, getString(R.string.EMAIL_LOGS_TO_EMAIL_IDS).split(","));
						emailIntent.putExtra(Intent.EXTRA_CC, getString(R.string.EMAIL_LOGS_CC_EMAIL_IDS).split(","));
						emailIntent.putExtra(Intent.EXTRA_BCC, getString(R.string.EMAIL_LOGS_BCC_EMAIL_IDS).split(","));
						StringBuilder bodyBuilder = new StringBuilder(getString(R.string.R_1000000000751));
						// The body repeats the version, build date and build label shown in the
						// text views, plus the server URL, domain, device maker and model, and
						// Android release. A missing preference value is appended as the text
						// "null".
						bodyBuilder.append("App Name:  ").append(appName)
								.append(getString(R.string.R_1000000000756))
								.append(" ").append(versionText.getText().toString())
								.append("\nServer URL: ")
								.append(prefs.getString(getString(R.string.DefaultRWSUrl), null))
								.append("\n").append(getString(R.string.R_1000000000045))
								.append(": ").append(prefs.getString(getString(R.string.DomainKey), null))
								.append(getString(R.string.R_1000000000752))
								.append(" ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
								.append(getString(R.string.R_1000000000753)).append(" Android ")
								.append(Build.VERSION.RELEASE).append(getString(R.string.R_1000000000755))
								.append(" ").append(buildDateText.getText().toString())
								.append(getString(R.string.R_1000000000754)).append(" ")
								.append(buildText.getText().toString())
								.append(getString(R.string.R_1000000000758));
						emailIntent.putExtra(Intent.EXTRA_TEXT, bodyBuilder.toString());

						// Up to three log files are attached: the current log and its .1 and .2
						// siblings in the external cache ESS folder. Each is added only if it
						// exists, in that order.
						ArrayList<Uri> uris = new ArrayList<Uri>();
						ArrayList<String> filesList = new ArrayList<String>();
						File f = new File(ESSApplication.getAppInstance().getExternalCacheDir().toString()+"/ESS/"+"ESSLog.txt");
						if (f.exists()) {
							filesList.add(ESSApplication.getAppInstance().getExternalCacheDir().toString()+"/ESS/"+"ESSLog.txt");
						}
						f = new File(ESSApplication.getAppInstance().getExternalCacheDir().toString()+"/ESS/"+"ESSLog.txt" + ".1");
						if (f.exists()) {
							filesList.add(ESSApplication.getAppInstance().getExternalCacheDir().toString()+"/ESS/"+"ESSLog.txt" + ".1");
						}
						f = new File(ESSApplication.getAppInstance().getExternalCacheDir().toString()+"/ESS/"+"ESSLog.txt" + ".2");
						if (f.exists()) {
							filesList.add(ESSApplication.getAppInstance().getExternalCacheDir().toString()+"/ESS/"+"ESSLog.txt" + ".2");
						}
						// FileProvider turns each path into a content URI the receiving mail app
						// can read. With no files the stream extra is left out and the email goes
						// without attachments.
						if(!CommonUtils.isListEmpty(filesList)) {
							for (String path : filesList) {
								f = new File(path);
								uris.add(FileProvider.getUriForFile(getActivity(),
										"com.reflexisinc.reflexisess42", f));

							}

							emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
						}
						// A chooser lets the user pick the mail app; if any step above throws, an
						// error dialog is shown and the exception is logged.
						startActivity(Intent.createChooser(emailIntent, getString(R.string.R_1000000000750)));
					} catch (Exception e) {
						showAlert(getString(R.string.R_1000000000021), getString(R.string.R_1000000000749));
						AppLog.error(logTag, e);
					}
				} else if (v.getId() == R.id.ib_nav_lines) {
					((DrawerController)getActivity()).toggleDrawer(v);
	    		}
			} catch (Exception e) {
				AppLog.error(logTag, e);
			}
	    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.ess_thm2_111_about, container, false);
		try {
			// Arguments are read before setupViews because it depends on fromSlider; with no
			// arguments the field stays false.
			Bundle bundle = this.getArguments();
			if (bundle != null) {
				fromSlider = bundle.getBoolean("FROM_SLIDER");
			}
			setupViews();
			app = (ESSApplication) getActivity().getApplicationContext();
			// Installs a VM policy built with no checks, replacing any earlier process-wide
			// StrictMode VM policy.
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
		} catch(Exception e) {
			AppLog.error(logTag, e);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops references to these views after destruction; the other view fields keep theirs.
		titleText = null;
		homeButton = null;
		rootView = null;
		
	}

}
