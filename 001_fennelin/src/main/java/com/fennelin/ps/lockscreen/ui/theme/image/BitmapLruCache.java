/*
 * Bitmap cache that Volley's ImageLoader consults before loading and fills after, backed by a
 * byte-measured LRU map; after clear, lookups return null and puts are dropped.
 */
package com.fennelin.ps.lockscreen.ui.theme.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * @Description: [缓存个性壁纸的图片放在缓存中]
 */
public final class BitmapLruCache implements ImageCache {
    private LruCache<String, Bitmap> cache;
    private final int MAX_SIZE = 10 * 1024 * 1024;// 10MB

    public BitmapLruCache(int maxSize) {
        // Zero or negative sizes fall back to 10 MB.
        if (maxSize <= 0) {
            maxSize = MAX_SIZE;
        }
        // 按位图字节数计算大小的缓存
        cache = new BitmapByteCache(this, maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache != null ? cache.get(url) : null;
    }

    public void clear() {
        cache.evictAll();// 清除缓存
        cache = null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (cache != null) {
            cache.put(url, bitmap);
        }
    }

}
