package com.fennelin.plugin.theme.container.service;

public interface BatteryChangeListener {
	void onBatteryChange(String level, boolean charging);
}
