/*
 * Lazily creates one shared holder for a Volley request queue, a memory cache sized from the app's
 * memory class and the ImageLoader built on both. release stops the queue, empties the cache and
 * drops the instance, so the next getInstance builds a fresh one.
 */
package com.fennelin.ps.lockscreen.ui.theme.image;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fennelin.AppConfig;

public class ThemeImageLoader {
    private RequestQueue requestQueue; // 使用谷歌Volley框架
    private BitmapLruCache imageCache;
    private ImageLoader imageLoader;
    private static volatile ThemeImageLoader instance = null;

    private ThemeImageLoader() {
        final Context context = AppConfig.getContext();
        requestQueue = Volley.newRequestQueue(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A quarter of the app's memory class in bytes: a memory class of 64 gives 64 MB / 4 =
        // 16,777,216 bytes.
        int cacheSize = 1024 * 1024 * am.getMemoryClass() / 4;
        imageCache = new BitmapLruCache(cacheSize);
        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    public static ThemeImageLoader getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from building two.
        if (instance == null) {
            synchronized (ThemeImageLoader.class) {
                if (instance == null) {
                    instance = new ThemeImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * release and set instance to null
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.requestQueue.stop();
            instance.imageCache.clear();
            instance.imageCache = null;
            instance.requestQueue = null;
            instance.imageLoader = null;
        }
        instance = null;
        System.gc(); // 提醒jvm垃圾回收
    }

    public ImageLoader getImageLoader() {
        // Reached when a caller kept an instance across release, which nulled its fields.
        if (imageLoader == null) {
            throw new IllegalStateException("ImageLoader not initialized");
        }
        return imageLoader;
    }
}
