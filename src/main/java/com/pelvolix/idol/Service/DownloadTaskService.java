/*
 * Each time it is started, takes one pending DownloadJob queued in the VideoUrlHandler singleton.
 * For that job it makes itself a foreground service with an ongoing notification and runs a
 * SegmentDownloadTask on the shared thread pool. Tapping the notification opens BrowserActivity
 * with a from_notification extra.
 */
package com.pelvolix.idol.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.pelvolix.idol.Activity.BrowserActivity;
import com.pelvolix.idol.R;

import unnamed.DownloadJob;
import unnamed.SegmentDownloadTask;
import unnamed.VideoUrlHandler;

public class DownloadTaskService extends Service {

    private static final String TAG = DownloadTaskService.class.getSimpleName();

    /**
     * Set to the application context in onStartCommand, then handed to the job and to the download
     * task.
     */
    private Context context;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy(){
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        context = getApplicationContext();
        VideoUrlHandler videoUrlHandler = VideoUrlHandler.getInstance(context);
        // Only one pending job is taken per start; if none is queued, the service neither goes to
        // the foreground nor downloads.
        DownloadJob pendingAction = videoUrlHandler.pollPendingResult();

        if(pendingAction != null){

            pendingAction.setContext(context);

            // The fixed notification ID means each later start replaces the same ongoing
            // notification.
            startForeground(7929, buildNotification(getString(R.string.toast_start_download)));

            // THREAD_POOL_EXECUTOR lets several downloads run at once instead of queuing on the
            // serial executor; the source name and file name become the task's parameters.
            new SegmentDownloadTask(context, pendingAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    pendingAction.getSourceName(),
                    pendingAction.getFileName());
        }

        return super.onStartCommand(intent, flags, startId);
    }


    private Notification buildNotification(String s){
        Notification.Builder builder = new Notification.Builder(this);
        Intent intent = new Intent(this, BrowserActivity.class);

        intent.putExtra("from_notification", true);
        // FLAG_UPDATE_CURRENT reuses one pending intent for request code 0 and refreshes its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setTicker(s);
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(s);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

}
