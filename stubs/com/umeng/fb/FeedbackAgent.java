/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent, a hosted feedback service that is not
 * rebuilt here: starting its screen does nothing.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
