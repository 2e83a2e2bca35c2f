/*
 * Groups six listener interfaces into one type with no members of its own.
 */
package com.fennelin.plugin.theme.container.service;

public interface PluginDataInterface extends BatteryChangeListener, LockImgListener, MissedCallListener, MissedMsgListener, TimeChangeListener, WeatherChangeListener {
}
