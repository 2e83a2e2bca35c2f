/*
 * Interface for reading hour, minute, date and week strings from one stored time.
 */
package com.fennelin.theme.graphic.util;

/**
 * 当前时间的各部分；updateDate之后读到的是新的时间。
 */
public interface TimeHelper {
	void updateDate();

	String getHour();

	String getMinute();

	String getDate();

	String getWeek();
}
