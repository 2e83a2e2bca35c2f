package com.fennelin.util.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennelin.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件处理
 */
final class EventHandler extends Handler {

	final EventBus bus;

	/**
	 * Instantiates a new event handler.
	 * 
	 * @param bus
	 *            the bus
	 * @param looper
	 *            the looper
	 */
	EventHandler(EventBus bus, Looper looper) {
		super(looper);
		this.bus = bus;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	public final void handleMessage(Message msg) {
		EventMessage event = (EventMessage) msg.obj;
		// Skips a message whose what does not match the event code.
		if (msg.what != event.getCode())
			return;
		List<EventListener> eventHooks = bus.listeners.get(event.getCode());
		if (eventHooks == null) {
			return;
		}
		// The bus changes the lists under its own lock, so the copy takes the same one.
		synchronized (bus) {
			// Iterates a copy, so a listener may register or unregister during onEvent without
			// disturbing this loop.
			List<EventListener> hooks = new ArrayList<EventListener>(eventHooks);
			int size = hooks.size();
			for (int i = 0; i < size; i++) {
				EventListener hook = hooks.get(i);
				if (hook == null)
					continue;
				/**
				 * 事件码*
				 */
				LogUtil.error("Event Action Code" + event.getCode());
				hook.onEvent(event);
			}
		}
	}
}
