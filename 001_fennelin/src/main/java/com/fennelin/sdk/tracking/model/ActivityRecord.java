/*
 * Mutable holder for one page-visit record. The id, time, page names and duration are private and
 * reached through getters and setters, while the two traffic counters are public fields set
 * directly.
 */
package com.fennelin.sdk.tracking.model;

/**
 * 一次页面访问：进入时间、当前页面、来源页面、停留时长，以及这段时间的上行、下行流量
 */
public class ActivityRecord {
    private long id;
    private String time;
    private String currentActivity;
    private String referActivity;
    /**
     * Kept as text, like time, rather than as a number.
     */
    private String activityUseTime;
    public long upTraffic;
    public long downTraffic;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }

    public String getReferActivity() {
        return referActivity;
    }

    public void setReferActivity(String referActivity) {
        this.referActivity = referActivity;
    }

    public String getActivityUseTime() {
        return activityUseTime;
    }

    public void setActivityUseTime(String activityUseTime) {
        this.activityUseTime = activityUseTime;
    }
}
