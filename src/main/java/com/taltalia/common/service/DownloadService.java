/*
 * Fetches a file over HTTP on its own background thread for each start request, writes it into the
 * Download folder of external storage, and reports progress, completion or failure through a
 * notification and a toast. onStartCommand picks the file name and notification id and starts the
 * worker. download streams the body while updating the notification, and openIntent builds the
 * action run when the finished notification is tapped. A counter guarded by the service's lock
 * stops the service once the last running download ends.
 */
package com.taltalia.common.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.taltalia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an attachment (extras "url" and "filename") into the Download folder, one after the
 * other, with its progress in a notification. When done, the notification opens the file.
 */
public class DownloadService extends Service {

    /**
     * Notification channel for every download; download creates it before the first notify, which
     * Android O and later require.
     */
    private static final String CHANNEL_ID = "attachment";

    /**
     * Each request takes the next id, so downloads running at once keep separate notifications and
     * separate completion PendingIntents.
     */
    private int nextNotifyId = 3001;

    /**
     * Downloads in flight, changed only under the service's lock: raised in onStartCommand and
     * lowered by each worker thread when it ends.
     */
    private int running;

    /**
     * Start id of the most recent request, handed to stopSelf(int), which stops the service only
     * when no later start has arrived since.
     */
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without a url there is nothing to fetch, so this start is released at once;
        // START_NOT_STICKY keeps the system from restarting the service for it.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("filename");
        // A blank name falls back to the URL's last path segment, e.g. .../files/report.pdf gives
        // report.pdf; a URL with no path gives null.
        if (name == null || name.trim().length() == 0) {
            name = Uri.parse(url).getLastPathSegment();
        }
        // Slashes are replaced so the name cannot reach a subfolder: "a/b.pdf" becomes "a_b.pdf".
        // With no name at all, the current time in milliseconds is used.
        final String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name.replace('/', '_');
        // onStartCommand runs on the main thread, so this counter needs no lock.
        final int notifyId = nextNotifyId++;
        // Counted before the thread starts, so an earlier download that finishes now cannot see
        // running drop to 0 and stop the service while this one is pending.
        synchronized (this) {
            running++;
            lastStartId = startId;
        }
        // Every request gets its own thread, so several downloads can run at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = download(url, fileName, notifyId);
                // download returns null on every failure, so one toast covers both outcomes;
                // showToast moves it to the main thread.
                showToast(file != null ? "已下载到" + file.getAbsolutePath() : fileName + "下载失败，请稍后重试");
                synchronized (DownloadService.this) {
                    // Only the last download to finish stops the service, using the newest start
                    // id.
                    if (--running == 0) {
                        stopSelf(lastStartId);
                    }
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Returns the downloaded file, or null when the download failed.
     */
    private File download(String url, String fileName, int notifyId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on; creating a channel that already exists
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "附件下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing while transferring, so the user cannot swipe it away mid-download.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(fileName)
                .setContentText("正在下载")
                .setOngoing(true);
        HttpURLConnection connection = null;
        try {
            // Saved into the public Download folder; FileOutputStream truncates an existing file
            // of the same name.
            File dir = new File(Environment.getExternalStorageDirectory(), "Download");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any status other than 200 counts as failure; cancel removes the notification whether
            // or not it was shown yet.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                manager.cancel(notifyId);
                return null;
            }
            // -1 when the server sends no length; then the bar is indeterminate and progress stays
            // 0.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Computed in long, so large files do not overflow. Example: total 2,000,000
                    // and done 500,000 give 25.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // The notification is rebuilt only when the whole percentage changes, so at
                    // most 101 updates go out whatever the file size.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        builder.setProgress(100, progress, total <= 0);
                        manager.notify(notifyId, builder.build());
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // The bar is removed and the notification becomes dismissable, clearing itself on tap.
            // Request code notifyId keeps each download's PendingIntent apart, so
            // FLAG_UPDATE_CURRENT does not overwrite another finished download's intent.
            builder.setOngoing(false)
                    .setAutoCancel(true)
                    .setProgress(0, 0, false)
                    .setContentText("下载完成，点击打开")
                    .setContentIntent(PendingIntent.getActivity(this, notifyId, openIntent(file),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.notify(notifyId, builder.build());
            return file;
        } catch (Exception e) {
            // Any I/O, URL, storage or FileProvider error ends here: the progress notification is
            // removed and null is reported.
            e.printStackTrace();
            manager.cancel(notifyId);
            return null;
        } finally {
            // Runs on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private Intent openIntent(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent starts from a notification, outside any activity, which requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        return intent;
    }

    private void showToast(final String text) {
        // Called from the worker thread; Toast needs a Looper thread, so the toast is posted to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownloadService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
