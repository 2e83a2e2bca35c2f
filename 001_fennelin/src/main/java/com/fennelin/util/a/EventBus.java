/*
 * Keeps a process-wide map from an integer event code to its listeners and delivers posted events
 * on the main thread. register and unregister edit the per-code lists under the bus lock. post
 * only queues a Message whose what is the code and whose obj is the event on a main-looper
 * EventHandler, which later reads the same map to call each listener.
 */
package com.fennelin.util.a;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线
 */
public final class EventBus {

    @SuppressLint("UseSparseArrays")
    Map<Integer, List<EventListener>> listeners;
    private static EventBus instance = null;
    private Handler handler;

    private EventBus() {
        listeners = Collections
                .synchronizedMap(new HashMap<Integer, List<EventListener>>());
        // Binding the handler to the main looper makes listeners run on the UI thread, whichever
        // thread called post.
        handler = new EventHandler(this, Looper.getMainLooper());
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * 注册事件
     *
     * @param action    事件码
     * @param eventHook 事件回调
     */
    public final synchronized void register(int action, EventListener eventHook) {
        if (eventHook == null)
            return;
        List<EventListener> eventHooks = listeners.get(action);

        if (eventHooks == null) {
            eventHooks = new ArrayList<EventListener>();
            listeners.put(action, eventHooks);
        }
        // Removing first keeps a listener at most once per code, so registering it twice still
        // gives one call per event.
        this.unregister(action, eventHook);
        eventHooks.add(eventHook);
    }

    /**
     * 发布事件
     *
     * @param event 事件对象
     */
    public final synchronized void post(EventMessage event) {
        if (event == null)
            return;
        List<EventListener> eventHooks = listeners.get(event.getCode());
        // Events whose code has no list are dropped here. A code whose listeners were all removed
        // keeps an empty list, so it still queues a message.
        if (eventHooks != null) {
            handler.sendMessage(handler.obtainMessage(event.getCode(), event));
        }
    }

    /**
     * 取消事件事件
     *
     * @param action    事件码
     * @param eventHook 事件回调
     */
    public final synchronized void unregister(int action, EventListener eventHook) {
        if (eventHook == null)
            return;
        List<EventListener> eventHooks = listeners.get(action);
        if (eventHooks == null)
            return;

        int size = eventHooks.size();
        for (int i = 0; i < size; i++) {
            EventListener hook = eventHooks.get(i);
            if (eventHook == hook) {
                eventHooks.remove(i);
                return;
            }
        }
    }
}
