/*
 * Runs when an activity pauses, holding SessionTracker.lock. For a positive duration it adds the
 * time to the latest stored activity record, turns that record's traffic baselines into deltas,
 * saves it and starts an upload. It then always stamps the end time and duration into
 * SessionTracker's static fields and writes the session JSON to shared preferences, where
 * isSessionTimeout reads it on the next resume.
 */
package com.fennelin.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.UidTraffic;
import com.fennelin.sdk.tracking.model.ActivityRecord;
import com.fennelin.activity.report.ActivityDatabase;
import com.fennelin.activity.report.ActivityReporter;

import org.json.JSONObject;

import java.util.List;

final class SessionEndTask implements Runnable {

    private final Context context;
    private final long duration;

    SessionEndTask(Context context, long duration) {
        this.context = context;
        this.duration = duration;
    }

    @Override
    public final void run() {
        synchronized (SessionTracker.lock) {
            if (this.duration > 0) {
                List<ActivityRecord> activityRcds = ActivityDatabase.getInstance(context).getActivities();
                if (activityRcds != null && activityRcds.size() > 0) {
                    ActivityRecord record = activityRcds.get(activityRcds.size() - 1);//获取列表中最后一条即当前Activity
                    String storedUseTime = record.getActivityUseTime();
                    // A null or empty stored time counts as 0. For example, a stored "1500" plus a
                    // duration of 3000 gives "4500".
                    long activityDuration = (storedUseTime == null || "".equals(storedUseTime) ? 0 : Long.parseLong(storedUseTime))
                            + this.duration;
                    record.setActivityUseTime(String.valueOf(activityDuration));
                    long totalSend = UidTraffic.getTxBytes(Process.myUid());
                    long totalReceived = UidTraffic.getRxBytes(Process.myUid());
                    // At resume these fields hold the cumulative uid byte counters. Subtracting
                    // gives the bytes for this visit, e.g. 10000 at resume and 12500 now store
                    // 2500.
                    record.upTraffic = totalSend - record.upTraffic;
                    record.downTraffic = totalReceived - record.downTraffic;
                    ActivityDatabase.getInstance(context).updateActivity(record);
                    ActivityReporter reporter = new ActivityReporter();
                    reporter.upload(context, false);
                }
            }
            // The paused activity becomes the referrer for the record that the next
            // SessionResumeTask builds.
            SessionTracker.previousActivity = CommonUtil.getCurrentActivity(context);
            SessionTracker.endMillis = CommonUtil.getTimestamp();
            SessionTracker.endTime = System.currentTimeMillis();
            // resumeTime is stamped by SessionResumeTask, so this is the time in milliseconds
            // since the last resume finished.
            SessionTracker.duration = String.valueOf(SessionTracker.endTime - SessionTracker.resumeTime);
            JSONObject activityLogInfoJson = SessionTracker.buildSessionJson();
            CommonUtil.log(SessionTracker.TAG + "-" + "saveOnPauseInfoToPreferences", "" + activityLogInfoJson);
            SharedPreferences settings = context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
            synchronized (DbLocks.DB_LOCK) {
                // commit writes synchronously, so the stored "end" and "activities" are in place
                // once this task releases its locks.
                settings.edit().putString("fennelin_agent_activity", activityLogInfoJson.toString()).commit();
            }
        }
    }
}
