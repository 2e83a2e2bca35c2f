/*
 * Asks for weather for the last known city at most once per hour. Each alarm tick and each manual
 * trigger goes through doTask, which compares now with the last success time that HourlyCallback
 * saved under userKey. Only when more than an hour has passed does it start a request, and even
 * then only if a cached location with a city exists.
 */
package com.fennelin.ps.common.service.schedule;

import android.text.TextUtils;

import com.fennelin.AppConfig;
import com.fennelin.ls.common.module.location.FennelinLocation;
import com.fennelin.ls.common.module.location.LocationManager;
import com.fennelin.ls.common.module.weather.WeatherManager;
import com.fennelin.ps.storage.PrefsFacade;
import com.fennelin.util.d.NetworkUtil;

public class HourlyTask extends ScheduledTask {
    private final long intervalMillis;
    private final String tag;
    final String userKey;
    int failCount;
    boolean loading;
    private int counter;
    private String otherKey;

    public HourlyTask() {
        intervalMillis = 60 * 60 * 1000;
        tag = HourlyTask.class.getSimpleName();
        userKey = tag + "_user";
        counter = 0;
        otherKey = tag + "_other";
    }

    final void requestData() {
        if (!loading) {
            FennelinLocation location = LocationManager.getInstance().getLocation();
            // No request is made when no location is cached yet or the city is empty, and in that
            // case no callback runs either.
            if (location != null && !TextUtils.isEmpty(location.city)) {
                WeatherManager.getInstance().requestWeather(location.city, new HourlyCallback(this));
            }
        }
    }

    @Override
    public final long getInterval() {
        return intervalMillis;
    }

    @Override
    public final void onTrigger() {
        doTask();
    }

    @Override
    public final void doTask() {
        if (NetworkUtil.isNetworkAvailable(AppConfig.getContext())) {
            // The default of 0 makes the very first run always exceed the interval.
            long lastQueryTime = PrefsFacade.getLong(userKey, 0);
            long current = System.currentTimeMillis();
            // For example, a last success 59 minutes ago gives 3,540,000 ms, which is not greater
            // than 3,600,000, so the tick is skipped.
            if ((current - lastQueryTime) > intervalMillis) {
                requestData();
            }
        }
    }
}
