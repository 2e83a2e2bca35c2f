package com.fennelin.plugin.theme.container.service;

public interface TimeChangeListener {
	void onTimeChange();
}
