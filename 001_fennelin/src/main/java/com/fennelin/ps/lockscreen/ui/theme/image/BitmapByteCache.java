/*
 * LRU map behind BitmapLruCache that measures its entries in bytes, not in entry count.
 */
package com.fennelin.ps.lockscreen.ui.theme.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapByteCache extends LruCache<String, Bitmap> {
    final BitmapLruCache owner;

    BitmapByteCache(BitmapLruCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Row bytes times height: a 100 by 100 ARGB_8888 bitmap counts 400 * 100 = 40,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
