/*
 * Holds the app's scheduled tasks in a lazily created singleton, keyed by class simple name.
 * Callers register tasks, then start, trigger or stop them all in one call. stopAll also drops the
 * map and the singleton, so the next getInstance builds a new, empty manager.
 */
package com.fennelin.ps.common.service.schedule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TaskManager {
    private static TaskManager instance = null;
    private Map<String, Schedulable> tasks;

    private TaskManager() {
        tasks = Collections.synchronizedMap(new HashMap<String, Schedulable>());
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public final void register(Schedulable schedulable) {
        // Registering a second object of the same class replaces the first, since both share one
        // key.
        String name = schedulable.getClass().getSimpleName();
        tasks.put(name, schedulable);
    }

    public final void startAll() {
        for (Map.Entry<String, Schedulable> entry : tasks.entrySet()) {
            entry.getValue().start();
        }
    }

    public final void triggerAll() {
        for (Map.Entry<String, Schedulable> entry : tasks.entrySet()) {
            entry.getValue().onTrigger();
        }
    }

    public final void stopAll() {
        for (Map.Entry<String, Schedulable> entry : tasks.entrySet()) {
            entry.getValue().stop();
        }
        tasks.clear();
        tasks = null;
        // Any later getInstance call creates a fresh instance with an empty map.
        instance = null;
    }
}
