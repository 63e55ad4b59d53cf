/*
 * Works with the device file system: creates and recursively deletes folders, saves a bitmap as a
 * PNG on external storage, and turns a picked Uri into a readable file path. getPath resolves
 * known document providers and the media store through queryData. When that yields no path the app
 * can read, it copies the content into the cache with copyToCache.
 */
package com.taltalia.common.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Folders and files of the app on the device.
 */
public class FileUtils {

    /** The shared folder on external storage that the share sheet reads the app logo from. */
    private static final String SHARED_DIR = "qqcyData";

    /**
     * Creates the folder (and its parents) when it is not there.
     */
    public static void createDir(String path) {
        // A null or empty path is ignored, and a failing mkdirs is silent.
        if (path == null || path.length() == 0) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Deletes the file or the folder with everything in it.
     */
    public static void deleteDir(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or an unreadable folder, so those are deleted
        // directly. Children go first because only an empty folder can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Failures are ignored; a child that can't be deleted leaves its parent folders in place.
        file.delete();
    }

    /**
     * Saves bitmap as a PNG named fileName in the shared folder qqcyData on external storage (the
     * app logo that sharing attaches). Failures are only logged.
     */
    public static void inputPicTosdcard(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), SHARED_DIR);
        try {
            // Without the folder nothing is written, silently.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                // PNG is lossless, so the quality value is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException | SecurityException e) {
            android.util.Log.w("FileUtils", "can not save " + fileName + ": " + e);
        }
    }

    /**
     * The file path behind a picked Uri: file Uris give their path, media and document Uris are
     * looked up in the media store. When no path is known, the content is copied into the app's
     * cache and that copy's path returned; null when the Uri can't be read at all.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File Uris are returned as they are, without the readability check below.
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids are type:id pairs, e.g. "image:42" or "primary:Download/a.pdf".
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            // Only the primary volume maps to a path: "primary:Download/a.pdf" becomes <external
            // storage>/Download/a.pdf. Ids without a colon are skipped.
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the file path itself after the prefix.
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    // Numeric ids are looked up in the public downloads table; other ids throw
                    // NumberFormatException and fall through to the copy.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = queryData(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = null;
                // The type picks the media table and the id is matched on _id, e.g. "video:7"
                // queries Video with _id=7. Other types stay unresolved.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = queryData(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are asked for their _data column directly.
            path = queryData(context, uri, null, null);
        }
        // A path is kept only if this app can read it. No path, or one the app can't read, falls
        // back to copying the content.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // The projection is only the _data column, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // A provider without a _data column gives index -1, and thus null.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Closed on every path, including the return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        try {
            // openInputStream throws FileNotFoundException, an IOException, when the Uri can't be
            // opened; it is caught below.
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            String name = uri.getLastPathSegment();
            // A segment holding a slash would point into a subfolder, so a timestamp is used
            // instead.
            if (name == null || name.contains("/")) {
                name = String.valueOf(System.currentTimeMillis());
            }
            // The millisecond prefix keeps repeated picks from overwriting each other, and colons
            // become underscores: "image:42" is saved as <millis>_image_42.
            File out = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name.replace(':', '_'));
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                // Both streams are closed whether the copy finished or failed.
                os.close();
                in.close();
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
