/*
 * Derives one theme item width from the screen width and stores it in a static field for reuse.
 */
package com.fennelin.ps.lockscreen.ui.theme.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.fennelin.ps.lockscreen123.R;

/**
 * @Description: [根据屏幕宽度计算个性壁纸精品item的尺寸（按366:220比例缩放），并缓存结果]
 */
public final class ThemeItemSizes {
    private static int cachedItemWidth = -1;
    private static int itemHeight = -1;
    private static Rect cachedBounds = null;

    public static int getItemWidth(Context context) {
        // Once a positive width is cached, later calls ignore the context, so a changed screen
        // width is not picked up.
        if (cachedItemWidth > 0) {
            return cachedItemWidth;
        }

        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int winWidth = metrics.widthPixels;
        int marginL = res.getDimensionPixelSize(R.dimen.theme_fine_marginL);
        int marginR = res.getDimensionPixelSize(R.dimen.theme_fine_marginL);
        int marginItem = res.getDimensionPixelSize(R.dimen.theme_list_item_marginL);
        winWidth -= marginL;
        winWidth -= marginR;
        winWidth -= (marginItem * 2);

        // Divides the remaining width by three, rounds, then scales by 366/220 in integer math:
        // 990 px left gives 330 * 366 / 220 = 549.
        int result = Math.round(winWidth / 3.0f) * 366 / 220;
        cachedItemWidth = result;
        return result;
    }
}
