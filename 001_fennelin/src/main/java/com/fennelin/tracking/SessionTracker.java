/*
 * Static entry point for session tracking. onResume and onPause stamp a time on the caller's
 * thread and queue SessionResumeTask or SessionEndTask on TaskExecutor. Those tasks read and write
 * the package-private static fields here, serialized by lock. A session ID is a uid with the
 * current milliseconds appended, and it is replaced when the resume task finds a timed-out
 * session. Device-info submission and a single location request are also started from here.
 */
package com.fennelin.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fennelin.sdk.tracking.common.CommonUtil;
import com.fennelin.sdk.tracking.common.IdGenerator;
import com.fennelin.sdk.tracking.common.SdkConfig;
import com.fennelin.sdk.tracking.common.TaskExecutor;
import com.fennelin.sdk.tracking.location.LocationCallback;
import com.fennelin.sdk.tracking.location.LocationInfo;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {
    static final String TAG = SessionTracker.class.getName();

    /**
     * Written by onResume and read by onPause outside lock; it stays 0 until the first onResume.
     */
    private static long sessionStartTime = 0;

    static String startMillis = null;
    static long resumeTime = 0;
    static String endMillis = null;
    static long endTime = 0;
    static String duration = null;
    static String sessionId = null;
    static String activities = null;
    static String previousActivity = null;

    private static LocationCallback locationHelper = null;
    private static LocationClient locationClient = null;
    private static LocationInfo locationInfo = null;

    /**
     * Set to true when submitCity finds no city yet, and to false once a city is submitted.
     */
    private static boolean waitingForCity = Boolean.FALSE;

    /**
     * Shared monitor that keeps the resume, end and device-info tasks from running at the same
     * time.
     */
    static Object lock = new Object();

    private SessionTracker() {
    }

    public static void resetSessionFlag() {
        SdkConfig.sessionFlag = Boolean.FALSE;
    }

    public static void submitCity(Context context) {
        // Device info is submitted only once a non-empty city is available.
        String city = CommonUtil.getCity(context);
        if (!TextUtils.isEmpty(city)) {
            CommonUtil.log("tracker_sdk", "  --> submit city #" + city);
            submitMobileInfo(context);
            waitingForCity = Boolean.FALSE;
        } else {
            CommonUtil.log("tracker_sdk", "  --> setCity");
            waitingForCity = Boolean.TRUE;
        }
    }

    /**
     * Reads the session JSON that SessionEndTask stored. A timeout is reported only when the
     * stored "activities" equals the given activity and more than SdkConfig.timeoutMillis has
     * passed since "end". For example, with a 30000 timeout, an end of 1000 and a current time of
     * 40000, the gap is 39000 and the result is true. Empty preferences, a different activity or
     * unparsable JSON give false.
     */
    static boolean isSessionTimeout(Context context, String activities) {
        boolean sessionTimeout = Boolean.FALSE;
        String sessionInfo = context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)
                .getString("fennelin_agent_activity", "");
        JSONObject sessionJson = null;
        if (!"".equals(sessionInfo)) {
            try {
                sessionJson = new JSONObject(sessionInfo);
                String existActivities = sessionJson.optString("activities");
                if (activities != null && activities.equals(existActivities)) {
                    Long now = System.currentTimeMillis();
                    Long sessionEnd = sessionJson.optLong("end");
                    if (now - sessionEnd > SdkConfig.timeoutMillis) {
                        sessionTimeout = Boolean.TRUE;
                    }
                }
            } catch (JSONException e) {
                CommonUtil.logException(TAG + "-" + "isSessionTimeout", "", e);
            }
        }
        return sessionTimeout;
    }

    public static void reportMobileInfo(Context context) {
        submitMobileInfo(context);
    }

    public static void onPause(Context context) {
        // Measured from the most recent onResume call; SessionEndTask skips the activity update
        // when this is 0 or less.
        final long duration = System.currentTimeMillis() - sessionStartTime;
        CommonUtil.log("tracker_sdk_sesionTime",duration+"");
        TaskExecutor.execute(new SessionEndTask(context, duration));
    }

    static JSONObject buildSessionJson() {
        JSONObject object = new JSONObject();
        try {
            // "end" and "activities" are the two keys isSessionTimeout reads back. A JSONException
            // leaves any keys added before it in place.
            object.put("session_id", sessionId);
            object.put("start_millis", startMillis);
            object.put("end_millis", endMillis);
            object.put("duration", duration);
            object.put("end", endTime);
            object.put("activities", activities);
        } catch (JSONException e) {
            CommonUtil.logException(TAG + "-" + "getJSONObject", "", e);
        }
        return object;
    }

    public static void onResume(Context context) {
        sessionStartTime = System.currentTimeMillis();
        TaskExecutor.execute(new SessionResumeTask(context));

    }

    /**
     * 手动请求定位信息
     * 
     * @param appContext
     */
    public static void requestLocation(Context appContext) {
        // Does nothing unless CommonUtil.canRequestLocation allows it.
        if (CommonUtil.canRequestLocation(appContext)) {
            try {
                LocationClient client = new LocationClient(appContext);
                client.registerLocationListener(new LocationCallback(appContext, client));
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(Boolean.FALSE);
                option.setCoorType("bd09ll");
                option.setAddrType("all");
                // With the Baidu client, a scan span of 0 asks for a single fix rather than
                // periodic updates.
                option.setScanSpan(0);
                client.setLocOption(option);
                // Start and request run back to back. The fix is delivered to the registered
                // LocationCallback, which then stops the client.
                client.start();
                client.requestLocation();
            } catch (Exception e) {
                CommonUtil.logError(TAG, e.getMessage());
            }

        }
    }

    public static String getSessionId(Context appContext) {
        // Creates the ID lazily on first use, outside lock. If generation fails, the exception is
        // logged and null is returned.
        if (sessionId == null) {
            try {
                sessionId = generateSessionId(appContext);
            } catch (Exception e) {
                CommonUtil.logException(TAG + "-" + "getSessionId", "", e);
            }
        }
        return sessionId;
    }


    private static void submitMobileInfo(Context context) {
        TaskExecutor.execute(new MobileInfoSubmitter(context));
    }

    static String generateSessionId(Context context) throws ParseException {
        IdGenerator.init(context);
        String uid = IdGenerator.getUid("com.fennelin");
        // The uid is followed by the current milliseconds, so uid "u1" at 5000 gives "u15000".
        return uid + System.currentTimeMillis();
    }
}
