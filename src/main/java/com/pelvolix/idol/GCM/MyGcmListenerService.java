/*
 * Receives push messages, stores their title and text in public fields, and starts an update check
 * through UpdateChecker. The check is given a Handler whose callback receives this service. A
 * message without a title is replaced by the app name and an update prompt before it is stored.
 * showNotification, reached from outside through the static notifyFromService, posts a
 * notification whose tap opens either a web page or the app's market listing, depending on type.
 */
package com.pelvolix.idol.GCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pelvolix.idol.R;

import unnamed.GcmHandlerCallback;
import unnamed.PluginManager;
import unnamed.UpdateChecker;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = MyGcmListenerService.class.getSimpleName();


    /**
     * A static bridge that lets other code holding the service reach the private showNotification.
     */
    public static void notifyFromService(MyGcmListenerService svc, String title, String message, int type){
        svc.showNotification(title, message, type);
    }

    private void showNotification(String title, String message, int type){
        int requestCode = 0;

        Intent intent;
        // Type 1 opens a web page built from PluginManager.ytDomain. Every other type opens this app's
        // store listing.
        if (type == 1) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.apkfiles.com/apk-484897/stellar-browser-" + PluginManager.ytDomain  + "-facebook-instagram-tumblr"));
        }
        else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the pending intent usable only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(message)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // With a fixed ID, each new notification replaces the previous one instead of stacking.
        int notifyID = 0;

        notificationManager.notify(notifyID , notificationBuilder.build());

    }

    /**
     * The handler is created with the service and passed to UpdateChecker, so update results reach
     * GcmHandlerCallback on the looper of the thread that built it.
     */
    public final Handler handler = new Handler(new GcmHandlerCallback(this));

    /** The last message's title and text, which the update notification shows. */
    public String title;
    public String message;




    /**
     * Handles an incoming message bundle.
     *
     * @param from sender of the message.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String title = data.getString("title");
        String message = data.getString("message");

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Title: " + title);
        Log.d(TAG, "Message: " + message);

        // Only a missing title triggers the defaults, and the message is then overwritten even if
        // one was sent.
        if (title == null) {
            title = getString(R.string.app_name);
            message = getString(R.string.update_confirm);
        }

        this.title = title;
        this.message = message;
        // The fields are set before the check starts, so the update notification shows the latest
        // title and message.
        UpdateChecker checker = UpdateChecker.getInstance(this, handler);

        // A second check is not started while one is still running, but the new title and message
        // are still stored for it.
        if (!checker.isChecking()) {
            checker.checkForUpdates();
        }
    }
}
