/*
 * Gets one device location fix, rejects it when mock locations or untrusted mock-location apps are
 * detected, and returns it to the caller as the activity result. onCreate sizes the window, reads
 * the ENABLE_MOC_APP_CHECK product feature and the trusted mock-app code set, builds the
 * fused-location request, settings request and callback, and asks for fine-location permission
 * when missing. onResume and a granted permission both call restartLocationUpdates, which posts
 * DelayedLocationRunnable after one second. onLocationChanged either shows the mock-apps dialog or
 * puts the fix in the LOCATION extra with result code 9999 and finishes; onPause and finish remove
 * updates.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.collections.CollectionUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.util.PermissionUtil;
import com.reflexisinc.reflexisess42.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoLocationActivity extends BaseActivity implements LocationListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = "GeoLocationActivity";
	ProgressBar progressBar;
	private boolean firstLocation = true;
	private LocationManager locationManager;
	/**
	 * onLocationChanged shows the mock dialog only while this is 0 and then raises it, so repeated
	 * mock fixes show the dialog once.
	 */
	int retryCount = 0;
	/**
	 * Counts permission denials answered with the settings dialog; once it reaches 2, the next
	 * denial closes the task with finishAffinity.
	 */
	private int deniedCount;
	/**
	 * Packages exempt from the mock-app check, looked up by package name; built with
	 * CollectionUtil.invertMap from the TRUSTED_MOBILE_APPS_MOCK_LOC code set, and detectMockApps
	 * adds two system packages.
	 */
	private Map<String, String> mockAppsMap;
	/**
	 * Labels of untrusted mock apps from the last detectMockApps run, joined by ", ";
	 * showMockAppsDialog splits them back into a numbered list.
	 */
	private String mockAppNames = "";
	private boolean mockCheckEnabled = false;
	/**
	 * Static copy of the last fix passed on as a result; mock fixes return before it is set.
	 */
	public static Location location;
	FusedLocationProviderClient locationClient;
	LocationRequest locationRequest;
	LocationCallback locationCallback;
	private LocationSettingsRequest settingsRequest;
	private SettingsClient settingsClient;
	boolean permissionAsked = false;

	private void buildSettingsRequest() {
		try {
			settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * Installed packages are scanned only when the product feature enabled the check; otherwise
	 * only the fix's own mock flag decides.
	 */
	private boolean hasMockApps() {
		if(mockCheckEnabled) {
			return detectMockApps(this);
		} else
			return false;

	}

	/**
	 * Asks for high-accuracy fixes every 500 ms, both normal and fastest interval, so the first
	 * usable fix arrives quickly.
	 */
	private void createLocationRequest() {
		try {
			locationRequest = new LocationRequest();
			locationRequest.setInterval(500);
			locationRequest.setFastestInterval(500);
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	private void createLocationCallback() {
		locationCallback = new GeoLocationCallback(this);
	}

	/**
	 * Requests fine location with request code 1 on API 23 and later when it is not yet granted;
	 * the answer arrives in onRequestPermissionsResult.
	 */
	private void requestLocationPermission () {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.shouldShowRequestPermissionRationale(GeoLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
			ActivityCompat.requestPermissions(GeoLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
		}
	}

	/**
	 * Passing the activity as the first argument ties both listeners to its lifecycle, so they are
	 * dropped when the activity stops.
	 */
	private void checkLocationSettings() {
		try {
			settingsClient.checkLocationSettings(settingsRequest).addOnSuccessListener(this, new GeoLocationSettingsSuccessListener(this)).addOnFailureListener(this,
					new GeoResolutionFailureListener(this));
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Updates are removed as the activity closes so later fixes do not reach it.
		locationClient.removeLocationUpdates(locationCallback);
	}

	public void restartLocationUpdates() {
		if (firstLocation) {
			firstLocation = false;
		}
		// The restart runs one second later on the calling thread's looper, through
		// DelayedLocationRunnable.
		new Handler().postDelayed(new DelayedLocationRunnable(this), 1000);
	}

	/**
	 * The Settings button goes to GeoLocationSettingsClickListener and the negative button to
	 * RetryDismissListener.
	 */
	public void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.R_1000000000790));
		builder.setMessage(getString(R.string.R_1000000000791));
		builder.setPositiveButton("Settings", new GeoLocationSettingsClickListener(this));
		builder.setNegativeButton(getString(R.string.R_1000000000127), new RetryDismissListener(this));
		builder.show();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.ess_activity_geo_location);
			// Portrait is locked only below API 26.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			progressBar = findViewById(R.id.progressDialog);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// Code-set descriptions keyed by code-set id, read from ESSGlobalData with the type
			// from GeoStoreTypeToken; the TRUSTED_MOBILE_APPS_MOCK_LOC entry is used further down.
			Map<String, Map<String, String>> trustedApps = (Map<String, Map<String, String>>) ESSGlobalData.getInstance().get(new GeoStoreTypeToken(this).getType(), "CODE_SET_ID_VALUE_VS_DESC_MAP");
			Map<String, String> productFeatures = ESSDataLookups.getGlobalMap("PRODUCT_FEATURES");
			if (!CollectionUtil.isEmptyMap(productFeatures)) {
				if (productFeatures.containsKey("ENABLE_MOC_APP_CHECK")) {
					String mockCheckEnabledTemp = productFeatures.get("ENABLE_MOC_APP_CHECK");
					// Only the exact value "Y" turns the check on; a missing map or key leaves it
					// off.
					mockCheckEnabled = "Y".equals(mockCheckEnabledTemp);
				}
			}

			// Window size is a share of the screen: 70% by 70% in landscape, 80% wide by 60% tall
			// in portrait, e.g. 1080x1920 portrait gives 864x1152.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				params.width = (width * 70) / 100;
				params.height = (height * 70) / 100;
			} else {
				params.width = (width * 80) / 100;
				params.height = (height * 60) / 100;
			}
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if(!CollectionUtil.isEmptyMap(trustedApps)){
				mockAppsMap = CollectionUtil.invertMap(trustedApps.get("TRUSTED_MOBILE_APPS_MOCK_LOC"));
			}
			locationClient = LocationServices.getFusedLocationProviderClient(this);
			settingsClient = LocationServices.getSettingsClient(this);
			createLocationRequest();
			buildSettingsRequest();
			createLocationCallback();

			// Permission is requested only on a fresh start, so a recreated activity does not
			// prompt again.
			if (savedInstanceState == null) {
				if (!PermissionUtil.hasLocationPermission(this)) {
					requestLocationPermission();
				}
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	@Override
	public void onLocationChanged(Location newLocation) {
		if (newLocation == null) {
			return;
		}
		// On API 18 and later a fix is rejected when either check flags mock use; on older
		// versions every non-null fix is accepted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (hasMockApps() || isMockLocation(newLocation, this)) {
				progressBar.setVisibility(View.GONE);
				if (retryCount == 0) {
					retryCount++;
					showMockAppsDialog(getString(R.string.R_1000000000566), getString(R.string.R_1000000000567));
				}
				return;
			} else {
				Intent intent = new Intent();
				// The fix's timestamp is replaced with the device clock before it is returned.
				newLocation.setTime(Calendar.getInstance().getTimeInMillis());
				intent.putExtra("LOCATION", newLocation);
				// The caller receives result code 9999 with the Location in the LOCATION extra.
				this.setResult(9999, intent);
				progressBar.setVisibility(View.GONE);
				this.finish();
			}
		} else {
			Intent intent = new Intent();
			newLocation.setTime(Calendar.getInstance().getTimeInMillis());
			intent.putExtra("LOCATION", newLocation);
			this.setResult(9999, intent);
			progressBar.setVisibility(View.GONE);
			this.finish();
		}
		// Reached only on the accepting paths, after finish was requested.
		location = newLocation;
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Fixes stop while paused; onResume restarts them if permission is still held.
		locationClient.removeLocationUpdates(locationCallback);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array comes from an interrupted request, so nothing is done.
		if (grantResults.length == 0) {
			return;
		}
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			restartLocationUpdates();
		} else {
			// Trace: first denial shows the dialog (deniedCount 0 to 1), second shows it again (1
			// to 2), third calls finishAffinity.
			if (deniedCount < 2) {
				showPermissionDialog();
				deniedCount++;
			} else {
				finishAffinity();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (PermissionUtil.hasLocationPermission(this)) {
			restartLocationUpdates();
		}
	}

	/**
	 * Counts installed non-system apps other than this one that request ACCESS_MOCK_LOCATION and
	 * are not in mockAppsMap, storing their labels in mockAppNames; e.g. trusted app A and
	 * untrusted app B both requesting it give a count of 1 and names for B only.
	 */
	private boolean detectMockApps(Context context) {
		StringBuilder mockApps = new StringBuilder();
		PackageManager manager = context.getPackageManager();
		List<ApplicationInfo> apps = manager.getInstalledApplications(PackageManager.GET_META_DATA);
		int mockAppsCount = 0;
		if(mockAppsMap == null) {
			mockAppsMap = new HashMap<>();
		}
		// These packages are always treated as trusted
		mockAppsMap.put("com.android.mms", "");
		mockAppsMap.put("com.android.contacts", "");
		for (ApplicationInfo appInfo : apps) {
			try {
				// Both preinstalled and updated system apps are skipped.
				if ((appInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) > 0) {
					continue;
				}
				PackageInfo info = manager.getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
				String[] permissions = info.requestedPermissions;
				if (permissions != null) {
					for (String permission : permissions) {
						if (permission.equals("android.permission.ACCESS_MOCK_LOCATION") && !appInfo.packageName.equals(context.getPackageName())) {
							// Each requesting app is counted first and uncounted when trusted, so
							// only untrusted apps leave a net increment.
							mockAppsCount++;
							if (!CollectionUtil.isEmptyMap(mockAppsMap)) {
								if (mockAppsMap.containsKey(appInfo.packageName)) {
									mockAppsCount--;
								} else {
									mockApps.append(getAppLabel(context, appInfo.packageName)).append(", ");
								}
							} else {
								mockApps.append(getAppLabel(context, appInfo.packageName)).append(", ");
							}
						}
					}
				}

			} catch (PackageManager.NameNotFoundException e) {
				AppLog.error(TAG, e);
			}
		}
		if (mockApps.length() > 0) {
			// Removes the comma of the final separator and keeps its space: "A, B, " becomes "A, B
			// ".
			mockApps.deleteCharAt(mockApps.length() - 2);
		}
		mockAppNames = mockApps.toString();
		return (mockAppsCount > 0);
	}

	/**
	 * Re-runs the settings check only when location permission is now held.
	 */
	public void onResolutionResult(int requestCode) {
		try {
			//If the permission is granted by the user, retry
			if (PermissionUtil.hasLocationPermission(this)) {
				checkLocationSettings();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}

	/**
	 * The dialog's only button goes to ExitClickListener.
	 */
	public void showErrorDialog(String title, String msg) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new ExitClickListener(this));
		alertDialog.show();
	}

	/**
	 * Numbers each name from mockAppNames, e.g. "A, B " becomes "1. A" and "2. B " on separate
	 * lines; the list is added only when the mock-app check is enabled. A BadTokenException from
	 * showing over a closed window is swallowed.
	 */
	public void showMockAppsDialog(String title, String msg) {
		try {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(title);
			String[] apps = mockAppNames.split(", ");
			StringBuilder appsList = new StringBuilder();
			int index = 1;
			for (String app : apps) {
				appsList.append(index).append(". ").append(app).append("\n");
				index++;
			}

			if (mockCheckEnabled) {
				alertDialog.setMessage(msg + "\n" + getString(R.string.R_1000000002040) + "\n" + appsList.toString());
			} else {
				alertDialog.setMessage(msg);
			}
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000000117), new MockAppCheckClickListener(this));
			alertDialog.show();
		} catch (WindowManager.BadTokenException ignored) {
		}
	}

	/**
	 * On API 18 and later the Location's own mock flag decides; earlier, any ALLOW_MOCK_LOCATION
	 * setting other than "0" counts as mock, and a failed read keeps "0".
	 */
	public static boolean isMockLocation(Location location, Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return location.isFromMockProvider();
		} else {
			String mockLocation = "0";
			try {
				mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return !mockLocation.equals("0");
		}
	}

	/**
	 * Falls back to the package name when the package cannot be found.
	 */
	public static String getAppLabel(Context context, String packagename) {
		PackageManager manager = context.getPackageManager();
		String label = packagename;
		try {
			ApplicationInfo info = manager.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
			label = manager.getApplicationLabel(info).toString();
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}
}
