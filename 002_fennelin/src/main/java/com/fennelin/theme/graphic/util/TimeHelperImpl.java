/*
 * Formats one stored Date into hour, minute, date and week strings. The date is taken at
 * construction and replaced only by updateDate, so the four getters agree until the next update.
 * Hour and minute use fixed two-digit US-locale patterns, while the date and week patterns come
 * from the Builder.
 */
package com.fennelin.theme.graphic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 小时、分钟各两位，日期和星期按Builder给的格式。
 */
public class TimeHelperImpl implements TimeHelper {
	private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.US);
	private final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.US);
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat weekFormat;
	private Date date = new Date();

	private TimeHelperImpl(Builder builder) {
		dateFormat = builder.dateFormat;
		weekFormat = builder.weekFormat;
	}

	@Override
	public void updateDate() {
		date = new Date();
	}

	@Override
	public String getHour() {
		return hourFormat.format(date);
	}

	@Override
	public String getMinute() {
		return minuteFormat.format(date);
	}

	@Override
	public String getDate() {
		return dateFormat.format(date);
	}

	@Override
	public String getWeek() {
		return weekFormat.format(date);
	}

	public static class Builder {
		private SimpleDateFormat dateFormat;
		private SimpleDateFormat weekFormat;

		public Builder dateFormat(SimpleDateFormat format) {
			dateFormat = format;
			return this;
		}

		public Builder weekFormat(SimpleDateFormat format) {
			weekFormat = format;
			return this;
		}

		/**
		 * build checks nothing. getDate and getWeek need their formats set on the Builder, or they
		 * throw NullPointerException.
		 */
		public TimeHelper build() {
			return new TimeHelperImpl(this);
		}
	}
}
