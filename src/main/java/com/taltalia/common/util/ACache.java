/*
 * Stores byte payloads one file per key in a cache folder, naming each file by the MD5 hex of its
 * key. put turns strings into UTF-8 bytes and other values into Java serialization, and the
 * getters reverse that. Both directions go through write and read, which hold the instance's lock.
 * get hands out one instance per folder, so every caller in the process shares that lock.
 */
package com.taltalia.common.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache keyed by string: each entry is one file under the app's cache directory
 * ("ACache"), so it outlives the process. Strings are stored as UTF-8 text, other values as
 * serialized objects. The login state lives here ("login_info_v3" and friends).
 */
public class ACache {

    /**
     * Keyed by absolute folder path; get resolves the folder from the application context, so all
     * callers map to one entry.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        // Storing null deletes the entry, so a later read gives null.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The object graph is serialized into memory first. A non-serializable field throws
            // NotSerializableException, an IOException, and nothing is written.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text stored under key, or null when there is none.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The object stored under key, or null when there is none or it can no longer be read.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no entry exists for the key.
        synchronized (this) {
            return file(key).delete();
        }
    }

    private File file(String key) {
        // Hashing turns any key, slashes included, into a fixed 32-character file name.
        return new File(dir, md5(key));
    }

    private void write(String key, byte[] data) throws IOException {
        synchronized (this) {
            // The folder is created on the first write, and again after the cache has been
            // cleared.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("can not create " + dir);
            }
            // Written to a side file and then renamed over the entry, so read never sees a
            // half-written value and a failed write keeps the old entry.
            File tmp = new File(dir, md5(key) + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file(key))) {
                // The side file is removed so it is not left behind in the folder.
                tmp.delete();
                throw new IOException("can not write " + key);
            }
        }
    }

    private byte[] read(String key) {
        synchronized (this) {
            File file = file(key);
            // A missing entry gives null, the same as an unreadable one.
            if (!file.exists()) {
                return null;
            }
            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    return bytes.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // Sign 1 keeps the number positive. BigInteger drops leading zero bytes, so %032x pads
            // back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        } catch (IOException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
