/*
 * Downloads an APK from a URL given in the start intent and shows its progress in one
 * notification. onStartCommand reads the extras and passes the URL and a destination path to
 * startDownload, which builds the notification and starts the shared DownloadManager with a
 * callback. That callback reuses the builder and manager fields to update the same notification on
 * progress, success and error. Both end states stop the service, and success also opens the system
 * installer for the downloaded file.
 */
package com.valdavel.starcard.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.FileUriUtil;
import com.valdavel.blsupport.download.DownloadManager;
import com.valdavel.starcard.R;

import java.io.File;
import java.text.DecimalFormat;

public class DownApkService extends Service {
    private String version;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Every notify and cancel call uses this id, so each update replaces the same notification
     * instead of adding a new one.
     */
    private final int NOTIFICATION_ID = 0x00010000;
    private NotificationManager notificationManager = null;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service after its process was
        // killed, because the default return value keeps the service sticky; in that case no
        // download starts.
        if (null != intent) {
            String apk_url = intent.getStringExtra("apk_url");
            version = intent.getStringExtra("version");
            // The second argument is the full file path for the APK, built from the package name
            // and the version extra, not a version.
            startDownload(apk_url, AppUtils2.getApkFilePath(getPackageName(), version));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /*---------------------------------- 下载 ----------------------------------------------*/
    private void startDownload(String apkUrl, String apkVersion) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later need a channel before posting. The channel is created at high
        // importance, silenced, and lowered to low importance before it is registered, so progress
        // updates make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("normalChannelId", "normalChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "normalChannelId");
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setTicker("正在下载新版本");
        notificationBuilder.setContentTitle(getAppName());
        notificationBuilder.setContentText("正在下载,请稍候...");
        notificationBuilder.setNumber(0);
        // Only the first post alerts; the many progress re-posts under the same id stay quiet.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        DownloadManager.getInstance().downloadWithProgress(apkUrl, apkVersion, true, new DownloadManager.DownloadCallback() {
            @Override
            public void onProgress(long totalSize, long downloadSize) {
                // The bar has a fixed maximum of 100, so downloadSize is used as a percentage: a
                // value of 42 draws the bar at 42 of 100 and shows "42%".
                notificationBuilder.setProgress(100, (int) downloadSize, false);
                notificationBuilder.setContentInfo(downloadSize + "%");
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }

            @Override
            public void onSuccess(String path) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileUriUtil.getUriForFile(DownApkService.this, new File(path)), "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI, and a new task is
                // required because the activity is started from a service context.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(DownApkService.this, 0, intent, 0);
                notificationBuilder.setContentText("下载完成,请点击安装");
                notificationBuilder.setContentIntent(contentIntent);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                // The service stops before the installer is launched directly, and the
                // notification carrying the same intent is then removed.
                stopSelf();
                startActivity(intent);
                notificationManager.cancel(NOTIFICATION_ID);
            }

            @Override
            public void onError(String msg) {
                // A maximum of 0 removes the progress bar, and the failure text stays visible
                // after the service stops.
                notificationBuilder.setProgress(0, 0, false);
                notificationBuilder.setContentText("下载失败,请稍后重试");
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                stopSelf();
            }
        });
    }

    private String formatProgress(int current, int total) {
        double numerator = current * 1.0;
        double denominator = total * 1.0;
        DecimalFormat df = new DecimalFormat("0.0%");
        String fileSizeString = df.format(numerator / denominator);
        return fileSizeString;
    }

    private String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }
}
