/*
 * Posts app notifications and tests whether the app is in the foreground. postNotification drops
 * empty messages and, on Android O and later, registers the channel first. buildAndPost then
 * builds a big-text notification whose tap opens the login activity. Each post uses the static
 * counter as both notification id and PendingIntent request code, then increments it, so posts
 * from any instance stack rather than replace each other. cancelAll clears every notification the
 * app has shown.
 */
package com.valmeza.android.gcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.activity.ESSLoginActivity;
import com.reflexisinc.reflexisess42.R;

import java.util.List;

public class NotificationHelper{

        /**
         * Shared by all instances: the first post uses 101, the next 102, and so on for the life
         * of the process.
         */
        private static int notificationId = 101;
        private Context context;

        public NotificationHelper(Context context){
                this.context = context;
        }

        /**
         * Starts from true and sets false on a match. Above API 20 it scans running processes for
         * one of foreground importance whose package list includes this app. On older versions it
         * compares the top activity of the most recent task with this package.
         */
        public static boolean isAppInBackground(Context context) {
                boolean isInBackground = true;
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        for(ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                        for(String activeProcess : processInfo.pkgList) {
                                                if(activeProcess.equals(context.getPackageName())) {
                                                        isInBackground = false;
                                                }
                                        }
                                }
                        }
                } else {
                        List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
                        ComponentName componentInfo = taskInfo.get(0).topActivity;
                        if(componentInfo.getPackageName().equals(context.getPackageName())) {
                                isInBackground = false;
                        }
                }

                return isInBackground;
        }


        /**
         * The title argument is replaced by the name from CommonUtils.getAppName, and
         * postNotification is called with a null type.
         */
        public void showNotification(String title, String message, String url) {
                String appName = CommonUtils.getAppName(context);
                postNotification(appName, message, url, null);
        }

        public void postNotification(String title, String message, String url,
                                     String type) {
                // TextUtils.isEmpty treats null as empty, so a null or empty message posts
                // nothing.
                if (TextUtils.isEmpty(message)) {
                        return;
                }
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Bitmap bitmap=null;
                NotificationCompat.Builder builder=null;
                // The channel is created with default importance on every post, before the
                // notification that uses it is built.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = "ESS_Android";
                        NotificationChannel channel = new NotificationChannel(channelId, "ESS Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
                        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
                        channel.setDescription("ESS Notification Channel description");
                        mNotificationManager.createNotificationChannel(channel);
                        // The "default" id given here is replaced by setChannelId("ESS_Android")
                        // in buildAndPost, so posts land in the channel created above.
                        builder = new NotificationCompat.Builder(context, "default");
                        bitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.ess_notification_icon);
                        buildAndPost(bitmap, builder,R.drawable.ess_notification_icon, title, message, alarmSound);
                } else {
                        // Pre-O builders take no channel; both branches decode the same icon and
                        // pass it on.
                        builder = new NotificationCompat.Builder(context);
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ess_notification_icon);

               buildAndPost(bitmap, builder,R.drawable.ess_notification_icon, title, message, alarmSound);
        }

        }

        private void buildAndPost(Bitmap bitmapPicture, NotificationCompat.Builder builder, int iconRes, String title,
                                  String msg, Uri alarmSound) {

                // Tapping opens the login activity; FLAG_ACTIVITY_CLEAR_TOP clears any activities
                // above an existing instance of it.
                Intent intent = new Intent(context, ESSLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Every notification uses its own id as request code, so each has its own
                // PendingIntent. FLAG_ONE_SHOT lets the PendingIntent be sent only once; Android 12
                // and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.setBigContentTitle(title);
        s.setSummaryText(Html.fromHtml(msg).toString());
        s.bigPicture(bitmapPicture);

        Notification notification=null;
        // The O-and-later branch sets the channel and the ticker title but no content title; the
        // older branch sets the content title. Both show the full message as big text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
                notification= builder.setSmallIcon(iconRes)
                        .setTicker(title).setWhen(0).setSound(alarmSound)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentText(msg)
                        .setChannelId("ESS_Android")
                        .build();
        }
        else {
                notification = builder.setSmallIcon(iconRes).setTicker(title)
                        .setWhen(0).setContentTitle(title)
                        .setSound(alarmSound)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentText(msg)
                        .build();
        }
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the current id before incrementing keeps this notification's id equal to
        // its PendingIntent's request code.
        notificationManager.notify(notificationId, notification);
        notificationId++;
        }
        /**
         * Cancels all of this app's notifications, whatever id they were posted with.
         */
        public static void cancelAll(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) ).cancelAll();
        }
}
