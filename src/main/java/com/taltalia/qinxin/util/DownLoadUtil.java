/*
 * Downloads a URL over HTTP GET into a local cache file and reports whether the file is available.
 * A file already in the cache counts as success with no network call; otherwise the body is
 * streamed into a temporary file and renamed into place.
 */
package com.taltalia.qinxin.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载
 */
public class DownLoadUtil {

    public boolean downloadFile(String filePath, String parentFileCachePath) {

        // Stays false unless a 200 response is fully copied, so any error or other status returns
        // false.
        boolean isSuccessed = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // The local path is derived from the URL and the cache folder, so the same URL always maps
        // to the same file.
        String fileCachePath = StringUtil.getLocalCachePath(filePath, parentFileCachePath);
        File cacheFile = new File(fileCachePath);
        // Bytes go to a .temp sibling and are renamed when complete, so an existing cache file is
        // taken as finished. A path containing ".mp3" has it replaced by ".temp"; any other path
        // gets ".temp" appended.
        File tempSave = new File(fileCachePath.contains(".mp3")
                ? fileCachePath.replace(".mp3", ".temp") : fileCachePath + ".temp");

        // Creates the cache folder only when the target file is absent, before any write is
        // attempted.
        if (!new File(fileCachePath).exists())
            FileUtil.mkdirs(parentFileCachePath);

        if (cacheFile.exists()) {
            return true;
        } else {
            try {
                URL url = new URL(filePath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                int code = conn.getResponseCode();
                // Only 200 is treated as success; redirects and errors are logged with their code
                // and return false.
                if (code == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                    if (!tempSave.exists())
                        tempSave.createNewFile();
                    outputStream = new FileOutputStream(tempSave);
                    byte[] buffer = new byte[1024];
                    int temp = -1;
                    // Copies in 1024-byte chunks, writing only the count read each time so the
                    // last partial chunk is not padded.
                    while ((temp = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, temp);
                    }
                    outputStream.flush();
                    tempSave.renameTo(cacheFile);
                    isSuccessed = true;
                } else {
                    LogUtil.out("下载失败========" + code);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                LogUtil.out("malf--------" + e);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.out("io---------------" + e);
            } finally {
                // Closing in finally releases the temp file handle on both success and failure.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccessed;
    }
}
