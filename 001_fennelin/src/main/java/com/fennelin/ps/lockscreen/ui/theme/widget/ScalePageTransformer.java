/*
 * Scales and fades each ViewPager page by its offset from the centre and slides it toward the
 * centre.
 */
package com.fennelin.ps.lockscreen.ui.theme.widget;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class ScalePageTransformer implements PageTransformer {
  private static float minScale = 0.85f;
  private static float minAlpha = 0.5f;

  @Override
  public final void transformPage(View view, float position) {
    int pageWidth = view.getWidth();
    int pageHeight = view.getHeight();

    // Pages beyond one width to either side are hidden, and their translation is reset.
    if (position < -1) {
      ViewHelper.setAlpha(view, 0);
      ViewHelper.setTranslationX(view, 0);
    } else if (position <= 1) {
      // Scale never drops below 0.85: at position 0.1 it is 0.9 and alpha is 0.5 + 0.05/0.15 × 0.5
      // ≈ 0.67; at 0.5 it is 0.85 with alpha 0.5.
      float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
      float vMargin = pageHeight * (1 - scaleFactor) / 2;
      float hMargin = pageWidth * (1 - scaleFactor) / 2;
      if (position < 0) {
        ViewHelper.setTranslationX(view, hMargin - vMargin / 2);
      } else {
        ViewHelper.setTranslationX(view, -hMargin + vMargin / 2);
      }
      ViewHelper.setScaleX(view, scaleFactor);
      ViewHelper.setScaleY(view, scaleFactor);
      ViewHelper.setAlpha(view, minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha));
    } else {
      ViewHelper.setAlpha(view, 0);
      ViewHelper.setTranslationX(view, 0);
    }
  }
}
