package com.taltalia.base;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The in-memory cache behind the app's Volley ImageLoader: bitmaps by request URL, at most an
 * eighth of the heap, least recently used first out. evictAll empties it.
 */
public class NetworkImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public NetworkImageCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
