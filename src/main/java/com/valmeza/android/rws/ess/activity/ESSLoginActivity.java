/*
 * Runs the login screen: it shows the login view and its buttons, then fills the application
 * preferences with language, server URL and domain key values and caches the session cookies. It
 * then starts a callback-driven chain through LocationRequestHandler. onUnitSearchResult feeds
 * handleStoreResponse, which reloads the session list. onResourceControlList stores the flattened
 * access map and calls fetchSetupData. onSetupData turns the setup response into global data,
 * crash-report keys, theme colours and notification registration, then either shows an update
 * dialog or fetches language strings. associateDetails is filled only by onSetupData, so every
 * server call that sends the employee id depends on that callback having run first.
 */
package com.valmeza.android.rws.ess.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers;
import com.valmeza.android.account.managers.models.usersession.RFLXSession;
import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.gcm.NotificationHelper;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.DatePatternConfigurer;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.dashboard.ESSSliderActivity;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;
import com.valmeza.android.rws.ess.model.ESSLocationDao;
import com.valmeza.android.rws.ess.model.ESSNotificationDao;
import com.valmeza.android.rws.ess.model.EssSetupDataFilterDao;
import com.valmeza.android.rws.ess.settings.ESSSettingsView;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.valmeza.android.rws.ess.timeclock.TimeClockFragment;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.ApiUtils;
import com.valmeza.android.rws.ess.util.DeviceUtils;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.valmeza.android.rws.ess.util.RwsNetUtil;
import com.valmeza.android.rws.ess.util.api.ApiMarker;
import com.valmeza.android.rws.ess.util.locale.StringResourceLoader;
import com.valmeza.android.rws.ess.views.MySwipeLinearLayout;
import com.valmeza.android.rws.ess.views.ViewStyler;
import com.reflexisinc.reflexisess42.R;

import app.fingerprint.StubDialog;
import com.valmeza.android.rws.ess.commons.data.SecuredSharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ESSLoginActivity extends BaseActivity implements View.OnClickListener, LocationResultListener, ApiMarker {
	/**
	 * Set in onCreate from the application preferences and reused by onSetupData to flip
	 * isloggedin to true and to store the theme colours; fetchLanguageStrings reassigns it before
	 * reading the language code.
	 */
	SharedPreferences appPreferences;
	ESSApplication essApplication;
	/**
	 * The first back press sets this and shows a toast, and a second press while it is still true
	 * exits; ResetLoadingRunnable is posted 2000 ms after each press.
	 */
	boolean backPressedOnce = false;
	boolean loading = false;
	String loginMessage = "";

	private int retryCount = 0;

	/**
	 * Registered in onResume for the registrationComplete and pushNotification local broadcasts
	 * and unregistered in onPause, so it only receives while the screen is in the foreground.
	 */
	private BroadcastReceiver receiver = new RegistrationReceiver(this);

	String pendingMessage;

	@SuppressLint("HandlerLeak")
	private Handler handler = new LoginUiHandler(this);

	private ImageButton touchButton;

	boolean permissionsChecked = false;

	/**
	 * Becomes true once the time clock fragment is shown; from then on back press sends IS_LOGOUT
	 * to UtilsLogoutReceiver instead of using the two-press exit.
	 */
	private Boolean clockingIn = false;

	private boolean firstLaunch = true;

	/**
	 * Resolves to the simple class name wrapped in dollar signs, "$ESSLoginActivity$", and tags
	 * every log call here.
	 */
	static final String TAG = "$" + ESSLoginActivity.class.getSimpleName() + "$";

	/**
	 * Static, so a dialog stored here is shared by every instance of this activity;
	 * openSliderScreen dismisses it and sets it back to null.
	 */
	static ProgressDialog progressDialog2 = null;

	boolean setupDone = false;

	/**
	 * Stays null until onSetupData reads ASSOCIATE_DATA from global data. Calls that use
	 * getEmployeeId before then throw, and the surrounding catch blocks log the exception.
	 */
	private ESSAssociateDetailsDAO associateDetails;

	private int attemptCount = 0;

	/**
	 * Created in onCreate with this activity as its listener. requestList, requestSync and
	 * submitLocation all go through it, and their results return to the callback methods of this
	 * class.
	 */
	private LocationRequestHandler presenter;

	AlertDialog alertDialog;

	ImageButton addUserButton;
	ImageButton clockButton;
	WebView loginWebView;

	/**
	 * Filled by registerForNotifications and then read by initNotifications, which saves it to the
	 * login preferences.
	 */
	private String registrationId;

	/**
	 * Taken from the LOCATION extra of a 9999 activity result; while it is null,
	 * sendLocationToServer sends "0" for both coordinates.
	 */
	private Location lastLocation;
	private StubDialog sessionHandler;
	private ImageButton passButton;
	/**
	 * Stays null until onPause runs with no sessionHandler, which sets it to "Y"; while it is
	 * null, onResume calls disableTouchLogin.
	 */
	private String pendingState;
	private SharedPreferences fingerprintPrefs;

	/**
	 * Asks the presenter for the session list. It is called at the end of onCreate and again after
	 * every store response, and any exception is only logged.
	 */
	private void loadSession() {
		try {
			presenter.requestList();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * Request code 115 must match the case in onRequestPermissionsResult, which posts
	 * PostLoginRunnable 3000 ms after a grant. When the permission is already held, old schedule
	 * events are deleted at once.
	 */
	final void checkCalendarPermission() {
		try {
			if (!isFinishing()) {
				if (!PermissionUtil.hasCalendarPermission(this)) {
					ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_CALENDAR" },
							115);
				} else {
					deleteWorkScheduleEvents();
				}
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/** method to get the login prefernces
	 * @return instance of SharedPreferences
	 */
	private SharedPreferences getLoginPreferences() {
		// Private preference file named after this class, "ESSLoginActivity". saveRegistration
		// keeps the registration id, app version and user name in it.
		return getSharedPreferences(ESSLoginActivity.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	/**
	 * Runs after the resource control list has been stored. It clears ALLOW_MY_WORK_INTEGRATION in
	 * global data and then asks the presenter for the setup sync, whose result arrives in
	 * onSetupData.
	 */
	private void fetchSetupData() {
		try {
			CommonUtils
					.isBlank(ESSApplication.getInstance().getPreferences().getString(getString(R.string.PulseUrl), null));
			ESSGlobalData.getInstance().setBoolean("ALLOW_MY_WORK_INTEGRATION", false);
			EssSetupDataFilterDao filterDao = new EssSetupDataFilterDao();
			filterDao.setFetchAssociateBasicDetailsBO(true);
			filterDao.setFetchProductFeatures(true);
			filterDao.setFetchDepartments(true);
			filterDao.setFetchStaffGroups(true);
			filterDao.setFetchCodesetIdVsValueVsDescriptionMap(true);
			filterDao.setFetchGeoFenceMenuOptions(true);
			filterDao.setFetchUicMap(true);
			filterDao.setFetchUnitBasicDetailsBO(true);
			filterDao.setFetchResourceControlList(true);
			presenter.requestSync();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	final void openSliderScreen() {
		try {
			// Dialogs are dismissed before finish so no window stays attached to a finishing
			// activity.
			if (progressDialog2 != null && progressDialog2.isShowing()) {
				progressDialog2.dismiss();
				progressDialog2 = null;
			}

			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}

			// finish follows startActivity so that back from the slider screen does not return to
			// login.
			Intent dataHistoryView = new Intent(this, ESSSliderActivity.class);
			startActivity(dataHistoryView);
			finish();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@SuppressLint("StaticFieldLeak")
	private void registerForNotifications() {
		String deviceType = "ANDRIODPHONE";
		if (ESSDataLookups.isTablet(this)) {
			deviceType = "ANDRIODTABLET";
		}

		// The id comes from REGISTRATION_ID in the default preferences, or from the FCM token in
		// the secured preferences when that is blank. If both are blank, the empty string is
		// registered.
		registrationId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.getString("REGISTRATION_ID", "");
		if (CommonUtils.isBlank(registrationId)) {
			registrationId = SecuredSharedPreferences.getPrefs(getApplicationContext(),
					getString(R.string.mwconfig_fcmPreferences)).getString(getString(R.string.mwconfig_fcmToken), "");

		}

		ESSNotificationDao essNotificationDao = new ESSNotificationDao();
		essNotificationDao.setREGISTRATION_ID(registrationId);

		// The call is observed with this activity as lifecycle owner, and
		// NotificationResponseCallback gets the same DAO that was sent.
		EssRestApi essRestApi = ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(this), this);

		// Needs associateDetails from onSetupData; before that, this throws.
		essRestApi.registerDevice(associateDetails.getEmployeeId(), deviceType, essNotificationDao)
				.observe(this, new NotificationResponseCallback(this, essNotificationDao));

	}

	/**
	 * The latch is created with a count of 5 and handed to ActivityLatchRunnable. Only one task is
	 * submitted to a pool of up to 10 threads. shutdown lets that task finish but rejects new
	 * ones, and nothing waits on the pool, so this returns at once.
	 */
	final void startWorkerThreads() {
		CountDownLatch activityCountDownLatch = new CountDownLatch(5);

		ExecutorService executor = Executors.newFixedThreadPool(10);
		Runnable task = createLatchTask(activityCountDownLatch);

		executor.submit(task);
		executor.shutdown();
	}

	private void disableTouchLogin() {
		setTouchEnabled(false);
	}

	@SuppressLint("DefaultLocale")
	private void sendLocationToServer() {
		try {
			ESSLocationDao essLoginLocationDao = new ESSLocationDao();
			if (lastLocation != null) {
				essLoginLocationDao.setLatitude(String.valueOf(lastLocation.getLatitude()));
				essLoginLocationDao.setLongitude(String.valueOf(lastLocation.getLongitude()));
			} else {
				essLoginLocationDao.setLatitude("0");
				essLoginLocationDao.setLongitude("0");

			}
			presenter.submitLocation(essLoginLocationDao);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Asks the server for the employee's status using the same device type rule;
	 * LogoutMessageCallback handles the reply. It needs associateDetails from onSetupData.
	 */
	final void fetchEmployeeStatus() {
		try {
			String deviceType = "ANDRIODPHONE";
			if (ESSDataLookups.isTablet(this)) {
				deviceType = "ANDRIODTABLET";
			}
			EssRestApi essRestApi = ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(this), this);
			essRestApi.getEmployeeStatus(associateDetails.getEmployeeId(), deviceType)
					.observe(this, new LogoutMessageCallback(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 9999 is handled; every other result only reaches the superclass.
		if (resultCode == 9999) {
			// equals(true) compares against a boxed Boolean, so only a boolean true extra counts.
			// In that case the store match is cleared and the session list reloaded instead of
			// sending a location.
			if (data != null && data.getExtras() != null && data.getExtras().containsKey("MOCKAPP_CHECK")
					&& data.getExtras().get("MOCKAPP_CHECK").equals(true))
				handleStoreResponse(null);
			else {
				if (data != null && data.getExtras() != null && data.getExtras().containsKey("LOCATION")) {
					lastLocation = data.getExtras().getParcelable("LOCATION");
				}
				sendLocationToServer();
			}

		}

	}

	@Override
	public void onBackPressed() {
		try {
			// While the clock fragment is open, back asks the logout receiver to act rather than
			// leaving the app.
			if (clockingIn) {
				Intent intent = new Intent(ESSLoginActivity.this, UtilsLogoutReceiver.class);
				intent.setAction("IS_LOGOUT");
				sendBroadcast(intent);

			} else {
				if (backPressedOnce) {
					finish();
					moveTaskToBack(true);
					// After finishing and moving the task back, the process itself is killed, so
					// the second press ends the whole app.
					android.os.Process.killProcess(android.os.Process.myPid());
				}

				this.backPressedOnce = true;
				CommonUtils.showToast(R.string.R_1000000000020, this.getApplicationContext());

				Handler handler = new Handler();
				handler.postDelayed(new ResetLoadingRunnable(this), 2000L);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// The three ids are tested by separate ifs, not else-if, and each branch has its own
			// catch so a failure in one is only logged.
			if (v.getId() == R.id.IV_add_user) {
				try {
					if (isFinishing()) {
						return;
					}

					Intent selectionView = new Intent(ESSLoginActivity.this, ESSSettingsView.class);
					startActivity(selectionView);
					finish();
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}
			}

			if (v.getId() == R.id.IV_clock) {
				try {
					// The clock needs a non-blank RWS URL. Without one, a message dialog is shown
					// instead of the fragment.
					boolean isEssUrlAvailable = !CommonUtils.isBlank(RwsNetUtil.getRwsUrl(this));
					if (isEssUrlAvailable) {
						// The flag is set before the isFinishing check, so back press changes
						// behaviour even if the fragment is never added.
						clockingIn = true;

						if (isFinishing()) {
							return;
						}

						// The fragment replaces whatever is in content_frame, and the frame is
						// then made visible because onCreate leaves the login view in front.
						TimeClockFragment clockFragment = new TimeClockFragment();
						getSupportFragmentManager().beginTransaction()
								.replace(R.id.content_frame, clockFragment)
								.commit();

						View clockFrame = findViewById(R.id.content_frame);
						clockFrame.setVisibility(View.VISIBLE);
					} else {
						showMessageDialog(getString(R.string.R_1000000000417), getString(R.string.R_1000000000022));
					}
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}
			}

			if (v.getId() == R.id.IV_touch) {
				setTouchEnabled(true);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ess_activity_login);
		passButton = findViewById(R.id.IV_pass);
		SharedPreferences sharedPreferences = ESSApplication.getInstance().getSharedPreferences("WalletPass",
				Context.MODE_PRIVATE);
		String passName = sharedPreferences.getString("PASS_NAME", "");
		String passUri = sharedPreferences.getString("PASS_URI", "");
		String passPath = sharedPreferences.getString("PASS_PATH", "");
		// The wallet pass button is shown only when a PASS_NAME is stored, and its listener gets
		// the stored path and URI.
		if ("".equals(passName)) {
			passButton.setVisibility(View.GONE);
		} else
			passButton.setVisibility(View.VISIBLE);
		
		passButton.setOnClickListener(new WalletPassClickListener(this, passPath, passUri));
		try {
			fingerprintPrefs = ESSApplication.getInstance().getSharedPreferences("Fingerprint", Context.MODE_PRIVATE);
			essApplication = (ESSApplication) getApplicationContext();
			presenter = new LocationRequestHandler(this);
			MySwipeLinearLayout ll_login1 = findViewById(R.id.ll_login);
			addUserButton = findViewById(R.id.IV_add_user);

			clockButton = findViewById(R.id.IV_clock);

			loginWebView = findViewById(R.id.wv_login);
			touchButton = findViewById(R.id.IV_touch);
			addUserButton.setOnClickListener(this);
			clockButton.setOnClickListener(this);
			touchButton.setOnClickListener(this);

			// The storage permission (code 23) is requested only when it is missing and no
			// rationale is due. In every other case WRITE_CALENDAR is requested with code 114,
			// whose grant posts RetryLoginRunnable after 3500 ms.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					&& !ActivityCompat.shouldShowRequestPermissionRationale(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						23);
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_CALENDAR }, 114);
			}

			resetLoginFlags();
			SharedPreferences.Editor appPreferenceEditor;
			try {
				// If the preferences cannot be read, onCreate returns here and the session chain
				// is never started.
				appPreferences = ESSApplication.getInstance().getPreferences();
				appPreferenceEditor = appPreferences.edit();
				appPreferenceEditor.putBoolean("isloggedin", false);

				appPreferenceEditor.apply();
			} catch (Exception e) {
				AppLog.error(TAG, e);
				return;
			}

			// An absent key or a stored empty string both end as "en_US"; a stored "fr_FR" is
			// copied through to SELECTED_LANG_CODE unchanged.
			String originalLangCode = "";
			if (appPreferences.contains(getString(R.string.AppLanguageCode))) {
				originalLangCode = appPreferences.getString(getString(R.string.AppLanguageCode),
						"en_US");
			}

			String defaultlangCode;
			if (originalLangCode.length() == 0) {
				defaultlangCode = "en_US";
			} else {
				defaultlangCode = originalLangCode;
			}

			// commit writes the language code synchronously. The editor keeps collecting the URL
			// values below, which the later apply writes.
			appPreferenceEditor.putString("SELECTED_LANG_CODE", defaultlangCode);
			appPreferenceEditor.commit();
			// WebView content debugging is switched off on API 19 and above, where the call
			// exists.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				WebView.setWebContentsDebuggingEnabled(false);
			}

			// Clock and touch buttons start hidden; nothing shown here makes them visible again.
			clockButton.setVisibility(View.GONE);

			touchButton.setVisibility(View.GONE);

			ESSApplication.getInstance().getPreferences();

			// The default RWS URL and domain key come from UrlUtils, and the same values are also
			// set as crash-report keys below.
			appPreferenceEditor.putString(getString(R.string.DefaultRWSUrl),
					new UrlUtils(this).getUrl(1792));

			appPreferenceEditor.putString(getString(R.string.DomainKey), new UrlUtils(this).getDomainKey());

			appPreferenceEditor.putString("MY_WORK_VERSION",
					new RflxLaunchers(this).getAppVersion(512, ""));

			// The Pulse URL is stored, and also saved through DeviceUtils, only when UrlUtils
			// reports that product.
			if (new UrlUtils(this).isProductExist(512)) {

				appPreferenceEditor.putString(getString(R.string.PulseUrl),
						new UrlUtils(this).getUrl(512));
				DeviceUtils.saveAppUrl(this,
						new UrlUtils(this).getUrl(512));
				DeviceUtils.saveDomainKey(this, new UrlUtils(this).getDomainKey());
			}

			// Cache the session cookies in the application
			if (!CommonUtils.isMapEmpty(RFLXSession.getInstance().getCookieMap()) && RFLXSession.getInstance()
					.getCookieMap().containsKey("JSESSIONID")) {
				// Cookies are cached only when the session map is non-empty and holds a JSESSIONID
				// entry.
				essApplication.putCachedValue("COOKIE_MAP", RFLXSession.getInstance().getCookieMap());
			}
			FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
			crashlytics.setCustomKey("serverURL", new UrlUtils(this).getUrl(1792));
			crashlytics.setCustomKey("domain", new UrlUtils(this).getDomainKey());

			appPreferenceEditor.apply();
			// The progress shown here is dismissed on the failure paths of fetchLanguageStrings
			// and onSetupData.
			essApplication.showProgress(this);
			// Starts the chain: session list, store check, setup sync, then onSetupData.
			loadSession();

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Pairs with the registrations in onResume.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
			// With no session handler, the pause is recorded in pendingState so the next onResume
			// skips disableTouchLogin.
			if (sessionHandler == null) {
				pendingState = "Y";
				return;
			}
			sessionHandler.applyTheme();

		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			switch (requestCode) {
			// WRITE_CALENDAR result from onCreate; an empty result array, as when the request is
			// cancelled, counts as a denial and shows the toast.
			case 114: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Handler handler = new Handler();
					handler.postDelayed(new RetryLoginRunnable(this), 3500);

				} else {
					Toast.makeText(this, getString(R.string.R_1000000003415), Toast.LENGTH_LONG).show();
				}
				break;
			}
			// READ_CALENDAR result from checkCalendarPermission; a grant posts PostLoginRunnable
			// after 3000 ms.
			case 115: {
				if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					Handler handler2 = new Handler();
					handler2.postDelayed(new PostLoginRunnable(this), 3000);
				} else {
					Toast.makeText(this, getString(R.string.R_1000000003415), Toast.LENGTH_LONG).show();
				}
				break;
			}
			// The storage request code 23 falls through here without any action.
			default:
				break;
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The same receiver is registered for both actions, and onPause removes it with a
			// single unregister.
			LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver,
					new IntentFilter("registrationComplete"));
			LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver,
					new IntentFilter("pushNotification"));
			// Pending notifications are cleared every time the screen resumes.
			NotificationHelper.cancelAll(this.getApplicationContext());
			if (pendingState == null) {
				disableTouchLogin();
			}

		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * Records the store match in AppGlobals and then reloads the session list through loadSession.
	 */
	private void handleStoreResponse(JsonObject response) {
		if (response != null) {
			int statusCode = response.get("statusCode").getAsInt();
			// Only statusCode 1 counts as a match. For example, {statusCode:1, storeId:"12",
			// storeName:"Main"} sets storeMatched true, id "12" and name "Main". Any other code,
			// or a null response, clears all three. A missing field throws to the caller's catch.
			if (statusCode == 1) {
				String storeId = response.get("storeId").getAsString();
				String storeName = response.get("storeName").getAsString();
				AppGlobals.storeMatched = true;
				AppGlobals.matchedStoreId = storeId;
				AppGlobals.matchedStoreName = storeName;
			} else {
				AppGlobals.storeMatched = false;
				AppGlobals.matchedStoreId = "";
				AppGlobals.matchedStoreName = "";
			}
		} else {
			AppGlobals.storeMatched = false;
			AppGlobals.matchedStoreId = "";
			AppGlobals.matchedStoreName = "";

		}
		loadSession();
	}

	/**
	 * Finds the device calendars, takes the first id collected, and deletes every non-deleted
	 * event in that calendar titled "Your work schedule".
	 */
	final void deleteWorkScheduleEvents() {
		try {
			boolean calendarFound = false;
			ArrayList<Integer> calendarIds = new ArrayList<>();
			String EVENT_PROJECTION[] = new String[3];
			// IS_PRIMARY is only queried above KITKAT; up to KITKAT the projection has two columns
			// and every calendar id is kept.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				EVENT_PROJECTION = new String[] { CalendarContract.Calendars._ID,
						CalendarContract.Calendars.CALENDAR_DISPLAY_NAME };
			} else {
				EVENT_PROJECTION[0] = CalendarContract.Calendars._ID;
				EVENT_PROJECTION[1] = CalendarContract.Calendars.CALENDAR_DISPLAY_NAME;
				EVENT_PROJECTION[2] = CalendarContract.Calendars.IS_PRIMARY;
			}
			Uri calendars = Uri.parse("content://com.android.calendar/calendars");
			ContentResolver cr = getContentResolver();

			Cursor c = cr.query(calendars, EVENT_PROJECTION, null, null, null);

			try {
			if (c != null) {
				while (c.moveToNext()) {
					// Above KITKAT only calendars whose IS_PRIMARY value is "1" are kept.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
						String primary = c.getString(2);
						if (primary.equals("1")) {
							calendarIds.add((c.getInt(0)));
						}
					} else {
						calendarIds.add((c.getInt(0)));
					}
					// calendarFound is set for every row read, so rows with no primary calendar
					// leave the list empty. Indexing element 0 then throws, the inner catch logs
					// it, and nothing is deleted.
					calendarFound = true;
				}
			}
			} finally {
			if (c != null) {
				c.close();
			}
			}

			if (calendarFound) {
				Integer[] calendarIdArr = calendarIds.toArray(new Integer[calendarIds.size()]);
				try {
					int calendarIdArrResult = calendarIdArr[0];
					String[] projection = new String[] { CalendarContract.Events._ID, CalendarContract.Events.TITLE };
					// The id is concatenated into the selection and the title compared literally,
					// so only events with exactly that title in that calendar match.
					String selection = "(( calendar_id = " + calendarIdArrResult + " ) AND ( "
							+ CalendarContract.Events.DELETED + " = 0 ) AND ( " + CalendarContract.Events.TITLE
							+ " = 'Your work schedule' ))";
					try {
						Cursor calendarCursor = cr.query(CalendarContract.Events.CONTENT_URI, projection, selection,
								null, null);
						if (calendarCursor != null) {
							while (calendarCursor.moveToNext()) {
								int id = calendarCursor.getInt(calendarCursor.getColumnIndex(projection[0]));

								Uri eventsUri = CalendarContract.Events.CONTENT_URI;
								eventsUri = ContentUris.withAppendedId(eventsUri, id);
								// Each match is deleted by its own event URI, one delete per row.
								cr.delete(eventsUri, null, null);
							}
						}
						if (calendarCursor != null) {
							calendarCursor.close();
						}
					} catch (SecurityException e) {
						AppLog.warn(TAG, e);
					}
				} catch (Exception exp) {
					AppLog.warn(TAG, exp);
				}
			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * registerForNotifications sets registrationId before it starts the async call, so the saved
	 * value is the local token, paired with the employee id as the user name.
	 */
	public void initNotifications() {
		try {

			registerForNotifications();
			saveRegistration(registrationId, associateDetails.getEmployeeId());

		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}

	}

	public void fetchLanguageStrings() {
		try {
			appPreferences = ESSApplication.getInstance().getPreferences();
			String defaultLangCode = appPreferences.getString("SELECTED_LANG_CODE",
					"en_US");

			// The last update time defaults to "0" when none is stored; it is sent with the app
			// code "ESS" and the selected language.
			String lastUpdateTime = appPreferences.getString("STRING_RESOURCE_LAST_UPDATE_TIME",
					"0");

			final EssRestApi apiInterface = ApiUtils.createService(EssRestApi.class,
					RwsNetUtil.getRwsUrl(this), this);

			// Asynchronous: LanguageResourceCallback receives the response and the language code.
			apiInterface.fetchResources("ESS", defaultLangCode, lastUpdateTime)
					.enqueue(new LanguageResourceCallback(this, defaultLangCode));
		} catch (Exception e) {
			// If the call cannot even be started, the current locale is applied, the worker task
			// is started and the progress from onCreate is dismissed.
			StringResourceLoader.applyLocale();
			startWorkerThreads();
			essApplication.dismissProgressDialog();
			AppLog.error(TAG, e);

		}
	}

	/**
	 * Entry used by every non-update branch of onSetupData; it adds an outer catch around
	 * fetchLanguageStrings.
	 */
	public void fetchLanguageStringsSafely() {
		try {
			fetchLanguageStrings();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@SuppressLint("CommitTransaction")
	private void setTouchEnabled(boolean enable) {
		try {
			if (!isFinishing()) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				}

			}
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	/**
	 * Sets three display flags from the AVAILABILITY_OPTIONS product feature.
	 */
	private void applyAvailabilityOptions(JsonObject responseJson) {
		try {
			JsonObject productFeatures = responseJson.getAsJsonObject("productFeatures");
			// With no option key all three flags are true. A blank value sets all three false. A
			// missing productFeatures object is null here, throws, and leaves the flags unchanged.
			if (productFeatures.has("AVAILABILITY_OPTIONS")) {
				String availabilityOptions = responseJson.getAsJsonObject("productFeatures")
						.get("AVAILABILITY_OPTIONS").getAsString();
				if (!CommonUtils.isBlank(availabilityOptions)) {
					// Matching is an upper-cased substring test. "ba,oc" gives base true,
					// preferred false and on-call true, and any string containing the letters PR,
					// even inside a word, enables preferred.
					if (availabilityOptions.toUpperCase().contains("BA")) {
						ESSGlobalData.getInstance().setBoolean("DISPLAY_BASE_AVAILABILITY", true);
					} else {
						ESSGlobalData.getInstance().setBoolean("DISPLAY_BASE_AVAILABILITY", false);
					}

					if (availabilityOptions.toUpperCase().contains("PR")) {
						ESSGlobalData.getInstance().setBoolean("DISPLAY_PREFERRED_AVAILABILITY",
								true);
					} else {
						ESSGlobalData.getInstance().setBoolean("DISPLAY_PREFERRED_AVAILABILITY",
								false);
					}

					if (availabilityOptions.toUpperCase().contains("OC")) {
						ESSGlobalData.getInstance().setBoolean("DISPLAY_ON_CALL_AVAILABILITY", true);
					} else {
						ESSGlobalData.getInstance().setBoolean("DISPLAY_ON_CALL_AVAILABILITY", false);
					}

				} else {
					ESSGlobalData.getInstance().setBoolean("DISPLAY_BASE_AVAILABILITY", false);
					ESSGlobalData.getInstance().setBoolean("DISPLAY_PREFERRED_AVAILABILITY", false);
					ESSGlobalData.getInstance().setBoolean("DISPLAY_ON_CALL_AVAILABILITY", false);

				}
			} else {
				ESSGlobalData.getInstance().setBoolean("DISPLAY_BASE_AVAILABILITY", true);
				ESSGlobalData.getInstance().setBoolean("DISPLAY_PREFERRED_AVAILABILITY", true);
				ESSGlobalData.getInstance().setBoolean("DISPLAY_ON_CALL_AVAILABILITY", true);
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

	}

	@Override
	public void onResourceControlList(JsonObject response) {
		try {
			if (response != null) {
				AppLog.info("Response Time",
						"Before Resource Control List " + CommonUtils.formatTimestamp(new Date()));
				// Each inner key becomes "subKey^outerKey". For example, {"SCHEDULE":{"VIEW":"Y"}}
				// is stored as "VIEW^SCHEDULE" → "Y", and null inner keys are skipped.
				Map<String, Object> responseObj = ESSDataLookups.jsonToMap(response);
				Map<String, Object> resCEtlMap = new HashMap<String, Object>();
				for (Map.Entry<String, Object> entry : responseObj.entrySet()) {
					Map<String, Object> resCEtl = (Map<String, Object>) entry.getValue();
					Set<String> subKeys = resCEtl.keySet();
					for (String subKey : subKeys) {
						if (subKey != null) {
							resCEtlMap.put(subKey + "^" + entry.getKey(), resCEtl.get(subKey));
						}
					}
				}
				ESSGlobalData.getInstance().put(new TypeToken<Map<String, String>>() {
				}.getType(), "AUTHORIZATION_RESOURCE_CONTROL_LIST", resCEtlMap);
				AppLog.info("Response Time",
						"After Resource Control List " + CommonUtils.formatTimestamp(new Date()));
			}
			// Also reached with a null response. An exception during flattening, such as an outer
			// value that is not a map, skips this call and stops the chain.
			fetchSetupData();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

	}

	/**
	 * Forced update dialog: it cannot be cancelled and has one positive button, whose
	 * ContinueClickListener gets the download link.
	 */
	private void showUpdateDialog(String title, String body, String downLink) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(title);
			alertDialogBuilder.setMessage(body).setCancelable(false).setPositiveButton(
					getString(R.string.R_1000000000135), new ContinueClickListener(ESSLoginActivity.this, downLink));

			// Kept in alertDialog so openSliderScreen can dismiss it.
			alertDialog = alertDialogBuilder.create();
			alertDialog.setOnShowListener(new BlueButtonShowListenerAlt(ESSLoginActivity.this));
			alertDialog.show();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}

	}


	public Runnable createLatchTask(CountDownLatch activityCountDownLatch) {
		return new ActivityLatchRunnable(this, activityCountDownLatch);
	}

	/**
	 * Chooses the forced or the optional dialog; both receive the same title, body and link.
	 */
	public void showAppUpdateDialog(boolean isForceUpdate, String title, String body, String downLink) {
		if (isForceUpdate) {
			showUpdateDialog(title, body, downLink);
		} 
		else {
			showOptionalUpdateDialog(title, body, downLink);
		}
	}

	/**
	 * Optional update dialog: the positive button goes to AppUpdateClickListener with the link,
	 * and the negative button to UpdateDialogListener.
	 */
	private void showOptionalUpdateDialog(String title, String message, final String downLink) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			alertDialogBuilder.setTitle(title);
			alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(
					getString(R.string.R_1000000000135), new AppUpdateClickListener(ESSLoginActivity.this, downLink))
					.setNegativeButton(getString(R.string.R_1000000000032),
							new UpdateDialogListener(ESSLoginActivity.this));
			alertDialog = alertDialogBuilder.create();
			alertDialog.setOnShowListener(new BlueButtonShowListener(ESSLoginActivity.this));
			alertDialog.show();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Skips showing while the activity finishes. The dialog replaces the alertDialog field and its
	 * OK button goes to DashboardOpenClickListener.
	 */
	public void showMessageDialog(String header, String message) {
		try {
			if (isFinishing()) {
				return;
			}

			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(header);

			alertDialog.setMessage(message);

			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.R_1000000000117),
					new DashboardOpenClickListener(this));

			alertDialog.setCancelable(false);
			alertDialog.show();
		} catch (Exception e) {
			AppLog.warn(TAG, e);
		}
	}

	private void saveRegistration(String registrationId, String userName) {
		try {
			SharedPreferences sharedPreferences = getLoginPreferences();
			// The version code is stored as a string; a code of 42 is saved as "42".
			int appVersionCode = ESSDataLookups.getAppVersionCode(this);

			SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();

			preferencesEditor.putString(getString(R.string.registration_id), registrationId);

			preferencesEditor.putString(getString(R.string.appVersion), "" + appVersionCode);

			preferencesEditor.putString(getString(R.string.UserName), userName);

			preferencesEditor.apply();


		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onSetupData(JsonObject response) {
		if (response != null) {
			try {
				AppLog.info("Response Time",
						"Before Setup Data Processing " + CommonUtils.formatTimestamp(new Date()));
				// ASSOCIATE_DATA is read only after the processor has handled the response, and
				// every later step depends on the associateDetails read here.
				LoginDataProcessor processor = new LoginDataProcessor(ESSLoginActivity.this);
				processor.handleLoginData(response);

				resetSetup();
				associateDetails = (ESSAssociateDetailsDAO) ESSDataLookups.getGlobalValue(
						new TypeToken<ESSAssociateDetailsDAO>() {
						}.getType(), "ASSOCIATE_DATA");

				// The session is marked active and isloggedin reversed from onCreate before the
				// remaining steps, so a later failure does not undo them.
				AppGlobals.sessionActive = true;
				appPreferences.edit().putBoolean("isloggedin", true).apply();
				try {
					// Crash-report keys have their own catch so a failure there does not stop the
					// setup processing.
					FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
					ESSGlobalData.getInstance().setString("USER_ID",
							associateDetails.getEmployeeId());
					crashlytics.setCustomKey("userId", associateDetails.getSystemUserId());
					crashlytics.setUserId(associateDetails.getSystemUserId());
					crashlytics.setCustomKey("userName", associateDetails.getDisplayName());
					crashlytics.setCustomKey("personId", associateDetails.getPersonId());
					crashlytics.setCustomKey("homeUnitId", associateDetails.getHomeUnitId());
					crashlytics.setCustomKey("profileId",
							ESSGlobalData.getInstance().getString("LOGGEDIN_USER_PROFILE_ID"));
					crashlytics.setCustomKey("Kernel Url", new UrlUtils(this).getUrl(256));

				} catch (Exception crashReportingException) {
					AppLog.error(TAG, crashReportingException);
				}
				String isAmPmSupported;
				Map<?, ?> setupProductFeatures = ESSDataLookups
						.getGlobalMap("PRODUCT_FEATURES");
				// A TIME_FORMAT such as "hh:mm A/P" gives "N" and "HH:mm" gives "Y". A missing
				// TIME_FORMAT throws to the outer catch, which skips notifications and the
				// language fetch.
				if (((String) setupProductFeatures.get("TIME_FORMAT")).toUpperCase(Locale.getDefault())
						.contains("A/P")) {
					isAmPmSupported = "N";
				} else {
					isAmPmSupported = "Y";

				}
				try {/* Use the 24 hour format unless the time format contains A/P. */
					if (!CommonUtils.isBlank(isAmPmSupported)) {
						AppGlobals.properties.setProperty(getString(R.string.USE_24HR_FMT), isAmPmSupported);

					}
					ESSGlobalData.getInstance().setString("USER_ID",
							associateDetails.getEmployeeId());
					ESSGlobalData.getInstance().setString("HOME_DEPT_ID",
							associateDetails.getHomeDeptId());
					ESSGlobalData.getInstance().setString("PRIMARY_STAFF_GRP_ID",
							associateDetails.getPrimaryStaffGroupId());
					ESSGlobalData.getInstance().setBoolean("IS_FLOATER",
							associateDetails.isFloater());
					// A non-numeric day start time throws NumberFormatException into the catch
					// below, which also skips the date pattern and availability flags.
					if (!CommonUtils.isBlank(ESSDataLookups.getDayStartTime())) {
						ESSGlobalData.getInstance().setInt("DAY_START_TIME",
								Integer.parseInt(ESSDataLookups.getDayStartTime()));
					}

					if (response.has("dateFormat")) {
						DatePatternConfigurer.applyDatePattern(response.get("dateFormat").getAsString());
					}
					applyAvailabilityOptions(response);
				} catch (Exception e) {
					AppLog.warn(TAG, e);
				}
				// Runs after associateDetails is set, which the notification registration needs.
				initNotifications();
				try {
					// A missing loginWarningMsg makes get return null and throw. That lands in the
					// catch below and goes straight to the slider screen.
					if (!CommonUtils.isBlank(response.get("loginWarningMsg").getAsString())) {
						if (!isFinishing()) {
							AlertDialog.Builder alertDialogWarningMsgBuilder = new AlertDialog.Builder(this);
							alertDialogWarningMsgBuilder.setTitle(R.string.R_1000000000012);
							alertDialogWarningMsgBuilder.setMessage(response.get("loginWarningMsg").getAsString());

							// On the warning path the dialog's ReloadClickListener takes over, and
							// no language fetch or update check happens here.
							alertDialogWarningMsgBuilder.setPositiveButton(R.string.R_1000000000117,
									new ReloadClickListener(this));
							alertDialogWarningMsgBuilder.create().show();
						}
					} else {

						// From here the theme colours are built from the login context, and then
						// the app update settings are checked.
						ESSUicDao uicMapDao = (ESSUicDao) ESSGlobalData.getInstance().get(new TypeToken<ESSUicDao>() {
						}.getType(), "UIC_MAP");

						SharedPreferences.Editor appPreferencesEditor = appPreferences.edit();
						HashMap<String, String> colorMap = new HashMap<String, String>(0);
						String setupLoginContext = (String) ESSGlobalData.getInstance()
								.get(new TypeToken<String>() {
								}.getType(), "ESS_LOGIN_CONTEXT");
						// ESS_LOGIN_CONTEXT is parsed as JSON text; uicMap is read only after has
						// confirms it exists.
						JSONObject loginContext = new JSONObject(setupLoginContext);
						if (loginContext.has("uicMap") && loginContext.get("uicMap") != null) {
							JSONObject uicMap = (JSONObject) loginContext.get("uicMap");

							if (uicMap.has("mobileTheme") && uicMap.isNull("mobileTheme") == false) {
								JSONObject mobileTheme = uicMap.getJSONObject("mobileTheme");
								if (mobileTheme != null) {
									for (Iterator<String> keys = mobileTheme.keys(); keys.hasNext();) {
										String key = keys.next();
										// A primary value "#1A73E8" is stored in colorMap as
										// "1A73E8" and in PRIMARY_COLOR as "#1A73E8".
										if (key.equals("primary")) {
											colorMap.put("ess_main_blue",
													mobileTheme.getString(key).replace("#", ""));
											appPreferencesEditor.putString("PRIMARY_COLOR",
													"#" + mobileTheme.getString(key).replace("#", ""));
										} else if (key.equals("statusBar")) {
											// statusBar is put in colorMap as received, while
											// STATUS_BAR_COLOR is stored with exactly one leading
											// "#".
											colorMap.put("ess_darker_blue", mobileTheme.getString(key));
											appPreferencesEditor.putString("STATUS_BAR_COLOR",
													"#" + mobileTheme.getString(key).replace("#", ""));
										} else if (key.equals("secondary")) {
											appPreferencesEditor.putString("SECONDARY_COLOR",
													"#" + mobileTheme.getString(key).replace("#", ""));
										} else {
											// Other theme keys are copied into colorMap unchanged,
											// and secondary only goes to preferences.
											colorMap.put(key, mobileTheme.getString(key));
										}
									}
								}
							} else {
								// Without a usable theme, the built-in resource colours are used
								// for both the colour map and the stored preferences.
								colorMap.put("ess_main_blue",
										getResources().getString(R.color.ess_main_blue));
								colorMap.put("ess_darker_blue",
										getResources().getString(R.color.ess_darker_blue));
								appPreferencesEditor.putString("PRIMARY_COLOR",
										getResources().getString(R.color.ess_main_blue));
								appPreferencesEditor.putString("STATUS_BAR_COLOR",
										getResources().getString(R.color.ess_darker_blue));
							}
						} else {
							colorMap.put("ess_main_blue",
									getResources().getString(R.color.ess_main_blue));
							colorMap.put("ess_darker_blue",
									getResources().getString(R.color.ess_darker_blue));
							appPreferencesEditor.putString("PRIMARY_COLOR",
									getResources().getString(R.color.ess_main_blue));
							appPreferencesEditor.putString("STATUS_BAR_COLOR",
									getResources().getString(R.color.ess_darker_blue));
						}
						ViewStyler.getInstance().saveColors(this, colorMap);
						appPreferencesEditor.apply();
						// The update check runs only when the UIC map carries app update settings
						// with the update switch on; every other case goes on to fetch language
						// strings.
						if (uicMapDao != null && uicMapDao.getEssAppUpdate() != null) {
							String title = uicMapDao.getEssAppUpdate().getESSAppUpdateTitle();
							String content = uicMapDao.getEssAppUpdate().getESSAppUpdateMessage();
							String downloadLink = uicMapDao.getEssAppUpdate().getESSDownloadLinkURL();
							String essAndroidPlayStoreURL = uicMapDao.getEssAppUpdate().getESSAndroidPlayStoreURL();
							boolean isForceUpdate = uicMapDao.getEssAppUpdate().isEnableESSForceUpdate();
							boolean isUpdateNeeded = uicMapDao.getEssAppUpdate().isEnableESSUpdate();
							String versionServer = uicMapDao.getEssAppUpdate().getESSAndroidAppVersion();
							if (isUpdateNeeded) {
								String versionDevice = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
								String installerPackageName = this.getPackageManager()
										.getInstallerPackageName(this.getPackageName());
								// When the own package reports no installer, the installer is
								// looked up again under the fixed package name.
								if (CommonUtils.isBlank(installerPackageName)) {
									installerPackageName = this.getPackageManager()
											.getInstallerPackageName("com.reflexisinc.reflexisess42");
								}
								int currentVersionInt = ESSDataLookups.parseLeadingFourDigits(versionDevice);
								int newVersionInt = ESSDataLookups.parseLeadingFourDigits(versionServer);

								// An update is offered only when the version strings differ and
								// the server's parsed number is greater, so a lower or equal
								// server version goes on to the language fetch.
								if (!versionServer.equals(versionDevice) && newVersionInt > currentVersionInt) {
									// An install from either of the two listed installer packages
									// gets the store URL; any other source gets the plain download
									// link.
									if (!CommonUtils.isBlank(installerPackageName)
											&& ("com.android.vending".equals(installerPackageName)
													|| "com.google.android.packageinstaller"
															.equals(installerPackageName))) {
										showAppUpdateDialog(isForceUpdate, title, content, essAndroidPlayStoreURL);

									} else {
										showAppUpdateDialog(isForceUpdate, title, content, downloadLink);
									}
								} else {
									fetchLanguageStringsSafely();
								}
							} else {
								fetchLanguageStringsSafely();
							}
						} else {
							fetchLanguageStringsSafely();
						}
					}
				} catch (Exception e) {
					// Any failure from the warning check onward still opens the slider screen,
					// removes DAY_START_TIME and dismisses the progress, so login does not stall.
					if (!isFinishing()) {
						Intent intent = new Intent(this, ESSSliderActivity.class);
						startActivity(intent);
						finish();
					}
					ESSGlobalData.getInstance().remove("DAY_START_TIME");

					AppLog.error(TAG, e);
					essApplication.dismissProgressDialog();
				}
				AppLog.info("Response Time",
						"After Setup Data Processing " + CommonUtils.formatTimestamp(new Date()));

			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
	}

	@Override
	public void onUnitSearchResult(JsonObject response) {
		// The null sent when the call starts is ignored. Any other goes through the store-response
		// handling, which reloads the session.
		if (response != null) {
			try {
				handleStoreResponse(response);
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
	}

	/**
	 * Sends notification settings for the logged-in employee with the same device type rule and
	 * hands the reply to LoginMessageCallback; it needs associateDetails from onSetupData.
	 */
	void sendNotificationSettings(ESSNotificationDao essNotificationDao) {
		try {
			String deviceType = "ANDRIODPHONE";
			if (ESSDataLookups.isTablet(this)) {
				deviceType = "ANDRIODTABLET";
			}

			EssRestApi essRestApi = ApiUtils.createRxService(EssRestApi.class, RwsNetUtil.getRwsUrl(this), this);

			essRestApi.updateNotificationSettings(associateDetails.getEmployeeId(), deviceType, essNotificationDao)
					.observe(this, new LoginMessageCallback(this));

		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	private void resetSetup() {
	}

	private void resetLoginFlags() {
	}

}
