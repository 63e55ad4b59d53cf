/*
 * Downloads a new APK on a worker thread and opens it in the package installer. onStartCommand
 * reads the url and the settings flag. download then writes the file to Download/qqcy.apk on
 * external storage and reports whole percents through report, either to the notification or to the
 * EventBus. When the file is complete install opens it; when it is not, a toast is posted to the
 * main thread. Each start stops itself with its own id once its thread ends, and START_NOT_STICKY
 * keeps the system from restarting the service with a null intent.
 */
package com.taltalia.checkupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.user.model.EventResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app (extra "url", from UpdateChecker) and hands it to the
 * installer. Started from the settings screen ("isFromSettings" true), the progress goes to that
 * screen as EventResult posts on the app's EventBus; otherwise it shows in a notification.
 */
public class DownloadAppService extends Service {
    /**
     * The channel is created only on Android 8.0 and later, and only on the notification path.
     */
    private static final String CHANNEL_ID = "download";
    /**
     * The same id is used to update the notification and to cancel it, so only one download
     * notification exists at a time.
     */
    private static final int NOTIFY_ID = 2001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            // A null intent comes only from a system restart; there is no url to fetch, so that
            // start just ends.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        final boolean isFromSettings = intent.getBooleanExtra("isFromSettings", false);
        // Network and file work must stay off the main thread; each start command gets its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = download(url, isFromSettings);
                if (apk != null) {
                    install(apk);
                } else {
                    showToast("下载失败，请稍后重试");
                }
                // stopSelf with a start id stops the service only when that id is the latest
                // start, so a newer start keeps it alive.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Returns the downloaded file, or null when the download failed.
     */
    private File download(String url, boolean isFromSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // A null builder marks the settings path; report checks it to choose between the
        // notification and the EventBus.
        if (!isFromSettings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("正在下载新版本")
                    .setOngoing(true);
        }
        HttpURLConnection connection = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "Download");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is fixed, so each download overwrites the previous one.
            File apk = new File(dir, "qqcy.apk");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any status other than 200 counts as a failure and leads to the toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getContentLength gives -1 when the server sends no length, which the progress line
            // below handles.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Without a length the progress shows only at the end.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // A report is sent only when the percent changes. With a total of 1,000,000
                    // bytes and 8192-byte reads, the first read gives 0, the second (16384 bytes)
                    // gives 1, so at most 101 reports go out however many reads there are.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        report(manager, builder, progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A final 100 is sent even when the length was unknown, so the listener always sees
            // the end.
            report(manager, builder, 100);
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // The notification is removed on both success and failure, after the final progress
            // was shown.
            if (builder != null) {
                manager.cancel(NOTIFY_ID);
            }
        }
    }

    private void report(NotificationManager manager, NotificationCompat.Builder builder, int progress) {
        if (builder == null) {
            ((App) getApplication()).getEventBus().post(new EventResult(progress));
        } else {
            builder.setProgress(100, progress, false);
            manager.notify(NOTIFY_ID, builder.build());
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new task is required because the activity is started from a service, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 the installer gets a FileProvider content Uri with read permission.
            uri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void showToast(final String text) {
        // The download thread has no Looper, so the toast is posted to the main one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownloadAppService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
