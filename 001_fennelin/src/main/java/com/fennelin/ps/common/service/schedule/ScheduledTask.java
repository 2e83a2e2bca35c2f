/*
 * Base class for a task run by a repeating broadcast alarm. start registers this instance's
 * AlarmReceiver for an action named after the concrete class and arms AlarmManager to send that
 * action every getInterval milliseconds; each delivery calls doTask. A partial wake lock, shared
 * through acquireWakeLock and releaseWakeLock, lets subclasses keep the CPU awake while a request
 * runs.
 */
package com.fennelin.ps.common.service.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.fennelin.AppConfig;
import com.fennelin.util.log.LogUtil;

public abstract class ScheduledTask implements Schedulable {
    private AlarmManager alarmManager = null;
    private PendingIntent pendingIntent = null;
    /**
     * The full class name serves as the broadcast action, the receiver's filter and the wake lock
     * tag, so each subclass gets its own alarm.
     */
    private String taskName = getClass().getName();
    private PowerManager.WakeLock wakeLock = null;
    BroadcastReceiver alarmReceiver = new AlarmReceiver(this);
    public boolean active;
    public boolean stopped;

    public abstract long getInterval();

    public void onTrigger() {

    }

    public abstract void doTask();

    public ScheduledTask() {
        PowerManager powerManager = (PowerManager) AppConfig.getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, taskName);
        // Without reference counting, a single release frees the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
    }

    @Override
    public final void start() {
        // Once stop has run, stopped stays true, so start does nothing again on this instance.
        if (!active && !stopped) {
            stopped = false;
            active = true;
            Context context = AppConfig.getContext();
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            context.registerReceiver(alarmReceiver, new IntentFilter(taskName));
            Intent intent = new Intent(taskName);
            // Reusing request code 0 with the same action returns the same PendingIntent, so
            // cancel in stop matches it.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Trigger time 0 on the elapsed clock is already past, so the first broadcast comes
            // right away and then repeats; the wakeup type fires it even while the device sleeps.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, getInterval(), pendingIntent);
            LogUtil.debug(getClass().getName() + "................schedule......start");
        }
    }

    @Override
    public final void stop() {
        active = false;
        stopped = true;
        // Any exception here is ignored, for example unregistering a receiver that start never
        // registered.
        try {
            AppConfig.getContext().unregisterReceiver(alarmReceiver);
            alarmManager.cancel(pendingIntent);
            releaseWakeLock();
            LogUtil.debug(getClass().getName() + "................schedule......end");
        } catch (Exception e) {

        }
    }

    protected final void acquireWakeLock() {
        wakeLock.acquire();
    }

    protected final void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
