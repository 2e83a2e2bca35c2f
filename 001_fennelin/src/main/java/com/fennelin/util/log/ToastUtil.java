/*
 * Shows a short toast unless one was shown within the last 2.5 seconds; the timestamp is static
 * and shared by every caller.
 */
package com.fennelin.util.log;

import android.content.Context;
import android.widget.Toast;

final class ToastUtil {
    private static long lastShowTime;
    private static long intervalMillis = 2500L;

    /**
     * 显示吐司,防止频繁显示苟且的方案
     *
     * @param context context
     * @param text    要提示的消息
     */
    public static void showToast(Context context, CharSequence text) {
        // Zero means no toast yet. After one at 10,000 ms, a call at 12,500 is dropped (not
        // greater than 2500) and one at 12,501 shows.
        boolean show = lastShowTime == 0
                || System.currentTimeMillis() - lastShowTime > intervalMillis;
        if (show) {
            lastShowTime = System.currentTimeMillis();
        }
        if (show) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

}
