/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent, whose hosted feedback service is not had
 * here: it opens the stand-in's feedback screen (FeedbackActivity), which sends what is typed
 * there to the stand-in server.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
