package com.taltalia.qinxin.util;

import com.taltalia.qinxin.interf.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The chat part's folders on external storage (MainApplication.PATH_*).
 */
public class FileUtil {

    /**
     * Creates the app folders and, once a user is signed in, sets and creates the user's folders
     * (PATH_BASE/&lt;user name&gt;/ with Image, Thumbnail, Audio, Video and Favorites). A folder that
     * can't be made (no storage access) is skipped.
     */
    public static void createAllFile() {
        if (MainApplication.userInfoBean != null && MainApplication.userInfoBean.getUserName() != null) {
            MainApplication.PATH_USER_FILE = MainApplication.PATH_BASE + MainApplication.userInfoBean.getUserName() + "/";
            MainApplication.PATH_USER_IMAGE = MainApplication.PATH_USER_FILE + "Image/";
            MainApplication.PATH_USER_THUMBNAIL = MainApplication.PATH_USER_FILE + "Thumbnail/";
            MainApplication.PATH_USER_AUDIO = MainApplication.PATH_USER_FILE + "Audio/";
            MainApplication.PATH_USER_VIDEO = MainApplication.PATH_USER_FILE + "Video/";
            MainApplication.PATH_USER_FAVORITES = MainApplication.PATH_USER_FILE + "Favorites/";
        }
        String[] paths = {MainApplication.PATH_BASE, MainApplication.PATH_LOG, MainApplication.PATH_HTML,
                MainApplication.PATH_DOWNLOAD, MainApplication.PATH_CAMERA, MainApplication.PATH_IMAGES,
                MainApplication.PATH_PHOTOS, MainApplication.PATH_USER_FILE, MainApplication.PATH_USER_IMAGE,
                MainApplication.PATH_USER_THUMBNAIL, MainApplication.PATH_USER_AUDIO,
                MainApplication.PATH_USER_VIDEO, MainApplication.PATH_USER_FAVORITES};
        for (String path : paths) {
            mkdirs(path);
        }
    }

    /**
     * Creates the folder and its parents when missing; an empty path is ignored.
     */
    public static void mkdirs(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (SecurityException e) {
            // no access to this storage
        }
    }

    /**
     * Copies the file source to target (its folder made when missing); false when it can't be
     * copied.
     */
    public static boolean commoncopyfile(File source, File target) {
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
