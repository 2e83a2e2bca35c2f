/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, a hosted statistics service that is not
 * rebuilt here: its calls are accepted and nothing is sent. (The app's own statistics go through
 * com.fennelin.tracking.SessionTracker.)
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
