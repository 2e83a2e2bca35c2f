/*
 * Stand-in for the view property helper of an animation compatibility library, under the
 * shortened names its callers use: a alpha, b scale X, c scale Y, d translation X. On this SDK
 * the View's own setters do the work.
 */
package com.a.c;

import android.view.View;

public final class a_2 {

    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void b(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void c(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void d(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
