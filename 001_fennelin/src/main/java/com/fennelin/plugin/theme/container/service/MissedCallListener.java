package com.fennelin.plugin.theme.container.service;

public interface MissedCallListener {
	void missedCall(int count);
}
