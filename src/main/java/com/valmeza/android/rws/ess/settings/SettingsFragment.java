/*
 * Shows a settings screen for the server url, domain, language, corporate credentials,
 * shared-device, secure and theme flags, native calendar sync and fingerprint login. These values
 * are kept in the application's SharedPreferences and in separate "Fingerprint" and
 * "NativeCalender" preference files. onCreateView finds the views, adapts them to the logged-in
 * state, then calls loadSettings to fill them before most listeners are attached. A save click in
 * onClick validates the inputs and starts ServerCheckTask, which stores the url, probes an
 * authenticate page off the UI thread, and then either calls saveSecureSettings followed by
 * saveSettings or puts back the previous url. Turning on fingerprint login goes through
 * enableFingerprint, which checks the same url and then calls saveServerSettings to add
 * WebLoginDialog.
 */
package com.valmeza.android.rws.ess.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.core.PropertiesFragment;
import com.valmeza.android.rws.ess.util.DeviceUtils;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.reflexisinc.reflexisess42.R;
import app.fingerprint.WebLoginDialog;

/**
 * Acts as the click listener for its own buttons, the language view and the fingerprint toggle,
 * and onClick dispatches on the view id.
 */
public class SettingsFragment extends PropertiesFragment implements View.OnClickListener
{
	
	/** The user id field. */
	private EditText userIdField = null;
	
	/** The server url field. */
	EditText serverUrlField = null;
	
	/** The home button. */
	private ImageButton homeButton = null;
	
	/** The del button. */
	private Button deleteButton = null;
	
	/** The save button. */
	private Button saveButton = null;
	
	/**
	 * Shown only when PermissionUtil.hasCamera() is true, as decided in updateScanVisibility.
	 */
	private Button scanButton = null;
	
	/**
	 * When checked, onClick requires both corporate fields to be filled, and loadSettings shows
	 * the corporate rows.
	 */
	ToggleButton corpSwitch;
	
	/**
	 * The shared-device toggle is written to SHARED_DEV only while visible; the fingerprint toggle
	 * is handled in onClick and has its own checked-change listener.
	 */
	ToggleButton sharedDevToggle, fingerprintToggle;
	
	/**
	 * Visible only while fingerprint logins are marked "Y"; pressing it marks the stored login
	 * data for renewal.
	 */
	private Button resetFingerprintButton = null;
	
	/** The server check task. */
	ServerCheckTask serverCheckTask = null;
	
	/** The listener - listener to handle events. */
	static HomeListener listener;
	
	/** The secure login checkbox */
	private CheckBox secureLoginCheck = null;
	
	/**
	 * Written to SECURE_APP only while visible, in the same way as the secure login checkbox.
	 */
	private CheckBox secureAppCheck = null;
	
	/** The themeGroup */
	private RadioGroup themeGroup = null;
	
	/** The root view. */
	private View rootView = null;
	
	/** The log tag. */
	static final String TAG1 = "$" + CommonUtils.class.getSimpleName()
	        + "$";
	
	/** The rws url field. */
	private EditText rwsUrlField = null;
	
	/** The domain field. */
	private EditText domainField = null;
	
	/** The language view. */
	private TextView languageView = null;
	
	/**
	 * Read in ServerCheckTask.onPreExecute, and both must be non-empty when the corporate switch
	 * is on.
	 */
	private EditText corpUsernameField, corpPasswordField;
	
	/** The language code. */
	private String languageCode = "";
	
	/** The language desc. */
	private String languageDesc = "";
	
	/** To check whether rws url has to be entered. */
	private boolean rwsUrlRequired = false;
	
	/**
	 * Used by ServerCheckTask to show and dismiss the progress dialog.
	 */
	private ESSApplication app;
	
	LinearLayout fingerprintToggleLayout;
	
	private RelativeLayout tabHeaderLayout;
	
	private LinearLayout editableLayout;
	
	private LinearLayout sharedDevLayout;
	
	private TextView tvTypeBelow;
	
	/**
	 * The application's main preferences, taken from ESSApplication.getPreferences in
	 * onCreateView. Every load and save method uses it, so onCreateView must run first.
	 */
	SharedPreferences prefs;
	
	LinearLayout corpUsernameLayout, corpPasswordLayout;
	
	ToggleButton nativeCalendarToggle;
	
	/**
	 * Stored calendar sync state, read in onCreateView from the "nativecalenderstatus" key.
	 */
	boolean nativeCalendarEnabled;
	
	private LinearLayout interfaceLayout;
	
	private LinearLayout urlLayout;
	
	private LinearLayout domainLayout;
	
	private LinearLayout languageLayout;
	
	private LinearLayout rwsUrlLayout;
	
	private LinearLayout nativeCalendarLayout;
	
	/**
	 * Read from the "isloggedin" preference in onCreateView; when true, the connection fields are
	 * disabled.
	 */
	boolean isLoggedIn;
	
	private int pendingCount = 0;
	
	@Override
	public void onActivityResult( int requestCode , int resultCode , Intent data )
	{
		super.onActivityResult( requestCode , resultCode , data );
		// Request code 100 is the one used when the language view starts
		// ESSLanguageSelectorActivity; any other result is ignored here.
		if ( requestCode == 100 && resultCode == Activity.RESULT_OK )
		{
			try
			{
				// If data is null, this call throws and the catch below only logs it.
				Bundle extras = data.getExtras();
				// Each key is read only when present, so a result carrying only one of them keeps
				// the previous value of the other.
				if ( extras != null && extras.containsKey( "SEL_ITEM" ) )
				{
					languageDesc = extras.getString( "SEL_ITEM" );
				}
				if ( extras != null && extras.containsKey( "SEL_ITEM_CODE" ) )
				{
					languageCode = extras.getString( "SEL_ITEM_CODE" );
				}
				// Only the description is shown. The code is kept for saveSettings and for the
				// check url.
				languageView.setText( languageDesc );
			}
			catch ( Exception ex )
			{
				AppLog.error( TAG1 , ex );
			}
		}
	}
	
	@Override
	public void onClick( View view )
	{
		// Clicks can still arrive after detachment, and getString needs an attached fragment.
		if ( !isAdded() )
		{
			return;
		}
		try
		{
			// These stay empty when their fields are null or empty, and the isBlank checks below
			// treat that as missing.
			String url = "", rwsUrl = "", domain = "";
			// The id checks are separate ifs rather than an else-if chain, but only one can match
			// a given view.
			if ( view.getId() == R.id.BTN_home )
			{
				// Relies on the static listener set by newInstance.
				listener.onHomeRequested();
			}
			if ( view.getId() == R.id.BTN_save )
			{
				try
				{
					if ( domainField != null && domainField.getText().length() > 0 )
					{
						domain = domainField.getText().toString();
					}
					if ( serverUrlField != null && serverUrlField.getText().length() > 0 )
					{
						url = serverUrlField.getText().toString();
					}
					if ( rwsUrlField != null && rwsUrlField.getText().length() > 0 )
					{
						rwsUrl = rwsUrlField.getText().toString();
					}
					// Checks run in this order: server url, domain, rws url (only when required),
					// https prefix, client setup, corporate credentials. The first failure shows a
					// message and the save goes no further.
					if ( CommonUtils.isBlank( url ) )
					{
						activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000051 ) );
						return;
					}
					// A blank domain shows its alert and skips the remaining branches, so no check
					// task starts.
					if ( CommonUtils.isBlank( domain ) )
					{
						activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000052 ) );
					}
					else if ( rwsUrlRequired && CommonUtils.isBlank( rwsUrl ) )
					{
						activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000053 ) );
						return;
					}
					else
					{
						if ( !url.startsWith( "https://" ) )
						{
							showInvalidUrlDialog();
							return;
						}
						// RwsNetUtil.initClient runs on the UI thread with the entered url. A
						// false result shows the unreachable dialog instead of starting the check.
						if ( !RwsNetUtil.initClient( getActivity() , url ) )
						{
							showUnreachableDialog();
							return;
						}
						else if ( corpSwitch.isChecked() && ( corpUsernameField.getText().length() == 0 || corpPasswordField.getText().length() == 0 ) )
						{
							// With both corporate fields empty, only the username alert appears,
							// because it is checked first.
							if ( corpUsernameField.getText().length() == 0 )
							{
								activity.showAlert( getString( R.string.R_1000000000033 ) , "Enter Corporate Username" );
								return;
							}
							else if ( corpSwitch.isChecked() && corpPasswordField.getText().length() == 0 )
							{
								activity.showAlert( getString( R.string.R_1000000000033 ) , "Enter Corporate Password" );
								return;
							}
						}
						else
						{
							// A new task is created on each save, because an AsyncTask instance
							// can execute only once.
							serverCheckTask = new ServerCheckTask();
							serverCheckTask.execute();
							return;
						}
					}
				}
				catch ( Exception ex )
				{
					AppLog.error( TAG1 , ex );
					// Any exception during validation is logged and then shown as a generic error
					// alert.
					activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000016 ) );
				}
			}
			
			if ( view.getId() == R.id.scanCodeBtn )
			{
				// Without camera permission, this click only requests it; the scanner does not
				// start. The request goes through the hosting activity with code 1234.
				if ( ( ContextCompat.checkSelfPermission( getContext() , Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED ) )
				{
					ActivityCompat.requestPermissions( (Activity) getContext() , new String[] { Manifest.permission.CAMERA } , 1234 );
				}
				else
				{
					Intent intent = new Intent( getContext() , ESSBarcodeReaderActivity.class );
					// CLEAR_TOP removes any activities above an existing scanner instance in the
					// task.
					intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
					getContext().startActivity( intent );
				}
			}
			
			if ( view.getId() == R.id.BTN_del )
			{
				// Goes to the login activity and finishes this one, without saving anything.
				Intent intent = new Intent( activity , ESSLoginActivity.class );
				startActivity( intent );
				activity.finish();
			}
			
			if ( view.getId() == R.id.fingerprint_button )
			{
				// Fingerprint state lives in its own "Fingerprint" preference file, separate from
				// prefs.
				SharedPreferences sharedPreferences = ESSApplication.getInstance().getSharedPreferences( "Fingerprint" , Context.MODE_PRIVATE );
				SharedPreferences.Editor editor = sharedPreferences.edit();
				
				// The toggle flips before its click listener runs, so isChecked gives the new
				// state.
				if ( fingerprintToggle.isChecked() )
				{
					fingerprintToggle.setChecked( true );
					
					// Full setup through enableFingerprint is needed when no "PW" entry exists or
					// a reset has set "getNewLoginDatas" to "Y". Otherwise the existing entry is
					// reused, and "useFingerprintLogins" is simply set to "Y".
					if ( !sharedPreferences.contains( "PW" ) || ( sharedPreferences.contains( "getNewLoginDatas" ) && sharedPreferences.getString( "getNewLoginDatas" , null ).equals( "Y" ) ) )
					{
						enableFingerprint();
					}
					else
					{
						editor.putString( "useFingerprintLogins" , "Y" );
						editor.apply();
						resetFingerprintButton.setVisibility( View.VISIBLE );
					}
				}
				else
				{
					// Turning the toggle off keeps the stored entries and only marks fingerprint
					// logins as off.
					editor.putString( "useFingerprintLogins" , "N" );
					editor.apply();
					resetFingerprintButton.setVisibility( View.GONE );
				}
			}
			
			if ( view.getId() == R.id.BTN_reset_fp )
			{
				SharedPreferences sharedPreferences = ESSApplication.getInstance().getSharedPreferences( "Fingerprint" , Context.MODE_PRIVATE );
				SharedPreferences.Editor editor = sharedPreferences.edit();
				
				// After a reset, the next time the toggle is turned on the "getNewLoginDatas"
				// check routes it through enableFingerprint again.
				editor.putString( "getNewLoginDatas" , "Y" );
				editor.putString( "useFingerprintLogins" , "N" );
				editor.apply();
				
				// If the toggle was on, unchecking it also notifies the checked-change listener
				// attached in onCreateView.
				fingerprintToggle.setChecked( false );
				resetFingerprintButton.setVisibility( View.GONE );
			}
			
			if ( view.getId() == R.id.TV_language )
			{
				Intent intent = new Intent( getActivity() , ESSLanguageSelectorActivity.class );
				// Request code 100 is matched in onActivityResult.
				startActivityForResult( intent , 100 );
			}
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	@SuppressLint( "ResourceType" )
	@Override
	public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
	{
		super.onCreateView( inflater , container , savedInstanceState );
		
		// Inflated without attaching to the container. The view is returned at the end even if
		// setup below throws, since errors are only logged.
		rootView = inflater.inflate( R.layout.ess_thm2_111_settings , container , false );
		
		try
		{
			tabHeaderLayout = rootView.findViewById( R.id.RL_tab_hdr );
			homeButton = rootView.findViewById( R.id.BTN_home );
			deleteButton = rootView.findViewById( R.id.BTN_del );
			saveButton = rootView.findViewById( R.id.BTN_save );
			scanButton = rootView.findViewById( R.id.scanCodeBtn );
			resetFingerprintButton = rootView.findViewById( R.id.BTN_reset_fp );
			userIdField = rootView.findViewById( R.id.ET_user_id );
			serverUrlField = rootView.findViewById( R.id.ET_server_url );
			editableLayout = rootView.findViewById( R.id.ll_settings_editable );
			tvTypeBelow = rootView.findViewById( R.id.tv_type_below );
			corpUsernameField = rootView.findViewById( R.id.ET_corp_username );
			corpPasswordField = rootView.findViewById( R.id.ET_corp_password );
			sharedDevToggle = rootView.findViewById( R.id.btn_shared_dev );
			secureLoginCheck = rootView.findViewById( R.id.CB_secure_login );
			secureAppCheck = rootView.findViewById( R.id.CB_secure_app );
			themeGroup = rootView.findViewById( R.id.radioTheme );
			interfaceLayout = rootView.findViewById( R.id.ll_intf );
			corpUsernameLayout = rootView.findViewById( R.id.corp_username );
			corpPasswordLayout = rootView.findViewById( R.id.corp_password );
			corpSwitch = rootView.findViewById( R.id.corpSwitch );
			rwsUrlField = rootView.findViewById( R.id.ET_rws_url );
			domainField = rootView.findViewById( R.id.ET_domain );
			languageView = rootView.findViewById( R.id.TV_language );
			fingerprintToggleLayout = rootView.findViewById( R.id.fingerprint_toggle_LL );
			sharedDevLayout = rootView.findViewById( R.id.shared_dev_ll );
			rwsUrlLayout = rootView.findViewById( R.id.ll_rws_url );
			urlLayout = rootView.findViewById( R.id.ll_url );
			domainLayout = rootView.findViewById( R.id.ll_domain );
			languageLayout = rootView.findViewById( R.id.ll_language );
			nativeCalendarLayout = rootView.findViewById( R.id.nativecalender_toggle_LL );
			nativeCalendarToggle = rootView.findViewById( R.id.Ncalender_button );
			// Kept so ServerCheckTask can show and dismiss progress.
			app = (ESSApplication) getContext().getApplicationContext();
			
			prefs = ESSApplication.getInstance().getPreferences();
			isLoggedIn = prefs.getBoolean( "isloggedin" , false );
			
			Intent it = getActivity().getIntent();
			
			// When the hosting activity's intent carries a true "openLogin" extra, an alert is
			// shown whose positive button is handled by OpenLoginListener.
			if ( it != null && it.getExtras() != null && it.getExtras().containsKey( "openLogin" ) && it.getExtras().getBoolean( "openLogin" ) ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(R.string.R_1000000000988);
				String message = getString(R.string.R_1000000000582);
				builder.setMessage(message);
				builder.setPositiveButton(R.string.R_1000000000117, new OpenLoginListener(this));
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
			
			// When logged in, the tab header is hidden, the connection fields are locked and the
			// native calendar row is shown.
			if ( isLoggedIn )
			{
				nativeCalendarLayout.setVisibility( View.VISIBLE );
				tabHeaderLayout.setVisibility( View.GONE );
				userIdField.setEnabled( false );
				serverUrlField.setEnabled( false );
				sharedDevToggle.setEnabled( false );
				rwsUrlField.setEnabled( false );
				domainField.setEnabled( false );
				languageView.setEnabled( false );
				languageView.setVisibility( View.GONE );
				corpSwitch.setEnabled( false );
			}
			else
			{
				// When logged out, every connection row is shown and the calendar row is hidden.
				nativeCalendarLayout.setVisibility( View.GONE );
				tabHeaderLayout.setVisibility( View.VISIBLE );
				languageLayout.setVisibility ( View.VISIBLE );
				domainLayout.setVisibility( View.VISIBLE );
				rwsUrlLayout.setVisibility( View.VISIBLE );
				urlLayout.setVisibility( View.VISIBLE );
				sharedDevLayout.setVisibility( View.VISIBLE );
			}
			
			// The rws url is not required, so its field is hidden
			rwsUrlLayout.setVisibility( View.GONE );
			// With this false, onClick never asks for an rws url.
			rwsUrlRequired = false;
			// Logged-out users can edit the server, rws and domain fields.
			if ( !isLoggedIn )
			{
				serverUrlField.setEnabled( true );
				rwsUrlField.setEnabled( true );
				domainField.setEnabled( true );
			}
			
			// The toggle state is set from the "NativeCalender" file before its listener is
			// attached, so restoring it fires no callback.
			SharedPreferences settingsNativeCalender = ESSApplication.getInstance().getSharedPreferences( "NativeCalender" , Context.MODE_PRIVATE );
			final SharedPreferences.Editor editorNativeCalender = settingsNativeCalender.edit();
			nativeCalendarEnabled = settingsNativeCalender.getBoolean( "nativecalenderstatus" , false );
			if ( nativeCalendarEnabled )
			{
				nativeCalendarToggle.setChecked( true );
			}
			else
			{
				nativeCalendarToggle.setChecked( false );
			}
			
			// The listener receives this fragment and an editor for the "NativeCalender" file.
			nativeCalendarToggle.setOnCheckedChangeListener( new CalendarSyncToggleListener( this , editorNativeCalender ) );
			
			// Found before loadSettings because loadSettings may check this toggle.
			fingerprintToggle = rootView.findViewById( R.id.fingerprint_button );
			sharedDevToggle.setVisibility( View.VISIBLE );
			sharedDevLayout.setVisibility( View.VISIBLE );
			// Turning the shared-device toggle off shows an information alert whose button only
			// closes it; turning it on does nothing here. loadSettings only ever checks this
			// toggle, so loading shows no alert.
			sharedDevToggle.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
			{
				
				@Override
				public void onCheckedChanged( CompoundButton buttonView , boolean isChecked )
				{
					if ( !isChecked )
					{
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( getContext() );
						alertDialogBuilder.setMessage( R.string.R_1000000000584 );
						alertDialogBuilder.setPositiveButton( R.string.R_1000000000117 , new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick( DialogInterface dialogInterface , int i )
							{
							}
						} );
						
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}
				}
			} );
			
			// Runs before the fingerprint listeners below are attached, so the restored checked
			// state does not trigger them.
			loadSettings();
			
			homeButton.setOnClickListener( this );
			deleteButton.setOnClickListener( this );
			saveButton.setOnClickListener( this );
			scanButton.setOnClickListener( this );
			// The toggle has both this click listener, handled in onClick, and the checked-change
			// listener on the next line.
			fingerprintToggle.setOnClickListener( this );
			fingerprintToggle.setOnCheckedChangeListener( new FingerprintToggleListener( this ) );
			resetFingerprintButton.setOnClickListener( this );
			languageView.setOnClickListener( this );
			
			updateScanVisibility();
			editableLayout.setVisibility( View.VISIBLE );
			// A tap on the url row is handled by FocusAndShowKeyboardListener.
			urlLayout.setOnClickListener( new FocusAndShowKeyboardListener( this ) );
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Drops view references on destroy. The null checks on these fields in onClick's save path
		// and in ServerCheckTask.onPreExecute tolerate the nulls.
		userIdField = null;
		serverUrlField = null;
		homeButton = null;
		deleteButton = null;
		saveButton = null;
		themeGroup = null;
		serverCheckTask = null;
		rootView = null;
		rwsUrlField = null;
		domainField = null;
		languageView = null;
	}
	
	/**
	 * Shows an alert when the client for the entered server url cannot be set up.
	 */
	private void showUnreachableDialog()
	{
		// Shown by onClick and built like the invalid-url dialog, with the unreachable message.
		// Its buttons go to DismissAndSyncListener and DismissDialogListener.
		if ( !isAdded() )
		{
			return;
		}
		try
		{
			final AlertDialog dialog = new AlertDialog.Builder( getActivity() ).create();
			dialog.setMessage( getString( R.string.R_1000000000057 ) );
			dialog.setTitle( getString( R.string.R_1000000000050 ) );
			dialog.setIcon( null );
			// Not cancelable, so one of the two buttons has to close it.
			dialog.setCancelable( false );
			dialog.setButton( DialogInterface.BUTTON_POSITIVE , getString( R.string.R_1000000000134 ) , new DismissAndSyncListener( this , dialog ) );
			
			dialog.setButton( Dialog.BUTTON_NEGATIVE , getString( R.string.R_1000000000127 ) , new DismissDialogListener( this , dialog ) );
			dialog.show();
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	private void showInvalidUrlDialog()
	{
		if ( !isAdded() )
		{
			return;
		}
		try
		{
			final AlertDialog dialog = new AlertDialog.Builder( getActivity() ).create();
			dialog.setMessage( getString( R.string.R_1000000000056 ) );
			dialog.setTitle( getString( R.string.R_1000000000050 ) );
			dialog.setIcon( null );
			dialog.setCancelable( false );
			dialog.setButton( Dialog.BUTTON_POSITIVE , getString( R.string.R_1000000000134 ) , new DismissAndRefreshListener( this ) );
			
			dialog.setButton( Dialog.BUTTON_NEGATIVE , getString( R.string.R_1000000000127 ) , new DismissIfShowingListener( this , dialog ) );
			dialog.show();
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	/** Updates the visibility of the scan button. */
	private void updateScanVisibility()
	{
		// The hint text changes together with the button, so the prompt matches whether scanning
		// is offered.
		if ( PermissionUtil.hasCamera() )
		{
			scanButton.setVisibility( View.VISIBLE );
			tvTypeBelow.setText( getString( R.string.R_1000000000986 ) );
		}
		else
		{
			scanButton.setVisibility( View.GONE );
			tvTypeBelow.setText( getString( R.string.R_1000000000985 ) );
		}
	}
	
	/**
	 * Saves the server url and the shared device flag, then shows the
	 * fingerprint login dialog.
	 */
	final void saveServerSettings()
	{
		try
		{
			// Called from enableFingerprint once the url has passed the https and client checks.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString( getString( R.string.AppUrl ) , serverUrlField.getText().toString() );
			// The shared-device flag is written only while the toggle is visible; otherwise the
			// stored value is left alone.
			if ( sharedDevToggle.getVisibility() == View.VISIBLE )
			{
				if ( sharedDevToggle.isChecked() )
				{
					editor.putBoolean( getString( R.string.SHARED_DEV ) , true );
				}
				else
				{
					editor.putBoolean( getString( R.string.SHARED_DEV ) , false );
				}
			}
			// commit writes synchronously, so the url is stored before the dialog is added.
			editor.commit();
			
			// WebLoginDialog is added only on API 23 and up; on older versions this method only
			// saves.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
			{
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				WebLoginDialog webLoginDialog = new WebLoginDialog();
				webLoginDialog.setToggleButton( fingerprintToggle );
				// The two literals join into the tag "fingerprint menu".
				ft.add( webLoginDialog , "fingerprint" +
						" menu" );
				ft.commit();
			}
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	/**
	 * Saves the settings to preferences.
	 */
	private void saveSettings()
	{
		if ( !isAdded() )
		{
			return;
		}
		try
		{
			String userId = "", url = "", domain = "", rwsUrl = "";
			SharedPreferences.Editor editor = prefs.edit();
			// The user id is saved only while its field is visible; a visible empty field stores
			// an empty string.
			if ( userIdField.getVisibility() == View.VISIBLE )
			{
				if ( userIdField != null && userIdField.getText().length() > 0 )
				{
					userId = userIdField.getText().toString();
				}
				editor.putString( getString( R.string.UserName ) , userId );
			}
			if ( serverUrlField != null && serverUrlField.getText().length() > 0 )
			{
				url = serverUrlField.getText().toString();
			}
			// Empty fields store empty strings rather than removing keys, and loadSettings treats
			// blank values as missing.
			editor.putString( getString( R.string.AppUrl ) , url );
			if ( rwsUrlField != null && rwsUrlField.getText().length() > 0 )
			{
				rwsUrl = rwsUrlField.getText().toString();
			}
			editor.putString( getString( R.string.DefaultRWSUrl ) , rwsUrl );
			if ( domainField != null && domainField.getText().length() > 0 )
			{
				domain = domainField.getText().toString();
			}
			editor.putString( getString( R.string.DomainKey ) , domain );
			editor.putString( getString( R.string.AppLanguageCode ) , languageCode );
			editor.putString( getString( R.string.AppLanguageDesc ) , languageDesc );
			editor.remove( getString( R.string.PulseUrl ) );
			editor.putString( "STRING_RESOURCE_LAST_UPDATE_TIME" , String.valueOf( 0 ) );
			// Committed synchronously, so the reads below for the crash-report keys see the new
			// values.
			editor.commit();
			FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
			// AppUrl and DomainKey were both just written, so these contains checks pass after a
			// successful commit.
			if ( prefs.contains( getString( R.string.AppUrl ) ) )
			{
				crashReporter.setCustomKey( "serverURL" , prefs.getString( getString( R.string.AppUrl ) , "" ) );
			}
			if ( prefs.contains( getString( R.string.DomainKey ) ) )
			{
				crashReporter.setCustomKey( "domain" , prefs.getString( getString( R.string.DomainKey ) , "" ) );
			}
			DeviceUtils.saveDomainKey( getActivity() , domain );
			
			// The closing alert cannot be cancelled, and its only button is handled by
			// LoginOrHomeListener.
			try
			{
				final AlertDialog dialog = new AlertDialog.Builder( activity ).create();
				dialog.setTitle( R.string.R_1000000000033 );
				dialog.setMessage( getString( R.string.R_1000000000582 ) );
				dialog.setButton( Dialog.BUTTON_POSITIVE , getString( R.string.R_1000000000117 ) , new LoginOrHomeListener( this , dialog ) );
				dialog.setCancelable( false );
				dialog.show();
			}
			catch ( Exception ex )
			{
				AppLog.error( TAG1 , ex );
			}
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	private void saveSecureSettings()
	{
		// Runs before saveSettings after a successful server check. Each flag is written only
		// while its control is visible, so hidden controls keep whatever was stored.
		try
		{
			SharedPreferences.Editor editor = prefs.edit();
			if ( sharedDevToggle.getVisibility() == View.VISIBLE )
			{
				if ( sharedDevToggle.isChecked() )
				{
					editor.putBoolean( getString( R.string.SHARED_DEV ) , true );
				}
				else
				{
					editor.putBoolean( getString( R.string.SHARED_DEV ) , false );
				}
			}
			
			if ( secureLoginCheck.getVisibility() == View.VISIBLE )
			{
				if ( secureLoginCheck.isChecked() )
				{
					editor.putBoolean( getString( R.string.SECURE_LOGIN ) , true );
				}
				else
				{
					editor.putBoolean( getString( R.string.SECURE_LOGIN ) , false );
				}
			}
			
			if ( secureAppCheck.getVisibility() == View.VISIBLE )
			{
				if ( secureAppCheck.isChecked() )
				{
					editor.putBoolean( getString( R.string.SECURE_APP ) , true );
				}
				else
				{
					editor.putBoolean( getString( R.string.SECURE_APP ) , false );
				}
			}
			editor.commit();
			
			// If neither theme button is checked, for example when the id is -1 for no selection,
			// the stored theme is left unchanged.
			int selectedId = themeGroup.getCheckedRadioButtonId();
			if ( selectedId == R.id.radio_white )
			{
				prefs.edit().putString( getString( R.string.AppTheme ) , "ThemeWhite" ).commit();
			}
			else if ( selectedId == R.id.radio_black )
			{
				prefs.edit().putString( getString( R.string.AppTheme ) , "ThemeBlack" ).commit();
			}
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	/**
	 * Restores the settings from shared preferences.
	 */
	private void loadSettings()
	{
		try
		{
			
			SharedPreferences sharedPreferences = ESSApplication.getInstance().getSharedPreferences( "Fingerprint" , Context.MODE_PRIVATE );
			
			// A missing SHARED_DEV key counts as not shared. A stored true gives notShared false,
			// while a stored false or a missing key gives true.
			boolean notShared = prefs.contains( getString( R.string.SHARED_DEV ) ) ? !prefs.getBoolean( getString( R.string.SHARED_DEV ) , false ) : true;
			if ( notShared )
			{
				// Only on a non-shared device is the toggle restored from "useFingerprintLogins"
				// equal to "Y", which also shows the reset button.
				if ( sharedPreferences.contains( "useFingerprintLogins" ) && sharedPreferences.getString( "useFingerprintLogins" , null ).equals( "Y" ) )
				{
					fingerprintToggle.setChecked( true );
					resetFingerprintButton.setVisibility( View.VISIBLE );
				}
				// The fingerprint row is hidden in both branches.
				fingerprintToggleLayout.setVisibility( View.GONE );
			}
			else
			{
				fingerprintToggleLayout.setVisibility( View.GONE );
			}
			
			String userId = "", url = "", domain = "";
			SharedPreferences.Editor editor = prefs.edit();
			// For the server url, the resource default is used when nothing non-blank is stored.
			// The rws url and domain fields instead show empty text in that case.
			url = getString( R.string.app_url );
			if ( !CommonUtils.isBlank( prefs.getString( getString( R.string.AppUrl ) , null ) ) )
			{
				url = prefs.getString( getString( R.string.AppUrl ) , url );
			}
			
			String rwsUrl = activity.getString( R.string.rws_url );
			if ( !CommonUtils.isBlank( prefs.getString( getString( R.string.DefaultRWSUrl ) , null ) ) )
			{
				rwsUrl = prefs.getString( getString( R.string.DefaultRWSUrl ) , rwsUrl );
				rwsUrlField.setText( rwsUrl );
			}
			else
			{
				rwsUrlField.setText( "" );
			}
			
			domain = activity.getString( R.string.domain );
			if ( !CommonUtils.isBlank( prefs.getString( getString( R.string.DomainKey ) , null ) ) )
			{
				domain = prefs.getString( getString( R.string.DomainKey ) , domain );
				domainField.setText( domain );
			}
			else
			{
				domainField.setText( "" );
			}
			
			// The description falls back to "Default" and the code to an empty string, which
			// ServerCheckTask then leaves out of the check url.
			if ( !CommonUtils.isBlank( prefs.getString( getString( R.string.AppLanguageDesc ) , null ) ) )
			{
				String langDesc = prefs.getString( getString( R.string.AppLanguageDesc ) , "Default" );
				languageView.setText( langDesc );
				languageDesc = langDesc;
			}
			else
			{
				languageView.setText( "Default" );
				languageDesc = "Default";
			}
			
			if ( !CommonUtils.isBlank( prefs.getString( getString( R.string.AppLanguageCode ) , null ) ) )
			{
				languageCode = prefs.getString( getString( R.string.AppLanguageCode ) , "" );
			}
			else
			{
				languageCode = "";
			}
			
			// The user id is loaded only while its field is visible, and defaults to the
			// ess_user_name resource.
			if ( userIdField.getVisibility() == View.VISIBLE )
			{
				userId = activity.getString( R.string.ess_user_name );
				if ( !CommonUtils.isBlank( prefs.getString( getString( R.string.UserName ) , null ) ) )
				{
					userId = prefs.getString( getString( R.string.UserName ) , userId );
				}
				userIdField.setText( userId );
			}
			
			boolean isCorpCredentialsReqd;
			// A missing key counts as false.
			if ( prefs.contains( "isCorpCredentailsReqd" ) )
			{
				isCorpCredentialsReqd = prefs.getBoolean( "isCorpCredentailsReqd" , false );
				corpSwitch.setChecked( isCorpCredentialsReqd );
			}
			else
			{
				corpSwitch.setChecked( false );
				isCorpCredentialsReqd = false;
			}
			// These puts are queued on editor, which is not committed in this method; the same
			// editor is later given to CorpCredentialsToggleListener.
			if ( corpSwitch.isChecked() )
			{
				editor.putBoolean( "isCorpCredentailsReqd" , true );
				corpUsernameLayout.setVisibility( View.VISIBLE );
				corpPasswordLayout.setVisibility( View.VISIBLE );
			}
			else
			{
				editor.putBoolean( "isCorpCredentailsReqd" , false );
				corpUsernameLayout.setVisibility( View.GONE );
				corpPasswordLayout.setVisibility( View.GONE );
			}
			// Stored corporate credentials fill the fields only when they are required; otherwise
			// both rows stay hidden.
			if ( isCorpCredentialsReqd )
			{
				corpUsernameLayout.setVisibility( View.VISIBLE );
				corpPasswordLayout.setVisibility( View.VISIBLE );
				String corpUser = "";
				if ( prefs.contains( getString( R.string.corpUserName ) ) )
				{
					corpUser = prefs.getString( getString( R.string.corpUserName ) , "" );
					corpUsernameField.setText( corpUser );
				}
				else
				{
					corpUsernameField.setText( "" );
				}
				String corpPassword = "";
				if ( prefs.contains( getString( R.string.corpPassword ) ) )
				{
					corpPassword = prefs.getString( getString( R.string.corpPassword ) , "" );
					corpPasswordField.setText( corpPassword );
				}
				else
				{
					corpPasswordField.setText( "" );
				}
			}
			else
			{
				corpUsernameLayout.setVisibility( View.GONE );
				corpPasswordLayout.setVisibility( View.GONE );
			}
			serverUrlField.setText( url );
			
			// Only a stored true checks the toggle; a missing key queues false on editor.
			if ( sharedDevToggle.getVisibility() == View.VISIBLE )
			{
				if ( prefs.contains( getString( R.string.SHARED_DEV ) ) )
				{
					if ( prefs.getBoolean( getString( R.string.SHARED_DEV ) , false ) )
					{
						sharedDevToggle.setChecked( true );
					}
				}
				else
				{
					editor.putBoolean( getString( R.string.SHARED_DEV ) , false );
				}
			}
			
			if ( secureLoginCheck.getVisibility() == View.VISIBLE )
			{
				if ( prefs.contains( getString( R.string.SECURE_LOGIN ) ) )
				{
					if ( prefs.getBoolean( getString( R.string.SECURE_LOGIN ) , false ) )
					{
						secureLoginCheck.setChecked( true );
					}
				}
				else
				{
					editor.putBoolean( getString( R.string.SECURE_LOGIN ) , false );
				}
			}
			
			if ( secureAppCheck.getVisibility() == View.VISIBLE )
			{
				if ( prefs.contains( getString( R.string.SECURE_APP ) ) )
				{
					if ( prefs.getBoolean( getString( R.string.SECURE_APP ) , false ) )
					{
						secureAppCheck.setChecked( true );
					}
				}
				else
				{
					editor.putBoolean( getString( R.string.SECURE_APP ) , false );
				}
			}
			
			// The ess_show_theme resource decides whether the theme group is restored and listened
			// to; otherwise the interface row is hidden. Both branches attach the corporate switch
			// listener after its state is restored, so loading does not trigger it.
			if ( getResources().getBoolean( R.bool.ess_show_theme ) )
			{
				if ( prefs.contains( getString( R.string.AppTheme ) ) )
				{
					// A stored value other than "ThemeWhite" or "ThemeBlack" leaves the group
					// unchanged.
					if ( prefs.getString( getString( R.string.AppTheme ) , "ThemeWhite" ).equals( "ThemeWhite" ) )
					{
						themeGroup.check( R.id.radio_white );
					}
					else if ( prefs.getString( getString( R.string.AppTheme ) , "ThemeWhite" ).equals( "ThemeBlack" ) )
					{
						themeGroup.check( R.id.radio_black );
					}
				}
				else
				{
					editor.putString( getString( R.string.AppTheme ) , "ThemeWhite" );
				}
				
				corpSwitch.setOnCheckedChangeListener( new CorpCredentialsToggleListener( this , editor ) );
				
				themeGroup.setOnCheckedChangeListener( new ThemeChangeListener( this ) );
			}
			else
			{
				corpSwitch.setOnCheckedChangeListener( new CorpCredentialsToggleListener( this , editor ) );
				interfaceLayout.setVisibility( View.GONE );
			}
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	private void enableFingerprint()
	{
		// Runs the same url checks as a save click. On success it calls saveServerSettings instead
		// of starting ServerCheckTask; a blank url unchecks the toggle here, and the other
		// failures show dialogs handled by the listeners below.
		if ( !isAdded() )
		{
			return;
		}
		try
		{
			String url = "";
			if ( serverUrlField != null && serverUrlField.getText().length() > 0 )
			{
				url = serverUrlField.getText().toString();
			}
			if ( CommonUtils.isBlank( url ) )
			{
				activity.showAlert( getString( R.string.R_1000000000033 ) , "Enter Server URL" );
				fingerprintToggle.setChecked( false );
			}
			else if ( !( url.startsWith( "https://" ) ) )
			{
				final AlertDialog dialog = new AlertDialog.Builder( getActivity() ).create();
				dialog.setMessage( getString( R.string.R_1000000000056 ) );
				dialog.setTitle( getString( R.string.R_1000000000050 ) );
				dialog.setIcon( null );
				dialog.setCancelable( false );
				dialog.setButton( Dialog.BUTTON_POSITIVE , getString( R.string.R_1000000000134 ) , new DismissIfShowingAndRefreshListener( this , dialog ) );
				
				dialog.setButton( Dialog.BUTTON_NEGATIVE , getString( R.string.R_1000000000127 ) , new DismissIfShowingAndUncheckListener( this , dialog ) );
				dialog.show();
			}
			else
			{
				// initClient also runs on the UI thread here.
				if ( !RwsNetUtil.initClient( getActivity() , url ) )
				{
					final AlertDialog dialog = new AlertDialog.Builder( getActivity() ).create();
					dialog.setMessage( getString( R.string.R_1000000000057 ) );
					dialog.setTitle( getString( R.string.R_1000000000050 ) );
					dialog.setIcon( null );
					dialog.setCancelable( false );
					dialog.setButton( Dialog.BUTTON_POSITIVE , getString( R.string.R_1000000000134 ) , new DismissAndReloadListener( this , dialog ) );
					
					dialog.setButton( Dialog.BUTTON_NEGATIVE , getString( R.string.R_1000000000127 ) , new DismissAndUncheckListener( this ) );
					dialog.show();
				}
				else
				{
					saveServerSettings();
				}
			}
		}
		catch ( Exception ex )
		{
			AppLog.error( TAG1 , ex );
		}
	}
	
	/**
	 * The Class ServerCheckTask.
	 */
	class ServerCheckTask extends AsyncTask<Void, Void, Integer>
	{
		
		/** The url. */
		String url = "", corpUsername = "", corpPassword = "", domain = "";
		
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Integer doInBackground( Void... params )
		{
			try
			{
				// Returns the generic failure code 1 when the fragment is detached.
				if ( !isAdded() || getActivity() == null )
				{
					return 1;
				}
				SharedPreferences.Editor editor = prefs.edit();
				// The previous url is kept so a failed check can put it back.
				String orgServerUrl = prefs.getString( getString( R.string.AppUrl ) , null );
				String suffix = "mobile/";
				// The entered url and corporate credentials are committed before the probe. On
				// failure only the url is rolled back; the corporate values stay.
				editor.putString( getString( R.string.AppUrl ) , url );
				editor.putString( "corpUserName" , corpUsername );
				editor.putString( "corpPassword" , corpPassword );
				editor.commit();
				// For a url ending in "/app", domain "abc" and language code "en", the check url
				// is url + "/views/authenticate/mobile/ABC/en.view". With no code it ends in
				// "ABC.view", and a blank domain puts VALMEZA in place of ABC.
				String checkUrl = url;
				if ( checkUrl.endsWith( "/" ) )
				{
					checkUrl += "views/authenticate/" + suffix;
				}
				else
				{
					checkUrl += "/views/authenticate/" + suffix;
				}
				if ( !CommonUtils.isBlank( domain ) )
				{
					checkUrl = checkUrl + domain.toUpperCase();
				}
				else
				{
					checkUrl = checkUrl + "VALMEZA";
				}
				if ( !CommonUtils.isBlank( languageCode ) )
				{
					checkUrl += "/" + languageCode;
				}
				checkUrl += ".view";
				int status = RwsNetUtil.fetchStatusCode( getActivity() , checkUrl );
				// 200, 302 and 401 all count as a reachable server, and result 0 leads to saving.
				if ( ( status == 200 ) || ( status == 302 ) || ( status == 401 ) )
				{
					return 0;
				}
				else if ( status == 0 )
				{
					editor.putString( getString( R.string.AppUrl ) , orgServerUrl );
					editor.commit();
					return 3;
				}
				else
				{
					editor.putString( getString( R.string.AppUrl ) , orgServerUrl );
					editor.commit();
					return 1;
				}
			}
			catch ( Exception ex )
			{
				AppLog.error( TAG1 , ex );
			}
			return 1;
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before doInBackground. It shows progress and copies the field
			// texts into the task's fields, so the background step reads no views. Null or empty
			// fields leave the "" defaults.
			if ( !isAdded() || getActivity() == null )
			{
				return;
			}
			app.showProgress( getActivity() );
			
			if ( serverUrlField != null && serverUrlField.getText().length() > 0 )
			{
				url = serverUrlField.getText().toString();
			}
			
			if ( domainField != null && domainField.getText().length() > 0 )
			{
				domain = domainField.getText().toString();
			}
			
			if ( corpUsernameField != null && corpUsernameField.getText().length() > 0 )
			{
				corpUsername = corpUsernameField.getText().toString();
			}
			
			if ( corpPasswordField != null && corpPasswordField.getText().length() > 0 )
			{
				corpPassword = corpPasswordField.getText().toString();
			}
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute( Integer status )
		{
			if ( !isAdded() || getActivity() == null )
			{
				return;
			}
			try
			{
				// Result 0 calls saveSecureSettings and then saveSettings, which ends in the
				// login-or-home dialog; 1, 2, 3 and any other value each show an alert instead.
				app.dismissProgressDialog();
				if ( status == 1 )
				{
					activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000054 ) );
				}
				else if ( status == 2 )
				{
					activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000018 ) );
				}
				else if ( status == 0 )
				{
					saveSecureSettings();
					saveSettings();
				}
				else if ( status == 3 )
				{
					activity.showAlert( getString( R.string.R_1000000000583 ) , getString( R.string.R_1000000000584 ) );
				}
				else
				{
					activity.showAlert( getString( R.string.R_1000000000033 ) , getString( R.string.R_1000000000016 ) );
				}
			}
			catch ( Exception ex )
			{
				AppLog.error( TAG1 , ex );
			}
		}
	}
	
	public static SettingsFragment newInstance( HomeListener listener )
	{
		// The listener is stored in the static field before the fragment is created, so the most
		// recent call's listener applies to every instance.
		SettingsFragment.listener = listener;
		return new SettingsFragment();
	}
}
