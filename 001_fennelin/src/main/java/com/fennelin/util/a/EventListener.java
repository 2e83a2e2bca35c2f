package com.fennelin.util.a;

/**
 * 事件回调
 */
public interface EventListener {

	/**
	 * 事件处理
	 * 
	 * @param event
	 *            事件对象
	 */
	void onEvent(EventMessage event);

}
