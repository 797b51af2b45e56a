/*
 * Receives Firebase messages and token refreshes. A notification payload is posted only while the
 * app is in the foreground, with an empty title. A data payload is posted with the app name as
 * title. Both go through sendPushNotification, which honours the user's push setting before
 * handing off to NotificationHelper. A refreshed token is saved to default preferences when it is
 * not blank, and is always broadcast locally.
 */
package com.valmeza.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.reflexisinc.reflexisess42.R;

public class ESSNotification extends FirebaseMessagingService
{
	private static String logTag = ESSNotification.class.getSimpleName();

	private NotificationHelper notificationHelper;

	private SharedPreferences preferences;

	private void showAppNotification(String msg)
	{
		sendPushNotification(getApplicationContext(), getString(R.string.app_name), msg, null);
	}

	/**
	 * isAppInBackground returns false only when this package is found in the foreground, so
	 * background deliveries of notification payloads post nothing here.
	 */
	private void notifyIfForeground(String body) {
		if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
			sendPushNotification(getApplicationContext(), "", body, "");
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		Log.e(logTag, "From: " + message.getFrom());

		if(message == null) {
			return;
		} else {
			// Check if message contains a notification payload.
			if (message.getNotification() != null) {
				Log.e(logTag, "Notification Body: " + message.getNotification().getBody());
				notifyIfForeground(message.getNotification().getBody());
			}
			if(message.getData().size()>0){
				try {
					// Only the first value the data map yields is shown; any exception while
					// posting is logged and not rethrown.
					showAppNotification(message.getData().values().iterator().next());
				}
				catch(Exception e) {
					Log.e(logTag, "Exception: " + e.getMessage());
				}
			}
		}
	}

	@Override
	public void onNewToken(@NonNull String token) {
		super.onNewToken(token);
		//Displaying token on logcat
		Log.d(logTag, "Refreshed token: "+token);
		// A blank token is not stored, but the broadcast below still carries it.
		if(!CommonUtils.isBlank(token)) {
			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			preferences.edit().putString("REGISTRATION_ID", token).apply();
		}
		// In-app receivers registered for "registrationComplete" read the token from the "token"
		// extra.
		Intent intent = new Intent("registrationComplete");
		intent.putExtra("token", token);
		//Broadcasting in app receiver
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

	}

	/**
	 * NotificationHelper.showNotification replaces the title with the app name.
	 */
	private void sendPushNotification(Context context, String title, String message, String userId) {
		notificationHelper = new NotificationHelper(context);

		boolean enablePushNotifications = true;

		SharedPreferences preferences = ESSApplication.getInstance().getPreferences();

		// With no stored push_notification entry, notifications stay enabled; otherwise the stored
		// boolean decides.
		if(preferences.contains(getString(R.string.push_notification))) {
			enablePushNotifications = preferences.getBoolean(getString(R.string.push_notification),true);
		}

		if(enablePushNotifications) {
			notificationHelper.showNotification(title, message, userId);
		}

	}
}
