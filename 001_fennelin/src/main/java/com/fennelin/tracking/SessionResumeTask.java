/*
 * Runs when an activity resumes, holding SessionTracker.lock. It builds an ActivityRecord with the
 * current time, the referring and current activity names, and the cumulative uid traffic counters
 * that SessionEndTask later turns into deltas. When there is no session ID, or isSessionTimeout
 * reports an expired session, it creates a new ID and uploads pending activity data before saving
 * the new record. It then stamps the resume times and calls Dispatcher.
 */
package com.fennelin.tracking;

import android.content.Context;
import android.os.Process;

import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.Dispatcher;
import com.fennelin.sdk.tracking.common.UidTraffic;
import com.fennelin.sdk.tracking.model.ActivityRecord;
import com.fennelin.activity.report.ActivityReporter;

import java.text.ParseException;

/**
 * session启动存储相关信息
 */
final class SessionResumeTask implements Runnable {

    private final Context context;

    SessionResumeTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        synchronized (SessionTracker.lock) {
            SessionTracker.activities = CommonUtil.getCurrentActivity(context);
            CommonUtil.log(SessionTracker.TAG + "-" + "saveActivityLogInfOnResume",
                    SessionTracker.previousActivity + ":" + SessionTracker.activities);
            ActivityRecord activityRcd = new ActivityRecord();
            activityRcd.setTime(String.valueOf(System.currentTimeMillis()));
            CommonUtil.log(SessionTracker.TAG + "-" + "saveActivityLogInfOnResume",
                    SessionTracker.previousActivity + ":" + SessionTracker.activities);
            // Null names are stored as "" so the record never carries null activity names.
            activityRcd.setReferActivity((SessionTracker.previousActivity == null ? "" : SessionTracker.previousActivity));
            activityRcd.setCurrentActivity((SessionTracker.activities == null ? "" : SessionTracker.activities));
            CommonUtil.log("tracker_sdk", activityRcd.getReferActivity() + " ---> " + activityRcd.getCurrentActivity());
            // These are baselines, not usage: SessionEndTask subtracts them from the counters read
            // at pause.
            activityRcd.upTraffic = UidTraffic.getTxBytes(Process.myUid());
            activityRcd.downTraffic = UidTraffic.getRxBytes(Process.myUid());
            boolean sessionTimeOut = Boolean.FALSE;
            if (SessionTracker.sessionId == null
                    || SessionTracker.isSessionTimeout(context, SessionTracker.activities)) {
                sessionTimeOut = Boolean.TRUE;
                try {
                    // If ID generation throws ParseException, the old sessionId (possibly null)
                    // stays, but sessionTimeOut is already true, so the upload below still runs.
                    SessionTracker.sessionId = SessionTracker.generateSessionId(context);
                } catch (ParseException e) {
                    CommonUtil.logError(SessionTracker.TAG, e.getMessage());
                }
            }
            ActivityReporter reporter = new ActivityReporter();
            if (sessionTimeOut) {
                // The upload runs before saveActivity, so it starts before this visit's record is
                // stored.
                reporter.upload(context, sessionTimeOut);
            }
            ActivityReporter.saveActivity(context, activityRcd);
            // A source page without "fennelin" in its name is replaced, so the next record's source
            // is the current activity.
            if (SessionTracker.previousActivity != null) {
                // 来源页面不属于 fennelin 时改用当前页面
                if (!SessionTracker.previousActivity.contains("fennelin")) {
                    SessionTracker.previousActivity = SessionTracker.activities;
                }
            }
            SessionTracker.startMillis = CommonUtil.getTimestamp();
            // SessionEndTask subtracts this value to compute the stored session duration.
            SessionTracker.resumeTime = System.currentTimeMillis();
            Dispatcher.dispatch(context);
        }
    }

}
